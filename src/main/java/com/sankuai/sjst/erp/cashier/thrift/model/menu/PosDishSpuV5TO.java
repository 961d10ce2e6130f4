/*
 * Holds one dish record in Thrift form and moves it to and from any TProtocol. Its fifteen
 * optional fields mix ints, booleans, strings, a string list, a nested sale-time struct and three
 * lists of nested structs. The six int and boolean fields record presence in a one-byte bit field,
 * while each reference field counts as present when non-null. read fills fields by numeric id, and
 * write emits only present fields in id order and then a stop marker. equals, hashCode and
 * compareTo also look only at present fields, and the copy constructor copies nested lists and
 * structs one element at a time.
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
 * 菜品款
 */
public class PosDishSpuV5TO implements Serializable, Cloneable, TBase<PosDishSpuV5TO, PosDishSpuV5TO._Fields> {
    /**
     * Struct descriptor passed to writeStructBegin at the start of write.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PosDishSpuV5TO");
    /**
     * Wire descriptors used by write, each pairing a field name with its Thrift type code and
     * numeric id. The codes are the TType values 8 for I32, 11 for STRING, 2 for BOOL, 15 for LIST
     * and 12 for STRUCT. Each id must match its _Fields constant and its case label in read, or a
     * written field would be skipped when read back.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 8, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
    private static final TField NO_FIELD_DESC = new TField("no", (byte) 11, (short) 3);
    private static final TField CODE_FIELD_DESC = new TField("code", (byte) 11, (short) 4);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 5);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 6);
    private static final TField UNIT_FIELD_DESC = new TField("unit", (byte) 11, (short) 7);
    private static final TField MIN_COUNT_FIELD_DESC = new TField("minCount", (byte) 8, (short) 8);
    private static final TField CAN_WEIGH_FIELD_DESC = new TField("canWeigh", (byte) 2, (short) 9);
    private static final TField SHOW_LIMIT_FIELD_DESC = new TField("showLimit", (byte) 2, (short) 10);
    /**
     * imgUrls is a list of strings; the list elements themselves are typed only in metaDataMap and
     * in the list header that write emits.
     */
    private static final TField IMG_URLS_FIELD_DESC = new TField("imgUrls", (byte) 15, (short) 11);
    /**
     * Unlike the three struct lists below, spuSaleTime is a single nested struct, so it is written
     * with type 12 directly and no list header.
     */
    private static final TField SPU_SALE_TIME_FIELD_DESC = new TField("spuSaleTime", (byte) 12, (short) 12);
    private static final TField SPU_ATTR_LIST_FIELD_DESC = new TField("spuAttrList", (byte) 15, (short) 13);
    private static final TField DISH_SKU_LIST_FIELD_DESC = new TField("dishSkuList", (byte) 15, (short) 14);
    private static final TField SIDE_DISHES_FIELD_DESC = new TField("sideDishes", (byte) 15, (short) 15);

    /**
     * These fields are public, so code may assign them directly. For the six primitive fields that
     * bypasses the presence bit: assigning id = 5 without setIdIsSet(true) leaves isSetId false,
     * so write leaves it out and equals, hashCode and compareTo ignore it. Reference fields need
     * no extra step, because for them presence just means non-null.
     */
    public int id; // optional
    public String name; // optional
    public String no; // optional
    public String code; // optional
    public int type; // optional
    public int status; // optional
    public String unit; // optional
    public int minCount; // optional
    public boolean canWeigh; // optional
    public boolean showLimit; // optional
    /**
     * The lists and the nested struct are held by reference. Their setters store the caller's
     * object, so the caller's later edits show up here, while the copy constructor builds fresh
     * lists.
     */
    public List<String> imgUrls; // optional
    public PosSaleTimeV5TO spuSaleTime; // optional
    public List<PosSpuAttrV5TO> spuAttrList; // optional
    public List<PosDishSkuV5TO> dishSkuList; // optional
    public List<PosSideDishSpuV5TO> sideDishes; // optional

