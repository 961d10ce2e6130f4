/*
 * Holds one receipt display-control entry (a name, a list of node id strings and two flags) and
 * moves it to and from Thrift protocols. Presence of name and ids is their non-null state, while
 * the two booleans use bits in __isset_bitfield so that an explicit false differs from never set.
 * Setters, unset methods and the generic setFieldValue/getFieldValue all feed these presence
 * checks. equals, hashCode, compareTo, toString and both serialization schemes consult them, so an
 * unset field is ignored even if its Java field still holds a value. read and write choose the
 * standard or tuple encoding from the protocol's scheme class.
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
 * 小票显示控制项：控制的节点id及是否显示
 */
public class PrintBillControlElement implements Serializable, Cloneable, Comparable<PrintBillControlElement>, TBase<PrintBillControlElement, PrintBillControlElement._Fields> {
    /**
     * Struct name passed to writeStructBegin by the standard scheme and printed by toString; it
     * differs from the Java class name.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ReceiptControlElementTOThrift");

    /**
     * Field ids 1 to 4 here must match the case labels in the standard reader and the bit order in
     * the tuple scheme; changing an id breaks exchange with peers using other ids.
     */
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 1);
    private static final TField IDS_FIELD_DESC = new TField("ids", TType.LIST, (short) 2);
    private static final TField DISABLED_FIELD_DESC = new TField("disabled", TType.BOOL, (short) 3);
    private static final TField IS_SHOW_FIELD_DESC = new TField("isShow", TType.BOOL, (short) 4);

    /**
     * Maps a protocol's scheme class to the factory that builds its codec; read and write look up
     * this map with getScheme(), so only the standard and tuple schemes registered below are
     * supported.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new PrintBillControlElementStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PrintBillControlElementTupleSchemeFactory());
    }

    /**
     * Presence of name and ids is their non-null state; disabled and isShow also need their bits
     * in __isset_bitfield, since a primitive boolean cannot show whether it was ever set.
     */
    public String name; // optional
    public List<String> ids; // optional
    public boolean disabled; // optional
    public boolean isShow; // optional

    /**
     * Enumerates the four fields with their wire ids and names, used by the generic accessors and
     * by lookups from an id or a name.
     */
    public enum _Fields implements TFieldIdEnum {
        NAME((short) 1, "name"),
        IDS((short) 2, "ids"),
        DISABLED((short) 3, "disabled"),
        IS_SHOW((short) 4, "isShow");

        /**
         * Filled once when the enum initializes, keyed by the wire field name such as "isShow",
         * not by the Java constant name.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id outside 1 to 4, which lets callers skip unknown fields instead
         * of failing.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return NAME;
                case 2:
                    return IDS;
                case 3:
                    return DISABLED;
                case 4:
                    return IS_SHOW;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id such as 7 raises IllegalArgumentException with the id in
         * the message.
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

    /**
     * Bit positions within __isset_bitfield: bit 0 records disabled, bit 1 records isShow.
     * Example: setDisabled(false) then setShow(true) leaves the byte at 3.
     */
    private static final int __DISABLED_ISSET_ID = 0;
    private static final int __IS_SHOW_ISSET_ID = 1;
    private byte __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.NAME, _Fields.IDS, _Fields.DISABLED, _Fields.IS_SHOW};
    /**
     * Read-only per-field metadata, all marked OPTIONAL, registered globally with FieldMetaData
     * under this class so reflective Thrift code can look it up.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.IDS, new FieldMetaData("ids", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        tmpMap.put(_Fields.DISABLED, new FieldMetaData("disabled", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.IS_SHOW, new FieldMetaData("isShow", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PrintBillControlElement.class, metaDataMap);
    }

    public PrintBillControlElement() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public PrintBillControlElement(PrintBillControlElement other) {
        // Copying the bitfield first carries over which booleans are set; the boolean values are
        // then copied as they are, which matches because unset values are ignored everywhere. The
        // ids list gets its own ArrayList so adding or removing ids on the copy leaves the
        // source's list alone, while the String elements are shared, being immutable.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetName()) {
            this.name = other.name;
        }
        if (other.isSetIds()) {
            this.ids = new ArrayList<String>(other.ids);
        }
        this.disabled = other.disabled;
        this.isShow = other.isShow;
    }

    public PrintBillControlElement deepCopy() {
        return new PrintBillControlElement(this);
    }

    /**
     * Returns the object to the state of a new instance: both references null, both bits cleared
     * and both booleans reset to false.
     */
    @Override
    public void clear() {
        this.name = null;
        this.ids = null;
        setDisabledIsSet(false);
        this.disabled = false;
        setShowIsSet(false);
        this.isShow = false;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Setting null here has the same effect as unsetName, since presence of name is only its
     * non-null state.
     */
    public PrintBillControlElement setName(String name) {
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
     * Only false has an effect, nulling the name; true does nothing, because name becomes set only
     * by assigning a non-null value.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public List<String> getIds() {
        return this.ids;
    }

    /**
     * Stores the caller's list as-is, so later changes to that list show up in this object.
     */
    public PrintBillControlElement setIds(List<String> ids) {
        this.ids = ids;
        return this;
    }

    public void unsetIds() {
        this.ids = null;
    }

    /** Returns true if field ids is set (has been assigned a value) and false otherwise */
    public boolean isSetIds() {
        return this.ids != null;
    }

    public void setIdsIsSet(boolean value) {
        if (!value) {
            this.ids = null;
        }
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    /**
     * Records the bit as well as the value, so setDisabled(false) makes isSetDisabled() true and
     * that false is then written, compared and printed.
     */
    public PrintBillControlElement setDisabled(boolean disabled) {
        this.disabled = disabled;
        setDisabledIsSet(true);
        return this;
    }

    /**
     * Clears only the bit; the stored boolean keeps its old value but is ignored by equals,
     * hashCode, compareTo, toString and serialization.
     */
    public void unsetDisabled() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISABLED_ISSET_ID);
    }

    /** Returns true if field disabled is set (has been assigned a value) and false otherwise */
    public boolean isSetDisabled() {
        return EncodingUtils.testBit(__isset_bitfield, __DISABLED_ISSET_ID);
    }

    public void setDisabledIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISABLED_ISSET_ID, value);
    }

    public boolean isShow() {
        return this.isShow;
    }

    /**
     * Same pattern as setDisabled, using bit 1 for isShow.
     */
    public PrintBillControlElement setShow(boolean isShow) {
        this.isShow = isShow;
        setShowIsSet(true);
        return this;
    }

    public void unsetShow() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_SHOW_ISSET_ID);
    }

    /** Returns true if field isShow is set (has been assigned a value) and false otherwise */
    public boolean isSetShow() {
        return EncodingUtils.testBit(__isset_bitfield, __IS_SHOW_ISSET_ID);
    }

    public void setShowIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_SHOW_ISSET_ID, value);
    }

    /**
     * A null value unsets the field; otherwise the value is cast to the field's type, so a wrong
     * type throws ClassCastException and a Boolean is unboxed for the flags.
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
            case IDS:
                if (value == null) {
                    unsetIds();
                } else {
                    setIds((List<String>) value);
                }
                break;
            case DISABLED:
                if (value == null) {
                    unsetDisabled();
                } else {
                    setDisabled((Boolean) value);
                }
                break;
            case IS_SHOW:
                if (value == null) {
                    unsetShow();
                } else {
                    setShow((Boolean) value);
                }
                break;
        }
    }

    /**
     * Booleans are returned boxed regardless of their set bit, so an unset flag still returns
     * whatever value is stored.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case NAME:
                return getName();
            case IDS:
                return getIds();
            case DISABLED:
                return isDisabled();
            case IS_SHOW:
                return isShow();
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException
        // before the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case NAME:
                return isSetName();
            case IDS:
                return isSetIds();
            case DISABLED:
                return isSetDisabled();
            case IS_SHOW:
                return isSetShow();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) return false;
        if (that instanceof PrintBillControlElement) return this.equals((PrintBillControlElement) that);
        return false;
    }

    /**
     * Compares field by field: if either side has a field set, both must have it and the values
     * must match, and a field unset on both sides is skipped. Example: an element whose disabled
     * was set to true and then unset equals a new element, since the stored true is never looked
     * at.
     */
    public boolean equals(PrintBillControlElement that) {
        if (that == null) return false;
        boolean this_present_name = true && this.isSetName();
        boolean that_present_name = true && that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name)) return false;
            if (!this.name.equals(that.name)) return false;
        }
        boolean this_present_ids = true && this.isSetIds();
        boolean that_present_ids = true && that.isSetIds();
        if (this_present_ids || that_present_ids) {
            if (!(this_present_ids && that_present_ids)) return false;
            if (!this.ids.equals(that.ids)) return false;
        }
        boolean this_present_disabled = true && this.isSetDisabled();
        boolean that_present_disabled = true && that.isSetDisabled();
        if (this_present_disabled || that_present_disabled) {
            if (!(this_present_disabled && that_present_disabled)) return false;
            if (this.disabled != that.disabled) return false;
        }
        boolean this_present_isShow = true && this.isSetShow();
        boolean that_present_isShow = true && that.isSetShow();
        if (this_present_isShow || that_present_isShow) {
            if (!(this_present_isShow && that_present_isShow)) return false;
            if (this.isShow != that.isShow) return false;
        }
        return true;
    }

    /**
     * Builds a list of each field's presence flag followed by its value only when present, then
     * hashes the list, mirroring equals so equal objects hash alike. Example: only name "A" set
     * gives [true, "A", false, false, false].
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        boolean present_name = true && (isSetName());
        list.add(present_name);
        if (present_name) list.add(name);
        boolean present_ids = true && (isSetIds());
        list.add(present_ids);
        if (present_ids) list.add(ids);
        boolean present_disabled = true && (isSetDisabled());
        list.add(present_disabled);
        if (present_disabled) list.add(disabled);
        boolean present_isShow = true && (isSetShow());
        list.add(present_isShow);
        if (present_isShow) list.add(isShow);
        return list.hashCode();
    }

    /**
     * Orders field by field in id order: for each field an unset one sorts before a set one
     * (Boolean false before true), and only when both are set are the values compared; the first
     * nonzero result wins. other must not be null, as its getClass() is called first.
     */
    @Override
    public int compareTo(PrintBillControlElement other) {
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
        lastComparison = Boolean.valueOf(isSetIds()).compareTo(other.isSetIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIds()) {
            lastComparison = TBaseHelper.compareTo(this.ids, other.ids);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDisabled()).compareTo(other.isSetDisabled());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDisabled()) {
            lastComparison = TBaseHelper.compareTo(this.disabled, other.disabled);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetShow()).compareTo(other.isSetShow());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShow()) {
            lastComparison = TBaseHelper.compareTo(this.isShow, other.isShow);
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
     * The scheme is picked by the protocol's scheme class, so a tuple protocol gets the compact
     * bitset form and a standard protocol the field-tagged form.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only set fields, comma-separated, inside the struct name, e.g.
     * ReceiptControlElementTOThrift(name:A, isShow:true); the first flag keeps a separator off the
     * first printed field.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ReceiptControlElementTOThrift(");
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
        if (isSetIds()) {
            if (!first) sb.append(", ");
            sb.append("ids:");
            if (this.ids == null) {
                sb.append("null");
            } else {
                sb.append(this.ids);
            }
            first = false;
        }
        if (isSetDisabled()) {
            if (!first) sb.append(", ");
            sb.append("disabled:");
            sb.append(this.disabled);
            first = false;
        }
        if (isSetShow()) {
            if (!first) sb.append(", ");
            sb.append("isShow:");
            sb.append(this.isShow);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * All four fields are optional, so there is nothing to check and it returns normally.
     */
    public void validate() throws TException {
    }

    /**
     * Each getScheme call builds a new codec instance; the codec holds no fields of its own.
     */
    private static class PrintBillControlElementStandardSchemeFactory implements SchemeFactory {
        public PrintBillControlElementStandardScheme getScheme() {
            return new PrintBillControlElementStandardScheme();
        }
    }

    private static class PrintBillControlElementStandardScheme extends StandardScheme<PrintBillControlElement> {

        /**
         * Reads tagged fields until the STOP marker. A known id with the expected wire type is
         * stored and marked set; a known id with a different type, or any unknown id, is skipped
         * with TProtocolUtil.skip, so data carrying extra or retyped fields still decodes.
         */
        public void read(TProtocol iprot, PrintBillControlElement struct) throws TException {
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
                    case 2: // IDS
                        if (schemeField.type == TType.LIST) {
                            {
                                // The list header's count presizes the ArrayList and bounds the
                                // loop; each element is read as a string.
                                TList _list0 = iprot.readListBegin();
                                struct.ids = new ArrayList<String>(_list0.size);
                                String _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = iprot.readString();
                                    struct.ids.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setIdsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // DISABLED
                        if (schemeField.type == TType.BOOL) {
                            struct.disabled = iprot.readBool();
                            struct.setDisabledIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // IS_SHOW
                        if (schemeField.type == TType.BOOL) {
                            struct.isShow = iprot.readBool();
                            struct.setShowIsSet(true);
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
         * Writes fields in id order, omitting every unset one including booleans whose bit is
         * clear, then ends with the field STOP that the reader's loop waits for.
         */
        public void write(TProtocol oprot, PrintBillControlElement struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.name != null) {
                if (struct.isSetName()) {
                    oprot.writeFieldBegin(NAME_FIELD_DESC);
                    oprot.writeString(struct.name);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.ids != null) {
                if (struct.isSetIds()) {
                    oprot.writeFieldBegin(IDS_FIELD_DESC);
                    {
                        // The header carries the element type STRING and the count, which the
                        // reader uses to know how many strings follow.
                        oprot.writeListBegin(new TList(TType.STRING, struct.ids.size()));
                        for (String _iter0 : struct.ids) {
                            oprot.writeString(_iter0);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetDisabled()) {
                oprot.writeFieldBegin(DISABLED_FIELD_DESC);
                oprot.writeBool(struct.disabled);
                oprot.writeFieldEnd();
            }
            if (struct.isSetShow()) {
                oprot.writeFieldBegin(IS_SHOW_FIELD_DESC);
                oprot.writeBool(struct.isShow);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class PrintBillControlElementTupleSchemeFactory implements SchemeFactory {
        public PrintBillControlElementTupleScheme getScheme() {
            return new PrintBillControlElementTupleScheme();
        }
    }

    /**
     * Compact form with no field ids or types: a 4-bit presence mask followed by the present
     * values in fixed order, so both sides must agree on field order and count. The cast requires
     * the protocol to be a TTupleProtocol.
     */
    private static class PrintBillControlElementTupleScheme extends TupleScheme<PrintBillControlElement> {

        @Override
        public void write(TProtocol prot, PrintBillControlElement struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks field i+1 as present. Example: name and isShow set gives bits 0 and 3,
            // so the mask is followed by one string and one boolean.
            BitSet optionals = new BitSet();
            if (struct.isSetName()) {
                optionals.set(0);
            }
            if (struct.isSetIds()) {
                optionals.set(1);
            }
            if (struct.isSetDisabled()) {
                optionals.set(2);
            }
            if (struct.isSetShow()) {
                optionals.set(3);
            }
            // The width 4 must equal the width read back in the tuple read below.
            oprot.writeBitSet(optionals, 4);
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
            if (struct.isSetIds()) {
                {
                    oprot.writeListBegin(new TList(TType.STRING, struct.ids.size()));
                    for (String _iter0 : struct.ids) {
                        oprot.writeString(_iter0);
                    }
                    oprot.writeListEnd();
                }
            }
            if (struct.isSetDisabled()) {
                oprot.writeBool(struct.disabled);
            }
            if (struct.isSetShow()) {
                oprot.writeBool(struct.isShow);
            }
        }

        @Override
        public void read(TProtocol prot, PrintBillControlElement struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same 4-bit mask and then only the values it marks, in the order write
            // emitted them; a mismatch in order or width misreads every later value.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
            if (incoming.get(1)) {
                {
                    TList _list0 = iprot.readListBegin();
                    struct.ids = new ArrayList<String>(_list0.size);
                    String _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        _elem0 = iprot.readString();
                        struct.ids.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                struct.setIdsIsSet(true);
            }
            if (incoming.get(2)) {
                struct.disabled = iprot.readBool();
                struct.setDisabledIsSet(true);
            }
            if (incoming.get(3)) {
                struct.isShow = iprot.readBool();
                struct.setShowIsSet(true);
            }
        }
    }

}
