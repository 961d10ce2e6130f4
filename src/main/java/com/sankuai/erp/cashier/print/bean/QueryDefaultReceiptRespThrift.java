/*
 * Holds the reply to a query for default receipt templates: an optional status plus three optional
 * lists of PrintBillBean, named cashier, kitchen and tag, and moves it to and from Thrift
 * protocols. A null field counts as unset; every presence check, equality test, hash, comparison
 * and serializer branch keys off that null test. read and write choose a serializer by the
 * protocol's scheme class. The standard scheme writes tagged fields and skips unknown ones. The
 * tuple scheme writes a four-bit presence mask and then the set values in field order. Status is
 * encoded and copied by local helpers, and equality, hashing, ordering and toString look only at
 * its code.
 */
package com.sankuai.erp.cashier.print.bean;

import com.sankuai.sjst.ls.to.Status;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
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
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 查询默认小票模板的返回结果，按收银、后厨、标签分类
 */
public class QueryDefaultReceiptRespThrift implements Serializable, Cloneable, Comparable<QueryDefaultReceiptRespThrift>, TBase<QueryDefaultReceiptRespThrift, QueryDefaultReceiptRespThrift._Fields> {
    /**
     * Struct header passed to writeStructBegin by the standard scheme; the tuple scheme writes no
     * header.
     */
    private static final TStruct STRUCT_DESC = new TStruct("QueryDefaultReceiptRespThrift");

