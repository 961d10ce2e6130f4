/*
 * Thrift response struct with two optional nested structs: a Status (code and meassge) and a
 * PrintDefaultConfigTO config. read and write choose a codec from the schemes map by the
 * protocol's scheme class. The standard codec tags each field with its id, while the tuple codec
 * writes a two-bit presence mask followed by only the present values. A field counts as set
 * exactly when it is non-null. Status is read, written and copied by private helpers in this
 * class, and equals, hashCode, compareTo and toString look only at its code, never at meassge.
 */
package com.sankuai.erp.cashier.print.bean;

import com.sankuai.sjst.ls.to.Status;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 查询默认打印配置的返回结果
 */
public class QueryDefaultConfigRespThrift implements Serializable, Cloneable, Comparable<QueryDefaultConfigRespThrift>, TBase<QueryDefaultConfigRespThrift, QueryDefaultConfigRespThrift._Fields> {
    /**
     * Struct name that the standard write passes to writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("QueryDefaultConfigRespThrift");

    /**
     * The ids 1 and 2 and the STRUCT type here must match _Fields, findByThriftId and the id
     * switch in the standard read, or encoded data would no longer line up with the fields.
     */
    private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short) 1);
    private static final TField CONFIG_FIELD_DESC = new TField("config", TType.STRUCT, (short) 2);

    /**
     * Maps a scheme class to the factory that builds its codec; read and write look up this map
     * with the protocol's getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        // Only the standard and tuple scheme classes are registered, so these are the two
        // encodings this struct can use.
        schemes.put(StandardScheme.class, new QueryDefaultConfigRespThriftStandardSchemeFactory());
        schemes.put(TupleScheme.class, new QueryDefaultConfigRespThriftTupleSchemeFactory());
    }

    /**
     * Public and nullable: null means unset, and isSetStatus, the codecs and equals all test only
     * for null.
     */
    public Status status; // optional
    public PrintDefaultConfigTO config; // optional

    /**
     * Links each field's numeric Thrift id to its name, for lookups by id or by name.
     */
    public enum _Fields implements TFieldIdEnum {
        STATUS((short) 1, "status"),
        CONFIG((short) 2, "config");

        /**
         * Filled once, during class initialization, from every constant, so findByName returns
         * null for any name other than "status" or "config".
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id other than 1 or 2, for example findByThriftId(3) gives null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return STATUS;
                case 2:
                    return CONFIG;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException instead
         * of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private final short _thriftId;

        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    private static final _Fields optionals[] = {_Fields.STATUS, _Fields.CONFIG};
    /**
     * Status is described only by the type name "Status", while config gets StructMetaData with
     * its class. The map is read-only and is registered globally for this class during class
     * initialization.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRUCT, "Status")));
        tmpMap.put(_Fields.CONFIG, new FieldMetaData("config", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new StructMetaData(TType.STRUCT, PrintDefaultConfigTO.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(QueryDefaultConfigRespThrift.class, metaDataMap);
    }

    public QueryDefaultConfigRespThrift() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public QueryDefaultConfigRespThrift(QueryDefaultConfigRespThrift other) {
        if (other.isSetStatus()) {
            this.status = copyStatus(other.status);
        }
        if (other.isSetConfig()) {
            this.config = new PrintDefaultConfigTO(other.config);
        }
    }

    public QueryDefaultConfigRespThrift deepCopy() {
        return new QueryDefaultConfigRespThrift(this);
    }

    @Override
    public void clear() {
        this.status = null;
        this.config = null;
    }

    public Status getStatus() {
        return this.status;
    }

    /**
     * Returns this so calls can be chained; passing null has the same effect as unsetStatus.
     */
    public QueryDefaultConfigRespThrift setStatus(Status status) {
        this.status = status;
        return this;
    }

    public void unsetStatus() {
        this.status = null;
    }

    /** Returns true if field status is set (has been assigned a value) and false otherwise */
    public boolean isSetStatus() {
        return this.status != null;
    }

    /**
     * Because being set just means non-null, true does nothing here; the decoders call this only
     * after they have already assigned status.
     */
    public void setStatusIsSet(boolean value) {
        if (!value) {
            this.status = null;
        }
    }

    public PrintDefaultConfigTO getConfig() {
        return this.config;
    }

    public QueryDefaultConfigRespThrift setConfig(PrintDefaultConfigTO config) {
        this.config = config;
        return this;
    }

    public void unsetConfig() {
        this.config = null;
    }

    /** Returns true if field config is set (has been assigned a value) and false otherwise */
    public boolean isSetConfig() {
        return this.config != null;
    }

    /**
     * Same rule as setStatusIsSet: only false changes anything, by nulling config.
     */
    public void setConfigIsSet(boolean value) {
        if (!value) {
            this.config = null;
        }
    }

    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case STATUS:
                if (value == null) {
                    unsetStatus();
                } else {
                    setStatus((Status) value);
                }
                break;
            case CONFIG:
                if (value == null) {
                    unsetConfig();
                } else {
                    setConfig((PrintDefaultConfigTO) value);
                }
                break;
        }
    }

    /**
     * Java throws NullPointerException when it switches on a null enum, so a null field never
     * reaches the IllegalStateException.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case STATUS:
                return getStatus();
            case CONFIG:
                return getConfig();
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case STATUS:
                return isSetStatus();
            case CONFIG:
                return isSetConfig();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) return false;
        if (that instanceof QueryDefaultConfigRespThrift) return this.equals((QueryDefaultConfigRespThrift) that);
        return false;
    }

    /**
     * For each field, both sides must agree on whether it is set before their values are compared.
     * status is compared only by code, so two Status values with equal codes but different meassge
     * texts count as equal.
     */
    public boolean equals(QueryDefaultConfigRespThrift that) {
        if (that == null) return false;
        boolean this_present_status = true && this.isSetStatus();
        boolean that_present_status = true && that.isSetStatus();
        if (this_present_status || that_present_status) {
            if (!(this_present_status && that_present_status)) return false;
            if (this.status.code != that.status.code) return false;
        }
        boolean this_present_config = true && this.isSetConfig();
        boolean that_present_config = true && that.isSetConfig();
        if (this_present_config || that_present_config) {
            if (!(this_present_config && that_present_config)) return false;
            if (!this.config.equals(that.config)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of each presence flag, followed by the value when that field is set, and
        // hashes the list. For example, status with code 0 and no config gives [true, 0, false].
        // Like equals, it uses only status.code, which keeps the two consistent.
        List<Object> list = new ArrayList<Object>();
        boolean present_status = true && (isSetStatus());
        list.add(present_status);
        if (present_status) list.add(status.code);
        boolean present_config = true && (isSetConfig());
        list.add(present_config);
        if (present_config) list.add(config);
        return list.hashCode();
    }

    @Override
    public int compareTo(QueryDefaultConfigRespThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStatus()) {
            // As in equals, only the codes of the two Status objects decide the order.
            lastComparison = TBaseHelper.compareTo(this.status.code, other.status.code);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetConfig()).compareTo(other.isSetConfig());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConfig()) {
            lastComparison = TBaseHelper.compareTo(this.config, other.config);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Each call takes the factory registered for the protocol's scheme class and gets a fresh
     * codec from it, so no codec state is shared between calls.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only the fields that are set, and for status it prints just the code. For example,
     * status with code 0 and no config prints QueryDefaultConfigRespThrift(status:0).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("QueryDefaultConfigRespThrift(");
        boolean first = true;
        if (isSetStatus()) {
            if (!first) sb.append(", ");
            sb.append("status:");
            sb.append(this.status.code);
            first = false;
        }
        if (isSetConfig()) {
            if (!first) sb.append(", ");
            sb.append("config:");
            if (this.config == null) {
                sb.append("null");
            } else {
                sb.append(this.config);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Neither field is required, so the only check is to delegate to config.validate when config
     * is present.
     */
    public void validate() throws TException {
        if (config != null) {
            config.validate();
        }
    }

    /**
     * Reads field headers until STOP. Id 1 with type I32 becomes code, and id 2 with type STRING
     * becomes meassge; any other id, or an expected id with a different type, is skipped. Fields
     * that are missing from the input keep whatever a new Status starts with.
     */
    private static Status readStatus(TProtocol iprot) throws TException {
        Status status = new Status();
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.I32) {
                status.code = iprot.readI32();
            } else if (field.id == 2 && field.type == TType.STRING) {
                status.meassge = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        return status;
    }

    /**
     * code is always written as field 1, and meassge is written as field 2 only when it is
     * non-null. The closing stop field is what ends the loop in readStatus.
     */
    private static void writeStatus(TProtocol oprot, Status status) throws TException {
        oprot.writeStructBegin(new TStruct("Status"));
        oprot.writeFieldBegin(new TField("code", TType.I32, (short) 1));
        oprot.writeI32(status.code);
        oprot.writeFieldEnd();
        // A null meassge is left out of the output, so after a round trip it reads back as
        // whatever a new Status holds.
        if (status.meassge != null) {
            oprot.writeFieldBegin(new TField("meassge", TType.STRING, (short) 2));
            oprot.writeString(status.meassge);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Copies the two fields into a new Status, so later changes to other do not reach the copy.
     */
    private static Status copyStatus(Status other) {
        Status status = new Status();
        status.code = other.code;
        status.meassge = other.meassge;
        return status;
    }

    /**
     * Builds a new standard codec on every getScheme call.
     */
    private static class QueryDefaultConfigRespThriftStandardSchemeFactory implements SchemeFactory {
        public QueryDefaultConfigRespThriftStandardScheme getScheme() {
            return new QueryDefaultConfigRespThriftStandardScheme();
        }
    }

    private static class QueryDefaultConfigRespThriftStandardScheme extends StandardScheme<QueryDefaultConfigRespThrift> {

        /**
         * Loops over field headers until STOP and dispatches on the field id. A known id with the
         * wrong type, or an unknown id, is skipped instead of failing. The struct is not cleared
         * first, so a field that is missing from the stream keeps the value it already had.
         */
        public void read(TProtocol iprot, QueryDefaultConfigRespThrift struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // STATUS
                        if (schemeField.type == TType.STRUCT) {
                            struct.status = readStatus(iprot);
                            struct.setStatusIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // CONFIG
                        if (schemeField.type == TType.STRUCT) {
                            // A new PrintDefaultConfigTO replaces any existing config before it
                            // reads its own fields.
                            struct.config = new PrintDefaultConfigTO();
                            struct.config.read(iprot);
                            struct.setConfigIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            struct.validate();
        }

        public void write(TProtocol oprot, QueryDefaultConfigRespThrift struct) throws TException {
            // Validation comes first, so an invalid config is rejected before anything is written.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Only non-null fields are written. Leaving out the header marks the field as absent,
            // and the reader then treats it as unset.
            if (struct.status != null) {
                if (struct.isSetStatus()) {
                    oprot.writeFieldBegin(STATUS_FIELD_DESC);
                    writeStatus(oprot, struct.status);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.config != null) {
                if (struct.isSetConfig()) {
                    oprot.writeFieldBegin(CONFIG_FIELD_DESC);
                    struct.config.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            // The stop field marks the end of the struct for the reading loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Builds a new tuple codec on every getScheme call.
     */
    private static class QueryDefaultConfigRespThriftTupleSchemeFactory implements SchemeFactory {
        public QueryDefaultConfigRespThriftTupleScheme getScheme() {
            return new QueryDefaultConfigRespThriftTupleScheme();
        }
    }

    private static class QueryDefaultConfigRespThriftTupleScheme extends TupleScheme<QueryDefaultConfigRespThrift> {

        @Override
        public void write(TProtocol prot, QueryDefaultConfigRespThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetStatus()) {
                optionals.set(0);
            }
            if (struct.isSetConfig()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetStatus()) {
                writeStatus(oprot, struct.status);
            }
            if (struct.isSetConfig()) {
                struct.config.write(oprot);
            }
        }

        @Override
        public void read(TProtocol prot, QueryDefaultConfigRespThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must read the same width of 2 that the tuple write used, or the field values that
            // follow would be read from the wrong position.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.status = readStatus(iprot);
                struct.setStatusIsSet(true);
            }
            if (incoming.get(1)) {
                struct.config = new PrintDefaultConfigTO();
                struct.config.read(iprot);
                struct.setConfigIsSet(true);
            }
        }
    }

}
