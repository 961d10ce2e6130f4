/*
 * Holds one campaign summary entry of an order detail (two long ids, a name, an int value and a
 * reason, all optional) and moves it to and from Thrift protocols. Presence drives everything: the
 * three primitive fields record it as bits in a shared byte bitfield, and the two strings count as
 * present whenever they are non-null. Setters, equals, hashCode, compareTo, toString and both wire
 * schemes all check that presence rather than raw values. read and write pick a scheme from the
 * protocol. The standard scheme writes tagged fields and skips unknown or mistyped ones. The tuple
 * scheme writes a 5-bit presence mask followed by the values in a fixed order. Java serialization
 * goes through the compact protocol, so the same rules apply there.
 */
package com.sankuai.erp.component.order.entity.to;

import java.io.IOException;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so that Thrift protocols, deep copies and ordering can all work with this
 * record through the _Fields enum.
 */
public class OrderDetailCampaignSummaryTOThrift implements org.apache.thrift.TBase<OrderDetailCampaignSummaryTOThrift, OrderDetailCampaignSummaryTOThrift._Fields>, java.io.Serializable, Cloneable, Comparable<OrderDetailCampaignSummaryTOThrift> {
    /**
     * The fields are public, but assigning a primitive one directly does not set its presence bit:
     * after obj.id = 5 alone, isSetId() stays false, so write omits id and equals ignores it.
     */
    public long id;
    public long campaignId;
    public String campaignName;
    public int campaignValue;
    public String campaignReason;
    /**
     * These descriptors are used only by the standard scheme's write. Their ids 1 to 5 and type
     * codes must match the case labels and type checks in the standard read and the ids in
     * _Fields.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("OrderDetailCampaignSummaryTOThrift");
    private static final org.apache.thrift.protocol.TField ID_FIELD_DESC = new org.apache.thrift.protocol.TField("id", (byte) 10, (short) 1);
    private static final org.apache.thrift.protocol.TField CAMPAIGN_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("campaignId", (byte) 10, (short) 2);
    private static final org.apache.thrift.protocol.TField CAMPAIGN_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("campaignName", (byte) 11, (short) 3);
    private static final org.apache.thrift.protocol.TField CAMPAIGN_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("campaignValue", (byte) 8, (short) 4);
    private static final org.apache.thrift.protocol.TField CAMPAIGN_REASON_FIELD_DESC = new org.apache.thrift.protocol.TField("campaignReason", (byte) 11, (short) 5);
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new OrderDetailCampaignSummaryTOThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new OrderDetailCampaignSummaryTOThriftTupleSchemeFactory();
    /**
     * Bit 0 marks id, bit 1 campaignId and bit 2 campaignValue. The two strings have no bit,
     * because their presence is their non-null value.
     */
    private byte __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.ID, _Fields.CAMPAIGN_ID, _Fields.CAMPAIGN_NAME, _Fields.CAMPAIGN_VALUE, _Fields.CAMPAIGN_REASON};
    /**
     * Filled once in the static block at the end of the class and read-only after that.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;

    public OrderDetailCampaignSummaryTOThrift() {
    }

    /**
     * Copying the bitfield first keeps each primitive's presence the same as in the source. The
     * strings are shared by reference, which is harmless because String is immutable, and a null
     * source string leaves this one null as well.
     */
    public OrderDetailCampaignSummaryTOThrift(OrderDetailCampaignSummaryTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        this.campaignId = other.campaignId;
        if (other.isSetCampaignName()) {
            this.campaignName = other.campaignName;
        }
        this.campaignValue = other.campaignValue;
        if (other.isSetCampaignReason()) {
            this.campaignReason = other.campaignReason;
        }
    }

    @Override
    public OrderDetailCampaignSummaryTOThrift deepCopy() {
        return new OrderDetailCampaignSummaryTOThrift(this);
    }

    @Override
    public void clear() {
        setIdIsSet(false);
        this.id = 0;
        setCampaignIdIsSet(false);
        this.campaignId = 0;
        this.campaignName = null;
        setCampaignValueIsSet(false);
        this.campaignValue = 0;
        this.campaignReason = null;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Records the value and marks it present, then returns this so that calls can be chained, as
     * in new ...().setId(1).setCampaignId(2).
     */
    public OrderDetailCampaignSummaryTOThrift setId(long id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. getId() still returns the old value afterwards, but write,
     * equals, hashCode and toString all treat id as absent.
     */
    public void unsetId() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    /**
     * Returns true if field id is set (has been assigned a value) and false otherwise
     */
    public boolean isSetId() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, 0);
    }

    /**
     * setIdIsSet(false) has the same effect as unsetId(), while true marks id present without
     * changing its value. This is how the read schemes flag a field after assigning it directly.
     */
    public void setIdIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    public long getCampaignId() {
        return this.campaignId;
    }

    public OrderDetailCampaignSummaryTOThrift setCampaignId(long campaignId) {
        this.campaignId = campaignId;
        setCampaignIdIsSet(true);
        return this;
    }

    public void unsetCampaignId() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, 1);
    }

    /**
     * Returns true if field campaignId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCampaignId() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, 1);
    }

    public void setCampaignIdIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, 1, value);
    }

    public String getCampaignName() {
        return this.campaignName;
    }

    /**
     * Passing null here is the same as unsetCampaignName(), since presence for this field is
     * simply a non-null value.
     */
    public OrderDetailCampaignSummaryTOThrift setCampaignName(String campaignName) {
        this.campaignName = campaignName;
        return this;
    }

    public void unsetCampaignName() {
        this.campaignName = null;
    }

    /**
     * Returns true if field campaignName is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCampaignName() {
        return this.campaignName != null;
    }

    /**
     * Only false has an effect, clearing the name. true does nothing, because a string field
     * becomes present only by receiving a non-null value.
     */
    public void setCampaignNameIsSet(boolean value) {
        if (!value) {
            this.campaignName = null;
        }
    }

    public int getCampaignValue() {
        return this.campaignValue;
    }

    /**
     * Marks bit 2, so a value of 0 set here is still written and compared, unlike a 0 that is left
     * unset.
     */
    public OrderDetailCampaignSummaryTOThrift setCampaignValue(int campaignValue) {
        this.campaignValue = campaignValue;
        setCampaignValueIsSet(true);
        return this;
    }

    public void unsetCampaignValue() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, 2);
    }

    /**
     * Returns true if field campaignValue is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCampaignValue() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, 2);
    }

    public void setCampaignValueIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, 2, value);
    }

    public String getCampaignReason() {
        return this.campaignReason;
    }

    /**
     * Like the name setter: null makes the reason absent, and any non-null string makes it
     * present.
     */
    public OrderDetailCampaignSummaryTOThrift setCampaignReason(String campaignReason) {
        this.campaignReason = campaignReason;
        return this;
    }

    public void unsetCampaignReason() {
        this.campaignReason = null;
    }

    /**
     * Returns true if field campaignReason is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCampaignReason() {
        return this.campaignReason != null;
    }

    /**
     * Only false changes state, by nulling the reason. The read schemes call this with true after
     * assigning a value, and that call has no effect.
     */
    public void setCampaignReasonIsSet(boolean value) {
        if (!value) {
            this.campaignReason = null;
        }
    }

    /**
     * A null value unsets the field. Any other value is cast to the field's boxed type, so
     * passing, for example, an Integer for ID fails with a ClassCastException instead of
     * converting.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ID:
                if (value == null) {
                    unsetId();
                } else {
                    setId((Long) value);
                }
                break;

            case CAMPAIGN_ID:
                if (value == null) {
                    unsetCampaignId();
                } else {
                    setCampaignId((Long) value);
                }
                break;

            case CAMPAIGN_NAME:
                if (value == null) {
                    unsetCampaignName();
                } else {
                    setCampaignName((String) value);
                }
                break;

            case CAMPAIGN_VALUE:
                if (value == null) {
                    unsetCampaignValue();
                } else {
                    setCampaignValue((Integer) value);
                }
                break;

            case CAMPAIGN_REASON:
                if (value == null) {
                    unsetCampaignReason();
                } else {
                    setCampaignReason((String) value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ID:
                return getId();

            case CAMPAIGN_ID:
                return getCampaignId();

            case CAMPAIGN_NAME:
                return getCampaignName();

            case CAMPAIGN_VALUE:
                return getCampaignValue();

            case CAMPAIGN_REASON:
                return getCampaignReason();

        }
        // Each of the five constants returns above, so this throw is reached only if a constant is
        // added to _Fields without a case here.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // Rejects null explicitly with IllegalArgumentException, whereas getFieldValue would fail
        // on the switch itself.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case ID:
                return isSetId();
            case CAMPAIGN_ID:
                return isSetCampaignId();
            case CAMPAIGN_NAME:
                return isSetCampaignName();
            case CAMPAIGN_VALUE:
                return isSetCampaignValue();
            case CAMPAIGN_REASON:
                return isSetCampaignReason();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof OrderDetailCampaignSummaryTOThrift)
            return this.equals((OrderDetailCampaignSummaryTOThrift) that);
        return false;
    }

    /**
     * For each field in turn: if both sides lack it, the field is skipped; if only one side has
     * it, the result is false; if both have it, the values are compared. Two records with
     * different raw ids but neither id set are therefore equal.
     */
    public boolean equals(OrderDetailCampaignSummaryTOThrift that) {
        if (that == null)
            return false;
        if (this == that)
            return true;

        boolean this_present_id = true && this.isSetId();
        boolean that_present_id = true && that.isSetId();
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id))
                return false;
            if (this.id != that.id)
                return false;
        }

        boolean this_present_campaignId = true && this.isSetCampaignId();
        boolean that_present_campaignId = true && that.isSetCampaignId();
        if (this_present_campaignId || that_present_campaignId) {
            if (!(this_present_campaignId && that_present_campaignId))
                return false;
            if (this.campaignId != that.campaignId)
                return false;
        }

        boolean this_present_campaignName = true && this.isSetCampaignName();
        boolean that_present_campaignName = true && that.isSetCampaignName();
        if (this_present_campaignName || that_present_campaignName) {
            if (!(this_present_campaignName && that_present_campaignName))
                return false;
            // This dereference is safe, because being present for a string means it is non-null on
            // both sides here.
            if (!this.campaignName.equals(that.campaignName))
                return false;
        }

        boolean this_present_campaignValue = true && this.isSetCampaignValue();
        boolean that_present_campaignValue = true && that.isSetCampaignValue();
        if (this_present_campaignValue || that_present_campaignValue) {
            if (!(this_present_campaignValue && that_present_campaignValue))
                return false;
            if (this.campaignValue != that.campaignValue)
                return false;
        }

        boolean this_present_campaignReason = true && this.isSetCampaignReason();
        boolean that_present_campaignReason = true && that.isSetCampaignReason();
        if (this_present_campaignReason || that_present_campaignReason) {
            if (!(this_present_campaignReason && that_present_campaignReason))
                return false;
            if (!this.campaignReason.equals(that.campaignReason))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetId()) ? 131071 : 524287);
        if (isSetId())
            hashCode = hashCode * 8191 + java.util.Objects.hashCode(id);

        hashCode = hashCode * 8191 + ((isSetCampaignId()) ? 131071 : 524287);
        if (isSetCampaignId())
            hashCode = hashCode * 8191 + java.util.Objects.hashCode(campaignId);

        hashCode = hashCode * 8191 + ((isSetCampaignName()) ? 131071 : 524287);
        if (isSetCampaignName())
            hashCode = hashCode * 8191 + campaignName.hashCode();

        hashCode = hashCode * 8191 + ((isSetCampaignValue()) ? 131071 : 524287);
        if (isSetCampaignValue())
            hashCode = hashCode * 8191 + campaignValue;

        hashCode = hashCode * 8191 + ((isSetCampaignReason()) ? 131071 : 524287);
        if (isSetCampaignReason())
            hashCode = hashCode * 8191 + campaignReason.hashCode();

        return hashCode;
    }

    @Override
    public int compareTo(OrderDetailCampaignSummaryTOThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaignId()).compareTo(other.isSetCampaignId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignId()) {
            lastComparison = TBaseHelper.compareTo(this.campaignId, other.campaignId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaignName()).compareTo(other.isSetCampaignName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignName()) {
            lastComparison = TBaseHelper.compareTo(this.campaignName, other.campaignName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaignValue()).compareTo(other.isSetCampaignValue());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignValue()) {
            lastComparison = TBaseHelper.compareTo(this.campaignValue, other.campaignValue);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaignReason()).compareTo(other.isSetCampaignReason());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignReason()) {
            lastComparison = TBaseHelper.compareTo(this.campaignReason, other.campaignReason);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for an id outside 1 to 5 rather than throwing.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Existing state is not reset before reading. Fields missing from the input keep whatever
     * values and presence this object already had, so call clear() first when reusing an instance.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        scheme(iprot).read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderDetailCampaignSummaryTOThrift(");
        boolean first = true;
        if (isSetId()) {
            sb.append("id:");
            sb.append(this.id);
            first = false;
        }
        if (isSetCampaignId()) {
            if (!first) sb.append(", ");
            sb.append("campaignId:");
            sb.append(this.campaignId);
            first = false;
        }
        if (isSetCampaignName()) {
            if (!first) sb.append(", ");
            sb.append("campaignName:");
            if (this.campaignName == null) {
                sb.append("null");
            } else {
                sb.append(this.campaignName);
            }
            first = false;
        }
        if (isSetCampaignValue()) {
            if (!first) sb.append(", ");
            sb.append("campaignValue:");
            sb.append(this.campaignValue);
            first = false;
        }
        if (isSetCampaignReason()) {
            if (!first) sb.append(", ");
            sb.append("campaignReason:");
            if (this.campaignReason == null) {
                sb.append("null");
            } else {
                sb.append(this.campaignReason);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so there is nothing to check. Both standard scheme paths still call
     * this, which keeps the place for such checks in the read and write flow.
     */
    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Java serialization writes the record in compact protocol form through the stream, and any
     * TException is wrapped in an IOException as ObjectOutputStream requires.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Zeroing the bitfield before reading means the primitives' presence comes only from
            // the stream. The strings begin null on a deserialized object, so they too are set
            // only by what is read.
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }

    // Standard scheme for StandardScheme protocols, tuple scheme for all others
    private static <S extends IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    private static class OrderDetailCampaignSummaryTOThriftStandardSchemeFactory implements SchemeFactory {
        /**
         * Returns a new scheme object on each call. The scheme holds no state, so this has no
         * effect beyond the allocation.
         */
        public OrderDetailCampaignSummaryTOThriftStandardScheme getScheme() {
            return new OrderDetailCampaignSummaryTOThriftStandardScheme();
        }
    }

    private static class OrderDetailCampaignSummaryTOThriftStandardScheme extends StandardScheme<OrderDetailCampaignSummaryTOThrift> {

        /**
         * Reads field headers until one has type 0, the stop marker. Each known id is accepted
         * only with its expected type code, and anything else, including ids this class does not
         * know, is skipped whole, so unexpected input never lands in the wrong field.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, OrderDetailCampaignSummaryTOThrift struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // Type code 10 is the one paired with readI64 here, so a field 1 sent with
                        // any other type is skipped and id keeps its previous value and presence.
                        if (schemeField.type == 10) {
                            struct.id = iprot.readI64();
                            struct.setIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 10) {
                            struct.campaignId = iprot.readI64();
                            struct.setCampaignIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        // Type code 11 pairs with readString. Setting the presence flag afterwards
                        // has no effect for strings, because the non-null value already marks the
                        // name as present.
                        if (schemeField.type == 11) {
                            struct.campaignName = iprot.readString();
                            struct.setCampaignNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 8) {
                            struct.campaignValue = iprot.readI32();
                            struct.setCampaignValueIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 11) {
                            struct.campaignReason = iprot.readString();
                            struct.setCampaignReasonIsSet(true);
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
            // Validation runs only after the whole struct, including its stop marker, has been
            // consumed, so a failure here leaves the protocol positioned past this record.
            struct.validate();
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, OrderDetailCampaignSummaryTOThrift struct) throws org.apache.thrift.TException {
            // Validation comes before any bytes are written, so a failing check would leave
            // nothing half-written for this struct.
            struct.validate();
            oprot.writeStructBegin(OrderDetailCampaignSummaryTOThrift.STRUCT_DESC);
            // Only present fields are written. A record with nothing set produces just the struct
            // begin, the stop marker and the struct end.
            if (struct.isSetId()) {
                oprot.writeFieldBegin(OrderDetailCampaignSummaryTOThrift.ID_FIELD_DESC);
                oprot.writeI64(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCampaignId()) {
                oprot.writeFieldBegin(OrderDetailCampaignSummaryTOThrift.CAMPAIGN_ID_FIELD_DESC);
                oprot.writeI64(struct.campaignId);
                oprot.writeFieldEnd();
            }
            // Both tests come down to the name being non-null, so a null name is omitted from the
            // output.
            if (struct.campaignName != null) {
                if (struct.isSetCampaignName()) {
                    oprot.writeFieldBegin(OrderDetailCampaignSummaryTOThrift.CAMPAIGN_NAME_FIELD_DESC);
                    oprot.writeString(struct.campaignName);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetCampaignValue()) {
                oprot.writeFieldBegin(OrderDetailCampaignSummaryTOThrift.CAMPAIGN_VALUE_FIELD_DESC);
                oprot.writeI32(struct.campaignValue);
                oprot.writeFieldEnd();
            }
            if (struct.campaignReason != null) {
                if (struct.isSetCampaignReason()) {
                    oprot.writeFieldBegin(OrderDetailCampaignSummaryTOThrift.CAMPAIGN_REASON_FIELD_DESC);
                    oprot.writeString(struct.campaignReason);
                    oprot.writeFieldEnd();
                }
            }
            // The stop marker is what ends the read loop on the receiving side. Without it, the
            // reader would keep consuming the next data as fields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class OrderDetailCampaignSummaryTOThriftTupleSchemeFactory implements SchemeFactory {
        public OrderDetailCampaignSummaryTOThriftTupleScheme getScheme() {
            return new OrderDetailCampaignSummaryTOThriftTupleScheme();
        }
    }

    private static class OrderDetailCampaignSummaryTOThriftTupleScheme extends TupleScheme<OrderDetailCampaignSummaryTOThrift> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, OrderDetailCampaignSummaryTOThrift struct) throws org.apache.thrift.TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetId()) {
                optionals.set(0);
            }
            if (struct.isSetCampaignId()) {
                optionals.set(1);
            }
            if (struct.isSetCampaignName()) {
                optionals.set(2);
            }
            if (struct.isSetCampaignValue()) {
                optionals.set(3);
            }
            if (struct.isSetCampaignReason()) {
                optionals.set(4);
            }
            // The width of 5 must match readBitSet(5) on the read side and the number of fields,
            // or every value after the mask would be misread.
            oprot.writeBitSet(optionals, 5);
            if (struct.isSetId()) {
                oprot.writeI64(struct.id);
            }
            if (struct.isSetCampaignId()) {
                oprot.writeI64(struct.campaignId);
            }
            if (struct.isSetCampaignName()) {
                oprot.writeString(struct.campaignName);
            }
            if (struct.isSetCampaignValue()) {
                oprot.writeI32(struct.campaignValue);
            }
            if (struct.isSetCampaignReason()) {
                oprot.writeString(struct.campaignReason);
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, OrderDetailCampaignSummaryTOThrift struct) throws org.apache.thrift.TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                struct.id = iprot.readI64();
                struct.setIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.campaignId = iprot.readI64();
                struct.setCampaignIdIsSet(true);
            }
            if (incoming.get(2)) {
                struct.campaignName = iprot.readString();
                struct.setCampaignNameIsSet(true);
            }
            if (incoming.get(3)) {
                struct.campaignValue = iprot.readI32();
                struct.setCampaignValueIsSet(true);
            }
            if (incoming.get(4)) {
                struct.campaignReason = iprot.readString();
                struct.setCampaignReasonIsSet(true);
            }
        }
    }

    /**
     * Maps each field to its Thrift id and name. The ids must stay in step with the field
     * descriptors, the standard read cases and findByThriftId.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        CAMPAIGN_ID((short) 2, "campaignId"),
        CAMPAIGN_NAME((short) 3, "campaignName"),
        CAMPAIGN_VALUE((short) 4, "campaignValue"),
        CAMPAIGN_REASON((short) 5, "campaignReason");

        /**
         * Filled in the static block below with each constant's name, which makes lookup by name a
         * single map access.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Unknown ids give null, which lets callers skip fields they do not know.
         * findByThriftIdOrThrow is the failing variant.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return CAMPAIGN_ID;
                case 3:
                    return CAMPAIGN_NAME;
                case 4:
                    return CAMPAIGN_VALUE;
                case 5:
                    return CAMPAIGN_REASON;
                default:
                    return null;
            }
        }

        /**
         * Turns the null from findByThriftId into an IllegalArgumentException that names the
         * missing id, for callers that treat an unknown id as an error.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * The lookup is exact and case-sensitive, matching names such as "campaignId", and returns
         * null for any name not in the map.
         */
        public static _Fields findByName(String name) {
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

    static {
        // Builds per-field metadata in an EnumMap, wraps it read-only and registers it with
        // Thrift's global metadata registry so that reflective tools can look it up by class.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // Requirement flag 2 is Thrift's optional marker. The value type codes repeat those in the
        // field descriptors: 10 for the longs, 11 for the strings and 8 for the int.
        tmpMap.put(_Fields.ID, new org.apache.thrift.meta_data.FieldMetaData("id", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.CAMPAIGN_ID, new org.apache.thrift.meta_data.FieldMetaData("campaignId", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.CAMPAIGN_NAME, new org.apache.thrift.meta_data.FieldMetaData("campaignName", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.CAMPAIGN_VALUE, new org.apache.thrift.meta_data.FieldMetaData("campaignValue", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.CAMPAIGN_REASON, new org.apache.thrift.meta_data.FieldMetaData("campaignReason", (byte) 2, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(OrderDetailCampaignSummaryTOThrift.class, metaDataMap);
    }
}
