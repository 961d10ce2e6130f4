/*
 * Pairs one area id with a list of integer table ids as a Thrift struct and converts it to and
 * from any Thrift protocol. The two fields track presence differently: areaId is a primitive whose
 * set state is bit 0 of __isset_bitfield, while tables counts as set whenever the list is
 * non-null. equals, hashCode, compareTo and write go through the isSet methods, and only toString
 * shows raw values. read and write use field ids 1 and 2, matching the metaDataMap schema.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.table;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 区域及其桌台
 */
public class SimpleAreaTablesTO implements Serializable, Cloneable, TBase<SimpleAreaTablesTO, SimpleAreaTablesTO._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("SimpleAreaTablesTO");
    /**
     * Field 1 is a 32-bit integer (type 8) and field 2 is a list (type 15); read accepts each id
     * only with the same type.
     */
    private static final TField AREA_ID_FIELD_DESC = new TField("areaId", (byte) 8, (short) 1);
    private static final TField TABLES_FIELD_DESC = new TField("tables", (byte) 15, (short) 2);

    /**
     * areaId reads as 0 until it is set, so only isSetAreaId can tell an unset area from area 0.
     * tables is null when unset.
     */
    public int areaId; // optional
    public List<Integer> tables; // optional

    public enum _Fields implements TFieldIdEnum {
        AREA_ID((short) 1, "areaId"),
        TABLES((short) 2, "tables");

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

        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return AREA_ID;
                case 2:
                    return TABLES;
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
     * This is the bit position of the areaId flag inside __isset_bitfield; tables needs no bit.
     */
    private static final int __AREA_ID_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.AREA_ID, new FieldMetaData("areaId", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TABLES, new FieldMetaData("tables", (byte) 2, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.I32))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(SimpleAreaTablesTO.class, metaDataMap);
    }

    public SimpleAreaTablesTO() {
    }

    /**
     * Copies the flag byte with the area id, and copies the table list into a new ArrayList so the
     * two objects can change their lists independently. The Integer elements are immutable and
     * shared.
     */
    public SimpleAreaTablesTO(SimpleAreaTablesTO other) {
        __isset_bitfield = other.__isset_bitfield;
        this.areaId = other.areaId;
        if (other.tables != null) {
            this.tables = new ArrayList<Integer>(other.tables);
        }
    }

    @Override
    public SimpleAreaTablesTO deepCopy() {
        return new SimpleAreaTablesTO(this);
    }

    @Override
    public void clear() {
        setAreaIdIsSet(false);
        this.areaId = 0;
        this.tables = null;
    }

    public int getAreaId() {
        return this.areaId;
    }

    /**
     * Marks the area id as set even for 0, so setAreaId(0) is written as 0 rather than left out.
     */
    public SimpleAreaTablesTO setAreaId(int areaId) {
        this.areaId = areaId;
        setAreaIdIsSet(true);
        return this;
    }

    public boolean isSetAreaId() {
        return EncodingUtils.testBit(__isset_bitfield, __AREA_ID_ISSET_ID);
    }

    /**
     * Only flips the flag; the stored areaId is kept.
     */
    public void setAreaIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AREA_ID_ISSET_ID, value);
    }

    /**
     * Treats an unset list as empty, so callers need no null check: null gives 0 and [3, 5] gives
     * 2. isSetTables still tells the two cases apart.
     */
    public int getTablesSize() {
        return (this.tables == null) ? 0 : this.tables.size();
    }

    public List<Integer> getTables() {
        return this.tables;
    }

    /**
     * Keeps the caller's list itself, so later edits to it change this object and what write
     * sends.
     */
    public SimpleAreaTablesTO setTables(List<Integer> tables) {
        this.tables = tables;
        return this;
    }

    public boolean isSetTables() {
        return this.tables != null;
    }

    /**
     * For areaId, a null value only drops the flag and keeps the old number, and a non-null value
     * must be an Integer. For tables, a null value unsets the list, since its presence is a null
     * check.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case AREA_ID:
                if (value == null) {
                    setAreaIdIsSet(false);
                } else {
                    setAreaId((Integer) value);
                }
                break;
            case TABLES:
                setTables((List<Integer>) value);
                break;
            default:
                break;
        }
    }

    /**
     * areaId comes back boxed whether or not it is set, so an unset area reads as its stored
     * number, not null.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case AREA_ID:
                return getAreaId();
            case TABLES:
                return getTables();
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
            case AREA_ID:
                return isSetAreaId();
            case TABLES:
                return isSetTables();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * areaId values are compared only when both flags are set, and lists only when both are
     * non-null. List equality is element by element in order, so [1, 2] and [2, 1] differ.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof SimpleAreaTablesTO)) {
            return false;
        }
        SimpleAreaTablesTO other = (SimpleAreaTablesTO) that;
        if (isSetAreaId() != other.isSetAreaId() || (isSetAreaId() && this.areaId != other.areaId)) {
            return false;
        }
        if (isSetTables() != other.isSetTables() || (isSetTables() && !this.tables.equals(other.tables))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetAreaId() ? areaId : null);
        list.add(isSetTables() ? tables : null);
        return list.hashCode();
    }

    /**
     * Compares areaId first and tables only on a tie. Within each field an unset value sorts
     * before a set one; for example, an object with no area id sorts before one with area 0.
     */
    @Override
    public int compareTo(SimpleAreaTablesTO other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetAreaId()).compareTo(other.isSetAreaId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAreaId()) {
            lastComparison = TBaseHelper.compareTo(this.areaId, other.areaId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTables()).compareTo(other.isSetTables());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTables()) {
            lastComparison = TBaseHelper.compareTo(this.tables, other.tables);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Reads fields in any order until STOP, skipping unknown ids and known ids with an unexpected
     * type. The object is not cleared first, so a field missing from the input keeps whatever it
     * held.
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
                        areaId = iprot.readI32();
                        setAreaIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 15) {
                        // Each element is read as a 32-bit integer and boxed into the new list. A
                        // repeated field 2 replaces the earlier list.
                        TList list = iprot.readListBegin();
                        tables = new ArrayList<Integer>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            int element;
                            element = iprot.readI32();
                            tables.add(element);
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
     * Writes only set fields, so an unset area id or a null list is omitted and reads back as
     * unset.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetAreaId()) {
            oprot.writeFieldBegin(AREA_ID_FIELD_DESC);
            oprot.writeI32(areaId);
            oprot.writeFieldEnd();
        }
        if (isSetTables()) {
            oprot.writeFieldBegin(TABLES_FIELD_DESC);
            // Element type 8 tells the reader that each entry is a 32-bit integer. The loop
            // unboxes each Integer, so a null entry throws NullPointerException.
            oprot.writeListBegin(new TList((byte) 8, tables.size()));
            for (int element : tables) {
                oprot.writeI32(element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Prints areaId even when it is unset, so areaId:0 can mean unset or a real 0; an unset list
     * prints as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SimpleAreaTablesTO(");
        sb.append("areaId:").append(this.areaId);
        sb.append(", tables:").append(this.tables);
        sb.append(")");
        return sb.toString();
    }
}
