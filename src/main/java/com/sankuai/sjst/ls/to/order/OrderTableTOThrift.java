/*
 * Carries an order's table id, table number and customer count as a Thrift struct that can be read
 * from and written to any TProtocol. All three fields are optional: the two ints track presence in
 * a bit field, and the string counts as present when non-null. Setters, setFieldValue and read
 * mark presence, and write sends only present fields. equals, hashCode and compareTo look only at
 * present fields, so an unset field's leftover value never affects them.
 */
package com.sankuai.sjst.ls.to.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 订单桌台信息
 */
public class OrderTableTOThrift implements Serializable, Cloneable, TBase<OrderTableTOThrift, OrderTableTOThrift._Fields> {
    /**
     * Descriptors used by write. The byte is the Thrift wire type (8 for a 32-bit int, 11 for a
     * string), and the short is the field id that read switches on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderTableTOThrift");
    private static final TField TABLE_ID_FIELD_DESC = new TField("tableId", (byte) 8, (short) 1);
    private static final TField TABLE_NO_FIELD_DESC = new TField("tableNo", (byte) 11, (short) 2);
    private static final TField CUSTOMER_COUNT_FIELD_DESC = new TField("customerCount", (byte) 8, (short) 3);

    /**
     * Assigning tableId or customerCount directly leaves its presence bit untouched, so write
     * would skip the value; the setters set the bit as well.
     */
    public int tableId; // optional
    public String tableNo; // optional
    public int customerCount; // optional

    /**
     * Maps each field to its wire id and name; setFieldValue, getFieldValue and isSet all dispatch
     * on these constants.
     */
    public enum _Fields implements TFieldIdEnum {
        TABLE_ID((short) 1, "tableId"),
        TABLE_NO((short) 2, "tableNo"),
        CUSTOMER_COUNT((short) 3, "customerCount");

        /**
         * Filled once when the enum class loads, keyed by field name, so findByName is a map
         * lookup that returns null for unknown names.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Returns null for any id outside 1 to 3, so callers can tell an id this struct does not
         * know.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return TABLE_ID;
                case 2:
                    return TABLE_NO;
                case 3:
                    return CUSTOMER_COUNT;
                default:
                    return null;
            }
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Bit positions in __isset_bitfield: bit 0 for tableId and bit 1 for customerCount. tableNo
     * needs no bit because null already means unset. Example: after setCustomerCount(4) alone, the
     * byte is 2.
     */
    private static final int __TABLE_ID_ISSET_ID = 0;
    private static final int __CUSTOMER_COUNT_ISSET_ID = 1;
    private byte __isset_bitfield = 0;
    /**
     * Per-field metadata, where requirement type 2 is TFieldRequirementType.OPTIONAL; the map is
     * made unmodifiable and registered with FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.TABLE_ID, new FieldMetaData("tableId", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TABLE_NO, new FieldMetaData("tableNo", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CUSTOMER_COUNT, new FieldMetaData("customerCount", (byte) 2, new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderTableTOThrift.class, metaDataMap);
    }

    public OrderTableTOThrift() {
    }

    /**
     * Copies the presence bits together with the values, so the copy serializes the same fields;
     * tableNo is shared by reference, which suffices for an immutable String.
     */
    public OrderTableTOThrift(OrderTableTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.tableId = other.tableId;
        this.tableNo = other.tableNo;
        this.customerCount = other.customerCount;
    }

    @Override
    public OrderTableTOThrift deepCopy() {
        return new OrderTableTOThrift(this);
    }

    /**
     * Clears the presence bits and values, leaving every field unset, so a later write emits an
     * empty struct.
     */
    @Override
    public void clear() {
        setTableIdIsSet(false);
        this.tableId = 0;
        this.tableNo = null;
        setCustomerCountIsSet(false);
        this.customerCount = 0;
    }

    public int getTableId() {
        return this.tableId;
    }

    public OrderTableTOThrift setTableId(int tableId) {
        this.tableId = tableId;
        setTableIdIsSet(true);
        return this;
    }

    public boolean isSetTableId() {
        return EncodingUtils.testBit(__isset_bitfield, __TABLE_ID_ISSET_ID);
    }

