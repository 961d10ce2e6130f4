/*
 * Carries a Status, two int figures, one long and a list of RotaUserTO entries as optional Thrift
 * fields with ids 1 to 5. The object fields count as set when non-null, while the three primitives
 * track presence in bits 0 to 2 of __isset_bitfield; their setters turn a bit on, and clear() or
 * setFieldValue with null turn it off. write emits only set fields and inlines Status as a nested
 * code and meassge struct, and read restores the same layout, skipping unknown ids and type
 * mismatches. The _Fields enum and metaDataMap let generic Thrift code address any field by id or
 * name.
 */
package com.sankuai.erp.component.rota.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.sankuai.sjst.ls.to.Status;
import org.apache.thrift.TBase;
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
 * 当前班次概况（RotaThriftApi.loadRotaOverview 的 Thrift 回应）
 */
public class RotaOverviewTO implements Serializable, Cloneable, TBase<RotaOverviewTO, RotaOverviewTO._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("RotaOverviewTO");
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 12, (short) 1);
    /**
     * Type bytes are Thrift TType codes: 8 is I32, 10 is I64, 12 is STRUCT and 15 is LIST; each id
     * and type must agree with the cases in read.
     */
    private static final TField CHECKOUT_ORDER_SUM_FIELD_DESC = new TField("checkoutOrderSum", (byte) 8, (short) 2);
    private static final TField CLOSE_ROTA_TIME_FIELD_DESC = new TField("closeRotaTime", (byte) 10, (short) 3);
    private static final TField ROTA_USER_COUNT_FIELD_DESC = new TField("rotaUserCount", (byte) 8, (short) 4);
    private static final TField ROTA_USERS_WITH_CHECKOUT_ORDER_FIELD_DESC = new TField("rotaUsersWithCheckoutOrder", (byte) 15, (short) 5);

    /**
     * Null means unset for status and for the list; the three primitives instead rely on isset
     * bits.
     */
    public Status status; // optional
    /**
     * A primitive's default 0 cannot be told apart from an explicit 0 except through its isset
     * bit, which only the setters and read turn on.
     */
    public int checkoutOrderSum; // optional
    public long closeRotaTime; // optional
    public int rotaUserCount; // optional
    public List<RotaUserTO> rotaUsersWithCheckoutOrder; // optional

    public enum _Fields implements TFieldIdEnum {
        STATUS((short) 1, "status"),
        CHECKOUT_ORDER_SUM((short) 2, "checkoutOrderSum"),
        CLOSE_ROTA_TIME((short) 3, "closeRotaTime"),
        ROTA_USER_COUNT((short) 4, "rotaUserCount"),
        ROTA_USERS_WITH_CHECKOUT_ORDER((short) 5, "rotaUsersWithCheckoutOrder");

        /**
         * Built once from every constant; findByName returns null for a name not in the enum.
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
         * Ids 1 to 5 map to their constants, and any other id yields null, which fieldForId hands
         * on unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return STATUS;
                case 2:
                    return CHECKOUT_ORDER_SUM;
                case 3:
                    return CLOSE_ROTA_TIME;
                case 4:
                    return ROTA_USER_COUNT;
                case 5:
                    return ROTA_USERS_WITH_CHECKOUT_ORDER;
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
     * Bit positions inside __isset_bitfield, giving masks 1, 2 and 4; the byte has room for eight
     * such flags.
     */
    private static final int __CHECKOUTORDERSUM_ISSET_ID = 0;
    private static final int __CLOSEROTATIME_ISSET_ID = 1;
    private static final int __ROTAUSERCOUNT_ISSET_ID = 2;
    /**
     * Shared by the three primitive isset methods; 0 means none of them is set, and after setting
     * checkoutOrderSum and rotaUserCount it holds 1 | 4 = 5.
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Requirement byte 2 is Thrift's OPTIONAL for all five fields; the list entry records
        // RotaUserTO as its element struct type.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.STRUCT)));
        tmpMap.put(_Fields.CHECKOUT_ORDER_SUM, new FieldMetaData("checkoutOrderSum", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.CLOSE_ROTA_TIME, new FieldMetaData("closeRotaTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.ROTA_USER_COUNT, new FieldMetaData("rotaUserCount", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.ROTA_USERS_WITH_CHECKOUT_ORDER, new FieldMetaData("rotaUsersWithCheckoutOrder", (byte) 2,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, RotaUserTO.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the unmodifiable map under this class so generic Thrift helpers can find the
        // field metadata.
        FieldMetaData.addStructMetaDataMap(RotaOverviewTO.class, metaDataMap);
    }

    public RotaOverviewTO() {
    }

    /**
     * Copies the bitfield so the set flags carry over, copies the primitives by value, rebuilds
     * Status from code and meassge, and fills a new list with each element passed through
     * RotaUserTO's copy constructor.
     */
    public RotaOverviewTO(RotaOverviewTO other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.status != null) {
            this.status = new Status(other.status.code, other.status.meassge);
        }
        this.checkoutOrderSum = other.checkoutOrderSum;
        this.closeRotaTime = other.closeRotaTime;
        this.rotaUserCount = other.rotaUserCount;
        if (other.rotaUsersWithCheckoutOrder != null) {
            List<RotaUserTO> copy = new ArrayList<RotaUserTO>(other.rotaUsersWithCheckoutOrder.size());
            for (RotaUserTO element : other.rotaUsersWithCheckoutOrder) {
                copy.add(new RotaUserTO(element));
            }
            this.rotaUsersWithCheckoutOrder = copy;
        }
    }

    @Override
    public RotaOverviewTO deepCopy() {
        return new RotaOverviewTO(this);
    }

    /**
     * Both the bit and the value are reset for each primitive: zeroing alone would leave the bit
     * on, and write would still emit the field as 0.
     */
    @Override
    public void clear() {
        this.status = null;
        setCheckoutOrderSumIsSet(false);
        this.checkoutOrderSum = 0;
        setCloseRotaTimeIsSet(false);
        this.closeRotaTime = 0;
        setRotaUserCountIsSet(false);
        this.rotaUserCount = 0;
        this.rotaUsersWithCheckoutOrder = null;
    }

    public Status getStatus() {
        return this.status;
    }

    public RotaOverviewTO setStatus(Status status) {
        this.status = status;
        return this;
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    public int getCheckoutOrderSum() {
        return this.checkoutOrderSum;
    }

    /**
     * Setting the bit here is what makes write emit the field; assigning the public field
     * directly, say checkoutOrderSum = 5, leaves the bit off, so the value is never written.
     */
    public RotaOverviewTO setCheckoutOrderSum(int checkoutOrderSum) {
        this.checkoutOrderSum = checkoutOrderSum;
        setCheckoutOrderSumIsSet(true);
        return this;
    }

    public boolean isSetCheckoutOrderSum() {
        // Tests mask 1: with a bitfield of 5, 5 & 1 = 1, so the result is true.
        return (__isset_bitfield & (1 << __CHECKOUTORDERSUM_ISSET_ID)) != 0;
    }

    public void setCheckoutOrderSumIsSet(boolean value) {
        // Sets or clears only this field's bit and leaves the others alone; with a bitfield of 7,
        // clearing gives 7 & ~1 = 6, and the cast is needed because the arithmetic is done in int.
        __isset_bitfield = (byte) (value ? __isset_bitfield | (1 << __CHECKOUTORDERSUM_ISSET_ID) : __isset_bitfield & ~(1 << __CHECKOUTORDERSUM_ISSET_ID));
    }

    public long getCloseRotaTime() {
        return this.closeRotaTime;
    }

    public RotaOverviewTO setCloseRotaTime(long closeRotaTime) {
        this.closeRotaTime = closeRotaTime;
        setCloseRotaTimeIsSet(true);
        return this;
    }

    public boolean isSetCloseRotaTime() {
        // Tests mask 2: with a bitfield of 5, 5 & 2 = 0, so closeRotaTime reads as unset even when
        // it holds a nonzero value.
        return (__isset_bitfield & (1 << __CLOSEROTATIME_ISSET_ID)) != 0;
    }

    public void setCloseRotaTimeIsSet(boolean value) {
        // Same pattern as the checkout flag, acting on bit 1, mask 2.
        __isset_bitfield = (byte) (value ? __isset_bitfield | (1 << __CLOSEROTATIME_ISSET_ID) : __isset_bitfield & ~(1 << __CLOSEROTATIME_ISSET_ID));
    }

    public int getRotaUserCount() {
        return this.rotaUserCount;
    }

    public RotaOverviewTO setRotaUserCount(int rotaUserCount) {
        this.rotaUserCount = rotaUserCount;
        setRotaUserCountIsSet(true);
        return this;
    }

    public boolean isSetRotaUserCount() {
        // Tests mask 4: with a bitfield of 5, 5 & 4 = 4, so rotaUserCount reads as set.
        return (__isset_bitfield & (1 << __ROTAUSERCOUNT_ISSET_ID)) != 0;
    }

    public void setRotaUserCountIsSet(boolean value) {
        // Same pattern acting on bit 2, mask 4.
        __isset_bitfield = (byte) (value ? __isset_bitfield | (1 << __ROTAUSERCOUNT_ISSET_ID) : __isset_bitfield & ~(1 << __ROTAUSERCOUNT_ISSET_ID));
    }

    public List<RotaUserTO> getRotaUsersWithCheckoutOrder() {
        return this.rotaUsersWithCheckoutOrder;
    }

    /**
     * Keeps the caller's list reference itself, not a copy.
     */
    public RotaOverviewTO setRotaUsersWithCheckoutOrder(List<RotaUserTO> rotaUsersWithCheckoutOrder) {
        this.rotaUsersWithCheckoutOrder = rotaUsersWithCheckoutOrder;
        return this;
    }

    public boolean isSetRotaUsersWithCheckoutOrder() {
        return this.rotaUsersWithCheckoutOrder != null;
    }

    /**
     * For a primitive field, null only clears its isset bit and leaves the stored number in place;
     * a non-null value must be an Integer or a Long as the case needs, so passing an Integer for
     * CLOSE_ROTA_TIME throws ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case STATUS:
                setStatus((Status) value);
                break;
            case CHECKOUT_ORDER_SUM:
                if (value == null) {
                    setCheckoutOrderSumIsSet(false);
                } else {
                    setCheckoutOrderSum((Integer) value);
                }
                break;
            case CLOSE_ROTA_TIME:
                if (value == null) {
                    setCloseRotaTimeIsSet(false);
                } else {
                    setCloseRotaTime((Long) value);
                }
                break;
            case ROTA_USER_COUNT:
                if (value == null) {
                    setRotaUserCountIsSet(false);
                } else {
                    setRotaUserCount((Integer) value);
                }
                break;
            case ROTA_USERS_WITH_CHECKOUT_ORDER:
                setRotaUsersWithCheckoutOrder((List<RotaUserTO>) value);
                break;
            default:
                break;
        }
    }

    /**
     * The primitives come back autoboxed even when unset, holding 0 or whatever value was last
     * stored.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case STATUS:
                return getStatus();
            case CHECKOUT_ORDER_SUM:
                return getCheckoutOrderSum();
            case CLOSE_ROTA_TIME:
                return getCloseRotaTime();
            case ROTA_USER_COUNT:
                return getRotaUserCount();
            case ROTA_USERS_WITH_CHECKOUT_ORDER:
                return getRotaUsersWithCheckoutOrder();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected with IllegalArgumentException before the switch.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case STATUS:
                return isSetStatus();
            case CHECKOUT_ORDER_SUM:
                return isSetCheckoutOrderSum();
            case CLOSE_ROTA_TIME:
                return isSetCloseRotaTime();
            case ROTA_USER_COUNT:
                return isSetRotaUserCount();
            case ROTA_USERS_WITH_CHECKOUT_ORDER:
                return isSetRotaUsersWithCheckoutOrder();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Status and the list are compared by presence and then by value; the three primitives are
     * compared by value alone, without looking at their isset bits.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof RotaOverviewTO)) {
            return false;
        }
        RotaOverviewTO other = (RotaOverviewTO) that;
        if (isSetStatus() != other.isSetStatus() || (isSetStatus() && !this.status.equals(other.status))) {
            return false;
        }
        if (this.checkoutOrderSum != other.checkoutOrderSum || this.closeRotaTime != other.closeRotaTime
                || this.rotaUserCount != other.rotaUserCount) {
            return false;
        }
        if (isSetRotaUsersWithCheckoutOrder() != other.isSetRotaUsersWithCheckoutOrder()
                || (isSetRotaUsersWithCheckoutOrder() && !this.rotaUsersWithCheckoutOrder.equals(other.rotaUsersWithCheckoutOrder))) {
            return false;
        }
        return true;
    }

    /**
     * The primitives are always included, as in equals, while unset object fields contribute null,
     * so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetStatus() ? status : null);
        list.add(checkoutOrderSum);
        list.add(closeRotaTime);
        list.add(rotaUserCount);
        list.add(isSetRotaUsersWithCheckoutOrder() ? rotaUsersWithCheckoutOrder : null);
        return list.hashCode();
    }

    /**
     * After the class-name check, ordering uses checkoutOrderSum, then closeRotaTime, then
     * rotaUserCount, and the first nonzero result decides; a checkoutOrderSum of 3 against 5
     * returns a negative number without looking further.
     */
    @Override
    public int compareTo(RotaOverviewTO other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Integer.valueOf(checkoutOrderSum).compareTo(other.checkoutOrderSum);
        if (lastComparison != 0) {
            return lastComparison;
        }
        lastComparison = Long.valueOf(closeRotaTime).compareTo(other.closeRotaTime);
        if (lastComparison != 0) {
            return lastComparison;
        }
        return Integer.valueOf(rotaUserCount).compareTo(other.rotaUserCount);
    }

    /**
     * Reads fields until STOP and routes each by id; fields absent from the stream keep their
     * current values and bits.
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
                    // Status is rebuilt inline: id 1 as I32 into code, id 2 as STRING into
                    // meassge, anything else skipped.
                    if (schemeField.type == 12) {
                        status = new Status();
                        iprot.readStructBegin();
                        while (true) {
                            TField statusField = iprot.readFieldBegin();
                            if (statusField.type == TType.STOP) {
                                break;
                            }
                            if (statusField.id == 1 && statusField.type == TType.I32) {
                                status.code = iprot.readI32();
                            } else if (statusField.id == 2 && statusField.type == TType.STRING) {
                                status.meassge = iprot.readString();
                            } else {
                                TProtocolUtil.skip(iprot, statusField.type);
                            }
                            iprot.readFieldEnd();
                        }
                        iprot.readStructEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    // Going through the setter, rather than assigning the field, also turns on the
                    // isset bit so a later write emits the value.
                    if (schemeField.type == TType.I32) {
                        setCheckoutOrderSum(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == TType.I64) {
                        // Only an I64 is accepted here; a field 3 sent as I32 is skipped and
                        // closeRotaTime stays unset.
                        setCloseRotaTime(iprot.readI64());
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == TType.I32) {
                        setRotaUserCount(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    // A list whose declared size is negative makes the ArrayList constructor
                    // throw; otherwise each RotaUserTO reads itself and is appended in wire order,
                    // replacing any earlier list.
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        rotaUsersWithCheckoutOrder = new ArrayList<RotaUserTO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            RotaUserTO element = new RotaUserTO();
                            element.read(iprot);
                            rotaUsersWithCheckoutOrder.add(element);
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
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Emits only set fields in id order; inside Status, code is always written and meassge only
     * when it is non-null.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetStatus()) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            oprot.writeStructBegin(new TStruct("Status"));
            oprot.writeFieldBegin(new TField("code", TType.I32, (short) 1));
            oprot.writeI32(status.code);
            oprot.writeFieldEnd();
            if (status.meassge != null) {
                oprot.writeFieldBegin(new TField("meassge", TType.STRING, (short) 2));
                oprot.writeString(status.meassge);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeFieldEnd();
        }
        // This check follows the isset bit, not the value, so a nonzero number with its bit
        // cleared is left out.
        if (isSetCheckoutOrderSum()) {
            oprot.writeFieldBegin(CHECKOUT_ORDER_SUM_FIELD_DESC);
            oprot.writeI32(checkoutOrderSum);
            oprot.writeFieldEnd();
        }
        if (isSetCloseRotaTime()) {
            oprot.writeFieldBegin(CLOSE_ROTA_TIME_FIELD_DESC);
            oprot.writeI64(closeRotaTime);
            oprot.writeFieldEnd();
        }
        if (isSetRotaUserCount()) {
            oprot.writeFieldBegin(ROTA_USER_COUNT_FIELD_DESC);
            oprot.writeI32(rotaUserCount);
            oprot.writeFieldEnd();
        }
        if (isSetRotaUsersWithCheckoutOrder()) {
            oprot.writeFieldBegin(ROTA_USERS_WITH_CHECKOUT_ORDER_FIELD_DESC);
            // The header declares STRUCT elements and the current size, which must equal the
            // number of elements the loop writes.
            oprot.writeListBegin(new TList((byte) 12, rotaUsersWithCheckoutOrder.size()));
            for (RotaUserTO element : rotaUsersWithCheckoutOrder) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * The primitives print their stored values even when unset, and null object fields print as
     * null.
     */
    @Override
    public String toString() {
        return "RotaOverviewTO(status:" + status + ", checkoutOrderSum:" + checkoutOrderSum + ", closeRotaTime:" + closeRotaTime
                + ", rotaUserCount:" + rotaUserCount + ", rotaUsersWithCheckoutOrder:" + rotaUsersWithCheckoutOrder + ")";
    }
}