    /**
     * Maps each field to its numeric Thrift id and its wire name. These constants are the keys of
     * metaDataMap and the selectors for setFieldValue, getFieldValue and isSet.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        NAME((short) 2, "name"),
        NO((short) 3, "no"),
        CODE((short) 4, "code"),
        TYPE((short) 5, "type"),
        STATUS((short) 6, "status"),
        UNIT((short) 7, "unit"),
        MIN_COUNT((short) 8, "minCount"),
        CAN_WEIGH((short) 9, "canWeigh"),
        SHOW_LIMIT((short) 10, "showLimit"),
        IMG_URLS((short) 11, "imgUrls"),
        SPU_SALE_TIME((short) 12, "spuSaleTime"),
        SPU_ATTR_LIST((short) 13, "spuAttrList"),
        DISH_SKU_LIST((short) 14, "dishSkuList"),
        SIDE_DISHES((short) 15, "sideDishes");

        /**
         * Index from name to constant, filled once by the static block below from each constant's
         * field name, so findByName is a single map lookup.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf walks the constants in declaration order; each has a distinct name, so
            // no entry overwrites another.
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
         * Resolves a numeric id to its constant. Any id outside 1 to 15 yields null, and callers
         * such as fieldForId pass that null on. read does not use this method; it switches on the
         * id itself.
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
                    return UNIT;
                case 8:
                    return MIN_COUNT;
                case 9:
                    return CAN_WEIGH;
                case 10:
                    return SHOW_LIMIT;
                case 11:
                    return IMG_URLS;
                case 12:
                    return SPU_SALE_TIME;
                case 13:
                    return SPU_ATTR_LIST;
                case 14:
                    return DISH_SKU_LIST;
                case 15:
                    return SIDE_DISHES;
                default:
                    return null;
            }
        }

        /**
         * Matches the wire name exactly and case-sensitively, for example "minCount" rather than
         * "MIN_COUNT"; an unknown name gives null.
         */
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
     * Bit positions inside __isset_bitfield for the six primitive fields. For example, after
     * setType and setCanWeigh on a fresh object, bits 1 and 4 are on and the byte holds 2 + 16 =
     * 18.
     */
    private static final int __ID_ISSET_ID = 0;
    private static final int __TYPE_ISSET_ID = 1;
    private static final int __STATUS_ISSET_ID = 2;
    private static final int __MIN_COUNT_ISSET_ID = 3;
    private static final int __CAN_WEIGH_ISSET_ID = 4;
    private static final int __SHOW_LIMIT_ISSET_ID = 5;
    /**
     * Presence flags for the primitive fields, where zero means none is set. The copy constructor
     * copies the whole byte, and clear turns the bits off one by one.
     */
    private byte __isset_bitfield = 0;
    /**
     * Per-field metadata keyed by _Fields, read-only once the class is loaded. The byte 2 in each
     * entry is the Thrift requirement code for optional, which matches the optional notes on the
     * fields.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps its entries in enum declaration order, which here is also id order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.NO, new FieldMetaData("no", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CODE, new FieldMetaData("code", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.UNIT, new FieldMetaData("unit", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MIN_COUNT, new FieldMetaData("minCount", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.CAN_WEIGH, new FieldMetaData("canWeigh", (byte) 2, new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.SHOW_LIMIT, new FieldMetaData("showLimit", (byte) 2, new FieldValueMetaData(TType.BOOL)));
        // List and struct entries record their element or struct class, so generic code can walk
        // into imgUrls, spuSaleTime and the three struct lists without reflection on the fields.
        tmpMap.put(_Fields.IMG_URLS, new FieldMetaData("imgUrls", (byte) 2, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        tmpMap.put(_Fields.SPU_SALE_TIME, new FieldMetaData("spuSaleTime", (byte) 2, new StructMetaData(TType.STRUCT, PosSaleTimeV5TO.class)));
        tmpMap.put(_Fields.SPU_ATTR_LIST, new FieldMetaData("spuAttrList", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PosSpuAttrV5TO.class))));
        tmpMap.put(_Fields.DISH_SKU_LIST, new FieldMetaData("dishSkuList", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PosDishSkuV5TO.class))));
        tmpMap.put(_Fields.SIDE_DISHES, new FieldMetaData("sideDishes", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PosSideDishSpuV5TO.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class in the library's global registry, so
        // FieldMetaData.getStructMetaDataMap(PosDishSpuV5TO.class) can find it.
        FieldMetaData.addStructMetaDataMap(PosDishSpuV5TO.class, metaDataMap);
    }

    /**
     * Starts with every field absent: the bit field is zero and all references are null, so write
     * would emit an empty struct.
     */
    public PosDishSpuV5TO() {
    }

