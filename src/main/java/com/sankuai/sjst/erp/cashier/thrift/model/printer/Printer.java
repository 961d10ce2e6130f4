/*
 * Holds four optional lists and one optional int, and moves them across Apache Thrift protocols.
 * read and write look up a codec in the static schemes map by the protocol's scheme class. The
 * standard codec writes tagged fields ending with a stop marker, and on read it skips unknown or
 * mistyped fields. The tuple codec writes a five-bit presence mask, then only the present values
 * in field order. A list counts as present when its reference is non-null, while recover's
 * presence is a separate bit kept in step by its setters and both readers; equals, compareTo,
 * toString and the copy constructor all walk the fields in id order and honour presence.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.printer;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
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
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Every field is optional. An unset list is null, and recover's set state is tracked apart from
 * its value, so for recover a value of 0 and "unset" are different states.
 */
public class Printer implements Serializable, Cloneable, TBase<Printer, Printer._Fields> {
    /**
     * Struct name passed to writeStructBegin by the standard codec.
     */
    private static final TStruct STRUCT_DESC = new TStruct("Printer");

    /**
     * Each descriptor pairs a wire name with its type code and id. Ids 1 to 5 must match the case
     * labels in the standard reader and the _Fields ids, or the field is skipped as unknown when
     * read.
     */
    private static final TField PRINT_CONFIGS_FIELD_DESC = new TField("printConfigs", (byte)15, (short)1);
    private static final TField PRINT_RECEIPTS_FIELD_DESC = new TField("printReceipts", (byte)15, (short)2);
    private static final TField PRINT_DISH_OPERATIONS_FIELD_DESC = new TField("printDishOperations", (byte)15, (short)3);
    private static final TField PRINT_BRANDS_FIELD_DESC = new TField("printBrands", (byte)15, (short)4);
    private static final TField RECOVER_FIELD_DESC = new TField("recover", (byte)8, (short)5);

    /**
     * Maps a protocol's scheme class to the factory for the matching codec. It is filled once in
     * the static block below; if a protocol reports a scheme class not put here, the get returns
     * null and read or write throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

    public List<PosPrinterConfigTO> printConfigs;
    public List<PrintReceiptTO> printReceipts;
    public List<PosPrinterDishOperationTO> printDishOperations;
    public List<String> printBrands;
    /**
     * Meaningful only while isSetRecover() is true; the int alone cannot tell whether a value was
     * assigned.
     */
    public int recover;

    /**
     * Bit __RECOVER_ISSET_ID records whether recover was assigned, since an int has no null. The
     * copy constructor copies it, clear resets it, and readObject recreates the set.
     */
    private BitSet __isset_bit_vector = new BitSet(1);

    private static final int __RECOVER_ISSET_ID = 0;

    private _Fields optionals[] = {_Fields.PRINT_CONFIGS,_Fields.PRINT_RECEIPTS,_Fields.PRINT_DISH_OPERATIONS,_Fields.PRINT_BRANDS,_Fields.RECOVER};
    /**
     * Read-only per-field metadata keyed by _Fields, built in the second static block and also
     * registered with FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Starts with every list null and the recover bit clear, so a fresh instance writes no fields
     * in either codec.
     */
    public Printer() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public Printer(Printer other) {
        // Clearing and then OR-ing copies the presence bits exactly, so recover keeps other's set
        // state even when its value is 0.
        __isset_bit_vector.clear();
        __isset_bit_vector.or(other.__isset_bit_vector);
        if (other.isSetPrintConfigs()) {
            // Each element is rebuilt through its own copy constructor, so later edits to the
            // copy's elements do not reach other's list.
            List<PosPrinterConfigTO> printConfigsCopy = new ArrayList<PosPrinterConfigTO>();
            for (PosPrinterConfigTO other_element : other.printConfigs) {
                printConfigsCopy.add(new PosPrinterConfigTO(other_element));
            }
            this.printConfigs = printConfigsCopy;
        }
        if (other.isSetPrintReceipts()) {
            List<PrintReceiptTO> printReceiptsCopy = new ArrayList<PrintReceiptTO>();
            for (PrintReceiptTO other_element : other.printReceipts) {
                printReceiptsCopy.add(new PrintReceiptTO(other_element));
            }
            this.printReceipts = printReceiptsCopy;
        }
        if (other.isSetPrintDishOperations()) {
            List<PosPrinterDishOperationTO> printDishOperationsCopy = new ArrayList<PosPrinterDishOperationTO>();
            for (PosPrinterDishOperationTO other_element : other.printDishOperations) {
                printDishOperationsCopy.add(new PosPrinterDishOperationTO(other_element));
            }
            this.printDishOperations = printDishOperationsCopy;
        }
        if (other.isSetPrintBrands()) {
            List<String> printBrandsCopy = new ArrayList<String>();
            // Strings are immutable, so sharing the element references still yields an independent
            // list.
            for (String other_element : other.printBrands) {
                printBrandsCopy.add(other_element);
            }
            this.printBrands = printBrandsCopy;
        }
        // Copied even when unset; whether it counts is decided by the bit already copied above.
        this.recover = other.recover;
    }

