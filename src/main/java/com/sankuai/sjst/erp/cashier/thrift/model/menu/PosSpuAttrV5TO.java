/*
 * Holds one dish attribute as a Thrift struct, a name plus a list of string values, and converts
 * it to and from any Thrift protocol. Both fields are optional and count as set only when
 * non-null, so every method that checks presence (equals, hashCode, compareTo, write) treats a
 * null field as absent. read and write use the same field ids, 1 for name and 2 for valueList, and
 * metaDataMap registers that schema with the Thrift runtime. Nothing validates values, so an empty
 * name or an empty list counts as set and is written like any other.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
 * 菜品属性
 */
public class PosSpuAttrV5TO implements Serializable, Cloneable, TBase<PosSpuAttrV5TO, PosSpuAttrV5TO._Fields> {
    /**
     * These descriptors are used only by write. Their ids 1 and 2 and type codes 11 (string) and
     * 15 (list) must match the cases in read, or a value written here would be skipped when it is
     * read back.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PosSpuAttrV5TO");
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 1);
    private static final TField VALUE_LIST_FIELD_DESC = new TField("valueList", (byte) 15, (short) 2);

    /**
     * Both fields are public and nullable, and null means not set; callers may assign them
     * directly without the setters.
     */
    public String name; // optional
    public List<String> valueList; // optional

    /**
     * Each constant pairs a wire id with a field name. findByThriftId returns null for an unknown
     * id and findByName returns null for an unknown name, so callers must handle null.
     */
    public enum _Fields implements TFieldIdEnum {
        NAME((short) 1, "name"),
        VALUE_LIST((short) 2, "valueList");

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
                    return NAME;
                case 2:
                    return VALUE_LIST;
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

    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Requirement code 2 marks each field optional. The map is made unmodifiable and
        // registered under this class so that generic Thrift helpers can look up the schema by
        // class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.VALUE_LIST, new FieldMetaData("valueList", (byte) 2, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PosSpuAttrV5TO.class, metaDataMap);
    }

    public PosSpuAttrV5TO() {
    }

    /**
     * The list is copied into a new ArrayList, so adding to or removing from one object's list
     * leaves the other's alone. The String elements are shared, which is harmless because strings
     * are immutable.
     */
    public PosSpuAttrV5TO(PosSpuAttrV5TO other) {
        __isset_bitfield = other.__isset_bitfield;
        this.name = other.name;
        if (other.valueList != null) {
            this.valueList = new ArrayList<String>(other.valueList);
        }
    }

    @Override
    public PosSpuAttrV5TO deepCopy() {
        return new PosSpuAttrV5TO(this);
    }

    @Override
    public void clear() {
        this.name = null;
        this.valueList = null;
    }

    public String getName() {
        return this.name;
    }

    public PosSpuAttrV5TO setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public List<String> getValueList() {
        return this.valueList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list change this object
     * and what write sends.
     */
    public PosSpuAttrV5TO setValueList(List<String> valueList) {
        this.valueList = valueList;
        return this;
    }

    public boolean isSetValueList() {
        return this.valueList != null;
    }

    /**
     * A null value unsets the field, because presence is a null check. A non-String value for name
     * throws ClassCastException at the cast.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case NAME:
                setName((String) value);
                break;
            case VALUE_LIST:
                setValueList((List<String>) value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case NAME:
                return getName();
            case VALUE_LIST:
                return getValueList();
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
            case NAME:
                return isSetName();
            case VALUE_LIST:
                return isSetValueList();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Two fields match when both are unset, or when both are set with equal values. A null
     * argument or an object of another type gives false.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof PosSpuAttrV5TO)) {
            return false;
        }
        PosSpuAttrV5TO other = (PosSpuAttrV5TO) that;
        if (isSetName() != other.isSetName() || (isSetName() && !this.name.equals(other.name))) {
            return false;
        }
        if (isSetValueList() != other.isSetValueList() || (isSetValueList() && !this.valueList.equals(other.valueList))) {
            return false;
        }
        return true;
    }

    /**
     * An unset field adds null to the list, so two objects that are equal build the same
     * two-element list and get the same hash.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetName() ? name : null);
        list.add(isSetValueList() ? valueList : null);
        return list.hashCode();
    }

    /**
     * Orders by name first and by valueList only on a tie. Within each field an unset value sorts
     * before a set one, because false compares below true; for example, an object with no name
     * sorts before one named "a", whatever their lists hold.
     */
    @Override
    public int compareTo(PosSpuAttrV5TO other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetName()) {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetValueList()).compareTo(other.isSetValueList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetValueList()) {
            lastComparison = TBaseHelper.compareTo(this.valueList, other.valueList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Reads fields in any order until the STOP marker. An unknown id, or a known id with an
     * unexpected type, is skipped rather than rejected. The object is not cleared first, so a
     * field absent from the input keeps whatever value it already held.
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
                    if (schemeField.type == 11) {
                        name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 15) {
                        // The list is sized from the header count and filled with exactly that
                        // many strings. A repeated field 2 replaces the earlier list.
                        TList list = iprot.readListBegin();
                        valueList = new ArrayList<String>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            String element;
                            element = iprot.readString();
                            valueList.add(element);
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
     * Writes only set fields, so a null name or list is left off the wire and reads back as null
     * into a fresh object. The closing STOP marker is what read loops on.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetName()) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(name);
            oprot.writeFieldEnd();
        }
        if (isSetValueList()) {
            oprot.writeFieldBegin(VALUE_LIST_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 11, valueList.size()));
            for (String element : valueList) {
                oprot.writeString(element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Unset fields print as null and a list prints in List.toString form, for example
     * PosSpuAttrV5TO(name:spice, valueList:[mild, hot]).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PosSpuAttrV5TO(");
        sb.append("name:").append(this.name);
        sb.append(", valueList:").append(this.valueList);
        sb.append(")");
        return sb.toString();
    }
}
