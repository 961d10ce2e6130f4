/*
 * Holds an order invoice record of thirteen optional fields and moves it to and from Apache Thrift
 * protocols. Eight numeric fields track presence in one bit each of a shared byte. The five String
 * fields count as present whenever they are non-null. The getters, setters, equals, hashCode,
 * compareTo, toString and both wire schemes all consult that same presence state. read and write
 * choose a scheme per protocol: the field-tagged standard scheme reads by field id and skips
 * unknown or mistyped fields, while the tuple scheme writes a 13-bit presence mask followed by the
 * present values in a fixed order. Java serialization goes through the compact protocol in
 * writeObject and readObject.
 */
package com.sankuai.sjst.ls.to.order;

import java.io.IOException;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so Thrift code can read, write, copy and inspect instances generically through
 * the _Fields enum, and Comparable so instances sort field by field in declaration order.
 * Instances are mutable and hold no locks, so a shared instance needs outside synchronization if
 * one thread sets fields while another writes it.
 */
public class OrderInvoiceTOThrift implements org.apache.thrift.TBase<OrderInvoiceTOThrift, OrderInvoiceTOThrift._Fields>, java.io.Serializable, Cloneable, Comparable<OrderInvoiceTOThrift> {
    /**
     * The struct name passed to writeStructBegin by the standard scheme. Field-tagged protocols
     * such as the binary one identify fields by id rather than by this name when reading.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("OrderInvoiceTOThrift");

    /**
     * Each descriptor pairs a field name with its wire type and field id. The ids 1 to 13 must
     * match the cases in the standard scheme's read switch, the _Fields enum and any peer that
     * reads or writes this struct. Renumbering a field would make peers read its value into the
     * wrong slot or skip it.
     */
    private static final org.apache.thrift.protocol.TField ID_FIELD_DESC = new org.apache.thrift.protocol.TField("id", org.apache.thrift.protocol.TType.I64, (short) 1);
    private static final org.apache.thrift.protocol.TField ORDER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("orderId", org.apache.thrift.protocol.TType.STRING, (short) 2);
    private static final org.apache.thrift.protocol.TField TENANT_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("tenantId", org.apache.thrift.protocol.TType.I32, (short) 3);
    private static final org.apache.thrift.protocol.TField POI_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("poiId", org.apache.thrift.protocol.TType.I32, (short) 4);
    private static final org.apache.thrift.protocol.TField TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("title", org.apache.thrift.protocol.TType.STRING, (short) 5);
    private static final org.apache.thrift.protocol.TField TAX_NO_FIELD_DESC = new org.apache.thrift.protocol.TField("taxNo", org.apache.thrift.protocol.TType.STRING, (short) 6);
    private static final org.apache.thrift.protocol.TField TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("type", org.apache.thrift.protocol.TType.I32, (short) 7);
    private static final org.apache.thrift.protocol.TField EMAIL_FIELD_DESC = new org.apache.thrift.protocol.TField("email", org.apache.thrift.protocol.TType.STRING, (short) 8);
    private static final org.apache.thrift.protocol.TField AMOUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("amount", org.apache.thrift.protocol.TType.I32, (short) 9);
    private static final org.apache.thrift.protocol.TField CREATED_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("createdTime", org.apache.thrift.protocol.TType.I64, (short) 10);
    private static final org.apache.thrift.protocol.TField MODIFY_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("modifyTime", org.apache.thrift.protocol.TType.I64, (short) 11);
    private static final org.apache.thrift.protocol.TField ACCOUNT_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("accountId", org.apache.thrift.protocol.TType.I32, (short) 12);
    private static final org.apache.thrift.protocol.TField ACCOUNT_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("accountName", org.apache.thrift.protocol.TType.STRING, (short) 13);
    /**
     * Both factories hand out a new scheme object on every getScheme call; the scheme() helper
     * picks one per read or write.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new OrderInvoiceTOThrift.OrderInvoiceTOThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new OrderInvoiceTOThrift.OrderInvoiceTOThriftTupleSchemeFactory();

    /**
     * Bit positions 0 to 7 in __isset_bitfield for the eight primitive fields, in declaration
     * order. They fill the byte exactly, so the byte has no spare bit for another primitive field.
     */
    private static final int __ID_ISSET_ID = 0;
    private static final int __TENANTID_ISSET_ID = 1;
    private static final int __POIID_ISSET_ID = 2;
    private static final int __TYPE_ISSET_ID = 3;
    private static final int __AMOUNT_ISSET_ID = 4;
    private static final int __CREATEDTIME_ISSET_ID = 5;
    private static final int __MODIFYTIME_ISSET_ID = 6;
    private static final int __ACCOUNTID_ISSET_ID = 7;
    /**
     * Starts at 0, meaning no primitive field is present. Only the setXIsSet, setX and unsetX
     * methods of the primitive fields change it, and the copy constructor and readObject overwrite
     * it wholesale.
     */
    private byte __isset_bitfield = 0;
    /**
     * Every one of the thirteen fields appears here, which matches the optional requirement
     * recorded for each field in metaDataMap.
     */
    private static final _Fields[] optionals = {_Fields.ID, _Fields.ORDER_ID, _Fields.TENANT_ID, _Fields.POI_ID, _Fields.TITLE, _Fields.TAX_NO, _Fields.TYPE, _Fields.EMAIL, _Fields.AMOUNT, _Fields.CREATED_TIME, _Fields.MODIFY_TIME, _Fields.ACCOUNT_ID, _Fields.ACCOUNT_NAME};
    /**
     * Filled once in the static initializer below and wrapped as unmodifiable, so callers can read
     * field metadata but cannot put into the map.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    /**
     * The fields are public, but assigning a primitive one directly does not set its presence bit.
     * For example, obj.id = 5 without setId leaves isSetId false, and both schemes then leave id
     * out of the written output.
     */
    public long id;
    public String orderId;
    public int tenantId;
    public int poiId;
    public String title;
    public String taxNo;
    public int type;
    public String email;
    public int amount;
    public long createdTime;
    public long modifyTime;
    public int accountId;
    public String accountName;

