/*
 * Holds a named group of receipt display-control entries and moves it to and from Thrift
 * protocols, with each child serialized through PrintBillControlElement's own read and write. Both
 * fields are references whose presence is their non-null state, so no isset bitfield is kept.
 * equals, hashCode, compareTo and toString skip unset fields and delegate to the elements for the
 * child list. read and write select the standard or tuple encoding from the protocol's scheme
 * class, and nested elements are encoded through the same protocol.
 */
package com.sankuai.erp.cashier.print.bean;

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
 * 小票显示控制分组
 */
public class PrintBillControlGroup implements Serializable, Cloneable, Comparable<PrintBillControlGroup>, TBase<PrintBillControlGroup, PrintBillControlGroup._Fields> {
    /**
     * Struct name written by the standard scheme and printed by toString; it differs from the Java
     * class name.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ReceiptControlGroupTOThrift");

    /**
     * Wire ids 1 and 2 must match the reader's case labels and the tuple scheme's bit order.
     */
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 1);
    private static final TField CHILDREN_FIELD_DESC = new TField("children", TType.LIST, (short) 2);

    /**
     * Keyed by scheme class; read and write pick the codec through this map, so only the standard
     * and tuple schemes registered below are supported.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new PrintBillControlGroupStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PrintBillControlGroupTupleSchemeFactory());
    }

    public String name; // optional
    /**
     * A null list means the field is unset, while an empty list is set and is written with a count
     * of zero.
     */
    public List<PrintBillControlElement> children; // optional

    /**
     * Enumerates the two fields with wire ids and names, backing the generic accessors and lookups
     * by id or name.
     */
    public enum _Fields implements TFieldIdEnum {
        NAME((short) 1, "name"),
        CHILDREN((short) 2, "children");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for ids other than 1 and 2, which lets callers skip unknown fields.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return NAME;
                case 2:
                    return CHILDREN;
                default:
                    return null;
            }
        }

        /**
         * An unknown id raises IllegalArgumentException naming the id.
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

    private static final _Fields optionals[] = {_Fields.NAME, _Fields.CHILDREN};
    /**
     * Read-only metadata with both fields OPTIONAL, describing children as a list of
     * PrintBillControlElement structs; it is registered globally with FieldMetaData under this
     * class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CHILDREN, new FieldMetaData("children", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PrintBillControlElement.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PrintBillControlGroup.class, metaDataMap);
    }

    public PrintBillControlGroup() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public PrintBillControlGroup(PrintBillControlGroup other) {
        // The copy goes down to the elements: each child is rebuilt with the element copy
        // constructor, which also copies its ids list, so editing a copied child leaves the source
        // untouched. The name String is shared, being immutable.
        if (other.isSetName()) {
            this.name = other.name;
        }
        if (other.isSetChildren()) {
            List<PrintBillControlElement> __this__children = new ArrayList<PrintBillControlElement>(other.children.size());
            for (PrintBillControlElement other_element : other.children) {
                __this__children.add(new PrintBillControlElement(other_element));
            }
            this.children = __this__children;
        }
    }

    public PrintBillControlGroup deepCopy() {
        return new PrintBillControlGroup(this);
    }

    /**
     * Nulling both references unsets both fields, since presence here is only non-null.
     */
    @Override
    public void clear() {
        this.name = null;
        this.children = null;
    }

    public String getName() {
        return this.name;
    }

    public PrintBillControlGroup setName(String name) {
        this.name = name;
        return this;
    }

    public void unsetName() {
        this.name = null;
    }

    /** Returns true if field name is set (has been assigned a value) and false otherwise */
    public boolean isSetName() {
        return this.name != null;
    }

    /**
     * Only false has an effect; true leaves the name as it is, since presence follows non-null.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public List<PrintBillControlElement> getChildren() {
        return this.children;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list change this group.
     */
    public PrintBillControlGroup setChildren(List<PrintBillControlElement> children) {
        this.children = children;
        return this;
    }

    public void unsetChildren() {
        this.children = null;
    }

    /** Returns true if field children is set (has been assigned a value) and false otherwise */
    public boolean isSetChildren() {
        return this.children != null;
    }

    public void setChildrenIsSet(boolean value) {
        if (!value) {
            this.children = null;
        }
    }

    /**
     * A null value unsets the field; otherwise the value is cast, so a wrong type throws
     * ClassCastException. The children cast is unchecked, so a list holding other types fails only
     * when an entry is used as an element.
     */
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case NAME:
                if (value == null) {
                    unsetName();
                } else {
                    setName((String) value);
                }
                break;
            case CHILDREN:
                if (value == null) {
                    unsetChildren();
                } else {
                    setChildren((List<PrintBillControlElement>) value);
                }
                break;
        }
    }

    public Object getFieldValue(_Fields field) {
        switch (field) {
            case NAME:
                return getName();
            case CHILDREN:
                return getChildren();
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // A null field is rejected with IllegalArgumentException before the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case NAME:
                return isSetName();
            case CHILDREN:
                return isSetChildren();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) return false;
        if (that instanceof PrintBillControlGroup) return this.equals((PrintBillControlGroup) that);
        return false;
    }

    /**
     * A field set on one side only makes the groups unequal. When both have children, List.equals
     * compares them position by position with the element's equals, so the same entries in another
     * order are not equal.
     */
    public boolean equals(PrintBillControlGroup that) {
        if (that == null) return false;
        boolean this_present_name = true && this.isSetName();
        boolean that_present_name = true && that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name)) return false;
            if (!this.name.equals(that.name)) return false;
        }
        boolean this_present_children = true && this.isSetChildren();
        boolean that_present_children = true && that.isSetChildren();
        if (this_present_children || that_present_children) {
            if (!(this_present_children && that_present_children)) return false;
            if (!this.children.equals(that.children)) return false;
        }
        return true;
    }

    /**
     * Hashes presence flags interleaved with present values, matching equals; e.g. name "G" with
     * no children hashes the list [true, "G", false]. The children list's hash in turn uses each
     * element's hashCode.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        boolean present_name = true && (isSetName());
        list.add(present_name);
        if (present_name) list.add(name);
        boolean present_children = true && (isSetChildren());
        list.add(present_children);
        if (present_children) list.add(children);
        return list.hashCode();
    }

    /**
     * For each field in id order an unset one sorts before a set one, and set values are compared
     * with TBaseHelper, which for the children list relies on the elements' compareTo. other must
     * not be null.
     */
    @Override
    public int compareTo(PrintBillControlGroup other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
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
        lastComparison = Boolean.valueOf(isSetChildren()).compareTo(other.isSetChildren());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetChildren()) {
            lastComparison = TBaseHelper.compareTo(this.children, other.children);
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
     * After the scheme is chosen, both schemes call each child's own read or write on the same
     * protocol, so children use the same encoding as the group.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints only set fields; children appear through the list's toString, which calls each
     * element's toString, e.g. ReceiptControlGroupTOThrift(name:G,
     * children:[ReceiptControlElementTOThrift(name:A)]).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ReceiptControlGroupTOThrift(");
        boolean first = true;
        if (isSetName()) {
            if (!first) sb.append(", ");
            sb.append("name:");
            if (this.name == null) {
                sb.append("null");
            } else {
                sb.append(this.name);
            }
            first = false;
        }
        if (isSetChildren()) {
            if (!first) sb.append(", ");
            sb.append("children:");
            if (this.children == null) {
                sb.append("null");
            } else {
                sb.append(this.children);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Both fields are optional, so there is nothing to check and it returns normally.
     */
    public void validate() throws TException {
    }

    private static class PrintBillControlGroupStandardSchemeFactory implements SchemeFactory {
        public PrintBillControlGroupStandardScheme getScheme() {
            return new PrintBillControlGroupStandardScheme();
        }
    }

    private static class PrintBillControlGroupStandardScheme extends StandardScheme<PrintBillControlGroup> {

        /**
         * Reads tagged fields until STOP; known ids with the expected type are stored, anything
         * else is skipped, so unknown or retyped fields do not break decoding.
         */
        public void read(TProtocol iprot, PrintBillControlGroup struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // NAME
                        if (schemeField.type == TType.STRING) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // CHILDREN
                        if (schemeField.type == TType.LIST) {
                            {
                                // The header's count presizes the list and bounds the loop; each
                                // child is a fresh element filled by its own read, which consumes
                                // that element's fields up to its own STOP.
                                TList _list0 = iprot.readListBegin();
                                struct.children = new ArrayList<PrintBillControlElement>(_list0.size);
                                PrintBillControlElement _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = new PrintBillControlElement();
                                    _elem0.read(iprot);
                                    struct.children.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setChildrenIsSet(true);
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

        /**
         * Writes name then children, omitting any null field, and finishes with the STOP marker
         * the reader loops on.
         */
        public void write(TProtocol oprot, PrintBillControlGroup struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.name != null) {
                if (struct.isSetName()) {
                    oprot.writeFieldBegin(NAME_FIELD_DESC);
                    oprot.writeString(struct.name);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.children != null) {
                if (struct.isSetChildren()) {
                    oprot.writeFieldBegin(CHILDREN_FIELD_DESC);
                    {
                        // The header declares STRUCT elements and the count, then each element
                        // writes itself in turn.
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.children.size()));
                        for (PrintBillControlElement _iter0 : struct.children) {
                            _iter0.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class PrintBillControlGroupTupleSchemeFactory implements SchemeFactory {
        public PrintBillControlGroupTupleScheme getScheme() {
            return new PrintBillControlGroupTupleScheme();
        }
    }

    /**
     * Compact form: a 2-bit presence mask, then the present values in order without field ids, so
     * reader and writer must agree on order and width. The cast requires the protocol to be a
     * TTupleProtocol.
     */
    private static class PrintBillControlGroupTupleScheme extends TupleScheme<PrintBillControlGroup> {

        @Override
        public void write(TProtocol prot, PrintBillControlGroup struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 marks name and bit 1 children; e.g. with only children set, the mask has just
            // bit 1 and is followed by the list header and each element's tuple encoding.
            BitSet optionals = new BitSet();
            if (struct.isSetName()) {
                optionals.set(0);
            }
            if (struct.isSetChildren()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
            if (struct.isSetChildren()) {
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.children.size()));
                    for (PrintBillControlElement _iter0 : struct.children) {
                        _iter0.write(oprot);
                    }
                    oprot.writeListEnd();
                }
            }
        }

        @Override
        public void read(TProtocol prot, PrintBillControlGroup struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the 2-bit mask written above and then exactly the values it marks, in the same
            // order.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
            if (incoming.get(1)) {
                {
                    TList _list0 = iprot.readListBegin();
                    struct.children = new ArrayList<PrintBillControlElement>(_list0.size);
                    PrintBillControlElement _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        // Each child is decoded through its own read, which looks up this tuple
                        // protocol's scheme and so uses the element's tuple scheme.
                        _elem0 = new PrintBillControlElement();
                        _elem0.read(iprot);
                        struct.children.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                struct.setChildrenIsSet(true);
            }
        }
    }

}
