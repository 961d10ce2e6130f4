/*
 * Holds one order's detail as a Thrift struct of fifteen optional fields and adds order-screen and
 * refund helpers on top of it. A field counts as set exactly when it is non-null, and deepCopy,
 * equals, hashCode, compareTo and toString all walk the fields in id order 1 to 15 by that rule.
 * read and write pick one of two schemes from the protocol: a standard tagged scheme that skips
 * unknown ids, or a tuple scheme that sends a 15-bit presence mask followed by the set values;
 * Java serialization is routed through the compact protocol. The helpers after the schemes read
 * orderBase and orderPayVOList to build header data, check a six-hour refund window and assemble
 * refund requests, and the online refund items are built once, cached in onlineRefundTOS, and then
 * changed in place by later calls.
 */
package com.sankuai.erp.component.order.entity.to;

import android.text.TextUtils;

import com.meituan.android.time.TimeProvider;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.order.entity.vo.ChargeBackVO;
import com.sankuai.erp.framework.service.to.PayUpdateItemTO;
import com.sankuai.erp.component.order.entity.vo.FixedHeaderVO;
import com.sankuai.erp.component.order.entity.vo.OrderSourceEnum;
import com.sankuai.erp.component.order.enums.PayStatus;
import com.sankuai.erp.component.order.util.OrderStatusHelper;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.paycenter.scancode.param.RefundPayBean;
import com.sankuai.paycenter.scancode.param.RefundResultBean;
import com.sankuai.sjst.ls.to.order.CouponThrift;
import com.sankuai.sjst.ls.to.order.DebtorTOThrift;
import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;
import com.sankuai.sjst.ls.to.order.OrderInvoiceTOThrift;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;
import com.sankuai.sjst.ls.to.order.OrderTableTOThrift;
import com.sankuai.sjst.ls.to.order.OrderVipTOThrift;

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
 * 订单详情
 */
public class OrderDetailTOThrift implements Serializable, Cloneable, Comparable<OrderDetailTOThrift>, TBase<OrderDetailTOThrift, OrderDetailTOThrift._Fields> {

    /**
     * Log tag passed to Logger2.trace when updateOnlineRefundTOs finds no matching refund result
     * for a position.
     */
    private static final String TAG = "OrderDetailTOThrift";

    /**
     * Struct descriptor that the standard scheme writes at the start of every write call.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderDetailTOThrift");

    /**
     * Field descriptors for the standard scheme: field name, wire type and field id. The wire
     * types are Thrift TType codes: 11 is a string, 12 a struct and 15 a list. The ids must stay
     * in step with _Fields, findByThriftId and the case labels in the standard read. If they drift
     * apart, a value written under one id is read into a different field or skipped.
     */
    private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", (byte) 11, (short) 1);
    private static final TField ORDER_BASE_FIELD_DESC = new TField("orderBase", (byte) 12, (short) 2);
    private static final TField TABLE_FIELD_DESC = new TField("table", (byte) 12, (short) 3);
    private static final TField ORDER_VIP_FIELD_DESC = new TField("orderVip", (byte) 12, (short) 4);
    private static final TField ORDER_INVOICE_FIELD_DESC = new TField("orderInvoice", (byte) 12, (short) 5);
    /**
     * List fields carry type 15 here; the element type, 12 for struct, goes separately into the
     * TList header when the list is written.
     */
    private static final TField ORDER_PAY_VOLIST_FIELD_DESC = new TField("orderPayVOList", (byte) 15, (short) 6);
    private static final TField DISH_LIST_FIELD_DESC = new TField("dishList", (byte) 15, (short) 7);
    private static final TField CANCEL_DISH_LOG_LIST_FIELD_DESC = new TField("cancelDishLogList", (byte) 15, (short) 8);
    private static final TField ANTI_CHECKOUT_LOG_LIST_FIELD_DESC = new TField("antiCheckoutLogList", (byte) 15, (short) 9);
    private static final TField BACK_ORDER_LOG_LIST_FIELD_DESC = new TField("backOrderLogList", (byte) 15, (short) 10);
    private static final TField CANCEL_ORDER_LOG_LIST_FIELD_DESC = new TField("cancelOrderLogList", (byte) 15, (short) 11);
    private static final TField MANUAL_ORDER_PAYS_FIELD_DESC = new TField("manualOrderPays", (byte) 15, (short) 12);
    private static final TField DISH_GROUP_LIST_FIELD_DESC = new TField("dishGroupList", (byte) 15, (short) 13);
    private static final TField ORDER_REFUNDS_FIELD_DESC = new TField("orderRefunds", (byte) 15, (short) 14);
    /**
     * Id 15 is the highest id. The tuple scheme's 15-bit presence mask relies on there being
     * exactly fifteen serialized fields, numbered 1 to 15 with no gaps.
     */
    private static final TField PAY_SUMMARY_FIELD_DESC = new TField("paySummary", (byte) 12, (short) 15);

    /**
     * Shared factories that keep no state. scheme() picks one of them on every read or write, and
     * each getScheme call creates a new scheme object.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new OrderDetailTOThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new OrderDetailTOThriftTupleSchemeFactory();

    // the optional fields of this struct
    private static final _Fields[] optionals = {_Fields.ORDER_ID, _Fields.ORDER_BASE, _Fields.TABLE, _Fields.ORDER_VIP,
            _Fields.ORDER_INVOICE, _Fields.ORDER_PAY_VOLIST, _Fields.DISH_LIST, _Fields.CANCEL_DISH_LOG_LIST,
            _Fields.ANTI_CHECKOUT_LOG_LIST, _Fields.BACK_ORDER_LOG_LIST, _Fields.CANCEL_ORDER_LOG_LIST,
            _Fields.MANUAL_ORDER_PAYS, _Fields.DISH_GROUP_LIST, _Fields.ORDER_REFUNDS, _Fields.PAY_SUMMARY};

    /**
     * Thrift field 1. Null means unset, and the standard scheme writes it as a string.
     */
    public String orderId; // optional
    /**
     * Nested base record. Most helper methods at the end of the class read status, times, amounts
     * and ids from it, and fall back to fixed defaults when it is null.
     */
    public OrderBaseTOThrift orderBase; // optional
    public OrderTableTOThrift table; // optional
    public OrderVipTOThrift orderVip; // optional
    public OrderInvoiceTOThrift orderInvoice; // optional
    /**
     * Payments of the order. The refund helpers filter this list with isRefundableOnlinePay and
     * number the matching entries 0, 1, 2 and so on in list order.
     */
    public List<OrderPayTOThrift> orderPayVOList; // optional

    //欠款订单情况
    public DebtorTOThrift orderDebtorTO; // optional

    /**
     * Accessors for orderDebtorTO, a plain field outside _Fields. Neither scheme reads or writes
     * it, and deepCopy, clear, equals, hashCode, compareTo and toString leave it out. It therefore
     * does not survive serialization or copying and has to be set again on the new instance.
     */
    public DebtorTOThrift getOrderDebtorTO() {
        return orderDebtorTO;
    }

    public void setOrderDebtorTO(DebtorTOThrift orderDebtorTO) {
        this.orderDebtorTO = orderDebtorTO;
    }

