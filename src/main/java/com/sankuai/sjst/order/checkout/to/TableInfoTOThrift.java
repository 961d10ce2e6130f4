/*
 * Carries a Thrift struct of two strings (name, orderId), four ints and one long (createdTime),
 * and moves it to and from Apache Thrift protocols. Writing goes through write, which picks the
 * standard or tuple scheme from the protocol and emits the fields in id order 1 to 7. Reading goes
 * through read, which fills the same public fields and their presence flags. Presence is tracked
 * two ways: each string counts as set when it is non-null, while the five numeric fields share one
 * byte of flag bits. Setters, unset methods, both scheme readers, clear and the copy constructor
 * keep that byte in step. Java serialization reuses this path by encoding the object with the
 * compact protocol.
 */
package com.sankuai.sjst.order.checkout.to;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

/**
 * Implementing TBase lets generic Thrift code read, write, copy and inspect the struct through
 * _Fields. Comparable orders instances field by field, and Serializable is routed through
 * writeObject and readObject below.
 */
public class TableInfoTOThrift implements Serializable, Cloneable, Comparable<TableInfoTOThrift>, TBase<TableInfoTOThrift, TableInfoTOThrift._Fields> {
    /**
     * Struct name that the standard scheme writes at writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TableInfoTOThrift");
    /**
     * Each TField pairs a wire name with a Thrift type code (11 string, 8 i32, 10 i64) and a field
     * id. The standard writer emits these as headers. Ids 1 to 7 must match the cases in the
     * standard reader and in _Fields, or written data would be read into the wrong field or
     * skipped.
     */
    private static final TField NAME_FIELD_DESC = new TField("name", (byte)11, (short)1);
    private static final TField CUSTOMER_COUNT_FIELD_DESC = new TField("customerCount", (byte)8, (short)2);
    private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", (byte)11, (short)3);
    private static final TField SEATS_FIELD_DESC = new TField("seats", (byte)8, (short)4);
    private static final TField TABLE_ID_FIELD_DESC = new TField("tableId", (byte)8, (short)5);
    private static final TField VIRTUAL_NUM_FIELD_DESC = new TField("virtualNum", (byte)8, (short)6);
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", (byte)10, (short)7);
    /**
     * Two shared factories; scheme() picks one for each call based on the protocol, and each
     * getScheme returns a fresh scheme instance.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new TableInfoTOThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new TableInfoTOThriftTupleSchemeFactory();
    /**
     * The fields are public and can be assigned directly. A direct write to a numeric field does
     * not touch its flag bit, so its isSet method keeps its old answer unless the matching setter
     * is used.
     */
    public String name;
    public int customerCount;
    public String orderId;
    public int seats;
    public int tableId;
    public int virtualNum;
    public long createdTime;
    /**
     * Presence bits for the numeric fields: bit 0 customerCount, 1 seats, 2 tableId, 3 virtualNum,
     * 4 createdTime. For example, after setCustomerCount and setSeats on a fresh object the byte
     * is 3 (bits 0 and 1); the top three bits stay unused.
     */
    private byte __isset_bitfield = 0;
    /**
     * Read-only map from every _Fields constant to its name, requirement type and value type,
     * filled in the static block below.
     */
    public static final Map<TableInfoTOThrift._Fields, FieldMetaData> metaDataMap;
    /**
     * Bit positions in __isset_bitfield. The accessors below repeat these numbers as literals, so
     * renumbering one means changing both.
     */
    private static final int __CUSTOMERCOUNT_ISSET_ID = 0;
    private static final int __SEATS_ISSET_ID = 1;
    private static final int __TABLEID_ISSET_ID = 2;
    private static final int __VIRTUALNUM_ISSET_ID = 3;
    private static final int __CREATEDTIME_ISSET_ID = 4;

    /**
     * Leaves both strings null and all flags clear, so every field reports unset.
     */
    public TableInfoTOThrift() {
    }