    public void setTableIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TABLE_ID_ISSET_ID, value);
    }

    public String getTableNo() {
        return this.tableNo;
    }

    public OrderTableTOThrift setTableNo(String tableNo) {
        this.tableNo = tableNo;
        return this;
    }

    public boolean isSetTableNo() {
        return this.tableNo != null;
    }

    public int getCustomerCount() {
        return this.customerCount;
    }

    public OrderTableTOThrift setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
        setCustomerCountIsSet(true);
        return this;
    }

    public boolean isSetCustomerCount() {
        return EncodingUtils.testBit(__isset_bitfield, __CUSTOMER_COUNT_ISSET_ID);
    }

    public void setCustomerCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CUSTOMER_COUNT_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by _Fields. A null value for an int field only clears its presence bit
     * and keeps the old number. A non-null value must be an Integer, or the cast throws
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case TABLE_ID:
                if (value == null) {
                    setTableIdIsSet(false);
                } else {
                    setTableId((Integer) value);
                }
                break;
            case TABLE_NO:
                setTableNo((String) value);
                break;
            case CUSTOMER_COUNT:
                if (value == null) {
                    setCustomerCountIsSet(false);
                } else {
                    setCustomerCount((Integer) value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the current value boxed even when the field is unset, so an unset tableId reads back
     * as 0; call isSet first to tell the two cases apart.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case TABLE_ID:
                return getTableId();
            case TABLE_NO:
                return getTableNo();
            case CUSTOMER_COUNT:
                return getCustomerCount();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Rejects a null field with IllegalArgumentException before dispatching to the per-field
     * checks.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case TABLE_ID:
                return isSetTableId();
            case TABLE_NO:
                return isSetTableNo();
            case CUSTOMER_COUNT:
                return isSetCustomerCount();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Each field must have the same presence on both sides and, when present, the same value;
     * unset values are ignored. Example: two objects whose tableId was set to 5 and 9 and then
     * cleared with setTableIdIsSet(false) compare equal. instanceof also yields false for null.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof OrderTableTOThrift)) {
            return false;
        }
        OrderTableTOThrift other = (OrderTableTOThrift) that;
        if (isSetTableId() != other.isSetTableId() || (isSetTableId() && this.tableId != other.tableId)) {
            return false;
        }
        if (isSetTableNo() != other.isSetTableNo() || (isSetTableNo() && !this.tableNo.equals(other.tableNo))) {
            return false;
        }
        if (isSetCustomerCount() != other.isSetCustomerCount() || (isSetCustomerCount() && this.customerCount != other.customerCount)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes a list with null in place of each unset field, which matches equals ignoring unset
     * values.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetTableId() ? tableId : null);
        list.add(isSetTableNo() ? tableNo : null);
        list.add(isSetCustomerCount() ? customerCount : null);
        return list.hashCode();
    }

    /**
     * Orders by class name when the classes differ. Otherwise it compares field by field in id
     * order: an unset field sorts before a set one, and values are compared only when both are
     * set. The first non-zero result wins.
     */
    @Override
    public int compareTo(OrderTableTOThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetTableId()).compareTo(other.isSetTableId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTableId()) {
            lastComparison = TBaseHelper.compareTo(this.tableId, other.tableId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTableNo()).compareTo(other.isSetTableNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTableNo()) {
            lastComparison = TBaseHelper.compareTo(this.tableNo, other.tableNo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCustomerCount()).compareTo(other.isSetCustomerCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCustomerCount()) {
            lastComparison = TBaseHelper.compareTo(this.customerCount, other.customerCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Reads fields until the STOP marker. A value is stored only when both its id and its wire
     * type match. Mismatched types and unknown ids are consumed by TProtocolUtil.skip, so the
     * stream stays aligned on the next field header. Fields absent from the input keep their
     * current values, and validate is not called.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 8) {
                        tableId = iprot.readI32();
                        setTableIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        tableNo = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 8) {
                        customerCount = iprot.readI32();
                        setCustomerCountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Writes only present fields, in id order, then the stop marker that read waits for to end the
     * struct.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetTableId()) {
            oprot.writeFieldBegin(TABLE_ID_FIELD_DESC);
            oprot.writeI32(tableId);
            oprot.writeFieldEnd();
        }
        if (isSetTableNo()) {
            oprot.writeFieldBegin(TABLE_NO_FIELD_DESC);
            oprot.writeString(tableNo);
            oprot.writeFieldEnd();
        }
        if (isSetCustomerCount()) {
            oprot.writeFieldBegin(CUSTOMER_COUNT_FIELD_DESC);
            oprot.writeI32(customerCount);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * No field is required here, so this returns without throwing.
     */
    public void validate() throws TException {
        // check for required fields
    }

    /**
     * Prints raw values regardless of presence, so unset ints show as 0 and an unset tableNo as
     * null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderTableTOThrift(");
        sb.append("tableId:").append(this.tableId);
        sb.append(", tableNo:").append(this.tableNo);
        sb.append(", customerCount:").append(this.customerCount);
        sb.append(")");
        return sb.toString();
    }
}
