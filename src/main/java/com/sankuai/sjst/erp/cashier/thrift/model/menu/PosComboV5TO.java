/*
 * Holds a Thrift struct of twelve optional fields and converts it to and from the Thrift wire
 * format: five ints, three strings, a list of strings, one nested struct and two lists of nested
 * structs. read fills the public fields from a TProtocol, and write sends only the fields reported
 * as set, so set state decides what goes on the wire. The five int fields keep their set state as
 * bits in one shared byte, which the int setters, clear, the copy constructor and read all update.
 * A reference field counts as set when it is non-null. equals, hashCode and compareTo check set
 * state before values, so an unset int and an int set to zero are not equal.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.menu;

import java.io.Serializable;
import java.util.ArrayList;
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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 套餐
 */
public class PosComboV5TO implements Serializable, Cloneable, TBase<PosComboV5TO, PosComboV5TO._Fields> {
    /**
     * Struct name passed to writeStructBegin at the start of write.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PosComboV5TO");
    /**
     * Each descriptor pairs a field name with a Thrift type code and a field id. Type 8 is
     * TType.I32, 11 is STRING, 12 is STRUCT and 15 is LIST. The ids must match the cases in read
     * and in _Fields.findByThriftId, or a written field will not be recognised when it is read
     * back.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 8, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
    private static final TField NO_FIELD_DESC = new TField("no", (byte) 11, (short) 3);
    private static final TField CODE_FIELD_DESC = new TField("code", (byte) 11, (short) 4);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 5);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 6);
    private static final TField PRICE_FIELD_DESC = new TField("price", (byte) 8, (short) 7);
    private static final TField MIN_COUNT_FIELD_DESC = new TField("minCount", (byte) 8, (short) 8);
    private static final TField IMG_URLS_FIELD_DESC = new TField("imgUrls", (byte) 15, (short) 9);
    private static final TField SPU_SALE_TIME_FIELD_DESC = new TField("spuSaleTime", (byte) 12, (short) 10);
    private static final TField COMBO_GROUP_LIST_FIELD_DESC = new TField("comboGroupList", (byte) 15, (short) 11);
    private static final TField COMBO_SKU_LIST_FIELD_DESC = new TField("comboSkuList", (byte) 15, (short) 12);

    /**
     * The public fields can be assigned directly. For the five int fields, a direct assignment
     * does not set the matching bit in __isset_bitfield, so write skips the value unless setId or
     * setIdIsSet(true) is also called. The same holds for type, status, price and minCount.
     */
    public int id; // optional
    /**
     * The string and list fields have no separate flag. A non-null value means set and null means
     * unset, so assigning null here removes the field from the next write.
     */
    public String name; // optional
    public String no; // optional
    public String code; // optional
    public int type; // optional
    public int status; // optional
    public int price; // optional
    public int minCount; // optional
    /**
     * setImgUrls, setComboGroupList and setComboSkuList store the caller's list reference as it
     * is. Later changes to that list through either reference show up in this object and in its
     * next write.
     */
    public List<String> imgUrls; // optional
    /**
     * The nested struct is read and written by its own read and write methods, which this class
     * calls inside field 10.
     */
    public PosSaleTimeV5TO spuSaleTime; // optional
    public List<PosComboGroupV5TO> comboGroupList; // optional
    public List<PosComboSkuV5TO> comboSkuList; // optional

