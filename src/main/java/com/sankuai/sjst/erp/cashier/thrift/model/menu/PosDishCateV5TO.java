/*
 * Holds one dish category record (id, name, type and two nested lists of PosDishSpuV5TO and
 * PosComboV5TO) and serializes it with an Apache Thrift TProtocol. write emits only the fields
 * that are set, and read rebuilds them field by field, calling each list element's own read and
 * write. Presence is tracked two ways. The int fields id and type use bits in __isset_bitfield,
 * because 0 is a legal value. name and the lists count as set when they are non-null. equals,
 * hashCode, compareTo and write all go through those isSet checks, so the stored value of an unset
 * field is ignored, and metaDataMap registers the field descriptions with Thrift's FieldMetaData
 * when the class loads.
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
 * 菜品分类
 */
public class PosDishCateV5TO implements Serializable, Cloneable, TBase<PosDishCateV5TO, PosDishCateV5TO._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("PosDishCateV5TO");
    /**
     * Descriptors passed to writeFieldBegin in write; each pairs a field name with a Thrift type
     * code and field id, and the ids must stay aligned with the case labels in read and with
     * _Fields.findByThriftId.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 8, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 3);
    private static final TField POS_DISH_SPU_LIST_FIELD_DESC = new TField("posDishSpuList", (byte) 15, (short) 4);
    private static final TField POS_COMBO_LIST_FIELD_DESC = new TField("posComboList", (byte) 15, (short) 5);

    /**
     * The two int fields have no null state, so whether they were set lives in __isset_bitfield;
     * reading id while unset returns whatever is stored, 0 after construction or clear.
     */
    public int id; // optional
    public String name; // optional
    public int type; // optional
    /**
     * Lists are held by reference: the setters store the caller's list as is, and only the copy
     * constructor builds new lists.
     */
    public List<PosDishSpuV5TO> posDishSpuList; // optional
    public List<PosComboV5TO> posComboList; // optional

    /**
     * Maps the Thrift field ids 1 to 5 and the field names to the constants used by the reflective
     * accessors setFieldValue, getFieldValue and isSet.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        NAME((short) 2, "name"),
        TYPE((short) 3, "type"),
        POS_DISH_SPU_LIST((short) 4, "posDishSpuList"),
        POS_COMBO_LIST((short) 5, "posComboList");

        /**
         * Filled once in the static block below from every constant, so findByName returns null
         * for any name not listed, including one that differs only in case.
         */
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
         * Returns null for an id outside 1 to 5; read does not use this and instead switches on
         * the raw id, skipping unknown ones.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return NAME;
                case 3:
                    return TYPE;
                case 4:
                    return POS_DISH_SPU_LIST;
                case 5:
                    return POS_COMBO_LIST;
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
     * Bit positions within __isset_bitfield: bit 0 records that id was set and bit 1 that type was
     * set, e.g. after setId(7) and setType(0) the byte holds 3.
     */
    private static final int __ID_ISSET_ID = 0;
    private static final int __TYPE_ISSET_ID = 1;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps entries in _Fields declaration order; every entry uses requirement code 2,
        // which Thrift's TFieldRequirementType defines as optional, and the map is made read-only
        // before being registered for this class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.POS_DISH_SPU_LIST, new FieldMetaData("posDishSpuList", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PosDishSpuV5TO.class))));
        tmpMap.put(_Fields.POS_COMBO_LIST, new FieldMetaData("posComboList", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PosComboV5TO.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PosDishCateV5TO.class, metaDataMap);
    }

    public PosDishCateV5TO() {
    }

    /**
     * Copies the set bits along with the values, so an unset id or type stays unset in the copy;
     * name is shared since strings are immutable, while each list is rebuilt with every element
     * passed through its own class's copy constructor, so adding or removing elements in the
     * copy's lists leaves other's lists unchanged.
     */
    public PosDishCateV5TO(PosDishCateV5TO other) {
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        this.name = other.name;
        this.type = other.type;
        // A null list in other stays null here, keeping the field unset in the copy.
        if (other.posDishSpuList != null) {
            List<PosDishSpuV5TO> copy = new ArrayList<PosDishSpuV5TO>(other.posDishSpuList.size());
            for (PosDishSpuV5TO element : other.posDishSpuList) {
                copy.add(new PosDishSpuV5TO(element));
            }
            this.posDishSpuList = copy;
        }
        if (other.posComboList != null) {
            List<PosComboV5TO> copy = new ArrayList<PosComboV5TO>(other.posComboList.size());
            for (PosComboV5TO element : other.posComboList) {
                copy.add(new PosComboV5TO(element));
            }
            this.posComboList = copy;
        }
    }

    @Override
    public PosDishCateV5TO deepCopy() {
        return new PosDishCateV5TO(this);
    }

    @Override
    public void clear() {
        // Clearing the bits is what makes id and type read as unset; zeroing the values alone
        // would leave them set at 0 and still written by write.
        setIdIsSet(false);
        this.id = 0;
        this.name = null;
        setTypeIsSet(false);
        this.type = 0;
        this.posDishSpuList = null;
        this.posComboList = null;
    }

    public int getId() {
        return this.id;
    }

    public PosDishCateV5TO setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /**
     * Passing false only clears the flag; the stored id is kept, so getId still returns it while
     * write, equals, hashCode and compareTo treat the field as absent.
     */
    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public String getName() {
        return this.name;
    }

    /**
     * A null name makes the field unset, since isSetName only checks for null; the list setters
     * behave the same way.
     */
    public PosDishCateV5TO setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public int getType() {
        return this.type;
    }

    public PosDishCateV5TO setType(int type) {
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

    public List<PosDishSpuV5TO> getPosDishSpuList() {
        return this.posDishSpuList;
    }

    public PosDishCateV5TO setPosDishSpuList(List<PosDishSpuV5TO> posDishSpuList) {
        this.posDishSpuList = posDishSpuList;
        return this;
    }

    public boolean isSetPosDishSpuList() {
        return this.posDishSpuList != null;
    }

    public List<PosComboV5TO> getPosComboList() {
        return this.posComboList;
    }

    public PosDishCateV5TO setPosComboList(List<PosComboV5TO> posComboList) {
        this.posComboList = posComboList;
        return this;
    }

    public boolean isSetPosComboList() {
        return this.posComboList != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        // For id and type a null value clears only the set bit; for the other fields null is
        // stored and so also means unset. A value of the wrong runtime type throws
        // ClassCastException, and a null field throws NullPointerException at the switch.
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
            case TYPE:
                if (value == null) {
                    setTypeIsSet(false);
                } else {
                    setType((Integer) value);
                }
                break;
            case POS_DISH_SPU_LIST:
                setPosDishSpuList((List<PosDishSpuV5TO>) value);
                break;
            case POS_COMBO_LIST:
                setPosComboList((List<PosComboV5TO>) value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Boxes the int fields whether or not they are set, so an unset id comes back as its
        // stored value, such as 0, rather than null; use isSet to tell the cases apart.
        switch (field) {
            case ID:
                return getId();
            case NAME:
                return getName();
            case TYPE:
                return getType();
            case POS_DISH_SPU_LIST:
                return getPosDishSpuList();
            case POS_COMBO_LIST:
                return getPosComboList();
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
            case TYPE:
                return isSetType();
            case POS_DISH_SPU_LIST:
                return isSetPosDishSpuList();
            case POS_COMBO_LIST:
                return isSetPosComboList();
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
        // instanceof is false for null, so equals(null) returns false.
        if (!(that instanceof PosDishCateV5TO)) {
            return false;
        }
        PosDishCateV5TO other = (PosDishCateV5TO) that;
        // Each field matches only when both sides agree on being set and, if set, on value; two
        // unset ids are equal even if their stored ints differ, e.g. 5 left behind after
        // setIdIsSet(false) against 0.
        if (isSetId() != other.isSetId() || (isSetId() && this.id != other.id)) {
            return false;
        }
        if (isSetName() != other.isSetName() || (isSetName() && !this.name.equals(other.name))) {
            return false;
        }
        if (isSetType() != other.isSetType() || (isSetType() && this.type != other.type)) {
            return false;
        }
        // List equality uses List.equals, which compares elements in order with the element
        // classes' equals.
        if (isSetPosDishSpuList() != other.isSetPosDishSpuList() || (isSetPosDishSpuList() && !this.posDishSpuList.equals(other.posDishSpuList))) {
            return false;
        }
        if (isSetPosComboList() != other.isSetPosComboList() || (isSetPosComboList() && !this.posComboList.equals(other.posComboList))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds null for every unset field so the hash ignores leftover values the same way equals
        // does, keeping equal objects at equal hashes.
        List<Object> list = new ArrayList<Object>();
        list.add(isSetId() ? id : null);
        list.add(isSetName() ? name : null);
        list.add(isSetType() ? type : null);
        list.add(isSetPosDishSpuList() ? posDishSpuList : null);
        list.add(isSetPosComboList() ? posComboList : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(PosDishCateV5TO other) {
        // other must not be null, because other.getClass() is called first.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Fields are compared in id order. For each one, an unset field sorts before a set one
        // because Boolean false precedes true, values are compared only when both sides are set,
        // and the first nonzero result is returned.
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
        lastComparison = Boolean.valueOf(isSetPosDishSpuList()).compareTo(other.isSetPosDishSpuList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPosDishSpuList()) {
            lastComparison = TBaseHelper.compareTo(this.posDishSpuList, other.posDishSpuList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPosComboList()).compareTo(other.isSetPosComboList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPosComboList()) {
            lastComparison = TBaseHelper.compareTo(this.posComboList, other.posComboList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Reads fields until the STOP marker. Fields may arrive in any order, and a field whose id
        // is unknown or whose wire type does not match is skipped rather than failing. Fields
        // absent from the input keep whatever value this object already held, since nothing is
        // cleared first.
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 8) {
                        // Setting the bit here is what makes a decoded 0 count as present.
                        id = iprot.readI32();
                        setIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 8) {
                        type = iprot.readI32();
                        setTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // The list is replaced, not appended to, and presized from the count on
                        // the wire; each element is decoded by its own read call in sequence.
                        posDishSpuList = new ArrayList<PosDishSpuV5TO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            PosDishSpuV5TO element;
                            element = new PosDishSpuV5TO();
                            element.read(iprot);
                            posDishSpuList.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        posComboList = new ArrayList<PosComboV5TO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            PosComboV5TO element;
                            element = new PosComboV5TO();
                            element.read(iprot);
                            posComboList.add(element);
                        }
                        iprot.readListEnd();
                    } else {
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
        // Fields are written in id order and only when set, so an unset id or type is omitted
        // rather than written as 0; the final field stop is what ends the loop in read.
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
        if (isSetType()) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(type);
            oprot.writeFieldEnd();
        }
        if (isSetPosDishSpuList()) {
            oprot.writeFieldBegin(POS_DISH_SPU_LIST_FIELD_DESC);
            // The list header carries element type 12, Thrift's struct code, and the element count
            // taken from the list's current size.
            oprot.writeListBegin(new TList((byte) 12, posDishSpuList.size()));
            for (PosDishSpuV5TO element : posDishSpuList) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (isSetPosComboList()) {
            oprot.writeFieldBegin(POS_COMBO_LIST_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, posComboList.size()));
            for (PosComboV5TO element : posComboList) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Prints the raw stored values, so unset ints appear as 0 or any leftover value and unset
        // strings and lists as null; list elements print through their own toString.
        StringBuilder sb = new StringBuilder("PosDishCateV5TO(");
        sb.append("id:").append(this.id);
        sb.append(", name:").append(this.name);
        sb.append(", type:").append(this.type);
        sb.append(", posDishSpuList:").append(this.posDishSpuList);
        sb.append(", posComboList:").append(this.posComboList);
        sb.append(")");
        return sb.toString();
    }
}
