/*
 * Holds one record of eight numeric values (two 64-bit, six 32-bit) and converts it to and from
 * Apache Thrift protocols and Java serialization. Each field has a bit in a shared one-byte flag
 * set that records whether it was assigned. Setters and readers raise that bit; the unset methods
 * and clear() lower it. read and write hand the record to one of two schemes chosen by the
 * protocol. The standard scheme writes every field as tagged data; the tuple scheme writes a flag
 * bitmap followed by only the flagged values.
 */
package com.sankuai.sjst.ls.bo.campaign.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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
 * Every instance field is a primitive, so copies and clones never share mutable state with the
 * source object.
 */
public class CampaignPreferenceRuleDishBOThrift implements Serializable, Cloneable, Comparable<CampaignPreferenceRuleDishBOThrift>, TBase<CampaignPreferenceRuleDishBOThrift, CampaignPreferenceRuleDishBOThrift._Fields> {
  /**
   * Struct and field descriptors are written by the standard scheme. Each field id matches both
   * the _Fields constant and the case number in the standard reader.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CampaignPreferenceRuleDishBOThrift");

  /**
   * Type code 10 goes with the fields the standard reader checks against TType.I64, and type code
   * 8 goes with those it checks against TType.I32.
   */
  private static final TField CAMPAIGN_ID_FIELD_DESC = new TField("campaignId", (byte)10, (short)1);
  private static final TField TENANT_ID_FIELD_DESC = new TField("tenantId", (byte)8, (short)2);
  private static final TField POI_ID_FIELD_DESC = new TField("poiId", (byte)8, (short)3);
  private static final TField PREFERENCE_RULE_ID_FIELD_DESC = new TField("preferenceRuleId", (byte)10, (short)4);
  private static final TField TYPE_FIELD_DESC = new TField("type", (byte)8, (short)5);
  private static final TField DISH_ID_FIELD_DESC = new TField("dishId", (byte)8, (short)6);
  private static final TField PREFERENCE_PRICE_FIELD_DESC = new TField("preferencePrice", (byte)8, (short)7);
  private static final TField PREFERENCE_VALUE_FIELD_DESC = new TField("preferenceValue", (byte)8, (short)8);

  /**
   * Each factory returns a new scheme object on every call, so scheme instances are never shared
   * between reads or writes.
   */
  private static final SchemeFactory STANDARD_SCHEME_FACTORY = new CampaignPreferenceRuleDishBOThriftStandardSchemeFactory();
  private static final SchemeFactory TUPLE_SCHEME_FACTORY = new CampaignPreferenceRuleDishBOThriftTupleSchemeFactory();

  /**
   * The fields are public, and writing one directly does not raise its isset bit. The tuple scheme
   * then leaves that value out of its output.
   */
  public long campaignId;
  public int tenantId;
  public int poiId;
  public long preferenceRuleId;
  public int type;
  public int dishId;
  public int preferencePrice;
  public int preferenceValue;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Ids 1 to 8 are the wire tags. Changing one breaks compatibility with data already encoded
     * under the old id.
     */
    CAMPAIGN_ID((short)1, "campaignId"),
    TENANT_ID((short)2, "tenantId"),
    POI_ID((short)3, "poiId"),
    PREFERENCE_RULE_ID((short)4, "preferenceRuleId"),
    TYPE((short)5, "type"),
    DISH_ID((short)6, "dishId"),
    PREFERENCE_PRICE((short)7, "preferencePrice"),
    PREFERENCE_VALUE((short)8, "preferenceValue");

    /**
     * Built once in the static block below. findByName returns null for any name missing from this
     * map, and lookup is case sensitive.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Keys are the wire field names, such as "campaignId", not the enum constant names.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Any id outside 1..8 gives null. fieldForId and callers must handle that, for example when
      // a peer sends a newer field.
      switch(fieldId) {
        case 1: // CAMPAIGN_ID
          return CAMPAIGN_ID;
        case 2: // TENANT_ID
          return TENANT_ID;
        case 3: // POI_ID
          return POI_ID;
        case 4: // PREFERENCE_RULE_ID
          return PREFERENCE_RULE_ID;
        case 5: // TYPE
          return TYPE;
        case 6: // DISH_ID
          return DISH_ID;
        case 7: // PREFERENCE_PRICE
          return PREFERENCE_PRICE;
        case 8: // PREFERENCE_VALUE
          return PREFERENCE_VALUE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // This is the strict variant: an id such as 9 throws IllegalArgumentException instead of
      // returning null.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * The id and name stay fixed for the life of each constant and are read back by the getters
     * below.
     */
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