    /**
     * Copies the bit field first so the presence flags match the source exactly, even for a
     * primitive whose bit is off but whose value is non-zero. Strings are shared, which works
     * because String is immutable. imgUrls gets a new list holding the same strings, while
     * spuSaleTime and every element of the three struct lists go through their own copy
     * constructors, so edits to nested objects in the copy do not reach the source. A null source
     * list stays null rather than becoming empty.
     */
    public PosDishSpuV5TO(PosDishSpuV5TO other) {
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        this.name = other.name;
        this.no = other.no;
        this.code = other.code;
        this.type = other.type;
        this.status = other.status;
        this.unit = other.unit;
        this.minCount = other.minCount;
        this.canWeigh = other.canWeigh;
        this.showLimit = other.showLimit;
        if (other.imgUrls != null) {
            this.imgUrls = new ArrayList<String>(other.imgUrls);
        }
        if (other.spuSaleTime != null) {
            this.spuSaleTime = new PosSaleTimeV5TO(other.spuSaleTime);
        }
        if (other.spuAttrList != null) {
            // Sized to the source list so it does not grow during the copy.
            List<PosSpuAttrV5TO> copy = new ArrayList<PosSpuAttrV5TO>(other.spuAttrList.size());
            for (PosSpuAttrV5TO element : other.spuAttrList) {
                copy.add(new PosSpuAttrV5TO(element));
            }
            this.spuAttrList = copy;
        }
        if (other.dishSkuList != null) {
            List<PosDishSkuV5TO> copy = new ArrayList<PosDishSkuV5TO>(other.dishSkuList.size());
            for (PosDishSkuV5TO element : other.dishSkuList) {
                copy.add(new PosDishSkuV5TO(element));
            }
            this.dishSkuList = copy;
        }
        if (other.sideDishes != null) {
            List<PosSideDishSpuV5TO> copy = new ArrayList<PosSideDishSpuV5TO>(other.sideDishes.size());
            for (PosSideDishSpuV5TO element : other.sideDishes) {
                copy.add(new PosSideDishSpuV5TO(element));
            }
            this.sideDishes = copy;
        }
    }

    /**
     * Delegates to the copy constructor, so the same rules hold: nested structs and lists are
     * copied, and strings are shared.
     */
    @Override
    public PosDishSpuV5TO deepCopy() {
        return new PosDishSpuV5TO(this);
    }

    /**
     * Returns the object to its newly constructed state: all presence bits off, primitives zeroed
     * and references nulled. Zeroing the primitives as well as clearing their bits keeps the
     * getters and toString in line with a new object.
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
        this.unit = null;
        setMinCountIsSet(false);
        this.minCount = 0;
        setCanWeighIsSet(false);
        this.canWeigh = false;
        setShowLimitIsSet(false);
        this.showLimit = false;
        this.imgUrls = null;
        this.spuSaleTime = null;
        this.spuAttrList = null;
        this.dishSkuList = null;
        this.sideDishes = null;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Unlike assigning the public field, this setter also turns on the presence bit. It returns
     * this so calls can be chained.
     */
    public PosDishSpuV5TO setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * True after setId, setIdIsSet(true), reading field 1 from a protocol, or copying from an
     * object where the bit was on.
     */
    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /**
     * Changes only the flag. Passing false leaves the stored value in place, so getId still
     * returns it while write, equals and hashCode treat the field as absent.
     */
    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public String getName() {
        return this.name;
    }

    /**
     * For strings, presence is non-null, so setName(null) is the way to unset the field; there is
     * no separate flag to keep in step.
     */
    public PosDishSpuV5TO setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public String getNo() {
        return this.no;
    }

    public PosDishSpuV5TO setNo(String no) {
        this.no = no;
        return this;
    }

    public boolean isSetNo() {
        return this.no != null;
    }

    public String getCode() {
        return this.code;
    }