    public Printer deepCopy() {
        return new Printer(this);
    }

    /**
     * Returns the struct to the state of a new instance: every list becomes null, and recover is
     * both marked unset and zeroed.
     */
    @Override
    public void clear() {
        this.printConfigs = null;
        this.printReceipts = null;
        this.printDishOperations = null;
        this.printBrands = null;
        setRecoverIsSet(false);
        this.recover = 0;
    }

    /**
     * Gives 0 both for an unset list and for an empty one; use isSetPrintConfigs to tell the two
     * apart.
     */
    public int getPrintConfigsSize() {
        return (this.printConfigs == null) ? 0 : this.printConfigs.size();
    }

    /**
     * Returns null, not an empty iterator, when the list is unset, so callers must check before
     * iterating.
     */
    public Iterator<PosPrinterConfigTO> getPrintConfigsIterator() {
        return (this.printConfigs == null) ? null : this.printConfigs.iterator();
    }

    /**
     * Creates the list on the first add, which also makes the field count as set from then on.
     */
    public void addToPrintConfigs(PosPrinterConfigTO elem) {
        if (this.printConfigs == null) {
            this.printConfigs = new ArrayList<PosPrinterConfigTO>();
        }
        this.printConfigs.add(elem);
    }

    public List<PosPrinterConfigTO> getPrintConfigs() {
        return this.printConfigs;
    }

    /**
     * Stores the caller's list reference without copying, so later changes by the caller show up
     * here; passing null unsets the field. Returns this for chaining.
     */
    public Printer setPrintConfigs(List<PosPrinterConfigTO> printConfigs) {
        this.printConfigs = printConfigs;
        return this;
    }

    public void unsetPrintConfigs() {
        this.printConfigs = null;
    }

    /** Returns true if field printConfigs is set (has been assigned a value) and false otherwise */
    public boolean isSetPrintConfigs() {
        return this.printConfigs != null;
    }

    /**
     * Only false has an effect, nulling the list. true cannot mark a null list as set, because
     * presence is the non-null reference itself.
     */
    public void setPrintConfigsIsSet(boolean value) {
        if (!value) {
            this.printConfigs = null;
        }
    }

    public int getPrintReceiptsSize() {
        return (this.printReceipts == null) ? 0 : this.printReceipts.size();
    }

    /**
     * Same null-for-unset rule as getPrintConfigsIterator.
     */
    public Iterator<PrintReceiptTO> getPrintReceiptsIterator() {
        return (this.printReceipts == null) ? null : this.printReceipts.iterator();
    }

    /**
     * Creates the list on the first add, as addToPrintConfigs does.
     */
    public void addToPrintReceipts(PrintReceiptTO elem) {
        if (this.printReceipts == null) {
            this.printReceipts = new ArrayList<PrintReceiptTO>();
        }
        this.printReceipts.add(elem);
    }

    public List<PrintReceiptTO> getPrintReceipts() {
        return this.printReceipts;
    }