    /**
     * Field ids 1 to 4 must match the _Fields ids and the case labels in the standard read switch,
     * or fields would be skipped as unknown on read.
     */
    private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short) 1);
    private static final TField CASHIER_FIELD_DESC = new TField("cashier", TType.LIST, (short) 2);
    private static final TField KITCHEN_FIELD_DESC = new TField("kitchen", TType.LIST, (short) 3);
    private static final TField TAG_FIELD_DESC = new TField("tag", TType.LIST, (short) 4);

    /**
     * Maps the scheme class reported by a protocol to the factory for that encoding. Only
     * StandardScheme and TupleScheme are registered, and read and write look up this map directly.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new QueryDefaultReceiptRespThriftStandardSchemeFactory());
        schemes.put(TupleScheme.class, new QueryDefaultReceiptRespThriftTupleSchemeFactory());
    }

    /**
     * All four fields are object references, so null alone marks a field unset and no separate
     * isset bits are kept.
     */
    public Status status; // optional
    public List<PrintBillBean> cashier; // optional
    public List<PrintBillBean> kitchen; // optional
    public List<PrintBillBean> tag; // optional

    /**
     * Pairs each field with its wire id and name, so callers can look a field up by id or by name.
     */
    public enum _Fields implements TFieldIdEnum {
        STATUS((short) 1, "status"),
        CASHIER((short) 2, "cashier"),
        KITCHEN((short) 3, "kitchen"),
        TAG((short) 4, "tag");

        /**
         * Filled once from every enum constant in the static block below, so findByName costs a
         * single map lookup.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null rather than throwing for an unknown id, so a caller such as fieldForId can
         * treat newer or foreign ids as absent.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return STATUS;
                case 2:
                    return CASHIER;
                case 3:
                    return KITCHEN;
                case 4:
                    return TAG;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id such as 5 raises
         * IllegalArgumentException instead of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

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

    private static final _Fields optionals[] = {_Fields.STATUS, _Fields.CASHIER, _Fields.KITCHEN, _Fields.TAG};
    /**
     * Describes each field as OPTIONAL: status as a struct, and the three lists as lists of
     * PrintBillBean structs. It is wrapped as unmodifiable so callers cannot alter it.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRUCT, "Status")));
        tmpMap.put(_Fields.CASHIER, new FieldMetaData("cashier", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PrintBillBean.class))));
        tmpMap.put(_Fields.KITCHEN, new FieldMetaData("kitchen", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PrintBillBean.class))));
        tmpMap.put(_Fields.TAG, new FieldMetaData("tag", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PrintBillBean.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata globally under this class so that Thrift's metadata lookups can
        // find it by class.
        FieldMetaData.addStructMetaDataMap(QueryDefaultReceiptRespThrift.class, metaDataMap);
    }

    public QueryDefaultReceiptRespThrift() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public QueryDefaultReceiptRespThrift(QueryDefaultReceiptRespThrift other) {
        // Only set fields are copied, so unset fields of other stay null here. Status goes through
        // copyStatus, and each list is rebuilt with one new PrintBillBean per element, so later
        // edits to the copy's lists do not reach the source lists.
        if (other.isSetStatus()) {
            this.status = copyStatus(other.status);
        }
        if (other.isSetCashier()) {
            // Sizes the new list to the source length up front, so adding the copied elements
            // never triggers a resize.
            List<PrintBillBean> __this__cashier = new ArrayList<PrintBillBean>(other.cashier.size());
            for (PrintBillBean other_element : other.cashier) {
                __this__cashier.add(new PrintBillBean(other_element));
            }
            this.cashier = __this__cashier;
        }
        if (other.isSetKitchen()) {
            List<PrintBillBean> __this__kitchen = new ArrayList<PrintBillBean>(other.kitchen.size());
            for (PrintBillBean other_element : other.kitchen) {
                __this__kitchen.add(new PrintBillBean(other_element));
            }
            this.kitchen = __this__kitchen;
        }
        if (other.isSetTag()) {
            List<PrintBillBean> __this__tag = new ArrayList<PrintBillBean>(other.tag.size());
            for (PrintBillBean other_element : other.tag) {
                __this__tag.add(new PrintBillBean(other_element));
            }
            this.tag = __this__tag;
        }
    }

    /**
     * Delegates to the copy constructor, so it has the same per-field deep-copy behavior.
     */
    public QueryDefaultReceiptRespThrift deepCopy() {
        return new QueryDefaultReceiptRespThrift(this);
    }

    @Override
    public void clear() {
        // Nulling each field is enough to mark all four unset, since presence is tracked only
        // through null.
        this.status = null;
        this.cashier = null;
        this.kitchen = null;
        this.tag = null;
    }

    public Status getStatus() {
        return this.status;
    }

    /**
     * Stores the given reference as is and returns this, so calls can be chained. Passing null has
     * the same effect as unsetStatus.
     */
    public QueryDefaultReceiptRespThrift setStatus(Status status) {
        this.status = status;
        return this;
    }

    public void unsetStatus() {
        this.status = null;
    }

    /** Returns true if field status is set (has been assigned a value) and false otherwise */
    public boolean isSetStatus() {
        return this.status != null;
    }

    /**
     * Only false has an effect, clearing the field. true does nothing, because a field counts as
     * set only once a non-null value is assigned. For that reason the readers assign the value
     * before calling this.
     */
    public void setStatusIsSet(boolean value) {
        if (!value) {
            this.status = null;
        }
    }

    public List<PrintBillBean> getCashier() {
        return this.cashier;
    }

    public QueryDefaultReceiptRespThrift setCashier(List<PrintBillBean> cashier) {
        this.cashier = cashier;
        return this;
    }

    public void unsetCashier() {
        this.cashier = null;
    }

    /** Returns true if field cashier is set (has been assigned a value) and false otherwise */
    public boolean isSetCashier() {
        return this.cashier != null;
    }

    public void setCashierIsSet(boolean value) {
        if (!value) {
            this.cashier = null;
        }
    }

    public List<PrintBillBean> getKitchen() {
        return this.kitchen;
    }

    public QueryDefaultReceiptRespThrift setKitchen(List<PrintBillBean> kitchen) {
        this.kitchen = kitchen;
        return this;
    }

    public void unsetKitchen() {
        this.kitchen = null;
    }

    /** Returns true if field kitchen is set (has been assigned a value) and false otherwise */
    public boolean isSetKitchen() {
        return this.kitchen != null;
    }

    public void setKitchenIsSet(boolean value) {
        if (!value) {
            this.kitchen = null;
        }
    }

    public List<PrintBillBean> getTag() {
        return this.tag;
    }

    public QueryDefaultReceiptRespThrift setTag(List<PrintBillBean> tag) {
        this.tag = tag;
        return this;
    }

    public void unsetTag() {
        this.tag = null;
    }

    /** Returns true if field tag is set (has been assigned a value) and false otherwise */
    public boolean isSetTag() {
        return this.tag != null;
    }

    public void setTagIsSet(boolean value) {
        if (!value) {
            this.tag = null;
        }
    }

    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case STATUS:
                if (value == null) {
                    unsetStatus();
                } else {
                    setStatus((Status) value);
                }
                break;
            case CASHIER:
                if (value == null) {
                    unsetCashier();
                } else {
                    setCashier((List<PrintBillBean>) value);
                }
                break;
            case KITCHEN:
                if (value == null) {
                    unsetKitchen();
                } else {
                    setKitchen((List<PrintBillBean>) value);
                }
                break;
            case TAG:
                if (value == null) {
                    unsetTag();
                } else {
                    setTag((List<PrintBillBean>) value);
                }
                break;
        }
    }

    /**
     * Returns the raw field reference, or null when unset. The trailing throw is reached only if
     * the switch matches no case.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case STATUS:
                return getStatus();
            case CASHIER:
                return getCashier();
            case KITCHEN:
                return getKitchen();
            case TAG:
                return getTag();
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // A null field is rejected explicitly with IllegalArgumentException before the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case STATUS:
                return isSetStatus();
            case CASHIER:
                return isSetCashier();
            case KITCHEN:
                return isSetKitchen();
            case TAG:
                return isSetTag();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) return false;
        if (that instanceof QueryDefaultReceiptRespThrift) return this.equals((QueryDefaultReceiptRespThrift) that);
        return false;
    }

    /**
     * Compares fields in order. A field set on one side but not the other makes the objects
     * unequal, and a field unset on both sides is skipped. For status, only code is compared: two
     * replies with code 0 but different meassge values are equal.
     */
    public boolean equals(QueryDefaultReceiptRespThrift that) {
        if (that == null) return false;
        boolean this_present_status = true && this.isSetStatus();
        boolean that_present_status = true && that.isSetStatus();
        if (this_present_status || that_present_status) {
            if (!(this_present_status && that_present_status)) return false;
            if (this.status.code != that.status.code) return false;
        }
        boolean this_present_cashier = true && this.isSetCashier();
        boolean that_present_cashier = true && that.isSetCashier();
        if (this_present_cashier || that_present_cashier) {
            if (!(this_present_cashier && that_present_cashier)) return false;
            // List.equals compares the lists element by element in order, so the same bills in a
            // different order make the replies unequal.
            if (!this.cashier.equals(that.cashier)) return false;
        }
        boolean this_present_kitchen = true && this.isSetKitchen();
        boolean that_present_kitchen = true && that.isSetKitchen();
        if (this_present_kitchen || that_present_kitchen) {
            if (!(this_present_kitchen && that_present_kitchen)) return false;
            if (!this.kitchen.equals(that.kitchen)) return false;
        }
        boolean this_present_tag = true && this.isSetTag();
        boolean that_present_tag = true && that.isSetTag();
        if (this_present_tag || that_present_tag) {
            if (!(this_present_tag && that_present_tag)) return false;
            if (!this.tag.equals(that.tag)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds a presence flag for each field before its value, so an unset field and a set one
        // hash differently. Status contributes only its code, which keeps hashCode consistent with
        // equals.
        List<Object> list = new ArrayList<Object>();
        boolean present_status = true && (isSetStatus());
        list.add(present_status);
        if (present_status) list.add(status.code);
        boolean present_cashier = true && (isSetCashier());
        list.add(present_cashier);
        if (present_cashier) list.add(cashier);
        boolean present_kitchen = true && (isSetKitchen());
        list.add(present_kitchen);
        if (present_kitchen) list.add(kitchen);
        boolean present_tag = true && (isSetTag());
        list.add(present_tag);
        if (present_tag) list.add(tag);
        return list.hashCode();
    }

    @Override
    public int compareTo(QueryDefaultReceiptRespThrift other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        // Presence is compared first, and Boolean false sorts before true. If this has no status
        // and other has one, the result is negative before any code is compared.
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // This branch is entered only when both sides have status, because the presence comparison
        // above already returned when they differ. That prevents a null dereference of
        // other.status.
        if (isSetStatus()) {
            // Orders by status code alone, so meassge never affects the order, in line with
            // equals.
            lastComparison = TBaseHelper.compareTo(this.status.code, other.status.code);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCashier()).compareTo(other.isSetCashier());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCashier()) {
            // Uses Thrift's list comparison, which looks at sizes first and then compares the
            // elements in order.
            lastComparison = TBaseHelper.compareTo(this.cashier, other.cashier);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetKitchen()).compareTo(other.isSetKitchen());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetKitchen()) {
            lastComparison = TBaseHelper.compareTo(this.kitchen, other.kitchen);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTag()).compareTo(other.isSetTag());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTag()) {
            lastComparison = TBaseHelper.compareTo(this.tag, other.tag);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Unknown ids yield null, as in _Fields.findByThriftId.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Chooses the standard or the tuple encoding by the protocol's scheme class, and each call
        // builds a fresh scheme object through its factory.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Only set fields are printed, separated by ", ". Status is shown as its code alone, and
        // each list through List.toString.
        StringBuilder sb = new StringBuilder("QueryDefaultReceiptRespThrift(");
        boolean first = true;
        if (isSetStatus()) {
            if (!first) sb.append(", ");
            sb.append("status:");
            sb.append(this.status.code);
            first = false;
        }
        if (isSetCashier()) {
            if (!first) sb.append(", ");
            sb.append("cashier:");
            if (this.cashier == null) {
                sb.append("null");
            } else {
                sb.append(this.cashier);
            }
            first = false;
        }
        if (isSetKitchen()) {
            if (!first) sb.append(", ");
            sb.append("kitchen:");
            if (this.kitchen == null) {
                sb.append("null");
            } else {
                sb.append(this.kitchen);
            }
            first = false;
        }
        if (isSetTag()) {
            if (!first) sb.append(", ");
            sb.append("tag:");
            if (this.tag == null) {
                sb.append("null");
            } else {
                sb.append(this.tag);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks, so every mix of set and unset fields passes the calls from both scheme
     * readers and writers.
     */
    public void validate() throws TException {
    }

    /**
     * Reads a Status struct field by field until STOP. Id 1 with type I32 fills code and id 2 with
     * type STRING fills meassge. Any other id, or a known id with an unexpected type, is skipped
     * so the stream stays aligned. Fields not found on the wire keep Status's default values.
     */
    private static Status readStatus(TProtocol iprot) throws TException {
        Status status = new Status();
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.I32) {
                status.code = iprot.readI32();
            } else if (field.id == 2 && field.type == TType.STRING) {
                status.meassge = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        return status;
    }

    /**
     * code is always written as field 1, while meassge is written as field 2 only when it is
     * non-null. The closing field stop is what lets readStatus end its loop.
     */
    private static void writeStatus(TProtocol oprot, Status status) throws TException {
        oprot.writeStructBegin(new TStruct("Status"));
        oprot.writeFieldBegin(new TField("code", TType.I32, (short) 1));
        oprot.writeI32(status.code);
        oprot.writeFieldEnd();
        if (status.meassge != null) {
            oprot.writeFieldBegin(new TField("meassge", TType.STRING, (short) 2));
            oprot.writeString(status.meassge);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Copies both fields into a new Status. Sharing the meassge reference is enough, since Java
     * strings cannot change.
     */
    private static Status copyStatus(Status other) {
        Status status = new Status();
        status.code = other.code;
        status.meassge = other.meassge;
        return status;
    }

    /**
     * Hands out a new standard scheme instance on every getScheme call.
     */
    private static class QueryDefaultReceiptRespThriftStandardSchemeFactory implements SchemeFactory {
        public QueryDefaultReceiptRespThriftStandardScheme getScheme() {
            return new QueryDefaultReceiptRespThriftStandardScheme();
        }
    }

    private static class QueryDefaultReceiptRespThriftStandardScheme extends StandardScheme<QueryDefaultReceiptRespThrift> {

        /**
         * Reads tagged fields until STOP, in any order. A later occurrence of the same id
         * overwrites the earlier value.
         */
        public void read(TProtocol iprot, QueryDefaultReceiptRespThrift struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // STATUS
                        // A known id arriving with a different wire type is skipped rather than
                        // misread, which leaves that field unchanged.
                        if (schemeField.type == TType.STRUCT) {
                            struct.status = readStatus(iprot);
                            // Has no effect, because the assignment on the line before already
                            // marked status as set.
                            struct.setStatusIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // CASHIER
                        if (schemeField.type == TType.LIST) {
                            {
                                TList _list0 = iprot.readListBegin();
                                // Presizes the list to the element count read from the list
                                // header. Each element is a fresh PrintBillBean that reads itself
                                // from the same protocol, in sequence.
                                struct.cashier = new ArrayList<PrintBillBean>(_list0.size);
                                PrintBillBean _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = new PrintBillBean();
                                    _elem0.read(iprot);
                                    struct.cashier.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setCashierIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // KITCHEN
                        if (schemeField.type == TType.LIST) {
                            {
                                TList _list0 = iprot.readListBegin();
                                // Same element-by-element read as cashier, stored into kitchen.
                                struct.kitchen = new ArrayList<PrintBillBean>(_list0.size);
                                PrintBillBean _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = new PrintBillBean();
                                    _elem0.read(iprot);
                                    struct.kitchen.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setKitchenIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // TAG
                        if (schemeField.type == TType.LIST) {
                            {
                                TList _list0 = iprot.readListBegin();
                                // Same element-by-element read as cashier, stored into tag.
                                struct.tag = new ArrayList<PrintBillBean>(_list0.size);
                                PrintBillBean _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = new PrintBillBean();
                                    _elem0.read(iprot);
                                    struct.tag.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setTagIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids other than 1 to 4 are skipped whole, so extra fields from a sender do
                    // not break reading.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            struct.validate();
        }

        public void write(TProtocol oprot, QueryDefaultReceiptRespThrift struct) throws TException {
            // validate runs before anything is written, so a failing check would leave the output
            // untouched.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // The null test and isSetStatus check the same condition, so an unset field is left
            // out entirely, header included, rather than written as null.
            if (struct.status != null) {
                if (struct.isSetStatus()) {
                    oprot.writeFieldBegin(STATUS_FIELD_DESC);
                    writeStatus(oprot, struct.status);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.cashier != null) {
                if (struct.isSetCashier()) {
                    oprot.writeFieldBegin(CASHIER_FIELD_DESC);
                    {
                        // The header records STRUCT elements and the current size, so the loop
                        // below must write exactly that many elements for the reader's count to
                        // line up.
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.cashier.size()));
                        for (PrintBillBean _iter0 : struct.cashier) {
                            _iter0.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.kitchen != null) {
                if (struct.isSetKitchen()) {
                    oprot.writeFieldBegin(KITCHEN_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.kitchen.size()));
                        for (PrintBillBean _iter0 : struct.kitchen) {
                            _iter0.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.tag != null) {
                if (struct.isSetTag()) {
                    oprot.writeFieldBegin(TAG_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.tag.size()));
                        for (PrintBillBean _iter0 : struct.tag) {
                            _iter0.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // The stop marker ends the field loop in the standard read method.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Hands out a new tuple scheme instance on every getScheme call.
     */
    private static class QueryDefaultReceiptRespThriftTupleSchemeFactory implements SchemeFactory {
        public QueryDefaultReceiptRespThriftTupleScheme getScheme() {
            return new QueryDefaultReceiptRespThriftTupleScheme();
        }
    }

    /**
     * Writes no field ids or types: a presence mask comes first, then only the set values. Reader
     * and writer must therefore agree on the field order and on the four bit positions.
     */
    private static class QueryDefaultReceiptRespThriftTupleScheme extends TupleScheme<QueryDefaultReceiptRespThrift> {

        @Override
        public void write(TProtocol prot, QueryDefaultReceiptRespThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i is set when the i-th field is present. With status and tag set, bits 0 and 3
            // are on and bits 1 and 2 are off.
            BitSet optionals = new BitSet();
            if (struct.isSetStatus()) {
                optionals.set(0);
            }
            if (struct.isSetCashier()) {
                optionals.set(1);
            }
            if (struct.isSetKitchen()) {
                optionals.set(2);
            }
            if (struct.isSetTag()) {
                optionals.set(3);
            }
            // Writes exactly four bits, one for each optional field, matching the width that read
            // passes to readBitSet.
            oprot.writeBitSet(optionals, 4);
            // Values follow in bit order, status, cashier, kitchen, tag, and any unset field is
            // simply left out of the stream.
            if (struct.isSetStatus()) {
                writeStatus(oprot, struct.status);
            }
            if (struct.isSetCashier()) {
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.cashier.size()));
                    for (PrintBillBean _iter0 : struct.cashier) {
                        _iter0.write(oprot);
                    }
                    oprot.writeListEnd();
                }
            }
            if (struct.isSetKitchen()) {
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.kitchen.size()));
                    for (PrintBillBean _iter0 : struct.kitchen) {
                        _iter0.write(oprot);
                    }
                    oprot.writeListEnd();
                }
            }
            if (struct.isSetTag()) {
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.tag.size()));
                    for (PrintBillBean _iter0 : struct.tag) {
                        _iter0.write(oprot);
                    }
                    oprot.writeListEnd();
                }
            }
        }

        @Override
        public void read(TProtocol prot, QueryDefaultReceiptRespThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the four-bit mask that write produced, and then reads only the fields whose
            // bits are set, in the same order.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                // Status is read as a nested tagged struct even inside the tuple encoding, because
                // writeStatus and readStatus are shared by both schemes.
                struct.status = readStatus(iprot);
                struct.setStatusIsSet(true);
            }
            if (incoming.get(1)) {
                {
                    TList _list0 = iprot.readListBegin();
                    // The element count comes from the list header, followed by that many
                    // PrintBillBean values read in sequence.
                    struct.cashier = new ArrayList<PrintBillBean>(_list0.size);
                    PrintBillBean _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        _elem0 = new PrintBillBean();
                        _elem0.read(iprot);
                        struct.cashier.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                struct.setCashierIsSet(true);
            }
            if (incoming.get(2)) {
                {
                    TList _list0 = iprot.readListBegin();
                    struct.kitchen = new ArrayList<PrintBillBean>(_list0.size);
                    PrintBillBean _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        _elem0 = new PrintBillBean();
                        _elem0.read(iprot);
                        struct.kitchen.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                struct.setKitchenIsSet(true);
            }
            if (incoming.get(3)) {
                {
                    TList _list0 = iprot.readListBegin();
                    struct.tag = new ArrayList<PrintBillBean>(_list0.size);
                    PrintBillBean _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        _elem0 = new PrintBillBean();
                        _elem0.read(iprot);
                        struct.tag.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                struct.setTagIsSet(true);
            }
        }
    }

}
