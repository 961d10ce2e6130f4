/*
 * Holds an order's payment summary: six int amounts (total, order-level campaign base, manual and
 * automatic oddment, receivable, received) plus two lists of nested campaign-group and payment
 * records, for exchange over Apache Thrift. Presence of each int is tracked by one bit in a
 * private byte bitfield, while presence of a list is simply a non-null reference, and equals,
 * hashCode, compareTo, toString and both writers consult that presence before touching a value.
 * Reading and writing go through read/write, which ask scheme() for a standard scheme (tagged
 * fields, skips unknown ids) or a tuple scheme (an 8-bit presence mask followed by bare values in
 * fixed order). Java serialization is routed through the same write/read using TCompactProtocol.
 */
package com.sankuai.sjst.ls.to.order;

import com.sankuai.erp.component.order.entity.to.OrderDetailCampaignGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailPayBaseTOThrift;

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
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * 订单支付汇总信息
 */
public class OrderDetailPaySummaryTOThrift implements org.apache.thrift.TBase<OrderDetailPaySummaryTOThrift, OrderDetailPaySummaryTOThrift._Fields>, java.io.Serializable, Cloneable, Comparable<OrderDetailPaySummaryTOThrift> {
  /**
   * Struct descriptor that the standard scheme passes to writeStructBegin; only its name is
   * carried.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("OrderDetailPaySummaryTOThrift");

  /**
   * Each field descriptor pairs a wire name with a Thrift type code (8 is TType.I32) and a field
   * id; the ids here must stay equal to the _Fields ids and to the case labels in the standard
   * reader, or fields would be read into the wrong member or skipped.
   */
  private static final org.apache.thrift.protocol.TField AMOUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("amount", (byte) 8, (short)1);
  private static final org.apache.thrift.protocol.TField ORDER_CAMPAIGN_BASE_AMOUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("orderCampaignBaseAmount", (byte) 8, (short)2);
  private static final org.apache.thrift.protocol.TField ODDMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("oddment", (byte) 8, (short)3);
  private static final org.apache.thrift.protocol.TField AUTO_ODDMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("autoOddment", (byte) 8, (short)4);
  private static final org.apache.thrift.protocol.TField RECEIVABLE_FIELD_DESC = new org.apache.thrift.protocol.TField("receivable", (byte) 8, (short)5);
  private static final org.apache.thrift.protocol.TField RECEIVED_FIELD_DESC = new org.apache.thrift.protocol.TField("received", (byte) 8, (short)6);
  /**
   * Type code 15 is TType.LIST; the element type (12, a struct) is written separately in the list
   * header by the standard writer.
   */
  private static final org.apache.thrift.protocol.TField CAMPAIGN_SUMMARY_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("campaignSummaryList", (byte) 15, (short)7);
  private static final org.apache.thrift.protocol.TField PAY_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("payList", (byte) 15, (short)8);

  /**
   * Both factories are built once per class; scheme() picks between them for every read and write
   * based on the protocol in use.
   */
  private static final org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new OrderDetailPaySummaryTOThriftStandardSchemeFactory();
  private static final org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new OrderDetailPaySummaryTOThriftTupleSchemeFactory();

  /** 
   * 总金额
   */
  public int amount; // optional
  /** 
   * 参与订单级别活动的金额
   */
  public int orderCampaignBaseAmount; // optional
  /** 
   * 手动抹零
   */
  public int oddment; // optional
  /** 
   * 自动抹零
   */
  public int autoOddment; // optional
  /** 
   * 应收
   */
  public int receivable; // optional
  /** 
   * 实收
   */
  public int received; // optional
  /** 
   * 整单与菜品的汇总
   */
  public List<OrderDetailCampaignGroupTOThrift> campaignSummaryList; // optional
  /**
   * Payment entries of the order; null means absent, while an empty list counts as present and is
   * written with length 0.
   */
  public List<OrderDetailPayBaseTOThrift> payList; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * The short id and wire name of each constant are what findByThriftId, findByName and the
     * readers rely on, so changing an id here without matching the FIELD_DESC constants and read
     * switch would break decoding.
     */
    AMOUNT((short)1, "amount"),
    ORDER_CAMPAIGN_BASE_AMOUNT((short)2, "orderCampaignBaseAmount"),
    ODDMENT((short)3, "oddment"),
    AUTO_ODDMENT((short)4, "autoOddment"),
    RECEIVABLE((short)5, "receivable"),
    RECEIVED((short)6, "received"),
    CAMPAIGN_SUMMARY_LIST((short)7, "campaignSummaryList"),
    PAY_LIST((short)8, "payList");

