/*
 * Carries an int result code, an error string and a Config payload as a Thrift struct in which all
 * three fields are optional. read and write move it through a TProtocol and only emit or accept
 * fields that are present. equals, hashCode and compareTo also look only at present fields. An int
 * cannot be null, so whether code is present is kept in one bit of __isset_bitfield; error and
 * data count as present when they are non-null. Callers fill it through the chained setters or
 * through setFieldValue, which is keyed by the _Fields enum.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.base;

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
 * 配置同步回应
 */
public class Response implements Serializable, Cloneable, TBase<Response, Response._Fields> {
    /**
     * Used only by write. Each pairs a wire name with a Thrift type byte (8 is TType.I32, 11 is
     * TType.STRING, 12 is TType.STRUCT) and the field id that read switches on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("Response");
    private static final TField CODE_FIELD_DESC = new TField("code", (byte) 8, (short) 1);
    private static final TField ERROR_FIELD_DESC = new TField("error", (byte) 11, (short) 2);
    private static final TField DATA_FIELD_DESC = new TField("data", (byte) 12, (short) 3);

    /**
     * Reads as 0 whether or not it was set, so check isSetCode before trusting a 0.
     */
    public int code; // optional
    public String error; // optional
    public Config data; // optional

    /**
     * Maps each field to its wire id and name; these ids must stay equal to the descriptors above
     * and to the cases in read.
     */
    public enum _Fields implements TFieldIdEnum {
        CODE((short) 1, "code"),
        ERROR((short) 2, "error"),
        DATA((short) 3, "data");

        /**
         * Filled once by the static block below, so findByName returns null for any name other
         * than the three field names.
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
         * Returns null for an id not defined here, such as 4; read does not call this and skips
         * such ids itself.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CODE;
                case 2:
                    return ERROR;
                case 3:
                    return DATA;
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
     * Bit index 0 in __isset_bitfield records whether code was given; error and data need no bit
     * because null already means absent.
     */
    private static final int __CODE_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // The byte 2 passed to each FieldMetaData marks the field optional. The finished map is
        // made read-only and registered with FieldMetaData under Response.class so it can be
        // looked up by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.CODE, new FieldMetaData("code", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.ERROR, new FieldMetaData("error", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DATA, new FieldMetaData("data", (byte) 2, new StructMetaData(TType.STRUCT, Config.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Response.class, metaDataMap);
    }

    public Response() {
    }

    /**
     * Copies the presence bits first so that an unset code stays unset in the copy. error is
     * shared because String is immutable; data gets a new Config built from the source, and a null
     * data stays null.
     */
    public Response(Response other) {
        __isset_bitfield = other.__isset_bitfield;
        this.code = other.code;
        this.error = other.error;
        if (other.data != null) {
            this.data = new Config(other.data);
        }
    }

    @Override
    public Response deepCopy() {
        return new Response(this);
    }

    /**
     * Returns the object to its freshly constructed state; clearing the bit matters, because
     * zeroing code alone would still leave it reported as present.
     */
    @Override
    public void clear() {
        setCodeIsSet(false);
        this.code = 0;
        this.error = null;
        this.data = null;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Marks code as present even for 0, so setCode(0) is written out while a code that was never
     * set is not.
     */
    public Response setCode(int code) {
        this.code = code;
        setCodeIsSet(true);
        return this;
    }

    public boolean isSetCode() {
        return EncodingUtils.testBit(__isset_bitfield, __CODE_ISSET_ID);
    }

    /**
     * Passing false hides code from equals, hashCode, compareTo and write without touching the
     * stored number.
     */
    public void setCodeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CODE_ISSET_ID, value);
    }

    public String getError() {
        return this.error;
    }

    /**
     * Passing null makes error absent; no separate flag tracks it.
     */
    public Response setError(String error) {
        this.error = error;
        return this;
    }

    public boolean isSetError() {
        return this.error != null;
    }

    public Config getData() {
        return this.data;
    }

    public Response setData(Config data) {
        this.data = data;
        return this;
    }

    public boolean isSetData() {
        return this.data != null;
    }

    /**
     * A null value unsets code but leaves the old number in place, while for error and data null
     * means absent. A value of the wrong type throws ClassCastException, and a null field throws
     * NullPointerException from the switch.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CODE:
                if (value == null) {
                    setCodeIsSet(false);
                } else {
                    setCode((Integer) value);
                }
                break;
            case ERROR:
                setError((String) value);
                break;
            case DATA:
                setData((Config) value);
                break;
            default:
                break;
        }
    }

    /**
     * Returns code boxed even when it is unset, so a result of 0 cannot tell absence from a real
     * zero; use isSet for that.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CODE:
                return getCode();
            case ERROR:
                return getError();
            case DATA:
                return getData();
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
            case CODE:
                return isSetCode();
            case ERROR:
                return isSetError();
            case DATA:
                return isSetData();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Fields match only if both are absent, or both are present with equal values. For example, an
     * unset code holding 5 equals an unset code holding 0. A null argument fails the instanceof
     * test and yields false.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof Response)) {
            return false;
        }
        Response other = (Response) that;
        if (isSetCode() != other.isSetCode() || (isSetCode() && this.code != other.code)) {
            return false;
        }
        if (isSetError() != other.isSetError() || (isSetError() && !this.error.equals(other.error))) {
            return false;
        }
        if (isSetData() != other.isSetData() || (isSetData() && !this.data.equals(other.data))) {
            return false;
        }
        return true;
    }

    /**
     * Adds null for each absent field so the hash agrees with equals. With all three absent, the
     * list hash runs 1 → 31 → 961 → 29791; with only code = 7 set, it runs 38 → 1178 → 36518.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetCode() ? code : null);
        list.add(isSetError() ? error : null);
        list.add(isSetData() ? data : null);
        return list.hashCode();
    }

    /**
     * Compares fields in id order and lets the first difference decide. For each field an absent
     * value sorts before a present one, then present values are compared. For example, a Response
     * with no code sorts before one with code = -1.
     */
    @Override
    public int compareTo(Response other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCode()) {
            lastComparison = TBaseHelper.compareTo(this.code, other.code);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetError()) {
            lastComparison = TBaseHelper.compareTo(this.error, other.error);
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
        return 0;
    }

    /**
     * Reads fields until the STOP marker. A known id with an unexpected wire type, or an unknown
     * id, is skipped, so input from a sender with a different field set still parses. Fields
     * missing from the input keep their current values, so read into a new or cleared instance to
     * get only what was sent.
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
                    if (schemeField.type == 8) {
                        code = iprot.readI32();
                        setCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        error = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 12) {
                        // A fresh Config receives the nested struct and replaces any earlier data
                        // rather than merging into it.
                        data = new Config();
                        data.read(iprot);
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
     * Writes present fields in id order, then the stop marker that read waits for; an absent code
     * is left out even if its stored value is nonzero.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetCode()) {
            oprot.writeFieldBegin(CODE_FIELD_DESC);
            oprot.writeI32(code);
            oprot.writeFieldEnd();
        }
        if (isSetError()) {
            oprot.writeFieldBegin(ERROR_FIELD_DESC);
            oprot.writeString(error);
            oprot.writeFieldEnd();
        }
        if (isSetData()) {
            oprot.writeFieldBegin(DATA_FIELD_DESC);
            data.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Prints all three fields whether present or not, so an unset code shows as 0 and an absent
     * error or data shows as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Response(");
        sb.append("code:").append(this.code);
        sb.append(", error:").append(this.error);
        sb.append(", data:").append(this.data);
        sb.append(")");
        return sb.toString();
    }
}
