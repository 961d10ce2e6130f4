/*
 * Holds one combo SKU entry of five values (four ints named skuId, amount, priceDelta and
 * comboPrice, plus the boolean defaultSku) as a Thrift struct, with a bit vector that records
 * which of the five have been assigned. Setters and the all-values constructor set the matching
 * bit, unset methods clear only the bit, and clear() resets both bits and values. read and write
 * pick one of two codecs by the protocol's scheme class. The standard codec writes every field
 * with its id and type, while the tuple codec writes a five-bit presence mask followed by only the
 * present values. Java serialization goes through the same Thrift write and read over the compact
 * protocol.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.menu;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class PosComboSkuV5TO
implements Serializable, Cloneable, TBase<PosComboSkuV5TO, PosComboSkuV5TO._Fields>
{
    /**
     * Descriptors used by the standard codec's write: the second argument is the Thrift type code
     * (8 is I32, 2 is BOOL) and the third is the field id that the standard reader switches on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PosComboSkuV5TO");
    private static final TField SKU_ID_FIELD_DESC = new TField("skuId", (byte)8, (short)1);
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", (byte)8, (short)2);
    private static final TField PRICE_DELTA_FIELD_DESC = new TField("priceDelta", (byte)8, (short)3);
    private static final TField DEFAULT_SKU_FIELD_DESC = new TField("defaultSku", (byte)2, (short)4);
    private static final TField COMBO_PRICE_FIELD_DESC = new TField("comboPrice", (byte)8, (short)5);

    /**
     * Maps a protocol's scheme class to the factory that builds its codec; the static block fills
     * it, and read and write look it up on every call.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    /**
     * Public fields can be assigned without touching the presence bits, so a value stored this way
     * is still sent by the standard codec but dropped by the tuple codec until its bit is also
     * set.
     */
    public int skuId;
    public int amount;
    public int priceDelta;
    public boolean defaultSku;
    public int comboPrice;
    /**
     * Bit positions 0 to 4 follow field ids 1 to 5. The tuple mask uses the same indexes, so any
     * reordering must change both together.
     */
    private static final int __SKUID_ISSET_ID = 0;
    private static final int __AMOUNT_ISSET_ID = 1;
    private static final int __PRICEDELTA_ISSET_ID = 2;
    private static final int __DEFAULTSKU_ISSET_ID = 3;
    private static final int __COMBOPRICE_ISSET_ID = 4;
    /**
     * One presence bit per field; the copy constructor and readObject replace the whole content,
     * while setters and unset methods touch single bits.
     */
    private BitSet __isset_bit_vector = new BitSet(5);
    /**
     * Field metadata keyed by _Fields, made unmodifiable and registered with FieldMetaData in the
     * static block.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Leaves every bit clear and every value at its Java default, so a fresh instance reports no
     * field as set.
     */
    public PosComboSkuV5TO() {
    }

    /**
     * Copies the bits by clearing and OR-ing into this instance's own BitSet rather than sharing
     * the other's, so later set or unset calls on one copy don't reach the other; the five values
     * are primitives, so nothing else is shared.
     */
    public PosComboSkuV5TO(PosComboSkuV5TO other) {
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        this.skuId = other.skuId;
        this.amount = other.amount;
        this.priceDelta = other.priceDelta;
        this.defaultSku = other.defaultSku;
        this.comboPrice = other.comboPrice;
    }

    /**
     * Marks all five fields as set, so the tuple codec writes a mask with bits 0 to 4 on, followed
     * by all five values.
     */
    public PosComboSkuV5TO(int skuId, int amount, int priceDelta, boolean defaultSku, int comboPrice) {
        this();
        this.skuId = skuId;
        setSkuIdIsSet(true);
        this.amount = amount;
        setAmountIsSet(true);
        this.priceDelta = priceDelta;
        setPriceDeltaIsSet(true);
        this.defaultSku = defaultSku;
        setDefaultSkuIsSet(true);
        this.comboPrice = comboPrice;
        setComboPriceIsSet(true);
    }

    public PosComboSkuV5TO deepCopy() {
        return new PosComboSkuV5TO(this);
    }

    /**
     * Unlike the unset methods, this also resets the values to 0 and false, so afterwards equals
     * matches a freshly built instance.
     */
    public void clear() {
        setSkuIdIsSet(false);
        this.skuId = 0;
        setAmountIsSet(false);
        this.amount = 0;
        setPriceDeltaIsSet(false);
        this.priceDelta = 0;
        setDefaultSkuIsSet(false);
        this.defaultSku = false;
        setComboPriceIsSet(false);
        this.comboPrice = 0;
    }

    public int getSkuId() {
        return this.skuId;
    }

    /**
     * Chainable setter that also marks the field as set; the other four setters follow the same
     * pattern.
     */
    public PosComboSkuV5TO setSkuId(int skuId) {
        this.skuId = skuId;
        setSkuIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit: the old value stays in the field, and toString, equals and the
     * standard codec still use it.
     */
    public void unsetSkuId() {
        this.__isset_bit_vector.clear(__SKUID_ISSET_ID);
    }

    public boolean isSetSkuId() {
        return this.__isset_bit_vector.get(__SKUID_ISSET_ID);
    }

    /**
     * Toggles the bit without changing the value; the codecs call these after reading a value into
     * the public field.
     */
    public void setSkuIdIsSet(boolean value) {
        this.__isset_bit_vector.set(__SKUID_ISSET_ID, value);
    }

    public int getAmount() {
        return this.amount;
    }

    public PosComboSkuV5TO setAmount(int amount) {
        this.amount = amount;
        setAmountIsSet(true);
        return this;
    }

    public void unsetAmount() {
        this.__isset_bit_vector.clear(__AMOUNT_ISSET_ID);
    }

    public boolean isSetAmount() {
        return this.__isset_bit_vector.get(__AMOUNT_ISSET_ID);
    }

    public void setAmountIsSet(boolean value) {
        this.__isset_bit_vector.set(__AMOUNT_ISSET_ID, value);
    }

    public int getPriceDelta() {
        return this.priceDelta;
    }

    public PosComboSkuV5TO setPriceDelta(int priceDelta) {
        this.priceDelta = priceDelta;
        setPriceDeltaIsSet(true);
        return this;
    }

    public void unsetPriceDelta() {
        this.__isset_bit_vector.clear(__PRICEDELTA_ISSET_ID);
    }

    public boolean isSetPriceDelta() {
        return this.__isset_bit_vector.get(__PRICEDELTA_ISSET_ID);
    }

    public void setPriceDeltaIsSet(boolean value) {
        this.__isset_bit_vector.set(__PRICEDELTA_ISSET_ID, value);
    }

    public boolean isDefaultSku() {
        return this.defaultSku;
    }

    public PosComboSkuV5TO setDefaultSku(boolean defaultSku) {
        this.defaultSku = defaultSku;
        setDefaultSkuIsSet(true);
        return this;
    }

    public void unsetDefaultSku() {
        this.__isset_bit_vector.clear(__DEFAULTSKU_ISSET_ID);
    }

    public boolean isSetDefaultSku() {
        return this.__isset_bit_vector.get(__DEFAULTSKU_ISSET_ID);
    }

    public void setDefaultSkuIsSet(boolean value) {
        this.__isset_bit_vector.set(__DEFAULTSKU_ISSET_ID, value);
    }

    public int getComboPrice() {
        return this.comboPrice;
    }

    public PosComboSkuV5TO setComboPrice(int comboPrice) {
        this.comboPrice = comboPrice;
        setComboPriceIsSet(true);
        return this;
    }

    public void unsetComboPrice() {
        this.__isset_bit_vector.clear(__COMBOPRICE_ISSET_ID);
    }

    public boolean isSetComboPrice() {
        return this.__isset_bit_vector.get(__COMBOPRICE_ISSET_ID);
    }

    public void setComboPriceIsSet(boolean value) {
        this.__isset_bit_vector.set(__COMBOPRICE_ISSET_ID, value);
    }

    /**
     * A null value unsets the field and keeps its stored value; otherwise the value is cast to
     * Integer or Boolean and unboxed, so an object of another type throws ClassCastException. A
     * null field makes the switch throw NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case SKU_ID:
                if (value == null)
                    unsetSkuId();
                else {
                    setSkuId((Integer)value);
                }break;
            case AMOUNT:
                if (value == null)
                    unsetAmount();
                else {
                    setAmount((Integer)value);
                }break;
            case PRICE_DELTA:
                if (value == null)
                    unsetPriceDelta();
                else {
                    setPriceDelta((Integer)value);
                }break;
            case DEFAULT_SKU:
                if (value == null)
                    unsetDefaultSku();
                else {
                    setDefaultSku((Boolean)value);
                }break;
            case COMBO_PRICE:
                if (value == null)
                    unsetComboPrice();
                else
                    setComboPrice((Integer)value);
        }
    }

    /**
     * Boxes the stored value whether or not its bit is set, so an unset field reads as its stored
     * value, for example 0 after clear().
     */
    public Object getFieldValue(_Fields field)
    {
        switch (field) {
            case SKU_ID:
                return Integer.valueOf(getSkuId());
            case AMOUNT:
                return Integer.valueOf(getAmount());
            case PRICE_DELTA:
                return Integer.valueOf(getPriceDelta());
            case DEFAULT_SKU:
                return Boolean.valueOf(isDefaultSku());
            case COMBO_PRICE:
                return Integer.valueOf(getComboPrice());
        }
        throw new IllegalStateException();
    }

    /**
     * A null field is rejected with IllegalArgumentException before the switch, which would
     * otherwise throw NullPointerException.
     */
    public boolean isSet(_Fields field)
    {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case SKU_ID:
                return isSetSkuId();
            case AMOUNT:
                return isSetAmount();
            case PRICE_DELTA:
                return isSetPriceDelta();
            case DEFAULT_SKU:
                return isSetDefaultSku();
            case COMBO_PRICE:
                return isSetComboPrice();
        }
        throw new IllegalStateException();
    }

    /**
     * Sends any PosComboSkuV5TO to the typed overload; null and objects of other types are
     * unequal.
     */
    public boolean equals(Object that)
    {
        if (that == null) {
            return false;
        }
        if ((that instanceof PosComboSkuV5TO)) {
            return equals((PosComboSkuV5TO)that);
        }
        return false;
    }

    /**
     * Compares the five values only, not the presence bits, so an instance with skuId unset and 0
     * equals one with skuId set to 0.
     */
    public boolean equals(PosComboSkuV5TO that)
    {
        if (that == null) {
            return false;
        }

        if (this.skuId != that.skuId) {
            return false;
        }

        if (this.amount != that.amount) {
            return false;
        }

        if (this.priceDelta != that.priceDelta) {
            return false;
        }

        if (this.defaultSku != that.defaultSku) {
            return false;
        }

        if (this.comboPrice != that.comboPrice) {
            return false;
        }

        return true;
    }

    /**
     * Every instance gets the same hash, so equal objects always share a hash code whatever their
     * values.
     */
    public int hashCode()
    {
        return 0;
    }

    /**
     * Orders field by field in id order. For each field a set one sorts after an unset one, since
     * Boolean true compares greater than false, and values are compared only when both are set.
     * Example: this has skuId set to 5 and other has it unset, giving 1; if both are set, 5
     * against 7 gives a negative result. A null other throws NullPointerException at getClass.
     */
    public int compareTo(PosComboSkuV5TO other)
    {
        // Instances of different runtime classes are ordered by class name instead of by field
        // values.
        if (!(getClass().equals(other.getClass()))) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetSkuId()).compareTo(Boolean.valueOf(other.isSetSkuId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSkuId()) {
            lastComparison = TBaseHelper.compareTo(this.skuId, other.skuId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAmount()).compareTo(Boolean.valueOf(other.isSetAmount()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAmount()) {
            lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPriceDelta()).compareTo(Boolean.valueOf(other.isSetPriceDelta()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPriceDelta()) {
            lastComparison = TBaseHelper.compareTo(this.priceDelta, other.priceDelta);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDefaultSku()).compareTo(Boolean.valueOf(other.isSetDefaultSku()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDefaultSku()) {
            lastComparison = TBaseHelper.compareTo(this.defaultSku, other.defaultSku);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetComboPrice()).compareTo(Boolean.valueOf(other.isSetComboPrice()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetComboPrice()) {
            lastComparison = TBaseHelper.compareTo(this.comboPrice, other.comboPrice);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Delegates to the enum lookup, so ids outside 1 to 5 give null.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol's scheme class chooses the codec: the tuple protocol reports TupleScheme and
     * the other standard protocols report StandardScheme.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints the stored value of all five fields regardless of their presence bits.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("PosComboSkuV5TO(");

        sb.append("skuId:");
        sb.append(this.skuId);
        sb.append(", ");
        sb.append("amount:");
        sb.append(this.amount);
        sb.append(", ");
        sb.append("priceDelta:");
        sb.append(this.priceDelta);
        sb.append(", ");
        sb.append("defaultSku:");
        sb.append(this.defaultSku);
        sb.append(", ");
        sb.append("comboPrice:");
        sb.append(this.comboPrice);
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so there is nothing to check; the standard codec still calls this
     * after reading and before writing.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the struct as Thrift compact-protocol bytes straight into the
     * object stream, wrapping any TException in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Deserialization does not run field initializers, so the bit vector is null here and
            // must be created before read sets bits; BitSet grows as needed, so the small initial
            // size is only a hint.
            this.__isset_bit_vector = new BitSet(1);
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Fills the scheme map before any read or write can use it, then builds the field metadata.
     * Requirement code 3 is Thrift's default requirement, neither required nor optional, and value
     * types 8 and 2 are I32 and BOOL.
     */
    static
    {
        schemes.put(StandardScheme.class, new PosComboSkuV5TOStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PosComboSkuV5TOTupleSchemeFactory());

        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.SKU_ID, new FieldMetaData("skuId", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PRICE_DELTA, new FieldMetaData("priceDelta", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.DEFAULT_SKU, new FieldMetaData("defaultSku", (byte)3, new FieldValueMetaData((byte)2)));
        tmpMap.put(_Fields.COMBO_PRICE, new FieldMetaData("comboPrice", (byte)3, new FieldValueMetaData((byte)8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PosComboSkuV5TO.class, metaDataMap);
    }

    /**
     * Returns a new tuple codec on each call; the codec keeps no state between calls.
     */
    private static class PosComboSkuV5TOTupleSchemeFactory
            implements SchemeFactory
    {
        public PosComboSkuV5TO.PosComboSkuV5TOTupleScheme getScheme()
        {
            return new PosComboSkuV5TO.PosComboSkuV5TOTupleScheme();
        }
    }

    /**
     * Returns a new standard codec on each call, just as the tuple factory does.
     */
    private static class PosComboSkuV5TOStandardSchemeFactory
            implements SchemeFactory
    {
        public PosComboSkuV5TO.PosComboSkuV5TOStandardScheme getScheme()
        {
            return new PosComboSkuV5TO.PosComboSkuV5TOStandardScheme();
        }
    }

    /**
     * Puts no field ids or types on the wire, so writer and reader must agree on field order and
     * mask width.
     */
    private static class PosComboSkuV5TOTupleScheme extends TupleScheme<PosComboSkuV5TO> {
        public void write(TProtocol prot, PosComboSkuV5TO struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Example: with only skuId and defaultSku set, bits 0 and 3 are on, and the mask is
            // followed by one I32 and one bool in that order.
            BitSet optionals = new BitSet();
            if (struct.isSetSkuId()) {
                optionals.set(0);
            }
            if (struct.isSetAmount()) {
                optionals.set(1);
            }
            if (struct.isSetPriceDelta()) {
                optionals.set(2);
            }
            if (struct.isSetDefaultSku()) {
                optionals.set(3);
            }
            if (struct.isSetComboPrice()) {
                optionals.set(4);
            }
            // The width 5 must match readBitSet(5) in read, or the values after the mask are
            // misaligned.
            oprot.writeBitSet(optionals, 5);
            if (struct.isSetSkuId()) {
                oprot.writeI32(struct.skuId);
            }
            if (struct.isSetAmount()) {
                oprot.writeI32(struct.amount);
            }
            if (struct.isSetPriceDelta()) {
                oprot.writeI32(struct.priceDelta);
            }
            if (struct.isSetDefaultSku()) {
                oprot.writeBool(struct.defaultSku);
            }
            if (struct.isSetComboPrice())
                oprot.writeI32(struct.comboPrice);
        }

        public void read(TProtocol prot, PosComboSkuV5TO struct) throws TException
        {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Values are read in the order they were written. A field whose mask bit is off keeps
            // its existing value and bit, so reading into a reused instance leaves those fields as
            // they were.
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                struct.skuId = iprot.readI32();
                struct.setSkuIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.amount = iprot.readI32();
                struct.setAmountIsSet(true);
            }
            if (incoming.get(2)) {
                struct.priceDelta = iprot.readI32();
                struct.setPriceDeltaIsSet(true);
            }
            if (incoming.get(3)) {
                struct.defaultSku = iprot.readBool();
                struct.setDefaultSkuIsSet(true);
            }
            if (incoming.get(4)) {
                struct.comboPrice = iprot.readI32();
                struct.setComboPriceIsSet(true);
            }
        }
    }

    private static class PosComboSkuV5TOStandardScheme extends StandardScheme<PosComboSkuV5TO> {
        /**
         * Reads field headers until the STOP marker. A known id is accepted only with its expected
         * type, and any other header is skipped, so a peer sending extra or retyped fields still
         * parses.
         */
        public void read(TProtocol iprot, PosComboSkuV5TO struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker, which ends the struct.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // A matching id with an unexpected type is skipped, leaving both the field
                        // and its bit unchanged.
                        if (schemeField.type == 8) {
                            struct.skuId = iprot.readI32();
                            struct.setSkuIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 8) {
                            struct.amount = iprot.readI32();
                            struct.setAmountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 8) {
                            struct.priceDelta = iprot.readI32();
                            struct.setPriceDeltaIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 2) {
                            struct.defaultSku = iprot.readBool();
                            struct.setDefaultSkuIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 8) {
                            struct.comboPrice = iprot.readI32();
                            struct.setComboPriceIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids this struct does not know are skipped along with their values.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }

            iprot.readStructEnd();

            // Validation runs only after the whole struct, including its end marker, has been
            // consumed.
            struct.validate();
        }

        /**
         * Writes all five fields with headers whatever their bits, so unset fields go out as their
         * stored values, for example 0 after clear(), and a standard reader on the other side then
         * marks them as set.
         */
        public void write(TProtocol oprot, PosComboSkuV5TO struct) throws TException
        {
            struct.validate();

            oprot.writeStructBegin(PosComboSkuV5TO.STRUCT_DESC);
            oprot.writeFieldBegin(PosComboSkuV5TO.SKU_ID_FIELD_DESC);
            oprot.writeI32(struct.skuId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PosComboSkuV5TO.AMOUNT_FIELD_DESC);
            oprot.writeI32(struct.amount);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PosComboSkuV5TO.PRICE_DELTA_FIELD_DESC);
            oprot.writeI32(struct.priceDelta);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PosComboSkuV5TO.DEFAULT_SKU_FIELD_DESC);
            oprot.writeBool(struct.defaultSku);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PosComboSkuV5TO.COMBO_PRICE_FIELD_DESC);
            oprot.writeI32(struct.comboPrice);
            oprot.writeFieldEnd();
            // The stop field is what lets the reader's loop end.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Links each field to its Thrift id and name; setFieldValue, getFieldValue, isSet and the
     * metadata map are keyed by these constants.
     */
    public static enum _Fields
            implements TFieldIdEnum
    {
        SKU_ID((short)1, "skuId"), 
        AMOUNT((short)2, "amount"), 
        PRICE_DELTA((short)3, "priceDelta"), 
        DEFAULT_SKU((short)4, "defaultSku"), 
        COMBO_PRICE((short)5, "comboPrice");

        /**
         * Name lookup table, filled by the static block at the end of the enum.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Example: 4 gives DEFAULT_SKU, while 0 or 6 gives null.
         */
        public static _Fields findByThriftId(int fieldId)
        {
            switch (fieldId) {
                case 1:
                    return SKU_ID;
                case 2:
                    return AMOUNT;
                case 3:
                    return PRICE_DELTA;
                case 4:
                    return DEFAULT_SKU;
                case 5:
                    return COMBO_PRICE;
            }
            return null;
        }

        /**
         * Same lookup as findByThriftId, but an unknown id such as 6 throws with the message
         * "Field 6 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId)
        {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Matches the exact field name, so "priceDelta" finds PRICE_DELTA while "PRICE_DELTA"
         * returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId()
        {
            return this._thriftId;
        }

        public String getFieldName()
        {
            return this._fieldName;
        }

        /**
         * Enum static blocks run after all constants are built, and byName is declared earlier, so
         * the map exists before it is filled here.
         */
        static
        {
            for (_Fields field : EnumSet.allOf(_Fields.class))
                byName.put(field.getFieldName(), field);
        }
    }
}
