/*
 * Carries a dinner order placement request as an Apache Thrift struct: an order id, an order
 * version, a comment and two lists of nested dish and campaign structs, all optional. Callers fill
 * it through chained setters; write emits only the fields that count as set, and read fills them
 * back from a TProtocol, skipping ids or types it does not expect. Set-ness comes from null for
 * the reference fields and from one bit in __isset_bitfield for the int orderVersion. equals,
 * hashCode, compareTo and write all rely on the same isSet checks. The _Fields enum and
 * metaDataMap give access by id or name through setFieldValue, getFieldValue and isSet.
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 正餐下单
 */
public class DinnerPlaceOrderTOThrift implements Serializable, Cloneable, TBase<DinnerPlaceOrderTOThrift, DinnerPlaceOrderTOThrift._Fields> {
    /**
     * Wire descriptors used by write. Each pairs a field name with a TType code and a field id,
     * and the id must match the case label in read and the number in _Fields, or a round trip
     * drops the field. Codes 11, 8 and 15 are TType.STRING, TType.I32 and TType.LIST.
     */
    private static final TStruct STRUCT_DESC = new TStruct("DinnerPlaceOrderTOThrift");
    private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", (byte) 11, (short) 1);
    private static final TField ORDER_VERSION_FIELD_DESC = new TField("orderVersion", (byte) 8, (short) 2);
    private static final TField COMMENT_FIELD_DESC = new TField("comment", (byte) 11, (short) 3);
    private static final TField ORDER_DISHES_FIELD_DESC = new TField("orderDishes", (byte) 15, (short) 4);
    private static final TField ORDER_CAMPAIGNS_FIELD_DESC = new TField("orderCampaigns", (byte) 15, (short) 5);

    /**
     * Public fields can be assigned directly, but for orderVersion that skips the isset bit:
     * assigning 5 here without setOrderVersion leaves isSetOrderVersion false, so write omits it
     * and equals ignores it. The reference fields count as set whenever they are non-null.
     */
    public String orderId; // optional
    public int orderVersion; // optional
    public String comment; // optional
    public List<OrderDishTOThrift> orderDishes; // optional
    public List<OrderCampaignTOThrift> orderCampaigns; // optional

    /**
     * Links each field's wire id to its name so that generic code can address fields by either
     * one; the ids here must agree with the descriptors above and the read switch.
     */
    public enum _Fields implements TFieldIdEnum {
        ORDER_ID((short) 1, "orderId"),
        ORDER_VERSION((short) 2, "orderVersion"),
        COMMENT((short) 3, "comment"),
        ORDER_DISHES((short) 4, "orderDishes"),
        ORDER_CAMPAIGNS((short) 5, "orderCampaigns");

        /**
         * Name lookup table, filled once by the static block below after every constant exists;
         * findByName returns null for any name that is not one of the five.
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
         * Maps a wire id to its constant; ids outside 1 to 5 give null, which fieldForId passes on
         * unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ORDER_ID;
                case 2:
                    return ORDER_VERSION;
                case 3:
                    return COMMENT;
                case 4:
                    return ORDER_DISHES;
                case 5:
                    return ORDER_CAMPAIGNS;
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
     * Bit 0 of __isset_bitfield records whether orderVersion has been set, the only primitive
     * field here, so a byte is enough. The copy constructor copies the whole byte, so the flag
     * travels with deepCopy.
     */
    private static final int __ORDER_VERSION_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Per-field metadata: requirement code 2 marks every field optional, and the list entries
        // record that the elements are dish and campaign structs. The EnumMap iterates in
        // declaration order, which here is id order; the map is wrapped unmodifiable and
        // registered under this class by addStructMetaDataMap when the class is initialised.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.ORDER_VERSION, new FieldMetaData("orderVersion", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.COMMENT, new FieldMetaData("comment", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.ORDER_DISHES, new FieldMetaData("orderDishes", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, OrderDishTOThrift.class))));
        tmpMap.put(_Fields.ORDER_CAMPAIGNS, new FieldMetaData("orderCampaigns", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, OrderCampaignTOThrift.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DinnerPlaceOrderTOThrift.class, metaDataMap);
    }

