/*
 * Holds one page of an order list as a Thrift struct: an optional list of item structs and an
 * optional 64-bit total page count. read walks field headers from a TProtocol until STOP, fills
 * the fields whose id and wire type match, and skips the rest. write emits only the set fields, in
 * id order, and hands each list element to that element's own write. Presence of items is a
 * non-null reference. totalPageCount is a primitive, so its presence lives in bit 0 of
 * __isset_bitfield, and it must be changed through setTotalPageCount or setTotalPageCountIsSet to
 * keep value and flag in step. equals, hashCode and compareTo check presence first and values
 * second.
 */
package com.sankuai.erp.component.order.entity.to;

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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 订单列表的一页
 */
public class OrderListPageTO implements Serializable, Cloneable, TBase<OrderListPageTO, OrderListPageTO._Fields> {
    /**
     * Wire headers written by write: type 15 is LIST and 10 is I64 in Thrift's TType codes; ids 1
     * and 2 must agree with the cases in read and with _Fields.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderListPageTO");
    private static final TField ITEMS_FIELD_DESC = new TField("items", (byte) 15, (short) 1);
    private static final TField TOTAL_PAGE_COUNT_FIELD_DESC = new TField("totalPageCount", (byte) 10, (short) 2);

    /**
     * Null means absent: isSetItems returns false and write emits no header for it.
     */
    public List<com.sankuai.sjst.ls.to.OrderListItemTOThrift> items; // optional
    /**
     * Zero does not mean absent; presence is kept in __isset_bitfield, so a count explicitly set
     * to 0 is still written.
     */
    public long totalPageCount; // optional

    /**
     * Maps Thrift field ids and names to constants so generic TBase callers can get and set fields
     * without naming them directly.
     */
    public enum _Fields implements TFieldIdEnum {
        ITEMS((short) 1, "items"),
        TOTAL_PAGE_COUNT((short) 2, "totalPageCount");

        /**
         * Filled once from every constant in the static block below; findByName returns null for a
         * name it does not hold.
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
         * Any id other than 1 or 2 yields null, and fieldForId passes that null straight to its
         * caller.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ITEMS;
                case 2:
                    return TOTAL_PAGE_COUNT;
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
     * Bit index inside __isset_bitfield for totalPageCount; the byte has room for up to eight such
     * flags.
     */
    private static final int __TOTAL_PAGE_COUNT_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Requirement code 2 marks both fields optional in Thrift's requirement codes; the
        // finished map is registered under this class so Thrift's reflective helpers can find it.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ITEMS, new FieldMetaData("items", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, com.sankuai.sjst.ls.to.OrderListItemTOThrift.class))));
        tmpMap.put(_Fields.TOTAL_PAGE_COUNT, new FieldMetaData("totalPageCount", (byte) 2, new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderListPageTO.class, metaDataMap);
    }

    public OrderListPageTO() {
    }

    /**
     * Deep copy: the bitfield is copied so the presence of totalPageCount carries over, and each
     * item is cloned through its own copy constructor into a new list, so edits to the copy's
     * elements do not reach the source.
     */
    public OrderListPageTO(OrderListPageTO other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.items != null) {
            List<com.sankuai.sjst.ls.to.OrderListItemTOThrift> copy = new ArrayList<com.sankuai.sjst.ls.to.OrderListItemTOThrift>(other.items.size());
            for (com.sankuai.sjst.ls.to.OrderListItemTOThrift element : other.items) {
                copy.add(new com.sankuai.sjst.ls.to.OrderListItemTOThrift(element));
            }
            this.items = copy;
        }
        this.totalPageCount = other.totalPageCount;
    }

    @Override
    public OrderListPageTO deepCopy() {
        return new OrderListPageTO(this);
    }

    /**
     * Returns both fields to unset; the count is also zeroed, so getTotalPageCount reads 0
     * afterwards.
     */
    @Override
    public void clear() {
        this.items = null;
        setTotalPageCountIsSet(false);
        this.totalPageCount = 0;
    }

    public List<com.sankuai.sjst.ls.to.OrderListItemTOThrift> getItems() {
        return this.items;
    }

    /**
     * Keeps the caller's list by reference rather than copying it; passing null marks items unset.
     */
    public OrderListPageTO setItems(List<com.sankuai.sjst.ls.to.OrderListItemTOThrift> items) {
        this.items = items;
        return this;
    }

    public boolean isSetItems() {
        return this.items != null;
    }

