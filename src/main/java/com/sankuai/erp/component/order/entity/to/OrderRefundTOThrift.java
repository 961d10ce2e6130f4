/*
 * Models one refund record of an order as a Thrift struct with eight optional fields that can be
 * read from and written to any Thrift protocol. String fields count as set when non-null, while
 * the four numeric fields keep a separate presence bit in __isset_bitfield, which their setters,
 * clear, setFieldValue and read all update. write emits only set fields in id order, and read
 * fills fields by id and wire type, skipping anything unknown or mistyped. equals, hashCode and
 * compareTo check presence before values, so an unset numeric field and one set to 0 are told
 * apart.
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
 * 订单退款记录
 */
public class OrderRefundTOThrift implements Serializable, Cloneable, TBase<OrderRefundTOThrift, OrderRefundTOThrift._Fields> {
    /**
     * Struct name passed to writeStructBegin; each TField below gives a field's name, wire type
     * (11 string, 8 i32, 10 i64) and id, and read checks the same ids and types as literals, so a
     * change to one must be made in both places.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderRefundTOThrift");
    private static final TField TRADE_NO_FIELD_DESC = new TField("tradeNo", (byte) 11, (short) 1);
    private static final TField TYPE_NAME_FIELD_DESC = new TField("typeName", (byte) 11, (short) 2);
    private static final TField REFUND_FIELD_DESC = new TField("refund", (byte) 8, (short) 3);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 4);
    private static final TField WAY_FIELD_DESC = new TField("way", (byte) 8, (short) 5);
    private static final TField REFUND_TIME_FIELD_DESC = new TField("refundTime", (byte) 10, (short) 6);
    private static final TField OPERATOR_FIELD_DESC = new TField("operator", (byte) 11, (short) 7);
    private static final TField REASON_FIELD_DESC = new TField("reason", (byte) 11, (short) 8);

    /**
     * Fields are public, but assigning refund, status, way or refundTime directly leaves their
     * presence bit untouched, so use the setters or the matching set...IsSet call, because write,
     * equals, hashCode and compareTo only see numeric values whose bit is set.
     */
    public String tradeNo; // optional
    public String typeName; // optional
    public int refund; // optional
    public int status; // optional
    public int way; // optional
    public long refundTime; // optional
    public String operator; // optional
    public String reason; // optional

    /**
     * Links each field to its Thrift id and name; the ids here must match the TField descriptors,
     * findByThriftId and the switch in read, since each keeps its own copy of them.
     */
    public enum _Fields implements TFieldIdEnum {
        TRADE_NO((short) 1, "tradeNo"),
        TYPE_NAME((short) 2, "typeName"),
        REFUND((short) 3, "refund"),
        STATUS((short) 4, "status"),
        WAY((short) 5, "way"),
        REFUND_TIME((short) 6, "refundTime"),
        OPERATOR((short) 7, "operator"),
        REASON((short) 8, "reason");

        /**
         * Filled once at class load from every constant, so findByName returns null for any name
         * not among the eight.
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
         * Returns null for any id outside 1 to 8, and fieldForId passes that null on unchanged;
         * for example id 9 gives null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return TRADE_NO;
                case 2:
                    return TYPE_NAME;
                case 3:
                    return REFUND;
                case 4:
                    return STATUS;
                case 5:
                    return WAY;
                case 6:
                    return REFUND_TIME;
                case 7:
                    return OPERATOR;
                case 8:
                    return REASON;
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
     * Bit positions inside __isset_bitfield: refund uses bit 0, status bit 1, way bit 2 and
     * refundTime bit 3, which leaves four free bits in the byte.
     */
    private static final int __REFUND_ISSET_ID = 0;
    private static final int __STATUS_ISSET_ID = 1;
    private static final int __WAY_ISSET_ID = 2;
    private static final int __REFUND_TIME_ISSET_ID = 3;
    /**
     * Starts with every bit cleared, so a new object reports each numeric field as unset even
     * though each holds 0.
     */
    private byte __isset_bitfield = 0;
    /**
     * Marks every field optional (requirement type 2) with its value type, built in an EnumMap,
     * wrapped unmodifiable and registered with FieldMetaData so library code can find it by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.TRADE_NO, new FieldMetaData("tradeNo", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TYPE_NAME, new FieldMetaData("typeName", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.REFUND, new FieldMetaData("refund", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.WAY, new FieldMetaData("way", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.REFUND_TIME, new FieldMetaData("refundTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.OPERATOR, new FieldMetaData("operator", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.REASON, new FieldMetaData("reason", (byte) 2, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderRefundTOThrift.class, metaDataMap);
    }

    /**
     * Leaves every string null and every numeric field 0 and unset, so write on a new object sends
     * no fields.
     */
    public OrderRefundTOThrift() {
    }

