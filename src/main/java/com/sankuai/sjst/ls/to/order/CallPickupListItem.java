/*
 * Holds one row of a call-for-pickup list: an order id, the order's version, a number with its
 * type name, a type code, a dish count and an order time, and moves it over Apache Thrift
 * protocols. The three string fields count as present when non-null, and the four primitive fields
 * count as present through bits in a shared BitSet that every setter, unsetter and reader updates.
 * read and write pick one of two schemes by looking up the protocol's scheme class in a static
 * map. The standard scheme writes tagged fields and enforces required fields on both sides. The
 * tuple scheme writes all seven values in a fixed order with no tags. Java serialization is routed
 * through the compact protocol, so both serialization paths share the same wire encoding.
 */
package com.sankuai.sjst.ls.to.order;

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

/**
 * Implements TBase so any Thrift protocol can read and write it, and Serializable only by
 * delegating to that same Thrift encoding in writeObject and readObject.
 */
public class CallPickupListItem implements Serializable, Cloneable, TBase<CallPickupListItem, CallPickupListItem._Fields> {
    /**
     * Struct name passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("CallPickupListItem");
    /**
     * Each descriptor pairs a wire name, a type byte and a field id; the bytes 11, 8 and 10 are
     * exactly the ones the standard reader accepts before calling readString, readI32 and readI64,
     * and ids 1 to 7 match both the _Fields enum and the reader's switch.
     */
    private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", (byte)11, (short)1);
    private static final TField ORDER_VERSION_FIELD_DESC = new TField("orderVersion", (byte)8, (short)2);
    private static final TField NO_FIELD_DESC = new TField("no", (byte)11, (short)3);
    private static final TField NO_TYPE_NAME_FIELD_DESC = new TField("noTypeName", (byte)11, (short)4);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte)8, (short)5);
    private static final TField DISH_COUNT_FIELD_DESC = new TField("dishCount", (byte)8, (short)6);
    private static final TField ORDER_TIME_FIELD_DESC = new TField("orderTime", (byte)10, (short)7);
    /**
     * Keyed by scheme class and filled in the static block; read and write index it with the
     * protocol's getScheme(), so a protocol reporting a scheme class other than the two registered
     * finds null here.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public String orderId;
    /**
     * Public fields can be assigned directly, but doing so for a primitive does not touch its
     * presence bit, so isSetOrderVersion stays false unless setOrderVersionIsSet(true) is also
     * called.
     */
    public int orderVersion;
    public String no;
    public String noTypeName;
    public int type;
    public int dishCount;
    public long orderTime;
    /**
     * Bit positions in __isset_bit_vector for the primitive fields. String fields track presence
     * through null instead of a bit.
     */
    private static final int __ORDERVERSION_ISSET_ID = 0;
    private static final int __TYPE_ISSET_ID = 1;
    private static final int __DISHCOUNT_ISSET_ID = 2;
    private static final int __ORDERTIME_ISSET_ID = 3;
    /**
     * One bit per primitive field at the positions defined above; a cleared bit means unset even
     * when the stored value is non-zero.
     */
    private BitSet __isset_bit_vector = new BitSet(4);
    /**
     * Built once in the static block and wrapped read-only there.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Leaves every string null and every presence bit clear, so each isSet method returns false
     * until a field is assigned.
     */
    public CallPickupListItem() {
    }

    /**
     * Marks all four primitive fields present even when a value is 0, while each string counts as
     * present only if its argument is non-null.
     */
    public CallPickupListItem(String orderId, int orderVersion, String no, String noTypeName, int type, int dishCount, long orderTime) {
        this();
        this.orderId = orderId;
        this.orderVersion = orderVersion;
        this.setOrderVersionIsSet(true);
        this.no = no;
        this.noTypeName = noTypeName;
        this.type = type;
        this.setTypeIsSet(true);
        this.dishCount = dishCount;
        this.setDishCountIsSet(true);
        this.orderTime = orderTime;
        this.setOrderTimeIsSet(true);
    }

    /**
     * The bit vector is cleared and then or-ed with the source's, so this copy's presence flags
     * end up identical to the other's rather than merged with anything already set.
     */
    public CallPickupListItem(CallPickupListItem other) {
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        if (other.isSetOrderId()) {
            this.orderId = other.orderId;
        }

        // Primitive values are copied whether or not their bit is set, so an unset field's
        // leftover value carries over too; strings are shared references, which suffices because
        // String is immutable.
        this.orderVersion = other.orderVersion;
        if (other.isSetNo()) {
            this.no = other.no;
        }

        if (other.isSetNoTypeName()) {
            this.noTypeName = other.noTypeName;
        }

        this.type = other.type;
        this.dishCount = other.dishCount;
        this.orderTime = other.orderTime;

    }


    /**
     * Delegates to the copy constructor, so presence bits and all values match the source.
     */
    public CallPickupListItem deepCopy() {
        return new CallPickupListItem(this);
    }

    /**
     * Restores the state of a freshly constructed instance, with strings null, bits clear and
     * primitives zero, so the object can be reused for another read.
     */
    public void clear() {
        this.orderId = null;
        this.setOrderVersionIsSet(false);
        this.orderVersion = 0;
        this.no = null;
        this.noTypeName = null;
        this.setTypeIsSet(false);
        this.type = 0;
        this.setDishCountIsSet(false);
        this.dishCount = 0;
        this.setOrderTimeIsSet(false);
        this.orderTime = 0L;
    }

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Returns this so setters can be chained; passing null leaves the field unset, since presence
     * of a string is derived from non-null.
     */
    public CallPickupListItem setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void unsetOrderId() {
        this.orderId = null;
    }

    public boolean isSetOrderId() {
        return this.orderId != null;
    }

    /**
     * For string fields only false has an effect, by nulling the value; true changes nothing
     * because presence already follows the value.
     */
    public void setOrderIdIsSet(boolean value) {
        if (!value) {
            this.orderId = null;
        }

    }

    public int getOrderVersion() {
        return this.orderVersion;
    }

    /**
     * Setting the value also sets the presence bit, so setOrderVersion(0) counts as present.
     */
    public CallPickupListItem setOrderVersion(int orderVersion) {
        this.orderVersion = orderVersion;
        this.setOrderVersionIsSet(true);
        return this;
    }

    /**
     * Clears only the bit: getOrderVersion still returns the old value, and both write schemes,
     * equals and toString still use it.
     */
    public void unsetOrderVersion() {
        this.__isset_bit_vector.clear(__ORDERVERSION_ISSET_ID);
    }

    public boolean isSetOrderVersion() {
        return this.__isset_bit_vector.get(__ORDERVERSION_ISSET_ID);
    }

    public void setOrderVersionIsSet(boolean value) {
        this.__isset_bit_vector.set(__ORDERVERSION_ISSET_ID, value);
    }

    public String getNo() {
        return this.no;
    }

    public CallPickupListItem setNo(String no) {
        this.no = no;
        return this;
    }

    public void unsetNo() {
        this.no = null;
    }

    public boolean isSetNo() {
        return this.no != null;
    }

    public void setNoIsSet(boolean value) {
        if (!value) {
            this.no = null;
        }

    }

    public String getNoTypeName() {
        return this.noTypeName;
    }

    public CallPickupListItem setNoTypeName(String noTypeName) {
        this.noTypeName = noTypeName;
        return this;
    }

    public void unsetNoTypeName() {
        this.noTypeName = null;
    }

    public boolean isSetNoTypeName() {
        return this.noTypeName != null;
    }

    public void setNoTypeNameIsSet(boolean value) {
        if (!value) {
            this.noTypeName = null;
        }

    }

    public int getType() {
        return this.type;
    }

    public CallPickupListItem setType(int type) {
        this.type = type;
        this.setTypeIsSet(true);
        return this;
    }

    public void unsetType() {
        this.__isset_bit_vector.clear(__TYPE_ISSET_ID);
    }

    public boolean isSetType() {
        return this.__isset_bit_vector.get(__TYPE_ISSET_ID);
    }

    public void setTypeIsSet(boolean value) {
        this.__isset_bit_vector.set(__TYPE_ISSET_ID, value);
    }

    public int getDishCount() {
        return this.dishCount;
    }

    public CallPickupListItem setDishCount(int dishCount) {
        this.dishCount = dishCount;
        this.setDishCountIsSet(true);
        return this;
    }

    public void unsetDishCount() {
        this.__isset_bit_vector.clear(__DISHCOUNT_ISSET_ID);
    }

    public boolean isSetDishCount() {
        return this.__isset_bit_vector.get(__DISHCOUNT_ISSET_ID);
    }

    public void setDishCountIsSet(boolean value) {
        this.__isset_bit_vector.set(__DISHCOUNT_ISSET_ID, value);
    }

    public long getOrderTime() {
        return this.orderTime;
    }

    public CallPickupListItem setOrderTime(long orderTime) {
        this.orderTime = orderTime;
        this.setOrderTimeIsSet(true);
        return this;
    }

    public void unsetOrderTime() {
        this.__isset_bit_vector.clear(__ORDERTIME_ISSET_ID);
    }

    public boolean isSetOrderTime() {
        return this.__isset_bit_vector.get(__ORDERTIME_ISSET_ID);
    }

    public void setOrderTimeIsSet(boolean value) {
        this.__isset_bit_vector.set(__ORDERTIME_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by field: null unsets, otherwise the value is cast to the field's boxed
     * type, so for example a Long passed for ORDER_VERSION fails with ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
            case ORDER_ID:
                if (value == null) {
                    this.unsetOrderId();
                } else {
                    this.setOrderId((String)value);
                }
                break;

            case ORDER_VERSION:
                if (value == null) {
                    this.unsetOrderVersion();
                } else {
                    this.setOrderVersion((Integer)value);
                }
                break;

            case NO:
                if (value == null) {
                    this.unsetNo();
                } else {
                    this.setNo((String)value);
                }
                break;

            case NO_TYPE_NAME:
                if (value == null) {
                    this.unsetNoTypeName();
                } else {
                    this.setNoTypeName((String)value);
                }
                break;

            case TYPE:
                if (value == null) {
                    this.unsetType();
                } else {
                    this.setType((Integer)value);
                }
                break;

            case DISH_COUNT:
                if (value == null) {
                    this.unsetDishCount();
                } else {
                    this.setDishCount((Integer)value);
                }
                break;

        // The cast to Long means an Integer value for ORDER_TIME fails here rather than being
        // widened.
        case ORDER_TIME:
            if (value == null) {
                unsetOrderTime();
            } else {
                setOrderTime((Long)value);
            }
            break;
        }

    }

    /**
     * Primitives come back autoboxed and are returned even when their bit is clear; the default
     * branch throws IllegalStateException.
     */
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case ORDER_ID:
                return this.getOrderId();
            case ORDER_VERSION:
                return this.getOrderVersion();
            case NO:
                return this.getNo();
            case NO_TYPE_NAME:
                return this.getNoTypeName();
            case TYPE:
                return this.getType();
            case DISH_COUNT:
            return this.getDishCount();
            case ORDER_TIME:
                return this.getOrderTime();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Rejects a null field with IllegalArgumentException before the switch, whereas setFieldValue
     * and getFieldValue would fail on the switch itself.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case ORDER_ID:
                    return this.isSetOrderId();
                case ORDER_VERSION:
                    return this.isSetOrderVersion();
                case NO:
                    return this.isSetNo();
                case NO_TYPE_NAME:
                    return this.isSetNoTypeName();
                case TYPE:
                    return this.isSetType();
                case DISH_COUNT:
                return this.isSetDishCount();
                case ORDER_TIME:
                    return this.isSetOrderTime();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Routes any CallPickupListItem to the typed overload; other types and null are unequal.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else if (that instanceof CallPickupListItem) {
            return this.equals((CallPickupListItem)that);
        } else {
            return false;
        }
    }

    /**
     * Strings compare by presence first and then by String.equals, so two nulls match and one null
     * does not. Primitives compare by value alone, ignoring presence bits, so an item with
     * orderVersion 0 set equals one with orderVersion 0 unset.
     */
    public boolean equals(CallPickupListItem that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_orderId = this.isSetOrderId();
            boolean that_present_orderId = that.isSetOrderId();
            if (this_present_orderId || that_present_orderId) {
                if (!this_present_orderId || !that_present_orderId) {
                    return false;
                }

                if (!this.orderId.equals(that.orderId)) {
                    return false;
                }
            }

            if (this.orderVersion != that.orderVersion) {
                return false;
            }

            boolean this_present_no = this.isSetNo();
            boolean that_present_no = that.isSetNo();
            if (this_present_no || that_present_no) {
                if (!this_present_no || !that_present_no) {
                    return false;
                }

                if (!this.no.equals(that.no)) {
                    return false;
                }
            }

            boolean this_present_noTypeName = this.isSetNoTypeName();
            boolean that_present_noTypeName = that.isSetNoTypeName();
            if (this_present_noTypeName || that_present_noTypeName) {
                if (!this_present_noTypeName || !that_present_noTypeName) {
                    return false;
                }

                if (!this.noTypeName.equals(that.noTypeName)) {
                    return false;
                }
            }

            if (this.type != that.type) {
                return false;
            }

            if (this.dishCount != that.dishCount) {
                return false;
            }

            if (this.orderTime != that.orderTime) {
                return false;
            }

        return true;
        }
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name when classes differ, otherwise field by field in id order. For each
     * field presence comes first, then value when both are present. Example: if this.orderId is
     * "A1" and other.orderId is null, Boolean.valueOf(true).compareTo(false) gives 1, so this
     * sorts after other. Unlike equals, primitive values are compared only when both bits are set.
     */
    public int compareTo(CallPickupListItem other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(this.isSetOrderId()).compareTo(other.isSetOrderId());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                // Reached only when both sides agree on presence, so checking this side alone is
                // enough to know the other also holds a value.
                if (this.isSetOrderId()) {
                    lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetOrderVersion()).compareTo(other.isSetOrderVersion());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetOrderVersion()) {
                        lastComparison = TBaseHelper.compareTo(this.orderVersion, other.orderVersion);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetNo()).compareTo(other.isSetNo());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetNo()) {
                            lastComparison = TBaseHelper.compareTo(this.no, other.no);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetNoTypeName()).compareTo(other.isSetNoTypeName());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetNoTypeName()) {
                                lastComparison = TBaseHelper.compareTo(this.noTypeName, other.noTypeName);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetType()).compareTo(other.isSetType());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetType()) {
                                    lastComparison = TBaseHelper.compareTo(this.type, other.type);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetDishCount()).compareTo(other.isSetDishCount());
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (this.isSetDishCount()) {
                                        lastComparison = TBaseHelper.compareTo(this.dishCount, other.dishCount);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetOrderTime()).compareTo(other.isSetOrderTime());
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if (this.isSetOrderTime()) {
                                            lastComparison = TBaseHelper.compareTo(this.orderTime, other.orderTime);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        // All seven fields tied on presence and value.
                                        return 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for ids outside 1 to 7; findByThriftIdOrThrow is the variant that throws.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The scheme comes from the protocol: a tuple protocol gets the tuple scheme and other
     * protocols get the standard one, which runs the required-field checks.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints primitive values whether or not their bits are set, and null strings as the text
     * null; validate and the reader embed this output in their error messages.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("CallPickupListItem(");
        sb.append("orderId:");
        if (this.orderId == null) {
            sb.append("null");
        } else {
            sb.append(this.orderId);
        }

        sb.append(", ");
        sb.append("orderVersion:");
        sb.append(this.orderVersion);

        sb.append(", ");
        sb.append("no:");
        if (this.no == null) {
            sb.append("null");
        } else {
            sb.append(this.no);
        }

        sb.append(", ");
        sb.append("noTypeName:");
        if (this.noTypeName == null) {
            sb.append("null");
        } else {
            sb.append(this.noTypeName);
        }

        sb.append(", ");
        sb.append("type:");
        sb.append(this.type);

        sb.append(", ");
        sb.append("dishCount:");
        sb.append(this.dishCount);

        sb.append(", ");
        sb.append("orderTime:");
        sb.append(this.orderTime);


        sb.append(")");
        return sb.toString();
    }

    /**
     * Covers only the three string fields; presence of the four primitive fields is checked by the
     * standard reader after the stop marker instead.
     */
    public void validate() throws TException {
        if (this.orderId == null) {
            throw new TProtocolException("Required field 'orderId' was not present! Struct: " + this.toString());
        } else if (this.no == null) {
            throw new TProtocolException("Required field 'no' was not present! Struct: " + this.toString());
        } else if (this.noTypeName == null) {
            throw new TProtocolException("Required field 'noTypeName' was not present! Struct: " + this.toString());
        }
    }

    /**
     * The compact protocol reports StandardScheme, so this runs the standard writer, which calls
     * validate; a null string field therefore makes Java serialization fail with the TException
     * wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Java deserialization of this class runs neither its constructors nor its field initializers,
     * so the bit vector must be recreated here before the reader sets bits in it.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bit_vector = new BitSet(1);
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Both schemes must be registered before any read or write, because those methods look
        // them up in this map.
        schemes.put(StandardScheme.class, new CallPickupListItem.CallPickupListItemStandardSchemeFactory());
        schemes.put(TupleScheme.class, new CallPickupListItem.CallPickupListItemTupleSchemeFactory());
        // Each entry records the wire name, the same requirement byte for all seven fields, and
        // the value type byte that also appears in the field descriptors.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(CallPickupListItem._Fields.ORDER_ID, new FieldMetaData("orderId", (byte)1, new FieldValueMetaData((byte)11)));
        tmpMap.put(CallPickupListItem._Fields.ORDER_VERSION, new FieldMetaData("orderVersion", (byte)1, new FieldValueMetaData((byte)8)));
        tmpMap.put(CallPickupListItem._Fields.NO, new FieldMetaData("no", (byte)1, new FieldValueMetaData((byte)11)));
        tmpMap.put(CallPickupListItem._Fields.NO_TYPE_NAME, new FieldMetaData("noTypeName", (byte)1, new FieldValueMetaData((byte)11)));
        tmpMap.put(CallPickupListItem._Fields.TYPE, new FieldMetaData("type", (byte)1, new FieldValueMetaData((byte)8)));
        tmpMap.put(CallPickupListItem._Fields.DISH_COUNT, new FieldMetaData("dishCount", (byte)1, new FieldValueMetaData((byte)8)));
        tmpMap.put(CallPickupListItem._Fields.ORDER_TIME, new FieldMetaData("orderTime", (byte)1, new FieldValueMetaData((byte)10)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the read-only map under this class so Thrift's FieldMetaData lookup can find
        // the struct's fields by class.
        FieldMetaData.addStructMetaDataMap(CallPickupListItem.class, metaDataMap);
    }

    /**
     * Hands out a new tuple scheme on each getScheme call.
     */
    private static class CallPickupListItemTupleSchemeFactory implements SchemeFactory {
        private CallPickupListItemTupleSchemeFactory() {
        }

        public CallPickupListItem.CallPickupListItemTupleScheme getScheme() {
            return new CallPickupListItem.CallPickupListItemTupleScheme();
        }
    }

    /**
     * The tuple layout is a bare sequence of seven values in id order with no field headers or
     * presence data, so writer and reader must agree on this exact order and on each type;
     * changing either breaks any data already encoded.
     */
    private static class CallPickupListItemTupleScheme extends TupleScheme<CallPickupListItem> {
        private CallPickupListItemTupleScheme() {
        }

        /**
         * Unlike the standard writer, this path does not call validate and writes the primitive
         * values regardless of their bits.
         */
        public void write(TProtocol prot, CallPickupListItem struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            oprot.writeString(struct.orderId);
            oprot.writeI32(struct.orderVersion);
            oprot.writeString(struct.no);
            oprot.writeString(struct.noTypeName);
            oprot.writeI32(struct.type);
            oprot.writeI32(struct.dishCount);
            oprot.writeI64(struct.orderTime);
        }

        /**
         * Reads in the same order the writer used and marks every field present, since this layout
         * always carries all seven values.
         */
        public void read(TProtocol prot, CallPickupListItem struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            struct.orderId = iprot.readString();
            struct.setOrderIdIsSet(true);
            struct.orderVersion = iprot.readI32();
            struct.setOrderVersionIsSet(true);
            struct.no = iprot.readString();
            struct.setNoIsSet(true);
            struct.noTypeName = iprot.readString();
            struct.setNoTypeNameIsSet(true);
            struct.type = iprot.readI32();
            struct.setTypeIsSet(true);
            struct.dishCount = iprot.readI32();
            struct.setDishCountIsSet(true);
            struct.orderTime = iprot.readI64();
            struct.setOrderTimeIsSet(true);

        }
    }

    private static class CallPickupListItemStandardSchemeFactory implements SchemeFactory {
        private CallPickupListItemStandardSchemeFactory() {
        }

        public CallPickupListItem.CallPickupListItemStandardScheme getScheme() {
            return new CallPickupListItem.CallPickupListItemStandardScheme();
        }
    }

    /**
     * Tagged-field codec: each value travels with its id and type byte, so fields may arrive in
     * any order and unknown ones can be skipped.
     */
    private static class CallPickupListItemStandardScheme extends StandardScheme<CallPickupListItem> {
        private CallPickupListItemStandardScheme() {
        }

        /**
         * Loops field by field until the stop marker, storing each recognised value and setting
         * its presence, so on return the instance holds whatever the stream contained plus any
         * state it already had.
         */
        public void read(TProtocol iprot, CallPickupListItem struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // A type byte of 0 is the stop marker the writer emits through writeFieldStop, and
                // it ends the loop.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    // Missing primitive fields can only be detected through their bits, because a
                    // default 0 looks the same as a value read from the stream.
                    if (!struct.isSetOrderVersion()) {
                        throw new TProtocolException("Required field 'orderVersion' was not found in serialized data! Struct: " + struct.toString());
                    }

                    if (!struct.isSetType()) {
                        throw new TProtocolException("Required field 'type' was not found in serialized data! Struct: " + struct.toString());
                    }

                    if (!struct.isSetDishCount()) {
                        throw new TProtocolException("Required field 'dishCount' was not found in serialized data! Struct: " + struct.toString());
                    }

                    if (!struct.isSetOrderTime()) {
                        throw new TProtocolException("Required field 'orderTime' was not found in serialized data! Struct: " + struct.toString());
                    }

                    // Finishes with the string checks, so a read succeeds only when all seven
                    // fields were seen.
                    struct.validate();
                    return;
                }

                // Dispatches on the field id; in every case the type byte must also match the
                // expected one before the value is read.
                switch(schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            struct.orderId = iprot.readString();
                            struct.setOrderIdIsSet(true);
                        } else {
                            // A known id arriving with an unexpected type is skipped rather than
                            // misread, which leaves that field unset and makes the final checks
                            // reject it.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 8) {
                            struct.orderVersion = iprot.readI32();
                            struct.setOrderVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            struct.no = iprot.readString();
                            struct.setNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 11) {
                            struct.noTypeName = iprot.readString();
                            struct.setNoTypeNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 8) {
                            struct.type = iprot.readI32();
                            struct.setTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == 8) {
                            struct.dishCount = iprot.readI32();
                            struct.setDishCountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == 10) {
                            struct.orderTime = iprot.readI64();
                            struct.setOrderTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids are skipped by their declared type, so extra fields in the
                    // stream do not stop the read.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Called after every field, including skipped ones, to keep the protocol's field
                // framing balanced.
                iprot.readFieldEnd();
            }
        }

        /**
         * Calls validate before writing anything, so nothing is emitted when a string is null. The
         * null checks that follow therefore always pass once validation succeeds. Primitive fields
         * are written unconditionally, whatever their bits say.
         */
        public void write(TProtocol oprot, CallPickupListItem struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(CallPickupListItem.STRUCT_DESC);
            if (struct.orderId != null) {
                oprot.writeFieldBegin(CallPickupListItem.ORDER_ID_FIELD_DESC);
                oprot.writeString(struct.orderId);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(CallPickupListItem.ORDER_VERSION_FIELD_DESC);
            oprot.writeI32(struct.orderVersion);
            oprot.writeFieldEnd();
            if (struct.no != null) {
                oprot.writeFieldBegin(CallPickupListItem.NO_FIELD_DESC);
                oprot.writeString(struct.no);
                oprot.writeFieldEnd();
            }

            if (struct.noTypeName != null) {
                oprot.writeFieldBegin(CallPickupListItem.NO_TYPE_NAME_FIELD_DESC);
                oprot.writeString(struct.noTypeName);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(CallPickupListItem.TYPE_FIELD_DESC);
            oprot.writeI32(struct.type);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CallPickupListItem.DISH_COUNT_FIELD_DESC);
            oprot.writeI32(struct.dishCount);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CallPickupListItem.ORDER_TIME_FIELD_DESC);
            oprot.writeI64(struct.orderTime);
            oprot.writeFieldEnd();
            // Emits the stop marker the reader's loop waits for as type 0.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Maps each field to its Thrift id and wire name; the ids must stay in step with the
     * descriptors, the reader's switch and findByThriftId.
     */
    public static enum _Fields implements TFieldIdEnum {
        ORDER_ID((short)1, "orderId"),
        ORDER_VERSION((short)2, "orderVersion"),
        NO((short)3, "no"),
        NO_TYPE_NAME((short)4, "noTypeName"),
        TYPE((short)5, "type"),
        DISH_COUNT((short)6, "dishCount"),
        ORDER_TIME((short)7, "orderTime");

        /**
         * Filled by the enum's static block once all constants exist, keyed by wire name such as
         * orderId.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id outside 1 to 7, which lets callers treat the field as unknown.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return ORDER_ID;
                case 2:
                    return ORDER_VERSION;
                case 3:
                    return NO;
                case 4:
                    return NO_TYPE_NAME;
                case 5:
                    return TYPE;
                case 6:
                    return DISH_COUNT;
                case 7:
                    return ORDER_TIME;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * An exact, case-sensitive match on the wire name; an unknown name, or null, yields null.
         */
        public static _Fields findByName(String name) {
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
            // Runs after all seven constants are constructed, so every wire name is present in
            // byName before any lookup.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