    /**
     * Keeps the given reference; null makes the field unset.
     */
    public Printer setPrintReceipts(List<PrintReceiptTO> printReceipts) {
        this.printReceipts = printReceipts;
        return this;
    }

    public void unsetPrintReceipts() {
        this.printReceipts = null;
    }

    /** Returns true if field printReceipts is set (has been assigned a value) and false otherwise */
    public boolean isSetPrintReceipts() {
        return this.printReceipts != null;
    }

    /**
     * As with setPrintConfigsIsSet, true is a no-op here.
     */
    public void setPrintReceiptsIsSet(boolean value) {
        if (!value) {
            this.printReceipts = null;
        }
    }

    public int getPrintDishOperationsSize() {
        return (this.printDishOperations == null) ? 0 : this.printDishOperations.size();
    }

    public Iterator<PosPrinterDishOperationTO> getPrintDishOperationsIterator() {
        return (this.printDishOperations == null) ? null : this.printDishOperations.iterator();
    }

    /**
     * Creates the list on the first add, so adding one element both sets the field and gives it
     * size 1.
     */
    public void addToPrintDishOperations(PosPrinterDishOperationTO elem) {
        if (this.printDishOperations == null) {
            this.printDishOperations = new ArrayList<PosPrinterDishOperationTO>();
        }
        this.printDishOperations.add(elem);
    }

    public List<PosPrinterDishOperationTO> getPrintDishOperations() {
        return this.printDishOperations;
    }

    /**
     * Keeps the given reference; null makes the field unset.
     */
    public Printer setPrintDishOperations(List<PosPrinterDishOperationTO> printDishOperations) {
        this.printDishOperations = printDishOperations;
        return this;
    }

    public void unsetPrintDishOperations() {
        this.printDishOperations = null;
    }

    /** Returns true if field printDishOperations is set (has been assigned a value) and false otherwise */
    public boolean isSetPrintDishOperations() {
        return this.printDishOperations != null;
    }

    public void setPrintDishOperationsIsSet(boolean value) {
        if (!value) {
            this.printDishOperations = null;
        }
    }

    public int getPrintBrandsSize() {
        return (this.printBrands == null) ? 0 : this.printBrands.size();
    }

    public Iterator<String> getPrintBrandsIterator() {
        return (this.printBrands == null) ? null : this.printBrands.iterator();
    }

    /**
     * Creates the list on the first add; null elements are accepted by the list here.
     */
    public void addToPrintBrands(String elem) {
        if (this.printBrands == null) {
            this.printBrands = new ArrayList<String>();
        }
        this.printBrands.add(elem);
    }

    public List<String> getPrintBrands() {
        return this.printBrands;
    }

    /**
     * Keeps the given reference; null makes the field unset.
     */
    public Printer setPrintBrands(List<String> printBrands) {
        this.printBrands = printBrands;
        return this;
    }

    public void unsetPrintBrands() {
        this.printBrands = null;
    }

    /** Returns true if field printBrands is set (has been assigned a value) and false otherwise */
    public boolean isSetPrintBrands() {
        return this.printBrands != null;
    }

    public void setPrintBrandsIsSet(boolean value) {
        if (!value) {
            this.printBrands = null;
        }
    }

    /**
     * Returns the stored int whether or not it is set; an unset recover reads as 0 after
     * construction or clear.
     */
    public int getRecover() {
        return this.recover;
    }

