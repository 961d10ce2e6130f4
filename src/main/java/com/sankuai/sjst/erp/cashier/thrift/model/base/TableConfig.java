/*
 * Carries a long version and a list of SimpleAreaTablesTO entries as a Thrift struct in which both
 * fields are optional. read and write move it through a TProtocol, sending the list as a count
 * followed by each element's own struct encoding. Whether version is present is kept in one bit of
 * __isset_bitfield. The list counts as present whenever it is non-null, even when empty. equals,
 * hashCode and compareTo consider only present fields.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.base;

import com.sankuai.sjst.erp.cashier.thrift.model.table.SimpleAreaTablesTO;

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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 桌台配置
 */
public class TableConfig implements Serializable, Cloneable, TBase<TableConfig, TableConfig._Fields> {
    /**
     * Used by write; 10 is TType.I64 and 15 is TType.LIST, matching the type checks in read.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TableConfig");
    private static final TField VERSION_FIELD_DESC = new TField("version", (byte) 10, (short) 1);
    private static final TField AREA_TABLES_FIELD_DESC = new TField("areaTables", (byte) 15, (short) 2);

    /**
     * Reads as 0 until set; isSetVersion, not the value, tells whether a version was supplied.
     */
    public long version; // optional
    /**
     * Stored by reference: setAreaTables and getAreaTables share the caller's list, so later
     * changes to that list show up here and in what write emits.
     */
    public List<SimpleAreaTablesTO> areaTables; // optional

    /**
     * Field ids 1 and 2 must stay in step with the descriptors, findByThriftId and the cases in
     * read.
     */
    public enum _Fields implements TFieldIdEnum {
        VERSION((short) 1, "version"),
        AREA_TABLES((short) 2, "areaTables");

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
         * Any id other than 1 or 2 gives null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return VERSION;
                case 2:
                    return AREA_TABLES;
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
     * Bit 0 of the byte records whether version is present; areaTables needs no bit because null
     * marks it absent.
     */
    private static final int __VERSION_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // The list entry records its elements as struct SimpleAreaTablesTO, and the byte 2 marks
        // each field optional. The map is made read-only and registered under TableConfig.class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.VERSION, new FieldMetaData("version", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.AREA_TABLES, new FieldMetaData("areaTables", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, SimpleAreaTablesTO.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TableConfig.class, metaDataMap);
    }

    public TableConfig() {
    }

    /**
     * Builds a new list of the same length holding a new SimpleAreaTablesTO for each element, so
     * adding to or removing from either list does not affect the other. A null list stays null,
     * and an empty one becomes a new empty list that still counts as set.
     */
    public TableConfig(TableConfig other) {
        __isset_bitfield = other.__isset_bitfield;
        this.version = other.version;
        if (other.areaTables != null) {
            List<SimpleAreaTablesTO> copy = new ArrayList<SimpleAreaTablesTO>(other.areaTables.size());
            for (SimpleAreaTablesTO element : other.areaTables) {
                copy.add(new SimpleAreaTablesTO(element));
            }
            this.areaTables = copy;
        }
    }

    @Override
    public TableConfig deepCopy() {
        return new TableConfig(this);
    }

    /**
     * Clears the version bit as well as zeroing the value. It drops the list reference without
     * emptying the list, so anyone still holding that list keeps its contents.
     */
    @Override
    public void clear() {
        setVersionIsSet(false);
        this.version = 0;
        this.areaTables = null;
    }

    public long getVersion() {
        return this.version;
    }

    /**
     * Any value, including 0, marks version as present.
     */
    public TableConfig setVersion(long version) {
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

    public List<SimpleAreaTablesTO> getAreaTables() {
        return this.areaTables;
    }

    public TableConfig setAreaTables(List<SimpleAreaTablesTO> areaTables) {
        this.areaTables = areaTables;
        return this;
    }

    public boolean isSetAreaTables() {
        return this.areaTables != null;
    }

    /**
     * A null VERSION value only clears the presence bit, and a value that is not a Long throws
     * ClassCastException. The list cast is unchecked, so a list of other element types is accepted
     * here and fails later, where an element is taken as a SimpleAreaTablesTO.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case VERSION:
                if (value == null) {
                    setVersionIsSet(false);
                } else {
                    setVersion((Long) value);
                }
                break;
            case AREA_TABLES:
                setAreaTables((List<SimpleAreaTablesTO>) value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case VERSION:
                return getVersion();
            case AREA_TABLES:
                return getAreaTables();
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
            case AREA_TABLES:
                return isSetAreaTables();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Lists are compared with List.equals, so order matters: the same areas in a different order
     * are unequal. An empty list and a null list also differ, because only the empty one is
     * present.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof TableConfig)) {
            return false;
        }
        TableConfig other = (TableConfig) that;
        if (isSetVersion() != other.isSetVersion() || (isSetVersion() && this.version != other.version)) {
            return false;
        }
        if (isSetAreaTables() != other.isSetAreaTables() || (isSetAreaTables() && !this.areaTables.equals(other.areaTables))) {
            return false;
        }
        return true;
    }

    /**
     * Absent fields contribute null, which keeps the hash consistent with equals; version is boxed
     * to Long before hashing.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetVersion() ? version : null);
        list.add(isSetAreaTables() ? areaTables : null);
        return list.hashCode();
    }

    /**
     * For each field, starting with version, an absent value sorts before a present one. For
     * present lists TBaseHelper compares sizes first and then elements in order, so a one-element
     * list sorts before a two-element list whatever their contents.
     */
    @Override
    public int compareTo(TableConfig other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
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
        lastComparison = Boolean.valueOf(isSetAreaTables()).compareTo(other.isSetAreaTables());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAreaTables()) {
            lastComparison = TBaseHelper.compareTo(this.areaTables, other.areaTables);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Loops over fields until STOP, skipping unknown ids and fields whose wire type does not
     * match, so input from a differently shaped sender still parses. Fields absent from the input
     * keep whatever this object held before.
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
                    if (schemeField.type == 10) {
                        version = iprot.readI64();
                        setVersionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 15) {
                        // The announced element count sizes the new list and bounds the loop, and
                        // each element is read as a nested struct. A count of 0 leaves an empty
                        // but present list, and the new list replaces any previous one.
                        TList list = iprot.readListBegin();
                        areaTables = new ArrayList<SimpleAreaTablesTO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            SimpleAreaTablesTO element;
                            element = new SimpleAreaTablesTO();
                            element.read(iprot);
                            areaTables.add(element);
                        }
                        iprot.readListEnd();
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
     * Leaves out absent fields. The list header carries element type 12 (TType.STRUCT) and the
     * current size, then each element writes itself, so the count must match the elements that
     * follow.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetVersion()) {
            oprot.writeFieldBegin(VERSION_FIELD_DESC);
            oprot.writeI64(version);
            oprot.writeFieldEnd();
        }
        if (isSetAreaTables()) {
            oprot.writeFieldBegin(AREA_TABLES_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, areaTables.size()));
            for (SimpleAreaTablesTO element : areaTables) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Shows version as 0 when it is unset and areaTables as null when it is absent; list elements
     * print through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TableConfig(");
        sb.append("version:").append(this.version);
        sb.append(", areaTables:").append(this.areaTables);
        sb.append(")");
        return sb.toString();
    }
}
