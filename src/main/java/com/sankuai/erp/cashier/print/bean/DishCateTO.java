/*
 * Holds one dish category: an optional integer id, an optional name and an optional list of DishTO
 * entries, which it converts to and from Thrift protocols. read and write look up a scheme factory
 * by the protocol's scheme class and pass the object to one of two schemes. The standard scheme
 * tags each field with its id and type and ends with a stop marker. The tuple scheme writes a
 * three-bit presence mask followed by the present values in fixed order. Presence of id is kept in
 * a bit of __isset_bitfield because an int cannot be null, while name and dishes count as present
 * whenever they are non-null. equals, hashCode, compareTo and toString look only at present
 * fields, and each dish element is encoded by delegating to DishTO.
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
 * 默认打印配置中的菜品分类及其下的菜品
 */
public class DishCateTO implements Serializable, Cloneable, Comparable<DishCateTO>, TBase<DishCateTO, DishCateTO._Fields> {
    /**
     * Struct name passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("DishCateTOThrift");

    /**
     * Field ids 1 to 3 in these descriptors are what the standard scheme writes, so they must stay
     * equal to the case labels in DishCateTOStandardScheme.read and to the ids in _Fields for
     * peers to decode each other.
     */
    private static final TField ID_FIELD_DESC = new TField("id", TType.I32, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
    private static final TField DISHES_FIELD_DESC = new TField("dishes", TType.LIST, (short) 3);

    /**
     * Maps the scheme class a protocol reports to the factory that encodes this struct with it;
     * read and write look up here, so only the standard and tuple schemes registered below are
     * handled.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new DishCateTOStandardSchemeFactory());
        schemes.put(TupleScheme.class, new DishCateTOTupleSchemeFactory());
    }

    /**
     * id is a primitive, so 0 can be a real value or mean unset; isSetId, not the value, tells
     * which.
     */
    public int id; // optional
    /**
     * name and dishes have no separate flag: null means absent, so assigning null through a setter
     * is the same as unsetting.
     */
    public String name; // optional
    public List<DishTO> dishes; // optional

    /**
     * Binds each Thrift field id to its field name; used by setFieldValue, getFieldValue, isSet
     * and metaDataMap.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        NAME((short) 2, "name"),
        DISHES((short) 3, "dishes");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Filled once when the enum class is initialized, from each constant's field name, so
            // findByName answers with a single map lookup.
            for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id other than 1, 2 or 3, so callers such as fieldForId must handle
         * null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return NAME;
                case 3:
                    return DISHES;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id, e.g. 4, throws IllegalArgumentException with the text
         * "Field 4 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Exact match on "id", "name" or "dishes"; any other string gives null.
         */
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
     * Bit index in __isset_bitfield that records whether id has been assigned; only id needs one,
     * since the other fields use null.
     */
    private static final int __ID_ISSET_ID = 0;
    /**
     * Starts at 0, so a new instance reports id unset even though id holds 0.
     */
    private byte __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.ID, _Fields.NAME, _Fields.DISHES};
    /**
     * Per-field requirement and type description, all three OPTIONAL; dishes is described as a
     * list of DishTO structs.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DISHES, new FieldMetaData("dishes", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, DishTO.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in Thrift's class-keyed metadata registry so library code can look up
        // this struct's field descriptions.
        FieldMetaData.addStructMetaDataMap(DishCateTO.class, metaDataMap);
    }

    /**
     * Leaves every field absent: the bitfield is 0 and name and dishes are null.
     */
    public DishCateTO() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public DishCateTO(DishCateTO other) {
        // Copies the presence bit together with id, so an unset id stays unset in the copy.
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        if (other.isSetName()) {
            // The String is shared by reference rather than duplicated.
            this.name = other.name;
        }
        if (other.isSetDishes()) {
            // Builds a new list and copies each element through the DishTO copy constructor, so
            // later changes to the copy's dishes do not reach the source list or its elements.
            List<DishTO> __this__dishes = new ArrayList<DishTO>(other.dishes.size());
            for (DishTO other_element : other.dishes) {
                __this__dishes.add(new DishTO(other_element));
            }
            this.dishes = __this__dishes;
        }
    }

    public DishCateTO deepCopy() {
        return new DishCateTO(this);
    }

