/*
 * Holds one receipt's print-count setting as two optional integers, a receipt id and a count, and
 * serializes them through Apache Thrift's protocol API. read and write choose a codec by the
 * protocol's scheme class. The standard codec tags each value with field id and type and skips
 * anything unknown. The tuple codec sends a two-bit presence mask and then only the present
 * values. Both ints are primitives, so their presence lives in two bits of one byte. equals,
 * hashCode, compareTo and toString all check those bits, so an unset count and a count of zero are
 * not the same.
 */
package com.sankuai.erp.cashier.print.bean;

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
 * 打印配置中单个小票的打印份数
 */
public class ConfigReceiptVO implements Serializable, Cloneable, Comparable<ConfigReceiptVO>, TBase<ConfigReceiptVO, ConfigReceiptVO._Fields> {
    /**
     * Struct name that the standard codec writes. The two descriptors below give wire ids 1 and 2
     * with type I32, matching _Fields and both codecs.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ConfigReceiptTOThrift");

    private static final TField RECEIPT_ID_FIELD_DESC = new TField("receiptId", TType.I32, (short) 1);
    private static final TField NUM_FIELD_DESC = new TField("num", TType.I32, (short) 2);

    /**
     * Maps each scheme class to its codec factory. read and write look up the protocol's
     * getScheme() result here, so any other scheme class finds no entry and the call ends in a
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new ConfigReceiptVOStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ConfigReceiptVOTupleSchemeFactory());
    }

    /**
     * Writing these public fields directly leaves their presence bits unchanged; the setters or
     * the codecs are what mark them present.
     */
    public int receiptId; // optional
    public int num; // optional

    /**
     * Ties each field to its wire id and wire name for lookups in either direction.
     */
    public enum _Fields implements TFieldIdEnum {
        RECEIPT_ID((short) 1, "receiptId"),
        NUM((short) 2, "num");

        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for an id other than 1 or 2, so callers can skip unknown ids.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return RECEIPT_ID;
                case 2:
                    return NUM;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Looks up by wire name such as "num"; unknown names give null.
         */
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