    public TableInfoTOThrift(String name, int customerCount, String orderId, int seats, int tableId, int virtualNum, long createdTime) {
        this();
        this.name = name;
        this.customerCount = customerCount;
        // Each numeric field is flagged right after it is assigned, so all five report set; the
        // strings count as set only if the passed value is non-null.
        this.setCustomerCountIsSet(true);
        this.orderId = orderId;
        this.seats = seats;
        this.setSeatsIsSet(true);
        this.tableId = tableId;
        this.setTableIdIsSet(true);
        this.virtualNum = virtualNum;
        this.setVirtualNumIsSet(true);
        this.createdTime = createdTime;
        this.setCreatedTimeIsSet(true);
    }

    /**
     * Copies the flag byte as a whole and then every value. The strings are shared references,
     * which is harmless since String is immutable.
     */
    public TableInfoTOThrift(TableInfoTOThrift other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetName()) {
            this.name = other.name;
        }

        // Numeric values are copied whatever their flags say; the flags themselves already came
        // over with the bitfield.
        this.customerCount = other.customerCount;
        if (other.isSetOrderId()) {
            this.orderId = other.orderId;
        }

        this.seats = other.seats;
        this.tableId = other.tableId;
        this.virtualNum = other.virtualNum;
        this.createdTime = other.createdTime;
    }

    /**
     * Returns a new instance built by the copy constructor, so later setter calls on either object
     * do not affect the other.
     */
    public TableInfoTOThrift deepCopy() {
        return new TableInfoTOThrift(this);
    }

    /**
     * Returns the object to the state of the no-arg constructor: strings null, numbers zero and
     * every flag bit cleared.
     */
    public void clear() {
        this.name = null;
        this.setCustomerCountIsSet(false);
        this.customerCount = 0;
        this.orderId = null;
        this.setSeatsIsSet(false);
        this.seats = 0;
        this.setTableIdIsSet(false);
        this.tableId = 0;
        this.setVirtualNumIsSet(false);
        this.virtualNum = 0;
        this.setCreatedTimeIsSet(false);
        this.createdTime = 0L;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns this so setters can be chained, e.g. new
     * TableInfoTOThrift().setName("a").setSeats(4). Passing null leaves the name unset.
     */
    public TableInfoTOThrift setName(String name) {
        this.name = name;
        return this;
    }

    public void unsetName() {
        this.name = null;
    }

    /**
     * Presence of a string field is its nullness; there is no flag bit for it.
     */
    public boolean isSetName() {
        return this.name != null;
    }

    /**
     * Only false has an effect, which nulls the name. True does nothing, because a string is set
     * exactly when it holds a value, so callers must assign the value first, as the scheme readers
     * do.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }

    }

    public int getCustomerCount() {
        return this.customerCount;
    }

    /**
     * Stores the value and sets bit 0, so isSetCustomerCount becomes true even when the value is
     * 0.
     */
    public TableInfoTOThrift setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
        this.setCustomerCountIsSet(true);
        return this;
    }

    public void unsetCustomerCount() {
        // Clears only the flag. The stored number stays, so getCustomerCount still returns the
        // last value, and equals and hashCode still use it.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetCustomerCount() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * setBit returns a copy of the byte with only bit 0 changed, which is stored back, so the
     * other four flags are untouched.
     */
    public void setCustomerCountIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getOrderId() {
        return this.orderId;
    }

    public TableInfoTOThrift setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void unsetOrderId() {
        this.orderId = null;
    }

    public boolean isSetOrderId() {
        return this.orderId != null;
    }

    public void setOrderIdIsSet(boolean value) {
        if (!value) {
            this.orderId = null;
        }

    }

    public int getSeats() {
        return this.seats;
    }

    public TableInfoTOThrift setSeats(int seats) {
        this.seats = seats;
        this.setSeatsIsSet(true);
        return this;
    }

    public void unsetSeats() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetSeats() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setSeatsIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public int getTableId() {
        return this.tableId;
    }

    public TableInfoTOThrift setTableId(int tableId) {
        this.tableId = tableId;
        this.setTableIdIsSet(true);
        return this;
    }

    public void unsetTableId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetTableId() {
        return EncodingUtils.testBit(this.__isset_bitfield,2);
    }

    public void setTableIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public int getVirtualNum() {
        return this.virtualNum;
    }

    public TableInfoTOThrift setVirtualNum(int virtualNum) {
        this.virtualNum = virtualNum;
        this.setVirtualNumIsSet(true);
        return this;
    }

    public void unsetVirtualNum() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetVirtualNum() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setVirtualNumIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public TableInfoTOThrift setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
        this.setCreatedTimeIsSet(true);
        return this;
    }

    public void unsetCreatedTime() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }

    public boolean isSetCreatedTime() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public void setCreatedTimeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
    }

    /**
     * Generic setter keyed by _Fields. Null unsets the field; anything else is cast to the field's
     * boxed type and passed to the typed setter, which also sets the flag. A value of the wrong
     * type, such as an Integer for CREATED_TIME, throws ClassCastException.
     */
    public void setFieldValue(TableInfoTOThrift._Fields field, Object value) {
        switch(field) {
            case NAME:
                if (value == null) {
                    this.unsetName();
                } else {
                    this.setName((String)value);
                }
                break;
            case CUSTOMER_COUNT:
                if (value == null) {
                    this.unsetCustomerCount();
                } else {
                    this.setCustomerCount((Integer)value);
                }
                break;
            case ORDER_ID:
                if (value == null) {
                    this.unsetOrderId();
                } else {
                    this.setOrderId((String)value);
                }
                break;
            case SEATS:
                if (value == null) {
                    this.unsetSeats();
                } else {
                    this.setSeats((Integer)value);
                }
                break;
            case TABLE_ID:
                if (value == null) {
                    this.unsetTableId();
                } else {
                    this.setTableId((Integer)value);
                }
                break;
            case VIRTUAL_NUM:
                if (value == null) {
                    this.unsetVirtualNum();
                } else {
                    this.setVirtualNum((Integer)value);
                }
                break;
            case CREATED_TIME:
                if (value == null) {
                    this.unsetCreatedTime();
                } else {
                    this.setCreatedTime((Long)value);
                }
        }

    }

    /**
     * Numeric values come back boxed. Flags are not checked, so an unset count returns its stored
     * number, which is 0 on a fresh object.
     */
    public Object getFieldValue(TableInfoTOThrift._Fields field) {
        switch(field) {
            case NAME:
                return this.getName();
            case CUSTOMER_COUNT:
                return this.getCustomerCount();
            case ORDER_ID:
                return this.getOrderId();
            case SEATS:
                return this.getSeats();
            case TABLE_ID:
                return this.getTableId();
            case VIRTUAL_NUM:
                return this.getVirtualNum();
            case CREATED_TIME:
                return this.getCreatedTime();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected with IllegalArgumentException; each enum constant maps to its own
     * isSet method.
     */
    public boolean isSet(TableInfoTOThrift._Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case NAME:
                    return this.isSetName();
                case CUSTOMER_COUNT:
                    return this.isSetCustomerCount();
                case ORDER_ID:
                    return this.isSetOrderId();
                case SEATS:
                    return this.isSetSeats();
                case TABLE_ID:
                    return this.isSetTableId();
                case VIRTUAL_NUM:
                    return this.isSetVirtualNum();
                case CREATED_TIME:
                    return this.isSetCreatedTime();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Returns false for null or for any other type; otherwise it delegates to the typed overload.
     */
    public boolean equals(Object that) {
        return that == null ? false : (that instanceof TableInfoTOThrift ? this.equals((TableInfoTOThrift)that) : false);
    }

    /**
     * Compares in field-id order and returns at the first difference. Strings must both be null,
     * or both non-null and equal. Numeric fields are compared by value only and their flags are
     * not consulted, so two fresh objects are equal.
     */
    public boolean equals(TableInfoTOThrift that) {
        if (that == null) {
            return false;
        } else if (this == that) {
            return true;
        } else {
            // A string present on only one side makes the objects unequal; when both are present,
            // String.equals decides.
            boolean this_present_name = this.isSetName();
            boolean that_present_name = that.isSetName();
            if (this_present_name || that_present_name) {
                if (!this_present_name || !that_present_name) {
                    return false;
                }

                if (!this.name.equals(that.name)) {
                    return false;
                }
            }

            // Both presence values are fixed to true, so the check below always passes and only
            // the values decide.
            boolean this_present_customerCount = true;
            boolean that_present_customerCount = true;
            if (this_present_customerCount || that_present_customerCount) {
                if (!this_present_customerCount || !that_present_customerCount) {
                    return false;
                }

                if (this.customerCount != that.customerCount) {
                    return false;
                }
            }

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

            boolean this_present_seats = true;
            boolean that_present_seats = true;
            if (this_present_seats || that_present_seats) {
                if (!this_present_seats || !that_present_seats) {
                    return false;
                }

                if (this.seats != that.seats) {
                    return false;
                }
            }

            boolean this_present_tableId = true;
            boolean that_present_tableId = true;
            if (this_present_tableId || that_present_tableId) {
                if (!this_present_tableId || !that_present_tableId) {
                    return false;
                }

                if (this.tableId != that.tableId) {
                    return false;
                }
            }

            boolean this_present_virtualNum = true;
            boolean that_present_virtualNum = true;
            if (this_present_virtualNum || that_present_virtualNum) {
                if (!this_present_virtualNum || !that_present_virtualNum) {
                    return false;
                }

                if (this.virtualNum != that.virtualNum) {
                    return false;
                }
            }

            boolean this_present_createdTime = true;
            boolean that_present_createdTime = true;
            if (this_present_createdTime || that_present_createdTime) {
                if (!this_present_createdTime || !that_present_createdTime) {
                    return false;
                }

                if (this.createdTime != that.createdTime) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Folds the fields in id order as h = h * 8191 + part, with int overflow wrapping silently.
     * Each string adds a presence term (131071 when set, 524287 when null) and then its own hash.
     * Numeric fields add their raw value with no presence term, matching equals, which also
     * ignores numeric flags.
     */
    public int hashCode() {
        int hashCode = 1;
        // Example: with name null, the running value after this line is 1 * 8191 + 524287 =
        // 532478.
        int hashCode1 = hashCode * 8191 + (this.isSetName() ? 131071 : 524287);
        if (this.isSetName()) {
            hashCode1 = hashCode1 * 8191 + this.name.hashCode();
        }

        // customerCount is added directly, so a value of 0 and an unset count hash the same.
        hashCode1 = hashCode1 * 8191 + this.customerCount;
        hashCode1 = hashCode1 * 8191 + (this.isSetOrderId() ? 131071 : 524287);
        if (this.isSetOrderId()) {
            hashCode1 = hashCode1 * 8191 + this.orderId.hashCode();
        }

        hashCode1 = hashCode1 * 8191 + this.seats;
        hashCode1 = hashCode1 * 8191 + this.tableId;
        hashCode1 = hashCode1 * 8191 + this.virtualNum;
        // Long.hashCode folds the 64-bit value into an int by xoring its upper and lower halves.
        hashCode1 = hashCode1 * 8191 + Long.valueOf(this.createdTime).hashCode();
        return hashCode1;
    }

    /**
     * When the runtime classes differ, orders by class name. Otherwise it goes field by field in
     * id order: the presence flag first, with unset before set since false < true, then the value
     * if both are set. Numeric fields consult their flag bits here. A null argument throws
     * NullPointerException at the getClass call.
     */
    public int compareTo(TableInfoTOThrift other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Example: if this has a name and other does not, Boolean true compareTo false is 1,
            // so this sorts after other and no later field is checked.
            lastComparison = Boolean.valueOf(this.isSetName()).compareTo(other.isSetName());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetName()) {
                    // Reached only when both names are set, since the flags compared equal just
                    // above; strings compare in natural String order.
                    lastComparison = TBaseHelper.compareTo(this.name, other.name);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetCustomerCount()).compareTo(other.isSetCustomerCount());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetCustomerCount()) {
                        lastComparison = TBaseHelper.compareTo(this.customerCount, other.customerCount);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetOrderId()).compareTo(other.isSetOrderId());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetOrderId()) {
                            lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetSeats()).compareTo(other.isSetSeats());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetSeats()) {
                                lastComparison = TBaseHelper.compareTo(this.seats, other.seats);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetTableId()).compareTo(other.isSetTableId());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetTableId()) {
                                    lastComparison = TBaseHelper.compareTo(this.tableId, other.tableId);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetVirtualNum()).compareTo(other.isSetVirtualNum());
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (this.isSetVirtualNum()) {
                                        lastComparison = TBaseHelper.compareTo(this.virtualNum, other.virtualNum);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetCreatedTime()).compareTo(other.isSetCreatedTime());
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if (this.isSetCreatedTime()) {
                                            lastComparison = TBaseHelper.compareTo(this.createdTime, other.createdTime);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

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
     * Returns null for an id outside 1 to 7 rather than throwing.
     */
    public TableInfoTOThrift._Fields fieldForId(int fieldId) {
        return TableInfoTOThrift._Fields.findByThriftId(fieldId);
    }

    /**
     * read and write both dispatch through scheme(), so the protocol, not this object, decides
     * between standard and tuple encoding.
     */
    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    /**
     * Prints every field, including unset ones: null strings as "null" and numbers as their stored
     * value. A fresh object prints as TableInfoTOThrift(name:null, customerCount:0, orderId:null,
     * ...).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TableInfoTOThrift(");
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }

        sb.append(", ");
        sb.append("customerCount:");
        sb.append(this.customerCount);
        sb.append(", ");
        sb.append("orderId:");
        if (this.orderId == null) {
            sb.append("null");
        } else {
            sb.append(this.orderId);
        }

        sb.append(", ");
        sb.append("seats:");
        sb.append(this.seats);
        sb.append(", ");
        sb.append("tableId:");
        sb.append(this.tableId);
        sb.append(", ");
        sb.append("virtualNum:");
        sb.append(this.virtualNum);
        sb.append(", ");
        sb.append("createdTime:");
        sb.append(this.createdTime);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no required-field checks and never throws; both the standard reader and writer call
     * it.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the compact Thrift encoding into the object stream instead of the
     * default field layout. TException is wrapped as IOException, the checked type this hook may
     * throw.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Decodes the compact encoding written by writeObject.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clears all numeric flags first, so that only fields found in the stream end up
            // flagged.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Uses the standard scheme when the protocol reports StandardScheme, as the binary and compact
     * protocols do. Otherwise, for example with TTupleProtocol, it uses the tuple scheme.
     */
    private static <S extends IScheme> S scheme(TProtocol proto) {
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    static {
        // An EnumMap keeps its entries in _Fields order. Each entry records requirement type 3,
        // Thrift's default requirement, and a value type matching the wire type in the field
        // descriptor.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.CUSTOMER_COUNT, new FieldMetaData("customerCount", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.SEATS, new FieldMetaData("seats", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.TABLE_ID, new FieldMetaData("tableId", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.VIRTUAL_NUM, new FieldMetaData("virtualNum", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.CREATED_TIME, new FieldMetaData("createdTime", (byte)3, new FieldValueMetaData((byte)10)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map globally under this class, so generic Thrift code can look up the
        // field metadata through FieldMetaData.
        FieldMetaData.addStructMetaDataMap(TableInfoTOThrift.class, metaDataMap);
    }

    /**
     * Returns a new tuple scheme on each call.
     */
    private static class TableInfoTOThriftTupleSchemeFactory implements SchemeFactory {
        private TableInfoTOThriftTupleSchemeFactory() {
        }

        public TableInfoTOThriftTupleScheme getScheme() {
            return new TableInfoTOThriftTupleScheme();
        }
    }

    /**
     * Compact positional encoding with no field headers: a 7-bit presence mask, then the values of
     * the set fields in id order. Reader and writer must agree on both the bit order and the value
     * order, or later values land in the wrong fields.
     */
    private static class TableInfoTOThriftTupleScheme extends TupleScheme<TableInfoTOThrift> {
        private TableInfoTOThriftTupleScheme() {

        }

        public void write(TProtocol prot, TableInfoTOThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit i stands for field id i + 1; a struct with only name and createdTime set yields
            // bits 0 and 6.
            BitSet optionals = new BitSet();
            if (struct.isSetName()) {
                optionals.set(0);
            }

            if (struct.isSetCustomerCount()) {
                optionals.set(1);
            }

            if (struct.isSetOrderId()) {
                optionals.set(2);
            }

            if (struct.isSetSeats()) {
                optionals.set(3);
            }

            if (struct.isSetTableId()) {
                optionals.set(4);
            }

            if (struct.isSetVirtualNum()) {
                optionals.set(5);
            }

            if (struct.isSetCreatedTime()) {
                optionals.set(6);
            }

            // Writes the mask in exactly 7 bits; a value follows only for each field whose bit is
            // set.
            oprot.writeBitSet(optionals, 7);
            // A numeric field whose flag is clear is left out here even if it holds a value. The
            // reader then leaves that field as it was on the target, with its flag unchanged.
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }

            if (struct.isSetCustomerCount()) {
                oprot.writeI32(struct.customerCount);
            }

            if (struct.isSetOrderId()) {
                oprot.writeString(struct.orderId);
            }

            if (struct.isSetSeats()) {
                oprot.writeI32(struct.seats);
            }

            if (struct.isSetTableId()) {
                oprot.writeI32(struct.tableId);
            }

            if (struct.isSetVirtualNum()) {
                oprot.writeI32(struct.virtualNum);
            }

            if (struct.isSetCreatedTime()) {
                oprot.writeI64(struct.createdTime);
            }

        }

        /**
         * Mirrors write: reads the 7-bit mask, then one value per set bit in the same order,
         * assigning each field and setting its flag. Fields whose bit is clear are left as they
         * were on the target object.
         */
        public void read(TProtocol prot, TableInfoTOThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(7);
            if (incoming.get(0)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }

            if (incoming.get(1)) {
                struct.customerCount = iprot.readI32();
                struct.setCustomerCountIsSet(true);
            }

            if (incoming.get(2)) {
                struct.orderId = iprot.readString();
                struct.setOrderIdIsSet(true);
            }

            if (incoming.get(3)) {
                struct.seats = iprot.readI32();
                struct.setSeatsIsSet(true);
            }

            if (incoming.get(4)) {
                struct.tableId = iprot.readI32();
                struct.setTableIdIsSet(true);
            }

            if (incoming.get(5)) {
                struct.virtualNum = iprot.readI32();
                struct.setVirtualNumIsSet(true);
            }

            if (incoming.get(6)) {
                struct.createdTime = iprot.readI64();
                struct.setCreatedTimeIsSet(true);
            }

        }
    }

    /**
     * Same pattern as the tuple factory: a new standard scheme on each call.
     */
    private static class TableInfoTOThriftStandardSchemeFactory implements SchemeFactory {
        private TableInfoTOThriftStandardSchemeFactory() {
        }

        public TableInfoTOThriftStandardScheme getScheme() {
            return new TableInfoTOThriftStandardScheme();
        }
    }

    /**
     * Self-describing encoding: each field carries a header with its type and id. The reader can
     * therefore accept fields in any order and skip ones it does not know.
     */
    private static class TableInfoTOThriftStandardScheme extends StandardScheme<TableInfoTOThrift> {
        private TableInfoTOThriftStandardScheme() {

        }

        /**
         * Loops over field headers until the stop marker, dispatching on the id. A known id with
         * an unexpected type is skipped rather than read, leaving that field untouched.
         */
        public void read(TProtocol iprot, TableInfoTOThrift struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker, which ends the struct; validate runs only after
                // the whole struct has been read.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                // Example: a header with id 2 and type 8 reads an i32 into customerCount and sets
                // bit 0, while the same id with type 11 would be skipped.
                switch(schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                        } else {
                            // Skipping consumes the mismatched value, so the next header is read
                            // from the right position.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 8) {
                            struct.customerCount = iprot.readI32();
                            struct.setCustomerCountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            struct.orderId = iprot.readString();
                            struct.setOrderIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 8) {
                            struct.seats = iprot.readI32();
                            struct.setSeatsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 8) {
                            struct.tableId = iprot.readI32();
                            struct.setTableIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == 8) {
                            struct.virtualNum = iprot.readI32();
                            struct.setVirtualNumIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == 10) {
                            struct.createdTime = iprot.readI64();
                            struct.setCreatedTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids are skipped, so data that carries extra fields still reads.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Called after every field, including skipped ones, to keep the protocol's framing
                // in step.
                iprot.readFieldEnd();
            }
        }

        /**
         * Strings are written only when non-null, but the five numeric fields are written every
         * time whatever their flags. A round trip through this scheme therefore comes back with
         * all numeric flags set. For example, a fresh object writes customerCount, seats, tableId,
         * virtualNum and createdTime, all as 0.
         */
        public void write(TProtocol oprot, TableInfoTOThrift struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(TableInfoTOThrift.STRUCT_DESC);
            if (struct.name != null) {
                oprot.writeFieldBegin(TableInfoTOThrift.NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(TableInfoTOThrift.CUSTOMER_COUNT_FIELD_DESC);
            oprot.writeI32(struct.customerCount);
            oprot.writeFieldEnd();
            if (struct.orderId != null) {
                oprot.writeFieldBegin(TableInfoTOThrift.ORDER_ID_FIELD_DESC);
                oprot.writeString(struct.orderId);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(TableInfoTOThrift.SEATS_FIELD_DESC);
            oprot.writeI32(struct.seats);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TableInfoTOThrift.TABLE_ID_FIELD_DESC);
            oprot.writeI32(struct.tableId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TableInfoTOThrift.VIRTUAL_NUM_FIELD_DESC);
            oprot.writeI32(struct.virtualNum);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TableInfoTOThrift.CREATED_TIME_FIELD_DESC);
            oprot.writeI64(struct.createdTime);
            oprot.writeFieldEnd();
            // The stop marker that the reader's type 0 check looks for.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Maps field ids and wire names to constants for generic TBase access. The ids must match the
     * TField descriptors and both scheme readers.
     */
    public static enum _Fields implements TFieldIdEnum {
        NAME((short)1, "name"),
        CUSTOMER_COUNT((short)2, "customerCount"),
        ORDER_ID((short)3, "orderId"),
        SEATS((short)4, "seats"),
        TABLE_ID((short)5, "tableId"),
        VIRTUAL_NUM((short)6, "virtualNum"),
        CREATED_TIME((short)7, "createdTime");

        /**
         * Name-to-constant index, built once in the static block below.
         */
        private static final Map<String, TableInfoTOThrift._Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        public static TableInfoTOThrift._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return NAME;
                case 2:
                    return CUSTOMER_COUNT;
                case 3:
                    return ORDER_ID;
                case 4:
                    return SEATS;
                case 5:
                    return TABLE_ID;
                case 6:
                    return VIRTUAL_NUM;
                case 7:
                    return CREATED_TIME;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException naming
         * it, e.g. "Field 9 doesn't exist!".
         */
        public static TableInfoTOThrift._Fields findByThriftIdOrThrow(int fieldId) {
            TableInfoTOThrift._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Matches the wire name exactly, e.g. "customerCount", not the constant name
         * CUSTOMER_COUNT, and returns null when nothing matches.
         */
        public static TableInfoTOThrift._Fields findByName(String name) {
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
            // Iterates every constant in declaration order and keys it by field name; the names
            // are all distinct, so no entry is overwritten.
            Map<String, TableInfoTOThrift._Fields> m = new HashMap();
            Iterator fieldIterator = EnumSet.allOf(TableInfoTOThrift._Fields.class).iterator();

            while(fieldIterator.hasNext()) {
                TableInfoTOThrift._Fields f = (TableInfoTOThrift._Fields)fieldIterator.next();
                m.put(f.getFieldName(), f);
            }

            byName = m;
        }
    }
}
