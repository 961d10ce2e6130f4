/*
 * Holds one side-dish item (加料款), made of an optional integer id, an optional name and an optional
 * list of PosSideDishSkuV5TO entries, and serializes it over a Thrift protocol. Only id uses a bit
 * in __isset_bitfield; name and dishSkuList count as set whenever they are non-null. read builds a
 * new SKU object for each list element and lets that object parse itself, and write has each
 * element write itself, so the SKU fields travel nested inside this struct. The copy constructor
 * copies every list element, while setDishSkuList and getDishSkuList share the caller's list.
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
 * 加料款
 */
public class PosSideDishSpuV5TO implements Serializable, Cloneable, TBase<PosSideDishSpuV5TO, PosSideDishSpuV5TO._Fields> {
    /**
     * These are the descriptors used by write. Type codes 8, 11 and 15 are I32, string and list,
     * the same codes read checks for ids 1, 2 and 3.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PosSideDishSpuV5TO");
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 8, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
    private static final TField DISH_SKU_LIST_FIELD_DESC = new TField("dishSkuList", (byte) 15, (short) 3);

    /**
     * Assigning id directly does not raise its isset bit, so write would leave it out. name and
     * dishSkuList need no bit, because null is their unset state.
     */
    public int id; // optional
    public String name; // optional
    public List<PosSideDishSkuV5TO> dishSkuList; // optional

    /**
     * The field ids and names here must match the descriptors above and the case labels in read.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        NAME((short) 2, "name"),
        DISH_SKU_LIST((short) 3, "dishSkuList");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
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
         * Any id outside 1 to 3 yields null, which fieldForId returns unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return NAME;
                case 3:
                    return DISH_SKU_LIST;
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
     * Only bit 0 is used, for id; the string and list fields track presence through null.
     */
    private static final int __ID_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    /**
     * Holds the requirement level and type of each field for the library. dishSkuList is described
     * as a list of PosSideDishSkuV5TO structs, which points the library at the SKU class's own
     * registered metadata.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DISH_SKU_LIST, new FieldMetaData("dishSkuList", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PosSideDishSkuV5TO.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PosSideDishSpuV5TO.class, metaDataMap);
    }

    public PosSideDishSpuV5TO() {
    }

    /**
     * The name string is shared as-is. Each list element is copied through PosSideDishSkuV5TO's
     * copy constructor into a new ArrayList of the same size, so changing a copied SKU leaves the
     * source untouched. A null list stays null in the copy.
     */
    public PosSideDishSpuV5TO(PosSideDishSpuV5TO other) {
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        this.name = other.name;
        if (other.dishSkuList != null) {
            List<PosSideDishSkuV5TO> copy = new ArrayList<PosSideDishSkuV5TO>(other.dishSkuList.size());
            for (PosSideDishSkuV5TO element : other.dishSkuList) {
                copy.add(new PosSideDishSkuV5TO(element));
            }
            this.dishSkuList = copy;
        }
    }

    @Override
    public PosSideDishSpuV5TO deepCopy() {
        return new PosSideDishSpuV5TO(this);
    }

    /**
     * Setting name and dishSkuList to null is what makes isSetName and isSetDishSkuList return
     * false.
     */
    @Override
    public void clear() {
        setIdIsSet(false);
        this.id = 0;
        this.name = null;
        this.dishSkuList = null;
    }

    public int getId() {
        return this.id;
    }

    public PosSideDishSpuV5TO setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Passing null unsets the name. There is no setNameIsSet, because presence is the null check
     * in isSetName.
     */
    public PosSideDishSpuV5TO setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public List<PosSideDishSkuV5TO> getDishSkuList() {
        return this.dishSkuList;
    }

    /**
     * Stores the given list reference without copying it, so later changes to the caller's list
     * show up in this object and in what write sends. An empty list counts as set and is written
     * as a zero-length list.
     */
    public PosSideDishSpuV5TO setDishSkuList(List<PosSideDishSkuV5TO> dishSkuList) {
        this.dishSkuList = dishSkuList;
        return this;
    }

    public boolean isSetDishSkuList() {
        return this.dishSkuList != null;
    }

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
            // For name and dishSkuList, a null value unsets the field directly. The list cast is
            // unchecked, so wrong element types surface only when the elements are used.
            case NAME:
                setName((String) value);
                break;
            case DISH_SKU_LIST:
                setDishSkuList((List<PosSideDishSkuV5TO>) value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // id comes back boxed even when it is unset, while name and dishSkuList come back as null
        // when unset.
        switch (field) {
            case ID:
                return getId();
            case NAME:
                return getName();
            case DISH_SKU_LIST:
                return getDishSkuList();
            default:
                throw new IllegalStateException();
        }
    }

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
            case DISH_SKU_LIST:
                return isSetDishSkuList();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof PosSideDishSpuV5TO)) {
            return false;
        }
        PosSideDishSpuV5TO other = (PosSideDishSpuV5TO) that;
        if (isSetId() != other.isSetId() || (isSetId() && this.id != other.id)) {
            return false;
        }
        // Names are compared with String.equals and lists with List.equals, which calls
        // PosSideDishSkuV5TO.equals on each pair of elements in order.
        if (isSetName() != other.isSetName() || (isSetName() && !this.name.equals(other.name))) {
            return false;
        }
        if (isSetDishSkuList() != other.isSetDishSkuList() || (isSetDishSkuList() && !this.dishSkuList.equals(other.dishSkuList))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each unset field contributes null. A set list contributes its own hash, which is built
        // from each SKU's hashCode.
        List<Object> list = new ArrayList<Object>();
        list.add(isSetId() ? id : null);
        list.add(isSetName() ? name : null);
        list.add(isSetDishSkuList() ? dishSkuList : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(PosSideDishSpuV5TO other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Ordering runs id, then name, then list, and at each step an unset field sorts first. A
        // difference found early settles the result, so id 3 sorts before id 4 whatever the names
        // and lists hold.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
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
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Loops until STOP. Fields missing from the stream keep their current values, and unknown
        // ids are skipped whole.
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 8) {
                        id = iprot.readI32();
                        setIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    // A non-null string is all it takes to mark name as set, so no isset call
                    // follows.
                    if (schemeField.type == 11) {
                        name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // The list header gives the element count, which is used as the initial
                        // capacity. Each element is parsed by a fresh PosSideDishSkuV5TO's own
                        // read, which consumes that nested struct up to its stop marker. The new
                        // list replaces any earlier one rather than appending to it.
                        dishSkuList = new ArrayList<PosSideDishSkuV5TO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            PosSideDishSkuV5TO element;
                            element = new PosSideDishSkuV5TO();
                            element.read(iprot);
                            dishSkuList.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        // A known id with the wrong wire type is skipped, leaving that field as it
                        // was.
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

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
        if (isSetDishSkuList()) {
            oprot.writeFieldBegin(DISH_SKU_LIST_FIELD_DESC);
            // The elements are announced with type code 12, meaning struct, and the count is taken
            // from the list at write time. Each element then writes only its own set fields.
            oprot.writeListBegin(new TList((byte) 12, dishSkuList.size()));
            for (PosSideDishSkuV5TO element : dishSkuList) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // This stop marker ends the struct, just as each SKU element's write ends its nested
        // struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Prints id even when it is unset, and prints null for an unset name or list. The list
        // text comes from each SKU's toString.
        StringBuilder sb = new StringBuilder("PosSideDishSpuV5TO(");
        sb.append("id:").append(this.id);
        sb.append(", name:").append(this.name);
        sb.append(", dishSkuList:").append(this.dishSkuList);
        sb.append(")");
        return sb.toString();
    }
}
