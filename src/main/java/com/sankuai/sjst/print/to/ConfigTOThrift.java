/*
 * Holds one configuration record of seventeen optional fields (six strings, ten ints and a list of
 * ConfigReceiptTOThrift entries) and moves it to and from Thrift protocols. String and list fields
 * count as present when non-null. The ten int fields keep presence as bits of one short, tested
 * with EncodingUtils.testBit and cleared with clearBit, so a stored number can outlive its flag.
 * read and write choose, per protocol, between an id-tagged standard scheme and a positional tuple
 * scheme whose presence mask and value order both ends must share. equals, hashCode, compareTo and
 * toString all ignore the stored values of absent fields, and Java serialization goes through the
 * compact protocol.
 */
package com.sankuai.sjst.print.to;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Instances are mutable holders with public fields, and no method synchronizes, so sharing one
 * across threads while any thread mutates it needs outside locking. TBase lets generic Thrift code
 * drive read, write, deepCopy and per-field access through the _Fields enum.
 */
public class ConfigTOThrift implements java.io.Serializable, Cloneable, Comparable<ConfigTOThrift>, TBase<ConfigTOThrift, ConfigTOThrift._Fields> {
    /**
     * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
     * it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ConfigTOThrift");

    /**
     * Each descriptor pairs a wire field id with a type code. The ids must match the _Fields
     * constants and the case labels in the standard reader, and the codes match the calls made
     * there: 11 goes with readString, 8 with readI32 and 15 with the list branch. Changing an id
     * changes how a peer reading by id sees the field.
     */
    private static final TField CONFIG_ID_FIELD_DESC = new TField("configId", (byte)11, (short)1);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte)11, (short)2);
    private static final TField CATE_FIELD_DESC = new TField("cate", (byte)8, (short)3);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte)8, (short)4);
    private static final TField WIDTH_FIELD_DESC = new TField("width", (byte)8, (short)5);
    private static final TField BRAND_FIELD_DESC = new TField("brand", (byte)11, (short)6);
    private static final TField PUID_FIELD_DESC = new TField("puid", (byte)11, (short)7);
    private static final TField SOURCE_FIELD_DESC = new TField("source", (byte)8, (short)8);
    private static final TField BUZZE_FIELD_DESC = new TField("buzze", (byte)8, (short)9);
    private static final TField COMBINE_FIELD_DESC = new TField("combine", (byte)8, (short)10);
    private static final TField PRINT_TYPE_FIELD_DESC = new TField("printType", (byte)8, (short)11);
    private static final TField PRINT_TYPE_COMBO_FIELD_DESC = new TField("printTypeCombo", (byte)8, (short)12);
    private static final TField ORDER_BY_FIELD_DESC = new TField("orderBy", (byte)8, (short)13);
    private static final TField DISH_IDS_FIELD_DESC = new TField("dishIds", (byte)11, (short)14);
    private static final TField AREA_FILTER_FIELD_DESC = new TField("areaFilter", (byte)8, (short)15);
    private static final TField AREA_IDS_FIELD_DESC = new TField("areaIds", (byte)11, (short)16);
    private static final TField CONFIG_RECEIPTS_FIELD_DESC = new TField("configReceipts", (byte)15, (short)17);

    /**
     * Both factories are shared statics and each getScheme call builds a fresh scheme object;
     * scheme() picks between them on every read or write from the protocol's getScheme result.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new ConfigTOThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new ConfigTOThriftTupleSchemeFactory();

    /**
     * A String field counts as present exactly when it is non-null, so assigning it directly has
     * the same effect as calling its setter, and assigning null is the same as unsetting it.
     */
    public String configId;
    public String name;
    /**
     * Direct assignment to an int field such as cate changes only the number. Presence lives in
     * __isset_bitfield, so write, equals, hashCode, compareTo and toString keep treating the field
     * as absent while its bit stays clear.
     */
    public int cate;
    public int type;
    public int width;
    public String brand;
    public String puid;
    public int source;
    public int buzze;
    public int combine;
    public int printType;
    public int printTypeCombo;
    public int orderBy;
    public String dishIds;
    public int areaFilter;
    public String areaIds;
    /**
     * Null means absent. An empty list is present, so the standard scheme still writes it with
     * zero elements and equals tells it apart from null.
     */
    public List<ConfigReceiptTOThrift> configReceipts;

    /**
     * Binds each field to its wire id and to the name used in the metadata and by findByName; the
     * constants run in id order 1 to 17, and the EnumMap behind metaDataMap iterates in that
     * order.
     */
    public enum _Fields implements TFieldIdEnum {
        CONFIG_ID((short)1, "configId"),
        NAME((short)2, "name"),
        CATE((short)3, "cate"),
        TYPE((short)4, "type"),
        WIDTH((short)5, "width"),
        BRAND((short)6, "brand"),
        PUID((short)7, "puid"),
        SOURCE((short)8, "source"),
        BUZZE((short)9, "buzze"),
        COMBINE((short)10, "combine"),
        PRINT_TYPE((short)11, "printType"),
        PRINT_TYPE_COMBO((short)12, "printTypeCombo"),
        ORDER_BY((short)13, "orderBy"),
        DISH_IDS((short)14, "dishIds"),
        AREA_FILTER((short)15, "areaFilter"),
        AREA_IDS((short)16, "areaIds"),
        CONFIG_RECEIPTS((short)17, "configReceipts");

        /**
         * Filled once by the static block below with every constant, keyed by the camelCase field
         * name, and never modified afterwards.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf walks the constants in declaration order, but since names are unique
            // the order has no effect on the map.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Maps a wire id to its constant with a fixed switch. Any id outside 1 to 17 yields null
         * rather than an exception, which lets fieldForId and callers report unknown ids without a
         * try block.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CONFIG_ID;
                case 2:
                    return NAME;
                case 3:
                    return CATE;
                case 4:
                    return TYPE;
                case 5:
                    return WIDTH;
                case 6:
                    return BRAND;
                case 7:
                    return PUID;
                case 8:
                    return SOURCE;
                case 9:
                    return BUZZE;
                case 10:
                    return COMBINE;
                case 11:
                    return PRINT_TYPE;
                case 12:
                    return PRINT_TYPE_COMBO;
                case 13:
                    return ORDER_BY;
                case 14:
                    return DISH_IDS;
                case 15:
                    return AREA_FILTER;
                case 16:
                    return AREA_IDS;
                case 17:
                    return CONFIG_RECEIPTS;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id such as 18 becomes an IllegalArgumentException with the
         * message "Field 18 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }
        /**
         * Case-sensitive lookup in byName: "configId" finds CONFIG_ID, while "CONFIG_ID" or
         * "configid" returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Fixed per constant at construction; getThriftFieldId and getFieldName expose these
         * values for the TFieldIdEnum contract.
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

    /**
     * Bit positions inside __isset_bitfield for the ten int fields only, numbered 0 to 9 in field
     * order; as masks, cate is 1 and areaFilter, at bit 9, is 512. These are not the tuple
     * scheme's bit indexes, where cate is 2 because the string fields take slots there too. A new
     * int field needs an unused position, and the short holds sixteen.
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
     * Zero on construction, so a new instance reports no int field as present; the copy
     * constructor copies it whole and readObject resets it to zero before reading.
     */
    private short __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.CONFIG_ID,_Fields.NAME,_Fields.CATE,_Fields.TYPE,_Fields.WIDTH,_Fields.BRAND,_Fields.PUID,_Fields.SOURCE,_Fields.BUZZE,_Fields.COMBINE,_Fields.PRINT_TYPE,_Fields.PRINT_TYPE_COMBO,_Fields.ORDER_BY,_Fields.DISH_IDS,_Fields.AREA_FILTER,_Fields.AREA_IDS,_Fields.CONFIG_RECEIPTS};
    /**
     * Per-field metadata (name, requirement code, value type) in an unmodifiable EnumMap, so
     * iteration follows field id order and callers cannot alter the entries.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Every entry uses requirement code 2 and the same value type codes as the field
        // descriptors above: 11 for the strings and 8 for the ints.
        tmpMap.put(_Fields.CONFIG_ID, new FieldMetaData("configId", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.CATE, new FieldMetaData("cate", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.WIDTH, new FieldMetaData("width", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.BRAND, new FieldMetaData("brand", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.PUID, new FieldMetaData("puid", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.SOURCE, new FieldMetaData("source", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.BUZZE, new FieldMetaData("buzze", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.COMBINE, new FieldMetaData("combine", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PRINT_TYPE, new FieldMetaData("printType", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PRINT_TYPE_COMBO, new FieldMetaData("printTypeCombo", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.ORDER_BY, new FieldMetaData("orderBy", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.DISH_IDS, new FieldMetaData("dishIds", (byte)2,
                new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.AREA_FILTER, new FieldMetaData("areaFilter", (byte)2,
                new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.AREA_IDS, new FieldMetaData("areaIds", (byte)2,
                new FieldValueMetaData((byte)11)));
        // The list metadata carries type code 15 and element metadata of code 12 naming
        // ConfigReceiptTOThrift, so reflective tools can descend into the receipt struct.
        tmpMap.put(_Fields.CONFIG_RECEIPTS, new FieldMetaData("configReceipts", (byte)2,
                new ListMetaData((byte)15,
                        new StructMetaData((byte)12, ConfigReceiptTOThrift.class))));
        // The temporary EnumMap is only reachable through this unmodifiable view once the static
        // block ends.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class with FieldMetaData so lookups by class can find it;
        // this runs once, when the class initializes.
        FieldMetaData.addStructMetaDataMap(ConfigTOThrift.class, metaDataMap);
    }

    /**
     * Leaves every field absent: strings and the list are null, and the ints are 0 with the
     * bitfield clear.
     */
    public ConfigTOThrift() {
    }

    /**
     * Copies presence and values from other, which must be non-null because its bitfield is read
     * first.
     */
    public ConfigTOThrift(ConfigTOThrift other) {
        // One copy of the bitfield carries every int's presence over, including ints that are
        // unset but still hold an old number.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetConfigId()) {
            // Strings are immutable, so sharing the reference is enough; replacing the field in
            // one copy never affects the other.
            this.configId = other.configId;
        }
        if (other.isSetName()) {
            this.name = other.name;
        }
        // Ints are copied whether present or not, since presence comes solely from the bitfield
        // copied above.
        this.cate = other.cate;
        this.type = other.type;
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
            // Builds a new list sized to other's and fills it through ConfigReceiptTOThrift's copy
            // constructor, so adding to or removing from either list later leaves the other
            // untouched; an empty list stays present as an empty list.
            List<ConfigReceiptTOThrift> __this__configReceipts = new ArrayList<ConfigReceiptTOThrift>(other.configReceipts.size());
            for (ConfigReceiptTOThrift other_element : other.configReceipts) {
                __this__configReceipts.add(new ConfigReceiptTOThrift(other_element));
            }
            this.configReceipts = __this__configReceipts;
        }
    }

    /**
     * Gives the same result as the copy constructor and satisfies the TBase contract.
     */
    public ConfigTOThrift deepCopy() {
        return new ConfigTOThrift(this);
    }

    /**
     * Returns the instance to its constructed state. Each int goes through setXIsSet(false) and is
     * then zeroed, so after clear getCate returns 0 rather than an old number. The list reference
     * is dropped, not emptied, so anyone still holding the old list keeps its elements.
     */
    public void clear() {
        this.configId = null;
        this.name = null;
        setCateIsSet(false);
        this.cate = 0;
        setTypeIsSet(false);
        this.type = 0;
        setWidthIsSet(false);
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
     * Returns this for chaining, as in new ConfigTOThrift().setConfigId(...).setName(...); passing
     * null has the same effect as unsetConfigId.
     */
    public ConfigTOThrift setConfigId(String configId) {
        this.configId = configId;
        return this;
    }

    public void unsetConfigId() {
        this.configId = null;
    }

    /** Returns true if field configId is set (has been assigned a value) and false otherwise */
    public boolean isSetConfigId() {
        return this.configId != null;
    }

    /**
     * For reference fields the flag setters act only on false: true changes nothing, because
     * presence is read from the field being non-null. The standard reader calls this with true
     * right after it assigns a value.
     */
    public void setConfigIdIsSet(boolean value) {
        if (!value) {
            this.configId = null;
        }
    }

    public String getName() {
        return this.name;
    }

    public ConfigTOThrift setName(String name) {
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

    public int getCate() {
        return this.cate;
    }

    /**
     * Stores the number and then calls setCateIsSet(true); every int setter below follows this
     * pattern with its own bit constant.
     */
    public ConfigTOThrift setCate(int cate) {
        this.cate = cate;
        setCateIsSet(true);
        return this;
    }

    public void unsetCate() {
        // Clears only bit 0 and leaves cate's number in place: after setCate(5) and then
        // unsetCate(), isSetCate() is false yet getCate() still returns 5, and equals and write
        // ignore that 5.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CATE_ISSET_ID);
    }

    /** Returns true if field cate is set (has been assigned a value) and false otherwise */
    public boolean isSetCate() {
        // EncodingUtils.testBit checks bit 0 of the shared short, and the stored number plays no
        // part, so this is the only way to tell a present 0 from an absent one.
        return EncodingUtils.testBit(__isset_bitfield, __CATE_ISSET_ID);
    }

    public void setCateIsSet(boolean value) {
        // clear() calls this with false before zeroing cate; setCate and both readers call it with
        // true.
        __isset_bitfield = EncodingUtils.a(__isset_bitfield, __CATE_ISSET_ID, value);
    }

    public int getType() {
        return this.type;
    }

    public ConfigTOThrift setType(int type) {
        this.type = type;
        setTypeIsSet(true);
        return this;
    }

    public void unsetType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    /** Returns true if field type is set (has been assigned a value) and false otherwise */
    public boolean isSetType() {
        // Tests bit 1 of __isset_bitfield. Every int field follows this layout, each at the
        // position given by its ISSET constant.
        return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    public void setTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.a(__isset_bitfield, __TYPE_ISSET_ID, value);
    }

    public int getWidth() {
        return this.width;
    }

    public ConfigTOThrift setWidth(int width) {
        this.width = width;
        setWidthIsSet(true);
        return this;
    }

    public void unsetWidth() {
        // As with cate, only bit 2 is cleared, so getWidth keeps returning the old number until
        // something assigns a new one.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WIDTH_ISSET_ID);
    }

    /** Returns true if field width is set (has been assigned a value) and false otherwise */
    public boolean isSetWidth() {
        return EncodingUtils.testBit(__isset_bitfield, __WIDTH_ISSET_ID);
    }

    public void setWidthIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.a(__isset_bitfield, __WIDTH_ISSET_ID, value);
    }

    public String getBrand() {
        return this.brand;
    }

    public ConfigTOThrift setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public void unsetBrand() {
        this.brand = null;
    }

    /** Returns true if field brand is set (has been assigned a value) and false otherwise */
    public boolean isSetBrand() {
        return this.brand != null;
    }

    public void setBrandIsSet(boolean value) {
        if (!value) {
            this.brand = null;
        }
    }

    public String getPuid() {
        return this.puid;
    }

    public ConfigTOThrift setPuid(String puid) {
        this.puid = puid;
        return this;
    }

    public void unsetPuid() {
        this.puid = null;
    }

    /** Returns true if field puid is set (has been assigned a value) and false otherwise */
    public boolean isSetPuid() {
        // Presence of puid is nothing more than being non-null, so an empty string counts as
        // present and is written out like any other string.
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

    public ConfigTOThrift setSource(int source) {
        this.source = source;
        setSourceIsSet(true);
        return this;
    }

    public void unsetSource() {
        // Clears bit 3 only; the source number stays readable through getSource.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SOURCE_ISSET_ID);
    }

    /** Returns true if field source is set (has been assigned a value) and false otherwise */
    public boolean isSetSource() {
        return EncodingUtils.testBit(__isset_bitfield, __SOURCE_ISSET_ID);
    }

    public void setSourceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.a(__isset_bitfield, __SOURCE_ISSET_ID, value);
    }

    public int getBuzze() {
        return this.buzze;
    }

    public ConfigTOThrift setBuzze(int buzze) {
        this.buzze = buzze;
        setBuzzeIsSet(true);
        return this;
    }

    public void unsetBuzze() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BUZZE_ISSET_ID);
    }

    /** Returns true if field buzze is set (has been assigned a value) and false otherwise */
    public boolean isSetBuzze() {
        return EncodingUtils.testBit(__isset_bitfield, __BUZZE_ISSET_ID);
    }

    public void setBuzzeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.a(__isset_bitfield, __BUZZE_ISSET_ID, value);
    }

    public int getCombine() {
        return this.combine;
    }

    public ConfigTOThrift setCombine(int combine) {
        this.combine = combine;
        setCombineIsSet(true);
        return this;
    }

    public void unsetCombine() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMBINE_ISSET_ID);
    }

    /** Returns true if field combine is set (has been assigned a value) and false otherwise */
    public boolean isSetCombine() {
        return EncodingUtils.testBit(__isset_bitfield, __COMBINE_ISSET_ID);
    }

    public void setCombineIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.a(__isset_bitfield, __COMBINE_ISSET_ID, value);
    }

    public int getPrintType() {
        return this.printType;
    }

    public ConfigTOThrift setPrintType(int printType) {
        this.printType = printType;
        setPrintTypeIsSet(true);
        return this;
    }

    public void unsetPrintType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRINTTYPE_ISSET_ID);
    }

    /** Returns true if field printType is set (has been assigned a value) and false otherwise */
    public boolean isSetPrintType() {
        // Tests bit 6; bit positions follow the order of the int fields, not the wire ids, where
        // printType is 11.
        return EncodingUtils.testBit(__isset_bitfield, __PRINTTYPE_ISSET_ID);
    }

    public void setPrintTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.a(__isset_bitfield, __PRINTTYPE_ISSET_ID, value);
    }

    public int getPrintTypeCombo() {
        return this.printTypeCombo;
    }

    public ConfigTOThrift setPrintTypeCombo(int printTypeCombo) {
        this.printTypeCombo = printTypeCombo;
        setPrintTypeComboIsSet(true);
        return this;
    }

    public void unsetPrintTypeCombo() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PRINTTYPECOMBO_ISSET_ID);
    }

    /** Returns true if field printTypeCombo is set (has been assigned a value) and false otherwise */
    public boolean isSetPrintTypeCombo() {
        return EncodingUtils.testBit(__isset_bitfield, __PRINTTYPECOMBO_ISSET_ID);
    }

    public void setPrintTypeComboIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.a(__isset_bitfield, __PRINTTYPECOMBO_ISSET_ID, value);
    }

    public int getOrderBy() {
        return this.orderBy;
    }

    public ConfigTOThrift setOrderBy(int orderBy) {
        this.orderBy = orderBy;
        setOrderByIsSet(true);
        return this;
    }

    public void unsetOrderBy() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERBY_ISSET_ID);
    }

    /** Returns true if field orderBy is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderBy() {
        // Tests bit 8, the ninth int field, although orderBy's wire id is 13.
        return EncodingUtils.testBit(__isset_bitfield, __ORDERBY_ISSET_ID);
    }

    public void setOrderByIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.a(__isset_bitfield, __ORDERBY_ISSET_ID, value);
    }

    public String getDishIds() {
        return this.dishIds;
    }

    public ConfigTOThrift setDishIds(String dishIds) {
        this.dishIds = dishIds;
        return this;
    }

    public void unsetDishIds() {
        this.dishIds = null;
    }

    /** Returns true if field dishIds is set (has been assigned a value) and false otherwise */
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

    public ConfigTOThrift setAreaFilter(int areaFilter) {
        this.areaFilter = areaFilter;
        setAreaFilterIsSet(true);
        return this;
    }

    public void unsetAreaFilter() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AREAFILTER_ISSET_ID);
    }

    /** Returns true if field areaFilter is set (has been assigned a value) and false otherwise */
    public boolean isSetAreaFilter() {
        // Tests bit 9, the highest position in use; six more bits of the short remain free.
        return EncodingUtils.testBit(__isset_bitfield, __AREAFILTER_ISSET_ID);
    }

    public void setAreaFilterIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.a(__isset_bitfield, __AREAFILTER_ISSET_ID, value);
    }

    public String getAreaIds() {
        return this.areaIds;
    }

    public ConfigTOThrift setAreaIds(String areaIds) {
        this.areaIds = areaIds;
        return this;
    }

    public void unsetAreaIds() {
        this.areaIds = null;
    }

    /** Returns true if field areaIds is set (has been assigned a value) and false otherwise */
    public boolean isSetAreaIds() {
        return this.areaIds != null;
    }

    public void setAreaIdsIsSet(boolean value) {
        if (!value) {
            this.areaIds = null;
        }
    }

    /**
     * Reports 0 both for an absent list and for a present empty one, so it cannot tell the two
     * apart; isSetConfigReceipts can.
     */
    public int getConfigReceiptsSize() {
        return (this.configReceipts == null) ? 0 : this.configReceipts.size();
    }

    /**
     * Returns null, not an empty iterator, when the list is absent, so callers must check before
     * looping.
     */
    public java.util.Iterator<ConfigReceiptTOThrift> getConfigReceiptsIterator() {
        return (this.configReceipts == null) ? null : this.configReceipts.iterator();
    }

    public void addToConfigReceipts(ConfigReceiptTOThrift elem) {
        // Creates an ArrayList on first use, which makes the field present. A null element is
        // stored as is, and the writers then throw NullPointerException when they call write on
        // it.
        if (this.configReceipts == null) {
            this.configReceipts = new ArrayList<ConfigReceiptTOThrift>();
        }
        this.configReceipts.add(elem);
    }

    /**
     * Hands out the live list, not a copy: changes made through it show up in this struct and in
     * what write sends.
     */
    public List<ConfigReceiptTOThrift> getConfigReceipts() {
        return this.configReceipts;
    }

    public ConfigTOThrift setConfigReceipts(List<ConfigReceiptTOThrift> configReceipts) {
        // Keeps the caller's list by reference, so later changes the caller makes to that list
        // change this struct too; null makes the field absent.
        this.configReceipts = configReceipts;
        return this;
    }

    public void unsetConfigReceipts() {
        this.configReceipts = null;
    }

    /** Returns true if field configReceipts is set (has been assigned a value) and false otherwise */
    public boolean isSetConfigReceipts() {
        return this.configReceipts != null;
    }

    public void setConfigReceiptsIsSet(boolean value) {
        if (!value) {
            this.configReceipts = null;
        }
    }

    /**
     * Generic setter used through TBase. Null unsets the field, and any other value is cast to the
     * field's type, so passing a Long for CATE or an Integer for NAME throws ClassCastException.
     * Integer values are unboxed into the int setters. A null field argument makes the switch
     * throw NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CONFIG_ID:
                if (value == null) {
                    unsetConfigId();
                } else {
                    setConfigId((String)value);
                }
                break;

            case NAME:
                if (value == null) {
                    unsetName();
                } else {
                    setName((String)value);
                }
                break;

            case CATE:
                if (value == null) {
                    unsetCate();
                } else {
                    setCate((Integer)value);
                }
                break;

            case TYPE:
                if (value == null) {
                    unsetType();
                } else {
                    setType((Integer)value);
                }
                break;

            case WIDTH:
                if (value == null) {
                    unsetWidth();
                } else {
                    setWidth((Integer)value);
                }
                break;

            case BRAND:
                if (value == null) {
                    unsetBrand();
                } else {
                    setBrand((String)value);
                }
                break;

            case PUID:
                if (value == null) {
                    unsetPuid();
                } else {
                    setPuid((String)value);
                }
                break;

            case SOURCE:
                if (value == null) {
                    unsetSource();
                } else {
                    setSource((Integer)value);
                }
                break;

            case BUZZE:
                if (value == null) {
                    unsetBuzze();
                } else {
                    setBuzze((Integer)value);
                }
                break;

            case COMBINE:
                if (value == null) {
                    unsetCombine();
                } else {
                    setCombine((Integer)value);
                }
                break;

            case PRINT_TYPE:
                if (value == null) {
                    unsetPrintType();
                } else {
                    setPrintType((Integer)value);
                }
                break;

            case PRINT_TYPE_COMBO:
                if (value == null) {
                    unsetPrintTypeCombo();
                } else {
                    setPrintTypeCombo((Integer)value);
                }
                break;

            case ORDER_BY:
                if (value == null) {
                    unsetOrderBy();
                } else {
                    setOrderBy((Integer)value);
                }
                break;

            case DISH_IDS:
                if (value == null) {
                    unsetDishIds();
                } else {
                    setDishIds((String)value);
                }
                break;

            case AREA_FILTER:
                if (value == null) {
                    unsetAreaFilter();
                } else {
                    setAreaFilter((Integer)value);
                }
                break;

            case AREA_IDS:
                if (value == null) {
                    unsetAreaIds();
                } else {
                    setAreaIds((String)value);
                }
                break;

            case CONFIG_RECEIPTS:
                if (value == null) {
                    unsetConfigReceipts();
                } else {
                    // Unchecked cast: the element type is not verified here, so a list holding
                    // other types is stored and fails only when an element is used as a
                    // ConfigReceiptTOThrift.
                    setConfigReceipts((List<ConfigReceiptTOThrift>)value);
                }
                break;

        }
    }
    /**
     * Boxes int fields whether present or not, so an absent cate returns its stored number (0 on a
     * fresh instance) instead of null; use isSet to tell absence apart. Absent reference fields
     * return null.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CONFIG_ID:
                return getConfigId();
            case NAME:
                return getName();
            case CATE:
                return Integer.valueOf(getCate());
            case TYPE:
                return Integer.valueOf(getType());
            case WIDTH:
                return Integer.valueOf(getWidth());
            case BRAND:
                return getBrand();
            case PUID:
                return getPuid();
            case SOURCE:
                return Integer.valueOf(getSource());
            case BUZZE:
                return Integer.valueOf(getBuzze());
            case COMBINE:
                return Integer.valueOf(getCombine());
            case PRINT_TYPE:
                return Integer.valueOf(getPrintType());
            case PRINT_TYPE_COMBO:
                return Integer.valueOf(getPrintTypeCombo());
            case ORDER_BY:
                return Integer.valueOf(getOrderBy());
            case DISH_IDS:
                return getDishIds();
            case AREA_FILTER:
                return Integer.valueOf(getAreaFilter());
            case AREA_IDS:
                return getAreaIds();
            case CONFIG_RECEIPTS:
                return getConfigReceipts();
        }
        // Reached only if _Fields gains a constant without a case above; every current constant
        // returns earlier.
        throw new IllegalStateException();
    }

    /**
     * Dispatches to the per-field isSet methods. Unlike getFieldValue, which fails inside its
     * switch, a null field is rejected here with IllegalArgumentException.
     */
    @Override
    public boolean isSet(_Fields field) {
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

    /**
     * Accepts any ConfigTOThrift, subclasses included through instanceof, and forwards to the
     * typed overload; null and other types give false.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof ConfigTOThrift)
            return this.equals((ConfigTOThrift)that);
        return false;
    }

    /**
     * Compares field by field in id order and stops at the first difference. Absent on both sides
     * counts as equal whatever numbers are stored, present on one side only is a mismatch, and
     * present on both compares values. Two instances that differ only in the leftover number of an
     * unset int, say cate 5 against 0, are therefore equal.
     */
    public boolean equals(ConfigTOThrift that) {
        if (that == null)
            return false;
        // The identity shortcut makes x.equals(x) true without walking the fields.
        if (this == that)
            return true;

        boolean this_present_configId = true && this.isSetConfigId();
        boolean that_present_configId = true && that.isSetConfigId();
        if (this_present_configId || that_present_configId) {
            if (!(this_present_configId && that_present_configId))
                return false;
            // Presence for strings means non-null, so this dereference runs only when both sides
            // hold a value.
            if (!this.configId.equals(that.configId))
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

        boolean this_present_cate = true && this.isSetCate();
        boolean that_present_cate = true && that.isSetCate();
        if (this_present_cate || that_present_cate) {
            if (!(this_present_cate && that_present_cate))
                return false;
            // Ints are compared with != on the raw values once both sides are known to be present.
            if (this.cate != that.cate)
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

        boolean this_present_width = true && this.isSetWidth();
        boolean that_present_width = true && that.isSetWidth();
        if (this_present_width || that_present_width) {
            if (!(this_present_width && that_present_width))
                return false;
            if (this.width != that.width)
                return false;
        }

        boolean this_present_brand = true && this.isSetBrand();
        boolean that_present_brand = true && that.isSetBrand();
        if (this_present_brand || that_present_brand) {
            if (!(this_present_brand && that_present_brand))
                return false;
            if (!this.brand.equals(that.brand))
                return false;
        }

        boolean this_present_puid = true && this.isSetPuid();
        boolean that_present_puid = true && that.isSetPuid();
        if (this_present_puid || that_present_puid) {
            if (!(this_present_puid && that_present_puid))
                return false;
            if (!this.puid.equals(that.puid))
                return false;
        }

        boolean this_present_source = true && this.isSetSource();
        boolean that_present_source = true && that.isSetSource();
        if (this_present_source || that_present_source) {
            if (!(this_present_source && that_present_source))
                return false;
            if (this.source != that.source)
                return false;
        }

        boolean this_present_buzze = true && this.isSetBuzze();
        boolean that_present_buzze = true && that.isSetBuzze();
        if (this_present_buzze || that_present_buzze) {
            if (!(this_present_buzze && that_present_buzze))
                return false;
            if (this.buzze != that.buzze)
                return false;
        }

        boolean this_present_combine = true && this.isSetCombine();
        boolean that_present_combine = true && that.isSetCombine();
        if (this_present_combine || that_present_combine) {
            if (!(this_present_combine && that_present_combine))
                return false;
            if (this.combine != that.combine)
                return false;
        }

        boolean this_present_printType = true && this.isSetPrintType();
        boolean that_present_printType = true && that.isSetPrintType();
        if (this_present_printType || that_present_printType) {
            if (!(this_present_printType && that_present_printType))
                return false;
            if (this.printType != that.printType)
                return false;
        }

        boolean this_present_printTypeCombo = true && this.isSetPrintTypeCombo();
        boolean that_present_printTypeCombo = true && that.isSetPrintTypeCombo();
        if (this_present_printTypeCombo || that_present_printTypeCombo) {
            if (!(this_present_printTypeCombo && that_present_printTypeCombo))
                return false;
            if (this.printTypeCombo != that.printTypeCombo)
                return false;
        }

        boolean this_present_orderBy = true && this.isSetOrderBy();
        boolean that_present_orderBy = true && that.isSetOrderBy();
        if (this_present_orderBy || that_present_orderBy) {
            if (!(this_present_orderBy && that_present_orderBy))
                return false;
            if (this.orderBy != that.orderBy)
                return false;
        }

        boolean this_present_dishIds = true && this.isSetDishIds();
        boolean that_present_dishIds = true && that.isSetDishIds();
        if (this_present_dishIds || that_present_dishIds) {
            if (!(this_present_dishIds && that_present_dishIds))
                return false;
            if (!this.dishIds.equals(that.dishIds))
                return false;
        }

        boolean this_present_areaFilter = true && this.isSetAreaFilter();
        boolean that_present_areaFilter = true && that.isSetAreaFilter();
        if (this_present_areaFilter || that_present_areaFilter) {
            if (!(this_present_areaFilter && that_present_areaFilter))
                return false;
            if (this.areaFilter != that.areaFilter)
                return false;
        }

        boolean this_present_areaIds = true && this.isSetAreaIds();
        boolean that_present_areaIds = true && that.isSetAreaIds();
        if (this_present_areaIds || that_present_areaIds) {
            if (!(this_present_areaIds && that_present_areaIds))
                return false;
            if (!this.areaIds.equals(that.areaIds))
                return false;
        }

        boolean this_present_configReceipts = true && this.isSetConfigReceipts();
        boolean that_present_configReceipts = true && that.isSetConfigReceipts();
        if (this_present_configReceipts || that_present_configReceipts) {
            if (!(this_present_configReceipts && that_present_configReceipts))
                return false;
            // Relies on List.equals, which requires the same size and pairwise-equal elements in
            // the same order, using ConfigReceiptTOThrift's equals for each pair.
            if (!this.configReceipts.equals(that.configReceipts))
                return false;
        }

        return true;
    }

    /**
     * Folds each field in id order: multiply by 8191, then add 131071 if present or 524287 if
     * absent, and for a present field multiply by 8191 again and add the value's hash or the raw
     * int. Absent fields contribute no value, in line with equals ignoring them. int arithmetic
     * wraps silently on overflow.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;
        // Worked start: with configId absent, 1 * 8191 + 524287 = 532478; with it present, 1 *
        // 8191 + 131071 = 139262, which is multiplied by 8191 to 1140695042 before
        // configId.hashCode() is added.
        hashCode = hashCode * 8191 + ((isSetConfigId()) ? 131071 : 524287);
        if (isSetConfigId())
            hashCode = hashCode * 8191 + configId.hashCode();

        hashCode = hashCode * 8191 + ((isSetName()) ? 131071 : 524287);
        if (isSetName())
            hashCode = hashCode * 8191 + name.hashCode();

        hashCode = hashCode * 8191 + ((isSetCate()) ? 131071 : 524287);
        // For an int the raw value serves as its hash, so a present cate of 3 adds exactly 3 after
        // the multiply.
        if (isSetCate())
            hashCode = hashCode * 8191 + cate;

        hashCode = hashCode * 8191 + ((isSetType()) ? 131071 : 524287);
        if (isSetType())
            hashCode = hashCode * 8191 + type;

        hashCode = hashCode * 8191 + ((isSetWidth()) ? 131071 : 524287);
        if (isSetWidth())
            hashCode = hashCode * 8191 + width;

        hashCode = hashCode * 8191 + ((isSetBrand()) ? 131071 : 524287);
        if (isSetBrand())
            hashCode = hashCode * 8191 + brand.hashCode();

        hashCode = hashCode * 8191 + ((isSetPuid()) ? 131071 : 524287);
        if (isSetPuid())
            hashCode = hashCode * 8191 + puid.hashCode();

        hashCode = hashCode * 8191 + ((isSetSource()) ? 131071 : 524287);
        if (isSetSource())
            hashCode = hashCode * 8191 + source;

        hashCode = hashCode * 8191 + ((isSetBuzze()) ? 131071 : 524287);
        if (isSetBuzze())
            hashCode = hashCode * 8191 + buzze;

        hashCode = hashCode * 8191 + ((isSetCombine()) ? 131071 : 524287);
        if (isSetCombine())
            hashCode = hashCode * 8191 + combine;

        hashCode = hashCode * 8191 + ((isSetPrintType()) ? 131071 : 524287);
        if (isSetPrintType())
            hashCode = hashCode * 8191 + printType;

        hashCode = hashCode * 8191 + ((isSetPrintTypeCombo()) ? 131071 : 524287);
        if (isSetPrintTypeCombo())
            hashCode = hashCode * 8191 + printTypeCombo;

        hashCode = hashCode * 8191 + ((isSetOrderBy()) ? 131071 : 524287);
        if (isSetOrderBy())
            hashCode = hashCode * 8191 + orderBy;

        hashCode = hashCode * 8191 + ((isSetDishIds()) ? 131071 : 524287);
        if (isSetDishIds())
            hashCode = hashCode * 8191 + dishIds.hashCode();

        hashCode = hashCode * 8191 + ((isSetAreaFilter()) ? 131071 : 524287);
        if (isSetAreaFilter())
            hashCode = hashCode * 8191 + areaFilter;

        hashCode = hashCode * 8191 + ((isSetAreaIds()) ? 131071 : 524287);
        if (isSetAreaIds())
            hashCode = hashCode * 8191 + areaIds.hashCode();

        hashCode = hashCode * 8191 + ((isSetConfigReceipts()) ? 131071 : 524287);
        // List.hashCode combines the elements' hashCode values in order, so reordering the
        // receipts changes the result.
        if (isSetConfigReceipts())
            hashCode = hashCode * 8191 + configReceipts.hashCode();

        return hashCode;
    }

    /**
     * Orders by class name first when the classes differ, then field by field in id order,
     * returning at the first nonzero result. Passing null throws NullPointerException at
     * other.getClass().
     */
    @Override
    public int compareTo(ConfigTOThrift other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean order puts false before true, so an instance lacking configId sorts before one
        // that has it: false compared with true gives -1.
        lastComparison = Boolean.valueOf(isSetConfigId()).compareTo(other.isSetConfigId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConfigId()) {
            // Reached only when both sides have the field, because their presence already compared
            // equal; the values are then compared through TBaseHelper.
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
            // For ints the result follows numeric order, so cate 2 against cate 7 gives a negative
            // value.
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
            // The receipt lists are compared through TBaseHelper only when both are present.
            lastComparison = TBaseHelper.compareTo(this.configReceipts, other.configReceipts);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero only when every field has the same presence on both sides and equal values wherever
        // it is present.
        return 0;
    }

    /**
     * Null for ids outside 1 to 17, as findByThriftId returns.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Fills this instance in place through the scheme chosen for iprot. Fields the input does not
     * mention keep whatever values they already had, so a reused instance usually needs clear()
     * first.
     */
    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    /**
     * Serializes through the scheme matching oprot; the standard path runs validate() before
     * writing anything.
     */
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    /**
     * Lists only present fields, in id order, separated by ", ": with only name "A" and cate 3
     * present the result is ConfigTOThrift(name:A, cate:3), and a fresh instance gives
     * ConfigTOThrift().
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ConfigTOThrift(");
        // first keeps the separator away from whichever present field comes first, since any field
        // may be absent.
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
            if (!first) sb.append(", ");
            sb.append("name:");
            if (this.name == null) {
                sb.append("null");
            } else {
                sb.append(this.name);
            }
            first = false;
        }
        if (isSetCate()) {
            if (!first) sb.append(", ");
            sb.append("cate:");
            sb.append(this.cate);
            first = false;
        }
        if (isSetType()) {
            if (!first) sb.append(", ");
            sb.append("type:");
            sb.append(this.type);
            first = false;
        }
        if (isSetWidth()) {
            if (!first) sb.append(", ");
            sb.append("width:");
            sb.append(this.width);
            first = false;
        }
        if (isSetBrand()) {
            if (!first) sb.append(", ");
            sb.append("brand:");
            if (this.brand == null) {
                sb.append("null");
            } else {
                sb.append(this.brand);
            }
            first = false;
        }
        if (isSetPuid()) {
            if (!first) sb.append(", ");
            sb.append("puid:");
            if (this.puid == null) {
                sb.append("null");
            } else {
                sb.append(this.puid);
            }
            first = false;
        }
        if (isSetSource()) {
            if (!first) sb.append(", ");
            sb.append("source:");
            sb.append(this.source);
            first = false;
        }
        if (isSetBuzze()) {
            if (!first) sb.append(", ");
            sb.append("buzze:");
            sb.append(this.buzze);
            first = false;
        }
        if (isSetCombine()) {
            if (!first) sb.append(", ");
            sb.append("combine:");
            sb.append(this.combine);
            first = false;
        }
        if (isSetPrintType()) {
            if (!first) sb.append(", ");
            sb.append("printType:");
            sb.append(this.printType);
            first = false;
        }
        if (isSetPrintTypeCombo()) {
            if (!first) sb.append(", ");
            sb.append("printTypeCombo:");
            sb.append(this.printTypeCombo);
            first = false;
        }
        if (isSetOrderBy()) {
            if (!first) sb.append(", ");
            sb.append("orderBy:");
            sb.append(this.orderBy);
            first = false;
        }
        if (isSetDishIds()) {
            if (!first) sb.append(", ");
            sb.append("dishIds:");
            if (this.dishIds == null) {
                sb.append("null");
            } else {
                sb.append(this.dishIds);
            }
            first = false;
        }
        if (isSetAreaFilter()) {
            if (!first) sb.append(", ");
            sb.append("areaFilter:");
            sb.append(this.areaFilter);
            first = false;
        }
        if (isSetAreaIds()) {
            if (!first) sb.append(", ");
            sb.append("areaIds:");
            if (this.areaIds == null) {
                sb.append("null");
            } else {
                sb.append(this.areaIds);
            }
            first = false;
        }
        if (isSetConfigReceipts()) {
            if (!first) sb.append(", ");
            sb.append("configReceipts:");
            if (this.configReceipts == null) {
                sb.append("null");
            } else {
                // The list prints through List.toString, so each receipt appears through its own
                // toString inside square brackets.
                sb.append(this.configReceipts);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {

    }

    /**
     * Replaces default Java serialization: the whole struct goes out as compact Thrift bytes over
     * the object stream, and a TException surfaces as an IOException carrying it as the cause.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Counterpart of writeObject; it reads with the same compact protocol the write used, so the
     * two must change together.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Clearing first means no int is reported present unless the stream supplies it,
            // whatever the bitfield held before.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static <S extends IScheme> S scheme(TProtocol proto) {
        // When proto.getScheme() equals StandardScheme.class, the id-tagged standard scheme is used. Any
        // other value selects the positional tuple scheme, which assumes both ends share this
        // field list.
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    /**
     * Stateless factory: each call yields a new standard scheme, which holds no fields, so the
     * instances are interchangeable.
     */
    private static class ConfigTOThriftStandardSchemeFactory implements SchemeFactory {
        public ConfigTOThriftStandardScheme getScheme() {
            return new ConfigTOThriftStandardScheme();
        }
    }

    /**
     * Field-tagged encoding: each present field goes out with its id and type code, so a reader
     * can skip unknown or mistyped fields, and the order of fields on the wire does not matter to
     * it.
     */
    private static class ConfigTOThriftStandardScheme extends StandardScheme<ConfigTOThrift> {

        /**
         * Reads field headers until a stop header and dispatches on the id. A known id with an
         * unexpected type, and any unknown id, is skipped with TProtocolUtil.skip instead of
         * failing. A field repeated in the input overwrites the earlier value, since each case
         * simply assigns.
         */
        public void read(TProtocol iprot, ConfigTOThrift struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // Type code 0 is the stop marker that write emits through writeFieldStop, ending
                // this struct.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // CONFIG_ID
                        if (schemeField.type == 11) {
                            // setConfigIdIsSet(true) has no effect on a String field; presence
                            // comes from the non-null value just read.
                            struct.configId = iprot.readString();
                            struct.setConfigIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // NAME
                        if (schemeField.type == 11) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // CATE
                        if (schemeField.type == 8) {
                            // readI32 fills the int and setCateIsSet(true) follows; every int case
                            // below takes the same two steps with its own flag setter.
                            struct.cate = iprot.readI32();
                            struct.setCateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // TYPE
                        if (schemeField.type == 8) {
                            struct.type = iprot.readI32();
                            struct.setTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // WIDTH
                        if (schemeField.type == 8) {
                            struct.width = iprot.readI32();
                            struct.setWidthIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // BRAND
                        if (schemeField.type == 11) {
                            struct.brand = iprot.readString();
                            struct.setBrandIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // PUID
                        if (schemeField.type == 11) {
                            struct.puid = iprot.readString();
                            struct.setPuidIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // SOURCE
                        if (schemeField.type == 8) {
                            struct.source = iprot.readI32();
                            struct.setSourceIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // BUZZE
                        if (schemeField.type == 8) {
                            struct.buzze = iprot.readI32();
                            struct.setBuzzeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // COMBINE
                        if (schemeField.type == 8) {
                            struct.combine = iprot.readI32();
                            struct.setCombineIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // PRINT_TYPE
                        if (schemeField.type == 8) {
                            struct.printType = iprot.readI32();
                            struct.setPrintTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // PRINT_TYPE_COMBO
                        if (schemeField.type == 8) {
                            struct.printTypeCombo = iprot.readI32();
                            struct.setPrintTypeComboIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // ORDER_BY
                        if (schemeField.type == 8) {
                            struct.orderBy = iprot.readI32();
                            struct.setOrderByIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // DISH_IDS
                        if (schemeField.type == 11) {
                            struct.dishIds = iprot.readString();
                            struct.setDishIdsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15: // AREA_FILTER
                        if (schemeField.type == 8) {
                            struct.areaFilter = iprot.readI32();
                            struct.setAreaFilterIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16: // AREA_IDS
                        if (schemeField.type == 11) {
                            struct.areaIds = iprot.readString();
                            struct.setAreaIdsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 17: // CONFIG_RECEIPTS
                        if (schemeField.type == 15) {
                            {
                                TList receiptList = iprot.readListBegin();
                                // The list is presized from the count in the list header and
                                // filled by that many element reads; a count of 0 gives an empty
                                // but present list, and any list held before is replaced. A
                                // negative count makes the ArrayList constructor throw
                                // IllegalArgumentException.
                                struct.configReceipts = new ArrayList<ConfigReceiptTOThrift>(receiptList.size);
                                for (int i = 0; i < receiptList.size; ++i)
                                {
                                    ConfigReceiptTOThrift receipt;
                                    receipt = new ConfigReceiptTOThrift();
                                    // Each element reads itself from the same protocol, so the
                                    // input must contain exactly as many encoded receipts as the
                                    // header's count.
                                    receipt.read(iprot);
                                    struct.configReceipts.add(receipt);
                                }
                                iprot.readListEnd();
                            }
                            struct.setConfigReceiptsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped whole, so input carrying extra fields still
                        // reads.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Runs after every field, skipped ones included, pairing each readFieldBegin.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // validate() runs only after the whole struct is consumed, so it sees the final field
            // values.
            struct.validate();
        }

        /**
         * Writes present fields in id order between writeStructBegin and the closing
         * writeFieldStop and writeStructEnd; absent fields are left out entirely rather than
         * written as null or 0.
         */
        public void write(TProtocol oprot, ConfigTOThrift struct) throws TException {
            // Checked before any bytes go out, so a TException from validate leaves the output
            // untouched.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Reference fields are written only when non-null; the inner isSet test repeats the
            // same non-null check.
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
            // An int is written only when its bit is set, so a number assigned straight to the
            // public field without its setter is not sent.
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
            // An empty but present list is still written, with a TList of size 0 and no elements
            // after it.
            if (struct.configReceipts != null) {
                if (struct.isSetConfigReceipts()) {
                    oprot.writeFieldBegin(CONFIG_RECEIPTS_FIELD_DESC);
                    {
                        // The TList passed here carries element type code 12 and the list's
                        // current size; the standard reader uses that size to know how many
                        // receipts follow.
                        oprot.a(new TList((byte)12, struct.configReceipts.size()));
                        for (ConfigReceiptTOThrift receipt : struct.configReceipts)
                        {
                            // Each receipt writes itself through the same protocol, nested inside
                            // this list field.
                            receipt.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // The stop header is what ends the reader's loop; without it the reader would run on
            // into whatever data follows.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Stateless factory for the tuple scheme, returning a new scheme object on each call.
     */
    private static class ConfigTOThriftTupleSchemeFactory implements SchemeFactory {
        public ConfigTOThriftTupleScheme getScheme() {
            return new ConfigTOThriftTupleScheme();
        }
    }

    /**
     * Positional encoding: a 17-bit presence mask followed by the present values in field order,
     * with no ids or type codes, so both ends must agree on this exact field list and order. The
     * casts to TTupleProtocol throw ClassCastException for any other protocol type.
     */
    private static class ConfigTOThriftTupleScheme extends TupleScheme<ConfigTOThrift> {

        @Override
        public void write(TProtocol prot, ConfigTOThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit indexes here run 0 to 16 in field order (wire id minus one), unlike the ISSET
            // positions: cate is index 2 here but position 0 in __isset_bitfield.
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
            // Writes the 17-bit mask first; with only name and cate present, bits 1 and 2 are set
            // and two values follow, a string and then an int.
            oprot.writeBitSet(optionals, 17);
            // Values follow in exactly the mask's order and the reader consumes them in the same
            // sequence, so reordering any block here without the reader would misread every later
            // field.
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
                    // The list goes out as a plain int count followed by the receipts, with no
                    // element type code, since both sides know the element type.
                    oprot.writeI32(struct.configReceipts.size());
                    for (ConfigReceiptTOThrift receipt : struct.configReceipts)
                    {
                        receipt.write(oprot);
                    }
                }
            }
        }

        @Override
        public void read(TProtocol prot, ConfigTOThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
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
                // Each int case assigns and then calls its flag setter, as the standard reader
                // does.
                struct.cate = iprot.readI32();
                struct.setCateIsSet(true);
            }
            if (incoming.get(3)) {
                struct.type = iprot.readI32();
                struct.setTypeIsSet(true);
            }
            if (incoming.get(4)) {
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
                    // The TList is built locally from the count just read, with element type 12,
                    // only so its size can drive the loop; no list header is read from the input.
                    TList receiptList = new TList((byte)12, iprot.readI32());
                    // Replaces any list the instance already held with a new one sized to the
                    // count; a negative count makes the ArrayList constructor throw.
                    struct.configReceipts = new ArrayList<ConfigReceiptTOThrift>(receiptList.size);
                    for (int i = 0; i < receiptList.size; ++i)
                    {
                        ConfigReceiptTOThrift receipt;
                        receipt = new ConfigReceiptTOThrift();
                        receipt.read(iprot);
                        struct.configReceipts.add(receipt);
                    }
                }
                // Presence follows from the new non-null list; called with true, this changes
                // nothing.
                struct.setConfigReceiptsIsSet(true);
            }
        }
    }

}