    @Override
    public void clear() {
        // Clears the id bit and zeroes the value, returning the object to the same state as the
        // no-argument constructor.
        setIdIsSet(false);
        this.id = 0;
        this.name = null;
        this.dishes = null;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Sets the presence bit along with the value and returns this so calls can be chained, e.g.
     * new DishCateTO().setId(3).setName(n).
     */
    public DishCateTO setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Only clears the bit; the old value stays in id but is ignored by equals, hashCode,
     * compareTo, toString and both write schemes, since each checks the bit first.
     */
    public void unsetId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /** Returns true if field id is set (has been assigned a value) and false otherwise */
    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /**
     * EncodingUtils.setBit sets or clears bit 0 of the byte according to value and leaves the
     * other bits as they are.
     */
    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Passing null here leaves name absent, exactly as unsetName does.
     */
    public DishCateTO setName(String name) {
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
     * Only false has an effect; true cannot mark a null name present, because presence follows
     * from the value.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public List<DishTO> getDishes() {
        return this.dishes;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * object and its encoded form.
     */
    public DishCateTO setDishes(List<DishTO> dishes) {
        this.dishes = dishes;
        return this;
    }

    public void unsetDishes() {
        this.dishes = null;
    }

    /** Returns true if field dishes is set (has been assigned a value) and false otherwise */
    public boolean isSetDishes() {
        return this.dishes != null;
    }

    /**
     * As with name, only false has an effect; true leaves a null list absent.
     */
    public void setDishesIsSet(boolean value) {
        if (!value) {
            this.dishes = null;
        }
    }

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
            case DISHES:
                if (value == null) {
                    unsetDishes();
                } else {
                    setDishes((List<DishTO>) value);
                }
                break;
        }
    }

    /**
     * id is returned boxed even when unset, so an unset id comes back as its stored number (0
     * after clear); use isSet to tell the cases apart.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ID:
                return getId();
            case NAME:
                return getName();
            case DISHES:
                return getDishes();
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
            case DISHES:
                return isSetDishes();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) return false;
        // Any argument that is not a DishCateTO, including null, compares unequal.
        if (that instanceof DishCateTO) return this.equals((DishCateTO) that);
        return false;
    }

    /**
     * Fields are compared in turn. A field present on only one side makes the objects unequal, and
     * a field absent on both is skipped. For example, two objects whose ids are unset but hold 7
     * and 0 are still equal, since the value is read only when both bits are set. dishes uses
     * List.equals, which calls DishTO.equals on each pair in order.
     */
    public boolean equals(DishCateTO that) {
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
        boolean this_present_dishes = true && this.isSetDishes();
        boolean that_present_dishes = true && that.isSetDishes();
        if (this_present_dishes || that_present_dishes) {
            if (!(this_present_dishes && that_present_dishes)) return false;
            if (!this.dishes.equals(that.dishes)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes a list of presence flags, each followed by the value when present, mirroring
        // equals: an unset field contributes only false, so equal objects give the same hash.
        List<Object> list = new ArrayList<Object>();
        boolean present_id = true && (isSetId());
        list.add(present_id);
        if (present_id) list.add(id);
        boolean present_name = true && (isSetName());
        list.add(present_name);
        if (present_name) list.add(name);
        boolean present_dishes = true && (isSetDishes());
        list.add(present_dishes);
        if (present_dishes) list.add(dishes);
        return list.hashCode();
    }

    @Override
    public int compareTo(DishCateTO other) {
        // Instances of different runtime classes are ordered by class name alone.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        // For id, then name, then dishes, an absent field sorts before a present one (false before
        // true). The next field is looked at only when both presence and value tie; e.g. id unset
        // versus id 5 returns a negative result without reaching name.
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
        lastComparison = Boolean.valueOf(isSetDishes()).compareTo(other.isSetDishes());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDishes()) {
            lastComparison = TBaseHelper.compareTo(this.dishes, other.dishes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for unknown ids, as findByThriftId does.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // A TTupleProtocol reports TupleScheme and other protocols report StandardScheme by
        // default; the chosen scheme fills this object in place.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Lists only present fields, separated by ", "; id 3 with name "Hot" prints as
        // DishCateTOThrift(id:3, name:Hot), and an object with nothing set as DishCateTOThrift().
        StringBuilder sb = new StringBuilder("DishCateTOThrift(");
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
        if (isSetDishes()) {
            if (!first) sb.append(", ");
            sb.append("dishes:");
            if (this.dishes == null) {
                sb.append("null");
            } else {
                sb.append(this.dishes);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing, since every field is optional; the standard scheme calls it after reading
     * and before writing, so a check added here runs on that path but not in the tuple scheme.
     */
    public void validate() throws TException {
    }

    private static class DishCateTOStandardSchemeFactory implements SchemeFactory {
        /**
         * Returns a new scheme instance on every call.
         */
        public DishCateTOStandardScheme getScheme() {
            return new DishCateTOStandardScheme();
        }
    }

    private static class DishCateTOStandardScheme extends StandardScheme<DishCateTO> {

        /**
         * Reads fields until the stop marker. A known id with a mismatched wire type, or an
         * unknown id, is skipped with TProtocolUtil.skip, so input carrying extra fields still
         * decodes. Fields missing from the input are not reset and keep whatever the object
         * already held.
         */
        public void read(TProtocol iprot, DishCateTO struct) throws TException {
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
                            // Marking id present is what makes the decoded value count; without it
                            // every reader would treat the id as unset.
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
                    case 3: // DISHES
                        if (schemeField.type == TType.LIST) {
                            {
                                TList _list0 = iprot.readListBegin();
                                // Replaces any existing list with a new one sized from the list
                                // header; each element is a new DishTO decoded by its own read on
                                // the same protocol.
                                struct.dishes = new ArrayList<DishTO>(_list0.size);
                                DishTO _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = new DishTO();
                                    _elem0.read(iprot);
                                    struct.dishes.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setDishesIsSet(true);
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

        public void write(TProtocol oprot, DishCateTO struct) throws TException {
            // Writes present fields in id order, each framed by field begin and end; absent fields
            // are left out rather than written as defaults.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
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
            if (struct.dishes != null) {
                if (struct.isSetDishes()) {
                    oprot.writeFieldBegin(DISHES_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.dishes.size()));
                        for (DishTO _iter0 : struct.dishes) {
                            _iter0.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // The stop field closes the struct; the reading loop relies on it to end.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class DishCateTOTupleSchemeFactory implements SchemeFactory {
        public DishCateTOTupleScheme getScheme() {
            return new DishCateTOTupleScheme();
        }
    }

    /**
     * Compact encoding with no field ids or types: a presence mask followed by the values, so
     * writer and reader must agree on the bit count and the field order.
     */
    private static class DishCateTOTupleScheme extends TupleScheme<DishCateTO> {

        @Override
        public void write(TProtocol prot, DishCateTO struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetId()) {
                optionals.set(0);
            }
            if (struct.isSetName()) {
                optionals.set(1);
            }
            if (struct.isSetDishes()) {
                optionals.set(2);
            }
            // Mask bits 0, 1 and 2 stand for id, name and dishes; e.g. with only name and dishes
            // set, bits 1 and 2 are written, then the string, then the list.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetId()) {
                oprot.writeI32(struct.id);
            }
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
            if (struct.isSetDishes()) {
                {
                    // Each element is written by DishTO.write on the same tuple protocol, which
                    // selects DishTO's tuple scheme.
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.dishes.size()));
                    for (DishTO _iter0 : struct.dishes) {
                        _iter0.write(oprot);
                    }
                    oprot.writeListEnd();
                }
            }
        }

        @Override
        public void read(TProtocol prot, DishCateTO struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads exactly three bits, matching writeBitSet(optionals, 3); a field whose bit is
            // clear is left untouched in struct.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.id = iprot.readI32();
                struct.setIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
            if (incoming.get(2)) {
                {
                    // The element count comes from the list header, and each DishTO is then
                    // decoded in sequence.
                    TList _list0 = iprot.readListBegin();
                    struct.dishes = new ArrayList<DishTO>(_list0.size);
                    DishTO _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        _elem0 = new DishTO();
                        _elem0.read(iprot);
                        struct.dishes.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                struct.setDishesIsSet(true);
            }
        }
    }

}
