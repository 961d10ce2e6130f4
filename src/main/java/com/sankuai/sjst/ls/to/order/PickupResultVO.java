/*
 * Holds the reply to a pickup request: an optional Status and an optional success flag. It
 * converts to and from any Thrift TProtocol. status counts as present when non-null; isSucceed
 * records presence in one bit of __isset_bitfield, which its setter, clear, the copy constructor
 * and read update. equals, hashCode, compareTo and write rely on these presence checks, so an
 * unset flag and a flag set to false are different values. The Status struct is encoded and
 * decoded inline rather than through its own methods.
 */
package com.sankuai.sjst.ls.to.order;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 取餐回应
 */
public class PickupResultVO implements Serializable, Cloneable, TBase<PickupResultVO, PickupResultVO._Fields> {
    /**
     * The byte is the Thrift type code (12 struct, 2 bool) and the short is the field id matched
     * in read; both must agree with the peer.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PickupResultVO");
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 12, (short) 1);
    private static final TField IS_SUCCEED_FIELD_DESC = new TField("isSucceed", (byte) 2, (short) 2);

    /**
     * Assigning isSucceed directly leaves its presence bit clear, so write would skip it;
     * setIsSucceed sets both.
     */
    public Status status; // optional
    public boolean isSucceed; // optional

    public enum _Fields implements TFieldIdEnum {
        STATUS((short) 1, "status"),
        IS_SUCCEED((short) 2, "isSucceed");

        /**
         * Built once from all constants by the static block; lookups are case-sensitive.
         */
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
         * Any id other than 1 or 2 yields null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return STATUS;
                case 2:
                    return IS_SUCCEED;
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
     * Bit 0 of the bitfield holds the presence of isSucceed; the other bits are unused.
     */
    private static final int __IS_SUCCEED_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // The byte 2 marks both fields optional in Thrift metadata, and the map is registered
        // under this class for generic lookups.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.STRUCT)));
        tmpMap.put(_Fields.IS_SUCCEED, new FieldMetaData("isSucceed", (byte) 2, new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PickupResultVO.class, metaDataMap);
    }

    public PickupResultVO() {
    }

    /**
     * The bitfield is copied so the presence of isSucceed carries over, and Status is rebuilt from
     * code and meassge so the two objects share no reference.
     */
    public PickupResultVO(PickupResultVO other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.status != null) {
            this.status = new Status(other.status.code, other.status.meassge);
        }
        this.isSucceed = other.isSucceed;
    }

    @Override
    public PickupResultVO deepCopy() {
        return new PickupResultVO(this);
    }

    @Override
    public void clear() {
        // Both fields become unset: status goes to null and the isSucceed bit is cleared before
        // the value is reset to false.
        this.status = null;
        setIsSucceedIsSet(false);
        this.isSucceed = false;
    }

    public Status getStatus() {
        return this.status;
    }

    public PickupResultVO setStatus(Status status) {
        this.status = status;
        return this;
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    public boolean isIsSucceed() {
        return this.isSucceed;
    }

    /**
     * Sets the value and marks it present, so a later write sends it even when false.
     */
    public PickupResultVO setIsSucceed(boolean isSucceed) {
        this.isSucceed = isSucceed;
        setIsSucceedIsSet(true);
        return this;
    }

    public boolean isSetIsSucceed() {
        return EncodingUtils.testBit(__isset_bitfield, __IS_SUCCEED_ISSET_ID);
    }

    /**
     * Passing false hides the value from equals, hashCode, compareTo and write without changing
     * it.
     */
    public void setIsSucceedIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_SUCCEED_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        // A null isSucceed only clears the bit, leaving the previous boolean stored. A non-Boolean
        // value throws ClassCastException, and a null field throws NullPointerException from the
        // switch.
        switch (field) {
            case STATUS:
                setStatus((Status) value);
                break;
            case IS_SUCCEED:
                if (value == null) {
                    setIsSucceedIsSet(false);
                } else {
                    setIsSucceed((Boolean) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case STATUS:
                return getStatus();
            case IS_SUCCEED:
                // Returns the boxed value even when unset, for example false, so presence must be
                // checked through isSet.
                return isIsSucceed();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // A null field is rejected with IllegalArgumentException before the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case STATUS:
                return isSetStatus();
            case IS_SUCCEED:
                return isSetIsSucceed();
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
        if (!(that instanceof PickupResultVO)) {
            return false;
        }
        PickupResultVO other = (PickupResultVO) that;
        // Fields must be present on both sides or on neither; values are compared only when
        // present, so a set false differs from an unset one.
        if (isSetStatus() != other.isSetStatus() || (isSetStatus() && !this.status.equals(other.status))) {
            return false;
        }
        if (isSetIsSucceed() != other.isSetIsSucceed() || (isSetIsSucceed() && this.isSucceed != other.isSucceed)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        // Unset fields hash as null, matching equals, which ignores the values of absent fields.
        list.add(isSetStatus() ? status : null);
        list.add(isSetIsSucceed() ? isSucceed : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(PickupResultVO other) {
        // The status presence is compared first, then its value, then the same for isSucceed; an
        // unset field sorts before a set one.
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
        lastComparison = Boolean.valueOf(isSetIsSucceed()).compareTo(other.isSetIsSucceed());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsSucceed()) {
            lastComparison = TBaseHelper.compareTo(this.isSucceed, other.isSucceed);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Loops until STOP without clearing first, so a field absent from the input keeps its
        // earlier value.
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // A fresh Status is filled from nested id 1 (i32 code) and id 2 (string
                    // meassge); other nested fields and a non-struct field 1 are skipped.
                    if (schemeField.type == 12) {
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
                    if (schemeField.type == 2) {
                        isSucceed = iprot.readBool();
                        // The bit is set only after a bool was actually read.
                        setIsSucceedIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped so extra fields from newer senders do not break
                    // reading.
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
        // status is written as a nested struct: code always, meassge only when non-null, then STOP
        // and struct end before closing the outer field.
        if (isSetStatus()) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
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
        // The flag is sent only when its presence bit is set.
        if (isSetIsSucceed()) {
            oprot.writeFieldBegin(IS_SUCCEED_FIELD_DESC);
            oprot.writeBool(isSucceed);
            oprot.writeFieldEnd();
        }
        // The closing STOP is what ends the loop in read.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Both fields are optional, so there is nothing to check.
     */
    public void validate() throws TException {
        // check for required fields
    }

    @Override
    public String toString() {
        // Shows raw values even for unset fields, so an absent flag prints as false.
        StringBuilder sb = new StringBuilder("PickupResultVO(");
        sb.append("status:").append(this.status);
        sb.append(", isSucceed:").append(this.isSucceed);
        sb.append(")");
        return sb.toString();
    }
}