    /**
     * A new instance has every field unset: references null and the bitfield 0.
     */
    public DinnerPlaceOrderTOThrift() {
    }

    /**
     * Copies the isset byte first so orderVersion keeps its set state, then shares the string
     * references, which is harmless because String is immutable.
     */
    public DinnerPlaceOrderTOThrift(DinnerPlaceOrderTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.orderId = other.orderId;
        this.orderVersion = other.orderVersion;
        this.comment = other.comment;
        // Each non-null list becomes a new ArrayList sized to the source and filled with elements
        // built by the element type's copy constructor, so adding to or removing from one list
        // never shows in the other; a null list stays null and therefore unset.
        if (other.orderDishes != null) {
            List<OrderDishTOThrift> copy = new ArrayList<OrderDishTOThrift>(other.orderDishes.size());
            for (OrderDishTOThrift element : other.orderDishes) {
                copy.add(new OrderDishTOThrift(element));
            }
            this.orderDishes = copy;
        }
        if (other.orderCampaigns != null) {
            List<OrderCampaignTOThrift> copy = new ArrayList<OrderCampaignTOThrift>(other.orderCampaigns.size());
            for (OrderCampaignTOThrift element : other.orderCampaigns) {
                copy.add(new OrderCampaignTOThrift(element));
            }
            this.orderCampaigns = copy;
        }
    }

    @Override
    public DinnerPlaceOrderTOThrift deepCopy() {
        return new DinnerPlaceOrderTOThrift(this);
    }

    /**
     * Returns the object to the no-arg state: references null, the isset bit cleared and
     * orderVersion zeroed, so write afterwards emits only the struct frame and the stop marker.
     */
    @Override
    public void clear() {
        this.orderId = null;
        setOrderVersionIsSet(false);
        this.orderVersion = 0;
        this.comment = null;
        this.orderDishes = null;
        this.orderCampaigns = null;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public DinnerPlaceOrderTOThrift setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public boolean isSetOrderId() {
        return this.orderId != null;
    }

    public int getOrderVersion() {
        return this.orderVersion;
    }

    /**
     * Stores the value and sets its bit together, so even setOrderVersion(0) counts as set and
     * write sends the 0.
     */
    public DinnerPlaceOrderTOThrift setOrderVersion(int orderVersion) {
        this.orderVersion = orderVersion;
        setOrderVersionIsSet(true);
        return this;
    }

    public boolean isSetOrderVersion() {
        return EncodingUtils.testBit(__isset_bitfield, __ORDER_VERSION_ISSET_ID);
    }

    /**
     * Changes only the flag: clearing it leaves the old number in orderVersion, which
     * getOrderVersion and toString still show while equals, hashCode, compareTo and write ignore
     * it.
     */
    public void setOrderVersionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDER_VERSION_ISSET_ID, value);
    }

    public String getComment() {
        return this.comment;
    }

    public DinnerPlaceOrderTOThrift setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public boolean isSetComment() {
        return this.comment != null;
    }

