/*
 * Holds a menu as an optional list of dish category structs and moves it to and from a Thrift
 * protocol. write emits the list only when it is non-null, prefixing it with the element type and
 * count and ending with a stop marker. read walks fields until the stop marker, rebuilds the list
 * element by element and skips anything it does not recognise. The _Fields enum and metaDataMap
 * let generic Thrift code reach the single field by id or name, and equals, hashCode and compareTo
 * all treat a null list as unset.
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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 菜单
 */
public class PosMenuV5TO implements Serializable, Cloneable, TBase<PosMenuV5TO, PosMenuV5TO._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("PosMenuV5TO");
    /**
     * The field is sent with id 1 and type code 15, Thrift's list type; read accepts field 1 only
     * when it carries that same code.
     */
    private static final TField POS_DISH_CATE_LIST_FIELD_DESC = new TField("posDishCateList", (byte) 15, (short) 1);

    /**
     * Null means unset: isSetPosDishCateList, equals, hashCode, compareTo and write all test for
     * null rather than any flag.
     */
    public List<PosDishCateV5TO> posDishCateList; // optional

    public enum _Fields implements TFieldIdEnum {
        POS_DISH_CATE_LIST((short) 1, "posDishCateList");

        /**
         * Filled once when the enum class loads, mapping each wire name to its constant so
         * findByName is a single map lookup.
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
         * Returns null for any id other than 1, and fieldForId passes that null straight through
         * to callers of the generic TBase API.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return POS_DISH_CATE_LIST;
                default:
                    return null;
            }
        }

        /**
         * Returns null for an unknown name; the match is exact and case-sensitive because it is a
         * plain HashMap get.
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

    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Builds the field metadata in an EnumMap, wraps it read-only and registers it with
        // FieldMetaData under this class so reflective Thrift code can find it; the byte 2 is
        // Thrift's requirement code for an optional field.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.POS_DISH_CATE_LIST, new FieldMetaData("posDishCateList", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PosDishCateV5TO.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PosMenuV5TO.class, metaDataMap);
    }

    public PosMenuV5TO() {
    }

    /**
     * Builds a new list of the same size filled with a PosDishCateV5TO constructed from each
     * source element, so adding to or removing from either list leaves the other alone; a null
     * source list stays null.
     */
    public PosMenuV5TO(PosMenuV5TO other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.posDishCateList != null) {
            List<PosDishCateV5TO> copy = new ArrayList<PosDishCateV5TO>(other.posDishCateList.size());
            for (PosDishCateV5TO element : other.posDishCateList) {
                copy.add(new PosDishCateV5TO(element));
            }
            this.posDishCateList = copy;
        }
    }

    @Override
    public PosMenuV5TO deepCopy() {
        return new PosMenuV5TO(this);
    }

    /**
     * Setting the list to null is exactly the unset state that every isSet check tests for.
     */
    @Override
    public void clear() {
        this.posDishCateList = null;
    }

    public List<PosDishCateV5TO> getPosDishCateList() {
        return this.posDishCateList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show up
     * here; returns this for chaining.
     */
    public PosMenuV5TO setPosDishCateList(List<PosDishCateV5TO> posDishCateList) {
        this.posDishCateList = posDishCateList;
        return this;
    }

    public boolean isSetPosDishCateList() {
        return this.posDishCateList != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case POS_DISH_CATE_LIST:
                setPosDishCateList((List<PosDishCateV5TO>) value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case POS_DISH_CATE_LIST:
                return getPosDishCateList();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // Null is rejected up front with IllegalArgumentException, unlike getFieldValue, where a
        // null field fails inside the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case POS_DISH_CATE_LIST:
                return isSetPosDishCateList();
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
        if (!(that instanceof PosMenuV5TO)) {
            return false;
        }
        PosMenuV5TO other = (PosMenuV5TO) that;
        // Unequal when only one side has a list, or when both do and List.equals finds a
        // difference; two unset lists are equal.
        if (isSetPosDishCateList() != other.isSetPosDishCateList() || (isSetPosDishCateList() && !this.posDishCateList.equals(other.posDishCateList))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        // An unset list contributes null, so every unset object hashes to 31 (List.hashCode
        // computes 31 * 1 + 0), matching equals, which treats all unset instances alike.
        list.add(isSetPosDishCateList() ? posDishCateList : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(PosMenuV5TO other) {
        // Class names only decide the order when a subclass instance is compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Unset sorts before set: false.compareTo(true) is -1, so an object without a list comes
        // first.
        lastComparison = Boolean.valueOf(isSetPosDishCateList()).compareTo(other.isSetPosDishCateList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPosDishCateList()) {
            lastComparison = TBaseHelper.compareTo(this.posDishCateList, other.posDishCateList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Reads fields until the STOP marker; fields are not cleared first, so a field missing
        // from the input keeps whatever value this object already held.
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // A field 1 arriving with any type other than the list code is skipped instead
                    // of failing the read.
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // The list is replaced, not appended to, and is sized from the header
                        // count; each element then reads its own struct body from the same
                        // protocol.
                        posDishCateList = new ArrayList<PosDishCateV5TO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            PosDishCateV5TO element;
                            element = new PosDishCateV5TO();
                            element.read(iprot);
                            posDishCateList.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown field ids are skipped so input carrying extra fields can still be
                    // read.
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
        if (isSetPosDishCateList()) {
            oprot.writeFieldBegin(POS_DISH_CATE_LIST_FIELD_DESC);
            // The header carries element type code 12 (struct) and the size, which read uses as
            // its loop count.
            oprot.writeListBegin(new TList((byte) 12, posDishCateList.size()));
            for (PosDishCateV5TO element : posDishCateList) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker is written even when no field is, so an unset menu serializes as an
        // empty struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PosMenuV5TO(");
        sb.append("posDishCateList:").append(this.posDishCateList);
        sb.append(")");
        return sb.toString();
    }
}