    /**
     * Links each field to its Thrift id and name. The generic accessors setFieldValue,
     * getFieldValue and isSet switch on these constants, and fieldForId resolves wire ids through
     * them.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        NAME((short) 2, "name"),
        NO((short) 3, "no"),
        CODE((short) 4, "code"),
        TYPE((short) 5, "type"),
        STATUS((short) 6, "status"),
        PRICE((short) 7, "price"),
        MIN_COUNT((short) 8, "minCount"),
        IMG_URLS((short) 9, "imgUrls"),
        SPU_SALE_TIME((short) 10, "spuSaleTime"),
        COMBO_GROUP_LIST((short) 11, "comboGroupList"),
        COMBO_SKU_LIST((short) 12, "comboSkuList");

        /**
         * Filled once, in the static block below, with every constant keyed by its field name.
         * findByName returns null for a name that matches no field, because HashMap.get returns
         * null for a missing key.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf covers every constant. A newly added constant is picked up here
            // without further edits, as long as it has a unique name.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Maps a numeric wire id to its constant and returns null for any id outside 1 to 12, for
         * example 13 or 0. read does not call this method; it switches on the raw id itself, so
         * the two switches must be kept in agreement.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return NAME;
                case 3:
                    return NO;
                case 4:
                    return CODE;
                case 5:
                    return TYPE;
                case 6:
                    return STATUS;
                case 7:
                    return PRICE;
                case 8:
                    return MIN_COUNT;
                case 9:
                    return IMG_URLS;
                case 10:
                    return SPU_SALE_TIME;
                case 11:
                    return COMBO_GROUP_LIST;
                case 12:
                    return COMBO_SKU_LIST;
                default:
                    return null;
            }
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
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

    /**
     * Bit positions inside __isset_bitfield: id is bit 0, type 1, status 2, price 3 and minCount
     * 4. For example, after setId and setPrice only, the byte holds bits 0 and 3, which is the
     * value 1 + 8 = 9.
     */
    private static final int __ID_ISSET_ID = 0;
    private static final int __TYPE_ISSET_ID = 1;
    private static final int __STATUS_ISSET_ID = 2;
    private static final int __PRICE_ISSET_ID = 3;
    private static final int __MIN_COUNT_ISSET_ID = 4;
    /**
     * Shared set-state byte for the five int fields. A byte has eight bits and five are used, so
     * adding more int fields beyond three would need a wider type.
     */
    private byte __isset_bitfield = 0;
    /**
     * Read-only map from each field to its metadata. It is exposed for Thrift helpers that inspect
     * structs by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps entries in _Fields order. The requirement byte 2 corresponds to
        // TFieldRequirementType.OPTIONAL, which matches the optional comments on the fields. List
        // and struct entries also record the element type or the nested struct class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.NO, new FieldMetaData("no", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CODE, new FieldMetaData("code", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.MIN_COUNT, new FieldMetaData("minCount", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.IMG_URLS, new FieldMetaData("imgUrls", (byte) 2, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        tmpMap.put(_Fields.SPU_SALE_TIME, new FieldMetaData("spuSaleTime", (byte) 2, new StructMetaData(TType.STRUCT, PosSaleTimeV5TO.class)));
        tmpMap.put(_Fields.COMBO_GROUP_LIST, new FieldMetaData("comboGroupList", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PosComboGroupV5TO.class))));
        tmpMap.put(_Fields.COMBO_SKU_LIST, new FieldMetaData("comboSkuList", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PosComboSkuV5TO.class))));
        // The map is wrapped as unmodifiable before it is published, so callers cannot change the
        // registered metadata.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map with FieldMetaData under this class, so the metadata can be looked up
        // by struct class elsewhere.
        FieldMetaData.addStructMetaDataMap(PosComboV5TO.class, metaDataMap);
    }

    /**
     * Starts with every field unset: the bitfield is 0 and every reference is null.
     */
    public PosComboV5TO() {
    }

