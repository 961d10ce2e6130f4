/*
 * Carries one optional receipt id as a Thrift struct and converts it to and from any Thrift
 * protocol. Because the id is a primitive int, its presence is kept in bit 0 of __isset_bitfield
 * rather than in a null check. setReceiptId and read set the bit, while clear and a null
 * setFieldValue drop it. equals, hashCode, compareTo and write consult only the bit, so a
 * receiptId assigned straight to the public field stays unset and is not written.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.printer;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 打印机关联的票据
 */
public class PrintReceiptTO implements Serializable, Cloneable, TBase<PrintReceiptTO, PrintReceiptTO._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("PrintReceiptTO");
    /**
     * Field id 1 has type code 8, a 32-bit integer; read accepts field 1 only with that type.
     */
    private static final TField RECEIPT_ID_FIELD_DESC = new TField("receiptId", (byte) 8, (short) 1);

    /**
     * The value reads as 0 when never set, so it cannot by itself tell an unset id from a real 0;
     * check isSetReceiptId.
     */
    public int receiptId; // optional

    public enum _Fields implements TFieldIdEnum {
        RECEIPT_ID((short) 1, "receiptId");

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
                    return RECEIPT_ID;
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
     * This is the bit position of the receiptId flag inside __isset_bitfield.
     */
    private static final int __RECEIPT_ID_ISSET_ID = 0;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.RECEIPT_ID, new FieldMetaData("receiptId", (byte) 2, new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PrintReceiptTO.class, metaDataMap);
    }

    public PrintReceiptTO() {
    }

    /**
     * Copies the flag byte together with the value, so a copy of an unset object stays unset even
     * if its stored value is non-zero.
     */
    public PrintReceiptTO(PrintReceiptTO other) {
        __isset_bitfield = other.__isset_bitfield;
        this.receiptId = other.receiptId;
    }

    @Override
    public PrintReceiptTO deepCopy() {
        return new PrintReceiptTO(this);
    }

    @Override
    public void clear() {
        setReceiptIdIsSet(false);
        this.receiptId = 0;
    }

    public int getReceiptId() {
        return this.receiptId;
    }

    /**
     * Setting the flag here is what makes the value count: even setReceiptId(0) marks the id as
     * set, and write then sends 0.
     */
    public PrintReceiptTO setReceiptId(int receiptId) {
        this.receiptId = receiptId;
        setReceiptIdIsSet(true);
        return this;
    }

    public boolean isSetReceiptId() {
        return EncodingUtils.testBit(__isset_bitfield, __RECEIPT_ID_ISSET_ID);
    }

    /**
     * Only flips the flag; the stored value stays as it was.
     */
    public void setReceiptIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECEIPT_ID_ISSET_ID, value);
    }

    /**
     * A null value drops the flag but keeps the old number. For example, after setReceiptId(7)
     * followed by setFieldValue(RECEIPT_ID, null), getReceiptId still returns 7, isSetReceiptId is
     * false and write omits the field. A non-null value must be an Integer, or the cast throws
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case RECEIPT_ID:
                if (value == null) {
                    setReceiptIdIsSet(false);
                } else {
                    setReceiptId((Integer) value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the boxed int whether or not the id is set, so an unset id comes back as its stored
     * number, never as null.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case RECEIPT_ID:
                return getReceiptId();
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
            case RECEIPT_ID:
                return isSetReceiptId();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Values are compared only when both flags are set, so two unset objects are equal whatever
     * numbers they hold.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof PrintReceiptTO)) {
            return false;
        }
        PrintReceiptTO other = (PrintReceiptTO) that;
        if (isSetReceiptId() != other.isSetReceiptId() || (isSetReceiptId() && this.receiptId != other.receiptId)) {
            return false;
        }
        return true;
    }

    /**
     * An unset id contributes null, so objects that differ only in an unset value hash alike, as
     * equals requires.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetReceiptId() ? receiptId : null);
        return list.hashCode();
    }

    /**
     * An unset id sorts before a set one, and two set ids compare numerically.
     */
    @Override
    public int compareTo(PrintReceiptTO other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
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
        return 0;
    }

    /**
     * Unknown ids, and field 1 with a different type, are skipped. The object is not cleared
     * first, so when the id is missing from the input the earlier value and flag stay in place.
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
                        receiptId = iprot.readI32();
                        setReceiptIdIsSet(true);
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
     * The id is written only when its flag is set, and the STOP marker ends the struct.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetReceiptId()) {
            oprot.writeFieldBegin(RECEIPT_ID_FIELD_DESC);
            oprot.writeI32(receiptId);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Prints the stored value even when it is unset, so receiptId:0 may mean either unset or a
     * real 0.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PrintReceiptTO(");
        sb.append("receiptId:").append(this.receiptId);
        sb.append(")");
        return sb.toString();
    }
}
