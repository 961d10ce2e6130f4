/*
 * Holds a rule record of seven fields (five 32-bit integers and two lists of
 * CampaignRuleDishThrift) and moves it to and from Thrift protocols. Presence of the integers is
 * tracked in one bit byte, while a list counts as present exactly when it is non-null. The
 * accessors, isSet, compareTo and the tuple encoding read presence through these checks; equals
 * and hashCode look only at values and list nullness. read and write choose a scheme from the
 * protocol: the standard scheme writes tagged fields ended by a stop marker, and the tuple scheme
 * writes a 7-bit presence mask followed by only the present values in id order. Java serialization
 * reuses the same path through a compact protocol.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * @Description: 营销活动规则
 */
public class CampaignRuleThrift implements org.apache.thrift.TBase<CampaignRuleThrift, CampaignRuleThrift._Fields>, java.io.Serializable, Cloneable, Comparable<CampaignRuleThrift> {
  /**
   * Struct header passed to writeStructBegin by the standard scheme; only its name is carried, and
   * the standard read path never checks it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("CampaignRuleThrift");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The ids must match the
   * _Fields constants and the case labels in the standard read switch, or values land in the wrong
   * field or get skipped.
   */
  private static final org.apache.thrift.protocol.TField CONDITION_SCOPE_FIELD_DESC = new org.apache.thrift.protocol.TField("conditionScope", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField CONDITION_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("conditionCount", org.apache.thrift.protocol.TType.I32, (short)2);
  /**
   * Declared as LIST; the element type (STRUCT) and the element count are written separately in
   * the list header at write time.
   */
  private static final org.apache.thrift.protocol.TField CONDITION_DISH_RULES_FIELD_DESC = new org.apache.thrift.protocol.TField("conditionDishRules", org.apache.thrift.protocol.TType.LIST, (short)3);
  private static final org.apache.thrift.protocol.TField PREFERENCE_SCOPE_FIELD_DESC = new org.apache.thrift.protocol.TField("preferenceScope", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField PREFERENCE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("preferenceCount", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField PREFERENCE_DISH_RULES_FIELD_DESC = new org.apache.thrift.protocol.TField("preferenceDishRules", org.apache.thrift.protocol.TType.LIST, (short)6);
  private static final org.apache.thrift.protocol.TField PREFERENCE_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("preferenceValue", org.apache.thrift.protocol.TType.I32, (short)7);

  /**
   * Both factories are stateless. scheme() picks one per call based on the protocol, so the same
   * object can be written in either encoding.
   */
  private static final org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new CampaignRuleThriftStandardSchemeFactory();
  private static final org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new CampaignRuleThriftTupleSchemeFactory();

  
  /**
   * Public fields can be assigned directly, but doing so does not set the matching presence bit;
   * only the setters, constructors and readers do that. An int assigned this way stays "unset" for
   * isSet, compareTo and the tuple writer.
   */
  public int conditionScope; 
  public int conditionCount; 
  /**
   * Null means absent. The list is shared by reference with whoever set it; no copy is taken
   * except in the copy constructor.
   */
  public List<CampaignRuleDishThrift> conditionDishRules; 
  public int preferenceScope; 
  public int preferenceCount; 
  public List<CampaignRuleDishThrift> preferenceDishRules; 
  public int preferenceValue; 




  /**
   * Maps each field to its numeric Thrift id and its name, so generic code can look fields up by
   * either one and drive setFieldValue, getFieldValue and isSet.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    

    CONDITION_SCOPE((short)1, "conditionScope"),
    

    CONDITION_COUNT((short)2, "conditionCount"),
    

    CONDITION_DISH_RULES((short)3, "conditionDishRules"),
    

    PREFERENCE_SCOPE((short)4, "preferenceScope"),
    

    PREFERENCE_COUNT((short)5, "preferenceCount"),
    

    PREFERENCE_DISH_RULES((short)6, "preferenceDishRules"),
    

    PREFERENCE_VALUE((short)7, "preferenceValue");

    /**
     * Filled once in the static block below from every constant, so findByName works for all seven
     * names as soon as the enum class loads.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Plain switch on the numeric id. For example, 3 gives CONDITION_DISH_RULES, while 0, 8 or a
      // negative id falls through to null.
      switch(fieldId) {
        case 1: return CONDITION_SCOPE;
        case 2: return CONDITION_COUNT;
        case 3: return CONDITION_DISH_RULES;
        case 4: return PREFERENCE_SCOPE;
        case 5: return PREFERENCE_COUNT;
        case 6: return PREFERENCE_DISH_RULES;
        case 7: return PREFERENCE_VALUE;
        default: return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup, but an unknown id turns into IllegalArgumentException naming that id instead
      // of a null result.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the field name; an unknown name or null yields null from
      // the HashMap.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Each constant stores its own id and name; the id is narrowed to short because Thrift field
     * ids are 16-bit.
     */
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

  // isset id assignments
  private static final int __CONDITIONSCOPE_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one for each primitive field only: conditionScope 0,
   * conditionCount 1, preferenceScope 2, preferenceCount 3, preferenceValue 4. The list fields
   * have no bit because null already means unset.
   */
  private static final int __CONDITIONCOUNT_ISSET_ID = 1;
  private static final int __PREFERENCESCOPE_ISSET_ID = 2;
  private static final int __PREFERENCECOUNT_ISSET_ID = 3;
  private static final int __PREFERENCEVALUE_ISSET_ID = 4;
  /**
   * Starts at zero, so a new object reports every int as unset. Five of the byte's eight bits are
   * in use, which leaves room for three more primitive fields before a wider type is needed.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only description of every field's name, requirement level and value type, keyed by
   * _Fields.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in enum declaration order, which is id order here.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CONDITION_SCOPE, new FieldMetaData("conditionScope", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CONDITION_COUNT, new FieldMetaData("conditionCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // The list entries record that each element is a struct of class CampaignRuleDishThrift; the
    // five int entries are plain I32 values.
    tmpMap.put(_Fields.CONDITION_DISH_RULES, new FieldMetaData("conditionDishRules", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CampaignRuleDishThrift.class))));
    tmpMap.put(_Fields.PREFERENCE_SCOPE, new FieldMetaData("preferenceScope", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PREFERENCE_COUNT, new FieldMetaData("preferenceCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PREFERENCE_DISH_RULES, new FieldMetaData("preferenceDishRules", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CampaignRuleDishThrift.class))));
    tmpMap.put(_Fields.PREFERENCE_VALUE, new FieldMetaData("preferenceValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Wrapped unmodifiable, then registered under this class so FieldMetaData can return it from a
    // lookup by class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CampaignRuleThrift.class, metaDataMap);
  }

  /**
   * Leaves every int at 0 with its bit clear and both lists null, so nothing counts as present.
   */
  public CampaignRuleThrift() {
  }

  /**
   * Marks all five ints as set even when the value passed is 0. Lists are stored by reference;
   * passing null leaves that list unset.
   */
  public CampaignRuleThrift(
    int conditionScope,
    int conditionCount,
    List<CampaignRuleDishThrift> conditionDishRules,
    int preferenceScope,
    int preferenceCount,
    List<CampaignRuleDishThrift> preferenceDishRules,
    int preferenceValue)
  {
    this();
    this.conditionScope = conditionScope;
    setConditionScopeIsSet(true);
    this.conditionCount = conditionCount;
    setConditionCountIsSet(true);
    this.conditionDishRules = conditionDishRules;
    this.preferenceScope = preferenceScope;
    setPreferenceScopeIsSet(true);
    this.preferenceCount = preferenceCount;
    setPreferenceCountIsSet(true);
    this.preferenceDishRules = preferenceDishRules;
    this.preferenceValue = preferenceValue;
    setPreferenceValueIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CampaignRuleThrift(CampaignRuleThrift other) {
    // Copies the presence byte first so the copy reports the same set and unset ints as the
    // source, including ints whose value is 0 but that were explicitly set.
    __isset_bitfield = other.__isset_bitfield;
    this.conditionScope = other.conditionScope;
    this.conditionCount = other.conditionCount;
    // A null list in the source stays null here. Otherwise a new ArrayList sized to the source is
    // filled with each element passed through CampaignRuleDishThrift's copying constructor, so
    // adding or removing entries on one object does not touch the other.
    if (other.isSetConditionDishRules()) {
      List<CampaignRuleDishThrift> __this__conditionDishRules = new ArrayList<CampaignRuleDishThrift>(other.conditionDishRules.size());
      for (CampaignRuleDishThrift other_element : other.conditionDishRules) {
        __this__conditionDishRules.add(new CampaignRuleDishThrift(other_element));
      }
      this.conditionDishRules = __this__conditionDishRules;
    }
    this.preferenceScope = other.preferenceScope;
    this.preferenceCount = other.preferenceCount;
    if (other.isSetPreferenceDishRules()) {
      List<CampaignRuleDishThrift> __this__preferenceDishRules = new ArrayList<CampaignRuleDishThrift>(other.preferenceDishRules.size());
      for (CampaignRuleDishThrift other_element : other.preferenceDishRules) {
        __this__preferenceDishRules.add(new CampaignRuleDishThrift(other_element));
      }
      this.preferenceDishRules = __this__preferenceDishRules;
    }
    this.preferenceValue = other.preferenceValue;
  }

  /**
   * Shortcut for the copy constructor above.
   */
  public CampaignRuleThrift deepCopy() {
    return new CampaignRuleThrift(this);
  }

  @Override
  public void clear() {
    // Each int has its bit cleared and its value reset to 0, and each list goes back to null,
    // matching a freshly built object.
    setConditionScopeIsSet(false);
    this.conditionScope = 0;
    setConditionCountIsSet(false);
    this.conditionCount = 0;
    this.conditionDishRules = null;
    setPreferenceScopeIsSet(false);
    this.preferenceScope = 0;
    setPreferenceCountIsSet(false);
    this.preferenceCount = 0;
    this.preferenceDishRules = null;
    setPreferenceValueIsSet(false);
    this.preferenceValue = 0;
  }

  public int getConditionScope() {
    return this.conditionScope;
  }

  /**
   * Setting also marks the field present; returning this lets calls be chained, for example new
   * CampaignRuleThrift().setConditionScope(1).setConditionCount(2).
   */
  public CampaignRuleThrift setConditionScope(int conditionScope) {
    this.conditionScope = conditionScope;
    setConditionScopeIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared; the stored value stays, so getConditionScope keeps returning
   * the old number after an unset.
   */
  public void unsetConditionScope() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CONDITIONSCOPE_ISSET_ID);
  }

  /** Returns true if field conditionScope is set (has been assigned a value) and false otherwise */
  public boolean isSetConditionScope() {
    // Reads bit 0 of the presence byte.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CONDITIONSCOPE_ISSET_ID);
  }

  public void setConditionScopeIsSet(boolean value) {
    // Sets or clears bit 0 without touching the value; the other four bits are preserved.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CONDITIONSCOPE_ISSET_ID, value);
  }

  public int getConditionCount() {
    return this.conditionCount;
  }

  /**
   * Sets the value and bit 1 together.
   */
  public CampaignRuleThrift setConditionCount(int conditionCount) {
    this.conditionCount = conditionCount;
    setConditionCountIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only; the value remains readable through the getter.
   */
  public void unsetConditionCount() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CONDITIONCOUNT_ISSET_ID);
  }

  /** Returns true if field conditionCount is set (has been assigned a value) and false otherwise */
  public boolean isSetConditionCount() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CONDITIONCOUNT_ISSET_ID);
  }

