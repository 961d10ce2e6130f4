/*
 * Carries an order's base record as an Apache Thrift struct of 24 optional fields: six strings,
 * twelve ints and six longs. Strings count as set when non-null, and each of the 18 primitive
 * fields owns one bit, 0 to 17, of the int __isset_bitfield, which the typed setters, read and
 * setFieldValue turn on. write emits only set fields in id order, and read fills fields from a
 * TProtocol, skipping unknown ids or mismatched types. equals, hashCode and compareTo look only at
 * set values. The _Fields enum and metaDataMap offer access by id or name through setFieldValue,
 * getFieldValue and isSet.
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
 * 订单基础信息
 */
public class OrderBaseTOThrift implements Serializable, Cloneable, TBase<OrderBaseTOThrift, OrderBaseTOThrift._Fields> {
    /**
     * Wire descriptors used by write, one per field, each pairing the name with a TType code and
     * an id from 1 to 24; codes 11, 8 and 10 are TType.STRING, TType.I32 and TType.I64. Each id
     * must match the read switch and _Fields, or the field is dropped on a round trip.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderBaseTOThrift");
    private static final TField LOCAL_ID_FIELD_DESC = new TField("localId", (byte) 11, (short) 1);
    private static final TField ORDER_NO_FIELD_DESC = new TField("orderNo", (byte) 11, (short) 2);
    private static final TField ORDER_VERSION_FIELD_DESC = new TField("orderVersion", (byte) 8, (short) 3);
    private static final TField VERSION_CODE_FIELD_DESC = new TField("versionCode", (byte) 8, (short) 4);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 5);
    private static final TField BUSINESS_TYPE_FIELD_DESC = new TField("businessType", (byte) 8, (short) 6);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 7);
    private static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 8, (short) 8);
    private static final TField CUSTOMER_COUNT_FIELD_DESC = new TField("customerCount", (byte) 8, (short) 9);
    private static final TField TABLE_NO_FIELD_DESC = new TField("tableNo", (byte) 11, (short) 10);
    private static final TField PICK_UP_NO_FIELD_DESC = new TField("pickUpNo", (byte) 11, (short) 11);
    private static final TField COMMENT_FIELD_DESC = new TField("comment", (byte) 11, (short) 12);
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", (byte) 8, (short) 13);
    private static final TField RECEIVABLE_FIELD_DESC = new TField("receivable", (byte) 8, (short) 14);
    private static final TField PAYED_FIELD_DESC = new TField("payed", (byte) 8, (short) 15);
    private static final TField ODDMENT_FIELD_DESC = new TField("oddment", (byte) 8, (short) 16);
    private static final TField CHANGE_ODDMENT_FIELD_DESC = new TField("changeOddment", (byte) 8, (short) 17);
    private static final TField CASHIER_NAME_FIELD_DESC = new TField("cashierName", (byte) 11, (short) 18);
    /**
     * The six time fields use type 10, so they travel as 64-bit longs; read accepts them only when
     * the incoming type code is 10 as well.
     */
    private static final TField ORDER_TIME_FIELD_DESC = new TField("orderTime", (byte) 10, (short) 19);
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", (byte) 10, (short) 20);
    private static final TField MODIFY_TIME_FIELD_DESC = new TField("modifyTime", (byte) 10, (short) 21);
    private static final TField CHECKOUT_TIME_FIELD_DESC = new TField("checkoutTime", (byte) 10, (short) 22);
    private static final TField CANCEL_TIME_FIELD_DESC = new TField("cancelTime", (byte) 10, (short) 23);
    private static final TField REFUND_TIME_FIELD_DESC = new TField("refundTime", (byte) 10, (short) 24);

    /**
     * Public fields may be assigned directly, but for the int and long fields that bypasses the
     * isset bits: writing status = 2 without setStatus leaves isSetStatus false, so write, equals,
     * hashCode and compareTo treat status as absent.
     */
    public String localId; // optional
    public String orderNo; // optional
    public int orderVersion; // optional
    public int versionCode; // optional
    public int status; // optional
    public int businessType; // optional
    public int type; // optional
    public int source; // optional
    public int customerCount; // optional
    public String tableNo; // optional
    public String pickUpNo; // optional
    public String comment; // optional
    /**
     * amount through changeOddment are plain ints with bits 7 to 11. A 0 is sent only if its bit
     * was set, so 0 and absent stay distinct on the wire.
     */
    public int amount; // optional
    public int receivable; // optional
    public int payed; // optional
    public int oddment; // optional
    public int changeOddment; // optional
    public String cashierName; // optional
    /**
     * The six long fields use bits 12 to 17.
     */
    public long orderTime; // optional
    public long createdTime; // optional
    public long modifyTime; // optional
    public long checkoutTime; // optional
    public long cancelTime; // optional
    public long refundTime; // optional

    /**
     * Pairs each wire id 1 to 24 with its field name; generic code and fieldForId go through it,
     * so its ids must agree with the descriptors above and the read switch.
     */
    public enum _Fields implements TFieldIdEnum {
        LOCAL_ID((short) 1, "localId"),
        ORDER_NO((short) 2, "orderNo"),
        ORDER_VERSION((short) 3, "orderVersion"),
        VERSION_CODE((short) 4, "versionCode"),
        STATUS((short) 5, "status"),
        BUSINESS_TYPE((short) 6, "businessType"),
        TYPE((short) 7, "type"),
        SOURCE((short) 8, "source"),
        CUSTOMER_COUNT((short) 9, "customerCount"),
        TABLE_NO((short) 10, "tableNo"),
        PICK_UP_NO((short) 11, "pickUpNo"),
        COMMENT((short) 12, "comment"),
        AMOUNT((short) 13, "amount"),
        RECEIVABLE((short) 14, "receivable"),
        PAYED((short) 15, "payed"),
        ODDMENT((short) 16, "oddment"),
        CHANGE_ODDMENT((short) 17, "changeOddment"),
        CASHIER_NAME((short) 18, "cashierName"),
        ORDER_TIME((short) 19, "orderTime"),
        CREATED_TIME((short) 20, "createdTime"),
        MODIFY_TIME((short) 21, "modifyTime"),
        CHECKOUT_TIME((short) 22, "checkoutTime"),
        CANCEL_TIME((short) 23, "cancelTime"),
        REFUND_TIME((short) 24, "refundTime");