    /**
     * Fields 7 to 15. Each list is replaced as a whole by its setter or on read, and it grows one
     * element at a time only through the matching addTo method.
     */
    public List<OrderDishTOThrift> dishList; // optional
    /**
     * Field 8 holds OrderDishLogTOThrift entries. Fields 9, 10 and 11 share the OrderLogTOThrift
     * element type and differ only in their field ids.
     */
    public List<OrderDishLogTOThrift> cancelDishLogList; // optional
    public List<OrderLogTOThrift> antiCheckoutLogList; // optional
    public List<OrderLogTOThrift> backOrderLogList; // optional
    public List<OrderLogTOThrift> cancelOrderLogList; // optional
    /**
     * Field 12 uses the same element type as orderPayVOList, but the refund helpers read only
     * orderPayVOList and never this list.
     */
    public List<OrderPayTOThrift> manualOrderPays; // optional
    public List<OrderDetailDishGroupTOThrift> dishGroupList; // optional
    public List<OrderRefundTOThrift> orderRefunds; // optional
    /**
     * Field 15 is the only nested struct that comes after the lists. validate checks it together
     * with the four struct fields 2 to 5.
     */
    public OrderDetailPaySummaryTOThrift paySummary; // optional


    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * The numbers are the wire ids. The order of the constants also sets the iteration order
         * of the EnumMap behind metaDataMap.
         */
        ORDER_ID((short) 1, "orderId"),
        ORDER_BASE((short) 2, "orderBase"),
        TABLE((short) 3, "table"),
        ORDER_VIP((short) 4, "orderVip"),
        ORDER_INVOICE((short) 5, "orderInvoice"),
        ORDER_PAY_VOLIST((short) 6, "orderPayVOList"),
        DISH_LIST((short) 7, "dishList"),
        CANCEL_DISH_LOG_LIST((short) 8, "cancelDishLogList"),
        ANTI_CHECKOUT_LOG_LIST((short) 9, "antiCheckoutLogList"),
        BACK_ORDER_LOG_LIST((short) 10, "backOrderLogList"),
        CANCEL_ORDER_LOG_LIST((short) 11, "cancelOrderLogList"),
        MANUAL_ORDER_PAYS((short) 12, "manualOrderPays"),
        DISH_GROUP_LIST((short) 13, "dishGroupList"),
        ORDER_REFUNDS((short) 14, "orderRefunds"),
        PAY_SUMMARY((short) 15, "paySummary");

