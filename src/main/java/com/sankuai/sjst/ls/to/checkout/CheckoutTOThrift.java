/*
 * Carries the data for one checkout between Thrift endpoints: an order id and version, lists of
 * payments, dishes, campaigns and dish coupon rules, and single nested structs for debtor, base
 * order, vip data and several rule objects. Callers fill it through the public fields, the chained
 * setters, or the generic setFieldValue and getFieldValue, which are keyed by the nested _Fields
 * enum whose ids 1 to 13 are the wire field ids. read and write hand off to one of two encodings
 * chosen by scheme(): a field-tagged standard scheme that validates nested structs, and a tuple
 * scheme that sends a 13-bit presence mask followed by the present values in id order. An object
 * field counts as present when it is non-null, while the int orderVersion keeps its presence in
 * one bit of __isset_bitfield, which constructors, clear, setters and both readers keep in step.
 * Java serialization reuses the Thrift path by writing and reading with the compact protocol.
 */
package com.sankuai.sjst.ls.to.checkout;

import com.sankuai.sjst.ls.bo.campaign.config.CampaignBaseBOThrift;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRuleThrift;
import com.sankuai.sjst.ls.bo.crm.DishCouponRuleThrift;
import com.sankuai.sjst.ls.bo.crm.FullCouponRuleThrift;
import com.sankuai.sjst.ls.bo.crm.PointRuleThrift;
import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;
import com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDebtorTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;
import com.sankuai.sjst.ls.to.order.OrderVipTOThrift;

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

public class CheckoutTOThrift implements Serializable, Cloneable, Comparable<CheckoutTOThrift>, TBase<CheckoutTOThrift, CheckoutTOThrift._Fields> {
  /**
   * Name handed to writeStructBegin by the standard writer; the tuple writer never writes a struct
   * header, so this name only matters on the standard path.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CheckoutTOThrift");

  /**
   * Each descriptor pairs a wire field id with a type byte and is written ahead of the value by
   * the standard writer; the id and byte must match what the standard reader's switch expects for
   * that id, or the reader skips the value instead of storing it.
   */
  private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", (byte)11, (short)1);
  private static final TField ORDER_VERSION_FIELD_DESC = new TField("orderVersion", (byte)8, (short)2);
  /**
   * List fields all share one type byte and struct fields share another; the element type of a
   * list is written separately in the list header during write.
   */
  private static final TField ORDER_PAYS_FIELD_DESC = new TField("orderPays", (byte)15, (short)3);
  private static final TField ORDER_DEBTOR_FIELD_DESC = new TField("orderDebtor", (byte)12, (short)4);
  private static final TField ORDER_DISHES_FIELD_DESC = new TField("orderDishes", (byte)15, (short)5);
  private static final TField ORDER_CAMPAIGNS_FIELD_DESC = new TField("orderCampaigns", (byte)15, (short)6);
  private static final TField ORDER_BASE_FIELD_DESC = new TField("orderBase", (byte)12, (short)7);
  private static final TField ORDER_VIP_FIELD_DESC = new TField("orderVip", (byte)12, (short)8);
  private static final TField CRM_CAMPAIGN_RULE_FIELD_DESC = new TField("crmCampaignRule", (byte)12, (short)9);
  private static final TField VIP_POINT_RULE_FIELD_DESC = new TField("vipPointRule", (byte)12, (short)10);
  private static final TField VIP_FULL_COUPON_RULE_FIELD_DESC = new TField("vipFullCouponRule", (byte)12, (short)11);
  private static final TField VIP_DISH_COUPON_RULES_FIELD_DESC = new TField("vipDishCouponRules", (byte)15, (short)12);
  private static final TField VIP_ORDER_DISCOUNT_RULE_FIELD_DESC = new TField("vipOrderDiscountRule", (byte)12, (short)13);

  /**
   * Both factories hold no state; scheme() picks one of them on every read or write and each
   * getScheme call builds a new scheme object.
   */
  private static final SchemeFactory STANDARD_SCHEME_FACTORY = new CheckoutTOThriftStandardSchemeFactory();
  private static final SchemeFactory TUPLE_SCHEME_FACTORY = new CheckoutTOThriftTupleSchemeFactory();

  /**
   * Public fields may be assigned directly; for object fields presence means non-null, so
   * assigning null has the same effect as the matching unset method.
   */
  public String orderId;
  /**
   * Primitive, so it can never be null; its presence lives in bit __ORDERVERSION_ISSET_ID of
   * __isset_bitfield, and assigning this field directly does not touch that bit, which decides
   * whether the tuple writer sends it.
   */
  public int orderVersion;
  /**
   * List fields hold whatever list reference they are given; the setters and the all-fields
   * constructor store the caller's list, so later changes the caller makes to it show through
   * here.
   */
  public List<OrderPayTOThrift> orderPays;
  public OrderDebtorTOThrift orderDebtor;
  public List<OrderDishTOThrift> orderDishes;
  public List<OrderCampaignTOThrift> orderCampaigns;
  public OrderBaseTOThrift orderBase;
  public OrderVipTOThrift orderVip;
  public CampaignBaseBOThrift crmCampaignRule;
  public PointRuleThrift vipPointRule;
  public FullCouponRuleThrift vipFullCouponRule;
  public List<DishCouponRuleThrift> vipDishCouponRules;
  public OrderDiscountRuleThrift vipOrderDiscountRule;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The short is the wire field id; the tuple scheme uses id minus one as the presence bit, so
     * ORDER_ID maps to bit 0 and VIP_ORDER_DISCOUNT_RULE (id 13) to bit 12.
     */
    ORDER_ID((short)1, "orderId"),
    ORDER_VERSION((short)2, "orderVersion"),
    ORDER_PAYS((short)3, "orderPays"),
    ORDER_DEBTOR((short)4, "orderDebtor"),
    ORDER_DISHES((short)5, "orderDishes"),
    ORDER_CAMPAIGNS((short)6, "orderCampaigns"),
    ORDER_BASE((short)7, "orderBase"),
    ORDER_VIP((short)8, "orderVip"),
    CRM_CAMPAIGN_RULE((short)9, "crmCampaignRule"),
    VIP_POINT_RULE((short)10, "vipPointRule"),
    VIP_FULL_COUPON_RULE((short)11, "vipFullCouponRule"),
    VIP_DISH_COUPON_RULES((short)12, "vipDishCouponRules"),
    VIP_ORDER_DISCOUNT_RULE((short)13, "vipOrderDiscountRule");

