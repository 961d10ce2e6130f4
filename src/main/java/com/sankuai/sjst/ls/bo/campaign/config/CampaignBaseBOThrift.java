/*
 * Carries a campaign's configuration over Thrift. The fields mirror CampaignBaseBO, and the rules
 * are nested CampaignPreferenceRuleBOThrift structs. Every field is optional. The six primitive
 * fields record their presence in a bit field, while strings and lists count as present when
 * non-null. read and write use the same numbered field ids, and write emits only present fields.
 * equals, hashCode and compareTo check presence before comparing values, and the _Fields enum and
 * metaDataMap give generic Thrift code access by id or name.
 */
package com.sankuai.sjst.ls.bo.campaign.config;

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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 活动配置
 */
public class CampaignBaseBOThrift implements Serializable, Cloneable, TBase<CampaignBaseBOThrift, CampaignBaseBOThrift._Fields> {
    /**
     * writeStructBegin writes this descriptor at the start of each struct.
     */
    private static final TStruct STRUCT_DESC = new TStruct("CampaignBaseBOThrift");
    /**
     * Each descriptor pairs a field name with a Thrift type code and a field id. The codes are
     * TType values: 10 is I64, 8 I32, 11 STRING, 2 BOOL and 15 LIST. read switches on the same ids
     * and codes, so both sides must change together.
     */
    private static final TField CAMPAIGN_ID_FIELD_DESC = new TField("campaignId", (byte) 10, (short) 1);
    private static final TField TENANT_ID_FIELD_DESC = new TField("tenantId", (byte) 8, (short) 2);
    private static final TField POI_ID_FIELD_DESC = new TField("poiId", (byte) 8, (short) 3);
    private static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 4);
    private static final TField TARGET_TYPE_FIELD_DESC = new TField("targetType", (byte) 8, (short) 5);
    private static final TField PREFERENCE_TYPE_FIELD_DESC = new TField("preferenceType", (byte) 8, (short) 6);
    private static final TField IS_TARGET_EXCLUSION_FIELD_DESC = new TField("isTargetExclusion", (byte) 2, (short) 7);
    private static final TField START_DATE_FIELD_DESC = new TField("startDate", (byte) 11, (short) 8);
    private static final TField END_DATE_FIELD_DESC = new TField("endDate", (byte) 11, (short) 9);
    private static final TField START_TIME_FIELD_DESC = new TField("startTime", (byte) 11, (short) 10);
    private static final TField END_TIME_FIELD_DESC = new TField("endTime", (byte) 11, (short) 11);
    /**
     * Both list fields use LIST here; the element type of each list is given when it is written.
     */
    private static final TField WEEKDAYS_FIELD_DESC = new TField("weekdays", (byte) 15, (short) 12);
    private static final TField RULES_FIELD_DESC = new TField("rules", (byte) 15, (short) 13);

    /**
     * The fields are public. Assigning a primitive directly does not set its presence bit, and
     * write then omits the field, so the setters are the safe path.
     */
    public long campaignId; // optional
    public int tenantId; // optional
    public int poiId; // optional
    /**
     * Unlike the primitives, title has no presence bit; a non-null value counts as present.
     */
    public String title; // optional
    public int targetType; // optional
    public int preferenceType; // optional
    public boolean isTargetExclusion; // optional
    public String startDate; // optional
    public String endDate; // optional
    public String startTime; // optional
    public String endTime; // optional
    /**
     * Stored by reference: setWeekdays keeps the caller's list, and read creates a new one.
     */
    public List<Integer> weekdays; // optional
    /**
     * Each rule is a nested struct read and written through its own read and write methods.
     */
    public List<CampaignPreferenceRuleBOThrift> rules; // optional

    /**
     * Names each field with its Thrift id so that generic code can reach it through getFieldValue,
     * setFieldValue and isSet.
     */
    public enum _Fields implements TFieldIdEnum {
        CAMPAIGN_ID((short) 1, "campaignId"),
        TENANT_ID((short) 2, "tenantId"),
        POI_ID((short) 3, "poiId"),
        TITLE((short) 4, "title"),
        TARGET_TYPE((short) 5, "targetType"),
        PREFERENCE_TYPE((short) 6, "preferenceType"),
        IS_TARGET_EXCLUSION((short) 7, "isTargetExclusion"),
        START_DATE((short) 8, "startDate"),
        END_DATE((short) 9, "endDate"),
        START_TIME((short) 10, "startTime"),
        END_TIME((short) 11, "endTime"),
        WEEKDAYS((short) 12, "weekdays"),
        RULES((short) 13, "rules");

        /**
         * Filled in the static block after every constant exists, mapping each field name to its
         * constant.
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
         * Gives null for ids this struct does not know. For example, 14 gives null, so callers
         * must handle a missing field.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CAMPAIGN_ID;
                case 2:
                    return TENANT_ID;
                case 3:
                    return POI_ID;
                case 4:
                    return TITLE;
                case 5:
                    return TARGET_TYPE;
                case 6:
                    return PREFERENCE_TYPE;
                case 7:
                    return IS_TARGET_EXCLUSION;
                case 8:
                    return START_DATE;
                case 9:
                    return END_DATE;
                case 10:
                    return START_TIME;
                case 11:
                    return END_TIME;
                case 12:
                    return WEEKDAYS;
                case 13:
                    return RULES;
                default:
                    return null;
            }
        }

        /**
         * Gives null for an unknown name; lookups are case-sensitive because they use a HashMap.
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
     * Bit positions in __isset_bitfield, one per primitive field. The byte holds eight bits, and
     * six are used.
     */
    private static final int __CAMPAIGN_ID_ISSET_ID = 0;
    private static final int __TENANT_ID_ISSET_ID = 1;
    private static final int __POI_ID_ISSET_ID = 2;
    private static final int __TARGET_TYPE_ISSET_ID = 3;
    private static final int __PREFERENCE_TYPE_ISSET_ID = 4;
    private static final int __IS_TARGET_EXCLUSION_ISSET_ID = 5;
    /**
     * Starts at 0, so a new object reports every primitive field as unset.
     */
    private byte __isset_bitfield = 0;
    /**
     * Maps each field to its name, requirement and value type; the map cannot be modified after
     * the static block.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // The requirement byte 2 is TFieldRequirementType.OPTIONAL, which agrees with the optional
        // marking on each field.
        tmpMap.put(_Fields.CAMPAIGN_ID, new FieldMetaData("campaignId", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.TENANT_ID, new FieldMetaData("tenantId", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.POI_ID, new FieldMetaData("poiId", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TARGET_TYPE, new FieldMetaData("targetType", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.PREFERENCE_TYPE, new FieldMetaData("preferenceType", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.IS_TARGET_EXCLUSION, new FieldMetaData("isTargetExclusion", (byte) 2, new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.START_DATE, new FieldMetaData("startDate", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.END_DATE, new FieldMetaData("endDate", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.START_TIME, new FieldMetaData("startTime", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.END_TIME, new FieldMetaData("endTime", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.WEEKDAYS, new FieldMetaData("weekdays", (byte) 2, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.I32))));
        // Records that each element of rules is a CampaignPreferenceRuleBOThrift struct, so
        // generic code can walk into the nested rules.
        tmpMap.put(_Fields.RULES, new FieldMetaData("rules", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, CampaignPreferenceRuleBOThrift.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map with Thrift's shared registry, keyed by this class.
        FieldMetaData.addStructMetaDataMap(CampaignBaseBOThrift.class, metaDataMap);
    }

    public CampaignBaseBOThrift() {
    }

    /**
     * Copies the bit field first, so the copy has the same presence flags. Strings are shared
     * because they are immutable. weekdays goes into a new list, and each rule is rebuilt through
     * its own copy constructor. Changing the copy's lists or rules therefore leaves the original
     * alone.
     */
    public CampaignBaseBOThrift(CampaignBaseBOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        this.campaignId = other.campaignId;
        this.tenantId = other.tenantId;
        this.poiId = other.poiId;
        this.title = other.title;
        this.targetType = other.targetType;
        this.preferenceType = other.preferenceType;
        this.isTargetExclusion = other.isTargetExclusion;
        this.startDate = other.startDate;
        this.endDate = other.endDate;
        this.startTime = other.startTime;
        this.endTime = other.endTime;
        if (other.weekdays != null) {
            this.weekdays = new ArrayList<Integer>(other.weekdays);
        }
        if (other.rules != null) {
            List<CampaignPreferenceRuleBOThrift> copy = new ArrayList<CampaignPreferenceRuleBOThrift>(other.rules.size());
            for (CampaignPreferenceRuleBOThrift element : other.rules) {
                copy.add(new CampaignPreferenceRuleBOThrift(element));
            }
            this.rules = copy;
        }
    }

    @Override
    public CampaignBaseBOThrift deepCopy() {
        // Delegates to the copy constructor, so the result is as independent as that constructor
        // makes it.
        return new CampaignBaseBOThrift(this);
    }

    @Override
    public void clear() {
        setCampaignIdIsSet(false);
        this.campaignId = 0;
        setTenantIdIsSet(false);
        this.tenantId = 0;
        setPoiIdIsSet(false);
        this.poiId = 0;
        this.title = null;
        setTargetTypeIsSet(false);
        this.targetType = 0;
        setPreferenceTypeIsSet(false);
        this.preferenceType = 0;
        setIsTargetExclusionIsSet(false);
        this.isTargetExclusion = false;
        this.startDate = null;
        this.endDate = null;
        this.startTime = null;
        this.endTime = null;
        this.weekdays = null;
        this.rules = null;
    }

    public long getCampaignId() {
        return this.campaignId;
    }

    /**
     * Sets both the value and the presence bit. It returns this so calls can be chained, as in new
     * CampaignBaseBOThrift().setCampaignId(7L).setTenantId(1).
     */
    public CampaignBaseBOThrift setCampaignId(long campaignId) {
        this.campaignId = campaignId;
        setCampaignIdIsSet(true);
        return this;
    }

    public boolean isSetCampaignId() {
        // Tests bit 0 of the bit field. This stays true after setCampaignId(0), because presence
        // does not depend on the value.
        return EncodingUtils.testBit(__isset_bitfield, __CAMPAIGN_ID_ISSET_ID);
    }

    /**
     * Passing false clears only the bit and keeps the stored value. The field is then left out of
     * write, equals and hashCode.
     */
    public void setCampaignIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CAMPAIGN_ID_ISSET_ID, value);
    }

    public int getTenantId() {
        return this.tenantId;
    }

    /**
     * Like the other primitive setters, it sets its own presence bit, here bit 1.
     */
    public CampaignBaseBOThrift setTenantId(int tenantId) {
        this.tenantId = tenantId;
        setTenantIdIsSet(true);
        return this;
    }

    public boolean isSetTenantId() {
        return EncodingUtils.testBit(__isset_bitfield, __TENANT_ID_ISSET_ID);
    }

    public void setTenantIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TENANT_ID_ISSET_ID, value);
    }

    public int getPoiId() {
        return this.poiId;
    }

    public CampaignBaseBOThrift setPoiId(int poiId) {
        this.poiId = poiId;
        setPoiIdIsSet(true);
        return this;
    }

    public boolean isSetPoiId() {
        return EncodingUtils.testBit(__isset_bitfield, __POI_ID_ISSET_ID);
    }

    public void setPoiIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POI_ID_ISSET_ID, value);
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Passing null unsets the title, since presence is the same as non-null.
     */
    public CampaignBaseBOThrift setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isSetTitle() {
        return this.title != null;
    }

    public int getTargetType() {
        return this.targetType;
    }

    public CampaignBaseBOThrift setTargetType(int targetType) {
        this.targetType = targetType;
        setTargetTypeIsSet(true);
        return this;
    }

    public boolean isSetTargetType() {
        return EncodingUtils.testBit(__isset_bitfield, __TARGET_TYPE_ISSET_ID);
    }

    public void setTargetTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TARGET_TYPE_ISSET_ID, value);
    }

    public int getPreferenceType() {
        return this.preferenceType;
    }

    public CampaignBaseBOThrift setPreferenceType(int preferenceType) {
        this.preferenceType = preferenceType;
        setPreferenceTypeIsSet(true);
        return this;
    }

    public boolean isSetPreferenceType() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENCE_TYPE_ISSET_ID);
    }

    public void setPreferenceTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENCE_TYPE_ISSET_ID, value);
    }

    /**
     * The name follows Thrift's pattern of is plus the field name; the field name already starts
     * with is.
     */
    public boolean isIsTargetExclusion() {
        return this.isTargetExclusion;
    }

    /**
     * Sets bit 5. After this call false is a present value, distinct from an unset field.
     */
    public CampaignBaseBOThrift setIsTargetExclusion(boolean isTargetExclusion) {
        this.isTargetExclusion = isTargetExclusion;
        setIsTargetExclusionIsSet(true);
        return this;
    }

    public boolean isSetIsTargetExclusion() {
        return EncodingUtils.testBit(__isset_bitfield, __IS_TARGET_EXCLUSION_ISSET_ID);
    }

    public void setIsTargetExclusionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_TARGET_EXCLUSION_ISSET_ID, value);
    }

    public String getStartDate() {
        return this.startDate;
    }

    public CampaignBaseBOThrift setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public boolean isSetStartDate() {
        return this.startDate != null;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public CampaignBaseBOThrift setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public boolean isSetEndDate() {
        return this.endDate != null;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public CampaignBaseBOThrift setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public boolean isSetStartTime() {
        return this.startTime != null;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public CampaignBaseBOThrift setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public boolean isSetEndTime() {
        return this.endTime != null;
    }

    public List<Integer> getWeekdays() {
        return this.weekdays;
    }

    /**
     * Keeps the given list itself, so later changes by the caller show up in this object.
     */
    public CampaignBaseBOThrift setWeekdays(List<Integer> weekdays) {
        this.weekdays = weekdays;
        return this;
    }

    public boolean isSetWeekdays() {
        return this.weekdays != null;
    }

    public List<CampaignPreferenceRuleBOThrift> getRules() {
        return this.rules;
    }

    /**
     * Keeps the given list itself; a null argument unsets rules.
     */
    public CampaignBaseBOThrift setRules(List<CampaignPreferenceRuleBOThrift> rules) {
        this.rules = rules;
        return this;
    }

    public boolean isSetRules() {
        return this.rules != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CAMPAIGN_ID:
                if (value == null) {
                    setCampaignIdIsSet(false);
                } else {
                    setCampaignId((Long) value);
                }
                break;
            case TENANT_ID:
                if (value == null) {
                    setTenantIdIsSet(false);
                } else {
                    setTenantId((Integer) value);
                }
                break;
            case POI_ID:
                if (value == null) {
                    setPoiIdIsSet(false);
                } else {
                    setPoiId((Integer) value);
                }
                break;
            case TITLE:
                // For object fields, a null value passes straight to the setter, which also unsets
                // the field.
                setTitle((String) value);
                break;
            case TARGET_TYPE:
                if (value == null) {
                    setTargetTypeIsSet(false);
                } else {
                    setTargetType((Integer) value);
                }
                break;
            case PREFERENCE_TYPE:
                if (value == null) {
                    setPreferenceTypeIsSet(false);
                } else {
                    setPreferenceType((Integer) value);
                }
                break;
            case IS_TARGET_EXCLUSION:
                if (value == null) {
                    setIsTargetExclusionIsSet(false);
                } else {
                    setIsTargetExclusion((Boolean) value);
                }
                break;
            case START_DATE:
                setStartDate((String) value);
                break;
            case END_DATE:
                setEndDate((String) value);
                break;
            case START_TIME:
                setStartTime((String) value);
                break;
            case END_TIME:
                setEndTime((String) value);
                break;
            case WEEKDAYS:
                // The cast is unchecked, so element types are checked only when the elements are
                // used, for example in write.
                setWeekdays((List<Integer>) value);
                break;
            case RULES:
                setRules((List<CampaignPreferenceRuleBOThrift>) value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CAMPAIGN_ID:
                return getCampaignId();
            case TENANT_ID:
                return getTenantId();
            case POI_ID:
                return getPoiId();
            case TITLE:
                return getTitle();
            case TARGET_TYPE:
                return getTargetType();
            case PREFERENCE_TYPE:
                return getPreferenceType();
            case IS_TARGET_EXCLUSION:
                return isIsTargetExclusion();
            case START_DATE:
                return getStartDate();
            case END_DATE:
                return getEndDate();
            case START_TIME:
                return getStartTime();
            case END_TIME:
                return getEndTime();
            case WEEKDAYS:
                return getWeekdays();
            case RULES:
                return getRules();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // A null field is rejected with IllegalArgumentException before the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case CAMPAIGN_ID:
                return isSetCampaignId();
            case TENANT_ID:
                return isSetTenantId();
            case POI_ID:
                return isSetPoiId();
            case TITLE:
                return isSetTitle();
            case TARGET_TYPE:
                return isSetTargetType();
            case PREFERENCE_TYPE:
                return isSetPreferenceType();
            case IS_TARGET_EXCLUSION:
                return isSetIsTargetExclusion();
            case START_DATE:
                return isSetStartDate();
            case END_DATE:
                return isSetEndDate();
            case START_TIME:
                return isSetStartTime();
            case END_TIME:
                return isSetEndTime();
            case WEEKDAYS:
                return isSetWeekdays();
            case RULES:
                return isSetRules();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Uses the same id table as findByThriftId, so unknown ids give null.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public boolean equals(Object that) {
        // A null or foreign argument fails the instanceof test and gives false.
        if (!(that instanceof CampaignBaseBOThrift)) {
            return false;
        }
        CampaignBaseBOThrift other = (CampaignBaseBOThrift) that;
        // Presence must match first. Values are compared only when both sides are set, so an unset
        // campaignId equals another unset one whatever value each holds.
        if (isSetCampaignId() != other.isSetCampaignId() || (isSetCampaignId() && this.campaignId != other.campaignId)) {
            return false;
        }
        if (isSetTenantId() != other.isSetTenantId() || (isSetTenantId() && this.tenantId != other.tenantId)) {
            return false;
        }
        if (isSetPoiId() != other.isSetPoiId() || (isSetPoiId() && this.poiId != other.poiId)) {
            return false;
        }
        // Calling equals on title cannot fail here, because isSetTitle already guarantees it is
        // non-null.
        if (isSetTitle() != other.isSetTitle() || (isSetTitle() && !this.title.equals(other.title))) {
            return false;
        }
        if (isSetTargetType() != other.isSetTargetType() || (isSetTargetType() && this.targetType != other.targetType)) {
            return false;
        }
        if (isSetPreferenceType() != other.isSetPreferenceType() || (isSetPreferenceType() && this.preferenceType != other.preferenceType)) {
            return false;
        }
        if (isSetIsTargetExclusion() != other.isSetIsTargetExclusion() || (isSetIsTargetExclusion() && this.isTargetExclusion != other.isTargetExclusion)) {
            return false;
        }
        if (isSetStartDate() != other.isSetStartDate() || (isSetStartDate() && !this.startDate.equals(other.startDate))) {
            return false;
        }
        if (isSetEndDate() != other.isSetEndDate() || (isSetEndDate() && !this.endDate.equals(other.endDate))) {
            return false;
        }
        if (isSetStartTime() != other.isSetStartTime() || (isSetStartTime() && !this.startTime.equals(other.startTime))) {
            return false;
        }
        if (isSetEndTime() != other.isSetEndTime() || (isSetEndTime() && !this.endTime.equals(other.endTime))) {
            return false;
        }
        // List equality depends on order and on element equals. [1,2] does not equal [2,1], and
        // rules compare through the equals of the rule struct.
        if (isSetWeekdays() != other.isSetWeekdays() || (isSetWeekdays() && !this.weekdays.equals(other.weekdays))) {
            return false;
        }
        if (isSetRules() != other.isSetRules() || (isSetRules() && !this.rules.equals(other.rules))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetCampaignId() ? campaignId : null);
        list.add(isSetTenantId() ? tenantId : null);
        list.add(isSetPoiId() ? poiId : null);
        list.add(isSetTitle() ? title : null);
        list.add(isSetTargetType() ? targetType : null);
        list.add(isSetPreferenceType() ? preferenceType : null);
        list.add(isSetIsTargetExclusion() ? isTargetExclusion : null);
        list.add(isSetStartDate() ? startDate : null);
        list.add(isSetEndDate() ? endDate : null);
        list.add(isSetStartTime() ? startTime : null);
        list.add(isSetEndTime() ? endTime : null);
        list.add(isSetWeekdays() ? weekdays : null);
        list.add(isSetRules() ? rules : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(CampaignBaseBOThrift other) {
        // Objects of different classes are ordered by class name, so the field checks below always
        // compare the same type.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // For example, an object without campaignId sorts before one with it, whatever the other
        // fields hold.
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
        lastComparison = Boolean.valueOf(isSetTenantId()).compareTo(other.isSetTenantId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTenantId()) {
            lastComparison = TBaseHelper.compareTo(this.tenantId, other.tenantId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPoiId()).compareTo(other.isSetPoiId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPoiId()) {
            lastComparison = TBaseHelper.compareTo(this.poiId, other.poiId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTitle()) {
            lastComparison = TBaseHelper.compareTo(this.title, other.title);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTargetType()).compareTo(other.isSetTargetType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTargetType()) {
            lastComparison = TBaseHelper.compareTo(this.targetType, other.targetType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferenceType()).compareTo(other.isSetPreferenceType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferenceType()) {
            lastComparison = TBaseHelper.compareTo(this.preferenceType, other.preferenceType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsTargetExclusion()).compareTo(other.isSetIsTargetExclusion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsTargetExclusion()) {
            lastComparison = TBaseHelper.compareTo(this.isTargetExclusion, other.isTargetExclusion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStartDate()).compareTo(other.isSetStartDate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStartDate()) {
            lastComparison = TBaseHelper.compareTo(this.startDate, other.startDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEndDate()).compareTo(other.isSetEndDate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEndDate()) {
            lastComparison = TBaseHelper.compareTo(this.endDate, other.endDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStartTime()).compareTo(other.isSetStartTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStartTime()) {
            lastComparison = TBaseHelper.compareTo(this.startTime, other.startTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEndTime()).compareTo(other.isSetEndTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEndTime()) {
            lastComparison = TBaseHelper.compareTo(this.endTime, other.endTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWeekdays()).compareTo(other.isSetWeekdays());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWeekdays()) {
            // For lists, TBaseHelper compares sizes first and then elements in order. A shorter
            // weekdays list sorts first, so [7] comes before [1,2].
            lastComparison = TBaseHelper.compareTo(this.weekdays, other.weekdays);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRules()).compareTo(other.isSetRules());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRules()) {
            // Rules compare element by element, through the compareTo of the rule struct.
            lastComparison = TBaseHelper.compareTo(this.rules, other.rules);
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
            if (schemeField.type == TType.STOP) {
                break;
            }
            // Each known id is accepted only with its expected type code. A field with the right
            // id but another type is skipped, not read.
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 10) {
                        // The value is read first and then marked present, matching what the
                        // setter does.
                        campaignId = iprot.readI64();
                        setCampaignIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 8) {
                        tenantId = iprot.readI32();
                        setTenantIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 8) {
                        poiId = iprot.readI32();
                        setPoiIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 11) {
                        // Strings have no presence bit; assigning the non-null value makes the
                        // field present.
                        title = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 8) {
                        targetType = iprot.readI32();
                        setTargetTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 8) {
                        preferenceType = iprot.readI32();
                        setPreferenceTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == 2) {
                        isTargetExclusion = iprot.readBool();
                        setIsTargetExclusionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == 11) {
                        startDate = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9:
                    if (schemeField.type == 11) {
                        endDate = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 10:
                    if (schemeField.type == 11) {
                        startTime = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 11:
                    if (schemeField.type == 11) {
                        endTime = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 12:
                    if (schemeField.type == 15) {
                        // The list header gives the element count, which sizes the new list before
                        // each I32 element is read.
                        TList list = iprot.readListBegin();
                        weekdays = new ArrayList<Integer>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            int element;
                            element = iprot.readI32();
                            weekdays.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 13:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // Builds each rule as an empty struct and fills it from the stream, so a
                        // nested rule is read before its parent's next field.
                        rules = new ArrayList<CampaignPreferenceRuleBOThrift>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            CampaignPreferenceRuleBOThrift element;
                            element = new CampaignPreferenceRuleBOThrift();
                            element.read(iprot);
                            rules.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown ids are skipped, so a stream with extra fields still reads.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Closes each field, whether it was read or skipped, before the next header is read.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetCampaignId()) {
            oprot.writeFieldBegin(CAMPAIGN_ID_FIELD_DESC);
            oprot.writeI64(campaignId);
            oprot.writeFieldEnd();
        }
        if (isSetTenantId()) {
            oprot.writeFieldBegin(TENANT_ID_FIELD_DESC);
            oprot.writeI32(tenantId);
            oprot.writeFieldEnd();
        }
        if (isSetPoiId()) {
            oprot.writeFieldBegin(POI_ID_FIELD_DESC);
            oprot.writeI32(poiId);
            oprot.writeFieldEnd();
        }
        if (isSetTitle()) {
            oprot.writeFieldBegin(TITLE_FIELD_DESC);
            oprot.writeString(title);
            oprot.writeFieldEnd();
        }
        if (isSetTargetType()) {
            oprot.writeFieldBegin(TARGET_TYPE_FIELD_DESC);
            oprot.writeI32(targetType);
            oprot.writeFieldEnd();
        }
        if (isSetPreferenceType()) {
            oprot.writeFieldBegin(PREFERENCE_TYPE_FIELD_DESC);
            oprot.writeI32(preferenceType);
            oprot.writeFieldEnd();
        }
        if (isSetIsTargetExclusion()) {
            oprot.writeFieldBegin(IS_TARGET_EXCLUSION_FIELD_DESC);
            oprot.writeBool(isTargetExclusion);
            oprot.writeFieldEnd();
        }
        if (isSetStartDate()) {
            oprot.writeFieldBegin(START_DATE_FIELD_DESC);
            oprot.writeString(startDate);
            oprot.writeFieldEnd();
        }
        if (isSetEndDate()) {
            oprot.writeFieldBegin(END_DATE_FIELD_DESC);
            oprot.writeString(endDate);
            oprot.writeFieldEnd();
        }
        if (isSetStartTime()) {
            oprot.writeFieldBegin(START_TIME_FIELD_DESC);
            oprot.writeString(startTime);
            oprot.writeFieldEnd();
        }
        if (isSetEndTime()) {
            oprot.writeFieldBegin(END_TIME_FIELD_DESC);
            oprot.writeString(endTime);
            oprot.writeFieldEnd();
        }
        if (isSetWeekdays()) {
            oprot.writeFieldBegin(WEEKDAYS_FIELD_DESC);
            // The list header declares type 8 (I32) and the size. Each Integer is unboxed as it is
            // written.
            oprot.writeListBegin(new TList((byte) 8, weekdays.size()));
            for (int element : weekdays) {
                oprot.writeI32(element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetRules()) {
            oprot.writeFieldBegin(RULES_FIELD_DESC);
            // The element type 12 is STRUCT, and each rule writes itself as a nested struct.
            oprot.writeListBegin(new TList((byte) 12, rules.size()));
            for (CampaignPreferenceRuleBOThrift element : rules) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The STOP marker is what the read loop waits for, so it must follow the last field.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public void validate() throws TException {
        // check for required fields
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CampaignBaseBOThrift(");
        sb.append("campaignId:").append(this.campaignId);
        sb.append(", tenantId:").append(this.tenantId);
        sb.append(", poiId:").append(this.poiId);
        sb.append(", title:").append(this.title);
        sb.append(", targetType:").append(this.targetType);
        sb.append(", preferenceType:").append(this.preferenceType);
        sb.append(", isTargetExclusion:").append(this.isTargetExclusion);
        sb.append(", startDate:").append(this.startDate);
        sb.append(", endDate:").append(this.endDate);
        sb.append(", startTime:").append(this.startTime);
        sb.append(", endTime:").append(this.endTime);
        sb.append(", weekdays:").append(this.weekdays);
        sb.append(", rules:").append(this.rules);
        sb.append(")");
        return sb.toString();
    }
}