        /**
         * Name-to-constant index, filled once in the static block below from each constant's field
         * name.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf visits the constants in declaration order. The names are unique, so no
            // entry overwrites another.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Ids outside 1 to 15, including 0 and negative values, return null. fieldForId hands
            // that null straight to its caller.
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
                    return null;
            }
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Wraps findByThriftId and turns a miss into an exception. For example, fieldId 16
            // throws IllegalArgumentException with the message "Field 16 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive HashMap lookup: "orderId" finds ORDER_ID, while "orderid" or
            // null returns null.
            return byName.get(name);
        }
    }

    /**
     * Per-field metadata, made unmodifiable in the static block. It is also registered with
     * FieldMetaData under this class, so Thrift code can look up the field descriptions by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // The EnumMap keeps its entries in _Fields order. The second FieldMetaData argument, 2, is
        // Thrift's OPTIONAL requirement code, which matches the optionals array. The nested
        // metadata records wire type 11, 12 or 15, and for lists also the struct class of the
        // elements.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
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
        // List metadata wraps the element's struct metadata. OrderPayTOThrift is the element type
        // for both field 6 and field 12.
        tmpMap.put(_Fields.ORDER_PAY_VOLIST, new FieldMetaData("orderPayVOList", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderPayTOThrift.class))));
        tmpMap.put(_Fields.DISH_LIST, new FieldMetaData("dishList", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderDishTOThrift.class))));
        tmpMap.put(_Fields.CANCEL_DISH_LOG_LIST, new FieldMetaData("cancelDishLogList", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, OrderDishLogTOThrift.class))));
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
        // Wrapped before it is published, so callers can read entries but cannot add or remove
        // them.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registration runs during class initialization, so the metadata is available once the
        // class is first used.
        FieldMetaData.addStructMetaDataMap(OrderDetailTOThrift.class, metaDataMap);
    }

    /**
     * Leaves every field null, so nothing is set. A standard write of this instance sends only the
     * struct start, the stop marker and the struct end.
     */
    public OrderDetailTOThrift() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public OrderDetailTOThrift(OrderDetailTOThrift other) {
        // other must not be null, or the first isSet call throws NullPointerException. Strings are
        // shared because they are immutable. Each nested struct goes through its own copy
        // constructor, so later edits to other's nested objects do not reach this copy.
        if (other.isSetOrderId()) {
            this.orderId = other.orderId;
        }
        if (other.isSetOrderBase()) {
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
        // Each list is rebuilt as a new ArrayList sized to the source, and each element is copied.
        // An empty source list stays set as an empty list rather than becoming null.
        if (other.isSetOrderPayVOList()) {
            List<OrderPayTOThrift> list = new ArrayList<OrderPayTOThrift>(other.orderPayVOList.size());
            for (OrderPayTOThrift element : other.orderPayVOList) {
                list.add(new OrderPayTOThrift(element));
            }
            this.orderPayVOList = list;
        }
        if (other.isSetDishList()) {
            List<OrderDishTOThrift> list = new ArrayList<OrderDishTOThrift>(other.dishList.size());
            for (OrderDishTOThrift element : other.dishList) {
                list.add(new OrderDishTOThrift(element));
            }
            this.dishList = list;
        }
        if (other.isSetCancelDishLogList()) {
            List<OrderDishLogTOThrift> list = new ArrayList<OrderDishLogTOThrift>(other.cancelDishLogList.size());
            for (OrderDishLogTOThrift element : other.cancelDishLogList) {
                list.add(new OrderDishLogTOThrift(element));
            }
            this.cancelDishLogList = list;
        }
        if (other.isSetAntiCheckoutLogList()) {
            List<OrderLogTOThrift> list = new ArrayList<OrderLogTOThrift>(other.antiCheckoutLogList.size());
            for (OrderLogTOThrift element : other.antiCheckoutLogList) {
                list.add(new OrderLogTOThrift(element));
            }
            this.antiCheckoutLogList = list;
        }
        if (other.isSetBackOrderLogList()) {
            List<OrderLogTOThrift> list = new ArrayList<OrderLogTOThrift>(other.backOrderLogList.size());
            for (OrderLogTOThrift element : other.backOrderLogList) {
                list.add(new OrderLogTOThrift(element));
            }
            this.backOrderLogList = list;
        }
        if (other.isSetCancelOrderLogList()) {
            List<OrderLogTOThrift> list = new ArrayList<OrderLogTOThrift>(other.cancelOrderLogList.size());
            for (OrderLogTOThrift element : other.cancelOrderLogList) {
                list.add(new OrderLogTOThrift(element));
            }
            this.cancelOrderLogList = list;
        }
        if (other.isSetManualOrderPays()) {
            List<OrderPayTOThrift> list = new ArrayList<OrderPayTOThrift>(other.manualOrderPays.size());
            for (OrderPayTOThrift element : other.manualOrderPays) {
                list.add(new OrderPayTOThrift(element));
            }
            this.manualOrderPays = list;
        }
        if (other.isSetDishGroupList()) {
            List<OrderDetailDishGroupTOThrift> list = new ArrayList<OrderDetailDishGroupTOThrift>(other.dishGroupList.size());
            for (OrderDetailDishGroupTOThrift element : other.dishGroupList) {
                list.add(new OrderDetailDishGroupTOThrift(element));
            }
            this.dishGroupList = list;
        }
        if (other.isSetOrderRefunds()) {
            List<OrderRefundTOThrift> list = new ArrayList<OrderRefundTOThrift>(other.orderRefunds.size());
            for (OrderRefundTOThrift element : other.orderRefunds) {
                list.add(new OrderRefundTOThrift(element));
            }
            this.orderRefunds = list;
        }
        if (other.isSetPaySummary()) {
            this.paySummary = new OrderDetailPaySummaryTOThrift(other.paySummary);
        }
    }

    @Override
    public OrderDetailTOThrift deepCopy() {
        // Same as the copy constructor. Fields outside _Fields, namely orderDebtorTO and the
        // cached onlineRefundTOS, start out null in the copy.
        return new OrderDetailTOThrift(this);
    }

    @Override
    public void clear() {
        // Unsets all fifteen Thrift fields. orderDebtorTO and onlineRefundTOS keep their values,
        // so a refund list cached earlier stays in place after the pay list is cleared.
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
     * Returns this so setters can be chained, for example new
     * OrderDetailTOThrift().setOrderId(id).setOrderBase(base).
     */
    public OrderDetailTOThrift setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void unsetOrderId() {
        this.orderId = null;
    }

    /**
     * Returns true if field orderId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetOrderId() {
        // Presence means only non-null. An empty string still counts as set, and both schemes send
        // it.
        return this.orderId != null;
    }

    /**
     * Only false has an effect, which nulls the field. True does nothing because presence comes
     * from the value itself; that is why the read paths can call it right after assigning the
     * field.
     */
    public void setOrderIdIsSet(boolean value) {
        if (!value) {
            this.orderId = null;
        }
    }

    /**
     * Returns the live nested object, not a copy, so changes to it change this order.
     */
    public OrderBaseTOThrift getOrderBase() {
        return this.orderBase;
    }

    /**
     * Passing null unsets field 2, the same as calling unsetOrderBase.
     */
    public OrderDetailTOThrift setOrderBase(OrderBaseTOThrift orderBase) {
        this.orderBase = orderBase;
        return this;
    }

    public void unsetOrderBase() {
        this.orderBase = null;
    }

    /**
     * Returns true if field orderBase is set (has been assigned a value) and false otherwise
     */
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

    /**
     * Returns true if field table is set (has been assigned a value) and false otherwise
     */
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

    /**
     * Returns true if field orderVip is set (has been assigned a value) and false otherwise
     */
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

    /**
     * Returns true if field orderInvoice is set (has been assigned a value) and false otherwise
     */
    public boolean isSetOrderInvoice() {
        return this.orderInvoice != null;
    }

    public void setOrderInvoiceIsSet(boolean value) {
        if (!value) {
            this.orderInvoice = null;
        }
    }

    /**
     * Returns 0 for both an unset list and an empty one, so this cannot tell the two apart;
     * isSetOrderPayVOList can.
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
     * Creates the list on the first add, which also makes field 6 count as set. A null element is
     * stored as is; the pay helpers skip null entries, but write throws NullPointerException when
     * it reaches one.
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
     * Stores the caller's list without copying, so later changes through either reference are
     * shared. A new list here does not rebuild onlineRefundTOS if that cache was already built
     * from an earlier list.
     */
    public OrderDetailTOThrift setOrderPayVOList(List<OrderPayTOThrift> orderPayVOList) {
        this.orderPayVOList = orderPayVOList;
        return this;
    }

    public void unsetOrderPayVOList() {
        this.orderPayVOList = null;
    }

    /**
     * Returns true if field orderPayVOList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetOrderPayVOList() {
        return this.orderPayVOList != null;
    }

    public void setOrderPayVOListIsSet(boolean value) {
        if (!value) {
            this.orderPayVOList = null;
        }
    }

    /**
     * The same rules apply to every list field: size is 0 when the list is unset, the iterator is
     * null, and the first add creates the list.
     */
    public int getDishListSize() {
        return (this.dishList == null) ? 0 : this.dishList.size();
    }

    public java.util.Iterator<OrderDishTOThrift> getDishListIterator() {
        return (this.dishList == null) ? null : this.dishList.iterator();
    }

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

    /**
     * Returns true if field dishList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetDishList() {
        return this.dishList != null;
    }

    public void setDishListIsSet(boolean value) {
        if (!value) {
            this.dishList = null;
        }
    }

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

    /**
     * Returns true if field cancelDishLogList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCancelDishLogList() {
        return this.cancelDishLogList != null;
    }

    public void setCancelDishLogListIsSet(boolean value) {
        if (!value) {
            this.cancelDishLogList = null;
        }
    }

    public int getAntiCheckoutLogListSize() {
        return (this.antiCheckoutLogList == null) ? 0 : this.antiCheckoutLogList.size();
    }

    public java.util.Iterator<OrderLogTOThrift> getAntiCheckoutLogListIterator() {
        return (this.antiCheckoutLogList == null) ? null : this.antiCheckoutLogList.iterator();
    }

    /**
     * Fields 9, 10 and 11 share an element type. Calling the wrong one of these add methods still
     * compiles, and the mistake shows only in the data.
     */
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

    /**
     * Returns true if field antiCheckoutLogList is set (has been assigned a value) and false otherwise
     */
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

    /**
     * Returns true if field backOrderLogList is set (has been assigned a value) and false otherwise
     */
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

    /**
     * Returns true if field cancelOrderLogList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCancelOrderLogList() {
        return this.cancelOrderLogList != null;
    }

    public void setCancelOrderLogListIsSet(boolean value) {
        if (!value) {
            this.cancelOrderLogList = null;
        }
    }

    public int getManualOrderPaysSize() {
        return (this.manualOrderPays == null) ? 0 : this.manualOrderPays.size();
    }

    public java.util.Iterator<OrderPayTOThrift> getManualOrderPaysIterator() {
        return (this.manualOrderPays == null) ? null : this.manualOrderPays.iterator();
    }

    /**
     * Adds to field 12 only. Payments added here are not seen by hasOnlinePay or the refund
     * converters, which read orderPayVOList.
     */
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

    /**
     * Returns true if field manualOrderPays is set (has been assigned a value) and false otherwise
     */
    public boolean isSetManualOrderPays() {
        return this.manualOrderPays != null;
    }

    public void setManualOrderPaysIsSet(boolean value) {
        if (!value) {
            this.manualOrderPays = null;
        }
    }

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

    /**
     * Returns true if field dishGroupList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetDishGroupList() {
        return this.dishGroupList != null;
    }

    public void setDishGroupListIsSet(boolean value) {
        if (!value) {
            this.dishGroupList = null;
        }
    }

    public int getOrderRefundsSize() {
        return (this.orderRefunds == null) ? 0 : this.orderRefunds.size();
    }

    public java.util.Iterator<OrderRefundTOThrift> getOrderRefundsIterator() {
        return (this.orderRefunds == null) ? null : this.orderRefunds.iterator();
    }

    /**
     * Field 14. As with the other lists, the first add creates the list and marks the field as
     * set.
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

    /**
     * Returns true if field orderRefunds is set (has been assigned a value) and false otherwise
     */
    public boolean isSetOrderRefunds() {
        return this.orderRefunds != null;
    }

    public void setOrderRefundsIsSet(boolean value) {
        if (!value) {
            this.orderRefunds = null;
        }
    }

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

    /**
     * Returns true if field paySummary is set (has been assigned a value) and false otherwise
     */
    public boolean isSetPaySummary() {
        return this.paySummary != null;
    }

    public void setPaySummaryIsSet(boolean value) {
        if (!value) {
            this.paySummary = null;
        }
    }

    /**
     * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to
     * the field's declared type, so a wrong type throws ClassCastException. For list fields the
     * element type is not checked here because the generic cast is unchecked.
     */
    public void setFieldValue(_Fields field, Object value) {
        // A switch on a null field throws NullPointerException before any case runs.
        switch (field) {
            case ORDER_ID:
                if (value == null) {
                    unsetOrderId();
                } else {
                    setOrderId((String) value);
                }
                break;

            case ORDER_BASE:
                if (value == null) {
                    unsetOrderBase();
                } else {
                    setOrderBase((OrderBaseTOThrift) value);
                }
                break;

            case TABLE:
                if (value == null) {
                    unsetTable();
                } else {
                    setTable((OrderTableTOThrift) value);
                }
                break;

            case ORDER_VIP:
                if (value == null) {
                    unsetOrderVip();
                } else {
                    setOrderVip((OrderVipTOThrift) value);
                }
                break;

            case ORDER_INVOICE:
                if (value == null) {
                    unsetOrderInvoice();
                } else {
                    setOrderInvoice((OrderInvoiceTOThrift) value);
                }
                break;

            // Unchecked cast: a list holding the wrong element type is accepted here, and the
            // error shows only when an element is used as OrderPayTOThrift.
            case ORDER_PAY_VOLIST:
                if (value == null) {
                    unsetOrderPayVOList();
                } else {
                    setOrderPayVOList((List<OrderPayTOThrift>) value);
                }
                break;

            case DISH_LIST:
                if (value == null) {
                    unsetDishList();
                } else {
                    setDishList((List<OrderDishTOThrift>) value);
                }
                break;

            case CANCEL_DISH_LOG_LIST:
                if (value == null) {
                    unsetCancelDishLogList();
                } else {
                    setCancelDishLogList((List<OrderDishLogTOThrift>) value);
                }
                break;

            case ANTI_CHECKOUT_LOG_LIST:
                if (value == null) {
                    unsetAntiCheckoutLogList();
                } else {
                    setAntiCheckoutLogList((List<OrderLogTOThrift>) value);
                }
                break;

            case BACK_ORDER_LOG_LIST:
                if (value == null) {
                    unsetBackOrderLogList();
                } else {
                    setBackOrderLogList((List<OrderLogTOThrift>) value);
                }
                break;

            case CANCEL_ORDER_LOG_LIST:
                if (value == null) {
                    unsetCancelOrderLogList();
                } else {
                    setCancelOrderLogList((List<OrderLogTOThrift>) value);
                }
                break;

            case MANUAL_ORDER_PAYS:
                if (value == null) {
                    unsetManualOrderPays();
                } else {
                    setManualOrderPays((List<OrderPayTOThrift>) value);
                }
                break;

            case DISH_GROUP_LIST:
                if (value == null) {
                    unsetDishGroupList();
                } else {
                    setDishGroupList((List<OrderDetailDishGroupTOThrift>) value);
                }
                break;

            case ORDER_REFUNDS:
                if (value == null) {
                    unsetOrderRefunds();
                } else {
                    setOrderRefunds((List<OrderRefundTOThrift>) value);
                }
                break;

            case PAY_SUMMARY:
                if (value == null) {
                    unsetPaySummary();
                } else {
                    setPaySummary((OrderDetailPaySummaryTOThrift) value);
                }
                break;
        }
    }

    /**
     * Returns the live field value, not a copy, and null for an unset field. A null field throws
     * NullPointerException at the switch.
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
        // Reached only by a constant that has no case above.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue and setFieldValue, a null field here gets an explicit
        // IllegalArgumentException.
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
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Hands off to the typed overload only for OrderDetailTOThrift instances; any other type,
        // and null, is unequal.
        if (that == null)
            return false;
        if (that instanceof OrderDetailTOThrift)
            return this.equals((OrderDetailTOThrift) that);
        return false;
    }

    /**
     * Compares fields in id order. A field set on one side and unset on the other makes the two
     * unequal, while two unset fields count as equal. Identical references return true at once
     * without comparing fields.
     */
    public boolean equals(OrderDetailTOThrift that) {
        if (that == null)
            return false;
        if (this == that)
            return true;

        boolean this_present_orderId = true && this.isSetOrderId();
        boolean that_present_orderId = true && that.isSetOrderId();
        if (this_present_orderId || that_present_orderId) {
            if (!(this_present_orderId && that_present_orderId))
                return false;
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
            // Lists compare with List.equals, so order matters: [a, b] and [b, a] are unequal even
            // though they hold the same payments.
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
            if (!this.paySummary.equals(that.paySummary))
                return false;
        }

        // All fifteen fields matched. orderDebtorTO and onlineRefundTOS take no part in the
        // comparison.
        return true;
    }

    /**
     * Consistent with equals. For each field it mixes in a presence marker, 131071 when set and
     * 524287 when unset, and then the value's own hash when set, with 8191 as the multiplier. For
     * an instance with nothing set, the first step gives 1 * 8191 + 524287 = 532478, and later
     * steps wrap around in int arithmetic.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetOrderId()) ? 131071 : 524287);
        // String hash of the id. For orderId "A" (hash 65), the first two steps give 1 * 8191 +
        // 131071 = 139262 and then 139262 * 8191 + 65 = 1140695107.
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

        return hashCode;
    }

    /**
     * Orders first by presence and then by value, field by field in id order, and the first
     * difference decides. other must not be null, or the class check throws NullPointerException.
     */
    @Override
    public int compareTo(OrderDetailTOThrift other) {
        // Only when the runtime classes differ, for example a subclass against this class, does
        // the class name decide the order.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison;

        // Boolean false sorts before true. Example: if this has orderId and other does not,
        // Boolean.valueOf(true).compareTo(false) is 1, so this sorts after other whatever the
        // remaining fields hold.
        lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(other.isSetOrderId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderId()) {
            // TBaseHelper compares the two strings lexicographically.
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
            // For lists TBaseHelper compares sizes first and then the elements pairwise, so a
            // shorter pay list sorts first whatever its contents.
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
        // Returns 0 only when every field agrees in presence and value, which matches equals.
        return 0;
    }

    /**
     * Maps a wire id to its constant and returns null for unknown ids.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Reads into this instance. Fields missing from the input keep whatever values they already
     * had, so read into a fresh or cleared instance to avoid leftovers.
     */
    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    /**
     * Delegates to the scheme chosen for the protocol. The standard scheme runs validate before it
     * writes anything.
     */
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    /**
     * Lists only the set fields, separated by commas in id order. For example, with only orderId
     * "A1" and dishList set, the text starts "OrderDetailTOThrift(orderId:A1, dishList:". Nested
     * values print through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderDetailTOThrift(");
        // first suppresses the separator before whichever field is printed first, not necessarily
        // orderId.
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
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the nested struct fields 2, 3, 4, 5 and 15, by calling each one's own validate.
     * Unset fields pass because every field is optional, and orderId and the list elements are not
     * checked here.
     */
    public void validate() throws TException {
        if (orderBase != null) {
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
     * Java serialization hook. The object is stored as compact-protocol Thrift bytes instead of
     * default field serialization, so only the fifteen Thrift fields are kept. A TException is
     * wrapped in IOException to fit the hook's signature.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Counterpart of writeObject and must use the same protocol. The compact protocol reports
     * StandardScheme, so this read also runs validate at the end.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Each getScheme call returns a new scheme object; the schemes keep no state between calls.
     */
    private static class OrderDetailTOThriftStandardSchemeFactory implements SchemeFactory {
        public OrderDetailTOThriftStandardScheme getScheme() {
            return new OrderDetailTOThriftStandardScheme();
        }
    }

    /**
     * Tagged encoding: each set field goes out with its id and type, so a reader can skip ids it
     * does not know and fields may arrive in any order.
     */
    private static class OrderDetailTOThriftStandardScheme extends StandardScheme<OrderDetailTOThrift> {

        public void read(TProtocol iprot, OrderDetailTOThrift struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                // Each pass of the loop handles one field header, until the stop marker that write
                // puts after the last field.
                schemeField = iprot.readFieldBegin();
                // type 0 marks the end of the struct
                if (schemeField.type == 0) {
                    break;
                }
                // Ids are matched directly. A known id that arrives with an unexpected wire type
                // is skipped rather than failing, and that field keeps its previous value.
                switch (schemeField.id) {
                    case 1: // ORDER_ID
                        // Type 11 is a string. Any other type under id 1 is skipped.
                        if (schemeField.type == 11) {
                            struct.orderId = iprot.readString();
                            struct.setOrderIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ORDER_BASE
                        if (schemeField.type == 12) {
                            // A new nested object is created before reading, so a previous value
                            // is replaced rather than merged.
                            struct.orderBase = new OrderBaseTOThrift();
                            struct.orderBase.read(iprot);
                            struct.setOrderBaseIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // TABLE
                        if (schemeField.type == 12) {
                            struct.table = new OrderTableTOThrift();
                            struct.table.read(iprot);
                            struct.setTableIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // ORDER_VIP
                        if (schemeField.type == 12) {
                            struct.orderVip = new OrderVipTOThrift();
                            struct.orderVip.read(iprot);
                            struct.setOrderVipIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // ORDER_INVOICE
                        if (schemeField.type == 12) {
                            struct.orderInvoice = new OrderInvoiceTOThrift();
                            struct.orderInvoice.read(iprot);
                            struct.setOrderInvoiceIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // ORDER_PAY_VOLIST
                        if (schemeField.type == 15) {
                            {
                                // The list is sized from the count in the list header and filled
                                // by reading that many struct elements. For example, a header with
                                // size 3 reads three OrderPayTOThrift structs in a row before
                                // readListEnd.
                                TList list = iprot.readListBegin();
                                struct.orderPayVOList = new ArrayList<OrderPayTOThrift>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    OrderPayTOThrift elem;
                                    elem = new OrderPayTOThrift();
                                    elem.read(iprot);
                                    struct.orderPayVOList.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            // Marked set even for an empty list, so an empty list that was sent
                            // reads back as empty, not null.
                            struct.setOrderPayVOListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // DISH_LIST
                        if (schemeField.type == 15) {
                            {
                                TList list = iprot.readListBegin();
                                struct.dishList = new ArrayList<OrderDishTOThrift>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    OrderDishTOThrift elem;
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
                        if (schemeField.type == 15) {
                            {
                                TList list = iprot.readListBegin();
                                struct.cancelDishLogList = new ArrayList<OrderDishLogTOThrift>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    OrderDishLogTOThrift elem;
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
                        if (schemeField.type == 15) {
                            {
                                TList list = iprot.readListBegin();
                                struct.antiCheckoutLogList = new ArrayList<OrderLogTOThrift>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    OrderLogTOThrift elem;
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
                        if (schemeField.type == 15) {
                            {
                                TList list = iprot.readListBegin();
                                struct.backOrderLogList = new ArrayList<OrderLogTOThrift>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    OrderLogTOThrift elem;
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
                        if (schemeField.type == 15) {
                            {
                                TList list = iprot.readListBegin();
                                struct.cancelOrderLogList = new ArrayList<OrderLogTOThrift>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    OrderLogTOThrift elem;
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
                        if (schemeField.type == 15) {
                            {
                                TList list = iprot.readListBegin();
                                struct.manualOrderPays = new ArrayList<OrderPayTOThrift>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    OrderPayTOThrift elem;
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
                        if (schemeField.type == 15) {
                            {
                                TList list = iprot.readListBegin();
                                struct.dishGroupList = new ArrayList<OrderDetailDishGroupTOThrift>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    OrderDetailDishGroupTOThrift elem;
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
                        if (schemeField.type == 15) {
                            {
                                TList list = iprot.readListBegin();
                                struct.orderRefunds = new ArrayList<OrderRefundTOThrift>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    OrderRefundTOThrift elem;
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
                        if (schemeField.type == 12) {
                            struct.paySummary = new OrderDetailPaySummaryTOThrift();
                            struct.paySummary.read(iprot);
                            struct.setPaySummaryIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids this class does not know, such as anything above 15, are skipped whole
                    // so that the rest of the struct still parses.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after all fields are read. A nested struct that fails its own validate makes
            // the whole read throw, even though this instance has already been filled.
            struct.validate();
        }

        /**
         * Writes the set fields in id order, each one between writeFieldBegin and writeFieldEnd.
         */
        public void write(TProtocol oprot, OrderDetailTOThrift struct) throws TException {
            // Validates before the struct header, so a failing nested struct throws before any
            // part of this struct is written.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // The null check and the isSet test are the same condition. An unset field is simply
            // left out of the output.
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
                        // The list header records element type 12 and the current size, and the
                        // loop then writes exactly that many elements. The list must not change
                        // between these two steps, or the reader's count will not match.
                        oprot.writeListBegin(new TList((byte) 12, struct.orderPayVOList.size()));
                        for (OrderPayTOThrift elem : struct.orderPayVOList) {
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
                        oprot.writeListBegin(new TList((byte) 12, struct.dishList.size()));
                        for (OrderDishTOThrift elem : struct.dishList) {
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
                        oprot.writeListBegin(new TList((byte) 12, struct.cancelDishLogList.size()));
                        for (OrderDishLogTOThrift elem : struct.cancelDishLogList) {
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
                        oprot.writeListBegin(new TList((byte) 12, struct.antiCheckoutLogList.size()));
                        for (OrderLogTOThrift elem : struct.antiCheckoutLogList) {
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
                        oprot.writeListBegin(new TList((byte) 12, struct.backOrderLogList.size()));
                        for (OrderLogTOThrift elem : struct.backOrderLogList) {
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
                        oprot.writeListBegin(new TList((byte) 12, struct.cancelOrderLogList.size()));
                        for (OrderLogTOThrift elem : struct.cancelOrderLogList) {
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
                        oprot.writeListBegin(new TList((byte) 12, struct.manualOrderPays.size()));
                        for (OrderPayTOThrift elem : struct.manualOrderPays) {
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
                        oprot.writeListBegin(new TList((byte) 12, struct.dishGroupList.size()));
                        for (OrderDetailDishGroupTOThrift elem : struct.dishGroupList) {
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
                        oprot.writeListBegin(new TList((byte) 12, struct.orderRefunds.size()));
                        for (OrderRefundTOThrift elem : struct.orderRefunds) {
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
            // The stop marker is the type-0 field header that the read loop looks for to end the
            // struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class OrderDetailTOThriftTupleSchemeFactory implements SchemeFactory {
        public OrderDetailTOThriftTupleScheme getScheme() {
            return new OrderDetailTOThriftTupleScheme();
        }
    }

    /**
     * Positional encoding: a 15-bit presence mask, then the values of the set fields in id order,
     * with no ids or types. Writer and reader must agree exactly on bit positions and order.
     * Unlike the standard scheme, unknown data cannot be skipped, and neither direction calls
     * validate.
     */
    private static class OrderDetailTOThriftTupleScheme extends TupleScheme<OrderDetailTOThrift> {

        @Override
        public void write(TProtocol prot, OrderDetailTOThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for field id i + 1. For example, orderId sets bit 0 and paySummary sets
            // bit 14.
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
            // Writes exactly 15 bits. An instance with only orderId and dishList set sends bits 0
            // and 6.
            oprot.writeBitSet(optionals, 15);
            // The values follow the mask in the same bit order, and an unset field adds no bytes.
            if (struct.isSetOrderId()) {
                oprot.writeString(struct.orderId);
            }
            if (struct.isSetOrderBase()) {
                // Nested structs write themselves through the same tuple protocol, so they use
                // their own tuple schemes.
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
                // A list is sent as an i32 count followed by its elements, with no element-type
                // header. An empty list sends only the count 0.
                oprot.writeI32(struct.orderPayVOList.size());
                for (OrderPayTOThrift elem : struct.orderPayVOList) {
                    elem.write(oprot);
                }
            }
            if (struct.isSetDishList()) {
                oprot.writeI32(struct.dishList.size());
                for (OrderDishTOThrift elem : struct.dishList) {
                    elem.write(oprot);
                }
            }
            if (struct.isSetCancelDishLogList()) {
                oprot.writeI32(struct.cancelDishLogList.size());
                for (OrderDishLogTOThrift elem : struct.cancelDishLogList) {
                    elem.write(oprot);
                }
            }
            if (struct.isSetAntiCheckoutLogList()) {
                oprot.writeI32(struct.antiCheckoutLogList.size());
                for (OrderLogTOThrift elem : struct.antiCheckoutLogList) {
                    elem.write(oprot);
                }
            }
            if (struct.isSetBackOrderLogList()) {
                oprot.writeI32(struct.backOrderLogList.size());
                for (OrderLogTOThrift elem : struct.backOrderLogList) {
                    elem.write(oprot);
                }
            }
            if (struct.isSetCancelOrderLogList()) {
                oprot.writeI32(struct.cancelOrderLogList.size());
                for (OrderLogTOThrift elem : struct.cancelOrderLogList) {
                    elem.write(oprot);
                }
            }
            if (struct.isSetManualOrderPays()) {
                oprot.writeI32(struct.manualOrderPays.size());
                for (OrderPayTOThrift elem : struct.manualOrderPays) {
                    elem.write(oprot);
                }
            }
            if (struct.isSetDishGroupList()) {
                oprot.writeI32(struct.dishGroupList.size());
                for (OrderDetailDishGroupTOThrift elem : struct.dishGroupList) {
                    elem.write(oprot);
                }
            }
            if (struct.isSetOrderRefunds()) {
                oprot.writeI32(struct.orderRefunds.size());
                for (OrderRefundTOThrift elem : struct.orderRefunds) {
                    elem.write(oprot);
                }
            }
            if (struct.isSetPaySummary()) {
                struct.paySummary.write(oprot);
            }
        }

        @Override
        public void read(TProtocol prot, OrderDetailTOThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same 15-bit mask, and each set bit triggers a read of its field in the
            // order the writer used.
            BitSet incoming = iprot.readBitSet(15);
            if (incoming.get(0)) {
                struct.orderId = iprot.readString();
                struct.setOrderIdIsSet(true);
            }
            if (incoming.get(1)) {
                // A new object is created for each set nested field, replacing any earlier value
                // on this instance.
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
                    // This TList carries only the count just read. Type 12 is filled in here
                    // because the tuple format sends no element type.
                    TList list = new TList((byte) 12, iprot.readI32());
                    struct.orderPayVOList = new ArrayList<OrderPayTOThrift>(list.size);
                    for (int i = 0; i < list.size; ++i) {
                        OrderPayTOThrift elem;
                        elem = new OrderPayTOThrift();
                        elem.read(iprot);
                        struct.orderPayVOList.add(elem);
                    }
                }
                struct.setOrderPayVOListIsSet(true);
            }
            if (incoming.get(6)) {
                {
                    TList list = new TList((byte) 12, iprot.readI32());
                    struct.dishList = new ArrayList<OrderDishTOThrift>(list.size);
                    for (int i = 0; i < list.size; ++i) {
                        OrderDishTOThrift elem;
                        elem = new OrderDishTOThrift();
                        elem.read(iprot);
                        struct.dishList.add(elem);
                    }
                }
                struct.setDishListIsSet(true);
            }
            if (incoming.get(7)) {
                {
                    TList list = new TList((byte) 12, iprot.readI32());
                    struct.cancelDishLogList = new ArrayList<OrderDishLogTOThrift>(list.size);
                    for (int i = 0; i < list.size; ++i) {
                        OrderDishLogTOThrift elem;
                        elem = new OrderDishLogTOThrift();
                        elem.read(iprot);
                        struct.cancelDishLogList.add(elem);
                    }
                }
                struct.setCancelDishLogListIsSet(true);
            }
            if (incoming.get(8)) {
                {
                    TList list = new TList((byte) 12, iprot.readI32());
                    struct.antiCheckoutLogList = new ArrayList<OrderLogTOThrift>(list.size);
                    for (int i = 0; i < list.size; ++i) {
                        OrderLogTOThrift elem;
                        elem = new OrderLogTOThrift();
                        elem.read(iprot);
                        struct.antiCheckoutLogList.add(elem);
                    }
                }
                struct.setAntiCheckoutLogListIsSet(true);
            }
            if (incoming.get(9)) {
                {
                    TList list = new TList((byte) 12, iprot.readI32());
                    struct.backOrderLogList = new ArrayList<OrderLogTOThrift>(list.size);
                    for (int i = 0; i < list.size; ++i) {
                        OrderLogTOThrift elem;
                        elem = new OrderLogTOThrift();
                        elem.read(iprot);
                        struct.backOrderLogList.add(elem);
                    }
                }
                struct.setBackOrderLogListIsSet(true);
            }
            if (incoming.get(10)) {
                {
                    TList list = new TList((byte) 12, iprot.readI32());
                    struct.cancelOrderLogList = new ArrayList<OrderLogTOThrift>(list.size);
                    for (int i = 0; i < list.size; ++i) {
                        OrderLogTOThrift elem;
                        elem = new OrderLogTOThrift();
                        elem.read(iprot);
                        struct.cancelOrderLogList.add(elem);
                    }
                }
                struct.setCancelOrderLogListIsSet(true);
            }
            if (incoming.get(11)) {
                {
                    TList list = new TList((byte) 12, iprot.readI32());
                    struct.manualOrderPays = new ArrayList<OrderPayTOThrift>(list.size);
                    for (int i = 0; i < list.size; ++i) {
                        OrderPayTOThrift elem;
                        elem = new OrderPayTOThrift();
                        elem.read(iprot);
                        struct.manualOrderPays.add(elem);
                    }
                }
                struct.setManualOrderPaysIsSet(true);
            }
            if (incoming.get(12)) {
                {
                    TList list = new TList((byte) 12, iprot.readI32());
                    struct.dishGroupList = new ArrayList<OrderDetailDishGroupTOThrift>(list.size);
                    for (int i = 0; i < list.size; ++i) {
                        OrderDetailDishGroupTOThrift elem;
                        elem = new OrderDetailDishGroupTOThrift();
                        elem.read(iprot);
                        struct.dishGroupList.add(elem);
                    }
                }
                struct.setDishGroupListIsSet(true);
            }
            if (incoming.get(13)) {
                {
                    TList list = new TList((byte) 12, iprot.readI32());
                    struct.orderRefunds = new ArrayList<OrderRefundTOThrift>(list.size);
                    for (int i = 0; i < list.size; ++i) {
                        OrderRefundTOThrift elem;
                        elem = new OrderRefundTOThrift();
                        elem.read(iprot);
                        struct.orderRefunds.add(elem);
                    }
                }
                struct.setOrderRefundsIsSet(true);
            }
            // Bit 14 is the last field. Nothing of this struct follows it on the wire.
            if (incoming.get(14)) {
                struct.paySummary = new OrderDetailPaySummaryTOThrift();
                struct.paySummary.read(iprot);
                struct.setPaySummaryIsSet(true);
            }
        }
    }

    /**
     * Picks the scheme on every call from the protocol's reported scheme class. TTupleProtocol
     * reports TupleScheme and other protocols report StandardScheme; anything that is not
     * StandardScheme gets the tuple factory.
     */
    private static <S extends IScheme> S scheme(TProtocol proto) {
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * One minute in milliseconds, 60 * 1000 = 60000. SIX_HOURS_IN_MILLIS below is 360 of these, so
     * 360 * 60000 = 21600000 ms.
     */
    private static final int MINUTES_IN_MILLIS = 60 * 1000;
    // 结账后可退单/退款的时长：6小时
    private static final long SIX_HOURS_IN_MILLIS = 360L * MINUTES_IN_MILLIS;

    /**
     * Cache of refund items for the refundable online pays. It is filled by the first
     * getOnlineRefundTOs call and then changed in place by getManualConfirmOnlineRefundTOs and
     * updateOnlineRefundTOs. It is not a Thrift field and is never rebuilt when orderPayVOList
     * changes.
     */
    private List<PayUpdateItemTO> onlineRefundTOS;

    /**
     * 获取订单状态
     */
    public int getOrderStatus() {
        // Returns 0 instead of throwing when there is no base record. Otherwise
        // orderBase.getStatus() is returned unchanged.
        return orderBase == null ? 0 : orderBase.getStatus();
    }

    /**
     * 获取业务类型
     */
    public int getBusinessType() {
        // Returns 2 when orderBase is null, and otherwise the base record's business type.
        return orderBase == null ? 2 : orderBase.getBusinessType();
    }

    /**
     * 获取订单号
     */
    public String getOrderNo() {
        // Returns an empty string, not null, when orderBase is missing. Otherwise the base
        // record's order number is passed through unchanged.
        return orderBase == null ? "" : orderBase.getOrderNo();
    }

    /**
     * 订单来源
     */
    private String getOrderSource() {
        // Dereferences orderBase without a check, so it is called only from getFixedHeaderVO after
        // that method's null test. 1 is passed as the default to PriceFormatUtil.orDefault before
        // OrderSourceEnum.getName turns the value into a name.
        return OrderSourceEnum.getName(PriceFormatUtil.orDefault(orderBase.getSource(), 1));
    }

    /**
     * 固定头部视图详情
     */
    public FixedHeaderVO getFixedHeaderVO() {
        // Without a base record, an empty FixedHeaderVO is returned rather than null.
        FixedHeaderVO fixedHeaderVO = new FixedHeaderVO();
        if (orderBase == null) {
            return fixedHeaderVO;
        }

        // The end time depends on the status: the matching checkout, refund or cancel time, or
        // DateUtil.now() when that time is missing or the status matches none of the cases. For
        // example, status 300 with a null checkoutTime uses the current time.
        long endTimeMills;

        // 300: 已结账, 500: 已退款, 600: 已作废
        switch (getOrderStatus()) {
            case 300:
                endTimeMills = PriceFormatUtil.orDefault(orderBase.getCheckoutTime(), DateUtil.now());
                break;
            case 500:
                endTimeMills = PriceFormatUtil.orDefault(orderBase.getRefundTime(), DateUtil.now());
                break;
            case 600:
                endTimeMills = PriceFormatUtil.orDefault(orderBase.getCancelTime(), DateUtil.now());
                break;
            default:
                endTimeMills = DateUtil.now();
                break;
        }

        fixedHeaderVO.setOrderNo(orderBase.getOrderNo());
        fixedHeaderVO.setCreatedTime(orderBase.getCreatedTime());
        fixedHeaderVO.setEndTime(endTimeMills);
        fixedHeaderVO.setSource(getOrderSource());
        // The paid amount defaults to 0 when the base record reports none.
        fixedHeaderVO.setPayed(PriceFormatUtil.orDefault(orderBase.getPayed(), 0));

        return fixedHeaderVO;
    }

    /**
     * 是否是新vip
     */
    public boolean isVipV2() {
        // Depends only on the CRM version from ConfigCenter's business config, not on this order's
        // data, and reads the config on every call.
        return CrmVersionEnum.VIP_2 == ConfigCenter.getBusinessConfigService().getCrmVersion();
    }

    /**
     * 获取订单版本信息
     */
    public int getOrderVersion() {
        // Returns 0 both when orderBase is missing and when its version is null.
        return orderBase == null ? 0 : PriceFormatUtil.orDefault(orderBase.getOrderVersion(), 0);
    }

    /**
     * Returns null when orderBase is missing, unlike getOrderNo, which returns an empty string in
     * that case.
     */
    public String getLocalId() {
        if (orderBase == null) {
            return null;
        }
        return orderBase.getLocalId();
    }

    /**
     * 是否超过退菜/退款的时间
     *
     * @return true:已超过结账/退款时间;false:未超过结账/退款时间
     */
    public boolean isOverReturnableTime() {
        // Without a base record, the order counts as past the window.
        if (orderBase == null) {
            return true;
        }

        // The checkout time is used when present; modifyTime is used only when checkoutTime is
        // null.
        Long checkoutTime = orderBase.getCheckoutTime();
        Long modifyTime = orderBase.getModifyTime();

        Long curTime = TimeProvider.currentTimeMillis();
        // Elapsed milliseconds since the reference time. Example: an order checked out at t and
        // read at t + 2 hours gives 7200000, which is inside the window, so the method returns
        // false. At t + 7 hours it returns true, and so it does when the reference time is later
        // than now and the difference is negative.
        long now = curTime - (checkoutTime == null ? modifyTime : checkoutTime);

        // Both ends are inclusive: exactly 21600000 ms after the reference time still counts as
        // within the window.
        return !(now >= 0 && now <= SIX_HOURS_IN_MILLIS);

    }

    /**
     * The pay item list is built only when at least one refundable online pay exists, and is null
     * otherwise.
     */
    public ChargeBackVO getChargeBackVO() {
        //确认此订单是否有线上支付
        boolean hasOnlinePay = hasOnlinePay();

        return ChargeBackVO.builder().
                hasOnlinePay(hasOnlinePay).
                payItemList(hasOnlinePay ? convertOnlinePayItemList() : null).
                build();

    }

    /**
     * 确认 是否 有线上支付
     */
    public boolean hasOnlinePay() {
        // A null or empty pay list means there is no online pay.
        if (CollectionUtils.isEmpty(orderPayVOList)) {
            return false;
        }

        for (OrderPayTOThrift payVO : orderPayVOList) {
            if (payVO == null) {
                continue;
            }

            // One match is enough. The same predicate drives the three converters, so this is true
            // exactly when convertOnlineRefundTOs would return a non-empty list.
            if (isRefundableOnlinePay(payVO)) {
                return true;
            }
        }
        return false;
    }

    /**
     * index counts only matching pays, so it is a position in the result, not in orderPayVOList.
     * Example: pays [P0 not refundable, A, null, B] give A index 0 and B index 1.
     * convertRefundPayBeans and convertOnlineRefundTOs filter and count the same way, which keeps
     * these indexes aligned across the three lists.
     */
    private List<ChargeBackVO.PayItem> convertOnlinePayItemList() {
        List<ChargeBackVO.PayItem> items = new ArrayList<>();
        int index = 0;
        // orderPayVOList is not null-checked here. getChargeBackVO calls this only after
        // hasOnlinePay returned true, which implies a non-empty list.
        for (OrderPayTOThrift payVO : orderPayVOList) {
            if (payVO == null) {
                continue;
            }

            if (isRefundableOnlinePay(payVO)) {
                items.add(new ChargeBackVO.PayItem(payVO, index));
                index++;
            }
        }
        return items;
    }

    /**
     * One bean per refundable online pay for getRefundRequest. The index sequence is the same as
     * in convertOnlineRefundTOs, so refund results can be matched back to the items by position.
     */
    private List<RefundPayBean> convertRefundPayBeans() {
        List<RefundPayBean> refundPayBeans = new ArrayList<>();
        if (orderPayVOList == null) {
            return refundPayBeans;
        }

        int index = 0;
        for (OrderPayTOThrift payVO : orderPayVOList) {
            if (payVO == null) {
                continue;
            }
            if (isRefundableOnlinePay(payVO)) {
                // The coupon code stays an empty string when the pay has no coupon.
                String couponCode = "";
                CouponThrift couponThrift = payVO.getCoupon();
                if (couponThrift != null) {
                    couponCode = couponThrift.getCode();
                }
                refundPayBeans.add(new RefundPayBean(
                        payVO.getTradeNo(), couponCode, payVO.getPayTypeId(), payVO.getPayed(), index));
                index++;
            }
        }

        return refundPayBeans;
    }

    /**
     * Builds the first version of the refund items, each starting as CANCELING with refund way 1.
     * getOnlineRefundTOs stores the result in onlineRefundTOS.
     */
    private List<PayUpdateItemTO> convertOnlineRefundTOs() {
        List<PayUpdateItemTO> onlineRefundTOs = new ArrayList<>();
        if (orderPayVOList == null) {
            return onlineRefundTOs;
        }
        int index = 0;
        for (OrderPayTOThrift payVO : orderPayVOList) {
            if (payVO == null) {
                continue;
            }

            if (isRefundableOnlinePay(payVO)) {
                PayUpdateItemTO payUpdateItemTO = new PayUpdateItemTO();
                // The index equals the item's position in the returned list and in the output of
                // convertRefundPayBeans.
                payUpdateItemTO.setIndex(index);
                // The pay's own id and trade number link the item back to its entry in
                // orderPayVOList.
                payUpdateItemTO.setOrderPayId(payVO.getId());
                payUpdateItemTO.setTradeNo(payVO.getTradeNo());
                // 默认退款理由为 退单退款
                payUpdateItemTO.setRefundReason("退单退款");
                // 默认退款支付状态
                payUpdateItemTO.setStatus(PayStatusEnum.CANCELING.getStatus());
                // 默认退款方式 1:退单退款 2:手动退款
                payUpdateItemTO.setRefundWay(1);
                onlineRefundTOs.add(payUpdateItemTO);
                index++;
            }
        }
        return onlineRefundTOs;
    }

    /**
     * 是否是可退款的线上支付：支付方式符合 && 交易号不为空 && 已支付或退款中
     */
    private boolean isRefundableOnlinePay(OrderPayTOThrift payVO) {
        // A null pay type or status becomes -1 before the checks below.
        int payType = PriceFormatUtil.orDefault(payVO.getPayTypeId(), -1);
        int payStatus = PriceFormatUtil.orDefault(payVO.getStatus(), -1);

        // All three conditions must hold. Because && short-circuits, the trade number and status
        // are not examined when the pay type check fails.
        return OrderStatusHelper.isSpecialPayStatus(payType)
                && !TextUtils.isEmpty(payVO.getTradeNo())
                && (payStatus == PayStatus.PAYED.status() || payStatus == PayStatus.CANCELING.status());
    }

    /**
     * 手动退款
     */
    public List<PayUpdateItemTO> getManualConfirmOnlineRefundTOs() {
        // Works on the cached list itself, so the status and refund-way changes below are also
        // seen by later getOnlineRefundTOs and updateOnlineRefundTOs calls.
        List<PayUpdateItemTO> payUpdateItemTOs = getOnlineRefundTOs();

        if (CollectionUtils.isEmpty(payUpdateItemTOs)) {
            // Returns null, not an empty list, when there is nothing to refund.
            return null;
        }

        int size = payUpdateItemTOs.size();

        for (int i = 0; i < size; i++) {
            PayUpdateItemTO payUpdateItemTO = payUpdateItemTOs.get(i);
            // Items that are already CANCELED keep their refund way. Every other item becomes
            // CANCELED with refund way 2.
            if (payUpdateItemTO.getStatus() != PayStatusEnum.CANCELED.getStatus()) {
                payUpdateItemTO.setStatus(PayStatusEnum.CANCELED.getStatus());
                payUpdateItemTO.setRefundWay(2);
                payUpdateItemTOs.set(i, payUpdateItemTO);
            }
        }
        return payUpdateItemTOs;
    }

    /**
     * Builds the list only on the first call. An empty result is cached too, because the check is
     * for null, and later changes to orderPayVOList are not picked up.
     */
    public List<PayUpdateItemTO> getOnlineRefundTOs() {
        if (onlineRefundTOS == null) {
            onlineRefundTOS = convertOnlineRefundTOs();
        }
        return onlineRefundTOS;
    }

    /**
     * 更新线上的退款结果
     */
    public void updateOnlineRefundTOs(RefundResult refundResult) {
        // Does nothing for a null result.
        if (refundResult == null) {
            return;
        }

        // Also does nothing when getOnlineRefundTOs has never been called, since the cache is then
        // still null.
        if (CollectionUtils.isEmpty(onlineRefundTOS)) {
            return;
        }

        int size = onlineRefundTOS.size();
        for (int i = 0; i < size; i++) {
            PayUpdateItemTO payUpdateItemTO = onlineRefundTOS.get(i);
            // Results are matched by position: item i takes result bean i. This relies on the
            // result beans following the same order as the items, which both come from the same
            // filtered numbering of orderPayVOList.
            RefundResultBean resultBean = refundResult.getResultBean(i);
            // Positions without a match are logged and left unchanged, and the loop moves on to
            // the next position.
            if (payUpdateItemTO == null || resultBean == null) {
                Logger2.trace(TAG, LogMessages.formatOrderM("updateOnlineRefundTOs ： 没有找到可以匹配的退款结果"));
                continue;
            }
            // 是第三方返回的退款结果
            payUpdateItemTO.setRefundWay(1);
            // The status is mapped from the result bean's refund status by
            // OrderStatusHelper.toPayStatus. The refund way is reset to 1 even for items that
            // getManualConfirmOnlineRefundTOs had set to 2.
            payUpdateItemTO.setStatus(OrderStatusHelper.toPayStatus(resultBean.getRefundStatus()));
            onlineRefundTOS.set(i, payUpdateItemTO);
        }
    }

    /**
     * Builds a new request on every call, unlike the cached refund items, with max retry time 0
     * and one bean per refundable online pay.
     */
    public RefundRequest getRefundRequest() {
        RefundRequest refundRequest = new RefundRequest();
        refundRequest.setMaxRetryTime(0);
        refundRequest.setRefundPayBeans(convertRefundPayBeans());
        return refundRequest;
    }

}