    /**
     * Name-to-constant index, filled once when the enum class initialises and never changed
     * afterwards.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Iterates every constant, so each of the eight wire names maps to exactly one constant.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches thriftId, or null if its not found.
     */
    public static _Fields findByThriftId(int thriftId) {
      // Hard-coded switch rather than a lookup table; an id outside 1 to 8 yields null, which
      // fieldForId passes back unchanged.
      switch(thriftId) {
        case 1: // AMOUNT
          return AMOUNT;
        case 2: // ORDER_CAMPAIGN_BASE_AMOUNT
          return ORDER_CAMPAIGN_BASE_AMOUNT;
        case 3: // ODDMENT
          return ODDMENT;
        case 4: // AUTO_ODDMENT
          return AUTO_ODDMENT;
        case 5: // RECEIVABLE
          return RECEIVABLE;
        case 6: // RECEIVED
          return RECEIVED;
        case 7: // CAMPAIGN_SUMMARY_LIST
          return CAMPAIGN_SUMMARY_LIST;
        case 8: // PAY_LIST
          return PAY_LIST;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches thriftId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int thriftId) {
      // Same lookup as findByThriftId, but turns the null for an unknown id into an
      // IllegalArgumentException, e.g. id 9 gives "Field 9 doesn't exist!".
      _Fields fields = findByThriftId(thriftId);
      if (fields == null) throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // HashMap lookup, so any name not among the eight, including null, returns null rather than
      // throwing.
      return byName.get(name);
    }

    /**
     * Fixed per constant at construction; the getters below expose them through the TFieldIdEnum
     * interface.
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
  private static final int __AMOUNT_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield for the int fields, from 0 for amount up to 5 for
   * received; the two lists need no bit because null marks them absent.
   */
  private static final int __ORDERCAMPAIGNBASEAMOUNT_ISSET_ID = 1;
  private static final int __ODDMENT_ISSET_ID = 2;
  private static final int __AUTOODDMENT_ISSET_ID = 3;
  private static final int __RECEIVABLE_ISSET_ID = 4;
  private static final int __RECEIVED_ISSET_ID = 5;
  /**
   * Presence mask for the six int fields; a byte suffices since only bits 0 to 5 are used. For
   * example, after setAmount(100) and setOddment(0) the mask is 1 + 4 = 5, so oddment counts as
   * present even though its value is 0.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.AMOUNT,_Fields.ORDER_CAMPAIGN_BASE_AMOUNT,_Fields.ODDMENT,_Fields.AUTO_ODDMENT,_Fields.RECEIVABLE,_Fields.RECEIVED,_Fields.CAMPAIGN_SUMMARY_LIST,_Fields.PAY_LIST};
  /**
   * Public, read-only field metadata keyed by _Fields, also registered with FieldMetaData so
   * generic Thrift tooling can look it up by class.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Requirement code 2 is TFieldRequirementType.OPTIONAL, and the value metadata type 8 declares
    // a 32-bit int.
    tmpMap.put(_Fields.AMOUNT, new org.apache.thrift.meta_data.FieldMetaData("amount", (byte) 2, 
        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ORDER_CAMPAIGN_BASE_AMOUNT, new org.apache.thrift.meta_data.FieldMetaData("orderCampaignBaseAmount", (byte) 2, 
        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.ODDMENT, new org.apache.thrift.meta_data.FieldMetaData("oddment", (byte) 2, 
        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.AUTO_ODDMENT, new org.apache.thrift.meta_data.FieldMetaData("autoOddment", (byte) 2, 
        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.RECEIVABLE, new org.apache.thrift.meta_data.FieldMetaData("receivable", (byte) 2, 
        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
    tmpMap.put(_Fields.RECEIVED, new org.apache.thrift.meta_data.FieldMetaData("received", (byte) 2, 
        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
    // List fields describe their element type as a struct (code 12) of the nested class, which is
    // how the metadata knows what each element is.
    tmpMap.put(_Fields.CAMPAIGN_SUMMARY_LIST, new org.apache.thrift.meta_data.FieldMetaData("campaignSummaryList", (byte) 2, 
        new org.apache.thrift.meta_data.ListMetaData((byte) 15, 
            new org.apache.thrift.meta_data.StructMetaData((byte) 12, OrderDetailCampaignGroupTOThrift.class))));
    tmpMap.put(_Fields.PAY_LIST, new org.apache.thrift.meta_data.FieldMetaData("payList", (byte) 2, 
        new org.apache.thrift.meta_data.ListMetaData((byte) 15, 
            new org.apache.thrift.meta_data.StructMetaData((byte) 12, OrderDetailPayBaseTOThrift.class))));
    // Wrapped as unmodifiable before being published, so callers of metaDataMap cannot alter it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(OrderDetailPaySummaryTOThrift.class, metaDataMap);
  }

  /**
   * Leaves every int at 0 with its presence bit cleared and both lists null, i.e. no field is set.
   */
  public OrderDetailPaySummaryTOThrift() {
  }

  /**
   * Copies the presence mask wholesale so every int keeps both its value and its set or unset
   * state; each list is rebuilt as a new ArrayList whose entries come from the element type's own
   * copy constructor.
   */
  public OrderDetailPaySummaryTOThrift(
    OrderDetailPaySummaryTOThrift other) {
    __isset_bitfield = other.__isset_bitfield;
    this.amount = other.amount;
    this.orderCampaignBaseAmount = other.orderCampaignBaseAmount;
    this.oddment = other.oddment;
    this.autoOddment = other.autoOddment;
    this.receivable = other.receivable;
    this.received = other.received;
    // An absent (null) source list is not copied, so the new object's list stays null and remains
    // unset.
    if (other.isSetCampaignSummaryList()) {
      List<OrderDetailCampaignGroupTOThrift> __this__campaignSummaryList = new ArrayList<OrderDetailCampaignGroupTOThrift>(other.campaignSummaryList.size());
      for (OrderDetailCampaignGroupTOThrift other_element : other.campaignSummaryList) {
        __this__campaignSummaryList.add(new OrderDetailCampaignGroupTOThrift(other_element));
      }
      this.campaignSummaryList = __this__campaignSummaryList;
    }
    if (other.isSetPayList()) {
      List<OrderDetailPayBaseTOThrift> __this__payList = new ArrayList<OrderDetailPayBaseTOThrift>(other.payList.size());
      for (OrderDetailPayBaseTOThrift other_element : other.payList) {
        __this__payList.add(new OrderDetailPayBaseTOThrift(other_element));
      }
      this.payList = __this__payList;
    }
  }

  /**
   * Returns a new object via the copy constructor, so its lists are separate ArrayList instances
   * from this object's.
   */
  @Override
  public OrderDetailPaySummaryTOThrift deepCopy() {
    return new OrderDetailPaySummaryTOThrift(this);
  }

  /**
   * Each int has its presence bit cleared and its value reset to 0, so getters return 0
   * afterwards; the lists are unset by nulling them.
   */
  @Override
  public void clear() {
    setAmountIsSet(false);
    this.amount = 0;
    setOrderCampaignBaseAmountIsSet(false);
    this.orderCampaignBaseAmount = 0;
    setOddmentIsSet(false);
    this.oddment = 0;
    setAutoOddmentIsSet(false);
    this.autoOddment = 0;
    setReceivableIsSet(false);
    this.receivable = 0;
    setReceivedIsSet(false);
    this.received = 0;
    this.campaignSummaryList = null;
    this.payList = null;
  }

  /**
   * 总金额
   */
  public int getAmount() {
    // Returns the stored value whether or not it is set, so 0 here can mean either an explicit 0
    // or absent; use isSetAmount to tell them apart.
    return this.amount;
  }

  /**
   * Stores the value and raises bit 0 in the same call, then returns this so setters can be
   * chained.
   */
  public OrderDetailPaySummaryTOThrift setAmount(int amount) {
    this.amount = amount;
    setAmountIsSet(true);
    return this;
  }

  public void unsetAmount() {
    // Clears only the presence bit; the old value stays in the field and getAmount keeps returning
    // it, but equals, hashCode and both writers ignore it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AMOUNT_ISSET_ID);
  }

  /** Returns true if field amount is set (has been assigned a value) and false otherwise */
  public boolean isSetAmount() {
    return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
  }

  public void setAmountIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears the bit depending on value, e.g. a mask of 0 becomes 1
    // when value is true.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, value);
  }

