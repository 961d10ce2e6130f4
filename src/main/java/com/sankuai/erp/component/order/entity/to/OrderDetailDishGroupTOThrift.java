/*
 * Holds one group of order-detail dishes, made of a group type int and a list of dish structs, and
 * converts it to and from Thrift protocols. Both fields are optional. The presence of groupType is
 * tracked by one bit in __isset_bitfield, while dishList counts as present whenever it is
 * non-null. read and write pick the standard scheme (tagged fields) or the tuple scheme (presence
 * bitset plus values) from the protocol, and Java serialization reuses them over a compact
 * protocol. On top of the generated code, getReasonTip and isHasReasonTip build a display string
 * from the campaign and refund reasons of the group's main dish when groupType is 2.
 */
package com.sankuai.erp.component.order.entity.to;

import android.text.TextUtils;

import com.sankuai.erp.platform.util.CollectionUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class OrderDetailDishGroupTOThrift implements Serializable, Cloneable, Comparable<OrderDetailDishGroupTOThrift>, TBase<OrderDetailDishGroupTOThrift, OrderDetailDishGroupTOThrift._Fields> {
    /**
     * Field descriptors used when writing. Type 8 is I32 and 15 is LIST, and ids 1 and 2 are the
     * wire ids that the standard read switch matches on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderDetailDishGroupTOThrift");
    private static final TField GROUP_TYPE_FIELD_DESC = new TField("groupType", (byte) 8, (short) 1);
    private static final TField DISH_LIST_FIELD_DESC = new TField("dishList", (byte) 15, (short) 2);
    /**
     * scheme() chooses between these two factories for every read and write.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new OrderDetailDishGroupTOThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new OrderDetailDishGroupTOThriftTupleSchemeFactory();
    /**
     * Values for groupType. The reason helpers below compare against the literal 2, which equals
     * GTYPE_COMBO.
     */
    public static final int GTYPE_COMBO = 2;
    public static final int GTYPE_OTHER_DISH = 3;
    public static final int GTYPE_SINGLE_DISH = 1;
    /**
     * Bit index of groupType inside __isset_bitfield. The accessors below pass the literal 0
     * rather than this constant.
     */
    private static final int __GROUPTYPE_ISSET_ID = 0;
    /**
     * Meaningful only while its isset bit is on, so a value of 0 does not by itself mean absent.
     */
    public int groupType;
    /**
     * Null means unset; there is no separate isset bit for the list.
     */
    public List<OrderDetailDishTOThrift> dishList;
    private byte __isset_bitfield;
    private static final _Fields[] optionals = new _Fields[]{_Fields.GROUP_TYPE, _Fields.DISH_LIST};
    /**
     * Filled once in the static block below and read-only afterwards.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public OrderDetailDishGroupTOThrift() {
        this.__isset_bitfield = 0;
    }

    /**
     * Copies the isset bits and groupType, then deep-copies dishList one element at a time through
     * the dish copy constructor. Changing the copy's dishes therefore leaves the source's
     * untouched, and a null list stays null.
     */
    public OrderDetailDishGroupTOThrift(OrderDetailDishGroupTOThrift other) {
        this.__isset_bitfield = 0;
        this.__isset_bitfield = other.__isset_bitfield;
        this.groupType = other.groupType;
        if (other.isSetDishList()) {
            List<OrderDetailDishTOThrift> copiedList = new ArrayList(other.dishList.size());
            Iterator iterator = other.dishList.iterator();

            while (iterator.hasNext()) {
                OrderDetailDishTOThrift dish = (OrderDetailDishTOThrift) iterator.next();
                copiedList.add(new OrderDetailDishTOThrift(dish));
            }

            this.dishList = copiedList;
        }

    }

    public OrderDetailDishGroupTOThrift deepCopy() {
        return new OrderDetailDishGroupTOThrift(this);
    }

    /**
     * Returns to the freshly constructed state: both fields unset and groupType back to 0.
     */
    public void clear() {
        this.setGroupTypeIsSet(false);
        this.groupType = 0;
        this.dishList = null;
    }

    public int getGroupType() {
        return this.groupType;
    }

    /**
     * Also sets the isset bit, so a group type of 0 stored here still counts as present and is
     * written out.
     */
    public OrderDetailDishGroupTOThrift setGroupType(int groupType) {
        this.groupType = groupType;
        this.setGroupTypeIsSet(true);
        return this;
    }

    /**
     * Leaves the stored int in place and only changes presence, so equals, hashCode and write then
     * ignore that value.
     */
    public void unsetGroupType() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetGroupType() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setGroupTypeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public int getDishListSize() {
        // Reports 0 for an unset list instead of throwing.
        return this.dishList == null ? 0 : this.dishList.size();
    }

    public Iterator<OrderDetailDishTOThrift> getDishListIterator() {
        // Returns null, not an empty iterator, when the list is unset, so callers must check
        // before iterating.
        return this.dishList == null ? null : this.dishList.iterator();
    }

    /**
     * Creates the list on first use, which also marks dishList as set. Elements are added exactly
     * as given.
     */
    public void addToDishList(OrderDetailDishTOThrift dish) {
        if (this.dishList == null) {
            this.dishList = new ArrayList();
        }

        this.dishList.add(dish);
    }

    public List<OrderDetailDishTOThrift> getDishList() {
        return this.dishList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here. Passing null
     * unsets the field.
     */
    public OrderDetailDishGroupTOThrift setDishList(List<OrderDetailDishTOThrift> dishList) {
        this.dishList = dishList;
        return this;
    }

    public void unsetDishList() {
        this.dishList = null;
    }

    public boolean isSetDishList() {
        return this.dishList != null;
    }

    /**
     * Only false has an effect, dropping the list. True changes nothing because presence is
     * derived from non-null, so readers assign the list before calling this.
     */
    public void setDishListIsSet(boolean value) {
        if (!value) {
            this.dishList = null;
        }

    }

    /**
     * Generic setter keyed by _Fields. A null value unsets the field, and a value of the wrong
     * type fails with ClassCastException at the cast.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case GROUP_TYPE:
                if (value == null) {
                    this.unsetGroupType();
                } else {
                    this.setGroupType((Integer) value);
                }
                break;
            case DISH_LIST:
                if (value == null) {
                    this.unsetDishList();
                } else {
                    // Unchecked cast: element types are not verified here.
                    this.setDishList((List) value);
                }
        }

    }

    /**
     * Returns groupType boxed even when it is unset, so callers use isSet to tell 0 from absent.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case GROUP_TYPE:
                return this.getGroupType();
            case DISH_LIST:
                return this.getDishList();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSet(_Fields field) {
        // A null field is rejected before the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case GROUP_TYPE:
                    return this.isSetGroupType();
                case DISH_LIST:
                    return this.isSetDishList();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            return that instanceof OrderDetailDishGroupTOThrift ? this.equals((OrderDetailDishGroupTOThrift) that) : false;
        }
    }

    /**
     * Fields match when both sides are unset, or both are set and equal. groupType is compared
     * only when present, so two groups whose ints differ but are both unset are equal. The lists
     * are compared with List.equals, which depends on the dish equals.
     */
    public boolean equals(OrderDetailDishGroupTOThrift that) {
        if (that == null) {
            return false;
        } else if (this == that) {
            return true;
        } else {
            boolean thisPresent = this.isSetGroupType();
            boolean thatPresent = that.isSetGroupType();
            if (!thisPresent && !thatPresent || thisPresent && thatPresent && this.groupType == that.groupType) {
                thisPresent = this.isSetDishList();
                thatPresent = that.isSetDishList();
                if (!thisPresent && !thatPresent) {
                    return true;
                } else {
                    return thisPresent && thatPresent && this.dishList.equals(that.dishList);
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Mixes a presence marker (131071 when set, 524287 when unset) in before each value, which
     * keeps it consistent with equals. For example, with both fields unset the first step gives
     * 1*8191+524287 = 532478, then 532478*8191+524287 overflows int and wraps to 67084289.
     */
    public int hashCode() {
        int hashCode = 1;
        boolean present = this.isSetGroupType();
        hashCode = hashCode * 8191 + (present ? 131071 : 524287);
        if (present) {
            hashCode = hashCode * 8191 + this.groupType;
        }

        present = this.isSetDishList();
        hashCode = hashCode * 8191 + (present ? 131071 : 524287);
        if (present) {
            hashCode = hashCode * 8191 + this.dishList.hashCode();
        }

        return hashCode;
    }

    /**
     * Orders by class name when the classes differ. Otherwise it compares field by field in id
     * order: an unset field sorts before a set one, and values are compared only when both sides
     * have the field set.
     */
    public int compareTo(OrderDetailDishGroupTOThrift other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int result = Boolean.valueOf(this.isSetGroupType()).compareTo(other.isSetGroupType());
            if (result != 0) {
                return result;
            } else {
                if (this.isSetGroupType()) {
                    result = TBaseHelper.compareTo(this.groupType, other.groupType);
                    if (result != 0) {
                        return result;
                    }
                }

                result = Boolean.valueOf(this.isSetDishList()).compareTo(other.isSetDishList());
                if (result != 0) {
                    return result;
                } else {
                    return this.isSetDishList() ? TBaseHelper.compareTo(this.dishList, other.dishList) : 0;
                }
            }
        }
    }

    /**
     * Returns null for any id other than 1 and 2.
     */
    public _Fields fieldForId(int fieldId) {
        return OrderDetailDishGroupTOThrift._Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol protocol) throws TException {
        // Delegates to whichever scheme matches the protocol, so the same struct can be decoded
        // from either encoding.
        scheme(protocol).read(protocol, this);
    }

    public void write(TProtocol protocol) throws TException {
        scheme(protocol).write(protocol, this);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("OrderDetailDishGroupTOThrift(");
        boolean first = true;
        if (this.isSetGroupType()) {
            builder.append("groupType:");
            builder.append(this.groupType);
            first = false;
        }

        if (this.isSetDishList()) {
            if (!first) {
                builder.append(", ");
            }

            builder.append("dishList:");
            if (this.dishList == null) {
                builder.append("null");
            } else {
                builder.append(this.dishList);
            }

            first = false;
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Checks nothing because both fields are optional and any combination is accepted. It is still
     * called at the end of the standard read and the start of the standard write.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the struct in Thrift compact encoding instead of default field
     * serialization. TException is wrapped because this hook may only throw IOException.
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
            // Deserialization does not run this class's constructor, so the isset bits are cleared
            // here before read sets them from the stream.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    // The standard scheme is used only for StandardScheme protocols; everything else goes through the tuple scheme.
    private static <S extends IScheme> S scheme(TProtocol protocol) {
        return (StandardScheme.class.equals(protocol.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    static {
        // Builds per-field metadata and registers it globally under this class. Requirement type 2
        // is optional, 8 is I32, and 15 is a list whose elements are type 12, structs of
        // OrderDetailDishTOThrift.
        Map map = new EnumMap(_Fields.class);
        map.put(OrderDetailDishGroupTOThrift._Fields.GROUP_TYPE, new FieldMetaData("groupType", (byte) 2, new FieldValueMetaData((byte) 8)));
        map.put(OrderDetailDishGroupTOThrift._Fields.DISH_LIST, new FieldMetaData("dishList", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, OrderDetailDishTOThrift.class))));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(OrderDetailDishGroupTOThrift.class, metaDataMap);
    }

    /**
     * Joins up to two labelled lines, campaign reason first, adding the newline only when both are
     * non-empty. For example, campaign "A" and refund "B" give the campaign label with A, a
     * newline, then the refund label with B. A refund reason alone gives just its own line, and
     * neither gives an empty string.
     */
    public String getReasonTip() {
        StringBuilder builder = new StringBuilder();
        String campaignReason = this.getCampaignReason();
        String refundReason = this.getRefundReason();
        if (!TextUtils.isEmpty(campaignReason)) {
            builder.append("优惠原因：");
            builder.append(campaignReason);
        }

        if (!TextUtils.isEmpty(refundReason)) {
            if (!TextUtils.isEmpty(campaignReason)) {
                builder.append("\n");
            }

            builder.append("退菜原因：");
            builder.append(refundReason);
        }

        return builder.toString();
    }

    public boolean isHasReasonTip() {
        // True when either reason is non-empty. Each call walks the dish list again for both
        // reasons.
        return TextUtils.isEmpty(this.getRefundReason()) && TextUtils.isEmpty(this.getCampaignReason()) ? false : true;
    }

    /**
     * Returns null unless the list is non-empty and the raw groupType field equals 2; the isset
     * bit is not consulted. The empty check guards getMainDish, which reads index 0.
     */
    private String getRefundReason() {
        if (CollectionUtils.isEmpty(this.dishList)) {
            return null;
        } else {
            return this.groupType == 2 ? this.getMainDish(this.dishList).getRefundReason() : null;
        }
    }

    /**
     * Same guard as getRefundReason, returning the main dish's campaign reason instead.
     */
    private String getCampaignReason() {
        if (CollectionUtils.isEmpty(this.dishList)) {
            return null;
        } else {
            return this.groupType == 2 ? this.getMainDish(this.dishList).getCampaignReason() : null;
        }
    }

    /**
     * Picks the first dish whose relation type is 1 and falls back to the first element when none
     * matches. Precondition: dishes is non-empty, otherwise get(0) throws.
     */
    private OrderDetailDishTOThrift getMainDish(List<OrderDetailDishTOThrift> dishes) {
        OrderDetailDishTOThrift mainDish = (OrderDetailDishTOThrift) dishes.get(0);
        Iterator iterator = dishes.iterator();

        while (iterator.hasNext()) {
            OrderDetailDishTOThrift dish = (OrderDetailDishTOThrift) iterator.next();
            if (dish.getRelationType() == 1) {
                mainDish = dish;
                break;
            }
        }

        return mainDish;
    }

    /**
     * Maps the two wire ids and field names to constants. byName is filled from every constant in
     * the static block at the end of the enum.
     */
    public static enum _Fields implements TFieldIdEnum {
        GROUP_TYPE((short) 1, "groupType"),
        DISH_LIST((short) 2, "dishList");

        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return GROUP_TYPE;
                case 2:
                    return DISH_LIST;
                default:
                    return null;
            }
        }

        /**
         * Same as findByThriftId, but an unknown id throws instead of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field = findByThriftId(fieldId);
            if (field == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return field;
            }
        }

        /**
         * Exact, case-sensitive lookup on the wire name; an unknown name returns null.
         */
        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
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
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();

            while (iterator.hasNext()) {
                _Fields field = (_Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Tagged encoding: each field carries its id and type, so fields can arrive in any order or be
     * absent.
     */
    private static class OrderDetailDishGroupTOThriftStandardScheme extends StandardScheme<OrderDetailDishGroupTOThrift> {
        private OrderDetailDishGroupTOThriftStandardScheme() {
        }

        /**
         * Reads fields until the stop field. An unknown id, or a known id with an unexpected type,
         * is skipped with TProtocolUtil.skip, so data with extra or differently typed fields still
         * parses. A repeated field overwrites the earlier value.
         */
        public void read(TProtocol protocol, OrderDetailDishGroupTOThrift struct) throws TException {
            protocol.readStructBegin();

            while (true) {
                TField field = protocol.readFieldBegin();
                // type 0 marks the end of the struct
                if (field.type == 0) {
                    protocol.readStructEnd();
                    struct.validate();
                    return;
                }

                TList list;
                int index;
                switch (field.id) {
                    case 1:
                        if (field.type == 8) {
                            struct.groupType = protocol.readI32();
                            struct.setGroupTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 2:
                        if (field.type == 15) {
                            list = protocol.readListBegin();
                            // Presizes from the declared count and replaces any existing list
                            // rather than appending to it.
                            struct.dishList = new ArrayList(list.size);

                            for (index = 0; index < list.size; ++index) {
                                OrderDetailDishTOThrift dish = new OrderDetailDishTOThrift();
                                // Each element decodes itself with the same protocol, so nested
                                // dish fields follow the same rules.
                                dish.read(protocol);
                                struct.dishList.add(dish);
                            }

                            protocol.readListEnd();
                            struct.setDishListIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(protocol, field.type);
                }

                protocol.readFieldEnd();
            }
        }

        /**
         * Writes only the fields that are set, each with its descriptor, then a stop marker. List
         * elements are declared as type 12 (struct) with the current list size.
         */
        public void write(TProtocol protocol, OrderDetailDishGroupTOThrift struct) throws TException {
            struct.validate();
            protocol.writeStructBegin(OrderDetailDishGroupTOThrift.STRUCT_DESC);
            OrderDetailDishTOThrift dish;
            Iterator iterator;
            if (struct.isSetGroupType()) {
                protocol.writeFieldBegin(OrderDetailDishGroupTOThrift.GROUP_TYPE_FIELD_DESC);
                protocol.writeI32(struct.groupType);
                protocol.writeFieldEnd();
            }

            if (struct.dishList != null && struct.isSetDishList()) {
                protocol.writeFieldBegin(OrderDetailDishGroupTOThrift.DISH_LIST_FIELD_DESC);
                protocol.writeListBegin(new TList((byte) 12, struct.dishList.size()));

                iterator = struct.dishList.iterator();

                while (iterator.hasNext()) {
                    dish = (OrderDetailDishTOThrift) iterator.next();
                    dish.write(protocol);
                }

                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }

            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Each getScheme call returns a new standard scheme instance.
     */
    private static class OrderDetailDishGroupTOThriftStandardSchemeFactory implements SchemeFactory {
        private OrderDetailDishGroupTOThriftStandardSchemeFactory() {
        }

        public OrderDetailDishGroupTOThriftStandardScheme getScheme() {
            return new OrderDetailDishGroupTOThriftStandardScheme();
        }
    }

    /**
     * Positional form: a 2-bit presence set comes first, then only the present values in field
     * order, with no ids or types. Both sides must therefore share this exact field layout.
     */
    private static class OrderDetailDishGroupTOThriftTupleScheme extends TupleScheme<OrderDetailDishGroupTOThrift> {
        private OrderDetailDishGroupTOThriftTupleScheme() {
        }

        public void write(TProtocol protocol, OrderDetailDishGroupTOThrift struct) throws TException {
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            BitSet optionals = new BitSet();
            // Bit 0 is groupType and bit 1 is dishList. For example, when only dishList is set the
            // bits are {1}, and the stream holds just the list size and its dishes.
            if (struct.isSetGroupType()) {
                optionals.set(0);
            }

            if (struct.isSetDishList()) {
                optionals.set(1);
            }

            tupleProtocol.writeBitSet(optionals, 2);
            if (struct.isSetGroupType()) {
                tupleProtocol.writeI32(struct.groupType);
            }

            if (struct.isSetDishList()) {
                // The list length is written as a plain i32 ahead of the elements, with no
                // element-type byte.
                tupleProtocol.writeI32(struct.dishList.size());
                Iterator iterator = struct.dishList.iterator();

                while (iterator.hasNext()) {
                    OrderDetailDishTOThrift dish = (OrderDetailDishTOThrift) iterator.next();
                    dish.write(tupleProtocol);
                }
            }

        }

        /**
         * Must consume values in exactly the order write produced them, guided by the same two
         * presence bits.
         */
        public void read(TProtocol protocol, OrderDetailDishGroupTOThrift struct) throws TException {
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            BitSet incoming = tupleProtocol.readBitSet(2);
            if (incoming.get(0)) {
                struct.groupType = tupleProtocol.readI32();
                struct.setGroupTypeIsSet(true);
            }

            if (incoming.get(1)) {
                // The TList is built locally only to carry the count; element type 12 is fixed
                // here, not read from the stream.
                TList list = new TList((byte) 12, tupleProtocol.readI32());
                struct.dishList = new ArrayList(list.size);

                for (int index = 0; index < list.size; ++index) {
                    OrderDetailDishTOThrift dish = new OrderDetailDishTOThrift();
                    dish.read(tupleProtocol);
                    struct.dishList.add(dish);
                }

                struct.setDishListIsSet(true);
            }

        }
    }

    /**
     * Each getScheme call returns a new tuple scheme instance.
     */
    private static class OrderDetailDishGroupTOThriftTupleSchemeFactory implements SchemeFactory {
        private OrderDetailDishGroupTOThriftTupleSchemeFactory() {
        }

        public OrderDetailDishGroupTOThriftTupleScheme getScheme() {
            return new OrderDetailDishGroupTOThriftTupleScheme();
        }
    }
}