    public long getTotalPageCount() {
        return this.totalPageCount;
    }

    /**
     * Also raises the presence bit, so setTotalPageCount(0) leaves the field set and it will be
     * written.
     */
    public OrderListPageTO setTotalPageCount(long totalPageCount) {
        this.totalPageCount = totalPageCount;
        setTotalPageCountIsSet(true);
        return this;
    }

    public boolean isSetTotalPageCount() {
        return EncodingUtils.testBit(__isset_bitfield, __TOTAL_PAGE_COUNT_ISSET_ID);
    }

    public void setTotalPageCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTAL_PAGE_COUNT_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ITEMS:
                setItems((List<com.sankuai.sjst.ls.to.OrderListItemTOThrift>) value);
                break;
            case TOTAL_PAGE_COUNT:
                // A null count only clears the presence bit and leaves the old number in place;
                // any non-null value must be a Long, or the cast throws ClassCastException.
                if (value == null) {
                    setTotalPageCountIsSet(false);
                } else {
                    setTotalPageCount((Long) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ITEMS:
                return getItems();
            case TOTAL_PAGE_COUNT:
                // Autoboxes the raw field, so an unset count comes back as its stored number (0
                // after construction or clear), not null.
                return getTotalPageCount();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ITEMS:
                return isSetItems();
            case TOTAL_PAGE_COUNT:
                return isSetTotalPageCount();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof OrderListPageTO)) {
            return false;
        }
        OrderListPageTO other = (OrderListPageTO) that;
        // Equal only when each field is unset in both objects or set in both with equal values;
        // item lists compare element by element through List.equals.
        if (isSetItems() != other.isSetItems() || (isSetItems() && !this.items.equals(other.items))) {
            return false;
        }
        if (isSetTotalPageCount() != other.isSetTotalPageCount() || (isSetTotalPageCount() && this.totalPageCount != other.totalPageCount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        // Unset fields contribute null, so an unset count and a set count of 0 hash differently,
        // in line with equals.
        list.add(isSetItems() ? items : null);
        list.add(isSetTotalPageCount() ? totalPageCount : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(OrderListPageTO other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Boolean order puts unset (false) before set (true); for example, a page with items unset
        // sorts before any page whose items are set, whatever the counts.
        lastComparison = Boolean.valueOf(isSetItems()).compareTo(other.isSetItems());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetItems()) {
            // Reached only when both sides have items, because a presence mismatch has already
            // returned above.
            lastComparison = TBaseHelper.compareTo(this.items, other.items);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTotalPageCount()).compareTo(other.isSetTotalPageCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTotalPageCount()) {
            lastComparison = TBaseHelper.compareTo(this.totalPageCount, other.totalPageCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            // Reads one header per pass until a STOP header ends the struct, so fields may arrive
            // in any order.
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // If id 1 arrives with any type other than LIST, it is skipped and items stays
                    // as it was, instead of failing.
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // Each list on the wire replaces any earlier one; elements are read as new
                        // structs and kept in wire order.
                        items = new ArrayList<com.sankuai.sjst.ls.to.OrderListItemTOThrift>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            com.sankuai.sjst.ls.to.OrderListItemTOThrift element;
                            element = new com.sankuai.sjst.ls.to.OrderListItemTOThrift();
                            element.read(iprot);
                            items.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 10) {
                        totalPageCount = iprot.readI64();
                        // The presence bit is raised only after the I64 has been read
                        // successfully.
                        setTotalPageCountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped whole, so extra fields from a newer sender do not
                    // break this reader.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetItems()) {
            oprot.writeFieldBegin(ITEMS_FIELD_DESC);
            // Element type 12 is STRUCT, and the size header is taken from the list at this
            // moment, so the list must not change while it is being written.
            oprot.writeListBegin(new TList((byte) 12, items.size()));
            for (com.sankuai.sjst.ls.to.OrderListItemTOThrift element : items) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetTotalPageCount()) {
            oprot.writeFieldBegin(TOTAL_PAGE_COUNT_FIELD_DESC);
            oprot.writeI64(totalPageCount);
            oprot.writeFieldEnd();
        }
        // The STOP marker is what read's loop waits for to finish the struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderListPageTO(");
        // Prints raw values without checking presence, so an unset count shows as 0 and unset
        // items as null.
        sb.append("items:").append(this.items);
        sb.append(", totalPageCount:").append(this.totalPageCount);
        sb.append(")");
        return sb.toString();
    }
}
