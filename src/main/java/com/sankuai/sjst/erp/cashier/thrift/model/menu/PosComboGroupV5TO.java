/*
 * Carries an int id, a name, an int type, an int amount and a list of PosComboSkuV5TO entries as a
 * Thrift struct in which all fields are optional. Each of the three ints has its own presence bit
 * in the single byte __isset_bitfield, while name and the list count as present when non-null.
 * read and write move only present fields through a TProtocol, sending the list as a count
 * followed by nested structs. equals, hashCode and compareTo likewise ignore absent fields.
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
 * 套餐分组
 */
public class PosComboGroupV5TO implements Serializable, Cloneable, TBase<PosComboGroupV5TO, PosComboGroupV5TO._Fields> {
    /**
     * Used by write. id, type and amount share wire type 8 (TType.I32), name uses 11
     * (TType.STRING) and the list uses 15 (TType.LIST); their ids 1 to 5 are the cases read
     * switches on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PosComboGroupV5TO");
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 8, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 3);
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", (byte) 8, (short) 4);
    private static final TField COMBO_SKU_LIST_FIELD_DESC = new TField("comboSkuList", (byte) 15, (short) 5);

    /**
     * id, type and amount are primitives that read as 0 until set, so presence must come from
     * their is-set methods rather than from the value.
     */
    public int id; // optional
    public String name; // optional
    public int type; // optional
    public int amount; // optional
    /**
     * Held by reference: setComboSkuList and getComboSkuList share the caller's list.
     */
    public List<PosComboSkuV5TO> comboSkuList; // optional

