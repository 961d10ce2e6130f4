/*
 * Holds one payment entry of an order detail as a Thrift struct with nine optional fields, and
 * converts it to and from a Thrift protocol stream. Each primitive field records whether it is
 * present in one bit of __isset_bitfield, which setters and read turn on; a string field counts as
 * present when it is non-null. write emits only present fields, in id order, followed by a stop
 * marker. read loops over incoming fields until that marker, matching each by id and wire type and
 * skipping the rest. equals, hashCode and compareTo look at presence first and values second, so
 * an unset primitive differs from one set to 0, while _Fields and metaDataMap let generic Thrift
 * code address fields by id or name.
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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 订单详情中的一笔支付
 */
public class OrderDetailPayBaseTOThrift implements Serializable, Cloneable, TBase<OrderDetailPayBaseTOThrift, OrderDetailPayBaseTOThrift._Fields> {
    /**
     * Struct name passed to writeStructBegin; each TField below pairs a field name, a wire type
     * code and a field id, and write sends exactly these descriptors.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderDetailPayBaseTOThrift");
    /**
     * Code 10 is TType.I64, matching the metaDataMap entry; ids 1 to 9 here must stay in step with
     * _Fields, findByThriftId and the cases in read, or a field written here would be skipped by a
     * reader.
     */
    private static final TField PAY_TYPE_ID_FIELD_DESC = new TField("payTypeId", (byte) 10, (short) 1);
    private static final TField PAY_TYPE_NAME_FIELD_DESC = new TField("payTypeName", (byte) 11, (short) 2);
    private static final TField PAYED_FIELD_DESC = new TField("payed", (byte) 10, (short) 3);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 4);
    private static final TField TRADE_NO_FIELD_DESC = new TField("tradeNo", (byte) 11, (short) 5);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 6);
    private static final TField EXTRA_FIELD_DESC = new TField("extra", (byte) 11, (short) 7);
    private static final TField COUPON_CODE_FIELD_DESC = new TField("couponCode", (byte) 11, (short) 8);
    private static final TField IS_ONLINE_REFUND_FIELD_DESC = new TField("isOnlineRefund", (byte) 2, (short) 9);

    /**
     * Assigning a primitive field directly does not turn on its bit in __isset_bitfield, so write
     * would leave it out; the setters keep value and presence together.
     */
    public long payTypeId; // optional
    /**
     * String fields have no presence bit: null means absent, any other value, including an empty
     * string, means present.
     */
    public String payTypeName; // optional
    public long payed; // optional
    public int status; // optional
    public String tradeNo; // optional
    public int type; // optional
    public String extra; // optional
    public String couponCode; // optional
    public boolean isOnlineRefund; // optional

    /**
     * Links each field's numeric Thrift id and its name, so generic code can use either key to
     * reach getFieldValue, setFieldValue and isSet.
     */
    public enum _Fields implements TFieldIdEnum {
        PAY_TYPE_ID((short) 1, "payTypeId"),
        PAY_TYPE_NAME((short) 2, "payTypeName"),
        PAYED((short) 3, "payed"),
        STATUS((short) 4, "status"),
        TRADE_NO((short) 5, "tradeNo"),
        TYPE((short) 6, "type"),
        EXTRA((short) 7, "extra"),
        COUPON_CODE((short) 8, "couponCode"),
        IS_ONLINE_REFUND((short) 9, "isOnlineRefund");

        /**
         * Filled once by the static block below from each constant's field name; a lookup for an
         * unknown name returns null.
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
         * Returns null for any id outside 1 to 9, for example 10, and fieldForId passes that null
         * on unchanged; read does not call this method and switches on the raw id instead.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return PAY_TYPE_ID;
                case 2:
                    return PAY_TYPE_NAME;
                case 3:
                    return PAYED;
                case 4:
                    return STATUS;
                case 5:
                    return TRADE_NO;
                case 6:
                    return TYPE;
                case 7:
                    return EXTRA;
                case 8:
                    return COUPON_CODE;
                case 9:
                    return IS_ONLINE_REFUND;
                default:
                    return null;
            }
        }

        /**
         * Case-sensitive lookup in byName, so "PayTypeId" finds nothing while "payTypeId" returns
         * PAY_TYPE_ID.
         */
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
     * Bit positions 0 to 4 inside __isset_bitfield, one per primitive field; strings need no bit.
     * A byte has eight bits, so three more primitive fields would fit before the bitfield type has
     * to grow.
     */
    private static final int __PAY_TYPE_ID_ISSET_ID = 0;
    private static final int __PAYED_ISSET_ID = 1;
    private static final int __STATUS_ISSET_ID = 2;
    private static final int __TYPE_ISSET_ID = 3;
    private static final int __IS_ONLINE_REFUND_ISSET_ID = 4;
    /**
     * Starts at 0, so after the no-argument constructor every primitive field reads as unset.
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Requirement code 2 marks every field optional; an EnumMap keeps entries in _Fields
        // declaration order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.PAY_TYPE_ID, new FieldMetaData("payTypeId", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.PAY_TYPE_NAME, new FieldMetaData("payTypeName", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PAYED, new FieldMetaData("payed", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TRADE_NO, new FieldMetaData("tradeNo", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.EXTRA, new FieldMetaData("extra", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.COUPON_CODE, new FieldMetaData("couponCode", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.IS_ONLINE_REFUND, new FieldMetaData("isOnlineRefund", (byte) 2, new FieldValueMetaData(TType.BOOL)));
        // Wrapped read-only and then registered with FieldMetaData, so
        // FieldMetaData.getStructMetaDataMap can find this table by class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderDetailPayBaseTOThrift.class, metaDataMap);
    }

    /**
     * Leaves every field absent: primitives unset with value 0 or false, strings null.
     */
    public OrderDetailPayBaseTOThrift() {
    }

    /**
     * Copying the bitfield first carries over presence exactly, including a field that was set and
     * later unset but still holds an old value; String references are shared, which is harmless
     * because strings cannot change.
     */
    public OrderDetailPayBaseTOThrift(OrderDetailPayBaseTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.payTypeId = other.payTypeId;
        this.payTypeName = other.payTypeName;
        this.payed = other.payed;
        this.status = other.status;
        this.tradeNo = other.tradeNo;
        this.type = other.type;
        this.extra = other.extra;
        this.couponCode = other.couponCode;
        this.isOnlineRefund = other.isOnlineRefund;
    }

    @Override
    public OrderDetailPayBaseTOThrift deepCopy() {
        return new OrderDetailPayBaseTOThrift(this);
    }

    @Override
    public void clear() {
        setPayTypeIdIsSet(false);
        this.payTypeId = 0;
        this.payTypeName = null;
        setPayedIsSet(false);
        this.payed = 0;
        setStatusIsSet(false);
        this.status = 0;
        this.tradeNo = null;
        setTypeIsSet(false);
        this.type = 0;
        this.extra = null;
        this.couponCode = null;
        setIsOnlineRefundIsSet(false);
        this.isOnlineRefund = false;
    }

    public long getPayTypeId() {
        return this.payTypeId;
    }

    /**
     * Stores the value and marks it present, returning this for chaining, e.g. new
     * OrderDetailPayBaseTOThrift().setPayTypeId(3).setPayed(100) leaves bits 0 and 1 on.
     */
    public OrderDetailPayBaseTOThrift setPayTypeId(long payTypeId) {
        this.payTypeId = payTypeId;
        setPayTypeIdIsSet(true);
        return this;
    }

    public boolean isSetPayTypeId() {
        return EncodingUtils.testBit(__isset_bitfield, __PAY_TYPE_ID_ISSET_ID);
    }

    /**
     * Changes only bit 0 and leaves payTypeId as it is, so after setPayTypeIdIsSet(false) the
     * getter still returns the old number even though write will omit it.
     */
    public void setPayTypeIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAY_TYPE_ID_ISSET_ID, value);
    }

    public String getPayTypeName() {
        return this.payTypeName;
    }

    /**
     * Passing null makes the field absent, because isSetPayTypeName only checks for null.
     */
    public OrderDetailPayBaseTOThrift setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
        return this;
    }

    public boolean isSetPayTypeName() {
        return this.payTypeName != null;
    }

    public long getPayed() {
        return this.payed;
    }

    /**
     * Same pattern as setPayTypeId, using bit 1; negative or zero amounts are stored as given and
     * still count as present.
     */
    public OrderDetailPayBaseTOThrift setPayed(long payed) {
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

    public int getStatus() {
        return this.status;
    }

    /**
     * Uses bit 2; any int is accepted, and 0 set here is distinct from an unset status in equals,
     * compareTo and write.
     */
    public OrderDetailPayBaseTOThrift setStatus(int status) {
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

    public String getTradeNo() {
        return this.tradeNo;
    }

    public OrderDetailPayBaseTOThrift setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
        return this;
    }

    public boolean isSetTradeNo() {
        return this.tradeNo != null;
    }

    public int getType() {
        return this.type;
    }

    public OrderDetailPayBaseTOThrift setType(int type) {
        this.type = type;
        setTypeIsSet(true);
        return this;
    }

    public boolean isSetType() {
        return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    public void setTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
    }

    public String getExtra() {
        return this.extra;
    }

    public OrderDetailPayBaseTOThrift setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public boolean isSetExtra() {
        return this.extra != null;
    }

    public String getCouponCode() {
        return this.couponCode;
    }

    public OrderDetailPayBaseTOThrift setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    public boolean isSetCouponCode() {
        return this.couponCode != null;
    }

    /**
     * Named with an extra "is" because the field itself already begins with "is"; it returns false
     * both when unset and when set to false, so use isSetIsOnlineRefund to tell these apart.
     */
    public boolean isIsOnlineRefund() {
        return this.isOnlineRefund;
    }

    public OrderDetailPayBaseTOThrift setIsOnlineRefund(boolean isOnlineRefund) {
        this.isOnlineRefund = isOnlineRefund;
        setIsOnlineRefundIsSet(true);
        return this;
    }

    public boolean isSetIsOnlineRefund() {
        return EncodingUtils.testBit(__isset_bitfield, __IS_ONLINE_REFUND_ISSET_ID);
    }

    public void setIsOnlineRefundIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_ONLINE_REFUND_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case PAY_TYPE_ID:
                if (value == null) {
                    setPayTypeIdIsSet(false);
                } else {
                    setPayTypeId((Long) value);
                }
                break;
            case PAY_TYPE_NAME:
                setPayTypeName((String) value);
                break;
            case PAYED:
                if (value == null) {
                    setPayedIsSet(false);
                } else {
                    setPayed((Long) value);
                }
                break;
            case STATUS:
                if (value == null) {
                    setStatusIsSet(false);
                } else {
                    setStatus((Integer) value);
                }
                break;
            case TRADE_NO:
                setTradeNo((String) value);
                break;
            case TYPE:
                if (value == null) {
                    setTypeIsSet(false);
                } else {
                    setType((Integer) value);
                }
                break;
            case EXTRA:
                setExtra((String) value);
                break;
            case COUPON_CODE:
                setCouponCode((String) value);
                break;
            case IS_ONLINE_REFUND:
                if (value == null) {
                    setIsOnlineRefundIsSet(false);
                } else {
                    setIsOnlineRefund((Boolean) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case PAY_TYPE_ID:
                return getPayTypeId();
            case PAY_TYPE_NAME:
                return getPayTypeName();
            case PAYED:
                return getPayed();
            case STATUS:
                return getStatus();
            case TRADE_NO:
                return getTradeNo();
            case TYPE:
                return getType();
            case EXTRA:
                return getExtra();
            case COUPON_CODE:
                return getCouponCode();
            case IS_ONLINE_REFUND:
                return isIsOnlineRefund();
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
            case PAY_TYPE_ID:
                return isSetPayTypeId();
            case PAY_TYPE_NAME:
                return isSetPayTypeName();
            case PAYED:
                return isSetPayed();
            case STATUS:
                return isSetStatus();
            case TRADE_NO:
                return isSetTradeNo();
            case TYPE:
                return isSetType();
            case EXTRA:
                return isSetExtra();
            case COUPON_CODE:
                return isSetCouponCode();
            case IS_ONLINE_REFUND:
                return isSetIsOnlineRefund();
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
        if (!(that instanceof OrderDetailPayBaseTOThrift)) {
            return false;
        }
        OrderDetailPayBaseTOThrift other = (OrderDetailPayBaseTOThrift) that;
        if (isSetPayTypeId() != other.isSetPayTypeId() || (isSetPayTypeId() && this.payTypeId != other.payTypeId)) {
            return false;
        }
        if (isSetPayTypeName() != other.isSetPayTypeName() || (isSetPayTypeName() && !this.payTypeName.equals(other.payTypeName))) {
            return false;
        }
        if (isSetPayed() != other.isSetPayed() || (isSetPayed() && this.payed != other.payed)) {
            return false;
        }
        if (isSetStatus() != other.isSetStatus() || (isSetStatus() && this.status != other.status)) {
            return false;
        }
        if (isSetTradeNo() != other.isSetTradeNo() || (isSetTradeNo() && !this.tradeNo.equals(other.tradeNo))) {
            return false;
        }
        if (isSetType() != other.isSetType() || (isSetType() && this.type != other.type)) {
            return false;
        }
        if (isSetExtra() != other.isSetExtra() || (isSetExtra() && !this.extra.equals(other.extra))) {
            return false;
        }
        if (isSetCouponCode() != other.isSetCouponCode() || (isSetCouponCode() && !this.couponCode.equals(other.couponCode))) {
            return false;
        }
        if (isSetIsOnlineRefund() != other.isSetIsOnlineRefund() || (isSetIsOnlineRefund() && this.isOnlineRefund != other.isOnlineRefund)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetPayTypeId() ? payTypeId : null);
        list.add(isSetPayTypeName() ? payTypeName : null);
        list.add(isSetPayed() ? payed : null);
        list.add(isSetStatus() ? status : null);
        list.add(isSetTradeNo() ? tradeNo : null);
        list.add(isSetType() ? type : null);
        list.add(isSetExtra() ? extra : null);
        list.add(isSetCouponCode() ? couponCode : null);
        list.add(isSetIsOnlineRefund() ? isOnlineRefund : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(OrderDetailPayBaseTOThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetPayTypeId()).compareTo(other.isSetPayTypeId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPayTypeId()) {
            lastComparison = TBaseHelper.compareTo(this.payTypeId, other.payTypeId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPayTypeName()).compareTo(other.isSetPayTypeName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPayTypeName()) {
            lastComparison = TBaseHelper.compareTo(this.payTypeName, other.payTypeName);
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
        lastComparison = Boolean.valueOf(isSetTradeNo()).compareTo(other.isSetTradeNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTradeNo()) {
            lastComparison = TBaseHelper.compareTo(this.tradeNo, other.tradeNo);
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
        lastComparison = Boolean.valueOf(isSetExtra()).compareTo(other.isSetExtra());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetExtra()) {
            lastComparison = TBaseHelper.compareTo(this.extra, other.extra);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCouponCode()).compareTo(other.isSetCouponCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCouponCode()) {
            lastComparison = TBaseHelper.compareTo(this.couponCode, other.couponCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsOnlineRefund()).compareTo(other.isSetIsOnlineRefund());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsOnlineRefund()) {
            lastComparison = TBaseHelper.compareTo(this.isOnlineRefund, other.isOnlineRefund);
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
            TField schemeField = iprot.readFieldBegin();
            // The stop marker that write puts after the last field is the only exit from this
            // loop.
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // Accepts field 1 only with wire type 10 (I64); a field with the right id but
                    // another type is skipped and leaves payTypeId and its bit untouched.
                    if (schemeField.type == 10) {
                        payTypeId = iprot.readI64();
                        setPayTypeIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        // No bit is set for strings: a non-null string read here is what makes the
                        // field present.
                        payTypeName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 10) {
                        payed = iprot.readI64();
                        setPayedIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 8) {
                        status = iprot.readI32();
                        setStatusIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 11) {
                        tradeNo = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 8) {
                        type = iprot.readI32();
                        setTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == 11) {
                        extra = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == 11) {
                        couponCode = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9:
                    // Wire type 2 is TType.BOOL, matching the BOOL entry in metaDataMap.
                    if (schemeField.type == 2) {
                        isOnlineRefund = iprot.readBool();
                        setIsOnlineRefundIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Ids this struct does not know are skipped, so a sender that has more fields
                    // can still be read.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Called after every field, read or skipped, to keep the protocol state in step before
            // the next readFieldBegin.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetPayTypeId()) {
            oprot.writeFieldBegin(PAY_TYPE_ID_FIELD_DESC);
            oprot.writeI64(payTypeId);
            oprot.writeFieldEnd();
        }
        if (isSetPayTypeName()) {
            oprot.writeFieldBegin(PAY_TYPE_NAME_FIELD_DESC);
            oprot.writeString(payTypeName);
            oprot.writeFieldEnd();
        }
        if (isSetPayed()) {
            oprot.writeFieldBegin(PAYED_FIELD_DESC);
            oprot.writeI64(payed);
            oprot.writeFieldEnd();
        }
        if (isSetStatus()) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            oprot.writeI32(status);
            oprot.writeFieldEnd();
        }
        if (isSetTradeNo()) {
            oprot.writeFieldBegin(TRADE_NO_FIELD_DESC);
            oprot.writeString(tradeNo);
            oprot.writeFieldEnd();
        }
        if (isSetType()) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(type);
            oprot.writeFieldEnd();
        }
        if (isSetExtra()) {
            oprot.writeFieldBegin(EXTRA_FIELD_DESC);
            oprot.writeString(extra);
            oprot.writeFieldEnd();
        }
        if (isSetCouponCode()) {
            oprot.writeFieldBegin(COUPON_CODE_FIELD_DESC);
            oprot.writeString(couponCode);
            oprot.writeFieldEnd();
        }
        if (isSetIsOnlineRefund()) {
            oprot.writeFieldBegin(IS_ONLINE_REFUND_FIELD_DESC);
            oprot.writeBool(isOnlineRefund);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderDetailPayBaseTOThrift(");
        sb.append("payTypeId:").append(this.payTypeId);
        sb.append(", payTypeName:").append(this.payTypeName);
        sb.append(", payed:").append(this.payed);
        sb.append(", status:").append(this.status);
        sb.append(", tradeNo:").append(this.tradeNo);
        sb.append(", type:").append(this.type);
        sb.append(", extra:").append(this.extra);
        sb.append(", couponCode:").append(this.couponCode);
        sb.append(", isOnlineRefund:").append(this.isOnlineRefund);
        sb.append(")");
        return sb.toString();
    }
}
