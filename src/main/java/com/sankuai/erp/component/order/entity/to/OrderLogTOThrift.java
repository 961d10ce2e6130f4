/*
 * Records one logged operation on an order as a Thrift struct of three optional fields: a reason
 * string, an operator string and a 64-bit createdTime. The strings count as set when non-null.
 * createdTime keeps its presence in bit 0 of __isset_bitfield, which setCreatedTime and read
 * raise. read pulls fields off a TProtocol until STOP, takes ids 1 to 3 when the wire type
 * matches, and skips anything else; write emits only the set fields, in id order. equals, hashCode
 * and compareTo go field by field in id order, checking presence first and value second.
 */
package com.sankuai.erp.component.order.entity.to;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 订单操作记录(撤单, 退单, 反结账)
 */
public class OrderLogTOThrift implements Serializable, Cloneable, TBase<OrderLogTOThrift, OrderLogTOThrift._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("OrderLogTOThrift");
    /**
     * Type 11 is STRING and 10 is I64; these ids and types must match the checks in read.
     */
    private static final TField REASON_FIELD_DESC = new TField("reason", (byte) 11, (short) 1);
    private static final TField OPERATOR_FIELD_DESC = new TField("operator", (byte) 11, (short) 2);
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", (byte) 10, (short) 3);

    public String reason; // optional
    public String operator; // optional
    /**
     * Zero does not mean absent; presence is the bit in __isset_bitfield, so a createdTime of 0
     * that was set is still written.
     */
    public long createdTime; // optional

    /**
     * Maps Thrift field ids and names to constants for generic access through TBase.
     */
    public enum _Fields implements TFieldIdEnum {
        REASON((short) 1, "reason"),
        OPERATOR((short) 2, "operator"),
        CREATED_TIME((short) 3, "createdTime");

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
         * Any id outside 1 to 3 yields null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return REASON;
                case 2:
                    return OPERATOR;
                case 3:
                    return CREATED_TIME;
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
     * Bit index of createdTime's presence flag inside __isset_bitfield.
     */
    private static final int __CREATED_TIME_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement code 2 marks all three fields optional; the map is registered under this
        // class for Thrift's reflective helpers.
        tmpMap.put(_Fields.REASON, new FieldMetaData("reason", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.OPERATOR, new FieldMetaData("operator", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CREATED_TIME, new FieldMetaData("createdTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderLogTOThrift.class, metaDataMap);
    }

    public OrderLogTOThrift() {
    }

    /**
     * Strings are immutable, so sharing the references is enough for a full copy; copying the
     * bitfield carries over whether createdTime is set.
     */
    public OrderLogTOThrift(OrderLogTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.reason = other.reason;
        this.operator = other.operator;
        this.createdTime = other.createdTime;
    }

    @Override
    public OrderLogTOThrift deepCopy() {
        return new OrderLogTOThrift(this);
    }

    /**
     * Returns all three fields to unset; createdTime is zeroed too, so its getter reads 0
     * afterwards.
     */
    @Override
    public void clear() {
        this.reason = null;
        this.operator = null;
        setCreatedTimeIsSet(false);
        this.createdTime = 0;
    }

    public String getReason() {
        return this.reason;
    }

    /**
     * Passing null marks reason unset; returns this so setters can be chained.
     */
    public OrderLogTOThrift setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public boolean isSetReason() {
        return this.reason != null;
    }

    public String getOperator() {
        return this.operator;
    }

    public OrderLogTOThrift setOperator(String operator) {
        this.operator = operator;
        return this;
    }

    public boolean isSetOperator() {
        return this.operator != null;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    /**
     * Also raises the presence bit, so setCreatedTime(0) leaves the field set and it will be
     * written.
     */
    public OrderLogTOThrift setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
        setCreatedTimeIsSet(true);
        return this;
    }

    public boolean isSetCreatedTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CREATED_TIME_ISSET_ID);
    }

    /**
     * Clearing the bit leaves the stored number untouched: getCreatedTime still returns it, but
     * write skips the field.
     */
    public void setCreatedTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATED_TIME_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case REASON:
                setReason((String) value);
                break;
            case OPERATOR:
                setOperator((String) value);
                break;
            case CREATED_TIME:
                // A null value only clears the presence bit; any other value must be a Long, or
                // the cast throws ClassCastException.
                if (value == null) {
                    setCreatedTimeIsSet(false);
                } else {
                    setCreatedTime((Long) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case REASON:
                return getReason();
            case OPERATOR:
                return getOperator();
            case CREATED_TIME:
                // Autoboxes the raw field, so an unset time comes back as its stored number rather
                // than null.
                return getCreatedTime();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case REASON:
                return isSetReason();
            case OPERATOR:
                return isSetOperator();
            case CREATED_TIME:
                return isSetCreatedTime();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof OrderLogTOThrift)) {
            return false;
        }
        OrderLogTOThrift other = (OrderLogTOThrift) that;
        // A set string never equals an unset one, whatever its text; set strings compare with
        // String.equals.
        if (isSetReason() != other.isSetReason() || (isSetReason() && !this.reason.equals(other.reason))) {
            return false;
        }
        if (isSetOperator() != other.isSetOperator() || (isSetOperator() && !this.operator.equals(other.operator))) {
            return false;
        }
        if (isSetCreatedTime() != other.isSetCreatedTime() || (isSetCreatedTime() && this.createdTime != other.createdTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        // Unset fields contribute null, so the hash agrees with equals, which also looks at
        // presence.
        list.add(isSetReason() ? reason : null);
        list.add(isSetOperator() ? operator : null);
        list.add(isSetCreatedTime() ? createdTime : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(OrderLogTOThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Unset sorts before set, and later fields are consulted only on a tie; for example,
        // reasons "a" and "b" decide the order before operator or createdTime is read.
        lastComparison = Boolean.valueOf(isSetReason()).compareTo(other.isSetReason());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReason()) {
            // Set strings are ordered by String's natural lexicographic order.
            lastComparison = TBaseHelper.compareTo(this.reason, other.reason);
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
        lastComparison = Boolean.valueOf(isSetCreatedTime()).compareTo(other.isSetCreatedTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreatedTime()) {
            // Numeric long order; for example, 100 against 200 gives a negative result, placing
            // the earlier time first.
            lastComparison = TBaseHelper.compareTo(this.createdTime, other.createdTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            // Reads one header per pass until STOP, so fields may arrive in any order.
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // A matching id with a type other than 11 is skipped, leaving the field as it
                    // was.
                    if (schemeField.type == 11) {
                        reason = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        operator = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 10) {
                        createdTime = iprot.readI64();
                        // The presence bit is raised only after the I64 has been read.
                        setCreatedTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped whole, so extra fields from a newer sender do not
                    // break this reader.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        // Unset fields produce no header at all, so a reader keeps its own defaults for them.
        if (isSetReason()) {
            oprot.writeFieldBegin(REASON_FIELD_DESC);
            oprot.writeString(reason);
            oprot.writeFieldEnd();
        }
        if (isSetOperator()) {
            oprot.writeFieldBegin(OPERATOR_FIELD_DESC);
            oprot.writeString(operator);
            oprot.writeFieldEnd();
        }
        if (isSetCreatedTime()) {
            oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
            oprot.writeI64(createdTime);
            oprot.writeFieldEnd();
        }
        // The STOP marker ends the struct and is what read's loop waits for.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderLogTOThrift(");
        sb.append("reason:").append(this.reason);
        sb.append(", operator:").append(this.operator);
        // Prints the raw createdTime without checking presence, so an unset time shows its stored
        // number.
        sb.append(", createdTime:").append(this.createdTime);
        sb.append(")");
        return sb.toString();
    }
}