    /**
     * Copies the bitfield first, so each int field keeps the same set or unset state as the
     * source, and then copies the raw int values whether they are set or not. Strings are shared
     * because they are immutable. imgUrls gets a new ArrayList holding the same string elements. A
     * null list or null nested struct stays null, keeping that field unset in the copy.
     */
    public PosComboV5TO(PosComboV5TO other) {
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        this.name = other.name;
        this.no = other.no;
        this.code = other.code;
        this.type = other.type;
        this.status = other.status;
        this.price = other.price;
        this.minCount = other.minCount;
        if (other.imgUrls != null) {
            this.imgUrls = new ArrayList<String>(other.imgUrls);
        }
        if (other.spuSaleTime != null) {
            // The nested sale-time struct is rebuilt through its own copy constructor rather than
            // shared.
            this.spuSaleTime = new PosSaleTimeV5TO(other.spuSaleTime);
        }
        if (other.comboGroupList != null) {
            // Each group and SKU element is rebuilt through its element class's copy constructor.
            // The new list is presized to the source size and keeps the source order, so equals
            // between source and copy compares elements position by position.
            List<PosComboGroupV5TO> copy = new ArrayList<PosComboGroupV5TO>(other.comboGroupList.size());
            for (PosComboGroupV5TO element : other.comboGroupList) {
                copy.add(new PosComboGroupV5TO(element));
            }
            this.comboGroupList = copy;
        }
        if (other.comboSkuList != null) {
            List<PosComboSkuV5TO> copy = new ArrayList<PosComboSkuV5TO>(other.comboSkuList.size());
            for (PosComboSkuV5TO element : other.comboSkuList) {
                copy.add(new PosComboSkuV5TO(element));
            }
            this.comboSkuList = copy;
        }
    }

    /**
     * Delegates to the copy constructor, so the result has the same set state and copied lists as
     * described there.
     */
    @Override
    public PosComboV5TO deepCopy() {
        return new PosComboV5TO(this);
    }

