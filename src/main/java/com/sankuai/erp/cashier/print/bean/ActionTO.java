/*
 * Thrift struct for a print action with three optional fields: action as i64 (id 1), cate as i32
 * (id 2) and name as string (id 3). Set-state for the two primitives lives in bits of
 * __isset_bitfield, while name counts as set whenever it is non-null. read and write pick the
 * standard scheme, which writes tagged fields and skips unknown ones, or the tuple scheme, which
 * writes a three-bit presence mask followed by values, according to the protocol's scheme. equals,
 * hashCode, compareTo and toString consider only fields that are set, so an unset field's stored
 * value never affects them.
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
 * 默认打印配置中的打印动作，按打印机类别区分
 */
public class ActionTO implements Serializable, Cloneable, Comparable<ActionTO>, TBase<ActionTO, ActionTO._Fields> {
    /**
     * The struct name goes into writeStructBegin and differs from the Java class name; toString
     * prints the same text as its prefix.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ActionTOThrift");

    /**
     * Field ids and wire types must match the peer's definition; on read, a field arriving with a
     * different type is skipped rather than failing.
     */
    private static final TField ACTION_FIELD_DESC = new TField("action", TType.I64, (short) 1);
    private static final TField CATE_FIELD_DESC = new TField("cate", TType.I32, (short) 2);
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 3);

    /**
     * Keyed by scheme class; read and write look up the protocol's getScheme() here, so a protocol
     * reporting any other scheme class gets null and the call throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new ActionTOStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ActionTOTupleSchemeFactory());
    }

    /**
     * Assigning action or cate directly does not set their bit, so the value is then neither
     * written nor compared; the setters keep value and bit together.
     */
    public long action; // optional
    public int cate; // optional
    public String name; // optional

    /**
     * Maps each field to its Thrift id and name for the TBase accessors such as setFieldValue and
     * isSet.
     */
    public enum _Fields implements TFieldIdEnum {
        ACTION((short) 1, "action"),
        CATE((short) 2, "cate"),
        NAME((short) 3, "name");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for an unknown id, which fieldForId passes on unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ACTION;
                case 2:
                    return CATE;
                case 3:
                    return NAME;
                default:
                    return null;
            }
        }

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
     * Bit positions inside __isset_bitfield; name needs no bit because null already means unset.
     */
    private static final int __ACTION_ISSET_ID = 0;
    private static final int __CATE_ISSET_ID = 1;
    private byte __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.ACTION, _Fields.CATE, _Fields.NAME};
    /**
     * Read-only map registered with FieldMetaData so Thrift's metadata lookups can find this
     * struct's field types by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ACTION, new FieldMetaData("action", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.CATE, new FieldMetaData("cate", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(ActionTO.class, metaDataMap);
    }

    public ActionTO() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public ActionTO(ActionTO other) {
        // Copying the whole byte carries both primitive set-flags over; name is shared by
        // reference, which is enough for an immutable String.
        __isset_bitfield = other.__isset_bitfield;
        this.action = other.action;
        this.cate = other.cate;
        if (other.isSetName()) {
            this.name = other.name;
        }
    }

    public ActionTO deepCopy() {
        return new ActionTO(this);
    }

    /**
     * Returns every field to its unset default: both bits cleared, numbers zeroed and name null.
     */
    @Override
    public void clear() {
        setActionIsSet(false);
        this.action = 0;
        setCateIsSet(false);
        this.cate = 0;
        this.name = null;
    }

    public long getAction() {
        return this.action;
    }

    /**
     * Sets the value and its bit and returns this, so calls chain: new
     * ActionTO().setAction(5).setCate(2) leaves only name unset.
     */
    public ActionTO setAction(long action) {
        this.action = action;
        setActionIsSet(true);
        return this;
    }

    /**
     * Clears only the bit; action keeps its old value and getAction still returns it, but writes,
     * equals and compareTo treat the field as absent.
     */
    public void unsetAction() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTION_ISSET_ID);
    }

    /** Returns true if field action is set (has been assigned a value) and false otherwise */
    public boolean isSetAction() {
        return EncodingUtils.testBit(__isset_bitfield, __ACTION_ISSET_ID);
    }

    /**
     * Changes the flag alone and leaves action untouched; both scheme readers call it right after
     * assigning the field.
     */
    public void setActionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTION_ISSET_ID, value);
    }

    public int getCate() {
        return this.cate;
    }

    /**
     * Like setAction, stores the value and marks cate set in one step.
     */
    public ActionTO setCate(int cate) {
        this.cate = cate;
        setCateIsSet(true);
        return this;
    }

    /**
     * As with unsetAction, cate keeps its value while its bit is cleared.
     */
    public void unsetCate() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CATE_ISSET_ID);
    }

    /** Returns true if field cate is set (has been assigned a value) and false otherwise */
    public boolean isSetCate() {
        return EncodingUtils.testBit(__isset_bitfield, __CATE_ISSET_ID);
    }

    public void setCateIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CATE_ISSET_ID, value);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Passing null leaves the field unset, since isSetName only tests for null.
     */
    public ActionTO setName(String name) {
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
     * true does nothing because presence follows from name being non-null; only false clears the
     * value.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    /**
     * A null value unsets the field; otherwise the value is cast, so ACTION needs a Long and CATE
     * an Integer, and any other boxed type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ACTION:
                if (value == null) {
                    unsetAction();
                } else {
                    setAction((Long) value);
                }
                break;
            case CATE:
                if (value == null) {
                    unsetCate();
                } else {
                    setCate((Integer) value);
                }
                break;
            case NAME:
                if (value == null) {
                    unsetName();
                } else {
                    setName((String) value);
                }
                break;
        }
    }

    /**
     * Returns whatever is stored, boxed, even for a field that is not set.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ACTION:
                return getAction();
            case CATE:
                return getCate();
            case NAME:
                return getName();
        }
        // Not reached for the three current constants; a null field already throws
        // NullPointerException at the switch.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ACTION:
                return isSetAction();
            case CATE:
                return isSetCate();
            case NAME:
                return isSetName();
        }
        throw new IllegalStateException();
    }

    /**
     * Anything that is not an ActionTO, null included, is unequal; otherwise the typed overload
     * decides.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) return false;
        if (that instanceof ActionTO) return this.equals((ActionTO) that);
        return false;
    }

    /**
     * Each field is compared only when set on either side: set on one side and unset on the other
     * is unequal, unset on both is equal whatever is stored. Example: action unset holding 5
     * equals action unset holding 0.
     */
    public boolean equals(ActionTO that) {
        if (that == null) return false;
        boolean this_present_action = true && this.isSetAction();
        boolean that_present_action = true && that.isSetAction();
        if (this_present_action || that_present_action) {
            if (!(this_present_action && that_present_action)) return false;
            if (this.action != that.action) return false;
        }
        boolean this_present_cate = true && this.isSetCate();
        boolean that_present_cate = true && that.isSetCate();
        if (this_present_cate || that_present_cate) {
            if (!(this_present_cate && that_present_cate)) return false;
            if (this.cate != that.cate) return false;
        }
        boolean this_present_name = true && this.isSetName();
        boolean that_present_name = true && that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name)) return false;
            if (!this.name.equals(that.name)) return false;
        }
        return true;
    }

    /**
     * Adds a presence flag per field and the value only when set, so unset values never reach the
     * hash, matching equals.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        boolean present_action = true && (isSetAction());
        list.add(present_action);
        if (present_action) list.add(action);
        boolean present_cate = true && (isSetCate());
        list.add(present_cate);
        if (present_cate) list.add(cate);
        boolean present_name = true && (isSetName());
        list.add(present_name);
        if (present_name) list.add(name);
        return list.hashCode();
    }

    /**
     * Fields are compared in id order; for each, unset sorts before set because Boolean false is
     * below true, then set values are compared. Example: action 1 set against action unset returns
     * a positive number before cate or name are examined.
     */
    @Override
    public int compareTo(ActionTO other) {
        // Different runtime classes are ordered by class name; a null other throws
        // NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetAction()).compareTo(other.isSetAction());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAction()) {
            lastComparison = TBaseHelper.compareTo(this.action, other.action);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCate()).compareTo(other.isSetCate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCate()) {
            lastComparison = TBaseHelper.compareTo(this.cate, other.cate);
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
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Dispatches to the standard or tuple scheme registered for the protocol's scheme class.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only set fields, comma-separated, e.g. ActionTOThrift(action:5, name:print) when cate
     * is unset.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActionTOThrift(");
        boolean first = true;
        if (isSetAction()) {
            if (!first) sb.append(", ");
            sb.append("action:");
            sb.append(this.action);
            first = false;
        }
        if (isSetCate()) {
            if (!first) sb.append(", ");
            sb.append("cate:");
            sb.append(this.cate);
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
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so there is nothing to check; both standard scheme methods still call
     * it on every read and write.
     */
    public void validate() throws TException {
    }

    /**
     * Each getScheme call builds a new scheme object, which holds no state.
     */
    private static class ActionTOStandardSchemeFactory implements SchemeFactory {
        public ActionTOStandardScheme getScheme() {
            return new ActionTOStandardScheme();
        }
    }

    private static class ActionTOStandardScheme extends StandardScheme<ActionTO> {

        public void read(TProtocol iprot, ActionTO struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // Reads field headers until a STOP marker; each known id is accepted only with its
            // expected type, and unknown ids or mismatched types are skipped, so extra fields from
            // a peer are ignored.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // ACTION
                        if (schemeField.type == TType.I64) {
                            struct.action = iprot.readI64();
                            struct.setActionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // CATE
                        if (schemeField.type == TType.I32) {
                            struct.cate = iprot.readI32();
                            struct.setCateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // NAME
                        if (schemeField.type == TType.STRING) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Closes each field before the next header is read, including skipped ones.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            struct.validate();
        }

        /**
         * Only set fields are emitted, in id order, and a STOP marker ends the struct.
         */
        public void write(TProtocol oprot, ActionTO struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetAction()) {
                oprot.writeFieldBegin(ACTION_FIELD_DESC);
                oprot.writeI64(struct.action);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCate()) {
                oprot.writeFieldBegin(CATE_FIELD_DESC);
                oprot.writeI32(struct.cate);
                oprot.writeFieldEnd();
            }
            if (struct.name != null) {
                if (struct.isSetName()) {
                    oprot.writeFieldBegin(NAME_FIELD_DESC);
                    oprot.writeString(struct.name);
                    oprot.writeFieldEnd();
                }
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class ActionTOTupleSchemeFactory implements SchemeFactory {
        public ActionTOTupleScheme getScheme() {
            return new ActionTOTupleScheme();
        }
    }

    private static class ActionTOTupleScheme extends TupleScheme<ActionTO> {

        /**
         * The tuple form has no field headers: a three-bit mask records which fields follow, then
         * the set values appear in id order, so both sides must share this exact layout.
         */
        @Override
        public void write(TProtocol prot, ActionTO struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetAction()) {
                optionals.set(0);
            }
            if (struct.isSetCate()) {
                optionals.set(1);
            }
            if (struct.isSetName()) {
                optionals.set(2);
            }
            // Example: action and name set gives bits 0 and 2, then an i64 and a string, with
            // nothing written for cate.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetAction()) {
                oprot.writeI64(struct.action);
            }
            if (struct.isSetCate()) {
                oprot.writeI32(struct.cate);
            }
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
        }

        /**
         * Mirrors write: the mask decides which values to read, in the same order; a field whose
         * bit is clear keeps its earlier value and set-state.
         */
        @Override
        public void read(TProtocol prot, ActionTO struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.action = iprot.readI64();
                struct.setActionIsSet(true);
            }
            if (incoming.get(1)) {
                struct.cate = iprot.readI32();
                struct.setCateIsSet(true);
            }
            if (incoming.get(2)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
        }
    }

}
