/*
 * Holds an order's detail as a Thrift struct of fifteen optional fields (one id string, five
 * nested structs and nine lists of nested structs) and converts it to and from Thrift protocols. A
 * field counts as set exactly when its reference is non-null, so the setters, unsetters, isSet
 * checks, equals, hashCode, compareTo, toString and both wire schemes all key off null. read and
 * write hand off to one of two nested schemes chosen per protocol: the standard scheme writes
 * tagged fields and skips unknown ones, while the tuple scheme writes a 15-bit presence mask
 * followed by bare values in id order. Java serialization is routed through the same write and
 * read over a compact protocol stream.
 */
package com.sankuai.sjst.ls.to.order;

import com.sankuai.erp.component.order.entity.to.OrderDetailDishGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDishLogTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderLogTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderRefundTOThrift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Implements TBase so generic Thrift code can read, write, copy and inspect fields through
 * _Fields; Comparable orders instances field by field in id order. Serializable is served by the
 * private writeObject and readObject pair, which never call the default field serialization, so
 * the wire form under Java serialization is the Thrift encoding.
 */
public class OrderDetailTOThrift implements Serializable, Cloneable, Comparable<OrderDetailTOThrift>, TBase<OrderDetailTOThrift, OrderDetailTOThrift._Fields> {
    /**
     * Struct descriptor passed to writeStructBegin by the standard scheme's write; the tuple
     * scheme does not write it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderDetailTOThrift");

    /**
     * Each descriptor pairs a field name, a wire type code and the field id. The id must equal the
     * matching _Fields thrift id and the case label in the standard reader, and the type code must
     * agree with the TType the reader checks for that id, or a reader built from this class skips
     * the value as if it were unknown.
     */
    private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", (byte)11, (short)1);
    private static final TField ORDER_BASE_FIELD_DESC = new TField("orderBase", (byte)12, (short)2);
    private static final TField TABLE_FIELD_DESC = new TField("table", (byte)12, (short)3);
    private static final TField ORDER_VIP_FIELD_DESC = new TField("orderVip", (byte)12, (short)4);
    private static final TField ORDER_INVOICE_FIELD_DESC = new TField("orderInvoice", (byte)12, (short)5);
    /**
     * Descriptors for ids 6 through 14 carry the list type code; the element type is not part of
     * the descriptor and is written separately by writeListBegin as STRUCT for every list in this
     * class.
     */
    private static final TField ORDER_PAY_VOLIST_FIELD_DESC = new TField("orderPayVOList", (byte)15, (short)6);
    private static final TField DISH_LIST_FIELD_DESC = new TField("dishList", (byte)15, (short)7);
    private static final TField CANCEL_DISH_LOG_LIST_FIELD_DESC = new TField("cancelDishLogList", (byte)15, (short)8);
    private static final TField ANTI_CHECKOUT_LOG_LIST_FIELD_DESC = new TField("antiCheckoutLogList", (byte)15, (short)9);
    private static final TField BACK_ORDER_LOG_LIST_FIELD_DESC = new TField("backOrderLogList", (byte)15, (short)10);
    private static final TField CANCEL_ORDER_LOG_LIST_FIELD_DESC = new TField("cancelOrderLogList", (byte)15, (short)11);
    private static final TField MANUAL_ORDER_PAYS_FIELD_DESC = new TField("manualOrderPays", (byte)15, (short)12);
    /**
     * dishGroupList and orderRefunds hold element classes from the component order package, so
     * their wire layout is owned by those classes while this struct only supplies the list header
     * and field id.
     */
    private static final TField DISH_GROUP_LIST_FIELD_DESC = new TField("dishGroupList", (byte)15, (short)13);
    private static final TField ORDER_REFUNDS_FIELD_DESC = new TField("orderRefunds", (byte)15, (short)14);
    /**
     * Id 15 is the highest id; the tuple scheme's 15-bit mask depends on there being exactly
     * fifteen fields, with bit 14 standing for this one.
     */
    private static final TField PAY_SUMMARY_FIELD_DESC = new TField("paySummary", (byte)12, (short)15);

    /**
     * Each factory hands out a new scheme object on every getScheme call, so no scheme state is
     * carried from one read or write to the next.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new OrderDetailTOThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new OrderDetailTOThriftTupleSchemeFactory();

    /**
     * Null means unset; there is no separate isset flag, so an empty string still counts as set,
     * is written to the wire and compares as present in equals.
     */
    public String orderId; // optional
    /**
     * Nested struct fields are stored as the object given, so changes made to it after
     * setOrderBase are visible through this struct and in what write sends.
     */
    public OrderBaseTOThrift orderBase; // optional
    public OrderTableTOThrift table; // optional
    public OrderVipTOThrift orderVip; // optional
    public OrderInvoiceTOThrift orderInvoice; // optional
    /**
     * The getter and setter hand out and store this list reference itself, so a caller's later
     * changes to the list show up in this struct, in equals and hashCode, and in what write sends.
     */
    public List<OrderPayTOThrift> orderPayVOList; // optional
    public List<OrderDishTOThrift> dishList; // optional
    /**
     * Elements are OrderDishLogTOThrift, a different type from the three order-log lists that
     * follow.
     */
    public List<OrderDishLogTOThrift> cancelDishLogList; // optional
    /**
     * antiCheckoutLogList, backOrderLogList and cancelOrderLogList share the element type
     * OrderLogTOThrift; only the field id (9, 10 or 11) tells them apart on the wire, so a log put
     * into the wrong list cannot be caught by the compiler.
     */
    public List<OrderLogTOThrift> antiCheckoutLogList; // optional
    public List<OrderLogTOThrift> backOrderLogList; // optional
    public List<OrderLogTOThrift> cancelOrderLogList; // optional
    /**
     * Same element type as orderPayVOList but under id 12; the two lists are independent, and
     * neither copy, equals nor hashCode relates one to the other.
     */
    public List<OrderPayTOThrift> manualOrderPays; // optional
    public List<OrderDetailDishGroupTOThrift> dishGroupList; // optional
    public List<OrderRefundTOThrift> orderRefunds; // optional
    /**
     * The only nested struct field that comes after the lists in id order; validate checks it
     * together with the four nested structs at ids 2 to 5.
     */
    public OrderDetailPaySummaryTOThrift paySummary; // optional

    /**
     * Maps each field to its wire id and name; generic TBase code uses these constants with
     * getFieldValue, setFieldValue and isSet, and metaDataMap is keyed by them.
     */
    public enum _Fields implements TFieldIdEnum {
        ORDER_ID((short)1, "orderId"),
        ORDER_BASE((short)2, "orderBase"),
        TABLE((short)3, "table"),
        ORDER_VIP((short)4, "orderVip"),
        ORDER_INVOICE((short)5, "orderInvoice"),
        ORDER_PAY_VOLIST((short)6, "orderPayVOList"),
        DISH_LIST((short)7, "dishList"),
        CANCEL_DISH_LOG_LIST((short)8, "cancelDishLogList"),
        ANTI_CHECKOUT_LOG_LIST((short)9, "antiCheckoutLogList"),
        BACK_ORDER_LOG_LIST((short)10, "backOrderLogList"),
        CANCEL_ORDER_LOG_LIST((short)11, "cancelOrderLogList"),
        MANUAL_ORDER_PAYS((short)12, "manualOrderPays"),
        DISH_GROUP_LIST((short)13, "dishGroupList"),
        ORDER_REFUNDS((short)14, "orderRefunds"),
        PAY_SUMMARY((short)15, "paySummary");