  /**
   * 参与订单级别活动的金额
   */
  public int getOrderCampaignBaseAmount() {
    // Same contract as getAmount: the raw value is returned even when bit 1 is cleared.
    return this.orderCampaignBaseAmount;
  }

  /**
   * Marks bit 1 so the value takes part in equals and serialization.
   */
  public OrderDetailPaySummaryTOThrift setOrderCampaignBaseAmount(int orderCampaignBaseAmount) {
    this.orderCampaignBaseAmount = orderCampaignBaseAmount;
    setOrderCampaignBaseAmountIsSet(true);
    return this;
  }

  public void unsetOrderCampaignBaseAmount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERCAMPAIGNBASEAMOUNT_ISSET_ID);
  }

  /** Returns true if field orderCampaignBaseAmount is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderCampaignBaseAmount() {
    return EncodingUtils.testBit(__isset_bitfield, __ORDERCAMPAIGNBASEAMOUNT_ISSET_ID);
  }

  public void setOrderCampaignBaseAmountIsSet(boolean value) {
    // Writes bit 1 only; the int value is left untouched.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERCAMPAIGNBASEAMOUNT_ISSET_ID, value);
  }

  /**
   * 手动抹零
   */
  public int getOddment() {
    // Raw value of the manual oddment field; presence is bit 2.
    return this.oddment;
  }

  public OrderDetailPaySummaryTOThrift setOddment(int oddment) {
    this.oddment = oddment;
    setOddmentIsSet(true);
    return this;
  }

  public void unsetOddment() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ODDMENT_ISSET_ID);
  }

  /** Returns true if field oddment is set (has been assigned a value) and false otherwise */
  public boolean isSetOddment() {
    // Tests bit 2 of the mask, independent of whether the stored value is 0.
    return EncodingUtils.testBit(__isset_bitfield, __ODDMENT_ISSET_ID);
  }

  public void setOddmentIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ODDMENT_ISSET_ID, value);
  }

  /**
   * 自动抹零
   */
  public int getAutoOddment() {
    // Raw value of the automatic oddment field; presence is bit 3.
    return this.autoOddment;
  }

  public OrderDetailPaySummaryTOThrift setAutoOddment(int autoOddment) {
    this.autoOddment = autoOddment;
    setAutoOddmentIsSet(true);
    return this;
  }

  public void unsetAutoOddment() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AUTOODDMENT_ISSET_ID);
  }

  /** Returns true if field autoOddment is set (has been assigned a value) and false otherwise */
  public boolean isSetAutoOddment() {
    return EncodingUtils.testBit(__isset_bitfield, __AUTOODDMENT_ISSET_ID);
  }

  public void setAutoOddmentIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AUTOODDMENT_ISSET_ID, value);
  }

  /**
   * 应收
   */
  public int getReceivable() {
    // Raw receivable value; presence is bit 4.
    return this.receivable;
  }

  public OrderDetailPaySummaryTOThrift setReceivable(int receivable) {
    this.receivable = receivable;
    setReceivableIsSet(true);
    return this;
  }

  public void unsetReceivable() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RECEIVABLE_ISSET_ID);
  }

  /** Returns true if field receivable is set (has been assigned a value) and false otherwise */
  public boolean isSetReceivable() {
    return EncodingUtils.testBit(__isset_bitfield, __RECEIVABLE_ISSET_ID);
  }

  public void setReceivableIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECEIVABLE_ISSET_ID, value);
  }

  /**
   * 实收
   */
  public int getReceived() {
    // Raw received value; presence is bit 5, the highest bit in use.
    return this.received;
  }

  public OrderDetailPaySummaryTOThrift setReceived(int received) {
    this.received = received;
    setReceivedIsSet(true);
    return this;
  }

  public void unsetReceived() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RECEIVED_ISSET_ID);
  }

  /** Returns true if field received is set (has been assigned a value) and false otherwise */
  public boolean isSetReceived() {
    return EncodingUtils.testBit(__isset_bitfield, __RECEIVED_ISSET_ID);
  }

  public void setReceivedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECEIVED_ISSET_ID, value);
  }

  public int getCampaignSummaryListSize() {
    // Treats an absent list as size 0, so a 0 here does not distinguish an absent list from an
    // empty one.
    return (this.campaignSummaryList == null) ? 0 : this.campaignSummaryList.size();
  }

  public Iterator<OrderDetailCampaignGroupTOThrift> getCampaignSummaryListIterator() {
    // Returns null rather than an empty iterator when the list is absent, so callers must check
    // before looping.
    return (this.campaignSummaryList == null) ? null : this.campaignSummaryList.iterator();
  }

  /**
   * Creates the list on first use, which also makes the field present; elements are appended in
   * call order and duplicates are kept.
   */
  public void addToCampaignSummaryList(OrderDetailCampaignGroupTOThrift elem) {
    if (this.campaignSummaryList == null) {
      this.campaignSummaryList = new ArrayList<OrderDetailCampaignGroupTOThrift>();
    }
    this.campaignSummaryList.add(elem);
  }

  /**
   * 整单与菜品的汇总
   */
  public List<OrderDetailCampaignGroupTOThrift> getCampaignSummaryList() {
    return this.campaignSummaryList;
  }

  /**
   * Stores the caller's list reference as is, so later changes to that list show up here; passing
   * null unsets the field.
   */
  public OrderDetailPaySummaryTOThrift setCampaignSummaryList(List<OrderDetailCampaignGroupTOThrift> campaignSummaryList) {
    this.campaignSummaryList = campaignSummaryList;
    return this;
  }

  public void unsetCampaignSummaryList() {
    this.campaignSummaryList = null;
  }

  /** Returns true if field campaignSummaryList is set (has been assigned a value) and false otherwise */
  public boolean isSetCampaignSummaryList() {
    // Presence is purely a non-null check, so an empty list counts as set and will be serialized
    // with length 0.
    return this.campaignSummaryList != null;
  }

  /**
   * Only false has an effect, by nulling the list; true leaves the field as it is because presence
   * follows the reference.
   */
  public void setCampaignSummaryListIsSet(boolean value) {
    if (!value) {
      this.campaignSummaryList = null;
    }
  }

  public int getPayListSize() {
    // Absent list reports size 0, just like an empty one.
    return (this.payList == null) ? 0 : this.payList.size();
  }

  public Iterator<OrderDetailPayBaseTOThrift> getPayListIterator() {
    // Null when absent, so callers must guard before iterating.
    return (this.payList == null) ? null : this.payList.iterator();
  }

  /**
   * Lazily creates the list, which makes payList present from the first added element on.
   */
  public void addToPayList(OrderDetailPayBaseTOThrift elem) {
    if (this.payList == null) {
      this.payList = new ArrayList<OrderDetailPayBaseTOThrift>();
    }
    this.payList.add(elem);
  }

  public List<OrderDetailPayBaseTOThrift> getPayList() {
    return this.payList;
  }

  /**
   * Keeps the given reference; a null argument leaves the field unset.
   */
  public OrderDetailPaySummaryTOThrift setPayList(List<OrderDetailPayBaseTOThrift> payList) {
    this.payList = payList;
    return this;
  }

  public void unsetPayList() {
    this.payList = null;
  }

  /** Returns true if field payList is set (has been assigned a value) and false otherwise */
  public boolean isSetPayList() {
    // Non-null means set, including an empty list.
    return this.payList != null;
  }

  public void setPayListIsSet(boolean value) {
    // Passing true does nothing; only false clears the list.
    if (!value) {
      this.payList = null;
    }
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case AMOUNT:
      if (value == null) {
        unsetAmount();
      } else {
        setAmount((Integer)value);
      }
      break;

    case ORDER_CAMPAIGN_BASE_AMOUNT:
      if (value == null) {
        unsetOrderCampaignBaseAmount();
      } else {
        setOrderCampaignBaseAmount((Integer)value);
      }
      break;

    case ODDMENT:
      if (value == null) {
        unsetOddment();
      } else {
        setOddment((Integer)value);
      }
      break;

    case AUTO_ODDMENT:
      if (value == null) {
        unsetAutoOddment();
      } else {
        setAutoOddment((Integer)value);
      }
      break;

    case RECEIVABLE:
      if (value == null) {
        unsetReceivable();
      } else {
        setReceivable((Integer)value);
      }
      break;

    case RECEIVED:
      if (value == null) {
        unsetReceived();
      } else {
        setReceived((Integer)value);
      }
      break;

    case CAMPAIGN_SUMMARY_LIST:
      if (value == null) {
        unsetCampaignSummaryList();
      } else {
        // The cast is unchecked, so element types are not verified here and a wrong element would
        // only surface when the list is used.
        setCampaignSummaryList((List<OrderDetailCampaignGroupTOThrift>)value);
      }
      break;

    case PAY_LIST:
      if (value == null) {
        unsetPayList();
      } else {
        setPayList((List<OrderDetailPayBaseTOThrift>)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case AMOUNT:
      return getAmount();

    case ORDER_CAMPAIGN_BASE_AMOUNT:
      return getOrderCampaignBaseAmount();

    case ODDMENT:
      return getOddment();

    case AUTO_ODDMENT:
      return getAutoOddment();

    case RECEIVABLE:
      return getReceivable();

    case RECEIVED:
      return getReceived();

    case CAMPAIGN_SUMMARY_LIST:
      return getCampaignSummaryList();

    case PAY_LIST:
      return getPayList();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // A null field is rejected up front with IllegalArgumentException instead of reaching the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case AMOUNT:
      return isSetAmount();
    case ORDER_CAMPAIGN_BASE_AMOUNT:
      return isSetOrderCampaignBaseAmount();
    case ODDMENT:
      return isSetOddment();
    case AUTO_ODDMENT:
      return isSetAutoOddment();
    case RECEIVABLE:
      return isSetReceivable();
    case RECEIVED:
      return isSetReceived();
    case CAMPAIGN_SUMMARY_LIST:
      return isSetCampaignSummaryList();
    case PAY_LIST:
      return isSetPayList();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof OrderDetailPaySummaryTOThrift)
      return this.equals((OrderDetailPaySummaryTOThrift)that);
    return false;
  }

  /**
   * Compares field by field: presence must match first, and values are compared only when both
   * sides have the field, so unset fields with different leftover values are still equal.
   */
  public boolean equals(OrderDetailPaySummaryTOThrift that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // For example, one object with amount set to 0 and another with amount unset differ here and
    // return false, even though both getters return 0.
    boolean this_present_amount = true && this.isSetAmount();
    boolean that_present_amount = true && that.isSetAmount();
    if (this_present_amount || that_present_amount) {
      if (!(this_present_amount && that_present_amount))
        return false;
      if (this.amount != that.amount)
        return false;
    }

    boolean this_present_orderCampaignBaseAmount = true && this.isSetOrderCampaignBaseAmount();
    boolean that_present_orderCampaignBaseAmount = true && that.isSetOrderCampaignBaseAmount();
    if (this_present_orderCampaignBaseAmount || that_present_orderCampaignBaseAmount) {
      if (!(this_present_orderCampaignBaseAmount && that_present_orderCampaignBaseAmount))
        return false;
      if (this.orderCampaignBaseAmount != that.orderCampaignBaseAmount)
        return false;
    }

    boolean this_present_oddment = true && this.isSetOddment();
    boolean that_present_oddment = true && that.isSetOddment();
    if (this_present_oddment || that_present_oddment) {
      if (!(this_present_oddment && that_present_oddment))
        return false;
      if (this.oddment != that.oddment)
        return false;
    }

    boolean this_present_autoOddment = true && this.isSetAutoOddment();
    boolean that_present_autoOddment = true && that.isSetAutoOddment();
    if (this_present_autoOddment || that_present_autoOddment) {
      if (!(this_present_autoOddment && that_present_autoOddment))
        return false;
      if (this.autoOddment != that.autoOddment)
        return false;
    }

    boolean this_present_receivable = true && this.isSetReceivable();
    boolean that_present_receivable = true && that.isSetReceivable();
    if (this_present_receivable || that_present_receivable) {
      if (!(this_present_receivable && that_present_receivable))
        return false;
      if (this.receivable != that.receivable)
        return false;
    }

    boolean this_present_received = true && this.isSetReceived();
    boolean that_present_received = true && that.isSetReceived();
    if (this_present_received || that_present_received) {
      if (!(this_present_received && that_present_received))
        return false;
      if (this.received != that.received)
        return false;
    }

    boolean this_present_campaignSummaryList = true && this.isSetCampaignSummaryList();
    boolean that_present_campaignSummaryList = true && that.isSetCampaignSummaryList();
    if (this_present_campaignSummaryList || that_present_campaignSummaryList) {
      if (!(this_present_campaignSummaryList && that_present_campaignSummaryList))
        return false;
      // List equality uses List.equals, so order and element equals decide the result.
      if (!this.campaignSummaryList.equals(that.campaignSummaryList))
        return false;
    }

    boolean this_present_payList = true && this.isSetPayList();
    boolean that_present_payList = true && that.isSetPayList();
    if (this_present_payList || that_present_payList) {
      if (!(this_present_payList && that_present_payList))
        return false;
      if (!this.payList.equals(that.payList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;
    
    hashCode = hashCode * 8191 + ((isSetAmount()) ? 131071 : 524287);
    if (isSetAmount())
      hashCode = hashCode * 8191 + amount;
    
    hashCode = hashCode * 8191 + ((isSetOrderCampaignBaseAmount()) ? 131071 : 524287);
    if (isSetOrderCampaignBaseAmount())
      hashCode = hashCode * 8191 + orderCampaignBaseAmount;
    
    hashCode = hashCode * 8191 + ((isSetOddment()) ? 131071 : 524287);
    if (isSetOddment())
      hashCode = hashCode * 8191 + oddment;
    
    hashCode = hashCode * 8191 + ((isSetAutoOddment()) ? 131071 : 524287);
    if (isSetAutoOddment())
      hashCode = hashCode * 8191 + autoOddment;
    
    hashCode = hashCode * 8191 + ((isSetReceivable()) ? 131071 : 524287);
    if (isSetReceivable())
      hashCode = hashCode * 8191 + receivable;
    
    hashCode = hashCode * 8191 + ((isSetReceived()) ? 131071 : 524287);
    if (isSetReceived())
      hashCode = hashCode * 8191 + received;
    
    hashCode = hashCode * 8191 + ((isSetCampaignSummaryList()) ? 131071 : 524287);
    // List hash comes from List.hashCode, which depends on element order and each element's
    // hashCode.
    if (isSetCampaignSummaryList())
      hashCode = hashCode * 8191 + campaignSummaryList.hashCode();
    
    hashCode = hashCode * 8191 + ((isSetPayList()) ? 131071 : 524287);
    if (isSetPayList())
      hashCode = hashCode * 8191 + payList.hashCode();
    
    return hashCode;
  }

  @Override
  public int compareTo(OrderDetailPaySummaryTOThrift other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object lacking a field sorts before one that
    // has it, whatever the value.
    lastComparison = Boolean.valueOf(isSetAmount()).compareTo(other.isSetAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAmount()) {
      // Values are compared only when this object has the field; by the check above, other has it
      // too at this point.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.amount, other.amount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderCampaignBaseAmount()).compareTo(other.isSetOrderCampaignBaseAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderCampaignBaseAmount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderCampaignBaseAmount, other.orderCampaignBaseAmount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOddment()).compareTo(other.isSetOddment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOddment()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.oddment, other.oddment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAutoOddment()).compareTo(other.isSetAutoOddment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAutoOddment()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.autoOddment, other.autoOddment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceivable()).compareTo(other.isSetReceivable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceivable()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.receivable, other.receivable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceived()).compareTo(other.isSetReceived());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceived()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.received, other.received);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCampaignSummaryList()).compareTo(other.isSetCampaignSummaryList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCampaignSummaryList()) {
      // Lists are compared through TBaseHelper once both are known to be present.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.campaignSummaryList, other.campaignSummaryList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayList()).compareTo(other.isSetPayList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.payList, other.payList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    scheme(iprot).read(iprot, this);
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("OrderDetailPaySummaryTOThrift(");
    boolean first = true;

    if (isSetAmount()) {
      sb.append("amount:");
      sb.append(this.amount);
      first = false;
    }
    if (isSetOrderCampaignBaseAmount()) {
      if (!first) sb.append(", ");
      sb.append("orderCampaignBaseAmount:");
      sb.append(this.orderCampaignBaseAmount);
      first = false;
    }
    if (isSetOddment()) {
      if (!first) sb.append(", ");
      sb.append("oddment:");
      sb.append(this.oddment);
      first = false;
    }
    if (isSetAutoOddment()) {
      if (!first) sb.append(", ");
      sb.append("autoOddment:");
      sb.append(this.autoOddment);
      first = false;
    }
    if (isSetReceivable()) {
      if (!first) sb.append(", ");
      sb.append("receivable:");
      sb.append(this.receivable);
      first = false;
    }
    if (isSetReceived()) {
      if (!first) sb.append(", ");
      sb.append("received:");
      sb.append(this.received);
      first = false;
    }
    if (isSetCampaignSummaryList()) {
      if (!first) sb.append(", ");
      sb.append("campaignSummaryList:");
      // Lists reach here only when non-null, since presence checks for null first.
      if (this.campaignSummaryList == null) {
        sb.append("null");
      } else {
        sb.append(this.campaignSummaryList);
      }
      first = false;
    }
    if (isSetPayList()) {
      if (!first) sb.append(", ");
      sb.append("payList:");
      if (this.payList == null) {
        sb.append("null");
      } else {
        sb.append(this.payList);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, since every field is optional; both schemes still call it at the end of
   * read and at the start of write.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the object as TCompactProtocol bytes straight onto the object
   * stream, and any TException is rethrown wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads the same compact encoding that writeObject produced, filling the fields in place.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static <S extends org.apache.thrift.scheme.IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    // The standard scheme is used only when the protocol reports StandardScheme; any other scheme,
    // such as the tuple protocol's, gets the tuple factory.
    return (org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  /**
   * Hands out a new scheme object on every call.
   */
  private static class OrderDetailPaySummaryTOThriftStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public OrderDetailPaySummaryTOThriftStandardScheme getScheme() {
      return new OrderDetailPaySummaryTOThriftStandardScheme();
    }
  }

  /**
   * Tagged encoding: each present field is written with its id and type, and the reader matches
   * them back by id.
   */
  private static class OrderDetailPaySummaryTOThriftStandardScheme extends org.apache.thrift.scheme.StandardScheme<OrderDetailPaySummaryTOThrift> {

    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot, OrderDetailPaySummaryTOThrift struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Reads fields one by one until a field of type 0 (TType.STOP) ends the struct.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { 
          break;
        }
        // Dispatches by field id; a field whose wire type does not match the expected one is
        // skipped rather than read, leaving the member unchanged.
        switch (schemeField.id) {
          case 1: // AMOUNT
            if (schemeField.type == 8) {
              // Stores the int and then raises its presence bit, so a received value of 0 is still
              // marked set.
              struct.amount = iprot.readI32();
              struct.setAmountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ORDER_CAMPAIGN_BASE_AMOUNT
            if (schemeField.type == 8) {
              struct.orderCampaignBaseAmount = iprot.readI32();
              struct.setOrderCampaignBaseAmountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ODDMENT
            if (schemeField.type == 8) {
              struct.oddment = iprot.readI32();
              struct.setOddmentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // AUTO_ODDMENT
            if (schemeField.type == 8) {
              struct.autoOddment = iprot.readI32();
              struct.setAutoOddmentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // RECEIVABLE
            if (schemeField.type == 8) {
              struct.receivable = iprot.readI32();
              struct.setReceivableIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // RECEIVED
            if (schemeField.type == 8) {
              struct.received = iprot.readI32();
              struct.setReceivedIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // CAMPAIGN_SUMMARY_LIST
            if (schemeField.type == 15) {
              {
                // The list header gives the element count, used to size the ArrayList; each
                // element then decodes itself from the same protocol in sequence.
                org.apache.thrift.protocol.TList listHeader = iprot.readListBegin();
                struct.campaignSummaryList = new ArrayList<OrderDetailCampaignGroupTOThrift>(listHeader.size);
                OrderDetailCampaignGroupTOThrift element;
                for (int i = 0; i < listHeader.size; ++i)
                {
                  element = new OrderDetailCampaignGroupTOThrift();
                  element.read(iprot);
                  struct.campaignSummaryList.add(element);
                }
                iprot.readListEnd();
              }
              // The list is already non-null by now, so the field counts as present; this call has
              // no further effect.
              struct.setCampaignSummaryListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // PAY_LIST
            if (schemeField.type == 15) {
              {
                org.apache.thrift.protocol.TList listHeader = iprot.readListBegin();
                struct.payList = new ArrayList<OrderDetailPayBaseTOThrift>(listHeader.size);
                OrderDetailPayBaseTOThrift element;
                for (int i = 0; i < listHeader.size; ++i)
                {
                  element = new OrderDetailPayBaseTOThrift();
                  element.read(iprot);
                  struct.payList.add(element);
                }
                iprot.readListEnd();
              }
              struct.setPayListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, e.g. fields added by a newer peer, are skipped whole, so older readers
          // still decode the fields they know.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field before looping to the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after all fields are in place, so any future checks would see the full decoded
      // object.
      struct.validate();
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot, OrderDetailPaySummaryTOThrift struct) throws org.apache.thrift.TException {
      // Runs before anything is written, so a future check could stop output before it starts.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Unset ints are omitted entirely rather than written as 0, which is how the reader's
      // presence bits end up matching the sender's.
      if (struct.isSetAmount()) {
        oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
        oprot.writeI32(struct.amount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetOrderCampaignBaseAmount()) {
        oprot.writeFieldBegin(ORDER_CAMPAIGN_BASE_AMOUNT_FIELD_DESC);
        oprot.writeI32(struct.orderCampaignBaseAmount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetOddment()) {
        oprot.writeFieldBegin(ODDMENT_FIELD_DESC);
        oprot.writeI32(struct.oddment);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAutoOddment()) {
        oprot.writeFieldBegin(AUTO_ODDMENT_FIELD_DESC);
        oprot.writeI32(struct.autoOddment);
        oprot.writeFieldEnd();
      }
      if (struct.isSetReceivable()) {
        oprot.writeFieldBegin(RECEIVABLE_FIELD_DESC);
        oprot.writeI32(struct.receivable);
        oprot.writeFieldEnd();
      }
      if (struct.isSetReceived()) {
        oprot.writeFieldBegin(RECEIVED_FIELD_DESC);
        oprot.writeI32(struct.received);
        oprot.writeFieldEnd();
      }
      // A null list is never written; an empty one is written with a header of length 0.
      if (struct.campaignSummaryList != null) {
        if (struct.isSetCampaignSummaryList()) {
          oprot.writeFieldBegin(CAMPAIGN_SUMMARY_LIST_FIELD_DESC);
          {
            // The header carries element type 12 (struct) and the count, which the standard reader
            // uses to size its list.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte) 12, struct.campaignSummaryList.size()));
            for (OrderDetailCampaignGroupTOThrift item : struct.campaignSummaryList)
            {
              item.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.payList != null) {
        if (struct.isSetPayList()) {
          oprot.writeFieldBegin(PAY_LIST_FIELD_DESC);
          {
            oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte) 12, struct.payList.size()));
            for (OrderDetailPayBaseTOThrift item : struct.payList)
            {
              item.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's loop; without it the reader would run past this
      // struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies a new tuple scheme object for each call.
   */
  private static class OrderDetailPaySummaryTOThriftTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public OrderDetailPaySummaryTOThriftTupleScheme getScheme() {
      return new OrderDetailPaySummaryTOThriftTupleScheme();
    }
  }

  /**
   * Compact positional encoding with no field ids or types: a presence mask comes first and values
   * follow in fixed id order, so both sides must share this exact layout.
   */
  private static class OrderDetailPaySummaryTOThriftTupleScheme extends org.apache.thrift.scheme.TupleScheme<OrderDetailPaySummaryTOThrift> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, OrderDetailPaySummaryTOThrift struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1; for example only amount and payList set gives
      // bits 0 and 7.
      BitSet optionals = new BitSet();
      if (struct.isSetAmount()) {
        optionals.set(0);
      }
      if (struct.isSetOrderCampaignBaseAmount()) {
        optionals.set(1);
      }
      if (struct.isSetOddment()) {
        optionals.set(2);
      }
      if (struct.isSetAutoOddment()) {
        optionals.set(3);
      }
      if (struct.isSetReceivable()) {
        optionals.set(4);
      }
      if (struct.isSetReceived()) {
        optionals.set(5);
      }
      if (struct.isSetCampaignSummaryList()) {
        optionals.set(6);
      }
      if (struct.isSetPayList()) {
        optionals.set(7);
      }
      // Exactly 8 bits are written, one per field, matching readBitSet(8) on the read side.
      oprot.writeBitSet(optionals, 8);
      // Values must follow the same order as the bits; with amount 100 and a two-entry payList the
      // output is the mask, then 100, then 2, then the two entries.
      if (struct.isSetAmount()) {
        oprot.writeI32(struct.amount);
      }
      if (struct.isSetOrderCampaignBaseAmount()) {
        oprot.writeI32(struct.orderCampaignBaseAmount);
      }
      if (struct.isSetOddment()) {
        oprot.writeI32(struct.oddment);
      }
      if (struct.isSetAutoOddment()) {
        oprot.writeI32(struct.autoOddment);
      }
      if (struct.isSetReceivable()) {
        oprot.writeI32(struct.receivable);
      }
      if (struct.isSetReceived()) {
        oprot.writeI32(struct.received);
      }
      if (struct.isSetCampaignSummaryList()) {
        {
          // Only the element count is written, with no element type, since the reader already
          // knows it.
          oprot.writeI32(struct.campaignSummaryList.size());
          for (OrderDetailCampaignGroupTOThrift item : struct.campaignSummaryList)
          {
            item.write(oprot);
          }
        }
      }
      if (struct.isSetPayList()) {
        {
          oprot.writeI32(struct.payList.size());
          for (OrderDetailPayBaseTOThrift item : struct.payList)
          {
            item.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, OrderDetailPaySummaryTOThrift struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; scheme() selects this scheme only for protocols whose
      // scheme is not StandardScheme.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 8-bit mask first; each set bit means the matching value follows in the stream,
      // in order.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        // Presence is rebuilt from the mask, so a transmitted 0 is still marked as set.
        struct.amount = iprot.readI32();
        struct.setAmountIsSet(true);
      }
      if (incoming.get(1)) {
        struct.orderCampaignBaseAmount = iprot.readI32();
        struct.setOrderCampaignBaseAmountIsSet(true);
      }
      if (incoming.get(2)) {
        struct.oddment = iprot.readI32();
        struct.setOddmentIsSet(true);
      }
      if (incoming.get(3)) {
        struct.autoOddment = iprot.readI32();
        struct.setAutoOddmentIsSet(true);
      }
      if (incoming.get(4)) {
        struct.receivable = iprot.readI32();
        struct.setReceivableIsSet(true);
      }
      if (incoming.get(5)) {
        struct.received = iprot.readI32();
        struct.setReceivedIsSet(true);
      }
      if (incoming.get(6)) {
        {
          // Builds a list header locally from the bare count, with element type 12, since the
          // tuple encoding carries no header.
          org.apache.thrift.protocol.TList listHeader = new org.apache.thrift.protocol.TList((byte) 12, iprot.readI32());
          struct.campaignSummaryList = new ArrayList<OrderDetailCampaignGroupTOThrift>(listHeader.size);
          OrderDetailCampaignGroupTOThrift element;
          for (int i = 0; i < listHeader.size; ++i)
          {
            element = new OrderDetailCampaignGroupTOThrift();
            element.read(iprot);
            struct.campaignSummaryList.add(element);
          }
        }
        // The list was just assigned, so the field is present; this call changes nothing further.
        struct.setCampaignSummaryListIsSet(true);
      }
      if (incoming.get(7)) {
        {
          // Same layout as the campaign list: a count followed by that many self-decoding entries.
          org.apache.thrift.protocol.TList listHeader = new org.apache.thrift.protocol.TList((byte) 12, iprot.readI32());
          struct.payList = new ArrayList<OrderDetailPayBaseTOThrift>(listHeader.size);
          OrderDetailPayBaseTOThrift element;
          for (int i = 0; i < listHeader.size; ++i)
          {
            element = new OrderDetailPayBaseTOThrift();
            element.read(iprot);
            struct.payList.add(element);
          }
        }
        struct.setPayListIsSet(true);
      }
    }
  }

}