  // isset id assignments
  private static final int __CAMPAIGNID_ISSET_ID = 0;
  /**
   * Each index is a bit position in __isset_bitfield. Together the eight positions 0..7 fill the
   * byte exactly, so a ninth field would need a wider type.
   */
  private static final int __TENANTID_ISSET_ID = 1;
  private static final int __POIID_ISSET_ID = 2;
  private static final int __PREFERENCERULEID_ISSET_ID = 3;
  private static final int __TYPE_ISSET_ID = 4;
  private static final int __DISHID_ISSET_ID = 5;
  private static final int __PREFERENCEPRICE_ISSET_ID = 6;
  private static final int __PREFERENCEVALUE_ISSET_ID = 7;
  /**
   * Starts at 0, so a new object reports every field as unset even though every value is 0.
   */
  private byte __isset_bitfield = 0;
  /**
   * Field metadata is keyed by _Fields and is read-only after class initialisation.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the enum's declaration order, so the metadata iterates by field id.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The value-type bytes repeat the wire type codes of the field descriptors above: 10 for the
    // two long fields and 8 for the int fields.
    tmpMap.put(_Fields.CAMPAIGN_ID, new FieldMetaData("campaignId", (byte)3, 
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.TENANT_ID, new FieldMetaData("tenantId", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.POI_ID, new FieldMetaData("poiId", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.PREFERENCE_RULE_ID, new FieldMetaData("preferenceRuleId", (byte)3, 
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.DISH_ID, new FieldMetaData("dishId", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.PREFERENCE_PRICE, new FieldMetaData("preferencePrice", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.PREFERENCE_VALUE, new FieldMetaData("preferenceValue", (byte)3, 
        new FieldValueMetaData((byte)8)));
    // Wrapping the map makes any later put from outside throw UnsupportedOperationException.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in the library's per-class registry, so generic code can find this
    // struct's fields through the class alone.
    FieldMetaData.addStructMetaDataMap(CampaignPreferenceRuleDishBOThrift.class, metaDataMap);
  }

  /**
   * Leaves every value at 0 with no isset bit raised.
   */
  public CampaignPreferenceRuleDishBOThrift() {
  }

