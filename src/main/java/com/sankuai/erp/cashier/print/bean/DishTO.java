/*
 * Holds one dish, with an optional integer id and an optional name, and encodes it over Thrift
 * both on its own and as an element of a category's dish list. read and write choose a scheme by
 * the protocol's scheme class. The standard scheme tags each present field with its id and type
 * and closes with a stop marker. The tuple scheme writes a two-bit presence mask followed by the
 * present values. id presence lives in bit 0 of __isset_bitfield, while name is present exactly
 * when it is non-null, and equals, hashCode, compareTo and toString consider only present fields.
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
 * 默认打印配置中的菜品
 */
public class DishTO implements Serializable, Cloneable, Comparable<DishTO>, TBase<DishTO, DishTO._Fields> {
    /**
     * Struct name given to writeStructBegin in the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("DishTOThrift");

    /**
     * Wire ids 1 and 2 must match the case labels in DishTOStandardScheme.read and the ids in
     * _Fields for peers to decode each other.
     */
    private static final TField ID_FIELD_DESC = new TField("id", TType.I32, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);

    /**
     * Keyed by the scheme class a protocol reports; read and write fetch their factory here.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new DishTOStandardSchemeFactory());
        schemes.put(TupleScheme.class, new DishTOTupleSchemeFactory());
    }

    /**
     * The stored value may be 0 either because it was set to 0 or because it was never set;
     * isSetId decides which.
     */
    public int id; // optional
    /**
     * Absent whenever null; there is no separate presence flag.
     */
    public String name; // optional

    /**
     * Maps wire ids 1 and 2 and the names "id" and "name" to constants used by setFieldValue,
     * getFieldValue, isSet and metaDataMap.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        NAME((short) 2, "name");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Unknown ids, e.g. 3, yield null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return NAME;
                default:
                    return null;
            }
        }

        /**
         * Throws IllegalArgumentException instead of returning null for an unknown id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Looks up the map filled when the enum initializes; any name not in it gives null.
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
     * Index of the id presence bit within __isset_bitfield.
     */
    private static final int __ID_ISSET_ID = 0;
    /**
     * Zero at construction, so id starts unset.
     */
    private byte __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.ID, _Fields.NAME};
    /**
     * Both fields are OPTIONAL; the map is registered below in Thrift's metadata registry under
     * DishTO.class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DishTO.class, metaDataMap);
    }

    /**
     * All fields absent: the bit is clear and name is null.
     */
    public DishTO() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public DishTO(DishTO other) {
        // Presence bit and value are copied together, so an unset id stays unset in the copy; name
        // is shared by reference.
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        if (other.isSetName()) {
            this.name = other.name;
        }
    }

    public DishTO deepCopy() {
        return new DishTO(this);
    }

    @Override
    public void clear() {
        // Returns the object to the no-argument constructor's state.
        setIdIsSet(false);
        this.id = 0;
        this.name = null;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Sets the value and the presence bit together and returns this for chaining.
     */
    public DishTO setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Leaves the old value in id; only the bit changes, and every reader of id checks the bit
     * first.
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
     * A null argument makes name absent.
     */
    public DishTO setName(String name) {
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
     * true has no effect, since a name is present only by holding a non-null value.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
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
        }
    }

    /**
     * An unset id still returns its stored number, boxed.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ID:
                return getId();
            case NAME:
                return getName();
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // A null field is rejected with IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ID:
                return isSetId();
            case NAME:
                return isSetName();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) return false;
        if (that instanceof DishTO) return this.equals((DishTO) that);
        return false;
    }

    /**
     * A field present on one side only makes the objects unequal, and a field absent on both is
     * ignored. Unset ids holding 4 and 9 therefore compare equal, while an id set to 0 versus an
     * unset id does not.
     */
    public boolean equals(DishTO that) {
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
        return true;
    }

    @Override
    public int hashCode() {
        // Presence flags and present values go into a list whose hash is returned, keeping
        // hashCode in line with equals.
        List<Object> list = new ArrayList<Object>();
        boolean present_id = true && (isSetId());
        list.add(present_id);
        if (present_id) list.add(id);
        boolean present_name = true && (isSetName());
        list.add(present_name);
        if (present_name) list.add(name);
        return list.hashCode();
    }

    @Override
    public int compareTo(DishTO other) {
        // Different runtime classes are ordered by class name.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        // Absent sorts before present for id and then for name, and values are compared only when
        // both sides have the field. For example, two objects with id 2 and names "A" and "B" are
        // ordered by name, since the ids tie.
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
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // A TTupleProtocol reports TupleScheme and other protocols report StandardScheme by
        // default; the scheme decodes into this object in place.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Only present fields appear; id 7 with name "Tea" prints DishTOThrift(id:7, name:Tea).
        StringBuilder sb = new StringBuilder("DishTOThrift(");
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
        sb.append(")");
        return sb.toString();
    }

    /**
     * No checks, as both fields are optional; the standard scheme calls it after reading and
     * before writing.
     */
    public void validate() throws TException {
    }

    private static class DishTOStandardSchemeFactory implements SchemeFactory {
        /**
         * Returns a new scheme instance on every call.
         */
        public DishTOStandardScheme getScheme() {
            return new DishTOStandardScheme();
        }
    }

    private static class DishTOStandardScheme extends StandardScheme<DishTO> {

        /**
         * Loops until the stop field; unknown ids and type mismatches are skipped, and fields not
         * in the input keep their current values in struct.
         */
        public void read(TProtocol iprot, DishTO struct) throws TException {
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
                            // Setting the bit after the raw assignment is what makes the decoded
                            // id count as present.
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
         * Emits only present fields, then the stop field that the reading loop waits for.
         */
        public void write(TProtocol oprot, DishTO struct) throws TException {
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
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class DishTOTupleSchemeFactory implements SchemeFactory {
        public DishTOTupleScheme getScheme() {
            return new DishTOTupleScheme();
        }
    }

    /**
     * Writer and reader must use the same two-bit mask and the same field order, as no ids or
     * types are written.
     */
    private static class DishTOTupleScheme extends TupleScheme<DishTO> {

        @Override
        public void write(TProtocol prot, DishTO struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetId()) {
                optionals.set(0);
            }
            if (struct.isSetName()) {
                optionals.set(1);
            }
            // Bit 0 is id and bit 1 is name; e.g. with only id set, the mask holds bit 0 and is
            // followed by the int.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetId()) {
                oprot.writeI32(struct.id);
            }
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
        }

        @Override
        public void read(TProtocol prot, DishTO struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads two bits, matching the writer; a field whose bit is clear is left untouched.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.id = iprot.readI32();
                struct.setIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
        }
    }

}