    /**
     * Clears each flag and resets each value: ints to 0 and references to null. After clear, isSet
     * reports false for every field and write emits an empty struct containing only the stop
     * marker.
     */
    @Override
    public void clear() {
        setIdIsSet(false);
        this.id = 0;
        this.name = null;
        this.no = null;
        this.code = null;
        setTypeIsSet(false);
        this.type = 0;
        setStatusIsSet(false);
        this.status = 0;
        setPriceIsSet(false);
        this.price = 0;
        setMinCountIsSet(false);
        this.minCount = 0;
        this.imgUrls = null;
        this.spuSaleTime = null;
        this.comboGroupList = null;
        this.comboSkuList = null;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Stores the value and sets bit 0 in the same call. It returns this, so calls can be chained,
     * for example new PosComboV5TO().setId(3).setPrice(100).
     */
    public PosComboV5TO setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Reports only the flag bit, not whether id is non-zero. A struct whose id was set to 0
     * reports true here, while a fresh struct reports false.
     */
    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /**
     * Only the flag changes. setIdIsSet(false) leaves the stored id in place, so getId still
     * returns the old value even though write, equals and hashCode treat the field as absent.
     */
    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Passing null makes the field unset, because isSetName tests for null and write then omits
     * field 2.
     */
    public PosComboV5TO setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public String getNo() {
        return this.no;
    }

    public PosComboV5TO setNo(String no) {
        this.no = no;
        return this;
    }

    public boolean isSetNo() {
        return this.no != null;
    }

    public String getCode() {
        return this.code;
    }

    public PosComboV5TO setCode(String code) {
        this.code = code;
        return this;
    }

    public boolean isSetCode() {
        return this.code != null;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Stores the value and sets bit 1. type, status, price and minCount follow the same pattern as
     * id, each with its own bit.
     */
    public PosComboV5TO setType(int type) {
        this.type = type;
        setTypeIsSet(true);
        return this;
    }

    public boolean isSetType() {
        return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
    }

    public void setTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
    }

    public int getStatus() {
        return this.status;
    }

    public PosComboV5TO setStatus(int status) {
        this.status = status;
        setStatusIsSet(true);
        return this;
    }

    public boolean isSetStatus() {
        return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    public void setStatusIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
    }

    public int getPrice() {
        return this.price;
    }

    public PosComboV5TO setPrice(int price) {
        this.price = price;
        setPriceIsSet(true);
        return this;
    }

    public boolean isSetPrice() {
        return EncodingUtils.testBit(__isset_bitfield, __PRICE_ISSET_ID);
    }

    public void setPriceIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRICE_ISSET_ID, value);
    }

    public int getMinCount() {
        return this.minCount;
    }

    public PosComboV5TO setMinCount(int minCount) {
        this.minCount = minCount;
        setMinCountIsSet(true);
        return this;
    }

    public boolean isSetMinCount() {
        return EncodingUtils.testBit(__isset_bitfield, __MIN_COUNT_ISSET_ID);
    }

    public void setMinCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MIN_COUNT_ISSET_ID, value);
    }

    /**
     * Returns the stored list itself, not a copy. Adding to it changes what write sends next.
     */
    public List<String> getImgUrls() {
        return this.imgUrls;
    }

    /**
     * A null argument unsets field 9. An empty list counts as set and is written as a zero-length
     * list.
     */
    public PosComboV5TO setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
        return this;
    }

    public boolean isSetImgUrls() {
        return this.imgUrls != null;
    }

    public PosSaleTimeV5TO getSpuSaleTime() {
        return this.spuSaleTime;
    }

    /**
     * Stores the reference without copying it. Later changes made through the caller's reference
     * are included in this object's write.
     */
    public PosComboV5TO setSpuSaleTime(PosSaleTimeV5TO spuSaleTime) {
        this.spuSaleTime = spuSaleTime;
        return this;
    }

    public boolean isSetSpuSaleTime() {
        return this.spuSaleTime != null;
    }

    public List<PosComboGroupV5TO> getComboGroupList() {
        return this.comboGroupList;
    }

    public PosComboV5TO setComboGroupList(List<PosComboGroupV5TO> comboGroupList) {
        this.comboGroupList = comboGroupList;
        return this;
    }

    public boolean isSetComboGroupList() {
        return this.comboGroupList != null;
    }

    public List<PosComboSkuV5TO> getComboSkuList() {
        return this.comboSkuList;
    }

    public PosComboV5TO setComboSkuList(List<PosComboSkuV5TO> comboSkuList) {
        this.comboSkuList = comboSkuList;
        return this;
    }

    public boolean isSetComboSkuList() {
        return this.comboSkuList != null;
    }

    /**
     * Generic setter keyed by _Fields. For an int field, a null value clears only the flag and
     * leaves the old number in place. A non-null value must be an Integer, or the cast throws
     * ClassCastException. For a reference field, null simply unsets it. The list casts are
     * unchecked, so a list with the wrong element type is accepted here and fails only when its
     * elements are used.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ID:
                // Unboxing a null Integer would throw, so null is handled separately and treated
                // as a request to mark the field unset.
                if (value == null) {
                    setIdIsSet(false);
                } else {
                    setId((Integer) value);
                }
                break;
            case NAME:
                setName((String) value);
                break;
            case NO:
                setNo((String) value);
                break;
            case CODE:
                setCode((String) value);
                break;
            case TYPE:
                if (value == null) {
                    setTypeIsSet(false);
                } else {
                    setType((Integer) value);
                }
                break;
            case STATUS:
                if (value == null) {
                    setStatusIsSet(false);
                } else {
                    setStatus((Integer) value);
                }
                break;
            case PRICE:
                if (value == null) {
                    setPriceIsSet(false);
                } else {
                    setPrice((Integer) value);
                }
                break;
            case MIN_COUNT:
                if (value == null) {
                    setMinCountIsSet(false);
                } else {
                    setMinCount((Integer) value);
                }
                break;
            case IMG_URLS:
                setImgUrls((List<String>) value);
                break;
            case SPU_SALE_TIME:
                setSpuSaleTime((PosSaleTimeV5TO) value);
                break;
            case COMBO_GROUP_LIST:
                setComboGroupList((List<PosComboGroupV5TO>) value);
                break;
            case COMBO_SKU_LIST:
                setComboSkuList((List<PosComboSkuV5TO>) value);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the value boxed as Object, so int fields come back as Integer even when unset. After
     * clear, for example, getFieldValue(ID) returns 0, not null; call isSet to tell the two apart.
     * Passing a null field makes the switch throw NullPointerException before the default branch
     * is reached.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ID:
                return getId();
            case NAME:
                return getName();
            case NO:
                return getNo();
            case CODE:
                return getCode();
            case TYPE:
                return getType();
            case STATUS:
                return getStatus();
            case PRICE:
                return getPrice();
            case MIN_COUNT:
                return getMinCount();
            case IMG_URLS:
                return getImgUrls();
            case SPU_SALE_TIME:
                return getSpuSaleTime();
            case COMBO_GROUP_LIST:
                return getComboGroupList();
            case COMBO_SKU_LIST:
                return getComboSkuList();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Dispatches to the per-field isSet methods. A null field is rejected with
     * IllegalArgumentException before the switch, rather than failing inside it.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ID:
                return isSetId();
            case NAME:
                return isSetName();
            case NO:
                return isSetNo();
            case CODE:
                return isSetCode();
            case TYPE:
                return isSetType();
            case STATUS:
                return isSetStatus();
            case PRICE:
                return isSetPrice();
            case MIN_COUNT:
                return isSetMinCount();
            case IMG_URLS:
                return isSetImgUrls();
            case SPU_SALE_TIME:
                return isSetSpuSaleTime();
            case COMBO_GROUP_LIST:
                return isSetComboGroupList();
            case COMBO_SKU_LIST:
                return isSetComboSkuList();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Anything that is not a PosComboV5TO, including null, is unequal. For each field, the set
     * states must match first. The values are compared only when both sides are set, so an unset
     * string or list is never dereferenced. For example, two structs with id unset but different
     * raw id values are still equal on that field.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof PosComboV5TO)) {
            return false;
        }
        PosComboV5TO other = (PosComboV5TO) that;
        if (isSetId() != other.isSetId() || (isSetId() && this.id != other.id)) {
            return false;
        }
        // String.equals is called only after isSetName has confirmed name is non-null on both
        // sides.
        if (isSetName() != other.isSetName() || (isSetName() && !this.name.equals(other.name))) {
            return false;
        }
        if (isSetNo() != other.isSetNo() || (isSetNo() && !this.no.equals(other.no))) {
            return false;
        }
        if (isSetCode() != other.isSetCode() || (isSetCode() && !this.code.equals(other.code))) {
            return false;
        }
        if (isSetType() != other.isSetType() || (isSetType() && this.type != other.type)) {
            return false;
        }
        if (isSetStatus() != other.isSetStatus() || (isSetStatus() && this.status != other.status)) {
            return false;
        }
        if (isSetPrice() != other.isSetPrice() || (isSetPrice() && this.price != other.price)) {
            return false;
        }
        if (isSetMinCount() != other.isSetMinCount() || (isSetMinCount() && this.minCount != other.minCount)) {
            return false;
        }
        // List.equals compares size and then the elements in order, so the same URLs in a
        // different order make the structs unequal.
        if (isSetImgUrls() != other.isSetImgUrls() || (isSetImgUrls() && !this.imgUrls.equals(other.imgUrls))) {
            return false;
        }
        if (isSetSpuSaleTime() != other.isSetSpuSaleTime() || (isSetSpuSaleTime() && !this.spuSaleTime.equals(other.spuSaleTime))) {
            return false;
        }
        if (isSetComboGroupList() != other.isSetComboGroupList() || (isSetComboGroupList() && !this.comboGroupList.equals(other.comboGroupList))) {
            return false;
        }
        if (isSetComboSkuList() != other.isSetComboSkuList() || (isSetComboSkuList() && !this.comboSkuList.equals(other.comboSkuList))) {
            return false;
        }
        return true;
    }

    /**
     * Builds a twelve-entry list in field order, putting null where a field is unset. This keeps
     * the hash consistent with equals: an unset int hashes like null, not like 0, and raw values
     * hidden behind a cleared flag do not affect the result.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetId() ? id : null);
        list.add(isSetName() ? name : null);
        list.add(isSetNo() ? no : null);
        list.add(isSetCode() ? code : null);
        list.add(isSetType() ? type : null);
        list.add(isSetStatus() ? status : null);
        list.add(isSetPrice() ? price : null);
        list.add(isSetMinCount() ? minCount : null);
        list.add(isSetImgUrls() ? imgUrls : null);
        list.add(isSetSpuSaleTime() ? spuSaleTime : null);
        list.add(isSetComboGroupList() ? comboGroupList : null);
        list.add(isSetComboSkuList() ? comboSkuList : null);
        return list.hashCode();
    }

    /**
     * If the runtime classes differ, the result is ordered by class name alone. Otherwise fields
     * are compared in id order, and the first difference decides. For each field, set state is
     * compared first; Boolean false sorts before true, so an unset field sorts before a set one.
     * For example, with this id unset and other id set to 5, the result is negative and no further
     * fields are checked.
     */
    @Override
    public int compareTo(PosComboV5TO other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            // Reached only when both sides have the field set, because the flag comparison above
            // has already returned for any mismatch.
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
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
        lastComparison = Boolean.valueOf(isSetNo()).compareTo(other.isSetNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNo()) {
            lastComparison = TBaseHelper.compareTo(this.no, other.no);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCode()) {
            lastComparison = TBaseHelper.compareTo(this.code, other.code);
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
        lastComparison = Boolean.valueOf(isSetMinCount()).compareTo(other.isSetMinCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMinCount()) {
            lastComparison = TBaseHelper.compareTo(this.minCount, other.minCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetImgUrls()).compareTo(other.isSetImgUrls());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetImgUrls()) {
            // Lists and nested structs are compared through TBaseHelper, so the nested types must
            // be comparable for this to work.
            lastComparison = TBaseHelper.compareTo(this.imgUrls, other.imgUrls);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSpuSaleTime()).compareTo(other.isSetSpuSaleTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSpuSaleTime()) {
            lastComparison = TBaseHelper.compareTo(this.spuSaleTime, other.spuSaleTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetComboGroupList()).compareTo(other.isSetComboGroupList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetComboGroupList()) {
            lastComparison = TBaseHelper.compareTo(this.comboGroupList, other.comboGroupList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetComboSkuList()).compareTo(other.isSetComboSkuList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetComboSkuList()) {
            lastComparison = TBaseHelper.compareTo(this.comboSkuList, other.comboSkuList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Reads fields until the STOP marker. Each field is matched by wire id and then checked
     * against its expected type code. A field with an unknown id or an unexpected type is skipped
     * with TProtocolUtil.skip, so the rest of the struct still parses. read does not clear the
     * object first, so fields missing from the input keep whatever values the object already had.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // The STOP marker ends the field sequence; without this check the loop would keep
            // asking for fields past the end of the struct.
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // Type code 8 is I32. Reading the value directly bypasses setId, so the flag
                    // is set explicitly on the next line to keep write and equals in step with
                    // what was read.
                    if (schemeField.type == 8) {
                        id = iprot.readI32();
                        setIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    // Type code 11 is STRING. A string field is set simply by being non-null, so
                    // no flag call is needed.
                    if (schemeField.type == 11) {
                        name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        no = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 11) {
                        code = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 8) {
                        type = iprot.readI32();
                        setTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 8) {
                        status = iprot.readI32();
                        setStatusIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == 8) {
                        price = iprot.readI32();
                        setPriceIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == 8) {
                        minCount = iprot.readI32();
                        setMinCountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9:
                    // Type code 15 is LIST. A new list replaces any existing one, presized from
                    // the count in the list header, and exactly that many strings are read.
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        imgUrls = new ArrayList<String>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            String element;
                            element = iprot.readString();
                            imgUrls.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 10:
                    // Type code 12 is STRUCT. A fresh nested object is created and left to consume
                    // its own fields up to its own stop marker.
                    if (schemeField.type == 12) {
                        spuSaleTime = new PosSaleTimeV5TO();
                        spuSaleTime.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 11:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // Each element is a new PosComboGroupV5TO that reads itself in full before
                        // being appended, so the elements keep their wire order.
                        comboGroupList = new ArrayList<PosComboGroupV5TO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            PosComboGroupV5TO element;
                            element = new PosComboGroupV5TO();
                            element.read(iprot);
                            comboGroupList.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 12:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        comboSkuList = new ArrayList<PosComboSkuV5TO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            PosComboSkuV5TO element;
                            element = new PosComboSkuV5TO();
                            element.read(iprot);
                            comboSkuList.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // An id outside 1 to 12 is skipped in full, so input carrying extra fields still
                // reads without error.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Called after every field, whether it was read or skipped, as the protocol expects.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Writes the fields in id order from 1 to 12 and leaves out any field whose isSet check is
     * false. An int that was assigned directly without its flag is therefore not sent. The nested
     * structs write themselves between this struct's field markers.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetId()) {
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeI32(id);
            oprot.writeFieldEnd();
        }
        if (isSetName()) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(name);
            oprot.writeFieldEnd();
        }
        if (isSetNo()) {
            oprot.writeFieldBegin(NO_FIELD_DESC);
            oprot.writeString(no);
            oprot.writeFieldEnd();
        }
        if (isSetCode()) {
            oprot.writeFieldBegin(CODE_FIELD_DESC);
            oprot.writeString(code);
            oprot.writeFieldEnd();
        }
        if (isSetType()) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(type);
            oprot.writeFieldEnd();
        }
        if (isSetStatus()) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            oprot.writeI32(status);
            oprot.writeFieldEnd();
        }
        if (isSetPrice()) {
            oprot.writeFieldBegin(PRICE_FIELD_DESC);
            oprot.writeI32(price);
            oprot.writeFieldEnd();
        }
        if (isSetMinCount()) {
            oprot.writeFieldBegin(MIN_COUNT_FIELD_DESC);
            oprot.writeI32(minCount);
            oprot.writeFieldEnd();
        }
        if (isSetImgUrls()) {
            oprot.writeFieldBegin(IMG_URLS_FIELD_DESC);
            // The list header records element type 11 (STRING) and the current size, so the list
            // must not change size while it is being written.
            oprot.writeListBegin(new TList((byte) 11, imgUrls.size()));
            for (String element : imgUrls) {
                oprot.writeString(element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetSpuSaleTime()) {
            oprot.writeFieldBegin(SPU_SALE_TIME_FIELD_DESC);
            // Reached only when spuSaleTime is non-null, because the isSet check tests for null.
            spuSaleTime.write(oprot);
            oprot.writeFieldEnd();
        }
        if (isSetComboGroupList()) {
            oprot.writeFieldBegin(COMBO_GROUP_LIST_FIELD_DESC);
            // Element type 12 marks a list of structs. Each element writes its own fields and stop
            // marker.
            oprot.writeListBegin(new TList((byte) 12, comboGroupList.size()));
            for (PosComboGroupV5TO element : comboGroupList) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetComboSkuList()) {
            oprot.writeFieldBegin(COMBO_SKU_LIST_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, comboSkuList.size()));
            for (PosComboSkuV5TO element : comboSkuList) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker is what ends the read loop on the receiving side, so it must come after
        // the last field and before writeStructEnd.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Prints every field's raw value regardless of set state. An unset int shows 0 and an unset
     * reference shows null, so the output cannot tell an unset int from one set to zero.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PosComboV5TO(");
        sb.append("id:").append(this.id);
        sb.append(", name:").append(this.name);
        sb.append(", no:").append(this.no);
        sb.append(", code:").append(this.code);
        sb.append(", type:").append(this.type);
        sb.append(", status:").append(this.status);
        sb.append(", price:").append(this.price);
        sb.append(", minCount:").append(this.minCount);
        sb.append(", imgUrls:").append(this.imgUrls);
        sb.append(", spuSaleTime:").append(this.spuSaleTime);
        sb.append(", comboGroupList:").append(this.comboGroupList);
        sb.append(", comboSkuList:").append(this.comboSkuList);
        sb.append(")");
        return sb.toString();
    }
}
