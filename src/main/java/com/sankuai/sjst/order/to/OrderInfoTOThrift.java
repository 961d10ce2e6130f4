/*
 * Holds one order's data as a Thrift struct: its id, version, base, member and table records,
 * lists of dishes, payments and campaigns, an oddment price and a QR code URL. Object fields count
 * as present when non-null, while the two int fields record presence in bits of __isset_bitfield,
 * and isSet, equals, hashCode, compareTo and both wire schemes all read presence this way. read
 * and write hand off to scheme(), which picks a field-tagged standard scheme or a compact tuple
 * scheme that writes a 10-bit presence mask and then the present values in a fixed order. Java
 * serialization is routed through the compact protocol, and the copy constructor copies each
 * nested struct and list element.
 */
package com.sankuai.sjst.order.to;

import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;
import com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;
import com.sankuai.sjst.ls.to.order.OrderVipTOThrift;
import com.sankuai.sjst.order.checkout.to.TableInfoTOThrift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing TBase lets generic Thrift code read, write, copy and inspect this struct through
 * the _Fields enum, and Comparable orders instances by comparing fields in declaration order as
 * shown in compareTo.
 */
public class OrderInfoTOThrift implements org.apache.thrift.TBase<OrderInfoTOThrift, OrderInfoTOThrift._Fields>, java.io.Serializable, Cloneable, Comparable<OrderInfoTOThrift> {
  /**
   * Passed to writeStructBegin by the standard scheme's write; its name is the only thing it
   * carries.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("OrderInfoTOThrift");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id; the standard write emits
   * these ids, so they must match the _Fields ids and the cases in the standard read switch, or
   * data written under one set of ids is skipped when read under another.
   */
  private static final org.apache.thrift.protocol.TField ORDER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("orderId", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField ORDER_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("orderVersion", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField ORDER_BASE_FIELD_DESC = new org.apache.thrift.protocol.TField("orderBase", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField ORDER_VIP_FIELD_DESC = new org.apache.thrift.protocol.TField("orderVip", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  private static final org.apache.thrift.protocol.TField ORDER_DISHES_FIELD_DESC = new org.apache.thrift.protocol.TField("orderDishes", org.apache.thrift.protocol.TType.LIST, (short)5);
  private static final org.apache.thrift.protocol.TField ORDER_PAYS_FIELD_DESC = new org.apache.thrift.protocol.TField("orderPays", org.apache.thrift.protocol.TType.LIST, (short)6);
  private static final org.apache.thrift.protocol.TField ORDER_CAMPAIGNS_FIELD_DESC = new org.apache.thrift.protocol.TField("orderCampaigns", org.apache.thrift.protocol.TType.LIST, (short)7);
  private static final org.apache.thrift.protocol.TField ODDMENT_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("oddmentPrice", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField ORDER_QRCODE_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("orderQRCodeUrl", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField ORDER_TABLE_FIELD_DESC = new org.apache.thrift.protocol.TField("orderTable", org.apache.thrift.protocol.TType.STRUCT, (short)10);

  /**
   * Both factories are shared and stateless; scheme() picks one per call based on the protocol's
   * scheme class.
   */
  private static final org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new OrderInfoTOThriftStandardSchemeFactory();
  private static final org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new OrderInfoTOThriftTupleSchemeFactory();

  /**
   * Fields are public and can be assigned directly, but that skips the presence bookkeeping for
   * the int fields: assigning orderVersion = 3 directly leaves isSetOrderVersion() false unless
   * bit 0 was already set, so the tuple write would omit the value.
   */
  public String orderId;
  public int orderVersion;
  /**
   * Nested structs and lists are present exactly when non-null; no separate flag exists for them.
   */
  public OrderBaseTOThrift orderBase;
  public OrderVipTOThrift orderVip;
  /**
   * Lists are held by reference, so changes made through a list passed to a setter or the
   * constructor are visible in this struct.
   */
  public List<OrderDishTOThrift> orderDishes;
  public List<OrderPayTOThrift> orderPays;
  public List<OrderCampaignTOThrift> orderCampaigns;
  /**
   * Plain int; its presence is tracked by bit 1 of __isset_bitfield, not by the value, so 0 can be
   * a set value.
   */
  public int oddmentPrice;
  public String orderQRCodeUrl;
  public TableInfoTOThrift orderTable;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant's id and name must match the field descriptors above and the read switches;
     * the tuple scheme instead uses id minus one as the bit position, e.g. ORDER_TABLE with id 10
     * uses bit 9.
     */
    ORDER_ID((short)1, "orderId"),
    ORDER_VERSION((short)2, "orderVersion"),
    ORDER_BASE((short)3, "orderBase"),
    ORDER_VIP((short)4, "orderVip"),
    ORDER_DISHES((short)5, "orderDishes"),
    ORDER_PAYS((short)6, "orderPays"),
    ORDER_CAMPAIGNS((short)7, "orderCampaigns"),
    ODDMENT_PRICE((short)8, "oddmentPrice"),
    ORDER_QRCODE_URL((short)9, "orderQRCodeUrl"),
    ORDER_TABLE((short)10, "orderTable");

    /**
     * Maps each wire field name to its constant; filled once in the static block below and only
     * read afterwards.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks the constants in declaration order, so every one of the ten names gets
      // an entry.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Pure lookup by numeric id; any id outside 1 to 10, such as 0 or 11 from a newer peer,
      // returns null so callers can skip the field.
      switch(fieldId) {
        case 1: // ORDER_ID
          return ORDER_ID;
        case 2: // ORDER_VERSION
          return ORDER_VERSION;
        case 3: // ORDER_BASE
          return ORDER_BASE;
        case 4: // ORDER_VIP
          return ORDER_VIP;
        case 5: // ORDER_DISHES
          return ORDER_DISHES;
        case 6: // ORDER_PAYS
          return ORDER_PAYS;
        case 7: // ORDER_CAMPAIGNS
          return ORDER_CAMPAIGNS;
        case 8: // ODDMENT_PRICE
          return ODDMENT_PRICE;
        case 9: // ORDER_QRCODE_URL
          return ORDER_QRCODE_URL;
        case 10: // ORDER_TABLE
          return ORDER_TABLE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null from findByThriftId into an IllegalArgumentException naming the id, for
      // callers that treat an unknown id as an error.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // HashMap lookup is exact and case-sensitive, so "orderid" returns null; a null name also
      // returns null.
      return byName.get(name);
    }

    /**
     * Short id as it appears on the wire, plus the field name used for byName lookups.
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
  private static final int __ORDERVERSION_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: bit 0 for orderVersion and bit 1 for oddmentPrice.
   */
  private static final int __ODDMENTPRICE_ISSET_ID = 1;
  /**
   * Presence bits for the two int fields; setting both gives binary 11, value 3, and later
   * unsetting orderVersion leaves 2.
   */
  private byte __isset_bitfield = 0;
  /**
   * Describes each field's name, requirement and type, including the element struct of each list;
   * built once and then read-only.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, so iteration follows field ids 1 to 10.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is registered with DEFAULT requirement, so no field is required and validate has
    // no presence checks to make.
    tmpMap.put(_Fields.ORDER_ID, new org.apache.thrift.meta_data.FieldMetaData("orderId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ORDER_VERSION, new org.apache.thrift.meta_data.FieldMetaData("orderVersion", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.ORDER_BASE, new org.apache.thrift.meta_data.FieldMetaData("orderBase", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, OrderBaseTOThrift.class)));
    tmpMap.put(_Fields.ORDER_VIP, new org.apache.thrift.meta_data.FieldMetaData("orderVip", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, OrderVipTOThrift.class)));
    tmpMap.put(_Fields.ORDER_DISHES, new org.apache.thrift.meta_data.FieldMetaData("orderDishes", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, OrderDishTOThrift.class))));
    tmpMap.put(_Fields.ORDER_PAYS, new org.apache.thrift.meta_data.FieldMetaData("orderPays", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, OrderPayTOThrift.class))));
    tmpMap.put(_Fields.ORDER_CAMPAIGNS, new org.apache.thrift.meta_data.FieldMetaData("orderCampaigns", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, OrderCampaignTOThrift.class))));
    tmpMap.put(_Fields.ODDMENT_PRICE, new org.apache.thrift.meta_data.FieldMetaData("oddmentPrice", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.ORDER_QRCODE_URL, new org.apache.thrift.meta_data.FieldMetaData("orderQRCodeUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ORDER_TABLE, new org.apache.thrift.meta_data.FieldMetaData("orderTable", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TableInfoTOThrift.class)));
    // Wrapped read-only before publishing so shared callers cannot change the metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so generic Thrift code can look up field metadata from
    // the class alone.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(OrderInfoTOThrift.class, metaDataMap);
  }

  /**
   * Leaves every object field null and both ints at 0 with their bits clear, so isSet returns
   * false for every field.
   */
  public OrderInfoTOThrift() {
  }

  /**
   * All-fields constructor; object arguments are stored as given, and null arguments leave those
   * fields unset.
   */
  public OrderInfoTOThrift(
    String orderId,
    int orderVersion,
    OrderBaseTOThrift orderBase,
    OrderVipTOThrift orderVip,
    List<OrderDishTOThrift> orderDishes,
    List<OrderPayTOThrift> orderPays,
    List<OrderCampaignTOThrift> orderCampaigns,
    int oddmentPrice,
    String orderQRCodeUrl,
    TableInfoTOThrift orderTable)
  {
    this();
    this.orderId = orderId;
    this.orderVersion = orderVersion;
    // Marks the version present even when the value passed is 0, so the tuple scheme will write
    // it.
    setOrderVersionIsSet(true);
    this.orderBase = orderBase;
    this.orderVip = orderVip;
    // Stores the caller's list reference rather than a copy.
    this.orderDishes = orderDishes;
    this.orderPays = orderPays;
    this.orderCampaigns = orderCampaigns;
    this.oddmentPrice = oddmentPrice;
    // Same as for orderVersion: the price counts as present from here on, whatever its value.
    setOddmentPriceIsSet(true);
    this.orderQRCodeUrl = orderQRCodeUrl;
    this.orderTable = orderTable;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public OrderInfoTOThrift(OrderInfoTOThrift other) {
    // Copying the bit field first carries over the presence of both int fields exactly,
    // independent of their values.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetOrderId()) {
      // Strings are immutable, so sharing the reference is enough for a deep copy.
      this.orderId = other.orderId;
    }
    // Copied unconditionally; whether it counts as set comes from the bit field already copied.
    this.orderVersion = other.orderVersion;
    if (other.isSetOrderBase()) {
      // The nested struct is duplicated through its own copy constructor, so edits to the copy do
      // not reach the source.
      this.orderBase = new OrderBaseTOThrift(other.orderBase);
    }
    if (other.isSetOrderVip()) {
      this.orderVip = new OrderVipTOThrift(other.orderVip);
    }
    if (other.isSetOrderDishes()) {
      // The new list is presized to the source size, and each element is copied through its copy
      // constructor, keeping order.
      List<OrderDishTOThrift> __this__orderDishes = new ArrayList<OrderDishTOThrift>(other.orderDishes.size());
      for (OrderDishTOThrift other_element : other.orderDishes) {
        __this__orderDishes.add(new OrderDishTOThrift(other_element));
      }
      this.orderDishes = __this__orderDishes;
    }
    if (other.isSetOrderPays()) {
      List<OrderPayTOThrift> __this__orderPays = new ArrayList<OrderPayTOThrift>(other.orderPays.size());
      for (OrderPayTOThrift other_element : other.orderPays) {
        __this__orderPays.add(new OrderPayTOThrift(other_element));
      }
      this.orderPays = __this__orderPays;
    }
    if (other.isSetOrderCampaigns()) {
      List<OrderCampaignTOThrift> __this__orderCampaigns = new ArrayList<OrderCampaignTOThrift>(other.orderCampaigns.size());
      for (OrderCampaignTOThrift other_element : other.orderCampaigns) {
        __this__orderCampaigns.add(new OrderCampaignTOThrift(other_element));
      }
      this.orderCampaigns = __this__orderCampaigns;
    }
    this.oddmentPrice = other.oddmentPrice;
    if (other.isSetOrderQRCodeUrl()) {
      this.orderQRCodeUrl = other.orderQRCodeUrl;
    }
    if (other.isSetOrderTable()) {
      this.orderTable = new TableInfoTOThrift(other.orderTable);
    }
  }

  /**
   * Same result as the copy constructor; exists to satisfy TBase.
   */
  public OrderInfoTOThrift deepCopy() {
    return new OrderInfoTOThrift(this);
  }

  @Override
  public void clear() {
    // Resets to the state of the no-arg constructor: object fields null, ints 0 with both presence
    // bits cleared.
    this.orderId = null;
    setOrderVersionIsSet(false);
    this.orderVersion = 0;
    this.orderBase = null;
    this.orderVip = null;
    this.orderDishes = null;
    this.orderPays = null;
    this.orderCampaigns = null;
    setOddmentPriceIsSet(false);
    this.oddmentPrice = 0;
    this.orderQRCodeUrl = null;
    this.orderTable = null;
  }

  public String getOrderId() {
    return this.orderId;
  }

  /**
   * Returns this so setters can be chained; setting null makes the field unset.
   */
  public OrderInfoTOThrift setOrderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  /**
   * Unset is the same as null for object fields.
   */
  public void unsetOrderId() {
    this.orderId = null;
  }

  /** Returns true if field orderId is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderId() {
    // Presence is non-null, so an empty string still counts as set.
    return this.orderId != null;
  }

  /**
   * Passing true does nothing, since presence follows the reference; only false has an effect,
   * clearing the field.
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
   * Writes the value and sets bit 0 in one step, so any value, including 0, becomes present.
   */
  public OrderInfoTOThrift setOrderVersion(int orderVersion) {
    this.orderVersion = orderVersion;
    setOrderVersionIsSet(true);
    return this;
  }

  public void unsetOrderVersion() {
    // Clears only the presence bit; the stored int stays, so getOrderVersion still returns the old
    // value.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ORDERVERSION_ISSET_ID);
  }

  /** Returns true if field orderVersion is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderVersion() {
    // Reads bit 0; true only after a setter, the full constructor or a read put a value in.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ORDERVERSION_ISSET_ID);
  }

  public void setOrderVersionIsSet(boolean value) {
    // setBit with true sets bit 0 and with false clears it, leaving bit 1 for oddmentPrice
    // untouched.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ORDERVERSION_ISSET_ID, value);
  }

  public OrderBaseTOThrift getOrderBase() {
    return this.orderBase;
  }

  public OrderInfoTOThrift setOrderBase(OrderBaseTOThrift orderBase) {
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

  /**
   * As with the other object fields, true is a no-op and false nulls the nested struct.
   */
  public void setOrderBaseIsSet(boolean value) {
    if (!value) {
      this.orderBase = null;
    }
  }

  public OrderVipTOThrift getOrderVip() {
    return this.orderVip;
  }

  public OrderInfoTOThrift setOrderVip(OrderVipTOThrift orderVip) {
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

  public int getOrderDishesSize() {
    // Returns 0 both when the list is null and when it is empty, so size alone cannot tell unset
    // from empty.
    return (this.orderDishes == null) ? 0 : this.orderDishes.size();
  }

  public java.util.Iterator<OrderDishTOThrift> getOrderDishesIterator() {
    // Returns null rather than an empty iterator when the list is unset, so callers must check
    // before looping.
    return (this.orderDishes == null) ? null : this.orderDishes.iterator();
  }

  /**
   * Creates the list on first add, so adding to an unset field makes it set with one element.
   */
  public void addToOrderDishes(OrderDishTOThrift elem) {
    if (this.orderDishes == null) {
      this.orderDishes = new ArrayList<OrderDishTOThrift>();
    }
    this.orderDishes.add(elem);
  }

  public List<OrderDishTOThrift> getOrderDishes() {
    return this.orderDishes;
  }

  /**
   * Replaces the reference; an empty list counts as set and is written as a zero-length list.
   */
  public OrderInfoTOThrift setOrderDishes(List<OrderDishTOThrift> orderDishes) {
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

  /**
   * The payment list follows the same rules as the dish list: size 0 when null, null iterator when
   * unset, lazy creation on add.
   */
  public int getOrderPaysSize() {
    return (this.orderPays == null) ? 0 : this.orderPays.size();
  }

  public java.util.Iterator<OrderPayTOThrift> getOrderPaysIterator() {
    return (this.orderPays == null) ? null : this.orderPays.iterator();
  }

  public void addToOrderPays(OrderPayTOThrift elem) {
    if (this.orderPays == null) {
      this.orderPays = new ArrayList<OrderPayTOThrift>();
    }
    this.orderPays.add(elem);
  }

  public List<OrderPayTOThrift> getOrderPays() {
    return this.orderPays;
  }

  public OrderInfoTOThrift setOrderPays(List<OrderPayTOThrift> orderPays) {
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

  /**
   * The campaign list follows the same rules as the dish and payment lists.
   */
  public int getOrderCampaignsSize() {
    return (this.orderCampaigns == null) ? 0 : this.orderCampaigns.size();
  }

  public java.util.Iterator<OrderCampaignTOThrift> getOrderCampaignsIterator() {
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

  public OrderInfoTOThrift setOrderCampaigns(List<OrderCampaignTOThrift> orderCampaigns) {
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

  public int getOddmentPrice() {
    return this.oddmentPrice;
  }

  public OrderInfoTOThrift setOddmentPrice(int oddmentPrice) {
    // Like setOrderVersion, this marks bit 1 so the price is present even at 0.
    this.oddmentPrice = oddmentPrice;
    setOddmentPriceIsSet(true);
    return this;
  }

  public void unsetOddmentPrice() {
    // Clears only bit 1; the stored price remains readable through getOddmentPrice.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ODDMENTPRICE_ISSET_ID);
  }

  /** Returns true if field oddmentPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetOddmentPrice() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ODDMENTPRICE_ISSET_ID);
  }

  /**
   * Only bit 1 changes; the orderVersion bit keeps its state.
   */
  public void setOddmentPriceIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ODDMENTPRICE_ISSET_ID, value);
  }

  public String getOrderQRCodeUrl() {
    return this.orderQRCodeUrl;
  }

  public OrderInfoTOThrift setOrderQRCodeUrl(String orderQRCodeUrl) {
    this.orderQRCodeUrl = orderQRCodeUrl;
    return this;
  }

  public void unsetOrderQRCodeUrl() {
    this.orderQRCodeUrl = null;
  }

  /** Returns true if field orderQRCodeUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderQRCodeUrl() {
    return this.orderQRCodeUrl != null;
  }

  public void setOrderQRCodeUrlIsSet(boolean value) {
    if (!value) {
      this.orderQRCodeUrl = null;
    }
  }

  public TableInfoTOThrift getOrderTable() {
    return this.orderTable;
  }

  public OrderInfoTOThrift setOrderTable(TableInfoTOThrift orderTable) {
    this.orderTable = orderTable;
    return this;
  }

  public void unsetOrderTable() {
    this.orderTable = null;
  }

  /** Returns true if field orderTable is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderTable() {
    return this.orderTable != null;
  }

  public void setOrderTableIsSet(boolean value) {
    if (!value) {
      this.orderTable = null;
    }
  }

  /**
   * Generic setter keyed by _Fields: a null value unsets the field, anything else is cast to that
   * field's type.
   */
  public void setFieldValue(_Fields field, Object value) {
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
        unsetOrderVersion();
      } else {
        // The cast requires an Integer; any other type throws ClassCastException, and unboxing
        // then sets the value and bit 0.
        setOrderVersion((Integer)value);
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

    case ORDER_DISHES:
      if (value == null) {
        unsetOrderDishes();
      } else {
        // The cast is unchecked, so element types are not verified here; a list of another element
        // type would fail later, when an element is used.
        setOrderDishes((List<OrderDishTOThrift>)value);
      }
      break;

    case ORDER_PAYS:
      if (value == null) {
        unsetOrderPays();
      } else {
        setOrderPays((List<OrderPayTOThrift>)value);
      }
      break;

    case ORDER_CAMPAIGNS:
      if (value == null) {
        unsetOrderCampaigns();
      } else {
        setOrderCampaigns((List<OrderCampaignTOThrift>)value);
      }
      break;

    case ODDMENT_PRICE:
      if (value == null) {
        unsetOddmentPrice();
      } else {
        // Same as ORDER_VERSION: the value must be an Integer, and setting it marks bit 1.
        setOddmentPrice((Integer)value);
      }
      break;

    case ORDER_QRCODE_URL:
      if (value == null) {
        unsetOrderQRCodeUrl();
      } else {
        setOrderQRCodeUrl((String)value);
      }
      break;

    case ORDER_TABLE:
      if (value == null) {
        unsetOrderTable();
      } else {
        setOrderTable((TableInfoTOThrift)value);
      }
      break;

    }
  }

  /**
   * Generic getter; the int fields come back boxed, and an unset int returns its stored value,
   * such as 0, not null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ORDER_ID:
      return getOrderId();

    case ORDER_VERSION:
      return getOrderVersion();

    case ORDER_BASE:
      return getOrderBase();

    case ORDER_VIP:
      return getOrderVip();

    case ORDER_DISHES:
      return getOrderDishes();

    case ORDER_PAYS:
      return getOrderPays();

    case ORDER_CAMPAIGNS:
      return getOrderCampaigns();

    case ODDMENT_PRICE:
      return getOddmentPrice();

    case ORDER_QRCODE_URL:
      return getOrderQRCodeUrl();

    case ORDER_TABLE:
      return getOrderTable();

    }
    // A null field makes the switch throw NullPointerException before this point; with the ten
    // current constants this throw is not reached.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Checking null up front gives an IllegalArgumentException instead of the NullPointerException
    // the switch would throw.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ORDER_ID:
      return isSetOrderId();
    case ORDER_VERSION:
      return isSetOrderVersion();
    case ORDER_BASE:
      return isSetOrderBase();
    case ORDER_VIP:
      return isSetOrderVip();
    case ORDER_DISHES:
      return isSetOrderDishes();
    case ORDER_PAYS:
      return isSetOrderPays();
    case ORDER_CAMPAIGNS:
      return isSetOrderCampaigns();
    case ODDMENT_PRICE:
      return isSetOddmentPrice();
    case ORDER_QRCODE_URL:
      return isSetOrderQRCodeUrl();
    case ORDER_TABLE:
      return isSetOrderTable();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any non-OrderInfoTOThrift argument, subclass instances aside, is unequal; matching objects
    // go to the typed overload.
    if (that == null)
      return false;
    if (that instanceof OrderInfoTOThrift)
      return this.equals((OrderInfoTOThrift)that);
    return false;
  }

  public boolean equals(OrderInfoTOThrift that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // Pattern for each object field: equal when both are unset, unequal when only one is set,
    // otherwise compared with equals.
    boolean this_present_orderId = true && this.isSetOrderId();
    boolean that_present_orderId = true && that.isSetOrderId();
    if (this_present_orderId || that_present_orderId) {
      if (!(this_present_orderId && that_present_orderId))
        return false;
      if (!this.orderId.equals(that.orderId))
        return false;
    }

    // For the int fields both presence flags are fixed true, so values are always compared and the
    // isset bits play no part here.
    boolean this_present_orderVersion = true;
    boolean that_present_orderVersion = true;
    if (this_present_orderVersion || that_present_orderVersion) {
      if (!(this_present_orderVersion && that_present_orderVersion))
        return false;
      if (this.orderVersion != that.orderVersion)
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

    boolean this_present_orderDishes = true && this.isSetOrderDishes();
    boolean that_present_orderDishes = true && that.isSetOrderDishes();
    if (this_present_orderDishes || that_present_orderDishes) {
      if (!(this_present_orderDishes && that_present_orderDishes))
        return false;
      // List.equals compares element by element in order, so the same dishes in a different order
      // are unequal.
      if (!this.orderDishes.equals(that.orderDishes))
        return false;
    }

    boolean this_present_orderPays = true && this.isSetOrderPays();
    boolean that_present_orderPays = true && that.isSetOrderPays();
    if (this_present_orderPays || that_present_orderPays) {
      if (!(this_present_orderPays && that_present_orderPays))
        return false;
      if (!this.orderPays.equals(that.orderPays))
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

    boolean this_present_oddmentPrice = true;
    boolean that_present_oddmentPrice = true;
    if (this_present_oddmentPrice || that_present_oddmentPrice) {
      if (!(this_present_oddmentPrice && that_present_oddmentPrice))
        return false;
      if (this.oddmentPrice != that.oddmentPrice)
        return false;
    }

    boolean this_present_orderQRCodeUrl = true && this.isSetOrderQRCodeUrl();
    boolean that_present_orderQRCodeUrl = true && that.isSetOrderQRCodeUrl();
    if (this_present_orderQRCodeUrl || that_present_orderQRCodeUrl) {
      if (!(this_present_orderQRCodeUrl && that_present_orderQRCodeUrl))
        return false;
      if (!this.orderQRCodeUrl.equals(that.orderQRCodeUrl))
        return false;
    }

    boolean this_present_orderTable = true && this.isSetOrderTable();
    boolean that_present_orderTable = true && that.isSetOrderTable();
    if (this_present_orderTable || that_present_orderTable) {
      if (!(this_present_orderTable && that_present_orderTable))
        return false;
      if (!this.orderTable.equals(that.orderTable))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mixes each field into a running value by multiplying by 8191 and adding; int overflow wraps
    // silently.
    int hashCode = 1;

    // A different constant is added for set and unset, so a null field still changes the hash and
    // only set fields add their own hash.
    hashCode = hashCode * 8191 + ((isSetOrderId()) ? 131071 : 524287);
    if (isSetOrderId())
      hashCode = hashCode * 8191 + orderId.hashCode();

    // Int fields add their value directly, whatever their presence bit, which agrees with equals
    // ignoring those bits.
    hashCode = hashCode * 8191 + orderVersion;

    hashCode = hashCode * 8191 + ((isSetOrderBase()) ? 131071 : 524287);
    if (isSetOrderBase())
      hashCode = hashCode * 8191 + orderBase.hashCode();

    hashCode = hashCode * 8191 + ((isSetOrderVip()) ? 131071 : 524287);
    if (isSetOrderVip())
      hashCode = hashCode * 8191 + orderVip.hashCode();

    hashCode = hashCode * 8191 + ((isSetOrderDishes()) ? 131071 : 524287);
    if (isSetOrderDishes())
      hashCode = hashCode * 8191 + orderDishes.hashCode();

    hashCode = hashCode * 8191 + ((isSetOrderPays()) ? 131071 : 524287);
    if (isSetOrderPays())
      hashCode = hashCode * 8191 + orderPays.hashCode();

    hashCode = hashCode * 8191 + ((isSetOrderCampaigns()) ? 131071 : 524287);
    if (isSetOrderCampaigns())
      hashCode = hashCode * 8191 + orderCampaigns.hashCode();

    hashCode = hashCode * 8191 + oddmentPrice;

    hashCode = hashCode * 8191 + ((isSetOrderQRCodeUrl()) ? 131071 : 524287);
    if (isSetOrderQRCodeUrl())
      hashCode = hashCode * 8191 + orderQRCodeUrl.hashCode();

    hashCode = hashCode * 8191 + ((isSetOrderTable()) ? 131071 : 524287);
    if (isSetOrderTable())
      hashCode = hashCode * 8191 + orderTable.hashCode();

    return hashCode;
  }

  @Override
  public int compareTo(OrderInfoTOThrift other) {
    // Instances of different classes are ordered by class name, so only same-class pairs reach the
    // field comparison.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value, and false sorts before true: if this orderId is null and
    // the other is "A", the result is -1 without looking at values.
    lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(other.isSetOrderId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderId()) {
      // Only reached when both sides are set, since equal presence was just checked, so neither
      // value is null here.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderId, other.orderId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For the int fields, presence comes from the bit field, so an unset 0 sorts before a set 0.
    lastComparison = Boolean.valueOf(isSetOrderVersion()).compareTo(other.isSetOrderVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderVersion()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderVersion, other.orderVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderBase()).compareTo(other.isSetOrderBase());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderBase()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderBase, other.orderBase);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderVip()).compareTo(other.isSetOrderVip());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderVip()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderVip, other.orderVip);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderDishes()).compareTo(other.isSetOrderDishes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderDishes()) {
      // Lists are compared through TBaseHelper, which orders two lists using their elements.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderDishes, other.orderDishes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderPays()).compareTo(other.isSetOrderPays());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderPays()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderPays, other.orderPays);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderCampaigns()).compareTo(other.isSetOrderCampaigns());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderCampaigns()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderCampaigns, other.orderCampaigns);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOddmentPrice()).compareTo(other.isSetOddmentPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOddmentPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.oddmentPrice, other.oddmentPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderQRCodeUrl()).compareTo(other.isSetOrderQRCodeUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderQRCodeUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderQRCodeUrl, other.orderQRCodeUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderTable()).compareTo(other.isSetOrderTable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderTable()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderTable, other.orderTable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence and equal value.
    return 0;
  }

  /**
   * Delegates to _Fields, returning null for unknown ids.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol decides the scheme; see scheme() below.
    scheme(iprot).read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order as name:value, with "null" for unset objects and the raw
    // value for ints whether or not they are set.
    StringBuilder sb = new StringBuilder("OrderInfoTOThrift(");
    boolean first = true;

    sb.append("orderId:");
    if (this.orderId == null) {
      sb.append("null");
    } else {
      sb.append(this.orderId);
    }
    first = false;
    // first is false by this point every time, so each later field is preceded by ", ".
    if (!first) sb.append(", ");
    sb.append("orderVersion:");
    sb.append(this.orderVersion);
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderBase:");
    if (this.orderBase == null) {
      sb.append("null");
    } else {
      sb.append(this.orderBase);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderVip:");
    if (this.orderVip == null) {
      sb.append("null");
    } else {
      sb.append(this.orderVip);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderDishes:");
    if (this.orderDishes == null) {
      sb.append("null");
    } else {
      // Lists print through their own toString, which calls each element's toString.
      sb.append(this.orderDishes);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderPays:");
    if (this.orderPays == null) {
      sb.append("null");
    } else {
      sb.append(this.orderPays);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderCampaigns:");
    if (this.orderCampaigns == null) {
      sb.append("null");
    } else {
      sb.append(this.orderCampaigns);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("oddmentPrice:");
    sb.append(this.oddmentPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderQRCodeUrl:");
    if (this.orderQRCodeUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.orderQRCodeUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderTable:");
    if (this.orderTable == null) {
      sb.append("null");
    } else {
      sb.append(this.orderTable);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks nested structs only; there are no required fields here, and list elements are not
   * validated by this method.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (orderBase != null) {
      orderBase.validate();
    }
    if (orderVip != null) {
      orderVip.validate();
    }
    if (orderTable != null) {
      orderTable.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in Thrift compact form directly onto the object
      // stream.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // TException is wrapped so the method keeps the IOException signature Java serialization
      // expects.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization does not run field initializers, so reset the isset flags
      __isset_bitfield = 0;
      // Reads the compact form written by writeObject; the stream must contain exactly that
      // layout.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static <S extends org.apache.thrift.scheme.IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    // Only a protocol reporting StandardScheme gets the field-tagged scheme; any other scheme
    // class gets the tuple scheme.
    return (org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  private static class OrderInfoTOThriftStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    /**
     * Each call returns a new scheme object; the scheme holds no state between calls.
     */
    public OrderInfoTOThriftStandardScheme getScheme() {
      return new OrderInfoTOThriftStandardScheme();
    }
  }

  private static class OrderInfoTOThriftStandardScheme extends org.apache.thrift.scheme.StandardScheme<OrderInfoTOThrift> {

    /**
     * Reads field headers until STOP and fills the struct; it does not clear the struct first, so
     * fields missing from the input keep whatever values they held before.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, OrderInfoTOThrift struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each iteration reads one field header carrying its id and wire type; a STOP header ends
        // the struct.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatch is by numeric id, so field order in the input does not matter and a repeated id
        // overwrites the earlier value.
        switch (schemeField.id) {
          case 1: // ORDER_ID
            // When the wire type differs from the expected one, the value is skipped rather than
            // misread, and the field keeps its prior value.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.orderId = iprot.readString();
              // The string is already non-null, so this call changes nothing; presence follows
              // from the assignment.
              struct.setOrderIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ORDER_VERSION
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.orderVersion = iprot.readI32();
              // Sets bit 0 so the version read from the wire counts as present, even when it is 0.
              struct.setOrderVersionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ORDER_BASE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested object is created before reading, replacing any earlier one instead
              // of merging into it.
              struct.orderBase = new OrderBaseTOThrift();
              struct.orderBase.read(iprot);
              struct.setOrderBaseIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ORDER_VIP
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.orderVip = new OrderVipTOThrift();
              struct.orderVip.read(iprot);
              struct.setOrderVipIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ORDER_DISHES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element count; a negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                org.apache.thrift.protocol.TList dishList = iprot.readListBegin();
                struct.orderDishes = new ArrayList<OrderDishTOThrift>(dishList.size);
                OrderDishTOThrift dish;
                for (int i = 0; i < dishList.size; ++i)
                {
                  dish = new OrderDishTOThrift();
                  dish.read(iprot);
                  struct.orderDishes.add(dish);
                }
                // Ends the list before the field is marked set and readFieldEnd is called,
                // matching the order the writer used.
                iprot.readListEnd();
              }
              struct.setOrderDishesIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ORDER_PAYS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList payList = iprot.readListBegin();
                struct.orderPays = new ArrayList<OrderPayTOThrift>(payList.size);
                OrderPayTOThrift pay;
                for (int i = 0; i < payList.size; ++i)
                {
                  pay = new OrderPayTOThrift();
                  pay.read(iprot);
                  struct.orderPays.add(pay);
                }
                iprot.readListEnd();
              }
              struct.setOrderPaysIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ORDER_CAMPAIGNS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList campaignList = iprot.readListBegin();
                struct.orderCampaigns = new ArrayList<OrderCampaignTOThrift>(campaignList.size);
                OrderCampaignTOThrift campaign;
                for (int i = 0; i < campaignList.size; ++i)
                {
                  campaign = new OrderCampaignTOThrift();
                  campaign.read(iprot);
                  struct.orderCampaigns.add(campaign);
                }
                iprot.readListEnd();
              }
              struct.setOrderCampaignsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ODDMENT_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.oddmentPrice = iprot.readI32();
              struct.setOddmentPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // ORDER_QRCODE_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.orderQRCodeUrl = iprot.readString();
              struct.setOrderQRCodeUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // ORDER_TABLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.orderTable = new TableInfoTOThrift();
              struct.orderTable.read(iprot);
              struct.setOrderTableIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by wire type, so data from a peer with extra fields still
          // reads.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for every field, including skipped ones, to close the field frame the protocol
        // opened.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is read, so a nested validate failure is raised only once all
      // the input has been consumed.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, OrderInfoTOThrift struct) throws org.apache.thrift.TException {
      // Validates before writing anything, so an invalid nested struct fails with no partial
      // output from this struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null object fields are left out of the output entirely.
      if (struct.orderId != null) {
        oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
        oprot.writeString(struct.orderId);
        oprot.writeFieldEnd();
      }
      // Both int fields are always written, even when their presence bit is clear, so a standard
      // read will mark them set.
      oprot.writeFieldBegin(ORDER_VERSION_FIELD_DESC);
      oprot.writeI32(struct.orderVersion);
      oprot.writeFieldEnd();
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
      if (struct.orderDishes != null) {
        oprot.writeFieldBegin(ORDER_DISHES_FIELD_DESC);
        {
          // The list header records the element type STRUCT and the count, and the elements follow
          // in list order.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.orderDishes.size()));
          for (OrderDishTOThrift dish : struct.orderDishes)
          {
            dish.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.orderPays != null) {
        oprot.writeFieldBegin(ORDER_PAYS_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.orderPays.size()));
          for (OrderPayTOThrift pay : struct.orderPays)
          {
            pay.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.orderCampaigns != null) {
        oprot.writeFieldBegin(ORDER_CAMPAIGNS_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.orderCampaigns.size()));
          for (OrderCampaignTOThrift campaign : struct.orderCampaigns)
          {
            campaign.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(ODDMENT_PRICE_FIELD_DESC);
      oprot.writeI32(struct.oddmentPrice);
      oprot.writeFieldEnd();
      if (struct.orderQRCodeUrl != null) {
        oprot.writeFieldBegin(ORDER_QRCODE_URL_FIELD_DESC);
        oprot.writeString(struct.orderQRCodeUrl);
        oprot.writeFieldEnd();
      }
      if (struct.orderTable != null) {
        oprot.writeFieldBegin(ORDER_TABLE_FIELD_DESC);
        struct.orderTable.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field sequence; the standard read loop relies on it to stop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class OrderInfoTOThriftTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    /**
     * A new tuple scheme per call, as with the standard factory.
     */
    public OrderInfoTOThriftTupleScheme getScheme() {
      return new OrderInfoTOThriftTupleScheme();
    }
  }

  private static class OrderInfoTOThriftTupleScheme extends org.apache.thrift.scheme.TupleScheme<OrderInfoTOThrift> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, OrderInfoTOThrift struct) throws org.apache.thrift.TException {
      // The tuple scheme needs TTupleProtocol; any other protocol passed here throws
      // ClassCastException.
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Bit i is set when the field with id i+1 is present; for example, only orderId and
      // oddmentPrice set gives bits 0 and 7.
      java.util.BitSet optionals = new java.util.BitSet();
      if (struct.isSetOrderId()) {
        optionals.set(0);
      }
      if (struct.isSetOrderVersion()) {
        optionals.set(1);
      }
      if (struct.isSetOrderBase()) {
        optionals.set(2);
      }
      if (struct.isSetOrderVip()) {
        optionals.set(3);
      }
      if (struct.isSetOrderDishes()) {
        optionals.set(4);
      }
      if (struct.isSetOrderPays()) {
        optionals.set(5);
      }
      if (struct.isSetOrderCampaigns()) {
        optionals.set(6);
      }
      if (struct.isSetOddmentPrice()) {
        optionals.set(7);
      }
      if (struct.isSetOrderQRCodeUrl()) {
        optionals.set(8);
      }
      if (struct.isSetOrderTable()) {
        optionals.set(9);
      }
      // The fixed width of 10 must match the readBitSet(10) in read below.
      oprot.writeBitSet(optionals, 10);
      // Values follow in the same order as the bits, with no ids or types, so writer and reader
      // must share this exact field order.
      if (struct.isSetOrderId()) {
        oprot.writeString(struct.orderId);
      }
      if (struct.isSetOrderVersion()) {
        oprot.writeI32(struct.orderVersion);
      }
      if (struct.isSetOrderBase()) {
        struct.orderBase.write(oprot);
      }
      if (struct.isSetOrderVip()) {
        struct.orderVip.write(oprot);
      }
      if (struct.isSetOrderDishes()) {
        {
          // A list is written as its size followed by the elements, without an element type
          // header.
          oprot.writeI32(struct.orderDishes.size());
          for (OrderDishTOThrift dish : struct.orderDishes)
          {
            dish.write(oprot);
          }
        }
      }
      if (struct.isSetOrderPays()) {
        {
          oprot.writeI32(struct.orderPays.size());
          for (OrderPayTOThrift pay : struct.orderPays)
          {
            pay.write(oprot);
          }
        }
      }
      if (struct.isSetOrderCampaigns()) {
        {
          oprot.writeI32(struct.orderCampaigns.size());
          for (OrderCampaignTOThrift campaign : struct.orderCampaigns)
          {
            campaign.write(oprot);
          }
        }
      }
      if (struct.isSetOddmentPrice()) {
        // Unlike the standard scheme, an unset int field is not written here at all.
        oprot.writeI32(struct.oddmentPrice);
      }
      if (struct.isSetOrderQRCodeUrl()) {
        oprot.writeString(struct.orderQRCodeUrl);
      }
      if (struct.isSetOrderTable()) {
        struct.orderTable.write(oprot);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, OrderInfoTOThrift struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Reads the presence mask first; every field whose bit is clear is neither read nor touched.
      java.util.BitSet incoming = iprot.readBitSet(10);
      // Fields are read in the same order they were written, and each set bit means its value is
      // next in the stream.
      if (incoming.get(0)) {
        struct.orderId = iprot.readString();
        struct.setOrderIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.orderVersion = iprot.readI32();
        struct.setOrderVersionIsSet(true);
      }
      if (incoming.get(2)) {
        struct.orderBase = new OrderBaseTOThrift();
        struct.orderBase.read(iprot);
        struct.setOrderBaseIsSet(true);
      }
      if (incoming.get(3)) {
        struct.orderVip = new OrderVipTOThrift();
        struct.orderVip.read(iprot);
        struct.setOrderVipIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // The size comes from the stream as a plain int, and the TList only carries that size
          // into the loop below.
          org.apache.thrift.protocol.TList dishList = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          // A negative size read here makes the ArrayList constructor throw
          // IllegalArgumentException.
          struct.orderDishes = new ArrayList<OrderDishTOThrift>(dishList.size);
          OrderDishTOThrift dish;
          for (int i = 0; i < dishList.size; ++i)
          {
            dish = new OrderDishTOThrift();
            dish.read(iprot);
            struct.orderDishes.add(dish);
          }
        }
        struct.setOrderDishesIsSet(true);
      }
      if (incoming.get(5)) {
        {
          org.apache.thrift.protocol.TList payList = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.orderPays = new ArrayList<OrderPayTOThrift>(payList.size);
          OrderPayTOThrift pay;
          for (int i = 0; i < payList.size; ++i)
          {
            pay = new OrderPayTOThrift();
            pay.read(iprot);
            struct.orderPays.add(pay);
          }
        }
        struct.setOrderPaysIsSet(true);
      }
      if (incoming.get(6)) {
        {
          org.apache.thrift.protocol.TList campaignList = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.orderCampaigns = new ArrayList<OrderCampaignTOThrift>(campaignList.size);
          OrderCampaignTOThrift campaign;
          for (int i = 0; i < campaignList.size; ++i)
          {
            campaign = new OrderCampaignTOThrift();
            campaign.read(iprot);
            struct.orderCampaigns.add(campaign);
          }
        }
        struct.setOrderCampaignsIsSet(true);
      }
      if (incoming.get(7)) {
        // Sets bit 1 so the price keeps its presence after the round trip.
        struct.oddmentPrice = iprot.readI32();
        struct.setOddmentPriceIsSet(true);
      }
      if (incoming.get(8)) {
        struct.orderQRCodeUrl = iprot.readString();
        struct.setOrderQRCodeUrlIsSet(true);
      }
      // Last field in the order; unlike the standard read, this method does not call validate
      // after reading.
      if (incoming.get(9)) {
        struct.orderTable = new TableInfoTOThrift();
        struct.orderTable.read(iprot);
        struct.setOrderTableIsSet(true);
      }
    }
  }

}
