/*
 * A Thrift struct carrying a long id, a string name and an int count, which are required, plus an
 * optional double weightCount and an optional int price, with the accessors, equality, ordering
 * and serialization that TBase asks for. Presence of the four primitive fields is kept in one
 * shared BitSet, while name counts as present whenever it is non-null. read and write pick a
 * scheme from the static schemes map by the protocol's scheme class. The standard scheme writes
 * tagged fields and checks required ones after reading; the tuple scheme writes the three required
 * values by position, then a two-bit mask for the optional ones. Java serialization is routed
 * through the compact protocol.
 */
package com.sankuai.erp.framework.service.to.sanck;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class OrderDishSummaryTO implements Serializable, Cloneable, TBase<OrderDishSummaryTO, OrderDishSummaryTO._Fields> {
    /**
     * Built once in the static block as an unmodifiable EnumMap giving each field's wire name,
     * requirement (1 is required and 2 is optional, per Thrift's TFieldRequirementType) and wire
     * type code.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit positions inside __isset_bit_vector. The accessors below use the literal indexes 0 to 3
     * rather than these constants, so both must be kept in step when a field is added or
     * renumbered.
     */
    private static final int __COUNT_ISSET_ID = 1;
    private static final int __ID_ISSET_ID = 0;
    private static final int __PRICE_ISSET_ID = 3;
    private static final int __WEIGHTCOUNT_ISSET_ID = 2;
    /**
     * Struct name written by writeStructBegin; it is SnackHoldDishTOThrift rather than the class
     * name, and toString prints the same label.
     */
    private static final TStruct STRUCT_DESC = new TStruct("SnackHoldDishTOThrift");
    /**
     * Each descriptor pairs a field name with its Thrift type code (10 is i64, 11 string, 8 i32, 4
     * double) and its field id 1 to 5; the standard reader checks incoming fields against the same
     * ids and codes.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 10, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
    private static final TField COUNT_FIELD_DESC = new TField("count", (byte) 8, (short) 3);
    private static final TField WEIGHT_COUNT_FIELD_DESC = new TField("weightCount", (byte) 4, (short) 4);
    private static final TField PRICE_FIELD_DESC = new TField("price", (byte) 8, (short) 5);
    /**
     * Keyed only by StandardScheme and TupleScheme; read and write look up the factory with the
     * protocol's getScheme() result.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    /**
     * Presence flags for id (bit 0), count (bit 1), weightCount (bit 2) and price (bit 3).
     * Primitives cannot be null, so these bits are the only record of whether a value was set;
     * name has no bit.
     */
    private BitSet __isset_bit_vector;
    /**
     * Names the two optional fields in the same order as the presence mask used by the tuple
     * scheme.
     */
    private _Fields[] optionals;
    /**
     * Public fields can be assigned directly, but that skips the presence bit; use the setters so
     * isSet*, compareTo and the optional-field writes see the value.
     */
    public int count;
    public long id;
    public String name;
    public int price;
    public double weightCount;

    static {
        schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        schemes.put(StandardScheme.class, new SnackHoldDishTOThriftStandardSchemeFactory());
        schemes.put(TupleScheme.class, new SnackHoldDishTOThriftTupleSchemeFactory());
        // EnumMap keeps entries in _Fields declaration order, and wrapping it unmodifiable stops
        // callers from changing the shared metadata.
        final Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 1, new FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 1, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.COUNT, new FieldMetaData("count", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.WEIGHT_COUNT, new FieldMetaData("weightCount", (byte) 2, new FieldValueMetaData((byte) 4)));
        tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registering the map with FieldMetaData lets code that looks up struct metadata by class,
        // through FieldMetaData.getStructMetaDataMap, find these entries.
        FieldMetaData.addStructMetaDataMap(OrderDishSummaryTO.class, OrderDishSummaryTO.metaDataMap);
    }

    /**
     * Starts with every presence bit clear and all fields at Java defaults (0, null, 0.0), so
     * validate fails until a name is given.
     */
    public OrderDishSummaryTO() {
        this.__isset_bit_vector = new BitSet(4);
        this.optionals = new _Fields[] { _Fields.WEIGHT_COUNT, _Fields.PRICE };
    }

    /**
     * Marks id and count present. name is present only if the argument is non-null, so passing
     * null still yields an instance that validate and the standard writer reject.
     */
    public OrderDishSummaryTO(final long id, final String name, final int count) {
        this();
        this.id = id;
        this.setIdIsSet(true);
        this.name = name;
        this.count = count;
        this.setCountIsSet(true);
    }

    /**
     * Copies the presence bits first, by clearing and then OR-ing in the other's bits, and then
     * the values. name is shared by reference, which is enough because Java strings are immutable.
     * Unset primitives are copied too, so the copy keeps whatever number the source held.
     */
    public OrderDishSummaryTO(final OrderDishSummaryTO other) {
        this.__isset_bit_vector = new BitSet(4);
        this.optionals = new _Fields[] { _Fields.WEIGHT_COUNT, _Fields.PRICE };
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        this.id = other.id;
        if (other.isSetName()) {
            this.name = other.name;
        }
        this.count = other.count;
        this.weightCount = other.weightCount;
        this.price = other.price;
    }

    /**
     * Compares field by field in declaration order. For each field an unset value sorts before a
     * set one, and the values are compared only when both are set. Example: both ids are 5, this
     * has no name and the other has name "a"; the name presence check gives false compared with
     * true, which is -1, and that is returned.
     */
    @Override
    public int compareTo(final OrderDishSummaryTO other) {
        // Only differs when a subclass is involved; ordering then falls back to class names, so
        // mixed types still get a total order.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(this.isSetId()).compareTo(Boolean.valueOf(other.isSetId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetId()) {
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetName()).compareTo(Boolean.valueOf(other.isSetName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetName()) {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetCount()).compareTo(Boolean.valueOf(other.isSetCount()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetCount()) {
            lastComparison = TBaseHelper.compareTo(this.count, other.count);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetWeightCount()).compareTo(Boolean.valueOf(other.isSetWeightCount()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetWeightCount()) {
            lastComparison = TBaseHelper.compareTo(this.weightCount, other.weightCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetPrice()).compareTo(Boolean.valueOf(other.isSetPrice()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetPrice()) {
            lastComparison = TBaseHelper.compareTo(this.price, other.price);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Delegates to the copy constructor; nothing more is needed here because the only reference
     * field, name, is an immutable String.
     */
    @Override
    public OrderDishSummaryTO deepCopy() {
        return new OrderDishSummaryTO(this);
    }

    /**
     * Non-null instances of this class or a subclass go to the typed overload; anything else is
     * unequal.
     */
    @Override
    public boolean equals(final Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof OrderDishSummaryTO) {
            return this.equals((OrderDishSummaryTO) that);
        }
        return false;
    }

    /**
     * id and count are compared unconditionally because their present flags are fixed to true, so
     * two instances both holding id 0 match on id even if one never set it. name, weightCount and
     * price must be absent in both or present and equal in both. weightCount is compared by raw
     * bits, so NaN equals NaN but 0.0 and -0.0 differ.
     */
    public boolean equals(final OrderDishSummaryTO that) {
        if (that == null) {
            return false;
        }
        final boolean this_present_id = true;
        final boolean that_present_id = true;
        if (this_present_id || that_present_id) {
            if (!this_present_id || !that_present_id) {
                return false;
            }
            if (this.id != that.id) {
                return false;
            }
        }
        final boolean this_present_name = this.isSetName();
        final boolean that_present_name = that.isSetName();
        if (this_present_name || that_present_name) {
            if (!this_present_name || !that_present_name) {
                return false;
            }
            if (!this.name.equals(that.name)) {
                return false;
            }
        }
        final boolean this_present_count = true;
        final boolean that_present_count = true;
        if (this_present_count || that_present_count) {
            if (!this_present_count || !that_present_count) {
                return false;
            }
            if (this.count != that.count) {
                return false;
            }
        }
        final boolean this_present_weightCount = this.isSetWeightCount();
        final boolean that_present_weightCount = that.isSetWeightCount();
        if (this_present_weightCount || that_present_weightCount) {
            if (!this_present_weightCount || !that_present_weightCount) {
                return false;
            }
            if (Double.doubleToLongBits(this.weightCount) != Double.doubleToLongBits(that.weightCount)) {
                return false;
            }
        }
        final boolean this_present_price = this.isSetPrice();
        final boolean that_present_price = that.isSetPrice();
        if (this_present_price || that_present_price) {
            if (!this_present_price || !that_present_price) {
                return false;
            }
            if (this.price != that.price) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null for any id outside 1 to 5 rather than throwing.
     */
    @Override
    public _Fields fieldForId(final int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public long getId() {
        return this.id;
    }

    public OrderDishSummaryTO setId(final long id) {
        this.id = id;
        this.setIdIsSet(true);
        return this;
    }

    /**
     * Primitives come back autoboxed as Long, Integer or Double whether or not their presence bit
     * is set, so an unset price reads as Integer 0. A null field throws NullPointerException at
     * the switch.
     */
    @Override
    public Object getFieldValue(final _Fields field) {
        switch (field) {
            case ID: {
                return this.getId();
            }
            case NAME: {
                return this.getName();
            }
            case COUNT: {
                return this.getCount();
            }
            case WEIGHT_COUNT: {
                return this.getWeightCount();
            }
            case PRICE: {
                return this.getPrice();
            }
            default: {
                throw new IllegalStateException();
            }
        }
    }

    public String getName() {
        return this.name;
    }

    /**
     * Sets no bit: presence of name is just a non-null value, so setName(null) makes the field
     * absent.
     */
    public OrderDishSummaryTO setName(final String name) {
        this.name = name;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public OrderDishSummaryTO setCount(final int count) {
        this.count = count;
        this.setCountIsSet(true);
        return this;
    }

    public double getWeightCount() {
        return this.weightCount;
    }

    public OrderDishSummaryTO setWeightCount(final double weightCount) {
        this.weightCount = weightCount;
        this.setWeightCountIsSet(true);
        return this;
    }

    public int getPrice() {
        return this.price;
    }

    public OrderDishSummaryTO setPrice(final int price) {
        this.price = price;
        this.setPriceIsSet(true);
        return this;
    }

    /**
     * Returns the same value for every instance, so equal objects always share a hash code
     * whatever their fields hold.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Null is rejected up front with IllegalArgumentException; each enum constant goes to its own
     * presence check.
     */
    @Override
    public boolean isSet(final _Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ID: {
                return this.isSetId();
            }
            case NAME: {
                return this.isSetName();
            }
            case COUNT: {
                return this.isSetCount();
            }
            case WEIGHT_COUNT: {
                return this.isSetWeightCount();
            }
            case PRICE: {
                return this.isSetPrice();
            }
            default: {
                throw new IllegalStateException();
            }
        }
    }

    public boolean isSetCount() {
        return this.__isset_bit_vector.get(1);
    }

    public boolean isSetId() {
        return this.__isset_bit_vector.get(0);
    }

    /**
     * name has no presence bit; any non-null value counts as set.
     */
    public boolean isSetName() {
        return this.name != null;
    }

    public boolean isSetPrice() {
        return this.__isset_bit_vector.get(3);
    }

    public boolean isSetWeightCount() {
        return this.__isset_bit_vector.get(2);
    }

    /**
     * Finds the factory for the protocol's scheme class and lets a new scheme object fill this
     * instance in place. TTupleProtocol reports the tuple scheme, and other protocols report the
     * standard one. Fields missing from the input keep their earlier values and bits, so decode
     * into a fresh or cleared instance.
     */
    @Override
    public void read(final TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void setCountIsSet(final boolean value) {
        this.__isset_bit_vector.set(1, value);
    }

    /**
     * Generic setter for callers working through _Fields. Null clears the field's presence;
     * otherwise the value is unboxed through a cast, so passing an Integer for ID throws
     * ClassCastException. A null field throws NullPointerException at the switch.
     */
    @Override
    public void setFieldValue(final _Fields field, final Object value) {
        switch (field) {
            case ID: {
                if (value == null) {
                    this.unsetId();
                    break;
                }
                this.setId((Long) value);
                break;
            }
            case NAME: {
                if (value == null) {
                    this.unsetName();
                    break;
                }
                this.setName((String) value);
                break;
            }
            case COUNT: {
                if (value == null) {
                    this.unsetCount();
                    break;
                }
                this.setCount((Integer) value);
                break;
            }
            case WEIGHT_COUNT: {
                if (value == null) {
                    this.unsetWeightCount();
                    break;
                }
                this.setWeightCount((Double) value);
                break;
            }
            case PRICE: {
                if (value == null) {
                    this.unsetPrice();
                    break;
                }
                this.setPrice((Integer) value);
                break;
            }
            default:
                break;
        }
    }

    public void setIdIsSet(final boolean value) {
        this.__isset_bit_vector.set(0, value);
    }

    /**
     * Because presence of name is its non-null value, true cannot mark it present and does
     * nothing, while false discards the string. The readers call it with true right after
     * assigning name.
     */
    public void setNameIsSet(final boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public void setPriceIsSet(final boolean value) {
        this.__isset_bit_vector.set(3, value);
    }

    public void setWeightCountIsSet(final boolean value) {
        this.__isset_bit_vector.set(2, value);
    }

    /**
     * Dispatches like read. With the standard scheme, a null name fails validation before any
     * bytes are written.
     */
    @Override
    public void write(final TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Resets every field to its Java default and clears all presence bits, which returns the
     * object to the state of a fresh no-argument instance.
     */
    @Override
    public void clear() {
        this.setIdIsSet(false);
        this.id = 0L;
        this.name = null;
        this.setCountIsSet(false);
        this.count = 0;
        this.setWeightCountIsSet(false);
        this.weightCount = 0.0;
        this.setPriceIsSet(false);
        this.price = 0;
    }

    public void unsetCount() {
        this.__isset_bit_vector.clear(1);
    }

    public void unsetId() {
        this.__isset_bit_vector.clear(0);
    }

    public void unsetName() {
        this.name = null;
    }

    public void unsetPrice() {
        this.__isset_bit_vector.clear(3);
    }

    public void unsetWeightCount() {
        this.__isset_bit_vector.clear(2);
    }

    /**
     * Checks only name. The missing-id and missing-count checks are in the standard reader, and
     * the optional fields need no check. The message embeds toString(), which prints a null name
     * as null.
     */
    public void validate() throws TException {
        if (this.name == null) {
            throw new TProtocolException("Required field 'name' was not present! Struct: " + this.toString());
        }
    }

    /**
     * Java serialization writes the object as compact-protocol Thrift bytes instead of default
     * field serialization. TException is wrapped because writeObject may only throw IOException.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Deserialization does not run this class's constructors or field initializers, so the
            // presence BitSet would otherwise be null here. A fresh one is created before reading,
            // and BitSet grows past its initial size as bits 1 to 3 are set.
            this.__isset_bit_vector = new BitSet(1);
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * id and count are always printed, even if unset, as their current numbers. A missing name
     * prints as null, and the optional fields appear only when their bits are set. Example: id 7,
     * name Tea, count 2, price 300 and no weightCount give SnackHoldDishTOThrift(id:7, name:Tea,
     * count:2, price:300).
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SnackHoldDishTOThrift(");
        boolean first = true;
        sb.append("id:");
        sb.append(this.id);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("count:");
        sb.append(this.count);
        first = false;
        if (this.isSetWeightCount()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("weightCount:");
            sb.append(this.weightCount);
            first = false;
        }
        if (this.isSetPrice()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("price:");
            sb.append(this.price);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Tagged encoding: every value carries its field id and type code, so the reader tolerates
     * unknown fields and any field order.
     */
    private static class SnackHoldDishTOThriftStandardScheme extends StandardScheme<OrderDishSummaryTO> {
        @Override
        public void read(final TProtocol iprot, final OrderDishSummaryTO struct) throws TException {
            iprot.readStructBegin();
            // Reads field headers until type 0, Thrift's STOP marker, which ends the struct.
            while (true) {
                final TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                // A known id arriving with the wrong type code is skipped like an unknown id,
                // leaving that member and its bit untouched. For example, id 3 sent as a string is
                // skipped, and count then fails the required check below.
                switch (schemeField.id) {
                    case 1: {
                        if (schemeField.type == 10) {
                            struct.id = iprot.readI64();
                            struct.setIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 2: {
                        if (schemeField.type == 11) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 3: {
                        if (schemeField.type == 8) {
                            struct.count = iprot.readI32();
                            struct.setCountIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 4: {
                        if (schemeField.type == 4) {
                            struct.weightCount = iprot.readDouble();
                            struct.setWeightCountIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 5: {
                        if (schemeField.type == 8) {
                            struct.price = iprot.readI32();
                            struct.setPriceIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    default: {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Required checks run only after readStructEnd, so the whole struct has been consumed
            // from the stream even when an exception is thrown.
            if (!struct.isSetId()) {
                throw new TProtocolException("Required field 'id' was not found in serialized data! Struct: " + struct.toString());
            }
            if (!struct.isSetCount()) {
                throw new TProtocolException("Required field 'count' was not found in serialized data! Struct: " + struct.toString());
            }
            // validate adds the name check for the third required field.
            struct.validate();
        }

        @Override
        public void write(final TProtocol oprot, final OrderDishSummaryTO struct) throws TException {
            // Validation comes first, so a struct without a name fails before writeStructBegin
            // emits anything.
            struct.validate();
            oprot.writeStructBegin(OrderDishSummaryTO.STRUCT_DESC);
            // id and count are written even when their bits are clear, so an unset id goes out as
            // 0 and reads back as a set 0.
            oprot.writeFieldBegin(OrderDishSummaryTO.ID_FIELD_DESC);
            oprot.writeI64(struct.id);
            oprot.writeFieldEnd();
            if (struct.name != null) {
                oprot.writeFieldBegin(OrderDishSummaryTO.NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(OrderDishSummaryTO.COUNT_FIELD_DESC);
            oprot.writeI32(struct.count);
            oprot.writeFieldEnd();
            // Optional fields are written only when their bits are set, so the reader leaves them
            // unset rather than reading a zero.
            if (struct.isSetWeightCount()) {
                oprot.writeFieldBegin(OrderDishSummaryTO.WEIGHT_COUNT_FIELD_DESC);
                oprot.writeDouble(struct.weightCount);
                oprot.writeFieldEnd();
            }
            if (struct.isSetPrice()) {
                oprot.writeFieldBegin(OrderDishSummaryTO.PRICE_FIELD_DESC);
                oprot.writeI32(struct.price);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field list that the reader's loop waits for.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class SnackHoldDishTOThriftStandardSchemeFactory implements SchemeFactory {
        @Override
        public SnackHoldDishTOThriftStandardScheme getScheme() {
            return new SnackHoldDishTOThriftStandardScheme();
        }
    }

    /**
     * Positional encoding: no ids or type codes are sent, so reader and writer must use the same
     * order. The required fields have no presence marker and are always marked set on read.
     */
    private static class SnackHoldDishTOThriftTupleScheme extends TupleScheme<OrderDishSummaryTO> {
        @Override
        public void read(final TProtocol prot, final OrderDishSummaryTO struct) throws TException {
            // The cast assumes the protocol is a TTupleProtocol, whose bitset methods carry the
            // optional-field mask.
            final TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.id = iprot.readI64();
            struct.setIdIsSet(true);
            struct.name = iprot.readString();
            struct.setNameIsSet(true);
            struct.count = iprot.readI32();
            struct.setCountIsSet(true);
            // Two bits, weightCount first and then price, say which optional values follow. For
            // example, a mask with only bit 1 set means the next value is a price i32, and
            // weightCount stays unset.
            final BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.weightCount = iprot.readDouble();
                struct.setWeightCountIsSet(true);
            }
            if (incoming.get(1)) {
                struct.price = iprot.readI32();
                struct.setPriceIsSet(true);
            }
        }

        @Override
        public void write(final TProtocol prot, final OrderDishSummaryTO struct) throws TException {
            final TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeI64(struct.id);
            oprot.writeString(struct.name);
            oprot.writeI32(struct.count);
            // Builds the mask from the presence bits and writes it, then writes the values in the
            // same order the reader expects.
            final BitSet optionals = new BitSet();
            if (struct.isSetWeightCount()) {
                optionals.set(0);
            }
            if (struct.isSetPrice()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetWeightCount()) {
                oprot.writeDouble(struct.weightCount);
            }
            if (struct.isSetPrice()) {
                oprot.writeI32(struct.price);
            }
        }
    }

    /**
     * Returns a new scheme object on each call; read and write ask for one every time.
     */
    private static class SnackHoldDishTOThriftTupleSchemeFactory implements SchemeFactory {
        @Override
        public SnackHoldDishTOThriftTupleScheme getScheme() {
            return new SnackHoldDishTOThriftTupleScheme();
        }
    }

    /**
     * Maps each struct member to its Thrift field id and wire name; the ids must match the TField
     * descriptors and the case labels in the standard reader.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        NAME((short) 2, "name"),
        COUNT((short) 3, "count"),
        WEIGHT_COUNT((short) 4, "weightCount"),
        PRICE((short) 5, "price");

        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            // byName is filled once from values(), so findByName is a plain map lookup keyed by
            // wire names such as weightCount, not by constant names.
            byName = new HashMap<String, _Fields>();
            final _Fields[] values = values();
            for (int length = values.length, i = 0; i < length; ++i) {
                final _Fields field = values[i];
                OrderDishSummaryTO._Fields.byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for a name that is not one of the five wire names.
         */
        public static _Fields findByName(final String name) {
            return OrderDishSummaryTO._Fields.byName.get(name);
        }

        /**
         * Any id other than 1 to 5, including 0 or a negative id, yields null.
         */
        public static _Fields findByThriftId(final int fieldId) {
            switch (fieldId) {
                case 1: {
                    return OrderDishSummaryTO._Fields.ID;
                }
                case 2: {
                    return OrderDishSummaryTO._Fields.NAME;
                }
                case 3: {
                    return OrderDishSummaryTO._Fields.COUNT;
                }
                case 4: {
                    return OrderDishSummaryTO._Fields.WEIGHT_COUNT;
                }
                case 5: {
                    return OrderDishSummaryTO._Fields.PRICE;
                }
                default: {
                    return null;
                }
            }
        }

        /**
         * For callers that treat an unknown id as an error: throws IllegalArgumentException naming
         * the id instead of returning null.
         */
        public static _Fields findByThriftIdOrThrow(final int fieldId) {
            final _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        private _Fields(final short thriftId, final String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public String getFieldName() {
            return this._fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }
    }
}
