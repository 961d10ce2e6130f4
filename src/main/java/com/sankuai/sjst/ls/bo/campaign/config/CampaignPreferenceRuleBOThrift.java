/*
 * Holds a Thrift struct of two lists of CampaignPreferenceRuleDishBOThrift elements, two long
 * fields and seven int fields, and converts it to and from Apache Thrift protocols. Presence is
 * tracked in two ways: a list counts as set when it is non-null, and each of the nine primitives
 * has its own bit in the shared __isset_bitfield, which setters raise and unset methods clear.
 * read and write pick a scheme from the protocol: either the field-tagged standard scheme or the
 * tuple scheme, which sends a bit mask followed by bare values. Java serialization goes through
 * the same write and read using a compact protocol. equals, hashCode, compareTo and deepCopy act
 * on the values of all eleven fields.
 */
package com.sankuai.sjst.ls.bo.campaign.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * Implements TBase so that generic Thrift code can read, write, copy and inspect fields through
 * the _Fields constants. Comparable orders instances field by field, as compareTo describes.
 * Serializable is handled by the private writeObject and readObject pair rather than by default
 * field serialization.
 */
public class CampaignPreferenceRuleBOThrift implements Serializable, Cloneable, Comparable<CampaignPreferenceRuleBOThrift>, TBase<CampaignPreferenceRuleBOThrift,CampaignPreferenceRuleBOThrift._Fields>{


    /**
     * Struct descriptor handed to writeStructBegin by the standard scheme's write.
     */
    private static final TStruct STRUCT_DESC = new TStruct("CampaignPreferenceRuleBOThrift");

    /**
     * Each descriptor pairs a wire name with a Thrift type code and a field id. The codes follow
     * org.apache.thrift.protocol.TType, where 15 is LIST, 10 is I64 and 8 is I32. The ids 1 to 11
     * must match the _Fields constants and the case labels in the standard scheme's read, or
     * fields will be skipped or misassigned on the other side.
     */
    private static final TField CONDITION_RULES_FIELD_DESC = new TField("conditionRules", (byte)15, (short)1);
    private static final TField PREFERENCE_RULES_FIELD_DESC = new TField("preferenceRules", (byte)15, (short)2);
    private static final TField ID_FIELD_DESC = new TField("id", (byte)10, (short)3);
    private static final TField CAMPAIGN_ID_FIELD_DESC = new TField("campaignId", (byte)10, (short)4);
    private static final TField TENANT_ID_FIELD_DESC = new TField("tenantId", (byte)8, (short)5);
    private static final TField POI_ID_FIELD_DESC = new TField("poiId", (byte)8, (short)6);
    private static final TField CONDITION_SCOPE_FIELD_DESC = new TField("conditionScope", (byte)8, (short)7);
    private static final TField CONDITION_COUNT_FIELD_DESC = new TField("conditionCount", (byte)8, (short)8);
    private static final TField PREFERENCE_VALUE_FIELD_DESC = new TField("preferenceValue", (byte)8, (short)9);
    private static final TField PREFERENCE_SCOPE_FIELD_DESC = new TField("preferenceScope", (byte)8, (short)10);
    private static final TField PREFERENCE_COUNT_FIELD_DESC = new TField("preferenceCount", (byte)8, (short)11);

    /**
     * Each factory builds a new scheme object on every getScheme call; scheme() picks between the
     * two factories for each protocol.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new CampaignPreferenceRuleBOThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new CampaignPreferenceRuleBOThriftTupleSchemeFactory();

    /**
     * The two lists have no isset bit. Null means unset, so isSetConditionRules and
     * isSetPreferenceRules only test for null, and an empty list counts as set.
     */
    public List<CampaignPreferenceRuleDishBOThrift> conditionRules;
    public List<CampaignPreferenceRuleDishBOThrift> preferenceRules;
    /**
     * The primitive fields always hold a value and start at 0. Whether a field counts as set is
     * recorded separately in __isset_bitfield, so a set 0 and an unset 0 differ only in that bit.
     */
    public long id;
    public long campaignId;
    public int tenantId;
    public int poiId;
    public int conditionScope;
    public int conditionCount;
    public int preferenceValue;
    public int preferenceScope;
    public int preferenceCount;

    /**
     * Unmodifiable map from each _Fields constant to its type description, filled by the static
     * block below and registered with FieldMetaData.
     */
    public final static Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Lists the eleven fields with their Thrift ids and wire names. Lookups by id or by name
     * return null for anything unknown; only findByThriftIdOrThrow raises an exception.
     */
    public enum _Fields implements TFieldIdEnum {
        CONDITION_RULES((short)1, "conditionRules"),
        PREFERENCE_RULES((short)2, "preferenceRules"),
        ID((short)3, "id"),
        CAMPAIGN_ID((short)4, "campaignId"),
        TENANT_ID((short)5, "tenantId"),
        POI_ID((short)6, "poiId"),
        CONDITION_SCOPE((short)7, "conditionScope"),
        CONDITION_COUNT((short)8, "conditionCount"),
        PREFERENCE_VALUE((short)9, "preferenceValue"),
        PREFERENCE_SCOPE((short)10, "preferenceScope"),
        PREFERENCE_COUNT((short)11, "preferenceCount");

        /**
         * Name index built once, from every constant, when the enum is initialized; findByName
         * reads only this map, so a name must match getFieldName exactly, including case.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Maps a wire field id to its constant. Any id outside 1 to 11, such as 0 or 12, returns
         * null, and fieldForId passes that null on unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1: 
                    return CONDITION_RULES;
                case 2: 
                    return PREFERENCE_RULES;
                case 3: 
                    return ID;
                case 4: 
                    return CAMPAIGN_ID;
                case 5: 
                    return TENANT_ID;
                case 6: 
                    return POI_ID;
                case 7: 
                    return CONDITION_SCOPE;
                case 8: 
                    return CONDITION_COUNT;
                case 9: 
                    return PREFERENCE_VALUE;
                case 10: 
                    return PREFERENCE_SCOPE;
                case 11: 
                    return PREFERENCE_COUNT;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id such as 12 raises
         * IllegalArgumentException with the message "Field 12 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * The id and name are fixed per constant and are returned by the two TFieldIdEnum
         * accessors below.
         */
        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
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

    // isset id assignments
    private static final int __ID_ISSET_ID = 0;
    /**
     * Bit positions 0 to 8 inside __isset_bitfield, one per primitive field in declaration order.
     * The tuple scheme numbers its mask separately, from 0 to 10, because it also counts the two
     * lists.
     */
    private static final int __CAMPAIGNID_ISSET_ID = 1;
    private static final int __TENANTID_ISSET_ID = 2;
    private static final int __POIID_ISSET_ID = 3;
    private static final int __CONDITIONSCOPE_ISSET_ID = 4;
    private static final int __CONDITIONCOUNT_ISSET_ID = 5;
    private static final int __PREFERENCEVALUE_ISSET_ID = 6;
    private static final int __PREFERENCESCOPE_ISSET_ID = 7;
    private static final int __PREFERENCECOUNT_ISSET_ID = 8;