        /**
         * Name lookup table filled by the static block once all 24 constants exist; findByName
         * gives null for any other name, including null itself.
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
         * Maps ids 1 to 24 to constants; any other id, such as 0 or 25, yields null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return LOCAL_ID;
                case 2:
                    return ORDER_NO;
                case 3:
                    return ORDER_VERSION;
                case 4:
                    return VERSION_CODE;
                case 5:
                    return STATUS;
                case 6:
                    return BUSINESS_TYPE;
                case 7:
                    return TYPE;
                case 8:
                    return SOURCE;
                case 9:
                    return CUSTOMER_COUNT;
                case 10:
                    return TABLE_NO;
                case 11:
                    return PICK_UP_NO;
                case 12:
                    return COMMENT;
                case 13:
                    return AMOUNT;
                case 14:
                    return RECEIVABLE;
                case 15:
                    return PAYED;
                case 16:
                    return ODDMENT;
                case 17:
                    return CHANGE_ODDMENT;
                case 18:
                    return CASHIER_NAME;
                case 19:
                    return ORDER_TIME;
                case 20:
                    return CREATED_TIME;
                case 21:
                    return MODIFY_TIME;
                case 22:
                    return CHECKOUT_TIME;
                case 23:
                    return CANCEL_TIME;
                case 24:
                    return REFUND_TIME;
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
     * Bit positions in __isset_bitfield for the 18 primitive fields, in id order, skipping the
     * strings: ids 3 to 9 use bits 0 to 6, ids 13 to 17 use bits 7 to 11, and ids 19 to 24 use
     * bits 12 to 17. Strings need no bit because null marks them unset.
     */
    private static final int __ORDER_VERSION_ISSET_ID = 0;
    private static final int __VERSION_CODE_ISSET_ID = 1;
    private static final int __STATUS_ISSET_ID = 2;
    private static final int __BUSINESS_TYPE_ISSET_ID = 3;
    private static final int __TYPE_ISSET_ID = 4;
    private static final int __SOURCE_ISSET_ID = 5;
    private static final int __CUSTOMER_COUNT_ISSET_ID = 6;
    private static final int __AMOUNT_ISSET_ID = 7;
    private static final int __RECEIVABLE_ISSET_ID = 8;
    private static final int __PAYED_ISSET_ID = 9;
    private static final int __ODDMENT_ISSET_ID = 10;
    private static final int __CHANGE_ODDMENT_ISSET_ID = 11;
    private static final int __ORDER_TIME_ISSET_ID = 12;
    private static final int __CREATED_TIME_ISSET_ID = 13;
    private static final int __MODIFY_TIME_ISSET_ID = 14;
    private static final int __CHECKOUT_TIME_ISSET_ID = 15;
    private static final int __CANCEL_TIME_ISSET_ID = 16;
    private static final int __REFUND_TIME_ISSET_ID = 17;
    /**
     * One int holds all 18 flags, bits 0 to 17 of 32. Example: after only setOrderVersion and
     * setAmount, bits 0 and 7 are on and the value is 1 + 128 = 129.
     */
    private int __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Per-field metadata keyed in id order: requirement code 2 marks all 24 fields optional,
        // and the value entries record the wire types. The map is wrapped unmodifiable and
        // registered under this class with addStructMetaDataMap when the class is initialised.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.LOCAL_ID, new FieldMetaData("localId", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.ORDER_NO, new FieldMetaData("orderNo", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.ORDER_VERSION, new FieldMetaData("orderVersion", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.VERSION_CODE, new FieldMetaData("versionCode", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.BUSINESS_TYPE, new FieldMetaData("businessType", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.SOURCE, new FieldMetaData("source", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.CUSTOMER_COUNT, new FieldMetaData("customerCount", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TABLE_NO, new FieldMetaData("tableNo", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PICK_UP_NO, new FieldMetaData("pickUpNo", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.COMMENT, new FieldMetaData("comment", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.RECEIVABLE, new FieldMetaData("receivable", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.PAYED, new FieldMetaData("payed", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.ODDMENT, new FieldMetaData("oddment", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.CHANGE_ODDMENT, new FieldMetaData("changeOddment", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.CASHIER_NAME, new FieldMetaData("cashierName", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.ORDER_TIME, new FieldMetaData("orderTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.CREATED_TIME, new FieldMetaData("createdTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.MODIFY_TIME, new FieldMetaData("modifyTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.CHECKOUT_TIME, new FieldMetaData("checkoutTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.CANCEL_TIME, new FieldMetaData("cancelTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.REFUND_TIME, new FieldMetaData("refundTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderBaseTOThrift.class, metaDataMap);
    }

    /**
     * No-arg constructor: all strings null and the bitfield 0, so every field reads as unset.
     */
    public OrderBaseTOThrift() {
    }

    /**
     * Copies the whole bitfield first so each primitive keeps its set state, then every value.
     * Strings are shared, which is harmless because String is immutable, and there are no nested
     * structs or lists to copy.
     */
    public OrderBaseTOThrift(OrderBaseTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.localId = other.localId;
        this.orderNo = other.orderNo;
        this.orderVersion = other.orderVersion;
        this.versionCode = other.versionCode;
        this.status = other.status;
        this.businessType = other.businessType;
        this.type = other.type;
        this.source = other.source;
        this.customerCount = other.customerCount;
        this.tableNo = other.tableNo;
        this.pickUpNo = other.pickUpNo;
        this.comment = other.comment;
        this.amount = other.amount;
        this.receivable = other.receivable;
        this.payed = other.payed;
        this.oddment = other.oddment;
        this.changeOddment = other.changeOddment;
        this.cashierName = other.cashierName;
        this.orderTime = other.orderTime;
        this.createdTime = other.createdTime;
        this.modifyTime = other.modifyTime;
        this.checkoutTime = other.checkoutTime;
        this.cancelTime = other.cancelTime;
        this.refundTime = other.refundTime;
    }

    /**
     * Delegates to the copy constructor; since the fields are only strings and primitives, the
     * copy shares no mutable state with this object.
     */
    @Override
    public OrderBaseTOThrift deepCopy() {
        return new OrderBaseTOThrift(this);
    }

