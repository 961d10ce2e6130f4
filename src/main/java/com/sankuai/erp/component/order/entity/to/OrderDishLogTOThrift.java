/*
 * Holds a flat record of 22 optional values (ids, counts, prices, texts and a creation time) and
 * converts it to and from Thrift wire formats. Each int or long value is paired with a bit in
 * __isset_bitfield, while each String counts as present when it is non-null. equals, hashCode,
 * compareTo, toString and both serializers work from that presence rather than from the raw stored
 * value. read and write pick a scheme from the protocol: the standard scheme writes tagged fields
 * with ids 1 to 22 and skips unknown or mistyped ones on read, while the tuple scheme writes a
 * 22-bit presence mask followed by bare values in id order. Java serialization is routed through
 * the compact protocol and so uses the tagged format.
 */
package com.sankuai.erp.component.order.entity.to;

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
 * Implements TBase so Thrift code can read, write, copy and inspect the record field by field.
 * Comparable orders instances field by field in id order. Serializable is met through the private
 * writeObject and readObject hooks, which write Thrift bytes rather than Java's default field
 * layout.
 */
public class OrderDishLogTOThrift implements Serializable, Cloneable, Comparable<OrderDishLogTOThrift>, TBase<OrderDishLogTOThrift, OrderDishLogTOThrift._Fields> {
  /**
   * Struct descriptor passed to writeStructBegin in the standard scheme's write method.
   */
  private static final TStruct STRUCT_DESC = new TStruct("OrderDishLogTOThrift");

