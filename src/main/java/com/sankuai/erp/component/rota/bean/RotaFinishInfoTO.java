/*
 * Thrift struct that reports a finished rota: a status, the list of cashiers, the operating user
 * and the close time, all optional. It follows the same pattern as RotaDetailResponse: object
 * fields are unset when null, and closeRotaTime's set state lives in bit 0 of __isset_bitfield.
 * Status is not read or written through its own methods. Instead, read and write encode it inline
 * as a nested struct with an i32 code at id 1 and a string meassge at id 2, and the copy
 * constructor rebuilds it from those two fields. The cashiers list is read and written element by
 * element through RotaUserTO.
 */
package com.sankuai.erp.component.rota.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.sankuai.sjst.ls.to.Status;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 交班完成信息
 */
public class RotaFinishInfoTO implements Serializable, Cloneable, TBase<RotaFinishInfoTO, RotaFinishInfoTO._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("RotaFinishInfoTO");
    /**
     * Status and operator travel as structs (type 12), cashiers as a list (type 15) and the time
     * as an i64 (type 10); these ids and types must stay in step with read, write and _Fields.
     */
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 12, (short) 1);
    private static final TField CASHIERS_FIELD_DESC = new TField("cashiers", (byte) 15, (short) 2);
    private static final TField OPERATOR_FIELD_DESC = new TField("operator", (byte) 12, (short) 3);
    private static final TField CLOSE_ROTA_TIME_FIELD_DESC = new TField("closeRotaTime", (byte) 10, (short) 4);

    /**
     * read, write and the copy constructor handle only code and meassge, so any other Status state
     * is neither sent nor copied.
     */
    public Status status; // optional
    /**
     * Null means unset; an empty list counts as set and is written as a zero-length list.
     */
    public List<RotaUserTO> cashiers; // optional
    public RotaUserTO operator; // optional
    /**
     * Primitive, so its presence is tracked by bit 0 of __isset_bitfield; a set value of 0 is
     * still written.
     */
    public long closeRotaTime; // optional

    /**
     * Maps each field to its id and name; findByName looks names up in byName, which the static
     * block fills once from every constant.
     */
    public enum _Fields implements TFieldIdEnum {
        STATUS((short) 1, "status"),
        CASHIERS((short) 2, "cashiers"),
        OPERATOR((short) 3, "operator"),
        CLOSE_ROTA_TIME((short) 4, "closeRotaTime");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Unknown ids, such as 5, yield null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return STATUS;
                case 2:
                    return CASHIERS;
                case 3:
                    return OPERATOR;
                case 4:
                    return CLOSE_ROTA_TIME;
                default:
                    return null;
            }
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Bit 0 of __isset_bitfield belongs to closeRotaTime, the only primitive field.
     */
    private static final int __CLOSE_ROTA_TIME_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Status is recorded as a bare STRUCT value with no class, unlike the RotaUserTO entries,
        // and cashiers is described as a list of RotaUserTO structs; requirement code 2 marks
        // every entry optional, and the finished map is registered for this class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.STRUCT)));
        tmpMap.put(_Fields.CASHIERS, new FieldMetaData("cashiers", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, RotaUserTO.class))));
        tmpMap.put(_Fields.OPERATOR, new FieldMetaData("operator", (byte) 2, new StructMetaData(TType.STRUCT, RotaUserTO.class)));
        tmpMap.put(_Fields.CLOSE_ROTA_TIME, new FieldMetaData("closeRotaTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(RotaFinishInfoTO.class, metaDataMap);
    }

    public RotaFinishInfoTO() {
    }

    /**
     * Copies the set flags, then rebuilds status from its code and meassge. It copies cashiers
     * into a new ArrayList sized to the source, with one RotaUserTO built per element, and
     * rebuilds operator the same way; null sources stay null.
     */
    public RotaFinishInfoTO(RotaFinishInfoTO other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.status != null) {
            this.status = new Status(other.status.code, other.status.meassge);
        }
        if (other.cashiers != null) {
            List<RotaUserTO> copy = new ArrayList<RotaUserTO>(other.cashiers.size());
            for (RotaUserTO element : other.cashiers) {
                copy.add(new RotaUserTO(element));
            }
            this.cashiers = copy;
        }
        if (other.operator != null) {
            this.operator = new RotaUserTO(other.operator);
        }
        this.closeRotaTime = other.closeRotaTime;
    }

    @Override
    public RotaFinishInfoTO deepCopy() {
        return new RotaFinishInfoTO(this);
    }

    /**
     * Returns every field to its unset default.
     */
    @Override
    public void clear() {
        this.status = null;
        this.cashiers = null;
        this.operator = null;
        setCloseRotaTimeIsSet(false);
        this.closeRotaTime = 0;
    }

    public Status getStatus() {
        return this.status;
    }

    public RotaFinishInfoTO setStatus(Status status) {
        this.status = status;
        return this;
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    public List<RotaUserTO> getCashiers() {
        return this.cashiers;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this object.
     */
    public RotaFinishInfoTO setCashiers(List<RotaUserTO> cashiers) {
        this.cashiers = cashiers;
        return this;
    }

    public boolean isSetCashiers() {
        return this.cashiers != null;
    }

    public RotaUserTO getOperator() {
        return this.operator;
    }

    public RotaFinishInfoTO setOperator(RotaUserTO operator) {
        this.operator = operator;
        return this;
    }

    public boolean isSetOperator() {
        return this.operator != null;
    }

    public long getCloseRotaTime() {
        return this.closeRotaTime;
    }

    /**
     * Also raises the set flag, so the value is written even when it is 0.
     */
    public RotaFinishInfoTO setCloseRotaTime(long closeRotaTime) {
        this.closeRotaTime = closeRotaTime;
        setCloseRotaTimeIsSet(true);
        return this;
    }

    public boolean isSetCloseRotaTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CLOSE_ROTA_TIME_ISSET_ID);
    }

    /**
     * Only the flag changes; the stored time stays as it was.
     */
    public void setCloseRotaTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLOSE_ROTA_TIME_ISSET_ID, value);
    }

    /**
     * A null CLOSE_ROTA_TIME value clears the flag without touching the time, and other null
     * values unset their field. The list cast is unchecked, so wrong element types surface only
     * when the elements are used.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case STATUS:
                setStatus((Status) value);
                break;
            case CASHIERS:
                setCashiers((List<RotaUserTO>) value);
                break;
            case OPERATOR:
                setOperator((RotaUserTO) value);
                break;
            case CLOSE_ROTA_TIME:
                if (value == null) {
                    setCloseRotaTimeIsSet(false);
                } else {
                    setCloseRotaTime((Long) value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The time comes back as a boxed Long whether or not it is set.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case STATUS:
                return getStatus();
            case CASHIERS:
                return getCashiers();
            case OPERATOR:
                return getOperator();
            case CLOSE_ROTA_TIME:
                return getCloseRotaTime();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected with IllegalArgumentException before the switch.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case STATUS:
                return isSetStatus();
            case CASHIERS:
                return isSetCashiers();
            case OPERATOR:
                return isSetOperator();
            case CLOSE_ROTA_TIME:
                return isSetCloseRotaTime();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Compares field by field: unset on both sides counts as equal, set on one side only as
     * unequal, and set on both compares values. status uses Status.equals, and cashiers uses
     * List.equals, which compares elements pairwise in order.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof RotaFinishInfoTO)) {
            return false;
        }
        RotaFinishInfoTO other = (RotaFinishInfoTO) that;
        if (isSetStatus() != other.isSetStatus() || (isSetStatus() && !this.status.equals(other.status))) {
            return false;
        }
        if (isSetCashiers() != other.isSetCashiers() || (isSetCashiers() && !this.cashiers.equals(other.cashiers))) {
            return false;
        }
        if (isSetOperator() != other.isSetOperator() || (isSetOperator() && !this.operator.equals(other.operator))) {
            return false;
        }
        if (isSetCloseRotaTime() != other.isSetCloseRotaTime() || (isSetCloseRotaTime() && this.closeRotaTime != other.closeRotaTime)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes a four-element list that holds null for each unset field, matching how equals ignores
     * unset values.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetStatus() ? status : null);
        list.add(isSetCashiers() ? cashiers : null);
        list.add(isSetOperator() ? operator : null);
        list.add(isSetCloseRotaTime() ? closeRotaTime : null);
        return list.hashCode();
    }

    /**
     * Compares set state and then value for status, cashiers, operator and time, in that order,
     * and stops at the first difference; unset sorts first. For example, with status unset here
     * and set on the other, the result is negative before cashiers are looked at.
     */
    @Override
    public int compareTo(RotaFinishInfoTO other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStatus()) {
            lastComparison = TBaseHelper.compareTo(this.status, other.status);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCashiers()).compareTo(other.isSetCashiers());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCashiers()) {
            lastComparison = TBaseHelper.compareTo(this.cashiers, other.cashiers);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOperator()).compareTo(other.isSetOperator());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOperator()) {
            lastComparison = TBaseHelper.compareTo(this.operator, other.operator);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCloseRotaTime()).compareTo(other.isSetCloseRotaTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCloseRotaTime()) {
            lastComparison = TBaseHelper.compareTo(this.closeRotaTime, other.closeRotaTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Loops over field headers until STOP. Each id is accepted only with its declared type and
     * everything else is skipped, so extra or mistyped fields are tolerated; absent fields keep
     * whatever value they held.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 12) {
                        // Status is decoded inline until its own STOP marker: id 1 as an i32 into
                        // code, id 2 as a string into meassge, anything else skipped. Values
                        // missing on the wire keep what the no-argument Status constructor left.
                        status = new Status();
                        iprot.readStructBegin();
                        while (true) {
                            TField statusField = iprot.readFieldBegin();
                            if (statusField.type == TType.STOP) {
                                break;
                            }
                            if (statusField.id == 1 && statusField.type == TType.I32) {
                                status.code = iprot.readI32();
                            } else if (statusField.id == 2 && statusField.type == TType.STRING) {
                                status.meassge = iprot.readString();
                            } else {
                                TProtocolUtil.skip(iprot, statusField.type);
                            }
                            iprot.readFieldEnd();
                        }
                        iprot.readStructEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 15) {
                        // The list header's count both sizes the ArrayList and bounds the loop,
                        // and elements are appended in wire order; a count of 0 yields an empty
                        // list that still counts as set.
                        TList list = iprot.readListBegin();
                        cashiers = new ArrayList<RotaUserTO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            RotaUserTO element;
                            element = new RotaUserTO();
                            element.read(iprot);
                            cashiers.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 12) {
                        operator = new RotaUserTO();
                        operator.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 10) {
                        closeRotaTime = iprot.readI64();
                        // The flag is set alongside the value so that the time counts as present.
                        setCloseRotaTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Writes only set fields, in id order, then STOP.
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetStatus()) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            // Status is written as a nested struct: code is always emitted and meassge only when
            // non-null, then the nested STOP closes it before the outer field ends.
            oprot.writeStructBegin(new TStruct("Status"));
            oprot.writeFieldBegin(new TField("code", TType.I32, (short) 1));
            oprot.writeI32(status.code);
            oprot.writeFieldEnd();
            if (status.meassge != null) {
                oprot.writeFieldBegin(new TField("meassge", TType.STRING, (short) 2));
                oprot.writeString(status.meassge);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeFieldEnd();
        }
        if (isSetCashiers()) {
            oprot.writeFieldBegin(CASHIERS_FIELD_DESC);
            // The header declares element type 12 and the current size; readers use that count to
            // stop, so the loop must write exactly that many elements.
            oprot.writeListBegin(new TList((byte) 12, cashiers.size()));
            for (RotaUserTO element : cashiers) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetOperator()) {
            oprot.writeFieldBegin(OPERATOR_FIELD_DESC);
            operator.write(oprot);
            oprot.writeFieldEnd();
        }
        if (isSetCloseRotaTime()) {
            oprot.writeFieldBegin(CLOSE_ROTA_TIME_FIELD_DESC);
            oprot.writeI64(closeRotaTime);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Prints the time even when it is unset, and relies on each nested object's toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RotaFinishInfoTO(");
        sb.append("status:").append(this.status);
        sb.append(", cashiers:").append(this.cashiers);
        sb.append(", operator:").append(this.operator);
        sb.append(", closeRotaTime:").append(this.closeRotaTime);
        sb.append(")");
        return sb.toString();
    }
}
