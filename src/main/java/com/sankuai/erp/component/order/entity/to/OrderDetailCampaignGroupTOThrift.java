/*
 * Thrift struct for one campaign group, with two optional fields, a type name and a list of
 * campaign summaries. A field counts as set exactly when it is non-null, and that rule drives
 * isSet, equals, hashCode, compareTo and write. write emits only the set fields followed by a stop
 * marker, and read loops over incoming fields until that marker, skipping unknown ids or
 * mismatched types. The _Fields enum links thrift ids and names to the fields for the generic
 * setFieldValue, getFieldValue and fieldForId calls.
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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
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
 * 订单详情中的一组优惠
 */
public class OrderDetailCampaignGroupTOThrift implements Serializable, Cloneable, TBase<OrderDetailCampaignGroupTOThrift, OrderDetailCampaignGroupTOThrift._Fields> {
    /**
     * Struct name passed to writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderDetailCampaignGroupTOThrift");
    /**
     * Type 11 is TType.STRING with field id 1; read checks the same id and type before accepting
     * the value.
     */
    private static final TField CAMPAIGN_TYPE_NAME_FIELD_DESC = new TField("campaignTypeName", (byte) 11, (short) 1);
    /**
     * Type 15 is TType.LIST with field id 2.
     */
    private static final TField CAMPAIGN_LIST_FIELD_DESC = new TField("campaignList", (byte) 15, (short) 2);

    /**
     * Public, so callers can assign it directly; null means unset and the field is then left out
     * of write.
     */
    public String campaignTypeName; // optional
    public List<OrderDetailCampaignSummaryTOThrift> campaignList; // optional

    public enum _Fields implements TFieldIdEnum {
        CAMPAIGN_TYPE_NAME((short) 1, "campaignTypeName"),
        CAMPAIGN_LIST((short) 2, "campaignList");

        /**
         * Filled once at class initialization from every constant, keyed by field name.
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
         * Unknown ids return null; for example, 3 gives null, and fieldForId passes that null on.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CAMPAIGN_TYPE_NAME;
                case 2:
                    return CAMPAIGN_LIST;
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

    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement type 2 is TFieldRequirementType.OPTIONAL, matching the optional fields
        // above.
        tmpMap.put(_Fields.CAMPAIGN_TYPE_NAME, new FieldMetaData("campaignTypeName", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CAMPAIGN_LIST, new FieldMetaData("campaignList", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, OrderDetailCampaignSummaryTOThrift.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this map in Thrift's global metadata registry under this class.
        FieldMetaData.addStructMetaDataMap(OrderDetailCampaignGroupTOThrift.class, metaDataMap);
    }

    public OrderDetailCampaignGroupTOThrift() {
    }

    /**
     * The name string is shared, while a non-null list is rebuilt with each element passed to its
     * own copy constructor, so adding to or removing from the copy's list leaves the original's
     * list unchanged. A null list stays null.
     */
    public OrderDetailCampaignGroupTOThrift(OrderDetailCampaignGroupTOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.campaignTypeName = other.campaignTypeName;
        if (other.campaignList != null) {
            List<OrderDetailCampaignSummaryTOThrift> copy = new ArrayList<OrderDetailCampaignSummaryTOThrift>(other.campaignList.size());
            for (OrderDetailCampaignSummaryTOThrift element : other.campaignList) {
                copy.add(new OrderDetailCampaignSummaryTOThrift(element));
            }
            this.campaignList = copy;
        }
    }

    @Override
    public OrderDetailCampaignGroupTOThrift deepCopy() {
        return new OrderDetailCampaignGroupTOThrift(this);
    }

    /**
     * Returning both fields to null makes them unset, so a later write emits only the stop marker.
     */
    @Override
    public void clear() {
        this.campaignTypeName = null;
        this.campaignList = null;
    }

    public String getCampaignTypeName() {
        return this.campaignTypeName;
    }

    public OrderDetailCampaignGroupTOThrift setCampaignTypeName(String campaignTypeName) {
        this.campaignTypeName = campaignTypeName;
        return this;
    }

    /**
     * 展示用的优惠类型名, 没有时为空串
     */
    public String getFormatCampaignTypeName() {
        // Only null becomes an empty string; an empty name is returned as it is.
        return this.campaignTypeName == null ? "" : this.campaignTypeName;
    }

    /**
     * An empty string is non-null, so it counts as set and is written.
     */
    public boolean isSetCampaignTypeName() {
        return this.campaignTypeName != null;
    }

    public List<OrderDetailCampaignSummaryTOThrift> getCampaignList() {
        return this.campaignList;
    }