    /**
     * Filled once by the static block below with every constant keyed by its field name; lookups
     * are exact, case-sensitive HashMap gets.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static 
    {
        // Runs at enum initialisation after all constants exist, so getFieldName already returns
        // each constant's name.
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }
    
    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A plain switch over ids 1 to 13; any other id, including 0 or a negative, returns null,
      // just as the standard reader's default branch skips such ids.
      switch(fieldId) {
        case 1: // ORDER_ID
          return ORDER_ID;
        case 2: // ORDER_VERSION
          return ORDER_VERSION;
        case 3: // ORDER_PAYS
          return ORDER_PAYS;
        case 4: // ORDER_DEBTOR
          return ORDER_DEBTOR;
        case 5: // ORDER_DISHES
          return ORDER_DISHES;
        case 6: // ORDER_CAMPAIGNS
          return ORDER_CAMPAIGNS;
        case 7: // ORDER_BASE
          return ORDER_BASE;
        case 8: // ORDER_VIP
          return ORDER_VIP;
        case 9: // CRM_CAMPAIGN_RULE
          return CRM_CAMPAIGN_RULE;
        case 10: // VIP_POINT_RULE
          return VIP_POINT_RULE;
        case 11: // VIP_FULL_COUPON_RULE
          return VIP_FULL_COUPON_RULE;
        case 12: // VIP_DISH_COUPON_RULES
          return VIP_DISH_COUPON_RULES;
        case 13: // VIP_ORDER_DISCOUNT_RULE
          return VIP_ORDER_DISCOUNT_RULE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup for callers that treat an unknown id as an error; an id of 14, for example,
      // throws IllegalArgumentException with the message "Field 14 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for an unknown name and also for a null name, since HashMap allows a null key
      // lookup.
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

  // isset id assignments
  private static final int __ORDERVERSION_ISSET_ID = 0;
  /**
   * One presence bit per primitive field; only bit 0, for orderVersion, is used. The copy
   * constructor copies it whole and readObject zeroes it before reading.
   */
  private byte __isset_bitfield = 0;
  /**
   * Field metadata keyed by _Fields, wrapped as unmodifiable and registered with FieldMetaData so
   * it can be looked up by this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Each entry repeats the field name and the same type byte as the matching descriptor; the
    // second argument is the requirement level and has the same value for all thirteen fields.
    tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", (byte)3, 
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.ORDER_VERSION, new FieldMetaData("orderVersion", (byte)3, 
        new FieldValueMetaData((byte)8)));
    // List entries nest the element struct class inside ListMetaData, so the element type can be
    // found from the metadata alone.
    tmpMap.put(_Fields.ORDER_PAYS, new FieldMetaData("orderPays", (byte)3, 
        new ListMetaData((byte)15, 
            new StructMetaData((byte)12, OrderPayTOThrift.class))));
    tmpMap.put(_Fields.ORDER_DEBTOR, new FieldMetaData("orderDebtor", (byte)3, 
        new StructMetaData((byte)12, OrderDebtorTOThrift.class)));
    tmpMap.put(_Fields.ORDER_DISHES, new FieldMetaData("orderDishes", (byte)3, 
        new ListMetaData((byte)15, 
            new StructMetaData((byte)12, OrderDishTOThrift.class))));
    tmpMap.put(_Fields.ORDER_CAMPAIGNS, new FieldMetaData("orderCampaigns", (byte)3, 
        new ListMetaData((byte)15, 
            new StructMetaData((byte)12, OrderCampaignTOThrift.class))));
    tmpMap.put(_Fields.ORDER_BASE, new FieldMetaData("orderBase", (byte)3, 
        new StructMetaData((byte)12, OrderBaseTOThrift.class)));
    tmpMap.put(_Fields.ORDER_VIP, new FieldMetaData("orderVip", (byte)3, 
        new StructMetaData((byte)12, OrderVipTOThrift.class)));
    tmpMap.put(_Fields.CRM_CAMPAIGN_RULE, new FieldMetaData("crmCampaignRule", (byte)3, 
        new StructMetaData((byte)12, CampaignBaseBOThrift.class)));
    tmpMap.put(_Fields.VIP_POINT_RULE, new FieldMetaData("vipPointRule", (byte)3, 
        new StructMetaData((byte)12, PointRuleThrift.class)));
    tmpMap.put(_Fields.VIP_FULL_COUPON_RULE, new FieldMetaData("vipFullCouponRule", (byte)3, 
        new StructMetaData((byte)12, FullCouponRuleThrift.class)));
    tmpMap.put(_Fields.VIP_DISH_COUPON_RULES, new FieldMetaData("vipDishCouponRules", (byte)3, 
        new ListMetaData((byte)15, 
            new StructMetaData((byte)12, DishCouponRuleThrift.class))));
    tmpMap.put(_Fields.VIP_ORDER_DISCOUNT_RULE, new FieldMetaData("vipOrderDiscountRule", (byte)3, 
        new StructMetaData((byte)12, OrderDiscountRuleThrift.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registration happens once during class initialisation, so FieldMetaData.getStructMetaDataMap
    // can return this map as soon as the class is loaded.
    FieldMetaData.addStructMetaDataMap(CheckoutTOThrift.class, metaDataMap);
  }

  /**
   * Leaves every object field null and orderVersion at 0 with its bit clear, so isSet reports
   * false for all thirteen fields.
   */
  public CheckoutTOThrift() {
  }

  public CheckoutTOThrift(
    String orderId,
    int orderVersion,
    List<OrderPayTOThrift> orderPays,
    OrderDebtorTOThrift orderDebtor,
    List<OrderDishTOThrift> orderDishes,
    List<OrderCampaignTOThrift> orderCampaigns,
    OrderBaseTOThrift orderBase,
    OrderVipTOThrift orderVip,
    CampaignBaseBOThrift crmCampaignRule,
    PointRuleThrift vipPointRule,
    FullCouponRuleThrift vipFullCouponRule,
    List<DishCouponRuleThrift> vipDishCouponRules,
    OrderDiscountRuleThrift vipOrderDiscountRule)
  {
    // Runs the no-arg constructor first, which leaves the bitfield at 0 before the assignments
    // below.
    this();
    this.orderId = orderId;
    this.orderVersion = orderVersion;
    // orderVersion is marked set unconditionally, even when 0 is passed, while each object field
    // counts as set only if the argument is non-null.
    setOrderVersionIsSet(true);
    this.orderPays = orderPays;
    this.orderDebtor = orderDebtor;
    this.orderDishes = orderDishes;
    this.orderCampaigns = orderCampaigns;
    this.orderBase = orderBase;
    this.orderVip = orderVip;
    this.crmCampaignRule = crmCampaignRule;
    this.vipPointRule = vipPointRule;
    this.vipFullCouponRule = vipFullCouponRule;
    this.vipDishCouponRules = vipDishCouponRules;
    this.vipOrderDiscountRule = vipOrderDiscountRule;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CheckoutTOThrift(CheckoutTOThrift other) {
    // Copying the whole bitfield carries over orderVersion's presence; the int itself is copied by
    // the unguarded assignment a few lines down.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetOrderId()) {
      // Strings are immutable, so sharing the reference gives the copy an independent value.
      this.orderId = other.orderId;
    }
    this.orderVersion = other.orderVersion;
    if (other.isSetOrderPays()) {
      // The list is rebuilt with the source size as capacity and each element passed through its
      // own copy constructor, so adding to or removing from the copy's list leaves the source list
      // unchanged.
      List<OrderPayTOThrift> copiedOrderPays = new ArrayList<OrderPayTOThrift>(other.orderPays.size());
      for (OrderPayTOThrift other_element : other.orderPays) {
        copiedOrderPays.add(new OrderPayTOThrift(other_element));
      }
      this.orderPays = copiedOrderPays;
    }
    if (other.isSetOrderDebtor()) {
      // A single nested struct is copied through its own copy constructor; fields that are null in
      // the source stay null here.
      this.orderDebtor = new OrderDebtorTOThrift(other.orderDebtor);
    }
    if (other.isSetOrderDishes()) {
      List<OrderDishTOThrift> copiedOrderDishes = new ArrayList<OrderDishTOThrift>(other.orderDishes.size());
      for (OrderDishTOThrift other_element : other.orderDishes) {
        copiedOrderDishes.add(new OrderDishTOThrift(other_element));
      }
      this.orderDishes = copiedOrderDishes;
    }
    if (other.isSetOrderCampaigns()) {
      List<OrderCampaignTOThrift> copiedOrderCampaigns = new ArrayList<OrderCampaignTOThrift>(other.orderCampaigns.size());
      for (OrderCampaignTOThrift other_element : other.orderCampaigns) {
        copiedOrderCampaigns.add(new OrderCampaignTOThrift(other_element));
      }
      this.orderCampaigns = copiedOrderCampaigns;
    }
    if (other.isSetOrderBase()) {
      this.orderBase = new OrderBaseTOThrift(other.orderBase);
    }
    if (other.isSetOrderVip()) {
      this.orderVip = new OrderVipTOThrift(other.orderVip);
    }
    if (other.isSetCrmCampaignRule()) {
      this.crmCampaignRule = new CampaignBaseBOThrift(other.crmCampaignRule);
    }
    if (other.isSetVipPointRule()) {
      this.vipPointRule = new PointRuleThrift(other.vipPointRule);
    }
    if (other.isSetVipFullCouponRule()) {
      this.vipFullCouponRule = new FullCouponRuleThrift(other.vipFullCouponRule);
    }
    if (other.isSetVipDishCouponRules()) {
      List<DishCouponRuleThrift> copiedVipDishCouponRules = new ArrayList<DishCouponRuleThrift>(other.vipDishCouponRules.size());
      for (DishCouponRuleThrift other_element : other.vipDishCouponRules) {
        copiedVipDishCouponRules.add(new DishCouponRuleThrift(other_element));
      }
      this.vipDishCouponRules = copiedVipDishCouponRules;
    }
    if (other.isSetVipOrderDiscountRule()) {
      this.vipOrderDiscountRule = new OrderDiscountRuleThrift(other.vipOrderDiscountRule);
    }
  }