  /**
   * Each descriptor pairs a field name with its wire type and id, and the standard scheme writes
   * it just before the value. The id and type here must agree with findByThriftId and with the
   * case labels and type checks in the standard read switch, or a peer's value would be skipped as
   * unknown or mistyped.
   */
  private static final TField ID_FIELD_DESC = new TField("id", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final TField LOG_ID_FIELD_DESC = new TField("logId", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final TField LOCAL_ID_FIELD_DESC = new TField("localId", org.apache.thrift.protocol.TType.STRING, (short)3);
  /**
   * tenantId is the first of the 32-bit fields; all I32 descriptors are written with writeI32 and
   * read back only when the incoming type is I32.
   */
  private static final TField TENANT_ID_FIELD_DESC = new TField("tenantId", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final TField POI_ID_FIELD_DESC = new TField("poiId", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final TField TYPE_FIELD_DESC = new TField("type", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final TField SERIAL_NO_FIELD_DESC = new TField("serialNo", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final TField SKU_ID_FIELD_DESC = new TField("skuId", org.apache.thrift.protocol.TType.I32, (short)8);
  /**
   * skuNo is a STRING field with id 9, separate from the I32 skuId with id 8, so the two have
   * independent descriptors and independent presence.
   */
  private static final TField SKU_NO_FIELD_DESC = new TField("skuNo", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final TField SPECS_FIELD_DESC = new TField("specs", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final TField NAME_FIELD_DESC = new TField("name", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final TField COUNT_FIELD_DESC = new TField("count", org.apache.thrift.protocol.TType.I32, (short)12);
  private static final TField PRICE_FIELD_DESC = new TField("price", org.apache.thrift.protocol.TType.I32, (short)13);
  private static final TField REVISE_TYPE_FIELD_DESC = new TField("reviseType", org.apache.thrift.protocol.TType.I32, (short)14);
  private static final TField REVISED_PRICE_FIELD_DESC = new TField("revisedPrice", org.apache.thrift.protocol.TType.I32, (short)15);
  private static final TField ACTUAL_PRICE_FIELD_DESC = new TField("actualPrice", org.apache.thrift.protocol.TType.I32, (short)16);
  private static final TField TOTAL_PRICE_FIELD_DESC = new TField("totalPrice", org.apache.thrift.protocol.TType.I32, (short)17);
  private static final TField COMMENT_FIELD_DESC = new TField("comment", org.apache.thrift.protocol.TType.STRING, (short)18);
  private static final TField REASON_FIELD_DESC = new TField("reason", org.apache.thrift.protocol.TType.STRING, (short)19);
  /**
   * createdTime is the only 64-bit field besides id; both go out with writeI64 and are accepted on
   * read only when tagged I64.
   */
  private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", org.apache.thrift.protocol.TType.I64, (short)20);
  private static final TField CREATOR_FIELD_DESC = new TField("creator", org.apache.thrift.protocol.TType.I32, (short)21);
  /**
   * dishNo has the highest id, 22, which is also the mask width the tuple scheme writes and reads.
   */
  private static final TField DISH_NO_FIELD_DESC = new TField("dishNo", org.apache.thrift.protocol.TType.STRING, (short)22);

  /**
   * Both factories are shared statically, and each getScheme call returns a new scheme object, so
   * no state carries over from one read or write to the next.
   */
  private static final SchemeFactory STANDARD_SCHEME_FACTORY = new OrderDishLogTOThriftStandardSchemeFactory();
  private static final SchemeFactory TUPLE_SCHEME_FACTORY = new OrderDishLogTOThriftTupleSchemeFactory();

  /**
   * Numeric fields are public, so code that assigns one directly skips its isset bit. For example,
   * writing obj.id = 5 without setId leaves isSetId false, and both serializers then leave the
   * value out.
   */
  public long id; // optional
  /**
   * String fields have no bit: a non-null reference is what marks them present, so assigning null
   * directly has the same effect as unsetLogId.
   */
  public String logId; // optional
  public String localId; // optional
  public int tenantId; // optional
  public int poiId; // optional
  public int type; // optional
  public int serialNo; // optional
  public int skuId; // optional
  public String skuNo; // optional
  public String specs; // optional
  public String name; // optional
  public int count; // optional
  public int price; // optional
  public int reviseType; // optional
  public int revisedPrice; // optional
  public int actualPrice; // optional
  public int totalPrice; // optional
  public String comment; // optional
  public String reason; // optional
  public long createdTime; // optional
  public int creator; // optional
  public String dishNo; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the wire id used in the descriptors and scheme switches, plus the
     * field name that findByName matches against; ids run 1 to 22 without gaps.
     */
    ID((short)1, "id"),
    LOG_ID((short)2, "logId"),
    LOCAL_ID((short)3, "localId"),
    TENANT_ID((short)4, "tenantId"),
    POI_ID((short)5, "poiId"),
    TYPE((short)6, "type"),
    SERIAL_NO((short)7, "serialNo"),
    SKU_ID((short)8, "skuId"),
    SKU_NO((short)9, "skuNo"),
    SPECS((short)10, "specs"),
    NAME((short)11, "name"),
    COUNT((short)12, "count"),
    PRICE((short)13, "price"),
    REVISE_TYPE((short)14, "reviseType"),
    REVISED_PRICE((short)15, "revisedPrice"),
    ACTUAL_PRICE((short)16, "actualPrice"),
    TOTAL_PRICE((short)17, "totalPrice"),
    COMMENT((short)18, "comment"),
    REASON((short)19, "reason"),
    CREATED_TIME((short)20, "createdTime"),
    CREATOR((short)21, "creator"),
    DISH_NO((short)22, "dishNo");

    /**
     * Name-to-constant lookup. It is filled once in the static block below, and nothing in the
     * shown code writes to it afterwards.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Registers every constant under its field name, for example "skuNo" maps to SKU_NO. The 22
      // names are distinct, so no entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Explicit switch over wire ids 1 to 22. Any other id, including 0, 23 and negatives, yields
      // null, and fieldForId passes that null on unchanged.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // LOG_ID
          return LOG_ID;
        case 3: // LOCAL_ID
          return LOCAL_ID;
        case 4: // TENANT_ID
          return TENANT_ID;
        case 5: // POI_ID
          return POI_ID;
        case 6: // TYPE
          return TYPE;
        case 7: // SERIAL_NO
          return SERIAL_NO;
        case 8: // SKU_ID
          return SKU_ID;
        case 9: // SKU_NO
          return SKU_NO;
        case 10: // SPECS
          return SPECS;
        case 11: // NAME
          return NAME;
        case 12: // COUNT
          return COUNT;
        case 13: // PRICE
          return PRICE;
        case 14: // REVISE_TYPE
          return REVISE_TYPE;
        case 15: // REVISED_PRICE
          return REVISED_PRICE;
        case 16: // ACTUAL_PRICE
          return ACTUAL_PRICE;
        case 17: // TOTAL_PRICE
          return TOTAL_PRICE;
        case 18: // COMMENT
          return COMMENT;
        case 19: // REASON
          return REASON;
        case 20: // CREATED_TIME
          return CREATED_TIME;
        case 21: // CREATOR
          return CREATOR;
        case 22: // DISH_NO
          return DISH_NO;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For callers that treat an unknown id as an error: findByThriftIdOrThrow(23) throws
      // IllegalArgumentException with a message naming 23.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the field name. An unknown name such as "SkuNo", or a null
      // name, returns null because HashMap.get does.
      return byName.get(name);
    }

    /**
     * Wire id and name are fixed per constant when the enum is built and are returned unchanged by
     * the two getters below.
     */
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Enum constructors run once per constant during class loading, so each id and name pair is
     * set exactly once.
     */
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

  // isset bit positions
  private static final int __ID_ISSET_ID = 0;
  /**
   * Only the 14 numeric fields get bit positions, numbered 0 to 13 in field id order. The 8 String
   * fields track presence by being non-null instead.
   */
  private static final int __TENANTID_ISSET_ID = 1;
  private static final int __POIID_ISSET_ID = 2;
  private static final int __TYPE_ISSET_ID = 3;
  private static final int __SERIALNO_ISSET_ID = 4;
  private static final int __SKUID_ISSET_ID = 5;
  private static final int __COUNT_ISSET_ID = 6;
  private static final int __PRICE_ISSET_ID = 7;
  private static final int __REVISETYPE_ISSET_ID = 8;
  private static final int __REVISEDPRICE_ISSET_ID = 9;
  private static final int __ACTUALPRICE_ISSET_ID = 10;
  private static final int __TOTALPRICE_ISSET_ID = 11;
  private static final int __CREATEDTIME_ISSET_ID = 12;
  private static final int __CREATOR_ISSET_ID = 13;
  /**
   * Packs the 14 presence bits into one short. Setting tenantId (bit 1) and creator (bit 13) gives
   * 2 + 8192 = 8194, and with all 14 bits on the value is 16383, which stays below the short
   * maximum of 32767.
   */
  private short __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.ID,_Fields.LOG_ID,_Fields.LOCAL_ID,_Fields.TENANT_ID,_Fields.POI_ID,_Fields.TYPE,_Fields.SERIAL_NO,_Fields.SKU_ID,_Fields.SKU_NO,_Fields.SPECS,_Fields.NAME,_Fields.COUNT,_Fields.PRICE,_Fields.REVISE_TYPE,_Fields.REVISED_PRICE,_Fields.ACTUAL_PRICE,_Fields.TOTAL_PRICE,_Fields.COMMENT,_Fields.REASON,_Fields.CREATED_TIME,_Fields.CREATOR,_Fields.DISH_NO};
  /**
   * Read-only map from each field to its name, requirement level and wire type. All 22 entries are
   * OPTIONAL, which is why validate has nothing to check.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in enum order, so iterating metaDataMap visits the fields in wire id
    // order 1 to 22.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.LOG_ID, new FieldMetaData("logId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.LOCAL_ID, new FieldMetaData("localId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TENANT_ID, new FieldMetaData("tenantId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.POI_ID, new FieldMetaData("poiId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SERIAL_NO, new FieldMetaData("serialNo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SKU_ID, new FieldMetaData("skuId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SKU_NO, new FieldMetaData("skuNo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SPECS, new FieldMetaData("specs", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.COUNT, new FieldMetaData("count", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.REVISE_TYPE, new FieldMetaData("reviseType", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.REVISED_PRICE, new FieldMetaData("revisedPrice", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.ACTUAL_PRICE, new FieldMetaData("actualPrice", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.TOTAL_PRICE, new FieldMetaData("totalPrice", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.COMMENT, new FieldMetaData("comment", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REASON, new FieldMetaData("reason", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CREATED_TIME, new FieldMetaData("createdTime", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.CREATOR, new FieldMetaData("creator", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.DISH_NO, new FieldMetaData("dishNo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The unmodifiable wrapper makes any put or remove by callers throw
    // UnsupportedOperationException.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class, so
    // FieldMetaData.getStructMetaDataMap(OrderDishLogTOThrift.class) can return it to code that
    // inspects structs generically.
    FieldMetaData.addStructMetaDataMap(OrderDishLogTOThrift.class, metaDataMap);
  }

  /**
   * Starts with every field unset: the bitfield is 0, numbers are 0 and strings are null.
   */
  public OrderDishLogTOThrift() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public OrderDishLogTOThrift(OrderDishLogTOThrift other) {
    // Copying the whole bitfield first carries over all 14 numeric presence bits in one step,
    // which lets the numeric assignments below copy values unconditionally. A numeric field unset
    // in the source keeps its stored number in the copy but stays unset there.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    // Strings are copied only when present. Sharing the reference is enough because String is
    // immutable, so the two objects never share mutable state.
    if (other.isSetLogId()) {
      this.logId = other.logId;
    }
    if (other.isSetLocalId()) {
      this.localId = other.localId;
    }
    this.tenantId = other.tenantId;
    this.poiId = other.poiId;
    this.type = other.type;
    this.serialNo = other.serialNo;
    this.skuId = other.skuId;
    if (other.isSetSkuNo()) {
      this.skuNo = other.skuNo;
    }
    if (other.isSetSpecs()) {
      this.specs = other.specs;
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    this.count = other.count;
    this.price = other.price;
    this.reviseType = other.reviseType;
    this.revisedPrice = other.revisedPrice;
    this.actualPrice = other.actualPrice;
    this.totalPrice = other.totalPrice;
    if (other.isSetComment()) {
      this.comment = other.comment;
    }
    if (other.isSetReason()) {
      this.reason = other.reason;
    }
    this.createdTime = other.createdTime;
    this.creator = other.creator;
    if (other.isSetDishNo()) {
      this.dishNo = other.dishNo;
    }
  }

  /**
   * Returns an independent instance built by the copy constructor; changing a field on either
   * object afterwards does not affect the other.
   */
  public OrderDishLogTOThrift deepCopy() {
    return new OrderDishLogTOThrift(this);
  }

  @Override
  public void clear() {
    // Clears each numeric bit and zeroes its value, and nulls each string. The result is equal, by
    // equals and hashCode, to a freshly constructed instance.
    setIdIsSet(false);
    this.id = 0;
    this.logId = null;
    this.localId = null;
    setTenantIdIsSet(false);
    this.tenantId = 0;
    setPoiIdIsSet(false);
    this.poiId = 0;
    setTypeIsSet(false);
    this.type = 0;
    setSerialNoIsSet(false);
    this.serialNo = 0;
    setSkuIdIsSet(false);
    this.skuId = 0;
    this.skuNo = null;
    this.specs = null;
    this.name = null;
    setCountIsSet(false);
    this.count = 0;
    setPriceIsSet(false);
    this.price = 0;
    setReviseTypeIsSet(false);
    this.reviseType = 0;
    setRevisedPriceIsSet(false);
    this.revisedPrice = 0;
    setActualPriceIsSet(false);
    this.actualPrice = 0;
    setTotalPriceIsSet(false);
    this.totalPrice = 0;
    this.comment = null;
    this.reason = null;
    setCreatedTimeIsSet(false);
    this.createdTime = 0;
    setCreatorIsSet(false);
    this.creator = 0;
    this.dishNo = null;
  }

  /**
   * Returns the stored number whatever its presence. An unset id can still hold a non-zero value,
   * so isSetId is the only reliable test for whether id was supplied.
   */
  public long getId() {
    return this.id;
  }

  /**
   * Sets the value and its presence bit together and returns this, so calls chain. For example,
   * new OrderDishLogTOThrift().setId(7).setTenantId(3) sets bits 0 and 1, giving a bitfield of 3.
   */
  public OrderDishLogTOThrift setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit and leaves the stored id as it was. getId still returns the old
   * number, while isSetId, equals, hashCode and both serializers treat the field as absent.
   */
  public void unsetId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    // Tests bit 0 of the shared bitfield; the other numeric fields test their own positions in the
    // same short.
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /**
   * Lets the scheme readers mark presence after assigning the field directly. Passing false has
   * the same effect as unsetId.
   */
  public void setIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public String getLogId() {
    return this.logId;
  }

  /**
   * Passing null here unsets the field, because for strings presence is simply a non-null
   * reference.
   */
  public OrderDishLogTOThrift setLogId(String logId) {
    this.logId = logId;
    return this;
  }

  public void unsetLogId() {
    this.logId = null;
  }

  /** Returns true if field logId is set (has been assigned a value) and false otherwise */
  public boolean isSetLogId() {
    // An empty string counts as set; only null means absent.
    return this.logId != null;
  }

  /**
   * Only false has any effect, and it nulls the field. true cannot create a value, so the scheme
   * readers' call after assigning the string leaves it unchanged.
   */
  public void setLogIdIsSet(boolean value) {
    if (!value) {
      this.logId = null;
    }
  }

  public String getLocalId() {
    return this.localId;
  }

  public OrderDishLogTOThrift setLocalId(String localId) {
    this.localId = localId;
    return this;
  }

  public void unsetLocalId() {
    this.localId = null;
  }

  /** Returns true if field localId is set (has been assigned a value) and false otherwise */
  public boolean isSetLocalId() {
    return this.localId != null;
  }

  public void setLocalIdIsSet(boolean value) {
    if (!value) {
      this.localId = null;
    }
  }

  public int getTenantId() {
    return this.tenantId;
  }

  /**
   * Same pattern as setId but on bit 1. setTenantId(0) still marks the field present, and equals
   * and both serializers treat that differently from an unset tenantId.
   */
  public OrderDishLogTOThrift setTenantId(int tenantId) {
    this.tenantId = tenantId;
    setTenantIdIsSet(true);
    return this;
  }

  public void unsetTenantId() {
    // Like unsetId, this leaves the stored tenantId in place and clears only bit 1.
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

  /**
   * Bit 2 tracks poiId; every numeric field after it follows the same set, unset and test pattern
   * on its own bit.
   */
  public OrderDishLogTOThrift setPoiId(int poiId) {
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

  public int getType() {
    return this.type;
  }

  /**
   * Stores type and sets bit 3. The class attaches no meaning or range to the number.
   */
  public OrderDishLogTOThrift setType(int type) {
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

  public int getSerialNo() {
    return this.serialNo;
  }

  /**
   * Stores serialNo and sets bit 4; duplicates across records are not checked here.
   */
  public OrderDishLogTOThrift setSerialNo(int serialNo) {
    this.serialNo = serialNo;
    setSerialNoIsSet(true);
    return this;
  }

  public void unsetSerialNo() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SERIALNO_ISSET_ID);
  }

  /** Returns true if field serialNo is set (has been assigned a value) and false otherwise */
  public boolean isSetSerialNo() {
    return EncodingUtils.testBit(__isset_bitfield, __SERIALNO_ISSET_ID);
  }

  public void setSerialNoIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SERIALNO_ISSET_ID, value);
  }

  public int getSkuId() {
    return this.skuId;
  }

  /**
   * Stores skuId and sets bit 5, independently of whether skuNo is present.
   */
  public OrderDishLogTOThrift setSkuId(int skuId) {
    this.skuId = skuId;
    setSkuIdIsSet(true);
    return this;
  }

  public void unsetSkuId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SKUID_ISSET_ID);
  }

  /** Returns true if field skuId is set (has been assigned a value) and false otherwise */
  public boolean isSetSkuId() {
    return EncodingUtils.testBit(__isset_bitfield, __SKUID_ISSET_ID);
  }

  public void setSkuIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SKUID_ISSET_ID, value);
  }

  public String getSkuNo() {
    return this.skuNo;
  }

  /**
   * skuNo is a String separate from the numeric skuId, and the two have independent presence, so
   * either one may be sent without the other.
   */
  public OrderDishLogTOThrift setSkuNo(String skuNo) {
    this.skuNo = skuNo;
    return this;
  }

  public void unsetSkuNo() {
    this.skuNo = null;
  }

  /** Returns true if field skuNo is set (has been assigned a value) and false otherwise */
  public boolean isSetSkuNo() {
    return this.skuNo != null;
  }

  public void setSkuNoIsSet(boolean value) {
    if (!value) {
      this.skuNo = null;
    }
  }

  public String getSpecs() {
    return this.specs;
  }

  /**
   * Stores the reference as given; null unsets specs, and no trimming or other normalisation is
   * applied.
   */
  public OrderDishLogTOThrift setSpecs(String specs) {
    this.specs = specs;
    return this;
  }

  public void unsetSpecs() {
    this.specs = null;
  }

  /** Returns true if field specs is set (has been assigned a value) and false otherwise */
  public boolean isSetSpecs() {
    return this.specs != null;
  }

  public void setSpecsIsSet(boolean value) {
    if (!value) {
      this.specs = null;
    }
  }

  public String getName() {
    return this.name;
  }

  /**
   * Same string pattern as setSpecs: a non-null argument, even an empty one, makes name present.
   */
  public OrderDishLogTOThrift setName(String name) {
    this.name = name;
    return this;
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public int getCount() {
    return this.count;
  }

  /**
   * Stores count and sets bit 6. Any int is accepted, including zero and negatives.
   */
  public OrderDishLogTOThrift setCount(int count) {
    this.count = count;
    setCountIsSet(true);
    return this;
  }

  public void unsetCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COUNT_ISSET_ID);
  }

  /** Returns true if field count is set (has been assigned a value) and false otherwise */
  public boolean isSetCount() {
    return EncodingUtils.testBit(__isset_bitfield, __COUNT_ISSET_ID);
  }

  public void setCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COUNT_ISSET_ID, value);
  }

  public int getPrice() {
    return this.price;
  }

  /**
   * Stores price and sets bit 7 as a plain int; nothing here relates it to the other price fields.
   */
  public OrderDishLogTOThrift setPrice(int price) {
    this.price = price;
    setPriceIsSet(true);
    return this;
  }

  public void unsetPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRICE_ISSET_ID);
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __PRICE_ISSET_ID);
  }

  public void setPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRICE_ISSET_ID, value);
  }

  public int getReviseType() {
    return this.reviseType;
  }

  /**
   * Stores reviseType and sets bit 8.
   */
  public OrderDishLogTOThrift setReviseType(int reviseType) {
    this.reviseType = reviseType;
    setReviseTypeIsSet(true);
    return this;
  }

  public void unsetReviseType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REVISETYPE_ISSET_ID);
  }

  /** Returns true if field reviseType is set (has been assigned a value) and false otherwise */
  public boolean isSetReviseType() {
    return EncodingUtils.testBit(__isset_bitfield, __REVISETYPE_ISSET_ID);
  }

  public void setReviseTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REVISETYPE_ISSET_ID, value);
  }

  public int getRevisedPrice() {
    return this.revisedPrice;
  }

  /**
   * Stores revisedPrice and sets bit 9, independently of whether reviseType is set.
   */
  public OrderDishLogTOThrift setRevisedPrice(int revisedPrice) {
    this.revisedPrice = revisedPrice;
    setRevisedPriceIsSet(true);
    return this;
  }

  public void unsetRevisedPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REVISEDPRICE_ISSET_ID);
  }

  /** Returns true if field revisedPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetRevisedPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __REVISEDPRICE_ISSET_ID);
  }

  public void setRevisedPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REVISEDPRICE_ISSET_ID, value);
  }

  public int getActualPrice() {
    return this.actualPrice;
  }

  /**
   * Stores actualPrice and sets bit 10.
   */
  public OrderDishLogTOThrift setActualPrice(int actualPrice) {
    this.actualPrice = actualPrice;
    setActualPriceIsSet(true);
    return this;
  }

  public void unsetActualPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTUALPRICE_ISSET_ID);
  }

  /** Returns true if field actualPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetActualPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTUALPRICE_ISSET_ID);
  }

  public void setActualPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTUALPRICE_ISSET_ID, value);
  }

  public int getTotalPrice() {
    return this.totalPrice;
  }

  /**
   * Stores totalPrice and sets bit 11. Nothing in this class derives it from price, count or the
   * other price fields, so keeping them consistent is up to the caller.
   */
  public OrderDishLogTOThrift setTotalPrice(int totalPrice) {
    this.totalPrice = totalPrice;
    setTotalPriceIsSet(true);
    return this;
  }

  public void unsetTotalPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALPRICE_ISSET_ID);
  }

  /** Returns true if field totalPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALPRICE_ISSET_ID);
  }

  public void setTotalPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALPRICE_ISSET_ID, value);
  }

  public String getComment() {
    return this.comment;
  }

  /**
   * Stores comment by reference; a null argument leaves the field absent.
   */
  public OrderDishLogTOThrift setComment(String comment) {
    this.comment = comment;
    return this;
  }

  public void unsetComment() {
    this.comment = null;
  }

  /** Returns true if field comment is set (has been assigned a value) and false otherwise */
  public boolean isSetComment() {
    return this.comment != null;
  }

  public void setCommentIsSet(boolean value) {
    if (!value) {
      this.comment = null;
    }
  }

  public String getReason() {
    return this.reason;
  }

  /**
   * Stores reason by reference, the same way as comment.
   */
  public OrderDishLogTOThrift setReason(String reason) {
    this.reason = reason;
    return this;
  }

  public void unsetReason() {
    this.reason = null;
  }

  /** Returns true if field reason is set (has been assigned a value) and false otherwise */
  public boolean isSetReason() {
    return this.reason != null;
  }

  public void setReasonIsSet(boolean value) {
    if (!value) {
      this.reason = null;
    }
  }

  public long getCreatedTime() {
    return this.createdTime;
  }

  /**
   * Stores the 64-bit createdTime and sets bit 12; the class applies no unit or range to it.
   */
  public OrderDishLogTOThrift setCreatedTime(long createdTime) {
    this.createdTime = createdTime;
    setCreatedTimeIsSet(true);
    return this;
  }

  public void unsetCreatedTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATEDTIME_ISSET_ID);
  }

  /** Returns true if field createdTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCreatedTime() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATEDTIME_ISSET_ID);
  }

  public void setCreatedTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEDTIME_ISSET_ID, value);
  }

  public int getCreator() {
    return this.creator;
  }

  /**
   * Stores creator and sets bit 13, the highest bit in use.
   */
  public OrderDishLogTOThrift setCreator(int creator) {
    this.creator = creator;
    setCreatorIsSet(true);
    return this;
  }

  public void unsetCreator() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATOR_ISSET_ID);
  }

  /** Returns true if field creator is set (has been assigned a value) and false otherwise */
  public boolean isSetCreator() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATOR_ISSET_ID);
  }

  public void setCreatorIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATOR_ISSET_ID, value);
  }

  public String getDishNo() {
    return this.dishNo;
  }

  /**
   * dishNo, with id 22, comes last in every per-field sequence in this class, including the tuple
   * mask at bit 21.
   */
  public OrderDishLogTOThrift setDishNo(String dishNo) {
    this.dishNo = dishNo;
    return this;
  }

  public void unsetDishNo() {
    this.dishNo = null;
  }

  /** Returns true if field dishNo is set (has been assigned a value) and false otherwise */
  public boolean isSetDishNo() {
    return this.dishNo != null;
  }

  public void setDishNoIsSet(boolean value) {
    if (!value) {
      this.dishNo = null;
    }
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    // Generic setter used through the TBase interface. A null value unsets the field; otherwise
    // the value is cast to the field's boxed type and passed to the typed setter, which also sets
    // its presence bit.
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        // Needs a Long. Passing an Integer for ID or CREATED_TIME fails with ClassCastException
        // rather than being widened.
        setId((Long)value);
      }
      break;

    case LOG_ID:
      if (value == null) {
        unsetLogId();
      } else {
        // String fields need a String; any other object type fails the cast with
        // ClassCastException.
        setLogId((String)value);
      }
      break;

    case LOCAL_ID:
      if (value == null) {
        unsetLocalId();
      } else {
        setLocalId((String)value);
      }
      break;

    case TENANT_ID:
      if (value == null) {
        unsetTenantId();
      } else {
        // Numeric fields other than ID and CREATED_TIME need an Integer, which is unboxed into
        // setTenantId and so sets its bit.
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

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((Integer)value);
      }
      break;

    case SERIAL_NO:
      if (value == null) {
        unsetSerialNo();
      } else {
        setSerialNo((Integer)value);
      }
      break;

    case SKU_ID:
      if (value == null) {
        unsetSkuId();
      } else {
        setSkuId((Integer)value);
      }
      break;

    case SKU_NO:
      if (value == null) {
        unsetSkuNo();
      } else {
        setSkuNo((String)value);
      }
      break;

    case SPECS:
      if (value == null) {
        unsetSpecs();
      } else {
        setSpecs((String)value);
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        setName((String)value);
      }
      break;

    case COUNT:
      if (value == null) {
        unsetCount();
      } else {
        setCount((Integer)value);
      }
      break;

    case PRICE:
      if (value == null) {
        unsetPrice();
      } else {
        setPrice((Integer)value);
      }
      break;

    case REVISE_TYPE:
      if (value == null) {
        unsetReviseType();
      } else {
        setReviseType((Integer)value);
      }
      break;

    case REVISED_PRICE:
      if (value == null) {
        unsetRevisedPrice();
      } else {
        setRevisedPrice((Integer)value);
      }
      break;

    case ACTUAL_PRICE:
      if (value == null) {
        unsetActualPrice();
      } else {
        setActualPrice((Integer)value);
      }
      break;

    case TOTAL_PRICE:
      if (value == null) {
        unsetTotalPrice();
      } else {
        setTotalPrice((Integer)value);
      }
      break;

    case COMMENT:
      if (value == null) {
        unsetComment();
      } else {
        setComment((String)value);
      }
      break;

    case REASON:
      if (value == null) {
        unsetReason();
      } else {
        setReason((String)value);
      }
      break;

    case CREATED_TIME:
      if (value == null) {
        unsetCreatedTime();
      } else {
        setCreatedTime((Long)value);
      }
      break;

    case CREATOR:
      if (value == null) {
        unsetCreator();
      } else {
        setCreator((Integer)value);
      }
      break;

    case DISH_NO:
      if (value == null) {
        unsetDishNo();
      } else {
        setDishNo((String)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    // Returns the value boxed, for example an Integer for TENANT_ID or a Long for ID, and ignores
    // presence: an unset numeric field yields its stored number and an unset string yields null.
    switch (field) {
    case ID:
      return getId();

    case LOG_ID:
      return getLogId();

    case LOCAL_ID:
      return getLocalId();

    case TENANT_ID:
      return getTenantId();

    case POI_ID:
      return getPoiId();

    case TYPE:
      return getType();

    case SERIAL_NO:
      return getSerialNo();

    case SKU_ID:
      return getSkuId();

    case SKU_NO:
      return getSkuNo();

    case SPECS:
      return getSpecs();

    case NAME:
      return getName();

    case COUNT:
      return getCount();

    case PRICE:
      return getPrice();

    case REVISE_TYPE:
      return getReviseType();

    case REVISED_PRICE:
      return getRevisedPrice();

    case ACTUAL_PRICE:
      return getActualPrice();

    case TOTAL_PRICE:
      return getTotalPrice();

    case COMMENT:
      return getComment();

    case REASON:
      return getReason();

    case CREATED_TIME:
      return getCreatedTime();

    case CREATOR:
      return getCreator();

    case DISH_NO:
      return getDishNo();

    }
    // Reached only if the switch has no case for the constant. A null field never gets here,
    // because switching on a null enum throws NullPointerException first.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException, whereas getFieldValue and
    // setFieldValue fail on null through the switch itself.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ID:
      // Delegates to the per-field test, so numeric fields report their bit and string fields
      // report non-null.
      return isSetId();
    case LOG_ID:
      return isSetLogId();
    case LOCAL_ID:
      return isSetLocalId();
    case TENANT_ID:
      return isSetTenantId();
    case POI_ID:
      return isSetPoiId();
    case TYPE:
      return isSetType();
    case SERIAL_NO:
      return isSetSerialNo();
    case SKU_ID:
      return isSetSkuId();
    case SKU_NO:
      return isSetSkuNo();
    case SPECS:
      return isSetSpecs();
    case NAME:
      return isSetName();
    case COUNT:
      return isSetCount();
    case PRICE:
      return isSetPrice();
    case REVISE_TYPE:
      return isSetReviseType();
    case REVISED_PRICE:
      return isSetRevisedPrice();
    case ACTUAL_PRICE:
      return isSetActualPrice();
    case TOTAL_PRICE:
      return isSetTotalPrice();
    case COMMENT:
      return isSetComment();
    case REASON:
      return isSetReason();
    case CREATED_TIME:
      return isSetCreatedTime();
    case CREATOR:
      return isSetCreator();
    case DISH_NO:
      return isSetDishNo();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any object. null and anything not of this type are unequal, and matching objects go
    // to the typed overload.
    if (that == null)
      return false;
    if (that instanceof OrderDishLogTOThrift)
      return this.equals((OrderDishLogTOThrift)that);
    return false;
  }

  /**
   * Compares the fields in id order. A field present on only one side makes the objects unequal, a
   * field present on both must hold equal values, and a field absent on both is ignored whatever
   * number it stores.
   */
  public boolean equals(OrderDishLogTOThrift that) {
    if (that == null)
      return false;
    // The same reference is equal to itself without any field being checked.
    if (this == that)
      return true;

    boolean this_present_id = true && this.isSetId();
    boolean that_present_id = true && that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      // Numbers compare with !=, and a value stored in an unset field never reaches this line.
      if (this.id != that.id)
        return false;
    }

    boolean this_present_logId = true && this.isSetLogId();
    boolean that_present_logId = true && that.isSetLogId();
    if (this_present_logId || that_present_logId) {
      if (!(this_present_logId && that_present_logId))
        return false;
      // Calling equals on this.logId cannot hit null here, because both sides were just shown to
      // be present.
      if (!this.logId.equals(that.logId))
        return false;
    }

    boolean this_present_localId = true && this.isSetLocalId();
    boolean that_present_localId = true && that.isSetLocalId();
    if (this_present_localId || that_present_localId) {
      if (!(this_present_localId && that_present_localId))
        return false;
      if (!this.localId.equals(that.localId))
        return false;
    }

    boolean this_present_tenantId = true && this.isSetTenantId();
    boolean that_present_tenantId = true && that.isSetTenantId();
    if (this_present_tenantId || that_present_tenantId) {
      // For example, if one side has tenantId set to 0 and the other has it unset, they are
      // unequal here even though both store 0.
      if (!(this_present_tenantId && that_present_tenantId))
        return false;
      if (this.tenantId != that.tenantId)
        return false;
    }

    boolean this_present_poiId = true && this.isSetPoiId();
    boolean that_present_poiId = true && that.isSetPoiId();
    if (this_present_poiId || that_present_poiId) {
      if (!(this_present_poiId && that_present_poiId))
        return false;
      if (this.poiId != that.poiId)
        return false;
    }

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (this.type != that.type)
        return false;
    }

    boolean this_present_serialNo = true && this.isSetSerialNo();
    boolean that_present_serialNo = true && that.isSetSerialNo();
    if (this_present_serialNo || that_present_serialNo) {
      if (!(this_present_serialNo && that_present_serialNo))
        return false;
      if (this.serialNo != that.serialNo)
        return false;
    }

    boolean this_present_skuId = true && this.isSetSkuId();
    boolean that_present_skuId = true && that.isSetSkuId();
    if (this_present_skuId || that_present_skuId) {
      if (!(this_present_skuId && that_present_skuId))
        return false;
      if (this.skuId != that.skuId)
        return false;
    }

    boolean this_present_skuNo = true && this.isSetSkuNo();
    boolean that_present_skuNo = true && that.isSetSkuNo();
    if (this_present_skuNo || that_present_skuNo) {
      if (!(this_present_skuNo && that_present_skuNo))
        return false;
      // String values compare by content, so two distinct String objects holding the same text
      // count as equal.
      if (!this.skuNo.equals(that.skuNo))
        return false;
    }

    boolean this_present_specs = true && this.isSetSpecs();
    boolean that_present_specs = true && that.isSetSpecs();
    if (this_present_specs || that_present_specs) {
      if (!(this_present_specs && that_present_specs))
        return false;
      if (!this.specs.equals(that.specs))
        return false;
    }

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_count = true && this.isSetCount();
    boolean that_present_count = true && that.isSetCount();
    if (this_present_count || that_present_count) {
      if (!(this_present_count && that_present_count))
        return false;
      if (this.count != that.count)
        return false;
    }

    boolean this_present_price = true && this.isSetPrice();
    boolean that_present_price = true && that.isSetPrice();
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      if (this.price != that.price)
        return false;
    }

    boolean this_present_reviseType = true && this.isSetReviseType();
    boolean that_present_reviseType = true && that.isSetReviseType();
    if (this_present_reviseType || that_present_reviseType) {
      if (!(this_present_reviseType && that_present_reviseType))
        return false;
      if (this.reviseType != that.reviseType)
        return false;
    }

    boolean this_present_revisedPrice = true && this.isSetRevisedPrice();
    boolean that_present_revisedPrice = true && that.isSetRevisedPrice();
    if (this_present_revisedPrice || that_present_revisedPrice) {
      if (!(this_present_revisedPrice && that_present_revisedPrice))
        return false;
      if (this.revisedPrice != that.revisedPrice)
        return false;
    }

    boolean this_present_actualPrice = true && this.isSetActualPrice();
    boolean that_present_actualPrice = true && that.isSetActualPrice();
    if (this_present_actualPrice || that_present_actualPrice) {
      if (!(this_present_actualPrice && that_present_actualPrice))
        return false;
      if (this.actualPrice != that.actualPrice)
        return false;
    }

    boolean this_present_totalPrice = true && this.isSetTotalPrice();
    boolean that_present_totalPrice = true && that.isSetTotalPrice();
    if (this_present_totalPrice || that_present_totalPrice) {
      if (!(this_present_totalPrice && that_present_totalPrice))
        return false;
      if (this.totalPrice != that.totalPrice)
        return false;
    }

    boolean this_present_comment = true && this.isSetComment();
    boolean that_present_comment = true && that.isSetComment();
    if (this_present_comment || that_present_comment) {
      if (!(this_present_comment && that_present_comment))
        return false;
      if (!this.comment.equals(that.comment))
        return false;
    }

    boolean this_present_reason = true && this.isSetReason();
    boolean that_present_reason = true && that.isSetReason();
    if (this_present_reason || that_present_reason) {
      if (!(this_present_reason && that_present_reason))
        return false;
      if (!this.reason.equals(that.reason))
        return false;
    }

    boolean this_present_createdTime = true && this.isSetCreatedTime();
    boolean that_present_createdTime = true && that.isSetCreatedTime();
    if (this_present_createdTime || that_present_createdTime) {
      if (!(this_present_createdTime && that_present_createdTime))
        return false;
      if (this.createdTime != that.createdTime)
        return false;
    }

    boolean this_present_creator = true && this.isSetCreator();
    boolean that_present_creator = true && that.isSetCreator();
    if (this_present_creator || that_present_creator) {
      if (!(this_present_creator && that_present_creator))
        return false;
      if (this.creator != that.creator)
        return false;
    }

    boolean this_present_dishNo = true && this.isSetDishNo();
    boolean that_present_dishNo = true && that.isSetDishNo();
    if (this_present_dishNo || that_present_dishNo) {
      if (!(this_present_dishNo && that_present_dishNo))
        return false;
      if (!this.dishNo.equals(that.dishNo))
        return false;
    }

    // Reached only when all 22 fields agree in presence and, where present, in value.
    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;

    // Each field first adds a marker, 131071 when present and 524287 when absent, then its value
    // when present. So a field set to 0 hashes differently from an unset one, matching equals().
    // With id unset, the first step gives 1 * 8191 + 524287 = 532478. With id set, it gives 1 *
    // 8191 + 131071 = 139262, and the id is then folded in as 139262 * 8191 +
    // java.util.Objects.hashCode(id). int arithmetic wraps on overflow, and only agreement with equals()
    // matters for the result.
    hashCode = hashCode * 8191 + ((isSetId()) ? 131071 : 524287);
    if (isSetId())
      hashCode = hashCode * 8191 + java.util.Objects.hashCode(id);

    hashCode = hashCode * 8191 + ((isSetLogId()) ? 131071 : 524287);
    // Strings add String.hashCode, which depends only on content, so equal text in separate
    // objects hashes alike.
    if (isSetLogId())
      hashCode = hashCode * 8191 + logId.hashCode();

    hashCode = hashCode * 8191 + ((isSetLocalId()) ? 131071 : 524287);
    if (isSetLocalId())
      hashCode = hashCode * 8191 + localId.hashCode();

    hashCode = hashCode * 8191 + ((isSetTenantId()) ? 131071 : 524287);
    // int values are added as they are, since an int serves as its own hash.
    if (isSetTenantId())
      hashCode = hashCode * 8191 + tenantId;

    hashCode = hashCode * 8191 + ((isSetPoiId()) ? 131071 : 524287);
    if (isSetPoiId())
      hashCode = hashCode * 8191 + poiId;

    hashCode = hashCode * 8191 + ((isSetType()) ? 131071 : 524287);
    if (isSetType())
      hashCode = hashCode * 8191 + type;

    hashCode = hashCode * 8191 + ((isSetSerialNo()) ? 131071 : 524287);
    if (isSetSerialNo())
      hashCode = hashCode * 8191 + serialNo;

    hashCode = hashCode * 8191 + ((isSetSkuId()) ? 131071 : 524287);
    if (isSetSkuId())
      hashCode = hashCode * 8191 + skuId;

    hashCode = hashCode * 8191 + ((isSetSkuNo()) ? 131071 : 524287);
    if (isSetSkuNo())
      hashCode = hashCode * 8191 + skuNo.hashCode();

    hashCode = hashCode * 8191 + ((isSetSpecs()) ? 131071 : 524287);
    if (isSetSpecs())
      hashCode = hashCode * 8191 + specs.hashCode();

    hashCode = hashCode * 8191 + ((isSetName()) ? 131071 : 524287);
    if (isSetName())
      hashCode = hashCode * 8191 + name.hashCode();

    hashCode = hashCode * 8191 + ((isSetCount()) ? 131071 : 524287);
    if (isSetCount())
      hashCode = hashCode * 8191 + count;

    hashCode = hashCode * 8191 + ((isSetPrice()) ? 131071 : 524287);
    if (isSetPrice())
      hashCode = hashCode * 8191 + price;

    hashCode = hashCode * 8191 + ((isSetReviseType()) ? 131071 : 524287);
    if (isSetReviseType())
      hashCode = hashCode * 8191 + reviseType;

    hashCode = hashCode * 8191 + ((isSetRevisedPrice()) ? 131071 : 524287);
    if (isSetRevisedPrice())
      hashCode = hashCode * 8191 + revisedPrice;

    hashCode = hashCode * 8191 + ((isSetActualPrice()) ? 131071 : 524287);
    if (isSetActualPrice())
      hashCode = hashCode * 8191 + actualPrice;

    hashCode = hashCode * 8191 + ((isSetTotalPrice()) ? 131071 : 524287);
    if (isSetTotalPrice())
      hashCode = hashCode * 8191 + totalPrice;

    hashCode = hashCode * 8191 + ((isSetComment()) ? 131071 : 524287);
    if (isSetComment())
      hashCode = hashCode * 8191 + comment.hashCode();

    hashCode = hashCode * 8191 + ((isSetReason()) ? 131071 : 524287);
    if (isSetReason())
      hashCode = hashCode * 8191 + reason.hashCode();

    hashCode = hashCode * 8191 + ((isSetCreatedTime()) ? 131071 : 524287);
    // createdTime is boxed for Objects.hashCode, the same way as id, which yields Long.hashCode:
    // the xor of its upper and lower 32 bits.
    if (isSetCreatedTime())
      hashCode = hashCode * 8191 + java.util.Objects.hashCode(createdTime);

    hashCode = hashCode * 8191 + ((isSetCreator()) ? 131071 : 524287);
    if (isSetCreator())
      hashCode = hashCode * 8191 + creator;

    hashCode = hashCode * 8191 + ((isSetDishNo()) ? 131071 : 524287);
    if (isSetDishNo())
      hashCode = hashCode * 8191 + dishNo.hashCode();

    // Depends only on presence and on present values, the same inputs equals uses, so objects that
    // are equal always return the same hash.
    return hashCode;
  }

  @Override
  public int compareTo(OrderDishLogTOThrift other) {
    // Instances of a different runtime class, such as a subclass, are ordered by class name. A
    // null other throws NullPointerException from other.getClass().
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence decides first. Boolean false sorts before true, so an instance without id comes
    // before one with id and the result is negative.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Only when both have id does the value decide, in numeric order; a tie moves on to the next
      // field.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLogId()).compareTo(other.isSetLogId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogId()) {
      // Strings compare in natural String order, so "A1" comes before "B0" whatever the later
      // fields hold.
      lastComparison = TBaseHelper.compareTo(this.logId, other.logId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocalId()).compareTo(other.isSetLocalId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocalId()) {
      lastComparison = TBaseHelper.compareTo(this.localId, other.localId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTenantId()).compareTo(other.isSetTenantId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTenantId()) {
      // For example, tenantId 3 against 5 returns a negative number at this point, and fields
      // after tenantId are not examined.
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
    lastComparison = Boolean.valueOf(isSetSerialNo()).compareTo(other.isSetSerialNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSerialNo()) {
      lastComparison = TBaseHelper.compareTo(this.serialNo, other.serialNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSkuId()).compareTo(other.isSetSkuId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSkuId()) {
      lastComparison = TBaseHelper.compareTo(this.skuId, other.skuId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSkuNo()).compareTo(other.isSetSkuNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSkuNo()) {
      lastComparison = TBaseHelper.compareTo(this.skuNo, other.skuNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSpecs()).compareTo(other.isSetSpecs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpecs()) {
      lastComparison = TBaseHelper.compareTo(this.specs, other.specs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCount()).compareTo(other.isSetCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCount()) {
      lastComparison = TBaseHelper.compareTo(this.count, other.count);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrice()) {
      lastComparison = TBaseHelper.compareTo(this.price, other.price);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReviseType()).compareTo(other.isSetReviseType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReviseType()) {
      lastComparison = TBaseHelper.compareTo(this.reviseType, other.reviseType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRevisedPrice()).compareTo(other.isSetRevisedPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRevisedPrice()) {
      lastComparison = TBaseHelper.compareTo(this.revisedPrice, other.revisedPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActualPrice()).compareTo(other.isSetActualPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActualPrice()) {
      lastComparison = TBaseHelper.compareTo(this.actualPrice, other.actualPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalPrice()).compareTo(other.isSetTotalPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalPrice()) {
      lastComparison = TBaseHelper.compareTo(this.totalPrice, other.totalPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComment()).compareTo(other.isSetComment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComment()) {
      lastComparison = TBaseHelper.compareTo(this.comment, other.comment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReason()).compareTo(other.isSetReason());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReason()) {
      lastComparison = TBaseHelper.compareTo(this.reason, other.reason);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreatedTime()).compareTo(other.isSetCreatedTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreatedTime()) {
      lastComparison = TBaseHelper.compareTo(this.createdTime, other.createdTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreator()).compareTo(other.isSetCreator());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreator()) {
      lastComparison = TBaseHelper.compareTo(this.creator, other.creator);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDishNo()).compareTo(other.isSetDishNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDishNo()) {
      lastComparison = TBaseHelper.compareTo(this.dishNo, other.dishNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All 22 fields tied. This happens for exactly the pairs that equals accepts, so the ordering
    // agrees with equals.
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 22.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Delegates to the scheme matching the protocol. Fields absent from the input are not reset,
    // so a reused instance keeps its earlier values for them.
    scheme(iprot).read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Delegates to the scheme matching the protocol; only present fields are written.
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, in id order, as name:value pairs inside parentheses. A record
    // with only tenantId 3 and name "x" prints OrderDishLogTOThrift(tenantId:3, name:x), with
    // strings unquoted.
    StringBuilder sb = new StringBuilder("OrderDishLogTOThrift(");
    boolean first = true;

    if (isSetId()) {
      sb.append("id:");
      sb.append(this.id);
      first = false;
    }
    if (isSetLogId()) {
      // first records whether anything has been appended yet, so ", " goes only between entries
      // and an empty record prints OrderDishLogTOThrift().
      if (!first) sb.append(", ");
      sb.append("logId:");
      if (this.logId == null) {
        sb.append("null");
      } else {
        sb.append(this.logId);
      }
      first = false;
    }
    if (isSetLocalId()) {
      if (!first) sb.append(", ");
      sb.append("localId:");
      if (this.localId == null) {
        sb.append("null");
      } else {
        sb.append(this.localId);
      }
      first = false;
    }
    if (isSetTenantId()) {
      if (!first) sb.append(", ");
      sb.append("tenantId:");
      sb.append(this.tenantId);
      first = false;
    }
    if (isSetPoiId()) {
      if (!first) sb.append(", ");
      sb.append("poiId:");
      sb.append(this.poiId);
      first = false;
    }
    if (isSetType()) {
      if (!first) sb.append(", ");
      sb.append("type:");
      sb.append(this.type);
      first = false;
    }
    if (isSetSerialNo()) {
      if (!first) sb.append(", ");
      sb.append("serialNo:");
      sb.append(this.serialNo);
      first = false;
    }
    if (isSetSkuId()) {
      if (!first) sb.append(", ");
      sb.append("skuId:");
      sb.append(this.skuId);
      first = false;
    }
    if (isSetSkuNo()) {
      if (!first) sb.append(", ");
      sb.append("skuNo:");
      if (this.skuNo == null) {
        sb.append("null");
      } else {
        sb.append(this.skuNo);
      }
      first = false;
    }
    if (isSetSpecs()) {
      if (!first) sb.append(", ");
      sb.append("specs:");
      if (this.specs == null) {
        sb.append("null");
      } else {
        sb.append(this.specs);
      }
      first = false;
    }
    if (isSetName()) {
      if (!first) sb.append(", ");
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
      first = false;
    }
    if (isSetCount()) {
      if (!first) sb.append(", ");
      sb.append("count:");
      sb.append(this.count);
      first = false;
    }
    if (isSetPrice()) {
      if (!first) sb.append(", ");
      sb.append("price:");
      sb.append(this.price);
      first = false;
    }
    if (isSetReviseType()) {
      if (!first) sb.append(", ");
      sb.append("reviseType:");
      sb.append(this.reviseType);
      first = false;
    }
    if (isSetRevisedPrice()) {
      if (!first) sb.append(", ");
      sb.append("revisedPrice:");
      sb.append(this.revisedPrice);
      first = false;
    }
    if (isSetActualPrice()) {
      if (!first) sb.append(", ");
      sb.append("actualPrice:");
      sb.append(this.actualPrice);
      first = false;
    }
    if (isSetTotalPrice()) {
      if (!first) sb.append(", ");
      sb.append("totalPrice:");
      sb.append(this.totalPrice);
      first = false;
    }
    if (isSetComment()) {
      if (!first) sb.append(", ");
      sb.append("comment:");
      if (this.comment == null) {
        sb.append("null");
      } else {
        sb.append(this.comment);
      }
      first = false;
    }
    if (isSetReason()) {
      if (!first) sb.append(", ");
      sb.append("reason:");
      if (this.reason == null) {
        sb.append("null");
      } else {
        sb.append(this.reason);
      }
      first = false;
    }
    if (isSetCreatedTime()) {
      if (!first) sb.append(", ");
      sb.append("createdTime:");
      sb.append(this.createdTime);
      first = false;
    }
    if (isSetCreator()) {
      if (!first) sb.append(", ");
      sb.append("creator:");
      sb.append(this.creator);
      first = false;
    }
    if (isSetDishNo()) {
      if (!first) sb.append(", ");
      sb.append("dishNo:");
      if (this.dishNo == null) {
        sb.append("null");
      } else {
        sb.append(this.dishNo);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so any mix of set and unset fields passes. The standard scheme calls
   * this before writing and after reading; the tuple scheme does not call it.
   */
  public void validate() throws TException {
    // check for required fields
  }

  /**
   * Writes the struct with the compact protocol straight onto the object stream. A TException is
   * rethrown as IOException, the only checked exception this hook may throw.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // The compact protocol reports the standard scheme, so the tagged format is used here; ids
      // outside 1 to 22 in the stream are skipped rather than rejected.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // Any protocol not using the standard scheme is handled by the tuple scheme.
  private static <S extends IScheme> S scheme(TProtocol proto) {
    // Each protocol names its scheme class. Protocols reporting StandardScheme get the tagged
    // format, and all others get the tuple scheme, which requires a TTupleProtocol. The unchecked
    // generic return lets the caller use either scheme for this struct type.
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  /**
   * Builds a new standard scheme on each request, so concurrent reads and writes do not share a
   * scheme object.
   */
  private static class OrderDishLogTOThriftStandardSchemeFactory implements SchemeFactory {
    public OrderDishLogTOThriftStandardScheme getScheme() {
      return new OrderDishLogTOThriftStandardScheme();
    }
  }

  /**
   * Tagged format: every present field goes out with its id and type. Readers can therefore skip
   * what they do not recognise, and fields may arrive in any order.
   */
  private static class OrderDishLogTOThriftStandardScheme extends StandardScheme<OrderDishLogTOThrift> {

    public void read(TProtocol iprot, OrderDishLogTOThrift struct) throws TException {
      TField schemeField;
      // Reads field headers until the STOP marker; the order of arrival does not matter because
      // each field is dispatched by its id.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            // A known id with an unexpected wire type is skipped rather than misread. For example,
            // id 4 arriving as STRING leaves tenantId and its bit as they were.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.id = iprot.readI64();
              // Marks presence after the direct assignment, the same end state that setId would
              // produce.
              struct.setIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // LOG_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.logId = iprot.readString();
              struct.setLogIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // LOCAL_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.localId = iprot.readString();
              struct.setLocalIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TENANT_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.tenantId = iprot.readI32();
              struct.setTenantIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // POI_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.poiId = iprot.readI32();
              struct.setPoiIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.type = iprot.readI32();
              struct.setTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SERIAL_NO
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.serialNo = iprot.readI32();
              struct.setSerialNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // SKU_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.skuId = iprot.readI32();
              struct.setSkuIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // SKU_NO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.skuNo = iprot.readString();
              struct.setSkuNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SPECS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.specs = iprot.readString();
              struct.setSpecsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.count = iprot.readI32();
              struct.setCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.price = iprot.readI32();
              struct.setPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // REVISE_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.reviseType = iprot.readI32();
              struct.setReviseTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // REVISED_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.revisedPrice = iprot.readI32();
              struct.setRevisedPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // ACTUAL_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.actualPrice = iprot.readI32();
              struct.setActualPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // TOTAL_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.totalPrice = iprot.readI32();
              struct.setTotalPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // COMMENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.comment = iprot.readString();
              struct.setCommentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // REASON
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.reason = iprot.readString();
              struct.setReasonIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // CREATED_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.createdTime = iprot.readI64();
              struct.setCreatedTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // CREATOR
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.creator = iprot.readI32();
              struct.setCreatorIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // DISH_NO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.dishNo = iprot.readString();
              struct.setDishNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 22 are read and discarded with TProtocolUtil.skip, so extra fields in
          // the input do not stop parsing.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field's end marker is consumed, including after a skip, which keeps the protocol
        // positioned at the next field header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is consumed; with no required fields it accepts any input that
      // parsed.
      struct.validate();
    }

    public void write(TProtocol oprot, OrderDishLogTOThrift struct) throws TException {
      // Validation runs before any byte is written, so a failure would leave the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Numeric fields are written only when their bit is set, so an unset field sends nothing
      // rather than a zero.
      if (struct.isSetId()) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeI64(struct.id);
        oprot.writeFieldEnd();
      }
      // Strings are written only when non-null; an empty string is still present and is written.
      if (struct.logId != null) {
        if (struct.isSetLogId()) {
          oprot.writeFieldBegin(LOG_ID_FIELD_DESC);
          oprot.writeString(struct.logId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.localId != null) {
        if (struct.isSetLocalId()) {
          oprot.writeFieldBegin(LOCAL_ID_FIELD_DESC);
          oprot.writeString(struct.localId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetTenantId()) {
        oprot.writeFieldBegin(TENANT_ID_FIELD_DESC);
        oprot.writeI32(struct.tenantId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPoiId()) {
        oprot.writeFieldBegin(POI_ID_FIELD_DESC);
        oprot.writeI32(struct.poiId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetType()) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeI32(struct.type);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSerialNo()) {
        oprot.writeFieldBegin(SERIAL_NO_FIELD_DESC);
        oprot.writeI32(struct.serialNo);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSkuId()) {
        oprot.writeFieldBegin(SKU_ID_FIELD_DESC);
        oprot.writeI32(struct.skuId);
        oprot.writeFieldEnd();
      }
      if (struct.skuNo != null) {
        if (struct.isSetSkuNo()) {
          oprot.writeFieldBegin(SKU_NO_FIELD_DESC);
          oprot.writeString(struct.skuNo);
          oprot.writeFieldEnd();
        }
      }
      if (struct.specs != null) {
        if (struct.isSetSpecs()) {
          oprot.writeFieldBegin(SPECS_FIELD_DESC);
          oprot.writeString(struct.specs);
          oprot.writeFieldEnd();
        }
      }
      if (struct.name != null) {
        if (struct.isSetName()) {
          oprot.writeFieldBegin(NAME_FIELD_DESC);
          oprot.writeString(struct.name);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetCount()) {
        oprot.writeFieldBegin(COUNT_FIELD_DESC);
        oprot.writeI32(struct.count);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPrice()) {
        oprot.writeFieldBegin(PRICE_FIELD_DESC);
        oprot.writeI32(struct.price);
        oprot.writeFieldEnd();
      }
      if (struct.isSetReviseType()) {
        oprot.writeFieldBegin(REVISE_TYPE_FIELD_DESC);
        oprot.writeI32(struct.reviseType);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRevisedPrice()) {
        oprot.writeFieldBegin(REVISED_PRICE_FIELD_DESC);
        oprot.writeI32(struct.revisedPrice);
        oprot.writeFieldEnd();
      }
      if (struct.isSetActualPrice()) {
        oprot.writeFieldBegin(ACTUAL_PRICE_FIELD_DESC);
        oprot.writeI32(struct.actualPrice);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTotalPrice()) {
        oprot.writeFieldBegin(TOTAL_PRICE_FIELD_DESC);
        oprot.writeI32(struct.totalPrice);
        oprot.writeFieldEnd();
      }
      if (struct.comment != null) {
        if (struct.isSetComment()) {
          oprot.writeFieldBegin(COMMENT_FIELD_DESC);
          oprot.writeString(struct.comment);
          oprot.writeFieldEnd();
        }
      }
      if (struct.reason != null) {
        if (struct.isSetReason()) {
          oprot.writeFieldBegin(REASON_FIELD_DESC);
          oprot.writeString(struct.reason);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetCreatedTime()) {
        oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
        oprot.writeI64(struct.createdTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCreator()) {
        oprot.writeFieldBegin(CREATOR_FIELD_DESC);
        oprot.writeI32(struct.creator);
        oprot.writeFieldEnd();
      }
      if (struct.dishNo != null) {
        if (struct.isSetDishNo()) {
          oprot.writeFieldBegin(DISH_NO_FIELD_DESC);
          oprot.writeString(struct.dishNo);
          oprot.writeFieldEnd();
        }
      }
      // STOP ends the reader's loop; without it the reader would keep expecting another field
      // header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Like the standard factory, this creates a new scheme object per request.
   */
  private static class OrderDishLogTOThriftTupleSchemeFactory implements SchemeFactory {
    public OrderDishLogTOThriftTupleScheme getScheme() {
      return new OrderDishLogTOThriftTupleScheme();
    }
  }

  /**
   * Compact tuple format: a presence mask, then bare values with no ids or types. Both sides must
   * share exactly this field list and order, and unrecognised fields cannot be skipped.
   */
  private static class OrderDishLogTOThriftTupleScheme extends TupleScheme<OrderDishLogTOThrift> {

    @Override
    public void write(TProtocol prot, OrderDishLogTOThrift struct) throws TException {
      // The cast requires a TTupleProtocol; any other protocol routed here fails with
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i + 1. For example, skuNo (id 9) uses bit 8 and dishNo (id 22)
      // uses bit 21.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetLogId()) {
        optionals.set(1);
      }
      if (struct.isSetLocalId()) {
        optionals.set(2);
      }
      if (struct.isSetTenantId()) {
        optionals.set(3);
      }
      if (struct.isSetPoiId()) {
        optionals.set(4);
      }
      if (struct.isSetType()) {
        optionals.set(5);
      }
      if (struct.isSetSerialNo()) {
        optionals.set(6);
      }
      if (struct.isSetSkuId()) {
        optionals.set(7);
      }
      if (struct.isSetSkuNo()) {
        optionals.set(8);
      }
      if (struct.isSetSpecs()) {
        optionals.set(9);
      }
      if (struct.isSetName()) {
        optionals.set(10);
      }
      if (struct.isSetCount()) {
        optionals.set(11);
      }
      if (struct.isSetPrice()) {
        optionals.set(12);
      }
      if (struct.isSetReviseType()) {
        optionals.set(13);
      }
      if (struct.isSetRevisedPrice()) {
        optionals.set(14);
      }
      if (struct.isSetActualPrice()) {
        optionals.set(15);
      }
      if (struct.isSetTotalPrice()) {
        optionals.set(16);
      }
      if (struct.isSetComment()) {
        optionals.set(17);
      }
      if (struct.isSetReason()) {
        optionals.set(18);
      }
      if (struct.isSetCreatedTime()) {
        optionals.set(19);
      }
      if (struct.isSetCreator()) {
        optionals.set(20);
      }
      if (struct.isSetDishNo()) {
        optionals.set(21);
      }
      // The 22-bit mask goes out first, packed into ceil(22 / 8) = 3 bytes. With only id and
      // dishNo set, bits 0 and 21 are on, and one i64 and one string follow.
      oprot.writeBitSet(optionals, 22);
      // Values follow in mask-bit order. The reader depends on that order, since nothing else on
      // the wire identifies them.
      if (struct.isSetId()) {
        oprot.writeI64(struct.id);
      }
      if (struct.isSetLogId()) {
        oprot.writeString(struct.logId);
      }
      if (struct.isSetLocalId()) {
        oprot.writeString(struct.localId);
      }
      if (struct.isSetTenantId()) {
        oprot.writeI32(struct.tenantId);
      }
      if (struct.isSetPoiId()) {
        oprot.writeI32(struct.poiId);
      }
      if (struct.isSetType()) {
        oprot.writeI32(struct.type);
      }
      if (struct.isSetSerialNo()) {
        oprot.writeI32(struct.serialNo);
      }
      if (struct.isSetSkuId()) {
        oprot.writeI32(struct.skuId);
      }
      if (struct.isSetSkuNo()) {
        oprot.writeString(struct.skuNo);
      }
      if (struct.isSetSpecs()) {
        oprot.writeString(struct.specs);
      }
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetCount()) {
        oprot.writeI32(struct.count);
      }
      if (struct.isSetPrice()) {
        oprot.writeI32(struct.price);
      }
      if (struct.isSetReviseType()) {
        oprot.writeI32(struct.reviseType);
      }
      if (struct.isSetRevisedPrice()) {
        oprot.writeI32(struct.revisedPrice);
      }
      if (struct.isSetActualPrice()) {
        oprot.writeI32(struct.actualPrice);
      }
      if (struct.isSetTotalPrice()) {
        oprot.writeI32(struct.totalPrice);
      }
      if (struct.isSetComment()) {
        oprot.writeString(struct.comment);
      }
      if (struct.isSetReason()) {
        oprot.writeString(struct.reason);
      }
      if (struct.isSetCreatedTime()) {
        oprot.writeI64(struct.createdTime);
      }
      if (struct.isSetCreator()) {
        oprot.writeI32(struct.creator);
      }
      if (struct.isSetDishNo()) {
        oprot.writeString(struct.dishNo);
      }
    }

    @Override
    public void read(TProtocol prot, OrderDishLogTOThrift struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the mask at the same width of 22 the writer used; any other width would misalign
      // every value after it.
      BitSet incoming = iprot.readBitSet(22);
      // Each flagged value is read in mask order and marked present. Unflagged fields are left as
      // they were, not cleared.
      if (incoming.get(0)) {
        struct.id = iprot.readI64();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.logId = iprot.readString();
        struct.setLogIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.localId = iprot.readString();
        struct.setLocalIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.tenantId = iprot.readI32();
        struct.setTenantIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.poiId = iprot.readI32();
        struct.setPoiIdIsSet(true);
      }
      if (incoming.get(5)) {
        struct.type = iprot.readI32();
        struct.setTypeIsSet(true);
      }
      if (incoming.get(6)) {
        struct.serialNo = iprot.readI32();
        struct.setSerialNoIsSet(true);
      }
      if (incoming.get(7)) {
        struct.skuId = iprot.readI32();
        struct.setSkuIdIsSet(true);
      }
      if (incoming.get(8)) {
        struct.skuNo = iprot.readString();
        struct.setSkuNoIsSet(true);
      }
      if (incoming.get(9)) {
        struct.specs = iprot.readString();
        struct.setSpecsIsSet(true);
      }
      if (incoming.get(10)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(11)) {
        struct.count = iprot.readI32();
        struct.setCountIsSet(true);
      }
      if (incoming.get(12)) {
        struct.price = iprot.readI32();
        struct.setPriceIsSet(true);
      }
      if (incoming.get(13)) {
        struct.reviseType = iprot.readI32();
        struct.setReviseTypeIsSet(true);
      }
      if (incoming.get(14)) {
        struct.revisedPrice = iprot.readI32();
        struct.setRevisedPriceIsSet(true);
      }
      if (incoming.get(15)) {
        struct.actualPrice = iprot.readI32();
        struct.setActualPriceIsSet(true);
      }
      if (incoming.get(16)) {
        struct.totalPrice = iprot.readI32();
        struct.setTotalPriceIsSet(true);
      }
      if (incoming.get(17)) {
        struct.comment = iprot.readString();
        struct.setCommentIsSet(true);
      }
      if (incoming.get(18)) {
        struct.reason = iprot.readString();
        struct.setReasonIsSet(true);
      }
      if (incoming.get(19)) {
        struct.createdTime = iprot.readI64();
        struct.setCreatedTimeIsSet(true);
      }
      if (incoming.get(20)) {
        struct.creator = iprot.readI32();
        struct.setCreatorIsSet(true);
      }
      if (incoming.get(21)) {
        struct.dishNo = iprot.readString();
        struct.setDishNoIsSet(true);
      }
    }
  }

}