    public List<OrderDishTOThrift> getOrderDishes() {
        return this.orderDishes;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here;
     * passing null makes the field unset.
     */
    public DinnerPlaceOrderTOThrift setOrderDishes(List<OrderDishTOThrift> orderDishes) {
        this.orderDishes = orderDishes;
        return this;
    }

    public boolean isSetOrderDishes() {
        return this.orderDishes != null;
    }

    public List<OrderCampaignTOThrift> getOrderCampaigns() {
        return this.orderCampaigns;
    }

    public DinnerPlaceOrderTOThrift setOrderCampaigns(List<OrderCampaignTOThrift> orderCampaigns) {
        this.orderCampaigns = orderCampaigns;
        return this;
    }

    public boolean isSetOrderCampaigns() {
        return this.orderCampaigns != null;
    }

    /**
     * Generic setter keyed by _Fields. The value must have the field's runtime type (String,
     * Integer or a List), or the cast throws ClassCastException; a null field makes the switch
     * throw NullPointerException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ORDER_ID:
                setOrderId((String) value);
                break;
            case ORDER_VERSION:
                // Null cannot be unboxed into the int, so it clears the isset bit instead and
                // leaves the stored number as it was.
                if (value == null) {
                    setOrderVersionIsSet(false);
                } else {
                    setOrderVersion((Integer) value);
                }
                break;
            case COMMENT:
                setComment((String) value);
                break;
            case ORDER_DISHES:
                setOrderDishes((List<OrderDishTOThrift>) value);
                break;
            case ORDER_CAMPAIGNS:
                setOrderCampaigns((List<OrderCampaignTOThrift>) value);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the field value, boxing orderVersion to Integer. It does not check set-ness, so an
     * unset orderVersion comes back as its stored number, 0 after clear.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ORDER_ID:
                return getOrderId();
            case ORDER_VERSION:
                return getOrderVersion();
            case COMMENT:
                return getComment();
            case ORDER_DISHES:
                return getOrderDishes();
            case ORDER_CAMPAIGNS:
                return getOrderCampaigns();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Rejects a null field with IllegalArgumentException and otherwise defers to the matching
     * typed isSet method.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ORDER_ID:
                return isSetOrderId();
            case ORDER_VERSION:
                return isSetOrderVersion();
            case COMMENT:
                return isSetComment();
            case ORDER_DISHES:
                return isSetOrderDishes();
            case ORDER_CAMPAIGNS:
                return isSetOrderCampaigns();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Two instances are equal when each field is either unset on both or set on both with equal
     * values; values of unset fields are never compared. Example: a fresh object and one given
     * setOrderVersion(0) differ, because isSetOrderVersion differs although both hold 0. Lists
     * compare through List.equals, which relies on the element types' equals.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof DinnerPlaceOrderTOThrift)) {
            return false;
        }
        DinnerPlaceOrderTOThrift other = (DinnerPlaceOrderTOThrift) that;
        if (isSetOrderId() != other.isSetOrderId() || (isSetOrderId() && !this.orderId.equals(other.orderId))) {
            return false;
        }
        if (isSetOrderVersion() != other.isSetOrderVersion() || (isSetOrderVersion() && this.orderVersion != other.orderVersion)) {
            return false;
        }
        if (isSetComment() != other.isSetComment() || (isSetComment() && !this.comment.equals(other.comment))) {
            return false;
        }
        if (isSetOrderDishes() != other.isSetOrderDishes() || (isSetOrderDishes() && !this.orderDishes.equals(other.orderDishes))) {
            return false;
        }
        if (isSetOrderCampaigns() != other.isSetOrderCampaigns() || (isSetOrderCampaigns() && !this.orderCampaigns.equals(other.orderCampaigns))) {
            return false;
        }
        return true;
    }

    /**
     * Hashes a five-entry list with null in place of each unset field, matching equals, which also
     * looks only at set values; equal objects therefore give equal lists and equal hashes.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetOrderId() ? orderId : null);
        list.add(isSetOrderVersion() ? orderVersion : null);
        list.add(isSetComment() ? comment : null);
        list.add(isSetOrderDishes() ? orderDishes : null);
        list.add(isSetOrderCampaigns() ? orderCampaigns : null);
        return list.hashCode();
    }

    /**
     * Orders by field id 1 to 5. For each field an unset value sorts before a set one, two set
     * values compare through TBaseHelper, and the first difference decides. A null other throws
     * NullPointerException at getClass.
     */
    @Override
    public int compareTo(DinnerPlaceOrderTOThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Boolean.compareTo ranks false below true, so if this has no orderId and other has one,
        // the result is -1 and no later field is looked at.
        lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(other.isSetOrderId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderId()) {
            lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderVersion()).compareTo(other.isSetOrderVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderVersion()) {
            lastComparison = TBaseHelper.compareTo(this.orderVersion, other.orderVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetComment()).compareTo(other.isSetComment());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetComment()) {
            lastComparison = TBaseHelper.compareTo(this.comment, other.comment);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderDishes()).compareTo(other.isSetOrderDishes());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderDishes()) {
            lastComparison = TBaseHelper.compareTo(this.orderDishes, other.orderDishes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderCampaigns()).compareTo(other.isSetOrderCampaigns());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderCampaigns()) {
            lastComparison = TBaseHelper.compareTo(this.orderCampaigns, other.orderCampaigns);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Reads fields until the STOP marker, in whatever order they arrive. A field whose id is
     * unknown or whose type code does not match is skipped with TProtocolUtil.skip. read does not
     * clear first, so fields missing from the stream keep the values this object already held.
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
                    // Type 11 is TType.STRING; any other type under id 1 is skipped and orderId is
                    // left as it was.
                    if (schemeField.type == 11) {
                        orderId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 8) {
                        orderVersion = iprot.readI32();
                        // The bit is set only after readI32 returns, so an exception while reading
                        // leaves orderVersion marked unset.
                        setOrderVersionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        comment = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    // Type 15 is TType.LIST. The header's element count sets the initial capacity,
                    // each element is a fresh struct that consumes its own bytes through its read,
                    // and the new list replaces any list held before.
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        orderDishes = new ArrayList<OrderDishTOThrift>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            OrderDishTOThrift element;
                            element = new OrderDishTOThrift();
                            element.read(iprot);
                            orderDishes.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        orderCampaigns = new ArrayList<OrderCampaignTOThrift>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            OrderCampaignTOThrift element;
                            element = new OrderCampaignTOThrift();
                            element.read(iprot);
                            orderCampaigns.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // readFieldEnd follows every field, read or skipped, keeping the protocol in step
            // before the next readFieldBegin.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Writes only the fields whose isSet check passes, in id order 1 to 5, so a freshly
     * constructed object produces just the struct frame and the stop marker.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetOrderId()) {
            oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
            oprot.writeString(orderId);
            oprot.writeFieldEnd();
        }
        if (isSetOrderVersion()) {
            oprot.writeFieldBegin(ORDER_VERSION_FIELD_DESC);
            oprot.writeI32(orderVersion);
            oprot.writeFieldEnd();
        }
        if (isSetComment()) {
            oprot.writeFieldBegin(COMMENT_FIELD_DESC);
            oprot.writeString(comment);
            oprot.writeFieldEnd();
        }
        if (isSetOrderDishes()) {
            oprot.writeFieldBegin(ORDER_DISHES_FIELD_DESC);
            // The list header declares element type 12, TType.STRUCT, and the list's current size;
            // each element then writes itself as a nested struct, and that count must match the
            // elements that follow.
            oprot.writeListBegin(new TList((byte) 12, orderDishes.size()));
            for (OrderDishTOThrift element : orderDishes) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetOrderCampaigns()) {
            oprot.writeFieldBegin(ORDER_CAMPAIGNS_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, orderCampaigns.size()));
            for (OrderCampaignTOThrift element : orderCampaigns) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker ends the field sequence; read relies on it to leave its loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Every field is optional in metaDataMap, so there is no required field to check and the
     * method returns without action.
     */
    public void validate() throws TException {
        // check for required fields
    }

    /**
     * Prints every field by its raw value whether set or not, so an unset orderVersion shows as 0
     * and unset references as null; lists print through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DinnerPlaceOrderTOThrift(");
        sb.append("orderId:").append(this.orderId);
        sb.append(", orderVersion:").append(this.orderVersion);
        sb.append(", comment:").append(this.comment);
        sb.append(", orderDishes:").append(this.orderDishes);
        sb.append(", orderCampaigns:").append(this.orderCampaigns);
        sb.append(")");
        return sb.toString();
    }
}