    /**
     * Copies the presence bits along with the values, so the copy writes, compares and hashes the
     * same as the source; the strings are immutable, so sharing their references cannot tie the
     * two objects together.
     */
    public OrderRefundTOThrift(OrderRefundTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.tradeNo = other.tradeNo;
        this.typeName = other.typeName;
        this.refund = other.refund;
        this.status = other.status;
        this.way = other.way;
        this.refundTime = other.refundTime;
        this.operator = other.operator;
        this.reason = other.reason;
    }

    @Override
    public OrderRefundTOThrift deepCopy() {
        // Builds a new object through the copy constructor, so it has the same values and presence
        // bits.
        return new OrderRefundTOThrift(this);
    }

    @Override
    public void clear() {
        // Resets each string to null and each number to 0 and clears all four presence bits, so
        // afterwards write sends no fields and isSet is false for every field.
        this.tradeNo = null;
        this.typeName = null;
        setRefundIsSet(false);
        this.refund = 0;
        setStatusIsSet(false);
        this.status = 0;
        setWayIsSet(false);
        this.way = 0;
        setRefundTimeIsSet(false);
        this.refundTime = 0;
        this.operator = null;
        this.reason = null;
    }

    public String getTradeNo() {
        return this.tradeNo;
    }

    /**
     * Returns this so calls can be chained; passing null unsets the field, since isSetTradeNo only
     * tests for non-null.
     */
    public OrderRefundTOThrift setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
        return this;
    }

