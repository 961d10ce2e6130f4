/*
 * Carries a printer configuration as a Thrift struct with one optional field, version (id 1, I64).
 * Because version is a primitive long, its presence is bit 0 of __isset_bitfield: setVersion and
 * read set it, while clear and setFieldValue with null clear it. write emits the field only when
 * that bit is set, read accepts it only with type I64, and equals, hashCode and compareTo use the
 * number only when it is set.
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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 打印配置
 */
public class PrinterConfig implements Serializable, Cloneable, TBase<PrinterConfig, PrinterConfig._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("PrinterConfig");
    /**
     * Byte 10 is TType.I64, the type read checks for id 1.
     */
    private static final TField VERSION_FIELD_DESC = new TField("version", (byte) 10, (short) 1);

    /**
     * Holds 0 until set; only isSetVersion tells whether a 0 is unset or a real value.
     */
    public long version; // optional

    public enum _Fields implements TFieldIdEnum {
        VERSION((short) 1, "version");

        /**
         * Filled in the static block, so findByName knows only "version" and returns null for any
         * other name.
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
         * Any id other than 1 gives null, which fieldForId hands back unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return VERSION;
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

    private static final int __VERSION_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement byte 2 marks version optional; the map is wrapped read-only and registered
        // with FieldMetaData under this class.
        tmpMap.put(_Fields.VERSION, new FieldMetaData("version", (byte) 2, new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PrinterConfig.class, metaDataMap);
    }

    public PrinterConfig() {
    }

    /**
     * Copying the bitfield carries the presence of version along with its number.
     */
    public PrinterConfig(PrinterConfig other) {
        __isset_bitfield = other.__isset_bitfield;
        this.version = other.version;
    }

    @Override
    public PrinterConfig deepCopy() {
        return new PrinterConfig(this);
    }

    @Override
    public void clear() {
        // Both the bit and the number are reset, so after clear write emits no field and
        // getVersion returns 0.
        setVersionIsSet(false);
        this.version = 0;
    }

    public long getVersion() {
        return this.version;
    }

    /**
     * Sets the bit even for 0, so setVersion(0) makes write emit field 1 with value 0.
     */
    public PrinterConfig setVersion(long version) {
        this.version = version;
        setVersionIsSet(true);
        return this;
    }

    public boolean isSetVersion() {
        return EncodingUtils.testBit(__isset_bitfield, __VERSION_ISSET_ID);
    }

    public void setVersionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VERSION_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case VERSION:
                // A null value only clears the bit, leaving the stored number for getVersion to
                // return; a non-Long value throws ClassCastException at the cast.
                if (value == null) {
                    setVersionIsSet(false);
                } else {
                    setVersion((Long) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case VERSION:
                // Returns the boxed number whether it is set or not.
                return getVersion();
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
            case VERSION:
                return isSetVersion();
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
        if (!(that instanceof PrinterConfig)) {
            return false;
        }
        PrinterConfig other = (PrinterConfig) that;
        // Two objects with version unset are equal whatever numbers they hold; a version set on
        // one side only makes them unequal.
        if (isSetVersion() != other.isSetVersion() || (isSetVersion() && this.version != other.version)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        // An unset version adds null, so hashes agree with equals.
        list.add(isSetVersion() ? version : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(PrinterConfig other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Unset sorts before set; two set versions compare numerically, e.g. 7 against 2 gives a
        // positive result.
        lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVersion()) {
            lastComparison = TBaseHelper.compareTo(this.version, other.version);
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
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // A field 1 of another type is skipped and leaves the bit as it was; fields
                    // with other ids are skipped too, so they do not stop the read.
                    if (schemeField.type == 10) {
                        version = iprot.readI64();
                        setVersionIsSet(true);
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
        oprot.writeStructBegin(STRUCT_DESC);
        // Only a set version is written; the field stop that follows ends the reader's loop.
        if (isSetVersion()) {
            oprot.writeFieldBegin(VERSION_FIELD_DESC);
            oprot.writeI64(version);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PrinterConfig(");
        // Prints the stored number even when version is unset.
        sb.append("version:").append(this.version);
        sb.append(")");
        return sb.toString();
    }
}
