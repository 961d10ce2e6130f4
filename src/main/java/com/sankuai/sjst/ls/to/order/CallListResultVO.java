/*
 * Carries the reply to a waiting-for-call list request as a Thrift struct with four optional
 * fields: a status, a success flag, a total call count and a page of call entries. The two object
 * fields count as present when they are non-null. The two primitive fields track presence in a bit
 * field, which the setters, clear, setFieldValue and read keep in step. read and write walk the
 * fields in id order; the status struct is encoded inline field by field, while the call list is
 * handed to CallPickupListVO's own read and write. equals, hashCode and compareTo look only at
 * fields that are marked present.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 等待叫号列表回应
 */
public class CallListResultVO implements Serializable, Cloneable, TBase<CallListResultVO, CallListResultVO._Fields> {
    /**
     * Descriptors used by write: the byte is the Thrift wire type (12 struct, 2 bool, 10 i64) and
     * the short is the field id. These ids must match the cases in read and in findByThriftId, or
     * written fields will be skipped when read back.
     */
    private static final TStruct STRUCT_DESC = new TStruct("CallListResultVO");
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 12, (short) 1);
    private static final TField IS_SUCCEED_FIELD_DESC = new TField("isSucceed", (byte) 2, (short) 2);
    private static final TField TOTAL_CALL_COUNT_FIELD_DESC = new TField("totalCallCount", (byte) 10, (short) 3);
    private static final TField CALL_LIST_FIELD_DESC = new TField("callList", (byte) 12, (short) 4);

    /**
     * The fields are public and can be assigned directly. Doing so for isSucceed or totalCallCount
     * does not set the presence bit, so write, equals and isSet treat the value as absent until
     * the matching setter or set-is-set method is called.
     */
    public Status status; // optional
    public boolean isSucceed; // optional
    public long totalCallCount; // optional
    public CallPickupListVO callList; // optional

    /**
     * Maps each field to its wire id and its name, so generic Thrift code can reach fields through
     * setFieldValue, getFieldValue and isSet without knowing the concrete accessors.
     */
    public enum _Fields implements TFieldIdEnum {
        STATUS((short) 1, "status"),
        IS_SUCCEED((short) 2, "isSucceed"),
        TOTAL_CALL_COUNT((short) 3, "totalCallCount"),
        CALL_LIST((short) 4, "callList");

        /**
         * Filled once from every constant in the static block below, so findByName returns null
         * for any name that is not declared here.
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
         * Returns null for an id with no field, for example 5. read does not call this and skips
         * unknown ids on its own.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return STATUS;
                case 2:
                    return IS_SUCCEED;
                case 3:
                    return TOTAL_CALL_COUNT;
                case 4:
                    return CALL_LIST;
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
     * Bit positions within __isset_bitfield: bit 0 tracks isSucceed and bit 1 tracks
     * totalCallCount. For example, with both marked present the byte holds 3.
     */
    private static final int __IS_SUCCEED_ISSET_ID = 0;
    private static final int __TOTAL_CALL_COUNT_ISSET_ID = 1;
    private byte __isset_bitfield = 0;
    /**
     * Per-field metadata in enum order. The byte 2 on each entry matches the optional marking of
     * every field, and the map is registered under this class so Thrift's reflective helpers can
     * look it up.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.STRUCT)));
        tmpMap.put(_Fields.IS_SUCCEED, new FieldMetaData("isSucceed", (byte) 2, new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.TOTAL_CALL_COUNT, new FieldMetaData("totalCallCount", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.CALL_LIST, new FieldMetaData("callList", (byte) 2, new StructMetaData(TType.STRUCT, CallPickupListVO.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(CallListResultVO.class, metaDataMap);
    }

    public CallListResultVO() {
    }

    /**
     * Copies the presence bits first, so the copied primitives keep the same set or unset state as
     * the source. status is rebuilt from its code and meassge, and callList through its own copy
     * constructor. Null object fields stay null.
     */
    public CallListResultVO(CallListResultVO other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.status != null) {
            this.status = new Status(other.status.code, other.status.meassge);
        }
        this.isSucceed = other.isSucceed;
        this.totalCallCount = other.totalCallCount;
        if (other.callList != null) {
            this.callList = new CallPickupListVO(other.callList);
        }
    }

    @Override
    public CallListResultVO deepCopy() {
        return new CallListResultVO(this);
    }

    /**
     * Returns every field to its unset state. The primitives are zeroed as well as unflagged, so
     * isIsSucceed afterwards returns false rather than the old value.
     */
    @Override
    public void clear() {
        this.status = null;
        setIsSucceedIsSet(false);
        this.isSucceed = false;
        setTotalCallCountIsSet(false);
        this.totalCallCount = 0;
        this.callList = null;
    }

    public Status getStatus() {
        return this.status;
    }

    public CallListResultVO setStatus(Status status) {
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
     * Always marks the value present, even for false. This is how a false that was sent is told
     * apart from a field that is absent.
     */
    public CallListResultVO setIsSucceed(boolean isSucceed) {
        this.isSucceed = isSucceed;
        setIsSucceedIsSet(true);
        return this;
    }

    public boolean isSetIsSucceed() {
        return EncodingUtils.testBit(__isset_bitfield, __IS_SUCCEED_ISSET_ID);
    }

    /**
     * Changes only the presence bit and leaves the stored value alone. setFieldValue uses it to
     * clear the field when given null.
     */
    public void setIsSucceedIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_SUCCEED_ISSET_ID, value);
    }

    public long getTotalCallCount() {
        return this.totalCallCount;
    }

    public CallListResultVO setTotalCallCount(long totalCallCount) {
        this.totalCallCount = totalCallCount;
        setTotalCallCountIsSet(true);
        return this;
    }

    public boolean isSetTotalCallCount() {
        return EncodingUtils.testBit(__isset_bitfield, __TOTAL_CALL_COUNT_ISSET_ID);
    }

    public void setTotalCallCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTAL_CALL_COUNT_ISSET_ID, value);
    }

    public CallPickupListVO getCallList() {
        return this.callList;
    }

    public CallListResultVO setCallList(CallPickupListVO callList) {
        this.callList = callList;
        return this;
    }

    public boolean isSetCallList() {
        return this.callList != null;
    }

    /**
     * A null value clears a primitive field by dropping its presence bit and clears an object
     * field by storing null. A non-null value of the wrong type throws ClassCastException from the
     * cast.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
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
            case TOTAL_CALL_COUNT:
                if (value == null) {
                    setTotalCallCountIsSet(false);
                } else {
                    setTotalCallCount((Long) value);
                }
                break;
            case CALL_LIST:
                setCallList((CallPickupListVO) value);
                break;
            default:
                break;
        }
    }

    /**
     * Primitive fields come back boxed whether or not they are marked present, so callers need
     * isSet to tell an absent 0 from a 0 that was sent.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case STATUS:
                return getStatus();
            case IS_SUCCEED:
                return isIsSucceed();
            case TOTAL_CALL_COUNT:
                return getTotalCallCount();
            case CALL_LIST:
                return getCallList();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected with IllegalArgumentException. The default branch is reached only
     * by a constant this switch does not name.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case STATUS:
                return isSetStatus();
            case IS_SUCCEED:
                return isSetIsSucceed();
            case TOTAL_CALL_COUNT:
                return isSetTotalCallCount();
            case CALL_LIST:
                return isSetCallList();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Two results are equal when each field has the same presence and, where present, the same
     * value. For example, an unset isSucceed and an explicitly set false are not equal, even
     * though both read as false.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof CallListResultVO)) {
            return false;
        }
        CallListResultVO other = (CallListResultVO) that;
        if (isSetStatus() != other.isSetStatus() || (isSetStatus() && !this.status.equals(other.status))) {
            return false;
        }
        if (isSetIsSucceed() != other.isSetIsSucceed() || (isSetIsSucceed() && this.isSucceed != other.isSucceed)) {
            return false;
        }
        if (isSetTotalCallCount() != other.isSetTotalCallCount() || (isSetTotalCallCount() && this.totalCallCount != other.totalCallCount)) {
            return false;
        }
        if (isSetCallList() != other.isSetCallList() || (isSetCallList() && !this.callList.equals(other.callList))) {
            return false;
        }
        return true;
    }

    /**
     * Adds null for absent fields, so stale values in unset fields do not affect the hash, in line
     * with equals ignoring them.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetStatus() ? status : null);
        list.add(isSetIsSucceed() ? isSucceed : null);
        list.add(isSetTotalCallCount() ? totalCallCount : null);
        list.add(isSetCallList() ? callList : null);
        return list.hashCode();
    }

    /**
     * Compares field by field in id order, first by presence and then by value, and the first
     * difference decides. Absent sorts before present because Boolean false compares lower than
     * true.
     */
    @Override
    public int compareTo(CallListResultVO other) {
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
        lastComparison = Boolean.valueOf(isSetTotalCallCount()).compareTo(other.isSetTotalCallCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTotalCallCount()) {
            lastComparison = TBaseHelper.compareTo(this.totalCallCount, other.totalCallCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCallList()).compareTo(other.isSetCallList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCallList()) {
            lastComparison = TBaseHelper.compareTo(this.callList, other.callList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Reads fields until the STOP marker, in whatever order they arrive. Fields missing from the
     * stream keep their current values, so reading into an object that is already filled can mix
     * old and new data.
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
                    // The status struct is decoded inline. Only code as i32 with id 1 and meassge
                    // as string with id 2 are taken; anything else inside it is skipped.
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
                        // A known id with an unexpected wire type is skipped rather than raising
                        // an error, and the field keeps its previous value.
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 2) {
                        isSucceed = iprot.readBool();
                        // Presence must be marked here, since assigning the field alone would
                        // leave the value treated as absent by write and equals.
                        setIsSucceedIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 10) {
                        totalCallCount = iprot.readI64();
                        setTotalCallCountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 12) {
                        // A fresh CallPickupListVO is created and reads its own fields, including
                        // its item list, from the same protocol.
                        callList = new CallPickupListVO();
                        callList.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown ids are skipped by wire type, so data carrying extra field ids still
                // decodes.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Writes only the present fields, in id order, and then the STOP marker that read needs to end
     * its loop.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetStatus()) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            // Status is encoded by hand with the same ids that read expects. code is always
            // written, but meassge is written only when it is non-null and is otherwise left out
            // of the output.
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
        if (isSetIsSucceed()) {
            oprot.writeFieldBegin(IS_SUCCEED_FIELD_DESC);
            oprot.writeBool(isSucceed);
            oprot.writeFieldEnd();
        }
        if (isSetTotalCallCount()) {
            oprot.writeFieldBegin(TOTAL_CALL_COUNT_FIELD_DESC);
            oprot.writeI64(totalCallCount);
            oprot.writeFieldEnd();
        }
        if (isSetCallList()) {
            oprot.writeFieldBegin(CALL_LIST_FIELD_DESC);
            callList.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public void validate() throws TException {
        // check for required fields
    }

    /**
     * Primitive fields are printed whether or not they are present, so an unset count shows as 0.
     * Absent object fields print as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CallListResultVO(");
        sb.append("status:").append(this.status);
        sb.append(", isSucceed:").append(this.isSucceed);
        sb.append(", totalCallCount:").append(this.totalCallCount);
        sb.append(", callList:").append(this.callList);
        sb.append(")");
        return sb.toString();
    }
}