  public CheckoutTOThrift deepCopy() {
    // Same result as the copy constructor, returned through the TBase interface.
    return new CheckoutTOThrift(this);
  }

  /**
   * Restores the no-arg state: every object field is nulled and orderVersion's bit is cleared as
   * well as its value zeroed, so isSetOrderVersion turns false.
   */
  public void clear() {
    this.orderId = null;
    setOrderVersionIsSet(false);
    this.orderVersion = 0;
    this.orderPays = null;
    this.orderDebtor = null;
    this.orderDishes = null;
    this.orderCampaigns = null;
    this.orderBase = null;
    this.orderVip = null;
    this.crmCampaignRule = null;
    this.vipPointRule = null;
    this.vipFullCouponRule = null;
    this.vipDishCouponRules = null;
    this.vipOrderDiscountRule = null;
  }

  public String getOrderId() {
    return this.orderId;
  }

  /**
   * Returns this so setters can be chained; passing null has the same effect as unsetOrderId.
   */
  public CheckoutTOThrift setOrderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public void unsetOrderId() {
    this.orderId = null;
  }

  /** Returns true if field orderId is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderId() {
    return this.orderId != null;
  }

  /**
   * Only false has an effect, nulling the field; true does nothing because presence of an object
   * field is its non-nullness, and the readers call it with true only after assigning a value.
   */
  public void setOrderIdIsSet(boolean value) {
    if (!value) {
      this.orderId = null;
    }
  }

  public int getOrderVersion() {
    return this.orderVersion;
  }

