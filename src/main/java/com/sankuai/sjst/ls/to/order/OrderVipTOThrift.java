/*
 * Carries an order's member data (id, number, name, mobile, type, trade number and an isVip2 flag)
 * as a Thrift struct that can be read from and written to any TProtocol. Every field is optional:
 * the four primitive fields record presence as bits in one byte, and the three strings count as
 * present when non-null. Setters, setFieldValue and read turn presence on, and clear turns all of
 * it off. write serializes only present fields, and equals, hashCode and compareTo consider values
 * only where a field is present.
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
 * 订单会员信息
 */
public class OrderVipTOThrift implements Serializable, Cloneable, TBase<OrderVipTOThrift, OrderVipTOThrift._Fields> {
    /**
     * Descriptors used by write. The byte is the Thrift wire type (10 for a 64-bit int, 11 for a
     * string, 8 for a 32-bit int, 2 for a boolean), and the short is the field id; read checks the
     * same pair before storing a value.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderVipTOThrift");
    private static final TField VIP_ID_FIELD_DESC = new TField("vipId", (byte) 10, (short) 1);
    private static final TField VIP_NO_FIELD_DESC = new TField("vipNo", (byte) 11, (short) 2);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 3);
    private static final TField MOBILE_FIELD_DESC = new TField("mobile", (byte) 11, (short) 4);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 5);
    private static final TField TRADE_NO_FIELD_DESC = new TField("tradeNo", (byte) 10, (short) 6);
    private static final TField IS_VIP2_FIELD_DESC = new TField("isVip2", (byte) 2, (short) 7);

    /**
     * Assigning a primitive field such as vipId or isVip2 directly leaves its presence bit clear,
     * so write would skip it; the setters set the bit too. The strings only need a non-null value.
     */
    public long vipId; // optional
    public String vipNo; // optional
    public String name; // optional
    public String mobile; // optional
    public int type; // optional
    public long tradeNo; // optional
    public boolean isVip2; // optional

    /**
     * Ties each field to its wire id and name; setFieldValue, getFieldValue and isSet all switch
     * on these constants.
     */
    public enum _Fields implements TFieldIdEnum {
        VIP_ID((short) 1, "vipId"),
        VIP_NO((short) 2, "vipNo"),
        NAME((short) 3, "name"),
        MOBILE((short) 4, "mobile"),
        TYPE((short) 5, "type"),
        TRADE_NO((short) 6, "tradeNo"),
        IS_VIP2((short) 7, "isVip2");

        /**
         * Built once when the enum loads by iterating every constant, so findByName returns null
         * only for names not listed here.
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
         * Maps a wire id to its constant and returns null for anything outside 1 to 7; fieldForId
         * passes that result on unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return VIP_ID;
                case 2:
                    return VIP_NO;
                case 3:
                    return NAME;
                case 4:
                    return MOBILE;
                case 5:
                    return TYPE;
                case 6:
                    return TRADE_NO;
                case 7:
                    return IS_VIP2;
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
     * Bit positions in __isset_bitfield for the four primitive fields; the byte has eight bits and
     * four are used. Example: setType(1) followed by setIsVip2(true) sets bits 1 and 3, giving
     * 0b1010, which is 10.
     */
    private static final int __VIP_ID_ISSET_ID = 0;
    private static final int __TYPE_ISSET_ID = 1;
    private static final int __TRADE_NO_ISSET_ID = 2;
    private static final int __IS_VIP2_ISSET_ID = 3;
    private byte __isset_bitfield = 0;
    /**
     * Field metadata keyed by _Fields, where requirement type 2 is TFieldRequirementType.OPTIONAL;
     * the map is made unmodifiable and registered with FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.VIP_ID, new FieldMetaData("vipId", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.VIP_NO, new FieldMetaData("vipNo", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MOBILE, new FieldMetaData("mobile", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TRADE_NO, new FieldMetaData("tradeNo", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.IS_VIP2, new FieldMetaData("isVip2", (byte) 2, new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderVipTOThrift.class, metaDataMap);
    }

    public OrderVipTOThrift() {
    }

    /**
     * Copies the bit field along with the values, so the copy reports the same presence; the
     * strings are shared by reference, which suffices because String is immutable.
     */
    public OrderVipTOThrift(OrderVipTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.vipId = other.vipId;
        this.vipNo = other.vipNo;
        this.name = other.name;
        this.mobile = other.mobile;
        this.type = other.type;
        this.tradeNo = other.tradeNo;
        this.isVip2 = other.isVip2;
    }

    @Override
    public OrderVipTOThrift deepCopy() {
        return new OrderVipTOThrift(this);
    }

    /**
     * Clears each primitive's presence bit, zeroes the primitives and nulls the strings, so
     * afterwards every isSet check is false and write emits an empty struct.
     */
    @Override
    public void clear() {
        setVipIdIsSet(false);
        this.vipId = 0;
        this.vipNo = null;
        this.name = null;
        this.mobile = null;
        setTypeIsSet(false);
        this.type = 0;
        setTradeNoIsSet(false);
        this.tradeNo = 0;
        setIsVip2IsSet(false);
        this.isVip2 = false;
    }