    /**
     * Writes the value and the presence bit together, so even setRecover(0) makes recover part of
     * the output.
     */
    public Printer setRecover(int recover) {
        this.recover = recover;
        setRecoverIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. The old int stays in recover but is ignored by equals,
     * compareTo, toString and both writers.
     */
    public void unsetRecover() {
        __isset_bit_vector.clear(__RECOVER_ISSET_ID);
    }

    /** Returns true if field recover is set (has been assigned a value) and false otherwise */
    public boolean isSetRecover() {
        return __isset_bit_vector.get(__RECOVER_ISSET_ID);
    }

    /**
     * Unlike the list versions, true here does mark the field set, because presence lives in the
     * bit, not the value.
     */
    public void setRecoverIsSet(boolean value) {
        __isset_bit_vector.set(__RECOVER_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by _Fields. null unsets the field; any other value is cast to the
     * field's type, so a value of the wrong type throws ClassCastException. For RECOVER an Integer
     * is unboxed, e.g. setFieldValue(RECOVER, 3) stores 3 and sets the bit.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case PRINT_CONFIGS:
                if (value == null) {
                    unsetPrintConfigs();
                } else {
                    setPrintConfigs((List<PosPrinterConfigTO>)value);
                }
                break;

            case PRINT_RECEIPTS:
                if (value == null) {
                    unsetPrintReceipts();
                } else {
                    setPrintReceipts((List<PrintReceiptTO>)value);
                }
                break;

            case PRINT_DISH_OPERATIONS:
                if (value == null) {
                    unsetPrintDishOperations();
                } else {
                    setPrintDishOperations((List<PosPrinterDishOperationTO>)value);
                }
                break;

            case PRINT_BRANDS:
                if (value == null) {
                    unsetPrintBrands();
                } else {
                    setPrintBrands((List<String>)value);
                }
                break;

            case RECOVER:
                if (value == null) {
                    unsetRecover();
                } else {
                    setRecover((Integer)value);
                }
                break;

        }
    }

    /**
     * Returns the field's current value. RECOVER is boxed even when unset, so an unset recover
     * comes back as its stored int rather than null.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case PRINT_CONFIGS:
                return getPrintConfigs();

            case PRINT_RECEIPTS:
                return getPrintReceipts();

            case PRINT_DISH_OPERATIONS:
                return getPrintDishOperations();

            case PRINT_BRANDS:
                return getPrintBrands();

            case RECOVER:
                return Integer.valueOf(getRecover());

        }
        // Java needs a return or throw on every path; a null field has already thrown
        // NullPointerException at the switch.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Rejects null with IllegalArgumentException, whereas getFieldValue and setFieldValue
        // throw NullPointerException at their switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case PRINT_CONFIGS:
                return isSetPrintConfigs();
            case PRINT_RECEIPTS:
                return isSetPrintReceipts();
            case PRINT_DISH_OPERATIONS:
                return isSetPrintDishOperations();
            case PRINT_BRANDS:
                return isSetPrintBrands();
            case RECOVER:
                return isSetRecover();
        }
        throw new IllegalStateException();
    }

    /**
     * Hands Printer instances to the typed overload; anything else, null included, is unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof Printer)
            return this.equals((Printer)that);
        return false;
    }

    /**
     * Equal when every field has the same presence on both sides and, where present, equal values.
     * Lists are compared with List.equals, so order and element equality both matter. Two
     * instances with recover unset but different stored ints are still equal.
     */
    public boolean equals(Printer that) {
        if (that == null)
            return false;

        // The true && prefix leaves the value unchanged; it is just the presence flag.
        boolean this_present_printConfigs = true && this.isSetPrintConfigs();
        boolean that_present_printConfigs = true && that.isSetPrintConfigs();
        if (this_present_printConfigs || that_present_printConfigs) {
            if (!(this_present_printConfigs && that_present_printConfigs))
                return false;
            if (!this.printConfigs.equals(that.printConfigs))
                return false;
        }

        boolean this_present_printReceipts = true && this.isSetPrintReceipts();
        boolean that_present_printReceipts = true && that.isSetPrintReceipts();
        if (this_present_printReceipts || that_present_printReceipts) {
            if (!(this_present_printReceipts && that_present_printReceipts))
                return false;
            if (!this.printReceipts.equals(that.printReceipts))
                return false;
        }

        boolean this_present_printDishOperations = true && this.isSetPrintDishOperations();
        boolean that_present_printDishOperations = true && that.isSetPrintDishOperations();
        if (this_present_printDishOperations || that_present_printDishOperations) {
            if (!(this_present_printDishOperations && that_present_printDishOperations))
                return false;
            if (!this.printDishOperations.equals(that.printDishOperations))
                return false;
        }

        boolean this_present_printBrands = true && this.isSetPrintBrands();
        boolean that_present_printBrands = true && that.isSetPrintBrands();
        if (this_present_printBrands || that_present_printBrands) {
            if (!(this_present_printBrands && that_present_printBrands))
                return false;
            if (!this.printBrands.equals(that.printBrands))
                return false;
        }

        boolean this_present_recover = true && this.isSetRecover();
        boolean that_present_recover = true && that.isSetRecover();
        if (this_present_recover || that_present_recover) {
            if (!(this_present_recover && that_present_recover))
                return false;
            if (this.recover != that.recover)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders first by class name, then field by field in id order. For each field an unset value
     * sorts before a set one, and only when both are set are the values compared through
     * TBaseHelper. The first nonzero result is returned. Example: a with printConfigs unset
     * against b with it set gives -1 at once, whatever later fields hold.
     */
    public int compareTo(Printer other) {
        // A null other throws NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        Printer typedOther = other;

        // Boolean ordering puts false before true, which makes unset sort first.
        lastComparison = Boolean.valueOf(isSetPrintConfigs()).compareTo(typedOther.isSetPrintConfigs());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrintConfigs()) {
            lastComparison = TBaseHelper.compareTo(this.printConfigs, typedOther.printConfigs);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrintReceipts()).compareTo(typedOther.isSetPrintReceipts());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrintReceipts()) {
            lastComparison = TBaseHelper.compareTo(this.printReceipts, typedOther.printReceipts);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrintDishOperations()).compareTo(typedOther.isSetPrintDishOperations());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrintDishOperations()) {
            lastComparison = TBaseHelper.compareTo(this.printDishOperations, typedOther.printDishOperations);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrintBrands()).compareTo(typedOther.isSetPrintBrands());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrintBrands()) {
            lastComparison = TBaseHelper.compareTo(this.printBrands, typedOther.printBrands);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRecover()).compareTo(typedOther.isSetRecover());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRecover()) {
            lastComparison = TBaseHelper.compareTo(this.recover, typedOther.recover);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Maps a wire id to its constant, or null for any id outside 1 to 5.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the codec from the protocol's scheme class: the tagged standard codec, or the
     * positional one for a tuple protocol.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Uses the same lookup as read, so data written under one scheme must be read back under the
     * same scheme.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only set fields, comma-separated in id order. Example: with only printBrands ["a"] and
     * recover 2 set, the result is Printer(printBrands:[a], recover:2); with nothing set it is
     * Printer().
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Printer(");
        // Tracks whether a separator is needed before the next entry.
        boolean first = true;

        if (isSetPrintConfigs()) {
            sb.append("printConfigs:");
            if (this.printConfigs == null) {
                sb.append("null");
            } else {
                sb.append(this.printConfigs);
            }
            first = false;
        }
        if (isSetPrintReceipts()) {
            if (!first) sb.append(", ");
            sb.append("printReceipts:");
            if (this.printReceipts == null) {
                sb.append("null");
            } else {
                sb.append(this.printReceipts);
            }
            first = false;
        }
        if (isSetPrintDishOperations()) {
            if (!first) sb.append(", ");
            sb.append("printDishOperations:");
            if (this.printDishOperations == null) {
                sb.append("null");
            } else {
                sb.append(this.printDishOperations);
            }
            first = false;
        }
        if (isSetPrintBrands()) {
            if (!first) sb.append(", ");
            sb.append("printBrands:");
            if (this.printBrands == null) {
                sb.append("null");
            } else {
                sb.append(this.printBrands);
            }
            first = false;
        }
        if (isSetRecover()) {
            if (!first) sb.append(", ");
            sb.append("recover:");
            sb.append(this.recover);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization writes the struct as compact-protocol bytes straight onto the object
     * stream; any Thrift failure surfaces as IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Java serialization skips the field initializers, so the isset bits are recreated here
            __isset_bit_vector = new BitSet(1);
            // Reads back what writeObject wrote; fields absent from the stream stay null or unset.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * No field is required, so there is nothing to check; the standard codec still calls this
     * before writing and after reading.
     */
    public void validate() throws TException {
    }


    static {
        // One factory per scheme; read and write depend on these two entries being present.
        schemes.put(StandardScheme.class, new PrinterStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PrinterTupleSchemeFactory());
    }

    /**
     * Ties each field's wire id to its name. The ids must match the field descriptors and the
     * reader's case labels.
     */
    public enum _Fields implements TFieldIdEnum {
        PRINT_CONFIGS((short)1, "printConfigs"),
        PRINT_RECEIPTS((short)2, "printReceipts"),
        PRINT_DISH_OPERATIONS((short)3, "printDishOperations"),
        PRINT_BRANDS((short)4, "printBrands"),
        RECOVER((short)5, "recover");

        /**
         * Name lookup table, filled once from every constant when the enum is initialized.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for an unknown id instead of throwing; the standard reader does not call it
         * and skips unknown ids in its own default case.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return PRINT_CONFIGS;
                case 2:
                    return PRINT_RECEIPTS;
                case 3:
                    return PRINT_DISH_OPERATIONS;
                case 4:
                    return PRINT_BRANDS;
                case 5:
                    return RECOVER;
                default:
                    return null;
            }
        }

        /**
         * Strict form of findByThriftId: e.g. id 6 throws IllegalArgumentException with the
         * message "Field 6 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Exact, case-sensitive match on the wire name such as "printConfigs"; any other string
         * returns null.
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

    static {
        // EnumMap keeps entries in _Fields order. Each entry records the name, a requirement code
        // and the value type; list entries nest their element type, and struct elements name their
        // class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.PRINT_CONFIGS, new FieldMetaData("printConfigs", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, PosPrinterConfigTO.class))));
        tmpMap.put(_Fields.PRINT_RECEIPTS, new FieldMetaData("printReceipts", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, PrintReceiptTO.class))));
        tmpMap.put(_Fields.PRINT_DISH_OPERATIONS, new FieldMetaData("printDishOperations", (byte) 2,
                new ListMetaData((byte) 15,
                        new StructMetaData((byte) 12, PosPrinterDishOperationTO.class))));
        tmpMap.put(_Fields.PRINT_BRANDS, new FieldMetaData("printBrands", (byte) 2,
                new ListMetaData((byte) 15,
                        new FieldValueMetaData((byte) 11))));
        tmpMap.put(_Fields.RECOVER, new FieldMetaData("recover", (byte) 2,
                new FieldValueMetaData((byte) 8)));
        // Wrapped read-only before publishing, then registered so code that only has the class can
        // find this metadata.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Printer.class, metaDataMap);
    }

    /**
     * Returns a new codec on every call; the codec keeps no state between calls.
     */
    private static class PrinterStandardSchemeFactory implements SchemeFactory {
        public PrinterStandardScheme getScheme() {
            return new PrinterStandardScheme();
        }
    }

    /**
     * Tagged codec: each field goes out with its id and type, which lets a reader skip fields it
     * does not recognize.
     */
    private static class PrinterStandardScheme extends StandardScheme<Printer> {

        /**
         * Loops over fields until the stop marker. A known id with the expected type is decoded; a
         * known id with another type, or an unknown id, is skipped with TProtocolUtil.skip, so
         * differing data still parses. Fields missing from the stream keep whatever the struct
         * held before the call.
         */
        public void read(TProtocol iprot, Printer struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // PRINT_CONFIGS
                        if (schemeField.type == TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                // Presized to the declared count; each element then reads itself
                                // from the same protocol, in order.
                                struct.printConfigs = new ArrayList<PosPrinterConfigTO>(list.size);
                                for (int i = 0; i < list.size; ++i)
                                {
                                    PosPrinterConfigTO elem;
                                    elem = new PosPrinterConfigTO();
                                    elem.read(iprot);
                                    struct.printConfigs.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            // A no-op for true; the non-null list just assigned already marks the
                            // field set.
                            struct.setPrintConfigsIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // PRINT_RECEIPTS
                        if (schemeField.type == TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                struct.printReceipts = new ArrayList<PrintReceiptTO>(list.size);
                                for (int i = 0; i < list.size; ++i)
                                {
                                    PrintReceiptTO elem;
                                    elem = new PrintReceiptTO();
                                    elem.read(iprot);
                                    struct.printReceipts.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setPrintReceiptsIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // PRINT_DISH_OPERATIONS
                        if (schemeField.type == TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                struct.printDishOperations = new ArrayList<PosPrinterDishOperationTO>(list.size);
                                for (int i = 0; i < list.size; ++i)
                                {
                                    PosPrinterDishOperationTO elem;
                                    elem = new PosPrinterDishOperationTO();
                                    elem.read(iprot);
                                    struct.printDishOperations.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setPrintDishOperationsIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // PRINT_BRANDS
                        if (schemeField.type == TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                // Elements are read as plain strings, without a nested struct per
                                // element.
                                struct.printBrands = new ArrayList<String>(list.size);
                                for (int i = 0; i < list.size; ++i)
                                {
                                    String elem;
                                    elem = iprot.readString();
                                    struct.printBrands.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setPrintBrandsIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // RECOVER
                        if (schemeField.type == TType.I32) {
                            // Reading also sets the presence bit, so a received 0 stays distinct
                            // from an absent field.
                            struct.recover = iprot.readI32();
                            struct.setRecoverIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are consumed rather than rejected, keeping the stream
                        // aligned for the next field.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            struct.validate();
        }

        /**
         * Writes only present fields in id order, each as header, value and footer, then the stop
         * marker that ends the reader's loop. For lists the null check and the isSet check test
         * the same condition.
         */
        public void write(TProtocol oprot, Printer struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.printConfigs != null) {
                if (struct.isSetPrintConfigs()) {
                    oprot.writeFieldBegin(PRINT_CONFIGS_FIELD_DESC);
                    {
                        // The header carries the element type and a count taken now; the list must
                        // not change while it is being written, or the count will not match the
                        // elements.
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.printConfigs.size()));
                        for (PosPrinterConfigTO elem : struct.printConfigs)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.printReceipts != null) {
                if (struct.isSetPrintReceipts()) {
                    oprot.writeFieldBegin(PRINT_RECEIPTS_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.printReceipts.size()));
                        for (PrintReceiptTO elem : struct.printReceipts)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.printDishOperations != null) {
                if (struct.isSetPrintDishOperations()) {
                    oprot.writeFieldBegin(PRINT_DISH_OPERATIONS_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.printDishOperations.size()));
                        for (PosPrinterDishOperationTO elem : struct.printDishOperations)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.printBrands != null) {
                if (struct.isSetPrintBrands()) {
                    oprot.writeFieldBegin(PRINT_BRANDS_FIELD_DESC);
                    {
                        // Elements are written as strings; a null element cannot be written as a
                        // string.
                        oprot.writeListBegin(new TList(TType.STRING, struct.printBrands.size()));
                        for (String elem : struct.printBrands)
                        {
                            oprot.writeString(elem);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // recover has no reference to null-check, so only the presence bit decides; an unset
            // recover is left out even when the int is nonzero.
            if (struct.isSetRecover()) {
                oprot.writeFieldBegin(RECOVER_FIELD_DESC);
                oprot.writeI32(struct.recover);
                oprot.writeFieldEnd();
            }
            // The stop field is what ends the reader's loop; without it the reader would go on
            // into the following data.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Returns a new tuple codec on every call.
     */
    private static class PrinterTupleSchemeFactory implements SchemeFactory {
        public PrinterTupleScheme getScheme() {
            return new PrinterTupleScheme();
        }
    }

    /**
     * Positional codec: no ids or types go on the wire, so writer and reader must agree exactly on
     * field order and bit positions.
     */
    private static class PrinterTupleScheme extends TupleScheme<Printer> {

        @Override
        public void write(TProtocol prot, Printer struct) throws TException {
            // The cast throws ClassCastException for any other protocol type; only the tuple
            // scheme lookup routes calls here.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks the field with id i+1 as present; e.g. only printBrands and recover set
            // gives bits 3 and 4.
            BitSet optionals = new BitSet();
            if (struct.isSetPrintConfigs()) {
                optionals.set(0);
            }
            if (struct.isSetPrintReceipts()) {
                optionals.set(1);
            }
            if (struct.isSetPrintDishOperations()) {
                optionals.set(2);
            }
            if (struct.isSetPrintBrands()) {
                optionals.set(3);
            }
            if (struct.isSetRecover()) {
                optionals.set(4);
            }
            // Writes exactly 5 bits, the width the reader asks for.
            oprot.writeBitSet(optionals, 5);
            if (struct.isSetPrintConfigs()) {
                {
                    // A list goes out as a plain int count followed by its elements, with no
                    // element-type header.
                    oprot.writeI32(struct.printConfigs.size());
                    for (PosPrinterConfigTO elem : struct.printConfigs)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetPrintReceipts()) {
                {
                    oprot.writeI32(struct.printReceipts.size());
                    for (PrintReceiptTO elem : struct.printReceipts)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetPrintDishOperations()) {
                {
                    oprot.writeI32(struct.printDishOperations.size());
                    for (PosPrinterDishOperationTO elem : struct.printDishOperations)
                    {
                        elem.write(oprot);
                    }
                }
            }
            if (struct.isSetPrintBrands()) {
                {
                    oprot.writeI32(struct.printBrands.size());
                    for (String elem : struct.printBrands)
                    {
                        oprot.writeString(elem);
                    }
                }
            }
            // recover is written last, matching bit 4 and the reader's order.
            if (struct.isSetRecover()) {
                oprot.writeI32(struct.recover);
            }
        }

        @Override
        public void read(TProtocol prot, Printer struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the 5-bit mask; each field whose bit is set is then read in the same order the
            // writer used.
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                {
                    // The TList is built only to carry the count read from the stream; no list
                    // header is read.
                    TList list = new TList(TType.STRUCT, iprot.readI32());
                    struct.printConfigs = new ArrayList<PosPrinterConfigTO>(list.size);
                    for (int i = 0; i < list.size; ++i)
                    {
                        PosPrinterConfigTO elem;
                        elem = new PosPrinterConfigTO();
                        elem.read(iprot);
                        struct.printConfigs.add(elem);
                    }
                }
                // A no-op for true; the list assigned above already makes the field set.
                struct.setPrintConfigsIsSet(true);
            }
            if (incoming.get(1)) {
                {
                    TList list = new TList(TType.STRUCT, iprot.readI32());
                    struct.printReceipts = new ArrayList<PrintReceiptTO>(list.size);
                    for (int i = 0; i < list.size; ++i)
                    {
                        PrintReceiptTO elem;
                        elem = new PrintReceiptTO();
                        elem.read(iprot);
                        struct.printReceipts.add(elem);
                    }
                }
                struct.setPrintReceiptsIsSet(true);
            }
            if (incoming.get(2)) {
                {
                    TList list = new TList(TType.STRUCT, iprot.readI32());
                    struct.printDishOperations = new ArrayList<PosPrinterDishOperationTO>(list.size);
                    for (int i = 0; i < list.size; ++i)
                    {
                        PosPrinterDishOperationTO elem;
                        elem = new PosPrinterDishOperationTO();
                        elem.read(iprot);
                        struct.printDishOperations.add(elem);
                    }
                }
                struct.setPrintDishOperationsIsSet(true);
            }
            if (incoming.get(3)) {
                {
                    TList list = new TList(TType.STRING, iprot.readI32());
                    struct.printBrands = new ArrayList<String>(list.size);
                    for (int i = 0; i < list.size; ++i)
                    {
                        String elem;
                        elem = iprot.readString();
                        struct.printBrands.add(elem);
                    }
                }
                struct.setPrintBrandsIsSet(true);
            }
            if (incoming.get(4)) {
                // Sets the bit along with the value, as the standard reader does.
                struct.recover = iprot.readI32();
                struct.setRecoverIsSet(true);
            }
        }
    }

}