    /**
     * All fields start absent: the bitfield is 0 and every String is null.
     */
    public OrderInvoiceTOThrift() {
    }

    /**
     * Produces an equal copy. The String fields share the same String objects, which Java keeps
     * immutable, so the copy never observes later changes made through the original.
     */
    public OrderInvoiceTOThrift(OrderInvoiceTOThrift other) {
        // The bitfield is copied first so each primitive value below carries the same presence as
        // in other, including values that are set but equal to 0.
        this.__isset_bitfield = other.__isset_bitfield;
        this.id = other.id;

        // An absent String stays null in the copy, which keeps isSetOrderId consistent with the
        // source.
        if (other.isSetOrderId()) {
            this.orderId = other.orderId;
        }

        this.tenantId = other.tenantId;
        this.poiId = other.poiId;
        if (other.isSetTitle()) {
            this.title = other.title;
        }

        if (other.isSetTaxNo()) {
            this.taxNo = other.taxNo;
        }

        this.type = other.type;
        if (other.isSetEmail()) {
            this.email = other.email;
        }

        this.amount = other.amount;
        this.createdTime = other.createdTime;
        this.modifyTime = other.modifyTime;
        this.accountId = other.accountId;
        if (other.isSetAccountName()) {
            this.accountName = other.accountName;
        }

    }

    /**
     * TBase's copy entry point; it delegates to the copy constructor, so the copy shares String
     * objects with this instance.
     */
    public OrderInvoiceTOThrift deepCopy() {
        return new OrderInvoiceTOThrift(this);
    }

    /**
     * Each primitive field gets both a cleared bit and a reset value, so after clear the getters
     * return 0 and equals treats this instance as equal to a freshly constructed one.
     */
    public void clear() {
        this.setIdIsSet(false);
        this.id = 0L;
        this.orderId = null;
        this.setTenantIdIsSet(false);
        this.tenantId = 0;
        this.setPoiIdIsSet(false);
        this.poiId = 0;
        this.title = null;
        this.taxNo = null;
        this.setTypeIsSet(false);
        this.type = 0;
        this.email = null;
        this.setAmountIsSet(false);
        this.amount = 0;
        this.setCreatedTimeIsSet(false);
        this.createdTime = 0L;
        this.setModifyTimeIsSet(false);
        this.modifyTime = 0L;
        this.setAccountIdIsSet(false);
        this.accountId = 0;
        this.accountName = null;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Setting marks the field present even when the value is 0. That is how 0 is told apart from
     * absent on the wire and in equals. Returns this, so setters can be chained.
     */
    public OrderInvoiceTOThrift setId(long id) {
        this.id = id;
        this.setIdIsSet(true);
        return this;
    }

    /**
     * Clears bit 0 only. getId keeps returning the old value, but equals, hashCode, toString and
     * both writers now treat id as absent.
     */
    public void unsetId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Flipping the bit without touching the value; the schemes call this right after assigning
     * struct.id directly.
     */
    public void setIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Passing null makes orderId absent, since presence for String fields is simply a non-null
     * reference.
     */
    public OrderInvoiceTOThrift setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void unsetOrderId() {
        this.orderId = null;
    }

    public boolean isSetOrderId() {
        return this.orderId != null;
    }

    /**
     * Passing true has no effect, because presence follows the reference; only a non-null orderId
     * makes the field present.
     */
    public void setOrderIdIsSet(boolean value) {
        if (!value) {
            this.orderId = null;
        }

    }

    public int getTenantId() {
        return this.tenantId;
    }

    /**
     * tenantId uses bit 1 of the bitfield, while the tuple scheme uses bit 2 for it in its own
     * mask. The two numberings are separate and only the tuple mask travels on the wire.
     */
    public OrderInvoiceTOThrift setTenantId(int tenantId) {
        this.tenantId = tenantId;
        this.setTenantIdIsSet(true);
        return this;
    }

    /**
     * Leaves tenantId's stored value unchanged; only the presence bit is cleared.
     */
    public void unsetTenantId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetTenantId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setTenantIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public int getPoiId() {
        return this.poiId;
    }

    /**
     * poiId lives at bitfield bit 2 and at tuple-mask bit 3.
     */
    public OrderInvoiceTOThrift setPoiId(int poiId) {
        this.poiId = poiId;
        this.setPoiIdIsSet(true);
        return this;
    }

    public void unsetPoiId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetPoiId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setPoiIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * A null title is accepted and makes the field absent, so no separate unsetTitle call is
     * needed.
     */
    public OrderInvoiceTOThrift setTitle(String title) {
        this.title = title;
        return this;
    }

    public void unsetTitle() {
        this.title = null;
    }

    public boolean isSetTitle() {
        return this.title != null;
    }

    public void setTitleIsSet(boolean value) {
        if (!value) {
            this.title = null;
        }

    }

    public String getTaxNo() {
        return this.taxNo;
    }

    /**
     * Same rule as title: any non-null String, including an empty one, counts as present and is
     * written.
     */
    public OrderInvoiceTOThrift setTaxNo(String taxNo) {
        this.taxNo = taxNo;
        return this;
    }

    public void unsetTaxNo() {
        this.taxNo = null;
    }

    public boolean isSetTaxNo() {
        return this.taxNo != null;
    }

    public void setTaxNoIsSet(boolean value) {
        if (!value) {
            this.taxNo = null;
        }

    }

    public int getType() {
        return this.type;
    }

    /**
     * type uses bitfield bit 3; a value of 0 set here is still written and still distinguishes
     * this instance in equals from one where type was never set.
     */
    public OrderInvoiceTOThrift setType(int type) {
        this.type = type;
        this.setTypeIsSet(true);
        return this;
    }

    public void unsetType() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetType() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setTypeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * email is stored as given without any format check; any non-null String is present.
     */
    public OrderInvoiceTOThrift setEmail(String email) {
        this.email = email;
        return this;
    }

    public void unsetEmail() {
        this.email = null;
    }

    public boolean isSetEmail() {
        return this.email != null;
    }

    public void setEmailIsSet(boolean value) {
        if (!value) {
            this.email = null;
        }

    }

    public int getAmount() {
        return this.amount;
    }

    /**
     * amount is a 32-bit int and uses bitfield bit 4; setAmount(0) marks it present.
     */
    public OrderInvoiceTOThrift setAmount(int amount) {
        this.amount = amount;
        this.setAmountIsSet(true);
        return this;
    }

    public void unsetAmount() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }

