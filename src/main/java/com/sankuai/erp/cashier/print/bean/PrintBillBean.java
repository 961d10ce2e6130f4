/*
 * Thrift struct for a receipt template with four optional fields: an integer id, a name, a root
 * PrintBillNode and a list of PrintBillControlGroup entries. The primitive id records presence in
 * one bit of __isset_bitfield, while each reference field counts as set exactly when it is
 * non-null. read and write pick a scheme by the protocol's scheme class. The standard scheme
 * writes field-tagged data; the tuple scheme writes a four-bit presence mask followed by bare
 * values. Both recurse into PrintBillNode and PrintBillControlGroup, and validate checks the
 * nested template before every standard or tuple-independent write and after a standard read.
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
 * 默认小票模板：模板节点树及显示控制分组
 */
public class PrintBillBean implements Serializable, Cloneable, Comparable<PrintBillBean>, TBase<PrintBillBean, PrintBillBean._Fields> {
    /**
     * The struct name used on the wire is not the Java class name; writeStructBegin emits it, and
     * toString uses the same text as its prefix.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ReceiptTemplateTOThrift");

    /**
     * Each descriptor pairs a field name with its wire type and numeric id. Ids 1 to 4 must agree
     * with _Fields and with the case labels in the standard read switch, or the reader will skip
     * the field as unknown.
     */
    private static final TField ID_FIELD_DESC = new TField("id", TType.I32, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
    private static final TField TEMPLATE_FIELD_DESC = new TField("template", TType.STRUCT, (short) 3);
    private static final TField SHOW_CONTROL_FIELD_DESC = new TField("showControl", TType.LIST, (short) 4);

    /**
     * read and write look up a factory here by the protocol's scheme class, so only the two
     * classes registered below are served; a protocol reporting any other scheme class finds no
     * factory.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new PrintBillBeanStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PrintBillBeanTupleSchemeFactory());
    }

    /**
     * Being primitive, id cannot use null for absence; its presence lives in bit __ID_ISSET_ID,
     * which setId, setIdIsSet or a read must set.
     */
    public int id; // optional
    /**
     * For this and the next two fields, null means unset, so isSet is a null check and assigning
     * null directly to the public field unsets it.
     */
    public String name; // optional
    public PrintBillNode template; // optional
    public List<PrintBillControlGroup> showControl; // optional

    /**
     * Maps each field's numeric Thrift id and its name to a constant, for lookups by id, by name
     * and by reflection-style accessors.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        NAME((short) 2, "name"),
        TEMPLATE((short) 3, "template"),
        SHOW_CONTROL((short) 4, "showControl");

        /**
         * Filled once from every constant's field name; findByName returns null for any name not
         * listed, such as "ids".
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Unknown ids, for example 5, return null instead of throwing, and fieldForId passes that
         * null through.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return NAME;
                case 3:
                    return TEMPLATE;
                case 4:
                    return SHOW_CONTROL;
                default:
                    return null;
            }
        }

        /**
         * Wraps the lookup so an unknown id fails loudly; for 7 the message reads "Field 7 doesn't
         * exist!".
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
     * Bit index inside __isset_bitfield that holds the presence flag for id.
     */
    private static final int __ID_ISSET_ID = 0;
    /**
     * A byte has room for eight flags, but only bit 0 is used because id is the only primitive
     * field.
     */
    private byte __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.ID, _Fields.NAME, _Fields.TEMPLATE, _Fields.SHOW_CONTROL};
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Every field is declared OPTIONAL, so nothing is mandatory when validating or
        // serialising.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TEMPLATE, new FieldMetaData("template", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new StructMetaData(TType.STRUCT, PrintBillNode.class)));
        tmpMap.put(_Fields.SHOW_CONTROL, new FieldMetaData("showControl", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PrintBillControlGroup.class))));
        // The map is wrapped read-only and then registered globally under this class, so metadata
        // lookups by class find it.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PrintBillBean.class, metaDataMap);
    }

    /**
     * Leaves every field unset: the bitfield is 0 and all references are null.
     */
    public PrintBillBean() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public PrintBillBean(PrintBillBean other) {
        // Copying the bitfield carries the id presence flag. id itself is copied unconditionally,
        // which is harmless when the bit is clear.
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        if (other.isSetName()) {
            // The String is shared rather than copied, which is enough for an immutable value.
            this.name = other.name;
        }
        if (other.isSetTemplate()) {
            // The template is rebuilt through PrintBillNode's copy constructor, so edits to the
            // copy never reach the source tree.
            this.template = new PrintBillNode(other.template);
        }
        if (other.isSetShowControl()) {
            // A new list is sized to the source, and each group is copied individually, so both
            // the list and its elements are independent of the original.
            List<PrintBillControlGroup> __this__showControl = new ArrayList<PrintBillControlGroup>(other.showControl.size());
            for (PrintBillControlGroup other_element : other.showControl) {
                __this__showControl.add(new PrintBillControlGroup(other_element));
            }
            this.showControl = __this__showControl;
        }
    }

    public PrintBillBean deepCopy() {
        return new PrintBillBean(this);
    }

    /**
     * Clears the id flag and resets id to 0, then nulls the references, so every isSet method
     * returns false afterwards.
     */
    @Override
    public void clear() {
        setIdIsSet(false);
        this.id = 0;
        this.name = null;
        this.template = null;
        this.showControl = null;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Stores the value and raises the presence bit, and returns this so setters can be chained.
     */
    public PrintBillBean setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Only the bit is cleared and the stored value stays. After setId(5) then unsetId(), getId()
     * still returns 5 while isSetId() is false.
     */
    public void unsetId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /** Returns true if field id is set (has been assigned a value) and false otherwise */
    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Passing null here is the same as unsetName, because presence follows the reference.
     */
    public PrintBillBean setName(String name) {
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
     * true is a no-op, since a reference field can only become set by receiving a non-null value.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public PrintBillNode getTemplate() {
        return this.template;
    }

    /**
     * Keeps the caller's node itself, not a copy, so later changes made through that reference
     * show up in this struct.
     */
    public PrintBillBean setTemplate(PrintBillNode template) {
        this.template = template;
        return this;
    }

    public void unsetTemplate() {
        this.template = null;
    }

    /** Returns true if field template is set (has been assigned a value) and false otherwise */
    public boolean isSetTemplate() {
        return this.template != null;
    }

    /**
     * As with name, only false has an effect: it drops the template.
     */
    public void setTemplateIsSet(boolean value) {
        if (!value) {
            this.template = null;
        }
    }

    public List<PrintBillControlGroup> getShowControl() {
        return this.showControl;
    }

    /**
     * Keeps the caller's list instance; changes made to it afterwards are visible here and in
     * anything serialised later.
     */
    public PrintBillBean setShowControl(List<PrintBillControlGroup> showControl) {
        this.showControl = showControl;
        return this;
    }

    public void unsetShowControl() {
        this.showControl = null;
    }

    /** Returns true if field showControl is set (has been assigned a value) and false otherwise */
    public boolean isSetShowControl() {
        return this.showControl != null;
    }

    /**
     * Only false changes state, by nulling the list.
     */
    public void setShowControlIsSet(boolean value) {
        if (!value) {
            this.showControl = null;
        }
    }

    /**
     * Generic setter keyed by field: null unsets the field, and any other value is cast to the
     * field's type. An ID value that is not an Integer fails with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ID:
                if (value == null) {
                    unsetId();
                } else {
                    setId((Integer) value);
                }
                break;
            case NAME:
                if (value == null) {
                    unsetName();
                } else {
                    setName((String) value);
                }
                break;
            case TEMPLATE:
                if (value == null) {
                    unsetTemplate();
                } else {
                    setTemplate((PrintBillNode) value);
                }
                break;
            case SHOW_CONTROL:
                if (value == null) {
                    unsetShowControl();
                } else {
                    setShowControl((List<PrintBillControlGroup>) value);
                }
                break;
        }
    }

    /**
     * For ID the int is boxed and returned even when unset, so callers that care should check
     * isSet first. The trailing throw only satisfies the compiler, since every constant returns
     * inside the switch.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ID:
                return getId();
            case NAME:
                return getName();
            case TEMPLATE:
                return getTemplate();
            case SHOW_CONTROL:
                return getShowControl();
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ID:
                return isSetId();
            case NAME:
                return isSetName();
            case TEMPLATE:
                return isSetTemplate();
            case SHOW_CONTROL:
                return isSetShowControl();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) return false;
        if (that instanceof PrintBillBean) return this.equals((PrintBillBean) that);
        return false;
    }

    /**
     * For each field, both sides must agree on presence, and values are compared only when both
     * are set. Two beans whose ids are unset but hold different stale values therefore compare
     * equal.
     */
    public boolean equals(PrintBillBean that) {
        if (that == null) return false;
        boolean this_present_id = true && this.isSetId();
        boolean that_present_id = true && that.isSetId();
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id)) return false;
            if (this.id != that.id) return false;
        }
        boolean this_present_name = true && this.isSetName();
        boolean that_present_name = true && that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name)) return false;
            if (!this.name.equals(that.name)) return false;
        }
        boolean this_present_template = true && this.isSetTemplate();
        boolean that_present_template = true && that.isSetTemplate();
        if (this_present_template || that_present_template) {
            if (!(this_present_template && that_present_template)) return false;
            if (!this.template.equals(that.template)) return false;
        }
        boolean this_present_showControl = true && this.isSetShowControl();
        boolean that_present_showControl = true && that.isSetShowControl();
        if (this_present_showControl || that_present_showControl) {
            if (!(this_present_showControl && that_present_showControl)) return false;
            // List equality compares the groups pairwise in order, using
            // PrintBillControlGroup.equals.
            if (!this.showControl.equals(that.showControl)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        boolean present_id = true && (isSetId());
        list.add(present_id);
        if (present_id) list.add(id);
        boolean present_name = true && (isSetName());
        list.add(present_name);
        if (present_name) list.add(name);
        boolean present_template = true && (isSetTemplate());
        list.add(present_template);
        if (present_template) list.add(template);
        boolean present_showControl = true && (isSetShowControl());
        list.add(present_showControl);
        if (present_showControl) list.add(showControl);
        return list.hashCode();
    }

    @Override
    public int compareTo(PrintBillBean other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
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
        lastComparison = Boolean.valueOf(isSetTemplate()).compareTo(other.isSetTemplate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTemplate()) {
            lastComparison = TBaseHelper.compareTo(this.template, other.template);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetShowControl()).compareTo(other.isSetShowControl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShowControl()) {
            lastComparison = TBaseHelper.compareTo(this.showControl, other.showControl);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Delegates to _Fields.findByThriftId, so unknown ids give null.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Dispatches to the standard or tuple reader according to the protocol's scheme class.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Mirror of read: the protocol's scheme class selects which encoding is written.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ReceiptTemplateTOThrift(");
        boolean first = true;
        if (isSetId()) {
            if (!first) sb.append(", ");
            sb.append("id:");
            sb.append(this.id);
            first = false;
        }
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
        if (isSetTemplate()) {
            if (!first) sb.append(", ");
            sb.append("template:");
            if (this.template == null) {
                sb.append("null");
            } else {
                sb.append(this.template);
            }
            first = false;
        }
        if (isSetShowControl()) {
            if (!first) sb.append(", ");
            sb.append("showControl:");
            if (this.showControl == null) {
                sb.append("null");
            } else {
                sb.append(this.showControl);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so the only check is recursing into a present template; the other
     * fields are not inspected.
     */
    public void validate() throws TException {
        if (template != null) {
            template.validate();
        }
    }

    /**
     * Hands out a fresh scheme object on every getScheme call, so read and write never share
     * scheme instances.
     */
    private static class PrintBillBeanStandardSchemeFactory implements SchemeFactory {
        public PrintBillBeanStandardScheme getScheme() {
            return new PrintBillBeanStandardScheme();
        }
    }

    private static class PrintBillBeanStandardScheme extends StandardScheme<PrintBillBean> {

        /**
         * Reads field headers until STOP and dispatches on the numeric id. An unknown id, or a
         * known id with an unexpected wire type, is skipped, so data written with extra fields
         * still parses. Fields absent from the input keep whatever value the struct already held,
         * because nothing is cleared first.
         */
        public void read(TProtocol iprot, PrintBillBean struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // ID
                        if (schemeField.type == TType.I32) {
                            struct.id = iprot.readI32();
                            struct.setIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // NAME
                        if (schemeField.type == TType.STRING) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // TEMPLATE
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh node is created and filled recursively from the same
                            // protocol before it is marked as set.
                            struct.template = new PrintBillNode();
                            struct.template.read(iprot);
                            struct.setTemplateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // SHOW_CONTROL
                        if (schemeField.type == TType.LIST) {
                            {
                                // The list is presized from the count in the wire header, and each
                                // element is a new group read in sequence.
                                TList _list0 = iprot.readListBegin();
                                struct.showControl = new ArrayList<PrintBillControlGroup>(_list0.size);
                                PrintBillControlGroup _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = new PrintBillControlGroup();
                                    _elem0.read(iprot);
                                    struct.showControl.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setShowControlIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Runs after every field, including skipped ones, to keep the protocol's framing
                // balanced.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            struct.validate();
        }

        /**
         * Validation runs before anything is emitted, so a failing template aborts the write with
         * no partial struct output.
         */
        public void write(TProtocol oprot, PrintBillBean struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Fields are written in id order and unset ones are omitted entirely. The reader
            // treats a missing field as unset, or leaves its existing value in place.
            if (struct.isSetId()) {
                oprot.writeFieldBegin(ID_FIELD_DESC);
                oprot.writeI32(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.name != null) {
                if (struct.isSetName()) {
                    oprot.writeFieldBegin(NAME_FIELD_DESC);
                    oprot.writeString(struct.name);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.template != null) {
                if (struct.isSetTemplate()) {
                    oprot.writeFieldBegin(TEMPLATE_FIELD_DESC);
                    struct.template.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.showControl != null) {
                if (struct.isSetShowControl()) {
                    oprot.writeFieldBegin(SHOW_CONTROL_FIELD_DESC);
                    {
                        // The list header records the element type STRUCT and the element count
                        // before the elements, and the reader relies on that count to know how
                        // many groups to read.
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.showControl.size()));
                        for (PrintBillControlGroup _iter0 : struct.showControl) {
                            _iter0.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // This STOP marker is what ends the reader's loop on the other side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class PrintBillBeanTupleSchemeFactory implements SchemeFactory {
        /**
         * Like the standard factory, this returns a new scheme instance per call.
         */
        public PrintBillBeanTupleScheme getScheme() {
            return new PrintBillBeanTupleScheme();
        }
    }

    /**
     * Compact encoding with no field ids or types: a four-bit mask says which fields follow, and
     * the values come in fixed bit order. Writer and reader must agree exactly on bit positions
     * and order, since unknown data cannot be skipped.
     */
    private static class PrintBillBeanTupleScheme extends TupleScheme<PrintBillBean> {

        @Override
        public void write(TProtocol prot, PrintBillBean struct) throws TException {
            // The cast assumes the caller always passes a TTupleProtocol, which is the only
            // protocol mapped to this scheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetId()) {
                optionals.set(0);
            }
            if (struct.isSetName()) {
                optionals.set(1);
            }
            if (struct.isSetTemplate()) {
                optionals.set(2);
            }
            if (struct.isSetShowControl()) {
                optionals.set(3);
            }
            // Bits 0 to 3 stand for id, name, template and showControl. If only id and showControl
            // are set, bits 0 and 3 go out, followed by one I32 and then the list.
            oprot.writeBitSet(optionals, 4);
            // Values follow in the same order as the mask bits, and the reader consumes them in
            // that order.
            if (struct.isSetId()) {
                oprot.writeI32(struct.id);
            }
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
            if (struct.isSetTemplate()) {
                struct.template.write(oprot);
            }
            if (struct.isSetShowControl()) {
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.showControl.size()));
                    for (PrintBillControlGroup _iter0 : struct.showControl) {
                        _iter0.write(oprot);
                    }
                    oprot.writeListEnd();
                }
            }
        }

        @Override
        public void read(TProtocol prot, PrintBillBean struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The width must match the writer's 4, or the mask and every value after it are
            // misaligned.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.id = iprot.readI32();
                struct.setIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
            // The template is read recursively with the same tuple protocol, so PrintBillNode must
            // also support the tuple encoding.
            if (incoming.get(2)) {
                struct.template = new PrintBillNode();
                struct.template.read(iprot);
                struct.setTemplateIsSet(true);
            }
            if (incoming.get(3)) {
                {
                    // Only the count from the header is used; each element is read as a
                    // PrintBillControlGroup without checking the element type recorded in the
                    // header.
                    TList _list0 = iprot.readListBegin();
                    struct.showControl = new ArrayList<PrintBillControlGroup>(_list0.size);
                    PrintBillControlGroup _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        _elem0 = new PrintBillControlGroup();
                        _elem0.read(iprot);
                        struct.showControl.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                struct.setShowControlIsSet(true);
            }
        }
    }

}