  public void setConditionCountIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CONDITIONCOUNT_ISSET_ID, value);
  }

  /**
   * Null counts as size 0, so callers cannot tell an unset list from an empty one by this method
   * alone.
   */
  public int getConditionDishRulesSize() {
    return (this.conditionDishRules == null) ? 0 : this.conditionDishRules.size();
  }

  public java.util.Iterator<CampaignRuleDishThrift> getConditionDishRulesIterator() {
    // Returns null, not an empty iterator, when the list is unset, so callers must check before
    // iterating.
    return (this.conditionDishRules == null) ? null : this.conditionDishRules.iterator();
  }

  /**
   * Creates the list lazily on the first add, which also makes the field present from then on.
   */
  public void addToConditionDishRules(CampaignRuleDishThrift elem) {
    if (this.conditionDishRules == null) {
      this.conditionDishRules = new ArrayList<CampaignRuleDishThrift>();
    }
    this.conditionDishRules.add(elem);
  }

  public List<CampaignRuleDishThrift> getConditionDishRules() {
    return this.conditionDishRules;
  }

  /**
   * Stores the caller's list itself; later changes the caller makes to that list show up here.
   * Passing null unsets the field.
   */
  public CampaignRuleThrift setConditionDishRules(List<CampaignRuleDishThrift> conditionDishRules) {
    this.conditionDishRules = conditionDishRules;
    return this;
  }

  public void unsetConditionDishRules() {
    this.conditionDishRules = null;
  }

  /** Returns true if field conditionDishRules is set (has been assigned a value) and false otherwise */
  public boolean isSetConditionDishRules() {
    // Presence is defined purely by nullness; an empty list still counts as set.
    return this.conditionDishRules != null;
  }

  /**
   * Passing true does nothing because presence follows nullness; only false has an effect, which
   * drops the list.
   */
  public void setConditionDishRulesIsSet(boolean value) {
    if (!value) {
      this.conditionDishRules = null;
    }
  }

  public int getPreferenceScope() {
    return this.preferenceScope;
  }

  /**
   * Sets the value and bit 2 together.
   */
  public CampaignRuleThrift setPreferenceScope(int preferenceScope) {
    this.preferenceScope = preferenceScope;
    setPreferenceScopeIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 only; the old value remains in the field.
   */
  public void unsetPreferenceScope() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __PREFERENCESCOPE_ISSET_ID);
  }

  /** Returns true if field preferenceScope is set (has been assigned a value) and false otherwise */
  public boolean isSetPreferenceScope() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __PREFERENCESCOPE_ISSET_ID);
  }

  public void setPreferenceScopeIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __PREFERENCESCOPE_ISSET_ID, value);
  }

  public int getPreferenceCount() {
    return this.preferenceCount;
  }

  /**
   * Sets the value and bit 3 together.
   */
  public CampaignRuleThrift setPreferenceCount(int preferenceCount) {
    this.preferenceCount = preferenceCount;
    setPreferenceCountIsSet(true);
    return this;
  }

  /**
   * Clears bit 3 only; the old value remains in the field.
   */
  public void unsetPreferenceCount() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __PREFERENCECOUNT_ISSET_ID);
  }

  /** Returns true if field preferenceCount is set (has been assigned a value) and false otherwise */
  public boolean isSetPreferenceCount() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __PREFERENCECOUNT_ISSET_ID);
  }

  public void setPreferenceCountIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __PREFERENCECOUNT_ISSET_ID, value);
  }

  public int getPreferenceDishRulesSize() {
    // Null counts as size 0, the same as an empty list.
    return (this.preferenceDishRules == null) ? 0 : this.preferenceDishRules.size();
  }

  public java.util.Iterator<CampaignRuleDishThrift> getPreferenceDishRulesIterator() {
    // Null instead of an empty iterator when the list is unset.
    return (this.preferenceDishRules == null) ? null : this.preferenceDishRules.iterator();
  }

  /**
   * Lazily creates the list on the first element, making the field present.
   */
  public void addToPreferenceDishRules(CampaignRuleDishThrift elem) {
    if (this.preferenceDishRules == null) {
      this.preferenceDishRules = new ArrayList<CampaignRuleDishThrift>();
    }
    this.preferenceDishRules.add(elem);
  }

  public List<CampaignRuleDishThrift> getPreferenceDishRules() {
    return this.preferenceDishRules;
  }

  /**
   * Keeps the caller's list by reference; null unsets.
   */
  public CampaignRuleThrift setPreferenceDishRules(List<CampaignRuleDishThrift> preferenceDishRules) {
    this.preferenceDishRules = preferenceDishRules;
    return this;
  }

  public void unsetPreferenceDishRules() {
    this.preferenceDishRules = null;
  }

  /** Returns true if field preferenceDishRules is set (has been assigned a value) and false otherwise */
  public boolean isSetPreferenceDishRules() {
    return this.preferenceDishRules != null;
  }

  /**
   * Only false has an effect; true cannot make a null list present.
   */
  public void setPreferenceDishRulesIsSet(boolean value) {
    if (!value) {
      this.preferenceDishRules = null;
    }
  }

  public int getPreferenceValue() {
    return this.preferenceValue;
  }

  /**
   * Sets the value and bit 4 together.
   */
  public CampaignRuleThrift setPreferenceValue(int preferenceValue) {
    this.preferenceValue = preferenceValue;
    setPreferenceValueIsSet(true);
    return this;
  }

  /**
   * Clears bit 4 only; the old value remains in the field.
   */
  public void unsetPreferenceValue() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID);
  }

  /** Returns true if field preferenceValue is set (has been assigned a value) and false otherwise */
  public boolean isSetPreferenceValue() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID);
  }

  public void setPreferenceValueIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields. Null unsets the field; any other value is cast to Integer or
   * to List, so a value of the wrong type fails with ClassCastException. The List cast does not
   * check element types, so a list of other objects is accepted here and only fails later when an
   * element is used.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CONDITION_SCOPE:
      if (value == null) {
        unsetConditionScope();
      } else {
        // Unboxing the Integer calls the typed setter, which also sets the presence bit.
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

    case CONDITION_DISH_RULES:
      if (value == null) {
        unsetConditionDishRules();
      } else {
        setConditionDishRules((List<CampaignRuleDishThrift>)value);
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

    case PREFERENCE_DISH_RULES:
      if (value == null) {
        unsetPreferenceDishRules();
      } else {
        setPreferenceDishRules((List<CampaignRuleDishThrift>)value);
      }
      break;

    case PREFERENCE_VALUE:
      if (value == null) {
        unsetPreferenceValue();
      } else {
        setPreferenceValue((Integer)value);
      }
      break;

    }
  }

  /**
   * Int fields come back boxed as Integer and are returned even when unset (the stored value, 0 by
   * default); list fields come back as the stored reference, possibly null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CONDITION_SCOPE:
      return getConditionScope();

    case CONDITION_COUNT:
      return getConditionCount();

    case CONDITION_DISH_RULES:
      return getConditionDishRules();

    case PREFERENCE_SCOPE:
      return getPreferenceScope();

    case PREFERENCE_COUNT:
      return getPreferenceCount();

    case PREFERENCE_DISH_RULES:
      return getPreferenceDishRules();

    case PREFERENCE_VALUE:
      return getPreferenceValue();

    }
    // Reached only if the switch has no case for the constant, which cannot happen with the seven
    // current constants; a null field fails earlier with NullPointerException when the switch
    // reads it.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected with IllegalArgumentException before the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CONDITION_SCOPE:
      return isSetConditionScope();
    case CONDITION_COUNT:
      return isSetConditionCount();
    case CONDITION_DISH_RULES:
      return isSetConditionDishRules();
    case PREFERENCE_SCOPE:
      return isSetPreferenceScope();
    case PREFERENCE_COUNT:
      return isSetPreferenceCount();
    case PREFERENCE_DISH_RULES:
      return isSetPreferenceDishRules();
    case PREFERENCE_VALUE:
      return isSetPreferenceValue();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CampaignRuleThrift)
      return this.equals((CampaignRuleThrift)that);
    return false;
  }

  public boolean equals(CampaignRuleThrift that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // Int fields are treated as always present on both sides, so only their values are compared
    // and the presence bits play no part. Two objects holding 0 in conditionScope are equal even
    // if only one of them ever had it set.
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

    // Lists are present when non-null. If exactly one side is null the objects differ; an empty
    // list and null therefore differ. When both are present, List.equals compares size and then
    // elements in order.
    boolean this_present_conditionDishRules = true && this.isSetConditionDishRules();
    boolean that_present_conditionDishRules = true && that.isSetConditionDishRules();
    if (this_present_conditionDishRules || that_present_conditionDishRules) {
      if (!(this_present_conditionDishRules && that_present_conditionDishRules))
        return false;
      if (!this.conditionDishRules.equals(that.conditionDishRules))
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

    boolean this_present_preferenceDishRules = true && this.isSetPreferenceDishRules();
    boolean that_present_preferenceDishRules = true && that.isSetPreferenceDishRules();
    if (this_present_preferenceDishRules || that_present_preferenceDishRules) {
      if (!(this_present_preferenceDishRules && that_present_preferenceDishRules))
        return false;
      if (!this.preferenceDishRules.equals(that.preferenceDishRules))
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

    // Reached only when all seven fields matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Combines each field in declaration order as hash = hash * 8191 + value, with int overflow
    // simply wrapping. Like equals, it ignores the presence bits of the ints.
    int hashCode = 1;

    hashCode = hashCode * 8191 + conditionScope;

    hashCode = hashCode * 8191 + conditionCount;

    // A marker for list presence, 131071 when present and 524287 when null, is mixed in before the
    // list's own hash. This makes a null list and a present list hash differently even when the
    // following values line up.
    hashCode = hashCode * 8191 + ((isSetConditionDishRules()) ? 131071 : 524287);
    if (isSetConditionDishRules())
      hashCode = hashCode * 8191 + conditionDishRules.hashCode();

    hashCode = hashCode * 8191 + preferenceScope;

    hashCode = hashCode * 8191 + preferenceCount;

    hashCode = hashCode * 8191 + ((isSetPreferenceDishRules()) ? 131071 : 524287);
    if (isSetPreferenceDishRules())
      hashCode = hashCode * 8191 + preferenceDishRules.hashCode();

    hashCode = hashCode * 8191 + preferenceValue;

    return hashCode;
  }

  @Override
  public int compareTo(CampaignRuleThrift other) {
    // Objects of different runtime classes are ordered by class name; otherwise fields are
    // compared in id order and the first difference wins.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, presence is compared first; Boolean ordering puts false before true, so an
    // object with the field unset sorts before one with it set. Unlike equals, this means two
    // objects with equal values but different presence bits compare as nonzero.
    lastComparison = Boolean.valueOf(isSetConditionScope()).compareTo(other.isSetConditionScope());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConditionScope()) {
      // Values are compared only when both sides are set, since the presence check above has
      // already returned if they differ.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.conditionScope, other.conditionScope);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConditionCount()).compareTo(other.isSetConditionCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConditionCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.conditionCount, other.conditionCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConditionDishRules()).compareTo(other.isSetConditionDishRules());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConditionDishRules()) {
      // TBaseHelper compares two lists by size first and then element by element in order, so the
      // elements must be Comparable.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.conditionDishRules, other.conditionDishRules);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPreferenceScope()).compareTo(other.isSetPreferenceScope());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreferenceScope()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.preferenceScope, other.preferenceScope);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPreferenceCount()).compareTo(other.isSetPreferenceCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreferenceCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.preferenceCount, other.preferenceCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPreferenceDishRules()).compareTo(other.isSetPreferenceDishRules());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreferenceDishRules()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.preferenceDishRules, other.preferenceDishRules);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPreferenceValue()).compareTo(other.isSetPreferenceValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreferenceValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.preferenceValue, other.preferenceValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the enum lookup; unknown ids return null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol decides which scheme decodes the bytes. Fields missing from the input keep
   * whatever this object already held, because nothing is cleared first.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    scheme(iprot).read(iprot, this);
  }

  /**
   * The protocol decides the encoding in the same way as read.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order with raw values, including ints that are unset (shown as
    // their stored value). Lists print through List.toString, or as "null". The first flag is
    // cleared after the first field, so every later field is preceded by a comma.
    StringBuilder sb = new StringBuilder("CampaignRuleThrift(");
    boolean first = true;

    sb.append("conditionScope:");
    sb.append(this.conditionScope);
    first = false;
    if (!first) sb.append(", ");
    sb.append("conditionCount:");
    sb.append(this.conditionCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("conditionDishRules:");
    if (this.conditionDishRules == null) {
      sb.append("null");
    } else {
      sb.append(this.conditionDishRules);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("preferenceScope:");
    sb.append(this.preferenceScope);
    first = false;
    if (!first) sb.append(", ");
    sb.append("preferenceCount:");
    sb.append(this.preferenceCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("preferenceDishRules:");
    if (this.preferenceDishRules == null) {
      sb.append("null");
    } else {
      sb.append(this.preferenceDishRules);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("preferenceValue:");
    sb.append(this.preferenceValue);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, because every field has the DEFAULT requirement level. Both schemes still
   * call it, so required-field checks added here would run on each read and write.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the object as Thrift compact-protocol bytes straight into the
      // object stream, so Java serialization sees only those bytes, not the fields. Thrift errors
      // are wrapped in IOException to fit the serialization API.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Decodes the compact bytes written by writeObject; this must stay in step with writeObject
      // or deserialization reads garbage.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Uses the standard scheme only when the protocol reports StandardScheme as its scheme class;
   * any other report, such as a tuple protocol, gets the tuple scheme.
   */
  private static <S extends org.apache.thrift.scheme.IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
  /**
   * Each call returns a fresh scheme instance; the scheme holds no state between calls.
   */
  private static class CampaignRuleThriftStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public CampaignRuleThriftStandardScheme getScheme() {
      return new CampaignRuleThriftStandardScheme();
    }
  }

  private static class CampaignRuleThriftStandardScheme extends StandardScheme<CampaignRuleThrift> {

    /**
     * Reads field headers until a STOP marker. Each header's id picks the target field; if the id
     * is known but the wire type is wrong, or the id is unknown, the value is skipped instead of
     * failing. Each successful int read sets its presence bit.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, CampaignRuleThrift struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CONDITION_SCOPE
            // The type check guards against data where this id carries a different type. For
            // example, a field 1 sent as a string is skipped and conditionScope keeps its previous
            // value.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.conditionScope = iprot.readI32();
              struct.setConditionScopeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CONDITION_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.conditionCount = iprot.readI32();
              struct.setConditionCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CONDITION_DISH_RULES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList conditionDishRulesList = iprot.readListBegin();
                // The list is pre-sized from the count in the header, and each element is decoded
                // by a new CampaignRuleDishThrift reading from the same protocol. A list read here
                // replaces any list the object already had.
                struct.conditionDishRules = new ArrayList<CampaignRuleDishThrift>(conditionDishRulesList.size);
                CampaignRuleDishThrift element;
                for (int index = 0; index < conditionDishRulesList.size; ++index)
                {
                  element = new CampaignRuleDishThrift();
                  element.read(iprot);
                  struct.conditionDishRules.add(element);
                }
                iprot.readListEnd();
              }
              // No effect for true, since the list just assigned is non-null and therefore already
              // present.
              struct.setConditionDishRulesIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PREFERENCE_SCOPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.preferenceScope = iprot.readI32();
              struct.setPreferenceScopeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PREFERENCE_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.preferenceCount = iprot.readI32();
              struct.setPreferenceCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PREFERENCE_DISH_RULES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList preferenceDishRulesList = iprot.readListBegin();
                // Same pattern as the condition list: a new list is sized from the header, then
                // filled with freshly read elements.
                struct.preferenceDishRules = new ArrayList<CampaignRuleDishThrift>(preferenceDishRulesList.size);
                CampaignRuleDishThrift element;
                for (int index = 0; index < preferenceDishRulesList.size; ++index)
                {
                  element = new CampaignRuleDishThrift();
                  element.read(iprot);
                  struct.preferenceDishRules.add(element);
                }
                iprot.readListEnd();
              }
              struct.setPreferenceDishRulesIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PREFERENCE_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.preferenceValue = iprot.readI32();
              struct.setPreferenceValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, so input with extra fields still decodes.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field, whether read or skipped, must be closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct has been consumed, so a future check would see the fully
      // populated object.
      struct.validate();
    }

    /**
     * The five ints are always written, even when their presence bits are clear, so a reader sees
     * them as set. Lists are written only when non-null. Fields go out in id order and end with a
     * stop marker.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, CampaignRuleThrift struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(CONDITION_SCOPE_FIELD_DESC);
      oprot.writeI32(struct.conditionScope);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CONDITION_COUNT_FIELD_DESC);
      oprot.writeI32(struct.conditionCount);
      oprot.writeFieldEnd();
      if (struct.conditionDishRules != null) {
        oprot.writeFieldBegin(CONDITION_DISH_RULES_FIELD_DESC);
        {
          // The list header declares STRUCT elements and the current size, then each element
          // writes itself; changing the list from another thread during this loop would make the
          // count and the elements disagree.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.conditionDishRules.size()));
          for (CampaignRuleDishThrift element : struct.conditionDishRules)
          {
            element.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PREFERENCE_SCOPE_FIELD_DESC);
      oprot.writeI32(struct.preferenceScope);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PREFERENCE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.preferenceCount);
      oprot.writeFieldEnd();
      if (struct.preferenceDishRules != null) {
        oprot.writeFieldBegin(PREFERENCE_DISH_RULES_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.preferenceDishRules.size()));
          for (CampaignRuleDishThrift element : struct.preferenceDishRules)
          {
            element.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PREFERENCE_VALUE_FIELD_DESC);
      oprot.writeI32(struct.preferenceValue);
      oprot.writeFieldEnd();
      // The STOP marker is what ends the read loop on the other side; without it the reader would
      // keep reading field headers past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CampaignRuleThriftTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public CampaignRuleThriftTupleScheme getScheme() {
      return new CampaignRuleThriftTupleScheme();
    }
  }

  /**
   * Compact positional encoding: a 7-bit presence mask, then only the present values, in id order,
   * with no field ids or types. Writer and reader must agree on the exact field order and count,
   * so adding or reordering fields changes the format.
   */
  private static class CampaignRuleThriftTupleScheme extends TupleScheme<CampaignRuleThrift> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, CampaignRuleThrift struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; scheme() sends other protocols here too, and those
      // fail with ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i corresponds to the i-th field in id order (ids 1 to 7 map to bits 0 to 6),
      // independent of the isset ids used inside __isset_bitfield.
      BitSet optionals = new BitSet();
      if (struct.isSetConditionScope()) {
        optionals.set(0);
      }
      if (struct.isSetConditionCount()) {
        optionals.set(1);
      }
      if (struct.isSetConditionDishRules()) {
        optionals.set(2);
      }
      if (struct.isSetPreferenceScope()) {
        optionals.set(3);
      }
      if (struct.isSetPreferenceCount()) {
        optionals.set(4);
      }
      if (struct.isSetPreferenceDishRules()) {
        optionals.set(5);
      }
      if (struct.isSetPreferenceValue()) {
        optionals.set(6);
      }
      // For example, with only conditionScope and preferenceValue set, bits 0 and 6 go out,
      // followed by just two i32 values. Unset ints are not sent at all, unlike in the standard
      // scheme.
      oprot.writeBitSet(optionals, 7);
      if (struct.isSetConditionScope()) {
        oprot.writeI32(struct.conditionScope);
      }
      if (struct.isSetConditionCount()) {
        oprot.writeI32(struct.conditionCount);
      }
      if (struct.isSetConditionDishRules()) {
        {
          // A list is sent as its size as an i32 followed by the elements, with no element-type
          // header.
          oprot.writeI32(struct.conditionDishRules.size());
          for (CampaignRuleDishThrift element : struct.conditionDishRules)
          {
            element.write(oprot);
          }
        }
      }
      if (struct.isSetPreferenceScope()) {
        oprot.writeI32(struct.preferenceScope);
      }
      if (struct.isSetPreferenceCount()) {
        oprot.writeI32(struct.preferenceCount);
      }
      if (struct.isSetPreferenceDishRules()) {
        {
          oprot.writeI32(struct.preferenceDishRules.size());
          for (CampaignRuleDishThrift element : struct.preferenceDishRules)
          {
            element.write(oprot);
          }
        }
      }
      if (struct.isSetPreferenceValue()) {
        oprot.writeI32(struct.preferenceValue);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, CampaignRuleThrift struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same 7-bit width the writer used; the bits then decide which values follow,
      // in the same order as written.
      BitSet incoming = iprot.readBitSet(7);
      if (incoming.get(0)) {
        struct.conditionScope = iprot.readI32();
        struct.setConditionScopeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.conditionCount = iprot.readI32();
        struct.setConditionCountIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // The TList is built locally from the size that was sent, since the tuple format carries
          // no list header; the element type is assumed to be STRUCT.
          org.apache.thrift.protocol.TList conditionDishRulesList = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.conditionDishRules = new ArrayList<CampaignRuleDishThrift>(conditionDishRulesList.size);
          CampaignRuleDishThrift element;
          for (int index = 0; index < conditionDishRulesList.size; ++index)
          {
            element = new CampaignRuleDishThrift();
            element.read(iprot);
            struct.conditionDishRules.add(element);
          }
        }
        // No effect for true; the list assigned above already makes the field present.
        struct.setConditionDishRulesIsSet(true);
      }
      if (incoming.get(3)) {
        struct.preferenceScope = iprot.readI32();
        struct.setPreferenceScopeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.preferenceCount = iprot.readI32();
        struct.setPreferenceCountIsSet(true);
      }
      if (incoming.get(5)) {
        {
          org.apache.thrift.protocol.TList preferenceDishRulesList = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          // Same pattern for the preference list: a new list is sized from the sent count, then
          // filled with freshly read elements.
          struct.preferenceDishRules = new ArrayList<CampaignRuleDishThrift>(preferenceDishRulesList.size);
          CampaignRuleDishThrift element;
          for (int index = 0; index < preferenceDishRulesList.size; ++index)
          {
            element = new CampaignRuleDishThrift();
            element.read(iprot);
            struct.preferenceDishRules.add(element);
          }
        }
        struct.setPreferenceDishRulesIsSet(true);
      }
      // Last field in the order; anything after it in the stream belongs to the caller's next
      // value.
      if (incoming.get(6)) {
        struct.preferenceValue = iprot.readI32();
        struct.setPreferenceValueIsSet(true);
      }
    }
  }

}