    public boolean isSetTradeNo() {
        return this.tradeNo != null;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public OrderRefundTOThrift setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public boolean isSetTypeName() {
        return this.typeName != null;
    }

    public int getRefund() {
        return this.refund;
    }

    /**
     * Stores the value and sets its presence bit together; setting 0 still marks refund as
     * present, so it is written and compared.
     */
    public OrderRefundTOThrift setRefund(int refund) {
        this.refund = refund;
        setRefundIsSet(true);
        return this;
    }

    public boolean isSetRefund() {
        // Reads bit 0 of __isset_bitfield only, independent of the value stored in refund.
        return EncodingUtils.testBit(__isset_bitfield, __REFUND_ISSET_ID);
    }

    /**
     * Clearing the bit leaves the old number in refund, where getRefund and toString still show it
     * while write and equals ignore it.
     */
    public void setRefundIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REFUND_ISSET_ID, value);
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Like setRefund, this stores the value and sets bit 1, so any value including 0 becomes
     * present.
     */
    public OrderRefundTOThrift setStatus(int status) {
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

    public int getWay() {
        return this.way;
    }

    /**
     * Stores way and sets bit 2; chaining works the same as for the other setters.
     */
    public OrderRefundTOThrift setWay(int way) {
        this.way = way;
        setWayIsSet(true);
        return this;
    }

    public boolean isSetWay() {
        return EncodingUtils.testBit(__isset_bitfield, __WAY_ISSET_ID);
    }

    public void setWayIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WAY_ISSET_ID, value);
    }

    public long getRefundTime() {
        return this.refundTime;
    }

    /**
     * Stores refundTime as a 64-bit value and sets bit 3, so it is written with writeI64.
     */
    public OrderRefundTOThrift setRefundTime(long refundTime) {
        this.refundTime = refundTime;
        setRefundTimeIsSet(true);
        return this;
    }

    public boolean isSetRefundTime() {
        return EncodingUtils.testBit(__isset_bitfield, __REFUND_TIME_ISSET_ID);
    }

    public void setRefundTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REFUND_TIME_ISSET_ID, value);
    }

    public String getOperator() {
        return this.operator;
    }

    public OrderRefundTOThrift setOperator(String operator) {
        this.operator = operator;
        return this;
    }

    public boolean isSetOperator() {
        return this.operator != null;
    }

    public String getReason() {
        return this.reason;
    }

    public OrderRefundTOThrift setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public boolean isSetReason() {
        return this.reason != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case TRADE_NO:
                setTradeNo((String) value);
                break;
            case TYPE_NAME:
                setTypeName((String) value);
                break;
            case REFUND:
                if (value == null) {
                    setRefundIsSet(false);
                } else {
                    // Auto-unboxes the Integer and goes through setRefund, so the presence bit is
                    // set as well.
                    setRefund((Integer) value);
                }
                break;
            case STATUS:
                if (value == null) {
                    setStatusIsSet(false);
                } else {
                    setStatus((Integer) value);
                }
                break;
            case WAY:
                if (value == null) {
                    setWayIsSet(false);
                } else {
                    setWay((Integer) value);
                }
                break;
            case REFUND_TIME:
                if (value == null) {
                    setRefundTimeIsSet(false);
                } else {
                    setRefundTime((Long) value);
                }
                break;
            case OPERATOR:
                setOperator((String) value);
                break;
            case REASON:
                setReason((String) value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Returns numbers boxed and regardless of their presence bit, so an unset refund on a new
        // object comes back as 0; use isSet to tell unset from zero.
        switch (field) {
            case TRADE_NO:
                return getTradeNo();
            case TYPE_NAME:
                return getTypeName();
            case REFUND:
                return getRefund();
            case STATUS:
                return getStatus();
            case WAY:
                return getWay();
            case REFUND_TIME:
                return getRefundTime();
            case OPERATOR:
                return getOperator();
            case REASON:
                return getReason();
            default:
                // Cannot be reached with any of the eight constants; a null field fails earlier,
                // because switching on a null enum throws NullPointerException.
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // Rejects null explicitly with IllegalArgumentException before the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case TRADE_NO:
                return isSetTradeNo();
            case TYPE_NAME:
                return isSetTypeName();
            case REFUND:
                return isSetRefund();
            case STATUS:
                return isSetStatus();
            case WAY:
                return isSetWay();
            case REFUND_TIME:
                return isSetRefundTime();
            case OPERATOR:
                return isSetOperator();
            case REASON:
                return isSetReason();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Delegates to the id switch, so unknown ids yield null rather than an exception.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public boolean equals(Object that) {
        // Any object that is not an OrderRefundTOThrift, null included, is unequal; subclasses
        // pass this check.
        if (!(that instanceof OrderRefundTOThrift)) {
            return false;
        }
        OrderRefundTOThrift other = (OrderRefundTOThrift) that;
        // Presence is compared first, and equals is called only when both sides are non-null, so a
        // null string is never dereferenced; for example tradeNo null versus set means unequal.
        if (isSetTradeNo() != other.isSetTradeNo() || (isSetTradeNo() && !this.tradeNo.equals(other.tradeNo))) {
            return false;
        }
        if (isSetTypeName() != other.isSetTypeName() || (isSetTypeName() && !this.typeName.equals(other.typeName))) {
            return false;
        }
        // One record with refund set to 0 and another with refund unset differ here, even though
        // both fields hold 0.
        if (isSetRefund() != other.isSetRefund() || (isSetRefund() && this.refund != other.refund)) {
            return false;
        }
        if (isSetStatus() != other.isSetStatus() || (isSetStatus() && this.status != other.status)) {
            return false;
        }
        if (isSetWay() != other.isSetWay() || (isSetWay() && this.way != other.way)) {
            return false;
        }
        if (isSetRefundTime() != other.isSetRefundTime() || (isSetRefundTime() && this.refundTime != other.refundTime)) {
            return false;
        }
        if (isSetOperator() != other.isSetOperator() || (isSetOperator() && !this.operator.equals(other.operator))) {
            return false;
        }
        if (isSetReason() != other.isSetReason() || (isSetReason() && !this.reason.equals(other.reason))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes, in field id order, a list holding each set value or null for an unset one, which
        // matches equals: an unset numeric field hashes as null whatever number it stores.
        List<Object> list = new ArrayList<Object>();
        list.add(isSetTradeNo() ? tradeNo : null);
        list.add(isSetTypeName() ? typeName : null);
        list.add(isSetRefund() ? refund : null);
        list.add(isSetStatus() ? status : null);
        list.add(isSetWay() ? way : null);
        list.add(isSetRefundTime() ? refundTime : null);
        list.add(isSetOperator() ? operator : null);
        list.add(isSetReason() ? reason : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(OrderRefundTOThrift other) {
        // Records of different classes order by class name. Otherwise fields compare in id order
        // and the first difference decides. For each field an unset one sorts before a set one
        // (false before true), and two set values compare through TBaseHelper; for example, with
        // equal trade numbers and type names, a record with refund unset sorts before one with
        // refund 5.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Boolean.compareTo puts false before true, so a missing tradeNo sorts first.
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
        lastComparison = Boolean.valueOf(isSetTypeName()).compareTo(other.isSetTypeName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTypeName()) {
            lastComparison = TBaseHelper.compareTo(this.typeName, other.typeName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRefund()).compareTo(other.isSetRefund());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRefund()) {
            lastComparison = TBaseHelper.compareTo(this.refund, other.refund);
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
        lastComparison = Boolean.valueOf(isSetWay()).compareTo(other.isSetWay());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWay()) {
            lastComparison = TBaseHelper.compareTo(this.way, other.way);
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
        lastComparison = Boolean.valueOf(isSetOperator()).compareTo(other.isSetOperator());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOperator()) {
            lastComparison = TBaseHelper.compareTo(this.operator, other.operator);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetReason()).compareTo(other.isSetReason());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReason()) {
            lastComparison = TBaseHelper.compareTo(this.reason, other.reason);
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
            // STOP carries no id or payload, so the loop ends here without calling readFieldEnd.
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 11) {
                        tradeNo = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        typeName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 8) {
                        refund = iprot.readI32();
                        // Marks refund present so that a later write sends it back out.
                        setRefundIsSet(true);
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
                    if (schemeField.type == 8) {
                        way = iprot.readI32();
                        setWayIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 10) {
                        refundTime = iprot.readI64();
                        setRefundTimeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == 11) {
                        operator = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == 11) {
                        reason = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids are consumed with skip so the stream stays aligned on the next
                    // field header.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Called after every field, whether it was read or skipped, to keep the protocol's
            // begin and end calls paired.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Writes only set fields, in id order, then the STOP marker; an object with nothing set
        // writes just the struct start, STOP and end.
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetTradeNo()) {
            oprot.writeFieldBegin(TRADE_NO_FIELD_DESC);
            oprot.writeString(tradeNo);
            oprot.writeFieldEnd();
        }
        if (isSetTypeName()) {
            oprot.writeFieldBegin(TYPE_NAME_FIELD_DESC);
            oprot.writeString(typeName);
            oprot.writeFieldEnd();
        }
        if (isSetRefund()) {
            oprot.writeFieldBegin(REFUND_FIELD_DESC);
            oprot.writeI32(refund);
            oprot.writeFieldEnd();
        }
        if (isSetStatus()) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            oprot.writeI32(status);
            oprot.writeFieldEnd();
        }
        if (isSetWay()) {
            oprot.writeFieldBegin(WAY_FIELD_DESC);
            oprot.writeI32(way);
            oprot.writeFieldEnd();
        }
        if (isSetRefundTime()) {
            oprot.writeFieldBegin(REFUND_TIME_FIELD_DESC);
            oprot.writeI64(refundTime);
            oprot.writeFieldEnd();
        }
        if (isSetOperator()) {
            oprot.writeFieldBegin(OPERATOR_FIELD_DESC);
            oprot.writeString(operator);
            oprot.writeFieldEnd();
        }
        if (isSetReason()) {
            oprot.writeFieldBegin(REASON_FIELD_DESC);
            oprot.writeString(reason);
            oprot.writeFieldEnd();
        }
        // The STOP marker is what ends the field loop in read; without it a reader would keep
        // reading past the struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Prints every field as stored without checking presence, so unset numbers appear as their
        // current value and unset strings as null.
        StringBuilder sb = new StringBuilder("OrderRefundTOThrift(");
        sb.append("tradeNo:").append(this.tradeNo);
        sb.append(", typeName:").append(this.typeName);
        sb.append(", refund:").append(this.refund);
        sb.append(", status:").append(this.status);
        sb.append(", way:").append(this.way);
        sb.append(", refundTime:").append(this.refundTime);
        sb.append(", operator:").append(this.operator);
        sb.append(", reason:").append(this.reason);
        sb.append(")");
        return sb.toString();
    }
}