    public PosDishSpuV5TO setCode(String code) {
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
     * No range check is made: any int is stored and written unchanged, and the bit is set even for
     * 0.
     */
    public PosDishSpuV5TO setType(int type) {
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

    /**
     * Same pattern as setType: the value is stored and the status bit is set, so a status of 0 set
     * here is still written.
     */
    public PosDishSpuV5TO setStatus(int status) {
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

    public String getUnit() {
        return this.unit;
    }

    public PosDishSpuV5TO setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public boolean isSetUnit() {
        return this.unit != null;
    }

    public int getMinCount() {
        return this.minCount;
    }

    /**
     * A minCount of 0 set through this method is present and written, unlike a minCount that was
     * never set, even though both read back as 0.
     */
    public PosDishSpuV5TO setMinCount(int minCount) {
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

    public boolean isCanWeigh() {
        return this.canWeigh;
    }

    /**
     * Presence matters for booleans too. setCanWeigh(false) marks the field set, so false is
     * written to the wire, and equals treats the object as different from one where canWeigh was
     * never set.
     */
    public PosDishSpuV5TO setCanWeigh(boolean canWeigh) {
        this.canWeigh = canWeigh;
        setCanWeighIsSet(true);
        return this;
    }

    public boolean isSetCanWeigh() {
        return EncodingUtils.testBit(__isset_bitfield, __CAN_WEIGH_ISSET_ID);
    }

    public void setCanWeighIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CAN_WEIGH_ISSET_ID, value);
    }

    public boolean isShowLimit() {
        return this.showLimit;
    }

    /**
     * Same rule as setCanWeigh: an explicit false is present and written.
     */
    public PosDishSpuV5TO setShowLimit(boolean showLimit) {
        this.showLimit = showLimit;
        setShowLimitIsSet(true);
        return this;
    }

    public boolean isSetShowLimit() {
        return EncodingUtils.testBit(__isset_bitfield, __SHOW_LIMIT_ISSET_ID);
    }

    public void setShowLimitIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOW_LIMIT_ISSET_ID, value);
    }

