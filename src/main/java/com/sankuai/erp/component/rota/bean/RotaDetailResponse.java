/*
 * Thrift struct that carries one cashier's rota user, frozen rota data and close time, all three
 * optional. write emits only the fields that are set, and read fills fields from a protocol stream
 * until the stop marker, skipping unknown ids or unexpected types; nested structs use their own
 * read and write. Object fields count as set when non-null, while the primitive closeRotaTime
 * keeps its set state in bit 0 of __isset_bitfield, which equals, hashCode, compareTo and the copy
 * constructor all consult.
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
 * 某收银员的交班冻结数据
 */
public class RotaDetailResponse implements Serializable, Cloneable, TBase<RotaDetailResponse, RotaDetailResponse._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("RotaDetailResponse");
    /**
     * Each descriptor carries a field's wire type and id for writeFieldBegin; these ids must match
     * the cases in read and the _Fields constants.
     */
    private static final TField ROTA_USER_FIELD_DESC = new TField("rotaUser", (byte) 12, (short) 1);
    private static final TField DATA_FIELD_DESC = new TField("data", (byte) 12, (short) 2);
    private static final TField CLOSE_ROTA_TIME_FIELD_DESC = new TField("closeRotaTime", (byte) 10, (short) 3);

    /**
     * Null means unset for both object fields; they have no separate flag.
     */
    public RotaUserTO rotaUser; // optional
    public RotaFreezeDataTOThrift data; // optional
    /**
     * A primitive cannot be null, so presence is tracked in __isset_bitfield rather than by the
     * value; 0 can be a real, set value.
     */
    public long closeRotaTime; // optional

    /**
     * Maps each field to its Thrift id and name; findByThriftId resolves ids read from the wire,
     * and findByName uses the byName table, which the static block fills once from every constant.
     */
    public enum _Fields implements TFieldIdEnum {
        ROTA_USER((short) 1, "rotaUser"),
        DATA((short) 2, "data"),
        CLOSE_ROTA_TIME((short) 3, "closeRotaTime");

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
         * Returns null for an id with no field, such as 4.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ROTA_USER;
                case 2:
                    return DATA;
                case 3:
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
     * Bit index of closeRotaTime's set flag inside __isset_bitfield; only bit 0 is used here.
     */
    private static final int __CLOSE_ROTA_TIME_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    /**
     * Read-only field metadata, registered with FieldMetaData under this class so Thrift utilities
     * can look it up; requirement code 2 on each entry matches the optional markers on the fields.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ROTA_USER, new FieldMetaData("rotaUser", (byte) 2, new StructMetaData(TType.STRUCT, RotaUserTO.class)));
        tmpMap.put(_Fields.DATA, new FieldMetaData("data", (byte) 2, new StructMetaData(TType.STRUCT, RotaFreezeDataTOThrift.class)));
        tmpMap.put(_Fields.CLOSE_ROTA_TIME, new FieldMetaData("closeRotaTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(RotaDetailResponse.class, metaDataMap);
    }

    public RotaDetailResponse() {
    }

    /**
     * Copies the set flags first so that an unset closeRotaTime stays unset; non-null nested
     * structs are passed to their constructors that take an instance of the same type, and null
     * ones stay null.
     */
    public RotaDetailResponse(RotaDetailResponse other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.rotaUser != null) {
            this.rotaUser = new RotaUserTO(other.rotaUser);
        }
        if (other.data != null) {
            this.data = new RotaFreezeDataTOThrift(other.data);
        }
        this.closeRotaTime = other.closeRotaTime;
    }

    @Override
    public RotaDetailResponse deepCopy() {
        return new RotaDetailResponse(this);
    }

    /**
     * Returns to the freshly constructed state: both structs null, the set bit cleared and the
     * time zeroed.
     */
    @Override
    public void clear() {
        this.rotaUser = null;
        this.data = null;
        setCloseRotaTimeIsSet(false);
        this.closeRotaTime = 0;
    }

    public RotaUserTO getRotaUser() {
        return this.rotaUser;
    }

    public RotaDetailResponse setRotaUser(RotaUserTO rotaUser) {
        this.rotaUser = rotaUser;
        return this;
    }

    public boolean isSetRotaUser() {
        return this.rotaUser != null;
    }

    public RotaFreezeDataTOThrift getData() {
        return this.data;
    }

    public RotaDetailResponse setData(RotaFreezeDataTOThrift data) {
        this.data = data;
        return this;
    }

    public boolean isSetData() {
        return this.data != null;
    }

    public long getCloseRotaTime() {
        return this.closeRotaTime;
    }

    /**
     * Setting the time also marks it set, so even setCloseRotaTime(0) is written out and counted
     * by equals.
     */
    public RotaDetailResponse setCloseRotaTime(long closeRotaTime) {
        this.closeRotaTime = closeRotaTime;
        setCloseRotaTimeIsSet(true);
        return this;
    }

    public boolean isSetCloseRotaTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CLOSE_ROTA_TIME_ISSET_ID);
    }

    /**
     * Changes only bit 0 and leaves closeRotaTime as it was, so clearing the flag hides a stale
     * value from write and equals but not from getCloseRotaTime.
     */
    public void setCloseRotaTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLOSE_ROTA_TIME_ISSET_ID, value);
    }

    /**
     * Generic setter by field. A null value for CLOSE_ROTA_TIME clears its flag instead of
     * unboxing, while a null struct value unsets that struct; a non-Long value for the time fails
     * the cast.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ROTA_USER:
                setRotaUser((RotaUserTO) value);
                break;
            case DATA:
                setData((RotaFreezeDataTOThrift) value);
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
     * The time comes back as a boxed Long even when unset, so callers need isSetCloseRotaTime to
     * tell an unset time from a set one.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ROTA_USER:
                return getRotaUser();
            case DATA:
                return getData();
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
            case ROTA_USER:
                return isSetRotaUser();
            case DATA:
                return isSetData();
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
     * Two instances match when each field is either set on both with equal values or unset on
     * both. An unset time is ignored, so times 5 and 7 that are both unset still compare equal,
     * while a field set on one side only makes the instances unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof RotaDetailResponse)) {
            return false;
        }
        RotaDetailResponse other = (RotaDetailResponse) that;
        if (isSetRotaUser() != other.isSetRotaUser() || (isSetRotaUser() && !this.rotaUser.equals(other.rotaUser))) {
            return false;
        }
        if (isSetData() != other.isSetData() || (isSetData() && !this.data.equals(other.data))) {
            return false;
        }
        if (isSetCloseRotaTime() != other.isSetCloseRotaTime() || (isSetCloseRotaTime() && this.closeRotaTime != other.closeRotaTime)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes a three-element list that holds null for each unset field, which keeps the hash in
     * step with how equals ignores unset values; the time enters as a boxed Long.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetRotaUser() ? rotaUser : null);
        list.add(isSetData() ? data : null);
        list.add(isSetCloseRotaTime() ? closeRotaTime : null);
        return list.hashCode();
    }

    /**
     * Compares set state and then value for each field in id order, and the first nonzero result
     * decides. An unset field sorts before a set one because Boolean false precedes true. Objects
     * of different runtime classes are ordered by class name.
     */
    @Override
    public int compareTo(RotaDetailResponse other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetRotaUser()).compareTo(other.isSetRotaUser());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRotaUser()) {
            lastComparison = TBaseHelper.compareTo(this.rotaUser, other.rotaUser);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetData()).compareTo(other.isSetData());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetData()) {
            lastComparison = TBaseHelper.compareTo(this.data, other.data);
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
     * Reads field headers until the STOP marker. A known id is accepted only with its declared
     * type (12 for structs, 10 for the i64 time), and anything else is skipped, so unknown or
     * mistyped fields do not break parsing. Fields absent from the stream keep their current
     * values.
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
                        // A fresh nested instance is created before reading and replaces any
                        // earlier value.
                        rotaUser = new RotaUserTO();
                        rotaUser.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 12) {
                        data = new RotaFreezeDataTOThrift();
                        data.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 10) {
                        closeRotaTime = iprot.readI64();
                        // The flag must be set here because the value alone cannot show that the
                        // field was present.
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

    /**
     * Emits only set fields in id order, followed by the STOP marker that read loops on.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetRotaUser()) {
            oprot.writeFieldBegin(ROTA_USER_FIELD_DESC);
            rotaUser.write(oprot);
            oprot.writeFieldEnd();
        }
        if (isSetData()) {
            oprot.writeFieldBegin(DATA_FIELD_DESC);
            data.write(oprot);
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
     * Prints closeRotaTime even when its flag is clear; nested structs print through their own
     * toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RotaDetailResponse(");
        sb.append("rotaUser:").append(this.rotaUser);
        sb.append(", data:").append(this.data);
        sb.append(", closeRotaTime:").append(this.closeRotaTime);
        sb.append(")");
        return sb.toString();
    }
}
