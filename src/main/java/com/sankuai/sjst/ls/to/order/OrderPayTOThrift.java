/*
 * Holds one order payment record as a Thrift struct and moves it between Java objects, Thrift
 * protocols and Java serialization. The sixteen primitive fields record presence in one shared
 * BitSet. The setters, unset methods, the copy constructor, both readers and compareTo all consult
 * that BitSet. The ten string and struct fields count as present when non-null. read and write
 * look up the protocol's scheme class in the static schemes map and hand off to the tagged
 * standard scheme or the positional tuple scheme. Field ids and type codes must agree across the
 * descriptors, _Fields, metaDataMap and both schemes.
 */
package com.sankuai.sjst.ls.to.order;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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
 * Thrift struct for one order payment record. Primitive fields track presence in
 * __isset_bit_vector, while strings and nested structs count as present when non-null. Two wire
 * encodings are registered: the tagged standard scheme and the positional tuple scheme. They
 * handle unset primitives differently (see their write methods).
 */
public class OrderPayTOThrift implements Serializable, Cloneable, TBase<OrderPayTOThrift, OrderPayTOThrift._Fields> {
    /**
     * Only the standard writer uses this, passing it to writeStructBegin; the tuple writer emits
     * no struct header at all. The binary and compact protocols do not put the struct name on the
     * wire, so with them this name does not change the bytes produced.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderPayTOThrift");

    /**
     * The byte is the TType code written on the wire and the short is the field id. Both must stay
     * equal to the _Fields entry, the read switch and metaDataMap. Changing either breaks data
     * already written by peers, because readers match on id and then type.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 10, (short) 1);
    /**
     * Type 11 is TType.STRING. Like the other string descriptors, it is used only when orderId is
     * non-null, so a null orderId produces no header with id 2 in the standard encoding.
     */
    private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", (byte) 11, (short) 2);
    /**
     * Type 8 is TType.I32. This header goes out on every standard write, because tenantId is an
     * int and the standard writer does not check its isset bit before writing it.
     */
    private static final TField TENANT_ID_FIELD_DESC = new TField("tenantId", (byte) 8, (short) 3);
    private static final TField POI_ID_FIELD_DESC = new TField("poiId", (byte) 8, (short) 4);
    private static final TField PAY_TYPE_ID_FIELD_DESC = new TField("payTypeId", (byte) 8, (short) 5);
    private static final TField PAY_TYPE_NAME_FIELD_DESC = new TField("payTypeName", (byte) 11, (short) 6);
    private static final TField PAYED_FIELD_DESC = new TField("payed", (byte) 8, (short) 7);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 8);
    /**
     * Type 2 is TType.BOOL, used by online alone. In the compact protocol a bool field's value is
     * folded into its field header, so this header and the following writeBool come out as one
     * combined header.
     */
    private static final TField ONLINE_FIELD_DESC = new TField("online", (byte) 2, (short) 9);
    private static final TField TRADE_NO_FIELD_DESC = new TField("tradeNo", (byte) 11, (short) 10);
    /**
     * Type 10 is TType.I64, shared with id, modifyTime and refundTime. These four are exactly the
     * fields that setFieldValue casts to Long.
     */
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", (byte) 10, (short) 11);
    private static final TField MODIFY_TIME_FIELD_DESC = new TField("modifyTime", (byte) 10, (short) 12);
    private static final TField DEVICE_ID_FIELD_DESC = new TField("deviceId", (byte) 11, (short) 13);
    private static final TField AUTHOR_ID_FIELD_DESC = new TField("authorId", (byte) 11, (short) 14);
    private static final TField AUTHOR_NAME_FIELD_DESC = new TField("authorName", (byte) 11, (short) 15);
    private static final TField DEBT_INDIVIDUAL_FIELD_DESC = new TField("debtIndividual", (byte) 8, (short) 16);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 17);
    private static final TField EXTRA_FIELD_DESC = new TField("extra", (byte) 11, (short) 18);
    /**
     * Type 12 is TType.STRUCT. The header with id 19 is followed by the whole nested
     * DebtorTOThrift encoding, which ends with its own STOP marker before this field's
     * writeFieldEnd.
     */
    private static final TField DEBTOR_FIELD_DESC = new TField("debtor", (byte) 12, (short) 19);
    private static final TField CHANNEL_FIELD_DESC = new TField("channel", (byte) 8, (short) 20);
    private static final TField REFUND_REASON_FIELD_DESC = new TField("refundReason", (byte) 11, (short) 21);
    private static final TField REFUND_WAY_FIELD_DESC = new TField("refundWay", (byte) 8, (short) 22);
    private static final TField REFUND_OPERATOR_FIELD_DESC = new TField("refundOperator", (byte) 8, (short) 23);
    private static final TField REFUND_TIME_FIELD_DESC = new TField("refundTime", (byte) 10, (short) 24);
    /**
     * The second struct-typed descriptor. The standard reader accepts id 25 only with type 12 and
     * builds a new CouponThrift for it; any other type under id 25 is skipped.
     */
    private static final TField COUPON_FIELD_DESC = new TField("coupon", (byte) 12, (short) 25);
    /**
     * Highest id in the struct. findByThriftId, the standard read switch, metaDataMap and the
     * tuple bitmap width of 26 all stop at this field. A new field would need id 27 and a matching
     * change in each of those places.
     */
    private static final TField MANUAL_FIELD_DESC = new TField("manual", (byte) 8, (short) 26);

    /**
     * Filled by the static block at the end of the class. This initializer must stay textually
     * above that block: static initializers run in source order, and the block would otherwise put
     * into a null map.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

    /**
     * Public fields can be assigned directly, but that bypasses the isset bits for primitives.
     * After obj.tenantId = 5, isSetTenantId() is still false, so the tuple writer omits it and
     * compareTo treats it as absent. Use the setter or setTenantIdIsSet(true).
     */
    public long id;

    /**
     * Present exactly when non-null, so it has no bit in __isset_bit_vector. Assigning this public
     * field directly is enough to make it present, unlike the int fields, whose bits only the
     * setters and readers set.
     */
    public String orderId;

    /**
     * Bit 1 in __isset_bit_vector. Both schemes read it as an I32. The standard reader skips a
     * value of any other wire type under id 3 and leaves this field and its bit as they were.
     */
    public int tenantId;

    public int poiId;

    public int payTypeId;

    public String payTypeName;

    /**
     * Bit 4. Held as a plain int with no range check in setPayed or in either reader, so any
     * 32-bit value round-trips unchanged.
     */
    public int payed;

    /**
     * Bit 5. compareTo looks at it eighth, after payed and before online, so it only decides the
     * order when all seven earlier fields tie.
     */
    public int status;

    /**
     * Bit 6. The only boolean field, so it is the only one read and written with readBool and
     * writeBool, and the only one for which setFieldValue requires a Boolean.
     */
    public boolean online;

    public String tradeNo;

    /**
     * Bit 7 in __isset_bit_vector but slot 10 in the tuple bitmap. The vector counts only
     * primitives, while the tuple bitmap has a slot for every field, strings and structs included.
     */
    public long createdTime;

    public long modifyTime;

    /**
     * No isset bit; present when non-null. The standard writer sends it under id 13 and the tuple
     * writer in slot 12, each only when it is non-null.
     */
    public String deviceId;

    public String authorId;

    public String authorName;

    /**
     * Bit 9. Read as I32 under id 16. equals compares it by raw value right after authorName,
     * without looking at the bit.
     */
    public int debtIndividual;

    public int type;

    public String extra;

    /**
     * setDebtor and direct assignment keep the caller's object by reference. The copy constructor
     * and both readers instead put a newly created DebtorTOThrift here, so objects obtained that
     * way share nothing with their source.
     */
    public DebtorTOThrift debtor;

    /**
     * Bit 11. It sits in tuple slot 19 and travels under wire id 20. The numbers differ because
     * the vector skips reference fields and the tuple slots start at 0.
     */
    public int channel;

    public String refundReason;

    public int refundWay;

    public int refundOperator;

    /**
     * Bit 14. Like id, createdTime and modifyTime it is an i64, so setFieldValue needs a Long for
     * it and passing an Integer throws ClassCastException.
     */
    public long refundTime;

    /**
     * Follows the same rules as debtor: setCoupon stores it by reference, while reading and
     * copying replace it with a new CouponThrift.
     */
    public CouponThrift coupon;

    /**
     * Bit 15, the last primitive bit, and tuple slot 25, the last slot. Both schemes handle it
     * after coupon.
     */
    public int manual;

    /**
     * Pairs each thrift id with its IDL name. The ids are the wire tags and must not be reused for
     * a different field.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Constants are declared in id order. values() therefore returns them by id, and the
         * EnumMap behind metaDataMap iterates in the same order.
         */
        ID((short) 1, "id"),
        ORDER_ID((short) 2, "orderId"),
        TENANT_ID((short) 3, "tenantId"),
        POI_ID((short) 4, "poiId"),
        PAY_TYPE_ID((short) 5, "payTypeId"),
        PAY_TYPE_NAME((short) 6, "payTypeName"),
        PAYED((short) 7, "payed"),
        STATUS((short) 8, "status"),
        ONLINE((short) 9, "online"),
        TRADE_NO((short) 10, "tradeNo"),
        /**
         * The ordinal of this constant is 10 while its thrift id is 11. Only the explicit id is
         * used on the wire and in findByThriftId, so the ordinal must never be used as a field id.
         */
        CREATED_TIME((short) 11, "createdTime"),

        MODIFY_TIME((short) 12, "modifyTime"),
        DEVICE_ID((short) 13, "deviceId"),
        AUTHOR_ID((short) 14, "authorId"),
        AUTHOR_NAME((short) 15, "authorName"),
        DEBT_INDIVIDUAL((short) 16, "debtIndividual"),
        TYPE((short) 17, "type"),
        EXTRA((short) 18, "extra"),
        DEBTOR((short) 19, "debtor"),
        CHANNEL((short) 20, "channel"),
        REFUND_REASON((short) 21, "refundReason"),
        REFUND_WAY((short) 22, "refundWay"),
        REFUND_OPERATOR((short) 23, "refundOperator"),
        REFUND_TIME((short) 24, "refundTime"),
        COUPON((short) 25, "coupon"),
        /**
         * The last constant. A new field needs a constant here, a case in findByThriftId, a field
         * descriptor, a metaDataMap entry and a slot in each scheme's read and write.
         */
        MANUAL((short) 26, "manual");
        /**
         * Filled in the static block below because an enum's constructor cannot store into its own
         * static map; the constants exist only after their constructors have run.
         */
        private static final Map<String, OrderPayTOThrift._Fields> byName = new HashMap<>();
        /**
         * The wire id that getThriftFieldId returns and that findByThriftId maps back to this same
         * constant.
         */
        private final short _thriftId;
        /**
         * The IDL name that getFieldName returns and that byName uses as its key, so it must be
         * unique among the constants for findByName to reach each one.
         */
        private final String _fieldName;

        /**
         * Returns null for ids outside 1 to 26. Callers decoding a stream use this to treat a
         * field as unknown instead of failing.
         */
        public static OrderPayTOThrift._Fields findByThriftId(int fieldId) {
            // Each id maps to its constant case by case. For example 1 gives ID and 26 gives
            // MANUAL, while 0, negative ids and ids of 27 and above reach default.
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return ORDER_ID;
                case 3:
                    return TENANT_ID;
                case 4:
                    return POI_ID;
                case 5:
                    return PAY_TYPE_ID;
                case 6:
                    return PAY_TYPE_NAME;
                case 7:
                    return PAYED;
                case 8:
                    return STATUS;
                case 9:
                    return ONLINE;
                case 10:
                    return TRADE_NO;
                case 11:
                    return CREATED_TIME;
                case 12:
                    return MODIFY_TIME;
                case 13:
                    return DEVICE_ID;
                case 14:
                    return AUTHOR_ID;
                case 15:
                    return AUTHOR_NAME;
                case 16:
                    return DEBT_INDIVIDUAL;
                case 17:
                    return TYPE;
                case 18:
                    return EXTRA;
                case 19:
                    return DEBTOR;
                case 20:
                    return CHANNEL;
                case 21:
                    return REFUND_REASON;
                case 22:
                    return REFUND_WAY;
                case 23:
                    return REFUND_OPERATOR;
                case 24:
                    return REFUND_TIME;
                case 25:
                    return COUPON;
                case 26:
                    return MANUAL;
                // Null signals an unknown id instead of an exception. fieldForId passes it on
                // unchanged, and findByThriftIdOrThrow turns it into an exception.
                default:
                    return null;
            }
        }

        /**
         * For callers where an unknown id is an error: throws IllegalArgumentException naming the
         * id, for example "Field 27 doesn't exist!".
         */
        public static OrderPayTOThrift._Fields findByThriftIdOrThrow(int fieldId) {
            // Delegates the lookup so that both finders share one id table and cannot disagree.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Keys are the IDL names such as "orderId", not enum constant names like ORDER_ID. An
         * unknown name returns null.
         */
        public static OrderPayTOThrift._Fields findByName(String name) {
            // byName is filled in the enum's static block, and class initialization finishes
            // before any static method of the enum can run, so the map is complete here. The
            // lookup is case-sensitive: "orderid" returns null, only "orderId" finds ORDER_ID.
            return byName.get(name);
        }

        /**
         * Runs once per constant during enum initialization, before the static block that
         * registers each constant in byName.
         */
        _Fields(short thriftId, String fieldName) {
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
            // values() returns a new array of all 26 constants in declaration order, which is also
            // id order.
            OrderPayTOThrift._Fields[] allFields = values();
            int count = allFields.length;

            for (int index = 0; index < count; ++index) {
                OrderPayTOThrift._Fields field = allFields[index];
                // Keyed by IDL name. If two constants shared a name, the later one would replace
                // the earlier and findByName could not return the first.
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Assigned once in the outer class's static block, after schemes is filled, and never
     * reassigned. Each value records one field's name, requirement type and TType, the same facts
     * the field descriptors and the read switch hard-code.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit positions in __isset_bit_vector, one per primitive field, 0 for id through 15 for
     * manual.
     */
    private static final int __ID_ISSET_ID = 0;
    /**
     * Positions follow the order of the primitives in the field list, skipping reference fields.
     * tenantId is the third field but the second primitive, so it takes bit 1, and poiId takes bit
     * 2.
     */
    private static final int __TENANTID_ISSET_ID = 1;
    private static final int __POIID_ISSET_ID = 2;
    private static final int __PAYTYPEID_ISSET_ID = 3;
    private static final int __PAYED_ISSET_ID = 4;
    private static final int __STATUS_ISSET_ID = 5;
    private static final int __ONLINE_ISSET_ID = 6;
    private static final int __CREATEDTIME_ISSET_ID = 7;
    private static final int __MODIFYTIME_ISSET_ID = 8;
    private static final int __DEBTINDIVIDUAL_ISSET_ID = 9;
    private static final int __TYPE_ISSET_ID = 10;
    private static final int __CHANNEL_ISSET_ID = 11;
    private static final int __REFUNDWAY_ISSET_ID = 12;
    private static final int __REFUNDOPERATOR_ISSET_ID = 13;
    private static final int __REFUNDTIME_ISSET_ID = 14;
    /**
     * The highest bit used, 15, which is why both constructors size the vector at 16 bits.
     */
    private static final int __MANUAL_ISSET_ID = 15;

    /**
     * Strings and structs have no bit here; they count as set exactly when non-null.
     */
    private BitSet __isset_bit_vector;

    /**
     * Leaves every value at its Java default and every field unset: all bits clear and all
     * references null.
     */
    public OrderPayTOThrift() {
        // 16 is the number of primitive fields. The size is only a hint, since a BitSet grows as
        // bits are set.
        this.__isset_bit_vector = new BitSet(16);
    }

    /**
     * Every primitive argument marks its bit set, even when the value is 0 or false. A null string
     * or struct argument leaves that field unset.
     */
    public OrderPayTOThrift(long id, String orderId, int tenantId, int poiId, int payTypeId, String payTypeName, int payed, int status, boolean online, String tradeNo, long createdTime, long modifyTime, String deviceId, String authorId, String authorName, int debtIndividual, int type, String extra, DebtorTOThrift debtor, int channel, String refundReason, int refundWay, int refundOperator, long refundTime, CouponThrift coupon, int manual) {
        // this() creates __isset_bit_vector first. Each setXIsSet call below would throw
        // NullPointerException if it ran on a null vector.
        this();
        this.id = id;
        this.setIdIsSet(true);
        // String fields need no isset call; storing a non-null value is what makes them present,
        // and storing null leaves them unset.
        this.orderId = orderId;
        this.tenantId = tenantId;
        this.setTenantIdIsSet(true);
        this.poiId = poiId;
        this.setPoiIdIsSet(true);
        this.payTypeId = payTypeId;
        this.setPayTypeIdIsSet(true);
        this.payTypeName = payTypeName;
        this.payed = payed;
        this.setPayedIsSet(true);
        this.status = status;
        this.setStatusIsSet(true);
        this.online = online;
        this.setOnlineIsSet(true);
        this.tradeNo = tradeNo;
        this.createdTime = createdTime;
        this.setCreatedTimeIsSet(true);
        this.modifyTime = modifyTime;
        this.setModifyTimeIsSet(true);
        this.deviceId = deviceId;
        this.authorId = authorId;
        this.authorName = authorName;
        this.debtIndividual = debtIndividual;
        this.setDebtIndividualIsSet(true);
        this.type = type;
        this.setTypeIsSet(true);
        this.extra = extra;
        // Struct arguments are stored as given, not copied. The caller and this object share the
        // same DebtorTOThrift and CouponThrift, unlike with the copy constructor.
        this.debtor = debtor;
        this.channel = channel;
        this.setChannelIsSet(true);
        this.refundReason = refundReason;
        this.refundWay = refundWay;
        this.setRefundWayIsSet(true);
        this.refundOperator = refundOperator;
        this.setRefundOperatorIsSet(true);
        this.refundTime = refundTime;
        this.setRefundTimeIsSet(true);
        this.coupon = coupon;
        this.manual = manual;
        // After this line all 16 primitive bits are set. isSet is true for every primitive field,
        // whatever values were passed, including 0 and false.
        this.setManualIsSet(true);
    }

    /**
     * Isset bits are copied by OR into the new set. Strings are shared because they are immutable.
     * debtor and coupon are rebuilt through their own copy constructors, so the copy does not hold
     * the same nested objects as other. A null other throws NullPointerException.
     */
    public OrderPayTOThrift(OrderPayTOThrift other) {
        // A new BitSet ensures this object never shares other's bit vector. The or below copies
        // every bit set in other, so unset primitives stay unset in the copy and set ones stay
        // set.
        this.__isset_bit_vector = new BitSet(16);
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        // Primitive values are copied whether or not their bits are set. An unset field therefore
        // carries the same leftover value into the copy, and getId returns the same number on both
        // objects.
        this.id = other.id;
        // The test only skips the assignment when other.orderId is null, the value the new field
        // already holds, so the result is the same as copying the reference directly.
        if (other.isSetOrderId()) {
            this.orderId = other.orderId;
        }

        this.tenantId = other.tenantId;
        this.poiId = other.poiId;
        this.payTypeId = other.payTypeId;
        if (other.isSetPayTypeName()) {
            this.payTypeName = other.payTypeName;
        }

        this.payed = other.payed;
        this.status = other.status;
        this.online = other.online;
        if (other.isSetTradeNo()) {
            this.tradeNo = other.tradeNo;
        }

        this.createdTime = other.createdTime;
        this.modifyTime = other.modifyTime;
        if (other.isSetDeviceId()) {
            this.deviceId = other.deviceId;
        }

        if (other.isSetAuthorId()) {
            this.authorId = other.authorId;
        }

        if (other.isSetAuthorName()) {
            this.authorName = other.authorName;
        }

        this.debtIndividual = other.debtIndividual;
        this.type = other.type;
        if (other.isSetExtra()) {
            this.extra = other.extra;
        }

        // Only a non-null debtor is copied, so DebtorTOThrift's copy constructor is called only
        // with a non-null argument.
        if (other.isSetDebtor()) {
            this.debtor = new DebtorTOThrift(other.debtor);
        }

        this.channel = other.channel;
        if (other.isSetRefundReason()) {
            this.refundReason = other.refundReason;
        }

        this.refundWay = other.refundWay;
        this.refundOperator = other.refundOperator;
        this.refundTime = other.refundTime;
        if (other.isSetCoupon()) {
            this.coupon = new CouponThrift(other.coupon);
        }

        // The last primitive. this and other now hold the same primitive values, the same isset
        // bits and the same strings, with debtor and coupon as separate objects.
        this.manual = other.manual;
    }

    /**
     * Same as the copy constructor; the result has its own bit vector and its own nested struct
     * objects.
     */
    public OrderPayTOThrift deepCopy() {
        return new OrderPayTOThrift(this);
    }

    /**
     * Returns every field to its Java default and unset state. Primitives get a cleared bit and a
     * zero or false value; strings and structs become null, which is their unset state. Useful
     * before reading into a reused instance.
     */
    public void clear() {
        // Bits are cleared together with the values. Afterwards the tuple writer emits an all-zero
        // bitmap and no values. The standard writer emits zeros for all sixteen primitives and
        // omits every reference field.
        this.setIdIsSet(false);
        this.id = 0L;
        this.orderId = null;
        this.setTenantIdIsSet(false);
        this.tenantId = 0;
        this.setPoiIdIsSet(false);
        this.poiId = 0;
        this.setPayTypeIdIsSet(false);
        this.payTypeId = 0;
        this.payTypeName = null;
        this.setPayedIsSet(false);
        this.payed = 0;
        this.setStatusIsSet(false);
        this.status = 0;
        this.setOnlineIsSet(false);
        this.online = false;
        this.tradeNo = null;
        this.setCreatedTimeIsSet(false);
        this.createdTime = 0L;
        this.setModifyTimeIsSet(false);
        this.modifyTime = 0L;
        this.deviceId = null;
        this.authorId = null;
        this.authorName = null;
        this.setDebtIndividualIsSet(false);
        this.debtIndividual = 0;
        this.setTypeIsSet(false);
        this.type = 0;
        this.extra = null;
        this.debtor = null;
        this.setChannelIsSet(false);
        this.channel = 0;
        this.refundReason = null;
        this.setRefundWayIsSet(false);
        this.refundWay = 0;
        this.setRefundOperatorIsSet(false);
        this.refundOperator = 0;
        this.setRefundTimeIsSet(false);
        this.refundTime = 0L;
        this.coupon = null;
        this.setManualIsSet(false);
        // The instance now matches a freshly constructed one in every value and isset bit.
        this.manual = 0;
    }

    /**
     * Returns the stored long even when unset, so 0 from a fresh instance and 0 stored by setId
     * look the same here; only isSetId tells them apart.
     */
    public long getId() {
        return this.id;
    }

    /**
     * Setting a primitive always marks it present, even for 0. Returns this so setters can be
     * chained.
     */
    public OrderPayTOThrift setId(long id) {
        this.id = id;
        this.setIdIsSet(true);
        return this;
    }

    /**
     * Only the bit is cleared. getId still returns the old value, and the standard writer still
     * writes it.
     */
    public void unsetId() {
        this.__isset_bit_vector.clear(__ID_ISSET_ID);
    }

    public boolean isSetId() {
        // Reads bit 0. It is true after setId, after the all-arguments constructor, after either
        // reader found id, or after setIdIsSet(true).
        return this.__isset_bit_vector.get(__ID_ISSET_ID);
    }

    /**
     * Marks presence without touching the value, for example after assigning the public field
     * directly.
     */
    public void setIdIsSet(boolean value) {
        // BitSet.set(index, boolean) clears the bit when given false, so this one call both marks
        // and unmarks presence.
        this.__isset_bit_vector.set(__ID_ISSET_ID, value);
    }

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Passing null here is the same as unsetOrderId.
     */
    public OrderPayTOThrift setOrderId(String orderId) {
        // Stores the reference only; the string is not copied, trimmed or checked.
        this.orderId = orderId;
        return this;
    }

    public void unsetOrderId() {
        this.orderId = null;
    }

    public boolean isSetOrderId() {
        // Null is the only unset state for this field; no separate flag exists, so this and the
        // null check in the standard writer always agree.
        return this.orderId != null;
    }

    /**
     * For reference fields presence means non-null, so true does nothing and false nulls the
     * value. The read methods call it with true purely for symmetry with primitive fields.
     */
    public void setOrderIdIsSet(boolean value) {
        // Only the false branch acts. setOrderIdIsSet(true) on a null orderId leaves it null and
        // so still unset.
        if (!value) {
            this.orderId = null;
        }

    }

    public int getTenantId() {
        return this.tenantId;
    }

    /**
     * setTenantId(0) still marks tenantId present. The tuple writer then includes slot 2, and
     * compareTo compares the zero instead of treating the field as absent.
     */
    public OrderPayTOThrift setTenantId(int tenantId) {
        this.tenantId = tenantId;
        this.setTenantIdIsSet(true);
        return this;
    }

    /**
     * The value stays in tenantId. A later setTenantIdIsSet(true) makes that old value present
     * again without assigning it.
     */
    public void unsetTenantId() {
        this.__isset_bit_vector.clear(__TENANTID_ISSET_ID);
    }

    public boolean isSetTenantId() {
        return this.__isset_bit_vector.get(__TENANTID_ISSET_ID);
    }

    public void setTenantIdIsSet(boolean value) {
        this.__isset_bit_vector.set(__TENANTID_ISSET_ID, value);
    }

    public int getPoiId() {
        return this.poiId;
    }

    public OrderPayTOThrift setPoiId(int poiId) {
        this.poiId = poiId;
        this.setPoiIdIsSet(true);
        return this;
    }

    public void unsetPoiId() {
        this.__isset_bit_vector.clear(__POIID_ISSET_ID);
    }

    public boolean isSetPoiId() {
        return this.__isset_bit_vector.get(__POIID_ISSET_ID);
    }

    public void setPoiIdIsSet(boolean value) {
        this.__isset_bit_vector.set(__POIID_ISSET_ID, value);
    }

    public int getPayTypeId() {
        return this.payTypeId;
    }

    public OrderPayTOThrift setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
        this.setPayTypeIdIsSet(true);
        return this;
    }

    public void unsetPayTypeId() {
        this.__isset_bit_vector.clear(__PAYTYPEID_ISSET_ID);
    }

    public boolean isSetPayTypeId() {
        return this.__isset_bit_vector.get(__PAYTYPEID_ISSET_ID);
    }

    public void setPayTypeIdIsSet(boolean value) {
        this.__isset_bit_vector.set(__PAYTYPEID_ISSET_ID, value);
    }

    public String getPayTypeName() {
        return this.payTypeName;
    }

    /**
     * Passing null leaves payTypeName unset, the same as calling unsetPayTypeName; the standard
     * writer then sends no header for id 6.
     */
    public OrderPayTOThrift setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
        return this;
    }

    public void unsetPayTypeName() {
        this.payTypeName = null;
    }

    public boolean isSetPayTypeName() {
        return this.payTypeName != null;
    }

    public void setPayTypeNameIsSet(boolean value) {
        if (!value) {
            this.payTypeName = null;
        }

    }

    public int getPayed() {
        return this.payed;
    }

    public OrderPayTOThrift setPayed(int payed) {
        this.payed = payed;
        this.setPayedIsSet(true);
        return this;
    }

    public void unsetPayed() {
        this.__isset_bit_vector.clear(__PAYED_ISSET_ID);
    }

    public boolean isSetPayed() {
        return this.__isset_bit_vector.get(__PAYED_ISSET_ID);
    }

    public void setPayedIsSet(boolean value) {
        this.__isset_bit_vector.set(__PAYED_ISSET_ID, value);
    }

    public int getStatus() {
        return this.status;
    }

    public OrderPayTOThrift setStatus(int status) {
        this.status = status;
        this.setStatusIsSet(true);
        return this;
    }

    public void unsetStatus() {
        this.__isset_bit_vector.clear(__STATUS_ISSET_ID);
    }

    public boolean isSetStatus() {
        return this.__isset_bit_vector.get(__STATUS_ISSET_ID);
    }

    public void setStatusIsSet(boolean value) {
        this.__isset_bit_vector.set(__STATUS_ISSET_ID, value);
    }

    /**
     * Returns false both when unset and when set to false; check isSetOnline to tell them apart.
     */
    public boolean isOnline() {
        return this.online;
    }

    /**
     * setOnline(false) still sets bit 6, so isSetOnline turns true while isOnline stays false.
     */
    public OrderPayTOThrift setOnline(boolean online) {
        this.online = online;
        this.setOnlineIsSet(true);
        return this;
    }

    /**
     * After this, isOnline still returns the last stored value, which may be true, and the
     * standard writer still sends it.
     */
    public void unsetOnline() {
        this.__isset_bit_vector.clear(__ONLINE_ISSET_ID);
    }

    public boolean isSetOnline() {
        return this.__isset_bit_vector.get(__ONLINE_ISSET_ID);
    }

    public void setOnlineIsSet(boolean value) {
        this.__isset_bit_vector.set(__ONLINE_ISSET_ID, value);
    }

    public String getTradeNo() {
        return this.tradeNo;
    }

    public OrderPayTOThrift setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
        return this;
    }

    public void unsetTradeNo() {
        this.tradeNo = null;
    }

    public boolean isSetTradeNo() {
        return this.tradeNo != null;
    }

    public void setTradeNoIsSet(boolean value) {
        if (!value) {
            this.tradeNo = null;
        }

    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    /**
     * Any long is accepted, including negatives; there is no range or ordering check against
     * modifyTime or refundTime.
     */
    public OrderPayTOThrift setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
        this.setCreatedTimeIsSet(true);
        return this;
    }

    public void unsetCreatedTime() {
        this.__isset_bit_vector.clear(__CREATEDTIME_ISSET_ID);
    }

    public boolean isSetCreatedTime() {
        return this.__isset_bit_vector.get(__CREATEDTIME_ISSET_ID);
    }

    public void setCreatedTimeIsSet(boolean value) {
        this.__isset_bit_vector.set(__CREATEDTIME_ISSET_ID, value);
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public OrderPayTOThrift setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
        this.setModifyTimeIsSet(true);
        return this;
    }

    public void unsetModifyTime() {
        this.__isset_bit_vector.clear(__MODIFYTIME_ISSET_ID);
    }

    public boolean isSetModifyTime() {
        return this.__isset_bit_vector.get(__MODIFYTIME_ISSET_ID);
    }

    public void setModifyTimeIsSet(boolean value) {
        this.__isset_bit_vector.set(__MODIFYTIME_ISSET_ID, value);
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public OrderPayTOThrift setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public void unsetDeviceId() {
        this.deviceId = null;
    }

    public boolean isSetDeviceId() {
        return this.deviceId != null;
    }

    public void setDeviceIdIsSet(boolean value) {
        if (!value) {
            this.deviceId = null;
        }

    }

    public String getAuthorId() {
        return this.authorId;
    }

    public OrderPayTOThrift setAuthorId(String authorId) {
        this.authorId = authorId;
        return this;
    }

    public void unsetAuthorId() {
        this.authorId = null;
    }

    public boolean isSetAuthorId() {
        return this.authorId != null;
    }

    public void setAuthorIdIsSet(boolean value) {
        if (!value) {
            this.authorId = null;
        }

    }

    public String getAuthorName() {
        return this.authorName;
    }

    public OrderPayTOThrift setAuthorName(String authorName) {
        this.authorName = authorName;
        return this;
    }

    public void unsetAuthorName() {
        this.authorName = null;
    }

    public boolean isSetAuthorName() {
        return this.authorName != null;
    }

    public void setAuthorNameIsSet(boolean value) {
        if (!value) {
            this.authorName = null;
        }

    }

    public int getDebtIndividual() {
        return this.debtIndividual;
    }

    public OrderPayTOThrift setDebtIndividual(int debtIndividual) {
        this.debtIndividual = debtIndividual;
        this.setDebtIndividualIsSet(true);
        return this;
    }

    public void unsetDebtIndividual() {
        this.__isset_bit_vector.clear(__DEBTINDIVIDUAL_ISSET_ID);
    }

    public boolean isSetDebtIndividual() {
        return this.__isset_bit_vector.get(__DEBTINDIVIDUAL_ISSET_ID);
    }

    public void setDebtIndividualIsSet(boolean value) {
        this.__isset_bit_vector.set(__DEBTINDIVIDUAL_ISSET_ID, value);
    }

    public int getType() {
        return this.type;
    }

    public OrderPayTOThrift setType(int type) {
        this.type = type;
        this.setTypeIsSet(true);
        return this;
    }

    public void unsetType() {
        this.__isset_bit_vector.clear(__TYPE_ISSET_ID);
    }

    public boolean isSetType() {
        return this.__isset_bit_vector.get(__TYPE_ISSET_ID);
    }

    public void setTypeIsSet(boolean value) {
        this.__isset_bit_vector.set(__TYPE_ISSET_ID, value);
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * setExtra(null) unsets extra. The tuple writer then leaves slot 17 clear, and the standard
     * writer sends no header for id 18.
     */
    public OrderPayTOThrift setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public void unsetExtra() {
        this.extra = null;
    }

    public boolean isSetExtra() {
        return this.extra != null;
    }

    public void setExtraIsSet(boolean value) {
        if (!value) {
            this.extra = null;
        }

    }

    public DebtorTOThrift getDebtor() {
        return this.debtor;
    }

    /**
     * Stores the caller's object without copying. Later changes the caller makes to that object
     * show up in this struct, in equals and in what this struct writes.
     */
    public OrderPayTOThrift setDebtor(DebtorTOThrift debtor) {
        this.debtor = debtor;
        return this;
    }

    /**
     * Drops only this struct's reference; the DebtorTOThrift object itself is not cleared and
     * stays usable wherever else it is held.
     */
    public void unsetDebtor() {
        this.debtor = null;
    }

    public boolean isSetDebtor() {
        return this.debtor != null;
    }

    public void setDebtorIsSet(boolean value) {
        // setDebtorIsSet(false) discards the nested struct. setDebtorIsSet(true) cannot create
        // one, so the field stays null if it was null.
        if (!value) {
            this.debtor = null;
        }

    }

    public int getChannel() {
        return this.channel;
    }

    public OrderPayTOThrift setChannel(int channel) {
        this.channel = channel;
        this.setChannelIsSet(true);
        return this;
    }

    public void unsetChannel() {
        this.__isset_bit_vector.clear(__CHANNEL_ISSET_ID);
    }

    public boolean isSetChannel() {
        return this.__isset_bit_vector.get(__CHANNEL_ISSET_ID);
    }

    public void setChannelIsSet(boolean value) {
        this.__isset_bit_vector.set(__CHANNEL_ISSET_ID, value);
    }

    public String getRefundReason() {
        return this.refundReason;
    }

    public OrderPayTOThrift setRefundReason(String refundReason) {
        this.refundReason = refundReason;
        return this;
    }

    public void unsetRefundReason() {
        this.refundReason = null;
    }

    public boolean isSetRefundReason() {
        return this.refundReason != null;
    }

    public void setRefundReasonIsSet(boolean value) {
        if (!value) {
            this.refundReason = null;
        }

    }

    public int getRefundWay() {
        return this.refundWay;
    }

    public OrderPayTOThrift setRefundWay(int refundWay) {
        this.refundWay = refundWay;
        this.setRefundWayIsSet(true);
        return this;
    }

    public void unsetRefundWay() {
        this.__isset_bit_vector.clear(__REFUNDWAY_ISSET_ID);
    }

    public boolean isSetRefundWay() {
        return this.__isset_bit_vector.get(__REFUNDWAY_ISSET_ID);
    }

    public void setRefundWayIsSet(boolean value) {
        this.__isset_bit_vector.set(__REFUNDWAY_ISSET_ID, value);
    }

    public int getRefundOperator() {
        return this.refundOperator;
    }

    public OrderPayTOThrift setRefundOperator(int refundOperator) {
        this.refundOperator = refundOperator;
        this.setRefundOperatorIsSet(true);
        return this;
    }

    public void unsetRefundOperator() {
        this.__isset_bit_vector.clear(__REFUNDOPERATOR_ISSET_ID);
    }

    public boolean isSetRefundOperator() {
        return this.__isset_bit_vector.get(__REFUNDOPERATOR_ISSET_ID);
    }

    public void setRefundOperatorIsSet(boolean value) {
        this.__isset_bit_vector.set(__REFUNDOPERATOR_ISSET_ID, value);
    }

    public long getRefundTime() {
        return this.refundTime;
    }

    public OrderPayTOThrift setRefundTime(long refundTime) {
        this.refundTime = refundTime;
        this.setRefundTimeIsSet(true);
        return this;
    }

    public void unsetRefundTime() {
        this.__isset_bit_vector.clear(__REFUNDTIME_ISSET_ID);
    }

    public boolean isSetRefundTime() {
        return this.__isset_bit_vector.get(__REFUNDTIME_ISSET_ID);
    }

    public void setRefundTimeIsSet(boolean value) {
        this.__isset_bit_vector.set(__REFUNDTIME_ISSET_ID, value);
    }

    public CouponThrift getCoupon() {
        return this.coupon;
    }

    /**
     * The same reference rule as setDebtor: the CouponThrift passed in is shared with the caller,
     * not copied.
     */
    public OrderPayTOThrift setCoupon(CouponThrift coupon) {
        this.coupon = coupon;
        return this;
    }

    public void unsetCoupon() {
        this.coupon = null;
    }

    public boolean isSetCoupon() {
        return this.coupon != null;
    }

    public void setCouponIsSet(boolean value) {
        if (!value) {
            this.coupon = null;
        }

    }

    public int getManual() {
        return this.manual;
    }

    /**
     * Marks bit 15, the highest bit the vector uses.
     */
    public OrderPayTOThrift setManual(int manual) {
        this.manual = manual;
        this.setManualIsSet(true);
        return this;
    }

    public void unsetManual() {
        this.__isset_bit_vector.clear(__MANUAL_ISSET_ID);
    }

    public boolean isSetManual() {
        return this.__isset_bit_vector.get(__MANUAL_ISSET_ID);
    }

    public void setManualIsSet(boolean value) {
        this.__isset_bit_vector.set(__MANUAL_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by field. A null value unsets the field, which for primitives clears
     * only the bit. The value must be the boxed type of the field: Long for id and the three
     * times, Boolean for online, Integer for the other numbers, the struct class for debtor and
     * coupon. Passing Integer 5 for ID throws ClassCastException because it is cast to Long. A
     * null field throws NullPointerException from the switch.
     */
    public void setFieldValue(_Fields field, Object value) {
        // Each case forwards to the typed setter or unset method, so isset bits follow exactly the
        // same rules as calling those methods directly.
        switch (field) {
            case ID:
                if (value == null) {
                    this.unsetId();
                } else {
                    // The cast yields a Long, which is unboxed to long for setId; a null never
                    // gets here because the branch above takes it.
                    this.setId((Long) value);
                }
                break;
            case ORDER_ID:
                if (value == null) {
                    this.unsetOrderId();
                } else {
                    this.setOrderId((String) value);
                }
                break;
            case TENANT_ID:
                if (value == null) {
                    this.unsetTenantId();
                } else {
                    this.setTenantId((Integer) value);
                }
                break;
            case POI_ID:
                if (value == null) {
                    this.unsetPoiId();
                } else {
                    this.setPoiId((Integer) value);
                }
                break;
            case PAY_TYPE_ID:
                if (value == null) {
                    this.unsetPayTypeId();
                } else {
                    this.setPayTypeId((Integer) value);
                }
                break;
            case PAY_TYPE_NAME:
                if (value == null) {
                    this.unsetPayTypeName();
                } else {
                    this.setPayTypeName((String) value);
                }
                break;
            case PAYED:
                if (value == null) {
                    this.unsetPayed();
                } else {
                    this.setPayed((Integer) value);
                }
                break;
            case STATUS:
                if (value == null) {
                    this.unsetStatus();
                } else {
                    this.setStatus((Integer) value);
                }
                break;
            case ONLINE:
                if (value == null) {
                    this.unsetOnline();
                } else {
                    // A Boolean is required. A String such as "true" throws ClassCastException
                    // instead of being parsed.
                    this.setOnline((Boolean) value);
                }
                break;
            case TRADE_NO:
                if (value == null) {
                    this.unsetTradeNo();
                } else {
                    this.setTradeNo((String) value);
                }
                break;
            case CREATED_TIME:
                if (value == null) {
                    this.unsetCreatedTime();
                } else {
                    this.setCreatedTime((Long) value);
                }
                break;
            case MODIFY_TIME:
                if (value == null) {
                    this.unsetModifyTime();
                } else {
                    this.setModifyTime((Long) value);
                }
                break;
            case DEVICE_ID:
                if (value == null) {
                    this.unsetDeviceId();
                } else {
                    this.setDeviceId((String) value);
                }
                break;
            case AUTHOR_ID:
                if (value == null) {
                    this.unsetAuthorId();
                } else {
                    this.setAuthorId((String) value);
                }
                break;
            case AUTHOR_NAME:
                if (value == null) {
                    this.unsetAuthorName();
                } else {
                    this.setAuthorName((String) value);
                }
                break;
            case DEBT_INDIVIDUAL:
                if (value == null) {
                    this.unsetDebtIndividual();
                } else {
                    this.setDebtIndividual((Integer) value);
                }
                break;
            case TYPE:
                if (value == null) {
                    this.unsetType();
                } else {
                    this.setType((Integer) value);
                }
                break;
            case EXTRA:
                if (value == null) {
                    this.unsetExtra();
                } else {
                    this.setExtra((String) value);
                }
                break;
            case DEBTOR:
                if (value == null) {
                    this.unsetDebtor();
                } else {
                    // The struct value is stored by reference through setDebtor, not copied, so
                    // the caller keeps sharing it.
                    this.setDebtor((DebtorTOThrift) value);
                }
                break;
            case CHANNEL:
                if (value == null) {
                    this.unsetChannel();
                } else {
                    this.setChannel((Integer) value);
                }
                break;
            case REFUND_REASON:
                if (value == null) {
                    this.unsetRefundReason();
                } else {
                    this.setRefundReason((String) value);
                }
                break;
            case REFUND_WAY:
                if (value == null) {
                    this.unsetRefundWay();
                } else {
                    this.setRefundWay((Integer) value);
                }
                break;
            case REFUND_OPERATOR:
                if (value == null) {
                    this.unsetRefundOperator();
                } else {
                    this.setRefundOperator((Integer) value);
                }
                break;
            case REFUND_TIME:
                if (value == null) {
                    this.unsetRefundTime();
                } else {
                    this.setRefundTime((Long) value);
                }
                break;
            case COUPON:
                if (value == null) {
                    this.unsetCoupon();
                } else {
                    this.setCoupon((CouponThrift) value);
                }
                break;
            case MANUAL:
                if (value == null) {
                    this.unsetManual();
                } else {
                    // The last case; it needs no break because nothing follows it in the switch.
                    this.setManual((Integer) value);
                }
        }

    }

    /**
     * Returns the boxed value even when the field is unset, so an unset primitive yields 0 or
     * false, indistinguishable from a set zero; use isSet to tell them apart. A null field throws
     * NullPointerException from the switch. The default branch is reached only by a _Fields
     * constant not listed here.
     */
    public Object getFieldValue(_Fields field) {
        // Primitive results are autoboxed: getId's long becomes a Long and isOnline's boolean a
        // Boolean. These are the same types setFieldValue casts to, so a value read here can be
        // passed straight back there.
        switch (field) {
            case ID:
                return this.getId();
            case ORDER_ID:
                return this.getOrderId();
            case TENANT_ID:
                return this.getTenantId();
            case POI_ID:
                return this.getPoiId();
            case PAY_TYPE_ID:
                return this.getPayTypeId();
            case PAY_TYPE_NAME:
                return this.getPayTypeName();
            case PAYED:
                return this.getPayed();
            case STATUS:
                return this.getStatus();
            case ONLINE:
                return this.isOnline();
            case TRADE_NO:
                return this.getTradeNo();
            case CREATED_TIME:
                return this.getCreatedTime();
            case MODIFY_TIME:
                return this.getModifyTime();
            case DEVICE_ID:
                return this.getDeviceId();
            case AUTHOR_ID:
                return this.getAuthorId();
            case AUTHOR_NAME:
                return this.getAuthorName();
            case DEBT_INDIVIDUAL:
                return this.getDebtIndividual();
            case TYPE:
                return this.getType();
            case EXTRA:
                return this.getExtra();
            case DEBTOR:
                // Returns the live nested object, not a copy, so changes made through it alter
                // this struct.
                return this.getDebtor();
            case CHANNEL:
                return this.getChannel();
            case REFUND_REASON:
                return this.getRefundReason();
            case REFUND_WAY:
                return this.getRefundWay();
            case REFUND_OPERATOR:
                return this.getRefundOperator();
            case REFUND_TIME:
                return this.getRefundTime();
            case COUPON:
                return this.getCoupon();
            case MANUAL:
                return this.getManual();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike the two methods above, a null field is rejected explicitly with
     * IllegalArgumentException.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            // Each case returns the isset bit for a primitive or a null check for a reference,
            // exactly as the matching per-field isSet method does.
            switch (field) {
                case ID:
                    return this.isSetId();
                case ORDER_ID:
                    return this.isSetOrderId();
                case TENANT_ID:
                    return this.isSetTenantId();
                case POI_ID:
                    return this.isSetPoiId();
                case PAY_TYPE_ID:
                    return this.isSetPayTypeId();
                case PAY_TYPE_NAME:
                    return this.isSetPayTypeName();
                case PAYED:
                    return this.isSetPayed();
                case STATUS:
                    return this.isSetStatus();
                case ONLINE:
                    return this.isSetOnline();
                case TRADE_NO:
                    return this.isSetTradeNo();
                case CREATED_TIME:
                    return this.isSetCreatedTime();
                case MODIFY_TIME:
                    return this.isSetModifyTime();
                case DEVICE_ID:
                    return this.isSetDeviceId();
                case AUTHOR_ID:
                    return this.isSetAuthorId();
                case AUTHOR_NAME:
                    return this.isSetAuthorName();
                case DEBT_INDIVIDUAL:
                    return this.isSetDebtIndividual();
                case TYPE:
                    return this.isSetType();
                case EXTRA:
                    return this.isSetExtra();
                case DEBTOR:
                    return this.isSetDebtor();
                case CHANNEL:
                    return this.isSetChannel();
                case REFUND_REASON:
                    return this.isSetRefundReason();
                case REFUND_WAY:
                    return this.isSetRefundWay();
                case REFUND_OPERATOR:
                    return this.isSetRefundOperator();
                case REFUND_TIME:
                    return this.isSetRefundTime();
                case COUPON:
                    return this.isSetCoupon();
                case MANUAL:
                    return this.isSetManual();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Anything that is not an OrderPayTOThrift, including null, is unequal.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            // instanceof also accepts subclasses, which then go to the typed overload below and
            // are compared field by field.
            return that instanceof OrderPayTOThrift ? this.equals((OrderPayTOThrift) that) : false;
        }
    }

    /**
     * Primitive fields are compared by value only; their isset bits are not consulted. An instance
     * with id unset at 0 therefore equals one with id set to 0. Strings and structs must be both
     * null or both equal. compareTo, by contrast, orders on isset bits first, so two instances can
     * be equal here yet compare nonzero.
     */
    public boolean equals(OrderPayTOThrift that) {
        if (that == null) {
            return false;
        } else if (this.id != that.id) {
            return false;
        } else {
            boolean this_present_orderId = this.isSetOrderId();
            boolean that_present_orderId = that.isSetOrderId();
            // Both absent counts as a match. Exactly one present is a mismatch, checked before
            // equals so a null is never dereferenced.
            if (this_present_orderId || that_present_orderId) {
                if (!this_present_orderId || !that_present_orderId) {
                    return false;
                }

                if (!this.orderId.equals(that.orderId)) {
                    return false;
                }
            }

            // The int fields compare raw values with !=; their isset bits are not read.
            if (this.tenantId != that.tenantId) {
                return false;
            } else if (this.poiId != that.poiId) {
                return false;
            } else if (this.payTypeId != that.payTypeId) {
                return false;
            } else {
                boolean this_present_payTypeName = this.isSetPayTypeName();
                boolean that_present_payTypeName = that.isSetPayTypeName();
                if (this_present_payTypeName || that_present_payTypeName) {
                    if (!this_present_payTypeName || !that_present_payTypeName) {
                        return false;
                    }

                    if (!this.payTypeName.equals(that.payTypeName)) {
                        return false;
                    }
                }

                if (this.payed != that.payed) {
                    return false;
                } else if (this.status != that.status) {
                    return false;
                } else if (this.online != that.online) {
                    // online compares raw booleans, so an unset false equals a set false.
                    return false;
                } else {
                    boolean this_present_tradeNo = this.isSetTradeNo();
                    boolean that_present_tradeNo = that.isSetTradeNo();
                    if (this_present_tradeNo || that_present_tradeNo) {
                        if (!this_present_tradeNo || !that_present_tradeNo) {
                            return false;
                        }

                        if (!this.tradeNo.equals(that.tradeNo)) {
                            return false;
                        }
                    }

                    if (this.createdTime != that.createdTime) {
                        return false;
                    } else if (this.modifyTime != that.modifyTime) {
                        return false;
                    } else {
                        boolean this_present_deviceId = this.isSetDeviceId();
                        boolean that_present_deviceId = that.isSetDeviceId();
                        if (this_present_deviceId || that_present_deviceId) {
                            if (!this_present_deviceId || !that_present_deviceId) {
                                return false;
                            }

                            if (!this.deviceId.equals(that.deviceId)) {
                                return false;
                            }
                        }

                        boolean this_present_authorId = this.isSetAuthorId();
                        boolean that_present_authorId = that.isSetAuthorId();
                        if (this_present_authorId || that_present_authorId) {
                            if (!this_present_authorId || !that_present_authorId) {
                                return false;
                            }

                            if (!this.authorId.equals(that.authorId)) {
                                return false;
                            }
                        }

                        boolean this_present_authorName = this.isSetAuthorName();
                        boolean that_present_authorName = that.isSetAuthorName();
                        if (this_present_authorName || that_present_authorName) {
                            if (!this_present_authorName || !that_present_authorName) {
                                return false;
                            }

                            if (!this.authorName.equals(that.authorName)) {
                                return false;
                            }
                        }

                        if (this.debtIndividual != that.debtIndividual) {
                            return false;
                        } else if (this.type != that.type) {
                            return false;
                        } else {
                            boolean this_present_extra = this.isSetExtra();
                            boolean that_present_extra = that.isSetExtra();
                            if (this_present_extra || that_present_extra) {
                                if (!this_present_extra || !that_present_extra) {
                                    return false;
                                }

                                if (!this.extra.equals(that.extra)) {
                                    return false;
                                }
                            }

                            boolean this_present_debtor = this.isSetDebtor();
                            boolean that_present_debtor = that.isSetDebtor();
                            if (this_present_debtor || that_present_debtor) {
                                if (!this_present_debtor || !that_present_debtor) {
                                    return false;
                                }

                                // Equality of debtor is delegated to the nested struct's own
                                // equals, reached only when both sides are non-null.
                                if (!this.debtor.equals(that.debtor)) {
                                    return false;
                                }
                            }

                            if (this.channel != that.channel) {
                                return false;
                            } else {
                                boolean this_present_refundReason = this.isSetRefundReason();
                                boolean that_present_refundReason = that.isSetRefundReason();
                                if (this_present_refundReason || that_present_refundReason) {
                                    if (!this_present_refundReason || !that_present_refundReason) {
                                        return false;
                                    }

                                    if (!this.refundReason.equals(that.refundReason)) {
                                        return false;
                                    }
                                }

                                if (this.refundWay != that.refundWay) {
                                    return false;
                                } else if (this.refundOperator != that.refundOperator) {
                                    return false;
                                } else if (this.refundTime != that.refundTime) {
                                    return false;
                                } else {
                                    boolean this_present_coupon = this.isSetCoupon();
                                    boolean that_present_coupon = that.isSetCoupon();
                                    if (this_present_coupon || that_present_coupon) {
                                        if (!this_present_coupon || !that_present_coupon) {
                                            return false;
                                        }

                                        if (!this.coupon.equals(that.coupon)) {
                                            return false;
                                        }
                                    }

                                    if (this.manual != that.manual) {
                                        return false;
                                    } else {
                                        // Reached only when all 26 fields matched.
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public int hashCode() {
        return 0;
    }

    /**
     * A subclass instance is ordered against this class by class name alone. Otherwise fields are
     * compared in id order, and the first difference decides. For each field, an unset one sorts
     * before a set one; values are compared only when both are set. For example, this with no
     * orderId against other with an orderId returns a negative number whatever the ids hold. A
     * null other throws NullPointerException.
     */
    public int compareTo(OrderPayTOThrift other) {
        if (!this.getClass().equals(other.getClass())) {
            // Between different classes, the order of the fully qualified class names as strings
            // decides the result.
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Holds the latest comparison result; any nonzero value is returned at once, so the
            // first differing field decides.
            int lastComparison = 0;
            // Boolean ordering puts false before true, which is what places unset fields first.
            lastComparison = Boolean.valueOf(this.isSetId()).compareTo(other.isSetId());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetId()) {
                    // Reached only when both sides have id set, because unequal isset states
                    // already returned above.
                    lastComparison = TBaseHelper.compareTo(this.id, other.id);
                    // TBaseHelper.compareTo on longs returns -1, 0 or 1 from direct comparisons
                    // instead of a subtraction, so values near Long.MIN_VALUE and Long.MAX_VALUE
                    // do not overflow.
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetOrderId()).compareTo(other.isSetOrderId());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetOrderId()) {
                        // TBaseHelper.compareTo on two strings uses String.compareTo, so orderIds
                        // sort character by character: "A10" comes before "A9".
                        lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetTenantId()).compareTo(other.isSetTenantId());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetTenantId()) {
                            // Example: with id and orderId tied, tenantId 3 set on this and 7 set
                            // on other gives a negative result, and no later field is looked at.
                            lastComparison = TBaseHelper.compareTo(this.tenantId, other.tenantId);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetPoiId()).compareTo(other.isSetPoiId());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetPoiId()) {
                                lastComparison = TBaseHelper.compareTo(this.poiId, other.poiId);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetPayTypeId()).compareTo(other.isSetPayTypeId());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetPayTypeId()) {
                                    lastComparison = TBaseHelper.compareTo(this.payTypeId, other.payTypeId);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetPayTypeName()).compareTo(other.isSetPayTypeName());
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (this.isSetPayTypeName()) {
                                        lastComparison = TBaseHelper.compareTo(this.payTypeName, other.payTypeName);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetPayed()).compareTo(other.isSetPayed());
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if (this.isSetPayed()) {
                                            lastComparison = TBaseHelper.compareTo(this.payed, other.payed);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        lastComparison = Boolean.valueOf(this.isSetStatus()).compareTo(other.isSetStatus());
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        } else {
                                            if (this.isSetStatus()) {
                                                lastComparison = TBaseHelper.compareTo(this.status, other.status);
                                                if (lastComparison != 0) {
                                                    return lastComparison;
                                                }
                                            }

                                            lastComparison = Boolean.valueOf(this.isSetOnline()).compareTo(other.isSetOnline());
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            } else {
                                                if (this.isSetOnline()) {
                                                    // For booleans, false sorts before true, so a set
                                                    // false online comes before a set true online.
                                                    lastComparison = TBaseHelper.compareTo(this.online, other.online);
                                                    if (lastComparison != 0) {
                                                        return lastComparison;
                                                    }
                                                }

                                                lastComparison = Boolean.valueOf(this.isSetTradeNo()).compareTo(other.isSetTradeNo());
                                                if (lastComparison != 0) {
                                                    return lastComparison;
                                                } else {
                                                    if (this.isSetTradeNo()) {
                                                        lastComparison = TBaseHelper.compareTo(this.tradeNo, other.tradeNo);
                                                        if (lastComparison != 0) {
                                                            return lastComparison;
                                                        }
                                                    }

                                                    lastComparison = Boolean.valueOf(this.isSetCreatedTime()).compareTo(other.isSetCreatedTime());
                                                    if (lastComparison != 0) {
                                                        return lastComparison;
                                                    } else {
                                                        if (this.isSetCreatedTime()) {
                                                            lastComparison = TBaseHelper.compareTo(this.createdTime, other.createdTime);
                                                            if (lastComparison != 0) {
                                                                return lastComparison;
                                                            }
                                                        }

                                                        lastComparison = Boolean.valueOf(this.isSetModifyTime()).compareTo(other.isSetModifyTime());
                                                        if (lastComparison != 0) {
                                                            return lastComparison;
                                                        } else {
                                                            if (this.isSetModifyTime()) {
                                                                lastComparison = TBaseHelper.compareTo(this.modifyTime, other.modifyTime);
                                                                if (lastComparison != 0) {
                                                                    return lastComparison;
                                                                }
                                                            }

                                                            lastComparison = Boolean.valueOf(this.isSetDeviceId()).compareTo(other.isSetDeviceId());
                                                            if (lastComparison != 0) {
                                                                return lastComparison;
                                                            } else {
                                                                if (this.isSetDeviceId()) {
                                                                    lastComparison = TBaseHelper.compareTo(this.deviceId, other.deviceId);
                                                                    if (lastComparison != 0) {
                                                                        return lastComparison;
                                                                    }
                                                                }

                                                                lastComparison = Boolean.valueOf(this.isSetAuthorId()).compareTo(other.isSetAuthorId());
                                                                if (lastComparison != 0) {
                                                                    return lastComparison;
                                                                } else {
                                                                    if (this.isSetAuthorId()) {
                                                                        lastComparison = TBaseHelper.compareTo(this.authorId, other.authorId);
                                                                        if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                        }
                                                                    }

                                                                    lastComparison = Boolean.valueOf(this.isSetAuthorName()).compareTo(other.isSetAuthorName());
                                                                    if (lastComparison != 0) {
                                                                        return lastComparison;
                                                                    } else {
                                                                        if (this.isSetAuthorName()) {
                                                                            lastComparison = TBaseHelper.compareTo(this.authorName, other.authorName);
                                                                            if (lastComparison != 0) {
                                                                                return lastComparison;
                                                                            }
                                                                        }

                                                                        lastComparison = Boolean.valueOf(this.isSetDebtIndividual()).compareTo(other.isSetDebtIndividual());
                                                                        if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                        } else {
                                                                            if (this.isSetDebtIndividual()) {
                                                                                lastComparison = TBaseHelper.compareTo(this.debtIndividual, other.debtIndividual);
                                                                                if (lastComparison != 0) {
                                                                                    return lastComparison;
                                                                                }
                                                                            }

                                                                            lastComparison = Boolean.valueOf(this.isSetType()).compareTo(other.isSetType());
                                                                            if (lastComparison != 0) {
                                                                                return lastComparison;
                                                                            } else {
                                                                                if (this.isSetType()) {
                                                                                    lastComparison = TBaseHelper.compareTo(this.type, other.type);
                                                                                    if (lastComparison != 0) {
                                                                                        return lastComparison;
                                                                                    }
                                                                                }

                                                                                lastComparison = Boolean.valueOf(this.isSetExtra()).compareTo(other.isSetExtra());
                                                                                if (lastComparison != 0) {
                                                                                    return lastComparison;
                                                                                } else {
                                                                                    if (this.isSetExtra()) {
                                                                                        lastComparison = TBaseHelper.compareTo(this.extra, other.extra);
                                                                                        if (lastComparison != 0) {
                                                                                            return lastComparison;
                                                                                        }
                                                                                    }

                                                                                    lastComparison = Boolean.valueOf(this.isSetDebtor()).compareTo(other.isSetDebtor());
                                                                                    if (lastComparison != 0) {
                                                                                        return lastComparison;
                                                                                    } else {
                                                                                        if (this.isSetDebtor()) {
                                                                                            // Nested structs are compared through TBaseHelper,
                                                                                            // which uses their own compareTo.
                                                                                            lastComparison = TBaseHelper.compareTo(this.debtor, other.debtor);
                                                                                            if (lastComparison != 0) {
                                                                                                return lastComparison;
                                                                                            }
                                                                                        }

                                                                                        lastComparison = Boolean.valueOf(this.isSetChannel()).compareTo(other.isSetChannel());
                                                                                        if (lastComparison != 0) {
                                                                                            return lastComparison;
                                                                                        } else {
                                                                                            if (this.isSetChannel()) {
                                                                                                lastComparison = TBaseHelper.compareTo(this.channel, other.channel);
                                                                                                if (lastComparison != 0) {
                                                                                                    return lastComparison;
                                                                                                }
                                                                                            }

                                                                                            lastComparison = Boolean.valueOf(this.isSetRefundReason()).compareTo(other.isSetRefundReason());
                                                                                            if (lastComparison != 0) {
                                                                                                return lastComparison;
                                                                                            } else {
                                                                                                if (this.isSetRefundReason()) {
                                                                                                    lastComparison = TBaseHelper.compareTo(this.refundReason, other.refundReason);
                                                                                                    if (lastComparison != 0) {
                                                                                                        return lastComparison;
                                                                                                    }
                                                                                                }

                                                                                                lastComparison = Boolean.valueOf(this.isSetRefundWay()).compareTo(other.isSetRefundWay());
                                                                                                if (lastComparison != 0) {
                                                                                                    return lastComparison;
                                                                                                } else {
                                                                                                    if (this.isSetRefundWay()) {
                                                                                                        lastComparison = TBaseHelper.compareTo(this.refundWay, other.refundWay);
                                                                                                        if (lastComparison != 0) {
                                                                                                            return lastComparison;
                                                                                                        }
                                                                                                    }

                                                                                                    lastComparison = Boolean.valueOf(this.isSetRefundOperator()).compareTo(other.isSetRefundOperator());
                                                                                                    if (lastComparison != 0) {
                                                                                                        return lastComparison;
                                                                                                    } else {
                                                                                                        if (this.isSetRefundOperator()) {
                                                                                                            lastComparison = TBaseHelper.compareTo(this.refundOperator, other.refundOperator);
                                                                                                            if (lastComparison != 0) {
                                                                                                                return lastComparison;
                                                                                                            }
                                                                                                        }

                                                                                                        lastComparison = Boolean.valueOf(this.isSetRefundTime()).compareTo(other.isSetRefundTime());
                                                                                                        if (lastComparison != 0) {
                                                                                                            return lastComparison;
                                                                                                        } else {
                                                                                                            if (this.isSetRefundTime()) {
                                                                                                                lastComparison = TBaseHelper.compareTo(this.refundTime, other.refundTime);
                                                                                                                if (lastComparison != 0) {
                                                                                                                    return lastComparison;
                                                                                                                }
                                                                                                            }

                                                                                                            lastComparison = Boolean.valueOf(this.isSetCoupon()).compareTo(other.isSetCoupon());
                                                                                                            if (lastComparison != 0) {
                                                                                                                return lastComparison;
                                                                                                            } else {
                                                                                                                if (this.isSetCoupon()) {
                                                                                                                    // The order of coupon comes from CouponThrift's own
                                                                                                                    // compareTo through TBaseHelper.
                                                                                                                    lastComparison = TBaseHelper.compareTo(this.coupon, other.coupon);
                                                                                                                    if (lastComparison != 0) {
                                                                                                                        return lastComparison;
                                                                                                                    }
                                                                                                                }

                                                                                                                lastComparison = Boolean.valueOf(this.isSetManual()).compareTo(other.isSetManual());
                                                                                                                if (lastComparison != 0) {
                                                                                                                    return lastComparison;
                                                                                                                } else {
                                                                                                                    if (this.isSetManual()) {
                                                                                                                        lastComparison = TBaseHelper.compareTo(this.manual, other.manual);
                                                                                                                        if (lastComparison != 0) {
                                                                                                                            return lastComparison;
                                                                                                                        }
                                                                                                                    }

                                                                                                                    // Every field tied both in presence and, where
                                                                                                                    // present, in value.
                                                                                                                    return 0;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets generic TBase code turn a wire id into a _Fields constant.
     */
    @Override
    public OrderPayTOThrift._Fields fieldForId(int fieldId) {
        // Unknown ids give null, which the decoding path treats as a field to skip.
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The map holds only StandardScheme and TupleScheme. A protocol reporting any other scheme
     * class gets null here, and the call fails with NullPointerException. Each call asks the
     * factory for a new scheme object.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        (schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Uses the same lookup as read: the binary and compact protocols report StandardScheme and get
     * the tagged writer, while TTupleProtocol reports TupleScheme and gets the positional one.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        (schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Primitive values are printed even when unset, so 0 may mean either state. Absent strings and
     * structs print as null. String values are appended without quotes or escaping, so a value
     * containing ", " cannot be told apart from a field separator.
     */
    @Override
    public String toString() {
        // Fields appear in id order as name:value pairs. A fresh instance prints as
        // OrderPayTOThrift(id:0, orderId:null, tenantId:0, and so on to manual:0).
        StringBuilder sb = new StringBuilder("OrderPayTOThrift(");
        sb.append("id:");
        sb.append(this.id);
        sb.append(", ");
        sb.append("orderId:");
        if (this.orderId == null) {
            sb.append("null");
        } else {
            sb.append(this.orderId);
        }

        sb.append(", ");
        sb.append("tenantId:");
        sb.append(this.tenantId);
        sb.append(", ");
        sb.append("poiId:");
        sb.append(this.poiId);
        sb.append(", ");
        sb.append("payTypeId:");
        sb.append(this.payTypeId);
        sb.append(", ");
        sb.append("payTypeName:");
        if (this.payTypeName == null) {
            sb.append("null");
        } else {
            sb.append(this.payTypeName);
        }

        sb.append(", ");
        sb.append("payed:");
        sb.append(this.payed);
        sb.append(", ");
        sb.append("status:");
        sb.append(this.status);
        sb.append(", ");
        sb.append("online:");
        sb.append(this.online);
        sb.append(", ");
        sb.append("tradeNo:");
        if (this.tradeNo == null) {
            sb.append("null");
        } else {
            sb.append(this.tradeNo);
        }

        sb.append(", ");
        sb.append("createdTime:");
        sb.append(this.createdTime);
        sb.append(", ");
        sb.append("modifyTime:");
        sb.append(this.modifyTime);
        sb.append(", ");
        sb.append("deviceId:");
        if (this.deviceId == null) {
            sb.append("null");
        } else {
            sb.append(this.deviceId);
        }

        sb.append(", ");
        sb.append("authorId:");
        if (this.authorId == null) {
            sb.append("null");
        } else {
            sb.append(this.authorId);
        }

        sb.append(", ");
        sb.append("authorName:");
        if (this.authorName == null) {
            sb.append("null");
        } else {
            sb.append(this.authorName);
        }

        sb.append(", ");
        sb.append("debtIndividual:");
        sb.append(this.debtIndividual);
        sb.append(", ");
        sb.append("type:");
        sb.append(this.type);
        sb.append(", ");
        sb.append("extra:");
        if (this.extra == null) {
            sb.append("null");
        } else {
            sb.append(this.extra);
        }

        sb.append(", ");
        sb.append("debtor:");
        if (this.debtor == null) {
            sb.append("null");
        } else {
            // A nested struct is appended through its own toString.
            sb.append(this.debtor);
        }

        sb.append(", ");
        sb.append("channel:");
        sb.append(this.channel);
        sb.append(", ");
        sb.append("refundReason:");
        if (this.refundReason == null) {
            sb.append("null");
        } else {
            sb.append(this.refundReason);
        }

        sb.append(", ");
        sb.append("refundWay:");
        sb.append(this.refundWay);
        sb.append(", ");
        sb.append("refundOperator:");
        sb.append(this.refundOperator);
        sb.append(", ");
        sb.append("refundTime:");
        sb.append(this.refundTime);
        sb.append(", ");
        sb.append("coupon:");
        if (this.coupon == null) {
            sb.append("null");
        } else {
            sb.append(this.coupon);
        }

        sb.append(", ");
        sb.append("manual:");
        sb.append(this.manual);
        // The closing parenthesis ends the text; no trailing separator follows manual.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Every field has DEFAULT requirement in metaDataMap, so there is no required field to check.
     * Called before the standard write and after the standard read.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization is routed through the Thrift compact protocol rather than default field
     * serialization, so the serialized bytes are the Thrift struct itself. A TException is
     * rethrown wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // TCompactProtocol reports StandardScheme, so the standard writer runs here. Any unset
            // primitive is written with its current value and comes back as set after readObject,
            // so isset state does not survive Java serialization.
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            // The TException becomes the cause of the IOException, which Java serialization passes
            // on to its caller.
            throw new IOException(e);
        }
    }

    /**
     * Java deserialization does not run this class's constructors. writeObject also never writes
     * the bit vector, so it must be rebuilt here before read sets any bits. A BitSet grows on
     * demand, so an initial size of 1 still holds indices 0 to 15.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bit_vector = new BitSet(1);
            // The instance is fresh, so fields absent from the stream keep Java defaults: zero,
            // false or null.
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Keys are the scheme classes that TProtocol.getScheme reports. StandardScheme covers
        // tagged protocols such as binary and compact; TupleScheme covers TTupleProtocol.
        schemes.put(StandardScheme.class, new OrderPayTOThrift.OrderPayTOThriftStandardSchemeFactory());
        // Both factories are created once and shared by all instances; only the scheme objects
        // they hand out are per call.
        schemes.put(TupleScheme.class, new OrderPayTOThrift.OrderPayTOThriftTupleSchemeFactory());
        // An EnumMap keyed by _Fields keeps entries in id order and accepts only _Fields keys.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        // The second argument, 3, is TFieldRequirementType.DEFAULT, and every field uses it, so no
        // field is required. The type bytes are TType codes: 10 is I64, 11 STRING, 8 I32, 2 BOOL
        // and 12 STRUCT. They must agree with the field descriptors and the read switch.
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 3, new FieldValueMetaData((byte) 10)));
        // orderId is STRING, matching ORDER_ID_FIELD_DESC and the type that case 2 of the standard
        // reader accepts.
        tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.TENANT_ID, new FieldMetaData("tenantId", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.POI_ID, new FieldMetaData("poiId", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.PAY_TYPE_ID, new FieldMetaData("payTypeId", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.PAY_TYPE_NAME, new FieldMetaData("payTypeName", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.PAYED, new FieldMetaData("payed", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 3, new FieldValueMetaData((byte) 8)));
        // The only BOOL entry, matching the readBool and writeBool calls used for online.
        tmpMap.put(_Fields.ONLINE, new FieldMetaData("online", (byte) 3, new FieldValueMetaData((byte) 2)));
        tmpMap.put(_Fields.TRADE_NO, new FieldMetaData("tradeNo", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.CREATED_TIME, new FieldMetaData("createdTime", (byte) 3, new FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.MODIFY_TIME, new FieldMetaData("modifyTime", (byte) 3, new FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("deviceId", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.AUTHOR_ID, new FieldMetaData("authorId", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.AUTHOR_NAME, new FieldMetaData("authorName", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.DEBT_INDIVIDUAL, new FieldMetaData("debtIndividual", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.EXTRA, new FieldMetaData("extra", (byte) 3, new FieldValueMetaData((byte) 11)));
        // StructMetaData also records the nested class, so reflective tools can descend into
        // debtor.
        tmpMap.put(_Fields.DEBTOR, new FieldMetaData("debtor", (byte) 3, new StructMetaData((byte) 12, DebtorTOThrift.class)));
        tmpMap.put(_Fields.CHANNEL, new FieldMetaData("channel", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.REFUND_REASON, new FieldMetaData("refundReason", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.REFUND_WAY, new FieldMetaData("refundWay", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.REFUND_OPERATOR, new FieldMetaData("refundOperator", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.REFUND_TIME, new FieldMetaData("refundTime", (byte) 3, new FieldValueMetaData((byte) 10)));
        // The second StructMetaData entry, recording CouponThrift.class for coupon.
        tmpMap.put(_Fields.COUPON, new FieldMetaData("coupon", (byte) 3, new StructMetaData((byte) 12, CouponThrift.class)));
        // The last entry; the map now holds 26 entries, one for each _Fields constant.
        tmpMap.put(_Fields.MANUAL, new FieldMetaData("manual", (byte) 3, new FieldValueMetaData((byte) 8)));
        // Wrapped so holders of the public map cannot alter the shared metadata.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this map in Thrift's global registry, where
        // FieldMetaData.getStructMetaDataMap(OrderPayTOThrift.class) finds it.
        FieldMetaData.addStructMetaDataMap(OrderPayTOThrift.class, metaDataMap);
    }

    /**
     * Private, so only the static block creates it. Each getScheme call returns a new scheme
     * object.
     */
    private static class OrderPayTOThriftTupleSchemeFactory implements SchemeFactory {
        private OrderPayTOThriftTupleSchemeFactory() {
        }

        public OrderPayTOThrift.OrderPayTOThriftTupleScheme getScheme() {
            return new OrderPayTOThrift.OrderPayTOThriftTupleScheme();
        }
    }

    /**
     * Positional encoding: a presence bitmap followed by the present values, with no per-field
     * headers. It is smaller than the standard scheme but keeps each field's isset state exactly,
     * including unset primitives.
     */
    private static class OrderPayTOThriftTupleScheme extends TupleScheme<OrderPayTOThrift> {
        private OrderPayTOThriftTupleScheme() {
        }

        /**
         * Writes nothing that marks the struct's start or end. The reader knows the layout only
         * from the shared field order and the bitmap.
         */
        public void write(TProtocol prot, OrderPayTOThrift struct) throws TException {
            // Only TTupleProtocol has writeBitSet. The schemes map routes only protocols reporting
            // TupleScheme here, so another protocol handed in directly throws ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit positions are the field id minus one: bit 0 is id and bit 25 is manual. The
            // values written after the bitmap follow the same order and appear only for set bits.
            // For example, an object with only id and orderId set writes bits 0 and 1, then one
            // i64 and one string, and nothing else. This order must match read exactly.
            BitSet optionals = new BitSet();
            // Slot 0 is id. Each test below uses the same isSet method as the matching value write
            // further down, so bits and values stay paired.
            if (struct.isSetId()) {
                optionals.set(0);
            }

            if (struct.isSetOrderId()) {
                optionals.set(1);
            }

            if (struct.isSetTenantId()) {
                optionals.set(2);
            }

            if (struct.isSetPoiId()) {
                optionals.set(3);
            }

            if (struct.isSetPayTypeId()) {
                optionals.set(4);
            }

            if (struct.isSetPayTypeName()) {
                optionals.set(5);
            }

            if (struct.isSetPayed()) {
                optionals.set(6);
            }

            if (struct.isSetStatus()) {
                optionals.set(7);
            }

            if (struct.isSetOnline()) {
                // Slot 8 is set whenever online is present, whatever its boolean value.
                optionals.set(8);
            }

            if (struct.isSetTradeNo()) {
                optionals.set(9);
            }

            if (struct.isSetCreatedTime()) {
                optionals.set(10);
            }

            if (struct.isSetModifyTime()) {
                optionals.set(11);
            }

            if (struct.isSetDeviceId()) {
                optionals.set(12);
            }

            if (struct.isSetAuthorId()) {
                optionals.set(13);
            }

            if (struct.isSetAuthorName()) {
                optionals.set(14);
            }

            if (struct.isSetDebtIndividual()) {
                optionals.set(15);
            }

            if (struct.isSetType()) {
                optionals.set(16);
            }

            if (struct.isSetExtra()) {
                optionals.set(17);
            }

            if (struct.isSetDebtor()) {
                // Slot 18 depends only on debtor being non-null; the contents of the nested struct
                // do not affect it.
                optionals.set(18);
            }

            if (struct.isSetChannel()) {
                optionals.set(19);
            }

            if (struct.isSetRefundReason()) {
                optionals.set(20);
            }

            if (struct.isSetRefundWay()) {
                optionals.set(21);
            }

            if (struct.isSetRefundOperator()) {
                optionals.set(22);
            }

            if (struct.isSetRefundTime()) {
                optionals.set(23);
            }

            if (struct.isSetCoupon()) {
                optionals.set(24);
            }

            if (struct.isSetManual()) {
                // Slot 25, the last, is manual. With every field present all 26 bits are set.
                optionals.set(25);
            }

            // The width 26 must equal the field count and the value passed to readBitSet in read.
            // The tuple protocol writes the bitmap in whole bytes, so 26 bits take 4 bytes and
            // anything past 32 fields would take a fifth. The stream carries no field ids or type
            // tags, so writer and reader must share the exact same field list and order, or every
            // later value is misread.
            oprot.writeBitSet(optionals, 26);
            if (struct.isSetId()) {
                // Values begin right after the bitmap with no separators; when slot 0 is set, the
                // first value is this i64.
                oprot.writeI64(struct.id);
            }

            if (struct.isSetOrderId()) {
                oprot.writeString(struct.orderId);
            }

            if (struct.isSetTenantId()) {
                oprot.writeI32(struct.tenantId);
            }

            if (struct.isSetPoiId()) {
                oprot.writeI32(struct.poiId);
            }

            if (struct.isSetPayTypeId()) {
                oprot.writeI32(struct.payTypeId);
            }

            if (struct.isSetPayTypeName()) {
                oprot.writeString(struct.payTypeName);
            }

            if (struct.isSetPayed()) {
                oprot.writeI32(struct.payed);
            }

            if (struct.isSetStatus()) {
                oprot.writeI32(struct.status);
            }

            if (struct.isSetOnline()) {
                // With no field header to fold it into, the tuple protocol writes the bool as a
                // value of its own.
                oprot.writeBool(struct.online);
            }

            if (struct.isSetTradeNo()) {
                oprot.writeString(struct.tradeNo);
            }

            if (struct.isSetCreatedTime()) {
                oprot.writeI64(struct.createdTime);
            }

            if (struct.isSetModifyTime()) {
                oprot.writeI64(struct.modifyTime);
            }

            if (struct.isSetDeviceId()) {
                oprot.writeString(struct.deviceId);
            }

            if (struct.isSetAuthorId()) {
                oprot.writeString(struct.authorId);
            }

            if (struct.isSetAuthorName()) {
                oprot.writeString(struct.authorName);
            }

            if (struct.isSetDebtIndividual()) {
                oprot.writeI32(struct.debtIndividual);
            }

            if (struct.isSetType()) {
                oprot.writeI32(struct.type);
            }

            if (struct.isSetExtra()) {
                oprot.writeString(struct.extra);
            }

            // The nested struct writes itself through the same tuple protocol, so its own tuple
            // scheme is used and no length or header precedes it.
            if (struct.isSetDebtor()) {
                struct.debtor.write(oprot);
            }

            if (struct.isSetChannel()) {
                oprot.writeI32(struct.channel);
            }

            if (struct.isSetRefundReason()) {
                oprot.writeString(struct.refundReason);
            }

            if (struct.isSetRefundWay()) {
                oprot.writeI32(struct.refundWay);
            }

            if (struct.isSetRefundOperator()) {
                oprot.writeI32(struct.refundOperator);
            }

            if (struct.isSetRefundTime()) {
                oprot.writeI64(struct.refundTime);
            }

            if (struct.isSetCoupon()) {
                // Like debtor, coupon is written inline through its own tuple scheme.
                struct.coupon.write(oprot);
            }

            if (struct.isSetManual()) {
                // manual is the final value; nothing follows it, not even a STOP marker.
                oprot.writeI32(struct.manual);
            }

        }

        /**
         * Only fields whose bit is present are assigned. Fields with a clear bit keep whatever
         * value and isset bit the instance already had, so an instance reused for reading should
         * be cleared first. The cast to TTupleProtocol means this scheme works only with that
         * protocol; any other protocol throws ClassCastException.
         */
        public void read(TProtocol prot, OrderPayTOThrift struct) throws TException {
            // Throws ClassCastException for any other protocol, mirroring write.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must read the same 26-bit width the writer used, or the bytes that follow are taken
            // from the wrong offset.
            BitSet incoming = iprot.readBitSet(26);
            // Slots are tested in the writer's order. Skipping or reordering a test would read
            // every later value from the wrong bytes.
            if (incoming.get(0)) {
                struct.id = iprot.readI64();
                // Setting the bit here keeps the isset state of id the same on both sides, which
                // the standard scheme does not do for primitives.
                struct.setIdIsSet(true);
            }

            if (incoming.get(1)) {
                struct.orderId = iprot.readString();
                // For a string field this call with true has no effect; presence comes from the
                // non-null value just assigned.
                struct.setOrderIdIsSet(true);
            }

            if (incoming.get(2)) {
                struct.tenantId = iprot.readI32();
                struct.setTenantIdIsSet(true);
            }

            if (incoming.get(3)) {
                struct.poiId = iprot.readI32();
                struct.setPoiIdIsSet(true);
            }

            if (incoming.get(4)) {
                struct.payTypeId = iprot.readI32();
                struct.setPayTypeIdIsSet(true);
            }

            if (incoming.get(5)) {
                struct.payTypeName = iprot.readString();
                struct.setPayTypeNameIsSet(true);
            }

            if (incoming.get(6)) {
                struct.payed = iprot.readI32();
                struct.setPayedIsSet(true);
            }

            if (incoming.get(7)) {
                struct.status = iprot.readI32();
                struct.setStatusIsSet(true);
            }

            if (incoming.get(8)) {
                // A present online slot reads a bool even when it is false, so false arrives as
                // set.
                struct.online = iprot.readBool();
                struct.setOnlineIsSet(true);
            }

            if (incoming.get(9)) {
                struct.tradeNo = iprot.readString();
                struct.setTradeNoIsSet(true);
            }

            if (incoming.get(10)) {
                struct.createdTime = iprot.readI64();
                struct.setCreatedTimeIsSet(true);
            }

            if (incoming.get(11)) {
                struct.modifyTime = iprot.readI64();
                struct.setModifyTimeIsSet(true);
            }

            if (incoming.get(12)) {
                struct.deviceId = iprot.readString();
                struct.setDeviceIdIsSet(true);
            }

            if (incoming.get(13)) {
                struct.authorId = iprot.readString();
                struct.setAuthorIdIsSet(true);
            }

            if (incoming.get(14)) {
                struct.authorName = iprot.readString();
                struct.setAuthorNameIsSet(true);
            }

            if (incoming.get(15)) {
                struct.debtIndividual = iprot.readI32();
                struct.setDebtIndividualIsSet(true);
            }

            if (incoming.get(16)) {
                struct.type = iprot.readI32();
                struct.setTypeIsSet(true);
            }

            if (incoming.get(17)) {
                struct.extra = iprot.readString();
                struct.setExtraIsSet(true);
            }

            if (incoming.get(18)) {
                // A new nested struct is created for each read instead of filling the existing
                // one, so an earlier debtor object held elsewhere is not modified.
                struct.debtor = new DebtorTOThrift();
                // The nested read uses the same tuple protocol, so it consumes exactly the bitmap
                // and values the nested writer produced.
                struct.debtor.read(iprot);
                struct.setDebtorIsSet(true);
            }

            if (incoming.get(19)) {
                struct.channel = iprot.readI32();
                struct.setChannelIsSet(true);
            }

            if (incoming.get(20)) {
                struct.refundReason = iprot.readString();
                struct.setRefundReasonIsSet(true);
            }

            if (incoming.get(21)) {
                struct.refundWay = iprot.readI32();
                struct.setRefundWayIsSet(true);
            }

            if (incoming.get(22)) {
                struct.refundOperator = iprot.readI32();
                struct.setRefundOperatorIsSet(true);
            }

            if (incoming.get(23)) {
                struct.refundTime = iprot.readI64();
                struct.setRefundTimeIsSet(true);
            }

            if (incoming.get(24)) {
                // A new CouponThrift is built for each read, as with debtor.
                struct.coupon = new CouponThrift();
                struct.coupon.read(iprot);
                struct.setCouponIsSet(true);
            }

            if (incoming.get(25)) {
                struct.manual = iprot.readI32();
                // The last slot; after it, the stream is positioned just past this struct's
                // encoding.
                struct.setManualIsSet(true);
            }

        }
    }

    /**
     * Supplies the standard scheme, which the schemes map holds under StandardScheme.class for
     * tagged protocols.
     */
    private static class OrderPayTOThriftStandardSchemeFactory implements SchemeFactory {
        private OrderPayTOThriftStandardSchemeFactory() {
        }

        public OrderPayTOThrift.OrderPayTOThriftStandardScheme getScheme() {
            return new OrderPayTOThrift.OrderPayTOThriftStandardScheme();
        }
    }

    /**
     * Tagged encoding: each field carries its id and type, so fields may be added, removed or
     * reordered without breaking other readers.
     */
    private static class OrderPayTOThriftStandardScheme extends StandardScheme<OrderPayTOThrift> {
        private OrderPayTOThriftStandardScheme() {
        }

        /**
         * Reads one tagged field per pass until a STOP field; the only way out of the loops is the
         * return below. Fields whose wire type differs from the declared type are skipped rather
         * than rejected, and so are unknown ids. Peers with an older or newer field list can
         * therefore still exchange data. Fields missing from the stream keep the instance's
         * current values, so clear a reused instance before reading.
         */
        public void read(TProtocol iprot, OrderPayTOThrift struct) throws TException {
            // Opens the struct. For the compact protocol this starts a fresh field-id context,
            // which is needed for delta-encoded headers.
            iprot.readStructBegin();

            // The two nested endless loops act as one: each inner pass reads exactly one field
            // header and its value.
            while (true) {
                while (true) {
                    TField schemeField = iprot.readFieldBegin();
                    // Type 0 is TType.STOP and ends the struct. validate runs only once the whole
                    // struct has been consumed.
                    if (schemeField.type == 0) {
                        iprot.readStructEnd();
                        struct.validate();
                        return;
                    }

                    // Dispatch is on the numeric id only; a field's name plays no part in
                    // matching.
                    switch (schemeField.id) {
                        case 1:
                            // 10 is TType.I64. A field 1 arriving with any other type is skipped,
                            // leaving id and its isset bit as they were.
                            if (schemeField.type == 10) {
                                struct.id = iprot.readI64();
                                struct.setIdIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 2:
                            // 11 is TType.STRING; a match stores the decoded string in orderId.
                            if (schemeField.type == 11) {
                                struct.orderId = iprot.readString();
                                struct.setOrderIdIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 3:
                            // 8 is TType.I32, the type checked for tenantId and every other int
                            // field.
                            if (schemeField.type == 8) {
                                struct.tenantId = iprot.readI32();
                                struct.setTenantIdIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 4:
                            if (schemeField.type == 8) {
                                struct.poiId = iprot.readI32();
                                struct.setPoiIdIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 5:
                            if (schemeField.type == 8) {
                                struct.payTypeId = iprot.readI32();
                                struct.setPayTypeIdIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 6:
                            if (schemeField.type == 11) {
                                struct.payTypeName = iprot.readString();
                                struct.setPayTypeNameIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 7:
                            if (schemeField.type == 8) {
                                struct.payed = iprot.readI32();
                                struct.setPayedIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 8:
                            if (schemeField.type == 8) {
                                struct.status = iprot.readI32();
                                struct.setStatusIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 9:
                            // 2 is TType.BOOL; only a bool-typed field 9 is stored into online.
                            if (schemeField.type == 2) {
                                struct.online = iprot.readBool();
                                struct.setOnlineIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 10:
                            if (schemeField.type == 11) {
                                struct.tradeNo = iprot.readString();
                                struct.setTradeNoIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 11:
                            if (schemeField.type == 10) {
                                struct.createdTime = iprot.readI64();
                                struct.setCreatedTimeIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 12:
                            if (schemeField.type == 10) {
                                struct.modifyTime = iprot.readI64();
                                struct.setModifyTimeIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 13:
                            if (schemeField.type == 11) {
                                struct.deviceId = iprot.readString();
                                struct.setDeviceIdIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 14:
                            if (schemeField.type == 11) {
                                struct.authorId = iprot.readString();
                                struct.setAuthorIdIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 15:
                            if (schemeField.type == 11) {
                                struct.authorName = iprot.readString();
                                struct.setAuthorNameIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 16:
                            if (schemeField.type == 8) {
                                struct.debtIndividual = iprot.readI32();
                                struct.setDebtIndividualIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 17:
                            if (schemeField.type == 8) {
                                struct.type = iprot.readI32();
                                struct.setTypeIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 18:
                            if (schemeField.type == 11) {
                                struct.extra = iprot.readString();
                                struct.setExtraIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 19:
                            // 12 is TType.STRUCT. A new DebtorTOThrift replaces any existing one,
                            // and its own read consumes fields up to its STOP.
                            if (schemeField.type == 12) {
                                struct.debtor = new DebtorTOThrift();
                                struct.debtor.read(iprot);
                                struct.setDebtorIsSet(true);
                            } else {
                                // TProtocolUtil.skip reads and discards a value of any type,
                                // including nested structs and containers, so the stream stays
                                // aligned.
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 20:
                            if (schemeField.type == 8) {
                                struct.channel = iprot.readI32();
                                struct.setChannelIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 21:
                            if (schemeField.type == 11) {
                                struct.refundReason = iprot.readString();
                                struct.setRefundReasonIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 22:
                            if (schemeField.type == 8) {
                                struct.refundWay = iprot.readI32();
                                struct.setRefundWayIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 23:
                            if (schemeField.type == 8) {
                                struct.refundOperator = iprot.readI32();
                                struct.setRefundOperatorIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 24:
                            if (schemeField.type == 10) {
                                struct.refundTime = iprot.readI64();
                                struct.setRefundTimeIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 25:
                            if (schemeField.type == 12) {
                                struct.coupon = new CouponThrift();
                                struct.coupon.read(iprot);
                                struct.setCouponIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        case 26:
                            if (schemeField.type == 8) {
                                struct.manual = iprot.readI32();
                                struct.setManualIsSet(true);
                            } else {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;
                        // An id outside 1 to 26 comes from a different field list. Skipping its
                        // value keeps the reader aligned with the stream.
                        default:
                            // Example: if a peer sends a field with id 27, its value is read and
                            // discarded, and the next header is read normally.
                            TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    // Called for every field, including skipped ones, so protocols that track
                    // field nesting stay balanced.
                    iprot.readFieldEnd();
                }
            }
        }

        /**
         * Primitive fields are written unconditionally, even when their isset bit is clear.
         * Strings and structs are written only when non-null. An unset id therefore goes out as 0,
         * and a reader using this scheme will see it and mark it set. Only the tuple scheme
         * carries unset primitives across as unset.
         */
        public void write(TProtocol oprot, OrderPayTOThrift struct) throws TException {
            // Runs before any bytes are written, so a failing validate leaves the output
            // untouched.
            struct.validate();
            // Opens the struct. Field headers follow in id order from 1 to 26, though tagged
            // readers do not depend on that order.
            oprot.writeStructBegin(OrderPayTOThrift.STRUCT_DESC);
            oprot.writeFieldBegin(OrderPayTOThrift.ID_FIELD_DESC);
            oprot.writeI64(struct.id);
            oprot.writeFieldEnd();
            // A null string is omitted entirely; the reader then leaves orderId as it was, which
            // is null on a fresh instance.
            if (struct.orderId != null) {
                oprot.writeFieldBegin(OrderPayTOThrift.ORDER_ID_FIELD_DESC);
                oprot.writeString(struct.orderId);
                oprot.writeFieldEnd();
            }

            // tenantId, poiId and payTypeId follow with no presence check.
            oprot.writeFieldBegin(OrderPayTOThrift.TENANT_ID_FIELD_DESC);
            oprot.writeI32(struct.tenantId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(OrderPayTOThrift.POI_ID_FIELD_DESC);
            oprot.writeI32(struct.poiId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(OrderPayTOThrift.PAY_TYPE_ID_FIELD_DESC);
            oprot.writeI32(struct.payTypeId);
            oprot.writeFieldEnd();
            if (struct.payTypeName != null) {
                oprot.writeFieldBegin(OrderPayTOThrift.PAY_TYPE_NAME_FIELD_DESC);
                oprot.writeString(struct.payTypeName);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(OrderPayTOThrift.PAYED_FIELD_DESC);
            oprot.writeI32(struct.payed);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(OrderPayTOThrift.STATUS_FIELD_DESC);
            oprot.writeI32(struct.status);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(OrderPayTOThrift.ONLINE_FIELD_DESC);
            // online goes out as BOOL under id 9 whether it is set or not.
            oprot.writeBool(struct.online);
            oprot.writeFieldEnd();
            if (struct.tradeNo != null) {
                oprot.writeFieldBegin(OrderPayTOThrift.TRADE_NO_FIELD_DESC);
                oprot.writeString(struct.tradeNo);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(OrderPayTOThrift.CREATED_TIME_FIELD_DESC);
            oprot.writeI64(struct.createdTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(OrderPayTOThrift.MODIFY_TIME_FIELD_DESC);
            oprot.writeI64(struct.modifyTime);
            oprot.writeFieldEnd();
            if (struct.deviceId != null) {
                oprot.writeFieldBegin(OrderPayTOThrift.DEVICE_ID_FIELD_DESC);
                oprot.writeString(struct.deviceId);
                oprot.writeFieldEnd();
            }

            if (struct.authorId != null) {
                oprot.writeFieldBegin(OrderPayTOThrift.AUTHOR_ID_FIELD_DESC);
                oprot.writeString(struct.authorId);
                oprot.writeFieldEnd();
            }

            if (struct.authorName != null) {
                oprot.writeFieldBegin(OrderPayTOThrift.AUTHOR_NAME_FIELD_DESC);
                oprot.writeString(struct.authorName);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(OrderPayTOThrift.DEBT_INDIVIDUAL_FIELD_DESC);
            oprot.writeI32(struct.debtIndividual);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(OrderPayTOThrift.TYPE_FIELD_DESC);
            oprot.writeI32(struct.type);
            oprot.writeFieldEnd();
            if (struct.extra != null) {
                oprot.writeFieldBegin(OrderPayTOThrift.EXTRA_FIELD_DESC);
                oprot.writeString(struct.extra);
                oprot.writeFieldEnd();
            }

            if (struct.debtor != null) {
                // The header carries id 19 and type STRUCT; the nested encoding follows it.
                oprot.writeFieldBegin(OrderPayTOThrift.DEBTOR_FIELD_DESC);
                // The nested struct writes its own struct begin, fields and STOP inside this
                // field's header and end.
                struct.debtor.write(oprot);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(OrderPayTOThrift.CHANNEL_FIELD_DESC);
            oprot.writeI32(struct.channel);
            oprot.writeFieldEnd();
            if (struct.refundReason != null) {
                oprot.writeFieldBegin(OrderPayTOThrift.REFUND_REASON_FIELD_DESC);
                oprot.writeString(struct.refundReason);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(OrderPayTOThrift.REFUND_WAY_FIELD_DESC);
            oprot.writeI32(struct.refundWay);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(OrderPayTOThrift.REFUND_OPERATOR_FIELD_DESC);
            oprot.writeI32(struct.refundOperator);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(OrderPayTOThrift.REFUND_TIME_FIELD_DESC);
            oprot.writeI64(struct.refundTime);
            oprot.writeFieldEnd();
            if (struct.coupon != null) {
                oprot.writeFieldBegin(OrderPayTOThrift.COUPON_FIELD_DESC);
                // Nested the same way as debtor, under id 25.
                struct.coupon.write(oprot);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(OrderPayTOThrift.MANUAL_FIELD_DESC);
            // manual is the last field before the STOP marker.
            oprot.writeI32(struct.manual);
            oprot.writeFieldEnd();
            // The STOP marker is what the reader's field loop waits for. Without it the reader
            // keeps consuming whatever bytes follow as if they were more fields.
            oprot.writeFieldStop();
            // Closes what writeStructBegin opened. For the compact protocol it restores the outer
            // field-id context, which matters when this struct is written nested inside another.
            oprot.writeStructEnd();
        }
    }
}