    /**
     * Returns every field to the no-arg state: strings null, and each primitive's bit cleared and
     * value zeroed, leaving __isset_bitfield at 0. write afterwards emits only the struct frame
     * and the stop marker.
     */
    @Override
    public void clear() {
        this.localId = null;
        this.orderNo = null;
        setOrderVersionIsSet(false);
        this.orderVersion = 0;
        setVersionCodeIsSet(false);
        this.versionCode = 0;
        setStatusIsSet(false);
        this.status = 0;
        setBusinessTypeIsSet(false);
        this.businessType = 0;
        setTypeIsSet(false);
        this.type = 0;
        setSourceIsSet(false);
        this.source = 0;
        setCustomerCountIsSet(false);
        this.customerCount = 0;
        this.tableNo = null;
        this.pickUpNo = null;
        this.comment = null;
        setAmountIsSet(false);
        this.amount = 0;
        setReceivableIsSet(false);
        this.receivable = 0;
        setPayedIsSet(false);
        this.payed = 0;
        setOddmentIsSet(false);
        this.oddment = 0;
        setChangeOddmentIsSet(false);
        this.changeOddment = 0;
        this.cashierName = null;
        setOrderTimeIsSet(false);
        this.orderTime = 0;
        setCreatedTimeIsSet(false);
        this.createdTime = 0;
        setModifyTimeIsSet(false);
        this.modifyTime = 0;
        setCheckoutTimeIsSet(false);
        this.checkoutTime = 0;
        setCancelTimeIsSet(false);
        this.cancelTime = 0;
        setRefundTimeIsSet(false);
        this.refundTime = 0;
    }

    public String getLocalId() {
        return this.localId;
    }

    /**
     * String setters store the reference and return this for chaining; passing null is how a
     * string field is unset, since isSetLocalId only tests for null.
     */
    public OrderBaseTOThrift setLocalId(String localId) {
        this.localId = localId;
        return this;
    }

