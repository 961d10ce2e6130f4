/*
 * Carries a 32-field record between Thrift peers and gives it value semantics. Typed setters store
 * a value and mark it present. The generic setFieldValue, getFieldValue and isSet route a _Fields
 * constant to those same typed methods, so both paths share one presence state. equals, hashCode,
 * compareTo and toString walk the fields in id order and look only at present ones, which keeps
 * the three comparison methods consistent with one another. read and write ask scheme() for a
 * standard or tuple scheme and hand all encoding to it, and writeObject and readObject reuse write
 * and read for Java serialization.
 */
package com.sankuai.sjst.ls.to.order;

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
 * A Thrift struct with 32 fields, all optional. Numeric fields track presence in bits of
 * __isset_bitfield, and String fields count as present whenever they are non-null. The standard
 * scheme writes fields tagged with id and type. The tuple scheme writes a 32-bit presence mask
 * followed by the values. Java serialization goes through the compact protocol.
 */
public class OrderDetailDishTOThrift implements Serializable, Cloneable, Comparable<OrderDetailDishTOThrift>, TBase<OrderDetailDishTOThrift, OrderDetailDishTOThrift._Fields> {
    /**
     * Passed to writeStructBegin by the standard write only. The tuple write calls no struct
     * framing, so it uses neither this descriptor nor any of the TField descriptors below.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderDetailDishTOThrift");

    /**
     * Each descriptor holds the field name, wire type code and field id. The id is what the
     * standard scheme writes, so renumbering a field breaks readers of data written with the old
     * id. Type codes: 10 i64, 8 i32, 11 string, 4 double.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte)10, (short)1);
    /**
     * A descriptor's type code has to agree with three other places: the case for its id in the
     * standard read, the typed write call in the standard write, and its metaDataMap entry.
     * serialNo is i32, so all four use type 8 and the i32 read and write calls.
     */
    private static final TField SERIAL_NO_FIELD_DESC = new TField("serialNo", (byte)8, (short)2);
    private static final TField DISH_NO_FIELD_DESC = new TField("dishNo", (byte)11, (short)3);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte)11, (short)4);
    private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", (byte)11, (short)5);
    private static final TField SPECS_FIELD_DESC = new TField("specs", (byte)11, (short)6);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte)8, (short)7);
    private static final TField PRICE_FIELD_DESC = new TField("price", (byte)8, (short)8);
    private static final TField COUNT_FIELD_DESC = new TField("count", (byte)8, (short)9);
    /**
     * The only double field, type 4. It must stay in step with readDouble and writeDouble in both
     * schemes.
     */
    private static final TField WEIGHT_COUNT_FIELD_DESC = new TField("weightCount", (byte)4, (short)10);
    private static final TField ACTUAL_PRICE_FIELD_DESC = new TField("actualPrice", (byte)8, (short)11);
    private static final TField TOTAL_PRICE_FIELD_DESC = new TField("totalPrice", (byte)8, (short)12);
    private static final TField DISCOUNT_RATE_FIELD_DESC = new TField("discountRate", (byte)8, (short)13);
    private static final TField PARENT_NO_FIELD_DESC = new TField("parentNo", (byte)8, (short)14);
    private static final TField PARENT_DISH_NO_FIELD_DESC = new TField("parentDishNo", (byte)11, (short)15);
    private static final TField SPU_COUNT_FIELD_DESC = new TField("spuCount", (byte)8, (short)16);
    /**
     * createdTime and modifyTime are i64, like id and campaignId, which makes four long fields in
     * all. Each of the four needs writeI64 and readI64 in both schemes, and setFieldValue accepts
     * only a Long for it.
     */
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", (byte)10, (short)17);
    private static final TField MODIFY_TIME_FIELD_DESC = new TField("modifyTime", (byte)10, (short)18);
    private static final TField RELATION_TYPE_FIELD_DESC = new TField("relationType", (byte)8, (short)19);
    private static final TField COMBO_TYPE_FIELD_DESC = new TField("comboType", (byte)8, (short)20);
    private static final TField CUSTOM_COMBO_GROUP_NAME_FIELD_DESC = new TField("customComboGroupName", (byte)11, (short)21);
    private static final TField CUSTOM_COMBO_GROUP_TYPE_FIELD_DESC = new TField("customComboGroupType", (byte)8, (short)22);
    private static final TField PREFERENTIAL_TYPE_FIELD_DESC = new TField("preferentialType", (byte)8, (short)23);
    private static final TField PREFERENTIAL_TARGET_FIELD_DESC = new TField("preferentialTarget", (byte)8, (short)24);
    private static final TField PREFERENTIAL_DISPLAY_TYPE_FIELD_DESC = new TField("preferentialDisplayType", (byte)8, (short)25);
    private static final TField IS_INCOMPATIBLE_FIELD_DESC = new TField("isIncompatible", (byte)8, (short)26);
    private static final TField CAMPAIGN_ID_FIELD_DESC = new TField("campaignId", (byte)10, (short)27);
    private static final TField CAMPAIGN_NAME_FIELD_DESC = new TField("campaignName", (byte)11, (short)28);
    private static final TField CAMPAIGN_CONDITION_OR_PREFERENCE_FIELD_DESC = new TField("campaignConditionOrPreference", (byte)8, (short)29);
    private static final TField REFUND_REASON_FIELD_DESC = new TField("refundReason", (byte)11, (short)30);
    private static final TField CAMPAIGN_REASON_FIELD_DESC = new TField("campaignReason", (byte)11, (short)31);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte)8, (short)32);

    /**
     * Both factories are static and shared by every instance. scheme() chooses between them on
     * each read and write, according to the scheme class the protocol reports.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new OrderDetailDishTOThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new OrderDetailDishTOThriftTupleSchemeFactory();

    /**
     * The fields are public, but assigning a numeric one directly bypasses its isset bit. For
     * example, `price = 5` without setPrice leaves isSetPrice() false, so write, equals, hashCode,
     * compareTo and toString all ignore the 5. String fields need no flag: any non-null value is
     * present.
     */
    public long id; // optional
    public int serialNo; // optional

    public String dishNo; // optional
    public String name; // optional
    public String orderId; // optional
    public String specs; // optional

    public int type; // optional
    public int price; // optional
    public int count; // optional
    /**
     * The only floating-point field; every other number here is an int or a long. Both schemes
     * move it with the double read and write calls, and equals, hashCode and compareTo each handle
     * it through double-specific code rather than the int paths.
     */
    public double weightCount; // optional
    public int actualPrice; // optional
    public int totalPrice; // optional
    public int discountRate; // optional
    public int parentNo; // optional
    public String parentDishNo; // optional
    public int spuCount; // optional
    /**
     * Stored and sent as a plain 64-bit number. No conversion or unit handling happens anywhere in
     * this class, so readers get exactly the long that was set.
     */
    public long createdTime; // optional
    public long modifyTime; // optional
    public int relationType; // optional
    public int comboType; // optional
    public String customComboGroupName; // optional
    public int customComboGroupType; // optional
    public int preferentialType; // optional
    public int preferentialTarget; // optional
    public int preferentialDisplayType; // optional
    public int isIncompatible; // optional
    public long campaignId; // optional
    public String campaignName; // optional
    public int campaignConditionOrPreference; // optional
    public String refundReason; // optional
    public String campaignReason; // optional

    /**
     * Field id 32, the last field: it owns isset bit 22 and tuple bit 31, the final slot of the
     * 32-bit mask. metaDataMap declares it optional like every other field.
     */
    public int status; // 状态

    /**
     * Maps each field to its Thrift id and name. The ids must match the TField descriptors, the
     * cases in findByThriftId and the id switch in the standard read.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Declaration order matters here as well as the numbers. EnumSet.allOf and the EnumMap
         * behind metaDataMap both iterate in declaration order, which in this enum is also id
         * order 1 to 32.
         */
        ID((short) 1, "id"),
        SERIAL_NO((short) 2, "serialNo"),
        DISH_NO((short) 3, "dishNo"),
        NAME((short) 4, "name"),
        ORDER_ID((short) 5, "orderId"),
        SPECS((short) 6, "specs"),
        TYPE((short) 7, "type"),
        PRICE((short) 8, "price"),
        COUNT((short) 9, "count"),
        WEIGHT_COUNT((short) 10, "weightCount"),
        ACTUAL_PRICE((short) 11, "actualPrice"),
        TOTAL_PRICE((short) 12, "totalPrice"),
        DISCOUNT_RATE((short) 13, "discountRate"),
        PARENT_NO((short) 14, "parentNo"),
        PARENT_DISH_NO((short) 15, "parentDishNo"),
        SPU_COUNT((short) 16, "spuCount"),
        CREATED_TIME((short) 17, "createdTime"),
        MODIFY_TIME((short) 18, "modifyTime"),
        RELATION_TYPE((short) 19, "relationType"),
        COMBO_TYPE((short) 20, "comboType"),
        CUSTOM_COMBO_GROUP_NAME((short) 21, "customComboGroupName"),
        CUSTOM_COMBO_GROUP_TYPE((short) 22, "customComboGroupType"),
        PREFERENTIAL_TYPE((short) 23, "preferentialType"),
        PREFERENTIAL_TARGET((short) 24, "preferentialTarget"),
        PREFERENTIAL_DISPLAY_TYPE((short) 25, "preferentialDisplayType"),
        IS_INCOMPATIBLE((short)  26, "isIncompatible"),
        CAMPAIGN_ID((short)       27, "campaignId"),
        CAMPAIGN_NAME((short)     28, "campaignName"),
        CAMPAIGN_CONDITION_OR_PREFERENCE((short) 29, "campaignConditionOrPreference"),
        REFUND_REASON((short)                    30, "refundReason"),
        CAMPAIGN_REASON((short)                    31, "campaignReason"),
        STATUS((short)                   32, "status");



        /**
         * Filled once during class initialisation from getFieldName. Lookups use the exact
         * camelCase spelling.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id outside 1 to 32, including ids that only a newer peer knows.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return ID;
                case 2:
                    return SERIAL_NO;
                case 3:
                    return DISH_NO;
                case 4:
                    return NAME;
                case 5:
                    return ORDER_ID;
                case 6:
                    return SPECS;
                case 7:
                    return TYPE;
                case 8:
                    return PRICE;
                case 9:
                    return COUNT;
                case 10:
                    return WEIGHT_COUNT;
                case 11:
                    return ACTUAL_PRICE;
                case 12:
                    return TOTAL_PRICE;
                case 13:
                    return DISCOUNT_RATE;
                case 14:
                    return PARENT_NO;
                case 15:
                    return PARENT_DISH_NO;
                case 16:
                    return SPU_COUNT;
                case 17:
                    return CREATED_TIME;
                case 18:
                    return MODIFY_TIME;
                case 19:
                    return RELATION_TYPE;
                case 20:
                    return COMBO_TYPE;
                case 21:
                    return CUSTOM_COMBO_GROUP_NAME;
                case 22:
                    return CUSTOM_COMBO_GROUP_TYPE;
                case 23:
                    return PREFERENTIAL_TYPE;
                case 24:
                    return PREFERENTIAL_TARGET;
                case 25:
                    return PREFERENTIAL_DISPLAY_TYPE;
                case 26:
                    return IS_INCOMPATIBLE;
                case 27:
                    return CAMPAIGN_ID;
                case 28:
                    return CAMPAIGN_NAME;
                case 29:
                    return CAMPAIGN_CONDITION_OR_PREFERENCE;
                case 30:
                    return REFUND_REASON;
                case 31:
                    return CAMPAIGN_REASON;
                case 32:
                    return STATUS;
                default:
                    return null;
            }
        }

        /**
         * For an unknown id, such as 33, this throws IllegalArgumentException with "Field 33
         * doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Returns null for an unknown name. "serialNo" is found, but "serial_no" and "SERIAL_NO"
         * are not.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Fixed per constant and exposed through getThriftFieldId and getFieldName, which
         * TFieldIdEnum requires. byName is keyed by these same _fieldName strings.
         */
        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }

    }

    // isset id assignments
    private static final int __ID_ISSET_ID = 0;
    /**
     * Isset positions run densely over the numeric fields in declaration order and skip the
     * strings, so they do not line up with field ids. serialNo is id 2 and bit 1, while price is
     * id 8 and bit 3.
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
     * campaignId takes bit 20 right after isIncompatible's 19, even though campaignName lies
     * between them in field order, because strings take no bit. campaignConditionOrPreference then
     * gets 21 and status 22.
     */
    private static final int __CAMPAIGNID_ISSET_ID               =20;
    private static final int __CAMPAIGNCONDITIONORPREFERENCE_ISSET_ID =21;
    private static final int __STATUS_ISSET_ID                   =22;

    /**
     * One bit per numeric field, at positions 0 to 22 taken from the __*_ISSET_ID constants. An
     * int holds at most 32 such flags. String fields have no bit here, because null is their unset
     * state.
     */
    private int __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.ID, _Fields.SERIAL_NO, _Fields.DISH_NO, _Fields.NAME,
            _Fields.ORDER_ID, _Fields.SPECS, _Fields.TYPE, _Fields.PRICE, _Fields.COUNT,
            _Fields.WEIGHT_COUNT, _Fields.ACTUAL_PRICE, _Fields.TOTAL_PRICE,
            _Fields.DISCOUNT_RATE, _Fields.PARENT_NO, _Fields.PARENT_DISH_NO,
            _Fields.SPU_COUNT, _Fields.CREATED_TIME, _Fields.MODIFY_TIME,
            _Fields.RELATION_TYPE, _Fields.COMBO_TYPE, _Fields.CUSTOM_COMBO_GROUP_NAME,
            _Fields.CUSTOM_COMBO_GROUP_TYPE, _Fields.PREFERENTIAL_TYPE,
            _Fields.PREFERENTIAL_TARGET, _Fields.PREFERENTIAL_DISPLAY_TYPE, _Fields.IS_INCOMPATIBLE,
            _Fields.CAMPAIGN_ID, _Fields.CAMPAIGN_NAME,_Fields.CAMPAIGN_CONDITION_OR_PREFERENCE,
            _Fields.REFUND_REASON, _Fields.CAMPAIGN_REASON,_Fields.STATUS};

    /**
     * Public and unmodifiable. Because an EnumMap sits underneath, it iterates in _Fields
     * declaration order, which here is id order 1 to 32.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // (byte)2 is Thrift's OPTIONAL requirement. The value type codes (10 i64, 8 i32, 11
        // string, 4 double) must agree with the TField descriptors and with the type checks in the
        // standard read.
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte)2,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.SERIAL_NO, new FieldMetaData("serialNo", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.DISH_NO, new FieldMetaData("dishNo", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.SPECS, new FieldMetaData("specs", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.COUNT, new FieldMetaData("count", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.WEIGHT_COUNT, new FieldMetaData("weightCount", (byte)2,
                new FieldValueMetaData((byte)4)));
        tmpMap.put(_Fields.ACTUAL_PRICE, new FieldMetaData("actualPrice", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.TOTAL_PRICE, new FieldMetaData("totalPrice", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.DISCOUNT_RATE, new FieldMetaData("discountRate", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PARENT_NO, new FieldMetaData("parentNo", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PARENT_DISH_NO, new FieldMetaData("parentDishNo", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.SPU_COUNT, new FieldMetaData("spuCount", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.CREATED_TIME, new FieldMetaData("createdTime", (byte)2,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.MODIFY_TIME, new FieldMetaData("modifyTime", (byte)2,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.RELATION_TYPE, new FieldMetaData("relationType", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.COMBO_TYPE, new FieldMetaData("comboType", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.CUSTOM_COMBO_GROUP_NAME, new FieldMetaData("customComboGroupName", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.CUSTOM_COMBO_GROUP_TYPE, new FieldMetaData("customComboGroupType", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PREFERENTIAL_TYPE, new FieldMetaData("preferentialType", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PREFERENTIAL_TARGET, new FieldMetaData("preferentialTarget", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PREFERENTIAL_DISPLAY_TYPE, new FieldMetaData("preferentialDisplayType", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.IS_INCOMPATIBLE, new FieldMetaData("isIncompatible", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.CAMPAIGN_ID,           new FieldMetaData("campaignId", (byte) 2,
                new FieldValueMetaData((byte)10)));
        tmpMap.put(_Fields.CAMPAIGN_NAME,         new FieldMetaData("campaignName", (byte) 2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.CAMPAIGN_CONDITION_OR_PREFERENCE, new FieldMetaData("campaignConditionOrPreference", (byte) 2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.REFUND_REASON,         new FieldMetaData("refundReason", (byte) 2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.CAMPAIGN_REASON,         new FieldMetaData("campaignReason", (byte) 2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.STATUS,                new FieldMetaData("status", (byte) 2,
                new FieldValueMetaData((byte)8)));
        // The map is read-only after class initialisation. addStructMetaDataMap registers it in
        // FieldMetaData's registry under this class, where reflective Thrift tooling looks up
        // field names and types.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderDetailDishTOThrift.class, metaDataMap);
    }

    /**
     * Every field starts unset: all isset bits are 0 and all strings are null.
     */
    public OrderDetailDishTOThrift() {
    }

    /**
     * Field-by-field copy. Strings are shared by reference, which is enough since they are
     * immutable.
     */
    public OrderDetailDishTOThrift(
            OrderDetailDishTOThrift other) {
        // Copying the whole bitfield carries every numeric field's set or unset state in one step.
        // That is why the numeric values below are copied without checks, including stale values
        // behind cleared flags.
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        this.serialNo = other.serialNo;
        // Strings are immutable, so sharing the reference is enough. When the source's string is
        // null, this field keeps its null default.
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
        this.isIncompatible                         = other.isIncompatible;
        this.campaignId                             = other.campaignId;
        if(other.isSetCampaignName()) {
            this.campaignName                       = other.campaignName;
        }
        this.campaignConditionOrPreference          = other.campaignConditionOrPreference;
        if(other.isSetRefundReason()) {
            this.refundReason                        = other.refundReason;
        }
        if(other.isSetCampaignReason()) {
            this.campaignReason                     = other.campaignReason;
        }
        this.status                                 = other.status;

    }

    /**
     * Every field is a primitive or a String, so the copy shares no mutable state with this
     * instance.
     */
    public OrderDetailDishTOThrift deepCopy() {
        return new OrderDetailDishTOThrift(this);
    }

    @Override
    public void clear() {
        // Each numeric field loses its flag and is zeroed, so getters on a cleared instance return
        // 0 and it equals a freshly constructed one. Strings go to null, which is their unset
        // state.
        setIdIsSet(false);
        this.id = 0;
        setSerialNoIsSet(false);
        this.serialNo = 0;
        this.dishNo = null;
        this.name = null;
        this.orderId = null;
        this.specs = null;
        setTypeIsSet(false);
        this.type = 0;
        setPriceIsSet(false);
        this.price = 0;
        setCountIsSet(false);
        this.count = 0;
        setWeightCountIsSet(false);
        this.weightCount = 0.0;
        setActualPriceIsSet(false);
        this.actualPrice = 0;
        setTotalPriceIsSet(false);
        this.totalPrice = 0;
        setDiscountRateIsSet(false);
        this.discountRate = 0;
        setParentNoIsSet(false);
        this.parentNo = 0;
        this.parentDishNo = null;
        setSpuCountIsSet(false);
        this.spuCount = 0;
        setCreatedTimeIsSet(false);
        this.createdTime = 0;
        setModifyTimeIsSet(false);
        this.modifyTime = 0;
        setRelationTypeIsSet(false);
        this.relationType = 0;
        setComboTypeIsSet(false);
        this.comboType = 0;
        this.customComboGroupName = null;
        setCustomComboGroupTypeIsSet(false);
        this.customComboGroupType = 0;
        setPreferentialTypeIsSet(false);
        this.preferentialType = 0;
        setPreferentialTargetIsSet(false);
        this.preferentialTarget = 0;
        setPreferentialDisplayTypeIsSet(false);
        this.preferentialDisplayType = 0;
        setIsIncompatibleIsSet(false);
        this.isIncompatible                         = 0;
        setCampaignIdIsSet(false);
        this.campaignId                             = 0L;
        this.campaignName                           = null;
        setCampaignConditionOrPreferenceIsSet(false);
        this.campaignConditionOrPreference          = 0;
        this.refundReason                           = null;
        this.campaignReason                           = null;
        setStatusIsSet(false);
        this.status                                 = 0;
    }

    /**
     * Does not consult the flag, so 0 comes back both when id was never set and when it was set to
     * 0. isSetId() is what separates the two.
     */
    public long getId() {
        return this.id;
    }

    /**
     * Stores the value and raises the flag together, which direct field assignment does not do.
     * Returns this so calls chain, as in new OrderDetailDishTOThrift().setId(1).setPrice(100).
     */
    public OrderDetailDishTOThrift setId(long id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Clears only the flag; the stored value stays. After setId(7) and then unsetId(), getId()
     * still returns 7 while isSetId() is false, and write omits field 1.
     */
    public void unsetId() {
        // EncodingUtils returns a new int rather than changing one in place. Assigning the result
        // back is what actually moves the flag.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
    }
    
    /**
     * Bit 0, so the test amounts to (__isset_bitfield & 1) != 0. After setId(0) this returns true
     * even though the stored value is 0.
     */
    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /**
     * Passing true marks the field present without touching its value. On a fresh instance,
     * setIdIsSet(true) makes id 0 count as set, so it is written and compared.
     */
    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public int getSerialNo() {
        return this.serialNo;
    }

    /**
     * Raises bit 1, worth 2. On a fresh instance, setId(1).setSerialNo(1) leaves __isset_bitfield
     * at 1 + 2 = 3, and both fields are then written, compared and printed.
     */
    public OrderDetailDishTOThrift setSerialNo(int serialNo) {
        this.serialNo = serialNo;
        setSerialNoIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 and nothing else. Starting from 3, with id and serialNo set, the bitfield drops
     * to 1. id stays present, while serialNo keeps its number but no longer counts anywhere.
     */
    public void unsetSerialNo() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SERIALNO_ISSET_ID);
    }
    
    public boolean isSetSerialNo() {
        return EncodingUtils.testBit(__isset_bitfield, __SERIALNO_ISSET_ID);
    }

    /**
     * Passing false has the same effect as unsetSerialNo(): the bit goes down and the number stays
     * in place.
     */
    public void setSerialNoIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SERIALNO_ISSET_ID, value);
    }

    /**
     * Returns null both when dishNo was never set and after unsetDishNo() or setDishNo(null),
     * since null is the only unset state a String field has.
     */
    public String getDishNo() {
        return this.dishNo;
    }

    /**
     * A null argument leaves dishNo unset, the same as unsetDishNo(). There is no separate flag to
     * keep in step.
     */
    public OrderDetailDishTOThrift setDishNo(String dishNo) {
        this.dishNo = dishNo;
        return this;
    }

    /**
     * Drops the reference, so unlike the numeric unset methods nothing of the old value survives.
     * getDishNo() and getFieldValue(DISH_NO) both return null afterwards.
     */
    public void unsetDishNo() {
        this.dishNo = null;
    }
    
    /**
     * Presence is only a null test, so an empty string counts as set. It is written, takes part in
     * equals, hashCode and compareTo, and shows in toString as dishNo: with nothing after the
     * colon.
     */
    public boolean isSetDishNo() {
        return this.dishNo != null;
    }

    /**
     * Only false has an effect. True cannot make a null string present, because presence is dishNo
     * != null, so a call with true is a no-op.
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
        // A null argument makes name absent. A non-null one, including "", makes it present.
        this.name = name;
        return this;
    }

    public void unsetName() {
        this.name = null;
    }
    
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

    /**
     * orderId is a string (type 11), not a number. A non-null value goes out as field id 5 in the
     * standard scheme and as tuple bit 4.
     */
    public OrderDetailDishTOThrift setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void unsetOrderId() {
        this.orderId = null;
    }
    
    public boolean isSetOrderId() {
        return this.orderId != null;
    }

    /**
     * Passing true does nothing here. A present orderId can only come from a non-null assignment,
     * such as setOrderId or one of the read paths.
     */
    public void setOrderIdIsSet(boolean value) {
        if (!value) {
            this.orderId = null;
        }
    }

    public String getSpecs() {
        return this.specs;
    }

    /**
     * specs goes out as field id 6 in the standard scheme and as bit 5 in the tuple mask. Passing
     * null removes it from both.
     */
    public OrderDetailDishTOThrift setSpecs(String specs) {
        this.specs = specs;
        return this;
    }

    public void unsetSpecs() {
        this.specs = null;
    }
    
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

    /**
     * Raises bit 2, worth 4. Bits are independent, so this leaves the id and serialNo flags alone:
     * starting from 3, the bitfield becomes 7.
     */
    public OrderDetailDishTOThrift setType(int type) {
        this.type = type;
        setTypeIsSet(true);
        return this;
    }

    public void unsetType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TYPE_ISSET_ID);
    }
    
    public boolean isSetType() {
        return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    /**
     * Passing true marks whatever number is stored as present. After clear(), setTypeIsSet(true)
     * makes type 0 count, so it is written, compared and printed.
     */
    public void setTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
    }

    public int getPrice() {
        return this.price;
    }

    /**
     * Raises bit 3, worth 8. After new OrderDetailDishTOThrift().setId(1).setPrice(100) the
     * bitfield is 1 + 8 = 9, and only fields 1 and 8 reach the wire.
     */
    public OrderDetailDishTOThrift setPrice(int price) {
        this.price = price;
        setPriceIsSet(true);
        return this;
    }

    /**
     * Clears bit 3 only. From 9 the bitfield drops to 1, and getPrice() still returns 100 even
     * though write, equals and toString now skip price.
     */
    public void unsetPrice() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRICE_ISSET_ID);
    }
    
    public boolean isSetPrice() {
        return EncodingUtils.testBit(__isset_bitfield, __PRICE_ISSET_ID);
    }

    public void setPriceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRICE_ISSET_ID, value);
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Raises bit 4, worth 16. The count is stored and sent exactly as given; nothing in this class
     * range-checks it, so negative values pass through.
     */
    public OrderDetailDishTOThrift setCount(int count) {
        this.count = count;
        setCountIsSet(true);
        return this;
    }

    public void unsetCount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COUNT_ISSET_ID);
    }
    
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
     * Raises bit 5, worth 32. Any double is accepted, NaN and infinities included, and passed to
     * writeDouble unchanged.
     */
    public OrderDetailDishTOThrift setWeightCount(double weightCount) {
        this.weightCount = weightCount;
        setWeightCountIsSet(true);
        return this;
    }

    public void unsetWeightCount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WEIGHTCOUNT_ISSET_ID);
    }
    
    public boolean isSetWeightCount() {
        return EncodingUtils.testBit(__isset_bitfield, __WEIGHTCOUNT_ISSET_ID);
    }

    public void setWeightCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WEIGHTCOUNT_ISSET_ID, value);
    }

    public int getActualPrice() {
        return this.actualPrice;
    }

    /**
     * Raises bit 6, worth 64. No relation among price, actualPrice and totalPrice is computed or
     * enforced here; each is an independent optional int.
     */
    public OrderDetailDishTOThrift setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
        setActualPriceIsSet(true);
        return this;
    }

    public void unsetActualPrice() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTUALPRICE_ISSET_ID);
    }
    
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
     * Raises bit 7, worth 128. Bits 0 to 7 make up the low byte, so setting all eight numeric
     * fields from id through totalPrice gives 255.
     */
    public OrderDetailDishTOThrift setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
        setTotalPriceIsSet(true);
        return this;
    }

    public void unsetTotalPrice() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALPRICE_ISSET_ID);
    }
    
    public boolean isSetTotalPrice() {
        return EncodingUtils.testBit(__isset_bitfield, __TOTALPRICE_ISSET_ID);
    }

    public void setTotalPriceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALPRICE_ISSET_ID, value);
    }

    public int getDiscountRate() {
        return this.discountRate;
    }

    /**
     * Raises bit 8, worth 256, the first flag beyond the low byte. discountRate is a plain int
     * with no scale applied anywhere in this class.
     */
    public OrderDetailDishTOThrift setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
        setDiscountRateIsSet(true);
        return this;
    }

    public void unsetDiscountRate() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DISCOUNTRATE_ISSET_ID);
    }
    
    public boolean isSetDiscountRate() {
        return EncodingUtils.testBit(__isset_bitfield, __DISCOUNTRATE_ISSET_ID);
    }

    public void setDiscountRateIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DISCOUNTRATE_ISSET_ID, value);
    }

    public int getParentNo() {
        return this.parentNo;
    }

    /**
     * Raises bit 9, worth 512. parentNo is an int while parentDishNo (id 15) is a string, and each
     * carries its own presence.
     */
    public OrderDetailDishTOThrift setParentNo(int parentNo) {
        this.parentNo = parentNo;
        setParentNoIsSet(true);
        return this;
    }

    public void unsetParentNo() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PARENTNO_ISSET_ID);
    }
    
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
        this.parentDishNo = parentDishNo;
        return this;
    }

    public void unsetParentDishNo() {
        this.parentDishNo = null;
    }
    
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

    /**
     * Raises bit 10, worth 1024. unsetSpuCount() later removes exactly that amount from the
     * bitfield and leaves every other flag as it was.
     */
    public OrderDetailDishTOThrift setSpuCount(int spuCount) {
        this.spuCount = spuCount;
        setSpuCountIsSet(true);
        return this;
    }

    public void unsetSpuCount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SPUCOUNT_ISSET_ID);
    }
    
    public boolean isSetSpuCount() {
        return EncodingUtils.testBit(__isset_bitfield, __SPUCOUNT_ISSET_ID);
    }

    public void setSpuCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SPUCOUNT_ISSET_ID, value);
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    /**
     * Raises bit 11, worth 2048. When set, the long feeds hashCode through Long.hashCode, which
     * folds its two 32-bit halves together.
     */
    public OrderDetailDishTOThrift setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
        setCreatedTimeIsSet(true);
        return this;
    }

    public void unsetCreatedTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATEDTIME_ISSET_ID);
    }
    
    public boolean isSetCreatedTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CREATEDTIME_ISSET_ID);
    }

    public void setCreatedTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEDTIME_ISSET_ID, value);
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    /**
     * Raises bit 12, worth 4096. No ordering against createdTime is checked; the two are
     * independent optional longs.
     */
    public OrderDetailDishTOThrift setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
        setModifyTimeIsSet(true);
        return this;
    }

    public void unsetModifyTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MODIFYTIME_ISSET_ID);
    }
    
    public boolean isSetModifyTime() {
        return EncodingUtils.testBit(__isset_bitfield, __MODIFYTIME_ISSET_ID);
    }

    public void setModifyTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFYTIME_ISSET_ID, value);
    }

    public int getRelationType() {
        return this.relationType;
    }

    /**
     * Raises bit 13, worth 8192.
     */
    public OrderDetailDishTOThrift setRelationType(int relationType) {
        this.relationType = relationType;
        setRelationTypeIsSet(true);
        return this;
    }

    public void unsetRelationType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RELATIONTYPE_ISSET_ID);
    }
    
    public boolean isSetRelationType() {
        return EncodingUtils.testBit(__isset_bitfield, __RELATIONTYPE_ISSET_ID);
    }

    public void setRelationTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RELATIONTYPE_ISSET_ID, value);
    }

    public int getComboType() {
        return this.comboType;
    }

    /**
     * Raises bit 14, worth 16384.
     */
    public OrderDetailDishTOThrift setComboType(int comboType) {
        this.comboType = comboType;
        setComboTypeIsSet(true);
        return this;
    }

    public void unsetComboType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMBOTYPE_ISSET_ID);
    }
    
    public boolean isSetComboType() {
        return EncodingUtils.testBit(__isset_bitfield, __COMBOTYPE_ISSET_ID);
    }

    public void setComboTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMBOTYPE_ISSET_ID, value);
    }

    public String getCustomComboGroupName() {
        return this.customComboGroupName;
    }

    /**
     * Field id 21 but tuple bit 20, and no isset bit. That is why the numeric flags go straight
     * from comboType's 14 to customComboGroupType's 15.
     */
    public OrderDetailDishTOThrift setCustomComboGroupName(String customComboGroupName) {
        this.customComboGroupName = customComboGroupName;
        return this;
    }

    public void unsetCustomComboGroupName() {
        this.customComboGroupName = null;
    }
    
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

    /**
     * Raises bit 15, worth 32768, which completes the low 16 bits. With bits 0 to 15 all set, the
     * bitfield reads 65535.
     */
    public OrderDetailDishTOThrift setCustomComboGroupType(int customComboGroupType) {
        this.customComboGroupType = customComboGroupType;
        setCustomComboGroupTypeIsSet(true);
        return this;
    }

    public void unsetCustomComboGroupType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CUSTOMCOMBOGROUPTYPE_ISSET_ID);
    }
    
    public boolean isSetCustomComboGroupType() {
        return EncodingUtils.testBit(__isset_bitfield, __CUSTOMCOMBOGROUPTYPE_ISSET_ID);
    }

    public void setCustomComboGroupTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CUSTOMCOMBOGROUPTYPE_ISSET_ID, value);
    }

    public int getPreferentialType() {
        return this.preferentialType;
    }

    /**
     * Raises bit 16, worth 65536, the first flag in the upper half of the int.
     */
    public OrderDetailDishTOThrift setPreferentialType(int preferentialType) {
        this.preferentialType = preferentialType;
        setPreferentialTypeIsSet(true);
        return this;
    }

    public void unsetPreferentialType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENTIALTYPE_ISSET_ID);
    }
    
    public boolean isSetPreferentialType() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENTIALTYPE_ISSET_ID);
    }

    public void setPreferentialTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENTIALTYPE_ISSET_ID, value);
    }

    public int getPreferentialTarget() {
        return this.preferentialTarget;
    }

    /**
     * Raises bit 17, worth 131072.
     */
    public OrderDetailDishTOThrift setPreferentialTarget(int preferentialTarget) {
        this.preferentialTarget = preferentialTarget;
        setPreferentialTargetIsSet(true);
        return this;
    }

    public void unsetPreferentialTarget() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENTIALTARGET_ISSET_ID);
    }
    
    public boolean isSetPreferentialTarget() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENTIALTARGET_ISSET_ID);
    }

    public void setPreferentialTargetIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENTIALTARGET_ISSET_ID, value);
    }

    public int getPreferentialDisplayType() {
        return this.preferentialDisplayType;
    }

    /**
     * Raises bit 18, worth 262144.
     */
    public OrderDetailDishTOThrift setPreferentialDisplayType(int preferentialDisplayType) {
        this.preferentialDisplayType = preferentialDisplayType;
        setPreferentialDisplayTypeIsSet(true);
        return this;
    }

    public void unsetPreferentialDisplayType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREFERENTIALDISPLAYTYPE_ISSET_ID);
    }
    
    public boolean isSetPreferentialDisplayType() {
        return EncodingUtils.testBit(__isset_bitfield, __PREFERENTIALDISPLAYTYPE_ISSET_ID);
    }

    public void setPreferentialDisplayTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREFERENTIALDISPLAYTYPE_ISSET_ID, value);
    }

    public int getIsIncompatible() {
        return this.isIncompatible;
    }

    /**
     * Raises bit 19, worth 524288. The field is an int, so any integer is kept; nothing here
     * limits it to 0 or 1.
     */
    public OrderDetailDishTOThrift setIsIncompatible(int isIncompatible) {
        this.isIncompatible = isIncompatible;
        setIsIncompatibleIsSet(true);
        return this;
    }

    public void unsetIsIncompatible() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISINCOMPATIBLE_ISSET_ID);
    }

    public boolean isSetIsIncompatible() {
        return EncodingUtils.testBit(__isset_bitfield, __ISINCOMPATIBLE_ISSET_ID);
    }

    public void setIsIncompatibleIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISINCOMPATIBLE_ISSET_ID, value);
    }

    public long getCampaignId() {
        return this.campaignId;
    }

    /**
     * Raises bit 20, worth 1048576.
     */
    public OrderDetailDishTOThrift setCampaignId(long campaignId) {
        this.campaignId = campaignId;
        setCampaignIdIsSet(true);
        return this;
    }

    public void unsetCampaignId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID);
    }

    public boolean isSetCampaignId() {
        return EncodingUtils.testBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID);
    }

    public void setCampaignIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CAMPAIGNID_ISSET_ID, value);
    }

    public String getCampaignName() {
        return this.campaignName;
    }

    /**
     * Field id 28 and tuple bit 27, with no isset bit. null removes it from every encoding.
     */
    public OrderDetailDishTOThrift setCampaignName(String campaignName) {
        this.campaignName = campaignName;
        return this;
    }

    public void unsetCampaignName() {
        this.campaignName = null;
    }

    public boolean isSetCampaignName() {
        return this.campaignName != null;
    }

    public void setCampaignNameIsSet(boolean value) {
        if(!value) {
            this.campaignName = null;
        }
    }

    public int getCampaignConditionOrPreference() {
        return this.campaignConditionOrPreference;
    }

    /**
     * Raises bit 21, worth 2097152.
     */
    public OrderDetailDishTOThrift setCampaignConditionOrPreference(int campaignConditionOrPreference) {
        this.campaignConditionOrPreference = campaignConditionOrPreference;
        setCampaignConditionOrPreferenceIsSet(true);
        return this;
    }

    public void unsetCampaignConditionOrPreference() {
        // Clears bit 21, worth 2097152, and keeps the stored number.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,__CAMPAIGNCONDITIONORPREFERENCE_ISSET_ID);
    }

    public boolean isSetCampaignConditionOrPreference() {
        return EncodingUtils.testBit(__isset_bitfield,__CAMPAIGNCONDITIONORPREFERENCE_ISSET_ID);
    }

    public void setCampaignConditionOrPreferenceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,__CAMPAIGNCONDITIONORPREFERENCE_ISSET_ID,value);
    }

    public String getRefundReason() {
        return this.refundReason;
    }

    public OrderDetailDishTOThrift setRefundReason(String refundReason) {
        // refundReason is present whenever non-null, including the empty string.
        this.refundReason = refundReason;
        return this;
    }

    public void unsetRefundReason() {
        this.refundReason = null;
    }

    public boolean isSetRefundReason() {
        return this.refundReason != null;
    }

    public void setRefundReasonIsSet(boolean value) {
        if(!value) {
            this.refundReason =null;
        }
    }

    public String getCampaignReason() {
        return this.campaignReason;
    }

    /**
     * Field id 31 and tuple bit 30. Setting it changes no bit in __isset_bitfield.
     */
    public OrderDetailDishTOThrift setCampaignReason(String campaignReason) {
        this.campaignReason = campaignReason;
        return this;
    }

    public void unsetCampaignReason() {
        this.campaignReason = null;
    }

    public boolean isSetCampaignReason() {
        return this.campaignReason !=null;
    }

    public void setCampaignReasonIsSet(boolean value) {
        if(!value) {
            this.campaignReason = null;
        }
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Raises bit 22, worth 4194304, the highest isset bit in use. With all 23 numeric fields set
     * the bitfield is 2^23 - 1 = 8388607, and bits 23 to 31 stay unused.
     */
    public OrderDetailDishTOThrift setStatus(int status) {
        this.status = status;
        setStatusIsSet(true);
        return this;
    }

    public void unsetStatus() {
        // Only the flag is cleared. getStatus() still returns the previous value.
        __isset_bitfield           = EncodingUtils.clearBit(__isset_bitfield,__STATUS_ISSET_ID);
    }

    /**
     * Backed by isset bit 22. This is independent of status's tuple bit 31.
     */
    public boolean isSetStatus() {
        return EncodingUtils.testBit(__isset_bitfield,__STATUS_ISSET_ID);
    }

    /**
     * As with every numeric field, true here marks status present without changing its value.
     */
    public void setStatusIsSet(boolean value) {
        __isset_bitfield           = EncodingUtils.setBit(__isset_bitfield,__STATUS_ISSET_ID,value);
    }





    /**
     * A null value unsets the field. A non-null value is cast to the field's boxed type, so
     * passing an Integer for ID (a long) or a Long for PRICE throws ClassCastException. A null
     * field throws NullPointerException at the switch.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case ID:
            if (value == null) {
                unsetId();
            } else {
                // Unboxing a Long. Any other boxed type fails the cast before the value is stored.
                setId((Long)value);
            }
            break;

        case SERIAL_NO:
            if (value == null) {
                unsetSerialNo();
            } else {
                // Cast to Integer and then unboxed, so a Long or Short throws ClassCastException
                // before serialNo changes, and its old value and flag stay in place.
                setSerialNo((Integer)value);
            }
            break;

        case DISH_NO:
            if (value == null) {
                unsetDishNo();
            } else {
                // A non-String value throws ClassCastException here. The null branch above ends in
                // the same state that setDishNo(null) would.
                setDishNo((String)value);
            }
            break;

        case NAME:
            if (value == null) {
                unsetName();
            } else {
                setName((String)value);
            }
            break;

        case ORDER_ID:
            if (value == null) {
                unsetOrderId();
            } else {
                setOrderId((String)value);
            }
            break;

        case SPECS:
            if (value == null) {
                unsetSpecs();
            } else {
                setSpecs((String)value);
            }
            break;

        case TYPE:
            if (value == null) {
                unsetType();
            } else {
                setType((Integer)value);
            }
            break;

        case PRICE:
            if (value == null) {
                unsetPrice();
            } else {
                setPrice((Integer)value);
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
                // weightCount takes a Double. An Integer or Float throws ClassCastException.
                setWeightCount((Double)value);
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

        case DISCOUNT_RATE:
            if (value == null) {
                unsetDiscountRate();
            } else {
                setDiscountRate((Integer)value);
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

        case SPU_COUNT:
            if (value == null) {
                unsetSpuCount();
            } else {
                setSpuCount((Integer)value);
            }
            break;

        case CREATED_TIME:
            if (value == null) {
                unsetCreatedTime();
            } else {
                // Only a Long passes this cast. An Integer timestamp throws ClassCastException and
                // leaves createdTime unchanged.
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

        case RELATION_TYPE:
            if (value == null) {
                unsetRelationType();
            } else {
                setRelationType((Integer)value);
            }
            break;

        case COMBO_TYPE:
            if (value == null) {
                unsetComboType();
            } else {
                setComboType((Integer)value);
            }
            break;

        case CUSTOM_COMBO_GROUP_NAME:
            if (value == null) {
                unsetCustomComboGroupName();
            } else {
                setCustomComboGroupName((String)value);
            }
            break;

        case CUSTOM_COMBO_GROUP_TYPE:
            if (value == null) {
                unsetCustomComboGroupType();
            } else {
                setCustomComboGroupType((Integer)value);
            }
            break;

        case PREFERENTIAL_TYPE:
            if (value == null) {
                unsetPreferentialType();
            } else {
                setPreferentialType((Integer)value);
            }
            break;

        case PREFERENTIAL_TARGET:
            if (value == null) {
                unsetPreferentialTarget();
            } else {
                setPreferentialTarget((Integer)value);
            }
            break;

        case PREFERENTIAL_DISPLAY_TYPE:
            if (value == null) {
                unsetPreferentialDisplayType();
            } else {
                setPreferentialDisplayType((Integer)value);
            }
            break;

        case IS_INCOMPATIBLE:
            if (value == null) {
                unsetIsIncompatible();
            } else {
                setIsIncompatible((Integer)value);
            }
            break;
        // A Long is required here, since campaignId is a long. An Integer throws
        // ClassCastException.
        case CAMPAIGN_ID:
            if(value == null) {
                unsetCampaignId();
            } else {
                setCampaignId((Long) value);
            }
            break;
        case CAMPAIGN_NAME:
            if(value == null) {
                unsetCampaignName();
            } else {
                setCampaignName((String) value);
            }
            break;
        case CAMPAIGN_CONDITION_OR_PREFERENCE :
            if(value == null) {
                unsetCampaignConditionOrPreference();
            } else {
                setCampaignConditionOrPreference((Integer) value);
            }
            break;
        case REFUND_REASON:
            if(value == null) {
                unsetRefundReason();
            } else {
                setRefundReason((String) value);
            }
            break;
        case CAMPAIGN_REASON:
            if(value == null) {
                unsetCampaignReason();
            } else {
                setCampaignReason((String) value);
            }
            break;
        case STATUS                 :
            if(value == null) {
                unsetStatus();
            } else {
                // status is an int, so an Integer is required. The null branch keeps the old
                // number behind a cleared flag.
                setStatus((Integer) value);
            }
            break;
        // Every _Fields constant has its own case above, so no non-null field reaches this branch.
        default:
            break;
        }
    }

    /**
     * Returns the boxed stored value whether or not the field is set. An unset numeric field
     * yields its leftover value (0 after clear()), and an unset string yields null. Check isSet to
     * tell 0 from absent.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case ID:
            // Boxed to a Long, the same type the ID case of setFieldValue casts to, so a value
            // taken from here can be passed back without a cast error.
            return getId();

        case SERIAL_NO:
            return getSerialNo();

        case DISH_NO:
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
            // Boxed to a Double, the type the WEIGHT_COUNT case of setFieldValue expects.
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
            // An unset string comes back as null. Passed back into setFieldValue, that null unsets
            // the field again, so a copy loop over all fields keeps string presence intact.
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

        case CAMPAIGN_CONDITION_OR_PREFERENCE :
            return getCampaignConditionOrPreference();

        case REFUND_REASON:
            return getRefundReason();

        case CAMPAIGN_REASON:
            return getCampaignReason();

        case STATUS                 :
            return getStatus();

        default:
            // Every constant has a case, so this branch is reached by no non-null field. A null
            // field throws NullPointerException at the switch instead.
            throw new IllegalStateException();
        }
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue and setFieldValue, a null field here fails with
        // IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case ID:
            // Each case defers to the typed isSet method, so numeric fields answer from their bit
            // and strings from a null test; no value is inspected.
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
        // IS_INCOMPATIBLE is an int field with its own isset bit 19, not a boolean.
        case IS_INCOMPATIBLE:
            return isSetIsIncompatible();
        case CAMPAIGN_ID:
            return isSetCampaignId();
        case CAMPAIGN_NAME:
            return isSetCampaignName();
        case CAMPAIGN_CONDITION_OR_PREFERENCE :
            return isSetCampaignConditionOrPreference();
        case REFUND_REASON:
            return isSetRefundReason();
        case CAMPAIGN_REASON:
            return isSetCampaignReason();
        case STATUS                 :
            return isSetStatus();


        default:
            throw new IllegalStateException();
        }
    }

    /**
     * Accepts any Object. Non-instances and null are unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // Subclass instances pass this test too and are compared field by field.
        if (that instanceof OrderDetailDishTOThrift) {
            // Delegates to the typed overload, so both entry points share one field-by-field rule.
            return this.equals((OrderDetailDishTOThrift)that);
        }
        return false;
    }

    /**
     * Two instances are equal when the same fields are present and each present field holds equal
     * values. Values behind unset flags are ignored, so an instance after setPrice(5) and
     * unsetPrice() equals a fresh one.
     */
    public boolean equals(OrderDetailDishTOThrift that) {
        // A null typed argument returns false here rather than throwing.
        if (that == null) {
            return false;
        }
        // The same instance short-cuts to true before any field is examined.
        if (this == that) {
            return true;
        }

        boolean this_present_id = true && this.isSetId();
        boolean that_present_id = true && that.isSetId();
        // Present on one side only means unequal. Absent on both sides skips the value check
        // entirely.
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id)) {
                return false;
            }
            // Longs are compared with !=, so the values must match exactly.
            if (this.id != that.id) {
                return false;
            }
        }

        // The same presence-then-value pattern repeats for every field below.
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
            // Both strings are non-null here, since presence for strings means non-null, so equals
            // cannot throw.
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
        // Example: setPrice(0) on one instance and a fresh instance give getPrice() 0 on both, yet
        // equals returns false here because only one side has price present.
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
            // Doubles are compared with !=. A weightCount of 0.1 + 0.2 and one of 0.3 therefore
            // differ, since the first is 0.30000000000000004.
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
            if(this.campaignConditionOrPreference != that.campaignConditionOrPreference) {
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
            if (this.status != that.status) {
                return false;
            }
        }


        // Reached only when all 32 fields match in presence and, where present, in value.
        return true;
    }

    /**
     * Must change together with equals. Both rely on presence plus value for each field.
     */
    @Override
    public int hashCode() {
        // Each field contributes a presence marker, 131071 if set and 524287 if not, and its value
        // only when set. This keeps the hash in line with equals, which also ignores values behind
        // cleared flags. Multiplication by 8191 overflows and wraps silently in int.
        int hashCode = 1;

        // With id unset this step gives 1 * 8191 + 524287 = 532478. With id set it gives 1 * 8191
        // + 131071 = 139262, and the id value is then folded in on the next line.
        hashCode = hashCode * 8191 + ((isSetId()) ? 131071 : 524287);
        // long and double fields go through TBaseHelper.hashCode to reduce them to an int. int
        // fields are added as they are.
        if (isSetId())
            hashCode = hashCode * 8191 + Long.valueOf(id).hashCode();

        // The same two-step mix is applied to every field, in id order.
        hashCode = hashCode * 8191 + ((isSetSerialNo()) ? 131071 : 524287);
        // int fields go in as they are. With serialNo set to 3, this step multiplies the running
        // value by 8191 and adds 3, wrapping on overflow.
        if (isSetSerialNo())
            hashCode = hashCode * 8191 + serialNo;

        hashCode = hashCode * 8191 + ((isSetDishNo()) ? 131071 : 524287);
        // dishNo is non-null whenever isSetDishNo() is true, so hashCode() here cannot throw.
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
        // Double.hashCode folds the 64-bit pattern into 32 bits. For 1.0 the pattern is
        // 0x3FF0000000000000 and the hash is 0x3FF00000, that is 1072693248.
        if (isSetWeightCount())
            hashCode = hashCode * 8191 + Double.valueOf(weightCount).hashCode();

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
        // Long.hashCode XORs the high and low halves, so 5 hashes to 5 while 4294967296 (2^32)
        // hashes to 1.
        if (isSetCreatedTime())
            hashCode = hashCode * 8191 + Long.valueOf(createdTime).hashCode();

        hashCode = hashCode * 8191 + ((isSetModifyTime()) ? 131071 : 524287);
        if (isSetModifyTime())
            hashCode = hashCode * 8191 + Long.valueOf(modifyTime).hashCode();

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

        hashCode = hashCode * 8191 + ((isSetIsIncompatible())  ? 131071: 524287);
        if(isSetIsIncompatible())
            hashCode            = hashCode * 8191 + isIncompatible;

        hashCode = hashCode * 8191 + ((isSetCampaignId())  ? 131071: 524287);
        if(isSetCampaignId())
            hashCode            = hashCode * 8191 + Long.valueOf(campaignId).hashCode();

        hashCode = hashCode * 8191 + ((isSetCampaignName())  ? 131071: 524287);
        if(isSetCampaignName())
            hashCode            = hashCode * 8191 + campaignName.hashCode();

        hashCode = hashCode * 8191 + ((isSetCampaignConditionOrPreference()) ?  131071: 524287);
        if(isSetCampaignConditionOrPreference())
            hashCode                                                          = hashCode * 8191 + campaignConditionOrPreference;

        hashCode = hashCode * 8191 + ((isSetRefundReason()) ?  131071: 524287);
        if(isSetRefundReason())
            hashCode            = hashCode * 8191 + refundReason.hashCode();


        hashCode = hashCode * 8191 + ((isSetCampaignReason()) ?  131071: 524287);
        if(isSetCampaignReason())
            hashCode            = hashCode * 8191 + campaignReason.hashCode();

        hashCode = hashCode * 8191 + ((isSetStatus()) ?  131071: 524287);
        if(isSetStatus())
            hashCode            = hashCode * 8191 + status;




        // Recomputed on each call with no caching. Changing a present field of an instance held in
        // a HashMap or HashSet therefore changes its hash and can hide it from lookup.
        return hashCode;
    }

    /**
     * Ordering is consistent with equals: zero exactly when equals would return true for the same
     * class.
     */
    @Override
    public int compareTo(OrderDetailDishTOThrift other) {
        // Instances of different classes, such as subclasses, are ordered by class name instead of
        // by field values. A null argument throws NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Fields are compared in id order, so id decides first and status last. The first
        // difference ends the comparison.
        int lastComparison = 0;

        // Presence is compared before value. Boolean orders false before true, so an instance
        // without id sorts before one with it, whatever the other values.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Presence is equal at this point, so the values are compared only when both sides have
        // the field.
        if (isSetId()) {
            // id is present on both sides here, so only the values decide.
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Repeats the presence-then-value step for each field, in id order.
        lastComparison = Boolean.valueOf(isSetSerialNo()).compareTo(other.isSetSerialNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSerialNo()) {
            // TBaseHelper.compareTo orders the two ints, so serialNo 2 against 5 gives a negative
            // result and ends the comparison here.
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
            // dishNo is non-null on both sides here, since presence matched and means non-null.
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
            // Strings are ordered by TBaseHelper.compareTo, which follows String's natural order.
            // "A10" sorts before "A9" because '1' precedes '9'.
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
            // Doubles also go through TBaseHelper.compareTo; weightCount 1.5 against 2.0 gives a
            // negative result.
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
            // Earlier fields dominate. Two instances that differ in both price and createdTime are
            // ordered by price alone, because price (id 8) is compared before createdTime (id 17).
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
        // status decides only when all 31 earlier fields tie. If just one side has it, the side
        // without it sorts first, so a fresh instance comes before one that has had setStatus(0).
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


        // Zero only when every field has the same presence on both sides and equal values where
        // present, matching equals.
        return 0;
    }

    /**
     * Returns null for ids outside 1 to 32, like findByThriftId.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol decides the layout; see scheme(). Standard and tuple encodings are not
     * interchangeable.
     */
    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    /**
     * Writes only present fields, in the layout chosen by scheme() for this protocol.
     */
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    /**
     * For logging only. There is no parser for this format.
     */
    @Override
    public String toString() {
        // Only present fields are printed, in id order. setId(5).setPrice(100) prints
        // OrderDetailDishTOThrift(id:5, price:100), and an empty instance prints
        // OrderDetailDishTOThrift().
        StringBuilder sb = new StringBuilder("OrderDetailDishTOThrift(");
        // Controls the ", " separator. The first field printed can be any field, not only id, so
        // every branch checks it.
        boolean first = true;

        if (isSetId()) {
            // Only this first branch omits the separator check, because nothing can precede id.
            sb.append("id:");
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
            // append(double) uses Java's double formatting, so 2 prints as 2.0, 0.5 as 0.5 and
            // 1e10 as 1.0E10.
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
            sb.append(this.status);
            first = false;
        }


        sb.append(")");
        // Strings are printed without quotes or escaping. setDishNo("A1").setCount(2) prints
        // OrderDetailDishTOThrift(dishNo:A1, count:2), and a comma inside a string looks like a
        // separator.
        return sb.toString();
    }

    /**
     * Every field is declared with requirement 2, optional, in metaDataMap, so there is nothing to
     * enforce and this never throws. read and write still call it on each pass.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization hook; see the write call below for the encoding used.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization of this object writes compact-protocol bytes instead of the
            // default field-by-field form. The serialized shape therefore follows the Thrift field
            // ids and types, and readObject must use the same protocol.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // The TException is wrapped so ObjectOutputStream callers see only the IOException its
            // contract allows.
            throw new IOException(te);
        }
    }

    /**
     * Java deserialization hook. It must mirror writeObject's protocol exactly.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // deserialization skips the default constructor, so reset the isset flags here
            __isset_bitfield = 0;
            // Must use the same compact protocol as writeObject. A different protocol would
            // misread the bytes.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            // The TException is wrapped as the cause of an IOException, matching the
            // ObjectInputStream contract.
            throw new IOException(te);
        }
    }

    private static <S extends IScheme> S scheme(TProtocol proto) {
        // Any protocol whose getScheme() is not StandardScheme gets the tuple scheme. Each call
        // asks the factory for a fresh scheme object, so no state carries between reads or writes.
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Each getScheme call returns a new scheme instance. The schemes hold no state between calls.
     */
    private static class OrderDetailDishTOThriftStandardSchemeFactory implements SchemeFactory {
        public OrderDetailDishTOThriftStandardScheme getScheme() {
            return new OrderDetailDishTOThriftStandardScheme();
        }
    }

    /**
     * Tagged encoding: each present field is written with its id and type, so readers can skip
     * fields they do not know.
     */
    private static class OrderDetailDishTOThriftStandardScheme extends StandardScheme<OrderDetailDishTOThrift> {

        /**
         * Fills struct from a tagged stream until STOP. Fields not present in the stream keep
         * their prior values and flags.
         */
        @Override
        public void read(TProtocol iprot, OrderDetailDishTOThrift struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // Type 0 is the STOP marker that ends the struct. Any other type code goes on to
                // the id switch.
                if (schemeField.type == 0) { // STOP
                    break;
                }
                // Fields may arrive in any order and any subset. A field absent from the input
                // keeps whatever value and flag the struct already had, so a reused instance needs
                // clear() before reading into it.
                switch (schemeField.id) {
                    case 1: // ID
                        // Type 10 is i64. A field whose id matches but whose type differs is
                        // skipped rather than rejected, so a peer that changed a field's type has
                        // that field silently dropped.
                        if (schemeField.type == 10) {
                            struct.id = iprot.readI64();
                            struct.setIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // SERIAL_NO
                        // Type 8 is i32. It covers every int field in this struct.
                        if (schemeField.type == 8) {
                            struct.serialNo = iprot.readI32();
                            struct.setSerialNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // DISH_NO
                        // Type 11 is string.
                        if (schemeField.type == 11) {
                            // readString's non-null result is what makes dishNo present. The
                            // setDishNoIsSet(true) after it changes nothing.
                            struct.dishNo = iprot.readString();
                            struct.setDishNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // NAME
                        if (schemeField.type == 11) {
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
                        // Type 4 is double. weightCount is the only field of that type.
                        if (schemeField.type == 4) {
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
                        // createdTime must also arrive as type 10. An i32 sent under id 17 is
                        // skipped, and the field keeps whatever state it had.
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
                        // campaignId, id 27, is likewise read only as type 10.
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
                        // status is the highest id this reader knows. Any id above 32 falls to the
                        // default branch below.
                        if (schemeField.type == 8) {
                            struct.status = iprot.readI32();
                            struct.setStatusIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids, such as fields added by a newer peer, are skipped by type, so
                    // the rest of the struct still parses.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Every field, including a skipped one, is closed before the next header is read.
                iprot.readFieldEnd();
            }
            // Balances readStructBegin and is reached only once the STOP header breaks the loop.
            iprot.readStructEnd();
            // validate() checks nothing, so a read that got this far never fails here. A struct
            // read from empty input, just a STOP, comes back with every field unset.
            struct.validate();
        }

        /**
         * Emits present fields in id order, then STOP. Field order is not required by the reader
         * but keeps the output stable.
         */
        @Override
        public void write(TProtocol oprot, OrderDetailDishTOThrift struct) throws TException {
            // validate() checks nothing, so every combination of set and unset fields can be
            // written, including none at all.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Only present fields are written. An unset numeric field costs nothing on the wire
            // and reads back as unset on the other side.
            if (struct.isSetId()) {
                oprot.writeFieldBegin(ID_FIELD_DESC);
                // writeI64 matches type 10 in ID_FIELD_DESC, the type the reader checks before it
                // calls readI64.
                oprot.writeI64(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.isSetSerialNo()) {
                oprot.writeFieldBegin(SERIAL_NO_FIELD_DESC);
                oprot.writeI32(struct.serialNo);
                oprot.writeFieldEnd();
            }
            // A String field is written only when non-null. The inner isSet test repeats the same
            // condition.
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
            // Written as a double to match type 4 in WEIGHT_COUNT_FIELD_DESC. Changing one without
            // the other makes readers skip the field.
            if (struct.isSetWeightCount()) {
                oprot.writeFieldBegin(WEIGHT_COUNT_FIELD_DESC);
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
                // createdTime and modifyTime go out with writeI64 to match their type-10
                // descriptors.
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
                // campaignId also uses writeI64 for its type-10 descriptor.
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
                oprot.writeFieldBegin(STATUS_FIELD_DESC);
                // status, id 32, is the last field written before STOP.
                oprot.writeI32(struct.status);
                oprot.writeFieldEnd();
            }
            // Emits the type-0 STOP marker that ends the reader's loop.
            oprot.writeFieldStop();
            // Closes the struct opened by writeStructBegin. With no field set, the output is only
            // the STOP marker inside this framing.
            oprot.writeStructEnd();
        }

    }

    /**
     * Same pattern as the standard factory: one new tuple scheme per request.
     */
    private static class OrderDetailDishTOThriftTupleSchemeFactory implements SchemeFactory {
        public OrderDetailDishTOThriftTupleScheme getScheme() {
            return new OrderDetailDishTOThriftTupleScheme();
        }
    }

    /**
     * Untagged encoding: a presence mask then bare values. It only works when both sides share
     * this exact field list and order.
     */
    private static class OrderDetailDishTOThriftTupleScheme extends TupleScheme<OrderDetailDishTOThrift> {

        @Override
        public void write(TProtocol prot, OrderDetailDishTOThrift struct) throws TException {
            // This cast assumes scheme() routed only tuple-capable protocols here.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Tuple bit numbers are the field id minus one (id 1 is bit 0, status id 32 is bit
            // 31). They are independent of the __*_ISSET_ID constants: TYPE is isset bit 2 but
            // tuple bit 6, and STATUS is isset bit 22 but tuple bit 31.
            BitSet optionals = new BitSet();
            // Presence comes from the same isSet methods the standard write uses, so both
            // encodings carry exactly the same set of fields.
            if (struct.isSetId()) {
                optionals.set(0);
            }
            if (struct.isSetSerialNo()) {
                optionals.set(1);
            }
            // Presence for strings is non-null, so an empty string still sets bit 2.
            if (struct.isSetDishNo()) {
                optionals.set(2);
            }
            if (struct.isSetName()) {
                optionals.set(3);
            }
            if (struct.isSetOrderId()) {
                optionals.set(4);
            }
            if (struct.isSetSpecs()) {
                optionals.set(5);
            }
            if (struct.isSetType()) {
                optionals.set(6);
            }
            if (struct.isSetPrice()) {
                optionals.set(7);
            }
            if (struct.isSetCount()) {
                optionals.set(8);
            }
            if (struct.isSetWeightCount()) {
                optionals.set(9);
            }
            if (struct.isSetActualPrice()) {
                optionals.set(10);
            }
            if (struct.isSetTotalPrice()) {
                optionals.set(11);
            }
            if (struct.isSetDiscountRate()) {
                optionals.set(12);
            }
            if (struct.isSetParentNo()) {
                optionals.set(13);
            }
            if (struct.isSetParentDishNo()) {
                optionals.set(14);
            }
            if (struct.isSetSpuCount()) {
                optionals.set(15);
            }
            if (struct.isSetCreatedTime()) {
                optionals.set(16);
            }
            if (struct.isSetModifyTime()) {
                optionals.set(17);
            }
            if (struct.isSetRelationType()) {
                optionals.set(18);
            }
            if (struct.isSetComboType()) {
                optionals.set(19);
            }
            if (struct.isSetCustomComboGroupName()) {
                // customComboGroupName has field id 21, so its tuple bit is 20.
                optionals.set(20);
            }
            if (struct.isSetCustomComboGroupType()) {
                optionals.set(21);
            }
            if (struct.isSetPreferentialType()) {
                optionals.set(22);
            }
            if (struct.isSetPreferentialTarget()) {
                optionals.set(23);
            }
            if (struct.isSetPreferentialDisplayType()) {
                optionals.set(24);
            }
            if (struct.isSetIsIncompatible()) {
                optionals.set(25);
            }
            // The bit position must equal the one the reader tests for campaignId, bit 26.
            if(struct.isSetCampaignId()) {
                optionals.set(26);
            }
            if(struct.isSetCampaignName()) {
                optionals.set(27);
            }
            if(struct.isSetCampaignConditionOrPreference()) {
                optionals.set(28);
            }
            if(struct.isSetRefundReason()) {
                optionals.set(29);
            }
            if(struct.isSetCampaignReason()) {
                optionals.set(30);
            }
            // Bit 31 is the highest the 32-wide mask can carry.
            if(struct.isSetStatus()) {
                optionals.set(31);
            }


            // The tuple form carries no field ids or types. This 32-bit mask, one bit per field in
            // id order, is the only thing that tells the reader which values follow. The reader's
            // readBitSet(32) and bit numbers must therefore match exactly, and a 33rd field means
            // widening both sides together.
            oprot.writeBitSet(optionals, 32);
            if (struct.isSetId()) {
                // Example: with only id and price set, the mask has bits 0 and 7. After it come
                // one i64 for id and one i32 for price, and nothing else.
                oprot.writeI64(struct.id);
            }
            if (struct.isSetSerialNo()) {
                oprot.writeI32(struct.serialNo);
            }
            // For strings, presence means non-null, so writeString never receives null.
            if (struct.isSetDishNo()) {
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
            // Must stay writeDouble to match readDouble for bit 9 on the reading side.
            if (struct.isSetWeightCount()) {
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
                // parentDishNo, bit 14, goes out through writeString in the protocol's own string
                // encoding, with no field header around it.
                oprot.writeString(struct.parentDishNo);
            }
            if (struct.isSetSpuCount()) {
                oprot.writeI32(struct.spuCount);
            }
            // Both time fields are i64 and must be read back with readI64 at bits 16 and 17.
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
            // campaignId is i64, bit 26. The reader uses readI64 in the same position.
            if(struct.isSetCampaignId()) {
                oprot.writeI64(struct.campaignId);
            }
            if(struct.isSetCampaignName()) {
                oprot.writeString(struct.campaignName);
            }
            if(struct.isSetCampaignConditionOrPreference()) {
                oprot.writeI32(struct.campaignConditionOrPreference);
            }
            if(struct.isSetRefundReason()) {
                oprot.writeString(struct.refundReason);
            }
            if(struct.isSetCampaignReason()) {
                oprot.writeString(struct.campaignReason);
            }
            if(struct.isSetStatus()) {
                // status is the last value and bit 31. Anything added after it needs a wider mask
                // on both sides.
                oprot.writeI32(struct.status);
            }

        }

        @Override
        public void read(TProtocol prot, OrderDetailDishTOThrift struct) throws TException {
            // scheme() hands this scheme to every protocol whose scheme is not StandardScheme.
            // This cast then assumes such a protocol is a TTupleProtocol and throws
            // ClassCastException otherwise.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the mask written by the tuple write, 32 bits packed into 32 / 8 = 4 bytes. If
            // the peer has a different field list, every later value is read at the wrong
            // position, and nothing on the wire detects it.
            BitSet incoming = iprot.readBitSet(32);
            // Values come in the same fixed order they were written. A cleared bit leaves that
            // field of struct exactly as it was, because this read never clears the struct first.
            if (incoming.get(0)) {
                struct.id = iprot.readI64();
                struct.setIdIsSet(true);
            }
            if (incoming.get(1)) {
                // Each read must use the same type as the writer's call for that bit: i32 for
                // serialNo at bit 1.
                struct.serialNo = iprot.readI32();
                struct.setSerialNoIsSet(true);
            }
            if (incoming.get(2)) {
                // As in the standard read, the non-null string is what marks dishNo present. The
                // setDishNoIsSet(true) after it changes nothing.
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
                // Read as a double, mirroring writeDouble for bit 9 in the tuple write.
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
                // parentDishNo, bit 14, is read as a string.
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
            // Must read exactly the types written, i64 here, or every following value shifts.
            if(incoming.get(26)) {
                struct.campaignId = iprot.readI64();
                struct.setCampaignIdIsSet(true);
            }
            if(incoming.get(27)) {
                struct.campaignName = iprot.readString();
                struct.setCampaignNameIsSet(true);
            }
            if(incoming.get(28)) {
                // Bit 28 is campaignConditionOrPreference, an i32.
                struct.campaignConditionOrPreference = iprot.readI32();
                struct.setCampaignConditionOrPreferenceIsSet(true);
            }
            if(incoming.get(29)) {
                struct.refundReason = iprot.readString();
                struct.setRefundReasonIsSet(true);
            }
            if(incoming.get(30)) {
                struct.campaignReason = iprot.readString();
                struct.setCampaignReasonIsSet(true);
            }
            if(incoming.get(31)) {
                // Last value in the stream. Data from a peer with more fields would leave extra
                // bytes that this read never consumes.
                struct.status = iprot.readI32();
                struct.setStatusIsSet(true);
            }

        }
    }

}