  /**
   * Stores the value and sets the presence bit together, unlike a direct assignment to the public
   * field.
   */
  public CheckoutTOThrift setOrderVersion(int orderVersion) {
    this.orderVersion = orderVersion;
    setOrderVersionIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored int stays, so getOrderVersion still returns the old
   * value and the standard writer still writes it.
   */
  public void unsetOrderVersion() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERVERSION_ISSET_ID);
  }

  /** Returns true if field orderVersion is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderVersion() {
    // EncodingUtils tests the single bit at index 0 of the byte.
    return EncodingUtils.testBit(__isset_bitfield, __ORDERVERSION_ISSET_ID);
  }

  public void setOrderVersionIsSet(boolean value) {
    // Sets or clears the bit according to value; unlike the object-field versions, true here
    // changes state.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERVERSION_ISSET_ID, value);
  }

  public int getOrderPaysSize() {
    // A null list reports size 0, so callers cannot tell an unset list from an empty one through
    // this method.
    return (this.orderPays == null) ? 0 : this.orderPays.size();
  }

  public Iterator<OrderPayTOThrift> getOrderPaysIterator() {
    // Returns null rather than an empty iterator when the list is unset, so callers must check
    // before iterating.
    return (this.orderPays == null) ? null : this.orderPays.iterator();
  }

  public void addToOrderPays(OrderPayTOThrift elem) {
    // The list is created lazily, so the first add also makes the field count as set; an existing
    // list, including one passed in by a caller, is appended to in place.
    if (this.orderPays == null) {
      this.orderPays = new ArrayList<OrderPayTOThrift>();
    }
    this.orderPays.add(elem);
  }

  public List<OrderPayTOThrift> getOrderPays() {
    return this.orderPays;
  }

  /**
   * Stores the caller's list reference as is; null unsets the field.
   */
  public CheckoutTOThrift setOrderPays(List<OrderPayTOThrift> orderPays) {
    this.orderPays = orderPays;
    return this;
  }

  public void unsetOrderPays() {
    this.orderPays = null;
  }

  /** Returns true if field orderPays is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderPays() {
    return this.orderPays != null;
  }

  public void setOrderPaysIsSet(boolean value) {
    if (!value) {
      this.orderPays = null;
    }
  }

  public OrderDebtorTOThrift getOrderDebtor() {
    return this.orderDebtor;
  }

  public CheckoutTOThrift setOrderDebtor(OrderDebtorTOThrift orderDebtor) {
    this.orderDebtor = orderDebtor;
    return this;
  }

  public void unsetOrderDebtor() {
    this.orderDebtor = null;
  }

  /** Returns true if field orderDebtor is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderDebtor() {
    return this.orderDebtor != null;
  }

  public void setOrderDebtorIsSet(boolean value) {
    if (!value) {
      this.orderDebtor = null;
    }
  }

  /**
   * Same rule as the payments list: null reads as size 0.
   */
  public int getOrderDishesSize() {
    return (this.orderDishes == null) ? 0 : this.orderDishes.size();
  }

  public Iterator<OrderDishTOThrift> getOrderDishesIterator() {
    return (this.orderDishes == null) ? null : this.orderDishes.iterator();
  }

  public void addToOrderDishes(OrderDishTOThrift elem) {
    if (this.orderDishes == null) {
      this.orderDishes = new ArrayList<OrderDishTOThrift>();
    }
    this.orderDishes.add(elem);
  }

  public List<OrderDishTOThrift> getOrderDishes() {
    return this.orderDishes;
  }

  public CheckoutTOThrift setOrderDishes(List<OrderDishTOThrift> orderDishes) {
    this.orderDishes = orderDishes;
    return this;
  }

  public void unsetOrderDishes() {
    this.orderDishes = null;
  }

  /** Returns true if field orderDishes is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderDishes() {
    return this.orderDishes != null;
  }

  public void setOrderDishesIsSet(boolean value) {
    if (!value) {
      this.orderDishes = null;
    }
  }

  public int getOrderCampaignsSize() {
    return (this.orderCampaigns == null) ? 0 : this.orderCampaigns.size();
  }

  public Iterator<OrderCampaignTOThrift> getOrderCampaignsIterator() {
    return (this.orderCampaigns == null) ? null : this.orderCampaigns.iterator();
  }

  public void addToOrderCampaigns(OrderCampaignTOThrift elem) {
    if (this.orderCampaigns == null) {
      this.orderCampaigns = new ArrayList<OrderCampaignTOThrift>();
    }
    this.orderCampaigns.add(elem);
  }

  public List<OrderCampaignTOThrift> getOrderCampaigns() {
    return this.orderCampaigns;
  }

  public CheckoutTOThrift setOrderCampaigns(List<OrderCampaignTOThrift> orderCampaigns) {
    this.orderCampaigns = orderCampaigns;
    return this;
  }

  public void unsetOrderCampaigns() {
    this.orderCampaigns = null;
  }

  /** Returns true if field orderCampaigns is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderCampaigns() {
    return this.orderCampaigns != null;
  }

  public void setOrderCampaignsIsSet(boolean value) {
    if (!value) {
      this.orderCampaigns = null;
    }
  }

  /**
   * Returns the stored nested struct itself, so changes made through it change this object's
   * content.
   */
  public OrderBaseTOThrift getOrderBase() {
    return this.orderBase;
  }

  public CheckoutTOThrift setOrderBase(OrderBaseTOThrift orderBase) {
    this.orderBase = orderBase;
    return this;
  }

  public void unsetOrderBase() {
    this.orderBase = null;
  }

  /** Returns true if field orderBase is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderBase() {
    return this.orderBase != null;
  }

  public void setOrderBaseIsSet(boolean value) {
    if (!value) {
      this.orderBase = null;
    }
  }

  public OrderVipTOThrift getOrderVip() {
    return this.orderVip;
  }

  public CheckoutTOThrift setOrderVip(OrderVipTOThrift orderVip) {
    this.orderVip = orderVip;
    return this;
  }

  public void unsetOrderVip() {
    this.orderVip = null;
  }

  /** Returns true if field orderVip is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderVip() {
    return this.orderVip != null;
  }

  public void setOrderVipIsSet(boolean value) {
    if (!value) {
      this.orderVip = null;
    }
  }

  public CampaignBaseBOThrift getCrmCampaignRule() {
    return this.crmCampaignRule;
  }

  public CheckoutTOThrift setCrmCampaignRule(CampaignBaseBOThrift crmCampaignRule) {
    this.crmCampaignRule = crmCampaignRule;
    return this;
  }

  public void unsetCrmCampaignRule() {
    this.crmCampaignRule = null;
  }

  /** Returns true if field crmCampaignRule is set (has been assigned a value) and false otherwise */
  public boolean isSetCrmCampaignRule() {
    return this.crmCampaignRule != null;
  }

  public void setCrmCampaignRuleIsSet(boolean value) {
    if (!value) {
      this.crmCampaignRule = null;
    }
  }

  public PointRuleThrift getVipPointRule() {
    return this.vipPointRule;
  }

  public CheckoutTOThrift setVipPointRule(PointRuleThrift vipPointRule) {
    this.vipPointRule = vipPointRule;
    return this;
  }

  public void unsetVipPointRule() {
    this.vipPointRule = null;
  }

  /** Returns true if field vipPointRule is set (has been assigned a value) and false otherwise */
  public boolean isSetVipPointRule() {
    return this.vipPointRule != null;
  }

  public void setVipPointRuleIsSet(boolean value) {
    if (!value) {
      this.vipPointRule = null;
    }
  }

  public FullCouponRuleThrift getVipFullCouponRule() {
    return this.vipFullCouponRule;
  }

  public CheckoutTOThrift setVipFullCouponRule(FullCouponRuleThrift vipFullCouponRule) {
    this.vipFullCouponRule = vipFullCouponRule;
    return this;
  }

  public void unsetVipFullCouponRule() {
    this.vipFullCouponRule = null;
  }

  /** Returns true if field vipFullCouponRule is set (has been assigned a value) and false otherwise */
  public boolean isSetVipFullCouponRule() {
    return this.vipFullCouponRule != null;
  }

  public void setVipFullCouponRuleIsSet(boolean value) {
    if (!value) {
      this.vipFullCouponRule = null;
    }
  }

  public int getVipDishCouponRulesSize() {
    return (this.vipDishCouponRules == null) ? 0 : this.vipDishCouponRules.size();
  }

  public Iterator<DishCouponRuleThrift> getVipDishCouponRulesIterator() {
    return (this.vipDishCouponRules == null) ? null : this.vipDishCouponRules.iterator();
  }

  /**
   * The first add creates the list, after which isSetVipDishCouponRules reports true.
   */
  public void addToVipDishCouponRules(DishCouponRuleThrift elem) {
    if (this.vipDishCouponRules == null) {
      this.vipDishCouponRules = new ArrayList<DishCouponRuleThrift>();
    }
    this.vipDishCouponRules.add(elem);
  }

  public List<DishCouponRuleThrift> getVipDishCouponRules() {
    return this.vipDishCouponRules;
  }

  public CheckoutTOThrift setVipDishCouponRules(List<DishCouponRuleThrift> vipDishCouponRules) {
    this.vipDishCouponRules = vipDishCouponRules;
    return this;
  }

  public void unsetVipDishCouponRules() {
    this.vipDishCouponRules = null;
  }

  /** Returns true if field vipDishCouponRules is set (has been assigned a value) and false otherwise */
  public boolean isSetVipDishCouponRules() {
    return this.vipDishCouponRules != null;
  }

  public void setVipDishCouponRulesIsSet(boolean value) {
    if (!value) {
      this.vipDishCouponRules = null;
    }
  }

  public OrderDiscountRuleThrift getVipOrderDiscountRule() {
    return this.vipOrderDiscountRule;
  }

  public CheckoutTOThrift setVipOrderDiscountRule(OrderDiscountRuleThrift vipOrderDiscountRule) {
    this.vipOrderDiscountRule = vipOrderDiscountRule;
    return this;
  }

  public void unsetVipOrderDiscountRule() {
    this.vipOrderDiscountRule = null;
  }

  /** Returns true if field vipOrderDiscountRule is set (has been assigned a value) and false otherwise */
  public boolean isSetVipOrderDiscountRule() {
    // Presence is non-nullness alone; an empty list still counts as set and is written on the
    // wire.
    return this.vipOrderDiscountRule != null;
  }

  public void setVipOrderDiscountRuleIsSet(boolean value) {
    if (!value) {
      this.vipOrderDiscountRule = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // Each case maps null to the matching unset call and otherwise casts and hands the value to
    // the typed setter, so a value of the wrong class fails with ClassCastException; a null field
    // fails in the switch itself with NullPointerException.
    switch (field) {
    case ORDER_ID:
      if (value == null) {
        unsetOrderId();
      } else {
        setOrderId((String)value);
      }
      break;

    case ORDER_VERSION:
      if (value == null) {
        // For orderVersion null clears only the presence bit and keeps the stored int.
        unsetOrderVersion();
      } else {
        // The Integer is unboxed and stored, and setOrderVersion sets the presence bit.
        setOrderVersion((Integer)value);
      }
      break;

    case ORDER_PAYS:
      if (value == null) {
        unsetOrderPays();
      } else {
        // The cast cannot check element types; an element of the wrong class surfaces only when it
        // is used, for example when write calls it.
        setOrderPays((List<OrderPayTOThrift>)value);
      }
      break;

    case ORDER_DEBTOR:
      if (value == null) {
        unsetOrderDebtor();
      } else {
        setOrderDebtor((OrderDebtorTOThrift)value);
      }
      break;

    case ORDER_DISHES:
      if (value == null) {
        unsetOrderDishes();
      } else {
        setOrderDishes((List<OrderDishTOThrift>)value);
      }
      break;

    case ORDER_CAMPAIGNS:
      if (value == null) {
        unsetOrderCampaigns();
      } else {
        setOrderCampaigns((List<OrderCampaignTOThrift>)value);
      }
      break;

    case ORDER_BASE:
      if (value == null) {
        unsetOrderBase();
      } else {
        setOrderBase((OrderBaseTOThrift)value);
      }
      break;

    case ORDER_VIP:
      if (value == null) {
        unsetOrderVip();
      } else {
        setOrderVip((OrderVipTOThrift)value);
      }
      break;

    case CRM_CAMPAIGN_RULE:
      if (value == null) {
        unsetCrmCampaignRule();
      } else {
        setCrmCampaignRule((CampaignBaseBOThrift)value);
      }
      break;

    case VIP_POINT_RULE:
      if (value == null) {
        unsetVipPointRule();
      } else {
        setVipPointRule((PointRuleThrift)value);
      }
      break;

    case VIP_FULL_COUPON_RULE:
      if (value == null) {
        unsetVipFullCouponRule();
      } else {
        setVipFullCouponRule((FullCouponRuleThrift)value);
      }
      break;

    case VIP_DISH_COUPON_RULES:
      if (value == null) {
        unsetVipDishCouponRules();
      } else {
        setVipDishCouponRules((List<DishCouponRuleThrift>)value);
      }
      break;

    case VIP_ORDER_DISCOUNT_RULE:
      if (value == null) {
        unsetVipOrderDiscountRule();
      } else {
        setVipOrderDiscountRule((OrderDiscountRuleThrift)value);
      }
      break;

    }
  }

  /**
   * Returns the stored value whether or not the field is set; orderVersion comes back boxed, and
   * when unset it still reads as its stored int, 0 after construction or clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ORDER_ID:
      return getOrderId();

    case ORDER_VERSION:
      return Integer.valueOf(getOrderVersion());

    case ORDER_PAYS:
      return getOrderPays();

    case ORDER_DEBTOR:
      return getOrderDebtor();

    case ORDER_DISHES:
      return getOrderDishes();

    case ORDER_CAMPAIGNS:
      return getOrderCampaigns();

    case ORDER_BASE:
      return getOrderBase();

    case ORDER_VIP:
      return getOrderVip();

    case CRM_CAMPAIGN_RULE:
      return getCrmCampaignRule();

    case VIP_POINT_RULE:
      return getVipPointRule();

    case VIP_FULL_COUPON_RULE:
      return getVipFullCouponRule();

    case VIP_DISH_COUPON_RULES:
      return getVipDishCouponRules();

    case VIP_ORDER_DISCOUNT_RULE:
      return getVipOrderDiscountRule();

    }
    // Reached only if no case matches; a null field has already failed in the switch with
    // NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue and setFieldValue, a null field is rejected here explicitly with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ORDER_ID:
      return isSetOrderId();
    case ORDER_VERSION:
      return isSetOrderVersion();
    case ORDER_PAYS:
      return isSetOrderPays();
    case ORDER_DEBTOR:
      return isSetOrderDebtor();
    case ORDER_DISHES:
      return isSetOrderDishes();
    case ORDER_CAMPAIGNS:
      return isSetOrderCampaigns();
    case ORDER_BASE:
      return isSetOrderBase();
    case ORDER_VIP:
      return isSetOrderVip();
    case CRM_CAMPAIGN_RULE:
      return isSetCrmCampaignRule();
    case VIP_POINT_RULE:
      return isSetVipPointRule();
    case VIP_FULL_COUPON_RULE:
      return isSetVipFullCouponRule();
    case VIP_DISH_COUPON_RULES:
      return isSetVipDishCouponRules();
    case VIP_ORDER_DISCOUNT_RULE:
      return isSetVipOrderDiscountRule();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any non-CheckoutTOThrift argument is unequal; otherwise the typed overload below decides.
    if (that instanceof CheckoutTOThrift)
      return this.equals((CheckoutTOThrift)that);
    return false;
  }

  public boolean equals(CheckoutTOThrift that) {
    if (that == null)
      return false;
    // Same reference short-circuits to true before any field is examined.
    if (this == that)
      return true;

    // For each object field, presence on only one side makes the structs unequal, and presence on
    // both hands off to the value's own equals; the leading true && does not change the result.
    boolean this_present_orderId = true && this.isSetOrderId();
    boolean that_present_orderId = true && that.isSetOrderId();
    if (this_present_orderId || that_present_orderId) {
      if (!(this_present_orderId && that_present_orderId))
        return false;
      if (!this.orderId.equals(that.orderId))
        return false;
    }

    // orderVersion is compared by value alone, without its presence bit, so an unset 0 equals a
    // set 0.
    if (this.orderVersion != that.orderVersion)
      return false;

    boolean this_present_orderPays = true && this.isSetOrderPays();
    boolean that_present_orderPays = true && that.isSetOrderPays();
    if (this_present_orderPays || that_present_orderPays) {
      if (!(this_present_orderPays && that_present_orderPays))
        return false;
      // List equality is order-sensitive and compares elements pairwise with their equals, so the
      // same payments in a different order make the structs unequal.
      if (!this.orderPays.equals(that.orderPays))
        return false;
    }

    boolean this_present_orderDebtor = true && this.isSetOrderDebtor();
    boolean that_present_orderDebtor = true && that.isSetOrderDebtor();
    if (this_present_orderDebtor || that_present_orderDebtor) {
      if (!(this_present_orderDebtor && that_present_orderDebtor))
        return false;
      if (!this.orderDebtor.equals(that.orderDebtor))
        return false;
    }

    boolean this_present_orderDishes = true && this.isSetOrderDishes();
    boolean that_present_orderDishes = true && that.isSetOrderDishes();
    if (this_present_orderDishes || that_present_orderDishes) {
      if (!(this_present_orderDishes && that_present_orderDishes))
        return false;
      if (!this.orderDishes.equals(that.orderDishes))
        return false;
    }

    boolean this_present_orderCampaigns = true && this.isSetOrderCampaigns();
    boolean that_present_orderCampaigns = true && that.isSetOrderCampaigns();
    if (this_present_orderCampaigns || that_present_orderCampaigns) {
      if (!(this_present_orderCampaigns && that_present_orderCampaigns))
        return false;
      if (!this.orderCampaigns.equals(that.orderCampaigns))
        return false;
    }

    boolean this_present_orderBase = true && this.isSetOrderBase();
    boolean that_present_orderBase = true && that.isSetOrderBase();
    if (this_present_orderBase || that_present_orderBase) {
      if (!(this_present_orderBase && that_present_orderBase))
        return false;
      if (!this.orderBase.equals(that.orderBase))
        return false;
    }

    boolean this_present_orderVip = true && this.isSetOrderVip();
    boolean that_present_orderVip = true && that.isSetOrderVip();
    if (this_present_orderVip || that_present_orderVip) {
      if (!(this_present_orderVip && that_present_orderVip))
        return false;
      if (!this.orderVip.equals(that.orderVip))
        return false;
    }

    boolean this_present_crmCampaignRule = true && this.isSetCrmCampaignRule();
    boolean that_present_crmCampaignRule = true && that.isSetCrmCampaignRule();
    if (this_present_crmCampaignRule || that_present_crmCampaignRule) {
      if (!(this_present_crmCampaignRule && that_present_crmCampaignRule))
        return false;
      if (!this.crmCampaignRule.equals(that.crmCampaignRule))
        return false;
    }

    boolean this_present_vipPointRule = true && this.isSetVipPointRule();
    boolean that_present_vipPointRule = true && that.isSetVipPointRule();
    if (this_present_vipPointRule || that_present_vipPointRule) {
      if (!(this_present_vipPointRule && that_present_vipPointRule))
        return false;
      if (!this.vipPointRule.equals(that.vipPointRule))
        return false;
    }

    boolean this_present_vipFullCouponRule = true && this.isSetVipFullCouponRule();
    boolean that_present_vipFullCouponRule = true && that.isSetVipFullCouponRule();
    if (this_present_vipFullCouponRule || that_present_vipFullCouponRule) {
      if (!(this_present_vipFullCouponRule && that_present_vipFullCouponRule))
        return false;
      if (!this.vipFullCouponRule.equals(that.vipFullCouponRule))
        return false;
    }

    boolean this_present_vipDishCouponRules = true && this.isSetVipDishCouponRules();
    boolean that_present_vipDishCouponRules = true && that.isSetVipDishCouponRules();
    if (this_present_vipDishCouponRules || that_present_vipDishCouponRules) {
      if (!(this_present_vipDishCouponRules && that_present_vipDishCouponRules))
        return false;
      if (!this.vipDishCouponRules.equals(that.vipDishCouponRules))
        return false;
    }

    boolean this_present_vipOrderDiscountRule = true && this.isSetVipOrderDiscountRule();
    boolean that_present_vipOrderDiscountRule = true && that.isSetVipOrderDiscountRule();
    if (this_present_vipOrderDiscountRule || that_present_vipOrderDiscountRule) {
      if (!(this_present_vipOrderDiscountRule && that_present_vipOrderDiscountRule))
        return false;
      if (!this.vipOrderDiscountRule.equals(that.vipOrderDiscountRule))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each step multiplies by 8191 and adds, letting int overflow wrap. With
    // orderId null the first step gives 1*8191+524287 = 532478; with orderVersion 0 the next gives
    // 532478*8191 = 4361527298, which wraps to 66560002.
    int hashCode = 1;

    // A present object field adds 131071 and then its own hash; an absent one adds 524287 only, so
    // a null field and a set field change the hash differently.
    hashCode = hashCode * 8191 + ((isSetOrderId()) ? 131071 : 524287);
    if (isSetOrderId())
      hashCode = hashCode * 8191 + orderId.hashCode();

    // orderVersion adds its raw value with no presence marker, matching equals, which also ignores
    // its bit.
    hashCode = hashCode * 8191 + orderVersion;

    hashCode = hashCode * 8191 + ((isSetOrderPays()) ? 131071 : 524287);
    if (isSetOrderPays())
      hashCode = hashCode * 8191 + orderPays.hashCode();

    hashCode = hashCode * 8191 + ((isSetOrderDebtor()) ? 131071 : 524287);
    if (isSetOrderDebtor())
      hashCode = hashCode * 8191 + orderDebtor.hashCode();

    hashCode = hashCode * 8191 + ((isSetOrderDishes()) ? 131071 : 524287);
    if (isSetOrderDishes())
      hashCode = hashCode * 8191 + orderDishes.hashCode();

    hashCode = hashCode * 8191 + ((isSetOrderCampaigns()) ? 131071 : 524287);
    if (isSetOrderCampaigns())
      hashCode = hashCode * 8191 + orderCampaigns.hashCode();

    hashCode = hashCode * 8191 + ((isSetOrderBase()) ? 131071 : 524287);
    if (isSetOrderBase())
      hashCode = hashCode * 8191 + orderBase.hashCode();

    hashCode = hashCode * 8191 + ((isSetOrderVip()) ? 131071 : 524287);
    if (isSetOrderVip())
      hashCode = hashCode * 8191 + orderVip.hashCode();

    hashCode = hashCode * 8191 + ((isSetCrmCampaignRule()) ? 131071 : 524287);
    if (isSetCrmCampaignRule())
      hashCode = hashCode * 8191 + crmCampaignRule.hashCode();

    hashCode = hashCode * 8191 + ((isSetVipPointRule()) ? 131071 : 524287);
    if (isSetVipPointRule())
      hashCode = hashCode * 8191 + vipPointRule.hashCode();

    hashCode = hashCode * 8191 + ((isSetVipFullCouponRule()) ? 131071 : 524287);
    if (isSetVipFullCouponRule())
      hashCode = hashCode * 8191 + vipFullCouponRule.hashCode();

    hashCode = hashCode * 8191 + ((isSetVipDishCouponRules()) ? 131071 : 524287);
    if (isSetVipDishCouponRules())
      hashCode = hashCode * 8191 + vipDishCouponRules.hashCode();

    hashCode = hashCode * 8191 + ((isSetVipOrderDiscountRule()) ? 131071 : 524287);
    if (isSetVipOrderDiscountRule())
      hashCode = hashCode * 8191 + vipOrderDiscountRule.hashCode();

    return hashCode;
  }

  @Override
  public int compareTo(CheckoutTOThrift other) {
    // other must be non-null, since other.getClass() is called first; if the runtime classes
    // differ, as with a subclass, the order falls back to comparing class names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Fields are compared in id order and the first non-zero result wins, so orderId outranks
    // every later field.
    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance without orderId sorts before one
    // that has it, whatever the values.
    lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(other.isSetOrderId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderId()) {
      lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals and hashCode, orderVersion's presence bit is compared first, so a set 0 and an
    // unset 0 give a non-zero result here.
    lastComparison = Boolean.valueOf(isSetOrderVersion()).compareTo(other.isSetOrderVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderVersion()) {
      lastComparison = TBaseHelper.compareTo(this.orderVersion, other.orderVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderPays()).compareTo(other.isSetOrderPays());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderPays()) {
      // TBaseHelper compares lists by size first and then element by element, so a shorter list
      // sorts before a longer one.
      lastComparison = TBaseHelper.compareTo(this.orderPays, other.orderPays);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderDebtor()).compareTo(other.isSetOrderDebtor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderDebtor()) {
      lastComparison = TBaseHelper.compareTo(this.orderDebtor, other.orderDebtor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderDishes()).compareTo(other.isSetOrderDishes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderDishes()) {
      lastComparison = TBaseHelper.compareTo(this.orderDishes, other.orderDishes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderCampaigns()).compareTo(other.isSetOrderCampaigns());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderCampaigns()) {
      lastComparison = TBaseHelper.compareTo(this.orderCampaigns, other.orderCampaigns);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderBase()).compareTo(other.isSetOrderBase());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderBase()) {
      lastComparison = TBaseHelper.compareTo(this.orderBase, other.orderBase);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderVip()).compareTo(other.isSetOrderVip());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderVip()) {
      lastComparison = TBaseHelper.compareTo(this.orderVip, other.orderVip);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCrmCampaignRule()).compareTo(other.isSetCrmCampaignRule());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCrmCampaignRule()) {
      lastComparison = TBaseHelper.compareTo(this.crmCampaignRule, other.crmCampaignRule);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVipPointRule()).compareTo(other.isSetVipPointRule());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVipPointRule()) {
      lastComparison = TBaseHelper.compareTo(this.vipPointRule, other.vipPointRule);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVipFullCouponRule()).compareTo(other.isSetVipFullCouponRule());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVipFullCouponRule()) {
      lastComparison = TBaseHelper.compareTo(this.vipFullCouponRule, other.vipFullCouponRule);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVipDishCouponRules()).compareTo(other.isSetVipDishCouponRules());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVipDishCouponRules()) {
      lastComparison = TBaseHelper.compareTo(this.vipDishCouponRules, other.vipDishCouponRules);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVipOrderDiscountRule()).compareTo(other.isSetVipOrderDiscountRule());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVipOrderDiscountRule()) {
      lastComparison = TBaseHelper.compareTo(this.vipOrderDiscountRule, other.vipOrderDiscountRule);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the enum lookup, so an unknown id returns null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Delegates to the scheme matching the protocol; neither scheme clears fields first, so a field
   * absent from the input keeps whatever value this object already held.
   */
  public void read(TProtocol iprot) throws TException {
    scheme(iprot).read(iprot, this);
  }

  /**
   * The standard path validates nested structs before writing; the tuple path writes without
   * validating.
   */
  public void write(TProtocol oprot) throws TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // Fields print in id order; null fields print as null and nested values through their own
    // toString, while orderVersion always prints its int, set or not.
    StringBuilder sb = new StringBuilder("CheckoutTOThrift(");

    sb.append("orderId:");
    if (this.orderId == null) {
      sb.append("null");
    } else {
      sb.append(this.orderId);
    }
    sb.append(", ");
    sb.append("orderVersion:");
    sb.append(this.orderVersion);
    sb.append(", ");
    sb.append("orderPays:");
    if (this.orderPays == null) {
      sb.append("null");
    } else {
      sb.append(this.orderPays);
    }
    sb.append(", ");
    sb.append("orderDebtor:");
    if (this.orderDebtor == null) {
      sb.append("null");
    } else {
      sb.append(this.orderDebtor);
    }
    sb.append(", ");
    sb.append("orderDishes:");
    if (this.orderDishes == null) {
      sb.append("null");
    } else {
      sb.append(this.orderDishes);
    }
    sb.append(", ");
    sb.append("orderCampaigns:");
    if (this.orderCampaigns == null) {
      sb.append("null");
    } else {
      sb.append(this.orderCampaigns);
    }
    sb.append(", ");
    sb.append("orderBase:");
    if (this.orderBase == null) {
      sb.append("null");
    } else {
      sb.append(this.orderBase);
    }
    sb.append(", ");
    sb.append("orderVip:");
    if (this.orderVip == null) {
      sb.append("null");
    } else {
      sb.append(this.orderVip);
    }
    sb.append(", ");
    sb.append("crmCampaignRule:");
    if (this.crmCampaignRule == null) {
      sb.append("null");
    } else {
      sb.append(this.crmCampaignRule);
    }
    sb.append(", ");
    sb.append("vipPointRule:");
    if (this.vipPointRule == null) {
      sb.append("null");
    } else {
      sb.append(this.vipPointRule);
    }
    sb.append(", ");
    sb.append("vipFullCouponRule:");
    if (this.vipFullCouponRule == null) {
      sb.append("null");
    } else {
      sb.append(this.vipFullCouponRule);
    }
    sb.append(", ");
    sb.append("vipDishCouponRules:");
    if (this.vipDishCouponRules == null) {
      sb.append("null");
    } else {
      sb.append(this.vipDishCouponRules);
    }
    sb.append(", ");
    sb.append("vipOrderDiscountRule:");
    if (this.vipOrderDiscountRule == null) {
      sb.append("null");
    } else {
      sb.append(this.vipOrderDiscountRule);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // Calls validate on each non-null single struct field; list fields and their elements are not
    // walked, and none of this struct's own fields is checked, so with every nested struct null
    // this returns without throwing.
    if (orderDebtor != null) {
      orderDebtor.validate();
    }
    if (orderBase != null) {
      orderBase.validate();
    }
    if (orderVip != null) {
      orderVip.validate();
    }
    // check for required fields of nested structs
    if (crmCampaignRule != null) {
      crmCampaignRule.validate();
    }
    if (vipPointRule != null) {
      vipPointRule.validate();
    }
    if (vipFullCouponRule != null) {
      vipFullCouponRule.validate();
    }
    if (vipOrderDiscountRule != null) {
      vipOrderDiscountRule.validate();
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
      try {
          // Java serialization is routed through Thrift: the struct is written with the compact
          // protocol straight onto the object stream, and a TException is rethrown wrapped in an
          // IOException.
          write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
          throw new IOException(te);
      }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
          // reset the isset flags before reading
          __isset_bitfield = 0;
          // The bitfield was zeroed just above so that orderVersion's presence comes only from the
          // stream; the compact protocol reports the standard scheme, so this read takes the
          // field-tagged path.
          read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
          throw new IOException(te);
      }
  }

  private static <S extends IScheme> S scheme(TProtocol proto) {
    // Any protocol reporting StandardScheme gets the field-tagged scheme; every other protocol
    // gets the tuple scheme, whose methods cast it to TTupleProtocol.
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  private static class CheckoutTOThriftStandardSchemeFactory implements SchemeFactory {
    /**
     * A new scheme per call keeps no state between reads and writes.
     */
    public CheckoutTOThriftStandardScheme getScheme() {
      return new CheckoutTOThriftStandardScheme();
    }
  }

  private static class CheckoutTOThriftStandardScheme extends StandardScheme<CheckoutTOThrift> {

    /**
     * Fields may arrive in any order and any subset; each id is handled on its own until the STOP
     * marker ends the loop.
     */
    public void read(TProtocol iprot, CheckoutTOThrift struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Ids outside 1 to 13 fall to the default branch and are skipped whole, so input carrying
        // extra fields from a wider struct definition still reads.
        switch (schemeField.id) {
          case 1: // ORDER_ID
            // A known id arriving with an unexpected wire type is skipped rather than failing, and
            // the field then keeps its earlier value.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.orderId = iprot.readString();
              struct.setOrderIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ORDER_VERSION
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.orderVersion = iprot.readI32();
              // Here the flag matters: it is the only record that orderVersion arrived, and it
              // feeds isSetOrderVersion and the tuple writer.
              struct.setOrderVersionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ORDER_PAYS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The declared size pre-sizes the list and bounds the loop, and each element is
                // read as a full nested struct; a size of 0 leaves an empty but non-null list,
                // which counts as set.
                TList list = iprot.readListBegin();
                struct.orderPays = new ArrayList<OrderPayTOThrift>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  OrderPayTOThrift elem;
                  elem = new OrderPayTOThrift();
                  elem.read(iprot);
                  struct.orderPays.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setOrderPaysIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ORDER_DEBTOR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested struct is created for each occurrence, replacing any struct held
              // before rather than merging into it.
              struct.orderDebtor = new OrderDebtorTOThrift();
              struct.orderDebtor.read(iprot);
              struct.setOrderDebtorIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ORDER_DISHES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.orderDishes = new ArrayList<OrderDishTOThrift>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  OrderDishTOThrift elem;
                  elem = new OrderDishTOThrift();
                  elem.read(iprot);
                  struct.orderDishes.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setOrderDishesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ORDER_CAMPAIGNS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.orderCampaigns = new ArrayList<OrderCampaignTOThrift>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  OrderCampaignTOThrift elem;
                  elem = new OrderCampaignTOThrift();
                  elem.read(iprot);
                  struct.orderCampaigns.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setOrderCampaignsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ORDER_BASE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.orderBase = new OrderBaseTOThrift();
              struct.orderBase.read(iprot);
              struct.setOrderBaseIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ORDER_VIP
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.orderVip = new OrderVipTOThrift();
              struct.orderVip.read(iprot);
              struct.setOrderVipIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // CRM_CAMPAIGN_RULE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.crmCampaignRule = new CampaignBaseBOThrift();
              struct.crmCampaignRule.read(iprot);
              struct.setCrmCampaignRuleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // VIP_POINT_RULE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.vipPointRule = new PointRuleThrift();
              struct.vipPointRule.read(iprot);
              struct.setVipPointRuleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // VIP_FULL_COUPON_RULE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.vipFullCouponRule = new FullCouponRuleThrift();
              struct.vipFullCouponRule.read(iprot);
              struct.setVipFullCouponRuleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // VIP_DISH_COUPON_RULES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.vipDishCouponRules = new ArrayList<DishCouponRuleThrift>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  DishCouponRuleThrift elem;
                  elem = new DishCouponRuleThrift();
                  elem.read(iprot);
                  struct.vipDishCouponRules.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setVipDishCouponRulesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // VIP_ORDER_DISCOUNT_RULE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.vipOrderDiscountRule = new OrderDiscountRuleThrift();
              struct.vipOrderDiscountRule.read(iprot);
              struct.setVipOrderDiscountRuleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field is closed before the next header is read, as the protocol's paired begin and
        // end calls require.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Nested structs are validated only after the whole struct has been read, so a failure here
      // leaves this object already filled.
      struct.validate();
    }

    public void write(TProtocol oprot, CheckoutTOThrift struct) throws TException {
      // Validation runs before anything is written, so a failing nested struct stops the write
      // with no bytes sent for this struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Object fields are written only when non-null, so a reader leaves its own copy of an absent
      // field as it was.
      if (struct.orderId != null) {
        oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
        oprot.writeString(struct.orderId);
        oprot.writeFieldEnd();
      }
      // orderVersion is written on every call, even when its bit is clear, so the reader always
      // sees it as set.
      oprot.writeFieldBegin(ORDER_VERSION_FIELD_DESC);
      oprot.writeI32(struct.orderVersion);
      oprot.writeFieldEnd();
      if (struct.orderPays != null) {
        oprot.writeFieldBegin(ORDER_PAYS_FIELD_DESC);
        {
          // The list header carries the element type and the count taken from size() at this
          // moment, and the loop then writes exactly that many elements.
          oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.orderPays.size()));
          for (OrderPayTOThrift elem : struct.orderPays)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.orderDebtor != null) {
        oprot.writeFieldBegin(ORDER_DEBTOR_FIELD_DESC);
        struct.orderDebtor.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.orderDishes != null) {
        oprot.writeFieldBegin(ORDER_DISHES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.orderDishes.size()));
          for (OrderDishTOThrift elem : struct.orderDishes)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.orderCampaigns != null) {
        oprot.writeFieldBegin(ORDER_CAMPAIGNS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.orderCampaigns.size()));
          for (OrderCampaignTOThrift elem : struct.orderCampaigns)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.orderBase != null) {
        oprot.writeFieldBegin(ORDER_BASE_FIELD_DESC);
        struct.orderBase.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.orderVip != null) {
        oprot.writeFieldBegin(ORDER_VIP_FIELD_DESC);
        struct.orderVip.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.crmCampaignRule != null) {
        oprot.writeFieldBegin(CRM_CAMPAIGN_RULE_FIELD_DESC);
        struct.crmCampaignRule.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.vipPointRule != null) {
        oprot.writeFieldBegin(VIP_POINT_RULE_FIELD_DESC);
        struct.vipPointRule.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.vipFullCouponRule != null) {
        oprot.writeFieldBegin(VIP_FULL_COUPON_RULE_FIELD_DESC);
        struct.vipFullCouponRule.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.vipDishCouponRules != null) {
        oprot.writeFieldBegin(VIP_DISH_COUPON_RULES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.vipDishCouponRules.size()));
          for (DishCouponRuleThrift elem : struct.vipDishCouponRules)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.vipOrderDiscountRule != null) {
        oprot.writeFieldBegin(VIP_ORDER_DISCOUNT_RULE_FIELD_DESC);
        struct.vipOrderDiscountRule.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop; without it the reader would treat the
      // following bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CheckoutTOThriftTupleSchemeFactory implements SchemeFactory {
    public CheckoutTOThriftTupleScheme getScheme() {
      return new CheckoutTOThriftTupleScheme();
    }
  }

  /**
   * No field ids or types go on the wire, only a presence mask followed by the present values in
   * fixed id order, so writer and reader must agree on the field set and its order.
   */
  private static class CheckoutTOThriftTupleScheme extends TupleScheme<CheckoutTOThrift> {

    @Override
    public void write(TProtocol prot, CheckoutTOThrift struct) throws TException {
      // The cast requires a TTupleProtocol; scheme() sends every non-standard protocol here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present; with orderId, orderVersion and orderDishes set, bits
      // 0, 1 and 4 are on and exactly those three values follow, in that order.
      BitSet optionals = new BitSet();
      if (struct.isSetOrderId()) {
        optionals.set(0);
      }
      if (struct.isSetOrderVersion()) {
        // Unlike the standard writer, orderVersion is sent only when its presence bit is set.
        optionals.set(1);
      }
      if (struct.isSetOrderPays()) {
        optionals.set(2);
      }
      if (struct.isSetOrderDebtor()) {
        optionals.set(3);
      }
      if (struct.isSetOrderDishes()) {
        optionals.set(4);
      }
      if (struct.isSetOrderCampaigns()) {
        optionals.set(5);
      }
      if (struct.isSetOrderBase()) {
        optionals.set(6);
      }
      if (struct.isSetOrderVip()) {
        optionals.set(7);
      }
      if (struct.isSetCrmCampaignRule()) {
        optionals.set(8);
      }
      if (struct.isSetVipPointRule()) {
        optionals.set(9);
      }
      if (struct.isSetVipFullCouponRule()) {
        optionals.set(10);
      }
      if (struct.isSetVipDishCouponRules()) {
        optionals.set(11);
      }
      if (struct.isSetVipOrderDiscountRule()) {
        optionals.set(12);
      }
      // 13 is the field count, and the reader reads exactly 13 bits back, so adding a field means
      // changing both counts and both bit orders together.
      oprot.writeBitSet(optionals, 13);
      if (struct.isSetOrderId()) {
        oprot.writeString(struct.orderId);
      }
      if (struct.isSetOrderVersion()) {
        oprot.writeI32(struct.orderVersion);
      }
      if (struct.isSetOrderPays()) {
        // Lists carry only an i32 count followed by their elements, with no element type, since
        // both sides know it.
        oprot.writeI32(struct.orderPays.size());
        for (OrderPayTOThrift elem : struct.orderPays)
        {
          elem.write(oprot);
        }
      }
      if (struct.isSetOrderDebtor()) {
        struct.orderDebtor.write(oprot);
      }
      if (struct.isSetOrderDishes()) {
        oprot.writeI32(struct.orderDishes.size());
        for (OrderDishTOThrift elem : struct.orderDishes)
        {
          elem.write(oprot);
        }
      }
      if (struct.isSetOrderCampaigns()) {
        oprot.writeI32(struct.orderCampaigns.size());
        for (OrderCampaignTOThrift elem : struct.orderCampaigns)
        {
          elem.write(oprot);
        }
      }
      if (struct.isSetOrderBase()) {
        struct.orderBase.write(oprot);
      }
      if (struct.isSetOrderVip()) {
        struct.orderVip.write(oprot);
      }
      if (struct.isSetCrmCampaignRule()) {
        struct.crmCampaignRule.write(oprot);
      }
      if (struct.isSetVipPointRule()) {
        struct.vipPointRule.write(oprot);
      }
      if (struct.isSetVipFullCouponRule()) {
        struct.vipFullCouponRule.write(oprot);
      }
      if (struct.isSetVipDishCouponRules()) {
        oprot.writeI32(struct.vipDishCouponRules.size());
        for (DishCouponRuleThrift elem : struct.vipDishCouponRules)
        {
          elem.write(oprot);
        }
      }
      if (struct.isSetVipOrderDiscountRule()) {
        struct.vipOrderDiscountRule.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, CheckoutTOThrift struct) throws TException {
      // Unlike the standard reader, this path does not call validate after reading.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Only fields whose bit is on are read; fields already set on this object with a clear bit
      // keep their values.
      BitSet incoming = iprot.readBitSet(13);
      if (incoming.get(0)) {
        struct.orderId = iprot.readString();
        struct.setOrderIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.orderVersion = iprot.readI32();
        struct.setOrderVersionIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // The TList is built from the count only to reuse its size field; a negative count makes
          // the ArrayList constructor throw IllegalArgumentException.
          TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.orderPays = new ArrayList<OrderPayTOThrift>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            OrderPayTOThrift elem;
            elem = new OrderPayTOThrift();
            elem.read(iprot);
            struct.orderPays.add(elem);
          }
        }
        struct.setOrderPaysIsSet(true);
      }
      if (incoming.get(3)) {
        struct.orderDebtor = new OrderDebtorTOThrift();
        struct.orderDebtor.read(iprot);
        struct.setOrderDebtorIsSet(true);
      }
      if (incoming.get(4)) {
        {
          TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.orderDishes = new ArrayList<OrderDishTOThrift>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            OrderDishTOThrift elem;
            elem = new OrderDishTOThrift();
            elem.read(iprot);
            struct.orderDishes.add(elem);
          }
        }
        struct.setOrderDishesIsSet(true);
      }
      if (incoming.get(5)) {
        {
          TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.orderCampaigns = new ArrayList<OrderCampaignTOThrift>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            OrderCampaignTOThrift elem;
            elem = new OrderCampaignTOThrift();
            elem.read(iprot);
            struct.orderCampaigns.add(elem);
          }
        }
        struct.setOrderCampaignsIsSet(true);
      }
      if (incoming.get(6)) {
        struct.orderBase = new OrderBaseTOThrift();
        struct.orderBase.read(iprot);
        struct.setOrderBaseIsSet(true);
      }
      if (incoming.get(7)) {
        struct.orderVip = new OrderVipTOThrift();
        struct.orderVip.read(iprot);
        struct.setOrderVipIsSet(true);
      }
      if (incoming.get(8)) {
        struct.crmCampaignRule = new CampaignBaseBOThrift();
        struct.crmCampaignRule.read(iprot);
        struct.setCrmCampaignRuleIsSet(true);
      }
      if (incoming.get(9)) {
        struct.vipPointRule = new PointRuleThrift();
        struct.vipPointRule.read(iprot);
        struct.setVipPointRuleIsSet(true);
      }
      if (incoming.get(10)) {
        struct.vipFullCouponRule = new FullCouponRuleThrift();
        struct.vipFullCouponRule.read(iprot);
        struct.setVipFullCouponRuleIsSet(true);
      }
      if (incoming.get(11)) {
        {
          TList list = new TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.vipDishCouponRules = new ArrayList<DishCouponRuleThrift>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            DishCouponRuleThrift elem;
            elem = new DishCouponRuleThrift();
            elem.read(iprot);
            struct.vipDishCouponRules.add(elem);
          }
        }
        struct.setVipDishCouponRulesIsSet(true);
      }
      // The last bit is read last, matching the writer's id order; any other order would misread
      // every value after the first difference.
      if (incoming.get(12)) {
        struct.vipOrderDiscountRule = new OrderDiscountRuleThrift();
        struct.vipOrderDiscountRule.read(iprot);
        struct.setVipOrderDiscountRuleIsSet(true);
      }
    }
  }

}