    public boolean isSetLocalId() {
        return this.localId != null;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public OrderBaseTOThrift setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public boolean isSetOrderNo() {
        return this.orderNo != null;
    }

    public int getOrderVersion() {
        return this.orderVersion;
    }

    /**
     * Each primitive setter stores the value and turns its bit on, so setOrderVersion(0) still
     * counts as set and write sends the 0.
     */
    public OrderBaseTOThrift setOrderVersion(int orderVersion) {
        this.orderVersion = orderVersion;
        setOrderVersionIsSet(true);
        return this;
    }

    public boolean isSetOrderVersion() {
        return EncodingUtils.testBit(__isset_bitfield, __ORDER_VERSION_ISSET_ID);
    }

    /**
     * Flips only bit 0. Clearing it leaves orderVersion's number in place, where getOrderVersion
     * and toString still see it while write, equals, hashCode and compareTo ignore it.
     */
    public void setOrderVersionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDER_VERSION_ISSET_ID, value);
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public OrderBaseTOThrift setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        setVersionCodeIsSet(true);
        return this;
    }

    /**
     * Tests bit 1. Example: with a bitfield of 129 (bits 0 and 7) this returns false, while
     * isSetOrderVersion and isSetAmount return true.
     */
    public boolean isSetVersionCode() {
        return EncodingUtils.testBit(__isset_bitfield, __VERSION_CODE_ISSET_ID);
    }

    public void setVersionCodeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VERSION_CODE_ISSET_ID, value);
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * setStatus(4) stores 4 and sets bit 2, which adds 4 to the bitfield if that bit was off;
     * calling it again leaves the bit on and the bitfield unchanged.
     */
    public OrderBaseTOThrift setStatus(int status) {
        this.status = status;
        setStatusIsSet(true);
        return this;
    }

    public boolean isSetStatus() {
        return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    public void setStatusIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
    }

    public int getBusinessType() {
        return this.businessType;
    }

    public OrderBaseTOThrift setBusinessType(int businessType) {
        this.businessType = businessType;
        setBusinessTypeIsSet(true);
        return this;
    }

    public boolean isSetBusinessType() {
        return EncodingUtils.testBit(__isset_bitfield, __BUSINESS_TYPE_ISSET_ID);
    }

    public void setBusinessTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BUSINESS_TYPE_ISSET_ID, value);
    }

    public int getType() {
        return this.type;
    }

    public OrderBaseTOThrift setType(int type) {
        this.type = type;
        setTypeIsSet(true);
        return this;
    }

    /**
     * Tests bit 4, worth 16 in the bitfield.
     */
    public boolean isSetType() {
        return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    public void setTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
    }

    public int getSource() {
        return this.source;
    }

    public OrderBaseTOThrift setSource(int source) {
        this.source = source;
        setSourceIsSet(true);
        return this;
    }

    /**
     * Tests bit 5, worth 32.
     */
    public boolean isSetSource() {
        return EncodingUtils.testBit(__isset_bitfield, __SOURCE_ISSET_ID);
    }

    public void setSourceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SOURCE_ISSET_ID, value);
    }

    public int getCustomerCount() {
        return this.customerCount;
    }

    public OrderBaseTOThrift setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
        setCustomerCountIsSet(true);
        return this;
    }

    /**
     * Tests bit 6, worth 64, the last of the bits for ids 3 to 9.
     */
    public boolean isSetCustomerCount() {
        return EncodingUtils.testBit(__isset_bitfield, __CUSTOMER_COUNT_ISSET_ID);
    }

    public void setCustomerCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CUSTOMER_COUNT_ISSET_ID, value);
    }

    public String getTableNo() {
        return this.tableNo;
    }

    public OrderBaseTOThrift setTableNo(String tableNo) {
        this.tableNo = tableNo;
        return this;
    }

    /**
     * tableNo, pickUpNo and comment follow the same null-means-unset rule as localId; an empty
     * string is non-null and therefore counts as set and is written.
     */
    public boolean isSetTableNo() {
        return this.tableNo != null;
    }

    public String getPickUpNo() {
        return this.pickUpNo;
    }

    public OrderBaseTOThrift setPickUpNo(String pickUpNo) {
        this.pickUpNo = pickUpNo;
        return this;
    }

    public boolean isSetPickUpNo() {
        return this.pickUpNo != null;
    }

    public String getComment() {
        return this.comment;
    }

    public OrderBaseTOThrift setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public boolean isSetComment() {
        return this.comment != null;
    }

    public int getAmount() {
        return this.amount;
    }

    public OrderBaseTOThrift setAmount(int amount) {
        this.amount = amount;
        setAmountIsSet(true);
        return this;
    }

    public boolean isSetAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
    }

    public void setAmountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, value);
    }

    public int getReceivable() {
        return this.receivable;
    }

    public OrderBaseTOThrift setReceivable(int receivable) {
        this.receivable = receivable;
        setReceivableIsSet(true);
        return this;
    }

    /**
     * Tests bit 8, worth 256. Bits 8 and up, used from receivable on, do not fit in a byte, so the
     * bitfield here is an int.
     */
    public boolean isSetReceivable() {
        return EncodingUtils.testBit(__isset_bitfield, __RECEIVABLE_ISSET_ID);
    }

    public void setReceivableIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECEIVABLE_ISSET_ID, value);
    }

    public int getPayed() {
        return this.payed;
    }

    public OrderBaseTOThrift setPayed(int payed) {
        this.payed = payed;
        setPayedIsSet(true);
        return this;
    }

    public boolean isSetPayed() {
        return EncodingUtils.testBit(__isset_bitfield, __PAYED_ISSET_ID);
    }

    public void setPayedIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYED_ISSET_ID, value);
    }

    public int getOddment() {
        return this.oddment;
    }

    public OrderBaseTOThrift setOddment(int oddment) {
        this.oddment = oddment;
        setOddmentIsSet(true);
        return this;
    }

    public boolean isSetOddment() {
        return EncodingUtils.testBit(__isset_bitfield, __ODDMENT_ISSET_ID);
    }

    public void setOddmentIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ODDMENT_ISSET_ID, value);
    }

    public int getChangeOddment() {
        return this.changeOddment;
    }

    public OrderBaseTOThrift setChangeOddment(int changeOddment) {
        this.changeOddment = changeOddment;
        setChangeOddmentIsSet(true);
        return this;
    }

    public boolean isSetChangeOddment() {
        return EncodingUtils.testBit(__isset_bitfield, __CHANGE_ODDMENT_ISSET_ID);
    }

    /**
     * Changes only bit 11, worth 2048; the stored changeOddment value is left as it is.
     */
    public void setChangeOddmentIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CHANGE_ODDMENT_ISSET_ID, value);
    }

    public String getCashierName() {
        return this.cashierName;
    }

    public OrderBaseTOThrift setCashierName(String cashierName) {
        this.cashierName = cashierName;
        return this;
    }

    /**
     * cashierName is the sixth string field, id 18, and like the others counts as set whenever it
     * is non-null.
     */
    public boolean isSetCashierName() {
        return this.cashierName != null;
    }

    public long getOrderTime() {
        return this.orderTime;
    }

    /**
     * The time setters take a long and set bits 12 to 17; setOrderTime sets bit 12, worth 4096.
     */
    public OrderBaseTOThrift setOrderTime(long orderTime) {
        this.orderTime = orderTime;
        setOrderTimeIsSet(true);
        return this;
    }

    public boolean isSetOrderTime() {
        return EncodingUtils.testBit(__isset_bitfield, __ORDER_TIME_ISSET_ID);
    }

    public void setOrderTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDER_TIME_ISSET_ID, value);
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public OrderBaseTOThrift setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
        setCreatedTimeIsSet(true);
        return this;
    }

    public boolean isSetCreatedTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CREATED_TIME_ISSET_ID);
    }

    public void setCreatedTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATED_TIME_ISSET_ID, value);
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public OrderBaseTOThrift setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
        setModifyTimeIsSet(true);
        return this;
    }

    public boolean isSetModifyTime() {
        return EncodingUtils.testBit(__isset_bitfield, __MODIFY_TIME_ISSET_ID);
    }

    /**
     * Changes only bit 14, worth 16384.
     */
    public void setModifyTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFY_TIME_ISSET_ID, value);
    }

    public long getCheckoutTime() {
        return this.checkoutTime;
    }

    public OrderBaseTOThrift setCheckoutTime(long checkoutTime) {
        this.checkoutTime = checkoutTime;
        setCheckoutTimeIsSet(true);
        return this;
    }

    public boolean isSetCheckoutTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CHECKOUT_TIME_ISSET_ID);
    }

    public void setCheckoutTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CHECKOUT_TIME_ISSET_ID, value);
    }

    public long getCancelTime() {
        return this.cancelTime;
    }

    public OrderBaseTOThrift setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
        setCancelTimeIsSet(true);
        return this;
    }

    /**
     * Tests bit 16, worth 65536.
     */
    public boolean isSetCancelTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CANCEL_TIME_ISSET_ID);
    }

    public void setCancelTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CANCEL_TIME_ISSET_ID, value);
    }

    public long getRefundTime() {
        return this.refundTime;
    }

    public OrderBaseTOThrift setRefundTime(long refundTime) {
        this.refundTime = refundTime;
        setRefundTimeIsSet(true);
        return this;
    }

    public boolean isSetRefundTime() {
        return EncodingUtils.testBit(__isset_bitfield, __REFUND_TIME_ISSET_ID);
    }

    /**
     * Bit 17, worth 131072, is the highest flag in use.
     */
    public void setRefundTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REFUND_TIME_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by _Fields. The value must have the field's boxed type: String for the
     * six strings, Integer for the ints and Long for the times, or the cast throws
     * ClassCastException; a null field makes the switch throw NullPointerException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case LOCAL_ID:
                setLocalId((String) value);
                break;
            case ORDER_NO:
                setOrderNo((String) value);
                break;
            case ORDER_VERSION:
                // Null cannot unbox into an int, so for a primitive field it clears the bit and
                // keeps the stored number; every primitive case below follows this pattern.
                if (value == null) {
                    setOrderVersionIsSet(false);
                } else {
                    setOrderVersion((Integer) value);
                }
                break;
            case VERSION_CODE:
                if (value == null) {
                    setVersionCodeIsSet(false);
                } else {
                    setVersionCode((Integer) value);
                }
                break;
            case STATUS:
                if (value == null) {
                    setStatusIsSet(false);
                } else {
                    setStatus((Integer) value);
                }
                break;
            case BUSINESS_TYPE:
                if (value == null) {
                    setBusinessTypeIsSet(false);
                } else {
                    setBusinessType((Integer) value);
                }
                break;
            case TYPE:
                if (value == null) {
                    setTypeIsSet(false);
                } else {
                    setType((Integer) value);
                }
                break;
            case SOURCE:
                if (value == null) {
                    setSourceIsSet(false);
                } else {
                    setSource((Integer) value);
                }
                break;
            case CUSTOMER_COUNT:
                if (value == null) {
                    setCustomerCountIsSet(false);
                } else {
                    setCustomerCount((Integer) value);
                }
                break;
            case TABLE_NO:
                setTableNo((String) value);
                break;
            case PICK_UP_NO:
                setPickUpNo((String) value);
                break;
            case COMMENT:
                setComment((String) value);
                break;
            case AMOUNT:
                if (value == null) {
                    setAmountIsSet(false);
                } else {
                    setAmount((Integer) value);
                }
                break;
            case RECEIVABLE:
                if (value == null) {
                    setReceivableIsSet(false);
                } else {
                    setReceivable((Integer) value);
                }
                break;
            case PAYED:
                if (value == null) {
                    setPayedIsSet(false);
                } else {
                    setPayed((Integer) value);
                }
                break;
            case ODDMENT:
                if (value == null) {
                    setOddmentIsSet(false);
                } else {
                    setOddment((Integer) value);
                }
                break;
            case CHANGE_ODDMENT:
                if (value == null) {
                    setChangeOddmentIsSet(false);
                } else {
                    setChangeOddment((Integer) value);
                }
                break;
            case CASHIER_NAME:
                setCashierName((String) value);
                break;
            // The cast is to Long: setFieldValue(ORDER_TIME, 5L) works, while
            // setFieldValue(ORDER_TIME, 5) fails because an Integer cannot be cast to Long.
            case ORDER_TIME:
                if (value == null) {
                    setOrderTimeIsSet(false);
                } else {
                    setOrderTime((Long) value);
                }
                break;
            case CREATED_TIME:
                if (value == null) {
                    setCreatedTimeIsSet(false);
                } else {
                    setCreatedTime((Long) value);
                }
                break;
            case MODIFY_TIME:
                if (value == null) {
                    setModifyTimeIsSet(false);
                } else {
                    setModifyTime((Long) value);
                }
                break;
            case CHECKOUT_TIME:
                if (value == null) {
                    setCheckoutTimeIsSet(false);
                } else {
                    setCheckoutTime((Long) value);
                }
                break;
            case CANCEL_TIME:
                if (value == null) {
                    setCancelTimeIsSet(false);
                } else {
                    setCancelTime((Long) value);
                }
                break;
            case REFUND_TIME:
                if (value == null) {
                    setRefundTimeIsSet(false);
                } else {
                    setRefundTime((Long) value);
                }
                break;
            // Every constant has its own case above, so this branch is not reached with a non-null
            // field.
            default:
                break;
        }
    }

    /**
     * Returns each primitive boxed to Integer or Long without looking at set-ness, so an unset
     * status comes back as its stored number, 0 after clear or construction; isSet is what tells 0
     * from absent.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case LOCAL_ID:
                return getLocalId();
            case ORDER_NO:
                return getOrderNo();
            case ORDER_VERSION:
                return getOrderVersion();
            case VERSION_CODE:
                return getVersionCode();
            case STATUS:
                return getStatus();
            case BUSINESS_TYPE:
                return getBusinessType();
            case TYPE:
                return getType();
            case SOURCE:
                return getSource();
            case CUSTOMER_COUNT:
                return getCustomerCount();
            case TABLE_NO:
                return getTableNo();
            case PICK_UP_NO:
                return getPickUpNo();
            case COMMENT:
                return getComment();
            case AMOUNT:
                return getAmount();
            case RECEIVABLE:
                return getReceivable();
            case PAYED:
                return getPayed();
            case ODDMENT:
                return getOddment();
            case CHANGE_ODDMENT:
                return getChangeOddment();
            case CASHIER_NAME:
                return getCashierName();
            case ORDER_TIME:
                return getOrderTime();
            case CREATED_TIME:
                return getCreatedTime();
            case MODIFY_TIME:
                return getModifyTime();
            case CHECKOUT_TIME:
                return getCheckoutTime();
            case CANCEL_TIME:
                return getCancelTime();
            case REFUND_TIME:
                return getRefundTime();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException; otherwise each case defers to the typed isSet
     * method, so the null-or-bit rules above apply.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case LOCAL_ID:
                return isSetLocalId();
            case ORDER_NO:
                return isSetOrderNo();
            case ORDER_VERSION:
                return isSetOrderVersion();
            case VERSION_CODE:
                return isSetVersionCode();
            case STATUS:
                return isSetStatus();
            case BUSINESS_TYPE:
                return isSetBusinessType();
            case TYPE:
                return isSetType();
            case SOURCE:
                return isSetSource();
            case CUSTOMER_COUNT:
                return isSetCustomerCount();
            case TABLE_NO:
                return isSetTableNo();
            case PICK_UP_NO:
                return isSetPickUpNo();
            case COMMENT:
                return isSetComment();
            case AMOUNT:
                return isSetAmount();
            case RECEIVABLE:
                return isSetReceivable();
            case PAYED:
                return isSetPayed();
            case ODDMENT:
                return isSetOddment();
            case CHANGE_ODDMENT:
                return isSetChangeOddment();
            case CASHIER_NAME:
                return isSetCashierName();
            case ORDER_TIME:
                return isSetOrderTime();
            case CREATED_TIME:
                return isSetCreatedTime();
            case MODIFY_TIME:
                return isSetModifyTime();
            case CHECKOUT_TIME:
                return isSetCheckoutTime();
            case CANCEL_TIME:
                return isSetCancelTime();
            case REFUND_TIME:
                return isSetRefundTime();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Delegates to findByThriftId, so unknown ids yield null rather than an exception.
     */
    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Compares fields in id order. Each must be unset on both sides or set on both with equal
     * values, and values of unset fields are never looked at. Example: two fresh objects where
     * only one has setStatus(0) are not equal, because isSetStatus differs although both hold 0.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof OrderBaseTOThrift)) {
            return false;
        }
        OrderBaseTOThrift other = (OrderBaseTOThrift) that;
        // Strings compare with String.equals only when set, so the call never runs on a null
        // localId.
        if (isSetLocalId() != other.isSetLocalId() || (isSetLocalId() && !this.localId.equals(other.localId))) {
            return false;
        }
        if (isSetOrderNo() != other.isSetOrderNo() || (isSetOrderNo() && !this.orderNo.equals(other.orderNo))) {
            return false;
        }
        // Primitive fields compare with != once both set flags agree.
        if (isSetOrderVersion() != other.isSetOrderVersion() || (isSetOrderVersion() && this.orderVersion != other.orderVersion)) {
            return false;
        }
        if (isSetVersionCode() != other.isSetVersionCode() || (isSetVersionCode() && this.versionCode != other.versionCode)) {
            return false;
        }
        if (isSetStatus() != other.isSetStatus() || (isSetStatus() && this.status != other.status)) {
            return false;
        }
        if (isSetBusinessType() != other.isSetBusinessType() || (isSetBusinessType() && this.businessType != other.businessType)) {
            return false;
        }
        if (isSetType() != other.isSetType() || (isSetType() && this.type != other.type)) {
            return false;
        }
        if (isSetSource() != other.isSetSource() || (isSetSource() && this.source != other.source)) {
            return false;
        }
        if (isSetCustomerCount() != other.isSetCustomerCount() || (isSetCustomerCount() && this.customerCount != other.customerCount)) {
            return false;
        }
        if (isSetTableNo() != other.isSetTableNo() || (isSetTableNo() && !this.tableNo.equals(other.tableNo))) {
            return false;
        }
        if (isSetPickUpNo() != other.isSetPickUpNo() || (isSetPickUpNo() && !this.pickUpNo.equals(other.pickUpNo))) {
            return false;
        }
        if (isSetComment() != other.isSetComment() || (isSetComment() && !this.comment.equals(other.comment))) {
            return false;
        }
        if (isSetAmount() != other.isSetAmount() || (isSetAmount() && this.amount != other.amount)) {
            return false;
        }
        if (isSetReceivable() != other.isSetReceivable() || (isSetReceivable() && this.receivable != other.receivable)) {
            return false;
        }
        if (isSetPayed() != other.isSetPayed() || (isSetPayed() && this.payed != other.payed)) {
            return false;
        }
        if (isSetOddment() != other.isSetOddment() || (isSetOddment() && this.oddment != other.oddment)) {
            return false;
        }
        if (isSetChangeOddment() != other.isSetChangeOddment() || (isSetChangeOddment() && this.changeOddment != other.changeOddment)) {
            return false;
        }
        if (isSetCashierName() != other.isSetCashierName() || (isSetCashierName() && !this.cashierName.equals(other.cashierName))) {
            return false;
        }
        // The long time fields follow the same rule, compared as 64-bit values.
        if (isSetOrderTime() != other.isSetOrderTime() || (isSetOrderTime() && this.orderTime != other.orderTime)) {
            return false;
        }
        if (isSetCreatedTime() != other.isSetCreatedTime() || (isSetCreatedTime() && this.createdTime != other.createdTime)) {
            return false;
        }
        if (isSetModifyTime() != other.isSetModifyTime() || (isSetModifyTime() && this.modifyTime != other.modifyTime)) {
            return false;
        }
        if (isSetCheckoutTime() != other.isSetCheckoutTime() || (isSetCheckoutTime() && this.checkoutTime != other.checkoutTime)) {
            return false;
        }
        if (isSetCancelTime() != other.isSetCancelTime() || (isSetCancelTime() && this.cancelTime != other.cancelTime)) {
            return false;
        }
        if (isSetRefundTime() != other.isSetRefundTime() || (isSetRefundTime() && this.refundTime != other.refundTime)) {
            return false;
        }
        return true;
    }

    /**
     * Builds a 24-entry list in id order with each set value boxed and null for each unset field,
     * then uses List.hashCode. Since equals also ignores unset values, equal objects yield equal
     * hashes. An unset int and a set 0 both contribute 0, so such objects can share a hash while
     * still being unequal.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetLocalId() ? localId : null);
        list.add(isSetOrderNo() ? orderNo : null);
        // The conditional boxes orderVersion to Integer when set; the long fields further down box
        // to Long.
        list.add(isSetOrderVersion() ? orderVersion : null);
        list.add(isSetVersionCode() ? versionCode : null);
        list.add(isSetStatus() ? status : null);
        list.add(isSetBusinessType() ? businessType : null);
        list.add(isSetType() ? type : null);
        list.add(isSetSource() ? source : null);
        list.add(isSetCustomerCount() ? customerCount : null);
        list.add(isSetTableNo() ? tableNo : null);
        list.add(isSetPickUpNo() ? pickUpNo : null);
        list.add(isSetComment() ? comment : null);
        list.add(isSetAmount() ? amount : null);
        list.add(isSetReceivable() ? receivable : null);
        list.add(isSetPayed() ? payed : null);
        list.add(isSetOddment() ? oddment : null);
        list.add(isSetChangeOddment() ? changeOddment : null);
        list.add(isSetCashierName() ? cashierName : null);
        list.add(isSetOrderTime() ? orderTime : null);
        list.add(isSetCreatedTime() ? createdTime : null);
        list.add(isSetModifyTime() ? modifyTime : null);
        list.add(isSetCheckoutTime() ? checkoutTime : null);
        list.add(isSetCancelTime() ? cancelTime : null);
        list.add(isSetRefundTime() ? refundTime : null);
        return list.hashCode();
    }

    /**
     * Walks the fields in id order 1 to 24 and returns at the first difference: first set-ness,
     * where Boolean.compareTo ranks unset below set, then the values through TBaseHelper. Example:
     * if both have equal localId strings but only this has orderNo, the orderNo step returns 1.
     */
    @Override
    public int compareTo(OrderBaseTOThrift other) {
        // A different runtime class, such as a subclass, orders by class name instead of by
        // fields; a null other throws NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetLocalId()).compareTo(other.isSetLocalId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocalId()) {
            lastComparison = TBaseHelper.compareTo(this.localId, other.localId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderNo()).compareTo(other.isSetOrderNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderNo()) {
            lastComparison = TBaseHelper.compareTo(this.orderNo, other.orderNo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderVersion()).compareTo(other.isSetOrderVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderVersion()) {
            // Set ints compare numerically, so orderVersion 2 against 5 gives a negative result
            // and ends the comparison.
            lastComparison = TBaseHelper.compareTo(this.orderVersion, other.orderVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetVersionCode()).compareTo(other.isSetVersionCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVersionCode()) {
            lastComparison = TBaseHelper.compareTo(this.versionCode, other.versionCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStatus()) {
            lastComparison = TBaseHelper.compareTo(this.status, other.status);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBusinessType()).compareTo(other.isSetBusinessType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBusinessType()) {
            lastComparison = TBaseHelper.compareTo(this.businessType, other.businessType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetType()) {
            lastComparison = TBaseHelper.compareTo(this.type, other.type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSource()).compareTo(other.isSetSource());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSource()) {
            lastComparison = TBaseHelper.compareTo(this.source, other.source);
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
        lastComparison = Boolean.valueOf(isSetPickUpNo()).compareTo(other.isSetPickUpNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPickUpNo()) {
            lastComparison = TBaseHelper.compareTo(this.pickUpNo, other.pickUpNo);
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
        lastComparison = Boolean.valueOf(isSetAmount()).compareTo(other.isSetAmount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAmount()) {
            lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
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
        lastComparison = Boolean.valueOf(isSetPayed()).compareTo(other.isSetPayed());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPayed()) {
            lastComparison = TBaseHelper.compareTo(this.payed, other.payed);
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
        lastComparison = Boolean.valueOf(isSetChangeOddment()).compareTo(other.isSetChangeOddment());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetChangeOddment()) {
            lastComparison = TBaseHelper.compareTo(this.changeOddment, other.changeOddment);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCashierName()).compareTo(other.isSetCashierName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCashierName()) {
            lastComparison = TBaseHelper.compareTo(this.cashierName, other.cashierName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderTime()).compareTo(other.isSetOrderTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderTime()) {
            // The time fields compare numerically as longs, so an earlier orderTime value sorts
            // first.
            lastComparison = TBaseHelper.compareTo(this.orderTime, other.orderTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCreatedTime()).compareTo(other.isSetCreatedTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreatedTime()) {
            lastComparison = TBaseHelper.compareTo(this.createdTime, other.createdTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetModifyTime()).compareTo(other.isSetModifyTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetModifyTime()) {
            lastComparison = TBaseHelper.compareTo(this.modifyTime, other.modifyTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCheckoutTime()).compareTo(other.isSetCheckoutTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCheckoutTime()) {
            lastComparison = TBaseHelper.compareTo(this.checkoutTime, other.checkoutTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCancelTime()).compareTo(other.isSetCancelTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCancelTime()) {
            lastComparison = TBaseHelper.compareTo(this.cancelTime, other.cancelTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRefundTime()).compareTo(other.isSetRefundTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRefundTime()) {
            lastComparison = TBaseHelper.compareTo(this.refundTime, other.refundTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero only when every field has the same set-ness and equal set values, which agrees with
        // equals.
        return 0;
    }

    /**
     * Reads fields until the STOP marker, in any order. Unknown ids and fields whose type code
     * does not match are skipped with TProtocolUtil.skip, leaving the current value. read does not
     * clear first, so an instance reused without clear keeps its old values for fields the stream
     * lacks.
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
                    // Type 11 is TType.STRING; strings need no bit because the non-null result
                    // marks them set.
                    if (schemeField.type == 11) {
                        localId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        orderNo = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    // Type 8 is TType.I32. The bit is turned on only after readI32 returns, so a
                    // failed read leaves the field unset.
                    if (schemeField.type == 8) {
                        orderVersion = iprot.readI32();
                        setOrderVersionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 8) {
                        versionCode = iprot.readI32();
                        setVersionCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 8) {
                        status = iprot.readI32();
                        setStatusIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 8) {
                        businessType = iprot.readI32();
                        setBusinessTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == 8) {
                        type = iprot.readI32();
                        setTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == 8) {
                        source = iprot.readI32();
                        setSourceIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9:
                    if (schemeField.type == 8) {
                        customerCount = iprot.readI32();
                        setCustomerCountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 10:
                    if (schemeField.type == 11) {
                        tableNo = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 11:
                    if (schemeField.type == 11) {
                        pickUpNo = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 12:
                    if (schemeField.type == 11) {
                        comment = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 13:
                    if (schemeField.type == 8) {
                        amount = iprot.readI32();
                        setAmountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 14:
                    if (schemeField.type == 8) {
                        receivable = iprot.readI32();
                        setReceivableIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 15:
                    if (schemeField.type == 8) {
                        payed = iprot.readI32();
                        setPayedIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 16:
                    if (schemeField.type == 8) {
                        oddment = iprot.readI32();
                        setOddmentIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 17:
                    if (schemeField.type == 8) {
                        changeOddment = iprot.readI32();
                        setChangeOddmentIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 18:
                    if (schemeField.type == 11) {
                        cashierName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 19:
                    // Type 10 is TType.I64 for the six time fields, read with readI64 and marked
                    // in bits 12 to 17.
                    if (schemeField.type == 10) {
                        orderTime = iprot.readI64();
                        setOrderTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 20:
                    if (schemeField.type == 10) {
                        createdTime = iprot.readI64();
                        setCreatedTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 21:
                    if (schemeField.type == 10) {
                        modifyTime = iprot.readI64();
                        setModifyTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 22:
                    if (schemeField.type == 10) {
                        checkoutTime = iprot.readI64();
                        setCheckoutTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 23:
                    if (schemeField.type == 10) {
                        cancelTime = iprot.readI64();
                        setCancelTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 24:
                    if (schemeField.type == 10) {
                        refundTime = iprot.readI64();
                        setRefundTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Ids outside 1 to 24 are skipped whole, so a stream with extra fields can
                    // still be decoded.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // readFieldEnd closes every field, read or skipped, before the next readFieldBegin.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Emits only set fields in id order 1 to 24, each framed by writeFieldBegin and writeFieldEnd;
     * a fresh or cleared object writes just the struct frame and the stop marker.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetLocalId()) {
            oprot.writeFieldBegin(LOCAL_ID_FIELD_DESC);
            oprot.writeString(localId);
            oprot.writeFieldEnd();
        }
        if (isSetOrderNo()) {
            oprot.writeFieldBegin(ORDER_NO_FIELD_DESC);
            oprot.writeString(orderNo);
            oprot.writeFieldEnd();
        }
        // Primitives go out only when their bit is on, so a 0 that was never set is not sent,
        // while setOrderVersion(0) is.
        if (isSetOrderVersion()) {
            oprot.writeFieldBegin(ORDER_VERSION_FIELD_DESC);
            oprot.writeI32(orderVersion);
            oprot.writeFieldEnd();
        }
        if (isSetVersionCode()) {
            oprot.writeFieldBegin(VERSION_CODE_FIELD_DESC);
            oprot.writeI32(versionCode);
            oprot.writeFieldEnd();
        }
        if (isSetStatus()) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            oprot.writeI32(status);
            oprot.writeFieldEnd();
        }
        if (isSetBusinessType()) {
            oprot.writeFieldBegin(BUSINESS_TYPE_FIELD_DESC);
            oprot.writeI32(businessType);
            oprot.writeFieldEnd();
        }
        if (isSetType()) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(type);
            oprot.writeFieldEnd();
        }
        if (isSetSource()) {
            oprot.writeFieldBegin(SOURCE_FIELD_DESC);
            oprot.writeI32(source);
            oprot.writeFieldEnd();
        }
        if (isSetCustomerCount()) {
            oprot.writeFieldBegin(CUSTOMER_COUNT_FIELD_DESC);
            oprot.writeI32(customerCount);
            oprot.writeFieldEnd();
        }
        if (isSetTableNo()) {
            oprot.writeFieldBegin(TABLE_NO_FIELD_DESC);
            oprot.writeString(tableNo);
            oprot.writeFieldEnd();
        }
        if (isSetPickUpNo()) {
            oprot.writeFieldBegin(PICK_UP_NO_FIELD_DESC);
            oprot.writeString(pickUpNo);
            oprot.writeFieldEnd();
        }
        if (isSetComment()) {
            oprot.writeFieldBegin(COMMENT_FIELD_DESC);
            oprot.writeString(comment);
            oprot.writeFieldEnd();
        }
        if (isSetAmount()) {
            oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
            oprot.writeI32(amount);
            oprot.writeFieldEnd();
        }
        if (isSetReceivable()) {
            oprot.writeFieldBegin(RECEIVABLE_FIELD_DESC);
            oprot.writeI32(receivable);
            oprot.writeFieldEnd();
        }
        if (isSetPayed()) {
            oprot.writeFieldBegin(PAYED_FIELD_DESC);
            oprot.writeI32(payed);
            oprot.writeFieldEnd();
        }
        if (isSetOddment()) {
            oprot.writeFieldBegin(ODDMENT_FIELD_DESC);
            oprot.writeI32(oddment);
            oprot.writeFieldEnd();
        }
        if (isSetChangeOddment()) {
            oprot.writeFieldBegin(CHANGE_ODDMENT_FIELD_DESC);
            oprot.writeI32(changeOddment);
            oprot.writeFieldEnd();
        }
        if (isSetCashierName()) {
            oprot.writeFieldBegin(CASHIER_NAME_FIELD_DESC);
            oprot.writeString(cashierName);
            oprot.writeFieldEnd();
        }
        // The time fields are written with writeI64, matching type code 10 in their descriptors.
        if (isSetOrderTime()) {
            oprot.writeFieldBegin(ORDER_TIME_FIELD_DESC);
            oprot.writeI64(orderTime);
            oprot.writeFieldEnd();
        }
        if (isSetCreatedTime()) {
            oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
            oprot.writeI64(createdTime);
            oprot.writeFieldEnd();
        }
        if (isSetModifyTime()) {
            oprot.writeFieldBegin(MODIFY_TIME_FIELD_DESC);
            oprot.writeI64(modifyTime);
            oprot.writeFieldEnd();
        }
        if (isSetCheckoutTime()) {
            oprot.writeFieldBegin(CHECKOUT_TIME_FIELD_DESC);
            oprot.writeI64(checkoutTime);
            oprot.writeFieldEnd();
        }
        if (isSetCancelTime()) {
            oprot.writeFieldBegin(CANCEL_TIME_FIELD_DESC);
            oprot.writeI64(cancelTime);
            oprot.writeFieldEnd();
        }
        if (isSetRefundTime()) {
            oprot.writeFieldBegin(REFUND_TIME_FIELD_DESC);
            oprot.writeI64(refundTime);
            oprot.writeFieldEnd();
        }
        // The stop marker ends the field list; read's loop depends on it to finish.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * All 24 fields are optional in metaDataMap, so there is no required field to check and the
     * method returns without action.
     */
    public void validate() throws TException {
        // check for required fields
    }

    /**
     * Prints all 24 fields by raw value in id order regardless of set-ness, so unset ints and
     * longs show as 0 and unset strings as null; the output cannot tell 0 from absent.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderBaseTOThrift(");
        sb.append("localId:").append(this.localId);
        sb.append(", orderNo:").append(this.orderNo);
        sb.append(", orderVersion:").append(this.orderVersion);
        sb.append(", versionCode:").append(this.versionCode);
        sb.append(", status:").append(this.status);
        sb.append(", businessType:").append(this.businessType);
        sb.append(", type:").append(this.type);
        sb.append(", source:").append(this.source);
        sb.append(", customerCount:").append(this.customerCount);
        sb.append(", tableNo:").append(this.tableNo);
        sb.append(", pickUpNo:").append(this.pickUpNo);
        sb.append(", comment:").append(this.comment);
        sb.append(", amount:").append(this.amount);
        sb.append(", receivable:").append(this.receivable);
        sb.append(", payed:").append(this.payed);
        sb.append(", oddment:").append(this.oddment);
        sb.append(", changeOddment:").append(this.changeOddment);
        sb.append(", cashierName:").append(this.cashierName);
        sb.append(", orderTime:").append(this.orderTime);
        sb.append(", createdTime:").append(this.createdTime);
        sb.append(", modifyTime:").append(this.modifyTime);
        sb.append(", checkoutTime:").append(this.checkoutTime);
        sb.append(", cancelTime:").append(this.cancelTime);
        sb.append(", refundTime:").append(this.refundTime);
        sb.append(")");
        return sb.toString();
    }
}