    /**
     * Packs the nine isset bits into one short. Every EncodingUtils call reads the whole value and
     * stores back a new one. Example: after only setId and setPoiId, bits 0 and 3 are raised, so
     * the field holds 1 + 8 = 9. preferenceCount uses bit 8, worth 256, which lies beyond a byte
     * but inside the short.
     */
    private short __isset_bitfield = 0;

    static {
        // EnumMap keeps the entries in _Fields order. Requirement type 3 is
        // TFieldRequirementType.DEFAULT for every field. The two list entries describe elements of
        // type 12, a struct of class CampaignPreferenceRuleDishBOThrift.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.CONDITION_RULES, new FieldMetaData("conditionRules", (byte)3,
                new ListMetaData((byte)15,
                new StructMetaData((byte)12, CampaignPreferenceRuleDishBOThrift.class))));
        tmpMap.put(_Fields.PREFERENCE_RULES, new FieldMetaData("preferenceRules", (byte)3,
                new ListMetaData((byte)15,
                new StructMetaData((byte)12, CampaignPreferenceRuleDishBOThrift.class))));
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte)3,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.CAMPAIGN_ID, new FieldMetaData("campaignId", (byte)3, 
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.TENANT_ID, new FieldMetaData("tenantId", (byte)3, 
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.POI_ID, new FieldMetaData("poiId", (byte)3, 
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.CONDITION_SCOPE, new FieldMetaData("conditionScope", (byte)3, 
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.CONDITION_COUNT, new FieldMetaData("conditionCount", (byte)3, 
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PREFERENCE_VALUE, new FieldMetaData("preferenceValue", (byte)3, 
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PREFERENCE_SCOPE, new FieldMetaData("preferenceScope", (byte)3, 
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PREFERENCE_COUNT, new FieldMetaData("preferenceCount", (byte)3, 
                new FieldValueMetaData((byte)8)));
        // The map is wrapped as unmodifiable before it is published, so put or remove on
        // metaDataMap throws UnsupportedOperationException. addStructMetaDataMap registers it
        // under this class so that FieldMetaData.getStructMetaDataMap can find it.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(CampaignPreferenceRuleBOThrift.class, metaDataMap);
    }

    /**
     * Leaves both lists null and every isset bit clear, so nothing counts as set until a setter, a
     * read or the full constructor assigns it.
     */
    public CampaignPreferenceRuleBOThrift() {
    }

    /**
     * Stores both lists by reference, without copying them, and marks all nine primitives as set,
     * even when a value passed in is 0. A null list argument leaves that list unset.
     */
    public CampaignPreferenceRuleBOThrift(
            List<CampaignPreferenceRuleDishBOThrift> conditionRules,
            List<CampaignPreferenceRuleDishBOThrift> preferenceRules,
            long id,
            long campaignId,
            int tenantId,
            int poiId,
            int conditionScope,
            int conditionCount,
            int preferenceValue,
            int preferenceScope,
            int preferenceCount)
    {
        this();
        this.conditionRules = conditionRules;
        this.preferenceRules = preferenceRules;
        this.id = id;
        setIdIsSet(true);
        this.campaignId = campaignId;
        setCampaignIdIsSet(true);
        this.tenantId = tenantId;
        setTenantIdIsSet(true);
        this.poiId = poiId;
        setPoiIdIsSet(true);
        this.conditionScope = conditionScope;
        setConditionScopeIsSet(true);
        this.conditionCount = conditionCount;
        setConditionCountIsSet(true);
        this.preferenceValue = preferenceValue;
        setPreferenceValueIsSet(true);
        this.preferenceScope = preferenceScope;
        setPreferenceScopeIsSet(true);
        this.preferenceCount = preferenceCount;
        setPreferenceCountIsSet(true);
    }

    /**
     * Copies the isset bits first, so the primitive copies below keep their set state. Each list
     * present in other is rebuilt as a new ArrayList of elements made with the
     * CampaignPreferenceRuleDishBOThrift copy constructor, so adding to or removing from the
     * copy's lists does not touch other's lists. A null list in other leaves this one null.
     */
    public CampaignPreferenceRuleBOThrift(CampaignPreferenceRuleBOThrift other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetConditionRules()) {
            List<CampaignPreferenceRuleDishBOThrift> __this__conditionRules = new ArrayList<CampaignPreferenceRuleDishBOThrift>(other.conditionRules.size());
            for (CampaignPreferenceRuleDishBOThrift other_element : other.conditionRules) {
                __this__conditionRules.add(new CampaignPreferenceRuleDishBOThrift(other_element));
            }
            this.conditionRules = __this__conditionRules;
        }
        if (other.isSetPreferenceRules()) {
            List<CampaignPreferenceRuleDishBOThrift> __this__preferenceRules = new ArrayList<CampaignPreferenceRuleDishBOThrift>(other.preferenceRules.size());
            for (CampaignPreferenceRuleDishBOThrift other_element : other.preferenceRules) {
                __this__preferenceRules.add(new CampaignPreferenceRuleDishBOThrift(other_element));
            }
            this.preferenceRules = __this__preferenceRules;
        }
        this.id = other.id;
        this.campaignId = other.campaignId;
        this.tenantId = other.tenantId;
        this.poiId = other.poiId;
        this.conditionScope = other.conditionScope;
        this.conditionCount = other.conditionCount;
        this.preferenceValue = other.preferenceValue;
        this.preferenceScope = other.preferenceScope;
        this.preferenceCount = other.preferenceCount;
    }

    @Override
    public CampaignPreferenceRuleBOThrift deepCopy() {
        return new CampaignPreferenceRuleBOThrift(this);
    }

    // 清空所有成员变量值
    @Override
    public void clear() {
        // Returns the object to its newly constructed state: lists null, every isset bit clear and
        // every primitive 0. Afterwards it equals, and hashes the same as, a fresh instance.
        this.conditionRules = null;
        this.preferenceRules = null;
        setIdIsSet(false);
        this.id = 0;
        setCampaignIdIsSet(false);
        this.campaignId = 0;
        setTenantIdIsSet(false);
        this.tenantId = 0;
        setPoiIdIsSet(false);
        this.poiId = 0;
        setConditionScopeIsSet(false);
        this.conditionScope = 0;
        setConditionCountIsSet(false);
        this.conditionCount = 0;
        setPreferenceValueIsSet(false);
        this.preferenceValue = 0;
        setPreferenceScopeIsSet(false);
        this.preferenceScope = 0;
        setPreferenceCountIsSet(false);
        this.preferenceCount = 0;
    }

    public int getConditionRulesSize() {
        // Returns 0 for a null list, so size alone cannot tell an unset list from an empty one.
        return (this.conditionRules == null) ? 0 : this.conditionRules.size();
    }

    public Iterator<CampaignPreferenceRuleDishBOThrift> getConditionRulesIterator() {
        // Returns null, not an empty iterator, when the list is unset, so callers must check
        // before iterating.
        return (this.conditionRules == null) ? null : this.conditionRules.iterator();
    }

    public void addToConditionRules(CampaignPreferenceRuleDishBOThrift elem) {
        // Creates an ArrayList on first use, which also makes the field count as set. Later calls
        // append to whatever list is held, including one passed in earlier through
        // setConditionRules, so the caller's list is modified.
        if (this.conditionRules == null) {
            this.conditionRules = new ArrayList<CampaignPreferenceRuleDishBOThrift>();
        }
        this.conditionRules.add(elem);
    }

    // 获取类中conditionRules成员变量的值
    public List<CampaignPreferenceRuleDishBOThrift> getConditionRules() {
        return this.conditionRules;
    }

    // 设置类中conditionRules成员变量的值，并返回类对象自身
    public CampaignPreferenceRuleBOThrift setConditionRules(List<CampaignPreferenceRuleDishBOThrift> conditionRules) {
        // Keeps the caller's list by reference, so later changes made through either handle are
        // visible to both. Passing null makes the field unset.
        this.conditionRules = conditionRules;
        return this;
    }

    // 重置conditionRules成员变量的值
    public void unsetConditionRules() {
        this.conditionRules = null;
    }

    /** Returns true if field conditionRules is set (has been assigned a value) and false otherwise */
    public boolean isSetConditionRules() {
        return this.conditionRules != null;
    }

    // 传入false时将conditionRules置为null
    public void setConditionRulesIsSet(boolean value) {
        // Only false has any effect, because a list counts as set just by being non-null; true
        // does not create a list.
        if (!value) {
            this.conditionRules = null;
        }
    }

    public int getPreferenceRulesSize() {
        // Same null-as-zero rule as getConditionRulesSize.
        return (this.preferenceRules == null) ? 0 : this.preferenceRules.size();
    }

    public Iterator<CampaignPreferenceRuleDishBOThrift> getPreferenceRulesIterator() {
        // Same null return as getConditionRulesIterator when the list is unset.
        return (this.preferenceRules == null) ? null : this.preferenceRules.iterator();
    }

    public void addToPreferenceRules(CampaignPreferenceRuleDishBOThrift elem) {
        // Created lazily, as in addToConditionRules, which also makes preferenceRules count as
        // set.
        if (this.preferenceRules == null) {
            this.preferenceRules = new ArrayList<CampaignPreferenceRuleDishBOThrift>();
        }
        this.preferenceRules.add(elem);
    }

    // 获取类中preferenceRules成员变量的值
    public List<CampaignPreferenceRuleDishBOThrift> getPreferenceRules() {
        return this.preferenceRules;
    }

    // 设置类中preferenceRules成员变量的值，并返回类对象自身
    public CampaignPreferenceRuleBOThrift setPreferenceRules(List<CampaignPreferenceRuleDishBOThrift> preferenceRules) {
        // Stored by reference, as in setConditionRules; null unsets the field.
        this.preferenceRules = preferenceRules;
        return this;
    }

    // 重置preferenceRules成员变量的值
    public void unsetPreferenceRules() {
        this.preferenceRules = null;
    }

    /** Returns true if field preferenceRules is set (has been assigned a value) and false otherwise */
    public boolean isSetPreferenceRules() {
        return this.preferenceRules != null;
    }

    // 传入false时将preferenceRules置为null
    public void setPreferenceRulesIsSet(boolean value) {
        // As with conditionRules, true does nothing and false nulls the list.
        if (!value) {
            this.preferenceRules = null;
        }
    }

    // 获取类中id成员变量的值
    public long getId() {
        // Returns the stored value even when isSetId is false. That value is 0 after construction
        // or clear, and after unsetId it is whatever id held before.
        return this.id;
    }

    // 设置类中id成员变量的值，并返回类对象自身
    public CampaignPreferenceRuleBOThrift setId(long id) {
        // Raising the bit is what makes the tuple scheme write id and makes compareTo compare its
        // value.
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    // 重置id成员变量的值
    public void unsetId() {
        // Clears only the bit. The id value stays in the field, so getId, equals, hashCode,
        // toString and the standard scheme's write still see it.
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /** Returns true if field id is set (has been assigned a value) and false otherwise */
    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    // 设置isset_bitfield成员变量中，id的__isset值
    public void setIdIsSet(boolean value) {
        // EncodingUtils.setBit returns a copy of the short with bit 0 raised or cleared. Example:
        // a bitfield of 8 becomes 9 on true and stays 8 on false.
        this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    // 获取类中campaignId成员变量的值
    public long getCampaignId() {
        return this.campaignId;
    }

    // 设置类中campaignId成员变量的值，并返回类对象自身
    public CampaignPreferenceRuleBOThrift setCampaignId(long campaignId) {
        // Marks campaignId set through bit 1, worth 2 in the bitfield.
        this.campaignId = campaignId;
        setCampaignIdIsSet(true);
        return this;
    }

    // 重置campaignId成员变量的值
    public void unsetCampaignId() {
        // Like unsetId, this leaves the campaignId value in place and clears only bit 1.
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID);
    }

    /** Returns true if field campaignId is set (has been assigned a value) and false otherwise */
    public boolean isSetCampaignId() {
        return EncodingUtils.testBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID);
    }

    // 设置isset_bitfield成员变量中，campaignId的__isset值
    public void setCampaignIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID, value);
    }

    // 获取类中tenantId成员变量的值
    public int getTenantId() {
        return this.tenantId;
    }

    // 设置类中tenantId成员变量的值，并返回类对象自身
    public CampaignPreferenceRuleBOThrift setTenantId(int tenantId) {
        // Marks tenantId set through bit 2, worth 4.
        this.tenantId = tenantId;
        setTenantIdIsSet(true);
        return this;
    }

    // 重置tenantId成员变量的值
    public void unsetTenantId() {
        // Clears bit 2 only; tenantId keeps its value.
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TENANTID_ISSET_ID);
    }

    /** Returns true if field tenantId is set (has been assigned a value) and false otherwise */
    public boolean isSetTenantId() {
        return EncodingUtils.testBit(__isset_bitfield, __TENANTID_ISSET_ID);
    }

    // 设置isset_bitfield成员变量中，tenantId的__isset值
    public void setTenantIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TENANTID_ISSET_ID, value);
    }

    // 获取类中poiId成员变量的值
    public int getPoiId() {
        return this.poiId;
    }

    // 设置类中poiId成员变量的值，并返回类对象自身
    public CampaignPreferenceRuleBOThrift setPoiId(int poiId) {
        // Marks poiId set through bit 3, worth 8.
        this.poiId = poiId;
        setPoiIdIsSet(true);
        return this;
    }

    // 重置poiId成员变量的值
    public void unsetPoiId() {
        // Clears bit 3 only; poiId keeps its value.
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __POIID_ISSET_ID);
    }

    /** Returns true if field poiId is set (has been assigned a value) and false otherwise */
    public boolean isSetPoiId() {
        return EncodingUtils.testBit(__isset_bitfield, __POIID_ISSET_ID);
    }

    // 设置isset_bitfield成员变量中，poiId的__isset值
    public void setPoiIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POIID_ISSET_ID, value);
    }

    // 获取类中conditionScope成员变量的值
    public int getConditionScope() {
        return this.conditionScope;
    }

    // 设置类中conditionScope成员变量的值，并返回类对象自身
    public CampaignPreferenceRuleBOThrift setConditionScope(int conditionScope) {
        // Marks conditionScope set through bit 4, worth 16.
        this.conditionScope = conditionScope;
        setConditionScopeIsSet(true);
        return this;
    }

    // 重置conditionScope成员变量的值
    public void unsetConditionScope() {
        // Clears bit 4 only; conditionScope keeps its value.
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONDITIONSCOPE_ISSET_ID);
    }

    // 当前conditionScope的__isset值
    public boolean isSetConditionScope() {
        return EncodingUtils.testBit(__isset_bitfield, __CONDITIONSCOPE_ISSET_ID);
    }

    // 设置isset_bitfield成员变量中，conditionScope的__isset值
    public void setConditionScopeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONDITIONSCOPE_ISSET_ID, value);
    }

    // 获取类中conditionCount成员变量的值
    public int getConditionCount() {
        return this.conditionCount;
    }

    // 设置类中conditionCount成员变量的值，并返回类对象自身
    public CampaignPreferenceRuleBOThrift setConditionCount(int conditionCount) {
        // Marks conditionCount set through bit 5, worth 32.
        this.conditionCount = conditionCount;
        setConditionCountIsSet(true);
        return this;
    }

    // 重置conditionCount成员变量的值
    public void unsetConditionCount() {
        // Clears bit 5 only; conditionCount keeps its value.
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONDITIONCOUNT_ISSET_ID);
    }

    // 当前conditionCount的__isset值
    public boolean isSetConditionCount() {
        return EncodingUtils.testBit(__isset_bitfield, __CONDITIONCOUNT_ISSET_ID);
    }

    // 设置isset_bitfield成员变量中，conditionCount的__isset值
    public void setConditionCountIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONDITIONCOUNT_ISSET_ID, value);
    }

    // 获取类中preferenceValue成员变量的值
    public int getPreferenceValue() {
        return this.preferenceValue;
    }

    // 设置类中preferenceValue成员变量的值，并返回类对象自身
    public CampaignPreferenceRuleBOThrift setPreferenceValue(int preferenceValue) {
        // Marks preferenceValue set through bit 6, worth 64.
        this.preferenceValue = preferenceValue;
        setPreferenceValueIsSet(true);
        return this;
    }

    // 重置preferenceValue成员变量的值
    public void unsetPreferenceValue() {
        // Clears bit 6 only; preferenceValue keeps its value.
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID);
    }

    // 当前preferenceValue的__isset值
    public boolean isSetPreferenceValue() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID);
    }

    // 设置isset_bitfield成员变量中，preferenceValue的__isset值
    public void setPreferenceValueIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID, value);
    }

    // 获取类中preferenceScope成员变量的值
    public int getPreferenceScope() {
        return this.preferenceScope;
    }

    // 设置类中preferenceScope成员变量的值，并返回类对象自身
    public CampaignPreferenceRuleBOThrift setPreferenceScope(int preferenceScope) {
        // Marks preferenceScope set through bit 7, worth 128.
        this.preferenceScope = preferenceScope;
        setPreferenceScopeIsSet(true);
        return this;
    }

    // 重置preferenceScope成员变量的值
    public void unsetPreferenceScope() {
        // Clears bit 7 only; preferenceScope keeps its value.
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENCESCOPE_ISSET_ID);
    }

    // 当前preferenceScope的__isset值
    public boolean isSetPreferenceScope() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENCESCOPE_ISSET_ID);
    }

    // 设置isset_bitfield成员变量中，preferenceScope的__isset值
    public void setPreferenceScopeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENCESCOPE_ISSET_ID, value);
    }

    // 获取类中preferenceCount成员变量的值
    public int getPreferenceCount() {
        return this.preferenceCount;
    }

    // 设置类中preferenceCount成员变量的值，并返回类对象自身
    public CampaignPreferenceRuleBOThrift setPreferenceCount(int preferenceCount) {
        // Marks preferenceCount set through bit 8, worth 256. With every primitive set, the
        // bitfield holds 511.
        this.preferenceCount = preferenceCount;
        setPreferenceCountIsSet(true);
        return this;
    }

    // 重置preferenceCount成员变量的值
    public void unsetPreferenceCount() {
        // Clears bit 8 only; preferenceCount keeps its value.
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENCECOUNT_ISSET_ID);
    }

    // 当前preferenceCount的__isset值
    public boolean isSetPreferenceCount() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENCECOUNT_ISSET_ID);
    }

    // 设置isset_bitfield成员变量中，preferenceCount的__isset值
    public void setPreferenceCountIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENCECOUNT_ISSET_ID, value);
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        // Generic setter reached through TBase, and the switch on a null field throws
        // NullPointerException. A null value goes to the matching unset method. Any other value is
        // cast to the field's type, so a value of the wrong class, such as an Integer for ID,
        // fails with ClassCastException before anything is stored. The list casts are unchecked,
        // so element types are not verified here.
        switch (field) {
            case CONDITION_RULES:
                if (value == null) {
                    unsetConditionRules();
                } else {
                    setConditionRules((List<CampaignPreferenceRuleDishBOThrift>)value);
                }
                break;

            case PREFERENCE_RULES:
                if (value == null) {
                    unsetPreferenceRules();
                } else {
                    setPreferenceRules((List<CampaignPreferenceRuleDishBOThrift>)value);
                }
                break;

            case ID:
                if (value == null) {
                    unsetId();
                } else {
                    setId((Long)value);
                }
                break;

            case CAMPAIGN_ID:
                if (value == null) {
                    unsetCampaignId();
                } else {
                    setCampaignId((Long)value);
                }
                break;

            case TENANT_ID:
                if (value == null) {
                    unsetTenantId();
                } else {
                    setTenantId((Integer)value);
                }
                break;

            case POI_ID:
                if (value == null) {
                    unsetPoiId();
                } else {
                    setPoiId((Integer)value);
                }
                break;

            case CONDITION_SCOPE:
                if (value == null) {
                    unsetConditionScope();
                } else {
                    setConditionScope((Integer)value);
                }
                break;

            case CONDITION_COUNT:
                if (value == null) {
                    unsetConditionCount();
                } else {
                    setConditionCount((Integer)value);
                }
                break;

            case PREFERENCE_VALUE:
                if (value == null) {
                    unsetPreferenceValue();
                } else {
                    setPreferenceValue((Integer)value);
                }
                break;

            case PREFERENCE_SCOPE:
                if (value == null) {
                    unsetPreferenceScope();
                } else {
                    setPreferenceScope((Integer)value);
                }
                break;

            case PREFERENCE_COUNT:
                if (value == null) {
                    unsetPreferenceCount();
                } else {
                    setPreferenceCount((Integer)value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Primitives come back boxed as Long or Integer, whatever their isset bit says, and lists
        // come back as the held reference or null. A null field throws NullPointerException from
        // the switch.
        switch (field) {
            case CONDITION_RULES:
                return getConditionRules();

            case PREFERENCE_RULES:
                return getPreferenceRules();

            case ID:
                return getId();

            case CAMPAIGN_ID:
                return getCampaignId();

            case TENANT_ID:
                return getTenantId();

            case POI_ID:
                return getPoiId();

            case CONDITION_SCOPE:
                return getConditionScope();

            case CONDITION_COUNT:
                return getConditionCount();

            case PREFERENCE_VALUE:
                return getPreferenceValue();

            case PREFERENCE_SCOPE:
                return getPreferenceScope();

            case PREFERENCE_COUNT:
                return getPreferenceCount();
        }
        // Reached only if a _Fields constant had no case above; each of the eleven current
        // constants returns earlier.
        throw new IllegalStateException();
    }

    // 判断该成员变量是否已被赋值
    @Override
    public boolean isSet(_Fields field) {
        // A null field is rejected here with IllegalArgumentException, whereas getFieldValue and
        // setFieldValue fail with NullPointerException in their switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case CONDITION_RULES:
                return isSetConditionRules();
            case PREFERENCE_RULES:
                return isSetPreferenceRules();
            case ID:
                return isSetId();
            case CAMPAIGN_ID:
                return isSetCampaignId();
            case TENANT_ID:
                return isSetTenantId();
            case POI_ID:
                return isSetPoiId();
            case CONDITION_SCOPE:
                return isSetConditionScope();
            case CONDITION_COUNT:
                return isSetConditionCount();
            case PREFERENCE_VALUE:
                return isSetPreferenceValue();
            case PREFERENCE_SCOPE:
                return isSetPreferenceScope();
            case PREFERENCE_COUNT:
                return isSetPreferenceCount();
        }
        throw new IllegalStateException();
    }

    // 判断两个对象是不是相等的
    @Override
    public boolean equals(Object that) {
        // Accepts any CampaignPreferenceRuleBOThrift, including subclass instances, and passes it
        // to the typed overload; every other type is unequal.
        if (that == null)
            return false;
        if (that instanceof CampaignPreferenceRuleBOThrift)
            return this.equals((CampaignPreferenceRuleBOThrift)that);
        return false;
    }

    /**
     * Lists must be both null, or both non-null and equal under List.equals, which compares
     * elements in order. The nine primitives are compared by value alone because their present
     * flags are fixed at true, so isset bits never affect equality: an unset id of 0 equals a set
     * id of 0.
     */
    public boolean equals(CampaignPreferenceRuleBOThrift that) {
        if (that == null)
            return false;
        if (this == that)
            return true;

        boolean this_present_conditionRules = true && this.isSetConditionRules();
        boolean that_present_conditionRules = true && that.isSetConditionRules();
        // Returns false when exactly one side holds a list, so an empty list and a null list are
        // unequal.
        if (this_present_conditionRules || that_present_conditionRules) {
            if (!(this_present_conditionRules && that_present_conditionRules))
                return false;
            if (!this.conditionRules.equals(that.conditionRules))
                return false;
        }

        boolean this_present_preferenceRules = true && this.isSetPreferenceRules();
        boolean that_present_preferenceRules = true && that.isSetPreferenceRules();
        if (this_present_preferenceRules || that_present_preferenceRules) {
            if (!(this_present_preferenceRules && that_present_preferenceRules))
                return false;
            if (!this.preferenceRules.equals(that.preferenceRules))
                return false;
        }

        boolean this_present_id = true;
        boolean that_present_id = true;
        // Both flags are constant true, so this block only compares the two id values; the same
        // pattern repeats for each primitive below.
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id))
                return false;
            if (this.id != that.id)
                return false;
        }

        boolean this_present_campaignId = true;
        boolean that_present_campaignId = true;
        if (this_present_campaignId || that_present_campaignId) {
            if (!(this_present_campaignId && that_present_campaignId))
                return false;
            if (this.campaignId != that.campaignId)
                return false;
        }

        boolean this_present_tenantId = true;
        boolean that_present_tenantId = true;
        if (this_present_tenantId || that_present_tenantId) {
            if (!(this_present_tenantId && that_present_tenantId))
                return false;
            if (this.tenantId != that.tenantId)
                return false;
        }

        boolean this_present_poiId = true;
        boolean that_present_poiId = true;
        if (this_present_poiId || that_present_poiId) {
            if (!(this_present_poiId && that_present_poiId))
                return false;
            if (this.poiId != that.poiId)
                return false;
        }

        boolean this_present_conditionScope = true;
        boolean that_present_conditionScope = true;
        if (this_present_conditionScope || that_present_conditionScope) {
            if (!(this_present_conditionScope && that_present_conditionScope))
                return false;
            if (this.conditionScope != that.conditionScope)
                return false;
        }

        boolean this_present_conditionCount = true;
        boolean that_present_conditionCount = true;
        if (this_present_conditionCount || that_present_conditionCount) {
            if (!(this_present_conditionCount && that_present_conditionCount))
                return false;
            if (this.conditionCount != that.conditionCount)
                return false;
        }

        boolean this_present_preferenceValue = true;
        boolean that_present_preferenceValue = true;
        if (this_present_preferenceValue || that_present_preferenceValue) {
            if (!(this_present_preferenceValue && that_present_preferenceValue))
                return false;
            if (this.preferenceValue != that.preferenceValue)
                return false;
        }

        boolean this_present_preferenceScope = true;
        boolean that_present_preferenceScope = true;
        if (this_present_preferenceScope || that_present_preferenceScope) {
            if (!(this_present_preferenceScope && that_present_preferenceScope))
                return false;
            if (this.preferenceScope != that.preferenceScope)
                return false;
        }

        boolean this_present_preferenceCount = true;
        boolean that_present_preferenceCount = true;
        if (this_present_preferenceCount || that_present_preferenceCount) {
            if (!(this_present_preferenceCount && that_present_preferenceCount))
                return false;
            if (this.preferenceCount != that.preferenceCount)
                return false;
        }

        return true;
    }

    // 返回对象的哈希值
    @Override
    public int hashCode() {
        // Folds each field into a running int with multiplier 8191, letting int overflow wrap
        // around. Each list first adds a marker, 131071 when present or 524287 when null, and then
        // its own hashCode when present. Primitives add their values directly, and longs go
        // through Long.hashCode. Example: a null conditionRules gives 1*8191 + 524287 = 532478
        // after the first step. No isset bit is read, which matches equals.
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetConditionRules()) ? 131071 : 524287);
        if (isSetConditionRules())
            hashCode = hashCode * 8191 + conditionRules.hashCode();

        hashCode = hashCode * 8191 + ((isSetPreferenceRules()) ? 131071 : 524287);
        if (isSetPreferenceRules())
            hashCode = hashCode * 8191 + preferenceRules.hashCode();

        // Long.hashCode xors the high and low 32 bits, so an id of 5 contributes 5.
        hashCode = hashCode * 8191 + Long.valueOf(id).hashCode();

        hashCode = hashCode * 8191 + Long.valueOf(campaignId).hashCode();

        hashCode = hashCode * 8191 + tenantId;

        hashCode = hashCode * 8191 + poiId;

        hashCode = hashCode * 8191 + conditionScope;

        hashCode = hashCode * 8191 + conditionCount;

        hashCode = hashCode * 8191 + preferenceValue;

        hashCode = hashCode * 8191 + preferenceScope;

        hashCode = hashCode * 8191 + preferenceCount;

        return hashCode;
    }

    // 两个对象进行大小比较
    @Override
    public int compareTo(CampaignPreferenceRuleBOThrift other) {
        // A null other throws NullPointerException at this line. Instances of different runtime
        // classes are ordered by class name before any field is examined.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true, so an instance with the field unset sorts ahead
        // of one with it set, and values are compared only when both have it set. Example: this
        // with conditionRules null against other with an empty list returns -1 at once.
        lastComparison = Boolean.valueOf(isSetConditionRules()).compareTo(other.isSetConditionRules());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConditionRules()) {
            // Delegates list ordering to TBaseHelper.compareTo, which works on the elements of
            // both lists.
            lastComparison = TBaseHelper.compareTo(this.conditionRules, other.conditionRules);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferenceRules()).compareTo(other.isSetPreferenceRules());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferenceRules()) {
            lastComparison = TBaseHelper.compareTo(this.preferenceRules, other.preferenceRules);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // From here on the primitives are gated by isset bits, unlike in equals. A set id of 0
        // compared with an unset id of 0 returns 1, even though equals reports the two as equal.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            // TBaseHelper.compareTo on the two longs orders them numerically; the first field that
            // differs decides the result.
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
        lastComparison = Boolean.valueOf(isSetConditionScope()).compareTo(other.isSetConditionScope());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConditionScope()) {
            lastComparison = TBaseHelper.compareTo(this.conditionScope, other.conditionScope);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetConditionCount()).compareTo(other.isSetConditionCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConditionCount()) {
            lastComparison = TBaseHelper.compareTo(this.conditionCount, other.conditionCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferenceValue()).compareTo(other.isSetPreferenceValue());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferenceValue()) {
            lastComparison = TBaseHelper.compareTo(this.preferenceValue, other.preferenceValue);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferenceScope()).compareTo(other.isSetPreferenceScope());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferenceScope()) {
            lastComparison = TBaseHelper.compareTo(this.preferenceScope, other.preferenceScope);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferenceCount()).compareTo(other.isSetPreferenceCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferenceCount()) {
            lastComparison = TBaseHelper.compareTo(this.preferenceCount, other.preferenceCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Every field matched in both set state and value.
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Returns null for an unknown id rather than throwing.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Dispatches to the scheme that matches the protocol. Both schemes fill this object in
        // place, so fields missing from the input keep their current values and bits.
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // The standard scheme writes every primitive whether set or not, while the tuple scheme
        // writes only fields that are set.
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints every field, including unset primitives, which show their stored value; lists
        // print through List.toString. A new instance prints as
        // CampaignPreferenceRuleBOThrift(conditionRules:null, preferenceRules:null, id:0,
        // campaignId:0, tenantId:0, poiId:0, conditionScope:0, conditionCount:0,
        // preferenceValue:0, preferenceScope:0, preferenceCount:0).
        StringBuilder sb = new StringBuilder("CampaignPreferenceRuleBOThrift(");
        boolean first = true;

        sb.append("conditionRules:");
        if (this.conditionRules == null) {
            sb.append("null");
        } else {
            sb.append(this.conditionRules);
        }
        // first turns false after the opening field, so every later field is preceded by a comma
        // and a space.
        first = false;
        if (!first) sb.append(", ");
        sb.append("preferenceRules:");
        if (this.preferenceRules == null) {
            sb.append("null");
        } else {
            sb.append(this.preferenceRules);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("id:");
        sb.append(this.id);
        first = false;
        if (!first) sb.append(", ");
        sb.append("campaignId:");
        sb.append(this.campaignId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("tenantId:");
        sb.append(this.tenantId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("poiId:");
        sb.append(this.poiId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("conditionScope:");
        sb.append(this.conditionScope);
        first = false;
        if (!first) sb.append(", ");
        sb.append("conditionCount:");
        sb.append(this.conditionCount);
        first = false;
        if (!first) sb.append(", ");
        sb.append("preferenceValue:");
        sb.append(this.preferenceValue);
        first = false;
        if (!first) sb.append(", ");
        sb.append("preferenceScope:");
        sb.append(this.preferenceScope);
        first = false;
        if (!first) sb.append(", ");
        sb.append("preferenceCount:");
        sb.append(this.preferenceCount);
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    /**
     * Java serialization stores the object as Thrift compact-protocol bytes rather than as default
     * field data. TCompactProtocol reports the standard scheme, so the field-tagged form is used.
     * A TException is wrapped in IOException because this hook may only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirror of writeObject; the stream must hold exactly what writeObject produced.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // 读取前重置isset标记
            __isset_bitfield = 0;
            // Java deserialization runs no constructor of this class, so read fills a bare
            // instance, and any field absent from the stream keeps the Java default of a null list
            // or a 0 value.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // 标准协议使用StandardScheme，其余使用TupleScheme
    private static <S extends IScheme> S scheme(TProtocol proto) {
        // Each call takes a new scheme object from the chosen factory. The tuple branch then casts
        // the protocol to TTupleProtocol, so only that protocol type works there.
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    private static class CampaignPreferenceRuleBOThriftStandardSchemeFactory implements SchemeFactory {
        @Override
        public CampaignPreferenceRuleBOThriftStandardScheme getScheme() {
            return new CampaignPreferenceRuleBOThriftStandardScheme();
        }
    }

    /**
     * Writes each field with its id and type and ends with a stop marker. Reading accepts fields
     * in any order, so ids, not positions, tie writer and reader together.
     */
    private static class CampaignPreferenceRuleBOThriftStandardScheme extends StandardScheme<CampaignPreferenceRuleBOThrift> {

        @Override
        public void read(TProtocol iprot, CampaignPreferenceRuleBOThrift struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // Loops until the stop field, whose type is 0 (TType.STOP).
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                // A known id with an unexpected wire type, and any unknown id, is skipped as a
                // whole with TProtocolUtil.skip, leaving the matching field untouched.
                switch (schemeField.id) {
                    case 1: // CONDITION_RULES
                        if (schemeField.type == 15) {
                            TList _list0 = iprot.readListBegin();
                            // Replaces any list already held with a new one sized from the list
                            // header. Each element reads itself from the same protocol, which
                            // moves the stream past every element in turn.
                            struct.conditionRules = new ArrayList<CampaignPreferenceRuleDishBOThrift>(_list0.size);
                            for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                            {
                                CampaignPreferenceRuleDishBOThrift _elem2;
                                _elem2 = new CampaignPreferenceRuleDishBOThrift();
                                _elem2.read(iprot);
                                struct.conditionRules.add(_elem2);
                            }
                            iprot.readListEnd();
                            struct.setConditionRulesIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // PREFERENCE_RULES
                        if (schemeField.type == 15) {
                            TList _list3 = iprot.readListBegin();
                            // Same replacement as for conditionRules: an incoming preferenceRules
                            // list discards whatever list the struct held before.
                            struct.preferenceRules = new ArrayList<CampaignPreferenceRuleDishBOThrift>(_list3.size);
                            for (int _i4 = 0; _i4 < _list3.size; ++_i4)
                            {
                                CampaignPreferenceRuleDishBOThrift _elem5;
                                _elem5 = new CampaignPreferenceRuleDishBOThrift();
                                _elem5.read(iprot);
                                struct.preferenceRules.add(_elem5);
                            }
                            iprot.readListEnd();
                            struct.setPreferenceRulesIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // ID
                        if (schemeField.type == 10) {
                            // The bit is raised only when id 3 arrives with type 10, so a skipped
                            // id stays unset and keeps its old value.
                            struct.id = iprot.readI64();
                            struct.setIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // CAMPAIGN_ID
                        if (schemeField.type == 10) {
                            struct.campaignId = iprot.readI64();
                            struct.setCampaignIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // TENANT_ID
                        if (schemeField.type == 8) {
                            // The int fields follow the same pattern with readI32 and type 8.
                            struct.tenantId = iprot.readI32();
                            struct.setTenantIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // POI_ID
                        if (schemeField.type == 8) {
                            struct.poiId = iprot.readI32();
                            struct.setPoiIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // CONDITION_SCOPE
                        if (schemeField.type == 8) {
                            struct.conditionScope = iprot.readI32();
                            struct.setConditionScopeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // CONDITION_COUNT
                        if (schemeField.type == 8) {
                            struct.conditionCount = iprot.readI32();
                            struct.setConditionCountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // PREFERENCE_VALUE
                        if (schemeField.type == 8) {
                            struct.preferenceValue = iprot.readI32();
                            struct.setPreferenceValueIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // PREFERENCE_SCOPE
                        if (schemeField.type == 8) {
                            struct.preferenceScope = iprot.readI32();
                            struct.setPreferenceScopeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // PREFERENCE_COUNT
                        if (schemeField.type == 8) {
                            struct.preferenceCount = iprot.readI32();
                            struct.setPreferenceCountIsSet(true);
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
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, CampaignPreferenceRuleBOThrift struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(CampaignPreferenceRuleBOThrift.STRUCT_DESC);
            // A null list is left out entirely, so a reader filling a fresh object ends up with
            // null there as well.
            if (struct.conditionRules != null) {
                oprot.writeFieldBegin(CampaignPreferenceRuleBOThrift.CONDITION_RULES_FIELD_DESC);
                // The list header records element type 12 (struct) and the count, and each element
                // then writes itself.
                oprot.writeListBegin(new TList((byte)12, struct.conditionRules.size()));
                for (CampaignPreferenceRuleDishBOThrift _iter6 : struct.conditionRules)
                {
                    _iter6.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.preferenceRules != null) {
                oprot.writeFieldBegin(CampaignPreferenceRuleBOThrift.PREFERENCE_RULES_FIELD_DESC);
                oprot.writeListBegin(new TList((byte)12, struct.preferenceRules.size()));
                for (CampaignPreferenceRuleDishBOThrift _iter7 : struct.preferenceRules)
                {
                    _iter7.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // The primitives are written unconditionally, whether or not their bit is set, so an
            // unset id goes out as its stored value and the reading side marks it set.
            oprot.writeFieldBegin(CampaignPreferenceRuleBOThrift.ID_FIELD_DESC);
            oprot.writeI64(struct.id);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CampaignPreferenceRuleBOThrift.CAMPAIGN_ID_FIELD_DESC);
            oprot.writeI64(struct.campaignId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CampaignPreferenceRuleBOThrift.TENANT_ID_FIELD_DESC);
            oprot.writeI32(struct.tenantId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CampaignPreferenceRuleBOThrift.POI_ID_FIELD_DESC);
            oprot.writeI32(struct.poiId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CampaignPreferenceRuleBOThrift.CONDITION_SCOPE_FIELD_DESC);
            oprot.writeI32(struct.conditionScope);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CampaignPreferenceRuleBOThrift.CONDITION_COUNT_FIELD_DESC);
            oprot.writeI32(struct.conditionCount);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CampaignPreferenceRuleBOThrift.PREFERENCE_VALUE_FIELD_DESC);
            oprot.writeI32(struct.preferenceValue);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CampaignPreferenceRuleBOThrift.PREFERENCE_SCOPE_FIELD_DESC);
            oprot.writeI32(struct.preferenceScope);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CampaignPreferenceRuleBOThrift.PREFERENCE_COUNT_FIELD_DESC);
            oprot.writeI32(struct.preferenceCount);
            oprot.writeFieldEnd();
            // writeFieldStop ends the field list, and the reader's loop breaks on it.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class CampaignPreferenceRuleBOThriftTupleSchemeFactory implements SchemeFactory {
        @Override
        public CampaignPreferenceRuleBOThriftTupleScheme getScheme() {
            return new CampaignPreferenceRuleBOThriftTupleScheme();
        }
    }

    /**
     * Writes one 11-bit mask of the fields that are set, then only those fields' values in fixed
     * order, with no ids or types. Writer and reader must therefore agree exactly on field order
     * and bit numbering.
     */
    private static class CampaignPreferenceRuleBOThriftTupleScheme extends TupleScheme<CampaignPreferenceRuleBOThrift> {

        @Override
        public void write(TProtocol prot, CampaignPreferenceRuleBOThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks the i-th field in declaration order: 0 and 1 for the lists, 2 to 10 for
            // the primitives. Example: with only id and tenantId set, bits 2 and 4 are raised and
            // only those two values follow the mask.
            BitSet optionals = new BitSet();
            if (struct.isSetConditionRules()) {
                optionals.set(0);
            }
            if (struct.isSetPreferenceRules()) {
                optionals.set(1);
            }
            if (struct.isSetId()) {
                optionals.set(2);
            }
            if (struct.isSetCampaignId()) {
                optionals.set(3);
            }
            if (struct.isSetTenantId()) {
                optionals.set(4);
            }
            if (struct.isSetPoiId()) {
                optionals.set(5);
            }
            if (struct.isSetConditionScope()) {
                optionals.set(6);
            }
            if (struct.isSetConditionCount()) {
                optionals.set(7);
            }
            if (struct.isSetPreferenceValue()) {
                optionals.set(8);
            }
            if (struct.isSetPreferenceScope()) {
                optionals.set(9);
            }
            if (struct.isSetPreferenceCount()) {
                optionals.set(10);
            }
            // The reader must call readBitSet with the same length of 11 to decode the mask.
            oprot.writeBitSet(optionals, 11);
            if (struct.isSetConditionRules()) {
                // The list size goes out as a plain i32 with no element-type header, and the
                // elements follow in list order.
                oprot.writeI32(struct.conditionRules.size());
                for (CampaignPreferenceRuleDishBOThrift _iter14 : struct.conditionRules)
                {
                    _iter14.write(oprot);
                }
            }
            if (struct.isSetPreferenceRules()) {
                oprot.writeI32(struct.preferenceRules.size());
                for (CampaignPreferenceRuleDishBOThrift _iter15 : struct.preferenceRules)
                {
                    _iter15.write(oprot);
                }
            }
            if (struct.isSetId()) {
                oprot.writeI64(struct.id);
            }
            if (struct.isSetCampaignId()) {
                oprot.writeI64(struct.campaignId);
            }
            if (struct.isSetTenantId()) {
                oprot.writeI32(struct.tenantId);
            }
            if (struct.isSetPoiId()) {
                oprot.writeI32(struct.poiId);
            }
            if (struct.isSetConditionScope()) {
                oprot.writeI32(struct.conditionScope);
            }
            if (struct.isSetConditionCount()) {
                oprot.writeI32(struct.conditionCount);
            }
            if (struct.isSetPreferenceValue()) {
                oprot.writeI32(struct.preferenceValue);
            }
            if (struct.isSetPreferenceScope()) {
                oprot.writeI32(struct.preferenceScope);
            }
            if (struct.isSetPreferenceCount()) {
                oprot.writeI32(struct.preferenceCount);
            }
        }

        @Override
        public void read(TProtocol prot, CampaignPreferenceRuleBOThrift struct) throws TException {
            // The cast throws ClassCastException for any protocol that is not a TTupleProtocol.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the 11-bit mask written by the tuple writer; the bits decide which values
            // follow.
            BitSet incoming = iprot.readBitSet(11);
            if (incoming.get(0)) {
                {
                    // A TList is built locally only to carry the size read from the stream.
                    // Element type 12 is supplied here, not read.
                    TList _list16 = new TList((byte)12, iprot.readI32());
                    struct.conditionRules = new ArrayList<CampaignPreferenceRuleDishBOThrift>(_list16.size);
                    for (int _i17 = 0; _i17 < _list16.size; ++_i17)
                    {
                        CampaignPreferenceRuleDishBOThrift _elem18;
                        _elem18 = new CampaignPreferenceRuleDishBOThrift();
                        _elem18.read(iprot);
                        struct.conditionRules.add(_elem18);
                    }
                }
                struct.setConditionRulesIsSet(true);
            }
            if (incoming.get(1)) {
                {
                    // Same size-then-elements layout as conditionRules, replacing any list the
                    // struct held.
                    TList _list19 = new TList((byte)12, iprot.readI32());
                    struct.preferenceRules = new ArrayList<CampaignPreferenceRuleDishBOThrift>(_list19.size);
                    for (int _i20 = 0; _i20 < _list19.size; ++_i20)
                    {
                        CampaignPreferenceRuleDishBOThrift _elem21;
                        _elem21 = new CampaignPreferenceRuleDishBOThrift();
                        _elem21.read(iprot);
                        struct.preferenceRules.add(_elem21);
                    }
                }
                struct.setPreferenceRulesIsSet(true);
            }
            // Each primitive is read only when its bit is set, in the writer's order, and its
            // isset bit is raised after the value is stored; fields whose bit is clear keep their
            // current values.
            if (incoming.get(2)) {
                struct.id = iprot.readI64();
                struct.setIdIsSet(true);
            }
            if (incoming.get(3)) {
                struct.campaignId = iprot.readI64();
                struct.setCampaignIdIsSet(true);
            }
            if (incoming.get(4)) {
                struct.tenantId = iprot.readI32();
                struct.setTenantIdIsSet(true);
            }
            if (incoming.get(5)) {
                struct.poiId = iprot.readI32();
                struct.setPoiIdIsSet(true);
            }
            if (incoming.get(6)) {
                struct.conditionScope = iprot.readI32();
                struct.setConditionScopeIsSet(true);
            }
            if (incoming.get(7)) {
                struct.conditionCount = iprot.readI32();
                struct.setConditionCountIsSet(true);
            }
            if (incoming.get(8)) {
                struct.preferenceValue = iprot.readI32();
                struct.setPreferenceValueIsSet(true);
            }
            if (incoming.get(9)) {
                struct.preferenceScope = iprot.readI32();
                struct.setPreferenceScopeIsSet(true);
            }
            if (incoming.get(10)) {
                struct.preferenceCount = iprot.readI32();
                struct.setPreferenceCountIsSet(true);
            }
        }
    }

}
