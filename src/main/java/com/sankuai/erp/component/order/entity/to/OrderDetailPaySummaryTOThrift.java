/*
 * Holds an order's payment summary (six optional int amounts plus a list of campaign groups and a
 * list of payment records) and moves it over Apache Thrift in one of two encodings: a field-tagged
 * standard encoding or a compact tuple encoding, picked from the protocol's scheme. The six ints
 * record presence in one bitfield byte, while each list counts as present whenever it is non-null.
 * equals, hashCode, compareTo, toString and both encoders consult that presence rather than the
 * raw values. Java serialization is routed through Thrift's compact protocol. fillCampaignList and
 * getDefaultCampaignList build display groups from oddment and autoOddment. getAssembledPayList
 * collapses consecutive group-buy coupon payments that share a trade number into one record, with
 * the coupons stored as JSON in extra.
 */
package com.sankuai.erp.component.order.entity.to;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.component.order.util.OrderStatusHelper;
import com.sankuai.erp.component.order.util.PayTypeChecker;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ObjectUtils;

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
import org.apache.thrift.TFieldRequirementType;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so that Thrift's helpers can read, write, copy and inspect it generically
 * through the _Fields enum and metaDataMap. Comparable orders instances by presence first and then
 * by value, field by field in id order.
 */
@SuppressWarnings("all")
public class OrderDetailPaySummaryTOThrift implements Serializable, Cloneable, Comparable<OrderDetailPaySummaryTOThrift>, TBase<OrderDetailPaySummaryTOThrift, OrderDetailPaySummaryTOThrift._Fields> {
    /**
     * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
     * it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderDetailPaySummaryTOThrift");

    /**
     * Each descriptor pairs a wire id with its type. Ids 1-8 must agree with findByThriftId and
     * with the standard read switch, or a peer's data lands in the wrong field or is skipped.
     */
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.I32, (short) 1);
    private static final TField ORDER_CAMPAIGN_BASE_AMOUNT_FIELD_DESC = new TField("orderCampaignBaseAmount", TType.I32, (short) 2);
    private static final TField ODDMENT_FIELD_DESC = new TField("oddment", TType.I32, (short) 3);
    private static final TField AUTO_ODDMENT_FIELD_DESC = new TField("autoOddment", TType.I32, (short) 4);
    private static final TField RECEIVABLE_FIELD_DESC = new TField("receivable", TType.I32, (short) 5);
    private static final TField RECEIVED_FIELD_DESC = new TField("received", TType.I32, (short) 6);
    private static final TField CAMPAIGN_SUMMARY_LIST_FIELD_DESC = new TField("campaignSummaryList", TType.LIST, (short) 7);
    private static final TField PAY_LIST_FIELD_DESC = new TField("payList", TType.LIST, (short) 8);

    /**
     * One factory per encoding. scheme() chooses between them on every read and write, and each
     * getScheme call creates a fresh scheme object.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new OrderDetailPaySummaryTOThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new OrderDetailPaySummaryTOThriftTupleSchemeFactory();

    /**
     * Bit positions inside __isset_bitfield for the six int fields. The lists have no bit because
     * null stands for unset. A byte has eight positions, so two remain free for further primitive
     * fields.
     */
    private static final int __AMOUNT_ISSET_ID = 0;
    private static final int __ORDERCAMPAIGNBASEAMOUNT_ISSET_ID = 1;
    private static final int __ODDMENT_ISSET_ID = 2;
    private static final int __AUTOODDMENT_ISSET_ID = 3;
    private static final int __RECEIVABLE_ISSET_ID = 4;
    private static final int __RECEIVED_ISSET_ID = 5;
    /**
     * Presence flags for the int fields: bit n set means the field with isset id n was assigned.
     * The copy constructor copies the whole byte, and readObject zeroes it before deserializing.
     */
    private byte __isset_bitfield = 0;
    /**
     * Lists all eight fields in wire-id order.
     */
    private static final _Fields optionals[] = {_Fields.AMOUNT, _Fields.ORDER_CAMPAIGN_BASE_AMOUNT, _Fields.ODDMENT, _Fields.AUTO_ODDMENT, _Fields.RECEIVABLE, _Fields.RECEIVED, _Fields.CAMPAIGN_SUMMARY_LIST, _Fields.PAY_LIST};
    /**
     * These public fields can be assigned directly, but doing so leaves the presence bit
     * untouched. Only the setters, setFieldValue and the read paths mark an int as present, and
     * without that bit the value is neither written nor compared.
     */
    public int amount; // optional
    public int orderCampaignBaseAmount; // optional
    public int oddment; // optional
    public int autoOddment; // optional
    public int receivable; // optional
    public int received; // optional
    /**
     * A list counts as set whenever it is non-null, even if it is empty; an empty list is still
     * written, with size 0.
     */
    public List<OrderDetailCampaignGroupTOThrift> campaignSummaryList; // optional
    public List<OrderDetailPayBaseTOThrift> payList; // optional

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Ids and names here must agree with the field descriptors and metaDataMap. The names are
         * also the keys findByName looks up.
         */
        AMOUNT((short) 1, "amount"),
        ORDER_CAMPAIGN_BASE_AMOUNT((short) 2, "orderCampaignBaseAmount"),
        ODDMENT((short) 3, "oddment"),
        AUTO_ODDMENT((short) 4, "autoOddment"),
        RECEIVABLE((short) 5, "receivable"),
        RECEIVED((short) 6, "received"),
        CAMPAIGN_SUMMARY_LIST((short) 7, "campaignSummaryList"),
        PAY_LIST((short) 8, "payList");

        /**
         * Name-to-constant index, filled once in the static block below from every constant;
         * findByName reads it.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Switches on the raw id. Ids outside 1-8, including 0 and negative values, fall
            // through to default and return null. fieldForId delegates here.
            switch (fieldId) {
                case 1: // amount
                    return AMOUNT;
                case 2: // orderCampaignBaseAmount
                    return ORDER_CAMPAIGN_BASE_AMOUNT;
                case 3: // oddment
                    return ODDMENT;
                case 4: // autoOddment
                    return AUTO_ODDMENT;
                case 5: // receivable
                    return RECEIVABLE;
                case 6: // received
                    return RECEIVED;
                case 7: // campaignSummaryList
                    return CAMPAIGN_SUMMARY_LIST;
                case 8: // payList
                    return PAY_LIST;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup, but a null result becomes an IllegalArgumentException naming the id,
            // for callers that treat an unknown id as an error.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive match on the wire name, for example "payList"; unknown or null
            // names give null.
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
     * Per-field requirement and type description, read-only once built. The static block below
     * registers it under this class so Thrift utilities can look it up by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps its entries in _Fields declaration order, which is also id order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.ORDER_CAMPAIGN_BASE_AMOUNT, new FieldMetaData("orderCampaignBaseAmount", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.ODDMENT, new FieldMetaData("oddment", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.AUTO_ODDMENT, new FieldMetaData("autoOddment", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.RECEIVABLE, new FieldMetaData("receivable", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.RECEIVED, new FieldMetaData("received", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        // List fields record their element struct type, so metadata consumers know how to walk
        // nested values.
        tmpMap.put(_Fields.CAMPAIGN_SUMMARY_LIST, new FieldMetaData("campaignSummaryList", TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST,
                        new StructMetaData(TType.STRUCT, OrderDetailCampaignGroupTOThrift.class))));
        tmpMap.put(_Fields.PAY_LIST, new FieldMetaData("payList", TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST,
                        new StructMetaData(TType.STRUCT, OrderDetailPayBaseTOThrift.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registration runs at class initialisation, so the metadata is available as soon as the
        // class is loaded.
        FieldMetaData.addStructMetaDataMap(OrderDetailPaySummaryTOThrift.class, metaDataMap);
    }

    /**
     * All ints start at 0 with their bits clear, and both lists start null, so nothing counts as
     * set.
     */
    public OrderDetailPaySummaryTOThrift() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public OrderDetailPaySummaryTOThrift(OrderDetailPaySummaryTOThrift other) {
        // Copying the whole byte carries over every int presence bit at once, so the copy writes
        // exactly the same fields as the source.
        __isset_bitfield = other.__isset_bitfield;
        this.amount = other.amount;
        this.orderCampaignBaseAmount = other.orderCampaignBaseAmount;
        this.oddment = other.oddment;
        this.autoOddment = other.autoOddment;
        this.receivable = other.receivable;
        this.received = other.received;
        // A null source list stays null here, which keeps it unset. A non-null list, even an empty
        // one, gets a new ArrayList in which each element is passed to its own type's copy
        // constructor, so adding or removing elements on the copy leaves the source list alone.
        if (other.isSetCampaignSummaryList()) {
            List<OrderDetailCampaignGroupTOThrift> __this__campaignSummaryList = new ArrayList<OrderDetailCampaignGroupTOThrift>(other.campaignSummaryList.size());
            for (OrderDetailCampaignGroupTOThrift other_element : other.campaignSummaryList) {
                __this__campaignSummaryList.add(new OrderDetailCampaignGroupTOThrift(other_element));
            }
            this.campaignSummaryList = __this__campaignSummaryList;
        }
        if (other.isSetPayList()) {
            List<OrderDetailPayBaseTOThrift> __this__payList = new ArrayList<OrderDetailPayBaseTOThrift>(other.payList.size());
            for (OrderDetailPayBaseTOThrift other_element : other.payList) {
                __this__payList.add(new OrderDetailPayBaseTOThrift(other_element));
            }
            this.payList = __this__payList;
        }
    }

    /**
     * Delegates to the copy constructor, which is what the TBase contract asks of deepCopy.
     */
    public OrderDetailPaySummaryTOThrift deepCopy() {
        return new OrderDetailPaySummaryTOThrift(this);
    }

    /**
     * Returns the struct to its freshly constructed state: every int is zeroed with its bit
     * cleared, and both lists are dropped to null. Unlike the unset methods, this also zeroes the
     * stored int values.
     */
    public void clear() {
        setAmountIsSet(false);
        this.amount = 0;
        setOrderCampaignBaseAmountIsSet(false);
        this.orderCampaignBaseAmount = 0;
        setOddmentIsSet(false);
        this.oddment = 0;
        setAutoOddmentIsSet(false);
        this.autoOddment = 0;
        setReceivableIsSet(false);
        this.receivable = 0;
        setReceivedIsSet(false);
        this.received = 0;
        this.campaignSummaryList = null;
        this.payList = null;
    }

    public int getAmount() {
        return this.amount;
    }

    /**
     * Setters return this for chaining, for example setAmount(100).setReceived(100), and mark the
     * field present as a side effect.
     */
    public OrderDetailPaySummaryTOThrift setAmount(int amount) {
        this.amount = amount;
        setAmountIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit and keeps the stored int, so getAmount still returns the old
     * value while the writers, equals and hashCode ignore it.
     */
    public void unsetAmount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AMOUNT_ISSET_ID);
    }

    /**
     * Returns true if field amount is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
    }

    public void setAmountIsSet(boolean value) {
        // EncodingUtils.setBit sets or clears the bit according to value, so passing false acts
        // like unsetAmount and true marks the current value as present.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, value);
    }

    public int getOrderCampaignBaseAmount() {
        return this.orderCampaignBaseAmount;
    }

    public OrderDetailPaySummaryTOThrift setOrderCampaignBaseAmount(int orderCampaignBaseAmount) {
        this.orderCampaignBaseAmount = orderCampaignBaseAmount;
        setOrderCampaignBaseAmountIsSet(true);
        return this;
    }

    public void unsetOrderCampaignBaseAmount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERCAMPAIGNBASEAMOUNT_ISSET_ID);
    }

    /**
     * Returns true if field orderCampaignBaseAmount is set (has been assigned a value) and false otherwise
     */
    public boolean isSetOrderCampaignBaseAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __ORDERCAMPAIGNBASEAMOUNT_ISSET_ID);
    }

    public void setOrderCampaignBaseAmountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERCAMPAIGNBASEAMOUNT_ISSET_ID, value);
    }

    public int getOddment() {
        return this.oddment;
    }

    public OrderDetailPaySummaryTOThrift setOddment(int oddment) {
        this.oddment = oddment;
        setOddmentIsSet(true);
        return this;
    }

    public void unsetOddment() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ODDMENT_ISSET_ID);
    }

    /**
     * Returns true if field oddment is set (has been assigned a value) and false otherwise
     */
    public boolean isSetOddment() {
        return EncodingUtils.testBit(__isset_bitfield, __ODDMENT_ISSET_ID);
    }

    public void setOddmentIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ODDMENT_ISSET_ID, value);
    }

    public int getAutoOddment() {
        return this.autoOddment;
    }

    public OrderDetailPaySummaryTOThrift setAutoOddment(int autoOddment) {
        this.autoOddment = autoOddment;
        setAutoOddmentIsSet(true);
        return this;
    }

    public void unsetAutoOddment() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AUTOODDMENT_ISSET_ID);
    }

    /**
     * Returns true if field autoOddment is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAutoOddment() {
        return EncodingUtils.testBit(__isset_bitfield, __AUTOODDMENT_ISSET_ID);
    }

    public void setAutoOddmentIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AUTOODDMENT_ISSET_ID, value);
    }

    public int getReceivable() {
        return this.receivable;
    }

    public OrderDetailPaySummaryTOThrift setReceivable(int receivable) {
        this.receivable = receivable;
        setReceivableIsSet(true);
        return this;
    }

    public void unsetReceivable() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RECEIVABLE_ISSET_ID);
    }

    /**
     * Returns true if field receivable is set (has been assigned a value) and false otherwise
     */
    public boolean isSetReceivable() {
        return EncodingUtils.testBit(__isset_bitfield, __RECEIVABLE_ISSET_ID);
    }

    public void setReceivableIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECEIVABLE_ISSET_ID, value);
    }

    public int getReceived() {
        return this.received;
    }

    public OrderDetailPaySummaryTOThrift setReceived(int received) {
        this.received = received;
        setReceivedIsSet(true);
        return this;
    }

    public void unsetReceived() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RECEIVED_ISSET_ID);
    }

    /**
     * Returns true if field received is set (has been assigned a value) and false otherwise
     */
    public boolean isSetReceived() {
        return EncodingUtils.testBit(__isset_bitfield, __RECEIVED_ISSET_ID);
    }

    public void setReceivedIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECEIVED_ISSET_ID, value);
    }

    /**
     * Null-safe size: an unset list reports 0, just as an empty one does.
     */
    public int getCampaignSummaryListSize() {
        return (this.campaignSummaryList == null) ? 0 : this.campaignSummaryList.size();
    }

    /**
     * Returns null rather than an empty iterator when the list is unset, so callers must check the
     * result before looping.
     */
    public Iterator<OrderDetailCampaignGroupTOThrift> getCampaignSummaryListIterator() {
        return (this.campaignSummaryList == null) ? null : this.campaignSummaryList.iterator();
    }

    /**
     * Creates the list on the first add, which also makes the field count as set from then on.
     */
    public void addToCampaignSummaryList(OrderDetailCampaignGroupTOThrift elem) {
        if (this.campaignSummaryList == null) {
            this.campaignSummaryList = new ArrayList<OrderDetailCampaignGroupTOThrift>();
        }
        this.campaignSummaryList.add(elem);
    }

    public List<OrderDetailCampaignGroupTOThrift> getCampaignSummaryList() {
        return this.campaignSummaryList;
    }

    /**
     * Stores the caller's list itself, not a copy; passing null unsets the field.
     */
    public OrderDetailPaySummaryTOThrift setCampaignSummaryList(List<OrderDetailCampaignGroupTOThrift> campaignSummaryList) {
        this.campaignSummaryList = campaignSummaryList;
        return this;
    }

    public void unsetCampaignSummaryList() {
        this.campaignSummaryList = null;
    }

    /**
     * Returns true if field campaignSummaryList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCampaignSummaryList() {
        return this.campaignSummaryList != null;
    }

    /**
     * Only false has an effect, and it drops the list. True does nothing, because presence follows
     * from the list being non-null.
     */
    public void setCampaignSummaryListIsSet(boolean value) {
        if (!value) {
            this.campaignSummaryList = null;
        }
    }

    /**
     * Null-safe count, as with the campaign list.
     */
    public int getPayListSize() {
        return (this.payList == null) ? 0 : this.payList.size();
    }

    public Iterator<OrderDetailPayBaseTOThrift> getPayListIterator() {
        return (this.payList == null) ? null : this.payList.iterator();
    }

    /**
     * Created on first use, as in addToCampaignSummaryList; the first add marks payList as set.
     */
    public void addToPayList(OrderDetailPayBaseTOThrift elem) {
        if (this.payList == null) {
            this.payList = new ArrayList<OrderDetailPayBaseTOThrift>();
        }
        this.payList.add(elem);
    }

    public List<OrderDetailPayBaseTOThrift> getPayList() {
        return this.payList;
    }

    public OrderDetailPaySummaryTOThrift setPayList(List<OrderDetailPayBaseTOThrift> payList) {
        this.payList = payList;
        return this;
    }

    public void unsetPayList() {
        this.payList = null;
    }

    /**
     * Returns true if field payList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetPayList() {
        return this.payList != null;
    }

    public void setPayListIsSet(boolean value) {
        if (!value) {
            this.payList = null;
        }
    }

    /**
     * Generic setter used through TBase. Null unsets the field; any other value is cast to the
     * field's type. A non-Integer for an int field, or a non-List for a list field, throws
     * ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case AMOUNT:
                if (value == null) {
                    unsetAmount();
                } else {
                    setAmount((Integer) value);
                }
                break;

            case ORDER_CAMPAIGN_BASE_AMOUNT:
                if (value == null) {
                    unsetOrderCampaignBaseAmount();
                } else {
                    setOrderCampaignBaseAmount((Integer) value);
                }
                break;

            case ODDMENT:
                if (value == null) {
                    unsetOddment();
                } else {
                    setOddment((Integer) value);
                }
                break;

            case AUTO_ODDMENT:
                if (value == null) {
                    unsetAutoOddment();
                } else {
                    setAutoOddment((Integer) value);
                }
                break;

            case RECEIVABLE:
                if (value == null) {
                    unsetReceivable();
                } else {
                    setReceivable((Integer) value);
                }
                break;

            case RECEIVED:
                if (value == null) {
                    unsetReceived();
                } else {
                    setReceived((Integer) value);
                }
                break;

            case CAMPAIGN_SUMMARY_LIST:
                if (value == null) {
                    unsetCampaignSummaryList();
                } else {
                    setCampaignSummaryList((List<OrderDetailCampaignGroupTOThrift>) value);
                }
                break;

            case PAY_LIST:
                if (value == null) {
                    unsetPayList();
                } else {
                    setPayList((List<OrderDetailPayBaseTOThrift>) value);
                }
                break;

        }
    }

    /**
     * Returns the ints boxed even when they are unset, so an unset amount reads as its stored
     * value (0 by default); use isSet to tell absence apart. A null field fails at the switch with
     * NullPointerException.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case AMOUNT:
                return Integer.valueOf(getAmount());

            case ORDER_CAMPAIGN_BASE_AMOUNT:
                return Integer.valueOf(getOrderCampaignBaseAmount());

            case ODDMENT:
                return Integer.valueOf(getOddment());

            case AUTO_ODDMENT:
                return Integer.valueOf(getAutoOddment());

            case RECEIVABLE:
                return Integer.valueOf(getReceivable());

            case RECEIVED:
                return Integer.valueOf(getReceived());

            case CAMPAIGN_SUMMARY_LIST:
                return getCampaignSummaryList();

            case PAY_LIST:
                return getPayList();

        }
        // Reached only by a constant that has no case above.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue, this rejects a null field with an explicit
        // IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case AMOUNT:
                return isSetAmount();
            case ORDER_CAMPAIGN_BASE_AMOUNT:
                return isSetOrderCampaignBaseAmount();
            case ODDMENT:
                return isSetOddment();
            case AUTO_ODDMENT:
                return isSetAutoOddment();
            case RECEIVABLE:
                return isSetReceivable();
            case RECEIVED:
                return isSetReceived();
            case CAMPAIGN_SUMMARY_LIST:
                return isSetCampaignSummaryList();
            case PAY_LIST:
                return isSetPayList();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        // Routes to the typed overload; any object that is not an OrderDetailPaySummaryTOThrift is
        // unequal.
        if (that instanceof OrderDetailPaySummaryTOThrift)
            return this.equals((OrderDetailPaySummaryTOThrift) that);
        return false;
    }

    public boolean equals(OrderDetailPaySummaryTOThrift that) {
        if (that == null)
            return false;
        if (this == that)
            return true;

        // Each field is compared only when at least one side has it set, and if only one side
        // does, the structs differ. Two otherwise identical structs with amount unset but stored
        // values 5 and 7 are equal, because neither value is looked at.
        boolean this_present_amount = true && this.isSetAmount();
        boolean that_present_amount = true && that.isSetAmount();
        if (this_present_amount || that_present_amount) {
            if (!(this_present_amount && that_present_amount))
                return false;
            if (this.amount != that.amount)
                return false;
        }

        boolean this_present_orderCampaignBaseAmount = true && this.isSetOrderCampaignBaseAmount();
        boolean that_present_orderCampaignBaseAmount = true && that.isSetOrderCampaignBaseAmount();
        if (this_present_orderCampaignBaseAmount || that_present_orderCampaignBaseAmount) {
            if (!(this_present_orderCampaignBaseAmount && that_present_orderCampaignBaseAmount))
                return false;
            if (this.orderCampaignBaseAmount != that.orderCampaignBaseAmount)
                return false;
        }

        boolean this_present_oddment = true && this.isSetOddment();
        boolean that_present_oddment = true && that.isSetOddment();
        if (this_present_oddment || that_present_oddment) {
            if (!(this_present_oddment && that_present_oddment))
                return false;
            if (this.oddment != that.oddment)
                return false;
        }

        boolean this_present_autoOddment = true && this.isSetAutoOddment();
        boolean that_present_autoOddment = true && that.isSetAutoOddment();
        if (this_present_autoOddment || that_present_autoOddment) {
            if (!(this_present_autoOddment && that_present_autoOddment))
                return false;
            if (this.autoOddment != that.autoOddment)
                return false;
        }

        boolean this_present_receivable = true && this.isSetReceivable();
        boolean that_present_receivable = true && that.isSetReceivable();
        if (this_present_receivable || that_present_receivable) {
            if (!(this_present_receivable && that_present_receivable))
                return false;
            if (this.receivable != that.receivable)
                return false;
        }

        boolean this_present_received = true && this.isSetReceived();
        boolean that_present_received = true && that.isSetReceived();
        if (this_present_received || that_present_received) {
            if (!(this_present_received && that_present_received))
                return false;
            if (this.received != that.received)
                return false;
        }

        // Lists are compared with List.equals, so element order matters and the elements use their
        // own equals. An empty list and a null list differ, because only the empty list counts as
        // set.
        boolean this_present_campaignSummaryList = true && this.isSetCampaignSummaryList();
        boolean that_present_campaignSummaryList = true && that.isSetCampaignSummaryList();
        if (this_present_campaignSummaryList || that_present_campaignSummaryList) {
            if (!(this_present_campaignSummaryList && that_present_campaignSummaryList))
                return false;
            if (!this.campaignSummaryList.equals(that.campaignSummaryList))
                return false;
        }

        boolean this_present_payList = true && this.isSetPayList();
        boolean that_present_payList = true && that.isSetPayList();
        if (this_present_payList || that_present_payList) {
            if (!(this_present_payList && that_present_payList))
                return false;
            if (!this.payList.equals(that.payList))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field's presence marker (131071 if set, 524287 if unset) and then, if set,
        // its value into a running result with multiplier 8191; int overflow wraps silently. As in
        // equals, an unset field adds only its marker, so a stored value behind a cleared bit does
        // not affect the hash. For example, with amount unset the result after the first field is
        // 1*8191+524287 = 532478.
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetAmount()) ? 131071 : 524287);
        if (isSetAmount())
            hashCode = hashCode * 8191 + amount;

        hashCode = hashCode * 8191 + ((isSetOrderCampaignBaseAmount()) ? 131071 : 524287);
        if (isSetOrderCampaignBaseAmount())
            hashCode = hashCode * 8191 + orderCampaignBaseAmount;

        hashCode = hashCode * 8191 + ((isSetOddment()) ? 131071 : 524287);
        if (isSetOddment())
            hashCode = hashCode * 8191 + oddment;

        hashCode = hashCode * 8191 + ((isSetAutoOddment()) ? 131071 : 524287);
        if (isSetAutoOddment())
            hashCode = hashCode * 8191 + autoOddment;

        hashCode = hashCode * 8191 + ((isSetReceivable()) ? 131071 : 524287);
        if (isSetReceivable())
            hashCode = hashCode * 8191 + receivable;

        hashCode = hashCode * 8191 + ((isSetReceived()) ? 131071 : 524287);
        if (isSetReceived())
            hashCode = hashCode * 8191 + received;

        hashCode = hashCode * 8191 + ((isSetCampaignSummaryList()) ? 131071 : 524287);
        if (isSetCampaignSummaryList())
            hashCode = hashCode * 8191 + campaignSummaryList.hashCode();

        hashCode = hashCode * 8191 + ((isSetPayList()) ? 131071 : 524287);
        if (isSetPayList())
            hashCode = hashCode * 8191 + payList.hashCode();

        return hashCode;
    }

    @Override
    public int compareTo(OrderDetailPaySummaryTOThrift other) {
        // An object of a different runtime class orders by class name; objects of the same class
        // continue field by field in id order.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Comparing Booleans puts unset before set, because false compared with true is negative.
        // A struct lacking amount therefore sorts ahead of one that has it, whatever the values.
        lastComparison = Boolean.valueOf(isSetAmount()).compareTo(other.isSetAmount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both sides are set, since the check above has already
        // returned if presence differs.
        if (isSetAmount()) {
            lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderCampaignBaseAmount()).compareTo(other.isSetOrderCampaignBaseAmount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderCampaignBaseAmount()) {
            lastComparison = TBaseHelper.compareTo(this.orderCampaignBaseAmount, other.orderCampaignBaseAmount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOddment()).compareTo(other.isSetOddment());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOddment()) {
            lastComparison = TBaseHelper.compareTo(this.oddment, other.oddment);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAutoOddment()).compareTo(other.isSetAutoOddment());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAutoOddment()) {
            lastComparison = TBaseHelper.compareTo(this.autoOddment, other.autoOddment);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetReceivable()).compareTo(other.isSetReceivable());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReceivable()) {
            lastComparison = TBaseHelper.compareTo(this.receivable, other.receivable);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetReceived()).compareTo(other.isSetReceived());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReceived()) {
            lastComparison = TBaseHelper.compareTo(this.received, other.received);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaignSummaryList()).compareTo(other.isSetCampaignSummaryList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignSummaryList()) {
            // List ordering is delegated to TBaseHelper's list comparison.
            lastComparison = TBaseHelper.compareTo(this.campaignSummaryList, other.campaignSummaryList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPayList()).compareTo(other.isSetPayList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPayList()) {
            lastComparison = TBaseHelper.compareTo(this.payList, other.payList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Used by generic Thrift code; unknown ids return null, as in findByThriftId.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Delegates to whichever scheme matches the protocol. The reader must use the same protocol
     * kind the writer used, because the two encodings are not interchangeable.
     */
    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    /**
     * Prints only the set fields, comma separated, so ints that hold values but are unset do not
     * appear. With amount 100 and received 80 set, the output is
     * OrderDetailPaySummaryTOThrift(amount:100, received:80).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderDetailPaySummaryTOThrift(");
        boolean first = true;

        if (isSetAmount()) {
            sb.append("amount:");
            sb.append(this.amount);
            first = false;
        }
        if (isSetOrderCampaignBaseAmount()) {
            if (!first) sb.append(", ");
            sb.append("orderCampaignBaseAmount:");
            sb.append(this.orderCampaignBaseAmount);
            first = false;
        }
        if (isSetOddment()) {
            if (!first) sb.append(", ");
            sb.append("oddment:");
            sb.append(this.oddment);
            first = false;
        }
        if (isSetAutoOddment()) {
            if (!first) sb.append(", ");
            sb.append("autoOddment:");
            sb.append(this.autoOddment);
            first = false;
        }
        if (isSetReceivable()) {
            if (!first) sb.append(", ");
            sb.append("receivable:");
            sb.append(this.receivable);
            first = false;
        }
        if (isSetReceived()) {
            if (!first) sb.append(", ");
            sb.append("received:");
            sb.append(this.received);
            first = false;
        }
        if (isSetCampaignSummaryList()) {
            if (!first) sb.append(", ");
            sb.append("campaignSummaryList:");
            if (this.campaignSummaryList == null) {
                sb.append("null");
            } else {
                sb.append(this.campaignSummaryList);
            }
            first = false;
        }
        if (isSetPayList()) {
            if (!first) sb.append(", ");
            sb.append("payList:");
            if (this.payList == null) {
                sb.append("null");
            } else {
                sb.append(this.payList);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization writes the Thrift compact encoding instead of the default field layout. A
     * TException is wrapped in an IOException, the only checked exception writeObject may throw.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Deserialization runs neither this class's constructor nor its field initializers, so
            // the presence byte is reset explicitly before the compact read sets bits again.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Protocols that report StandardScheme get the field-tagged scheme. Every other protocol gets
     * the tuple scheme, whose code casts the protocol to TTupleProtocol.
     */
    private static <S extends IScheme> S scheme(TProtocol proto) {
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * 在已有的活动汇总后追加自动抹零（取整）和减免分组；活动汇总为空时返回默认列表。
     */
    public List<OrderDetailCampaignGroupTOThrift> fillCampaignList() {
        // When CollectionUtils.isEmpty reports no groups, the fixed four-group default is returned
        // and the field is left untouched.
        if (CollectionUtils.isEmpty(campaignSummaryList)) {
            return getDefaultCampaignList();
        }

        // The auto group carries autoOddment exactly as the field holds it, without checking its
        // presence bit, so an unset value contributes its stored int (0 after construction or
        // clear).
        OrderDetailCampaignSummaryTOThrift autoSummary = new OrderDetailCampaignSummaryTOThrift();
        autoSummary.setCampaignValue(autoOddment);
        OrderDetailCampaignGroupTOThrift autoOddmentGroup = new OrderDetailCampaignGroupTOThrift();
        List<OrderDetailCampaignSummaryTOThrift> autoList = new ArrayList<OrderDetailCampaignSummaryTOThrift>(1);
        autoList.add(autoSummary);
        // The label is chosen by sign. Zero and positive values take the first label and negative
        // values take the second: autoOddment = -3 takes the second, while 0 or 5 take the first.
        autoOddmentGroup.setCampaignTypeName(autoOddment >= 0 ? "自动抹零" : "自动取整");
        autoOddmentGroup.setCampaignList(autoList);


        // The reduction group carries oddment under a fixed label, again read without checking its
        // bit.
        OrderDetailCampaignSummaryTOThrift reduceSummary = new OrderDetailCampaignSummaryTOThrift();
        reduceSummary.setCampaignValue(oddment);
        OrderDetailCampaignGroupTOThrift reduceGroup = new OrderDetailCampaignGroupTOThrift();
        List<OrderDetailCampaignSummaryTOThrift> reduceList = new ArrayList<OrderDetailCampaignSummaryTOThrift>(1);
        reduceList.add(reduceSummary);
        reduceGroup.setCampaignTypeName("减免");
        reduceGroup.setCampaignList(reduceList);

        // Both groups are appended to the field's own list, so they become part of
        // campaignSummaryList, appear in later writes and comparisons, and a second call appends
        // another pair.
        campaignSummaryList.add(autoOddmentGroup);
        campaignSummaryList.add(reduceGroup);

        return campaignSummaryList;
    }

    /**
     * Builds a new list on each call without touching campaignSummaryList. It holds two discount
     * groups with value 0, followed by the auto and reduction groups, built the same way as in
     * fillCampaignList.
     */
    public List<OrderDetailCampaignGroupTOThrift> getDefaultCampaignList() {
        OrderDetailCampaignSummaryTOThrift discountSummary = new OrderDetailCampaignSummaryTOThrift();
        discountSummary.setCampaignValue(0);
        OrderDetailCampaignGroupTOThrift discountGroup = new OrderDetailCampaignGroupTOThrift();
        List<OrderDetailCampaignSummaryTOThrift> discountList = new ArrayList<OrderDetailCampaignSummaryTOThrift>(1);
        discountList.add(discountSummary);
        discountGroup.setCampaignTypeName("订单优惠");
        discountGroup.setCampaignList(discountList);

        OrderDetailCampaignSummaryTOThrift dishCampaignSummary = new OrderDetailCampaignSummaryTOThrift();
        dishCampaignSummary.setCampaignValue(0);
        OrderDetailCampaignGroupTOThrift dishCampaignGroup = new OrderDetailCampaignGroupTOThrift();
        List<OrderDetailCampaignSummaryTOThrift> dishCampaignList = new ArrayList<OrderDetailCampaignSummaryTOThrift>(1);
        dishCampaignList.add(dishCampaignSummary);
        dishCampaignGroup.setCampaignTypeName("商品优惠");
        dishCampaignGroup.setCampaignList(dishCampaignList);

        OrderDetailCampaignSummaryTOThrift autoSummary = new OrderDetailCampaignSummaryTOThrift();
        autoSummary.setCampaignValue(autoOddment);
        OrderDetailCampaignGroupTOThrift autoOddmentGroup = new OrderDetailCampaignGroupTOThrift();
        List<OrderDetailCampaignSummaryTOThrift> autoList = new ArrayList<OrderDetailCampaignSummaryTOThrift>(1);
        autoList.add(autoSummary);
        autoOddmentGroup.setCampaignTypeName(autoOddment >= 0 ? "自动抹零" : "自动取整");
        autoOddmentGroup.setCampaignList(autoList);


        OrderDetailCampaignSummaryTOThrift reduceSummary = new OrderDetailCampaignSummaryTOThrift();
        reduceSummary.setCampaignValue(oddment);
        OrderDetailCampaignGroupTOThrift reduceGroup = new OrderDetailCampaignGroupTOThrift();
        List<OrderDetailCampaignSummaryTOThrift> reduceList = new ArrayList<OrderDetailCampaignSummaryTOThrift>(1);
        reduceList.add(reduceSummary);
        reduceGroup.setCampaignTypeName("减免");
        reduceGroup.setCampaignList(reduceList);

        // The capacity of 4 matches the groups added, and the order of the adds below is the order
        // callers receive.
        List<OrderDetailCampaignGroupTOThrift> campaignList = new ArrayList<OrderDetailCampaignGroupTOThrift>(4);
        campaignList.add(discountGroup);
        campaignList.add(dishCampaignGroup);
        campaignList.add(autoOddmentGroup);
        campaignList.add(reduceGroup);

        return campaignList;
    }

    /**
     * 将同一交易号下相邻的多条团购券支付记录合并为一条，券信息以JSON写入extra
     *
     * @param needFilterTimeOutPay 为false时跳过有交易号且状态为2的支付记录
     */
    public List<OrderDetailPayBaseTOThrift> getAssembledPayList(boolean needFilterTimeOutPay) {
        // When OrderStatusHelper.hasNonCouponOnlinePay reports true for this summary, merging is
        // skipped and the stored list itself is returned, not a copy.
        if (OrderStatusHelper.hasNonCouponOnlinePay(this)) {
            return payList;
        }

        // Null or empty lists are returned as they are, so the result can be null.
        if (CollectionUtils.isEmpty(payList)) {
            return payList;
        }

        // Walks the records in order and holds the latest eligible record in lastPayWrapper until
        // the next record shows whether it continues the same group-buy trade. Example: A and B
        // are group-buy records with trade T paying 100 and 50, and C has no trade. B merges into
        // A (payed 150, coupons 100 and 50), C flushes A, and the final flush adds C, giving [A,
        // C].
        List<OrderDetailPayBaseTOThrift> newPayList = new ArrayList<OrderDetailPayBaseTOThrift>();
        OrderPayBaseWrapper lastPayWrapper = null;
        for (OrderDetailPayBaseTOThrift payBase : payList) {
            // Records whose type equals 2, per ObjectUtils.equalsNullSafe, are emitted at once and
            // never become lastPayWrapper. Such a record can therefore appear in the output before
            // an earlier record that lastPayWrapper is still holding.
            if (ObjectUtils.equalsNullSafe(payBase.getType(), 2)) {
                addPayWrapperToList(new OrderPayBaseWrapper(payBase), newPayList);
                continue;
            }

            if (!needFilterTimeOutPay
                    && !TextUtils.isEmpty(payBase.getTradeNo())
                    && payBase.getStatus() == 2) {
                // Records skipped here do not flush lastPayWrapper, so group-buy records on either
                // side of them can still merge.
                continue;
            }

            // A record merges only when the held record is a group-buy payment and both records
            // carry the same non-empty trade number. Anything else flushes the held record and
            // starts a new one.
            if (lastPayWrapper != null) {
                if (lastPayWrapper.isGroupPay && !TextUtils.isEmpty(payBase.getTradeNo())
                        && payBase.getTradeNo().equals(lastPayWrapper.payBaseVO.getTradeNo())) {
                    // 同一交易号的不同挂券数据
                    lastPayWrapper.addExtra(payBase);
                    continue;
                } else {
                    addPayWrapperToList(lastPayWrapper, newPayList);
                }
            }

            // Every record that reaches this point becomes the held record, group-buy or not; only
            // group-buy records can absorb the records that follow.
            lastPayWrapper = new OrderPayBaseWrapper(payBase);
        }

        // 处理最后一个单子
        addPayWrapperToList(lastPayWrapper, newPayList);
        return newPayList;
    }

    /**
     * Tolerates null so that the final flush works when every record was type 2 or was skipped,
     * leaving lastPayWrapper null.
     */
    private void addPayWrapperToList(OrderPayBaseWrapper wrapper, List<OrderDetailPayBaseTOThrift> payList) {
        if (wrapper == null) {
            return;
        }

        // formatPay returns the same record object, possibly with extra filled in, so the output
        // list shares record objects with payList.
        payList.add(wrapper.formatPay());
    }

    /**
     * 多挂券数据的整理类
     */
    private static class OrderPayBaseWrapper {
        /**
         * First record of a group. Merging changes it in place, so the matching entry in payList
         * also shows the summed payed value and the extra JSON.
         */
        OrderDetailPayBaseTOThrift payBaseVO;
        /**
         * One coupon entry per merged record, in record order. It stays null for non-group-buy
         * records until addExtra creates it.
         */
        List<OrderPayBaseTO.CouponExtra> extraList;
        /**
         * Set once at construction from the first record's pay type; it decides whether later
         * records may merge into this one.
         */
        boolean isGroupPay;

        public OrderPayBaseWrapper(OrderDetailPayBaseTOThrift vo) {
            payBaseVO = vo;
            setExtraList(vo);
        }

        private void setExtraList(OrderDetailPayBaseTOThrift vo) {
            // getPayTypeId is narrowed to int before PayTypeChecker.isGroupBuyPay decides. For a
            // group-buy record, the first coupon entry is taken from the record's own code and
            // payed amount before any merging changes payed.
            if (PayTypeChecker.isGroupBuyPay((int) vo.getPayTypeId())) {
                extraList = new ArrayList<OrderPayBaseTO.CouponExtra>();
                extraList.add(getOnlineGroupPayExtra(vo));
                isGroupPay = true;
            }
        }

        public void addExtra(OrderDetailPayBaseTOThrift vo) {
            // Only group-buy records with a trade number merge: their payed is added to the first
            // record's payed, and a coupon entry is appended. Any other record passed here changes
            // nothing, and getAssembledPayList still leaves it out of the output.
            if (PayTypeChecker.isGroupBuyPay((int) vo.getPayTypeId()) && !TextUtils.isEmpty(vo.getTradeNo())) {
                payBaseVO.setPayed(payBaseVO.getPayed() + vo.getPayed());
                extraList = extraList == null ? new ArrayList<OrderPayBaseTO.CouponExtra>() : extraList;
                extraList.add(getOnlineGroupPayExtra(vo));
            }
        }

        @NonNull
        private OrderPayBaseTO.CouponExtra getOnlineGroupPayExtra(OrderDetailPayBaseTOThrift vo) {
            OrderPayBaseTO.CouponExtra coupon = new OrderPayBaseTO.CouponExtra();
            coupon.setCode(vo.getCouponCode());
            coupon.setDealValue(vo.getPayed());
            return coupon;
        }

        public OrderDetailPayBaseTOThrift formatPay() {
            // JSON is written into extra only for group-buy records with at least one coupon,
            // which the constructor guarantees for them; other records pass through unchanged.
            if (isGroupPay && !CollectionUtils.isEmpty(extraList)) {
                String extraJson = GsonUtils.toJson(extraList);
                payBaseVO.setExtra(extraJson);
            }

            return payBaseVO;
        }

    }

    /**
     * check 数据正确性，然而目前没有实现
     */
    public void validate() throws TException {
    }

    /**
     * Each call returns a new scheme object; the schemes keep no state between calls.
     */
    private static class OrderDetailPaySummaryTOThriftStandardSchemeFactory implements SchemeFactory {
        public OrderDetailPaySummaryTOThriftStandardScheme getScheme() {
            return new OrderDetailPaySummaryTOThriftStandardScheme();
        }
    }

    private static class OrderDetailPaySummaryTOThriftStandardScheme extends StandardScheme<OrderDetailPaySummaryTOThrift> {

        /**
         * Reads tagged fields in any order until STOP. A known id with the wrong wire type, or an
         * unknown id, is skipped with TProtocolUtil.skip, so input carrying extra or retyped
         * fields still parses. Fields absent from the input keep whatever this struct already
         * held, because nothing is cleared first.
         */
        public void read(TProtocol iprot, OrderDetailPaySummaryTOThrift struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // AMOUNT
                        // The value is assigned directly, bypassing the setter, so the presence
                        // bit is set explicitly on the next line.
                        if (schemeField.type == TType.I32) {
                            struct.amount = iprot.readI32();
                            struct.setAmountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ORDER_CAMPAIGN_BASE_AMOUNT
                        if (schemeField.type == TType.I32) {
                            struct.orderCampaignBaseAmount = iprot.readI32();
                            struct.setOrderCampaignBaseAmountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // ODDMENT
                        if (schemeField.type == TType.I32) {
                            struct.oddment = iprot.readI32();
                            struct.setOddmentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // AUTO_ODDMENT
                        if (schemeField.type == TType.I32) {
                            struct.autoOddment = iprot.readI32();
                            struct.setAutoOddmentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // RECEIVABLE
                        if (schemeField.type == TType.I32) {
                            struct.receivable = iprot.readI32();
                            struct.setReceivableIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // RECEIVED
                        if (schemeField.type == TType.I32) {
                            struct.received = iprot.readI32();
                            struct.setReceivedIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // CAMPAIGN_SUMMARY_LIST
                        if (schemeField.type == TType.LIST) {
                            {
                                // The list is sized from the header and replaced as a whole, and
                                // each element reads itself from the same protocol.
                                TList listHeader = iprot.readListBegin();
                                struct.campaignSummaryList = new ArrayList<OrderDetailCampaignGroupTOThrift>(listHeader.size);
                                OrderDetailCampaignGroupTOThrift element;
                                for (int index = 0; index < listHeader.size; ++index) {
                                    element = new OrderDetailCampaignGroupTOThrift();
                                    element.read(iprot);
                                    struct.campaignSummaryList.add(element);
                                }
                                iprot.readListEnd();
                            }
                            // Presence already follows from the new non-null list; calling this
                            // with true changes nothing.
                            struct.setCampaignSummaryListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // PAY_LIST
                        if (schemeField.type == TType.LIST) {
                            {
                                TList listHeader = iprot.readListBegin();
                                struct.payList = new ArrayList<OrderDetailPayBaseTOThrift>(listHeader.size);
                                OrderDetailPayBaseTOThrift element;
                                for (int index = 0; index < listHeader.size; ++index) {
                                    element = new OrderDetailPayBaseTOThrift();
                                    element.read(iprot);
                                    struct.payList.add(element);
                                }
                                iprot.readListEnd();
                            }
                            struct.setPayListIsSet(true);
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
            struct.validate();
        }

        /**
         * Writes the set fields in id order, each tagged with its descriptor, then a STOP marker.
         * Unset ints and null lists are left out entirely, so a reader sees them as absent.
         */
        public void write(TProtocol oprot, OrderDetailPaySummaryTOThrift struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetAmount()) {
                oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
                oprot.writeI32(struct.amount);
                oprot.writeFieldEnd();
            }
            if (struct.isSetOrderCampaignBaseAmount()) {
                oprot.writeFieldBegin(ORDER_CAMPAIGN_BASE_AMOUNT_FIELD_DESC);
                oprot.writeI32(struct.orderCampaignBaseAmount);
                oprot.writeFieldEnd();
            }
            if (struct.isSetOddment()) {
                oprot.writeFieldBegin(ODDMENT_FIELD_DESC);
                oprot.writeI32(struct.oddment);
                oprot.writeFieldEnd();
            }
            if (struct.isSetAutoOddment()) {
                oprot.writeFieldBegin(AUTO_ODDMENT_FIELD_DESC);
                oprot.writeI32(struct.autoOddment);
                oprot.writeFieldEnd();
            }
            if (struct.isSetReceivable()) {
                oprot.writeFieldBegin(RECEIVABLE_FIELD_DESC);
                oprot.writeI32(struct.receivable);
                oprot.writeFieldEnd();
            }
            if (struct.isSetReceived()) {
                oprot.writeFieldBegin(RECEIVED_FIELD_DESC);
                oprot.writeI32(struct.received);
                oprot.writeFieldEnd();
            }
            if (struct.campaignSummaryList != null) {
                if (struct.isSetCampaignSummaryList()) {
                    oprot.writeFieldBegin(CAMPAIGN_SUMMARY_LIST_FIELD_DESC);
                    {
                        // The list header records element type STRUCT and the count before the
                        // elements, each of which writes itself.
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.campaignSummaryList.size()));
                        for (OrderDetailCampaignGroupTOThrift item : struct.campaignSummaryList) {
                            item.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.payList != null) {
                if (struct.isSetPayList()) {
                    oprot.writeFieldBegin(PAY_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.payList.size()));
                        for (OrderDetailPayBaseTOThrift item : struct.payList) {
                            item.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // The STOP marker ends the reader's field loop; without it the reader would continue
            // into whatever data follows.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class OrderDetailPaySummaryTOThriftTupleSchemeFactory implements SchemeFactory {
        public OrderDetailPaySummaryTOThriftTupleScheme getScheme() {
            return new OrderDetailPaySummaryTOThriftTupleScheme();
        }
    }

    /**
     * Compact form without field ids: a presence bitset followed by the set values in a fixed
     * order. The writer and reader must share the same field list and the same order.
     */
    private static class OrderDetailPaySummaryTOThriftTupleScheme extends TupleScheme<OrderDetailPaySummaryTOThrift> {

        @Override
        public void write(TProtocol prot, OrderDetailPaySummaryTOThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks field i in id order: 0 is amount through 5 received, then 6
            // campaignSummaryList and 7 payList. For example, with only amount and payList set,
            // bits 0 and 7 are on.
            BitSet optionals = new BitSet();
            if (struct.isSetAmount()) {
                optionals.set(0);
            }
            if (struct.isSetOrderCampaignBaseAmount()) {
                optionals.set(1);
            }
            if (struct.isSetOddment()) {
                optionals.set(2);
            }
            if (struct.isSetAutoOddment()) {
                optionals.set(3);
            }
            if (struct.isSetReceivable()) {
                optionals.set(4);
            }
            if (struct.isSetReceived()) {
                optionals.set(5);
            }
            if (struct.isSetCampaignSummaryList()) {
                optionals.set(6);
            }
            if (struct.isSetPayList()) {
                optionals.set(7);
            }
            // The bit count is fixed at eight and must match readBitSet(8) on the reading side.
            oprot.writeBitSet(optionals, 8);
            if (struct.isSetAmount()) {
                oprot.writeI32(struct.amount);
            }
            if (struct.isSetOrderCampaignBaseAmount()) {
                oprot.writeI32(struct.orderCampaignBaseAmount);
            }
            if (struct.isSetOddment()) {
                oprot.writeI32(struct.oddment);
            }
            if (struct.isSetAutoOddment()) {
                oprot.writeI32(struct.autoOddment);
            }
            if (struct.isSetReceivable()) {
                oprot.writeI32(struct.receivable);
            }
            if (struct.isSetReceived()) {
                oprot.writeI32(struct.received);
            }
            if (struct.isSetCampaignSummaryList()) {
                {
                    // List sizes are written as a bare I32 with no element type, unlike the
                    // standard scheme's list header.
                    oprot.writeI32(struct.campaignSummaryList.size());
                    for (OrderDetailCampaignGroupTOThrift item : struct.campaignSummaryList) {
                        item.write(oprot);
                    }
                }
            }
            if (struct.isSetPayList()) {
                {
                    oprot.writeI32(struct.payList.size());
                    for (OrderDetailPayBaseTOThrift item : struct.payList) {
                        item.write(oprot);
                    }
                }
            }
        }

        @Override
        public void read(TProtocol prot, OrderDetailPaySummaryTOThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads values in exactly the order write emitted them; fields whose bit is clear keep
            // their current values.
            BitSet incoming = iprot.readBitSet(8);
            if (incoming.get(0)) {
                struct.amount = iprot.readI32();
                struct.setAmountIsSet(true);
            }
            if (incoming.get(1)) {
                struct.orderCampaignBaseAmount = iprot.readI32();
                struct.setOrderCampaignBaseAmountIsSet(true);
            }
            if (incoming.get(2)) {
                struct.oddment = iprot.readI32();
                struct.setOddmentIsSet(true);
            }
            if (incoming.get(3)) {
                struct.autoOddment = iprot.readI32();
                struct.setAutoOddmentIsSet(true);
            }
            if (incoming.get(4)) {
                struct.receivable = iprot.readI32();
                struct.setReceivableIsSet(true);
            }
            if (incoming.get(5)) {
                struct.received = iprot.readI32();
                struct.setReceivedIsSet(true);
            }
            if (incoming.get(6)) {
                {
                    // The size read here drives the loop. The element type is fixed as STRUCT,
                    // because the tuple form carries none.
                    TList listHeader = new TList(TType.STRUCT, iprot.readI32());
                    struct.campaignSummaryList = new ArrayList<OrderDetailCampaignGroupTOThrift>(listHeader.size);
                    OrderDetailCampaignGroupTOThrift element;
                    for (int index = 0; index < listHeader.size; ++index) {
                        element = new OrderDetailCampaignGroupTOThrift();
                        element.read(iprot);
                        struct.campaignSummaryList.add(element);
                    }
                }
                // Presence again follows from the new non-null list.
                struct.setCampaignSummaryListIsSet(true);
            }
            if (incoming.get(7)) {
                {
                    TList listHeader = new TList(TType.STRUCT, iprot.readI32());
                    struct.payList = new ArrayList<OrderDetailPayBaseTOThrift>(listHeader.size);
                    OrderDetailPayBaseTOThrift element;
                    for (int index = 0; index < listHeader.size; ++index) {
                        element = new OrderDetailPayBaseTOThrift();
                        element.read(iprot);
                        struct.payList.add(element);
                    }
                }
                struct.setPayListIsSet(true);
            }
        }
    }

}
