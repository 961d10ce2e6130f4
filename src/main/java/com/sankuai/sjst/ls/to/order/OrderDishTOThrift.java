/*
 * Holds one order line item, with its identifiers, names, flags, prices, counts, timestamps and a
 * nested list of child items of the same type, and moves it through Apache Thrift. Primitive
 * fields record whether they were assigned in one int of bit flags, while string and list fields
 * count as present when non-null. The setters, copy constructor, clear, ordering and the tuple
 * wire format all read that presence state. Writing and reading pick either a standard scheme that
 * tags each value with its field id and type, or a tuple scheme that sends a presence bitmap
 * followed by the present values in id order. Child items are copied, compared, printed and
 * encoded recursively through these same methods, and Java serialization is routed through the
 * compact protocol.
 */
package com.sankuai.sjst.ls.to.order;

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
 * Every public field below can be read and written directly, which bypasses the presence bits.
 * Code that assigns a primitive field without its setter leaves isSetX false, so the tuple scheme
 * will omit that field and compareTo will treat it as absent, even though the standard scheme
 * still writes it.
 */
public class OrderDishTOThrift implements Serializable, Cloneable, Comparable<OrderDishTOThrift>, TBase<OrderDishTOThrift,OrderDishTOThrift._Fields> {
  /**
   * Struct descriptor handed to writeStructBegin at the start of every standard-scheme write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("OrderDishTOThrift");

  /**
   * Each descriptor pairs a field name with its Thrift type code and numeric id, and the standard
   * scheme writes it before each value. Type 10 is a 64-bit integer, 11 a string, 8 a 32-bit
   * integer, 2 a boolean, 4 a double and 15 a list. The ids, not the names, identify fields on the
   * wire, so changing an id breaks compatibility with peers that still use the old one.
   */
  private static final TField ID_FIELD_DESC = new TField("id", (byte)10, (short)1);
  /**
   * Strings use type code 11. The standard scheme emits this descriptor only when the matching
   * string is non-null, so an absent string leaves no trace in the output.
   */
  private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", (byte)11, (short)2);
  private static final TField TENANT_ID_FIELD_DESC = new TField("tenantId", (byte)8, (short)3);
  private static final TField SERIAL_NO_FIELD_DESC = new TField("serialNo", (byte)8, (short)4);
  private static final TField DISH_NO_FIELD_DESC = new TField("dishNo", (byte)11, (short)5);
  private static final TField SKU_ID_FIELD_DESC = new TField("skuId", (byte)8, (short)6);
  private static final TField SKU_NO_FIELD_DESC = new TField("skuNo", (byte)11, (short)7);
  private static final TField SPECS_FIELD_DESC = new TField("specs", (byte)11, (short)8);
  private static final TField NAME_FIELD_DESC = new TField("name", (byte)11, (short)9);
  private static final TField SPU_ID_FIELD_DESC = new TField("spuId", (byte)8, (short)10);
  private static final TField SPU_NAME_FIELD_DESC = new TField("spuName", (byte)11, (short)11);
  /**
   * combo is the first boolean field. Booleans use type code 2 here and in the read switch, and
   * any other type code arriving under id 12 causes the value to be skipped rather than read.
   */
  private static final TField COMBO_FIELD_DESC = new TField("combo", (byte)2, (short)12);
  private static final TField TYPE_FIELD_DESC = new TField("type", (byte)8, (short)13);
  private static final TField WEIGHT_FIELD_DESC = new TField("weight", (byte)2, (short)14);
  private static final TField LATER_SERVING_FIELD_DESC = new TField("laterServing", (byte)2, (short)15);
  private static final TField COUNT_FIELD_DESC = new TField("count", (byte)8, (short)16);
  /**
   * weightCount is the only floating-point field (type code 4). Readers skip any other type sent
   * under id 17 and leave the field unset.
   */
  private static final TField WEIGHT_COUNT_FIELD_DESC = new TField("weightCount", (byte)4, (short)17);
  private static final TField PRICE_FIELD_DESC = new TField("price", (byte)8, (short)18);
  private static final TField REVISE_TYPE_FIELD_DESC = new TField("reviseType", (byte)8, (short)19);
  private static final TField REVISED_PRICE_FIELD_DESC = new TField("revisedPrice", (byte)8, (short)20);
  private static final TField ACTUAL_PRICE_FIELD_DESC = new TField("actualPrice", (byte)8, (short)21);
  private static final TField TOTAL_PRICE_FIELD_DESC = new TField("totalPrice", (byte)8, (short)22);
  private static final TField COMMENT_FIELD_DESC = new TField("comment", (byte)11, (short)23);
  private static final TField ATTRS_FIELD_DESC = new TField("attrs", (byte)11, (short)24);
  private static final TField COMBO_COMMENT_FIELD_DESC = new TField("comboComment", (byte)11, (short)25);
  /**
   * createdTime and modifyTime are 64-bit integers like id. The read switch skips a value sent
   * under these ids with any type other than 10, so a 32-bit value would not be accepted.
   */
  private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", (byte)10, (short)26);
  private static final TField MODIFY_TIME_FIELD_DESC = new TField("modifyTime", (byte)10, (short)27);
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupId", (byte)8, (short)28);
  private static final TField STATUS_FIELD_DESC = new TField("status", (byte)8, (short)29);
  private static final TField SPU_COUNT_FIELD_DESC = new TField("spuCount", (byte)8, (short)30);
  private static final TField DISCOUNT_FIELD_DESC = new TField("discount", (byte)8, (short)31);
  private static final TField CREATOR_FIELD_DESC = new TField("creator", (byte)8, (short)32);
  private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte)11, (short)33);
  private static final TField PARENT_NO_FIELD_DESC = new TField("parentNo", (byte)8, (short)34);
  private static final TField PARENT_DISH_NO_FIELD_DESC = new TField("parentDishNo", (byte)11, (short)35);
  private static final TField PARENT_TYPE_FIELD_DESC = new TField("parentType", (byte)8, (short)36);
  private static final TField MEMBER_PRICE_FIELD_DESC = new TField("memberPrice", (byte)8, (short)37);
  private static final TField PRINTER_ID_FIELD_DESC = new TField("printerId", (byte)11, (short)38);
  private static final TField TEMPORARY_FIELD_DESC = new TField("temporary", (byte)2, (short)39);
  private static final TField APPORTION_PRICE_FIELD_DESC = new TField("apportionPrice", (byte)8, (short)40);
  /**
   * children uses type code 15 (list). Its elements are written as structs, type code 12, by both
   * scheme write methods.
   */
  private static final TField CHILDREN_FIELD_DESC = new TField("children", (byte)15, (short)41);
  private static final TField CATE_ID_FIELD_DESC = new TField("cateId", (byte)8, (short)42);
  private static final TField PARENT_SKU_ID_FIELD_DESC = new TField("parentSkuId", (byte)8, (short)43);
  private static final TField MANDATORY_DISH_FIELD_DESC = new TField("mandatoryDish", (byte)2, (short)44);

  /**
   * Each factory hands out a fresh scheme on every read or write through scheme(), so no scheme
   * object carries state from one call to the next.
   */
  private static final SchemeFactory STANDARD_SCHEME_FACTORY = new OrderDishTOThriftStandardSchemeFactory();
  /**
   * Tuple counterpart of the standard factory; scheme() picks it for any protocol that does not
   * report StandardScheme.
   */
  private static final SchemeFactory TUPLE_SCHEME_FACTORY = new OrderDishTOThriftTupleSchemeFactory();

  /**
   * Primitive fields default to 0 or false. Whether they were actually assigned is tracked
   * separately in __isset_bitfield, because a primitive cannot be null.
   */
  public long id;
  /**
   * String fields have no flag bit: null means absent, and any non-null value counts as present.
   */
  public String orderId;
  public int tenantId;
  public int serialNo;
  public String dishNo;
  public int skuId;
  public String skuNo;
  public String specs;
  public String name;
  public int spuId;
  public String spuName;
  public boolean combo;
  public int type;
  public boolean weight;
  public boolean laterServing;
  public int count;
  /**
   * weightCount is the one floating-point field; it travels as an 8-byte double under id 17 in
   * both schemes.
   */
  public double weightCount;
  public int price;
  public int reviseType;
  public int revisedPrice;
  public int actualPrice;
  public int totalPrice;
  public String comment;
  public String attrs;
  public String comboComment;
  /**
   * Stored as a raw long. This class applies no unit or epoch to it; it only copies, compares,
   * hashes and encodes the number.
   */
  public long createdTime;
  public long modifyTime;
  public int groupId;
  public int status;
  public int spuCount;
  public int discount;
  public int creator;
  public String userId;
  public int parentNo;
  public String parentDishNo;
  public int parentType;
  public int memberPrice;
  public String printerId;
  public boolean temporary;
  public int apportionPrice;
  /**
   * children holds nested items of this same type. A null list means absent, while an empty list
   * is present and is still written as a zero-length list by both schemes.
   */
  public List<OrderDishTOThrift> children;
  public int cateId;
  public int parentSkuId;
  public boolean mandatoryDish;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the field's wire id and name. The id must match the matching
     * *_FIELD_DESC id and the case in findByThriftId, since readers look fields up by that number.
     */
    ID((short)1, "id"),
    ORDER_ID((short)2, "orderId"),
    TENANT_ID((short)3, "tenantId"),
    SERIAL_NO((short)4, "serialNo"),
    DISH_NO((short)5, "dishNo"),
    SKU_ID((short)6, "skuId"),
    SKU_NO((short)7, "skuNo"),
    SPECS((short)8, "specs"),
    NAME((short)9, "name"),
    SPU_ID((short)10, "spuId"),
    SPU_NAME((short)11, "spuName"),
    COMBO((short)12, "combo"),
    TYPE((short)13, "type"),
    WEIGHT((short)14, "weight"),
    LATER_SERVING((short)15, "laterServing"),
    COUNT((short)16, "count"),
    WEIGHT_COUNT((short)17, "weightCount"),
    PRICE((short)18, "price"),
    REVISE_TYPE((short)19, "reviseType"),
    REVISED_PRICE((short)20, "revisedPrice"),
    ACTUAL_PRICE((short)21, "actualPrice"),
    TOTAL_PRICE((short)22, "totalPrice"),
    COMMENT((short)23, "comment"),
    ATTRS((short)24, "attrs"),
    COMBO_COMMENT((short)25, "comboComment"),
    CREATED_TIME((short)26, "createdTime"),
    MODIFY_TIME((short)27, "modifyTime"),
    GROUP_ID((short)28, "groupId"),
    STATUS((short)29, "status"),
    SPU_COUNT((short)30, "spuCount"),
    DISCOUNT((short)31, "discount"),
    CREATOR((short)32, "creator"),
    USER_ID((short)33, "userId"),
    PARENT_NO((short)34, "parentNo"),
    PARENT_DISH_NO((short)35, "parentDishNo"),
    PARENT_TYPE((short)36, "parentType"),
    MEMBER_PRICE((short)37, "memberPrice"),
    PRINTER_ID((short)38, "printerId"),
    TEMPORARY((short)39, "temporary"),
    APPORTION_PRICE((short)40, "apportionPrice"),
    CHILDREN((short)41, "children"),
    CATE_ID((short)42, "cateId"),
    PARENT_SKU_ID((short)43, "parentSkuId"),
    /**
     * MANDATORY_DISH, id 44, is the highest id. Ids run 1 to 44 with no gaps, so in the tuple
     * scheme a field's bitmap position is its id minus one.
     */
    MANDATORY_DISH((short)44, "mandatoryDish");

    /**
     * Name-to-constant index for findByName. It is filled once in the static block below and only
     * read afterwards.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits the constants in declaration order; the names are all distinct, so no
      // entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids back to constants with a switch rather than a map; for example 41 returns
      // CHILDREN and 17 returns WEIGHT_COUNT.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // ORDER_ID
          return ORDER_ID;
        case 3: // TENANT_ID
          return TENANT_ID;
        case 4: // SERIAL_NO
          return SERIAL_NO;
        case 5: // DISH_NO
          return DISH_NO;
        case 6: // SKU_ID
          return SKU_ID;
        case 7: // SKU_NO
          return SKU_NO;
        case 8: // SPECS
          return SPECS;
        case 9: // NAME
          return NAME;
        case 10: // SPU_ID
          return SPU_ID;
        case 11: // SPU_NAME
          return SPU_NAME;
        case 12: // COMBO
          return COMBO;
        case 13: // TYPE
          return TYPE;
        case 14: // WEIGHT
          return WEIGHT;
        case 15: // LATER_SERVING
          return LATER_SERVING;
        case 16: // COUNT
          return COUNT;
        case 17: // WEIGHT_COUNT
          return WEIGHT_COUNT;
        case 18: // PRICE
          return PRICE;
        case 19: // REVISE_TYPE
          return REVISE_TYPE;
        case 20: // REVISED_PRICE
          return REVISED_PRICE;
        case 21: // ACTUAL_PRICE
          return ACTUAL_PRICE;
        case 22: // TOTAL_PRICE
          return TOTAL_PRICE;
        case 23: // COMMENT
          return COMMENT;
        case 24: // ATTRS
          return ATTRS;
        case 25: // COMBO_COMMENT
          return COMBO_COMMENT;
        case 26: // CREATED_TIME
          return CREATED_TIME;
        case 27: // MODIFY_TIME
          return MODIFY_TIME;
        case 28: // GROUP_ID
          return GROUP_ID;
        case 29: // STATUS
          return STATUS;
        case 30: // SPU_COUNT
          return SPU_COUNT;
        case 31: // DISCOUNT
          return DISCOUNT;
        case 32: // CREATOR
          return CREATOR;
        case 33: // USER_ID
          return USER_ID;
        case 34: // PARENT_NO
          return PARENT_NO;
        case 35: // PARENT_DISH_NO
          return PARENT_DISH_NO;
        case 36: // PARENT_TYPE
          return PARENT_TYPE;
        case 37: // MEMBER_PRICE
          return MEMBER_PRICE;
        case 38: // PRINTER_ID
          return PRINTER_ID;
        case 39: // TEMPORARY
          return TEMPORARY;
        case 40: // APPORTION_PRICE
          return APPORTION_PRICE;
        case 41: // CHILDREN
          return CHILDREN;
        case 42: // CATE_ID
          return CATE_ID;
        case 43: // PARENT_SKU_ID
          return PARENT_SKU_ID;
        case 44: // MANDATORY_DISH
          return MANDATORY_DISH;
        // Unknown ids, such as 0, 45 or any negative number, return null rather than throwing;
        // callers that need a failure use findByThriftIdOrThrow.
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the lenient lookup: findByThriftIdOrThrow(99) gets null back and throws
      // IllegalArgumentException with the message Field 99 doesn't exist!.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Lookup is by the exact camel-case wire name, for example weightCount. The constant's Java
      // name WEIGHT_COUNT, or any other spelling or case, returns null.
      return byName.get(name);
    }

    /**
     * The short id and name are fixed at construction and exposed through the TFieldIdEnum getters
     * below.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns the id used on the wire, for example 41 for CHILDREN; fieldForId and findByThriftId
     * perform the reverse lookup.
     */
    public short getThriftFieldId() {
      return _thriftId;
    }

    /**
     * Returns the camel-case name, the same string used as the key in byName and as the name in
     * the metadata map.
     */
    public String getFieldName() {
      return _fieldName;
    }
  }



  // isset id assignments
  private static final int __ID_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield, numbered 0 to 30 in field order but only for the 31
   * primitive fields; string and list fields are skipped because null already marks them absent.
   * Example: tenantId is bit 1, so setting only tenantId turns the bitfield from 0 into 2.
   */
  private static final int __TENANTID_ISSET_ID = 1;
  private static final int __SERIALNO_ISSET_ID = 2;
  private static final int __SKUID_ISSET_ID = 3;
  private static final int __SPUID_ISSET_ID = 4;
  private static final int __COMBO_ISSET_ID = 5;
  private static final int __TYPE_ISSET_ID = 6;
  private static final int __WEIGHT_ISSET_ID = 7;
  private static final int __LATERSERVING_ISSET_ID = 8;
  private static final int __COUNT_ISSET_ID = 9;
  private static final int __WEIGHTCOUNT_ISSET_ID = 10;
  private static final int __PRICE_ISSET_ID = 11;
  private static final int __REVISETYPE_ISSET_ID = 12;
  private static final int __REVISEDPRICE_ISSET_ID = 13;
  private static final int __ACTUALPRICE_ISSET_ID = 14;
  private static final int __TOTALPRICE_ISSET_ID = 15;
  private static final int __CREATEDTIME_ISSET_ID = 16;
  private static final int __MODIFYTIME_ISSET_ID = 17;
  private static final int __GROUPID_ISSET_ID = 18;
  private static final int __STATUS_ISSET_ID = 19;
  private static final int __SPUCOUNT_ISSET_ID = 20;
  private static final int __DISCOUNT_ISSET_ID = 21;
  private static final int __CREATOR_ISSET_ID = 22;
  private static final int __PARENTNO_ISSET_ID = 23;
  private static final int __PARENTTYPE_ISSET_ID = 24;
  private static final int __MEMBERPRICE_ISSET_ID = 25;
  private static final int __TEMPORARY_ISSET_ID = 26;
  private static final int __APPORTIONPRICE_ISSET_ID = 27;
  private static final int __CATEID_ISSET_ID = 28;
  private static final int __PARENTSKUID_ISSET_ID = 29;
  /**
   * Position 30 is the highest in use. The bitfield is an int, so any further position must stay
   * below 32.
   */
  private static final int __MANDATORYDISH_ISSET_ID = 30;
  /**
   * Presence flags for all primitive fields packed into one int. It starts at 0, meaning every
   * primitive field is unset. Individual bits change only through the EncodingUtils calls in the
   * setter, unset and setXIsSet methods; the copy constructor and readObject assign the whole int
   * at once.
   */
  private int __isset_bitfield = 0;
  /**
   * Public, read-only map from each field constant to its name, requirement level and value type,
   * built once when the class is initialised.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in _Fields declaration order, which is also wire-id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Requirement code 3 is Thrift's default requirement level, neither required nor optional, and
    // every one of the 44 entries uses it. The value metadata repeats the type code of the
    // matching descriptor, here 10 for a 64-bit integer.
    tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte)3,
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.TENANT_ID, new FieldMetaData("tenantId", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.SERIAL_NO, new FieldMetaData("serialNo", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.DISH_NO, new FieldMetaData("dishNo", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.SKU_ID, new FieldMetaData("skuId", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.SKU_NO, new FieldMetaData("skuNo", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.SPECS, new FieldMetaData("specs", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.SPU_ID, new FieldMetaData("spuId", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.SPU_NAME, new FieldMetaData("spuName", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.COMBO, new FieldMetaData("combo", (byte)3,
        new FieldValueMetaData((byte)2)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.WEIGHT, new FieldMetaData("weight", (byte)3,
        new FieldValueMetaData((byte)2)));
    tmpMap.put(_Fields.LATER_SERVING, new FieldMetaData("laterServing", (byte)3,
        new FieldValueMetaData((byte)2)));
    tmpMap.put(_Fields.COUNT, new FieldMetaData("count", (byte)3,
        new FieldValueMetaData((byte)8)));
    // Value type 4, a double, matching the descriptor for weightCount.
    tmpMap.put(_Fields.WEIGHT_COUNT, new FieldMetaData("weightCount", (byte)3,
        new FieldValueMetaData((byte)4)));
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.REVISE_TYPE, new FieldMetaData("reviseType", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.REVISED_PRICE, new FieldMetaData("revisedPrice", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.ACTUAL_PRICE, new FieldMetaData("actualPrice", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.TOTAL_PRICE, new FieldMetaData("totalPrice", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.COMMENT, new FieldMetaData("comment", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.ATTRS, new FieldMetaData("attrs", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.COMBO_COMMENT, new FieldMetaData("comboComment", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.CREATED_TIME, new FieldMetaData("createdTime", (byte)3,
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.MODIFY_TIME, new FieldMetaData("modifyTime", (byte)3,
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.GROUP_ID, new FieldMetaData("groupId", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.SPU_COUNT, new FieldMetaData("spuCount", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.DISCOUNT, new FieldMetaData("discount", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.CREATOR, new FieldMetaData("creator", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.USER_ID, new FieldMetaData("userId", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.PARENT_NO, new FieldMetaData("parentNo", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.PARENT_DISH_NO, new FieldMetaData("parentDishNo", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.PARENT_TYPE, new FieldMetaData("parentType", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.MEMBER_PRICE, new FieldMetaData("memberPrice", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.PRINTER_ID, new FieldMetaData("printerId", (byte)3,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.TEMPORARY, new FieldMetaData("temporary", (byte)3,
        new FieldValueMetaData((byte)2)));
    tmpMap.put(_Fields.APPORTION_PRICE, new FieldMetaData("apportionPrice", (byte)3,
        new FieldValueMetaData((byte)8)));
    // children is described as a list (15) of structs (12) whose element type is named
    // OrderDishTOThrift, which is how metadata readers learn that the list nests this same struct.
    tmpMap.put(_Fields.CHILDREN, new FieldMetaData("children", (byte)3,
        new ListMetaData((byte)15,
            new FieldValueMetaData((byte)12, "OrderDishTOThrift"))));
    tmpMap.put(_Fields.CATE_ID, new FieldMetaData("cateId", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.PARENT_SKU_ID, new FieldMetaData("parentSkuId", (byte)3,
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.MANDATORY_DISH, new FieldMetaData("mandatoryDish", (byte)3,
        new FieldValueMetaData((byte)2)));
    // Callers receive an unmodifiable view, so any attempt to put into metaDataMap throws
    // UnsupportedOperationException.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift's FieldMetaData.getStructMetaDataMap can return
    // it for OrderDishTOThrift.class; this runs once, during class initialisation.
    FieldMetaData.addStructMetaDataMap(OrderDishTOThrift.class, metaDataMap);
  }

  /**
   * Leaves every primitive at 0 or false with all presence bits clear, and every string and the
   * child list null, so a new instance reports no field as set.
   */
  public OrderDishTOThrift() {
  }

  /**
   * Marks all 31 primitive fields as set whatever values are passed, so even zeros and falses
   * count as present. String and list arguments are stored as given and count as present only when
   * non-null. The children list is kept by reference, not copied, so later changes to the caller's
   * list show up in this object.
   */
  public OrderDishTOThrift(
    long id,
    String orderId,
    int tenantId,
    int serialNo,
    String dishNo,
    int skuId,
    String skuNo,
    String specs,
    String name,
    int spuId,
    String spuName,
    boolean combo,
    int type,
    boolean weight,
    boolean laterServing,
    int count,
    double weightCount,
    int price,
    int reviseType,
    int revisedPrice,
    int actualPrice,
    int totalPrice,
    String comment,
    String attrs,
    String comboComment,
    long createdTime,
    long modifyTime,
    int groupId,
    int status,
    int spuCount,
    int discount,
    int creator,
    String userId,
    int parentNo,
    String parentDishNo,
    int parentType,
    int memberPrice,
    String printerId,
    boolean temporary,
    int apportionPrice,
    List<OrderDishTOThrift> children,
    int cateId,
    int parentSkuId,
    boolean mandatoryDish)
  {
    // Starting from the no-arg constructor gives a zero bitfield before the individual bits are
    // turned on below.
    this();
    this.id = id;
    setIdIsSet(true);
    // No presence call follows a string assignment, because for these fields presence is simply
    // orderId != null.
    this.orderId = orderId;
    this.tenantId = tenantId;
    setTenantIdIsSet(true);
    this.serialNo = serialNo;
    setSerialNoIsSet(true);
    this.dishNo = dishNo;
    this.skuId = skuId;
    setSkuIdIsSet(true);
    this.skuNo = skuNo;
    this.specs = specs;
    this.name = name;
    this.spuId = spuId;
    setSpuIdIsSet(true);
    this.spuName = spuName;
    this.combo = combo;
    setComboIsSet(true);
    this.type = type;
    setTypeIsSet(true);
    this.weight = weight;
    setWeightIsSet(true);
    this.laterServing = laterServing;
    setLaterServingIsSet(true);
    this.count = count;
    setCountIsSet(true);
    this.weightCount = weightCount;
    setWeightCountIsSet(true);
    this.price = price;
    setPriceIsSet(true);
    this.reviseType = reviseType;
    setReviseTypeIsSet(true);
    this.revisedPrice = revisedPrice;
    setRevisedPriceIsSet(true);
    this.actualPrice = actualPrice;
    setActualPriceIsSet(true);
    this.totalPrice = totalPrice;
    setTotalPriceIsSet(true);
    this.comment = comment;
    this.attrs = attrs;
    this.comboComment = comboComment;
    this.createdTime = createdTime;
    setCreatedTimeIsSet(true);
    this.modifyTime = modifyTime;
    setModifyTimeIsSet(true);
    this.groupId = groupId;
    setGroupIdIsSet(true);
    this.status = status;
    setStatusIsSet(true);
    this.spuCount = spuCount;
    setSpuCountIsSet(true);
    this.discount = discount;
    setDiscountIsSet(true);
    this.creator = creator;
    setCreatorIsSet(true);
    this.userId = userId;
    this.parentNo = parentNo;
    setParentNoIsSet(true);
    this.parentDishNo = parentDishNo;
    this.parentType = parentType;
    setParentTypeIsSet(true);
    this.memberPrice = memberPrice;
    setMemberPriceIsSet(true);
    this.printerId = printerId;
    this.temporary = temporary;
    setTemporaryIsSet(true);
    this.apportionPrice = apportionPrice;
    setApportionPriceIsSet(true);
    // Reference assignment: the caller and this object now share one list object.
    this.children = children;
    this.cateId = cateId;
    setCateIdIsSet(true);
    this.parentSkuId = parentSkuId;
    setParentSkuIdIsSet(true);
    this.mandatoryDish = mandatoryDish;
    setMandatoryDishIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public OrderDishTOThrift(OrderDishTOThrift other) {
    // Copies every primitive presence bit in one assignment, so the copy reports exactly the same
    // set and unset state as the source.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    // Strings are immutable, so sharing the reference is enough; a null source leaves this field
    // null.
    if (other.isSetOrderId()) {
      this.orderId = other.orderId;
    }
    this.tenantId = other.tenantId;
    this.serialNo = other.serialNo;
    if (other.isSetDishNo()) {
      this.dishNo = other.dishNo;
    }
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
    this.spuId = other.spuId;
    if (other.isSetSpuName()) {
      this.spuName = other.spuName;
    }
    this.combo = other.combo;
    this.type = other.type;
    this.weight = other.weight;
    this.laterServing = other.laterServing;
    this.count = other.count;
    this.weightCount = other.weightCount;
    this.price = other.price;
    this.reviseType = other.reviseType;
    this.revisedPrice = other.revisedPrice;
    this.actualPrice = other.actualPrice;
    this.totalPrice = other.totalPrice;
    if (other.isSetComment()) {
      this.comment = other.comment;
    }
    if (other.isSetAttrs()) {
      this.attrs = other.attrs;
    }
    if (other.isSetComboComment()) {
      this.comboComment = other.comboComment;
    }
    this.createdTime = other.createdTime;
    this.modifyTime = other.modifyTime;
    this.groupId = other.groupId;
    this.status = other.status;
    this.spuCount = other.spuCount;
    this.discount = other.discount;
    this.creator = other.creator;
    if (other.isSetUserId()) {
      this.userId = other.userId;
    }
    this.parentNo = other.parentNo;
    if (other.isSetParentDishNo()) {
      this.parentDishNo = other.parentDishNo;
    }
    this.parentType = other.parentType;
    this.memberPrice = other.memberPrice;
    if (other.isSetPrinterId()) {
      this.printerId = other.printerId;
    }
    this.temporary = other.temporary;
    this.apportionPrice = other.apportionPrice;
    // The child list is the only field copied deeply: a new ArrayList is filled with a recursive
    // copy of each child, so editing the copy's tree never changes the source's tree.
    if (other.isSetChildren()) {
      // Pre-sizes the new list to the source size; an empty source list yields a present but empty
      // copy.
      List<OrderDishTOThrift> childrenCopy = new ArrayList<OrderDishTOThrift>(other.children.size());
      for (OrderDishTOThrift otherChild : other.children) {
        // Each element is passed to this same constructor, so the recursion goes as deep as the
        // tree. Every element must be non-null, since the constructor reads other.__isset_bitfield
        // first and would throw NullPointerException on a null child.
        childrenCopy.add(new OrderDishTOThrift(otherChild));
      }
      this.children = childrenCopy;
    }
    this.cateId = other.cateId;
    this.parentSkuId = other.parentSkuId;
    this.mandatoryDish = other.mandatoryDish;
  }

  /**
   * Returns an independent tree through the copy constructor; strings are shared, which is
   * harmless because they cannot change, and child lists are rebuilt at every level.
   */
  public OrderDishTOThrift deepCopy() {
    return new OrderDishTOThrift(this);
  }

  /**
   * Returns the object to the state of the no-arg constructor: every presence bit cleared,
   * primitives zeroed, strings and children set to null. The children list is dropped rather than
   * emptied, so a list previously handed to setChildren is left untouched.
   */
  @Override
  public void clear() {
    setIdIsSet(false);
    this.id = 0;
    this.orderId = null;
    setTenantIdIsSet(false);
    this.tenantId = 0;
    setSerialNoIsSet(false);
    this.serialNo = 0;
    this.dishNo = null;
    setSkuIdIsSet(false);
    this.skuId = 0;
    this.skuNo = null;
    this.specs = null;
    this.name = null;
    setSpuIdIsSet(false);
    this.spuId = 0;
    this.spuName = null;
    setComboIsSet(false);
    this.combo = false;
    setTypeIsSet(false);
    this.type = 0;
    setWeightIsSet(false);
    this.weight = false;
    setLaterServingIsSet(false);
    this.laterServing = false;
    setCountIsSet(false);
    this.count = 0;
    setWeightCountIsSet(false);
    this.weightCount = 0.0;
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
    this.attrs = null;
    this.comboComment = null;
    setCreatedTimeIsSet(false);
    this.createdTime = 0;
    setModifyTimeIsSet(false);
    this.modifyTime = 0;
    setGroupIdIsSet(false);
    this.groupId = 0;
    setStatusIsSet(false);
    this.status = 0;
    setSpuCountIsSet(false);
    this.spuCount = 0;
    setDiscountIsSet(false);
    this.discount = 0;
    setCreatorIsSet(false);
    this.creator = 0;
    this.userId = null;
    setParentNoIsSet(false);
    this.parentNo = 0;
    this.parentDishNo = null;
    setParentTypeIsSet(false);
    this.parentType = 0;
    setMemberPriceIsSet(false);
    this.memberPrice = 0;
    this.printerId = null;
    setTemporaryIsSet(false);
    this.temporary = false;
    setApportionPriceIsSet(false);
    this.apportionPrice = 0;
    this.children = null;
    setCateIdIsSet(false);
    this.cateId = 0;
    setParentSkuIdIsSet(false);
    this.parentSkuId = 0;
    setMandatoryDishIsSet(false);
    this.mandatoryDish = false;
  }

  public long getId() {
    return this.id;
  }

  /**
   * Setters for primitive fields both store the value and raise the presence bit, and return this
   * so calls can be chained, for example new OrderDishTOThrift().setId(7).setCount(2).
   */
  public OrderDishTOThrift setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit. The old id value stays in place and is still read by equals,
   * hashCode, toString and the standard-scheme write, while isSetId, compareTo and the tuple
   * scheme treat the field as absent.
   */
  public void unsetId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  public void setIdIsSet(boolean value) {
    // Sets or clears bit 0 without touching the value; setIdIsSet(true) on a fresh object makes id
    // count as present with value 0.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public String getOrderId() {
    return this.orderId;
  }

  /**
   * String setters need no flag call: passing null here has the same effect as unsetOrderId.
   */
  public OrderDishTOThrift setOrderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  /**
   * Nulling the reference is the whole of the unset state for a string field.
   */
  public void unsetOrderId() {
    this.orderId = null;
  }

  /** Returns true if field orderId is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderId() {
    return this.orderId != null;
  }

  /**
   * Only false has an effect, nulling the field. Passing true cannot make a null string present
   * and does nothing, which is why the readers call it right after assigning a value.
   */
  public void setOrderIdIsSet(boolean value) {
    if (!value) {
      this.orderId = null;
    }
  }

  public int getTenantId() {
    return this.tenantId;
  }

  public OrderDishTOThrift setTenantId(int tenantId) {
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
    // Bit 1: starting from 0, setTenantIdIsSet(true) gives 2, and a later setSerialNoIsSet(true)
    // on bit 2 raises it to 6; clearing tenantId then brings it back to 4.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TENANTID_ISSET_ID, value);
  }

  public int getSerialNo() {
    return this.serialNo;
  }

  public OrderDishTOThrift setSerialNo(int serialNo) {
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

  public String getDishNo() {
    return this.dishNo;
  }

  public OrderDishTOThrift setDishNo(String dishNo) {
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

  public int getSkuId() {
    return this.skuId;
  }

  public OrderDishTOThrift setSkuId(int skuId) {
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

  public OrderDishTOThrift setSkuNo(String skuNo) {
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

  public OrderDishTOThrift setSpecs(String specs) {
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

  public OrderDishTOThrift setName(String name) {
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

  public int getSpuId() {
    return this.spuId;
  }

  public OrderDishTOThrift setSpuId(int spuId) {
    this.spuId = spuId;
    setSpuIdIsSet(true);
    return this;
  }

  public void unsetSpuId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SPUID_ISSET_ID);
  }

  /** Returns true if field spuId is set (has been assigned a value) and false otherwise */
  public boolean isSetSpuId() {
    return EncodingUtils.testBit(__isset_bitfield, __SPUID_ISSET_ID);
  }

  public void setSpuIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SPUID_ISSET_ID, value);
  }

  public String getSpuName() {
    return this.spuName;
  }

  public OrderDishTOThrift setSpuName(String spuName) {
    this.spuName = spuName;
    return this;
  }

  public void unsetSpuName() {
    this.spuName = null;
  }

  /** Returns true if field spuName is set (has been assigned a value) and false otherwise */
  public boolean isSetSpuName() {
    return this.spuName != null;
  }

  public void setSpuNameIsSet(boolean value) {
    if (!value) {
      this.spuName = null;
    }
  }

  /**
   * Boolean fields use the isX form for their value getter, so the presence check for this field
   * is isSetCombo, not isCombo. isCombo returns false both for an unset field and for an explicit
   * false.
   */
  public boolean isCombo() {
    return this.combo;
  }

  public OrderDishTOThrift setCombo(boolean combo) {
    this.combo = combo;
    setComboIsSet(true);
    return this;
  }

  public void unsetCombo() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMBO_ISSET_ID);
  }

  /** Returns true if field combo is set (has been assigned a value) and false otherwise */
  public boolean isSetCombo() {
    return EncodingUtils.testBit(__isset_bitfield, __COMBO_ISSET_ID);
  }

  public void setComboIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMBO_ISSET_ID, value);
  }

  public int getType() {
    return this.type;
  }

  public OrderDishTOThrift setType(int type) {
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

  public boolean isWeight() {
    return this.weight;
  }

  public OrderDishTOThrift setWeight(boolean weight) {
    this.weight = weight;
    setWeightIsSet(true);
    return this;
  }

  public void unsetWeight() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WEIGHT_ISSET_ID);
  }

  /** Returns true if field weight is set (has been assigned a value) and false otherwise */
  public boolean isSetWeight() {
    return EncodingUtils.testBit(__isset_bitfield, __WEIGHT_ISSET_ID);
  }

  public void setWeightIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WEIGHT_ISSET_ID, value);
  }

  public boolean isLaterServing() {
    return this.laterServing;
  }

  public OrderDishTOThrift setLaterServing(boolean laterServing) {
    this.laterServing = laterServing;
    setLaterServingIsSet(true);
    return this;
  }

  public void unsetLaterServing() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LATERSERVING_ISSET_ID);
  }

  /** Returns true if field laterServing is set (has been assigned a value) and false otherwise */
  public boolean isSetLaterServing() {
    return EncodingUtils.testBit(__isset_bitfield, __LATERSERVING_ISSET_ID);
  }

  public void setLaterServingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LATERSERVING_ISSET_ID, value);
  }

  public int getCount() {
    return this.count;
  }

  /**
   * Any int, including zero and negatives, is stored and marked present; no range check is made.
   */
  public OrderDishTOThrift setCount(int count) {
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

  public double getWeightCount() {
    return this.weightCount;
  }

  /**
   * Any double, including NaN or a negative number, is accepted and marks the field present.
   */
  public OrderDishTOThrift setWeightCount(double weightCount) {
    this.weightCount = weightCount;
    setWeightCountIsSet(true);
    return this;
  }

  public void unsetWeightCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WEIGHTCOUNT_ISSET_ID);
  }

  /** Returns true if field weightCount is set (has been assigned a value) and false otherwise */
  public boolean isSetWeightCount() {
    return EncodingUtils.testBit(__isset_bitfield, __WEIGHTCOUNT_ISSET_ID);
  }

  public void setWeightCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WEIGHTCOUNT_ISSET_ID, value);
  }

  public int getPrice() {
    return this.price;
  }

  /**
   * Prices are plain ints. Nothing in this class relates price, revisedPrice, actualPrice,
   * totalPrice, memberPrice or apportionPrice to one another, so each is stored exactly as the
   * caller gives it.
   */
  public OrderDishTOThrift setPrice(int price) {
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

  public OrderDishTOThrift setReviseType(int reviseType) {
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

  public OrderDishTOThrift setRevisedPrice(int revisedPrice) {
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

  public OrderDishTOThrift setActualPrice(int actualPrice) {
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

  public OrderDishTOThrift setTotalPrice(int totalPrice) {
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

  public OrderDishTOThrift setComment(String comment) {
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

  public String getAttrs() {
    return this.attrs;
  }

  public OrderDishTOThrift setAttrs(String attrs) {
    this.attrs = attrs;
    return this;
  }

  public void unsetAttrs() {
    this.attrs = null;
  }

  /** Returns true if field attrs is set (has been assigned a value) and false otherwise */
  public boolean isSetAttrs() {
    return this.attrs != null;
  }

  public void setAttrsIsSet(boolean value) {
    if (!value) {
      this.attrs = null;
    }
  }

  public String getComboComment() {
    return this.comboComment;
  }

  public OrderDishTOThrift setComboComment(String comboComment) {
    this.comboComment = comboComment;
    return this;
  }

  public void unsetComboComment() {
    this.comboComment = null;
  }

  /** Returns true if field comboComment is set (has been assigned a value) and false otherwise */
  public boolean isSetComboComment() {
    return this.comboComment != null;
  }

  public void setComboCommentIsSet(boolean value) {
    if (!value) {
      this.comboComment = null;
    }
  }

  public long getCreatedTime() {
    return this.createdTime;
  }

  /**
   * Stores the long unchanged and marks it present; the value is not checked against modifyTime or
   * any clock.
   */
  public OrderDishTOThrift setCreatedTime(long createdTime) {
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

  public long getModifyTime() {
    return this.modifyTime;
  }

  public OrderDishTOThrift setModifyTime(long modifyTime) {
    this.modifyTime = modifyTime;
    setModifyTimeIsSet(true);
    return this;
  }

  public void unsetModifyTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MODIFYTIME_ISSET_ID);
  }

  /** Returns true if field modifyTime is set (has been assigned a value) and false otherwise */
  public boolean isSetModifyTime() {
    return EncodingUtils.testBit(__isset_bitfield, __MODIFYTIME_ISSET_ID);
  }

  public void setModifyTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFYTIME_ISSET_ID, value);
  }

  public int getGroupId() {
    return this.groupId;
  }

  public OrderDishTOThrift setGroupId(int groupId) {
    this.groupId = groupId;
    setGroupIdIsSet(true);
    return this;
  }

  public void unsetGroupId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  /** Returns true if field groupId is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupId() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  public int getStatus() {
    return this.status;
  }

  public OrderDishTOThrift setStatus(int status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  public void unsetStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public int getSpuCount() {
    return this.spuCount;
  }

  public OrderDishTOThrift setSpuCount(int spuCount) {
    this.spuCount = spuCount;
    setSpuCountIsSet(true);
    return this;
  }

  public void unsetSpuCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SPUCOUNT_ISSET_ID);
  }

  /** Returns true if field spuCount is set (has been assigned a value) and false otherwise */
  public boolean isSetSpuCount() {
    return EncodingUtils.testBit(__isset_bitfield, __SPUCOUNT_ISSET_ID);
  }

  public void setSpuCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SPUCOUNT_ISSET_ID, value);
  }

  public int getDiscount() {
    return this.discount;
  }

  public OrderDishTOThrift setDiscount(int discount) {
    this.discount = discount;
    setDiscountIsSet(true);
    return this;
  }

  public void unsetDiscount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISCOUNT_ISSET_ID);
  }

  /** Returns true if field discount is set (has been assigned a value) and false otherwise */
  public boolean isSetDiscount() {
    return EncodingUtils.testBit(__isset_bitfield, __DISCOUNT_ISSET_ID);
  }

  public void setDiscountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISCOUNT_ISSET_ID, value);
  }

  public int getCreator() {
    return this.creator;
  }

  public OrderDishTOThrift setCreator(int creator) {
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

  public String getUserId() {
    return this.userId;
  }

  public OrderDishTOThrift setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public void unsetUserId() {
    this.userId = null;
  }

  /** Returns true if field userId is set (has been assigned a value) and false otherwise */
  public boolean isSetUserId() {
    return this.userId != null;
  }

  public void setUserIdIsSet(boolean value) {
    if (!value) {
      this.userId = null;
    }
  }

  public int getParentNo() {
    return this.parentNo;
  }

  /**
   * parentNo and parentDishNo are stored independently of children: setting them does not add this
   * item to any parent's list, and adding a child does not fill them in.
   */
  public OrderDishTOThrift setParentNo(int parentNo) {
    this.parentNo = parentNo;
    setParentNoIsSet(true);
    return this;
  }

  public void unsetParentNo() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PARENTNO_ISSET_ID);
  }

  /** Returns true if field parentNo is set (has been assigned a value) and false otherwise */
  public boolean isSetParentNo() {
    return EncodingUtils.testBit(__isset_bitfield, __PARENTNO_ISSET_ID);
  }

  public void setParentNoIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PARENTNO_ISSET_ID, value);
  }

  public String getParentDishNo() {
    return this.parentDishNo;
  }

  public OrderDishTOThrift setParentDishNo(String parentDishNo) {
    this.parentDishNo = parentDishNo;
    return this;
  }

  public void unsetParentDishNo() {
    this.parentDishNo = null;
  }

  /** Returns true if field parentDishNo is set (has been assigned a value) and false otherwise */
  public boolean isSetParentDishNo() {
    return this.parentDishNo != null;
  }

  public void setParentDishNoIsSet(boolean value) {
    if (!value) {
      this.parentDishNo = null;
    }
  }

  public int getParentType() {
    return this.parentType;
  }

  public OrderDishTOThrift setParentType(int parentType) {
    this.parentType = parentType;
    setParentTypeIsSet(true);
    return this;
  }

  public void unsetParentType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PARENTTYPE_ISSET_ID);
  }

  /** Returns true if field parentType is set (has been assigned a value) and false otherwise */
  public boolean isSetParentType() {
    return EncodingUtils.testBit(__isset_bitfield, __PARENTTYPE_ISSET_ID);
  }

  public void setParentTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PARENTTYPE_ISSET_ID, value);
  }

  public int getMemberPrice() {
    return this.memberPrice;
  }

  public OrderDishTOThrift setMemberPrice(int memberPrice) {
    this.memberPrice = memberPrice;
    setMemberPriceIsSet(true);
    return this;
  }

  public void unsetMemberPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MEMBERPRICE_ISSET_ID);
  }

  /** Returns true if field memberPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetMemberPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __MEMBERPRICE_ISSET_ID);
  }

  public void setMemberPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MEMBERPRICE_ISSET_ID, value);
  }

  public String getPrinterId() {
    return this.printerId;
  }

  public OrderDishTOThrift setPrinterId(String printerId) {
    this.printerId = printerId;
    return this;
  }

  public void unsetPrinterId() {
    this.printerId = null;
  }

  /** Returns true if field printerId is set (has been assigned a value) and false otherwise */
  public boolean isSetPrinterId() {
    return this.printerId != null;
  }

  public void setPrinterIdIsSet(boolean value) {
    if (!value) {
      this.printerId = null;
    }
  }

  public boolean isTemporary() {
    return this.temporary;
  }

  public OrderDishTOThrift setTemporary(boolean temporary) {
    this.temporary = temporary;
    setTemporaryIsSet(true);
    return this;
  }

  public void unsetTemporary() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TEMPORARY_ISSET_ID);
  }

  /** Returns true if field temporary is set (has been assigned a value) and false otherwise */
  public boolean isSetTemporary() {
    return EncodingUtils.testBit(__isset_bitfield, __TEMPORARY_ISSET_ID);
  }

  public void setTemporaryIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TEMPORARY_ISSET_ID, value);
  }

  public int getApportionPrice() {
    return this.apportionPrice;
  }

  public OrderDishTOThrift setApportionPrice(int apportionPrice) {
    this.apportionPrice = apportionPrice;
    setApportionPriceIsSet(true);
    return this;
  }

  public void unsetApportionPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __APPORTIONPRICE_ISSET_ID);
  }

  /** Returns true if field apportionPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetApportionPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __APPORTIONPRICE_ISSET_ID);
  }

  public void setApportionPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APPORTIONPRICE_ISSET_ID, value);
  }

  /**
   * Reports 0 both when children is null and when it is an empty list, so a size of 0 does not
   * tell whether the field is set.
   */
  public int getChildrenSize() {
    return (this.children == null) ? 0 : this.children.size();
  }

  public Iterator<OrderDishTOThrift> getChildrenIterator() {
    // Returns null, not an empty iterator, when children is absent, so callers must check before
    // looping.
    return (this.children == null) ? null : this.children.iterator();
  }

  /**
   * Lazily creates an ArrayList on the first add, which also makes the field present. Null
   * elements are accepted here, but the copy constructor and the scheme writes call methods on
   * each element, so a null element would throw there.
   */
  public void addToChildren(OrderDishTOThrift elem) {
    if (this.children == null) {
      this.children = new ArrayList<OrderDishTOThrift>();
    }
    this.children.add(elem);
  }

  /**
   * Returns the live list, not a copy; changes made through it change this object.
   */
  public List<OrderDishTOThrift> getChildren() {
    return this.children;
  }

  /**
   * Stores the given list by reference; passing null makes the field absent.
   */
  public OrderDishTOThrift setChildren(List<OrderDishTOThrift> children) {
    this.children = children;
    return this;
  }

  public void unsetChildren() {
    this.children = null;
  }

  /** Returns true if field children is set (has been assigned a value) and false otherwise */
  public boolean isSetChildren() {
    return this.children != null;
  }

  /**
   * As with the string fields, only false acts, dropping the list.
   */
  public void setChildrenIsSet(boolean value) {
    if (!value) {
      this.children = null;
    }
  }

  public int getCateId() {
    return this.cateId;
  }

  public OrderDishTOThrift setCateId(int cateId) {
    this.cateId = cateId;
    setCateIdIsSet(true);
    return this;
  }

  public void unsetCateId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CATEID_ISSET_ID);
  }

  /** Returns true if field cateId is set (has been assigned a value) and false otherwise */
  public boolean isSetCateId() {
    return EncodingUtils.testBit(__isset_bitfield, __CATEID_ISSET_ID);
  }

  public void setCateIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CATEID_ISSET_ID, value);
  }

  public int getParentSkuId() {
    return this.parentSkuId;
  }

  public OrderDishTOThrift setParentSkuId(int parentSkuId) {
    this.parentSkuId = parentSkuId;
    setParentSkuIdIsSet(true);
    return this;
  }

  public void unsetParentSkuId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PARENTSKUID_ISSET_ID);
  }

  /** Returns true if field parentSkuId is set (has been assigned a value) and false otherwise */
  public boolean isSetParentSkuId() {
    return EncodingUtils.testBit(__isset_bitfield, __PARENTSKUID_ISSET_ID);
  }

  public void setParentSkuIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PARENTSKUID_ISSET_ID, value);
  }

  public boolean isMandatoryDish() {
    return this.mandatoryDish;
  }

  public OrderDishTOThrift setMandatoryDish(boolean mandatoryDish) {
    this.mandatoryDish = mandatoryDish;
    setMandatoryDishIsSet(true);
    return this;
  }

  public void unsetMandatoryDish() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MANDATORYDISH_ISSET_ID);
  }

  /** Returns true if field mandatoryDish is set (has been assigned a value) and false otherwise */
  public boolean isSetMandatoryDish() {
    return EncodingUtils.testBit(__isset_bitfield, __MANDATORYDISH_ISSET_ID);
  }

  public void setMandatoryDishIsSet(boolean value) {
    // Bit 30 is the last primitive flag; mandatoryDish is also the last field in every switch and
    // every wire sequence.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MANDATORYDISH_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by field constant: a null value unsets the field, anything else is cast
   * to the boxed type and passed to the typed setter. A value of the wrong boxed type, such as an
   * Integer for ID, throws ClassCastException because ID expects a Long.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      // For primitive fields the unset call clears only the presence bit and leaves the old number
      // in place.
      if (value == null) {
        unsetId();
      } else {
        // Unboxes a Long; a 5 passed as Integer fails the cast instead of being widened.
        setId((Long)value);
      }
      break;

    case ORDER_ID:
      if (value == null) {
        unsetOrderId();
      } else {
        setOrderId((String)value);
      }
      break;

    case TENANT_ID:
      if (value == null) {
        unsetTenantId();
      } else {
        // TENANT_ID and the other int fields expect an Integer; a Long fails the cast even when
        // its value fits in an int.
        setTenantId((Integer)value);
      }
      break;

    case SERIAL_NO:
      if (value == null) {
        unsetSerialNo();
      } else {
        setSerialNo((Integer)value);
      }
      break;

    case DISH_NO:
      if (value == null) {
        unsetDishNo();
      } else {
        setDishNo((String)value);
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

    case SPU_ID:
      if (value == null) {
        unsetSpuId();
      } else {
        setSpuId((Integer)value);
      }
      break;

    case SPU_NAME:
      if (value == null) {
        unsetSpuName();
      } else {
        setSpuName((String)value);
      }
      break;

    case COMBO:
      if (value == null) {
        unsetCombo();
      } else {
        // Boolean fields expect a Boolean object; a String such as true fails the cast.
        setCombo((Boolean)value);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((Integer)value);
      }
      break;

    case WEIGHT:
      if (value == null) {
        unsetWeight();
      } else {
        setWeight((Boolean)value);
      }
      break;

    case LATER_SERVING:
      if (value == null) {
        unsetLaterServing();
      } else {
        setLaterServing((Boolean)value);
      }
      break;

    case COUNT:
      if (value == null) {
        unsetCount();
      } else {
        setCount((Integer)value);
      }
      break;

    case WEIGHT_COUNT:
      if (value == null) {
        unsetWeightCount();
      } else {
        // WEIGHT_COUNT requires a Double; an Integer or Float fails the cast rather than being
        // converted.
        setWeightCount((Double)value);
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

    case ATTRS:
      if (value == null) {
        unsetAttrs();
      } else {
        setAttrs((String)value);
      }
      break;

    case COMBO_COMMENT:
      if (value == null) {
        unsetComboComment();
      } else {
        setComboComment((String)value);
      }
      break;

    case CREATED_TIME:
      if (value == null) {
        unsetCreatedTime();
      } else {
        setCreatedTime((Long)value);
      }
      break;

    case MODIFY_TIME:
      if (value == null) {
        unsetModifyTime();
      } else {
        setModifyTime((Long)value);
      }
      break;

    case GROUP_ID:
      if (value == null) {
        unsetGroupId();
      } else {
        setGroupId((Integer)value);
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((Integer)value);
      }
      break;

    case SPU_COUNT:
      if (value == null) {
        unsetSpuCount();
      } else {
        setSpuCount((Integer)value);
      }
      break;

    case DISCOUNT:
      if (value == null) {
        unsetDiscount();
      } else {
        setDiscount((Integer)value);
      }
      break;

    case CREATOR:
      if (value == null) {
        unsetCreator();
      } else {
        setCreator((Integer)value);
      }
      break;

    case USER_ID:
      if (value == null) {
        unsetUserId();
      } else {
        setUserId((String)value);
      }
      break;

    case PARENT_NO:
      if (value == null) {
        unsetParentNo();
      } else {
        setParentNo((Integer)value);
      }
      break;

    case PARENT_DISH_NO:
      if (value == null) {
        unsetParentDishNo();
      } else {
        setParentDishNo((String)value);
      }
      break;

    case PARENT_TYPE:
      if (value == null) {
        unsetParentType();
      } else {
        setParentType((Integer)value);
      }
      break;

    case MEMBER_PRICE:
      if (value == null) {
        unsetMemberPrice();
      } else {
        setMemberPrice((Integer)value);
      }
      break;

    case PRINTER_ID:
      if (value == null) {
        unsetPrinterId();
      } else {
        setPrinterId((String)value);
      }
      break;

    case TEMPORARY:
      if (value == null) {
        unsetTemporary();
      } else {
        setTemporary((Boolean)value);
      }
      break;

    case APPORTION_PRICE:
      if (value == null) {
        unsetApportionPrice();
      } else {
        setApportionPrice((Integer)value);
      }
      break;

    case CHILDREN:
      if (value == null) {
        unsetChildren();
      } else {
        // Unchecked cast: only the outer List type is checked at runtime, so a list holding other
        // element types is stored and fails later, when an element is used as an
        // OrderDishTOThrift.
        setChildren((List<OrderDishTOThrift>)value);
      }
      break;

    case CATE_ID:
      if (value == null) {
        unsetCateId();
      } else {
        setCateId((Integer)value);
      }
      break;

    case PARENT_SKU_ID:
      if (value == null) {
        unsetParentSkuId();
      } else {
        setParentSkuId((Integer)value);
      }
      break;

    case MANDATORY_DISH:
      if (value == null) {
        unsetMandatoryDish();
      } else {
        setMandatoryDish((Boolean)value);
      }
      break;

    }
  }

  /**
   * Generic getter keyed by field constant. Primitive values are autoboxed, and each case returns
   * the stored value whether or not its presence flag is set, so an unset count comes back as
   * Integer 0.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return getId();

    case ORDER_ID:
      return getOrderId();

    case TENANT_ID:
      return getTenantId();

    case SERIAL_NO:
      return getSerialNo();

    case DISH_NO:
      return getDishNo();

    case SKU_ID:
      return getSkuId();

    case SKU_NO:
      return getSkuNo();

    case SPECS:
      return getSpecs();

    case NAME:
      return getName();

    case SPU_ID:
      return getSpuId();

    case SPU_NAME:
      return getSpuName();

    case COMBO:
      // Returns Boolean.FALSE for both an unset and a false combo; isSet(COMBO) tells the two
      // apart.
      return isCombo();

    case TYPE:
      return getType();

    case WEIGHT:
      return isWeight();

    case LATER_SERVING:
      return isLaterServing();

    case COUNT:
      return getCount();

    case WEIGHT_COUNT:
      return getWeightCount();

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

    case ATTRS:
      return getAttrs();

    case COMBO_COMMENT:
      return getComboComment();

    case CREATED_TIME:
      return getCreatedTime();

    case MODIFY_TIME:
      return getModifyTime();

    case GROUP_ID:
      return getGroupId();

    case STATUS:
      return getStatus();

    case SPU_COUNT:
      return getSpuCount();

    case DISCOUNT:
      return getDiscount();

    case CREATOR:
      return getCreator();

    case USER_ID:
      return getUserId();

    case PARENT_NO:
      return getParentNo();

    case PARENT_DISH_NO:
      return getParentDishNo();

    case PARENT_TYPE:
      return getParentType();

    case MEMBER_PRICE:
      return getMemberPrice();

    case PRINTER_ID:
      return getPrinterId();

    case TEMPORARY:
      return isTemporary();

    case APPORTION_PRICE:
      return getApportionPrice();

    case CHILDREN:
      // Returns the same live list as getChildren, or null when the field is absent.
      return getChildren();

    case CATE_ID:
      return getCateId();

    case PARENT_SKU_ID:
      return getParentSkuId();

    case MANDATORY_DISH:
      return isMandatoryDish();

    }
    // Reached only for a constant with no case above; all 44 constants are listed, so a non-null
    // argument always returns earlier.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike the generic getter and setter, a null field constant is rejected explicitly with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // Dispatches to the per-field check, so primitives answer from the bitfield and strings or
    // children from a null test.
    switch (field) {
    case ID:
      return isSetId();
    case ORDER_ID:
      return isSetOrderId();
    case TENANT_ID:
      return isSetTenantId();
    case SERIAL_NO:
      return isSetSerialNo();
    case DISH_NO:
      return isSetDishNo();
    case SKU_ID:
      return isSetSkuId();
    case SKU_NO:
      return isSetSkuNo();
    case SPECS:
      return isSetSpecs();
    case NAME:
      return isSetName();
    case SPU_ID:
      return isSetSpuId();
    case SPU_NAME:
      return isSetSpuName();
    case COMBO:
      return isSetCombo();
    case TYPE:
      return isSetType();
    case WEIGHT:
      return isSetWeight();
    case LATER_SERVING:
      return isSetLaterServing();
    case COUNT:
      return isSetCount();
    case WEIGHT_COUNT:
      return isSetWeightCount();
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
    case ATTRS:
      return isSetAttrs();
    case COMBO_COMMENT:
      return isSetComboComment();
    case CREATED_TIME:
      return isSetCreatedTime();
    case MODIFY_TIME:
      return isSetModifyTime();
    case GROUP_ID:
      return isSetGroupId();
    case STATUS:
      return isSetStatus();
    case SPU_COUNT:
      return isSetSpuCount();
    case DISCOUNT:
      return isSetDiscount();
    case CREATOR:
      return isSetCreator();
    case USER_ID:
      return isSetUserId();
    case PARENT_NO:
      return isSetParentNo();
    case PARENT_DISH_NO:
      return isSetParentDishNo();
    case PARENT_TYPE:
      return isSetParentType();
    case MEMBER_PRICE:
      return isSetMemberPrice();
    case PRINTER_ID:
      return isSetPrinterId();
    case TEMPORARY:
      return isSetTemporary();
    case APPORTION_PRICE:
      return isSetApportionPrice();
    case CHILDREN:
      return isSetChildren();
    case CATE_ID:
      return isSetCateId();
    case PARENT_SKU_ID:
      return isSetParentSkuId();
    case MANDATORY_DISH:
      return isSetMandatoryDish();
    }
    throw new IllegalStateException();
  }

  /**
   * Accepts any object: null and instances of other classes give false, and instances of this
   * class go to the typed overload below.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof OrderDishTOThrift)
      return this.equals((OrderDishTOThrift)that);
    return false;
  }

  /**
   * Compares every field in id order and returns false at the first difference. Primitive fields
   * are compared by value alone, whatever their presence bits say, while strings and children must
   * be both null or both non-null and then equal.
   */
  public boolean equals(OrderDishTOThrift that) {
    if (that == null)
      return false;
    // Identity shortcut; it is also the only way two references with a NaN weightCount compare
    // equal, since NaN != NaN.
    if (this == that)
      return true;

    // Both flags are the constant true for primitive fields, so the presence test always passes
    // and only the value comparison below decides.
    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    // For strings, presence is non-nullness on each side: one null and one non-null gives false,
    // and two nulls skip the value comparison.
    boolean this_present_orderId = true && this.isSetOrderId();
    boolean that_present_orderId = true && that.isSetOrderId();
    if (this_present_orderId || that_present_orderId) {
      if (!(this_present_orderId && that_present_orderId))
        return false;
      // Case-sensitive String.equals, reached only when both sides are non-null.
      if (!this.orderId.equals(that.orderId))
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

    boolean this_present_serialNo = true;
    boolean that_present_serialNo = true;
    if (this_present_serialNo || that_present_serialNo) {
      if (!(this_present_serialNo && that_present_serialNo))
        return false;
      if (this.serialNo != that.serialNo)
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

    boolean this_present_skuId = true;
    boolean that_present_skuId = true;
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

    boolean this_present_spuId = true;
    boolean that_present_spuId = true;
    if (this_present_spuId || that_present_spuId) {
      if (!(this_present_spuId && that_present_spuId))
        return false;
      if (this.spuId != that.spuId)
        return false;
    }

    boolean this_present_spuName = true && this.isSetSpuName();
    boolean that_present_spuName = true && that.isSetSpuName();
    if (this_present_spuName || that_present_spuName) {
      if (!(this_present_spuName && that_present_spuName))
        return false;
      if (!this.spuName.equals(that.spuName))
        return false;
    }

    boolean this_present_combo = true;
    boolean that_present_combo = true;
    if (this_present_combo || that_present_combo) {
      if (!(this_present_combo && that_present_combo))
        return false;
      if (this.combo != that.combo)
        return false;
    }

    boolean this_present_type = true;
    boolean that_present_type = true;
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (this.type != that.type)
        return false;
    }

    boolean this_present_weight = true;
    boolean that_present_weight = true;
    if (this_present_weight || that_present_weight) {
      if (!(this_present_weight && that_present_weight))
        return false;
      if (this.weight != that.weight)
        return false;
    }

    boolean this_present_laterServing = true;
    boolean that_present_laterServing = true;
    if (this_present_laterServing || that_present_laterServing) {
      if (!(this_present_laterServing && that_present_laterServing))
        return false;
      if (this.laterServing != that.laterServing)
        return false;
    }

    boolean this_present_count = true;
    boolean that_present_count = true;
    if (this_present_count || that_present_count) {
      if (!(this_present_count && that_present_count))
        return false;
      if (this.count != that.count)
        return false;
    }

    boolean this_present_weightCount = true;
    boolean that_present_weightCount = true;
    if (this_present_weightCount || that_present_weightCount) {
      if (!(this_present_weightCount && that_present_weightCount))
        return false;
      // Plain == on doubles: 0.0 and -0.0 compare equal here, and NaN is unequal to every value.
      if (this.weightCount != that.weightCount)
        return false;
    }

    boolean this_present_price = true;
    boolean that_present_price = true;
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      if (this.price != that.price)
        return false;
    }

    boolean this_present_reviseType = true;
    boolean that_present_reviseType = true;
    if (this_present_reviseType || that_present_reviseType) {
      if (!(this_present_reviseType && that_present_reviseType))
        return false;
      if (this.reviseType != that.reviseType)
        return false;
    }

    boolean this_present_revisedPrice = true;
    boolean that_present_revisedPrice = true;
    if (this_present_revisedPrice || that_present_revisedPrice) {
      if (!(this_present_revisedPrice && that_present_revisedPrice))
        return false;
      if (this.revisedPrice != that.revisedPrice)
        return false;
    }

    boolean this_present_actualPrice = true;
    boolean that_present_actualPrice = true;
    if (this_present_actualPrice || that_present_actualPrice) {
      if (!(this_present_actualPrice && that_present_actualPrice))
        return false;
      if (this.actualPrice != that.actualPrice)
        return false;
    }

    boolean this_present_totalPrice = true;
    boolean that_present_totalPrice = true;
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

    boolean this_present_attrs = true && this.isSetAttrs();
    boolean that_present_attrs = true && that.isSetAttrs();
    if (this_present_attrs || that_present_attrs) {
      if (!(this_present_attrs && that_present_attrs))
        return false;
      if (!this.attrs.equals(that.attrs))
        return false;
    }

    boolean this_present_comboComment = true && this.isSetComboComment();
    boolean that_present_comboComment = true && that.isSetComboComment();
    if (this_present_comboComment || that_present_comboComment) {
      if (!(this_present_comboComment && that_present_comboComment))
        return false;
      if (!this.comboComment.equals(that.comboComment))
        return false;
    }

    boolean this_present_createdTime = true;
    boolean that_present_createdTime = true;
    if (this_present_createdTime || that_present_createdTime) {
      if (!(this_present_createdTime && that_present_createdTime))
        return false;
      if (this.createdTime != that.createdTime)
        return false;
    }

    boolean this_present_modifyTime = true;
    boolean that_present_modifyTime = true;
    if (this_present_modifyTime || that_present_modifyTime) {
      if (!(this_present_modifyTime && that_present_modifyTime))
        return false;
      if (this.modifyTime != that.modifyTime)
        return false;
    }

    boolean this_present_groupId = true;
    boolean that_present_groupId = true;
    if (this_present_groupId || that_present_groupId) {
      if (!(this_present_groupId && that_present_groupId))
        return false;
      if (this.groupId != that.groupId)
        return false;
    }

    boolean this_present_status = true;
    boolean that_present_status = true;
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (this.status != that.status)
        return false;
    }

    boolean this_present_spuCount = true;
    boolean that_present_spuCount = true;
    if (this_present_spuCount || that_present_spuCount) {
      if (!(this_present_spuCount && that_present_spuCount))
        return false;
      if (this.spuCount != that.spuCount)
        return false;
    }

    boolean this_present_discount = true;
    boolean that_present_discount = true;
    if (this_present_discount || that_present_discount) {
      if (!(this_present_discount && that_present_discount))
        return false;
      if (this.discount != that.discount)
        return false;
    }

    boolean this_present_creator = true;
    boolean that_present_creator = true;
    if (this_present_creator || that_present_creator) {
      if (!(this_present_creator && that_present_creator))
        return false;
      if (this.creator != that.creator)
        return false;
    }

    boolean this_present_userId = true && this.isSetUserId();
    boolean that_present_userId = true && that.isSetUserId();
    if (this_present_userId || that_present_userId) {
      if (!(this_present_userId && that_present_userId))
        return false;
      if (!this.userId.equals(that.userId))
        return false;
    }

    boolean this_present_parentNo = true;
    boolean that_present_parentNo = true;
    if (this_present_parentNo || that_present_parentNo) {
      if (!(this_present_parentNo && that_present_parentNo))
        return false;
      if (this.parentNo != that.parentNo)
        return false;
    }

    boolean this_present_parentDishNo = true && this.isSetParentDishNo();
    boolean that_present_parentDishNo = true && that.isSetParentDishNo();
    if (this_present_parentDishNo || that_present_parentDishNo) {
      if (!(this_present_parentDishNo && that_present_parentDishNo))
        return false;
      if (!this.parentDishNo.equals(that.parentDishNo))
        return false;
    }

    boolean this_present_parentType = true;
    boolean that_present_parentType = true;
    if (this_present_parentType || that_present_parentType) {
      if (!(this_present_parentType && that_present_parentType))
        return false;
      if (this.parentType != that.parentType)
        return false;
    }

    boolean this_present_memberPrice = true;
    boolean that_present_memberPrice = true;
    if (this_present_memberPrice || that_present_memberPrice) {
      if (!(this_present_memberPrice && that_present_memberPrice))
        return false;
      if (this.memberPrice != that.memberPrice)
        return false;
    }

    boolean this_present_printerId = true && this.isSetPrinterId();
    boolean that_present_printerId = true && that.isSetPrinterId();
    if (this_present_printerId || that_present_printerId) {
      if (!(this_present_printerId && that_present_printerId))
        return false;
      if (!this.printerId.equals(that.printerId))
        return false;
    }

    boolean this_present_temporary = true;
    boolean that_present_temporary = true;
    if (this_present_temporary || that_present_temporary) {
      if (!(this_present_temporary && that_present_temporary))
        return false;
      if (this.temporary != that.temporary)
        return false;
    }

    boolean this_present_apportionPrice = true;
    boolean that_present_apportionPrice = true;
    if (this_present_apportionPrice || that_present_apportionPrice) {
      if (!(this_present_apportionPrice && that_present_apportionPrice))
        return false;
      if (this.apportionPrice != that.apportionPrice)
        return false;
    }

    // children is compared like a string field: one null list against one non-null list, even an
    // empty one, gives false.
    boolean this_present_children = true && this.isSetChildren();
    boolean that_present_children = true && that.isSetChildren();
    if (this_present_children || that_present_children) {
      if (!(this_present_children && that_present_children))
        return false;
      // List.equals compares sizes and then elements in order, calling this class's equals on each
      // child, so the comparison walks the whole tree.
      if (!this.children.equals(that.children))
        return false;
    }

    boolean this_present_cateId = true;
    boolean that_present_cateId = true;
    if (this_present_cateId || that_present_cateId) {
      if (!(this_present_cateId && that_present_cateId))
        return false;
      if (this.cateId != that.cateId)
        return false;
    }

    boolean this_present_parentSkuId = true;
    boolean that_present_parentSkuId = true;
    if (this_present_parentSkuId || that_present_parentSkuId) {
      if (!(this_present_parentSkuId && that_present_parentSkuId))
        return false;
      if (this.parentSkuId != that.parentSkuId)
        return false;
    }

    boolean this_present_mandatoryDish = true;
    boolean that_present_mandatoryDish = true;
    if (this_present_mandatoryDish || that_present_mandatoryDish) {
      if (!(this_present_mandatoryDish && that_present_mandatoryDish))
        return false;
      if (this.mandatoryDish != that.mandatoryDish)
        return false;
    }

    // All 44 field comparisons matched.
    return true;
  }

  /**
   * Folds every field into one int in id order: each step multiplies the running value by 8191 and
   * adds the field's contribution, letting int overflow wrap silently. Primitive fields are hashed
   * whatever their presence bits, in line with how equals compares them.
   */
  @Override
  public int hashCode() {
    // Starting from 1, an id of 5 gives 1 × 8191 + 5 = 8196 on the next line, since the hash of a
    // small non-negative long is the value itself.
    int hashCode = 1;

    hashCode = hashCode * 8191 + Long.valueOf(id).hashCode();

    // Optional fields first add a marker, 131071 when present and 524287 when absent, and only
    // then mix in the value itself, so an absent string and a present one whose hash happens to be
    // 0 still produce different results.
    hashCode = hashCode * 8191 + ((isSetOrderId()) ? 131071 : 524287);
    if (isSetOrderId())
      hashCode = hashCode * 8191 + orderId.hashCode();

    // int fields are added directly, with no marker, whether set or not.
    hashCode = hashCode * 8191 + tenantId;

    hashCode = hashCode * 8191 + serialNo;

    hashCode = hashCode * 8191 + ((isSetDishNo()) ? 131071 : 524287);
    if (isSetDishNo())
      hashCode = hashCode * 8191 + dishNo.hashCode();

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

    hashCode = hashCode * 8191 + spuId;

    hashCode = hashCode * 8191 + ((isSetSpuName()) ? 131071 : 524287);
    if (isSetSpuName())
      hashCode = hashCode * 8191 + spuName.hashCode();

    // Booleans reuse the same two numbers: 131071 for true and 524287 for false.
    hashCode = hashCode * 8191 + ((combo) ? 131071 : 524287);

    hashCode = hashCode * 8191 + type;

    hashCode = hashCode * 8191 + ((weight) ? 131071 : 524287);

    hashCode = hashCode * 8191 + ((laterServing) ? 131071 : 524287);

    hashCode = hashCode * 8191 + count;

    // Double.hashCode folds the 64-bit pattern of weightCount into an int.
    hashCode = hashCode * 8191 + Double.valueOf(weightCount).hashCode();

    hashCode = hashCode * 8191 + price;

    hashCode = hashCode * 8191 + reviseType;

    hashCode = hashCode * 8191 + revisedPrice;

    hashCode = hashCode * 8191 + actualPrice;

    hashCode = hashCode * 8191 + totalPrice;

    hashCode = hashCode * 8191 + ((isSetComment()) ? 131071 : 524287);
    if (isSetComment())
      hashCode = hashCode * 8191 + comment.hashCode();

    hashCode = hashCode * 8191 + ((isSetAttrs()) ? 131071 : 524287);
    if (isSetAttrs())
      hashCode = hashCode * 8191 + attrs.hashCode();

    hashCode = hashCode * 8191 + ((isSetComboComment()) ? 131071 : 524287);
    if (isSetComboComment())
      hashCode = hashCode * 8191 + comboComment.hashCode();

    // Long.hashCode folds the upper and lower 32 bits of createdTime together, so large timestamps
    // still contribute all their bits.
    hashCode = hashCode * 8191 + Long.valueOf(createdTime).hashCode();

    hashCode = hashCode * 8191 + Long.valueOf(modifyTime).hashCode();

    hashCode = hashCode * 8191 + groupId;

    hashCode = hashCode * 8191 + status;

    hashCode = hashCode * 8191 + spuCount;

    hashCode = hashCode * 8191 + discount;

    hashCode = hashCode * 8191 + creator;

    hashCode = hashCode * 8191 + ((isSetUserId()) ? 131071 : 524287);
    if (isSetUserId())
      hashCode = hashCode * 8191 + userId.hashCode();

    hashCode = hashCode * 8191 + parentNo;

    hashCode = hashCode * 8191 + ((isSetParentDishNo()) ? 131071 : 524287);
    if (isSetParentDishNo())
      hashCode = hashCode * 8191 + parentDishNo.hashCode();

    hashCode = hashCode * 8191 + parentType;

    hashCode = hashCode * 8191 + memberPrice;

    hashCode = hashCode * 8191 + ((isSetPrinterId()) ? 131071 : 524287);
    if (isSetPrinterId())
      hashCode = hashCode * 8191 + printerId.hashCode();

    hashCode = hashCode * 8191 + ((temporary) ? 131071 : 524287);

    hashCode = hashCode * 8191 + apportionPrice;

    // List.hashCode combines the children's own hash values, so hashing recurses through the whole
    // tree.
    hashCode = hashCode * 8191 + ((isSetChildren()) ? 131071 : 524287);
    if (isSetChildren())
      hashCode = hashCode * 8191 + children.hashCode();

    hashCode = hashCode * 8191 + cateId;

    hashCode = hashCode * 8191 + parentSkuId;

    hashCode = hashCode * 8191 + ((mandatoryDish) ? 131071 : 524287);

    // The result depends on the order of the steps above; reordering them changes every hash
    // value.
    return hashCode;
  }

  /**
   * Orders two items field by field in id order, stopping at the first difference. For each field
   * the presence flag is compared first, with unset before set, and values are compared only when
   * both are set. Presence bits matter here, unlike in equals, so an unset id holding 0 sorts
   * before a set id holding 0. A null argument throws NullPointerException at the getClass call.
   */
  @Override
  public int compareTo(OrderDishTOThrift other) {
    // Objects of different runtime classes, such as a subclass and this class, are ordered by
    // class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true: if this id is unset and the other's is set the
    // result is negative and comparison stops.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Both sides set: TBaseHelper compares the longs numerically, so id 3 against id 10 returns
      // a negative value.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(other.isSetOrderId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderId()) {
      // Strings are compared with String.compareTo, so ordering is by UTF-16 code unit and
      // case-sensitive: B sorts before a.
      lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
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
    lastComparison = Boolean.valueOf(isSetSpuId()).compareTo(other.isSetSpuId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpuId()) {
      lastComparison = TBaseHelper.compareTo(this.spuId, other.spuId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSpuName()).compareTo(other.isSetSpuName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpuName()) {
      lastComparison = TBaseHelper.compareTo(this.spuName, other.spuName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCombo()).compareTo(other.isSetCombo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCombo()) {
      // Once both flags are set, booleans compare with false before true.
      lastComparison = TBaseHelper.compareTo(this.combo, other.combo);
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
    lastComparison = Boolean.valueOf(isSetWeight()).compareTo(other.isSetWeight());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWeight()) {
      lastComparison = TBaseHelper.compareTo(this.weight, other.weight);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLaterServing()).compareTo(other.isSetLaterServing());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLaterServing()) {
      lastComparison = TBaseHelper.compareTo(this.laterServing, other.laterServing);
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
    lastComparison = Boolean.valueOf(isSetWeightCount()).compareTo(other.isSetWeightCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWeightCount()) {
      lastComparison = TBaseHelper.compareTo(this.weightCount, other.weightCount);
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
    lastComparison = Boolean.valueOf(isSetAttrs()).compareTo(other.isSetAttrs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttrs()) {
      lastComparison = TBaseHelper.compareTo(this.attrs, other.attrs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComboComment()).compareTo(other.isSetComboComment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComboComment()) {
      lastComparison = TBaseHelper.compareTo(this.comboComment, other.comboComment);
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
    lastComparison = Boolean.valueOf(isSetModifyTime()).compareTo(other.isSetModifyTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetModifyTime()) {
      lastComparison = TBaseHelper.compareTo(this.modifyTime, other.modifyTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupId()).compareTo(other.isSetGroupId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupId()) {
      lastComparison = TBaseHelper.compareTo(this.groupId, other.groupId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSpuCount()).compareTo(other.isSetSpuCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpuCount()) {
      lastComparison = TBaseHelper.compareTo(this.spuCount, other.spuCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDiscount()).compareTo(other.isSetDiscount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiscount()) {
      lastComparison = TBaseHelper.compareTo(this.discount, other.discount);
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
    lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserId()) {
      lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParentNo()).compareTo(other.isSetParentNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParentNo()) {
      lastComparison = TBaseHelper.compareTo(this.parentNo, other.parentNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParentDishNo()).compareTo(other.isSetParentDishNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParentDishNo()) {
      lastComparison = TBaseHelper.compareTo(this.parentDishNo, other.parentDishNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParentType()).compareTo(other.isSetParentType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParentType()) {
      lastComparison = TBaseHelper.compareTo(this.parentType, other.parentType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMemberPrice()).compareTo(other.isSetMemberPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMemberPrice()) {
      lastComparison = TBaseHelper.compareTo(this.memberPrice, other.memberPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrinterId()).compareTo(other.isSetPrinterId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrinterId()) {
      lastComparison = TBaseHelper.compareTo(this.printerId, other.printerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTemporary()).compareTo(other.isSetTemporary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTemporary()) {
      lastComparison = TBaseHelper.compareTo(this.temporary, other.temporary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetApportionPrice()).compareTo(other.isSetApportionPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApportionPrice()) {
      lastComparison = TBaseHelper.compareTo(this.apportionPrice, other.apportionPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChildren()).compareTo(other.isSetChildren());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChildren()) {
      // TBaseHelper compares the child lists by size first and then element by element through
      // each child's compareTo, so a shorter list sorts first regardless of its contents.
      lastComparison = TBaseHelper.compareTo(this.children, other.children);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCateId()).compareTo(other.isSetCateId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCateId()) {
      lastComparison = TBaseHelper.compareTo(this.cateId, other.cateId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParentSkuId()).compareTo(other.isSetParentSkuId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParentSkuId()) {
      lastComparison = TBaseHelper.compareTo(this.parentSkuId, other.parentSkuId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMandatoryDish()).compareTo(other.isSetMandatoryDish());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMandatoryDish()) {
      lastComparison = TBaseHelper.compareTo(this.mandatoryDish, other.mandatoryDish);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field tied, presence included, so the two items take the same position in any sort.
    return 0;
  }

  /**
   * Same lenient lookup as _Fields.findByThriftId; unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads into this existing instance: fields absent from the input keep whatever values and
   * presence flags they already had, so a reused object should be cleared first.
   */
  public void read(TProtocol iprot) throws TException {
    scheme(iprot).read(iprot, this);
  }

  /**
   * Encodes through the scheme matched to the protocol; the standard scheme writes every primitive
   * field, while the tuple scheme writes only fields whose presence flag is set.
   */
  public void write(TProtocol oprot) throws TException {
    scheme(oprot).write(oprot, this);
  }

  /**
   * Prints every field in id order as name:value pairs separated by commas, showing unset
   * primitives at their current value and null strings as the text null. Children print through
   * List.toString, which calls this method on each child, so the whole tree appears.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("OrderDishTOThrift(");
    // first becomes false right after id, so the separator is appended before every later field
    // and never before id.
    boolean first = true;

    // id is printed without a presence check, so an unset id shows as 0.
    sb.append("id:");
    sb.append(this.id);
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderId:");
    if (this.orderId == null) {
      sb.append("null");
    } else {
      sb.append(this.orderId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("tenantId:");
    sb.append(this.tenantId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("serialNo:");
    sb.append(this.serialNo);
    first = false;
    if (!first) sb.append(", ");
    sb.append("dishNo:");
    if (this.dishNo == null) {
      sb.append("null");
    } else {
      sb.append(this.dishNo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("skuId:");
    sb.append(this.skuId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("skuNo:");
    if (this.skuNo == null) {
      sb.append("null");
    } else {
      sb.append(this.skuNo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("specs:");
    if (this.specs == null) {
      sb.append("null");
    } else {
      sb.append(this.specs);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("name:");
    if (this.name == null) {
      sb.append("null");
    } else {
      sb.append(this.name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("spuId:");
    sb.append(this.spuId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("spuName:");
    if (this.spuName == null) {
      sb.append("null");
    } else {
      sb.append(this.spuName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("combo:");
    sb.append(this.combo);
    first = false;
    if (!first) sb.append(", ");
    sb.append("type:");
    sb.append(this.type);
    first = false;
    if (!first) sb.append(", ");
    sb.append("weight:");
    sb.append(this.weight);
    first = false;
    if (!first) sb.append(", ");
    sb.append("laterServing:");
    sb.append(this.laterServing);
    first = false;
    if (!first) sb.append(", ");
    sb.append("count:");
    sb.append(this.count);
    first = false;
    if (!first) sb.append(", ");
    sb.append("weightCount:");
    sb.append(this.weightCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("price:");
    sb.append(this.price);
    first = false;
    if (!first) sb.append(", ");
    sb.append("reviseType:");
    sb.append(this.reviseType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("revisedPrice:");
    sb.append(this.revisedPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("actualPrice:");
    sb.append(this.actualPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("totalPrice:");
    sb.append(this.totalPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("comment:");
    if (this.comment == null) {
      sb.append("null");
    } else {
      sb.append(this.comment);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("attrs:");
    if (this.attrs == null) {
      sb.append("null");
    } else {
      sb.append(this.attrs);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("comboComment:");
    if (this.comboComment == null) {
      sb.append("null");
    } else {
      sb.append(this.comboComment);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("createdTime:");
    sb.append(this.createdTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("modifyTime:");
    sb.append(this.modifyTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("groupId:");
    sb.append(this.groupId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("status:");
    sb.append(this.status);
    first = false;
    if (!first) sb.append(", ");
    sb.append("spuCount:");
    sb.append(this.spuCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("discount:");
    sb.append(this.discount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("creator:");
    sb.append(this.creator);
    first = false;
    if (!first) sb.append(", ");
    sb.append("userId:");
    if (this.userId == null) {
      sb.append("null");
    } else {
      sb.append(this.userId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("parentNo:");
    sb.append(this.parentNo);
    first = false;
    if (!first) sb.append(", ");
    sb.append("parentDishNo:");
    if (this.parentDishNo == null) {
      sb.append("null");
    } else {
      sb.append(this.parentDishNo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("parentType:");
    sb.append(this.parentType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("memberPrice:");
    sb.append(this.memberPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("printerId:");
    if (this.printerId == null) {
      sb.append("null");
    } else {
      sb.append(this.printerId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("temporary:");
    sb.append(this.temporary);
    first = false;
    if (!first) sb.append(", ");
    sb.append("apportionPrice:");
    sb.append(this.apportionPrice);
    first = false;
    if (!first) sb.append(", ");
    sb.append("children:");
    if (this.children == null) {
      sb.append("null");
    } else {
      // Printing recurses into the children, so deep trees produce long strings.
      sb.append(this.children);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("cateId:");
    sb.append(this.cateId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("parentSkuId:");
    sb.append(this.parentSkuId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("mandatoryDish:");
    sb.append(this.mandatoryDish);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization hook: instead of default field serialization, the object is encoded with
   * Thrift's compact protocol over the object stream, which readObject below decodes.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // The compact protocol reports the standard scheme, so this always takes the field-tagged
      // path, including for nested children.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // ObjectOutputStream only allows IOException here, so a TException is wrapped as its cause.
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Deserialization does not run the constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      // Decodes the compact-encoded fields into this instance; any field missing from the stream
      // keeps its Java default.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      // As in writeObject, a TException is rethrown as the cause of an IOException.
      throw new IOException(te);
    }
  }

  /**
   * Chooses the encoding from the protocol: if it reports StandardScheme the field-tagged scheme
   * is used, otherwise the tuple scheme, which expects a TTupleProtocol. The generic return type
   * lets read and write call it without casts.
   */
  private static <S extends IScheme> S scheme(TProtocol proto) {
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  /**
   * Called at the end of every standard-scheme read and the start of every standard-scheme write;
   * its body is empty, so no combination of present and absent fields is rejected.
   */
  public void validate() throws TException {
  }

  /**
   * Supplies a new field-tagged scheme each time scheme() picks the standard path.
   */
  private static class OrderDishTOThriftStandardSchemeFactory implements SchemeFactory {
    public OrderDishTOThriftStandardScheme getScheme() {
      return new OrderDishTOThriftStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each value is preceded by its id and type, so fields may arrive in any
   * order and unknown ids can be skipped.
   */
  private static class OrderDishTOThriftStandardScheme extends StandardScheme<OrderDishTOThrift> {

    /**
     * Reads field headers until the stop marker and fills the matching members of struct. A known
     * id with an unexpected type, or an unknown id, is skipped instead of failing, so decoding
     * continues when peers add or retype fields.
     */
    public void read(TProtocol iprot, OrderDishTOThrift struct) throws TException {
      TField schemeField;
      // Consumes the struct header; the struct name it may carry is not checked.
      iprot.readStructBegin();
      while (true)
      {
        // Each header supplies the id and type code that drive the switch below.
        schemeField = iprot.readFieldBegin();
        // Type code 0 is Thrift's stop marker, which ends the field list of this struct.
        if (schemeField.type == 0) { 
          break;
        }
        // Dispatch is on the numeric id, not the name, so a field's name on the sending side does
        // not affect decoding.
        switch (schemeField.id) {
          case 1: // ID
            // The type check guards against a mismatched peer: id 1 must carry a 64-bit integer,
            // otherwise the value is consumed and discarded and id keeps its previous state.
            if (schemeField.type == 10) {
              // Assigning before raising the bit means a failure inside readI64 leaves the
              // presence flag untouched.
              struct.id = iprot.readI64();
              struct.setIdIsSet(true);
            } else { 
              // TProtocolUtil.skip consumes exactly one value of the announced type, including
              // nested structs and lists, so the stream stays aligned for the next field header.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ORDER_ID
            if (schemeField.type == 11) {
              // For strings the assignment is what makes the field present; the isset call that
              // follows has no effect when passed true.
              struct.orderId = iprot.readString();
              struct.setOrderIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TENANT_ID
            if (schemeField.type == 8) {
              struct.tenantId = iprot.readI32();
              struct.setTenantIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SERIAL_NO
            if (schemeField.type == 8) {
              struct.serialNo = iprot.readI32();
              struct.setSerialNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DISH_NO
            if (schemeField.type == 11) {
              struct.dishNo = iprot.readString();
              struct.setDishNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SKU_ID
            if (schemeField.type == 8) {
              struct.skuId = iprot.readI32();
              struct.setSkuIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SKU_NO
            if (schemeField.type == 11) {
              struct.skuNo = iprot.readString();
              struct.setSkuNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // SPECS
            if (schemeField.type == 11) {
              struct.specs = iprot.readString();
              struct.setSpecsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // NAME
            if (schemeField.type == 11) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SPU_ID
            if (schemeField.type == 8) {
              struct.spuId = iprot.readI32();
              struct.setSpuIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // SPU_NAME
            if (schemeField.type == 11) {
              struct.spuName = iprot.readString();
              struct.setSpuNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // COMBO
            if (schemeField.type == 2) {
              // A duplicated id in the input is simply read again, and the later value overwrites
              // the earlier one.
              struct.combo = iprot.readBool();
              struct.setComboIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // TYPE
            if (schemeField.type == 8) {
              struct.type = iprot.readI32();
              struct.setTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // WEIGHT
            if (schemeField.type == 2) {
              struct.weight = iprot.readBool();
              struct.setWeightIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // LATER_SERVING
            if (schemeField.type == 2) {
              struct.laterServing = iprot.readBool();
              struct.setLaterServingIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // COUNT
            if (schemeField.type == 8) {
              struct.count = iprot.readI32();
              struct.setCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // WEIGHT_COUNT
            if (schemeField.type == 4) {
              // Reads the 8-byte double; NaN and infinities are accepted as they arrive.
              struct.weightCount = iprot.readDouble();
              struct.setWeightCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // PRICE
            if (schemeField.type == 8) {
              struct.price = iprot.readI32();
              struct.setPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // REVISE_TYPE
            if (schemeField.type == 8) {
              struct.reviseType = iprot.readI32();
              struct.setReviseTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // REVISED_PRICE
            if (schemeField.type == 8) {
              struct.revisedPrice = iprot.readI32();
              struct.setRevisedPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // ACTUAL_PRICE
            if (schemeField.type == 8) {
              struct.actualPrice = iprot.readI32();
              struct.setActualPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // TOTAL_PRICE
            if (schemeField.type == 8) {
              struct.totalPrice = iprot.readI32();
              struct.setTotalPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // COMMENT
            if (schemeField.type == 11) {
              struct.comment = iprot.readString();
              struct.setCommentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // ATTRS
            if (schemeField.type == 11) {
              struct.attrs = iprot.readString();
              struct.setAttrsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // COMBO_COMMENT
            if (schemeField.type == 11) {
              struct.comboComment = iprot.readString();
              struct.setComboCommentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // CREATED_TIME
            if (schemeField.type == 10) {
              struct.createdTime = iprot.readI64();
              struct.setCreatedTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // MODIFY_TIME
            if (schemeField.type == 10) {
              struct.modifyTime = iprot.readI64();
              struct.setModifyTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 28: // GROUP_ID
            if (schemeField.type == 8) {
              struct.groupId = iprot.readI32();
              struct.setGroupIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 29: // STATUS
            if (schemeField.type == 8) {
              struct.status = iprot.readI32();
              struct.setStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 30: // SPU_COUNT
            if (schemeField.type == 8) {
              struct.spuCount = iprot.readI32();
              struct.setSpuCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 31: // DISCOUNT
            if (schemeField.type == 8) {
              struct.discount = iprot.readI32();
              struct.setDiscountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 32: // CREATOR
            if (schemeField.type == 8) {
              struct.creator = iprot.readI32();
              struct.setCreatorIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 33: // USER_ID
            if (schemeField.type == 11) {
              struct.userId = iprot.readString();
              struct.setUserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 34: // PARENT_NO
            if (schemeField.type == 8) {
              struct.parentNo = iprot.readI32();
              struct.setParentNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 35: // PARENT_DISH_NO
            if (schemeField.type == 11) {
              struct.parentDishNo = iprot.readString();
              struct.setParentDishNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 36: // PARENT_TYPE
            if (schemeField.type == 8) {
              struct.parentType = iprot.readI32();
              struct.setParentTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 37: // MEMBER_PRICE
            if (schemeField.type == 8) {
              struct.memberPrice = iprot.readI32();
              struct.setMemberPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 38: // PRINTER_ID
            if (schemeField.type == 11) {
              struct.printerId = iprot.readString();
              struct.setPrinterIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 39: // TEMPORARY
            if (schemeField.type == 2) {
              struct.temporary = iprot.readBool();
              struct.setTemporaryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 40: // APPORTION_PRICE
            if (schemeField.type == 8) {
              struct.apportionPrice = iprot.readI32();
              struct.setApportionPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 41: // CHILDREN
            // Children arrive as a list whose header gives element type and count; each element is
            // read as a nested struct by a fresh child instance.
            if (schemeField.type == 15) {
              {
                // The element type in the header is not checked against 12; each element is read
                // as this struct regardless.
                TList list = iprot.readListBegin();
                // Any previous list is replaced, not appended to, and the initial capacity comes
                // from the announced size.
                struct.children = new ArrayList<OrderDishTOThrift>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  OrderDishTOThrift child;
                  child = new OrderDishTOThrift();
                  // The child reads from the same protocol, and since scheme() chooses by
                  // protocol, it is decoded with this field-tagged scheme too, recursing into any
                  // grandchildren.
                  child.read(iprot);
                  struct.children.add(child);
                }
                // Closes the list so the protocol is positioned at the next field header.
                iprot.readListEnd();
              }
              // No effect with true; the non-null list assigned above already marks the field
              // present.
              struct.setChildrenIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 42: // CATE_ID
            if (schemeField.type == 8) {
              struct.cateId = iprot.readI32();
              struct.setCateIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 43: // PARENT_SKU_ID
            if (schemeField.type == 8) {
              struct.parentSkuId = iprot.readI32();
              struct.setParentSkuIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 44: // MANDATORY_DISH
            if (schemeField.type == 2) {
              struct.mandatoryDish = iprot.readBool();
              struct.setMandatoryDishIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 44 are skipped, so a peer may send extra fields without breaking this
          // reader.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field's end is acknowledged before the next header is read.
        iprot.readFieldEnd();
      }
      // Consumes the struct terminator after the stop marker, returning the protocol to the
      // enclosing context, for example the parent's child list.
      iprot.readStructEnd();
      struct.validate();
    }

    /**
     * Writes id and every other primitive field unconditionally, whatever its presence flag, and
     * writes strings and children only when non-null; a reader of this output therefore sees all
     * 31 primitive fields as present.
     */
    public void write(TProtocol oprot, OrderDishTOThrift struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(ID_FIELD_DESC);
      // id is written even when unset, carrying whatever value it holds, 0 on a fresh object.
      oprot.writeI64(struct.id);
      oprot.writeFieldEnd();
      // A null string is left out entirely rather than written as empty, so the reader leaves its
      // own field null.
      if (struct.orderId != null) {
        oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
        oprot.writeString(struct.orderId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(TENANT_ID_FIELD_DESC);
      oprot.writeI32(struct.tenantId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SERIAL_NO_FIELD_DESC);
      oprot.writeI32(struct.serialNo);
      oprot.writeFieldEnd();
      if (struct.dishNo != null) {
        oprot.writeFieldBegin(DISH_NO_FIELD_DESC);
        oprot.writeString(struct.dishNo);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(SKU_ID_FIELD_DESC);
      oprot.writeI32(struct.skuId);
      oprot.writeFieldEnd();
      if (struct.skuNo != null) {
        oprot.writeFieldBegin(SKU_NO_FIELD_DESC);
        oprot.writeString(struct.skuNo);
        oprot.writeFieldEnd();
      }
      if (struct.specs != null) {
        oprot.writeFieldBegin(SPECS_FIELD_DESC);
        oprot.writeString(struct.specs);
        oprot.writeFieldEnd();
      }
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(SPU_ID_FIELD_DESC);
      oprot.writeI32(struct.spuId);
      oprot.writeFieldEnd();
      if (struct.spuName != null) {
        oprot.writeFieldBegin(SPU_NAME_FIELD_DESC);
        oprot.writeString(struct.spuName);
        oprot.writeFieldEnd();
      }
      // Booleans are written unconditionally as well, so an unset combo goes out as false and
      // arrives as a set false.
      oprot.writeFieldBegin(COMBO_FIELD_DESC);
      oprot.writeBool(struct.combo);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TYPE_FIELD_DESC);
      oprot.writeI32(struct.type);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(WEIGHT_FIELD_DESC);
      oprot.writeBool(struct.weight);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(LATER_SERVING_FIELD_DESC);
      oprot.writeBool(struct.laterServing);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(COUNT_FIELD_DESC);
      oprot.writeI32(struct.count);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(WEIGHT_COUNT_FIELD_DESC);
      // The double is written as its full 64-bit value, with no rounding.
      oprot.writeDouble(struct.weightCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      oprot.writeI32(struct.price);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(REVISE_TYPE_FIELD_DESC);
      oprot.writeI32(struct.reviseType);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(REVISED_PRICE_FIELD_DESC);
      oprot.writeI32(struct.revisedPrice);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ACTUAL_PRICE_FIELD_DESC);
      oprot.writeI32(struct.actualPrice);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TOTAL_PRICE_FIELD_DESC);
      oprot.writeI32(struct.totalPrice);
      oprot.writeFieldEnd();
      if (struct.comment != null) {
        oprot.writeFieldBegin(COMMENT_FIELD_DESC);
        oprot.writeString(struct.comment);
        oprot.writeFieldEnd();
      }
      if (struct.attrs != null) {
        oprot.writeFieldBegin(ATTRS_FIELD_DESC);
        oprot.writeString(struct.attrs);
        oprot.writeFieldEnd();
      }
      if (struct.comboComment != null) {
        oprot.writeFieldBegin(COMBO_COMMENT_FIELD_DESC);
        oprot.writeString(struct.comboComment);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
      oprot.writeI64(struct.createdTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MODIFY_TIME_FIELD_DESC);
      oprot.writeI64(struct.modifyTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
      oprot.writeI32(struct.groupId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeI32(struct.status);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SPU_COUNT_FIELD_DESC);
      oprot.writeI32(struct.spuCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(DISCOUNT_FIELD_DESC);
      oprot.writeI32(struct.discount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CREATOR_FIELD_DESC);
      oprot.writeI32(struct.creator);
      oprot.writeFieldEnd();
      if (struct.userId != null) {
        oprot.writeFieldBegin(USER_ID_FIELD_DESC);
        oprot.writeString(struct.userId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PARENT_NO_FIELD_DESC);
      oprot.writeI32(struct.parentNo);
      oprot.writeFieldEnd();
      if (struct.parentDishNo != null) {
        oprot.writeFieldBegin(PARENT_DISH_NO_FIELD_DESC);
        oprot.writeString(struct.parentDishNo);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PARENT_TYPE_FIELD_DESC);
      oprot.writeI32(struct.parentType);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MEMBER_PRICE_FIELD_DESC);
      oprot.writeI32(struct.memberPrice);
      oprot.writeFieldEnd();
      if (struct.printerId != null) {
        oprot.writeFieldBegin(PRINTER_ID_FIELD_DESC);
        oprot.writeString(struct.printerId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(TEMPORARY_FIELD_DESC);
      oprot.writeBool(struct.temporary);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(APPORTION_PRICE_FIELD_DESC);
      oprot.writeI32(struct.apportionPrice);
      oprot.writeFieldEnd();
      // An empty list is still written, as a list header with size 0, so the reader ends up with a
      // present, empty list.
      if (struct.children != null) {
        oprot.writeFieldBegin(CHILDREN_FIELD_DESC);
        {
          // Element type 12 marks structs; the size is taken from the list at the moment of
          // writing.
          oprot.writeListBegin(new TList((byte)12, struct.children.size()));
          for (OrderDishTOThrift child : struct.children)
          {
            // Each child writes itself through the same protocol and thus the same scheme, nesting
            // its own fields and stop marker inside the list.
            child.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(CATE_ID_FIELD_DESC);
      oprot.writeI32(struct.cateId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PARENT_SKU_ID_FIELD_DESC);
      oprot.writeI32(struct.parentSkuId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MANDATORY_DISH_FIELD_DESC);
      oprot.writeBool(struct.mandatoryDish);
      oprot.writeFieldEnd();
      // The stop marker tells readers the field list has ended; the read loop breaks on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies a new tuple scheme each time scheme() sees a protocol that does not report
   * StandardScheme.
   */
  private static class OrderDishTOThriftTupleSchemeFactory implements SchemeFactory {
    public OrderDishTOThriftTupleScheme getScheme() {
      return new OrderDishTOThriftTupleScheme();
    }
  }

  /**
   * Positional encoding without field ids: a bitmap says which fields follow, then their values
   * come in a fixed order. Both sides must share this exact field list and order, since nothing on
   * the wire identifies an individual value.
   */
  private static class OrderDishTOThriftTupleScheme extends TupleScheme<OrderDishTOThrift> {

    @Override
    public void write(TProtocol prot, OrderDishTOThrift struct) throws TException {
      // The cast throws ClassCastException for any protocol other than TTupleProtocol; scheme()
      // routes here whenever the protocol does not report StandardScheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bitmap position is the field id minus one: position 0 is id, 11 is combo, 32 is userId and
      // 40 is children.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetOrderId()) {
        optionals.set(1);
      }
      if (struct.isSetTenantId()) {
        optionals.set(2);
      }
      if (struct.isSetSerialNo()) {
        optionals.set(3);
      }
      if (struct.isSetDishNo()) {
        optionals.set(4);
      }
      if (struct.isSetSkuId()) {
        optionals.set(5);
      }
      if (struct.isSetSkuNo()) {
        optionals.set(6);
      }
      if (struct.isSetSpecs()) {
        optionals.set(7);
      }
      if (struct.isSetName()) {
        optionals.set(8);
      }
      if (struct.isSetSpuId()) {
        optionals.set(9);
      }
      if (struct.isSetSpuName()) {
        optionals.set(10);
      }
      if (struct.isSetCombo()) {
        optionals.set(11);
      }
      if (struct.isSetType()) {
        optionals.set(12);
      }
      if (struct.isSetWeight()) {
        optionals.set(13);
      }
      if (struct.isSetLaterServing()) {
        optionals.set(14);
      }
      if (struct.isSetCount()) {
        optionals.set(15);
      }
      if (struct.isSetWeightCount()) {
        optionals.set(16);
      }
      if (struct.isSetPrice()) {
        optionals.set(17);
      }
      if (struct.isSetReviseType()) {
        optionals.set(18);
      }
      if (struct.isSetRevisedPrice()) {
        optionals.set(19);
      }
      if (struct.isSetActualPrice()) {
        optionals.set(20);
      }
      if (struct.isSetTotalPrice()) {
        optionals.set(21);
      }
      if (struct.isSetComment()) {
        optionals.set(22);
      }
      if (struct.isSetAttrs()) {
        optionals.set(23);
      }
      if (struct.isSetComboComment()) {
        optionals.set(24);
      }
      if (struct.isSetCreatedTime()) {
        optionals.set(25);
      }
      if (struct.isSetModifyTime()) {
        optionals.set(26);
      }
      if (struct.isSetGroupId()) {
        optionals.set(27);
      }
      if (struct.isSetStatus()) {
        optionals.set(28);
      }
      if (struct.isSetSpuCount()) {
        optionals.set(29);
      }
      if (struct.isSetDiscount()) {
        optionals.set(30);
      }
      if (struct.isSetCreator()) {
        optionals.set(31);
      }
      if (struct.isSetUserId()) {
        optionals.set(32);
      }
      if (struct.isSetParentNo()) {
        optionals.set(33);
      }
      if (struct.isSetParentDishNo()) {
        optionals.set(34);
      }
      if (struct.isSetParentType()) {
        optionals.set(35);
      }
      if (struct.isSetMemberPrice()) {
        optionals.set(36);
      }
      if (struct.isSetPrinterId()) {
        optionals.set(37);
      }
      if (struct.isSetTemporary()) {
        optionals.set(38);
      }
      if (struct.isSetApportionPrice()) {
        optionals.set(39);
      }
      if (struct.isSetChildren()) {
        optionals.set(40);
      }
      if (struct.isSetCateId()) {
        optionals.set(41);
      }
      if (struct.isSetParentSkuId()) {
        optionals.set(42);
      }
      if (struct.isSetMandatoryDish()) {
        optionals.set(43);
      }
      oprot.writeBitSet(optionals, 43);
      // Values follow in the same order the bits were set, and the reader consumes them in that
      // order, so a field inserted anywhere but at the end of both sequences shifts every later
      // value.
      if (struct.isSetId()) {
        oprot.writeI64(struct.id);
      }
      if (struct.isSetOrderId()) {
        oprot.writeString(struct.orderId);
      }
      if (struct.isSetTenantId()) {
        oprot.writeI32(struct.tenantId);
      }
      if (struct.isSetSerialNo()) {
        oprot.writeI32(struct.serialNo);
      }
      if (struct.isSetDishNo()) {
        oprot.writeString(struct.dishNo);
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
      if (struct.isSetSpuId()) {
        oprot.writeI32(struct.spuId);
      }
      if (struct.isSetSpuName()) {
        oprot.writeString(struct.spuName);
      }
      // Booleans are written only when set, unlike in the standard scheme.
      if (struct.isSetCombo()) {
        oprot.writeBool(struct.combo);
      }
      if (struct.isSetType()) {
        oprot.writeI32(struct.type);
      }
      if (struct.isSetWeight()) {
        oprot.writeBool(struct.weight);
      }
      if (struct.isSetLaterServing()) {
        oprot.writeBool(struct.laterServing);
      }
      if (struct.isSetCount()) {
        oprot.writeI32(struct.count);
      }
      if (struct.isSetWeightCount()) {
        oprot.writeDouble(struct.weightCount);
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
      if (struct.isSetAttrs()) {
        oprot.writeString(struct.attrs);
      }
      if (struct.isSetComboComment()) {
        oprot.writeString(struct.comboComment);
      }
      if (struct.isSetCreatedTime()) {
        oprot.writeI64(struct.createdTime);
      }
      if (struct.isSetModifyTime()) {
        oprot.writeI64(struct.modifyTime);
      }
      if (struct.isSetGroupId()) {
        oprot.writeI32(struct.groupId);
      }
      if (struct.isSetStatus()) {
        oprot.writeI32(struct.status);
      }
      if (struct.isSetSpuCount()) {
        oprot.writeI32(struct.spuCount);
      }
      if (struct.isSetDiscount()) {
        oprot.writeI32(struct.discount);
      }
      if (struct.isSetCreator()) {
        oprot.writeI32(struct.creator);
      }
      if (struct.isSetUserId()) {
        oprot.writeString(struct.userId);
      }
      if (struct.isSetParentNo()) {
        oprot.writeI32(struct.parentNo);
      }
      if (struct.isSetParentDishNo()) {
        oprot.writeString(struct.parentDishNo);
      }
      if (struct.isSetParentType()) {
        oprot.writeI32(struct.parentType);
      }
      if (struct.isSetMemberPrice()) {
        oprot.writeI32(struct.memberPrice);
      }
      if (struct.isSetPrinterId()) {
        oprot.writeString(struct.printerId);
      }
      if (struct.isSetTemporary()) {
        oprot.writeBool(struct.temporary);
      }
      if (struct.isSetApportionPrice()) {
        oprot.writeI32(struct.apportionPrice);
      }
      if (struct.isSetChildren()) {
        {
          // No list header in this scheme: only the element count is written, as a plain 32-bit
          // integer, before the children.
          oprot.writeI32(struct.children.size());
          for (OrderDishTOThrift child : struct.children)
          {
            // Each child goes through scheme() again with the same tuple protocol, so it writes
            // its own bitmap and values in turn.
            child.write(oprot);
          }
        }
      }
      if (struct.isSetCateId()) {
        oprot.writeI32(struct.cateId);
      }
      if (struct.isSetParentSkuId()) {
        oprot.writeI32(struct.parentSkuId);
      }
      if (struct.isSetMandatoryDish()) {
        oprot.writeBool(struct.mandatoryDish);
      }
    }

    @Override
    public void read(TProtocol prot, OrderDishTOThrift struct) throws TException {
      // As on the write side, the cast requires a TTupleProtocol.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(43);
      if (incoming.get(0)) {
        // Position 0 marks id; the value is read only when the sender marked it present.
        struct.id = iprot.readI64();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        // String presence comes from the assignment; the isset call with true does nothing.
        struct.orderId = iprot.readString();
        struct.setOrderIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.tenantId = iprot.readI32();
        struct.setTenantIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.serialNo = iprot.readI32();
        struct.setSerialNoIsSet(true);
      }
      if (incoming.get(4)) {
        struct.dishNo = iprot.readString();
        struct.setDishNoIsSet(true);
      }
      if (incoming.get(5)) {
        struct.skuId = iprot.readI32();
        struct.setSkuIdIsSet(true);
      }
      if (incoming.get(6)) {
        struct.skuNo = iprot.readString();
        struct.setSkuNoIsSet(true);
      }
      if (incoming.get(7)) {
        struct.specs = iprot.readString();
        struct.setSpecsIsSet(true);
      }
      if (incoming.get(8)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(9)) {
        struct.spuId = iprot.readI32();
        struct.setSpuIdIsSet(true);
      }
      if (incoming.get(10)) {
        struct.spuName = iprot.readString();
        struct.setSpuNameIsSet(true);
      }
      if (incoming.get(11)) {
        // A boolean is read only when its bit is set, so an unset combo on the sender stays unset
        // here rather than becoming false.
        struct.combo = iprot.readBool();
        struct.setComboIsSet(true);
      }
      if (incoming.get(12)) {
        struct.type = iprot.readI32();
        struct.setTypeIsSet(true);
      }
      if (incoming.get(13)) {
        struct.weight = iprot.readBool();
        struct.setWeightIsSet(true);
      }
      if (incoming.get(14)) {
        struct.laterServing = iprot.readBool();
        struct.setLaterServingIsSet(true);
      }
      if (incoming.get(15)) {
        struct.count = iprot.readI32();
        struct.setCountIsSet(true);
      }
      if (incoming.get(16)) {
        // Reads the 8-byte double that the writer emitted for position 16.
        struct.weightCount = iprot.readDouble();
        struct.setWeightCountIsSet(true);
      }
      if (incoming.get(17)) {
        struct.price = iprot.readI32();
        struct.setPriceIsSet(true);
      }
      if (incoming.get(18)) {
        struct.reviseType = iprot.readI32();
        struct.setReviseTypeIsSet(true);
      }
      if (incoming.get(19)) {
        struct.revisedPrice = iprot.readI32();
        struct.setRevisedPriceIsSet(true);
      }
      if (incoming.get(20)) {
        struct.actualPrice = iprot.readI32();
        struct.setActualPriceIsSet(true);
      }
      if (incoming.get(21)) {
        struct.totalPrice = iprot.readI32();
        struct.setTotalPriceIsSet(true);
      }
      if (incoming.get(22)) {
        struct.comment = iprot.readString();
        struct.setCommentIsSet(true);
      }
      if (incoming.get(23)) {
        struct.attrs = iprot.readString();
        struct.setAttrsIsSet(true);
      }
      if (incoming.get(24)) {
        struct.comboComment = iprot.readString();
        struct.setComboCommentIsSet(true);
      }
      if (incoming.get(25)) {
        struct.createdTime = iprot.readI64();
        struct.setCreatedTimeIsSet(true);
      }
      if (incoming.get(26)) {
        struct.modifyTime = iprot.readI64();
        struct.setModifyTimeIsSet(true);
      }
      if (incoming.get(27)) {
        struct.groupId = iprot.readI32();
        struct.setGroupIdIsSet(true);
      }
      if (incoming.get(28)) {
        struct.status = iprot.readI32();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(29)) {
        struct.spuCount = iprot.readI32();
        struct.setSpuCountIsSet(true);
      }
      if (incoming.get(30)) {
        struct.discount = iprot.readI32();
        struct.setDiscountIsSet(true);
      }
      if (incoming.get(31)) {
        struct.creator = iprot.readI32();
        struct.setCreatorIsSet(true);
      }
      if (incoming.get(32)) {
        struct.userId = iprot.readString();
        struct.setUserIdIsSet(true);
      }
      if (incoming.get(33)) {
        struct.parentNo = iprot.readI32();
        struct.setParentNoIsSet(true);
      }
      if (incoming.get(34)) {
        struct.parentDishNo = iprot.readString();
        struct.setParentDishNoIsSet(true);
      }
      if (incoming.get(35)) {
        struct.parentType = iprot.readI32();
        struct.setParentTypeIsSet(true);
      }
      if (incoming.get(36)) {
        struct.memberPrice = iprot.readI32();
        struct.setMemberPriceIsSet(true);
      }
      if (incoming.get(37)) {
        struct.printerId = iprot.readString();
        struct.setPrinterIdIsSet(true);
      }
      if (incoming.get(38)) {
        struct.temporary = iprot.readBool();
        struct.setTemporaryIsSet(true);
      }
      if (incoming.get(39)) {
        struct.apportionPrice = iprot.readI32();
        struct.setApportionPriceIsSet(true);
      }
      if (incoming.get(40)) {
        {
          // The count read here must match the number of child records that follow; element type
          // 12 is supplied locally because the stream carries none.
          TList list = new TList((byte)12, iprot.readI32());
          // Replaces any existing child list, sized from the count just read.
          struct.children = new ArrayList<OrderDishTOThrift>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            OrderDishTOThrift child;
            child = new OrderDishTOThrift();
            // Each child reads its own bitmap and values with the tuple scheme, recursing through
            // any grandchildren.
            child.read(iprot);
            struct.children.add(child);
          }
        }
        // No effect with true; presence already follows from the non-null list.
        struct.setChildrenIsSet(true);
      }
      if (incoming.get(41)) {
        struct.cateId = iprot.readI32();
        struct.setCateIdIsSet(true);
      }
      if (incoming.get(42)) {
        struct.parentSkuId = iprot.readI32();
        struct.setParentSkuIdIsSet(true);
      }
      if (incoming.get(43)) {
        struct.mandatoryDish = iprot.readBool();
        struct.setMandatoryDishIsSet(true);
      }
    }
  }

}
