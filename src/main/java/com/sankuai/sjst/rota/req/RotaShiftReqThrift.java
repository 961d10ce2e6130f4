/*
 * Holds a request made of an optional user-id struct and two optional print flags, and converts it
 * to and from Thrift wire formats. Presence of the struct field is simply its non-null value,
 * while each boolean's presence is a bit in a shared BitSet that setters turn on and unset methods
 * turn off. Equality, ordering, toString and both serializers go through these presence checks, so
 * a field that is not set is ignored or omitted whatever its raw value. read and write look up a
 * scheme by the protocol's scheme class, choosing either the tagged field-by-field standard format
 * or the compact tuple format led by a three-bit presence mask, and Java serialization is routed
 * through the compact protocol.
 */
package com.sankuai.sjst.rota.req;

import com.sankuai.erp.component.rota.bean.UserIdsTOThrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class RotaShiftReqThrift implements Serializable, Cloneable, TBase<RotaShiftReqThrift, RotaShiftReqThrift._Fields> {
    /**
     * Struct name emitted by the standard scheme's writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("RotaShiftReqThrift");
    /**
     * Each descriptor pairs a wire name with a Thrift type code and field id: type 12 is a struct
     * and type 2 is a bool, and ids 1 to 3 must match the cases in the standard scheme's read
     * switch and in _Fields.findByThriftId.
     */
    private static final TField USER_IDS_JSON_FIELD_DESC = new TField("userIdsJson", (byte) 12, (short) 1);
    private static final TField IS_PRINT_FIELD_DESC = new TField("isPrint", (byte) 2, (short) 2);
    private static final TField IS_PRINT_DISH_CATEGORY_FIELD_DESC = new TField("isPrintDishCategory", (byte) 2, (short) 3);
    /**
     * Keyed by scheme class and filled in the static initializer with two entries, standard and
     * tuple; read and write index it with the protocol's getScheme() result.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public UserIdsTOThrift userIdsJson;
    public boolean isPrint;
    public boolean isPrintDishCategory;
    /**
     * Bit 0 tracks isPrint and bit 1 tracks isPrintDishCategory; the primitives need these bits
     * because they cannot be null to mark absence, whereas userIdsJson has no bit.
     */
    private static final int __ISPRINT_ISSET_ID = 0;
    private static final int __ISPRINTDISHCATEGORY_ISSET_ID = 1;
    private BitSet __isset_bit_vector = new BitSet(2);
    private _Fields[] optionals;
    /**
     * Built once in the static block and wrapped as unmodifiable.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            return that instanceof RotaShiftReqThrift ? this.equals((RotaShiftReqThrift)that) : false;
        }
    }

    /**
     * For each field the objects differ if only one side has it set, and values are compared only
     * when both sides have it set. Example: two objects whose isPrint is unset but whose raw
     * isPrint values are true and false still compare equal.
     */
    public boolean equals(RotaShiftReqThrift that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_userIdsJson = this.isSetUserIdsJson();
            boolean that_present_userIdsJson = that.isSetUserIdsJson();
            if (this_present_userIdsJson || that_present_userIdsJson) {
                if (!this_present_userIdsJson || !that_present_userIdsJson) {
                    return false;
                }

                if (!this.userIdsJson.equals(that.userIdsJson)) {
                    return false;
                }
            }

            boolean this_present_isPrint = this.isSetIsPrint();
            boolean that_present_isPrint = that.isSetIsPrint();
            if (this_present_isPrint || that_present_isPrint) {
                if (!this_present_isPrint || !that_present_isPrint) {
                    return false;
                }

                if (this.isPrint != that.isPrint) {
                    return false;
                }
            }

            boolean this_present_isPrintDishCategory = this.isSetIsPrintDishCategory();
            boolean that_present_isPrintDishCategory = that.isSetIsPrintDishCategory();
            if (this_present_isPrintDishCategory || that_present_isPrintDishCategory) {
                if (!this_present_isPrintDishCategory || !that_present_isPrintDishCategory) {
                    return false;
                }

                if (this.isPrintDishCategory != that.isPrintDishCategory) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Starts with every field unset: userIdsJson is null and both presence bits are clear.
     */
    public RotaShiftReqThrift() {
        this.optionals = new _Fields[]{RotaShiftReqThrift._Fields.USER_IDS_JSON, RotaShiftReqThrift._Fields.IS_PRINT, RotaShiftReqThrift._Fields.IS_PRINT_DISH_CATEGORY};
    }

    /**
     * Presence bits are copied by clearing and then OR-ing in the other's set, so this ends with
     * exactly the other's bits. userIdsJson is duplicated through the UserIdsTOThrift copy
     * constructor only when present; otherwise it stays null.
     */
    public RotaShiftReqThrift(RotaShiftReqThrift other) {
        this.optionals = new _Fields[]{RotaShiftReqThrift._Fields.USER_IDS_JSON, RotaShiftReqThrift._Fields.IS_PRINT, RotaShiftReqThrift._Fields.IS_PRINT_DISH_CATEGORY};
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        if (other.isSetUserIdsJson()) {
            this.userIdsJson = new UserIdsTOThrift(other.userIdsJson);
        }

        this.isPrint = other.isPrint;
        this.isPrintDishCategory = other.isPrintDishCategory;
    }

    public RotaShiftReqThrift deepCopy() {
        return new RotaShiftReqThrift(this);
    }

    /**
     * Returns the object to the no-arg constructor's state: drops the struct, clears both bits and
     * zeroes the raw booleans.
     */
    public void clear() {
        this.userIdsJson = null;
        this.setIsPrintIsSet(false);
        this.isPrint = false;
        this.setIsPrintDishCategoryIsSet(false);
        this.isPrintDishCategory = false;
    }

    public UserIdsTOThrift getUserIdsJson() {
        return this.userIdsJson;
    }

    /**
     * Passing null here leaves the field unset, since its presence is its nullness.
     */
    public RotaShiftReqThrift setUserIdsJson(UserIdsTOThrift userIdsJson) {
        this.userIdsJson = userIdsJson;
        return this;
    }

    public void unsetUserIdsJson() {
        this.userIdsJson = null;
    }

    public boolean isSetUserIdsJson() {
        return this.userIdsJson != null;
    }

    /**
     * Only false has an effect; true leaves the field as it is, because there is no separate flag
     * and a non-null value already counts as set.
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
     * Stores the value and marks it present; assigning the public field directly does not set the
     * bit, so both serializers would skip it.
     */
    public RotaShiftReqThrift setIsPrint(boolean isPrint) {
        this.isPrint = isPrint;
        this.setIsPrintIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the stored boolean keeps its old value but is then ignored by
     * equals, compareTo, toString and the serializers.
     */
    public void unsetIsPrint() {
        this.__isset_bit_vector.clear(__ISPRINT_ISSET_ID);
    }

    public boolean isSetIsPrint() {
        return this.__isset_bit_vector.get(__ISPRINT_ISSET_ID);
    }

    public void setIsPrintIsSet(boolean value) {
        this.__isset_bit_vector.set(__ISPRINT_ISSET_ID, value);
    }

    public boolean isIsPrintDishCategory() {
        return this.isPrintDishCategory;
    }

    /**
     * Like setIsPrint, the value and its presence bit change together.
     */
    public RotaShiftReqThrift setIsPrintDishCategory(boolean isPrintDishCategory) {
        this.isPrintDishCategory = isPrintDishCategory;
        this.setIsPrintDishCategoryIsSet(true);
        return this;
    }

    public void unsetIsPrintDishCategory() {
        this.__isset_bit_vector.clear(__ISPRINTDISHCATEGORY_ISSET_ID);
    }

    public boolean isSetIsPrintDishCategory() {
        return this.__isset_bit_vector.get(__ISPRINTDISHCATEGORY_ISSET_ID);
    }

    public void setIsPrintDishCategoryIsSet(boolean value) {
        this.__isset_bit_vector.set(__ISPRINTDISHCATEGORY_ISSET_ID, value);
    }

    /**
     * A null value unsets the field; any other value is cast, so a value of the wrong type throws
     * ClassCastException, and boolean fields are unboxed from Boolean.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
            case USER_IDS_JSON:
                if (value == null) {
                    this.unsetUserIdsJson();
                } else {
                    this.setUserIdsJson((UserIdsTOThrift)value);
                }
                break;
            case IS_PRINT:
                if (value == null) {
                    this.unsetIsPrint();
                } else {
                    this.setIsPrint((Boolean)value);
                }
                break;
            case IS_PRINT_DISH_CATEGORY:
                if (value == null) {
                    this.unsetIsPrintDishCategory();
                } else {
                    this.setIsPrintDishCategory((Boolean)value);
                }
        }

    }

    /**
     * Returns values without checking presence, so an unset flag yields its raw boolean boxed, for
     * example false after clear, and an unset struct yields null. A null field throws
     * NullPointerException from the switch.
     */
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case USER_IDS_JSON:
                return this.getUserIdsJson();
            case IS_PRINT:
                return this.isIsPrint();
            case IS_PRINT_DISH_CATEGORY:
                return this.isIsPrintDishCategory();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike getFieldValue, a null field is rejected with IllegalArgumentException before the
     * switch.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case USER_IDS_JSON:
                    return this.isSetUserIdsJson();
                case IS_PRINT:
                    return this.isSetIsPrint();
                case IS_PRINT_DISH_CATEGORY:
                    return this.isSetIsPrintDishCategory();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Returns 0 for every instance, which agrees with equals because equal objects always get the
     * same hash.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Orders field by field in id order: presence first, where unset sorts before set because
     * Boolean false is less than true, then value when both are set. Example: this with isPrint
     * unset against other with isPrint set returns a negative number before isPrintDishCategory is
     * looked at.
     */
    public int compareTo(RotaShiftReqThrift other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(this.isSetUserIdsJson()).compareTo(Boolean.valueOf(other.isSetUserIdsJson()));
            if (lastComparison != 0) {
                return lastComparison;
            }

            if (this.isSetUserIdsJson()) {
                lastComparison = TBaseHelper.compareTo(this.userIdsJson, other.userIdsJson);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            lastComparison = Boolean.valueOf(this.isSetIsPrint()).compareTo(Boolean.valueOf(other.isSetIsPrint()));
            if (lastComparison != 0) {
                return lastComparison;
            }

            if (this.isSetIsPrint()) {
                lastComparison = TBaseHelper.compareTo(this.isPrint, other.isPrint);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            lastComparison = Boolean.valueOf(this.isSetIsPrintDishCategory()).compareTo(Boolean.valueOf(other.isSetIsPrintDishCategory()));
            if (lastComparison != 0) {
                return lastComparison;
            }

            if (this.isSetIsPrintDishCategory()) {
                lastComparison = TBaseHelper.compareTo(this.isPrintDishCategory, other.isPrintDishCategory);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }
    }

    /**
     * Returns null for any id other than 1, 2 or 3.
     */
    public _Fields fieldForId(int fieldId) {
        return RotaShiftReqThrift._Fields.findByThriftId(fieldId);
    }

    /**
     * Looks up the factory for the protocol's scheme class and gets a fresh scheme object on each
     * call, which then fills this object in place.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only set fields, with first deciding whether a ", " separator is needed. Example: with
     * only isPrint set to true the result is RotaShiftReqThrift(isPrint:true).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("RotaShiftReqThrift(");
        boolean first = true;
        if (this.isSetUserIdsJson()) {
            sb.append("userIdsJson:");
            if (this.userIdsJson == null) {
                sb.append("null");
            } else {
                sb.append(this.userIdsJson);
            }

            first = false;
        }

        if (this.isSetIsPrint()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("isPrint:");
            sb.append(this.isPrint);
            first = false;
        }

        if (this.isSetIsPrintDishCategory()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("isPrintDishCategory:");
            sb.append(this.isPrintDishCategory);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no checks, so both schemes accept any combination of present and absent fields.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization stores the compact-protocol Thrift encoding instead of default field
     * serialization, and a TException surfaces as an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Java deserialization does not run this class's constructor or field initializers, so
            // the presence set must be created here before read sets bits in it.
            this.__isset_bit_vector = new BitSet(1);
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        schemes.put(StandardScheme.class, new RotaShiftReqThrift.RotaShiftReqThriftStandardSchemeFactory());
        schemes.put(TupleScheme.class, new RotaShiftReqThrift.RotaShiftReqThriftTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement code 2 marks each field optional in Thrift's metadata, and the value types
        // mirror the field descriptors above.
        tmpMap.put(RotaShiftReqThrift._Fields.USER_IDS_JSON, new FieldMetaData("userIdsJson", (byte)2, new StructMetaData((byte)12, UserIdsTOThrift.class)));
        tmpMap.put(RotaShiftReqThrift._Fields.IS_PRINT, new FieldMetaData("isPrint", (byte)2, new FieldValueMetaData((byte)2)));
        tmpMap.put(RotaShiftReqThrift._Fields.IS_PRINT_DISH_CATEGORY, new FieldMetaData("isPrintDishCategory", (byte)2, new FieldValueMetaData((byte)2)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this map in Thrift's global metadata registry under this class.
        FieldMetaData.addStructMetaDataMap(RotaShiftReqThrift.class, metaDataMap);
    }

    private static class RotaShiftReqThriftTupleSchemeFactory implements SchemeFactory {
        private RotaShiftReqThriftTupleSchemeFactory() {
        }

        public RotaShiftReqThriftTupleScheme getScheme() {
            return new RotaShiftReqThriftTupleScheme();
        }
    }

    private static class RotaShiftReqThriftTupleScheme extends TupleScheme<RotaShiftReqThrift> {
        private RotaShiftReqThriftTupleScheme() {
        }

        /**
         * Writes a three-bit mask first, bit i standing for field id i+1, then only the present
         * values in that same order. Example: with only isPrint set, the mask has just bit 1 and
         * is followed by a single bool.
         */
        public void write(TProtocol prot, RotaShiftReqThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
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

            // The width of 3 must match readBitSet(3) in read, or the mask will be misread.
            oprot.writeBitSet(optionals, 3);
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
         * Carries no field ids or types on the wire, so it depends on the writer having used the
         * same field order and mask layout; reading in another order would assign values to the
         * wrong fields.
         */
        public void read(TProtocol prot, RotaShiftReqThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                // A new struct is created before reading, so nothing from an earlier userIdsJson
                // carries over.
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

    private static class RotaShiftReqThriftStandardSchemeFactory implements SchemeFactory {
        private RotaShiftReqThriftStandardSchemeFactory() {
        }

        public RotaShiftReqThriftStandardScheme getScheme() {
            return new RotaShiftReqThriftStandardScheme();
        }
    }

    private static class RotaShiftReqThriftStandardScheme extends StandardScheme<RotaShiftReqThrift> {
        private RotaShiftReqThriftStandardScheme() {
        }

        /**
         * Reads field headers until the stop marker and dispatches on id; a field whose type does
         * not match, or whose id is unknown, is skipped, so data with extra fields still reads.
         */
        public void read(TProtocol iprot, RotaShiftReqThrift struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker, which ends the struct, and validate runs only
                // after all fields are read.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        if (schemeField.type == 12) {
                            struct.userIdsJson = new UserIdsTOThrift();
                            struct.userIdsJson.read(iprot);
                            struct.setUserIdsJsonIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 2) {
                            struct.isPrint = iprot.readBool();
                            struct.setIsPrintIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 2) {
                            struct.isPrintDishCategory = iprot.readBool();
                            struct.setIsPrintDishCategoryIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Called after every field, including skipped ones, to keep the protocol
                // positioned for the next header.
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes each present field with its header, then a stop marker that the read loop relies
         * on to end.
         */
        public void write(TProtocol oprot, RotaShiftReqThrift struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(RotaShiftReqThrift.STRUCT_DESC);
            if (struct.userIdsJson != null && struct.isSetUserIdsJson()) {
                oprot.writeFieldBegin(RotaShiftReqThrift.USER_IDS_JSON_FIELD_DESC);
                struct.userIdsJson.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.isSetIsPrint()) {
                oprot.writeFieldBegin(RotaShiftReqThrift.IS_PRINT_FIELD_DESC);
                oprot.writeBool(struct.isPrint);
                oprot.writeFieldEnd();
            }

            if (struct.isSetIsPrintDishCategory()) {
                oprot.writeFieldBegin(RotaShiftReqThrift.IS_PRINT_DISH_CATEGORY_FIELD_DESC);
                oprot.writeBool(struct.isPrintDishCategory);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Maps Thrift field ids and wire names to constants, which fieldForId, the metadata map and
     * the generic accessors use.
     */
    public static enum _Fields implements TFieldIdEnum {
        USER_IDS_JSON((short)1, "userIdsJson"),
        IS_PRINT((short)2, "isPrint"),
        IS_PRINT_DISH_CATEGORY((short)3, "isPrintDishCategory");

        private static final Map<String, RotaShiftReqThrift._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        public static RotaShiftReqThrift._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return USER_IDS_JSON;
                case 2:
                    return IS_PRINT;
                case 3:
                    return IS_PRINT_DISH_CATEGORY;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws instead of returning null.
         */
        public static RotaShiftReqThrift._Fields findByThriftIdOrThrow(int fieldId) {
            RotaShiftReqThrift._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Returns null when no field has this wire name.
         */
        public static RotaShiftReqThrift._Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Fills byName from every constant; it runs after the constants are constructed, so
            // each getFieldName is already available.
            for (RotaShiftReqThrift._Fields field : EnumSet.allOf(RotaShiftReqThrift._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