    /**
     * receiptId uses bit 0 and num uses bit 1 of __isset_bitfield. For example, both set gives the
     * byte 3, and only num set gives 2.
     */
    private static final int __RECEIPT_ID_ISSET_ID = 0;
    private static final int __NUM_ISSET_ID = 1;
    private byte __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.RECEIPT_ID, _Fields.NUM};
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Read-only metadata that marks both fields as optional I32, also registered for this
        // class with FieldMetaData.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.RECEIPT_ID, new FieldMetaData("receiptId", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NUM, new FieldMetaData("num", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(ConfigReceiptVO.class, metaDataMap);
    }

    public ConfigReceiptVO() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public ConfigReceiptVO(ConfigReceiptVO other) {
        // Both values are primitives, so copying the bit byte and the two ints gives a fully
        // independent copy, including presence.
        __isset_bitfield = other.__isset_bitfield;
        this.receiptId = other.receiptId;
        this.num = other.num;
    }

    public ConfigReceiptVO deepCopy() {
        return new ConfigReceiptVO(this);
    }

    @Override
    public void clear() {
        // Each presence bit is cleared along with its value, which leaves the object as if newly
        // built.
        setReceiptIdIsSet(false);
        this.receiptId = 0;
        setNumIsSet(false);
        this.num = 0;
    }

    public int getReceiptId() {
        return this.receiptId;
    }

    /**
     * Returns this so calls chain, e.g. new ConfigReceiptVO().setReceiptId(12).setNum(2).
     */
    public ConfigReceiptVO setReceiptId(int receiptId) {
        this.receiptId = receiptId;
        setReceiptIdIsSet(true);
        return this;
    }

    /**
     * Clears only bit 0; receiptId keeps its value, and getReceiptId still returns it.
     */
    public void unsetReceiptId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RECEIPT_ID_ISSET_ID);
    }

    /** Returns true if field receiptId is set (has been assigned a value) and false otherwise */
    public boolean isSetReceiptId() {
        return EncodingUtils.testBit(__isset_bitfield, __RECEIPT_ID_ISSET_ID);
    }

    public void setReceiptIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECEIPT_ID_ISSET_ID, value);
    }

    public int getNum() {
        return this.num;
    }

    public ConfigReceiptVO setNum(int num) {
        this.num = num;
        setNumIsSet(true);
        return this;
    }

    /**
     * Clears only bit 1; num keeps its value, and getNum still returns it.
     */
    public void unsetNum() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NUM_ISSET_ID);
    }

    /** Returns true if field num is set (has been assigned a value) and false otherwise */
    public boolean isSetNum() {
        return EncodingUtils.testBit(__isset_bitfield, __NUM_ISSET_ID);
    }

    public void setNumIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NUM_ISSET_ID, value);
    }

    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case RECEIPT_ID:
                if (value == null) {
                    unsetReceiptId();
                } else {
                    setReceiptId((Integer) value);
                }
                break;
            case NUM:
                if (value == null) {
                    unsetNum();
                } else {
                    setNum((Integer) value);
                }
                break;
        }
    }

    /**
     * Returns the stored int boxed even when the field is unset, e.g. 0 after clear, so callers
     * check isSet to tell the two apart.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case RECEIPT_ID:
                return getReceiptId();
            case NUM:
                return getNum();
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Null is rejected here; otherwise the switch on a null enum would throw a
        // NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case RECEIPT_ID:
                return isSetReceiptId();
            case NUM:
                return isSetNum();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) return false;
        if (that instanceof ConfigReceiptVO) return this.equals((ConfigReceiptVO) that);
        return false;
    }

    /**
     * Each field must be unset on both objects or set on both with the same value. For example,
     * num 1 on both with receiptId unset on one and set to 0 on the other is unequal.
     */
    public boolean equals(ConfigReceiptVO that) {
        if (that == null) return false;
        boolean this_present_receiptId = true && this.isSetReceiptId();
        boolean that_present_receiptId = true && that.isSetReceiptId();
        if (this_present_receiptId || that_present_receiptId) {
            if (!(this_present_receiptId && that_present_receiptId)) return false;
            if (this.receiptId != that.receiptId) return false;
        }
        boolean this_present_num = true && this.isSetNum();
        boolean that_present_num = true && that.isSetNum();
        if (this_present_num || that_present_num) {
            if (!(this_present_num && that_present_num)) return false;
            if (this.num != that.num) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash list holds presence flags as well as values, so it agrees with equals. For
        // example, receiptId 12 and num 2 both set hash the list [true, 12, true, 2].
        List<Object> list = new ArrayList<Object>();
        boolean present_receiptId = true && (isSetReceiptId());
        list.add(present_receiptId);
        if (present_receiptId) list.add(receiptId);
        boolean present_num = true && (isSetNum());
        list.add(present_num);
        if (present_num) list.add(num);
        return list.hashCode();
    }

    @Override
    public int compareTo(ConfigReceiptVO other) {
        // Objects of different classes are ordered by class name before any field is looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        // false sorts before true, so a receipt with receiptId unset comes before one whose
        // receiptId is set, even to 0.
        lastComparison = Boolean.valueOf(isSetReceiptId()).compareTo(other.isSetReceiptId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReceiptId()) {
            lastComparison = TBaseHelper.compareTo(this.receiptId, other.receiptId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // This step is only reached when the receiptIds tie, so receiptId is the primary sort key
        // and num the secondary.
        lastComparison = Boolean.valueOf(isSetNum()).compareTo(other.isSetNum());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNum()) {
            lastComparison = TBaseHelper.compareTo(this.num, other.num);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Dispatches to the standard or tuple codec through the schemes map, building a new codec
        // instance on every call.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Lists only the fields that are set, e.g. ConfigReceiptTOThrift(receiptId:12, num:2), or
        // ConfigReceiptTOThrift() when neither is set.
        StringBuilder sb = new StringBuilder("ConfigReceiptTOThrift(");
        boolean first = true;
        if (isSetReceiptId()) {
            if (!first) sb.append(", ");
            sb.append("receiptId:");
            sb.append(this.receiptId);
            first = false;
        }
        if (isSetNum()) {
            if (!first) sb.append(", ");
            sb.append("num:");
            sb.append(this.num);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    private static class ConfigReceiptVOStandardSchemeFactory implements SchemeFactory {
        public ConfigReceiptVOStandardScheme getScheme() {
            return new ConfigReceiptVOStandardScheme();
        }
    }

    /**
     * Field-tagged codec: ids and types travel with each value, so readers can skip fields they do
     * not recognize.
     */
    private static class ConfigReceiptVOStandardScheme extends StandardScheme<ConfigReceiptVO> {

        public void read(TProtocol iprot, ConfigReceiptVO struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // Accepts fields in any order until the STOP marker, and a repeated id overwrites the
            // earlier value.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // RECEIPT_ID
                        // A field with id 1 but a wire type other than I32 is skipped, leaving
                        // receiptId untouched.
                        if (schemeField.type == TType.I32) {
                            struct.receiptId = iprot.readI32();
                            struct.setReceiptIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // NUM
                        if (schemeField.type == TType.I32) {
                            struct.num = iprot.readI32();
                            struct.setNumIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids are consumed and ignored so the next field header is read from
                    // the right position.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            struct.validate();
        }

        /**
         * Fields whose presence bit is clear are not written, so the reader keeps them unset
         * rather than receiving 0.
         */
        public void write(TProtocol oprot, ConfigReceiptVO struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.isSetReceiptId()) {
                oprot.writeFieldBegin(RECEIPT_ID_FIELD_DESC);
                oprot.writeI32(struct.receiptId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetNum()) {
                oprot.writeFieldBegin(NUM_FIELD_DESC);
                oprot.writeI32(struct.num);
                oprot.writeFieldEnd();
            }
            // Ends the field list; the read loop stops on this marker.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class ConfigReceiptVOTupleSchemeFactory implements SchemeFactory {
        public ConfigReceiptVOTupleScheme getScheme() {
            return new ConfigReceiptVOTupleScheme();
        }
    }

    /**
     * Compact codec without field ids or types, so writer and reader must agree on the same two
     * fields in the same order.
     */
    private static class ConfigReceiptVOTupleScheme extends TupleScheme<ConfigReceiptVO> {

        @Override
        public void write(TProtocol prot, ConfigReceiptVO struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 stands for receiptId and bit 1 for num. For example, only num 2 set gives a
            // mask with just bit 1, then a single I32 2.
            BitSet optionals = new BitSet();
            if (struct.isSetReceiptId()) {
                optionals.set(0);
            }
            if (struct.isSetNum()) {
                optionals.set(1);
            }
            // The two-bit mask comes first and the values follow in bit order; read relies on
            // exactly this sequence.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetReceiptId()) {
                oprot.writeI32(struct.receiptId);
            }
            if (struct.isSetNum()) {
                oprot.writeI32(struct.num);
            }
        }

        @Override
        public void read(TProtocol prot, ConfigReceiptVO struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Fields whose bits are clear are left unchanged on the target object, not reset to 0.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.receiptId = iprot.readI32();
                struct.setReceiptIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.num = iprot.readI32();
                struct.setNumIsSet(true);
            }
        }
    }

}