        /**
         * Filled once in the static block below from every constant, so findByName sees all
         * fifteen names; HashMap lookups are case-sensitive and return null for unknown names.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf walks the constants in declaration order; the names are distinct, so
            // no entry overwrites another.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
        /**
         * Kept as short because Thrift field ids are 16-bit on the wire; the lookup methods take
         * int so callers can pass ids without casting.
         */
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id outside 1 to 15 rather than throwing; for example 7 gives
         * DISH_LIST and 16 gives null. fieldForId exposes this lookup, and callers who need a
         * failure use findByThriftIdOrThrow instead.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1: // ORDER_ID
                    return ORDER_ID;
                case 2: // ORDER_BASE
                    return ORDER_BASE;
                case 3: // TABLE
                    return TABLE;
                case 4: // ORDER_VIP
                    return ORDER_VIP;
                case 5: // ORDER_INVOICE
                    return ORDER_INVOICE;
                case 6: // ORDER_PAY_VOLIST
                    return ORDER_PAY_VOLIST;
                case 7: // DISH_LIST
                    return DISH_LIST;
                case 8: // CANCEL_DISH_LOG_LIST
                    return CANCEL_DISH_LOG_LIST;
                case 9: // ANTI_CHECKOUT_LOG_LIST
                    return ANTI_CHECKOUT_LOG_LIST;
                case 10: // BACK_ORDER_LOG_LIST
                    return BACK_ORDER_LOG_LIST;
                case 11: // CANCEL_ORDER_LOG_LIST
                    return CANCEL_ORDER_LOG_LIST;
                case 12: // MANUAL_ORDER_PAYS
                    return MANUAL_ORDER_PAYS;
                case 13: // DISH_GROUP_LIST
                    return DISH_GROUP_LIST;
                case 14: // ORDER_REFUNDS
                    return ORDER_REFUNDS;
                case 15: // PAY_SUMMARY
                    return PAY_SUMMARY;
                default:
                    // Null here is the signal for an unknown id; callers must check it before
                    // using the result in a switch, which would otherwise throw
                    // NullPointerException.
                    return null;
            }
        }

        /**
         * Wraps findByThriftId and turns a null result into IllegalArgumentException; for example
         * 0 throws with the message "Field 0 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Matches the exact field name as written in the schema, such as "orderPayVOList"; the
         * enum constant name ORDER_PAY_VOLIST is not accepted.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * The id returned here is the one written in field headers by the standard scheme; the
         * tuple scheme uses position instead, with bit id minus one.
         */
        public short getThriftFieldId() {
            return _thriftId;
        }

        /**
         * Returns the schema field name, the same string used as the key in byName and as the name
         * in the field descriptors and metaDataMap.
         */
        public String getFieldName() {
            return _fieldName;
        }
    }

    private static final _Fields optionals[] = {_Fields.ORDER_ID,_Fields.ORDER_BASE,_Fields.TABLE,_Fields.ORDER_VIP,_Fields.ORDER_INVOICE,_Fields.ORDER_PAY_VOLIST,_Fields.DISH_LIST,_Fields.CANCEL_DISH_LOG_LIST,_Fields.ANTI_CHECKOUT_LOG_LIST,_Fields.BACK_ORDER_LOG_LIST,_Fields.CANCEL_ORDER_LOG_LIST,_Fields.MANUAL_ORDER_PAYS,_Fields.DISH_GROUP_LIST,_Fields.ORDER_REFUNDS,_Fields.PAY_SUMMARY};
    /**
     * Unmodifiable map from each field to its name, requirement code and value type; list entries
     * nest a StructMetaData inside a ListMetaData to record the element class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps its entries in declaration order, so iterating metaDataMap visits the
        // fields in wire id order 1 to 15.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // All fifteen entries use the same requirement code, in line with every field being marked
        // optional; the value metadata records the plain string type for orderId.
        tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.ORDER_BASE, new FieldMetaData("orderBase", (byte) 2,
                new StructMetaData((byte) 12, OrderBaseTOThrift.class)));
        tmpMap.put(_Fields.TABLE, new FieldMetaData("table", (byte) 2,
                new StructMetaData((byte) 12, OrderTableTOThrift.class)));
        tmpMap.put(_Fields.ORDER_VIP, new FieldMetaData("orderVip", (byte) 2,
                new StructMetaData((byte) 12, OrderVipTOThrift.class)));
        tmpMap.put(_Fields.ORDER_INVOICE, new FieldMetaData("orderInvoice", (byte) 2,
                new StructMetaData((byte) 12, OrderInvoiceTOThrift.class)));
        // The element StructMetaData names the concrete element class, here OrderPayTOThrift,
        // which lets metadata readers reach that class's own registered map.
        tmpMap.put(_Fields.ORDER_PAY_VOLIST, new FieldMetaData("orderPayVOList", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderPayTOThrift.class))));
        tmpMap.put(_Fields.DISH_LIST, new FieldMetaData("dishList", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderDishTOThrift.class))));
        tmpMap.put(_Fields.CANCEL_DISH_LOG_LIST, new FieldMetaData("cancelDishLogList", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderDishLogTOThrift.class))));
        // Three entries point at OrderLogTOThrift; their metadata differs only by name and field
        // key.
        tmpMap.put(_Fields.ANTI_CHECKOUT_LOG_LIST, new FieldMetaData("antiCheckoutLogList", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderLogTOThrift.class))));
        tmpMap.put(_Fields.BACK_ORDER_LOG_LIST, new FieldMetaData("backOrderLogList", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderLogTOThrift.class))));
        tmpMap.put(_Fields.CANCEL_ORDER_LOG_LIST, new FieldMetaData("cancelOrderLogList", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderLogTOThrift.class))));
        tmpMap.put(_Fields.MANUAL_ORDER_PAYS, new FieldMetaData("manualOrderPays", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderPayTOThrift.class))));
        tmpMap.put(_Fields.DISH_GROUP_LIST, new FieldMetaData("dishGroupList", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderDetailDishGroupTOThrift.class))));
        tmpMap.put(_Fields.ORDER_REFUNDS, new FieldMetaData("orderRefunds", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderRefundTOThrift.class))));
        tmpMap.put(_Fields.PAY_SUMMARY, new FieldMetaData("paySummary", (byte) 2,
                new StructMetaData((byte) 12, OrderDetailPaySummaryTOThrift.class)));
        // Wrapped before it is published so neither callers nor the registry can alter the shared
        // map.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in FieldMetaData's per-class registry under this class, after the map
        // is complete, so lookups by class see every field.
        FieldMetaData.addStructMetaDataMap(OrderDetailTOThrift.class, metaDataMap);
    }

    /**
     * Leaves every field null, so a new instance has nothing set, passes validate and writes as an
     * empty struct.
     */
    public OrderDetailTOThrift() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public OrderDetailTOThrift(OrderDetailTOThrift other) {
        // other must be non-null, since the first isSet call dereferences it. Only fields set in
        // other are copied; unset ones stay null here as well.
        if (other.isSetOrderId()) {
            // The string reference is shared rather than copied; Java strings are immutable, so
            // sharing cannot expose later changes.
            this.orderId = other.orderId;
        }
        if (other.isSetOrderBase()) {
            // Nested structs go through their own copy constructors, so this copy and other hold
            // no nested struct object in common.
            this.orderBase = new OrderBaseTOThrift(other.orderBase);
        }
        if (other.isSetTable()) {
            this.table = new OrderTableTOThrift(other.table);
        }
        if (other.isSetOrderVip()) {
            this.orderVip = new OrderVipTOThrift(other.orderVip);
        }
        if (other.isSetOrderInvoice()) {
            this.orderInvoice = new OrderInvoiceTOThrift(other.orderInvoice);
        }
        if (other.isSetOrderPayVOList()) {
            // A new list sized to the source receives a copy of each element in the same order, so
            // mutating either list, or an element of it, afterwards does not affect the other. The
            // same pattern repeats for all nine list fields below.
            List<OrderPayTOThrift> __this__orderPayVOList = new ArrayList<OrderPayTOThrift>(other.orderPayVOList.size());
            for (OrderPayTOThrift other_element : other.orderPayVOList) {
                __this__orderPayVOList.add(new OrderPayTOThrift(other_element));
            }
            this.orderPayVOList = __this__orderPayVOList;
        }
        if (other.isSetDishList()) {
            List<OrderDishTOThrift> __this__dishList = new ArrayList<OrderDishTOThrift>(other.dishList.size());
            for (OrderDishTOThrift other_element : other.dishList) {
                __this__dishList.add(new OrderDishTOThrift(other_element));
            }
            this.dishList = __this__dishList;
        }
        if (other.isSetCancelDishLogList()) {
            List<OrderDishLogTOThrift> __this__cancelDishLogList = new ArrayList<OrderDishLogTOThrift>(other.cancelDishLogList.size());
            for (OrderDishLogTOThrift other_element : other.cancelDishLogList) {
                __this__cancelDishLogList.add(new OrderDishLogTOThrift(other_element));
            }
            this.cancelDishLogList = __this__cancelDishLogList;
        }
        if (other.isSetAntiCheckoutLogList()) {
            List<OrderLogTOThrift> __this__antiCheckoutLogList = new ArrayList<OrderLogTOThrift>(other.antiCheckoutLogList.size());
            for (OrderLogTOThrift other_element : other.antiCheckoutLogList) {
                __this__antiCheckoutLogList.add(new OrderLogTOThrift(other_element));
            }
            this.antiCheckoutLogList = __this__antiCheckoutLogList;
        }
        if (other.isSetBackOrderLogList()) {
            List<OrderLogTOThrift> __this__backOrderLogList = new ArrayList<OrderLogTOThrift>(other.backOrderLogList.size());
            for (OrderLogTOThrift other_element : other.backOrderLogList) {
                __this__backOrderLogList.add(new OrderLogTOThrift(other_element));
            }
            this.backOrderLogList = __this__backOrderLogList;
        }
        if (other.isSetCancelOrderLogList()) {
            List<OrderLogTOThrift> __this__cancelOrderLogList = new ArrayList<OrderLogTOThrift>(other.cancelOrderLogList.size());
            for (OrderLogTOThrift other_element : other.cancelOrderLogList) {
                __this__cancelOrderLogList.add(new OrderLogTOThrift(other_element));
            }
            this.cancelOrderLogList = __this__cancelOrderLogList;
        }
        if (other.isSetManualOrderPays()) {
            List<OrderPayTOThrift> __this__manualOrderPays = new ArrayList<OrderPayTOThrift>(other.manualOrderPays.size());
            for (OrderPayTOThrift other_element : other.manualOrderPays) {
                __this__manualOrderPays.add(new OrderPayTOThrift(other_element));
            }
            this.manualOrderPays = __this__manualOrderPays;
        }
        if (other.isSetDishGroupList()) {
            List<OrderDetailDishGroupTOThrift> __this__dishGroupList = new ArrayList<OrderDetailDishGroupTOThrift>(other.dishGroupList.size());
            for (OrderDetailDishGroupTOThrift other_element : other.dishGroupList) {
                __this__dishGroupList.add(new OrderDetailDishGroupTOThrift(other_element));
            }
            this.dishGroupList = __this__dishGroupList;
        }
        if (other.isSetOrderRefunds()) {
            List<OrderRefundTOThrift> __this__orderRefunds = new ArrayList<OrderRefundTOThrift>(other.orderRefunds.size());
            for (OrderRefundTOThrift other_element : other.orderRefunds) {
                __this__orderRefunds.add(new OrderRefundTOThrift(other_element));
            }
            this.orderRefunds = __this__orderRefunds;
        }
        // paySummary is copied last, matching its position at id 15; copy order has no effect on
        // the result since each field is copied independently.
        if (other.isSetPaySummary()) {
            this.paySummary = new OrderDetailPaySummaryTOThrift(other.paySummary);
        }
    }

    /**
     * Returns a full copy through the copy constructor, so the result shares no nested struct or
     * list with this instance.
     */
    public OrderDetailTOThrift deepCopy() {
        return new OrderDetailTOThrift(this);
    }

    /**
     * Nulls all fifteen fields, returning the instance to the all-unset state of a new object.
     * Both schemes leave fields that are absent from the input untouched, so calling this before
     * reusing an instance with read keeps old values from surviving.
     */
    @Override
    public void clear() {
        this.orderId = null;
        this.orderBase = null;
        this.table = null;
        this.orderVip = null;
        this.orderInvoice = null;
        this.orderPayVOList = null;
        this.dishList = null;
        this.cancelDishLogList = null;
        this.antiCheckoutLogList = null;
        this.backOrderLogList = null;
        this.cancelOrderLogList = null;
        this.manualOrderPays = null;
        this.dishGroupList = null;
        this.orderRefunds = null;
        this.paySummary = null;
    }

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Returns this so calls can be chained; passing null has the same effect as unsetOrderId.
     */
    public OrderDetailTOThrift setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Nulling the reference is the whole unset operation, because presence is defined by non-null.
     */
    public void unsetOrderId() {
        this.orderId = null;
    }

    /** Returns true if field orderId is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderId() {
        return this.orderId != null;
    }

    /**
     * Only false has an effect, nulling the field; true does nothing because presence is the
     * non-null value itself. The readers call this with true after assigning a field, which is
     * harmless.
     */
    public void setOrderIdIsSet(boolean value) {
        if (!value) {
            this.orderId = null;
        }
    }

    public OrderBaseTOThrift getOrderBase() {
        return this.orderBase;
    }

    /**
     * Stores the given object itself, not a copy; passing null unsets the field.
     */
    public OrderDetailTOThrift setOrderBase(OrderBaseTOThrift orderBase) {
        this.orderBase = orderBase;
        return this;
    }

    public void unsetOrderBase() {
        this.orderBase = null;
    }

    /** Returns true if field orderBase is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderBase() {
        return this.orderBase != null;
    }

    public void setOrderBaseIsSet(boolean value) {
        if (!value) {
            this.orderBase = null;
        }
    }

    public OrderTableTOThrift getTable() {
        return this.table;
    }

    public OrderDetailTOThrift setTable(OrderTableTOThrift table) {
        this.table = table;
        return this;
    }

    public void unsetTable() {
        this.table = null;
    }

    /** Returns true if field table is set (has been assigned a value) and false otherwise */
    public boolean isSetTable() {
        return this.table != null;
    }

    public void setTableIsSet(boolean value) {
        if (!value) {
            this.table = null;
        }
    }

    public OrderVipTOThrift getOrderVip() {
        return this.orderVip;
    }

    public OrderDetailTOThrift setOrderVip(OrderVipTOThrift orderVip) {
        this.orderVip = orderVip;
        return this;
    }

    public void unsetOrderVip() {
        this.orderVip = null;
    }

    /** Returns true if field orderVip is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderVip() {
        return this.orderVip != null;
    }

    public void setOrderVipIsSet(boolean value) {
        if (!value) {
            this.orderVip = null;
        }
    }

    public OrderInvoiceTOThrift getOrderInvoice() {
        return this.orderInvoice;
    }

    public OrderDetailTOThrift setOrderInvoice(OrderInvoiceTOThrift orderInvoice) {
        this.orderInvoice = orderInvoice;
        return this;
    }

    public void unsetOrderInvoice() {
        this.orderInvoice = null;
    }

    /** Returns true if field orderInvoice is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderInvoice() {
        return this.orderInvoice != null;
    }

    public void setOrderInvoiceIsSet(boolean value) {
        if (!value) {
            this.orderInvoice = null;
        }
    }

    /**
     * Returns 0 both for an unset list and for an empty one, so it cannot tell them apart;
     * isSetOrderPayVOList does.
     */
    public int getOrderPayVOListSize() {
        return (this.orderPayVOList == null) ? 0 : this.orderPayVOList.size();
    }

    /**
     * Unlike the size method, this returns null rather than an empty iterator when the list is
     * unset, so callers must check before iterating.
     */
    public java.util.Iterator<OrderPayTOThrift> getOrderPayVOListIterator() {
        return (this.orderPayVOList == null) ? null : this.orderPayVOList.iterator();
    }

    /**
     * Creates an ArrayList on first use, so adding to an unset field makes it set. If a list was
     * supplied through the setter, the element is appended to that caller's list, and an
     * unmodifiable list throws UnsupportedOperationException here.
     */
    public void addToOrderPayVOList(OrderPayTOThrift elem) {
        if (this.orderPayVOList == null) {
            this.orderPayVOList = new ArrayList<OrderPayTOThrift>();
        }
        this.orderPayVOList.add(elem);
    }

    public List<OrderPayTOThrift> getOrderPayVOList() {
        return this.orderPayVOList;
    }

    /**
     * Keeps the caller's list reference; an empty list still counts as set and is written as a
     * zero-length list, while null leaves the field out of the output entirely.
     */
    public OrderDetailTOThrift setOrderPayVOList(List<OrderPayTOThrift> orderPayVOList) {
        this.orderPayVOList = orderPayVOList;
        return this;
    }

    public void unsetOrderPayVOList() {
        this.orderPayVOList = null;
    }

    /** Returns true if field orderPayVOList is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderPayVOList() {
        return this.orderPayVOList != null;
    }

    /**
     * As with the other IsSet setters, passing true cannot mark the list set; use
     * setOrderPayVOList or addToOrderPayVOList to create it.
     */
    public void setOrderPayVOListIsSet(boolean value) {
        if (!value) {
            this.orderPayVOList = null;
        }
    }

    /**
     * The dish list follows the same pattern as the pay list: size 0 when unset, null iterator
     * when unset, and a list created lazily by addToDishList.
     */
    public int getDishListSize() {
        return (this.dishList == null) ? 0 : this.dishList.size();
    }

    public java.util.Iterator<OrderDishTOThrift> getDishListIterator() {
        return (this.dishList == null) ? null : this.dishList.iterator();
    }

    /**
     * Appending here is how the readers' results can be extended; after read the list is a fresh
     * ArrayList owned by this struct, so it accepts adds.
     */
    public void addToDishList(OrderDishTOThrift elem) {
        if (this.dishList == null) {
            this.dishList = new ArrayList<OrderDishTOThrift>();
        }
        this.dishList.add(elem);
    }

    public List<OrderDishTOThrift> getDishList() {
        return this.dishList;
    }

    public OrderDetailTOThrift setDishList(List<OrderDishTOThrift> dishList) {
        this.dishList = dishList;
        return this;
    }

    public void unsetDishList() {
        this.dishList = null;
    }

    /** Returns true if field dishList is set (has been assigned a value) and false otherwise */
    public boolean isSetDishList() {
        return this.dishList != null;
    }

    public void setDishListIsSet(boolean value) {
        if (!value) {
            this.dishList = null;
        }
    }

    /**
     * Returns the number of cancel dish log entries, counting 0 for an unset list.
     */
    public int getCancelDishLogListSize() {
        return (this.cancelDishLogList == null) ? 0 : this.cancelDishLogList.size();
    }

    public java.util.Iterator<OrderDishLogTOThrift> getCancelDishLogListIterator() {
        return (this.cancelDishLogList == null) ? null : this.cancelDishLogList.iterator();
    }

    public void addToCancelDishLogList(OrderDishLogTOThrift elem) {
        if (this.cancelDishLogList == null) {
            this.cancelDishLogList = new ArrayList<OrderDishLogTOThrift>();
        }
        this.cancelDishLogList.add(elem);
    }

    public List<OrderDishLogTOThrift> getCancelDishLogList() {
        return this.cancelDishLogList;
    }

    public OrderDetailTOThrift setCancelDishLogList(List<OrderDishLogTOThrift> cancelDishLogList) {
        this.cancelDishLogList = cancelDishLogList;
        return this;
    }

    public void unsetCancelDishLogList() {
        this.cancelDishLogList = null;
    }

    /** Returns true if field cancelDishLogList is set (has been assigned a value) and false otherwise */
    public boolean isSetCancelDishLogList() {
        return this.cancelDishLogList != null;
    }

    public void setCancelDishLogListIsSet(boolean value) {
        if (!value) {
            this.cancelDishLogList = null;
        }
    }

    /**
     * The three order-log lists each have their own size, iterator and add methods; adding to one
     * never touches the others even though the element type is the same.
     */
    public int getAntiCheckoutLogListSize() {
        return (this.antiCheckoutLogList == null) ? 0 : this.antiCheckoutLogList.size();
    }

    public java.util.Iterator<OrderLogTOThrift> getAntiCheckoutLogListIterator() {
        return (this.antiCheckoutLogList == null) ? null : this.antiCheckoutLogList.iterator();
    }

    public void addToAntiCheckoutLogList(OrderLogTOThrift elem) {
        if (this.antiCheckoutLogList == null) {
            this.antiCheckoutLogList = new ArrayList<OrderLogTOThrift>();
        }
        this.antiCheckoutLogList.add(elem);
    }

    public List<OrderLogTOThrift> getAntiCheckoutLogList() {
        return this.antiCheckoutLogList;
    }

    public OrderDetailTOThrift setAntiCheckoutLogList(List<OrderLogTOThrift> antiCheckoutLogList) {
        this.antiCheckoutLogList = antiCheckoutLogList;
        return this;
    }

    public void unsetAntiCheckoutLogList() {
        this.antiCheckoutLogList = null;
    }

    /** Returns true if field antiCheckoutLogList is set (has been assigned a value) and false otherwise */
    public boolean isSetAntiCheckoutLogList() {
        return this.antiCheckoutLogList != null;
    }

    public void setAntiCheckoutLogListIsSet(boolean value) {
        if (!value) {
            this.antiCheckoutLogList = null;
        }
    }

    public int getBackOrderLogListSize() {
        return (this.backOrderLogList == null) ? 0 : this.backOrderLogList.size();
    }

    public java.util.Iterator<OrderLogTOThrift> getBackOrderLogListIterator() {
        return (this.backOrderLogList == null) ? null : this.backOrderLogList.iterator();
    }

    public void addToBackOrderLogList(OrderLogTOThrift elem) {
        if (this.backOrderLogList == null) {
            this.backOrderLogList = new ArrayList<OrderLogTOThrift>();
        }
        this.backOrderLogList.add(elem);
    }

    public List<OrderLogTOThrift> getBackOrderLogList() {
        return this.backOrderLogList;
    }

    public OrderDetailTOThrift setBackOrderLogList(List<OrderLogTOThrift> backOrderLogList) {
        this.backOrderLogList = backOrderLogList;
        return this;
    }

    public void unsetBackOrderLogList() {
        this.backOrderLogList = null;
    }

    /** Returns true if field backOrderLogList is set (has been assigned a value) and false otherwise */
    public boolean isSetBackOrderLogList() {
        return this.backOrderLogList != null;
    }

    public void setBackOrderLogListIsSet(boolean value) {
        if (!value) {
            this.backOrderLogList = null;
        }
    }

    public int getCancelOrderLogListSize() {
        return (this.cancelOrderLogList == null) ? 0 : this.cancelOrderLogList.size();
    }

    public java.util.Iterator<OrderLogTOThrift> getCancelOrderLogListIterator() {
        return (this.cancelOrderLogList == null) ? null : this.cancelOrderLogList.iterator();
    }

    public void addToCancelOrderLogList(OrderLogTOThrift elem) {
        if (this.cancelOrderLogList == null) {
            this.cancelOrderLogList = new ArrayList<OrderLogTOThrift>();
        }
        this.cancelOrderLogList.add(elem);
    }

    public List<OrderLogTOThrift> getCancelOrderLogList() {
        return this.cancelOrderLogList;
    }

    public OrderDetailTOThrift setCancelOrderLogList(List<OrderLogTOThrift> cancelOrderLogList) {
        this.cancelOrderLogList = cancelOrderLogList;
        return this;
    }

    public void unsetCancelOrderLogList() {
        this.cancelOrderLogList = null;
    }

    /** Returns true if field cancelOrderLogList is set (has been assigned a value) and false otherwise */
    public boolean isSetCancelOrderLogList() {
        return this.cancelOrderLogList != null;
    }

    public void setCancelOrderLogListIsSet(boolean value) {
        if (!value) {
            this.cancelOrderLogList = null;
        }
    }

    /**
     * Accessors for manualOrderPays work on a separate list from orderPayVOList; adding a payment
     * here does not affect the size reported for the other.
     */
    public int getManualOrderPaysSize() {
        return (this.manualOrderPays == null) ? 0 : this.manualOrderPays.size();
    }

    public java.util.Iterator<OrderPayTOThrift> getManualOrderPaysIterator() {
        return (this.manualOrderPays == null) ? null : this.manualOrderPays.iterator();
    }

    public void addToManualOrderPays(OrderPayTOThrift elem) {
        if (this.manualOrderPays == null) {
            this.manualOrderPays = new ArrayList<OrderPayTOThrift>();
        }
        this.manualOrderPays.add(elem);
    }

    public List<OrderPayTOThrift> getManualOrderPays() {
        return this.manualOrderPays;
    }

    public OrderDetailTOThrift setManualOrderPays(List<OrderPayTOThrift> manualOrderPays) {
        this.manualOrderPays = manualOrderPays;
        return this;
    }

    public void unsetManualOrderPays() {
        this.manualOrderPays = null;
    }

    /** Returns true if field manualOrderPays is set (has been assigned a value) and false otherwise */
    public boolean isSetManualOrderPays() {
        return this.manualOrderPays != null;
    }

    public void setManualOrderPaysIsSet(boolean value) {
        if (!value) {
            this.manualOrderPays = null;
        }
    }

    /**
     * Element type OrderDetailDishGroupTOThrift comes from the component package; this class only
     * stores and iterates the list.
     */
    public int getDishGroupListSize() {
        return (this.dishGroupList == null) ? 0 : this.dishGroupList.size();
    }

    public java.util.Iterator<OrderDetailDishGroupTOThrift> getDishGroupListIterator() {
        return (this.dishGroupList == null) ? null : this.dishGroupList.iterator();
    }

    public void addToDishGroupList(OrderDetailDishGroupTOThrift elem) {
        if (this.dishGroupList == null) {
            this.dishGroupList = new ArrayList<OrderDetailDishGroupTOThrift>();
        }
        this.dishGroupList.add(elem);
    }

    public List<OrderDetailDishGroupTOThrift> getDishGroupList() {
        return this.dishGroupList;
    }

    public OrderDetailTOThrift setDishGroupList(List<OrderDetailDishGroupTOThrift> dishGroupList) {
        this.dishGroupList = dishGroupList;
        return this;
    }

    public void unsetDishGroupList() {
        this.dishGroupList = null;
    }

    /** Returns true if field dishGroupList is set (has been assigned a value) and false otherwise */
    public boolean isSetDishGroupList() {
        return this.dishGroupList != null;
    }

    public void setDishGroupListIsSet(boolean value) {
        if (!value) {
            this.dishGroupList = null;
        }
    }

    /**
     * Size of the refund list, 0 when unset.
     */
    public int getOrderRefundsSize() {
        return (this.orderRefunds == null) ? 0 : this.orderRefunds.size();
    }

    public java.util.Iterator<OrderRefundTOThrift> getOrderRefundsIterator() {
        return (this.orderRefunds == null) ? null : this.orderRefunds.iterator();
    }

    /**
     * Lazily creates the refund list, like the other add methods, so a first add turns an unset
     * field into a set one with one element.
     */
    public void addToOrderRefunds(OrderRefundTOThrift elem) {
        if (this.orderRefunds == null) {
            this.orderRefunds = new ArrayList<OrderRefundTOThrift>();
        }
        this.orderRefunds.add(elem);
    }

    public List<OrderRefundTOThrift> getOrderRefunds() {
        return this.orderRefunds;
    }

    public OrderDetailTOThrift setOrderRefunds(List<OrderRefundTOThrift> orderRefunds) {
        this.orderRefunds = orderRefunds;
        return this;
    }

    public void unsetOrderRefunds() {
        this.orderRefunds = null;
    }

    /** Returns true if field orderRefunds is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderRefunds() {
        return this.orderRefunds != null;
    }

    public void setOrderRefundsIsSet(boolean value) {
        if (!value) {
            this.orderRefunds = null;
        }
    }

    /**
     * Returns the stored nested object, or null when unset; callers get the live instance, not a
     * copy.
     */
    public OrderDetailPaySummaryTOThrift getPaySummary() {
        return this.paySummary;
    }

    public OrderDetailTOThrift setPaySummary(OrderDetailPaySummaryTOThrift paySummary) {
        this.paySummary = paySummary;
        return this;
    }

    public void unsetPaySummary() {
        this.paySummary = null;
    }

    /** Returns true if field paySummary is set (has been assigned a value) and false otherwise */
    public boolean isSetPaySummary() {
        return this.paySummary != null;
    }

    /**
     * Passing false nulls paySummary, which also removes it from validate, equals, hashCode and
     * both wire formats.
     */
    public void setPaySummaryIsSet(boolean value) {
        if (!value) {
            this.paySummary = null;
        }
    }

    /**
     * Generic setter keyed by _Fields: null unsets the field, otherwise the value is cast to the
     * field's type, so a value of the wrong class throws ClassCastException. List casts are
     * unchecked, so a list of the wrong element class is accepted here and only fails later when
     * an element is used as the expected type.
     */
    public void setFieldValue(_Fields field, Object value) {
        // A null field argument makes this switch throw NullPointerException, unlike isSet, which
        // checks for null and throws IllegalArgumentException.
        switch (field) {
            case ORDER_ID:
                if (value == null) {
                    unsetOrderId();
                } else {
                    // Delegates to the typed setter, so the same no-copy rule applies to values
                    // set through this generic path.
                    setOrderId((String)value);
                }
                break;

            case ORDER_BASE:
                if (value == null) {
                    unsetOrderBase();
                } else {
                    setOrderBase((OrderBaseTOThrift)value);
                }
                break;

            case TABLE:
                if (value == null) {
                    unsetTable();
                } else {
                    setTable((OrderTableTOThrift)value);
                }
                break;

            case ORDER_VIP:
                if (value == null) {
                    unsetOrderVip();
                } else {
                    setOrderVip((OrderVipTOThrift)value);
                }
                break;

            case ORDER_INVOICE:
                if (value == null) {
                    unsetOrderInvoice();
                } else {
                    setOrderInvoice((OrderInvoiceTOThrift)value);
                }
                break;

            case ORDER_PAY_VOLIST:
                if (value == null) {
                    unsetOrderPayVOList();
                } else {
                    // The cast is to the raw list reference; its elements are not checked here.
                    setOrderPayVOList((List<OrderPayTOThrift>)value);
                }
                break;

            case DISH_LIST:
                if (value == null) {
                    unsetDishList();
                } else {
                    setDishList((List<OrderDishTOThrift>)value);
                }
                break;

            case CANCEL_DISH_LOG_LIST:
                if (value == null) {
                    unsetCancelDishLogList();
                } else {
                    setCancelDishLogList((List<OrderDishLogTOThrift>)value);
                }
                break;

            case ANTI_CHECKOUT_LOG_LIST:
                if (value == null) {
                    unsetAntiCheckoutLogList();
                } else {
                    setAntiCheckoutLogList((List<OrderLogTOThrift>)value);
                }
                break;

            case BACK_ORDER_LOG_LIST:
                if (value == null) {
                    unsetBackOrderLogList();
                } else {
                    setBackOrderLogList((List<OrderLogTOThrift>)value);
                }
                break;

            case CANCEL_ORDER_LOG_LIST:
                if (value == null) {
                    unsetCancelOrderLogList();
                } else {
                    setCancelOrderLogList((List<OrderLogTOThrift>)value);
                }
                break;

            case MANUAL_ORDER_PAYS:
                if (value == null) {
                    unsetManualOrderPays();
                } else {
                    setManualOrderPays((List<OrderPayTOThrift>)value);
                }
                break;

            case DISH_GROUP_LIST:
                if (value == null) {
                    unsetDishGroupList();
                } else {
                    setDishGroupList((List<OrderDetailDishGroupTOThrift>)value);
                }
                break;

            case ORDER_REFUNDS:
                if (value == null) {
                    unsetOrderRefunds();
                } else {
                    setOrderRefunds((List<OrderRefundTOThrift>)value);
                }
                break;

            case PAY_SUMMARY:
                if (value == null) {
                    unsetPaySummary();
                } else {
                    setPaySummary((OrderDetailPaySummaryTOThrift)value);
                }
                // Every constant has a case, so a known field always ends in one of the typed
                // setters or unsetters.
                break;

        }
    }

    /**
     * Returns the live field value, which is null for an unset field; lists come back as the
     * stored reference, not a copy.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ORDER_ID:
                return getOrderId();

            case ORDER_BASE:
                return getOrderBase();

            case TABLE:
                return getTable();

            case ORDER_VIP:
                return getOrderVip();

            case ORDER_INVOICE:
                return getOrderInvoice();

            case ORDER_PAY_VOLIST:
                return getOrderPayVOList();

            case DISH_LIST:
                return getDishList();

            case CANCEL_DISH_LOG_LIST:
                return getCancelDishLogList();

            case ANTI_CHECKOUT_LOG_LIST:
                return getAntiCheckoutLogList();

            case BACK_ORDER_LOG_LIST:
                return getBackOrderLogList();

            case CANCEL_ORDER_LOG_LIST:
                return getCancelOrderLogList();

            case MANUAL_ORDER_PAYS:
                return getManualOrderPays();

            case DISH_GROUP_LIST:
                return getDishGroupList();

            case ORDER_REFUNDS:
                return getOrderRefunds();

            case PAY_SUMMARY:
                return getPaySummary();

        }
        // Reached only for a _Fields constant without a case above; all fifteen have one, and a
        // null argument throws NullPointerException at the switch before getting here.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Null is rejected explicitly before the switch, giving IllegalArgumentException instead
        // of the NullPointerException a switch on null would raise.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case ORDER_ID:
                return isSetOrderId();
            case ORDER_BASE:
                return isSetOrderBase();
            case TABLE:
                return isSetTable();
            case ORDER_VIP:
                return isSetOrderVip();
            case ORDER_INVOICE:
                return isSetOrderInvoice();
            case ORDER_PAY_VOLIST:
                return isSetOrderPayVOList();
            case DISH_LIST:
                return isSetDishList();
            case CANCEL_DISH_LOG_LIST:
                return isSetCancelDishLogList();
            case ANTI_CHECKOUT_LOG_LIST:
                return isSetAntiCheckoutLogList();
            case BACK_ORDER_LOG_LIST:
                return isSetBackOrderLogList();
            case CANCEL_ORDER_LOG_LIST:
                return isSetCancelOrderLogList();
            case MANUAL_ORDER_PAYS:
                return isSetManualOrderPays();
            case DISH_GROUP_LIST:
                return isSetDishGroupList();
            case ORDER_REFUNDS:
                return isSetOrderRefunds();
            case PAY_SUMMARY:
                return isSetPaySummary();
        }
        // Reached only for a constant with no case above, which none of the fifteen is.
        throw new IllegalStateException();
    }

    /**
     * Accepts any object and delegates to the typed overload for instances of this class,
     * subclasses included; null and objects of other classes are unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof OrderDetailTOThrift)
            return this.equals((OrderDetailTOThrift)that);
        return false;
    }

    /**
     * For each field, both unset counts as equal, one set and one unset as unequal, and both set
     * defers to the value's equals. Lists use List.equals, which is order-sensitive: the same two
     * pay entries in swapped order make the structs unequal. Fields are checked in id order and
     * the first difference returns false.
     */
    public boolean equals(OrderDetailTOThrift that) {
        if (that == null)
            return false;
        // Identity shortcut, so comparing an instance with itself returns at once without walking
        // the fields.
        if (this == that)
            return true;

        // The leading true && does not change the value; presence is just isSetOrderId().
        boolean this_present_orderId = true && this.isSetOrderId();
        boolean that_present_orderId = true && that.isSetOrderId();
        if (this_present_orderId || that_present_orderId) {
            // Exactly one side set means the structs differ, so an empty string and an unset
            // orderId are not equal.
            if (!(this_present_orderId && that_present_orderId))
                return false;
            // Reached only when both are set, so orderId is non-null and can be dereferenced.
            if (!this.orderId.equals(that.orderId))
                return false;
        }

        boolean this_present_orderBase = true && this.isSetOrderBase();
        boolean that_present_orderBase = true && that.isSetOrderBase();
        if (this_present_orderBase || that_present_orderBase) {
            if (!(this_present_orderBase && that_present_orderBase))
                return false;
            if (!this.orderBase.equals(that.orderBase))
                return false;
        }

        boolean this_present_table = true && this.isSetTable();
        boolean that_present_table = true && that.isSetTable();
        if (this_present_table || that_present_table) {
            if (!(this_present_table && that_present_table))
                return false;
            if (!this.table.equals(that.table))
                return false;
        }

        boolean this_present_orderVip = true && this.isSetOrderVip();
        boolean that_present_orderVip = true && that.isSetOrderVip();
        if (this_present_orderVip || that_present_orderVip) {
            if (!(this_present_orderVip && that_present_orderVip))
                return false;
            if (!this.orderVip.equals(that.orderVip))
                return false;
        }

        boolean this_present_orderInvoice = true && this.isSetOrderInvoice();
        boolean that_present_orderInvoice = true && that.isSetOrderInvoice();
        if (this_present_orderInvoice || that_present_orderInvoice) {
            if (!(this_present_orderInvoice && that_present_orderInvoice))
                return false;
            if (!this.orderInvoice.equals(that.orderInvoice))
                return false;
        }

        boolean this_present_orderPayVOList = true && this.isSetOrderPayVOList();
        boolean that_present_orderPayVOList = true && that.isSetOrderPayVOList();
        if (this_present_orderPayVOList || that_present_orderPayVOList) {
            if (!(this_present_orderPayVOList && that_present_orderPayVOList))
                return false;
            // List equality also requires the same size; a list holding one entry never equals a
            // list holding that entry twice.
            if (!this.orderPayVOList.equals(that.orderPayVOList))
                return false;
        }

        boolean this_present_dishList = true && this.isSetDishList();
        boolean that_present_dishList = true && that.isSetDishList();
        if (this_present_dishList || that_present_dishList) {
            if (!(this_present_dishList && that_present_dishList))
                return false;
            if (!this.dishList.equals(that.dishList))
                return false;
        }

        boolean this_present_cancelDishLogList = true && this.isSetCancelDishLogList();
        boolean that_present_cancelDishLogList = true && that.isSetCancelDishLogList();
        if (this_present_cancelDishLogList || that_present_cancelDishLogList) {
            if (!(this_present_cancelDishLogList && that_present_cancelDishLogList))
                return false;
            if (!this.cancelDishLogList.equals(that.cancelDishLogList))
                return false;
        }

        boolean this_present_antiCheckoutLogList = true && this.isSetAntiCheckoutLogList();
        boolean that_present_antiCheckoutLogList = true && that.isSetAntiCheckoutLogList();
        if (this_present_antiCheckoutLogList || that_present_antiCheckoutLogList) {
            if (!(this_present_antiCheckoutLogList && that_present_antiCheckoutLogList))
                return false;
            if (!this.antiCheckoutLogList.equals(that.antiCheckoutLogList))
                return false;
        }

        boolean this_present_backOrderLogList = true && this.isSetBackOrderLogList();
        boolean that_present_backOrderLogList = true && that.isSetBackOrderLogList();
        if (this_present_backOrderLogList || that_present_backOrderLogList) {
            if (!(this_present_backOrderLogList && that_present_backOrderLogList))
                return false;
            if (!this.backOrderLogList.equals(that.backOrderLogList))
                return false;
        }

        boolean this_present_cancelOrderLogList = true && this.isSetCancelOrderLogList();
        boolean that_present_cancelOrderLogList = true && that.isSetCancelOrderLogList();
        if (this_present_cancelOrderLogList || that_present_cancelOrderLogList) {
            if (!(this_present_cancelOrderLogList && that_present_cancelOrderLogList))
                return false;
            if (!this.cancelOrderLogList.equals(that.cancelOrderLogList))
                return false;
        }

        boolean this_present_manualOrderPays = true && this.isSetManualOrderPays();
        boolean that_present_manualOrderPays = true && that.isSetManualOrderPays();
        if (this_present_manualOrderPays || that_present_manualOrderPays) {
            if (!(this_present_manualOrderPays && that_present_manualOrderPays))
                return false;
            if (!this.manualOrderPays.equals(that.manualOrderPays))
                return false;
        }

        boolean this_present_dishGroupList = true && this.isSetDishGroupList();
        boolean that_present_dishGroupList = true && that.isSetDishGroupList();
        if (this_present_dishGroupList || that_present_dishGroupList) {
            if (!(this_present_dishGroupList && that_present_dishGroupList))
                return false;
            if (!this.dishGroupList.equals(that.dishGroupList))
                return false;
        }

        boolean this_present_orderRefunds = true && this.isSetOrderRefunds();
        boolean that_present_orderRefunds = true && that.isSetOrderRefunds();
        if (this_present_orderRefunds || that_present_orderRefunds) {
            if (!(this_present_orderRefunds && that_present_orderRefunds))
                return false;
            if (!this.orderRefunds.equals(that.orderRefunds))
                return false;
        }

        boolean this_present_paySummary = true && this.isSetPaySummary();
        boolean that_present_paySummary = true && that.isSetPaySummary();
        if (this_present_paySummary || that_present_paySummary) {
            if (!(this_present_paySummary && that_present_paySummary))
                return false;
            // paySummary is the last field checked; passing it means all fifteen fields matched.
            if (!this.paySummary.equals(that.paySummary))
                return false;
        }

        return true;
    }

    /**
     * Folds each field in id order: first a presence marker, 131071 if set and 524287 if not, then
     * the value's hash if set, each step multiplying the running total by 8191. Int overflow wraps
     * silently, and the result agrees with equals because both look at the same fields and the
     * same presence rule.
     */
    @Override
    public int hashCode() {
        // Starting from 1, a struct with nothing set gives 1*8191+524287 = 532478 after the first
        // field, and each of the other fourteen unset fields repeats that multiply and add on the
        // running total.
        int hashCode = 1;

        // The marker is added whether or not the field is set, so a set field at one id and an
        // unset field there feed different numbers into every later step.
        hashCode = hashCode * 8191 + ((isSetOrderId()) ? 131071 : 524287);
        if (isSetOrderId())
            hashCode = hashCode * 8191 + orderId.hashCode();

        hashCode = hashCode * 8191 + ((isSetOrderBase()) ? 131071 : 524287);
        if (isSetOrderBase())
            hashCode = hashCode * 8191 + orderBase.hashCode();

        hashCode = hashCode * 8191 + ((isSetTable()) ? 131071 : 524287);
        if (isSetTable())
            hashCode = hashCode * 8191 + table.hashCode();

        hashCode = hashCode * 8191 + ((isSetOrderVip()) ? 131071 : 524287);
        if (isSetOrderVip())
            hashCode = hashCode * 8191 + orderVip.hashCode();

        hashCode = hashCode * 8191 + ((isSetOrderInvoice()) ? 131071 : 524287);
        if (isSetOrderInvoice())
            hashCode = hashCode * 8191 + orderInvoice.hashCode();

        hashCode = hashCode * 8191 + ((isSetOrderPayVOList()) ? 131071 : 524287);
        // List hashes come from List.hashCode, which depends on element order and each element's
        // hashCode, matching the order-sensitive List.equals used above.
        if (isSetOrderPayVOList())
            hashCode = hashCode * 8191 + orderPayVOList.hashCode();

        hashCode = hashCode * 8191 + ((isSetDishList()) ? 131071 : 524287);
        if (isSetDishList())
            hashCode = hashCode * 8191 + dishList.hashCode();

        hashCode = hashCode * 8191 + ((isSetCancelDishLogList()) ? 131071 : 524287);
        if (isSetCancelDishLogList())
            hashCode = hashCode * 8191 + cancelDishLogList.hashCode();

        hashCode = hashCode * 8191 + ((isSetAntiCheckoutLogList()) ? 131071 : 524287);
        if (isSetAntiCheckoutLogList())
            hashCode = hashCode * 8191 + antiCheckoutLogList.hashCode();

        hashCode = hashCode * 8191 + ((isSetBackOrderLogList()) ? 131071 : 524287);
        if (isSetBackOrderLogList())
            hashCode = hashCode * 8191 + backOrderLogList.hashCode();

        hashCode = hashCode * 8191 + ((isSetCancelOrderLogList()) ? 131071 : 524287);
        if (isSetCancelOrderLogList())
            hashCode = hashCode * 8191 + cancelOrderLogList.hashCode();

        hashCode = hashCode * 8191 + ((isSetManualOrderPays()) ? 131071 : 524287);
        if (isSetManualOrderPays())
            hashCode = hashCode * 8191 + manualOrderPays.hashCode();

        hashCode = hashCode * 8191 + ((isSetDishGroupList()) ? 131071 : 524287);
        if (isSetDishGroupList())
            hashCode = hashCode * 8191 + dishGroupList.hashCode();

        hashCode = hashCode * 8191 + ((isSetOrderRefunds()) ? 131071 : 524287);
        if (isSetOrderRefunds())
            hashCode = hashCode * 8191 + orderRefunds.hashCode();

        hashCode = hashCode * 8191 + ((isSetPaySummary()) ? 131071 : 524287);
        if (isSetPaySummary())
            hashCode = hashCode * 8191 + paySummary.hashCode();

        // The value is recomputed on every call, so it changes whenever a field or a shared list
        // is modified; instances kept as map keys must not be mutated.
        return hashCode;
    }

    /**
     * Orders field by field in id order: for each field an unset value sorts before a set one, and
     * two set values are compared with TBaseHelper.compareTo; the first nonzero result is
     * returned, and 0 means every field matched. For example, if this has orderId set and other
     * does not, Boolean.valueOf(true).compareTo(false) is 1 and the method returns 1 at once.
     */
    @Override
    public int compareTo(OrderDetailTOThrift other) {
        // Instances of different runtime classes, such as subclasses, are ordered by class name
        // before any field is looked at. other must be non-null, as other.getClass() dereferences
        // it.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Presence is compared first, so orderId decides the order before any later field whenever
        // exactly one side has it.
        lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(other.isSetOrderId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderId()) {
            // Reached only when both sides have orderId, because the presence check above returned
            // for a mismatch.
            lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderBase()).compareTo(other.isSetOrderBase());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderBase()) {
            lastComparison = TBaseHelper.compareTo(this.orderBase, other.orderBase);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTable()).compareTo(other.isSetTable());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTable()) {
            lastComparison = TBaseHelper.compareTo(this.table, other.table);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderVip()).compareTo(other.isSetOrderVip());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderVip()) {
            lastComparison = TBaseHelper.compareTo(this.orderVip, other.orderVip);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderInvoice()).compareTo(other.isSetOrderInvoice());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderInvoice()) {
            lastComparison = TBaseHelper.compareTo(this.orderInvoice, other.orderInvoice);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderPayVOList()).compareTo(other.isSetOrderPayVOList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderPayVOList()) {
            // Lists go through TBaseHelper's list comparison, which relies on the elements being
            // comparable in turn.
            lastComparison = TBaseHelper.compareTo(this.orderPayVOList, other.orderPayVOList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDishList()).compareTo(other.isSetDishList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDishList()) {
            lastComparison = TBaseHelper.compareTo(this.dishList, other.dishList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCancelDishLogList()).compareTo(other.isSetCancelDishLogList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCancelDishLogList()) {
            lastComparison = TBaseHelper.compareTo(this.cancelDishLogList, other.cancelDishLogList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAntiCheckoutLogList()).compareTo(other.isSetAntiCheckoutLogList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAntiCheckoutLogList()) {
            lastComparison = TBaseHelper.compareTo(this.antiCheckoutLogList, other.antiCheckoutLogList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBackOrderLogList()).compareTo(other.isSetBackOrderLogList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBackOrderLogList()) {
            lastComparison = TBaseHelper.compareTo(this.backOrderLogList, other.backOrderLogList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCancelOrderLogList()).compareTo(other.isSetCancelOrderLogList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCancelOrderLogList()) {
            lastComparison = TBaseHelper.compareTo(this.cancelOrderLogList, other.cancelOrderLogList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetManualOrderPays()).compareTo(other.isSetManualOrderPays());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetManualOrderPays()) {
            lastComparison = TBaseHelper.compareTo(this.manualOrderPays, other.manualOrderPays);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDishGroupList()).compareTo(other.isSetDishGroupList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDishGroupList()) {
            lastComparison = TBaseHelper.compareTo(this.dishGroupList, other.dishGroupList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderRefunds()).compareTo(other.isSetOrderRefunds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderRefunds()) {
            lastComparison = TBaseHelper.compareTo(this.orderRefunds, other.orderRefunds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPaySummary()).compareTo(other.isSetPaySummary());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPaySummary()) {
            lastComparison = TBaseHelper.compareTo(this.paySummary, other.paySummary);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero here means every field had the same presence and every set pair compared equal.
        return 0;
    }

    /**
     * Returns null for ids the struct does not know, as findByThriftId does; the scheme readers do
     * not call this and skip unknown ids themselves.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    /**
     * Dispatches like read; either scheme writes only the fields that are set.
     */
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    /**
     * Lists only set fields as name:value, joined by a comma and space inside
     * "OrderDetailTOThrift(" and ")"; nested structs and lists print through their own toString.
     * For example, with only orderId "A1" and table set it yields OrderDetailTOThrift(orderId:A1,
     * table:...), and with nothing set OrderDetailTOThrift().
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderDetailTOThrift(");
        // first suppresses the separator before the first printed field; each printed field clears
        // it, so the output never starts with a comma whichever fields are set.
        boolean first = true;

        if (isSetOrderId()) {
            sb.append("orderId:");
            if (this.orderId == null) {
                sb.append("null");
            } else {
                sb.append(this.orderId);
            }
            first = false;
        }
        if (isSetOrderBase()) {
            // Every field after orderId checks first, since any of them may be the first one
            // printed.
            if (!first) sb.append(", ");
            sb.append("orderBase:");
            if (this.orderBase == null) {
                sb.append("null");
            } else {
                sb.append(this.orderBase);
            }
            first = false;
        }
        if (isSetTable()) {
            if (!first) sb.append(", ");
            sb.append("table:");
            if (this.table == null) {
                sb.append("null");
            } else {
                sb.append(this.table);
            }
            first = false;
        }
        if (isSetOrderVip()) {
            if (!first) sb.append(", ");
            sb.append("orderVip:");
            if (this.orderVip == null) {
                sb.append("null");
            } else {
                sb.append(this.orderVip);
            }
            first = false;
        }
        if (isSetOrderInvoice()) {
            if (!first) sb.append(", ");
            sb.append("orderInvoice:");
            if (this.orderInvoice == null) {
                sb.append("null");
            } else {
                sb.append(this.orderInvoice);
            }
            first = false;
        }
        if (isSetOrderPayVOList()) {
            if (!first) sb.append(", ");
            sb.append("orderPayVOList:");
            if (this.orderPayVOList == null) {
                sb.append("null");
            } else {
                sb.append(this.orderPayVOList);
            }
            first = false;
        }
        if (isSetDishList()) {
            if (!first) sb.append(", ");
            sb.append("dishList:");
            if (this.dishList == null) {
                sb.append("null");
            } else {
                sb.append(this.dishList);
            }
            first = false;
        }
        if (isSetCancelDishLogList()) {
            if (!first) sb.append(", ");
            sb.append("cancelDishLogList:");
            if (this.cancelDishLogList == null) {
                sb.append("null");
            } else {
                sb.append(this.cancelDishLogList);
            }
            first = false;
        }
        if (isSetAntiCheckoutLogList()) {
            if (!first) sb.append(", ");
            sb.append("antiCheckoutLogList:");
            if (this.antiCheckoutLogList == null) {
                sb.append("null");
            } else {
                sb.append(this.antiCheckoutLogList);
            }
            first = false;
        }
        if (isSetBackOrderLogList()) {
            if (!first) sb.append(", ");
            sb.append("backOrderLogList:");
            if (this.backOrderLogList == null) {
                sb.append("null");
            } else {
                sb.append(this.backOrderLogList);
            }
            first = false;
        }
        if (isSetCancelOrderLogList()) {
            if (!first) sb.append(", ");
            sb.append("cancelOrderLogList:");
            if (this.cancelOrderLogList == null) {
                sb.append("null");
            } else {
                sb.append(this.cancelOrderLogList);
            }
            first = false;
        }
        if (isSetManualOrderPays()) {
            if (!first) sb.append(", ");
            sb.append("manualOrderPays:");
            if (this.manualOrderPays == null) {
                sb.append("null");
            } else {
                sb.append(this.manualOrderPays);
            }
            first = false;
        }
        if (isSetDishGroupList()) {
            if (!first) sb.append(", ");
            sb.append("dishGroupList:");
            if (this.dishGroupList == null) {
                sb.append("null");
            } else {
                sb.append(this.dishGroupList);
            }
            first = false;
        }
        if (isSetOrderRefunds()) {
            if (!first) sb.append(", ");
            sb.append("orderRefunds:");
            if (this.orderRefunds == null) {
                sb.append("null");
            } else {
                sb.append(this.orderRefunds);
            }
            first = false;
        }
        if (isSetPaySummary()) {
            if (!first) sb.append(", ");
            sb.append("paySummary:");
            if (this.paySummary == null) {
                sb.append("null");
            } else {
                sb.append(this.paySummary);
            }
            first = false;
        }
        // The closing parenthesis is appended even when no field is set.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Delegates to the five nested struct fields that are set; list fields and their elements are
     * not checked here, and with every field optional there is no required field to test at this
     * level. The standard scheme calls this after reading and before writing, so whatever a nested
     * validate throws stops those operations.
     */
    public void validate() throws TException {
        // check for sub-struct validity
        if (orderBase != null) {
            // Each nested check runs only for a non-null field, so unset nested structs never fail
            // validation.
            orderBase.validate();
        }
        if (table != null) {
            table.validate();
        }
        if (orderVip != null) {
            orderVip.validate();
        }
        if (orderInvoice != null) {
            orderInvoice.validate();
        }
        if (paySummary != null) {
            paySummary.validate();
        }
    }

    /**
     * Writes the whole struct to the object stream in the compact Thrift encoding instead of
     * default field serialization.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // TIOStreamTransport adapts the ObjectOutputStream as a Thrift transport, so the
            // Thrift bytes land directly in the Java serialization stream.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // TException is rethrown wrapped in IOException because this hook may only throw
            // IOException.
            throw new java.io.IOException(te);
        }
    }

    /**
     * Java deserialization builds the object without running a constructor, so every field begins
     * null and read fills in whatever the stream holds; fields absent from the stream stay unset.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // The stream must hold what writeObject wrote, because both sides must use the same
            // compact protocol to stay aligned.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Picks the standard scheme when the protocol reports StandardScheme and the tuple scheme for
     * anything else; the generic return type lets read and write call it without a cast.
     */
    private static <S extends IScheme> S scheme(TProtocol proto) {
        // A new scheme object is created on each call through the factory's getScheme.
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Factory for the tagged-field scheme, chosen by scheme() for protocols whose scheme is
     * StandardScheme.
     */
    private static class OrderDetailTOThriftStandardSchemeFactory implements SchemeFactory {
        public OrderDetailTOThriftStandardScheme getScheme() {
            return new OrderDetailTOThriftStandardScheme();
        }
    }

    /**
     * Tagged-field encoding: each field is written with its id and type, so readers can skip ids
     * they do not know and fields may arrive in any order.
     */
    private static class OrderDetailTOThriftStandardScheme extends StandardScheme<OrderDetailTOThrift> {

        /**
         * Reads fields until the STOP marker. A known id is decoded only when its wire type
         * matches; otherwise the value is skipped, and unknown ids are skipped too, so extra or
         * retyped fields from a peer do not break reading. If an id appears twice, the later value
         * replaces the earlier one.
         */
        public void read(TProtocol iprot, OrderDetailTOThrift struct) throws TException {
            TField schemeField;
            // Begins the struct; it pairs with readStructEnd after the loop.
            iprot.readStructBegin();
            while (true)
            {
                // Each iteration reads one field header giving the id and wire type of the value
                // that follows.
                schemeField = iprot.readFieldBegin();
                // STOP ends the struct; it is the only exit from the loop other than an exception.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                // Dispatch is on the numeric id, not the name, so renaming a field in _Fields does
                // not affect reading as long as its id stays the same.
                switch (schemeField.id) {
                    case 1: // ORDER_ID
                        // A value sent under id 1 with a different type is skipped, and orderId
                        // keeps whatever it held before.
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            // Assigns straight into the field; the setOrderIdIsSet(true) call that
                            // follows has no effect because presence is the non-null value.
                            struct.orderId = iprot.readString();
                            struct.setOrderIdIsSet(true);
                        } else {
                            // skip consumes the whole value by its wire type, including nested
                            // structs and lists, so the next readFieldBegin starts at the
                            // following field header.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ORDER_BASE
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            // A fresh nested object is created for each read, so a previously held
                            // orderBase is replaced, not merged.
                            struct.orderBase = new OrderBaseTOThrift();
                            // The nested struct reads its own fields and stop marker from the same
                            // protocol, leaving the stream positioned at this struct's next field
                            // header.
                            struct.orderBase.read(iprot);
                            struct.setOrderBaseIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // TABLE
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            struct.table = new OrderTableTOThrift();
                            struct.table.read(iprot);
                            struct.setTableIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // ORDER_VIP
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            struct.orderVip = new OrderVipTOThrift();
                            struct.orderVip.read(iprot);
                            struct.setOrderVipIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // ORDER_INVOICE
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            struct.orderInvoice = new OrderInvoiceTOThrift();
                            struct.orderInvoice.read(iprot);
                            struct.setOrderInvoiceIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // ORDER_PAY_VOLIST
                        // Only a list-typed value is decoded for id 6; any other type is skipped
                        // and the existing list is kept.
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                // The list header carries the element type and count; the element
                                // type is not checked, and each element is read as an
                                // OrderPayTOThrift.
                                TList list = iprot.readListBegin();
                                // The count from the input becomes the initial capacity, so a
                                // negative count makes the ArrayList constructor throw
                                // IllegalArgumentException. A new list always replaces the old
                                // one, even for a count of zero, which leaves the field set but
                                // empty.
                                struct.orderPayVOList = new ArrayList<OrderPayTOThrift>(list.size);
                                OrderPayTOThrift elem;
                                // Elements are read and appended in stream order, so the list
                                // keeps the order the writer used.
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new OrderPayTOThrift();
                                    elem.read(iprot);
                                    struct.orderPayVOList.add(elem);
                                }
                                // Pairs with readListBegin; it runs after exactly list.size
                                // elements have been read.
                                iprot.readListEnd();
                            }
                            // The list is already non-null at this point, so the field reads as
                            // set whether the list came in empty or not.
                            struct.setOrderPayVOListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // DISH_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                struct.dishList = new ArrayList<OrderDishTOThrift>(list.size);
                                OrderDishTOThrift elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new OrderDishTOThrift();
                                    elem.read(iprot);
                                    struct.dishList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setDishListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // CANCEL_DISH_LOG_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                struct.cancelDishLogList = new ArrayList<OrderDishLogTOThrift>(list.size);
                                OrderDishLogTOThrift elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new OrderDishLogTOThrift();
                                    elem.read(iprot);
                                    struct.cancelDishLogList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setCancelDishLogListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // ANTI_CHECKOUT_LOG_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                struct.antiCheckoutLogList = new ArrayList<OrderLogTOThrift>(list.size);
                                OrderLogTOThrift elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new OrderLogTOThrift();
                                    elem.read(iprot);
                                    struct.antiCheckoutLogList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setAntiCheckoutLogListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // BACK_ORDER_LOG_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                struct.backOrderLogList = new ArrayList<OrderLogTOThrift>(list.size);
                                OrderLogTOThrift elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new OrderLogTOThrift();
                                    elem.read(iprot);
                                    struct.backOrderLogList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setBackOrderLogListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // CANCEL_ORDER_LOG_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                struct.cancelOrderLogList = new ArrayList<OrderLogTOThrift>(list.size);
                                OrderLogTOThrift elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new OrderLogTOThrift();
                                    elem.read(iprot);
                                    struct.cancelOrderLogList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setCancelOrderLogListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // MANUAL_ORDER_PAYS
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                struct.manualOrderPays = new ArrayList<OrderPayTOThrift>(list.size);
                                OrderPayTOThrift elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new OrderPayTOThrift();
                                    elem.read(iprot);
                                    struct.manualOrderPays.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setManualOrderPaysIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // DISH_GROUP_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                struct.dishGroupList = new ArrayList<OrderDetailDishGroupTOThrift>(list.size);
                                OrderDetailDishGroupTOThrift elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new OrderDetailDishGroupTOThrift();
                                    elem.read(iprot);
                                    struct.dishGroupList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setDishGroupListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // ORDER_REFUNDS
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                struct.orderRefunds = new ArrayList<OrderRefundTOThrift>(list.size);
                                OrderRefundTOThrift elem;
                                for (int i = 0; i < list.size; ++i)
                                {
                                    elem = new OrderRefundTOThrift();
                                    elem.read(iprot);
                                    struct.orderRefunds.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setOrderRefundsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15: // PAY_SUMMARY
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            struct.paySummary = new OrderDetailPaySummaryTOThrift();
                            struct.paySummary.read(iprot);
                            struct.setPaySummaryIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids are skipped by type, which keeps the reader aligned on the next
                    // field header.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Called for every field header, whether the value was decoded or skipped, so each
                // readFieldBegin is paired.
                iprot.readFieldEnd();
            }
            // Pairs the readStructBegin above, after the STOP marker has ended the loop.
            iprot.readStructEnd();
            // Runs only after the whole struct is consumed, so a validation failure leaves the
            // fields already assigned from the input in place.
            struct.validate();
        }

        /**
         * Fields are written in id order and only when set; the field stop marker closes the
         * struct.
         */
        public void write(TProtocol oprot, OrderDetailTOThrift struct) throws TException {
            // validate runs before anything is written, so a nested struct that fails validation
            // stops the write before a single byte of this struct goes out.
            struct.validate();

            // Struct begin, the fields, the field stop and struct end bracket the output; the
            // reader relies on the stop marker rather than on a field count.
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.orderId != null) {
                if (struct.isSetOrderId()) {
                    oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
                    oprot.writeString(struct.orderId);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.orderBase != null) {
                if (struct.isSetOrderBase()) {
                    oprot.writeFieldBegin(ORDER_BASE_FIELD_DESC);
                    // The nested struct writes itself onto the same protocol, including its own
                    // fields and stop marker.
                    struct.orderBase.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.table != null) {
                if (struct.isSetTable()) {
                    oprot.writeFieldBegin(TABLE_FIELD_DESC);
                    struct.table.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.orderVip != null) {
                if (struct.isSetOrderVip()) {
                    oprot.writeFieldBegin(ORDER_VIP_FIELD_DESC);
                    struct.orderVip.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.orderInvoice != null) {
                if (struct.isSetOrderInvoice()) {
                    oprot.writeFieldBegin(ORDER_INVOICE_FIELD_DESC);
                    struct.orderInvoice.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.orderPayVOList != null) {
                if (struct.isSetOrderPayVOList()) {
                    oprot.writeFieldBegin(ORDER_PAY_VOLIST_FIELD_DESC);
                    {
                        // The list header records STRUCT as the element type and the current size;
                        // the list must not change between this size call and the loop, or the
                        // count on the wire and the elements written would disagree.
                        oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.orderPayVOList.size()));
                        // Elements go out in list order; a null element fails on elem.write with
                        // NullPointerException.
                        for (OrderPayTOThrift elem : struct.orderPayVOList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.dishList != null) {
                if (struct.isSetDishList()) {
                    oprot.writeFieldBegin(DISH_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.dishList.size()));
                        for (OrderDishTOThrift elem : struct.dishList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.cancelDishLogList != null) {
                if (struct.isSetCancelDishLogList()) {
                    oprot.writeFieldBegin(CANCEL_DISH_LOG_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.cancelDishLogList.size()));
                        for (OrderDishLogTOThrift elem : struct.cancelDishLogList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.antiCheckoutLogList != null) {
                if (struct.isSetAntiCheckoutLogList()) {
                    oprot.writeFieldBegin(ANTI_CHECKOUT_LOG_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.antiCheckoutLogList.size()));
                        for (OrderLogTOThrift elem : struct.antiCheckoutLogList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.backOrderLogList != null) {
                if (struct.isSetBackOrderLogList()) {
                    oprot.writeFieldBegin(BACK_ORDER_LOG_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.backOrderLogList.size()));
                        for (OrderLogTOThrift elem : struct.backOrderLogList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.cancelOrderLogList != null) {
                if (struct.isSetCancelOrderLogList()) {
                    oprot.writeFieldBegin(CANCEL_ORDER_LOG_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.cancelOrderLogList.size()));
                        for (OrderLogTOThrift elem : struct.cancelOrderLogList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.manualOrderPays != null) {
                if (struct.isSetManualOrderPays()) {
                    oprot.writeFieldBegin(MANUAL_ORDER_PAYS_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.manualOrderPays.size()));
                        for (OrderPayTOThrift elem : struct.manualOrderPays)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.dishGroupList != null) {
                if (struct.isSetDishGroupList()) {
                    oprot.writeFieldBegin(DISH_GROUP_LIST_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.dishGroupList.size()));
                        for (OrderDetailDishGroupTOThrift elem : struct.dishGroupList)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.orderRefunds != null) {
                if (struct.isSetOrderRefunds()) {
                    oprot.writeFieldBegin(ORDER_REFUNDS_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.orderRefunds.size()));
                        for (OrderRefundTOThrift elem : struct.orderRefunds)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.paySummary != null) {
                if (struct.isSetPaySummary()) {
                    oprot.writeFieldBegin(PAY_SUMMARY_FIELD_DESC);
                    struct.paySummary.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            // Ends the field sequence; the standard reader's loop stops when it sees it.
            oprot.writeFieldStop();
            // Pairs the writeStructBegin above.
            oprot.writeStructEnd();
        }

    }

    /**
     * Factory for the positional scheme, which scheme() returns for any protocol whose scheme is
     * not StandardScheme.
     */
    private static class OrderDetailTOThriftTupleSchemeFactory implements SchemeFactory {
        public OrderDetailTOThriftTupleScheme getScheme() {
            return new OrderDetailTOThriftTupleScheme();
        }
    }

    /**
     * Compact positional encoding: no field ids or types are written, only a presence mask
     * followed by the values, so writer and reader must agree on the exact field set and order.
     * Neither method here calls validate.
     */
    private static class OrderDetailTOThriftTupleScheme extends TupleScheme<OrderDetailTOThrift> {

        /**
         * Writes the mask first and then each set value in id order, with lists prefixed only by
         * their size.
         */
        @Override
        public void write(TProtocol prot, OrderDetailTOThrift struct) throws TException {
            // The cast throws ClassCastException if a protocol that is not a TTupleProtocol
            // reports a non-standard scheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks field id i+1 as present; for example, with only orderId and dishList
            // set, bits 0 and 6 are on and every other bit is off.
            BitSet optionals = new BitSet();
            if (struct.isSetOrderId()) {
                optionals.set(0);
            }
            if (struct.isSetOrderBase()) {
                optionals.set(1);
            }
            if (struct.isSetTable()) {
                optionals.set(2);
            }
            if (struct.isSetOrderVip()) {
                optionals.set(3);
            }
            if (struct.isSetOrderInvoice()) {
                optionals.set(4);
            }
            if (struct.isSetOrderPayVOList()) {
                optionals.set(5);
            }
            if (struct.isSetDishList()) {
                optionals.set(6);
            }
            if (struct.isSetCancelDishLogList()) {
                optionals.set(7);
            }
            if (struct.isSetAntiCheckoutLogList()) {
                optionals.set(8);
            }
            if (struct.isSetBackOrderLogList()) {
                optionals.set(9);
            }
            if (struct.isSetCancelOrderLogList()) {
                optionals.set(10);
            }
            if (struct.isSetManualOrderPays()) {
                optionals.set(11);
            }
            if (struct.isSetDishGroupList()) {
                optionals.set(12);
            }
            if (struct.isSetOrderRefunds()) {
                optionals.set(13);
            }
            if (struct.isSetPaySummary()) {
                optionals.set(14);
            }
            // Writes exactly 15 bits, one per field; the reader reads the same width, so adding a
            // field changes the mask width on both sides.
            oprot.writeBitSet(optionals, 15);
            // Values follow the mask in bit order, each without a header, so the reader depends on
            // this order to know what comes next.
            if (struct.isSetOrderId()) {
                oprot.writeString(struct.orderId);
            }
            if (struct.isSetOrderBase()) {
                // Nested structs write themselves onto the same protocol object right after the
                // mask and any earlier values.
                struct.orderBase.write(oprot);
            }
            if (struct.isSetTable()) {
                struct.table.write(oprot);
            }
            if (struct.isSetOrderVip()) {
                struct.orderVip.write(oprot);
            }
            if (struct.isSetOrderInvoice()) {
                struct.orderInvoice.write(oprot);
            }
            if (struct.isSetOrderPayVOList()) {
                {
                    // List length is written as a bare i32 with no element type, followed by each
                    // element in list order.
                    oprot.writeI32(struct.orderPayVOList.size());
                    for (OrderPayTOThrift elem : struct.orderPayVOList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetDishList()) {
                {
                    oprot.writeI32(struct.dishList.size());
                    for (OrderDishTOThrift elem : struct.dishList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetCancelDishLogList()) {
                {
                    oprot.writeI32(struct.cancelDishLogList.size());
                    for (OrderDishLogTOThrift elem : struct.cancelDishLogList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetAntiCheckoutLogList()) {
                {
                    oprot.writeI32(struct.antiCheckoutLogList.size());
                    for (OrderLogTOThrift elem : struct.antiCheckoutLogList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetBackOrderLogList()) {
                {
                    oprot.writeI32(struct.backOrderLogList.size());
                    for (OrderLogTOThrift elem : struct.backOrderLogList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetCancelOrderLogList()) {
                {
                    oprot.writeI32(struct.cancelOrderLogList.size());
                    for (OrderLogTOThrift elem : struct.cancelOrderLogList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetManualOrderPays()) {
                {
                    oprot.writeI32(struct.manualOrderPays.size());
                    for (OrderPayTOThrift elem : struct.manualOrderPays)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetDishGroupList()) {
                {
                    oprot.writeI32(struct.dishGroupList.size());
                    for (OrderDetailDishGroupTOThrift elem : struct.dishGroupList)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetOrderRefunds()) {
                {
                    oprot.writeI32(struct.orderRefunds.size());
                    for (OrderRefundTOThrift elem : struct.orderRefunds)
                    {
                        elem.write(oprot);
                    }
                }
            }
            // paySummary, bit 14, is written last, matching its position as the last value the
            // tuple reader consumes.
            if (struct.isSetPaySummary()) {
                struct.paySummary.write(oprot);
            }
        }

        /**
         * Reads the mask and then the values in the order write produced them; no validate call
         * follows.
         */
        @Override
        public void read(TProtocol prot, OrderDetailTOThrift struct) throws TException {
            // Same cast as in write, so a non-tuple protocol fails here with ClassCastException.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the 15-bit mask written by write; a field whose bit is clear is not touched
            // and keeps any value the instance already had.
            BitSet incoming = iprot.readBitSet(15);
            if (incoming.get(0)) {
                // Bits are tested in the same order write set them, so values are consumed in
                // exactly the sequence they were written; testing them in another order would
                // misalign every value after the change.
                struct.orderId = iprot.readString();
                struct.setOrderIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.orderBase = new OrderBaseTOThrift();
                struct.orderBase.read(iprot);
                struct.setOrderBaseIsSet(true);
            }
            if (incoming.get(2)) {
                struct.table = new OrderTableTOThrift();
                struct.table.read(iprot);
                struct.setTableIsSet(true);
            }
            if (incoming.get(3)) {
                struct.orderVip = new OrderVipTOThrift();
                struct.orderVip.read(iprot);
                struct.setOrderVipIsSet(true);
            }
            if (incoming.get(4)) {
                struct.orderInvoice = new OrderInvoiceTOThrift();
                struct.orderInvoice.read(iprot);
                struct.setOrderInvoiceIsSet(true);
            }
            if (incoming.get(5)) {
                {
                    // The element type is fixed locally to STRUCT because the tuple stream carries
                    // only the count; that count becomes the ArrayList capacity, so a negative one
                    // throws IllegalArgumentException.
                    TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.orderPayVOList = new ArrayList<OrderPayTOThrift>(list.size);
                    OrderPayTOThrift elem;
                    // Each element is read in full through its own read and appended, so the list
                    // keeps the writer's order.
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new OrderPayTOThrift();
                        elem.read(iprot);
                        struct.orderPayVOList.add(elem);
                    }
                }
                struct.setOrderPayVOListIsSet(true);
            }
            if (incoming.get(6)) {
                {
                    TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.dishList = new ArrayList<OrderDishTOThrift>(list.size);
                    OrderDishTOThrift elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new OrderDishTOThrift();
                        elem.read(iprot);
                        struct.dishList.add(elem);
                    }
                }
                struct.setDishListIsSet(true);
            }
            if (incoming.get(7)) {
                {
                    TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.cancelDishLogList = new ArrayList<OrderDishLogTOThrift>(list.size);
                    OrderDishLogTOThrift elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new OrderDishLogTOThrift();
                        elem.read(iprot);
                        struct.cancelDishLogList.add(elem);
                    }
                }
                struct.setCancelDishLogListIsSet(true);
            }
            if (incoming.get(8)) {
                {
                    TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.antiCheckoutLogList = new ArrayList<OrderLogTOThrift>(list.size);
                    OrderLogTOThrift elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new OrderLogTOThrift();
                        elem.read(iprot);
                        struct.antiCheckoutLogList.add(elem);
                    }
                }
                struct.setAntiCheckoutLogListIsSet(true);
            }
            if (incoming.get(9)) {
                {
                    TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.backOrderLogList = new ArrayList<OrderLogTOThrift>(list.size);
                    OrderLogTOThrift elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new OrderLogTOThrift();
                        elem.read(iprot);
                        struct.backOrderLogList.add(elem);
                    }
                }
                struct.setBackOrderLogListIsSet(true);
            }
            if (incoming.get(10)) {
                {
                    TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.cancelOrderLogList = new ArrayList<OrderLogTOThrift>(list.size);
                    OrderLogTOThrift elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new OrderLogTOThrift();
                        elem.read(iprot);
                        struct.cancelOrderLogList.add(elem);
                    }
                }
                struct.setCancelOrderLogListIsSet(true);
            }
            if (incoming.get(11)) {
                {
                    TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.manualOrderPays = new ArrayList<OrderPayTOThrift>(list.size);
                    OrderPayTOThrift elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new OrderPayTOThrift();
                        elem.read(iprot);
                        struct.manualOrderPays.add(elem);
                    }
                }
                struct.setManualOrderPaysIsSet(true);
            }
            if (incoming.get(12)) {
                {
                    TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.dishGroupList = new ArrayList<OrderDetailDishGroupTOThrift>(list.size);
                    OrderDetailDishGroupTOThrift elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new OrderDetailDishGroupTOThrift();
                        elem.read(iprot);
                        struct.dishGroupList.add(elem);
                    }
                }
                struct.setDishGroupListIsSet(true);
            }
            if (incoming.get(13)) {
                {
                    TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.orderRefunds = new ArrayList<OrderRefundTOThrift>(list.size);
                    OrderRefundTOThrift elem;
                    for (int i = 0; i < list.size; ++i)
                    {
                        elem = new OrderRefundTOThrift();
                        elem.read(iprot);
                        struct.orderRefunds.add(elem);
                    }
                }
                struct.setOrderRefundsIsSet(true);
            }
            // Last bit checked; once paySummary is read the stream is positioned just past this
            // struct.
            if (incoming.get(14)) {
                struct.paySummary = new OrderDetailPaySummaryTOThrift();
                struct.paySummary.read(iprot);
                struct.setPaySummaryIsSet(true);
            }
        }
    }

}
