/*
 * Holds one order-list entry as a Thrift struct with three optional parts: an order base record, a
 * list of payment records and a table name. A part counts as set exactly when its field is
 * non-null. read and write look up a scheme factory in the static map by the protocol's scheme
 * class. The standard scheme writes tagged fields with ids 1 to 3 and skips unknown or mistyped
 * ones when reading. The tuple scheme writes a 3-bit presence mask and then the set values in
 * fixed order. Java serialization goes through the compact protocol, and the _Fields enum with
 * metaDataMap gives lookup of fields by id or by name.
 */
package com.sankuai.sjst.ls.to;

import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;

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

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TBaseHelper;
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * There are no separate isset bits, so setXIsSet(true) leaves a field as it is and only
 * setXIsSet(false) changes state, by clearing the field to null.
 */
public class OrderListItemTOThrift implements Serializable, Cloneable, TBase<OrderListItemTOThrift, OrderListItemTOThrift._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("OrderListItemTOThrift");

    /**
     * Each descriptor pairs a field name, a type code and an id. The ids 1 to 3 must match the
     * cases in the standard reader and the _Fields ids. The type codes must match the ones that
     * reader checks before it decodes a value.
     */
    private static final TField ORDER_BASE_FIELD_DESC = new TField("orderBase", (byte)12, (short)1);
    private static final TField ORDER_PAY_LIST_FIELD_DESC = new TField("orderPayList", (byte)15, (short)2);
    private static final TField TABLE_NAME_FIELD_DESC = new TField("tableName", (byte)11, (short)3);

    /**
     * read and write pick a scheme by the class that the protocol's getScheme returns. Both
     * registered factories build a new scheme object on every call.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new OrderListItemTOThriftStandardSchemeFactory());
        schemes.put(TupleScheme.class, new OrderListItemTOThriftTupleSchemeFactory());
    }

    private _Fields[] optionals = new _Fields[]{_Fields.ORDER_BASE,_Fields.ORDER_PAY_LIST,_Fields.TABLE_NAME};
    /**
     * These fields are public and may be assigned directly, and null is the only marker of an
     * unset field.
     */
    public OrderBaseTOThrift orderBase;
    public List<OrderPayTOThrift> orderPayList;
    public String tableName;

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    public OrderListItemTOThrift() {
    }

    /**
     * Makes a new OrderBaseTOThrift through its copy constructor and a new list holding a copy of
     * each payment. The tableName reference is shared, which is harmless because String is
     * immutable. Fields unset in other stay null here.
     */
    public OrderListItemTOThrift(OrderListItemTOThrift other) {
        if(other.isSetOrderBase()) {
            this.orderBase = new OrderBaseTOThrift(other.orderBase);
        }

        if(other.isSetOrderPayList()) {
            // A fresh list keeps later adds or removes on other's list from showing up in this
            // copy.
            List<OrderPayTOThrift> orderPayList = new ArrayList();
            Iterator<OrderPayTOThrift> clone = other.orderPayList.iterator();

            while(clone.hasNext()) {
                OrderPayTOThrift other_element = clone.next();
                orderPayList.add(new OrderPayTOThrift(other_element));
            }

            this.orderPayList = orderPayList;
        }

        if(other.isSetTableName()) {
            this.tableName = other.tableName;
        }

    }

    public OrderListItemTOThrift deepCopy() {
        return new OrderListItemTOThrift(this);
    }

    /**
     * After this call every isSet method returns false, and the standard writer emits an empty
     * struct.
     */
    public void clear() {
        this.orderBase = null;
        this.orderPayList = null;
        this.tableName = null;
    }

    public OrderBaseTOThrift getOrderBase() {
        return this.orderBase;
    }

    public OrderListItemTOThrift setOrderBase(OrderBaseTOThrift orderBase) {
        this.orderBase = orderBase;
        return this;
    }

    public void unsetOrderBase() {
        this.orderBase = null;
    }

    public boolean isSetOrderBase() {
        return this.orderBase != null;
    }

    /**
     * Passing true does nothing here; the readers call it only after they have already assigned a
     * non-null value.
     */
    public void setOrderBaseIsSet(boolean value) {
        if(!value) {
            this.orderBase = null;
        }

    }

    /**
     * An unset list and an empty list both give 0, so use isSetOrderPayList to tell them apart.
     */
    public int getOrderPayListSize() {
        return this.orderPayList == null?0:this.orderPayList.size();
    }

    /**
     * Returns null rather than an empty iterator when the list is unset, so callers must check
     * before they iterate.
     */
    public Iterator<OrderPayTOThrift> getOrderPayListIterator() {
        return this.orderPayList == null?null:this.orderPayList.iterator();
    }

    /**
     * Creates the list on the first add, which turns the field from unset to set even when elem is
     * null.
     */
    public void addToOrderPayList(OrderPayTOThrift elem) {
        if(this.orderPayList == null) {
            this.orderPayList = new ArrayList();
        }

        this.orderPayList.add(elem);
    }

    public List<OrderPayTOThrift> getOrderPayList() {
        return this.orderPayList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list are seen by this
     * struct and by what it writes.
     */
    public OrderListItemTOThrift setOrderPayList(List<OrderPayTOThrift> orderPayList) {
        this.orderPayList = orderPayList;
        return this;
    }

    public void unsetOrderPayList() {
        this.orderPayList = null;
    }

    public boolean isSetOrderPayList() {
        return this.orderPayList != null;
    }

    public void setOrderPayListIsSet(boolean value) {
        if(!value) {
            this.orderPayList = null;
        }

    }

    public String getTableName() {
        return this.tableName;
    }

    public OrderListItemTOThrift setTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public void unsetTableName() {
        this.tableName = null;
    }

    public boolean isSetTableName() {
        return this.tableName != null;
    }

    public void setTableNameIsSet(boolean value) {
        if(!value) {
            this.tableName = null;
        }

    }

    /**
     * A null value unsets the field. Otherwise the value is cast to the field's type, so a wrong
     * type throws ClassCastException. The List cast does not check element types, and a null field
     * throws NullPointerException at the switch.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
            case ORDER_BASE:
                if(value == null) {
                    this.unsetOrderBase();
                } else {
                    this.setOrderBase((OrderBaseTOThrift)value);
                }
                break;
            case ORDER_PAY_LIST:
                if(value == null) {
                    this.unsetOrderPayList();
                } else {
                    this.setOrderPayList((List)value);
                }
                break;
            case TABLE_NAME:
                if(value == null) {
                    this.unsetTableName();
                } else {
                    this.setTableName((String)value);
                }
        }

    }

    /**
     * Returns null for an unset field. The default branch cannot be reached with the three current
     * constants.
     */
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case ORDER_BASE:
                return this.getOrderBase();
            case ORDER_PAY_LIST:
                return this.getOrderPayList();
            case TABLE_NAME:
                return this.getTableName();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike getFieldValue and setFieldValue, a null field is rejected with
     * IllegalArgumentException before the switch.
     */
    public boolean isSet(_Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case ORDER_BASE:
                    return this.isSetOrderBase();
                case ORDER_PAY_LIST:
                    return this.isSetOrderPayList();
                case TABLE_NAME:
                    return this.isSetTableName();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null?false:(that instanceof OrderListItemTOThrift?this.equals((OrderListItemTOThrift)that):false);
    }

    /**
     * Compares the fields in id order. Two absent values count as equal, one absent value gives
     * false, and two present values are compared with their own equals. The payment lists are
     * compared with List.equals, which depends on order and on each element's equals.
     */
    public boolean equals(OrderListItemTOThrift that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_orderBase = this.isSetOrderBase();
            boolean that_present_orderBase = that.isSetOrderBase();
            if(this_present_orderBase || that_present_orderBase) {
                if(!this_present_orderBase || !that_present_orderBase) {
                    return false;
                }

                if(!this.orderBase.equals(that.orderBase)) {
                    return false;
                }
            }

            boolean this_present_orderPayList = this.isSetOrderPayList();
            boolean that_present_orderPayList = that.isSetOrderPayList();
            if(this_present_orderPayList || that_present_orderPayList) {
                if(!this_present_orderPayList || !that_present_orderPayList) {
                    return false;
                }

                if(!this.orderPayList.equals(that.orderPayList)) {
                    return false;
                }
            }

            boolean this_present_tableName = this.isSetTableName();
            boolean that_present_tableName = that.isSetTableName();
            if(this_present_tableName || that_present_tableName) {
                if(!this_present_tableName || !that_present_tableName) {
                    return false;
                }

                if(!this.tableName.equals(that.tableName)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Every instance hashes to 0, so equal objects always share a hash code.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by field in id order. For each field an unset value sorts before a set one, because
     * Boolean false is less than true, and two set values are then compared through TBaseHelper.
     * The first nonzero result wins. For example, if this has orderBase and other does not,
     * TRUE.compareTo(FALSE) gives 1. A null other throws NullPointerException at getClass.
     */
    public int compareTo(OrderListItemTOThrift other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            OrderListItemTOThrift typedOther = other;
            lastComparison = Boolean.valueOf(this.isSetOrderBase()).compareTo(Boolean.valueOf(other.isSetOrderBase()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetOrderBase()) {
                    lastComparison = TBaseHelper.compareTo(this.orderBase, typedOther.orderBase);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetOrderPayList()).compareTo(Boolean.valueOf(typedOther.isSetOrderPayList()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetOrderPayList()) {
                        lastComparison = TBaseHelper.compareTo(this.orderPayList, typedOther.orderPayList);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetTableName()).compareTo(Boolean.valueOf(typedOther.isSetTableName()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetTableName()) {
                            lastComparison = TBaseHelper.compareTo(this.tableName, typedOther.tableName);
                            if(lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    /**
     * Returns null for an id outside 1 to 3.
     */
    public OrderListItemTOThrift._Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The scheme factory is looked up under the key iprot.getScheme() returns. Only StandardScheme and
     * TupleScheme are registered, so any other key gives null and a NullPointerException.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * The scheme factory is looked up in the same way as in read, so a protocol whose scheme class
     * is not registered fails with NullPointerException.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only the set fields, separated by ", ", so a struct with nothing set prints as
     * "OrderListItemTOThrift()".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderListItemTOThrift(");
        boolean first = true;
        if(this.isSetOrderBase()) {
            sb.append("orderBase:");
            if(this.orderBase == null) {
                sb.append("null");
            } else {
                sb.append(this.orderBase);
            }

            first = false;
        }

        if(this.isSetOrderPayList()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("orderPayList:");
            if(this.orderPayList == null) {
                sb.append("null");
            } else {
                sb.append(this.orderPayList);
            }

            first = false;
        }

        if(this.isSetTableName()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("tableName:");
            if(this.tableName == null) {
                sb.append("null");
            } else {
                sb.append(this.tableName);
            }

            first = false;
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing. It is still called at the start of the standard write and the end of the
     * standard read, so checks added here take effect in both.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization stores the compact-protocol encoding. TCompactProtocol reports the
     * standard scheme, so the tagged-field format is what ends up in the stream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Fills the fields from the compact-protocol bytes that writeObject produced. A TException
     * from a malformed stream is rethrown wrapped in an IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Builds the per-field metadata, one entry per _Fields constant, and registers it with
        // FieldMetaData under this class so generic Thrift code can look up the struct's fields.
        // The map is made unmodifiable.
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.ORDER_BASE, new FieldMetaData("orderBase", (byte)2, new StructMetaData((byte)12, OrderBaseTOThrift.class)));
        tmpMap.put(_Fields.ORDER_PAY_LIST, new FieldMetaData("orderPayList", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte) 12, OrderPayTOThrift.class))));
        tmpMap.put(_Fields.TABLE_NAME, new FieldMetaData("tableName", (byte)2, new FieldValueMetaData((byte)11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderListItemTOThrift.class, metaDataMap);
    }

    /**
     * Each constant carries the Thrift id and name used both in the wire format and in the generic
     * field accessors.
     */
    public static enum _Fields implements TFieldIdEnum {
        ORDER_BASE((short)1, "orderBase"),
        ORDER_PAY_LIST((short)2, "orderPayList"),
        TABLE_NAME((short)3, "tableName");
        /**
         * Filled by the static block below once all constants exist, so findByName returns null
         * for any name other than the three field names.
         */
        private static final Map<String, OrderListItemTOThrift._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        public static OrderListItemTOThrift._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return ORDER_BASE;
                case 2:
                    return ORDER_PAY_LIST;
                case 3:
                    return TABLE_NAME;
                default:
                    return null;
            }
        }

        /**
         * Gives the same lookup as findByThriftId but throws for an unknown id. For example, 4
         * produces the message "Field 4 doesn't exist!".
         */
        public static OrderListItemTOThrift._Fields findByThriftIdOrThrow(int fieldId) {
            OrderListItemTOThrift._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        public static OrderListItemTOThrift._Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();

            while(iterator.hasNext()) {
                OrderListItemTOThrift._Fields field = (OrderListItemTOThrift._Fields)iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    private static class OrderListItemTOThriftTupleScheme extends TupleScheme<OrderListItemTOThrift> {
        private OrderListItemTOThriftTupleScheme() {
        }

        /**
         * Bit i of the mask stands for field id i+1. After the 3-bit mask, only the set values
         * follow, in bit order and with no ids or type tags, so the reader must use the same bit
         * order and width. For example, with only tableName set the mask is {2} and then comes
         * just the string. The list is written as an I32 count and then the elements, and a null
         * element throws NullPointerException at write.
         */
        public void write(TProtocol prot, OrderListItemTOThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if(struct.isSetOrderBase()) {
                optionals.set(0);
            }

            if(struct.isSetOrderPayList()) {
                optionals.set(1);
            }

            if(struct.isSetTableName()) {
                optionals.set(2);
            }

            oprot.writeBitSet(optionals, 3);
            if(struct.isSetOrderBase()) {
                struct.orderBase.write(oprot);
            }

            if(struct.isSetOrderPayList()) {
                oprot.writeI32(struct.orderPayList.size());
                Iterator iterator = struct.orderPayList.iterator();

                while(iterator.hasNext()) {
                    OrderPayTOThrift element = (OrderPayTOThrift)iterator.next();
                    element.write(oprot);
                }
            }

            if(struct.isSetTableName()) {
                oprot.writeString(struct.tableName);
            }

        }

        /**
         * Mirrors the tuple write. A field whose bit is clear keeps whatever value the struct
         * already held, because nothing is cleared first.
         */
        public void read(TProtocol prot, OrderListItemTOThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(3);
            if(incoming.get(0)) {
                struct.orderBase = new OrderBaseTOThrift();
                struct.orderBase.read(iprot);
                struct.setOrderBaseIsSet(true);
            }

            if(incoming.get(1)) {
                // The TList here only carries the count read from the stream. A negative count
                // makes the ArrayList constructor throw IllegalArgumentException.
                TList list = new TList((byte)12, iprot.readI32());
                struct.orderPayList = new ArrayList(list.size);

                for(int i = 0; i < list.size; ++i) {
                    OrderPayTOThrift element = new OrderPayTOThrift();
                    element.read(iprot);
                    struct.orderPayList.add(element);
                }

                struct.setOrderPayListIsSet(true);
            }

            if(incoming.get(2)) {
                struct.tableName = iprot.readString();
                struct.setTableNameIsSet(true);
            }

        }
    }

    private static class OrderListItemTOThriftTupleSchemeFactory implements SchemeFactory {
        private OrderListItemTOThriftTupleSchemeFactory() {
        }

        public OrderListItemTOThriftTupleScheme getScheme() {
            return new OrderListItemTOThriftTupleScheme();
        }
    }

    private static class OrderListItemTOThriftStandardScheme extends StandardScheme<OrderListItemTOThrift> {
        private OrderListItemTOThriftStandardScheme() {
        }

        /**
         * Reads tagged fields until the end marker. A field is decoded only when both its id and
         * its type code match what the writer uses. Unknown ids and mismatched types are skipped
         * with TProtocolUtil.skip, so data from a writer with extra fields still reads. Fields
         * missing from the stream keep their earlier values, because the struct is not cleared
         * first.
         */
        public void read(TProtocol iprot, OrderListItemTOThrift struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // A value of 0 in schemeField.type ends the field loop. validate then runs, and it
                // checks nothing for this struct.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        if(schemeField.type == 12) {
                            struct.orderBase = new OrderBaseTOThrift();
                            struct.orderBase.read(iprot);
                            struct.setOrderBaseIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if(schemeField.type == 15) {
                            TList list = iprot.readListBegin();
                            // The list is sized from the header count. A negative count throws
                            // IllegalArgumentException from ArrayList.
                            struct.orderPayList = new ArrayList(list.size);

                            for(int i = 0; i < list.size; ++i) {
                                OrderPayTOThrift element = new OrderPayTOThrift();
                                element.read(iprot);
                                struct.orderPayList.add(element);
                            }

                            iprot.readListEnd();
                            struct.setOrderPayListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if(schemeField.type == 11) {
                            struct.tableName = iprot.readString();
                            struct.setTableNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Runs after every field, including skipped ones, so the protocol stays aligned
                // for the next readFieldBegin.
                iprot.readFieldEnd();
            }
        }

        /**
         * Emits each non-null field with its descriptor and leaves unset fields out entirely. The
         * null check and the isSet call test the same thing. A null payment element throws
         * NullPointerException at element.write.
         */
        public void write(TProtocol oprot, OrderListItemTOThrift struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(OrderListItemTOThrift.STRUCT_DESC);
            if(struct.orderBase != null && struct.isSetOrderBase()) {
                oprot.writeFieldBegin(OrderListItemTOThrift.ORDER_BASE_FIELD_DESC);
                struct.orderBase.write(oprot);
                oprot.writeFieldEnd();
            }

            if(struct.orderPayList != null && struct.isSetOrderPayList()) {
                oprot.writeFieldBegin(OrderListItemTOThrift.ORDER_PAY_LIST_FIELD_DESC);
                // The list header records the element type code, the same code the metadata gives
                // OrderPayTOThrift, and the current size, so the reader knows how many elements to
                // decode.
                oprot.writeListBegin(new TList((byte)12, struct.orderPayList.size()));
                Iterator iterator = struct.orderPayList.iterator();

                while(iterator.hasNext()) {
                    OrderPayTOThrift element = (OrderPayTOThrift)iterator.next();
                    element.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            if(struct.tableName != null && struct.isSetTableName()) {
                oprot.writeFieldBegin(OrderListItemTOThrift.TABLE_NAME_FIELD_DESC);
                oprot.writeString(struct.tableName);
                oprot.writeFieldEnd();
            }

            // The stop marker is what ends the reader's field loop, and leaving it out would make
            // the reader run on into the following data.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class OrderListItemTOThriftStandardSchemeFactory implements SchemeFactory {
        private OrderListItemTOThriftStandardSchemeFactory() {
        }

        public OrderListItemTOThriftStandardScheme getScheme() {
            return new OrderListItemTOThriftStandardScheme();
        }
    }
}