  /**
   * Unlike the no-argument constructor, this one marks all eight fields as set, so both schemes
   * treat each value as present.
   */
  public CampaignPreferenceRuleDishBOThrift(
    long campaignId,
    int tenantId,
    int poiId,
    long preferenceRuleId,
    int type,
    int dishId,
    int preferencePrice,
    int preferenceValue)
  {
    // Runs the empty constructor first, so the bitfield starts at 0 before each setIsSet(true)
    // call raises one bit.
    this();
    this.campaignId = campaignId;
    setCampaignIdIsSet(true);
    this.tenantId = tenantId;
    setTenantIdIsSet(true);
    this.poiId = poiId;
    setPoiIdIsSet(true);
    this.preferenceRuleId = preferenceRuleId;
    setPreferenceRuleIdIsSet(true);
    this.type = type;
    setTypeIsSet(true);
    this.dishId = dishId;
    setDishIdIsSet(true);
    this.preferencePrice = preferencePrice;
    setPreferencePriceIsSet(true);
    this.preferenceValue = preferenceValue;
    setPreferenceValueIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CampaignPreferenceRuleDishBOThrift(CampaignPreferenceRuleDishBOThrift other) {
    // Copying the raw byte carries over the exact set/unset state of all eight fields in one
    // assignment. Because the fields are primitives, no deeper copying is needed.
    __isset_bitfield = other.__isset_bitfield;
    this.campaignId = other.campaignId;
    this.tenantId = other.tenantId;
    this.poiId = other.poiId;
    this.preferenceRuleId = other.preferenceRuleId;
    this.type = other.type;
    this.dishId = other.dishId;
    this.preferencePrice = other.preferencePrice;
    this.preferenceValue = other.preferenceValue;
  }

  /**
   * Returns an object independent of this one; later changes to either do not affect the other.
   */
  public CampaignPreferenceRuleDishBOThrift deepCopy() {
    return new CampaignPreferenceRuleDishBOThrift(this);
  }

  /**
   * Lowers every isset bit and zeroes every value, leaving the object as if just built by the
   * no-argument constructor.
   */
  @Override
  public void clear() {
    setCampaignIdIsSet(false);
    this.campaignId = 0;
    setTenantIdIsSet(false);
    this.tenantId = 0;
    setPoiIdIsSet(false);
    this.poiId = 0;
    setPreferenceRuleIdIsSet(false);
    this.preferenceRuleId = 0;
    setTypeIsSet(false);
    this.type = 0;
    setDishIdIsSet(false);
    this.dishId = 0;
    setPreferencePriceIsSet(false);
    this.preferencePrice = 0;
    setPreferenceValueIsSet(false);
    this.preferenceValue = 0;
  }

  /**
   * Returns the stored value even when the field is unset, so 0 can mean either "unset" or "set to
   * 0". Use isSetCampaignId to tell them apart.
   */
  public long getCampaignId() {
    return this.campaignId;
  }

  /**
   * Returns this object so calls can be chained, for example new
   * CampaignPreferenceRuleDishBOThrift().setCampaignId(5).setTenantId(2).
   */
  public CampaignPreferenceRuleDishBOThrift setCampaignId(long campaignId) {
    this.campaignId = campaignId;
    setCampaignIdIsSet(true);
    return this;
  }

  /**
   * Clears only the flag and keeps the old value in campaignId. The standard scheme still writes
   * that value, while the tuple scheme omits it.
   */
  public void unsetCampaignId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID);
  }

  /** Returns true if field campaignId is set (has been assigned a value) and false otherwise */
  public boolean isSetCampaignId() {
    return EncodingUtils.testBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID);
  }

  /**
   * All eight setXIsSet methods rewrite the same byte, so they are not atomic with respect to each
   * other across threads.
   */
  public void setCampaignIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID, value);
  }

  public int getTenantId() {
    return this.tenantId;
  }

  public CampaignPreferenceRuleDishBOThrift setTenantId(int tenantId) {
    this.tenantId = tenantId;
    setTenantIdIsSet(true);
    return this;
  }

  public void unsetTenantId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TENANTID_ISSET_ID);
  }

  /** Returns true if field tenantId is set (has been assigned a value) and false otherwise */
  public boolean isSetTenantId() {
    return EncodingUtils.testBit(__isset_bitfield, __TENANTID_ISSET_ID);
  }

  public void setTenantIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TENANTID_ISSET_ID, value);
  }

  public int getPoiId() {
    return this.poiId;
  }

  public CampaignPreferenceRuleDishBOThrift setPoiId(int poiId) {
    this.poiId = poiId;
    setPoiIdIsSet(true);
    return this;
  }

  public void unsetPoiId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __POIID_ISSET_ID);
  }

  /** Returns true if field poiId is set (has been assigned a value) and false otherwise */
  public boolean isSetPoiId() {
    return EncodingUtils.testBit(__isset_bitfield, __POIID_ISSET_ID);
  }

  public void setPoiIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POIID_ISSET_ID, value);
  }

  public long getPreferenceRuleId() {
    return this.preferenceRuleId;
  }

  public CampaignPreferenceRuleDishBOThrift setPreferenceRuleId(long preferenceRuleId) {
    this.preferenceRuleId = preferenceRuleId;
    setPreferenceRuleIdIsSet(true);
    return this;
  }

  public void unsetPreferenceRuleId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENCERULEID_ISSET_ID);
  }

  /** Returns true if field preferenceRuleId is set (has been assigned a value) and false otherwise */
  public boolean isSetPreferenceRuleId() {
    return EncodingUtils.testBit(__isset_bitfield, __PREFERENCERULEID_ISSET_ID);
  }

  public void setPreferenceRuleIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENCERULEID_ISSET_ID, value);
  }

  public int getType() {
    return this.type;
  }

  public CampaignPreferenceRuleDishBOThrift setType(int type) {
    this.type = type;
    setTypeIsSet(true);
    return this;
  }

  public void unsetType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TYPE_ISSET_ID);
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
  }

  public void setTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
  }

  public int getDishId() {
    return this.dishId;
  }

  public CampaignPreferenceRuleDishBOThrift setDishId(int dishId) {
    this.dishId = dishId;
    setDishIdIsSet(true);
    return this;
  }

  public void unsetDishId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISHID_ISSET_ID);
  }

  /** Returns true if field dishId is set (has been assigned a value) and false otherwise */
  public boolean isSetDishId() {
    return EncodingUtils.testBit(__isset_bitfield, __DISHID_ISSET_ID);
  }

  public void setDishIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISHID_ISSET_ID, value);
  }

  public int getPreferencePrice() {
    return this.preferencePrice;
  }

  public CampaignPreferenceRuleDishBOThrift setPreferencePrice(int preferencePrice) {
    this.preferencePrice = preferencePrice;
    setPreferencePriceIsSet(true);
    return this;
  }

  public void unsetPreferencePrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENCEPRICE_ISSET_ID);
  }

  /** Returns true if field preferencePrice is set (has been assigned a value) and false otherwise */
  public boolean isSetPreferencePrice() {
    return EncodingUtils.testBit(__isset_bitfield, __PREFERENCEPRICE_ISSET_ID);
  }

  public void setPreferencePriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENCEPRICE_ISSET_ID, value);
  }

  public int getPreferenceValue() {
    return this.preferenceValue;
  }

  public CampaignPreferenceRuleDishBOThrift setPreferenceValue(int preferenceValue) {
    this.preferenceValue = preferenceValue;
    setPreferenceValueIsSet(true);
    return this;
  }

  public void unsetPreferenceValue() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID);
  }

  /** Returns true if field preferenceValue is set (has been assigned a value) and false otherwise */
  public boolean isSetPreferenceValue() {
    return EncodingUtils.testBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID);
  }

  public void setPreferenceValueIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENCEVALUE_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field's flag but leaves its stored
   * value, while a non-null value is unboxed and stored with its flag raised.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CAMPAIGN_ID:
      if (value == null) {
        unsetCampaignId();
      } else {
        // The cast needs exactly a Long. An Integer passed for CAMPAIGN_ID or PREFERENCE_RULE_ID
        // throws ClassCastException, as does a Long for any int field.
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

    case PREFERENCE_RULE_ID:
      if (value == null) {
        unsetPreferenceRuleId();
      } else {
        setPreferenceRuleId((Long)value);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((Integer)value);
      }
      break;

    case DISH_ID:
      if (value == null) {
        unsetDishId();
      } else {
        setDishId((Integer)value);
      }
      break;

    case PREFERENCE_PRICE:
      if (value == null) {
        unsetPreferencePrice();
      } else {
        setPreferencePrice((Integer)value);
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
   * Boxes the current value whether or not the field is set. A null field throws
   * NullPointerException from the switch before any case runs.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CAMPAIGN_ID:
      return Long.valueOf(getCampaignId());

    case TENANT_ID:
      return Integer.valueOf(getTenantId());

    case POI_ID:
      return Integer.valueOf(getPoiId());

    case PREFERENCE_RULE_ID:
      return Long.valueOf(getPreferenceRuleId());

    case TYPE:
      return Integer.valueOf(getType());

    case DISH_ID:
      return Integer.valueOf(getDishId());

    case PREFERENCE_PRICE:
      return Integer.valueOf(getPreferencePrice());

    case PREFERENCE_VALUE:
      return Integer.valueOf(getPreferenceValue());

    }
    // Reached only if the switch matched no case, which cannot happen with the eight constants
    // declared here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected explicitly here, whereas getFieldValue and setFieldValue fail on null
    // through the switch itself.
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
    case PREFERENCE_RULE_ID:
      return isSetPreferenceRuleId();
    case TYPE:
      return isSetType();
    case DISH_ID:
      return isSetDishId();
    case PREFERENCE_PRICE:
      return isSetPreferencePrice();
    case PREFERENCE_VALUE:
      return isSetPreferenceValue();
    }
    throw new IllegalStateException();
  }

  /**
   * Routes to the typed overload below for any instance of this class, and returns false for every
   * other type.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CampaignPreferenceRuleDishBOThrift)
      return this.equals((CampaignPreferenceRuleDishBOThrift)that);
    return false;
  }

  /**
   * Compares the eight values only; isset flags play no part. An unset field holding 0 therefore
   * equals a set field holding 0.
   */
  public boolean equals(CampaignPreferenceRuleDishBOThrift that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // Fields are checked in id order, and the first difference ends the comparison.
    if (this.campaignId != that.campaignId)
      return false;

    if (this.tenantId != that.tenantId)
      return false;

    if (this.poiId != that.poiId)
      return false;

    if (this.preferenceRuleId != that.preferenceRuleId)
      return false;

    if (this.type != that.type)
      return false;

    if (this.dishId != that.dishId)
      return false;

    if (this.preferencePrice != that.preferencePrice)
      return false;

    if (this.preferenceValue != that.preferenceValue)
      return false;

    return true;
  }

  /**
   * Mixes the eight values in id order with multiplier 8191, wrapping on int overflow. Isset flags
   * are ignored, consistent with equals.
   */
  @Override
  public int hashCode() {
    // With campaignId 5, Long.hashCode gives 5, so the first term is (5 + 8191) * 8191 =
    // 67,133,436. Each later step multiplies by 8191 and adds the next value, wrapping past the
    // int range.
    return (((((((Long.valueOf(campaignId).hashCode() + 8191) * 8191 + tenantId) * 8191 + poiId) * 8191
        + Long.valueOf(preferenceRuleId).hashCode()) * 8191 + type) * 8191 + dishId) * 8191 + preferencePrice) * 8191
        + preferenceValue;
  }

  /**
   * Orders records field by field in id order. An unset field sorts before a set one, and values
   * are compared only when both sides are set. A null other throws NullPointerException at
   * getClass.
   */
  @Override
  public int compareTo(CampaignPreferenceRuleDishBOThrift other) {
    // For a subclass instance, ordering falls back to comparing class names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true, so a record whose campaignId is unset comes before one
    // whose campaignId is set, whatever the stored values.
    lastComparison = Boolean.valueOf(isSetCampaignId()).compareTo(other.isSetCampaignId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Both flags are equal at this point, so testing this side's flag is enough to know whether
    // both sides are set.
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
    lastComparison = Boolean.valueOf(isSetPreferenceRuleId()).compareTo(other.isSetPreferenceRuleId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreferenceRuleId()) {
      lastComparison = TBaseHelper.compareTo(this.preferenceRuleId, other.preferenceRuleId);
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
    lastComparison = Boolean.valueOf(isSetDishId()).compareTo(other.isSetDishId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDishId()) {
      lastComparison = TBaseHelper.compareTo(this.dishId, other.dishId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPreferencePrice()).compareTo(other.isSetPreferencePrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreferencePrice()) {
      lastComparison = TBaseHelper.compareTo(this.preferencePrice, other.preferencePrice);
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
    // All eight fields have matching flags and matching set values. Values of fields unset on both
    // sides are never compared.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fills this object from the protocol. Fields missing from the input keep their current values
   * and flags, so reusing an object can mix old and new data.
   */
  public void read(TProtocol iprot) throws TException {
    scheme(iprot).read(iprot, this);
  }

  /**
   * Delegates to the scheme the protocol asks for. The two schemes produce incompatible bytes, so
   * the reader must use the same protocol kind.
   */
  public void write(TProtocol oprot) throws TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every value, including those of unset fields, which appear as their stored value (0
    // unless assigned).
    StringBuilder sb = new StringBuilder("CampaignPreferenceRuleDishBOThrift(");

    sb.append("campaignId:");
    sb.append(this.campaignId);
    sb.append(", ");
    sb.append("tenantId:");
    sb.append(this.tenantId);
    sb.append(", ");
    sb.append("poiId:");
    sb.append(this.poiId);
    sb.append(", ");
    sb.append("preferenceRuleId:");
    sb.append(this.preferenceRuleId);
    sb.append(", ");
    sb.append("type:");
    sb.append(this.type);
    sb.append(", ");
    sb.append("dishId:");
    sb.append(this.dishId);
    sb.append(", ");
    sb.append("preferencePrice:");
    sb.append(this.preferencePrice);
    sb.append(", ");
    sb.append("preferenceValue:");
    sb.append(this.preferenceValue);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so both schemes accept any combination of set and unset fields.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding instead of default field serialization.
   * The protocol is not a tuple protocol, so scheme() picks the standard scheme and all eight
   * fields are written.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // A TException is wrapped in an IOException to fit the writeObject contract.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Reads back the compact encoding written by writeObject, so the two must stay paired.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization bypasses the constructor, so reset the isset flags here
      __isset_bitfield = 0;
      // Only fields present in the stream get their flags raised. A stream from writeObject
      // carries all eight, so every flag ends up set.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Any protocol reporting StandardScheme gets the tagged scheme, and every other protocol gets
   * the tuple scheme.
   */
  private static <S extends IScheme> S scheme(TProtocol proto) {
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  private static class CampaignPreferenceRuleDishBOThriftStandardSchemeFactory implements SchemeFactory {
    public CampaignPreferenceRuleDishBOThriftStandardScheme getScheme() {
      return new CampaignPreferenceRuleDishBOThriftStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field carries its id and type, so fields can arrive in any order and
   * unknown fields can be skipped.
   */
  private static class CampaignPreferenceRuleDishBOThriftStandardScheme extends StandardScheme<CampaignPreferenceRuleDishBOThrift> {

    /**
     * Loops over tagged fields until the STOP marker. For each known id with the expected type, it
     * stores the value and raises the bit.
     */
    public void read(TProtocol iprot, CampaignPreferenceRuleDishBOThrift struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // The loop ends only at a STOP field, so a stream without one keeps reading until the
      // protocol throws.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on the wire id, not the name, so renaming a field does not affect decoding.
        switch (schemeField.id) {
          case 1: // CAMPAIGN_ID
            // Checking the type before reading keeps a mismatched field from desynchronising the
            // stream. For example, an I32 sent under id 1 is skipped, not read as a long.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.campaignId = iprot.readI64();
              struct.setCampaignIdIsSet(true);
            } else { 
              // Skipping consumes the whole value, including nested data, so the next
              // readFieldBegin lands on the next field.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TENANT_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.tenantId = iprot.readI32();
              struct.setTenantIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // POI_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.poiId = iprot.readI32();
              struct.setPoiIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PREFERENCE_RULE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.preferenceRuleId = iprot.readI64();
              struct.setPreferenceRuleIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.type = iprot.readI32();
              struct.setTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DISH_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.dishId = iprot.readI32();
              struct.setDishIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PREFERENCE_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.preferencePrice = iprot.readI32();
              struct.setPreferencePriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // PREFERENCE_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.preferenceValue = iprot.readI32();
              struct.setPreferenceValueIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids such as 9 from a newer peer are skipped, so older readers tolerate added fields.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the STOP marker and struct end are consumed. With the empty validate above,
      // this never rejects input.
      struct.validate();
    }

    /**
     * Writes all eight fields whatever their isset bits say, so an unset field goes out with its
     * stored value. A reader then sees all eight as set.
     */
    public void write(TProtocol oprot, CampaignPreferenceRuleDishBOThrift struct) throws TException {
      // Runs before any bytes are written, so a validation failure would leave the output
      // untouched.
      struct.validate();

      // Field order here follows id order, but the standard reader does not depend on it.
      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(CAMPAIGN_ID_FIELD_DESC);
      oprot.writeI64(struct.campaignId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TENANT_ID_FIELD_DESC);
      oprot.writeI32(struct.tenantId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(POI_ID_FIELD_DESC);
      oprot.writeI32(struct.poiId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PREFERENCE_RULE_ID_FIELD_DESC);
      oprot.writeI64(struct.preferenceRuleId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TYPE_FIELD_DESC);
      oprot.writeI32(struct.type);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(DISH_ID_FIELD_DESC);
      oprot.writeI32(struct.dishId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PREFERENCE_PRICE_FIELD_DESC);
      oprot.writeI32(struct.preferencePrice);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PREFERENCE_VALUE_FIELD_DESC);
      oprot.writeI32(struct.preferenceValue);
      oprot.writeFieldEnd();
      // The STOP marker is what ends the reader's loop, so it must follow the last field.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CampaignPreferenceRuleDishBOThriftTupleSchemeFactory implements SchemeFactory {
    public CampaignPreferenceRuleDishBOThriftTupleScheme getScheme() {
      return new CampaignPreferenceRuleDishBOThriftTupleScheme();
    }
  }

  /**
   * Compact positional encoding: a fixed 8-bit presence bitmap followed by only the present
   * values, in id order, with no field tags. Writer and reader must agree exactly on order and
   * width.
   */
  private static class CampaignPreferenceRuleDishBOThriftTupleScheme extends TupleScheme<CampaignPreferenceRuleDishBOThrift> {

    @Override
    public void write(TProtocol prot, CampaignPreferenceRuleDishBOThrift struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i records the isset flag of the field with id i + 1, the same layout as
      // __isset_bitfield.
      BitSet optionals = new BitSet();
      if (struct.isSetCampaignId()) {
        optionals.set(0);
      }
      if (struct.isSetTenantId()) {
        optionals.set(1);
      }
      if (struct.isSetPoiId()) {
        optionals.set(2);
      }
      if (struct.isSetPreferenceRuleId()) {
        optionals.set(3);
      }
      if (struct.isSetType()) {
        optionals.set(4);
      }
      if (struct.isSetDishId()) {
        optionals.set(5);
      }
      if (struct.isSetPreferencePrice()) {
        optionals.set(6);
      }
      if (struct.isSetPreferenceValue()) {
        optionals.set(7);
      }
      // The width 8 must equal the reader's readBitSet(8). Adding a field changes both and breaks
      // compatibility with data already encoded.
      oprot.writeBitSet(optionals, 8);
      // Values follow in the same order as the bits. If campaignId and dishId are the only set
      // fields, bits 0 and 5 are written, then one I64 and then one I32.
      if (struct.isSetCampaignId()) {
        oprot.writeI64(struct.campaignId);
      }
      if (struct.isSetTenantId()) {
        oprot.writeI32(struct.tenantId);
      }
      if (struct.isSetPoiId()) {
        oprot.writeI32(struct.poiId);
      }
      if (struct.isSetPreferenceRuleId()) {
        oprot.writeI64(struct.preferenceRuleId);
      }
      if (struct.isSetType()) {
        oprot.writeI32(struct.type);
      }
      if (struct.isSetDishId()) {
        oprot.writeI32(struct.dishId);
      }
      if (struct.isSetPreferencePrice()) {
        oprot.writeI32(struct.preferencePrice);
      }
      if (struct.isSetPreferenceValue()) {
        oprot.writeI32(struct.preferenceValue);
      }
    }

    /**
     * Reads the presence bitmap, then one value per raised bit in id order. Fields whose bit is
     * clear keep their existing values and flags.
     */
    @Override
    public void read(TProtocol prot, CampaignPreferenceRuleDishBOThrift struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // There are no tags after the bitmap, so every later read relies on this bitmap matching
      // what the writer produced.
      BitSet incoming = iprot.readBitSet(8);
      // Checks must follow the writer's order. Reading dishId before poiId, for instance, would
      // assign bytes to the wrong field.
      if (incoming.get(0)) {
        struct.campaignId = iprot.readI64();
        struct.setCampaignIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.tenantId = iprot.readI32();
        struct.setTenantIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.poiId = iprot.readI32();
        struct.setPoiIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.preferenceRuleId = iprot.readI64();
        struct.setPreferenceRuleIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.type = iprot.readI32();
        struct.setTypeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.dishId = iprot.readI32();
        struct.setDishIdIsSet(true);
      }
      if (incoming.get(6)) {
        struct.preferencePrice = iprot.readI32();
        struct.setPreferencePriceIsSet(true);
      }
      if (incoming.get(7)) {
        struct.preferenceValue = iprot.readI32();
        struct.setPreferenceValueIsSet(true);
      }
    }
  }

}
