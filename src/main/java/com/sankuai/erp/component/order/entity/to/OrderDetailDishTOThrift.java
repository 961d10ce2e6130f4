/*
 * Holds one dish line of an order and moves it to and from Thrift data, with a few display helpers
 * on top. Callers fill fields through chained setters, which also record presence in one shared
 * int bitfield, while string fields use null as their unset state. write and read go through
 * scheme(), which picks a tagged field-by-field encoding for protocols built on StandardScheme and
 * a positional bitset encoding otherwise. Both encodings send only present fields and merge into
 * the target object on read, so reusing an object means calling clear first. equals, hashCode,
 * compareTo and toString walk the fields in id order using the same presence tests.
 */
package com.sankuai.erp.component.order.entity.to;

import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.MessageFormat;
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
 * Thrift struct for one dish line of an order. All 32 fields are optional. Primitive fields record
 * presence in __isset_bitfield, and string fields count as present when non-null. equals,
 * hashCode, compareTo, toString and both wire schemes all look at presence as well as value. Java
 * serialization goes through the Thrift compact encoding in writeObject and readObject instead of
 * the default field dump.
 */
public class OrderDetailDishTOThrift implements Serializable, Cloneable, Comparable<OrderDetailDishTOThrift>, TBase<OrderDetailDishTOThrift, OrderDetailDishTOThrift._Fields> {
    /**
     * Values for preferentialType. Nothing in this class checks that a stored value is one of
     * them.
     */
    public static final int PREFERENTIAL_NONE = 0;
    /**
     * PREFERENTIAL_NONE above is 0, which is also what an unset preferentialType reads as, so
     * getPreferentialType alone cannot tell an unset field from one deliberately set to NONE.
     * isSetPreferentialType makes that distinction. The remaining values run from 1 to 3 without
     * gaps.
     */
    public static final int PREFERENTIAL_PRESENT = 1;
    public static final int PREFERENTIAL_DISCOUNT = 2;
    public static final int PREFERENTIAL_CAMPAIGN = 3;

    /**
     * Values for status. isDropStatus treats STATUS_DROP and STATUS_REFUND_RETREAT as dropped.
     * Every other value, listed here or not, counts as not dropped.
     */
    public static final int STATUS_TEMPORARY_STORAGE = 1;
    public static final int STATUS_ORDER = 2;
    public static final int STATUS_DROP = 3;
    public static final int STATUS_REFUND_RETREAT = 5;