    /**
     * Each constant's id must match its descriptor and its case in read; findByThriftId repeats
     * the same mapping as a switch.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        NAME((short) 2, "name"),
        TYPE((short) 3, "type"),
        AMOUNT((short) 4, "amount"),
        COMBO_SKU_LIST((short) 5, "comboSkuList");

        /**
         * Filled by the static block below from every constant's field name; findByName returns
         * null for any name not found there.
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
         * Ids outside 1 to 5 give null.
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
                    return AMOUNT;
                case 5:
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
     * Bit positions within __isset_bitfield. With id and amount set but not type, the byte is
     * binary 101, which is 5. Only three of the byte's eight bits are used.
     */
    private static final int __ID_ISSET_ID = 0;
    private static final int __TYPE_ISSET_ID = 1;
    private static final int __AMOUNT_ISSET_ID = 2;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // The byte 2 marks each field optional, and the list entry records its elements as struct
        // PosComboSkuV5TO. The map is made read-only and registered under this class so it can be
        // looked up by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.COMBO_SKU_LIST, new FieldMetaData("comboSkuList", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PosComboSkuV5TO.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PosComboGroupV5TO.class, metaDataMap);
    }

    public PosComboGroupV5TO() {
    }

    /**
     * Copying the byte carries over all three presence bits at once. name is shared because String
     * is immutable. The list is rebuilt with a new PosComboSkuV5TO for each element, so structural
     * changes to one list leave the other alone; a null list stays null.
     */
    public PosComboGroupV5TO(PosComboGroupV5TO other) {
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        this.name = other.name;
        this.type = other.type;
        this.amount = other.amount;
        if (other.comboSkuList != null) {
            List<PosComboSkuV5TO> copy = new ArrayList<PosComboSkuV5TO>(other.comboSkuList.size());
            for (PosComboSkuV5TO element : other.comboSkuList) {
                copy.add(new PosComboSkuV5TO(element));
            }
            this.comboSkuList = copy;
        }
    }

    @Override
    public PosComboGroupV5TO deepCopy() {
        return new PosComboGroupV5TO(this);
    }

    /**
     * Each int needs its bit cleared as well as its value zeroed; without the bit reset, a cleared
     * object would still write and compare those fields as present.
     */
    @Override
    public void clear() {
        setIdIsSet(false);
        this.id = 0;
        this.name = null;
        setTypeIsSet(false);
        this.type = 0;
        setAmountIsSet(false);
        this.amount = 0;
        this.comboSkuList = null;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Sets bit 0 along with the value, so even setId(0) is written and compared.
     */
    public PosComboGroupV5TO setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /**
     * Changes only bit 0 through EncodingUtils and leaves the type and amount bits as they were.
     */
    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public String getName() {
        return this.name;
    }

    public PosComboGroupV5TO setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Marks bit 1, so a type of 0 passed here is distinct from having no type at all.
     */
    public PosComboGroupV5TO setType(int type) {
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

    public int getAmount() {
        return this.amount;
    }

    /**
     * Marks bit 2, so an amount of 0 given here counts as present.
     */
    public PosComboGroupV5TO setAmount(int amount) {
        this.amount = amount;
        setAmountIsSet(true);
        return this;
    }

    public boolean isSetAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
    }

    public void setAmountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, value);
    }

    public List<PosComboSkuV5TO> getComboSkuList() {
        return this.comboSkuList;
    }

    /**
     * null makes the list absent; an empty list is present and is written as a zero-length list.
     */
    public PosComboGroupV5TO setComboSkuList(List<PosComboSkuV5TO> comboSkuList) {
        this.comboSkuList = comboSkuList;
        return this;
    }

    public boolean isSetComboSkuList() {
        return this.comboSkuList != null;
    }

    /**
     * For the three int fields, a null value clears only the presence bit and keeps the old
     * number, which toString and the getters still show. A value of the wrong boxed type throws
     * ClassCastException, and the list cast is unchecked. A null field throws NullPointerException
     * from the switch.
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
            case TYPE:
                if (value == null) {
                    setTypeIsSet(false);
                } else {
                    setType((Integer) value);
                }
                break;
            case AMOUNT:
                if (value == null) {
                    setAmountIsSet(false);
                } else {
                    setAmount((Integer) value);
                }
                break;
            case COMBO_SKU_LIST:
                setComboSkuList((List<PosComboSkuV5TO>) value);
                break;
            default:
                break;
        }
    }

    /**
     * Boxes the int fields even when they are unset, so a 0 returned for TYPE may mean there is no
     * type; isSet tells the two apart.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ID:
                return getId();
            case NAME:
                return getName();
            case TYPE:
                return getType();
            case AMOUNT:
                return getAmount();
            case COMBO_SKU_LIST:
                return getComboSkuList();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike setFieldValue and getFieldValue, this rejects a null field up front with
     * IllegalArgumentException.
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
            case TYPE:
                return isSetType();
            case AMOUNT:
                return isSetAmount();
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
     * Each field must be absent on both sides, or present on both with equal values. Stored values
     * behind a cleared bit are ignored, so two objects that differ only in an unset amount are
     * equal. Lists use List.equals, so element order matters.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof PosComboGroupV5TO)) {
            return false;
        }
        PosComboGroupV5TO other = (PosComboGroupV5TO) that;
        if (isSetId() != other.isSetId() || (isSetId() && this.id != other.id)) {
            return false;
        }
        if (isSetName() != other.isSetName() || (isSetName() && !this.name.equals(other.name))) {
            return false;
        }
        if (isSetType() != other.isSetType() || (isSetType() && this.type != other.type)) {
            return false;
        }
        if (isSetAmount() != other.isSetAmount() || (isSetAmount() && this.amount != other.amount)) {
            return false;
        }
        if (isSetComboSkuList() != other.isSetComboSkuList() || (isSetComboSkuList() && !this.comboSkuList.equals(other.comboSkuList))) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals by adding null for each absent field. With only id = 2 set, the list hash
     * runs 1 → 33 → 1023 → 31713 → 983103 → 30476193.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetId() ? id : null);
        list.add(isSetName() ? name : null);
        list.add(isSetType() ? type : null);
        list.add(isSetAmount() ? amount : null);
        list.add(isSetComboSkuList() ? comboSkuList : null);
        return list.hashCode();
    }

    /**
     * Compares id, name, type, amount and then the list, stopping at the first difference; for
     * each field an absent value sorts before a present one. For example, with equal ids, an
     * object without a name sorts first whatever its type or amount. Present lists compare by size
     * first, then element by element.
     */
    @Override
    public int compareTo(PosComboGroupV5TO other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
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
        lastComparison = Boolean.valueOf(isSetAmount()).compareTo(other.isSetAmount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAmount()) {
            lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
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
     * Reads until STOP. Ids outside 1 to 5 and fields with an unexpected wire type are skipped, so
     * input from a peer with more or fewer fields still parses. Anything not in the input keeps
     * its prior value and bit, so decode into a new or cleared object.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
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
                    if (schemeField.type == 11) {
                        name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Fields 1, 3 and 4 share wire type 8, so only the id tells them apart. If field 3
                // arrives with another wire type it is skipped, and the type bit is left
                // untouched.
                case 3:
                    if (schemeField.type == 8) {
                        type = iprot.readI32();
                        setTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 8) {
                        amount = iprot.readI32();
                        setAmountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 15) {
                        // The announced count both sizes the list and bounds the loop. A count of
                        // 0 leaves an empty but present list, and the new list replaces any
                        // earlier one rather than appending to it.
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
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Emits present fields in id order, then the stop marker that read waits for; absent ints are
     * left out even when their stored value is nonzero.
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
        if (isSetType()) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(type);
            oprot.writeFieldEnd();
        }
        if (isSetAmount()) {
            oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
            oprot.writeI32(amount);
            oprot.writeFieldEnd();
        }
        if (isSetComboSkuList()) {
            oprot.writeFieldBegin(COMBO_SKU_LIST_FIELD_DESC);
            // The header carries element type 12 (TType.STRUCT) and the current size. The list
            // must not change between this call and the end of the loop, or the count and the
            // elements written would disagree.
            oprot.writeListBegin(new TList((byte) 12, comboSkuList.size()));
            for (PosComboSkuV5TO element : comboSkuList) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Prints every field whether present or not, so unset ints show as 0 and an absent name or
     * list shows as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PosComboGroupV5TO(");
        sb.append("id:").append(this.id);
        sb.append(", name:").append(this.name);
        sb.append(", type:").append(this.type);
        sb.append(", amount:").append(this.amount);
        sb.append(", comboSkuList:").append(this.comboSkuList);
        sb.append(")");
        return sb.toString();
    }
}
