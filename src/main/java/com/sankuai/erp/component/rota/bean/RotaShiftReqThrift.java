/*
 * Holds a request with an optional nested UserIdsTOThrift and two optional boolean flags, and
 * turns it into and back from Apache Thrift wire formats. The nested struct counts as present when
 * it is non-null, while each boolean has its own bit in a BitSet, since a primitive cannot be
 * null. read and write pick a scheme from a static map keyed by the protocol's scheme class. The
 * standard scheme writes tagged fields with ids 1 to 3 and a stop marker, and the tuple scheme
 * writes a 3-bit presence mask and then the values in a fixed order. equals, compareTo, toString
 * and both schemes look at a field only when it is set, and Java serialization goes through the
 * compact protocol.
 */
package com.sankuai.erp.component.rota.bean;

import java.io.IOException;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class RotaShiftReqThrift implements Serializable, Cloneable, TBase<RotaShiftReqThrift, RotaShiftReqThrift._Fields> {
    /**
     * Struct name passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("RotaShiftReqThrift");

    /**
     * Each descriptor pairs the wire name with the Thrift type code (STRUCT for the nested object,
     * BOOL for the flags) and the field id that the read switch matches on.
     */
    private static final TField USER_IDS_JSON_FIELD_DESC = new TField("userIdsJson", (byte)12, (short)1);
    private static final TField IS_PRINT_FIELD_DESC = new TField("isPrint", (byte)2, (short)2);
    private static final TField IS_PRINT_DISH_CATEGORY_FIELD_DESC = new TField("isPrintDishCategory", (byte)2, (short)3);

    /**
     * Filled once in the static block and only read afterwards; read and write look up the
     * protocol's getScheme() class here, so a protocol whose scheme class is neither
     * StandardScheme nor TupleScheme gets null from the lookup.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new RotaShiftReqThrift.RotaShiftReqThriftStandardSchemeFactory());
        schemes.put(TupleScheme.class, new RotaShiftReqThrift.RotaShiftReqThriftTupleSchemeFactory());
    }

    /**
     * Null means unset; there is no separate presence bit for this field.
     */
    public UserIdsTOThrift userIdsJson;
    /**
     * Its value is only meaningful on the wire and in equals when bit __ISPRINT_ISSET_ID is set,
     * because false is also the default for an unset flag.
     */
    public boolean isPrint;
    public boolean isPrintDishCategory;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        USER_IDS_JSON((short)1, "userIdsJson"),
        IS_PRINT((short)2, "isPrint"),
        IS_PRINT_DISH_CATEGORY((short)3, "isPrintDishCategory");

        /**
         * Filled from every enum constant in the static block below, so findByName resolves
         * exactly the three wire names and returns null for any other string.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // The ids here must match the ids in the TField descriptors and the cases in the
            // standard scheme's read switch.
            switch(fieldId) {
                case 1: // USER_IDS_JSON
                    return USER_IDS_JSON;
                case 2: // IS_PRINT
                    return IS_PRINT;
                case 3: // IS_PRINT_DISH_CATEGORY
                    return IS_PRINT_DISH_CATEGORY;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Used where an unknown id is an error rather than a field to skip.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Field id as carried on the wire, which is not the enum ordinal.
         */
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

    // isset id assignments
    private static final int __ISPRINT_ISSET_ID = 0;
    private static final int __ISPRINTDISHCATEGORY_ISSET_ID = 1;
    /**
     * Presence bits for the two primitive fields, indexed by the isset id constants above; bit 0
     * is isPrint and bit 1 is isPrintDishCategory.
     */
    private BitSet __isset_bit_vector = new BitSet(2);
    /**
     * Lists all three fields as optional; no method shown here reads it.
     */
    private _Fields[] optionals = {_Fields.USER_IDS_JSON, _Fields.IS_PRINT, _Fields.IS_PRINT_DISH_CATEGORY};

    /**
     * Per-field metadata, registered globally for this class so Thrift's reflective helpers can
     * find it; each entry is marked optional and carries the same type code as the descriptors.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.USER_IDS_JSON, new FieldMetaData("userIdsJson", (byte)2,
                new StructMetaData((byte)12, UserIdsTOThrift.class)));
        tmpMap.put(_Fields.IS_PRINT, new FieldMetaData("isPrint", (byte)2,
                new FieldValueMetaData((byte)2)));
        tmpMap.put(_Fields.IS_PRINT_DISH_CATEGORY, new FieldMetaData("isPrintDishCategory", (byte)2,
                new FieldValueMetaData((byte)2)));
        // Wrapped so callers cannot change the shared metadata after class loading.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(RotaShiftReqThrift.class, metaDataMap);
    }

    public RotaShiftReqThrift() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public RotaShiftReqThrift(RotaShiftReqThrift other) {
        // Copies the presence bits first so the primitive copies below keep their set or unset
        // state exactly.
        __isset_bit_vector.clear();
        __isset_bit_vector.or(other.__isset_bit_vector);
        // Copies the nested struct through its own copy constructor rather than sharing the
        // reference, and only when it is present.
        if (other.isSetUserIdsJson()) {
            this.userIdsJson = new UserIdsTOThrift(other.userIdsJson);
        }
        this.isPrint = other.isPrint;
        this.isPrintDishCategory = other.isPrintDishCategory;
    }

    public RotaShiftReqThrift deepCopy() {
        return new RotaShiftReqThrift(this);
    }

    @Override
    public void clear() {
        // Resets each field to its unset state: the nested struct goes to null, and for each flag
        // the presence bit is cleared and the value returned to false.
        this.userIdsJson = null;
        setIsPrintIsSet(false);
        this.isPrint = false;
        setIsPrintDishCategoryIsSet(false);
        this.isPrintDishCategory = false;
    }

    public UserIdsTOThrift getUserIdsJson() {
        return this.userIdsJson;
    }

    /**
     * Returns this so setters can be chained; passing null here leaves the field unset.
     */
    public RotaShiftReqThrift setUserIdsJson(UserIdsTOThrift userIdsJson) {
        this.userIdsJson = userIdsJson;
        return this;
    }

    /**
     * Clearing this field is done by dropping the reference, because presence is derived from
     * null-ness.
     */
    public void unsetUserIdsJson() {
        this.userIdsJson = null;
    }

    /** Returns true if field userIdsJson is set (has been assigned a value) and false otherwise */
    public boolean isSetUserIdsJson() {
        return this.userIdsJson != null;
    }

    /**
     * Passing true does nothing, because presence only follows from assigning a non-null struct.
     */
    public void setUserIdsJsonIsSet(boolean value) {
        if (!value) {
            this.userIdsJson = null;
        }
    }

    public boolean isIsPrint() {
        return this.isPrint;
    }

    /**
     * Marks the flag as set even when the value is false, so an explicit false is still written
     * and compared.
     */
    public RotaShiftReqThrift setIsPrint(boolean isPrint) {
        this.isPrint = isPrint;
        setIsPrintIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit and leaves the stored value alone, so a later isIsPrint still
     * returns the old value.
     */
    public void unsetIsPrint() {
        __isset_bit_vector.clear(__ISPRINT_ISSET_ID);
    }

    /** Returns true if field isPrint is set (has been assigned a value) and false otherwise */
    public boolean isSetIsPrint() {
        return __isset_bit_vector.get(__ISPRINT_ISSET_ID);
    }

    public void setIsPrintIsSet(boolean value) {
        __isset_bit_vector.set(__ISPRINT_ISSET_ID, value);
    }

    public boolean isIsPrintDishCategory() {
        return this.isPrintDishCategory;
    }

    public RotaShiftReqThrift setIsPrintDishCategory(boolean isPrintDishCategory) {
        this.isPrintDishCategory = isPrintDishCategory;
        setIsPrintDishCategoryIsSet(true);
        return this;
    }

    public void unsetIsPrintDishCategory() {
        __isset_bit_vector.clear(__ISPRINTDISHCATEGORY_ISSET_ID);
    }

    /** Returns true if field isPrintDishCategory is set (has been assigned a value) and false otherwise */
    public boolean isSetIsPrintDishCategory() {
        return __isset_bit_vector.get(__ISPRINTDISHCATEGORY_ISSET_ID);
    }

    public void setIsPrintDishCategoryIsSet(boolean value) {
        __isset_bit_vector.set(__ISPRINTDISHCATEGORY_ISSET_ID, value);
    }

    /**
     * Generic setter used by reflective callers; a null value unsets the field, and a value of the
     * wrong type fails with a ClassCastException from the cast.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case USER_IDS_JSON:
            if (value == null) {
                unsetUserIdsJson();
            } else {
                setUserIdsJson((UserIdsTOThrift)value);
            }
            break;

        case IS_PRINT:
            if (value == null) {
                unsetIsPrint();
            } else {
                // Unboxes the Boolean, then goes through the typed setter so the presence bit is
                // set too.
                setIsPrint((Boolean)value);
            }
            break;

        case IS_PRINT_DISH_CATEGORY:
            if (value == null) {
                unsetIsPrintDishCategory();
            } else {
                setIsPrintDishCategory((Boolean)value);
            }
            break;

        }
    }

    /**
     * Returns the boolean flags boxed even when they are unset, so an unset flag reads as false;
     * check isSet to tell the two apart.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case USER_IDS_JSON:
            return getUserIdsJson();

        case IS_PRINT:
            return Boolean.valueOf(isIsPrint());

        case IS_PRINT_DISH_CATEGORY:
            return Boolean.valueOf(isIsPrintDishCategory());

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // A null field is rejected here, before the switch, which would otherwise throw a
        // NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case USER_IDS_JSON:
            return isSetUserIdsJson();
        case IS_PRINT:
            return isSetIsPrint();
        case IS_PRINT_DISH_CATEGORY:
            return isSetIsPrintDishCategory();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof RotaShiftReqThrift)
            return this.equals((RotaShiftReqThrift)that);
        return false;
    }

    /**
     * Compares presence first and then value, field by field. Example: isPrint unset with value
     * false against isPrint set to false gives not equal, because only one side is present.
     */
    public boolean equals(RotaShiftReqThrift that) {
        if (that == null)
            return false;

        // The leading true does not change the result; the presence test alone decides.
        boolean this_present_userIdsJson = true && this.isSetUserIdsJson();
        boolean that_present_userIdsJson = true && that.isSetUserIdsJson();
        // If neither side has the field it is skipped; if only one side has it, the structs
        // differ.
        if (this_present_userIdsJson || that_present_userIdsJson) {
            if (!(this_present_userIdsJson && that_present_userIdsJson))
                return false;
            // Delegates to UserIdsTOThrift.equals, which is only reached when both sides are
            // non-null.
            if (!this.userIdsJson.equals(that.userIdsJson))
                return false;
        }

        // Same presence-then-value pattern as above, using the isset bits in place of null checks.
        boolean this_present_isPrint = true && this.isSetIsPrint();
        boolean that_present_isPrint = true && that.isSetIsPrint();
        if (this_present_isPrint || that_present_isPrint) {
            if (!(this_present_isPrint && that_present_isPrint))
                return false;
            if (this.isPrint != that.isPrint)
                return false;
        }

        boolean this_present_isPrintDishCategory = true && this.isSetIsPrintDishCategory();
        boolean that_present_isPrintDishCategory = true && that.isSetIsPrintDishCategory();
        if (this_present_isPrintDishCategory || that_present_isPrintDishCategory) {
            if (!(this_present_isPrintDishCategory && that_present_isPrintDishCategory))
                return false;
            if (this.isPrintDishCategory != that.isPrintDishCategory)
                return false;
        }

        return true;
    }

    /**
     * Returns the same value for every instance, which keeps it consistent with equals for any
     * pair of objects.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by field id; for each field an unset value sorts before a set one, and values are
     * compared only when both are set. Example: this has userIdsJson unset and other has it set,
     * so Boolean false compared with true gives -1 and this sorts first.
     */
    public int compareTo(RotaShiftReqThrift other) {
        // Only differs for subclasses; instances of different classes are ordered by class name.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        RotaShiftReqThrift typedOther = (RotaShiftReqThrift)other;

        // Compares presence flags as Booleans, where false sorts before true.
        lastComparison = Boolean.valueOf(isSetUserIdsJson()).compareTo(typedOther.isSetUserIdsJson());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Presence is already equal at this point, so checking this side alone tells whether both
        // are set.
        if (isSetUserIdsJson()) {
            lastComparison = TBaseHelper.compareTo(this.userIdsJson, typedOther.userIdsJson);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsPrint()).compareTo(typedOther.isSetIsPrint());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsPrint()) {
            // TBaseHelper's boolean comparison, which orders false before true.
            lastComparison = TBaseHelper.compareTo(this.isPrint, typedOther.isPrint);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsPrintDishCategory()).compareTo(typedOther.isSetIsPrintDishCategory());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsPrintDishCategory()) {
            lastComparison = TBaseHelper.compareTo(this.isPrintDishCategory, typedOther.isPrintDishCategory);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for ids outside 1 to 3, so callers must handle unknown ids.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Dispatches on the protocol's scheme class, so the same struct reads from binary or compact
     * protocols through the standard scheme and from the tuple protocol through the tuple scheme.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Lists only the set fields, separated by commas. Example: with only isPrint set to true
        // the result is RotaShiftReqThrift(isPrint:true).
        StringBuilder sb = new StringBuilder("RotaShiftReqThrift(");
        boolean first = true;

        // Presence already implies a non-null reference, so the inner null branch below is not
        // reached through this path.
        if (isSetUserIdsJson()) {
            sb.append("userIdsJson:");
            if (this.userIdsJson == null) {
                sb.append("null");
            } else {
                sb.append(this.userIdsJson);
            }
            first = false;
        }
        // The first flag tracks whether a separator is needed, since any earlier field may have
        // been skipped.
        if (isSetIsPrint()) {
            if (!first) sb.append(", ");
            sb.append("isPrint:");
            sb.append(this.isPrint);
            first = false;
        }
        if (isSetIsPrintDishCategory()) {
            if (!first) sb.append(", ");
            sb.append("isPrintDishCategory:");
            sb.append(this.isPrintDishCategory);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * With all fields optional there is nothing to check; both schemes still call it so that
     * required fields added later are enforced in one place.
     */
    public void validate() throws TException {
        // no required fields
    }

    /**
     * Java serialization writes the Thrift compact encoding instead of default field
     * serialization, and wraps any TException in an IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Java deserialization restores this object without running field initializers, so the
     * presence set is rebuilt before reading.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
            __isset_bit_vector = new BitSet(1);
            // A BitSet grows as bits are set, so the flag bits above its initial size can still be
            // stored.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Returns a new scheme object on each call; the scheme keeps no state of its own.
     */
    private static class RotaShiftReqThriftStandardSchemeFactory implements SchemeFactory {
        public RotaShiftReqThrift.RotaShiftReqThriftStandardScheme getScheme() {
            return new RotaShiftReqThrift.RotaShiftReqThriftStandardScheme();
        }
    }

    /**
     * Field-tagged encoding: each present field carries its id and type, so readers can skip ids
     * they do not know and fields may arrive in any order.
     */
    private static class RotaShiftReqThriftStandardScheme extends StandardScheme<RotaShiftReqThrift> {

        /**
         * Reads fields until the STOP marker; a field whose wire type does not match the expected
         * type is skipped rather than rejected, and that field stays unset.
         */
        public void read(TProtocol iprot, RotaShiftReqThrift struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // STOP marks the end of this struct's fields, which allows zero fields when
                // nothing was set.
                if (schemeField.type == TType.STOP) { 
                    break;
                }
                switch (schemeField.id) {
                    case 1: // USER_IDS_JSON
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh nested object is created for each occurrence, so a repeated
                            // id 1 replaces the earlier value.
                            struct.userIdsJson = new UserIdsTOThrift();
                            struct.userIdsJson.read(iprot);
                            struct.setUserIdsJsonIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // IS_PRINT
                        if (schemeField.type == TType.BOOL) {
                            struct.isPrint = iprot.readBool();
                            struct.setIsPrintIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // IS_PRINT_DISH_CATEGORY
                        if (schemeField.type == TType.BOOL) {
                            struct.isPrintDishCategory = iprot.readBool();
                            struct.setIsPrintDishCategoryIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown field ids are skipped by type so that data from a newer schema still
                    // decodes.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs after all fields are read, so the check sees the fully decoded struct.
            struct.validate();
        }

        /**
         * Writes fields in id order and leaves out unset ones, then a stop marker; validate runs
         * first so nothing is written for an invalid struct.
         */
        public void write(TProtocol oprot, RotaShiftReqThrift struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // The outer null test and the isSet test are the same condition, because presence of
            // this field is its null-ness.
            if (struct.userIdsJson != null) {
                if (struct.isSetUserIdsJson()) {
                    oprot.writeFieldBegin(USER_IDS_JSON_FIELD_DESC);
                    struct.userIdsJson.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            // Unset flags are left off the wire entirely, which the read side sees as still unset.
            if (struct.isSetIsPrint()) {
                oprot.writeFieldBegin(IS_PRINT_FIELD_DESC);
                oprot.writeBool(struct.isPrint);
                oprot.writeFieldEnd();
            }
            if (struct.isSetIsPrintDishCategory()) {
                oprot.writeFieldBegin(IS_PRINT_DISH_CATEGORY_FIELD_DESC);
                oprot.writeBool(struct.isPrintDishCategory);
                oprot.writeFieldEnd();
            }
            // Ends the field list so the reader's loop stops.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class RotaShiftReqThriftTupleSchemeFactory implements SchemeFactory {
        public RotaShiftReqThrift.RotaShiftReqThriftTupleScheme getScheme() {
            return new RotaShiftReqThrift.RotaShiftReqThriftTupleScheme();
        }
    }

    /**
     * Compact positional encoding with no field ids or types, so reader and writer must agree
     * exactly on field order and count.
     */
    private static class RotaShiftReqThriftTupleScheme extends TupleScheme<RotaShiftReqThrift> {

        @Override
        public void write(TProtocol prot, RotaShiftReqThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for the i-th field in id order: bit 0 for userIdsJson, bit 1 for
            // isPrint, bit 2 for isPrintDishCategory.
            BitSet optionals = new BitSet();
            if (struct.isSetUserIdsJson()) {
                optionals.set(0);
            }
            if (struct.isSetIsPrint()) {
                optionals.set(1);
            }
            if (struct.isSetIsPrintDishCategory()) {
                optionals.set(2);
            }
            // Writes exactly 3 bits of presence. Example: with userIdsJson and isPrintDishCategory
            // set but isPrint unset, bits 0 and 2 are written, followed by the nested struct and
            // then a single boolean.
            oprot.writeBitSet(optionals, 3);
            // Values follow in the same order as the mask bits, and the reader depends on that
            // order.
            if (struct.isSetUserIdsJson()) {
                struct.userIdsJson.write(oprot);
            }
            if (struct.isSetIsPrint()) {
                oprot.writeBool(struct.isPrint);
            }
            if (struct.isSetIsPrintDishCategory()) {
                oprot.writeBool(struct.isPrintDishCategory);
            }
        }

        /**
         * Mirrors write: reads the 3-bit mask, then only the values it marks, in the same order;
         * fields left unmarked keep their current state.
         */
        @Override
        public void read(TProtocol prot, RotaShiftReqThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The width must equal the 3 used by write, or the mask and the values after it are
            // misread.
            BitSet incoming = iprot.readBitSet(3);
            // The tuple protocol carries no type tags, so each value is read directly with no type
            // check or skip.
            if (incoming.get(0)) {
                struct.userIdsJson = new UserIdsTOThrift();
                struct.userIdsJson.read(iprot);
                struct.setUserIdsJsonIsSet(true);
            }
            if (incoming.get(1)) {
                struct.isPrint = iprot.readBool();
                struct.setIsPrintIsSet(true);
            }
            if (incoming.get(2)) {
                struct.isPrintDishCategory = iprot.readBool();
                struct.setIsPrintDishCategoryIsSet(true);
            }
        }
    }

}