    public List<String> getImgUrls() {
        return this.imgUrls;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list change
     * this object and what write sends. An empty list counts as set and is written with size zero,
     * while null leaves the field out.
     */
    public PosDishSpuV5TO setImgUrls(List<String> imgUrls) {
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
     * Stores the given struct by reference; null unsets the field.
     */
    public PosDishSpuV5TO setSpuSaleTime(PosSaleTimeV5TO spuSaleTime) {
        this.spuSaleTime = spuSaleTime;
        return this;
    }

    public boolean isSetSpuSaleTime() {
        return this.spuSaleTime != null;
    }

    public List<PosSpuAttrV5TO> getSpuAttrList() {
        return this.spuAttrList;
    }

    /**
     * Same reference rule as setImgUrls: the caller's list is kept, and an empty list is present
     * while null is absent.
     */
    public PosDishSpuV5TO setSpuAttrList(List<PosSpuAttrV5TO> spuAttrList) {
        this.spuAttrList = spuAttrList;
        return this;
    }

    public boolean isSetSpuAttrList() {
        return this.spuAttrList != null;
    }

    public List<PosDishSkuV5TO> getDishSkuList() {
        return this.dishSkuList;
    }

    /**
     * Same reference rule as setSpuAttrList; the SKU elements are not copied.
     */
    public PosDishSpuV5TO setDishSkuList(List<PosDishSkuV5TO> dishSkuList) {
        this.dishSkuList = dishSkuList;
        return this;
    }

    public boolean isSetDishSkuList() {
        return this.dishSkuList != null;
    }

    public List<PosSideDishSpuV5TO> getSideDishes() {
        return this.sideDishes;
    }

    /**
     * Same reference rule as setSpuAttrList, applied to the side-dish list.
     */
    public PosDishSpuV5TO setSideDishes(List<PosSideDishSpuV5TO> sideDishes) {
        this.sideDishes = sideDishes;
        return this;
    }

    public boolean isSetSideDishes() {
        return this.sideDishes != null;
    }

    /**
     * Generic setter keyed by _Fields. For primitive fields, a null value clears the presence bit
     * but keeps the old value, and a non-null value is unboxed through the typed setter. A value
     * of the wrong boxed type, such as a Long for ID, therefore throws ClassCastException. For
     * reference fields the value goes straight to the setter, so null unsets them.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ID:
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
            case UNIT:
                setUnit((String) value);
                break;
            case MIN_COUNT:
                if (value == null) {
                    setMinCountIsSet(false);
                } else {
                    setMinCount((Integer) value);
                }
                break;
            case CAN_WEIGH:
                if (value == null) {
                    setCanWeighIsSet(false);
                } else {
                    setCanWeigh((Boolean) value);
                }
                break;
            case SHOW_LIMIT:
                if (value == null) {
                    setShowLimitIsSet(false);
                } else {
                    setShowLimit((Boolean) value);
                }
                break;
            case IMG_URLS:
                // This cast is unchecked, so a list whose elements have the wrong type is not
                // caught here and only fails when an element is used.
                setImgUrls((List<String>) value);
                break;
            case SPU_SALE_TIME:
                setSpuSaleTime((PosSaleTimeV5TO) value);
                break;
            case SPU_ATTR_LIST:
                setSpuAttrList((List<PosSpuAttrV5TO>) value);
                break;
            case DISH_SKU_LIST:
                setDishSkuList((List<PosDishSkuV5TO>) value);
                break;
            case SIDE_DISHES:
                setSideDishes((List<PosSideDishSpuV5TO>) value);
                break;
            default:
                break;
        }
    }

    /**
     * Returns primitives boxed whether or not they are set, so an unset id reads as 0; call isSet
     * first to tell an absent value from zero. A null field makes the switch throw
     * NullPointerException before the default branch is reached.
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
            case UNIT:
                return getUnit();
            case MIN_COUNT:
                return getMinCount();
            case CAN_WEIGH:
                return isCanWeigh();
            case SHOW_LIMIT:
                return isShowLimit();
            case IMG_URLS:
                return getImgUrls();
            case SPU_SALE_TIME:
                return getSpuSaleTime();
            case SPU_ATTR_LIST:
                return getSpuAttrList();
            case DISH_SKU_LIST:
                return getDishSkuList();
            case SIDE_DISHES:
                return getSideDishes();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue, this method rejects a null field up front with
        // IllegalArgumentException.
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
            case UNIT:
                return isSetUnit();
            case MIN_COUNT:
                return isSetMinCount();
            case CAN_WEIGH:
                return isSetCanWeigh();
            case SHOW_LIMIT:
                return isSetShowLimit();
            case IMG_URLS:
                return isSetImgUrls();
            case SPU_SALE_TIME:
                return isSetSpuSaleTime();
            case SPU_ATTR_LIST:
                return isSetSpuAttrList();
            case DISH_SKU_LIST:
                return isSetDishSkuList();
            case SIDE_DISHES:
                return isSetSideDishes();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Returns null for an id this struct does not define, so callers must check the result.
     */
    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Compares field by field in id order and stops at the first difference. A field matches when
     * both sides lack it, or both have it with equal values. A value stored in an absent primitive
     * is never compared, so two objects holding id 5 and id 7 with the id bit off are equal. null
     * and other types fail the instanceof check.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof PosDishSpuV5TO)) {
            return false;
        }
        PosDishSpuV5TO other = (PosDishSpuV5TO) that;
        if (isSetId() != other.isSetId() || (isSetId() && this.id != other.id)) {
            return false;
        }
        // The isSet checks already guarantee that both names are non-null before equals is called,
        // since the two presence flags matched.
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
        if (isSetUnit() != other.isSetUnit() || (isSetUnit() && !this.unit.equals(other.unit))) {
            return false;
        }
        if (isSetMinCount() != other.isSetMinCount() || (isSetMinCount() && this.minCount != other.minCount)) {
            return false;
        }
        if (isSetCanWeigh() != other.isSetCanWeigh() || (isSetCanWeigh() && this.canWeigh != other.canWeigh)) {
            return false;
        }
        if (isSetShowLimit() != other.isSetShowLimit() || (isSetShowLimit() && this.showLimit != other.showLimit)) {
            return false;
        }
        // Lists compare with List.equals, which checks size and then calls each element's equals
        // in order, so element order matters.
        if (isSetImgUrls() != other.isSetImgUrls() || (isSetImgUrls() && !this.imgUrls.equals(other.imgUrls))) {
            return false;
        }
        if (isSetSpuSaleTime() != other.isSetSpuSaleTime() || (isSetSpuSaleTime() && !this.spuSaleTime.equals(other.spuSaleTime))) {
            return false;
        }
        if (isSetSpuAttrList() != other.isSetSpuAttrList() || (isSetSpuAttrList() && !this.spuAttrList.equals(other.spuAttrList))) {
            return false;
        }
        if (isSetDishSkuList() != other.isSetDishSkuList() || (isSetDishSkuList() && !this.dishSkuList.equals(other.dishSkuList))) {
            return false;
        }
        if (isSetSideDishes() != other.isSetSideDishes() || (isSetSideDishes() && !this.sideDishes.equals(other.sideDishes))) {
            return false;
        }
        return true;
    }

    /**
     * Hashes a 15-entry list in id order, with null for each absent field. Objects that equals
     * accepts get the same hash, because an absent field adds null on both sides whatever value is
     * stored underneath.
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
        list.add(isSetUnit() ? unit : null);
        list.add(isSetMinCount() ? minCount : null);
        list.add(isSetCanWeigh() ? canWeigh : null);
        list.add(isSetShowLimit() ? showLimit : null);
        list.add(isSetImgUrls() ? imgUrls : null);
        list.add(isSetSpuSaleTime() ? spuSaleTime : null);
        list.add(isSetSpuAttrList() ? spuAttrList : null);
        list.add(isSetDishSkuList() ? dishSkuList : null);
        list.add(isSetSideDishes() ? sideDishes : null);
        return list.hashCode();
    }

    /**
     * Orders by field id. For each field, absence sorts first, because Boolean false compares
     * below true, and values are compared only when both sides have the field. For example, if
     * this has no id and other has id 3, the first step compares false with true and returns a
     * negative number without looking further. A null argument throws NullPointerException at
     * getClass.
     */
    @Override
    public int compareTo(PosDishSpuV5TO other) {
        // When the runtime classes differ, the class names decide the order, so the field
        // comparisons below always compare like with like.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            // TBaseHelper supplies the comparison for each value type used here, including ints,
            // strings, booleans, lists and nested structs.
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
        lastComparison = Boolean.valueOf(isSetUnit()).compareTo(other.isSetUnit());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUnit()) {
            lastComparison = TBaseHelper.compareTo(this.unit, other.unit);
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
        lastComparison = Boolean.valueOf(isSetCanWeigh()).compareTo(other.isSetCanWeigh());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCanWeigh()) {
            lastComparison = TBaseHelper.compareTo(this.canWeigh, other.canWeigh);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetShowLimit()).compareTo(other.isSetShowLimit());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShowLimit()) {
            lastComparison = TBaseHelper.compareTo(this.showLimit, other.showLimit);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetImgUrls()).compareTo(other.isSetImgUrls());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetImgUrls()) {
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
        lastComparison = Boolean.valueOf(isSetSpuAttrList()).compareTo(other.isSetSpuAttrList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSpuAttrList()) {
            lastComparison = TBaseHelper.compareTo(this.spuAttrList, other.spuAttrList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDishSkuList()).compareTo(other.isSetDishSkuList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDishSkuList()) {
            lastComparison = TBaseHelper.compareTo(this.dishSkuList, other.dishSkuList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSideDishes()).compareTo(other.isSetSideDishes());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSideDishes()) {
            lastComparison = TBaseHelper.compareTo(this.sideDishes, other.sideDishes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Reads fields until the protocol reports STOP. It does not call clear first, so fields
     * missing from the stream keep whatever this object held before; use a new object, or clear
     * this one, when reusing it. Each known id is accepted only with its expected wire type and is
     * skipped otherwise, and unknown ids are skipped too, so input carrying extra fields, or known
     * ids with other types, still parses. No field is required, so an empty struct reads without
     * error.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // The stop marker carries no id, so it must be checked before the switch on
            // schemeField.id.
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // Type 8 is I32. The presence bit must be set here, because a primitive has no
                    // null to show that it was read.
                    if (schemeField.type == 8) {
                        id = iprot.readI32();
                        setIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    // Strings need no bit: storing a non-null value is enough for isSetName to
                    // report the field as present.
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
                    if (schemeField.type == 11) {
                        unit = iprot.readString();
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
                    // Type 2 is BOOL; as with the ints, the bit records that a value arrived, even
                    // when that value is false.
                    if (schemeField.type == 2) {
                        canWeigh = iprot.readBool();
                        setCanWeighIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 10:
                    if (schemeField.type == 2) {
                        showLimit = iprot.readBool();
                        setShowLimitIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 11:
                    if (schemeField.type == 15) {
                        // The list header gives the element count, which sizes the new list and
                        // bounds the loop. Any previous list is replaced rather than appended to.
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
                case 12:
                    if (schemeField.type == 12) {
                        // A new nested struct is created each time and then fills itself from the
                        // same protocol, consuming its own fields up to its own stop marker.
                        spuSaleTime = new PosSaleTimeV5TO();
                        spuSaleTime.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 13:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // Each element is a new PosSpuAttrV5TO that reads itself in turn, so the
                        // elements follow one another in the stream in list order.
                        spuAttrList = new ArrayList<PosSpuAttrV5TO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            PosSpuAttrV5TO element;
                            element = new PosSpuAttrV5TO();
                            element.read(iprot);
                            spuAttrList.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 14:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // The same list-of-struct pattern as spuAttrList, with PosDishSkuV5TO
                        // elements.
                        dishSkuList = new ArrayList<PosDishSkuV5TO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            PosDishSkuV5TO element;
                            element = new PosDishSkuV5TO();
                            element.read(iprot);
                            dishSkuList.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 15:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // The same list-of-struct pattern, with PosSideDishSpuV5TO elements; this
                        // is the last field id this struct knows.
                        sideDishes = new ArrayList<PosSideDishSpuV5TO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            PosSideDishSpuV5TO element;
                            element = new PosSideDishSpuV5TO();
                            element.read(iprot);
                            sideDishes.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped by wire type, which consumes the whole value, nested
                    // structs and lists included, so the next readFieldBegin lands on a field
                    // boundary.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Each field, skipped or not, is closed with readFieldEnd before the next
            // readFieldBegin.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Writes only present fields, in ascending id order, each wrapped in field begin and end
     * calls. An absent primitive is left out even if it holds a value.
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
        if (isSetUnit()) {
            oprot.writeFieldBegin(UNIT_FIELD_DESC);
            oprot.writeString(unit);
            oprot.writeFieldEnd();
        }
        if (isSetMinCount()) {
            oprot.writeFieldBegin(MIN_COUNT_FIELD_DESC);
            oprot.writeI32(minCount);
            oprot.writeFieldEnd();
        }
        if (isSetCanWeigh()) {
            oprot.writeFieldBegin(CAN_WEIGH_FIELD_DESC);
            oprot.writeBool(canWeigh);
            oprot.writeFieldEnd();
        }
        if (isSetShowLimit()) {
            oprot.writeFieldBegin(SHOW_LIMIT_FIELD_DESC);
            oprot.writeBool(showLimit);
            oprot.writeFieldEnd();
        }
        if (isSetImgUrls()) {
            oprot.writeFieldBegin(IMG_URLS_FIELD_DESC);
            // The list header carries element type 11 for strings and the current size. Exactly
            // that many elements must follow, so the list must not change while it is being
            // written.
            oprot.writeListBegin(new TList((byte) 11, imgUrls.size()));
            for (String element : imgUrls) {
                oprot.writeString(element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetSpuSaleTime()) {
            oprot.writeFieldBegin(SPU_SALE_TIME_FIELD_DESC);
            // The nested struct writes its own begin, fields, stop marker and end inside this
            // field.
            spuSaleTime.write(oprot);
            oprot.writeFieldEnd();
        }
        if (isSetSpuAttrList()) {
            oprot.writeFieldBegin(SPU_ATTR_LIST_FIELD_DESC);
            // Element type 12 marks structs. Each element writes its own begin, fields, stop
            // marker and end.
            oprot.writeListBegin(new TList((byte) 12, spuAttrList.size()));
            for (PosSpuAttrV5TO element : spuAttrList) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetDishSkuList()) {
            oprot.writeFieldBegin(DISH_SKU_LIST_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, dishSkuList.size()));
            for (PosDishSkuV5TO element : dishSkuList) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetSideDishes()) {
            oprot.writeFieldBegin(SIDE_DISHES_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, sideDishes.size()));
            for (PosSideDishSpuV5TO element : sideDishes) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker is what ends the loop in read, so it must come after the last field and
        // before writeStructEnd.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Prints every field whether set or not, so an unset primitive shows 0 or false and an unset
     * reference shows null; the output cannot tell an absent value from a zero. Nested lists and
     * structs print through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PosDishSpuV5TO(");
        sb.append("id:").append(this.id);
        sb.append(", name:").append(this.name);
        sb.append(", no:").append(this.no);
        sb.append(", code:").append(this.code);
        sb.append(", type:").append(this.type);
        sb.append(", status:").append(this.status);
        sb.append(", unit:").append(this.unit);
        sb.append(", minCount:").append(this.minCount);
        sb.append(", canWeigh:").append(this.canWeigh);
        sb.append(", showLimit:").append(this.showLimit);
        sb.append(", imgUrls:").append(this.imgUrls);
        sb.append(", spuSaleTime:").append(this.spuSaleTime);
        sb.append(", spuAttrList:").append(this.spuAttrList);
        sb.append(", dishSkuList:").append(this.dishSkuList);
        sb.append(", sideDishes:").append(this.sideDishes);
        sb.append(")");
        return sb.toString();
    }
}
