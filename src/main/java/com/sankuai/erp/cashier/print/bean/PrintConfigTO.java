/*
 * Carries one print configuration record as a Thrift struct named ConfigTOThrift with 17 optional
 * fields. It also has four local fields (model, nsdId, viewSelected, isConnect) that never reach
 * the wire and play no part in equals, hashCode or compareTo. Presence of the ten int-valued
 * fields is tracked in a bit field, while string and list fields count as present when non-null;
 * equality, hashing, ordering, toString and both wire schemes all go by these presence tests
 * rather than raw values. read and write pick the field-tagged standard scheme or the positional
 * tuple scheme from the protocol, and Java serialization is routed through Thrift's compact
 * protocol. The copy constructor, deepCopy and the static copy follow different rules for flags,
 * local fields and the shared receipt list.
 */
package com.sankuai.erp.cashier.print.bean;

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
import java.util.Objects;

import com.sankuai.erp.cashier.print.widget.multirsv.CardHolderFactory;
import com.sankuai.erp.cashier.print.widget.multirsv.CardTyped;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 描述： 打印配置数据传输对象
 **/

public class PrintConfigTO implements CardTyped, Serializable,
        Cloneable, Comparable<PrintConfigTO>,
        TBase<PrintConfigTO, PrintConfigTO._Fields> {
    /**
     * Wire descriptors for the struct and each field. The raw type bytes 11, 8 and 15 are Thrift's
     * TType codes for STRING, I32 and LIST, matching the metadata map below. The short ids 1 to 17
     * must stay in step with _Fields and both scheme readers, since the standard reader accepts a
     * field only when both its id and its type match.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ConfigTOThrift");
    private static final TField CONFIG_ID_FIELD_DESC = new TField
            ("configId", (byte) 11,
            (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name",
            (byte) 11, (short) 2);
    private static final TField CATE_FIELD_DESC = new TField("cate",
            (byte) 8, (short) 3);
    private static final TField TYPE_FIELD_DESC = new TField("type",
            (byte) 8, (short) 4);
    private static final TField WIDTH_FIELD_DESC = new TField("width",
            (byte) 8, (short) 5);
    private static final TField BRAND_FIELD_DESC = new TField("brand",
            (byte) 11,
            (short) 6);
    private static final TField PUID_FIELD_DESC = new TField("puid",
            (byte) 11, (short) 7);
    private static final TField SOURCE_FIELD_DESC = new TField("source",
            (byte) 8,
            (short) 8);
    private static final TField BUZZE_FIELD_DESC = new TField("buzze",
            (byte) 8, (short) 9);
    private static final TField COMBINE_FIELD_DESC = new TField("combine",
            (byte) 8,
            (short) 10);
    private static final TField PRINT_TYPE_FIELD_DESC = new TField
            ("printType", (byte) 8,
            (short) 11);
    private static final TField PRINT_TYPE_COMBO_FIELD_DESC = new TField
            ("printTypeCombo", (byte) 8, (short) 12);
    private static final TField ORDER_BY_FIELD_DESC = new TField("orderBy",
            (byte) 8,
            (short) 13);
    private static final TField DISH_IDS_FIELD_DESC = new TField
            ("dishIds", (byte) 11, (short) 14);
    private static final TField AREA_FILTER_FIELD_DESC = new TField
            ("areaFilter", (byte) 8, (short) 15);
    private static final TField AREA_IDS_FIELD_DESC = new TField("areaIds",
            (byte) 11, (short) 16);
    private static final TField CONFIG_RECEIPTS_FIELD_DESC = new TField
            ("configReceipts", (byte) 15, (short) 17);

    /**
     * One factory per encoding; scheme() picks between them on every read or write, and each
     * getScheme call builds a new scheme object, which holds no fields of its own.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new PrintConfigTOStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new PrintConfigTOTupleSchemeFactory();

    /**
     * Bit positions inside __isset_bitfield for the ten int-valued fields. Positions 0 to 9 are in
     * use, so only six more flags fit in the 16-bit short.
     */
    private static final int __CATE_ISSET_ID = 0;
    private static final int __TYPE_ISSET_ID = 1;
    private static final int __WIDTH_ISSET_ID = 2;
    private static final int __SOURCE_ISSET_ID = 3;
    private static final int __BUZZE_ISSET_ID = 4;
    private static final int __COMBINE_ISSET_ID = 5;
    private static final int __PRINTTYPE_ISSET_ID = 6;
    private static final int __PRINTTYPECOMBO_ISSET_ID = 7;
    private static final int __ORDERBY_ISSET_ID = 8;
    private static final int __AREAFILTER_ISSET_ID = 9;
    /**
     * Presence flags for the int-valued fields only; string and list fields carry no bit and are
     * present exactly when non-null. A new object starts with every bit clear, and the copy
     * constructor copies the whole short in one assignment.
     */
    private short __isset_bitfield = 0;
    public String configId; // optional
    public String name; // optional
    public int cate; // optional
    public int type; // optional
    /**
     * Boxed, so a new object holds null here until setWidth or a reader assigns it. getWidth can
     * therefore return null, which copy() guards against, while clear() leaves 0 rather than null.
     */
    public Integer width; // optional
    public String brand; // optional
    /**
     * model and nsdId are local only: no wire id, no presence bit, and no part of equals,
     * hashCode, compareTo or uniqueId. Yet toString prints them and copy() carries them over.
     * writeObject does not save them, so they come back null after Java deserialization.
     */
    public String model;
    public String nsdId;
    /**
     * Flags outside the Thrift schema. copy() carries isConnect but not viewSelected, the copy
     * constructor carries neither, and both read back as false after Java deserialization because
     * writeObject stores only Thrift fields.
     */
    private boolean viewSelected;
    private boolean isConnect;

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    /**
     * Plain accessors with no presence tracking; nothing in serialization, equality or hashing
     * reads these two flags.
     */
    public boolean isViewSelected() {
        return viewSelected;
    }

    public void setViewSelected(boolean viewSelected) {
        this.viewSelected = viewSelected;
    }

    public String puid; // optional
    public int source; // optional
    public int buzze; // optional
    public int combine; // optional
    public int printType; // optional
    public int printTypeCombo; // optional
    public int orderBy; // optional
    public String dishIds; // optional
    public int areaFilter; // optional
    public String areaIds; // optional
    /**
     * Present whenever non-null, so an empty list still counts as set and is written as a
     * zero-length list.
     */
    public List<ConfigReceiptVO> configReceipts; // optional

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant pairs a wire id with the field name that findByName and the metadata map
         * use. The ids must match the descriptors above and the case labels in findByThriftId.
         */
        CONFIG_ID((short)
                1, "configId"),
        NAME((short)
                2, "name"),
        CATE((short)
                3, "cate"),
        TYPE((short)
                4, "type"),
        WIDTH((short)
                5, "width"),
        BRAND((short)
                6, "brand"),
        PUID((short)
                7, "puid"),
        SOURCE((short)
                8, "source"),
        BUZZE((short)
                9, "buzze"),
        COMBINE((short)
                10, "combine"),
        PRINT_TYPE((short)
                11, "printType"),
        PRINT_TYPE_COMBO((short)
                12, "printTypeCombo"),
        ORDER_BY((short)
                13, "orderBy"),
        DISH_IDS((short)
                14, "dishIds"),
        AREA_FILTER((short)
                15, "areaFilter"),
        AREA_IDS((short)
                16, "areaIds"),
        CONFIG_RECEIPTS((short)
                17, "configReceipts");

        /**
         * Name lookup table, filled once by the static block below from every constant's field
         * name, so findByName needs no scan.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // EnumSet.allOf walks all 17 constants, so every field name is registered before any
            // lookup can run.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Maps a wire id to its constant through explicit cases. An out-of-range id such as 0
            // or 18 falls to the default and yields null, and fieldForId passes that null on to
            // its callers.
            switch (fieldId) {
                case 1: // CONFIG_ID
                    return CONFIG_ID;
                case 2: // NAME
                    return NAME;
                case 3: // CATE
                    return CATE;
                case 4: // TYPE
                    return TYPE;
                case 5: // WIDTH
                    return WIDTH;
                case 6: // BRAND
                    return BRAND;
                case 7: // PUID
                    return PUID;
                case 8: // SOURCE
                    return SOURCE;
                case 9: // BUZZE
                    return BUZZE;
                case 10: // COMBINE
                    return COMBINE;
                case 11: // PRINT_TYPE
                    return PRINT_TYPE;
                case 12: // PRINT_TYPE_COMBO
                    return PRINT_TYPE_COMBO;
                case 13: // ORDER_BY
                    return ORDER_BY;
                case 14: // DISH_IDS
                    return DISH_IDS;
                case 15: // AREA_FILTER
                    return AREA_FILTER;
                case 16: // AREA_IDS
                    return AREA_IDS;
                case 17: // CONFIG_RECEIPTS
                    return CONFIG_RECEIPTS;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup, but an unknown id such as 99 becomes an IllegalArgumentException naming
            // the id instead of a null return.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive match against names such as "printTypeCombo"; any other
            // string, including "PrintTypeCombo", returns null.
            return byName.get(name);
        }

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

    private static final _Fields optionals[] = {_Fields.CONFIG_ID,
            _Fields.NAME, _Fields.CATE,
            _Fields.TYPE, _Fields.WIDTH,
            _Fields.BRAND, _Fields.PUID,
            _Fields.SOURCE,
            _Fields.BUZZE, _Fields.COMBINE,
            _Fields.PRINT_TYPE,
            _Fields.PRINT_TYPE_COMBO, _Fields.ORDER_BY,
            _Fields.DISH_IDS,
            _Fields.AREA_FILTER, _Fields.AREA_IDS,
            _Fields.CONFIG_RECEIPTS
    };
    /**
     * Read-only metadata keyed by field, built once when the class loads.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps its entries in declaration order, which is id order 1 to 17. width is
        // declared I32 here even though the Java field is a boxed Integer.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.CONFIG_ID, new FieldMetaData("configId",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CATE, new FieldMetaData("cate",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.WIDTH, new FieldMetaData("width",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.BRAND, new FieldMetaData("brand",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PUID, new FieldMetaData("puid",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SOURCE, new FieldMetaData("source",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.BUZZE, new FieldMetaData("buzze",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.COMBINE, new FieldMetaData("combine",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.PRINT_TYPE, new FieldMetaData("printType",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.PRINT_TYPE_COMBO, new FieldMetaData("printTypeCombo",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.ORDER_BY, new FieldMetaData("orderBy",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.DISH_IDS, new FieldMetaData("dishIds",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.AREA_FILTER, new FieldMetaData("areaFilter",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.AREA_IDS, new FieldMetaData("areaIds",
                TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        // The list entry records ConfigReceiptVO as the element struct type; metadata consumers
        // learn the element class from it.
        tmpMap.put(_Fields.CONFIG_RECEIPTS, new FieldMetaData("configReceipts",
                TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST,
                        new StructMetaData(TType.STRUCT, ConfigReceiptVO.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the finished map in Thrift's global struct-metadata registry under this class.
        FieldMetaData.addStructMetaDataMap(PrintConfigTO.class, metaDataMap);
    }

    /**
     * Leaves every field unset: all presence bits are clear, strings and the list are null, and
     * width is null.
     */
    public PrintConfigTO() {
    }

    /**
     * Copy constructor behind deepCopy. It copies only the Thrift fields; model, nsdId,
     * viewSelected and isConnect keep their defaults in the new object.
     */
    public PrintConfigTO(PrintConfigTO other) {
        // The whole bit field is copied first, so each int field's presence matches the source.
        // The unconditional value copies below therefore cannot mark anything as set that was not.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetConfigId()) {
            // Strings are immutable, so sharing the reference is enough.
            this.configId = other.configId;
        }
        if (other.isSetName()) {
            this.name = other.name;
        }
        this.cate = other.cate;
        this.type = other.type;
        // Copies the Integer reference, which stays null when the source never set width.
        this.width = other.width;
        if (other.isSetBrand()) {
            this.brand = other.brand;
        }
        if (other.isSetPuid()) {
            this.puid = other.puid;
        }
        this.source = other.source;
        this.buzze = other.buzze;
        this.combine = other.combine;
        this.printType = other.printType;
        this.printTypeCombo = other.printTypeCombo;
        this.orderBy = other.orderBy;
        if (other.isSetDishIds()) {
            this.dishIds = other.dishIds;
        }
        this.areaFilter = other.areaFilter;
        if (other.isSetAreaIds()) {
            this.areaIds = other.areaIds;
        }
        if (other.isSetConfigReceipts()) {
            // The receipt list is rebuilt at the source's size, and each element passes through
            // the ConfigReceiptVO copy constructor. Adding or removing entries in one object's
            // list then leaves the other's list unchanged.
            List<ConfigReceiptVO> __this__configReceipts = new ArrayList<>
                    (other.configReceipts.size());
            for (ConfigReceiptVO other_element : other.configReceipts) {
                __this__configReceipts.add(new ConfigReceiptVO(other_element));
            }
            this.configReceipts = __this__configReceipts;
        }
    }

    @Override
    public PrintConfigTO deepCopy() {
        // Delegates to the copy constructor, so the same rules apply: presence is kept exactly and
        // local-only fields are not copied.
        return new PrintConfigTO(this);
    }

    @Override
    public void clear() {
        // Returns every Thrift field to the unset state. Strings and the list are nulled, and for
        // each int field the presence bit is cleared and the value reset to 0. The local-only
        // fields model, nsdId, viewSelected and isConnect are left as they were.
        this.configId = null;
        this.name = null;
        setCateIsSet(false);
        this.cate = 0;
        setTypeIsSet(false);
        this.type = 0;
        setWidthIsSet(false);
        // width becomes a boxed 0, not null, so after clear getWidth returns 0 while isSetWidth is
        // false.
        this.width = 0;
        this.brand = null;
        this.puid = null;
        setSourceIsSet(false);
        this.source = 0;
        setBuzzeIsSet(false);
        this.buzze = 0;
        setCombineIsSet(false);
        this.combine = 0;
        setPrintTypeIsSet(false);
        this.printType = 0;
        setPrintTypeComboIsSet(false);
        this.printTypeCombo = 0;
        setOrderByIsSet(false);
        this.orderBy = 0;
        this.dishIds = null;
        setAreaFilterIsSet(false);
        this.areaFilter = 0;
        this.areaIds = null;
        this.configReceipts = null;
    }

    public String getConfigId() {
        return this.configId;
    }

    /**
     * Passing null has the same effect as unsetConfigId, because presence of a string field is
     * just a null test. Returns this so setters can be chained.
     */
    public PrintConfigTO setConfigId(String configId) {
        this.configId = configId;
        return this;
    }

    public void unsetConfigId() {
        this.configId = null;
    }

    /**
     * Returns true if field configId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetConfigId() {
        return this.configId != null;
    }

    /**
     * Only false has an effect, which is to null the field; true does nothing. Readers therefore
     * assign the string before calling this with true.
     */
    public void setConfigIdIsSet(boolean value) {
        if (!value) {
            this.configId = null;
        }
    }

    public String getName() {
        return this.name;
    }

    public PrintConfigTO setName(String name) {
        this.name = name;
        return this;
    }

    public void unsetName() {
        this.name = null;
    }

    /**
     * Returns true if field name is set (has been assigned a value) and false otherwise
     */
    public boolean isSetName() {
        return this.name != null;
    }

    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public int getCate() {
        return this.cate;
    }

    /**
     * Stores the value and raises bit 0, so even setCate(0) counts as present. Returns this for
     * chaining.
     */
    public PrintConfigTO setCate(int cate) {
        this.cate = cate;
        setCateIsSet(true);
        return this;
    }

    /**
     * Clears only the flag. The old number stays in cate and getCate still returns it, but equals,
     * hashCode, compareTo, toString and both writers ignore it.
     */
    public void unsetCate() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CATE_ISSET_ID);
    }

    /**
     * Returns true if field cate is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCate() {
        // EncodingUtils.testBit reports whether bit __CATE_ISSET_ID of the short is raised.
        return EncodingUtils.testBit(__isset_bitfield, __CATE_ISSET_ID);
    }

    /**
     * With true the bit is raised and with false it is cleared; the bits of the other fields are
     * untouched.
     */
    public void setCateIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CATE_ISSET_ID, value);
    }

    public int getType() {
        return this.type;
    }

    /**
     * Same scheme as cate on bit 1: setType(0) still marks type present.
     */
    public PrintConfigTO setType(int type) {
        this.type = type;
        setTypeIsSet(true);
        return this;
    }

    public void unsetType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    /**
     * Returns true if field type is set (has been assigned a value) and false otherwise
     */
    public boolean isSetType() {
        return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    public void setTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
    }

    /**
     * Returns the boxed value, or null if width was never assigned. A caller that unboxes the
     * result of a fresh object gets a NullPointerException.
     */
    public Integer getWidth() {
        return this.width;
    }

    /**
     * Takes a primitive, so this setter cannot store null; the value is autoboxed and bit 2 is
     * raised.
     */
    public PrintConfigTO setWidth(int width) {
        this.width = width;
        setWidthIsSet(true);
        return this;
    }

    public void unsetWidth() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WIDTH_ISSET_ID);
    }

    /**
     * Returns true if field width is set (has been assigned a value) and false otherwise
     */
    public boolean isSetWidth() {
        return EncodingUtils.testBit(__isset_bitfield, __WIDTH_ISSET_ID);
    }

    public void setWidthIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WIDTH_ISSET_ID, value);
    }

    public String getBrand() {
        return this.brand;
    }

    /**
     * Same null-means-unset rule as setConfigId.
     */
    public PrintConfigTO setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    /**
     * The model accessors touch no presence bit; isSetModel below is a plain null test that
     * toString uses.
     */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void unsetBrand() {
        this.brand = null;
    }

    /**
     * Returns true if field brand is set (has been assigned a value) and false otherwise
     */
    public boolean isSetBrand() {
        return this.brand != null;
    }

    /**
     * model is not a Thrift field, so isSet(_Fields) cannot reach this test; within this class
     * only toString calls it.
     */
    public boolean isSetModel() {
        return this.model != null;
    }

    public boolean isSetNsdId() {
        return this.nsdId != null;
    }

    /**
     * As with the other string fields, only false changes anything.
     */
    public void setBrandIsSet(boolean value) {
        if (!value) {
            this.brand = null;
        }
    }

    public String getNsdId() {
        return nsdId;
    }

    /**
     * nsdId has no wire id and no flag; setting it affects only toString and the static copy.
     */
    public void setNsdId(String nsdId) {
        this.nsdId = nsdId;
    }

    public String getPuid() {
        return this.puid;
    }

    /**
     * null clears puid, since presence is a null test.
     */
    public PrintConfigTO setPuid(String puid) {
        this.puid = puid;
        return this;
    }

    public void unsetPuid() {
        this.puid = null;
    }

    /**
     * Returns true if field puid is set (has been assigned a value) and false otherwise
     */
    public boolean isSetPuid() {
        return this.puid != null;
    }

    public void setPuidIsSet(boolean value) {
        if (!value) {
            this.puid = null;
        }
    }

    public int getSource() {
        return this.source;
    }

    /**
     * Presence for source lives in bit 3, so unsetSource leaves the number in place but hides it
     * from the writers and from equality.
     */
    public PrintConfigTO setSource(int source) {
        this.source = source;
        setSourceIsSet(true);
        return this;
    }

    public void unsetSource() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SOURCE_ISSET_ID);
    }

    /**
     * Returns true if field source is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSource() {
        return EncodingUtils.testBit(__isset_bitfield, __SOURCE_ISSET_ID);
    }

    public void setSourceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SOURCE_ISSET_ID, value);
    }

    public int getBuzze() {
        return this.buzze;
    }

    /**
     * buzze uses bit 4; set and unset behave exactly as for cate.
     */
    public PrintConfigTO setBuzze(int buzze) {
        this.buzze = buzze;
        setBuzzeIsSet(true);
        return this;
    }

    public void unsetBuzze() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BUZZE_ISSET_ID);
    }

    /**
     * Returns true if field buzze is set (has been assigned a value) and false otherwise
     */
    public boolean isSetBuzze() {
        return EncodingUtils.testBit(__isset_bitfield, __BUZZE_ISSET_ID);
    }

    public void setBuzzeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BUZZE_ISSET_ID, value);
    }

    public int getCombine() {
        return this.combine;
    }

    /**
     * combine uses bit 5.
     */
    public PrintConfigTO setCombine(int combine) {
        this.combine = combine;
        setCombineIsSet(true);
        return this;
    }

    public void unsetCombine() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMBINE_ISSET_ID);
    }

    /**
     * Returns true if field combine is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCombine() {
        return EncodingUtils.testBit(__isset_bitfield, __COMBINE_ISSET_ID);
    }

    public void setCombineIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMBINE_ISSET_ID, value);
    }

    public int getPrintType() {
        return this.printType;
    }

    /**
     * printType uses bit 6.
     */
    public PrintConfigTO setPrintType(int printType) {
        this.printType = printType;
        setPrintTypeIsSet(true);
        return this;
    }

    public void unsetPrintType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRINTTYPE_ISSET_ID);
    }

    /**
     * Returns true if field printType is set (has been assigned a value) and false otherwise
     */
    public boolean isSetPrintType() {
        return EncodingUtils.testBit(__isset_bitfield, __PRINTTYPE_ISSET_ID);
    }

    public void setPrintTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRINTTYPE_ISSET_ID, value);
    }

    public int getPrintTypeCombo() {
        return this.printTypeCombo;
    }

    /**
     * printTypeCombo uses bit 7.
     */
    public PrintConfigTO setPrintTypeCombo(int printTypeCombo) {
        this.printTypeCombo = printTypeCombo;
        setPrintTypeComboIsSet(true);
        return this;
    }

    public void unsetPrintTypeCombo() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRINTTYPECOMBO_ISSET_ID);
    }

    /**
     * Returns true if field printTypeCombo is set (has been assigned a value) and false otherwise
     */
    public boolean isSetPrintTypeCombo() {
        return EncodingUtils.testBit(__isset_bitfield, __PRINTTYPECOMBO_ISSET_ID);
    }

    public void setPrintTypeComboIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRINTTYPECOMBO_ISSET_ID, value);
    }

    public int getOrderBy() {
        return this.orderBy;
    }

    /**
     * orderBy uses bit 8.
     */
    public PrintConfigTO setOrderBy(int orderBy) {
        this.orderBy = orderBy;
        setOrderByIsSet(true);
        return this;
    }

    public void unsetOrderBy() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERBY_ISSET_ID);
    }

    /**
     * Returns true if field orderBy is set (has been assigned a value) and false otherwise
     */
    public boolean isSetOrderBy() {
        return EncodingUtils.testBit(__isset_bitfield, __ORDERBY_ISSET_ID);
    }

    public void setOrderByIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERBY_ISSET_ID, value);
    }

    public String getDishIds() {
        return this.dishIds;
    }

    /**
     * Stores the string as given; this class never parses or splits dishIds.
     */
    public PrintConfigTO setDishIds(String dishIds) {
        this.dishIds = dishIds;
        return this;
    }

    public void unsetDishIds() {
        this.dishIds = null;
    }

    /**
     * Returns true if field dishIds is set (has been assigned a value) and false otherwise
     */
    public boolean isSetDishIds() {
        return this.dishIds != null;
    }

    public void setDishIdsIsSet(boolean value) {
        if (!value) {
            this.dishIds = null;
        }
    }

    public int getAreaFilter() {
        return this.areaFilter;
    }

    /**
     * areaFilter uses bit 9, the highest position currently in use in the short.
     */
    public PrintConfigTO setAreaFilter(int areaFilter) {
        this.areaFilter = areaFilter;
        setAreaFilterIsSet(true);
        return this;
    }

    public void unsetAreaFilter() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AREAFILTER_ISSET_ID);
    }

    /**
     * Returns true if field areaFilter is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAreaFilter() {
        return EncodingUtils.testBit(__isset_bitfield, __AREAFILTER_ISSET_ID);
    }

    public void setAreaFilterIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AREAFILTER_ISSET_ID, value);
    }

    public String getAreaIds() {
        return this.areaIds;
    }

    /**
     * Stored as an opaque string like dishIds; null makes the field unset.
     */
    public PrintConfigTO setAreaIds(String areaIds) {
        this.areaIds = areaIds;
        return this;
    }

    public void unsetAreaIds() {
        this.areaIds = null;
    }

    /**
     * Returns true if field areaIds is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAreaIds() {
        return this.areaIds != null;
    }

    public void setAreaIdsIsSet(boolean value) {
        if (!value) {
            this.areaIds = null;
        }
    }

    /**
     * Treats a null list as size 0, so a result of 0 does not tell an unset list from an empty
     * one; use isSetConfigReceipts for that.
     */
    public int getConfigReceiptsSize() {
        return (this.configReceipts == null) ? 0 : this.configReceipts.size();
    }

    /**
     * Unlike the size method, this returns null rather than an empty iterator when the list is
     * unset, so callers must check before looping.
     */
    public Iterator<ConfigReceiptVO> getConfigReceiptsIterator() {
        return (this.configReceipts == null) ? null : this.configReceipts.iterator();
    }

    /**
     * Lazily creates an ArrayList on the first add, which also makes the field count as set. A
     * null elem is appended as it is.
     */
    public void addToConfigReceipts(ConfigReceiptVO elem) {
        if (this.configReceipts == null) {
            this.configReceipts = new ArrayList<>();
        }
        this.configReceipts.add(elem);
    }

    public List<ConfigReceiptVO> getConfigReceipts() {
        return this.configReceipts;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * here. Passing null unsets the field.
     */
    public PrintConfigTO setConfigReceipts(List<ConfigReceiptVO> configReceipts) {
        this.configReceipts = configReceipts;
        return this;
    }

    public void unsetConfigReceipts() {
        this.configReceipts = null;
    }

    /**
     * Returns true if field configReceipts is set (has been assigned a value) and false otherwise
     */
    public boolean isSetConfigReceipts() {
        return this.configReceipts != null;
    }

    /**
     * Only false has an effect; a non-null list is already present.
     */
    public void setConfigReceiptsIsSet(boolean value) {
        if (!value) {
            this.configReceipts = null;
        }
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CONFIG_ID:
                if (value == null) {
                    unsetConfigId();
                } else {
                    setConfigId((String) value);
                }
                break;

            case NAME:
                if (value == null) {
                    unsetName();
                } else {
                    setName((String) value);
                }
                break;

            case CATE:
                if (value == null) {
                    unsetCate();
                } else {
                    // The Integer is unboxed into setCate, which also raises the presence bit.
                    setCate((Integer) value);
                }
                break;

            case TYPE:
                if (value == null) {
                    unsetType();
                } else {
                    setType((Integer) value);
                }
                break;

            case WIDTH:
                if (value == null) {
                    unsetWidth();
                } else {
                    // Goes through setWidth(int), so the boxed value is unboxed and then boxed
                    // again into the field.
                    setWidth((Integer) value);
                }
                break;

            case BRAND:
                if (value == null) {
                    unsetBrand();
                } else {
                    setBrand((String) value);
                }
                break;

            case PUID:
                if (value == null) {
                    unsetPuid();
                } else {
                    setPuid((String) value);
                }
                break;

            case SOURCE:
                if (value == null) {
                    unsetSource();
                } else {
                    setSource((Integer) value);
                }
                break;

            case BUZZE:
                if (value == null) {
                    unsetBuzze();
                } else {
                    setBuzze((Integer) value);
                }
                break;

            case COMBINE:
                if (value == null) {
                    unsetCombine();
                } else {
                    setCombine((Integer) value);
                }
                break;

            case PRINT_TYPE:
                if (value == null) {
                    unsetPrintType();
                } else {
                    setPrintType((Integer) value);
                }
                break;

            case PRINT_TYPE_COMBO:
                if (value == null) {
                    unsetPrintTypeCombo();
                } else {
                    setPrintTypeCombo((Integer) value);
                }
                break;

            case ORDER_BY:
                if (value == null) {
                    unsetOrderBy();
                } else {
                    setOrderBy((Integer) value);
                }
                break;

            case DISH_IDS:
                if (value == null) {
                    unsetDishIds();
                } else {
                    setDishIds((String) value);
                }
                break;

            case AREA_FILTER:
                if (value == null) {
                    unsetAreaFilter();
                } else {
                    setAreaFilter((Integer) value);
                }
                break;

            case AREA_IDS:
                if (value == null) {
                    unsetAreaIds();
                } else {
                    setAreaIds((String) value);
                }
                break;

            case CONFIG_RECEIPTS:
                if (value == null) {
                    unsetConfigReceipts();
                } else {
                    // Unchecked cast: element types are not checked here, so a list holding other
                    // objects fails only later, when its entries are used as ConfigReceiptVO.
                    setConfigReceipts((List<ConfigReceiptVO>) value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CONFIG_ID:
                return getConfigId();

            case NAME:
                return getName();

            case CATE:
                return getCate();

            case TYPE:
                return getType();

            case WIDTH:
                return getWidth();

            case BRAND:
                return getBrand();

            case PUID:
                return getPuid();

            case SOURCE:
                return getSource();

            case BUZZE:
                return getBuzze();

            case COMBINE:
                return getCombine();

            case PRINT_TYPE:
                return getPrintType();

            case PRINT_TYPE_COMBO:
                return getPrintTypeCombo();

            case ORDER_BY:
                return getOrderBy();

            case DISH_IDS:
                return getDishIds();

            case AREA_FILTER:
                return getAreaFilter();

            case AREA_IDS:
                return getAreaIds();

            case CONFIG_RECEIPTS:
                return getConfigReceipts();

        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(_Fields field) {
        // null is rejected up front with IllegalArgumentException, unlike getFieldValue.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case CONFIG_ID:
                return isSetConfigId();
            case NAME:
                return isSetName();
            case CATE:
                return isSetCate();
            case TYPE:
                return isSetType();
            case WIDTH:
                return isSetWidth();
            case BRAND:
                return isSetBrand();
            case PUID:
                return isSetPuid();
            case SOURCE:
                return isSetSource();
            case BUZZE:
                return isSetBuzze();
            case COMBINE:
                return isSetCombine();
            case PRINT_TYPE:
                return isSetPrintType();
            case PRINT_TYPE_COMBO:
                return isSetPrintTypeCombo();
            case ORDER_BY:
                return isSetOrderBy();
            case DISH_IDS:
                return isSetDishIds();
            case AREA_FILTER:
                return isSetAreaFilter();
            case AREA_IDS:
                return isSetAreaIds();
            case CONFIG_RECEIPTS:
                return isSetConfigReceipts();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Anything that is not a PrintConfigTO, including null, is unequal; the typed overload
        // below does the comparison.
        if (that == null) {
            return false;
        }
        if (that instanceof PrintConfigTO) {
            return this.equals((PrintConfigTO) that);
        }
        return false;
    }

    /**
     * Compares field by field in id order. A field matches when both sides lack it, or when both
     * have it with equal values; presence on only one side makes the objects unequal. Local-only
     * fields are not compared.
     */
    public boolean equals(PrintConfigTO that) {
        if (that == null) {
            return false;
        }
        if (this == that) {
            return true;
        }

        // The leading true has no effect; the two flags decide between the both-absent, one-absent
        // and both-present cases.
        boolean this_present_configId = true && this.isSetConfigId();
        boolean that_present_configId = true && that.isSetConfigId();
        if (this_present_configId || that_present_configId) {
            if (!(this_present_configId && that_present_configId)) {
                return false;
            }
            // Reached only when both strings are present, so neither side is null.
            if (!this.configId.equals(that.configId)) {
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

        boolean this_present_cate = true && this.isSetCate();
        boolean that_present_cate = true && that.isSetCate();
        if (this_present_cate || that_present_cate) {
            if (!(this_present_cate && that_present_cate)) {
                return false;
            }
            // An int field's value is compared only once both bits are set, so two objects holding
            // different old numbers in an unset field still count as equal.
            if (this.cate != that.cate) {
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

        boolean this_present_width = true && this.isSetWidth();
        boolean that_present_width = true && that.isSetWidth();
        if (this_present_width || that_present_width) {
            if (!(this_present_width && that_present_width)) {
                return false;
            }
            // Objects.equals compares the boxed widths by value, so two distinct Integer objects
            // both holding 80 match.
            if (!Objects.equals(this.width, that.width)) {
                return false;
            }
        }

        boolean this_present_brand = true && this.isSetBrand();
        boolean that_present_brand = true && that.isSetBrand();
        if (this_present_brand || that_present_brand) {
            if (!(this_present_brand && that_present_brand)) {
                return false;
            }
            if (!this.brand.equals(that.brand)) {
                return false;
            }
        }

        boolean this_present_puid = true && this.isSetPuid();
        boolean that_present_puid = true && that.isSetPuid();
        if (this_present_puid || that_present_puid) {
            if (!(this_present_puid && that_present_puid)) {
                return false;
            }
            if (!this.puid.equals(that.puid)) {
                return false;
            }
        }

        boolean this_present_source = true && this.isSetSource();
        boolean that_present_source = true && that.isSetSource();
        if (this_present_source || that_present_source) {
            if (!(this_present_source && that_present_source)) {
                return false;
            }
            if (this.source != that.source) {
                return false;
            }
        }

        boolean this_present_buzze = true && this.isSetBuzze();
        boolean that_present_buzze = true && that.isSetBuzze();
        if (this_present_buzze || that_present_buzze) {
            if (!(this_present_buzze && that_present_buzze)) {
                return false;
            }
            if (this.buzze != that.buzze) {
                return false;
            }
        }

        boolean this_present_combine = true && this.isSetCombine();
        boolean that_present_combine = true && that.isSetCombine();
        if (this_present_combine || that_present_combine) {
            if (!(this_present_combine && that_present_combine)) {
                return false;
            }
            if (this.combine != that.combine) {
                return false;
            }
        }

        boolean this_present_printType = true && this.isSetPrintType();
        boolean that_present_printType = true && that.isSetPrintType();
        if (this_present_printType || that_present_printType) {
            if (!(this_present_printType && that_present_printType)) {
                return false;
            }
            if (this.printType != that.printType) {
                return false;
            }
        }

        boolean this_present_printTypeCombo = true && this.isSetPrintTypeCombo();
        boolean that_present_printTypeCombo = true && that.isSetPrintTypeCombo();
        if (this_present_printTypeCombo || that_present_printTypeCombo) {
            if (!(this_present_printTypeCombo && that_present_printTypeCombo)) {
                return false;
            }
            if (this.printTypeCombo != that.printTypeCombo) {
                return false;
            }
        }

        boolean this_present_orderBy = true && this.isSetOrderBy();
        boolean that_present_orderBy = true && that.isSetOrderBy();
        if (this_present_orderBy || that_present_orderBy) {
            if (!(this_present_orderBy && that_present_orderBy)) {
                return false;
            }
            if (this.orderBy != that.orderBy) {
                return false;
            }
        }

        boolean this_present_dishIds = true && this.isSetDishIds();
        boolean that_present_dishIds = true && that.isSetDishIds();
        if (this_present_dishIds || that_present_dishIds) {
            if (!(this_present_dishIds && that_present_dishIds)) {
                return false;
            }
            if (!this.dishIds.equals(that.dishIds)) {
                return false;
            }
        }

        boolean this_present_areaFilter = true && this.isSetAreaFilter();
        boolean that_present_areaFilter = true && that.isSetAreaFilter();
        if (this_present_areaFilter || that_present_areaFilter) {
            if (!(this_present_areaFilter && that_present_areaFilter)) {
                return false;
            }
            if (this.areaFilter != that.areaFilter) {
                return false;
            }
        }

        boolean this_present_areaIds = true && this.isSetAreaIds();
        boolean that_present_areaIds = true && that.isSetAreaIds();
        if (this_present_areaIds || that_present_areaIds) {
            if (!(this_present_areaIds && that_present_areaIds)) {
                return false;
            }
            if (!this.areaIds.equals(that.areaIds)) {
                return false;
            }
        }

        boolean this_present_configReceipts = true && this.isSetConfigReceipts();
        boolean that_present_configReceipts = true && that.isSetConfigReceipts();
        if (this_present_configReceipts || that_present_configReceipts) {
            if (!(this_present_configReceipts && that_present_configReceipts)) {
                return false;
            }
            // List.equals compares sizes and then the ConfigReceiptVO elements pairwise in order,
            // so the same receipts in a different order are unequal.
            if (!this.configReceipts.equals(that.configReceipts)) {
                return false;
            }
        }

        // All 17 fields matched under the presence rules above.
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field in id order with the multiplier 8191: first a marker, 131071 if the
        // field is set or 524287 if not, then the value when it is set. With configId unset the
        // first step gives 1 * 8191 + 524287 = 532478. With it set the step gives 139262, then
        // 139262 * 8191 = 1140695042 plus the string's hash. Later steps overflow and wrap. The
        // result agrees with equals because an unset field adds only its marker.
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetConfigId()) ? 131071 : 524287);
        if (isSetConfigId()) {
            hashCode = hashCode * 8191 + configId.hashCode();
        }

        hashCode = hashCode * 8191 + ((isSetName()) ? 131071 : 524287);
        if (isSetName()) {
            hashCode = hashCode * 8191 + name.hashCode();
        }

        hashCode = hashCode * 8191 + ((isSetCate()) ? 131071 : 524287);
        if (isSetCate()) {
            hashCode = hashCode * 8191 + cate;
        }

        hashCode = hashCode * 8191 + ((isSetType()) ? 131071 : 524287);
        if (isSetType()) {
            hashCode = hashCode * 8191 + type;
        }

        hashCode = hashCode * 8191 + ((isSetWidth()) ? 131071 : 524287);
        if (isSetWidth()) {
            // width is unboxed only inside the presence check, so a null width on an unset field
            // is never touched.
            hashCode = hashCode * 8191 + width;
        }

        hashCode = hashCode * 8191 + ((isSetBrand()) ? 131071 : 524287);
        if (isSetBrand()) {
            hashCode = hashCode * 8191 + brand.hashCode();
        }

        hashCode = hashCode * 8191 + ((isSetPuid()) ? 131071 : 524287);
        if (isSetPuid()) {
            hashCode = hashCode * 8191 + puid.hashCode();
        }

        hashCode = hashCode * 8191 + ((isSetSource()) ? 131071 : 524287);
        if (isSetSource()) {
            hashCode = hashCode * 8191 + source;
        }

        hashCode = hashCode * 8191 + ((isSetBuzze()) ? 131071 : 524287);
        if (isSetBuzze()) {
            hashCode = hashCode * 8191 + buzze;
        }

        hashCode = hashCode * 8191 + ((isSetCombine()) ? 131071 : 524287);
        if (isSetCombine()) {
            hashCode = hashCode * 8191 + combine;
        }

        hashCode = hashCode * 8191 + ((isSetPrintType()) ? 131071 : 524287);
        if (isSetPrintType()) {
            hashCode = hashCode * 8191 + printType;
        }

        hashCode = hashCode * 8191 + ((isSetPrintTypeCombo()) ? 131071 : 524287);
        if (isSetPrintTypeCombo()) {
            hashCode = hashCode * 8191 + printTypeCombo;
        }

        hashCode = hashCode * 8191 + ((isSetOrderBy()) ? 131071 : 524287);
        if (isSetOrderBy()) {
            hashCode = hashCode * 8191 + orderBy;
        }

        hashCode = hashCode * 8191 + ((isSetDishIds()) ? 131071 : 524287);
        if (isSetDishIds()) {
            hashCode = hashCode * 8191 + dishIds.hashCode();
        }

        hashCode = hashCode * 8191 + ((isSetAreaFilter()) ? 131071 : 524287);
        if (isSetAreaFilter()) {
            hashCode = hashCode * 8191 + areaFilter;
        }

        hashCode = hashCode * 8191 + ((isSetAreaIds()) ? 131071 : 524287);
        if (isSetAreaIds()) {
            hashCode = hashCode * 8191 + areaIds.hashCode();
        }

        hashCode = hashCode * 8191 + ((isSetConfigReceipts()) ? 131071 : 524287);
        if (isSetConfigReceipts()) {
            // Uses List.hashCode, which depends on element order and on ConfigReceiptVO.hashCode.
            hashCode = hashCode * 8191 + configReceipts.hashCode();
        }

        return hashCode;
    }

    @Override
    public int compareTo(PrintConfigTO other) {
        if (!getClass().equals(other.getClass())) {
            // When the runtime classes differ, for example with a subclass, only the fully
            // qualified class names are compared and no field values are looked at.
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true, so an object lacking configId sorts before one
        // that has it: Boolean.FALSE.compareTo(Boolean.TRUE) is -1.
        lastComparison = Boolean.valueOf(isSetConfigId()).compareTo(other.isSetConfigId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConfigId()) {
            // Reached only when both objects have the field, since the presence comparison above
            // returned 0.
            lastComparison = TBaseHelper.compareTo(this.configId, other.configId);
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
        lastComparison = Boolean.valueOf(isSetCate()).compareTo(other.isSetCate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCate()) {
            lastComparison = TBaseHelper.compareTo(this.cate, other.cate);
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
        lastComparison = Boolean.valueOf(isSetWidth()).compareTo(other.isSetWidth());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWidth()) {
            lastComparison = TBaseHelper.compareTo(this.width, other.width);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBrand()).compareTo(other.isSetBrand());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBrand()) {
            lastComparison = TBaseHelper.compareTo(this.brand, other.brand);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPuid()).compareTo(other.isSetPuid());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPuid()) {
            lastComparison = TBaseHelper.compareTo(this.puid, other.puid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSource()).compareTo(other.isSetSource());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSource()) {
            lastComparison = TBaseHelper.compareTo(this.source, other.source);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBuzze()).compareTo(other.isSetBuzze());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBuzze()) {
            lastComparison = TBaseHelper.compareTo(this.buzze, other.buzze);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCombine()).compareTo(other.isSetCombine());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCombine()) {
            lastComparison = TBaseHelper.compareTo(this.combine, other.combine);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrintType()).compareTo(other.isSetPrintType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrintType()) {
            lastComparison = TBaseHelper.compareTo(this.printType, other.printType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrintTypeCombo()).compareTo(other.isSetPrintTypeCombo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrintTypeCombo()) {
            lastComparison = TBaseHelper.compareTo(this.printTypeCombo, other.printTypeCombo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderBy()).compareTo(other.isSetOrderBy());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderBy()) {
            lastComparison = TBaseHelper.compareTo(this.orderBy, other.orderBy);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDishIds()).compareTo(other.isSetDishIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDishIds()) {
            lastComparison = TBaseHelper.compareTo(this.dishIds, other.dishIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAreaFilter()).compareTo(other.isSetAreaFilter());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAreaFilter()) {
            lastComparison = TBaseHelper.compareTo(this.areaFilter, other.areaFilter);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAreaIds()).compareTo(other.isSetAreaIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAreaIds()) {
            lastComparison = TBaseHelper.compareTo(this.areaIds, other.areaIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetConfigReceipts()).compareTo(other.isSetConfigReceipts());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConfigReceipts()) {
            lastComparison = TBaseHelper.compareTo(this.configReceipts, other.configReceipts);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Returns 0 only after every present field compared equal; unset values and local-only
        // fields never take part.
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ConfigTOThrift(");
        // first suppresses the separator before whichever field happens to be printed first.
        boolean first = true;

        if (isSetConfigId()) {
            sb.append("configId:");
            if (this.configId == null) {
                sb.append("null");
            } else {
                sb.append(this.configId);
            }
            first = false;
        }
        if (isSetName()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("name:");
            if (this.name == null) {
                sb.append("null");
            } else {
                sb.append(this.name);
            }
            first = false;
        }
        if (isSetCate()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("cate:");
            // An int field prints its number only while its bit is set, so a value left behind by
            // unsetCate is not shown.
            sb.append(this.cate);
            first = false;
        }
        if (isSetType()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("type:");
            sb.append(this.type);
            first = false;
        }
        if (isSetWidth()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("width:");
            sb.append(this.width);
            first = false;
        }
        if (isSetBrand()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("brand:");
            if (this.brand == null) {
                sb.append("null");
            } else {
                sb.append(this.brand);
            }
            first = false;
        }
        // model and nsdId are printed between brand and puid, although they are not part of the
        // wire struct.
        if (isSetModel()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("model:");
            if (this.model == null) {
                sb.append("null");
            } else {
                sb.append(this.model);
            }
            first = false;
        }
        if (isSetNsdId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("nsdId:");
            if (this.nsdId == null) {
                sb.append("null");
            } else {
                sb.append(this.nsdId);
            }
            first = false;
        }
        if (isSetPuid()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("puid:");
            if (this.puid == null) {
                sb.append("null");
            } else {
                sb.append(this.puid);
            }
            first = false;
        }
        if (isSetSource()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("source:");
            sb.append(this.source);
            first = false;
        }
        if (isSetBuzze()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("buzze:");
            sb.append(this.buzze);
            first = false;
        }
        if (isSetCombine()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("combine:");
            sb.append(this.combine);
            first = false;
        }
        if (isSetPrintType()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("printType:");
            sb.append(this.printType);
            first = false;
        }
        if (isSetPrintTypeCombo()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("printTypeCombo:");
            sb.append(this.printTypeCombo);
            first = false;
        }
        if (isSetOrderBy()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("orderBy:");
            sb.append(this.orderBy);
            first = false;
        }
        if (isSetDishIds()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("dishIds:");
            if (this.dishIds == null) {
                sb.append("null");
            } else {
                sb.append(this.dishIds);
            }
            first = false;
        }
        if (isSetAreaFilter()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("areaFilter:");
            sb.append(this.areaFilter);
            first = false;
        }
        if (isSetAreaIds()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("areaIds:");
            if (this.areaIds == null) {
                sb.append("null");
            } else {
                sb.append(this.areaIds);
            }
            first = false;
        }
        if (isSetConfigReceipts()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("configReceipts:");
            if (this.configReceipts == null) {
                sb.append("null");
            } else {
                // Relies on the list's toString, and so on ConfigReceiptVO.toString for each
                // entry.
                sb.append(this.configReceipts);
            }
        }
        // An object with nothing set prints as ConfigTOThrift().
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks, as every field is optional. The standard scheme calls it after reading
     * and before writing, so even an empty struct passes.
     */
    public void validate() throws TException {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Java serialization writes the Thrift compact encoding to the stream instead of the
        // default field data, so only Thrift fields survive. A TException is wrapped in
        // IOException, as the method signature requires.
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // java deserialization does not run the constructor, so the isset flags are reset here
            __isset_bitfield = 0;
            // TCompactProtocol does not report the tuple scheme, so scheme() picks the
            // field-tagged reader here. Local-only fields stay at their defaults.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Picks the standard scheme when the protocol reports StandardScheme and the tuple scheme
     * otherwise. The generic return type lets read and write use the result without a cast.
     */
    private static <S extends IScheme> S scheme(TProtocol proto) {
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY)
                .getScheme();
    }

    private static class PrintConfigTOStandardSchemeFactory implements SchemeFactory {
        @Override
        public PrintConfigTOStandardScheme getScheme() {
            return new PrintConfigTOStandardScheme();
        }
    }

    private static class PrintConfigTOStandardScheme extends StandardScheme<PrintConfigTO> {

        @Override
        public void read(TProtocol iprot, PrintConfigTO struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // STOP closes the struct; no field data follows it.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // CONFIG_ID
                        // A field whose wire type disagrees, for example configId arriving as I32,
                        // is skipped rather than converted, and configId keeps its earlier value.
                        if (schemeField.type == TType.STRING) {
                            // Value first, then flag. For string fields the flag call with true
                            // does nothing, so the assignment alone makes the field present.
                            struct.configId = iprot.readString();
                            struct.setConfigIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // NAME
                        if (schemeField.type == TType.STRING) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // CATE
                        if (schemeField.type == TType.I32) {
                            // For int fields the flag call is what marks presence. Without it the
                            // value would be read, but the writers, equals and toString would all
                            // ignore it.
                            struct.cate = iprot.readI32();
                            struct.setCateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // TYPE
                        if (schemeField.type == TType.I32) {
                            struct.type = iprot.readI32();
                            struct.setTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // WIDTH
                        if (schemeField.type == TType.I32) {
                            // The readI32 result autoboxes into the Integer width.
                            struct.width = iprot.readI32();
                            struct.setWidthIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // BRAND
                        if (schemeField.type == TType.STRING) {
                            struct.brand = iprot.readString();
                            struct.setBrandIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // PUID
                        if (schemeField.type == TType.STRING) {
                            struct.puid = iprot.readString();
                            struct.setPuidIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // SOURCE
                        if (schemeField.type == TType.I32) {
                            struct.source = iprot.readI32();
                            struct.setSourceIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // BUZZE
                        if (schemeField.type == TType.I32) {
                            struct.buzze = iprot.readI32();
                            struct.setBuzzeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // COMBINE
                        if (schemeField.type == TType.I32) {
                            struct.combine = iprot.readI32();
                            struct.setCombineIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // PRINT_TYPE
                        if (schemeField.type == TType.I32) {
                            struct.printType = iprot.readI32();
                            struct.setPrintTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // PRINT_TYPE_COMBO
                        if (schemeField.type == TType.I32) {
                            struct.printTypeCombo = iprot.readI32();
                            struct.setPrintTypeComboIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // ORDER_BY
                        if (schemeField.type == TType.I32) {
                            struct.orderBy = iprot.readI32();
                            struct.setOrderByIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // DISH_IDS
                        if (schemeField.type == TType.STRING) {
                            struct.dishIds = iprot.readString();
                            struct.setDishIdsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15: // AREA_FILTER
                        if (schemeField.type == TType.I32) {
                            struct.areaFilter = iprot.readI32();
                            struct.setAreaFilterIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16: // AREA_IDS
                        if (schemeField.type == TType.STRING) {
                            struct.areaIds = iprot.readString();
                            struct.setAreaIdsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 17: // CONFIG_RECEIPTS
                        // Field 17 is decoded only when it arrives as a LIST; the element type in
                        // the list header is not checked against STRUCT here.
                        if (schemeField.type == TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                // Pre-sizes the list with the count from the list header and reads
                                // that many ConfigReceiptVO structs, each consuming its own bytes.
                                // A later repeat of field 17 would replace the earlier list.
                                struct.configReceipts = new ArrayList<>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    ConfigReceiptVO receipt;
                                    receipt = new ConfigReceiptVO();
                                    receipt.read(iprot);
                                    struct.configReceipts.add(receipt);
                                }
                                iprot.readListEnd();
                            }
                            // This flag call does nothing; the non-null list already marks the
                            // field present.
                            struct.setConfigReceiptsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped according to their wire type, keeping the stream
                        // aligned for the next field header.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs the empty validate once the whole struct has been consumed.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, PrintConfigTO struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // The null test repeats what isSetConfigId checks for string fields, so a null string
            // is simply left out.
            if (struct.configId != null) {
                if (struct.isSetConfigId()) {
                    oprot.writeFieldBegin(CONFIG_ID_FIELD_DESC);
                    oprot.writeString(struct.configId);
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
            // Int fields depend only on the presence bit, so a field set to 0 is still written,
            // while an unset one holding an old number is not.
            if (struct.isSetCate()) {
                oprot.writeFieldBegin(CATE_FIELD_DESC);
                oprot.writeI32(struct.cate);
                oprot.writeFieldEnd();
            }
            if (struct.isSetType()) {
                oprot.writeFieldBegin(TYPE_FIELD_DESC);
                oprot.writeI32(struct.type);
                oprot.writeFieldEnd();
            }
            if (struct.isSetWidth()) {
                oprot.writeFieldBegin(WIDTH_FIELD_DESC);
                // Unboxes width; reached only when the width bit is set.
                oprot.writeI32(struct.width);
                oprot.writeFieldEnd();
            }
            if (struct.brand != null) {
                if (struct.isSetBrand()) {
                    oprot.writeFieldBegin(BRAND_FIELD_DESC);
                    oprot.writeString(struct.brand);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.puid != null) {
                if (struct.isSetPuid()) {
                    oprot.writeFieldBegin(PUID_FIELD_DESC);
                    oprot.writeString(struct.puid);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetSource()) {
                oprot.writeFieldBegin(SOURCE_FIELD_DESC);
                oprot.writeI32(struct.source);
                oprot.writeFieldEnd();
            }
            if (struct.isSetBuzze()) {
                oprot.writeFieldBegin(BUZZE_FIELD_DESC);
                oprot.writeI32(struct.buzze);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCombine()) {
                oprot.writeFieldBegin(COMBINE_FIELD_DESC);
                oprot.writeI32(struct.combine);
                oprot.writeFieldEnd();
            }
            if (struct.isSetPrintType()) {
                oprot.writeFieldBegin(PRINT_TYPE_FIELD_DESC);
                oprot.writeI32(struct.printType);
                oprot.writeFieldEnd();
            }
            if (struct.isSetPrintTypeCombo()) {
                oprot.writeFieldBegin(PRINT_TYPE_COMBO_FIELD_DESC);
                oprot.writeI32(struct.printTypeCombo);
                oprot.writeFieldEnd();
            }
            if (struct.isSetOrderBy()) {
                oprot.writeFieldBegin(ORDER_BY_FIELD_DESC);
                oprot.writeI32(struct.orderBy);
                oprot.writeFieldEnd();
            }
            if (struct.dishIds != null) {
                if (struct.isSetDishIds()) {
                    oprot.writeFieldBegin(DISH_IDS_FIELD_DESC);
                    oprot.writeString(struct.dishIds);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetAreaFilter()) {
                oprot.writeFieldBegin(AREA_FILTER_FIELD_DESC);
                oprot.writeI32(struct.areaFilter);
                oprot.writeFieldEnd();
            }
            if (struct.areaIds != null) {
                if (struct.isSetAreaIds()) {
                    oprot.writeFieldBegin(AREA_IDS_FIELD_DESC);
                    oprot.writeString(struct.areaIds);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.configReceipts != null) {
                if (struct.isSetConfigReceipts()) {
                    oprot.writeFieldBegin(CONFIG_RECEIPTS_FIELD_DESC);
                    {
                        // Writes a list header with element type STRUCT and the current size,
                        // followed by each receipt writing itself.
                        oprot.writeListBegin(new TList(TType.STRUCT,
                                struct.configReceipts.size()));
                        for (ConfigReceiptVO receipt : struct.configReceipts) {
                            receipt.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // The standard reader's loop ends only on this STOP field.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class PrintConfigTOTupleSchemeFactory implements SchemeFactory {
        @Override
        public PrintConfigTOTupleScheme getScheme() {
            return new PrintConfigTOTupleScheme();
        }
    }

    private static class PrintConfigTOTupleScheme extends TupleScheme<PrintConfigTO> {

        @Override
        public void write(TProtocol prot, PrintConfigTO struct) throws TException {
            // The cast requires a TTupleProtocol; scheme() routes here only for protocols that do
            // not report the standard scheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetConfigId()) {
                optionals.set(0);
            }
            if (struct.isSetName()) {
                optionals.set(1);
            }
            if (struct.isSetCate()) {
                optionals.set(2);
            }
            if (struct.isSetType()) {
                optionals.set(3);
            }
            if (struct.isSetWidth()) {
                optionals.set(4);
            }
            if (struct.isSetBrand()) {
                optionals.set(5);
            }
            if (struct.isSetPuid()) {
                optionals.set(6);
            }
            if (struct.isSetSource()) {
                optionals.set(7);
            }
            if (struct.isSetBuzze()) {
                optionals.set(8);
            }
            if (struct.isSetCombine()) {
                optionals.set(9);
            }
            if (struct.isSetPrintType()) {
                optionals.set(10);
            }
            if (struct.isSetPrintTypeCombo()) {
                optionals.set(11);
            }
            if (struct.isSetOrderBy()) {
                optionals.set(12);
            }
            if (struct.isSetDishIds()) {
                optionals.set(13);
            }
            if (struct.isSetAreaFilter()) {
                optionals.set(14);
            }
            if (struct.isSetAreaIds()) {
                optionals.set(15);
            }
            if (struct.isSetConfigReceipts()) {
                optionals.set(16);
            }
            // Writes exactly 17 bits. For example, with only name and cate set, bits 1 and 2 are
            // raised and the body holds the name string followed by the cate int.
            oprot.writeBitSet(optionals, 17);
            // Values follow in the same order as the bits, each guarded by the same presence test
            // that set its bit.
            if (struct.isSetConfigId()) {
                oprot.writeString(struct.configId);
            }
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
            if (struct.isSetCate()) {
                oprot.writeI32(struct.cate);
            }
            if (struct.isSetType()) {
                oprot.writeI32(struct.type);
            }
            if (struct.isSetWidth()) {
                oprot.writeI32(struct.width);
            }
            if (struct.isSetBrand()) {
                oprot.writeString(struct.brand);
            }
            if (struct.isSetPuid()) {
                oprot.writeString(struct.puid);
            }
            if (struct.isSetSource()) {
                oprot.writeI32(struct.source);
            }
            if (struct.isSetBuzze()) {
                oprot.writeI32(struct.buzze);
            }
            if (struct.isSetCombine()) {
                oprot.writeI32(struct.combine);
            }
            if (struct.isSetPrintType()) {
                oprot.writeI32(struct.printType);
            }
            if (struct.isSetPrintTypeCombo()) {
                oprot.writeI32(struct.printTypeCombo);
            }
            if (struct.isSetOrderBy()) {
                oprot.writeI32(struct.orderBy);
            }
            if (struct.isSetDishIds()) {
                oprot.writeString(struct.dishIds);
            }
            if (struct.isSetAreaFilter()) {
                oprot.writeI32(struct.areaFilter);
            }
            if (struct.isSetAreaIds()) {
                oprot.writeString(struct.areaIds);
            }
            if (struct.isSetConfigReceipts()) {
                {
                    // No list header here: only the element count as an i32, then each receipt
                    // encoded with this same protocol.
                    oprot.writeI32(struct.configReceipts.size());
                    for (ConfigReceiptVO receipt : struct.configReceipts) {
                        receipt.write(oprot);
                    }
                }
            }
        }

        @Override
        public void read(TProtocol prot, PrintConfigTO struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The width must match the writer's 17, or every following value would be misread.
            BitSet incoming = iprot.readBitSet(17);
            if (incoming.get(0)) {
                struct.configId = iprot.readString();
                struct.setConfigIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
            if (incoming.get(2)) {
                struct.cate = iprot.readI32();
                struct.setCateIsSet(true);
            }
            if (incoming.get(3)) {
                struct.type = iprot.readI32();
                struct.setTypeIsSet(true);
            }
            if (incoming.get(4)) {
                // The int read here autoboxes into the Integer width.
                struct.width = iprot.readI32();
                struct.setWidthIsSet(true);
            }
            if (incoming.get(5)) {
                struct.brand = iprot.readString();
                struct.setBrandIsSet(true);
            }
            if (incoming.get(6)) {
                struct.puid = iprot.readString();
                struct.setPuidIsSet(true);
            }
            if (incoming.get(7)) {
                struct.source = iprot.readI32();
                struct.setSourceIsSet(true);
            }
            if (incoming.get(8)) {
                struct.buzze = iprot.readI32();
                struct.setBuzzeIsSet(true);
            }
            if (incoming.get(9)) {
                struct.combine = iprot.readI32();
                struct.setCombineIsSet(true);
            }
            if (incoming.get(10)) {
                struct.printType = iprot.readI32();
                struct.setPrintTypeIsSet(true);
            }
            if (incoming.get(11)) {
                struct.printTypeCombo = iprot.readI32();
                struct.setPrintTypeComboIsSet(true);
            }
            if (incoming.get(12)) {
                struct.orderBy = iprot.readI32();
                struct.setOrderByIsSet(true);
            }
            if (incoming.get(13)) {
                struct.dishIds = iprot.readString();
                struct.setDishIdsIsSet(true);
            }
            if (incoming.get(14)) {
                struct.areaFilter = iprot.readI32();
                struct.setAreaFilterIsSet(true);
            }
            if (incoming.get(15)) {
                struct.areaIds = iprot.readString();
                struct.setAreaIdsIsSet(true);
            }
            if (incoming.get(16)) {
                {
                    // The element count comes from the stream as an i32 and is wrapped in a TList
                    // only to reuse its size field; that count pre-sizes the ArrayList.
                    TList list = new TList(TType.STRUCT,
                            iprot.readI32());
                    struct.configReceipts = new ArrayList<>(list.size);
                    for (int i = 0; i < list.size; ++i) {
                        ConfigReceiptVO receipt;
                        receipt = new ConfigReceiptVO();
                        receipt.read(iprot);
                        struct.configReceipts.add(receipt);
                    }
                }
                // This flag call does nothing, since the list is already non-null.
                struct.setConfigReceiptsIsSet(true);
            }
        }
    }

    /**
     * Shallow, field-wise copy that returns null for null input. It goes through the setters, so
     * every int field ends up marked present even where the source's bit was clear. It carries
     * model, nsdId and isConnect but not viewSelected.
     */
    public static PrintConfigTO copy(PrintConfigTO configDTO) {
        if (configDTO == null) {
            return null;
        }
        PrintConfigTO order = new PrintConfigTO();
        order.setConfigId(configDTO.getConfigId());
        order.setName(configDTO.getName());
        order.setBrand(configDTO.getBrand());
        // getCate returns the stored number whether or not it is set, so an unset cate in the
        // source arrives here as a present field holding that number.
        order.setCate(configDTO.getCate());
        order.setType(configDTO.getType());
        order.setModel(configDTO.getModel());
        order.setNsdId(configDTO.getNsdId());
        // setWidth takes an int, so a null source width becomes a present width of 0 instead of
        // failing on unboxing.
        if (configDTO.getWidth() == null) {
            order.setWidth(0);
        } else {
            order.setWidth(configDTO.getWidth());
        }
        order.setPuid(configDTO.getPuid());
        order.setSource(configDTO.getSource());
        order.setBuzze(configDTO.getBuzze());
        order.setCombine(configDTO.getCombine());
        order.setPrintType(configDTO.getPrintType());
        order.setPrintTypeCombo(configDTO.getPrintTypeCombo());
        order.setOrderBy(configDTO.getOrderBy());
        // String fields pass through unchanged, so a null in the source stays unset here.
        order.setDishIds(configDTO.getDishIds());
        order.setAreaFilter(configDTO.getAreaFilter());
        order.setAreaIds(configDTO.getAreaIds());
        order.setConnect(configDTO.isConnect());
        // The same list object is shared with the source, so adding a receipt through one object
        // shows up in the other; use deepCopy when separate lists are needed.
        order.setConfigReceipts(configDTO.getConfigReceipts());
        return order;
    }

    @Override
    public int type(CardHolderFactory factory) {
        return factory.getLayoutForConfig(this);
    }

    public int uniqueId() {
        // Content hash by Objects.hash over the 16 scalar Thrift fields plus a receipt hash, with
        // null mapped to 0. It ignores presence bits, so an unset cate holding 0 hashes like a set
        // cate of 0, unlike hashCode. It also ignores model, nsdId, viewSelected and isConnect.
        return Objects.hash(configId, name, brand, cate, type, width, puid, source, buzze, combine, printType,
                printTypeCombo, orderBy, dishIds, areaFilter, areaIds, getConfigReceiptsHash());
    }

    /**
     * Order-sensitive fold over the receipts that uses only getNum and getReceiptId of each. A
     * null list and an empty list both give 0, and a null entry contributes 0. With receipts r1
     * then r2 the result is 31 * h(r1) + h(r2), so swapping them usually changes the hash.
     */
    private int getConfigReceiptsHash() {
        if (configReceipts == null) {
            return 0;
        }
        int result = 0;
        for (ConfigReceiptVO obj : configReceipts) {
            result =
                    31 * result + (obj == null ? 0 : Objects.hash(obj.getNum(), obj
                            .getReceiptId()));
        }
        return result;
    }
}