    public boolean isSetAmount() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public void setAmountIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    /**
     * createdTime and modifyTime are 64-bit values in bits 5 and 6, written as I64 on the wire.
     */
    public OrderInvoiceTOThrift setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
        this.setCreatedTimeIsSet(true);
        return this;
    }

    public void unsetCreatedTime() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
    }

    public boolean isSetCreatedTime() {
        return EncodingUtils.testBit(this.__isset_bitfield, 5);
    }

    public void setCreatedTimeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public OrderInvoiceTOThrift setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
        this.setModifyTimeIsSet(true);
        return this;
    }

    public void unsetModifyTime() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 6);
    }

    public boolean isSetModifyTime() {
        return EncodingUtils.testBit(this.__isset_bitfield, 6);
    }

    public void setModifyTimeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, value);
    }

    public int getAccountId() {
        return this.accountId;
    }

    /**
     * accountId takes the last bitfield position, bit 7.
     */
    public OrderInvoiceTOThrift setAccountId(int accountId) {
        this.accountId = accountId;
        this.setAccountIdIsSet(true);
        return this;
    }

    public void unsetAccountId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 7);
    }

    public boolean isSetAccountId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 7);
    }

    public void setAccountIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 7, value);
    }

    public String getAccountName() {
        return this.accountName;
    }

    /**
     * accountName is the last field, id 13, and tuple-mask bit 12.
     */
    public OrderInvoiceTOThrift setAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    public void unsetAccountName() {
        this.accountName = null;
    }

    public boolean isSetAccountName() {
        return this.accountName != null;
    }

    public void setAccountNameIsSet(boolean value) {
        if (!value) {
            this.accountName = null;
        }

    }

    /**
     * Generic setter used through TBase. A null value unsets the field. Any other value must be
     * the boxed type of the field, for example Long for ID, or the cast throws ClassCastException;
     * passing Integer 5 for ID fails rather than widening.
     */
    public void setFieldValue(OrderInvoiceTOThrift._Fields field, Object value) {
        switch (field) {
            case ID:
                if (value == null) {
                    this.unsetId();
                } else {
                    // Auto-unboxing the Long then calls setId, which also sets presence bit 0.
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
            case TITLE:
                if (value == null) {
                    this.unsetTitle();
                } else {
                    this.setTitle((String) value);
                }
                break;
            case TAX_NO:
                if (value == null) {
                    this.unsetTaxNo();
                } else {
                    this.setTaxNo((String) value);
                }
                break;
            case TYPE:
                if (value == null) {
                    this.unsetType();
                } else {
                    this.setType((Integer) value);
                }
                break;
            case EMAIL:
                if (value == null) {
                    this.unsetEmail();
                } else {
                    this.setEmail((String) value);
                }
                break;
            case AMOUNT:
                if (value == null) {
                    this.unsetAmount();
                } else {
                    this.setAmount((Integer) value);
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
            case ACCOUNT_ID:
                if (value == null) {
                    this.unsetAccountId();
                } else {
                    this.setAccountId((Integer) value);
                }
                break;
            case ACCOUNT_NAME:
                if (value == null) {
                    this.unsetAccountName();
                } else {
                    this.setAccountName((String) value);
                }
        }

    }

    /**
     * Returns the boxed value of the field even when it is absent. For an unset primitive that is
     * its stored value, so callers needing presence must ask isSet. A null field reaches the
     * switch and throws NullPointerException, unlike isSet, which checks null first.
     */
    public Object getFieldValue(OrderInvoiceTOThrift._Fields field) {
        switch (field) {
            case ID:
                return this.getId();
            case ORDER_ID:
                return this.getOrderId();
            case TENANT_ID:
                return this.getTenantId();
            case POI_ID:
                return this.getPoiId();
            case TITLE:
                return this.getTitle();
            case TAX_NO:
                return this.getTaxNo();
            case TYPE:
                return this.getType();
            case EMAIL:
                return this.getEmail();
            case AMOUNT:
                return this.getAmount();
            case CREATED_TIME:
                return this.getCreatedTime();
            case MODIFY_TIME:
                return this.getModifyTime();
            case ACCOUNT_ID:
                return this.getAccountId();
            case ACCOUNT_NAME:
                return this.getAccountName();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Delegates to the matching isSetX, so primitive fields answer from the bitfield and String
     * fields from a null check.
     */
    public boolean isSet(OrderInvoiceTOThrift._Fields field) {
        if (field == null) {
            // A null field is rejected before the switch so callers get IllegalArgumentException
            // rather than the NullPointerException a switch on null would throw.
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case ID:
                    return this.isSetId();
                case ORDER_ID:
                    return this.isSetOrderId();
                case TENANT_ID:
                    return this.isSetTenantId();
                case POI_ID:
                    return this.isSetPoiId();
                case TITLE:
                    return this.isSetTitle();
                case TAX_NO:
                    return this.isSetTaxNo();
                case TYPE:
                    return this.isSetType();
                case EMAIL:
                    return this.isSetEmail();
                case AMOUNT:
                    return this.isSetAmount();
                case CREATED_TIME:
                    return this.isSetCreatedTime();
                case MODIFY_TIME:
                    return this.isSetModifyTime();
                case ACCOUNT_ID:
                    return this.isSetAccountId();
                case ACCOUNT_NAME:
                    return this.isSetAccountName();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Non-OrderInvoiceTOThrift objects and null compare unequal; everything else goes through the
     * typed overload.
     */
    public boolean equals(Object that) {
        return that == null ? false : (that instanceof OrderInvoiceTOThrift ? this.equals((OrderInvoiceTOThrift) that) : false);
    }

    /**
     * Compares field by field in id order and returns false at the first difference. A field
     * counts only when present on at least one side. So stale values behind cleared presence bits
     * are ignored, but a field set to 0 on one side and unset on the other makes the two unequal.
     */
    public boolean equals(OrderInvoiceTOThrift that) {
        if (that == null) {
            return false;
        } else if (this == that) {
            return true;
        } else {
            boolean this_present_id = this.isSetId();
            boolean that_present_id = that.isSetId();
            // Both absent skips the field entirely; exactly one present fails; both present
            // compares values.
            if (this_present_id || that_present_id) {
                if (!this_present_id || !that_present_id) {
                    return false;
                }

                if (this.id != that.id) {
                    return false;
                }
            }

            boolean this_present_orderId = this.isSetOrderId();
            boolean that_present_orderId = that.isSetOrderId();
            if (this_present_orderId || that_present_orderId) {
                if (!this_present_orderId || !that_present_orderId) {
                    return false;
                }

                // Presence on both sides guarantees both references are non-null here, so calling
                // equals cannot throw.
                if (!this.orderId.equals(that.orderId)) {
                    return false;
                }
            }

            boolean this_present_tenantId = this.isSetTenantId();
            boolean that_present_tenantId = that.isSetTenantId();
            if (this_present_tenantId || that_present_tenantId) {
                if (!this_present_tenantId || !that_present_tenantId) {
                    return false;
                }

                if (this.tenantId != that.tenantId) {
                    return false;
                }
            }

            boolean this_present_poiId = this.isSetPoiId();
            boolean that_present_poiId = that.isSetPoiId();
            if (this_present_poiId || that_present_poiId) {
                if (!this_present_poiId || !that_present_poiId) {
                    return false;
                }

                if (this.poiId != that.poiId) {
                    return false;
                }
            }

            boolean this_present_title = this.isSetTitle();
            boolean that_present_title = that.isSetTitle();
            if (this_present_title || that_present_title) {
                if (!this_present_title || !that_present_title) {
                    return false;
                }

                if (!this.title.equals(that.title)) {
                    return false;
                }
            }

            boolean this_present_taxNo = this.isSetTaxNo();
            boolean that_present_taxNo = that.isSetTaxNo();
            if (this_present_taxNo || that_present_taxNo) {
                if (!this_present_taxNo || !that_present_taxNo) {
                    return false;
                }

                if (!this.taxNo.equals(that.taxNo)) {
                    return false;
                }
            }

            boolean this_present_type = this.isSetType();
            boolean that_present_type = that.isSetType();
            if (this_present_type || that_present_type) {
                if (!this_present_type || !that_present_type) {
                    return false;
                }

                if (this.type != that.type) {
                    return false;
                }
            }

            boolean this_present_email = this.isSetEmail();
            boolean that_present_email = that.isSetEmail();
            if (this_present_email || that_present_email) {
                if (!this_present_email || !that_present_email) {
                    return false;
                }

                if (!this.email.equals(that.email)) {
                    return false;
                }
            }

            boolean this_present_amount = this.isSetAmount();
            boolean that_present_amount = that.isSetAmount();
            if (this_present_amount || that_present_amount) {
                if (!this_present_amount || !that_present_amount) {
                    return false;
                }

                if (this.amount != that.amount) {
                    return false;
                }
            }

            boolean this_present_createdTime = this.isSetCreatedTime();
            boolean that_present_createdTime = that.isSetCreatedTime();
            if (this_present_createdTime || that_present_createdTime) {
                if (!this_present_createdTime || !that_present_createdTime) {
                    return false;
                }

                if (this.createdTime != that.createdTime) {
                    return false;
                }
            }

            boolean this_present_modifyTime = this.isSetModifyTime();
            boolean that_present_modifyTime = that.isSetModifyTime();
            if (this_present_modifyTime || that_present_modifyTime) {
                if (!this_present_modifyTime || !that_present_modifyTime) {
                    return false;
                }

                if (this.modifyTime != that.modifyTime) {
                    return false;
                }
            }

            boolean this_present_accountId = this.isSetAccountId();
            boolean that_present_accountId = that.isSetAccountId();
            if (this_present_accountId || that_present_accountId) {
                if (!this_present_accountId || !that_present_accountId) {
                    return false;
                }

                if (this.accountId != that.accountId) {
                    return false;
                }
            }

            boolean this_present_accountName = this.isSetAccountName();
            boolean that_present_accountName = that.isSetAccountName();
            if (this_present_accountName || that_present_accountName) {
                if (!this_present_accountName || !that_present_accountName) {
                    return false;
                }

                if (!this.accountName.equals(that.accountName)) {
                    return false;
                }
            }

            // All thirteen fields matched under the presence rules above.
            return true;
        }
    }

    /**
     * Folds each field into a running int, multiplying by 8191 per step and letting int overflow
     * wrap. The result stays consistent with equals because absent fields add only a marker and
     * never their stale value.
     */
    public int hashCode() {
        int hashCode = 1;
        // Each field first adds a marker, 131071 if present or 524287 if absent, so presence alone
        // changes the hash. With id set to 5: 1*8191+131071 = 139262, then 139262*8191+5 =
        // 1140695047, and later steps wrap past the int range.
        hashCode = hashCode * 8191 + (this.isSetId() ? 131071 : 524287);
        if (this.isSetId()) {
            // Objects.hashCode on a long boxes it, giving Long.hashCode, which is the int of value
            // XOR (value >>> 32); for 5 this is 5.
            hashCode = hashCode * 8191 + java.util.Objects.hashCode(this.id);
        }

        hashCode = hashCode * 8191 + (this.isSetOrderId() ? 131071 : 524287);
        if (this.isSetOrderId()) {
            // Present guarantees orderId is non-null, so String.hashCode is called safely.
            hashCode = hashCode * 8191 + this.orderId.hashCode();
        }

        hashCode = hashCode * 8191 + (this.isSetTenantId() ? 131071 : 524287);
        if (this.isSetTenantId()) {
            // Int fields are added directly as their own hash.
            hashCode = hashCode * 8191 + this.tenantId;
        }

        hashCode = hashCode * 8191 + (this.isSetPoiId() ? 131071 : 524287);
        if (this.isSetPoiId()) {
            hashCode = hashCode * 8191 + this.poiId;
        }

        hashCode = hashCode * 8191 + (this.isSetTitle() ? 131071 : 524287);
        if (this.isSetTitle()) {
            hashCode = hashCode * 8191 + this.title.hashCode();
        }

        hashCode = hashCode * 8191 + (this.isSetTaxNo() ? 131071 : 524287);
        if (this.isSetTaxNo()) {
            hashCode = hashCode * 8191 + this.taxNo.hashCode();
        }

        hashCode = hashCode * 8191 + (this.isSetType() ? 131071 : 524287);
        if (this.isSetType()) {
            hashCode = hashCode * 8191 + this.type;
        }

        hashCode = hashCode * 8191 + (this.isSetEmail() ? 131071 : 524287);
        if (this.isSetEmail()) {
            hashCode = hashCode * 8191 + this.email.hashCode();
        }

        hashCode = hashCode * 8191 + (this.isSetAmount() ? 131071 : 524287);
        if (this.isSetAmount()) {
            hashCode = hashCode * 8191 + this.amount;
        }

        hashCode = hashCode * 8191 + (this.isSetCreatedTime() ? 131071 : 524287);
        if (this.isSetCreatedTime()) {
            hashCode = hashCode * 8191 + java.util.Objects.hashCode(this.createdTime);
        }

        hashCode = hashCode * 8191 + (this.isSetModifyTime() ? 131071 : 524287);
        if (this.isSetModifyTime()) {
            hashCode = hashCode * 8191 + java.util.Objects.hashCode(this.modifyTime);
        }

        hashCode = hashCode * 8191 + (this.isSetAccountId() ? 131071 : 524287);
        if (this.isSetAccountId()) {
            hashCode = hashCode * 8191 + this.accountId;
        }

        hashCode = hashCode * 8191 + (this.isSetAccountName() ? 131071 : 524287);
        if (this.isSetAccountName()) {
            hashCode = hashCode * 8191 + this.accountName.hashCode();
        }

        return hashCode;
    }

    /**
     * Orders first by presence, then by value, for each field in id order, stopping at the first
     * nonzero result. A null other throws NullPointerException from getClass.
     */
    public int compareTo(OrderInvoiceTOThrift other) {
        // A subclass instance is ordered against this one by class name alone, before any field is
        // looked at.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Boolean ordering puts false before true, so an instance lacking id sorts before one
            // that has it: unset.compareTo(set) yields -1.
            lastComparison = Boolean.valueOf(this.isSetId()).compareTo(other.isSetId());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetId()) {
                    // Reached only when both have id, since the presence comparison above returned
                    // 0; TBaseHelper compares the two longs numerically.
                    lastComparison = TBaseHelper.compareTo(this.id, other.id);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetOrderId()).compareTo(other.isSetOrderId());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetOrderId()) {
                        // Strings compare by String.compareTo, so "A100" sorts before "B1"
                        // regardless of length.
                        lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetTenantId()).compareTo(other.isSetTenantId());
                    if (lastComparison != 0) {
                        return lastComparison;
                    }

                    if (this.isSetTenantId()) {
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

                        lastComparison = Boolean.valueOf(this.isSetTitle()).compareTo(other.isSetTitle());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetTitle()) {
                                lastComparison = TBaseHelper.compareTo(this.title, other.title);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetTaxNo()).compareTo(other.isSetTaxNo());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetTaxNo()) {
                                    lastComparison = TBaseHelper.compareTo(this.taxNo, other.taxNo);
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

                                    lastComparison = Boolean.valueOf(this.isSetEmail()).compareTo(other.isSetEmail());
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if (this.isSetEmail()) {
                                            lastComparison = TBaseHelper.compareTo(this.email, other.email);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        lastComparison = Boolean.valueOf(this.isSetAmount()).compareTo(other.isSetAmount());
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        } else {
                                            if (this.isSetAmount()) {
                                                lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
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

                                                    lastComparison = Boolean.valueOf(this.isSetAccountId()).compareTo(other.isSetAccountId());
                                                    if (lastComparison != 0) {
                                                        return lastComparison;
                                                    } else {
                                                        if (this.isSetAccountId()) {
                                                            lastComparison = TBaseHelper.compareTo(this.accountId, other.accountId);
                                                            if (lastComparison != 0) {
                                                                return lastComparison;
                                                            }
                                                        }

                                                        lastComparison = Boolean.valueOf(this.isSetAccountName()).compareTo(other.isSetAccountName());
                                                        if (lastComparison != 0) {
                                                            return lastComparison;
                                                        } else {
                                                            if (this.isSetAccountName()) {
                                                                lastComparison = TBaseHelper.compareTo(this.accountName, other.accountName);
                                                                if (lastComparison != 0) {
                                                                    return lastComparison;
                                                                }
                                                            }

                                                            // Zero only when every field has the same presence
                                                            // and equal values, which is the same test equals
                                                            // applies.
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

    /**
     * Returns null for an id outside 1 to 13 rather than throwing.
     */
    public OrderInvoiceTOThrift._Fields fieldForId(int fieldId) {
        return OrderInvoiceTOThrift._Fields.findByThriftId(fieldId);
    }

    /**
     * Read does not clear existing state first: a field missing from the input keeps whatever
     * value and presence this instance already had, so callers wanting a clean result should read
     * into a new or cleared instance.
     */
    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    /**
     * The scheme writes only present fields, so unset primitives and null Strings never reach the
     * wire.
     */
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    /**
     * Lists only present fields in id order, separated by commas. An instance with id 5 and title
     * "abc" prints as OrderInvoiceTOThrift(id:5, title:abc), and an instance with nothing set
     * prints OrderInvoiceTOThrift().
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderInvoiceTOThrift(");
        // first stays true until a field is printed, so the ", " separator goes only between
        // entries and never before the first.
        boolean first = true;
        if (this.isSetId()) {
            sb.append("id:");
            sb.append(this.id);
            first = false;
        }

        if (this.isSetOrderId()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("orderId:");
            if (this.orderId == null) {
                sb.append("null");
            } else {
                sb.append(this.orderId);
            }

            first = false;
        }

        if (this.isSetTenantId()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("tenantId:");
            sb.append(this.tenantId);
            first = false;
        }

        if (this.isSetPoiId()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("poiId:");
            sb.append(this.poiId);
            first = false;
        }

        if (this.isSetTitle()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("title:");
            if (this.title == null) {
                sb.append("null");
            } else {
                sb.append(this.title);
            }

            first = false;
        }

        if (this.isSetTaxNo()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("taxNo:");
            if (this.taxNo == null) {
                sb.append("null");
            } else {
                sb.append(this.taxNo);
            }

            first = false;
        }

        if (this.isSetType()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("type:");
            sb.append(this.type);
            first = false;
        }

        if (this.isSetEmail()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("email:");
            if (this.email == null) {
                sb.append("null");
            } else {
                sb.append(this.email);
            }

            first = false;
        }

        if (this.isSetAmount()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("amount:");
            sb.append(this.amount);
            first = false;
        }

        if (this.isSetCreatedTime()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("createdTime:");
            sb.append(this.createdTime);
            first = false;
        }

        if (this.isSetModifyTime()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("modifyTime:");
            sb.append(this.modifyTime);
            first = false;
        }

        if (this.isSetAccountId()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("accountId:");
            sb.append(this.accountId);
            first = false;
        }

        if (this.isSetAccountName()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("accountName:");
            if (this.accountName == null) {
                sb.append("null");
            } else {
                sb.append(this.accountName);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * The standard scheme calls this after a read finishes and before a write starts. With an
     * empty body it accepts any combination of present and absent fields.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization stores the struct as compact-protocol bytes through the object stream
     * instead of the default field-by-field form. Any TException is wrapped in an IOException,
     * since that is what the serialization hook may throw.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Counterpart of writeObject; it reads the compact-protocol bytes back into this instance.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // The readers only ever set presence bits and never clear them, so the bitfield is
            // zeroed first so that fields absent from the stream end up absent in the result.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    // Standard protocols use the field-tagged scheme, all others the tuple scheme.
    private static <S extends IScheme> S scheme(TProtocol proto) {
        // The compact protocol reports the standard scheme, so writeObject and readObject use the
        // field-tagged path; TTupleProtocol reports the tuple scheme.
        return (StandardScheme.class.equals(proto.getScheme()) ? OrderInvoiceTOThrift.STANDARD_SCHEME_FACTORY : OrderInvoiceTOThrift.TUPLE_SCHEME_FACTORY).getScheme();
    }

    static {
        // Built as an anonymous EnumMap subclass whose instance initializer runs the puts, then
        // wrapped unmodifiable. It is ready before any caller can use the class, because it runs
        // in static initialization.
        metaDataMap = Collections.unmodifiableMap(new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class) {
            {
                // Requirement byte 2 is Thrift's OPTIONAL marker, and the value type bytes are the
                // same TType codes as in the field descriptors above: 10 for I64, 11 for STRING
                // and 8 for I32.
                this.put(OrderInvoiceTOThrift._Fields.ID, new org.apache.thrift.meta_data.FieldMetaData("id", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10)));
                this.put(OrderInvoiceTOThrift._Fields.ORDER_ID, new org.apache.thrift.meta_data.FieldMetaData("orderId", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
                this.put(OrderInvoiceTOThrift._Fields.TENANT_ID, new org.apache.thrift.meta_data.FieldMetaData("tenantId", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
                this.put(OrderInvoiceTOThrift._Fields.POI_ID, new org.apache.thrift.meta_data.FieldMetaData("poiId", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
                this.put(OrderInvoiceTOThrift._Fields.TITLE, new org.apache.thrift.meta_data.FieldMetaData("title", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
                this.put(OrderInvoiceTOThrift._Fields.TAX_NO, new org.apache.thrift.meta_data.FieldMetaData("taxNo", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
                this.put(OrderInvoiceTOThrift._Fields.TYPE, new org.apache.thrift.meta_data.FieldMetaData("type", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
                this.put(OrderInvoiceTOThrift._Fields.EMAIL, new org.apache.thrift.meta_data.FieldMetaData("email", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
                this.put(OrderInvoiceTOThrift._Fields.AMOUNT, new org.apache.thrift.meta_data.FieldMetaData("amount", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
                this.put(OrderInvoiceTOThrift._Fields.CREATED_TIME, new org.apache.thrift.meta_data.FieldMetaData("createdTime", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10)));
                this.put(OrderInvoiceTOThrift._Fields.MODIFY_TIME, new org.apache.thrift.meta_data.FieldMetaData("modifyTime", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10)));
                this.put(OrderInvoiceTOThrift._Fields.ACCOUNT_ID, new org.apache.thrift.meta_data.FieldMetaData("accountId", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
                this.put(OrderInvoiceTOThrift._Fields.ACCOUNT_NAME, new org.apache.thrift.meta_data.FieldMetaData("accountName", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
            }
        });
        // Registers the map with FieldMetaData under this class, so library code can look up the
        // field metadata of this struct by class.
        FieldMetaData.addStructMetaDataMap(OrderInvoiceTOThrift.class, metaDataMap);
    }

    /**
     * Writes no field ids or types, only a presence mask and then the raw values. Reader and
     * writer must therefore agree exactly on the field order and types, or values land in the
     * wrong fields.
     */
    private static class OrderInvoiceTOThriftTupleScheme extends TupleScheme<OrderInvoiceTOThrift> {
        private OrderInvoiceTOThriftTupleScheme() {
        }

        public void write(TProtocol prot, OrderInvoiceTOThrift struct) throws TException {
            // The cast throws ClassCastException for any protocol other than TTupleProtocol;
            // scheme() only picks this class when the protocol does not report the standard
            // scheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Local mask whose bit i marks the i-th field in id order; it is separate from
            // __isset_bitfield, which numbers only the primitive fields.
            BitSet optionals = new BitSet();
            // For example, with only id and title present, bits 0 and 4 are set and the values
            // written afterwards are one I64 and one string.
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

            if (struct.isSetTitle()) {
                optionals.set(4);
            }

            if (struct.isSetTaxNo()) {
                optionals.set(5);
            }

            if (struct.isSetType()) {
                optionals.set(6);
            }

            if (struct.isSetEmail()) {
                optionals.set(7);
            }

            if (struct.isSetAmount()) {
                optionals.set(8);
            }

            if (struct.isSetCreatedTime()) {
                optionals.set(9);
            }

            if (struct.isSetModifyTime()) {
                optionals.set(10);
            }

            if (struct.isSetAccountId()) {
                optionals.set(11);
            }

            if (struct.isSetAccountName()) {
                optionals.set(12);
            }

            // Writes the 13-bit mask packed into two bytes; the reader must ask for the same width
            // of 13.
            oprot.writeBitSet(optionals, 13);
            // Values follow in the same field order as the mask bits. Skipping or reordering a
            // write here would shift every later value on the reader's side.
            if (struct.isSetId()) {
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

            if (struct.isSetTitle()) {
                oprot.writeString(struct.title);
            }

            if (struct.isSetTaxNo()) {
                oprot.writeString(struct.taxNo);
            }

            if (struct.isSetType()) {
                oprot.writeI32(struct.type);
            }

            if (struct.isSetEmail()) {
                oprot.writeString(struct.email);
            }

            if (struct.isSetAmount()) {
                oprot.writeI32(struct.amount);
            }

            if (struct.isSetCreatedTime()) {
                oprot.writeI64(struct.createdTime);
            }

            if (struct.isSetModifyTime()) {
                oprot.writeI64(struct.modifyTime);
            }

            if (struct.isSetAccountId()) {
                oprot.writeI32(struct.accountId);
            }

            if (struct.isSetAccountName()) {
                oprot.writeString(struct.accountName);
            }

        }

        /**
         * Mirrors write: reads the 13-bit mask, then only the values whose bits are set, in field
         * order. Fields whose bits are clear keep whatever this instance already held.
         */
        public void read(TProtocol prot, OrderInvoiceTOThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(13);
            if (incoming.get(0)) {
                // Assigns the field directly and then sets its presence bit, since a bare field
                // assignment does not touch the bitfield.
                struct.id = iprot.readI64();
                struct.setIdIsSet(true);
            }

            if (incoming.get(1)) {
                // The non-null string read here is what makes orderId present; the
                // setOrderIdIsSet(true) call that follows does not change anything.
                struct.orderId = iprot.readString();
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
                struct.title = iprot.readString();
                struct.setTitleIsSet(true);
            }

            if (incoming.get(5)) {
                struct.taxNo = iprot.readString();
                struct.setTaxNoIsSet(true);
            }

            if (incoming.get(6)) {
                struct.type = iprot.readI32();
                struct.setTypeIsSet(true);
            }

            if (incoming.get(7)) {
                struct.email = iprot.readString();
                struct.setEmailIsSet(true);
            }

            if (incoming.get(8)) {
                struct.amount = iprot.readI32();
                struct.setAmountIsSet(true);
            }

            if (incoming.get(9)) {
                struct.createdTime = iprot.readI64();
                struct.setCreatedTimeIsSet(true);
            }

            if (incoming.get(10)) {
                struct.modifyTime = iprot.readI64();
                struct.setModifyTimeIsSet(true);
            }

            if (incoming.get(11)) {
                struct.accountId = iprot.readI32();
                struct.setAccountIdIsSet(true);
            }

            if (incoming.get(12)) {
                struct.accountName = iprot.readString();
                struct.setAccountNameIsSet(true);
            }

        }
    }

    /**
     * Returned by scheme() for tuple-type protocols; each getScheme call creates a fresh scheme.
     */
    private static class OrderInvoiceTOThriftTupleSchemeFactory implements SchemeFactory {
        private OrderInvoiceTOThriftTupleSchemeFactory() {
        }

        public OrderInvoiceTOThrift.OrderInvoiceTOThriftTupleScheme getScheme() {
            return new OrderInvoiceTOThrift.OrderInvoiceTOThriftTupleScheme();
        }
    }

    /**
     * Field-tagged encoding: every present value is preceded by its id and wire type and the
     * struct ends with a stop marker. Readers therefore accept fields in any order and can skip
     * fields they do not know.
     */
    private static class OrderInvoiceTOThriftStandardScheme extends StandardScheme<OrderInvoiceTOThrift> {
        private OrderInvoiceTOThriftStandardScheme() {
        }

        public void read(TProtocol iprot, OrderInvoiceTOThrift struct) throws TException {
            // Begins the struct frame that readStructEnd closes when the stop marker arrives.
            iprot.readStructBegin();

            // Loops over fields until the stop marker; a stream that ends without one makes the
            // protocol throw while reading, which leaves the struct partly filled.
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // On stop the struct is closed and validated, and the loop returns.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                // Dispatches on the numeric field id from the wire, not the name, so these cases
                // must stay in step with the field descriptors above.
                switch (schemeField.id) {
                    case 1:
                        // A matching id with a different wire type is skipped rather than read, so
                        // the field keeps its previous value and presence.
                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.id = iprot.readI64();
                            struct.setIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.orderId = iprot.readString();
                            struct.setOrderIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.tenantId = iprot.readI32();
                            struct.setTenantIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.poiId = iprot.readI32();
                            struct.setPoiIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.title = iprot.readString();
                            struct.setTitleIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.taxNo = iprot.readString();
                            struct.setTaxNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.type = iprot.readI32();
                            struct.setTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8:
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.email = iprot.readString();
                            struct.setEmailIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9:
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.amount = iprot.readI32();
                            struct.setAmountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10:
                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.createdTime = iprot.readI64();
                            struct.setCreatedTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11:
                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.modifyTime = iprot.readI64();
                            struct.setModifyTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12:
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.accountId = iprot.readI32();
                            struct.setAccountIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13:
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.accountName = iprot.readString();
                            struct.setAccountNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids, such as fields added by a newer peer, are skipped whole by
                    // their wire type, so the rest of the struct still reads.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes every field, whether it was read or skipped, before the next
                // readFieldBegin.
                iprot.readFieldEnd();
            }
        }

        /**
         * Emits present fields in id order, each framed by writeFieldBegin and writeFieldEnd, then
         * the stop marker.
         */
        public void write(TProtocol oprot, OrderInvoiceTOThrift struct) throws TException {
            // Validation runs before any bytes are written, so a rejected struct would leave the
            // output untouched.
            struct.validate();
            oprot.writeStructBegin(OrderInvoiceTOThrift.STRUCT_DESC);
            // Primitive fields are written only when their presence bit is set, whatever the
            // stored value.
            if (struct.isSetId()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.ID_FIELD_DESC);
                oprot.writeI64(struct.id);
                oprot.writeFieldEnd();
            }

            // The null test and the presence test agree for String fields, so an empty but
            // non-null orderId is still written.
            if (struct.orderId != null && struct.isSetOrderId()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.ORDER_ID_FIELD_DESC);
                oprot.writeString(struct.orderId);
                oprot.writeFieldEnd();
            }

            if (struct.isSetTenantId()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.TENANT_ID_FIELD_DESC);
                oprot.writeI32(struct.tenantId);
                oprot.writeFieldEnd();
            }

            if (struct.isSetPoiId()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.POI_ID_FIELD_DESC);
                oprot.writeI32(struct.poiId);
                oprot.writeFieldEnd();
            }

            if (struct.title != null && struct.isSetTitle()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.TITLE_FIELD_DESC);
                oprot.writeString(struct.title);
                oprot.writeFieldEnd();
            }

            if (struct.taxNo != null && struct.isSetTaxNo()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.TAX_NO_FIELD_DESC);
                oprot.writeString(struct.taxNo);
                oprot.writeFieldEnd();
            }

            if (struct.isSetType()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.TYPE_FIELD_DESC);
                oprot.writeI32(struct.type);
                oprot.writeFieldEnd();
            }

            if (struct.email != null && struct.isSetEmail()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.EMAIL_FIELD_DESC);
                oprot.writeString(struct.email);
                oprot.writeFieldEnd();
            }

            if (struct.isSetAmount()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.AMOUNT_FIELD_DESC);
                oprot.writeI32(struct.amount);
                oprot.writeFieldEnd();
            }

            if (struct.isSetCreatedTime()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.CREATED_TIME_FIELD_DESC);
                oprot.writeI64(struct.createdTime);
                oprot.writeFieldEnd();
            }

            if (struct.isSetModifyTime()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.MODIFY_TIME_FIELD_DESC);
                oprot.writeI64(struct.modifyTime);
                oprot.writeFieldEnd();
            }

            if (struct.isSetAccountId()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.ACCOUNT_ID_FIELD_DESC);
                oprot.writeI32(struct.accountId);
                oprot.writeFieldEnd();
            }

            if (struct.accountName != null && struct.isSetAccountName()) {
                oprot.writeFieldBegin(OrderInvoiceTOThrift.ACCOUNT_NAME_FIELD_DESC);
                oprot.writeString(struct.accountName);
                oprot.writeFieldEnd();
            }

            // The stop marker is what ends the reader's loop; without it the reader would go on
            // into whatever bytes follow.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Returned by scheme() when the protocol reports the standard scheme; each getScheme call
     * creates a fresh scheme.
     */
    private static class OrderInvoiceTOThriftStandardSchemeFactory implements SchemeFactory {
        private OrderInvoiceTOThriftStandardSchemeFactory() {
        }

        public OrderInvoiceTOThrift.OrderInvoiceTOThriftStandardScheme getScheme() {
            return new OrderInvoiceTOThrift.OrderInvoiceTOThriftStandardScheme();
        }
    }

    /**
     * Maps each field to its Thrift id and name for the generic TBase methods, metaDataMap keys
     * and name lookups. The ids here must match the field descriptors.
     */
    public static enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        ORDER_ID((short) 2, "orderId"),
        TENANT_ID((short) 3, "tenantId"),
        POI_ID((short) 4, "poiId"),
        TITLE((short) 5, "title"),
        TAX_NO((short) 6, "taxNo"),
        TYPE((short) 7, "type"),
        EMAIL((short) 8, "email"),
        AMOUNT((short) 9, "amount"),
        CREATED_TIME((short) 10, "createdTime"),
        MODIFY_TIME((short) 11, "modifyTime"),
        ACCOUNT_ID((short) 12, "accountId"),
        ACCOUNT_NAME((short) 13, "accountName");

        /**
         * Filled by the static block below once all constants exist; keys are the camelCase field
         * names such as "taxNo".
         */
        private static final Map<String, OrderInvoiceTOThrift._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id outside 1 to 13, for example 0 or 14.
         */
        public static OrderInvoiceTOThrift._Fields findByThriftId(int fieldId) {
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
                    return TITLE;
                case 6:
                    return TAX_NO;
                case 7:
                    return TYPE;
                case 8:
                    return EMAIL;
                case 9:
                    return AMOUNT;
                case 10:
                    return CREATED_TIME;
                case 11:
                    return MODIFY_TIME;
                case 12:
                    return ACCOUNT_ID;
                case 13:
                    return ACCOUNT_NAME;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException naming
         * that id, for example "Field 14 doesn't exist!".
         */
        public static OrderInvoiceTOThrift._Fields findByThriftIdOrThrow(int fieldId) {
            OrderInvoiceTOThrift._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Exact, case-sensitive lookup by field name; "TaxNo" or "tax_no" returns null, only
         * "taxNo" matches.
         */
        public static OrderInvoiceTOThrift._Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Returned as a short because Thrift field ids are 16-bit on the wire.
         */
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Runs once when the enum class initializes, after every constant is built, so
            // findByName works from the first call.
            for (OrderInvoiceTOThrift._Fields field : EnumSet.allOf(OrderInvoiceTOThrift._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