    /**
     * Struct name passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderDetailDishTOThrift");
    /**
     * The type byte is a TType code: 10 is i64, 8 is i32, 11 is string and 4 is double. The short
     * is the wire field id. Each id must match its _Fields constant, the cases in findByThriftId
     * and the read switch of the standard scheme. Changing an id or type makes data written under
     * the old one unreadable as this field.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 10, (short) 1);
    /**
     * serialNo travels as an i32, code 8. A reader that meets field 2 with any other type code
     * skips the value instead of converting it, so changing the type here without changing every
     * peer makes serialNo silently disappear on the side still expecting the old type.
     */
    private static final TField SERIAL_NO_FIELD_DESC = new TField("serialNo", (byte) 8, (short) 2);
    /**
     * dishNo is the first string field, code 11. Strings carry no presence bit, which is why the
     * isset ids further down jump from serialNo at bit 1 straight to type at bit 2, passing over
     * the four string fields with ids 3 to 6.
     */
    private static final TField DISH_NO_FIELD_DESC = new TField("dishNo", (byte) 11, (short) 3);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 4);
    private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", (byte) 11, (short) 5);
    private static final TField SPECS_FIELD_DESC = new TField("specs", (byte) 11, (short) 6);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 7);
    private static final TField PRICE_FIELD_DESC = new TField("price", (byte) 8, (short) 8);
    private static final TField COUNT_FIELD_DESC = new TField("count", (byte) 8, (short) 9);
    /**
     * weightCount is the only field sent as a double, code 4. The descriptor here, the type check
     * in the standard read switch and the readDouble and writeDouble calls in the tuple scheme
     * must all agree, since the tuple scheme has no type code to check at all.
     */
    private static final TField WEIGHT_COUNT_FIELD_DESC = new TField("weightCount", (byte) 4, (short) 10);
    private static final TField ACTUAL_PRICE_FIELD_DESC = new TField("actualPrice", (byte) 8, (short) 11);
    private static final TField TOTAL_PRICE_FIELD_DESC = new TField("totalPrice", (byte) 8, (short) 12);
    private static final TField DISCOUNT_RATE_FIELD_DESC = new TField("discountRate", (byte) 8, (short) 13);
    private static final TField PARENT_NO_FIELD_DESC = new TField("parentNo", (byte) 8, (short) 14);
    private static final TField PARENT_DISH_NO_FIELD_DESC = new TField("parentDishNo", (byte) 11, (short) 15);
    private static final TField SPU_COUNT_FIELD_DESC = new TField("spuCount", (byte) 8, (short) 16);
    /**
     * createdTime and modifyTime, ids 17 and 18, are i64 values like id and campaignId. These four
     * are the only long fields in the struct, and each is read with readI64 and written with
     * writeI64 in both schemes.
     */
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", (byte) 10, (short) 17);
    private static final TField MODIFY_TIME_FIELD_DESC = new TField("modifyTime", (byte) 10, (short) 18);
    private static final TField RELATION_TYPE_FIELD_DESC = new TField("relationType", (byte) 8, (short) 19);
    private static final TField COMBO_TYPE_FIELD_DESC = new TField("comboType", (byte) 8, (short) 20);
    private static final TField CUSTOM_COMBO_GROUP_NAME_FIELD_DESC = new TField("customComboGroupName", (byte) 11, (short) 21);
    private static final TField CUSTOM_COMBO_GROUP_TYPE_FIELD_DESC = new TField("customComboGroupType", (byte) 8, (short) 22);
    private static final TField PREFERENTIAL_TYPE_FIELD_DESC = new TField("preferentialType", (byte) 8, (short) 23);
    private static final TField PREFERENTIAL_TARGET_FIELD_DESC = new TField("preferentialTarget", (byte) 8, (short) 24);
    private static final TField PREFERENTIAL_DISPLAY_TYPE_FIELD_DESC = new TField("preferentialDisplayType", (byte) 8, (short) 25);
    private static final TField IS_INCOMPATIBLE_FIELD_DESC = new TField("isIncompatible", (byte) 8, (short) 26);
    private static final TField CAMPAIGN_ID_FIELD_DESC = new TField("campaignId", (byte) 10, (short) 27);
    private static final TField CAMPAIGN_NAME_FIELD_DESC = new TField("campaignName", (byte) 11, (short) 28);
    private static final TField CAMPAIGN_CONDITION_OR_PREFERENCE_FIELD_DESC = new TField("campaignConditionOrPreference", (byte) 8, (short) 29);
    private static final TField REFUND_REASON_FIELD_DESC = new TField("refundReason", (byte) 11, (short) 30);
    private static final TField CAMPAIGN_REASON_FIELD_DESC = new TField("campaignReason", (byte) 11, (short) 31);
    /**
     * status has the highest id, 32. The tuple scheme maps field id n to bit n - 1, so status
     * takes bit 31, the last position its 32-wide bit set can hold, and the standard read switch
     * has a case for each id from 1 up to this one.
     */
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 32);


    /**
     * One factory per encoding. scheme() picks between them on every read and write, based on the
     * protocol in use.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new OrderDetailDishTOThriftStandardSchemeFactory();
    /**
     * The tuple factory serves any protocol whose getScheme() does not report StandardScheme. Its
     * scheme casts the protocol to TTupleProtocol at the start of both read and write, so a
     * protocol of any other kind that reaches it fails with ClassCastException before anything is
     * read or written.
     */
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new OrderDetailDishTOThriftTupleSchemeFactory();
    /**
     * Read-only field metadata, built in the static block below and registered with FieldMetaData
     * under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit positions inside __isset_bitfield. Only primitive fields get one, because string fields
     * use null to mean unset. Bits 0 to 22 are in use, and the bitfield is an int, so it holds at
     * most 32 such bits.
     */
    private static final int __ID_ISSET_ID = 0;
    /**
     * Bit ids count only the primitive fields, in field id order. Example: serialNo is field 2 and
     * bit 1, but type is field 7 and only bit 2, because the four string fields between them take
     * no bit. Code that needs a bit must use these constants rather than derive it from a field
     * id.
     */
    private static final int __SERIALNO_ISSET_ID = 1;
    private static final int __TYPE_ISSET_ID = 2;
    private static final int __PRICE_ISSET_ID = 3;
    private static final int __COUNT_ISSET_ID = 4;
    private static final int __WEIGHTCOUNT_ISSET_ID = 5;
    private static final int __ACTUALPRICE_ISSET_ID = 6;
    private static final int __TOTALPRICE_ISSET_ID = 7;
    private static final int __DISCOUNTRATE_ISSET_ID = 8;
    private static final int __PARENTNO_ISSET_ID = 9;
    private static final int __SPUCOUNT_ISSET_ID = 10;
    /**
     * createdTime takes bit 11 although its field id is 17, and modifyTime takes bit 12 for field
     * 18; the gap of six comes from the five string fields and the double-free numbering before
     * them.
     */
    private static final int __CREATEDTIME_ISSET_ID = 11;
    private static final int __MODIFYTIME_ISSET_ID = 12;
    private static final int __RELATIONTYPE_ISSET_ID = 13;
    private static final int __COMBOTYPE_ISSET_ID = 14;
    private static final int __CUSTOMCOMBOGROUPTYPE_ISSET_ID = 15;
    private static final int __PREFERENTIALTYPE_ISSET_ID = 16;
    private static final int __PREFERENTIALTARGET_ISSET_ID = 17;
    private static final int __PREFERENTIALDISPLAYTYPE_ISSET_ID = 18;
    private static final int __ISINCOMPATIBLE_ISSET_ID = 19;
    /**
     * campaignId is field 27 but bit 20 here. The tuple scheme numbers the same field differently,
     * as bit 26, because its bit set counts string fields as well. The two numberings are
     * independent and must not be mixed when changing either scheme.
     */
    private static final int __CAMPAIGNID_ISSET_ID = 20;
    private static final int __CAMPAIGNCONDITIONORPREFERENCE_ISSET_ID = 21;
    /**
     * status takes bit 22, the highest in use, so bits 23 to 31 of __isset_bitfield stay 0 under
     * every setter and scheme in this class. Example: with only id, serialNo and status set the
     * bitfield is 1 + 2 + 4194304 = 4194307.
     */
    private static final int __STATUS_ISSET_ID = 22;


        /**
         * Assigning a public primitive field directly does not set its presence bit. Such a value
         * is then left out by both write schemes and ignored by equals, hashCode and compareTo.
         * Use the chained setter or the matching setXIsSet(true) so the value counts.
         */
        public long id;
        public static final int NOT_IN_COMPATIBLE = 1;

        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_SIDE = 2;
        public static final int TYPE_COMBO_CHILD = 3;

        public static final int COMBO_FIXED = 2;
        public static final int COMBO_ASSEMBLY = 3;

        public static final int TYPE_WEIGHT = 2;
        private String comboGroupName;
        public int serialNo;
        /**
         * dishNo and the other public String fields behave differently from the public primitives:
         * a direct non-null assignment is enough to make them present, because isSetDishNo only
         * tests for null. Assigning null directly unsets them in the same way.
         */
        public String dishNo;
        public String name;
        public String orderId;
        public String specs;
        public int type;
        public int price;
        public int count;
        /**
         * weightCount is a double, so equals compares it with plain !=, compareTo goes through
         * TBaseHelper and toString prints it with a decimal point, for example 1.5 or 2.0.
         */
        public double weightCount;
        /**
         * actualPrice and the other private primitive fields cannot be assigned from outside the
         * class. They change only through their chained setters, setFieldValue, unsetX, setXIsSet,
         * clear and the two schemes, and each setter also sets the matching bit, so for these
         * fields a value never arrives without its presence being marked.
         */
        private int actualPrice;
        private int totalPrice;
        private int discountRate;
        private int parentNo;
        /**
         * parentDishNo is public like dishNo, so a direct assignment both stores the value and,
         * when non-null, makes it present; no setXIsSet call is needed for string fields.
         */
        public String parentDishNo;
        public int spuCount;
        /**
         * createdTime and modifyTime are plain long values. Nothing in this class converts,
         * formats or checks them; compareTo orders them numerically and toString prints the raw
         * number.
         */
        public long createdTime;
        public long modifyTime;
        private int relationType;
        private int comboType;
        public String customComboGroupName;
        private int customComboGroupType;
        /**
         * preferentialType is public, so a PREFERENTIAL_* value may be put here by direct
         * assignment. In that case the value reaches the wire, equals and hashCode only after
         * setPreferentialTypeIsSet(true), whereas setPreferentialType marks it in one call.
         */
        public int preferentialType;
        public int preferentialTarget;
        private int preferentialDisplayType;
        /**
         * isIncompatible is an int, not a boolean. Any int passes through the setter and both
         * schemes unchanged, and equals and compareTo treat 1 and 2 as different values like any
         * other int field.
         */
        private int isIncompatible;

        /**
         * campaignId is one of the four long fields. It hashes through Objects.hashCode, which
         * boxes it to Long, and compares numerically in compareTo.
         */
        public long campaignId;
        public String campaignName;
        private int campaignConditionOrPreference;
        /**
         * refundReason is private and has no public field access. getReasonTip and isHasReasonTip
         * read it directly and treat the empty string like null, while isSetRefundReason, equals
         * and both schemes treat the empty string as a present value.
         */
        private String refundReason;
        private String campaignReason;
        /**
         * status is read by isDropStatus without a presence check, so its stored value still
         * matters while isSetStatus is false, for example after unsetStatus, which clears only the
         * bit and leaves the value in place.
         */
        private int status;

    /**
     * Lists every field, which matches the optional requirement recorded for each entry in
     * metaDataMap.
     */
    private static final _Fields[] optionals = {_Fields.ID, _Fields.SERIAL_NO, _Fields.DISH_NO, _Fields.NAME, _Fields.ORDER_ID, _Fields.SPECS, _Fields.TYPE, _Fields.PRICE, _Fields.COUNT, _Fields.WEIGHT_COUNT, _Fields.ACTUAL_PRICE, _Fields.TOTAL_PRICE, _Fields.DISCOUNT_RATE, _Fields.PARENT_NO, _Fields.PARENT_DISH_NO, _Fields.SPU_COUNT, _Fields.CREATED_TIME, _Fields.MODIFY_TIME, _Fields.RELATION_TYPE, _Fields.COMBO_TYPE, _Fields.CUSTOM_COMBO_GROUP_NAME, _Fields.CUSTOM_COMBO_GROUP_TYPE, _Fields.PREFERENTIAL_TYPE, _Fields.PREFERENTIAL_TARGET, _Fields.PREFERENTIAL_DISPLAY_TYPE, _Fields.IS_INCOMPATIBLE, _Fields.CAMPAIGN_ID, _Fields.CAMPAIGN_NAME, _Fields.CAMPAIGN_CONDITION_OR_PREFERENCE, _Fields.REFUND_REASON, _Fields.CAMPAIGN_REASON, _Fields.STATUS};

    /**
     * Maps Thrift field ids and names to fields. The ids are part of the wire format, so they must
     * stay in step with the TField descriptors, metaDataMap and both schemes.
     */
    public enum _Fields implements TFieldIdEnum {
            /**
             * Declaration order matters beyond readability: the EnumMap in the static block and
             * EnumSet.allOf both iterate in this order, so metaDataMap lists fields by ascending
             * id. The switches in this class name their cases explicitly and do not depend on this
             * order.
             */
            ID((short)1, "id"),
            SERIAL_NO((short)2, "serialNo"),
            DISH_NO((short)3, "dishNo"),
            NAME((short)4, "name"),
            ORDER_ID((short)5, "orderId"),
            SPECS((short)6, "specs"),
            TYPE((short)7, "type"),
            PRICE((short)8, "price"),
            COUNT((short)9, "count"),
            WEIGHT_COUNT((short)10, "weightCount"),
            ACTUAL_PRICE((short)11, "actualPrice"),
            TOTAL_PRICE((short)12, "totalPrice"),
            DISCOUNT_RATE((short)13, "discountRate"),
            PARENT_NO((short)14, "parentNo"),
            PARENT_DISH_NO((short)15, "parentDishNo"),
            SPU_COUNT((short)16, "spuCount"),
            CREATED_TIME((short)17, "createdTime"),
            MODIFY_TIME((short)18, "modifyTime"),
            RELATION_TYPE((short)19, "relationType"),
            COMBO_TYPE((short)20, "comboType"),
            CUSTOM_COMBO_GROUP_NAME((short)21, "customComboGroupName"),
            CUSTOM_COMBO_GROUP_TYPE((short)22, "customComboGroupType"),
            PREFERENTIAL_TYPE((short)23, "preferentialType"),
            PREFERENTIAL_TARGET((short)24, "preferentialTarget"),
            PREFERENTIAL_DISPLAY_TYPE((short)25, "preferentialDisplayType"),
            IS_INCOMPATIBLE((short)26, "isIncompatible"),
            CAMPAIGN_ID((short)27, "campaignId"),
            CAMPAIGN_NAME((short)28, "campaignName"),
            CAMPAIGN_CONDITION_OR_PREFERENCE((short)29, "campaignConditionOrPreference"),
            REFUND_REASON((short)30, "refundReason"),
            CAMPAIGN_REASON((short)31, "campaignReason"),
            /**
             * status, id 32, is the last constant. findByThriftId has a case for each id from 1 to
             * 32 and returns null for every id outside that range.
             */
            STATUS((short)32, "status");

        /**
         * Filled once during class initialization and only read afterwards.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        /**
         * _thriftId and _fieldName are final and set once per constant, so the lookups below can
         * rely on them from class initialization onward.
         */
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Each constant is added under its Thrift name, so byName ends with 32 entries. The 32
            // names are distinct, so no put replaces an earlier entry.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for an id this struct does not define. Callers can then skip fields that a
         * newer peer added instead of failing.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Ids are matched by literal cases, so values such as 0, -1 or 99 fall through to the
            // default branch and produce null rather than any kind of index exception.
            switch(fieldId) {
            case 1: // ID
                return ID;
            case 2: // SERIAL_NO
                return SERIAL_NO;
            case 3: // DISH_NO
                return DISH_NO;
            case 4: // NAME
                return NAME;
            case 5: // ORDER_ID
                return ORDER_ID;
            case 6: // SPECS
                return SPECS;
            case 7: // TYPE
                return TYPE;
            case 8: // PRICE
                return PRICE;
            case 9: // COUNT
                return COUNT;
            case 10: // WEIGHT_COUNT
                return WEIGHT_COUNT;
            case 11: // ACTUAL_PRICE
                return ACTUAL_PRICE;
            case 12: // TOTAL_PRICE
                return TOTAL_PRICE;
            case 13: // DISCOUNT_RATE
                return DISCOUNT_RATE;
            case 14: // PARENT_NO
                return PARENT_NO;
            case 15: // PARENT_DISH_NO
                return PARENT_DISH_NO;
            case 16: // SPU_COUNT
                return SPU_COUNT;
            case 17: // CREATED_TIME
                return CREATED_TIME;
            case 18: // MODIFY_TIME
                return MODIFY_TIME;
            case 19: // RELATION_TYPE
                return RELATION_TYPE;
            case 20: // COMBO_TYPE
                return COMBO_TYPE;
            case 21: // CUSTOM_COMBO_GROUP_NAME
                return CUSTOM_COMBO_GROUP_NAME;
            case 22: // CUSTOM_COMBO_GROUP_TYPE
                return CUSTOM_COMBO_GROUP_TYPE;
            case 23: // PREFERENTIAL_TYPE
                return PREFERENTIAL_TYPE;
            case 24: // PREFERENTIAL_TARGET
                return PREFERENTIAL_TARGET;
            case 25: // PREFERENTIAL_DISPLAY_TYPE
                return PREFERENTIAL_DISPLAY_TYPE;
            case 26: // IS_INCOMPATIBLE
                return IS_INCOMPATIBLE;
            case 27: // CAMPAIGN_ID
                return CAMPAIGN_ID;
            case 28: // CAMPAIGN_NAME
                return CAMPAIGN_NAME;
            case 29: // CAMPAIGN_CONDITION_OR_PREFERENCE
                return CAMPAIGN_CONDITION_OR_PREFERENCE;
            case 30: // REFUND_REASON
                return REFUND_REASON;
            case 31: // CAMPAIGN_REASON
                return CAMPAIGN_REASON;
            case 32: // STATUS
                return STATUS;
            default:
                // null is what fieldForId passes back to its caller for an id such as 0 or 33.
                // findByThriftIdOrThrow turns the same result into an exception instead.
                return null;
            }
        }

        /**
         * For callers that treat an unknown id as an error rather than a field to skip.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            // Example: findByThriftIdOrThrow(40) throws IllegalArgumentException with the message
            // "Field 40 doesn't exist!", while findByThriftIdOrThrow(32) returns STATUS.
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Looks up by the Thrift field name, such as "serialNo", not by the enum constant name
         * SERIAL_NO. Returns null when no field has that name.
         */
        public static _Fields findByName(String name) {
            // The HashMap lookup is exact and case-sensitive: "serialNo" finds SERIAL_NO, but
            // "SERIAL_NO" and "serialno" return null. A null name also returns null, because
            // HashMap.get accepts a null key and no entry was stored under it.
            return byName.get(name);
        }

        /**
         * Runs once per constant while the enum initializes. Enum constants are built before the
         * static block above runs, so getFieldName already returns the final name when byName is
         * filled.
         */
        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            // Returns the wire id, for example 10 for WEIGHT_COUNT; the standard scheme writes
            // this same number through the matching TField descriptor.
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            // Returns the Thrift name, for example "weightCount" for WEIGHT_COUNT. This string is
            // the key under which the constant sits in byName.
            return _fieldName;
        }
    }

    static {
        // EnumMap keeps the entries in field-id order. The requirement byte 2 is
        // TFieldRequirementType.OPTIONAL, and each value type byte is the same TType code as in
        // the matching TField descriptor.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
                // The first argument repeats the Thrift name of the field, the same string as in
                // _Fields and in the TField descriptor. The three copies of each name must match
                // for lookups by name and by metadata to agree.
                tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2,
                        new FieldValueMetaData((byte) 10)));
                tmpMap.put(_Fields.SERIAL_NO, new FieldMetaData("serialNo", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.DISH_NO, new FieldMetaData("dishNo", (byte) 2,
                        new FieldValueMetaData((byte) 11)));
                tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2,
                        new FieldValueMetaData((byte) 11)));
                tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", (byte) 2,
                        new FieldValueMetaData((byte) 11)));
                tmpMap.put(_Fields.SPECS, new FieldMetaData("specs", (byte) 2,
                        new FieldValueMetaData((byte) 11)));
                tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.COUNT, new FieldMetaData("count", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                // WEIGHT_COUNT is the only entry with value type 4; every other numeric entry uses
                // 8 for i32 or 10 for i64.
                tmpMap.put(_Fields.WEIGHT_COUNT, new FieldMetaData("weightCount", (byte) 2,
                        new FieldValueMetaData((byte) 4)));
                tmpMap.put(_Fields.ACTUAL_PRICE, new FieldMetaData("actualPrice", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.TOTAL_PRICE, new FieldMetaData("totalPrice", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.DISCOUNT_RATE, new FieldMetaData("discountRate", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.PARENT_NO, new FieldMetaData("parentNo", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.PARENT_DISH_NO, new FieldMetaData("parentDishNo", (byte) 2,
                        new FieldValueMetaData((byte) 11)));
                tmpMap.put(_Fields.SPU_COUNT, new FieldMetaData("spuCount", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                // CREATED_TIME, MODIFY_TIME, ID and CAMPAIGN_ID are the four entries with value
                // type 10, matching the four long fields.
                tmpMap.put(_Fields.CREATED_TIME, new FieldMetaData("createdTime", (byte) 2,
                        new FieldValueMetaData((byte) 10)));
                tmpMap.put(_Fields.MODIFY_TIME, new FieldMetaData("modifyTime", (byte) 2,
                        new FieldValueMetaData((byte) 10)));
                tmpMap.put(_Fields.RELATION_TYPE, new FieldMetaData("relationType", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.COMBO_TYPE, new FieldMetaData("comboType", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.CUSTOM_COMBO_GROUP_NAME, new FieldMetaData("customComboGroupName", (byte) 2,
                        new FieldValueMetaData((byte) 11)));
                tmpMap.put(_Fields.CUSTOM_COMBO_GROUP_TYPE, new FieldMetaData("customComboGroupType", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.PREFERENTIAL_TYPE, new FieldMetaData("preferentialType", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.PREFERENTIAL_TARGET, new FieldMetaData("preferentialTarget", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.PREFERENTIAL_DISPLAY_TYPE, new FieldMetaData("preferentialDisplayType", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.IS_INCOMPATIBLE, new FieldMetaData("isIncompatible", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.CAMPAIGN_ID, new FieldMetaData("campaignId", (byte) 2,
                        new FieldValueMetaData((byte) 10)));
                tmpMap.put(_Fields.CAMPAIGN_NAME, new FieldMetaData("campaignName", (byte) 2,
                        new FieldValueMetaData((byte) 11)));
                tmpMap.put(_Fields.CAMPAIGN_CONDITION_OR_PREFERENCE, new FieldMetaData("campaignConditionOrPreference", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
                tmpMap.put(_Fields.REFUND_REASON, new FieldMetaData("refundReason", (byte) 2,
                        new FieldValueMetaData((byte) 11)));
                tmpMap.put(_Fields.CAMPAIGN_REASON, new FieldMetaData("campaignReason", (byte) 2,
                        new FieldValueMetaData((byte) 11)));
                // STATUS is the 32nd and last entry, so the map ends with one entry per _Fields
                // constant.
                tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2,
                        new FieldValueMetaData((byte) 8)));
        // Wrapped read-only before it is published and registered, so no caller can change the
        // shared metadata through this map.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registration happens once, when the class initializes. From then on
        // FieldMetaData.getStructMetaDataMap for this class returns the same read-only map held in
        // metaDataMap.
        FieldMetaData.addStructMetaDataMap(OrderDetailDishTOThrift.class, metaDataMap);
    }

    /**
     * Bit n set means the primitive field whose isset id is n holds a value. Zero means no
     * primitive field is set.
     */
    private int __isset_bitfield = 0;

    /**
     * Starts with every field unset: primitives are 0 with clear bits, and strings are null.
     */
    public OrderDetailDishTOThrift() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public OrderDetailDishTOThrift(OrderDetailDishTOThrift other) {
        // Copying the bitfield carries over the presence of every primitive field at once. The
        // primitive values below are copied unconditionally, so an unset field keeps whatever
        // value it had in other. A null other throws NullPointerException here.
        __isset_bitfield = other.__isset_bitfield;
        // Public fields are read straight from other rather than through getters, so an overriding
        // getter in a subclass has no effect on the copy.
        this.id = other.id;
        this.serialNo = other.serialNo;
        // Strings are immutable, so sharing the reference gives a full copy. A null string in
        // other stays null here, which keeps the field unset.
        if (other.isSetDishNo()) {
            this.dishNo = other.dishNo;
        }
        if (other.isSetName()) {
            this.name = other.name;
        }
        if (other.isSetOrderId()) {
            this.orderId = other.orderId;
        }
        if (other.isSetSpecs()) {
            this.specs = other.specs;
        }
        this.type = other.type;
        this.price = other.price;
        this.count = other.count;
        // Copied bit for bit, so special values such as NaN, the infinities or -0.0 carry over
        // unchanged.
        this.weightCount = other.weightCount;
        this.actualPrice = other.actualPrice;
        this.totalPrice = other.totalPrice;
        this.discountRate = other.discountRate;
        this.parentNo = other.parentNo;
        if (other.isSetParentDishNo()) {
            this.parentDishNo = other.parentDishNo;
        }
        this.spuCount = other.spuCount;
        this.createdTime = other.createdTime;
        this.modifyTime = other.modifyTime;
        this.relationType = other.relationType;
        this.comboType = other.comboType;
        if (other.isSetCustomComboGroupName()) {
            this.customComboGroupName = other.customComboGroupName;
        }
        this.customComboGroupType = other.customComboGroupType;
        this.preferentialType = other.preferentialType;
        this.preferentialTarget = other.preferentialTarget;
        this.preferentialDisplayType = other.preferentialDisplayType;
        this.isIncompatible = other.isIncompatible;
        // campaignId is copied even when unset, like every primitive here. Whether it counts as
        // present was already decided by the bitfield copy at the top, so the copy reports
        // isSetCampaignId exactly as other does.
        this.campaignId = other.campaignId;
        if (other.isSetCampaignName()) {
            this.campaignName = other.campaignName;
        }
        this.campaignConditionOrPreference = other.campaignConditionOrPreference;
        if (other.isSetRefundReason()) {
            this.refundReason = other.refundReason;
        }
        if (other.isSetCampaignReason()) {
            this.campaignReason = other.campaignReason;
        }
        // With every value and the whole bitfield copied, the new object writes the same bytes as
        // other under either scheme and prints the same toString.
        this.status = other.status;
    }

    /**
     * Delegates to the copy constructor, so a field appears in the deep copy only if that
     * constructor copies it. Strings are shared by reference, which is enough because they cannot
     * change.
     */
    @Override
    public OrderDetailDishTOThrift deepCopy() {
        // The copy is independent: later changes to either object do not show in the other.
        return new OrderDetailDishTOThrift(this);
    }

    @Override
    public void clear() {
        // Brings the object back to the state of a fresh instance: every presence bit cleared,
        // every primitive zeroed and every string nulled. Call this before read when stale fields
        // must not survive, because read only fills in fields present in the input.
        this.setIdIsSet(false);
        // Both steps are needed. Clearing the bit alone would leave getId returning the old value,
        // and zeroing alone would leave id present with value 0, so it would still be written,
        // compared and hashed.
        this.id = 0;
            this.setSerialNoIsSet(false);
        this.serialNo = 0;
        // Strings need only this one step, because null is their unset state and no bit exists for
        // them.
        this.dishNo = null;
        this.name = null;
        this.orderId = null;
        this.specs = null;
            this.setTypeIsSet(false);
        this.type = 0;
            this.setPriceIsSet(false);
        this.price = 0;
            this.setCountIsSet(false);
        this.count = 0;
            this.setWeightCountIsSet(false);
        // 0.0 is the double zero. Together with the cleared bit this matches the state of a
        // freshly constructed instance.
        this.weightCount = 0.0;
            this.setActualPriceIsSet(false);
        this.actualPrice = 0;
            this.setTotalPriceIsSet(false);
        this.totalPrice = 0;
            this.setDiscountRateIsSet(false);
        this.discountRate = 0;
            this.setParentNoIsSet(false);
        this.parentNo = 0;
        this.parentDishNo = null;
            this.setSpuCountIsSet(false);
        this.spuCount = 0;
            this.setCreatedTimeIsSet(false);
        this.createdTime = 0;
            this.setModifyTimeIsSet(false);
        this.modifyTime = 0;
            this.setRelationTypeIsSet(false);
        this.relationType = 0;
            this.setComboTypeIsSet(false);
        this.comboType = 0;
        this.customComboGroupName = null;
            this.setCustomComboGroupTypeIsSet(false);
        this.customComboGroupType = 0;
            this.setPreferentialTypeIsSet(false);
        this.preferentialType = 0;
            this.setPreferentialTargetIsSet(false);
        this.preferentialTarget = 0;
            this.setPreferentialDisplayTypeIsSet(false);
        this.preferentialDisplayType = 0;
            this.setIsIncompatibleIsSet(false);
        this.isIncompatible = 0;
            this.setCampaignIdIsSet(false);
        this.campaignId = 0;
        this.campaignName = null;
            this.setCampaignConditionOrPreferenceIsSet(false);
        this.campaignConditionOrPreference = 0;
        this.refundReason = null;
        this.campaignReason = null;
            this.setStatusIsSet(false);
        // By this point each of the 23 presence bits, 0 to 22, has been cleared, so
        // __isset_bitfield is 0 again, exactly as in a fresh instance.
        this.status = 0;
    }

    /**
     * Returns 0 both when id is unset and when it was set to 0. Use isSetId to tell the two apart.
     * The same holds for every primitive getter in this class.
     */
    public long getId() {
        return this.id;
    }

    /**
     * Chained setter. It also marks the field present, so a value of 0 set here is still written,
     * compared and hashed.
     */
    public OrderDetailDishTOThrift setId(long id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. The stored value stays in place, and getId still returns it.
     */
    public void unsetId() {
        // clearBit touches only bit 0. The other 22 presence bits and every stored value keep
        // their state.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /** Returns true if field id is set (has been assigned a value) and false otherwise */
    public boolean isSetId() {
        // testBit looks at bit 0 alone, so this stays true after setId(0) and becomes false only
        // through unsetId, setIdIsSet(false) or clear.
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /**
     * Lets the schemes and setFieldValue mark presence after assigning the field directly.
     */
    public void setIdIsSet(boolean value) {
        // Example: starting from a bitfield of 0, setIdIsSet(true) makes it 1, and
        // setSerialNoIsSet(true) then makes it 3. setIdIsSet(false) afterwards brings it back to 2
        // without touching serialNo.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public int getSerialNo() {
        return this.serialNo;
    }

    /**
     * Returns this so calls can chain, for example new
     * OrderDetailDishTOThrift().setId(5).setSerialNo(1), which leaves id and serialNo set and
     * every other field unset. The other chained setters return this in the same way.
     */
    public OrderDetailDishTOThrift setSerialNo(int serialNo) {
        this.serialNo = serialNo;
        setSerialNoIsSet(true);
        return this;
    }

    public void unsetSerialNo() {
        // Clears bit 1 only. serialNo keeps its value until clear or a setter overwrites it, so
        // getSerialNo may still return a non-zero number after this call.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SERIALNO_ISSET_ID);
    }

    /** Returns true if field serialNo is set (has been assigned a value) and false otherwise */
    public boolean isSetSerialNo() {
        return EncodingUtils.testBit(__isset_bitfield, __SERIALNO_ISSET_ID);
    }

    public void setSerialNoIsSet(boolean value) {
        // Passing false does the same as unsetSerialNo. Passing true marks presence without
        // changing the value, which is how the schemes mark a field they have just assigned
        // directly.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SERIALNO_ISSET_ID, value);
    }

    /**
     * String fields have no presence bit: null means unset. The same holds for every string getter
     * in this class.
     */
    public String getDishNo() {
        return this.dishNo;
    }

    /**
     * Passing null unsets the field.
     */
    public OrderDetailDishTOThrift setDishNo(String dishNo) {
        this.dishNo = dishNo;
        // The string is kept by reference. Since String is immutable, no later change elsewhere
        // can alter what this object holds.
        return this;
    }

    public void unsetDishNo() {
        // Unlike unsetId, this discards the value as well, because null is the only record of
        // absence a string field has.
        this.dishNo = null;
    }

    /** Returns true if field dishNo is set (has been assigned a value) and false otherwise */
    public boolean isSetDishNo() {
        return this.dishNo != null;
    }

    /**
     * Only false does anything. A string field cannot be marked present without a value, so true
     * leaves the field as it is.
     */
    public void setDishNoIsSet(boolean value) {
        if (!value) {
            this.dishNo = null;
        }
    }

    public String getName() {
        return this.name;
    }

    public OrderDetailDishTOThrift setName(String name) {
        // An empty string counts as set: only null means absent, so "" is written by both schemes,
        // printed by toString as name: and takes part in equals and compareTo.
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

    public String getOrderId() {
        return this.orderId;
    }

    public OrderDetailDishTOThrift setOrderId(String orderId) {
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

    public void setOrderIdIsSet(boolean value) {
        if (!value) {
            this.orderId = null;
        }
    }

    public String getSpecs() {
        return this.specs;
    }

    public OrderDetailDishTOThrift setSpecs(String specs) {
        // specs can also change without this setter: getFormatDishName replaces a null specs with
        // the empty string, which makes the field present from then on.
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

    public int getType() {
        return this.type;
    }

    public OrderDetailDishTOThrift setType(int type) {
        // No range check is made: any int, negative ones included, is stored and later written as
        // an i32 exactly as given.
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

    public int getPrice() {
        return this.price;
    }

    public OrderDetailDishTOThrift setPrice(int price) {
        // price is stored as given. This class performs no arithmetic on it and applies no limits,
        // so the value travels through both schemes unchanged.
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

    public int getCount() {
        return this.count;
    }

    public OrderDetailDishTOThrift setCount(int count) {
        // count is stored as given; zero and negative values are accepted like any other int.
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

    /**
     * Stored and sent as a double, so the fractional part survives both schemes.
     */
    public double getWeightCount() {
        return this.weightCount;
    }

    public OrderDetailDishTOThrift setWeightCount(double weightCount) {
        // NaN and the infinities are accepted and later written unchanged by writeDouble in both
        // schemes.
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

    public int getActualPrice() {
        return this.actualPrice;
    }

    public OrderDetailDishTOThrift setActualPrice(int actualPrice) {
        // actualPrice and totalPrice are stored independently. This class never derives either one
        // from price, count or each other; whatever the caller sets is what gets sent.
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

    public OrderDetailDishTOThrift setTotalPrice(int totalPrice) {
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

    public int getDiscountRate() {
        return this.discountRate;
    }

    public OrderDetailDishTOThrift setDiscountRate(int discountRate) {
        // No range is enforced; any int is stored and sent as an i32.
        this.discountRate = discountRate;
        setDiscountRateIsSet(true);
        return this;
    }

    public void unsetDiscountRate() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISCOUNTRATE_ISSET_ID);
    }

    /** Returns true if field discountRate is set (has been assigned a value) and false otherwise */
    public boolean isSetDiscountRate() {
        return EncodingUtils.testBit(__isset_bitfield, __DISCOUNTRATE_ISSET_ID);
    }

    public void setDiscountRateIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISCOUNTRATE_ISSET_ID, value);
    }

    public int getParentNo() {
        return this.parentNo;
    }

    public OrderDetailDishTOThrift setParentNo(int parentNo) {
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

    public OrderDetailDishTOThrift setParentDishNo(String parentDishNo) {
        // parentDishNo is a plain string. This class does not check that it matches the dishNo of
        // any other line in the same order.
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

    public int getSpuCount() {
        return this.spuCount;
    }

    public OrderDetailDishTOThrift setSpuCount(int spuCount) {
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

    public long getCreatedTime() {
        return this.createdTime;
    }

    public OrderDetailDishTOThrift setCreatedTime(long createdTime) {
        // Accepts any long. A 0 stored through this setter is present and is written, unlike a
        // never-set createdTime that merely reads as 0.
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

    public OrderDetailDishTOThrift setModifyTime(long modifyTime) {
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

    public int getRelationType() {
        return this.relationType;
    }

    public OrderDetailDishTOThrift setRelationType(int relationType) {
        this.relationType = relationType;
        setRelationTypeIsSet(true);
        return this;
    }

    public void unsetRelationType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RELATIONTYPE_ISSET_ID);
    }

    /** Returns true if field relationType is set (has been assigned a value) and false otherwise */
    public boolean isSetRelationType() {
        return EncodingUtils.testBit(__isset_bitfield, __RELATIONTYPE_ISSET_ID);
    }

    public void setRelationTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RELATIONTYPE_ISSET_ID, value);
    }

    public int getComboType() {
        return this.comboType;
    }

    public OrderDetailDishTOThrift setComboType(int comboType) {
        this.comboType = comboType;
        setComboTypeIsSet(true);
        return this;
    }

    public void unsetComboType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMBOTYPE_ISSET_ID);
    }

    /** Returns true if field comboType is set (has been assigned a value) and false otherwise */
    public boolean isSetComboType() {
        return EncodingUtils.testBit(__isset_bitfield, __COMBOTYPE_ISSET_ID);
    }

    public void setComboTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMBOTYPE_ISSET_ID, value);
    }

    public String getCustomComboGroupName() {
        return this.customComboGroupName;
    }

    public OrderDetailDishTOThrift setCustomComboGroupName(String customComboGroupName) {
        // customComboGroupName is public, so a direct assignment has the same effect on presence;
        // this setter only adds chaining.
        this.customComboGroupName = customComboGroupName;
        return this;
    }

    public void unsetCustomComboGroupName() {
        this.customComboGroupName = null;
    }

    /** Returns true if field customComboGroupName is set (has been assigned a value) and false otherwise */
    public boolean isSetCustomComboGroupName() {
        return this.customComboGroupName != null;
    }

    public void setCustomComboGroupNameIsSet(boolean value) {
        if (!value) {
            this.customComboGroupName = null;
        }
    }

    public int getCustomComboGroupType() {
        return this.customComboGroupType;
    }

    public OrderDetailDishTOThrift setCustomComboGroupType(int customComboGroupType) {
        this.customComboGroupType = customComboGroupType;
        setCustomComboGroupTypeIsSet(true);
        return this;
    }

    public void unsetCustomComboGroupType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CUSTOMCOMBOGROUPTYPE_ISSET_ID);
    }

    /** Returns true if field customComboGroupType is set (has been assigned a value) and false otherwise */
    public boolean isSetCustomComboGroupType() {
        return EncodingUtils.testBit(__isset_bitfield, __CUSTOMCOMBOGROUPTYPE_ISSET_ID);
    }

    public void setCustomComboGroupTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CUSTOMCOMBOGROUPTYPE_ISSET_ID, value);
    }

    public int getPreferentialType() {
        return this.preferentialType;
    }

    public OrderDetailDishTOThrift setPreferentialType(int preferentialType) {
        this.preferentialType = preferentialType;
        setPreferentialTypeIsSet(true);
        return this;
    }

    public void unsetPreferentialType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENTIALTYPE_ISSET_ID);
    }

    /** Returns true if field preferentialType is set (has been assigned a value) and false otherwise */
    public boolean isSetPreferentialType() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENTIALTYPE_ISSET_ID);
    }

    public void setPreferentialTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENTIALTYPE_ISSET_ID, value);
    }

    public int getPreferentialTarget() {
        return this.preferentialTarget;
    }

    public OrderDetailDishTOThrift setPreferentialTarget(int preferentialTarget) {
        this.preferentialTarget = preferentialTarget;
        setPreferentialTargetIsSet(true);
        return this;
    }

    public void unsetPreferentialTarget() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENTIALTARGET_ISSET_ID);
    }

    /** Returns true if field preferentialTarget is set (has been assigned a value) and false otherwise */
    public boolean isSetPreferentialTarget() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENTIALTARGET_ISSET_ID);
    }

    public void setPreferentialTargetIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENTIALTARGET_ISSET_ID, value);
    }

    public int getPreferentialDisplayType() {
        return this.preferentialDisplayType;
    }

    public OrderDetailDishTOThrift setPreferentialDisplayType(int preferentialDisplayType) {
        // preferentialDisplayType is private, so outside callers reach it only through this
        // setter, setFieldValue, unsetPreferentialDisplayType, setPreferentialDisplayTypeIsSet and
        // clear.
        this.preferentialDisplayType = preferentialDisplayType;
        setPreferentialDisplayTypeIsSet(true);
        return this;
    }

    public void unsetPreferentialDisplayType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENTIALDISPLAYTYPE_ISSET_ID);
    }

    /** Returns true if field preferentialDisplayType is set (has been assigned a value) and false otherwise */
    public boolean isSetPreferentialDisplayType() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENTIALDISPLAYTYPE_ISSET_ID);
    }

    public void setPreferentialDisplayTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENTIALDISPLAYTYPE_ISSET_ID, value);
    }

    public int getIsIncompatible() {
        return this.isIncompatible;
    }

    public OrderDetailDishTOThrift setIsIncompatible(int isIncompatible) {
        // Any int is stored, not just 0 and 1, because the field is an int. Both schemes send it
        // as an i32.
        this.isIncompatible = isIncompatible;
        setIsIncompatibleIsSet(true);
        return this;
    }

    public void unsetIsIncompatible() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISINCOMPATIBLE_ISSET_ID);
    }

    /** Returns true if field isIncompatible is set (has been assigned a value) and false otherwise */
    public boolean isSetIsIncompatible() {
        return EncodingUtils.testBit(__isset_bitfield, __ISINCOMPATIBLE_ISSET_ID);
    }

    public void setIsIncompatibleIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISINCOMPATIBLE_ISSET_ID, value);
    }

    public long getCampaignId() {
        return this.campaignId;
    }

    public OrderDetailDishTOThrift setCampaignId(long campaignId) {
        this.campaignId = campaignId;
        setCampaignIdIsSet(true);
        return this;
    }

    public void unsetCampaignId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID);
    }

    /** Returns true if field campaignId is set (has been assigned a value) and false otherwise */
    public boolean isSetCampaignId() {
        return EncodingUtils.testBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID);
    }

    public void setCampaignIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID, value);
    }

    public String getCampaignName() {
        return this.campaignName;
    }

    public OrderDetailDishTOThrift setCampaignName(String campaignName) {
        this.campaignName = campaignName;
        return this;
    }

    public void unsetCampaignName() {
        this.campaignName = null;
    }

    /** Returns true if field campaignName is set (has been assigned a value) and false otherwise */
    public boolean isSetCampaignName() {
        return this.campaignName != null;
    }

    public void setCampaignNameIsSet(boolean value) {
        if (!value) {
            this.campaignName = null;
        }
    }

    public int getCampaignConditionOrPreference() {
        return this.campaignConditionOrPreference;
    }

    public OrderDetailDishTOThrift setCampaignConditionOrPreference(int campaignConditionOrPreference) {
        this.campaignConditionOrPreference = campaignConditionOrPreference;
        setCampaignConditionOrPreferenceIsSet(true);
        return this;
    }

    public void unsetCampaignConditionOrPreference() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CAMPAIGNCONDITIONORPREFERENCE_ISSET_ID);
    }

    /** Returns true if field campaignConditionOrPreference is set (has been assigned a value) and false otherwise */
    public boolean isSetCampaignConditionOrPreference() {
        return EncodingUtils.testBit(__isset_bitfield, __CAMPAIGNCONDITIONORPREFERENCE_ISSET_ID);
    }

    public void setCampaignConditionOrPreferenceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CAMPAIGNCONDITIONORPREFERENCE_ISSET_ID, value);
    }

    public String getRefundReason() {
        return this.refundReason;
    }

    public OrderDetailDishTOThrift setRefundReason(String refundReason) {
        // getReasonTip and isHasReasonTip treat "" like null, while isSetRefundReason treats "" as
        // set. So setRefundReason("") puts an empty field on the wire yet adds nothing to the
        // reason tip.
        this.refundReason = refundReason;
        return this;
    }

    public void unsetRefundReason() {
        this.refundReason = null;
    }

    /** Returns true if field refundReason is set (has been assigned a value) and false otherwise */
    public boolean isSetRefundReason() {
        return this.refundReason != null;
    }

    public void setRefundReasonIsSet(boolean value) {
        if (!value) {
            this.refundReason = null;
        }
    }

    public String getCampaignReason() {
        return this.campaignReason;
    }

    public OrderDetailDishTOThrift setCampaignReason(String campaignReason) {
        // Like refundReason, an empty campaignReason is present for Thrift but empty for
        // getReasonTip, which then leaves out both its label and the newline before the refund
        // part.
        this.campaignReason = campaignReason;
        return this;
    }

    public void unsetCampaignReason() {
        this.campaignReason = null;
    }

    /** Returns true if field campaignReason is set (has been assigned a value) and false otherwise */
    public boolean isSetCampaignReason() {
        return this.campaignReason != null;
    }

    public void setCampaignReasonIsSet(boolean value) {
        if (!value) {
            this.campaignReason = null;
        }
    }

    public int getStatus() {
        return this.status;
    }

    public OrderDetailDishTOThrift setStatus(int status) {
        // Setting 3 or 5 makes isDropStatus return true; any other value makes it return false.
        this.status = status;
        setStatusIsSet(true);
        return this;
    }

    public void unsetStatus() {
        // Only the bit is cleared; status keeps its value, so isDropStatus still answers from the
        // old value after this call.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    /** Returns true if field status is set (has been assigned a value) and false otherwise */
    public boolean isSetStatus() {
        return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    public void setStatusIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
    }

    /**
     * Reflective setter. A null value unsets the field. Otherwise the value must already be the
     * field's boxed type, or the cast throws ClassCastException. The boxed types are Long for id,
     * createdTime, modifyTime and campaignId, Double for weightCount, String for the string fields
     * and Integer for the rest. A null field throws NullPointerException from the switch.
     */
    @Override
    public void setFieldValue(_Fields field, Object value) {
        // Each case handles null as unset first, then casts and calls the chained setter, which
        // also sets the presence bit. Exactly one field is affected per call.
        switch (field) {
                case ID:
                    if (value == null) {
                        unsetId();
                    } else {
                        // The cast does not widen: an Integer passed for this long field throws
                        // ClassCastException.
                        setId((Long) value);
                    }
                    break;
                case SERIAL_NO:
                    if (value == null) {
                        unsetSerialNo();
                    } else {
                        // Unboxes an Integer to int. A Long, Short or Byte fails this cast even
                        // when its value would fit in an int.
                        setSerialNo((Integer) value);
                    }
                    break;
                case DISH_NO:
                    if (value == null) {
                        unsetDishNo();
                    } else {
                        // A non-null value that is not a String throws ClassCastException. An
                        // empty String is stored and counts as set.
                        setDishNo((String) value);
                    }
                    break;
                case NAME:
                    if (value == null) {
                        unsetName();
                    } else {
                        setName((String) value);
                    }
                    break;
                case ORDER_ID:
                    if (value == null) {
                        unsetOrderId();
                    } else {
                        setOrderId((String) value);
                    }
                    break;
                case SPECS:
                    if (value == null) {
                        unsetSpecs();
                    } else {
                        setSpecs((String) value);
                    }
                    break;
                case TYPE:
                    if (value == null) {
                        unsetType();
                    } else {
                        // Integer only, as for every i32 field in this switch.
                        setType((Integer) value);
                    }
                    break;
                case PRICE:
                    if (value == null) {
                        unsetPrice();
                    } else {
                        setPrice((Integer) value);
                    }
                    break;
                case COUNT:
                    if (value == null) {
                        unsetCount();
                    } else {
                        setCount((Integer) value);
                    }
                    break;
                case WEIGHT_COUNT:
                    if (value == null) {
                        unsetWeightCount();
                    } else {
                        // Needs a Double. A Float or Integer fails the cast.
                        setWeightCount((Double) value);
                    }
                    break;
                case ACTUAL_PRICE:
                    if (value == null) {
                        unsetActualPrice();
                    } else {
                        setActualPrice((Integer) value);
                    }
                    break;
                case TOTAL_PRICE:
                    if (value == null) {
                        unsetTotalPrice();
                    } else {
                        setTotalPrice((Integer) value);
                    }
                    break;
                case DISCOUNT_RATE:
                    if (value == null) {
                        unsetDiscountRate();
                    } else {
                        setDiscountRate((Integer) value);
                    }
                    break;
                case PARENT_NO:
                    if (value == null) {
                        unsetParentNo();
                    } else {
                        setParentNo((Integer) value);
                    }
                    break;
                case PARENT_DISH_NO:
                    if (value == null) {
                        unsetParentDishNo();
                    } else {
                        setParentDishNo((String) value);
                    }
                    break;
                case SPU_COUNT:
                    if (value == null) {
                        unsetSpuCount();
                    } else {
                        setSpuCount((Integer) value);
                    }
                    break;
                case CREATED_TIME:
                    if (value == null) {
                        unsetCreatedTime();
                    } else {
                        setCreatedTime((Long) value);
                    }
                    break;
                case MODIFY_TIME:
                    if (value == null) {
                        unsetModifyTime();
                    } else {
                        setModifyTime((Long) value);
                    }
                    break;
                case RELATION_TYPE:
                    if (value == null) {
                        unsetRelationType();
                    } else {
                        setRelationType((Integer) value);
                    }
                    break;
                case COMBO_TYPE:
                    if (value == null) {
                        unsetComboType();
                    } else {
                        setComboType((Integer) value);
                    }
                    break;
                case CUSTOM_COMBO_GROUP_NAME:
                    if (value == null) {
                        unsetCustomComboGroupName();
                    } else {
                        setCustomComboGroupName((String) value);
                    }
                    break;
                case CUSTOM_COMBO_GROUP_TYPE:
                    if (value == null) {
                        unsetCustomComboGroupType();
                    } else {
                        setCustomComboGroupType((Integer) value);
                    }
                    break;
                case PREFERENTIAL_TYPE:
                    if (value == null) {
                        unsetPreferentialType();
                    } else {
                        setPreferentialType((Integer) value);
                    }
                    break;
                case PREFERENTIAL_TARGET:
                    if (value == null) {
                        unsetPreferentialTarget();
                    } else {
                        setPreferentialTarget((Integer) value);
                    }
                    break;
                case PREFERENTIAL_DISPLAY_TYPE:
                    if (value == null) {
                        unsetPreferentialDisplayType();
                    } else {
                        setPreferentialDisplayType((Integer) value);
                    }
                    break;
                case IS_INCOMPATIBLE:
                    if (value == null) {
                        unsetIsIncompatible();
                    } else {
                        setIsIncompatible((Integer) value);
                    }
                    break;
                case CAMPAIGN_ID:
                    if (value == null) {
                        unsetCampaignId();
                    } else {
                        setCampaignId((Long) value);
                    }
                    break;
                case CAMPAIGN_NAME:
                    if (value == null) {
                        unsetCampaignName();
                    } else {
                        setCampaignName((String) value);
                    }
                    break;
                case CAMPAIGN_CONDITION_OR_PREFERENCE:
                    if (value == null) {
                        unsetCampaignConditionOrPreference();
                    } else {
                        setCampaignConditionOrPreference((Integer) value);
                    }
                    break;
                case REFUND_REASON:
                    if (value == null) {
                        unsetRefundReason();
                    } else {
                        setRefundReason((String) value);
                    }
                    break;
                case CAMPAIGN_REASON:
                    if (value == null) {
                        unsetCampaignReason();
                    } else {
                        setCampaignReason((String) value);
                    }
                    break;
                case STATUS:
                    if (value == null) {
                        unsetStatus();
                    } else {
                        // Goes through setStatus, so isDropStatus sees the new value as soon as
                        // this returns.
                        setStatus((Integer) value);
                    }
                    // After the switch the object differs only in the one field named; no other
                    // field or bit has been touched.
                    break;
        }
    }

    /**
     * Primitive values come back boxed. An unset primitive returns its stored value, normally 0,
     * not null. An unset string returns null. A null field throws NullPointerException from the
     * switch.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
                case ID:
                    // getId's long is autoboxed to Long, so the result can be cast back with
                    // (Long) and passed to setFieldValue for a round trip that leaves the value
                    // unchanged.
                    return getId();
                case SERIAL_NO:
                    return getSerialNo();
                case DISH_NO:
                    // Strings come back as stored, null when unset. setFieldValue(DISH_NO,
                    // getFieldValue(DISH_NO)) therefore leaves the field exactly as it was, set or
                    // not.
                    return getDishNo();
                case NAME:
                    return getName();
                case ORDER_ID:
                    return getOrderId();
                case SPECS:
                    return getSpecs();
                case TYPE:
                    return getType();
                case PRICE:
                    return getPrice();
                case COUNT:
                    return getCount();
                case WEIGHT_COUNT:
                    // Autoboxed to Double, the type setFieldValue requires for WEIGHT_COUNT.
                    return getWeightCount();
                case ACTUAL_PRICE:
                    return getActualPrice();
                case TOTAL_PRICE:
                    return getTotalPrice();
                case DISCOUNT_RATE:
                    return getDiscountRate();
                case PARENT_NO:
                    return getParentNo();
                case PARENT_DISH_NO:
                    return getParentDishNo();
                case SPU_COUNT:
                    return getSpuCount();
                case CREATED_TIME:
                    return getCreatedTime();
                case MODIFY_TIME:
                    return getModifyTime();
                case RELATION_TYPE:
                    return getRelationType();
                case COMBO_TYPE:
                    return getComboType();
                case CUSTOM_COMBO_GROUP_NAME:
                    return getCustomComboGroupName();
                case CUSTOM_COMBO_GROUP_TYPE:
                    return getCustomComboGroupType();
                case PREFERENTIAL_TYPE:
                    return getPreferentialType();
                case PREFERENTIAL_TARGET:
                    return getPreferentialTarget();
                case PREFERENTIAL_DISPLAY_TYPE:
                    return getPreferentialDisplayType();
                case IS_INCOMPATIBLE:
                    return getIsIncompatible();
                case CAMPAIGN_ID:
                    return getCampaignId();
                case CAMPAIGN_NAME:
                    return getCampaignName();
                case CAMPAIGN_CONDITION_OR_PREFERENCE:
                    return getCampaignConditionOrPreference();
                case REFUND_REASON:
                    return getRefundReason();
                case CAMPAIGN_REASON:
                    return getCampaignReason();
                case STATUS:
                    // Autoboxed to Integer. Call isSet(STATUS) first when a returned 0 must be
                    // told apart from an unset status.
                    return getStatus();
        }
        // Reached only by a _Fields constant that has no case above.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(_Fields field) {
        // Null is rejected with IllegalArgumentException before the switch can throw
        // NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        // Each case forwards to the matching isSetX method, so the answer is a bit test for
        // primitives and a null test for strings.
        switch (field) {
                case ID:
                    return isSetId();
                case SERIAL_NO:
                    return isSetSerialNo();
                case DISH_NO:
                    return isSetDishNo();
                case NAME:
                    return isSetName();
                case ORDER_ID:
                    return isSetOrderId();
                case SPECS:
                    return isSetSpecs();
                case TYPE:
                    return isSetType();
                case PRICE:
                    return isSetPrice();
                case COUNT:
                    return isSetCount();
                case WEIGHT_COUNT:
                    return isSetWeightCount();
                case ACTUAL_PRICE:
                    return isSetActualPrice();
                case TOTAL_PRICE:
                    return isSetTotalPrice();
                case DISCOUNT_RATE:
                    return isSetDiscountRate();
                case PARENT_NO:
                    return isSetParentNo();
                case PARENT_DISH_NO:
                    return isSetParentDishNo();
                case SPU_COUNT:
                    return isSetSpuCount();
                case CREATED_TIME:
                    return isSetCreatedTime();
                case MODIFY_TIME:
                    return isSetModifyTime();
                case RELATION_TYPE:
                    return isSetRelationType();
                case COMBO_TYPE:
                    return isSetComboType();
                case CUSTOM_COMBO_GROUP_NAME:
                    return isSetCustomComboGroupName();
                case CUSTOM_COMBO_GROUP_TYPE:
                    return isSetCustomComboGroupType();
                case PREFERENTIAL_TYPE:
                    return isSetPreferentialType();
                case PREFERENTIAL_TARGET:
                    return isSetPreferentialTarget();
                case PREFERENTIAL_DISPLAY_TYPE:
                    return isSetPreferentialDisplayType();
                case IS_INCOMPATIBLE:
                    return isSetIsIncompatible();
                case CAMPAIGN_ID:
                    return isSetCampaignId();
                case CAMPAIGN_NAME:
                    return isSetCampaignName();
                case CAMPAIGN_CONDITION_OR_PREFERENCE:
                    return isSetCampaignConditionOrPreference();
                case REFUND_REASON:
                    return isSetRefundReason();
                case CAMPAIGN_REASON:
                    return isSetCampaignReason();
                case STATUS:
                    return isSetStatus();
        }
        // Not reached for any of the 32 constants, since each has a case above.
        throw new IllegalStateException();
    }

    /**
     * Any object that is not an OrderDetailDishTOThrift, including null, is unequal. Everything
     * else goes to the typed overload.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // instanceof also accepts subclasses, which then go through the typed comparison below;
        // compareTo, by contrast, first compares class names.
        if (that instanceof OrderDetailDishTOThrift) {
            return this.equals((OrderDetailDishTOThrift) that);
        }
        return false;
    }

    /**
     * Compares field by field in id order. A field set on only one side makes the objects unequal,
     * even when the stored values match. A field unset on both sides is ignored, whatever values
     * the two objects hold in it.
     */
    public boolean equals(OrderDetailDishTOThrift that) {
        if (that == null) {
            return false;
        }

        // Same reference: the 32 field checks below are skipped.
        if (this == that) {
            return true;
        }

        // true && x equals x, so each flag is simply the presence test for that side.
        boolean this_present_id = true && this.isSetId();
        boolean that_present_id = true && that.isSetId();
        // Example: id set to 5 here and unset there gives flags true and false, so the inner check
        // returns false without comparing the stored values at all.
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id)) {
                return false;
            }
            // Reached only when both sides have id set; the two longs compare with !=.
            if (this.id != that.id) {
                return false;
            }
        }

        boolean this_present_serialNo = true && this.isSetSerialNo();
        boolean that_present_serialNo = true && that.isSetSerialNo();
        if (this_present_serialNo || that_present_serialNo) {
            if (!(this_present_serialNo && that_present_serialNo)) {
                return false;
            }
            if (this.serialNo != that.serialNo) {
                return false;
            }
        }

        boolean this_present_dishNo = true && this.isSetDishNo();
        boolean that_present_dishNo = true && that.isSetDishNo();
        if (this_present_dishNo || that_present_dishNo) {
            if (!(this_present_dishNo && that_present_dishNo)) {
                return false;
            }
            // Both strings are non-null at this point, because isSetDishNo tests for null and both
            // sides passed it.
            if (!this.dishNo.equals(that.dishNo)) {
                return false;
            }
        }

        boolean this_present_name = true && this.isSetName();
        boolean that_present_name = true && that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name)) {
                return false;
            }
            // String comparison is exact and case-sensitive, so "rice" and "Rice" make the objects
            // unequal.
            if (!this.name.equals(that.name)) {
                return false;
            }
        }

        boolean this_present_orderId = true && this.isSetOrderId();
        boolean that_present_orderId = true && that.isSetOrderId();
        if (this_present_orderId || that_present_orderId) {
            if (!(this_present_orderId && that_present_orderId)) {
                return false;
            }
            if (!this.orderId.equals(that.orderId)) {
                return false;
            }
        }

        boolean this_present_specs = true && this.isSetSpecs();
        boolean that_present_specs = true && that.isSetSpecs();
        if (this_present_specs || that_present_specs) {
            if (!(this_present_specs && that_present_specs)) {
                return false;
            }
            if (!this.specs.equals(that.specs)) {
                return false;
            }
        }

        boolean this_present_type = true && this.isSetType();
        boolean that_present_type = true && that.isSetType();
        if (this_present_type || that_present_type) {
            if (!(this_present_type && that_present_type)) {
                return false;
            }
            if (this.type != that.type) {
                return false;
            }
        }

        boolean this_present_price = true && this.isSetPrice();
        boolean that_present_price = true && that.isSetPrice();
        if (this_present_price || that_present_price) {
            if (!(this_present_price && that_present_price)) {
                return false;
            }
            if (this.price != that.price) {
                return false;
            }
        }

        boolean this_present_count = true && this.isSetCount();
        boolean that_present_count = true && that.isSetCount();
        if (this_present_count || that_present_count) {
            if (!(this_present_count && that_present_count)) {
                return false;
            }
            if (this.count != that.count) {
                return false;
            }
        }

        boolean this_present_weightCount = true && this.isSetWeightCount();
        boolean that_present_weightCount = true && that.isSetWeightCount();
        if (this_present_weightCount || that_present_weightCount) {
            if (!(this_present_weightCount && that_present_weightCount)) {
                return false;
            }
            // Plain != on doubles: a NaN never matches itself, while 0.0 and -0.0 match.
            if (this.weightCount != that.weightCount) {
                return false;
            }
        }

        boolean this_present_actualPrice = true && this.isSetActualPrice();
        boolean that_present_actualPrice = true && that.isSetActualPrice();
        if (this_present_actualPrice || that_present_actualPrice) {
            if (!(this_present_actualPrice && that_present_actualPrice)) {
                return false;
            }
            if (this.actualPrice != that.actualPrice) {
                return false;
            }
        }

        boolean this_present_totalPrice = true && this.isSetTotalPrice();
        boolean that_present_totalPrice = true && that.isSetTotalPrice();
        if (this_present_totalPrice || that_present_totalPrice) {
            if (!(this_present_totalPrice && that_present_totalPrice)) {
                return false;
            }
            if (this.totalPrice != that.totalPrice) {
                return false;
            }
        }

        boolean this_present_discountRate = true && this.isSetDiscountRate();
        boolean that_present_discountRate = true && that.isSetDiscountRate();
        if (this_present_discountRate || that_present_discountRate) {
            if (!(this_present_discountRate && that_present_discountRate)) {
                return false;
            }
            if (this.discountRate != that.discountRate) {
                return false;
            }
        }

        boolean this_present_parentNo = true && this.isSetParentNo();
        boolean that_present_parentNo = true && that.isSetParentNo();
        if (this_present_parentNo || that_present_parentNo) {
            if (!(this_present_parentNo && that_present_parentNo)) {
                return false;
            }
            if (this.parentNo != that.parentNo) {
                return false;
            }
        }

        boolean this_present_parentDishNo = true && this.isSetParentDishNo();
        boolean that_present_parentDishNo = true && that.isSetParentDishNo();
        if (this_present_parentDishNo || that_present_parentDishNo) {
            if (!(this_present_parentDishNo && that_present_parentDishNo)) {
                return false;
            }
            if (!this.parentDishNo.equals(that.parentDishNo)) {
                return false;
            }
        }

        boolean this_present_spuCount = true && this.isSetSpuCount();
        boolean that_present_spuCount = true && that.isSetSpuCount();
        if (this_present_spuCount || that_present_spuCount) {
            if (!(this_present_spuCount && that_present_spuCount)) {
                return false;
            }
            if (this.spuCount != that.spuCount) {
                return false;
            }
        }

        boolean this_present_createdTime = true && this.isSetCreatedTime();
        boolean that_present_createdTime = true && that.isSetCreatedTime();
        if (this_present_createdTime || that_present_createdTime) {
            if (!(this_present_createdTime && that_present_createdTime)) {
                return false;
            }
            if (this.createdTime != that.createdTime) {
                return false;
            }
        }

        boolean this_present_modifyTime = true && this.isSetModifyTime();
        boolean that_present_modifyTime = true && that.isSetModifyTime();
        if (this_present_modifyTime || that_present_modifyTime) {
            if (!(this_present_modifyTime && that_present_modifyTime)) {
                return false;
            }
            if (this.modifyTime != that.modifyTime) {
                return false;
            }
        }

        boolean this_present_relationType = true && this.isSetRelationType();
        boolean that_present_relationType = true && that.isSetRelationType();
        if (this_present_relationType || that_present_relationType) {
            if (!(this_present_relationType && that_present_relationType)) {
                return false;
            }
            if (this.relationType != that.relationType) {
                return false;
            }
        }

        boolean this_present_comboType = true && this.isSetComboType();
        boolean that_present_comboType = true && that.isSetComboType();
        if (this_present_comboType || that_present_comboType) {
            if (!(this_present_comboType && that_present_comboType)) {
                return false;
            }
            if (this.comboType != that.comboType) {
                return false;
            }
        }

        boolean this_present_customComboGroupName = true && this.isSetCustomComboGroupName();
        boolean that_present_customComboGroupName = true && that.isSetCustomComboGroupName();
        if (this_present_customComboGroupName || that_present_customComboGroupName) {
            if (!(this_present_customComboGroupName && that_present_customComboGroupName)) {
                return false;
            }
            if (!this.customComboGroupName.equals(that.customComboGroupName)) {
                return false;
            }
        }

        boolean this_present_customComboGroupType = true && this.isSetCustomComboGroupType();
        boolean that_present_customComboGroupType = true && that.isSetCustomComboGroupType();
        if (this_present_customComboGroupType || that_present_customComboGroupType) {
            if (!(this_present_customComboGroupType && that_present_customComboGroupType)) {
                return false;
            }
            if (this.customComboGroupType != that.customComboGroupType) {
                return false;
            }
        }

        boolean this_present_preferentialType = true && this.isSetPreferentialType();
        boolean that_present_preferentialType = true && that.isSetPreferentialType();
        if (this_present_preferentialType || that_present_preferentialType) {
            if (!(this_present_preferentialType && that_present_preferentialType)) {
                return false;
            }
            if (this.preferentialType != that.preferentialType) {
                return false;
            }
        }

        boolean this_present_preferentialTarget = true && this.isSetPreferentialTarget();
        boolean that_present_preferentialTarget = true && that.isSetPreferentialTarget();
        if (this_present_preferentialTarget || that_present_preferentialTarget) {
            if (!(this_present_preferentialTarget && that_present_preferentialTarget)) {
                return false;
            }
            if (this.preferentialTarget != that.preferentialTarget) {
                return false;
            }
        }

        boolean this_present_preferentialDisplayType = true && this.isSetPreferentialDisplayType();
        boolean that_present_preferentialDisplayType = true && that.isSetPreferentialDisplayType();
        if (this_present_preferentialDisplayType || that_present_preferentialDisplayType) {
            if (!(this_present_preferentialDisplayType && that_present_preferentialDisplayType)) {
                return false;
            }
            if (this.preferentialDisplayType != that.preferentialDisplayType) {
                return false;
            }
        }

        boolean this_present_isIncompatible = true && this.isSetIsIncompatible();
        boolean that_present_isIncompatible = true && that.isSetIsIncompatible();
        if (this_present_isIncompatible || that_present_isIncompatible) {
            if (!(this_present_isIncompatible && that_present_isIncompatible)) {
                return false;
            }
            if (this.isIncompatible != that.isIncompatible) {
                return false;
            }
        }

        boolean this_present_campaignId = true && this.isSetCampaignId();
        boolean that_present_campaignId = true && that.isSetCampaignId();
        if (this_present_campaignId || that_present_campaignId) {
            if (!(this_present_campaignId && that_present_campaignId)) {
                return false;
            }
            if (this.campaignId != that.campaignId) {
                return false;
            }
        }

        boolean this_present_campaignName = true && this.isSetCampaignName();
        boolean that_present_campaignName = true && that.isSetCampaignName();
        if (this_present_campaignName || that_present_campaignName) {
            if (!(this_present_campaignName && that_present_campaignName)) {
                return false;
            }
            if (!this.campaignName.equals(that.campaignName)) {
                return false;
            }
        }

        boolean this_present_campaignConditionOrPreference = true && this.isSetCampaignConditionOrPreference();
        boolean that_present_campaignConditionOrPreference = true && that.isSetCampaignConditionOrPreference();
        if (this_present_campaignConditionOrPreference || that_present_campaignConditionOrPreference) {
            if (!(this_present_campaignConditionOrPreference && that_present_campaignConditionOrPreference)) {
                return false;
            }
            if (this.campaignConditionOrPreference != that.campaignConditionOrPreference) {
                return false;
            }
        }

        boolean this_present_refundReason = true && this.isSetRefundReason();
        boolean that_present_refundReason = true && that.isSetRefundReason();
        if (this_present_refundReason || that_present_refundReason) {
            if (!(this_present_refundReason && that_present_refundReason)) {
                return false;
            }
            if (!this.refundReason.equals(that.refundReason)) {
                return false;
            }
        }

        boolean this_present_campaignReason = true && this.isSetCampaignReason();
        boolean that_present_campaignReason = true && that.isSetCampaignReason();
        if (this_present_campaignReason || that_present_campaignReason) {
            if (!(this_present_campaignReason && that_present_campaignReason)) {
                return false;
            }
            if (!this.campaignReason.equals(that.campaignReason)) {
                return false;
            }
        }

        boolean this_present_status = true && this.isSetStatus();
        boolean that_present_status = true && that.isSetStatus();
        if (this_present_status || that_present_status) {
            if (!(this_present_status && that_present_status)) {
                return false;
            }
            // status is checked last; a mismatch in any earlier field has already returned false.
            if (this.status != that.status) {
                return false;
            }
        }

        // Reached only when each of the 32 fields agrees in presence and, where set, in value.
        return true;
    }

    /**
     * Mixes in a marker for every field: 131071 when the field is set and 524287 when it is not.
     * Set fields also add their value, so unset fields contribute only their marker, which agrees
     * with equals. int arithmetic wraps on overflow. Example: with id unset, the first step gives
     * 1 * 8191 + 524287 = 532478.
     */
    @Override
    public int hashCode() {
        // Each step is h = h * 8191 + x, so a value's contribution depends on the field it sits
        // in, and swapping the values of two set fields normally changes the result.
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetId()) ? 131071 : 524287);
        // TBaseHelper folds the long value into an int before it is mixed in.
        if (isSetId())
            hashCode = hashCode * 8191 + java.util.Objects.hashCode(id);

            // Example continued: from 532478 with serialNo unset, 532478 * 8191 + 524287 =
            // 4362051585, which wraps past the int range to 67084289.
            hashCode = hashCode * 8191 + ((isSetSerialNo()) ? 131071 : 524287);
        if (isSetSerialNo())
            hashCode = hashCode * 8191 + serialNo;
        
        hashCode = hashCode * 8191 + ((isSetDishNo()) ? 131071 : 524287);
        if (isSetDishNo())
            hashCode = hashCode * 8191 + dishNo.hashCode();
        
        hashCode = hashCode * 8191 + ((isSetName()) ? 131071 : 524287);
        if (isSetName())
            hashCode = hashCode * 8191 + name.hashCode();
        
        hashCode = hashCode * 8191 + ((isSetOrderId()) ? 131071 : 524287);
        if (isSetOrderId())
            hashCode = hashCode * 8191 + orderId.hashCode();
        
        hashCode = hashCode * 8191 + ((isSetSpecs()) ? 131071 : 524287);
        if (isSetSpecs())
            hashCode = hashCode * 8191 + specs.hashCode();
        
        hashCode = hashCode * 8191 + ((isSetType()) ? 131071 : 524287);
        if (isSetType())
            hashCode = hashCode * 8191 + type;
        
        hashCode = hashCode * 8191 + ((isSetPrice()) ? 131071 : 524287);
        if (isSetPrice())
            hashCode = hashCode * 8191 + price;
        
        hashCode = hashCode * 8191 + ((isSetCount()) ? 131071 : 524287);
        if (isSetCount())
            hashCode = hashCode * 8191 + count;
            
        hashCode = hashCode * 8191 + ((isSetWeightCount()) ? 131071 : 524287);
        // Objects.hashCode boxes weightCount to Double, whose hash folds the 64-bit pattern from
        // doubleToLongBits into an int.
        if (isSetWeightCount())
            hashCode = hashCode * 8191 + java.util.Objects.hashCode(weightCount);
            
        hashCode = hashCode * 8191 + ((isSetActualPrice()) ? 131071 : 524287);
        if (isSetActualPrice())
            hashCode = hashCode * 8191 + actualPrice;
        
        hashCode = hashCode * 8191 + ((isSetTotalPrice()) ? 131071 : 524287);
        if (isSetTotalPrice())
            hashCode = hashCode * 8191 + totalPrice;
        
        hashCode = hashCode * 8191 + ((isSetDiscountRate()) ? 131071 : 524287);
        if (isSetDiscountRate())
            hashCode = hashCode * 8191 + discountRate;
        
        hashCode = hashCode * 8191 + ((isSetParentNo()) ? 131071 : 524287);
        if (isSetParentNo())
            hashCode = hashCode * 8191 + parentNo;
        
        hashCode = hashCode * 8191 + ((isSetParentDishNo()) ? 131071 : 524287);
        if (isSetParentDishNo())
            hashCode = hashCode * 8191 + parentDishNo.hashCode();
        
        hashCode = hashCode * 8191 + ((isSetSpuCount()) ? 131071 : 524287);
        if (isSetSpuCount())
            hashCode = hashCode * 8191 + spuCount;
        
        hashCode = hashCode * 8191 + ((isSetCreatedTime()) ? 131071 : 524287);
        if (isSetCreatedTime())
            hashCode = hashCode * 8191 + java.util.Objects.hashCode(createdTime);
        
        hashCode = hashCode * 8191 + ((isSetModifyTime()) ? 131071 : 524287);
        if (isSetModifyTime())
            hashCode = hashCode * 8191 + java.util.Objects.hashCode(modifyTime);
        
        hashCode = hashCode * 8191 + ((isSetRelationType()) ? 131071 : 524287);
        if (isSetRelationType())
            hashCode = hashCode * 8191 + relationType;
        
        hashCode = hashCode * 8191 + ((isSetComboType()) ? 131071 : 524287);
        if (isSetComboType())
            hashCode = hashCode * 8191 + comboType;
        
        hashCode = hashCode * 8191 + ((isSetCustomComboGroupName()) ? 131071 : 524287);
        if (isSetCustomComboGroupName())
            hashCode = hashCode * 8191 + customComboGroupName.hashCode();
        
        hashCode = hashCode * 8191 + ((isSetCustomComboGroupType()) ? 131071 : 524287);
        if (isSetCustomComboGroupType())
            hashCode = hashCode * 8191 + customComboGroupType;
        
        hashCode = hashCode * 8191 + ((isSetPreferentialType()) ? 131071 : 524287);
        if (isSetPreferentialType())
            hashCode = hashCode * 8191 + preferentialType;
        
        hashCode = hashCode * 8191 + ((isSetPreferentialTarget()) ? 131071 : 524287);
        if (isSetPreferentialTarget())
            hashCode = hashCode * 8191 + preferentialTarget;
        
        hashCode = hashCode * 8191 + ((isSetPreferentialDisplayType()) ? 131071 : 524287);
        if (isSetPreferentialDisplayType())
            hashCode = hashCode * 8191 + preferentialDisplayType;
        
        hashCode = hashCode * 8191 + ((isSetIsIncompatible()) ? 131071 : 524287);
        if (isSetIsIncompatible())
            hashCode = hashCode * 8191 + isIncompatible;
        
        hashCode = hashCode * 8191 + ((isSetCampaignId()) ? 131071 : 524287);
        if (isSetCampaignId())
            hashCode = hashCode * 8191 + java.util.Objects.hashCode(campaignId);
            
        hashCode = hashCode * 8191 + ((isSetCampaignName()) ? 131071 : 524287);
        if (isSetCampaignName())
            hashCode = hashCode * 8191 + campaignName.hashCode();
        
        hashCode = hashCode * 8191 + ((isSetCampaignConditionOrPreference()) ? 131071 : 524287);
        if (isSetCampaignConditionOrPreference())
            hashCode = hashCode * 8191 + campaignConditionOrPreference;
        
        hashCode = hashCode * 8191 + ((isSetRefundReason()) ? 131071 : 524287);
        if (isSetRefundReason())
            hashCode = hashCode * 8191 + refundReason.hashCode();
        
        hashCode = hashCode * 8191 + ((isSetCampaignReason()) ? 131071 : 524287);
        if (isSetCampaignReason())
            hashCode = hashCode * 8191 + campaignReason.hashCode();
        
        hashCode = hashCode * 8191 + ((isSetStatus()) ? 131071 : 524287);
        if (isSetStatus())
            hashCode = hashCode * 8191 + status;
        
        // The result wraps freely through int overflow, so negative hash codes are normal and
        // carry no meaning.
        return hashCode;
    }

    /**
     * Orders field by field in id order. For each field, unset sorts before set, and two set
     * values compare in their natural order. The first difference decides. Example: an object with
     * id unset sorts before one with id set, whatever the later fields hold. A null other throws
     * NullPointerException.
     */
    @Override
    public int compareTo(OrderDetailDishTOThrift other) {
        // Instances of different classes, such as a subclass, are ordered by class name before any
        // field is compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Holds the result of the latest step. Each non-zero result is returned at once, so later
        // fields are looked at only while all earlier ones tie.
        int lastComparison = 0;

        // Boolean.compareTo puts false before true: unset here and set there gives a negative
        // result, and the reverse gives a positive one.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Only this side is tested, because the presence step above has already returned unless
        // both sides agree.
        if (isSetId()) {
            // Example: ids 3 and 7 give a negative result, so this object sorts first whatever
            // every later field holds.
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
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
            // Strings go through String.compareTo, which compares UTF-16 code units and is
            // case-sensitive, so "Apple" sorts before "apple" and "B" before "a".
            lastComparison = TBaseHelper.compareTo(this.dishNo, other.dishNo);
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
        lastComparison = Boolean.valueOf(isSetDiscountRate()).compareTo(other.isSetDiscountRate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDiscountRate()) {
            lastComparison = TBaseHelper.compareTo(this.discountRate, other.discountRate);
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
        lastComparison = Boolean.valueOf(isSetRelationType()).compareTo(other.isSetRelationType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRelationType()) {
            lastComparison = TBaseHelper.compareTo(this.relationType, other.relationType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetComboType()).compareTo(other.isSetComboType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetComboType()) {
            lastComparison = TBaseHelper.compareTo(this.comboType, other.comboType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCustomComboGroupName()).compareTo(other.isSetCustomComboGroupName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCustomComboGroupName()) {
            lastComparison = TBaseHelper.compareTo(this.customComboGroupName, other.customComboGroupName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCustomComboGroupType()).compareTo(other.isSetCustomComboGroupType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCustomComboGroupType()) {
            lastComparison = TBaseHelper.compareTo(this.customComboGroupType, other.customComboGroupType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferentialType()).compareTo(other.isSetPreferentialType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferentialType()) {
            lastComparison = TBaseHelper.compareTo(this.preferentialType, other.preferentialType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferentialTarget()).compareTo(other.isSetPreferentialTarget());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferentialTarget()) {
            lastComparison = TBaseHelper.compareTo(this.preferentialTarget, other.preferentialTarget);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPreferentialDisplayType()).compareTo(other.isSetPreferentialDisplayType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPreferentialDisplayType()) {
            lastComparison = TBaseHelper.compareTo(this.preferentialDisplayType, other.preferentialDisplayType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsIncompatible()).compareTo(other.isSetIsIncompatible());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsIncompatible()) {
            lastComparison = TBaseHelper.compareTo(this.isIncompatible, other.isIncompatible);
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
        lastComparison = Boolean.valueOf(isSetCampaignName()).compareTo(other.isSetCampaignName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignName()) {
            lastComparison = TBaseHelper.compareTo(this.campaignName, other.campaignName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaignConditionOrPreference()).compareTo(other.isSetCampaignConditionOrPreference());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignConditionOrPreference()) {
            lastComparison = TBaseHelper.compareTo(this.campaignConditionOrPreference, other.campaignConditionOrPreference);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRefundReason()).compareTo(other.isSetRefundReason());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRefundReason()) {
            lastComparison = TBaseHelper.compareTo(this.refundReason, other.refundReason);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaignReason()).compareTo(other.isSetCampaignReason());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaignReason()) {
            lastComparison = TBaseHelper.compareTo(this.campaignReason, other.campaignReason);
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
        // 0 only when every field ties in presence and, where set, in value, as checked in the
        // steps above.
        return 0;
    }

    /**
     * Returns null for an id this struct does not define.
     */
    @Override
    public _Fields fieldForId(int fieldId) {
        // Required by TBase. Ids 1 to 32 map to a field; anything else gives null.
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Decoding merges into this object: fields absent from the input keep their current values and
     * presence.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        // scheme(iprot) picks the encoding from the protocol, so the same object reads tagged or
        // tuple data depending on what the caller passes in.
        scheme(iprot).read(iprot, this);
    }

    /**
     * Only set fields are encoded. Assigning a public field directly is not enough to get a
     * primitive written.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        // write reads fields and bits but changes neither, so writing the same object twice with
        // the same protocol type gives the same bytes.
        scheme(oprot).write(oprot, this);
    }

    /**
     * Lists only set fields, in id order, for example OrderDetailDishTOThrift(id:5, name:Rice).
     * With nothing set it prints OrderDetailDishTOThrift().
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderDetailDishTOThrift(");
        // first decides whether ", " goes in front of the next field; it turns false after the
        // first field is printed.
        boolean first = true;

            if (isSetId()) {
                if (!first) sb.append(", ");
                sb.append("id:");
                // Longs and ints are appended in decimal, with a leading minus sign for negative
                // values.
                sb.append(this.id);
                first = false;
            }
            if (isSetSerialNo()) {
                if (!first) sb.append(", ");
                sb.append("serialNo:");
                sb.append(this.serialNo);
                first = false;
            }
            if (isSetDishNo()) {
                if (!first) sb.append(", ");
                sb.append("dishNo:");
                if (this.dishNo == null) {
                    sb.append("null");
                } else {
                    // Strings are appended as they are, without quotes or escaping, so a value
                    // containing ", " looks like a separator in the output.
                    sb.append(this.dishNo);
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
            if (isSetOrderId()) {
                if (!first) sb.append(", ");
                sb.append("orderId:");
                if (this.orderId == null) {
                    sb.append("null");
                } else {
                    sb.append(this.orderId);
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
            if (isSetType()) {
                if (!first) sb.append(", ");
                sb.append("type:");
                sb.append(this.type);
                first = false;
            }
            if (isSetPrice()) {
                if (!first) sb.append(", ");
                sb.append("price:");
                sb.append(this.price);
                first = false;
            }
            if (isSetCount()) {
                if (!first) sb.append(", ");
                sb.append("count:");
                sb.append(this.count);
                first = false;
            }
            if (isSetWeightCount()) {
                if (!first) sb.append(", ");
                sb.append("weightCount:");
                // Doubles print with Java's default conversion, so 2 shows as 2.0 and very large
                // or small values use E notation.
                sb.append(this.weightCount);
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
            if (isSetDiscountRate()) {
                if (!first) sb.append(", ");
                sb.append("discountRate:");
                sb.append(this.discountRate);
                first = false;
            }
            if (isSetParentNo()) {
                if (!first) sb.append(", ");
                sb.append("parentNo:");
                sb.append(this.parentNo);
                first = false;
            }
            if (isSetParentDishNo()) {
                if (!first) sb.append(", ");
                sb.append("parentDishNo:");
                if (this.parentDishNo == null) {
                    sb.append("null");
                } else {
                    sb.append(this.parentDishNo);
                }
                first = false;
            }
            if (isSetSpuCount()) {
                if (!first) sb.append(", ");
                sb.append("spuCount:");
                sb.append(this.spuCount);
                first = false;
            }
            if (isSetCreatedTime()) {
                if (!first) sb.append(", ");
                sb.append("createdTime:");
                sb.append(this.createdTime);
                first = false;
            }
            if (isSetModifyTime()) {
                if (!first) sb.append(", ");
                sb.append("modifyTime:");
                sb.append(this.modifyTime);
                first = false;
            }
            if (isSetRelationType()) {
                if (!first) sb.append(", ");
                sb.append("relationType:");
                sb.append(this.relationType);
                first = false;
            }
            if (isSetComboType()) {
                if (!first) sb.append(", ");
                sb.append("comboType:");
                sb.append(this.comboType);
                first = false;
            }
            if (isSetCustomComboGroupName()) {
                if (!first) sb.append(", ");
                sb.append("customComboGroupName:");
                if (this.customComboGroupName == null) {
                    sb.append("null");
                } else {
                    sb.append(this.customComboGroupName);
                }
                first = false;
            }
            if (isSetCustomComboGroupType()) {
                if (!first) sb.append(", ");
                sb.append("customComboGroupType:");
                sb.append(this.customComboGroupType);
                first = false;
            }
            if (isSetPreferentialType()) {
                if (!first) sb.append(", ");
                sb.append("preferentialType:");
                sb.append(this.preferentialType);
                first = false;
            }
            if (isSetPreferentialTarget()) {
                if (!first) sb.append(", ");
                sb.append("preferentialTarget:");
                sb.append(this.preferentialTarget);
                first = false;
            }
            if (isSetPreferentialDisplayType()) {
                if (!first) sb.append(", ");
                sb.append("preferentialDisplayType:");
                sb.append(this.preferentialDisplayType);
                first = false;
            }
            if (isSetIsIncompatible()) {
                if (!first) sb.append(", ");
                sb.append("isIncompatible:");
                sb.append(this.isIncompatible);
                first = false;
            }
            if (isSetCampaignId()) {
                if (!first) sb.append(", ");
                sb.append("campaignId:");
                sb.append(this.campaignId);
                first = false;
            }
            if (isSetCampaignName()) {
                if (!first) sb.append(", ");
                sb.append("campaignName:");
                if (this.campaignName == null) {
                    sb.append("null");
                } else {
                    sb.append(this.campaignName);
                }
                first = false;
            }
            if (isSetCampaignConditionOrPreference()) {
                if (!first) sb.append(", ");
                sb.append("campaignConditionOrPreference:");
                sb.append(this.campaignConditionOrPreference);
                first = false;
            }
            if (isSetRefundReason()) {
                if (!first) sb.append(", ");
                sb.append("refundReason:");
                if (this.refundReason == null) {
                    sb.append("null");
                } else {
                    sb.append(this.refundReason);
                }
                first = false;
            }
            if (isSetCampaignReason()) {
                if (!first) sb.append(", ");
                sb.append("campaignReason:");
                if (this.campaignReason == null) {
                    sb.append("null");
                } else {
                    sb.append(this.campaignReason);
                }
                first = false;
            }
            if (isSetStatus()) {
                if (!first) sb.append(", ");
                sb.append("status:");
                // status is the last field, so first is not updated after it.
                sb.append(this.status);
            }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Dish name followed by its specs in parentheses, if there are any.
     */
    public String getFormatDishName() {
        // Side effect: a null specs is replaced by the empty string. From then on isSetSpecs() is
        // true, and both schemes write an empty specs field.
        if (specs == null) {
            specs = "";
        }
        // specs is non-null at this point, so only its emptiness decides whether the parentheses
        // appear.
        boolean hasSpecs = !TextUtils.isEmpty(specs);
        // Example: name "Rice" with specs "Large" gives "Rice(Large)", and with empty specs gives
        // "Rice". MessageFormat prints a null name as "null". Arguments are not parsed as
        // patterns, so braces or quotes inside name or specs appear unchanged.
        return MessageFormat.format("{0}{1}{2}{3}", name, hasSpecs ? "(" : "", specs, hasSpecs ? ")" : "");
    }

    /**
     * Joins the campaign reason and the refund reason, each after its fixed label, with the
     * campaign reason first. TextUtils.isEmpty treats null and "" alike, and both reasons empty
     * gives the empty string. Example: campaignReason "A" and refundReason "B" give the first
     * label, "A", a newline, the second label and "B".
     */
    public String getReasonTip() {
        // Starts empty. With neither reason present it is returned as "", not null.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(campaignReason)) {
            // Fixed label placed before the campaign reason.
            sb.append("\u4f18\u60e0\u539f\u56e0\uff1a");
            // The reason text is appended unchanged, so any line breaks inside it pass through.
            sb.append(campaignReason);
        }
        if (!TextUtils.isEmpty(refundReason)) {
            // The newline separates the two parts only when both exist, so a lone refund reason
            // has no leading blank line.
            if (!TextUtils.isEmpty(campaignReason)) {
                sb.append("\n");
            }
            // Fixed label placed before the refund reason.
            sb.append("\u9000\u83dc\u539f\u56e0\uff1a");
            // Example: only refundReason "B" set gives the second label followed by "B", with no
            // newline in front.
            sb.append(refundReason);
        }
        return sb.toString();
    }

    /**
     * True exactly when getReasonTip would return a non-empty string.
     */
    public boolean isHasReasonTip() {
        // Tests the same two conditions as getReasonTip, so it can guard a call to that method
        // without building the string.
        return !TextUtils.isEmpty(refundReason) || !TextUtils.isEmpty(campaignReason);
    }

    /**
     * Compares status as stored, without checking isSetStatus. An unset status reads as 0 and so
     * does not count as dropped.
     */
    public boolean isDropStatus() {
        // Example: status 5 returns true, status 2 returns false, and so does any object after
        // clear().
        return STATUS_DROP == status || STATUS_REFUND_RETREAT == status;
    }

    /**
     * No field is required, so nothing is checked. The standard scheme calls this before every
     * write and after every read, so any check added here runs on those paths. The tuple scheme
     * does not call it.
     */
    public void validate() throws TException {
    }

    /**
     * Replaces default Java serialization with the Thrift encoding, so the stream holds only set
     * fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The struct ends with its stop marker, so no length is written in front of it. The bytes
        // go straight into the object stream.
        try {
            // TCompactProtocol uses the standard scheme, so each field is written with its id and
            // type and can be skipped by a reader that does not know it.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // writeObject may only throw IOException, so the Thrift error is wrapped and kept as
            // the cause.
            throw new IOException(te);
        }
    }

    /**
     * Counterpart of writeObject. The stream must have been written by it.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Java deserialization does not run this class's field initializers. The bitfield is
            // therefore set to 0 here so that read alone decides which primitives are present.
            __isset_bitfield = 0;
            // Reads through TCompactProtocol, matching writeObject. A stream written with any
            // other protocol will not decode here.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            // readObject may only throw IOException or ClassNotFoundException, so the Thrift error
            // is wrapped and kept as the cause.
            throw new IOException(te);
        }
    }

    /**
     * A protocol whose scheme is StandardScheme, such as binary or compact, gets the tagged
     * encoding. Any other protocol gets the tuple scheme, which needs a TTupleProtocol.
     */
    private static <S extends IScheme> S scheme(TProtocol proto) {
        // Both factories are shared static objects, while each call gets a fresh scheme from them.
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }
    /**
     * Returns a new scheme on every call, and the schemes hold no state between calls.
     */
    private static class OrderDetailDishTOThriftStandardSchemeFactory implements SchemeFactory {
        @Override
        public OrderDetailDishTOThriftStandardScheme getScheme() {
            // The scheme class declares no fields, so a new instance per call carries nothing over
            // from earlier reads or writes.
            return new OrderDetailDishTOThriftStandardScheme();
        }
    }

    /**
     * Tagged encoding: each field is sent with its id and type, and a stop marker ends the struct.
     * Field order on the wire does not matter to the reader.
     */
    private static class OrderDetailDishTOThriftStandardScheme extends StandardScheme<OrderDetailDishTOThrift> {

        @Override
        public void read(TProtocol iprot, OrderDetailDishTOThrift struct) throws TException {
            // Holds the header of the field being read; its id and type code drive the switch
            // below.
            TField schemeField;
            // The struct header is read but its name is not used, so a sender's struct name need
            // not match this class.
            iprot.readStructBegin();
            while (true)
            {
                // Reads field headers until the stop marker. Each known field that is read
                // overwrites the current value and marks the field present.
                schemeField = iprot.readFieldBegin();
                // type 0 marks the end of the struct
                if (schemeField.type == 0) { 
                    break;
                }
                // Ids outside 1 to 32 fall to the default branch and are skipped. Data from a peer
                // with extra fields therefore still decodes.
                switch (schemeField.id) {
                            case 1: // ID
                                // A field whose type code differs from the expected one is
                                // skipped, not treated as an error. The field then keeps its
                                // previous value and presence.
                                if (schemeField.type == 10) {
                                    // Example: a header with id 1 and type 10 reaches here; the
                                    // 64-bit value is stored and bit 0 set.
                                    struct.id = iprot.readI64();
                                    struct.setIdIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 2: // SERIAL_NO
                                if (schemeField.type == 8) {
                                    // serialNo needs type 8. The same id sent as type 10 would be
                                    // skipped, and serialNo would keep whatever it held before.
                                    struct.serialNo = iprot.readI32();
                                    struct.setSerialNoIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 3: // DISH_NO
                                if (schemeField.type == 11) {
                                    // The setXIsSet(true) calls for string fields do nothing.
                                    // Presence follows from the string that was read.
                                    struct.dishNo = iprot.readString();
                                    struct.setDishNoIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 4: // NAME
                                if (schemeField.type == 11) {
                                    // An empty string from the wire is stored as "", which still
                                    // counts as set.
                                    struct.name = iprot.readString();
                                    struct.setNameIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 5: // ORDER_ID
                                if (schemeField.type == 11) {
                                    struct.orderId = iprot.readString();
                                    struct.setOrderIdIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 6: // SPECS
                                if (schemeField.type == 11) {
                                    struct.specs = iprot.readString();
                                    struct.setSpecsIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 7: // TYPE
                                if (schemeField.type == 8) {
                                    struct.type = iprot.readI32();
                                    struct.setTypeIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 8: // PRICE
                                if (schemeField.type == 8) {
                                    struct.price = iprot.readI32();
                                    struct.setPriceIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 9: // COUNT
                                if (schemeField.type == 8) {
                                    struct.count = iprot.readI32();
                                    struct.setCountIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 10: // WEIGHT_COUNT
                                if (schemeField.type == 4) {
                                    // Type 4 only. An integer sent under id 10 is skipped, not
                                    // converted to a double.
                                    struct.weightCount = iprot.readDouble();
                                    struct.setWeightCountIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 11: // ACTUAL_PRICE
                                if (schemeField.type == 8) {
                                    struct.actualPrice = iprot.readI32();
                                    struct.setActualPriceIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 12: // TOTAL_PRICE
                                if (schemeField.type == 8) {
                                    struct.totalPrice = iprot.readI32();
                                    struct.setTotalPriceIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 13: // DISCOUNT_RATE
                                if (schemeField.type == 8) {
                                    struct.discountRate = iprot.readI32();
                                    struct.setDiscountRateIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 14: // PARENT_NO
                                if (schemeField.type == 8) {
                                    struct.parentNo = iprot.readI32();
                                    struct.setParentNoIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 15: // PARENT_DISH_NO
                                if (schemeField.type == 11) {
                                    struct.parentDishNo = iprot.readString();
                                    struct.setParentDishNoIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 16: // SPU_COUNT
                                if (schemeField.type == 8) {
                                    struct.spuCount = iprot.readI32();
                                    struct.setSpuCountIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 17: // CREATED_TIME
                                if (schemeField.type == 10) {
                                    struct.createdTime = iprot.readI64();
                                    struct.setCreatedTimeIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 18: // MODIFY_TIME
                                if (schemeField.type == 10) {
                                    struct.modifyTime = iprot.readI64();
                                    struct.setModifyTimeIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 19: // RELATION_TYPE
                                if (schemeField.type == 8) {
                                    struct.relationType = iprot.readI32();
                                    struct.setRelationTypeIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 20: // COMBO_TYPE
                                if (schemeField.type == 8) {
                                    struct.comboType = iprot.readI32();
                                    struct.setComboTypeIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 21: // CUSTOM_COMBO_GROUP_NAME
                                if (schemeField.type == 11) {
                                    struct.customComboGroupName = iprot.readString();
                                    struct.setCustomComboGroupNameIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 22: // CUSTOM_COMBO_GROUP_TYPE
                                if (schemeField.type == 8) {
                                    struct.customComboGroupType = iprot.readI32();
                                    struct.setCustomComboGroupTypeIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 23: // PREFERENTIAL_TYPE
                                if (schemeField.type == 8) {
                                    struct.preferentialType = iprot.readI32();
                                    struct.setPreferentialTypeIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 24: // PREFERENTIAL_TARGET
                                if (schemeField.type == 8) {
                                    struct.preferentialTarget = iprot.readI32();
                                    struct.setPreferentialTargetIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 25: // PREFERENTIAL_DISPLAY_TYPE
                                if (schemeField.type == 8) {
                                    struct.preferentialDisplayType = iprot.readI32();
                                    struct.setPreferentialDisplayTypeIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 26: // IS_INCOMPATIBLE
                                if (schemeField.type == 8) {
                                    struct.isIncompatible = iprot.readI32();
                                    struct.setIsIncompatibleIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 27: // CAMPAIGN_ID
                                if (schemeField.type == 10) {
                                    struct.campaignId = iprot.readI64();
                                    struct.setCampaignIdIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 28: // CAMPAIGN_NAME
                                if (schemeField.type == 11) {
                                    struct.campaignName = iprot.readString();
                                    struct.setCampaignNameIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 29: // CAMPAIGN_CONDITION_OR_PREFERENCE
                                if (schemeField.type == 8) {
                                    struct.campaignConditionOrPreference = iprot.readI32();
                                    struct.setCampaignConditionOrPreferenceIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 30: // REFUND_REASON
                                if (schemeField.type == 11) {
                                    struct.refundReason = iprot.readString();
                                    struct.setRefundReasonIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 31: // CAMPAIGN_REASON
                                if (schemeField.type == 11) {
                                    struct.campaignReason = iprot.readString();
                                    struct.setCampaignReasonIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            case 32: // STATUS
                                if (schemeField.type == 8) {
                                    // status from the wire is stored as it arrives; a value
                                    // outside the STATUS constants is kept unchanged.
                                    struct.status = iprot.readI32();
                                    struct.setStatusIsSet(true);
                                } else { 
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                        // Skips the whole value of an unknown field, nested containers included,
                        // so the next header is read from the right place.
                        default:
                            TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    // readFieldEnd runs after every field, read or skipped, so the protocol sits
                    // at the next header.
                    iprot.readFieldEnd();
            }
            // Reached only after the stop marker. The struct end is consumed here before validate
            // runs.
            iprot.readStructEnd();

            // Runs after all fields are read, so a check added to validate sees the complete
            // struct.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, OrderDetailDishTOThrift struct) throws TException {
            // Runs before anything is written, so a failing check leaves the output untouched.
            struct.validate();

            // STRUCT_DESC supplies the struct name. The read side above ignores the name it gets
            // back.
            oprot.writeStructBegin(STRUCT_DESC);
                        // Only set fields are written. A reader that does not find a field leaves
                        // its own value for that field as it was.
                        if (struct.isSetId()) {
                            oprot.writeFieldBegin(ID_FIELD_DESC);
                            // Fields go out in ascending id order. The compact protocol can then
                            // encode each field id as a small delta from the previous one.
                            oprot.writeI64(struct.id);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetSerialNo()) {
                            oprot.writeFieldBegin(SERIAL_NO_FIELD_DESC);
                            oprot.writeI32(struct.serialNo);
                            oprot.writeFieldEnd();
                        }
                        // A null string is never written. isSetDishNo agrees with the null test,
                        // so both conditions pass or fail together.
                        if (struct.dishNo != null) {
                            if (struct.isSetDishNo()) {
                                oprot.writeFieldBegin(DISH_NO_FIELD_DESC);
                                oprot.writeString(struct.dishNo);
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
                        if (struct.orderId != null) {
                            if (struct.isSetOrderId()) {
                                oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
                                oprot.writeString(struct.orderId);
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
                        if (struct.isSetType()) {
                            oprot.writeFieldBegin(TYPE_FIELD_DESC);
                            oprot.writeI32(struct.type);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetPrice()) {
                            oprot.writeFieldBegin(PRICE_FIELD_DESC);
                            oprot.writeI32(struct.price);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetCount()) {
                            oprot.writeFieldBegin(COUNT_FIELD_DESC);
                            oprot.writeI32(struct.count);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetWeightCount()) {
                            oprot.writeFieldBegin(WEIGHT_COUNT_FIELD_DESC);
                            // weightCount is written as a full 8-byte double, whatever its value.
                            oprot.writeDouble(struct.weightCount);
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
                        if (struct.isSetDiscountRate()) {
                            oprot.writeFieldBegin(DISCOUNT_RATE_FIELD_DESC);
                            oprot.writeI32(struct.discountRate);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetParentNo()) {
                            oprot.writeFieldBegin(PARENT_NO_FIELD_DESC);
                            oprot.writeI32(struct.parentNo);
                            oprot.writeFieldEnd();
                        }
                        if (struct.parentDishNo != null) {
                            if (struct.isSetParentDishNo()) {
                                oprot.writeFieldBegin(PARENT_DISH_NO_FIELD_DESC);
                                oprot.writeString(struct.parentDishNo);
                                oprot.writeFieldEnd();
                            }
                        }
                        if (struct.isSetSpuCount()) {
                            oprot.writeFieldBegin(SPU_COUNT_FIELD_DESC);
                            oprot.writeI32(struct.spuCount);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetCreatedTime()) {
                            oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
                            oprot.writeI64(struct.createdTime);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetModifyTime()) {
                            oprot.writeFieldBegin(MODIFY_TIME_FIELD_DESC);
                            oprot.writeI64(struct.modifyTime);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetRelationType()) {
                            oprot.writeFieldBegin(RELATION_TYPE_FIELD_DESC);
                            oprot.writeI32(struct.relationType);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetComboType()) {
                            oprot.writeFieldBegin(COMBO_TYPE_FIELD_DESC);
                            oprot.writeI32(struct.comboType);
                            oprot.writeFieldEnd();
                        }
                        if (struct.customComboGroupName != null) {
                            if (struct.isSetCustomComboGroupName()) {
                                oprot.writeFieldBegin(CUSTOM_COMBO_GROUP_NAME_FIELD_DESC);
                                oprot.writeString(struct.customComboGroupName);
                                oprot.writeFieldEnd();
                            }
                        }
                        if (struct.isSetCustomComboGroupType()) {
                            oprot.writeFieldBegin(CUSTOM_COMBO_GROUP_TYPE_FIELD_DESC);
                            oprot.writeI32(struct.customComboGroupType);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetPreferentialType()) {
                            oprot.writeFieldBegin(PREFERENTIAL_TYPE_FIELD_DESC);
                            oprot.writeI32(struct.preferentialType);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetPreferentialTarget()) {
                            oprot.writeFieldBegin(PREFERENTIAL_TARGET_FIELD_DESC);
                            oprot.writeI32(struct.preferentialTarget);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetPreferentialDisplayType()) {
                            oprot.writeFieldBegin(PREFERENTIAL_DISPLAY_TYPE_FIELD_DESC);
                            oprot.writeI32(struct.preferentialDisplayType);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetIsIncompatible()) {
                            oprot.writeFieldBegin(IS_INCOMPATIBLE_FIELD_DESC);
                            oprot.writeI32(struct.isIncompatible);
                            oprot.writeFieldEnd();
                        }
                        if (struct.isSetCampaignId()) {
                            oprot.writeFieldBegin(CAMPAIGN_ID_FIELD_DESC);
                            oprot.writeI64(struct.campaignId);
                            oprot.writeFieldEnd();
                        }
                        if (struct.campaignName != null) {
                            if (struct.isSetCampaignName()) {
                                oprot.writeFieldBegin(CAMPAIGN_NAME_FIELD_DESC);
                                oprot.writeString(struct.campaignName);
                                oprot.writeFieldEnd();
                            }
                        }
                        if (struct.isSetCampaignConditionOrPreference()) {
                            oprot.writeFieldBegin(CAMPAIGN_CONDITION_OR_PREFERENCE_FIELD_DESC);
                            oprot.writeI32(struct.campaignConditionOrPreference);
                            oprot.writeFieldEnd();
                        }
                        if (struct.refundReason != null) {
                            if (struct.isSetRefundReason()) {
                                oprot.writeFieldBegin(REFUND_REASON_FIELD_DESC);
                                oprot.writeString(struct.refundReason);
                                oprot.writeFieldEnd();
                            }
                        }
                        if (struct.campaignReason != null) {
                            if (struct.isSetCampaignReason()) {
                                oprot.writeFieldBegin(CAMPAIGN_REASON_FIELD_DESC);
                                oprot.writeString(struct.campaignReason);
                                oprot.writeFieldEnd();
                            }
                        }
                        if (struct.isSetStatus()) {
                            // status, id 32, is the last field written before the stop marker.
                            oprot.writeFieldBegin(STATUS_FIELD_DESC);
                            oprot.writeI32(struct.status);
                            oprot.writeFieldEnd();
                        }
            // The stop marker ends the read loop, which checks for type 0.
            oprot.writeFieldStop();
            // Nothing more is written after the struct end; the caller decides what follows in the
            // stream.
            oprot.writeStructEnd();
        }

    }

    /**
     * Returns a new scheme on every call.
     */
    private static class OrderDetailDishTOThriftTupleSchemeFactory implements SchemeFactory {
        @Override
        public OrderDetailDishTOThriftTupleScheme getScheme() {
            // Like the standard factory, builds a new stateless scheme on each call.
            return new OrderDetailDishTOThriftTupleScheme();
        }
    }

    /**
     * Positional encoding for TTupleProtocol: a 32-bit presence set, then the values of the set
     * fields in id order, with no field ids or types. Both ends must have exactly the same field
     * list in the same order. Adding, removing or reordering a field breaks decoding of data
     * written before the change.
     */
    private static class OrderDetailDishTOThriftTupleScheme extends TupleScheme<OrderDetailDishTOThrift> {

        @Override
        public void write(TProtocol prot, OrderDetailDishTOThrift struct) throws TException {
            // The cast throws ClassCastException for a protocol that is not a TTupleProtocol.
            // scheme() routes here every protocol whose scheme is not StandardScheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit n stands for field id n + 1. For example, bit 0 is id, bit 9 is weightCount and
            // bit 31 is status.
            BitSet optionals = new BitSet();
                    // Presence is tested through isSetX, not the raw fields, so a public primitive
                    // assigned directly stays out of the bit set and its value is not sent.
                    if (struct.isSetId())
                        optionals.set(0);
                    if (struct.isSetSerialNo())
                        optionals.set(1);
                    if (struct.isSetDishNo())
                        optionals.set(2);
                    if (struct.isSetName())
                        optionals.set(3);
                    if (struct.isSetOrderId())
                        optionals.set(4);
                    if (struct.isSetSpecs())
                        optionals.set(5);
                    if (struct.isSetType())
                        optionals.set(6);
                    if (struct.isSetPrice())
                        optionals.set(7);
                    if (struct.isSetCount())
                        optionals.set(8);
                    if (struct.isSetWeightCount())
                        optionals.set(9);
                    if (struct.isSetActualPrice())
                        optionals.set(10);
                    if (struct.isSetTotalPrice())
                        optionals.set(11);
                    if (struct.isSetDiscountRate())
                        optionals.set(12);
                    if (struct.isSetParentNo())
                        optionals.set(13);
                    if (struct.isSetParentDishNo())
                        optionals.set(14);
                    if (struct.isSetSpuCount())
                        optionals.set(15);
                    if (struct.isSetCreatedTime())
                        optionals.set(16);
                    if (struct.isSetModifyTime())
                        optionals.set(17);
                    if (struct.isSetRelationType())
                        optionals.set(18);
                    if (struct.isSetComboType())
                        optionals.set(19);
                    if (struct.isSetCustomComboGroupName())
                        optionals.set(20);
                    if (struct.isSetCustomComboGroupType())
                        optionals.set(21);
                    if (struct.isSetPreferentialType())
                        optionals.set(22);
                    if (struct.isSetPreferentialTarget())
                        optionals.set(23);
                    if (struct.isSetPreferentialDisplayType())
                        optionals.set(24);
                    if (struct.isSetIsIncompatible())
                        optionals.set(25);
                    if (struct.isSetCampaignId())
                        optionals.set(26);
                    if (struct.isSetCampaignName())
                        optionals.set(27);
                    if (struct.isSetCampaignConditionOrPreference())
                        optionals.set(28);
                    if (struct.isSetRefundReason())
                        optionals.set(29);
                    if (struct.isSetCampaignReason())
                        optionals.set(30);
                    // Bit 31 for status fills the 32-bit set, so the struct has no spare bit for
                    // another field at this width.
                    if (struct.isSetStatus())
                        optionals.set(31);
            // A width of 32 covers bits 0 to 31 and must match the width the reader asks for.
            oprot.writeBitSet(optionals, 32);
                    // Values follow in the same order as the bits. The reader depends on that
                    // order, because nothing in the stream names a field.
                    if (struct.isSetId()) {
                        // Values carry no type tag, so id must go out as an i64 here because the
                        // reader calls readI64 at the same position.
                        oprot.writeI64(struct.id);
                    }
                    if (struct.isSetSerialNo()) {
                        oprot.writeI32(struct.serialNo);
                    }
                    if (struct.isSetDishNo()) {
                        // isSetDishNo guarantees a non-null string here, so writeString has a
                        // value to write.
                        oprot.writeString(struct.dishNo);
                    }
                    if (struct.isSetName()) {
                        oprot.writeString(struct.name);
                    }
                    if (struct.isSetOrderId()) {
                        oprot.writeString(struct.orderId);
                    }
                    if (struct.isSetSpecs()) {
                        oprot.writeString(struct.specs);
                    }
                    if (struct.isSetType()) {
                        oprot.writeI32(struct.type);
                    }
                    if (struct.isSetPrice()) {
                        oprot.writeI32(struct.price);
                    }
                    if (struct.isSetCount()) {
                        oprot.writeI32(struct.count);
                    }
                    if (struct.isSetWeightCount()) {
                        // Written with writeDouble, 8 bytes, matching readDouble on the reading
                        // side.
                        oprot.writeDouble(struct.weightCount);
                    }
                    if (struct.isSetActualPrice()) {
                        oprot.writeI32(struct.actualPrice);
                    }
                    if (struct.isSetTotalPrice()) {
                        oprot.writeI32(struct.totalPrice);
                    }
                    if (struct.isSetDiscountRate()) {
                        oprot.writeI32(struct.discountRate);
                    }
                    if (struct.isSetParentNo()) {
                        oprot.writeI32(struct.parentNo);
                    }
                    if (struct.isSetParentDishNo()) {
                        oprot.writeString(struct.parentDishNo);
                    }
                    if (struct.isSetSpuCount()) {
                        oprot.writeI32(struct.spuCount);
                    }
                    if (struct.isSetCreatedTime()) {
                        oprot.writeI64(struct.createdTime);
                    }
                    if (struct.isSetModifyTime()) {
                        oprot.writeI64(struct.modifyTime);
                    }
                    if (struct.isSetRelationType()) {
                        oprot.writeI32(struct.relationType);
                    }
                    if (struct.isSetComboType()) {
                        oprot.writeI32(struct.comboType);
                    }
                    if (struct.isSetCustomComboGroupName()) {
                        oprot.writeString(struct.customComboGroupName);
                    }
                    if (struct.isSetCustomComboGroupType()) {
                        oprot.writeI32(struct.customComboGroupType);
                    }
                    if (struct.isSetPreferentialType()) {
                        oprot.writeI32(struct.preferentialType);
                    }
                    if (struct.isSetPreferentialTarget()) {
                        oprot.writeI32(struct.preferentialTarget);
                    }
                    if (struct.isSetPreferentialDisplayType()) {
                        oprot.writeI32(struct.preferentialDisplayType);
                    }
                    if (struct.isSetIsIncompatible()) {
                        oprot.writeI32(struct.isIncompatible);
                    }
                    if (struct.isSetCampaignId()) {
                        oprot.writeI64(struct.campaignId);
                    }
                    if (struct.isSetCampaignName()) {
                        oprot.writeString(struct.campaignName);
                    }
                    if (struct.isSetCampaignConditionOrPreference()) {
                        oprot.writeI32(struct.campaignConditionOrPreference);
                    }
                    if (struct.isSetRefundReason()) {
                        oprot.writeString(struct.refundReason);
                    }
                    if (struct.isSetCampaignReason()) {
                        oprot.writeString(struct.campaignReason);
                    }
                    if (struct.isSetStatus()) {
                        // status is last. Nothing marks the end of the tuple, so the reader knows
                        // where to stop only by counting the set bits.
                        oprot.writeI32(struct.status);
                    }
        }

        @Override
        public void read(TProtocol prot, OrderDetailDishTOThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The width must match the writer's 32. Any other width shifts every value that
            // follows.
            BitSet incoming = iprot.readBitSet(32);
                    // Fields whose bit is clear keep their current values. This read neither
                    // clears the object first nor calls validate.
                    if (incoming.get(0)) {
                        // Bit 0 set: 8 bytes are read as id and the field is marked present, the
                        // mirror of the first write step.
                        struct.id = iprot.readI64();
                        struct.setIdIsSet(true);
                    }
                    if (incoming.get(1)) {
                        struct.serialNo = iprot.readI32();
                        struct.setSerialNoIsSet(true);
                    }
                    if (incoming.get(2)) {
                        // A string read here is non-null, so dishNo becomes present through the
                        // assignment alone.
                        struct.dishNo = iprot.readString();
                        struct.setDishNoIsSet(true);
                    }
                    if (incoming.get(3)) {
                        struct.name = iprot.readString();
                        struct.setNameIsSet(true);
                    }
                    if (incoming.get(4)) {
                        struct.orderId = iprot.readString();
                        struct.setOrderIdIsSet(true);
                    }
                    if (incoming.get(5)) {
                        struct.specs = iprot.readString();
                        struct.setSpecsIsSet(true);
                    }
                    if (incoming.get(6)) {
                        struct.type = iprot.readI32();
                        struct.setTypeIsSet(true);
                    }
                    if (incoming.get(7)) {
                        struct.price = iprot.readI32();
                        struct.setPriceIsSet(true);
                    }
                    if (incoming.get(8)) {
                        struct.count = iprot.readI32();
                        struct.setCountIsSet(true);
                    }
                    if (incoming.get(9)) {
                        // Reads the double at the position the writer used for weightCount, bit 9.
                        struct.weightCount = iprot.readDouble();
                        struct.setWeightCountIsSet(true);
                    }
                    if (incoming.get(10)) {
                        struct.actualPrice = iprot.readI32();
                        struct.setActualPriceIsSet(true);
                    }
                    if (incoming.get(11)) {
                        struct.totalPrice = iprot.readI32();
                        struct.setTotalPriceIsSet(true);
                    }
                    if (incoming.get(12)) {
                        struct.discountRate = iprot.readI32();
                        struct.setDiscountRateIsSet(true);
                    }
                    if (incoming.get(13)) {
                        struct.parentNo = iprot.readI32();
                        struct.setParentNoIsSet(true);
                    }
                    if (incoming.get(14)) {
                        struct.parentDishNo = iprot.readString();
                        struct.setParentDishNoIsSet(true);
                    }
                    if (incoming.get(15)) {
                        struct.spuCount = iprot.readI32();
                        struct.setSpuCountIsSet(true);
                    }
                    if (incoming.get(16)) {
                        struct.createdTime = iprot.readI64();
                        struct.setCreatedTimeIsSet(true);
                    }
                    if (incoming.get(17)) {
                        struct.modifyTime = iprot.readI64();
                        struct.setModifyTimeIsSet(true);
                    }
                    if (incoming.get(18)) {
                        struct.relationType = iprot.readI32();
                        struct.setRelationTypeIsSet(true);
                    }
                    if (incoming.get(19)) {
                        struct.comboType = iprot.readI32();
                        struct.setComboTypeIsSet(true);
                    }
                    if (incoming.get(20)) {
                        struct.customComboGroupName = iprot.readString();
                        struct.setCustomComboGroupNameIsSet(true);
                    }
                    if (incoming.get(21)) {
                        struct.customComboGroupType = iprot.readI32();
                        struct.setCustomComboGroupTypeIsSet(true);
                    }
                    if (incoming.get(22)) {
                        struct.preferentialType = iprot.readI32();
                        struct.setPreferentialTypeIsSet(true);
                    }
                    if (incoming.get(23)) {
                        struct.preferentialTarget = iprot.readI32();
                        struct.setPreferentialTargetIsSet(true);
                    }
                    if (incoming.get(24)) {
                        struct.preferentialDisplayType = iprot.readI32();
                        struct.setPreferentialDisplayTypeIsSet(true);
                    }
                    if (incoming.get(25)) {
                        struct.isIncompatible = iprot.readI32();
                        struct.setIsIncompatibleIsSet(true);
                    }
                    if (incoming.get(26)) {
                        struct.campaignId = iprot.readI64();
                        struct.setCampaignIdIsSet(true);
                    }
                    if (incoming.get(27)) {
                        struct.campaignName = iprot.readString();
                        struct.setCampaignNameIsSet(true);
                    }
                    if (incoming.get(28)) {
                        struct.campaignConditionOrPreference = iprot.readI32();
                        struct.setCampaignConditionOrPreferenceIsSet(true);
                    }
                    if (incoming.get(29)) {
                        struct.refundReason = iprot.readString();
                        struct.setRefundReasonIsSet(true);
                    }
                    if (incoming.get(30)) {
                        struct.campaignReason = iprot.readString();
                        struct.setCampaignReasonIsSet(true);
                    }
                    if (incoming.get(31)) {
                        // status is read last; any bytes after it belong to whatever the caller
                        // reads next.
                        struct.status = iprot.readI32();
                        struct.setStatusIsSet(true);
                    }
        }
    }

}