    public long getVipId() {
        return this.vipId;
    }

    /**
     * Stores the id and marks it present, so it is written even when it is 0; returns this for
     * chaining.
     */
    public OrderVipTOThrift setVipId(long vipId) {
        this.vipId = vipId;
        setVipIdIsSet(true);
        return this;
    }

    public boolean isSetVipId() {
        return EncodingUtils.testBit(__isset_bitfield, __VIP_ID_ISSET_ID);
    }

    public void setVipIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VIP_ID_ISSET_ID, value);
    }

    public String getVipNo() {
        return this.vipNo;
    }

    /**
     * Strings have no presence bit, so passing null here is the way to make vipNo unset again;
     * setName and setMobile behave the same way.
     */
    public OrderVipTOThrift setVipNo(String vipNo) {
        this.vipNo = vipNo;
        return this;
    }

    public boolean isSetVipNo() {
        return this.vipNo != null;
    }

    public String getName() {
        return this.name;
    }

    public OrderVipTOThrift setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public String getMobile() {
        return this.mobile;
    }

    public OrderVipTOThrift setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public boolean isSetMobile() {
        return this.mobile != null;
    }

    public int getType() {
        return this.type;
    }

    public OrderVipTOThrift setType(int type) {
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

    public long getTradeNo() {
        return this.tradeNo;
    }

    /**
     * Marks tradeNo present, so write still sends a value of 0.
     */
    public OrderVipTOThrift setTradeNo(long tradeNo) {
        this.tradeNo = tradeNo;
        setTradeNoIsSet(true);
        return this;
    }

    public boolean isSetTradeNo() {
        return EncodingUtils.testBit(__isset_bitfield, __TRADE_NO_ISSET_ID);
    }

    public void setTradeNoIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TRADE_NO_ISSET_ID, value);
    }

    /**
     * Returns false both when the flag was set to false and when it was never set; isSetIsVip2
     * distinguishes the two.
     */
    public boolean isIsVip2() {
        return this.isVip2;
    }

    public OrderVipTOThrift setIsVip2(boolean isVip2) {
        this.isVip2 = isVip2;
        setIsVip2IsSet(true);
        return this;
    }

    public boolean isSetIsVip2() {
        return EncodingUtils.testBit(__isset_bitfield, __IS_VIP2_ISSET_ID);
    }

    public void setIsVip2IsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_VIP2_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by _Fields. vipId and tradeNo need a Long and type needs an Integer, so
     * passing an Integer for vipId throws ClassCastException. A null value for a primitive field
     * only clears its bit and keeps the old value. For a string field, null is stored and also
     * means unset.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case VIP_ID:
                if (value == null) {
                    setVipIdIsSet(false);
                } else {
                    setVipId((Long) value);
                }
                break;
            case VIP_NO:
                setVipNo((String) value);
                break;
            case NAME:
                setName((String) value);
                break;
            case MOBILE:
                setMobile((String) value);
                break;
            case TYPE:
                if (value == null) {
                    setTypeIsSet(false);
                } else {
                    setType((Integer) value);
                }
                break;
            case TRADE_NO:
                if (value == null) {
                    setTradeNoIsSet(false);
                } else {
                    setTradeNo((Long) value);
                }
                break;
            case IS_VIP2:
                if (value == null) {
                    setIsVip2IsSet(false);
                } else {
                    setIsVip2((Boolean) value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the stored value boxed whether or not the field is present, so an unset tradeNo
     * comes back as 0L; isSet tells the cases apart.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case VIP_ID:
                return getVipId();
            case VIP_NO:
                return getVipNo();
            case NAME:
                return getName();
            case MOBILE:
                return getMobile();
            case TYPE:
                return getType();
            case TRADE_NO:
                return getTradeNo();
            case IS_VIP2:
                return isIsVip2();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected with IllegalArgumentException before dispatch.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case VIP_ID:
                return isSetVipId();
            case VIP_NO:
                return isSetVipNo();
            case NAME:
                return isSetName();
            case MOBILE:
                return isSetMobile();
            case TYPE:
                return isSetType();
            case TRADE_NO:
                return isSetTradeNo();
            case IS_VIP2:
                return isSetIsVip2();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * For each field, presence must match and present values must be equal; values of unset fields
     * are never compared. Example: if one object has name "a" and the other a null name, isSetName
     * differs and the result is false. Strings are compared with equals only after presence shows
     * both are non-null. instanceof makes a null argument return false.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof OrderVipTOThrift)) {
            return false;
        }
        OrderVipTOThrift other = (OrderVipTOThrift) that;
        if (isSetVipId() != other.isSetVipId() || (isSetVipId() && this.vipId != other.vipId)) {
            return false;
        }
        if (isSetVipNo() != other.isSetVipNo() || (isSetVipNo() && !this.vipNo.equals(other.vipNo))) {
            return false;
        }
        if (isSetName() != other.isSetName() || (isSetName() && !this.name.equals(other.name))) {
            return false;
        }
        if (isSetMobile() != other.isSetMobile() || (isSetMobile() && !this.mobile.equals(other.mobile))) {
            return false;
        }
        if (isSetType() != other.isSetType() || (isSetType() && this.type != other.type)) {
            return false;
        }
        if (isSetTradeNo() != other.isSetTradeNo() || (isSetTradeNo() && this.tradeNo != other.tradeNo)) {
            return false;
        }
        if (isSetIsVip2() != other.isSetIsVip2() || (isSetIsVip2() && this.isVip2 != other.isVip2)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes a seven-entry list that holds null for every unset field, so objects that equals
     * treats as equal get the same hash.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetVipId() ? vipId : null);
        list.add(isSetVipNo() ? vipNo : null);
        list.add(isSetName() ? name : null);
        list.add(isSetMobile() ? mobile : null);
        list.add(isSetType() ? type : null);
        list.add(isSetTradeNo() ? tradeNo : null);
        list.add(isSetIsVip2() ? isVip2 : null);
        return list.hashCode();
    }

    /**
     * Compares class names first when the classes differ, then each field in id order. An unset
     * field sorts before a set one, and two set fields compare by value through TBaseHelper. The
     * first difference decides the result, and 0 means all fields match in presence and present
     * values.
     */
    @Override
    public int compareTo(OrderVipTOThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetVipId()).compareTo(other.isSetVipId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVipId()) {
            lastComparison = TBaseHelper.compareTo(this.vipId, other.vipId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetVipNo()).compareTo(other.isSetVipNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVipNo()) {
            lastComparison = TBaseHelper.compareTo(this.vipNo, other.vipNo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetName()) {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMobile()).compareTo(other.isSetMobile());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMobile()) {
            lastComparison = TBaseHelper.compareTo(this.mobile, other.mobile);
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
        lastComparison = Boolean.valueOf(isSetIsVip2()).compareTo(other.isSetIsVip2());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsVip2()) {
            lastComparison = TBaseHelper.compareTo(this.isVip2, other.isVip2);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Loops over incoming fields until STOP. A known id is stored only when its wire type matches
     * the expected one. A mismatched type or unknown id is skipped with TProtocolUtil.skip, so the
     * reader lands on the next field header. Primitive reads also set their presence bit. Fields
     * missing from the input keep the values this object already held, and validate is not
     * invoked.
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
                    // A vipId that arrives with any type other than 10, for example as a 32-bit
                    // int, is skipped rather than widened.
                    if (schemeField.type == 10) {
                        vipId = iprot.readI64();
                        setVipIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        vipNo = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 11) {
                        mobile = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 8) {
                        type = iprot.readI32();
                        setTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 10) {
                        tradeNo = iprot.readI64();
                        setTradeNoIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    // Type 2 is a boolean; the flag is stored and marked present.
                    if (schemeField.type == 2) {
                        isVip2 = iprot.readBool();
                        setIsVip2IsSet(true);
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
     * Emits only present fields, in id order, each framed by begin and end calls, and finishes
     * with the stop marker that read waits for.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetVipId()) {
            oprot.writeFieldBegin(VIP_ID_FIELD_DESC);
            oprot.writeI64(vipId);
            oprot.writeFieldEnd();
        }
        if (isSetVipNo()) {
            oprot.writeFieldBegin(VIP_NO_FIELD_DESC);
            oprot.writeString(vipNo);
            oprot.writeFieldEnd();
        }
        if (isSetName()) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(name);
            oprot.writeFieldEnd();
        }
        if (isSetMobile()) {
            oprot.writeFieldBegin(MOBILE_FIELD_DESC);
            oprot.writeString(mobile);
            oprot.writeFieldEnd();
        }
        if (isSetType()) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(type);
            oprot.writeFieldEnd();
        }
        if (isSetTradeNo()) {
            oprot.writeFieldBegin(TRADE_NO_FIELD_DESC);
            oprot.writeI64(tradeNo);
            oprot.writeFieldEnd();
        }
        if (isSetIsVip2()) {
            oprot.writeFieldBegin(IS_VIP2_FIELD_DESC);
            oprot.writeBool(isVip2);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Nothing in this struct is required, so this never throws.
     */
    public void validate() throws TException {
        // check for required fields
    }

    /**
     * Prints every field's raw value regardless of presence, so an unset vipId shows as 0 and an
     * unset name as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderVipTOThrift(");
        sb.append("vipId:").append(this.vipId);
        sb.append(", vipNo:").append(this.vipNo);
        sb.append(", name:").append(this.name);
        sb.append(", mobile:").append(this.mobile);
        sb.append(", type:").append(this.type);
        sb.append(", tradeNo:").append(this.tradeNo);
        sb.append(", isVip2:").append(this.isVip2);
        sb.append(")");
        return sb.toString();
    }
}
