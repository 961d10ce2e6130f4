/*
 * Holds one page of call and pickup entries as a Thrift struct with a single optional list field,
 * which counts as present whenever it is non-null. read builds the list from a Thrift list header
 * and has each CallPickupListItem read itself. write mirrors this with a struct-typed list header
 * followed by each element in order. The copy constructor copies the list element by element
 * through CallPickupListItem's copy constructor, and equals, hashCode and compareTo consider the
 * list only when it is present.
 */
package com.sankuai.sjst.ls.to.order;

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
 * 叫号、取餐列表的一页
 */
public class CallPickupListVO implements Serializable, Cloneable, TBase<CallPickupListVO, CallPickupListVO._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("CallPickupListVO");
    /**
     * Wire type 15 is a Thrift list, and id 1 is the field id that read switches on.
     */
    private static final TField ITEMS_FIELD_DESC = new TField("items", (byte) 15, (short) 1);

    /**
     * Null means absent. An empty list is present and is written as a list of length zero, so
     * after a round trip it comes back as an empty list rather than null.
     */
    public List<CallPickupListItem> items; // optional

    public enum _Fields implements TFieldIdEnum {
        ITEMS((short) 1, "items");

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

        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ITEMS;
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

    private byte __isset_bitfield = 0;
    /**
     * Describes items as an optional list of CallPickupListItem structs and registers this under
     * the class for reflective lookup.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ITEMS, new FieldMetaData("items", (byte) 2, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, CallPickupListItem.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(CallPickupListVO.class, metaDataMap);
    }

    public CallPickupListVO() {
    }

    /**
     * Builds a new list sized to the source and fills it with new element objects. Adding,
     * removing or replacing entries in one list therefore leaves the other unchanged. A null
     * source list stays null.
     */
    public CallPickupListVO(CallPickupListVO other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.items != null) {
            List<CallPickupListItem> copy = new ArrayList<CallPickupListItem>(other.items.size());
            for (CallPickupListItem element : other.items) {
                copy.add(new CallPickupListItem(element));
            }
            this.items = copy;
        }
    }

    @Override
    public CallPickupListVO deepCopy() {
        return new CallPickupListVO(this);
    }

    /**
     * Makes the field absent (null) rather than empty, so write will leave it out altogether.
     */
    @Override
    public void clear() {
        this.items = null;
    }

    public List<CallPickupListItem> getItems() {
        return this.items;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to it
     * show up here. Passing null marks the field absent.
     */
    public CallPickupListVO setItems(List<CallPickupListItem> items) {
        this.items = items;
        return this;
    }

    public boolean isSetItems() {
        return this.items != null;
    }

    /**
     * The unchecked cast does not inspect the elements. A list holding other types is accepted
     * here and fails only later, when an element is used as a CallPickupListItem, for example in
     * write.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ITEMS:
                setItems((List<CallPickupListItem>) value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ITEMS:
                return getItems();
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
            case ITEMS:
                return isSetItems();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Relies on List.equals, which compares elements pairwise in order. The same items in a
     * different order are therefore not equal.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof CallPickupListVO)) {
            return false;
        }
        CallPickupListVO other = (CallPickupListVO) that;
        if (isSetItems() != other.isSetItems() || (isSetItems() && !this.items.equals(other.items))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetItems() ? items : null);
        return list.hashCode();
    }

    /**
     * An absent list sorts before a present one. When both are present, the lists themselves are
     * compared through TBaseHelper.
     */
    @Override
    public int compareTo(CallPickupListVO other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetItems()).compareTo(other.isSetItems());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetItems()) {
            lastComparison = TBaseHelper.compareTo(this.items, other.items);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Reads until STOP. The list is pre-sized from the header count and filled by having a new
     * element read itself for each entry, so a header of size 3 yields three items in stream
     * order.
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
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        items = new ArrayList<CallPickupListItem>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            CallPickupListItem element;
                            element = new CallPickupListItem();
                            element.read(iprot);
                            items.add(element);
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
     * The list header records element type 12 (struct) and the current size. The loop must then
     * write exactly that many elements for a reader to stay in step.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetItems()) {
            oprot.writeFieldBegin(ITEMS_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, items.size()));
            for (CallPickupListItem element : items) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public void validate() throws TException {
        // check for required fields
    }

    /**
     * Uses the list's own toString, which prints each element. An absent list prints as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CallPickupListVO(");
        sb.append("items:").append(this.items);
        sb.append(")");
        return sb.toString();
    }
}