    public OrderDetailCampaignGroupTOThrift setCampaignList(List<OrderDetailCampaignSummaryTOThrift> campaignList) {
        this.campaignList = campaignList;
        return this;
    }

    public boolean isSetCampaignList() {
        return this.campaignList != null;
    }

    /**
     * A null value unsets the field; a value of the wrong type fails at the cast with
     * ClassCastException, and a null field fails with NullPointerException when switched on.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CAMPAIGN_TYPE_NAME:
                setCampaignTypeName((String) value);
                break;
            case CAMPAIGN_LIST:
                setCampaignList((List<OrderDetailCampaignSummaryTOThrift>) value);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for an unset field; a null field argument throws NullPointerException from the
     * switch.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CAMPAIGN_TYPE_NAME:
                return getCampaignTypeName();
            case CAMPAIGN_LIST:
                return getCampaignList();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // Null is rejected explicitly here with IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case CAMPAIGN_TYPE_NAME:
                return isSetCampaignTypeName();
            case CAMPAIGN_LIST:
                return isSetCampaignList();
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
        // A null argument also returns false here, since instanceof is false for null.
        if (!(that instanceof OrderDetailCampaignGroupTOThrift)) {
            return false;
        }
        OrderDetailCampaignGroupTOThrift other = (OrderDetailCampaignGroupTOThrift) that;
        // Set-state must match first; two unset names count as equal, and set names are compared
        // with String.equals.
        if (isSetCampaignTypeName() != other.isSetCampaignTypeName() || (isSetCampaignTypeName() && !this.campaignTypeName.equals(other.campaignTypeName))) {
            return false;
        }
        // Lists compare element by element with each element's equals.
        if (isSetCampaignList() != other.isSetCampaignList() || (isSetCampaignList() && !this.campaignList.equals(other.campaignList))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same set-or-null values as equals, so equal objects get equal hashes through
        // List.hashCode.
        List<Object> list = new ArrayList<Object>();
        list.add(isSetCampaignTypeName() ? campaignTypeName : null);
        list.add(isSetCampaignList() ? campaignList : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(OrderDetailCampaignGroupTOThrift other) {
        // Objects of different classes are ordered by class name; a null other throws
        // NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Unset sorts before set because false compares below true; for example, this name unset
        // and other's set gives -1.
        lastComparison = Boolean.valueOf(isSetCampaignTypeName()).compareTo(other.isSetCampaignTypeName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignTypeName()) {
            lastComparison = TBaseHelper.compareTo(this.campaignTypeName, other.campaignTypeName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaignList()).compareTo(other.isSetCampaignList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignList()) {
            // Values are compared only when both sides are set, because the set-states already
            // matched above.
            lastComparison = TBaseHelper.compareTo(this.campaignList, other.campaignList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Does not clear first, so fields missing from the input keep whatever values the object
        // already held.
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Stops at the marker that write emits with writeFieldStop.
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 11) {
                        campaignTypeName = iprot.readString();
                    } else {
                        // A matching id with the wrong wire type is skipped instead of failing the
                        // whole read.
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // Replaces any earlier list, presized from the count in the list header.
                        campaignList = new ArrayList<OrderDetailCampaignSummaryTOThrift>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            OrderDetailCampaignSummaryTOThrift element;
                            element = new OrderDetailCampaignSummaryTOThrift();
                            // Each element is read as a nested struct by its own read method.
                            element.read(iprot);
                            campaignList.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown field ids are skipped, so input carrying extra fields still reads.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetCampaignTypeName()) {
            oprot.writeFieldBegin(CAMPAIGN_TYPE_NAME_FIELD_DESC);
            oprot.writeString(campaignTypeName);
            oprot.writeFieldEnd();
        }
        if (isSetCampaignList()) {
            oprot.writeFieldBegin(CAMPAIGN_LIST_FIELD_DESC);
            // Element type 12 is TType.STRUCT, and the count is taken from the list's current
            // size.
            oprot.writeListBegin(new TList((byte) 12, campaignList.size()));
            for (OrderDetailCampaignSummaryTOThrift element : campaignList) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Ends the field sequence so read knows where the struct stops.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderDetailCampaignGroupTOThrift(");
        // Unset fields print as null, for example
        // OrderDetailCampaignGroupTOThrift(campaignTypeName:null, campaignList:null).
        sb.append("campaignTypeName:").append(this.campaignTypeName);
        sb.append(", campaignList:").append(this.campaignList);
        sb.append(")");
        return sb.toString();
    }
}
