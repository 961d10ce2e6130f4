/*
 * Holds one dish-operation record of six optional numeric fields (two 64-bit ids and four 32-bit
 * ints) and converts it to and from Thrift protocols. Each field pairs a public value with a bit
 * in one shared BitSet: setters set the bit, unset methods clear it, and equals, compareTo,
 * toString and both serializers look only at fields whose bit is set. read and write look up a
 * scheme factory in a static map keyed by the protocol's scheme class. That choice gives either a
 * field-tagged standard encoding or a compact tuple encoding that leads with a presence bitmap.
 * Java serialization is routed through the same write and read using a compact protocol.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.printer;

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

/**
 * 菜品操作信息
 */
public class PosPrinterDishOperationTO implements Serializable, Cloneable, TBase<PosPrinterDishOperationTO, PosPrinterDishOperationTO._Fields> {
    /**
     * Struct descriptor passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PosPrinterDishOperationTO");

    /**
     * Each descriptor carries the wire name, the Thrift type code (10 is i64 and 8 is i32 in
     * Thrift's TType) and the field id. The standard reader matches incoming fields by id, so
     * these ids must stay stable for peers to interoperate.
     */
    private static final TField CONFIG_ID_FIELD_DESC = new TField("configId", (byte)10, (short)1);
    private static final TField DISH_ID_FIELD_DESC = new TField("dishId", (byte)10, (short)2);
    private static final TField TAKEOUT_FIELD_DESC = new TField("takeout", (byte)8, (short)3);
    private static final TField OPERATION_FIELD_DESC = new TField("operation", (byte)8, (short)4);
    private static final TField VERSION_FIELD_DESC = new TField("version", (byte)8, (short)5);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte)8, (short)6);
    /**
     * Scheme registry filled in the static block; read and write fetch the factory with
     * protocol.getScheme(), so only protocols whose scheme class is StandardScheme or TupleScheme
     * can be used, and any other gets null from the map and a NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Public values can be assigned directly, but doing so does not set the matching presence bit,
     * so equals, toString and both writers treat the field as absent until its setXIsSet(true) or
     * its setter is called.
     */
    public long configId;
    public long dishId;
    public int takeout;
    public int operation;
    public int version;
    public int status;
    /**
     * Bit indices into __isset_bit_vector, one per field in field-id order (configId at 0 through
     * status at 5).
     */
    private static final int __CONFIGID_ISSET_ID = 0;
    private static final int __DISHID_ISSET_ID = 1;
    private static final int __TAKEOUT_ISSET_ID = 2;
    private static final int __OPERATION_ISSET_ID = 3;
    private static final int __VERSION_ISSET_ID = 4;
    private static final int __STATUS_ISSET_ID = 5;
    /**
     * Presence state for the primitive fields, which cannot be null; a field set to 0 is
     * distinguished from an unset one only by its bit here.
     */
    private BitSet __isset_bit_vector = new BitSet(6);
    private _Fields[] optionals;
    /**
     * Unmodifiable map from each field to its name, requirement and value type, built in the
     * static block.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * A new instance has every field unset with value 0.
     */
    public PosPrinterDishOperationTO() {
        this.optionals = new _Fields[]{_Fields.CONFIG_ID, _Fields.DISH_ID, _Fields.TAKEOUT, _Fields.OPERATION, _Fields.VERSION, _Fields.STATUS};
    }

    /**
     * Copies presence by clearing this object's own BitSet and OR-ing in the other's, so the two
     * objects never share a BitSet; the primitive values copy by value, leaving the copy fully
     * independent of the source.
     */
    public PosPrinterDishOperationTO(PosPrinterDishOperationTO other) {
        this.optionals = new _Fields[]{_Fields.CONFIG_ID, _Fields.DISH_ID, _Fields.TAKEOUT, _Fields.OPERATION, _Fields.VERSION, _Fields.STATUS};
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        this.configId = other.configId;
        this.dishId = other.dishId;
        this.takeout = other.takeout;
        this.operation = other.operation;
        this.version = other.version;
        this.status = other.status;
    }

    /**
     * Returns an independent copy through the copy constructor.
     */
    public PosPrinterDishOperationTO deepCopy() {
        return new PosPrinterDishOperationTO(this);
    }

    /**
     * Clears every presence bit and zeroes every value, returning the object to the state of a
     * freshly constructed one.
     */
    public void clear() {
        this.setConfigIdIsSet(false);
        this.configId = 0L;
        this.setDishIdIsSet(false);
        this.dishId = 0L;
        this.setTakeoutIsSet(false);
        this.takeout = 0;
        this.setOperationIsSet(false);
        this.operation = 0;
        this.setVersionIsSet(false);
        this.version = 0;
        this.setStatusIsSet(false);
        this.status = 0;
    }

    /**
     * Returns the stored value whether or not the field is set; a never-set field reads 0.
     */
    public long getConfigId() {
        return this.configId;
    }

    /**
     * Stores the value and marks the field present; returns this so setters can be chained, e.g.
     * new PosPrinterDishOperationTO().setConfigId(3).setDishId(7).
     */
    public PosPrinterDishOperationTO setConfigId(long configId) {
        this.configId = configId;
        this.setConfigIdIsSet(true);
        return this;
    }

    /**
     * Only the presence bit changes; the stored value stays, so after setConfigId(5) then
     * unsetConfigId(), getConfigId() still returns 5 while isSetConfigId() is false.
     */
    public void unsetConfigId() {
        this.__isset_bit_vector.clear(__CONFIGID_ISSET_ID);
    }

    public boolean isSetConfigId() {
        return this.__isset_bit_vector.get(__CONFIGID_ISSET_ID);
    }

    /**
     * Lets readers and callers that assign the public field directly mark it present or absent
     * without touching the value.
     */
    public void setConfigIdIsSet(boolean value) {
        this.__isset_bit_vector.set(__CONFIGID_ISSET_ID, value);
    }

    public long getDishId() {
        return this.dishId;
    }

    /**
     * Same contract as setConfigId: store, mark present, return this.
     */
    public PosPrinterDishOperationTO setDishId(long dishId) {
        this.dishId = dishId;
        this.setDishIdIsSet(true);
        return this;
    }

    /**
     * Leaves dishId's value in place and clears only its bit.
     */
    public void unsetDishId() {
        this.__isset_bit_vector.clear(__DISHID_ISSET_ID);
    }

    public boolean isSetDishId() {
        return this.__isset_bit_vector.get(__DISHID_ISSET_ID);
    }

    public void setDishIdIsSet(boolean value) {
        this.__isset_bit_vector.set(__DISHID_ISSET_ID, value);
    }

    public int getTakeout() {
        return this.takeout;
    }

    /**
     * Stores takeout as a 32-bit int and marks it present.
     */
    public PosPrinterDishOperationTO setTakeout(int takeout) {
        this.takeout = takeout;
        this.setTakeoutIsSet(true);
        return this;
    }

    public void unsetTakeout() {
        this.__isset_bit_vector.clear(__TAKEOUT_ISSET_ID);
    }

    public boolean isSetTakeout() {
        return this.__isset_bit_vector.get(__TAKEOUT_ISSET_ID);
    }

    public void setTakeoutIsSet(boolean value) {
        this.__isset_bit_vector.set(__TAKEOUT_ISSET_ID, value);
    }

    public int getOperation() {
        return this.operation;
    }

    /**
     * Stores operation and marks it present; chained like the other setters.
     */
    public PosPrinterDishOperationTO setOperation(int operation) {
        this.operation = operation;
        this.setOperationIsSet(true);
        return this;
    }

    public void unsetOperation() {
        this.__isset_bit_vector.clear(__OPERATION_ISSET_ID);
    }

    public boolean isSetOperation() {
        return this.__isset_bit_vector.get(__OPERATION_ISSET_ID);
    }

    public void setOperationIsSet(boolean value) {
        this.__isset_bit_vector.set(__OPERATION_ISSET_ID, value);
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Stores version and marks it present.
     */
    public PosPrinterDishOperationTO setVersion(int version) {
        this.version = version;
        this.setVersionIsSet(true);
        return this;
    }

    public void unsetVersion() {
        this.__isset_bit_vector.clear(__VERSION_ISSET_ID);
    }

    public boolean isSetVersion() {
        return this.__isset_bit_vector.get(__VERSION_ISSET_ID);
    }

    public void setVersionIsSet(boolean value) {
        this.__isset_bit_vector.set(__VERSION_ISSET_ID, value);
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Stores status and marks it present.
     */
    public PosPrinterDishOperationTO setStatus(int status) {
        this.status = status;
        this.setStatusIsSet(true);
        return this;
    }

    public void unsetStatus() {
        this.__isset_bit_vector.clear(__STATUS_ISSET_ID);
    }

    public boolean isSetStatus() {
        return this.__isset_bit_vector.get(__STATUS_ISSET_ID);
    }

    public void setStatusIsSet(boolean value) {
        this.__isset_bit_vector.set(__STATUS_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by field: null unsets the field (its value stays), any other value is
     * unboxed through a cast, Long for the two id fields and Integer for the rest. Passing an
     * Integer for CONFIG_ID, for example, throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case CONFIG_ID:
                if (value == null) {
                    this.unsetConfigId();
                } else {
                    this.setConfigId((Long)value);
                }
                break;
            case DISH_ID:
                if (value == null) {
                    this.unsetDishId();
                } else {
                    this.setDishId((Long)value);
                }
                break;
            case TAKEOUT:
                if (value == null) {
                    this.unsetTakeout();
                } else {
                    this.setTakeout((Integer)value);
                }
                break;
            case OPERATION:
                if (value == null) {
                    this.unsetOperation();
                } else {
                    this.setOperation((Integer)value);
                }
                break;
            case VERSION:
                if (value == null) {
                    this.unsetVersion();
                } else {
                    this.setVersion((Integer)value);
                }
                break;
            case STATUS:
                if (value == null) {
                    this.unsetStatus();
                } else {
                    this.setStatus((Integer)value);
                }
        }

    }

    /**
     * Returns the boxed current value even for unset fields, e.g. an unset configId yields 0L, so
     * callers needing presence must ask isSet; a null field fails in the switch with a
     * NullPointerException.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case CONFIG_ID:
                return this.getConfigId();
            case DISH_ID:
                return this.getDishId();
            case TAKEOUT:
                return this.getTakeout();
            case OPERATION:
                return this.getOperation();
            case VERSION:
                return this.getVersion();
            case STATUS:
                return this.getStatus();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Reports presence for one field by delegating to its isSetX method; a null field is rejected
     * with IllegalArgumentException.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case CONFIG_ID:
                    return this.isSetConfigId();
                case DISH_ID:
                    return this.isSetDishId();
                case TAKEOUT:
                    return this.isSetTakeout();
                case OPERATION:
                    return this.isSetOperation();
                case VERSION:
                    return this.isSetVersion();
                case STATUS:
                    return this.isSetStatus();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Non-null instances of this class are compared field by field; anything else is unequal.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            return that instanceof PosPrinterDishOperationTO ? this.equals((PosPrinterDishOperationTO)that) : false;
        }
    }

    /**
     * For each field, if either side has it set, both must have it set with the same value; fields
     * unset on both sides are ignored whatever values they hold. So an object after setDishId(5)
     * then unsetDishId() equals a fresh instance.
     */
    public boolean equals(PosPrinterDishOperationTO that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_configId = this.isSetConfigId();
            boolean that_present_configId = that.isSetConfigId();
            if (this_present_configId || that_present_configId) {
                if (!this_present_configId || !that_present_configId) {
                    return false;
                }

                if (this.configId != that.configId) {
                    return false;
                }
            }

            boolean this_present_dishId = this.isSetDishId();
            boolean that_present_dishId = that.isSetDishId();
            if (this_present_dishId || that_present_dishId) {
                if (!this_present_dishId || !that_present_dishId) {
                    return false;
                }

                if (this.dishId != that.dishId) {
                    return false;
                }
            }

            boolean this_present_takeout = this.isSetTakeout();
            boolean that_present_takeout = that.isSetTakeout();
            if (this_present_takeout || that_present_takeout) {
                if (!this_present_takeout || !that_present_takeout) {
                    return false;
                }

                if (this.takeout != that.takeout) {
                    return false;
                }
            }

            boolean this_present_operation = this.isSetOperation();
            boolean that_present_operation = that.isSetOperation();
            if (this_present_operation || that_present_operation) {
                if (!this_present_operation || !that_present_operation) {
                    return false;
                }

                if (this.operation != that.operation) {
                    return false;
                }
            }

            boolean this_present_version = this.isSetVersion();
            boolean that_present_version = that.isSetVersion();
            if (this_present_version || that_present_version) {
                if (!this_present_version || !that_present_version) {
                    return false;
                }

                if (this.version != that.version) {
                    return false;
                }
            }

            boolean this_present_status = this.isSetStatus();
            boolean that_present_status = that.isSetStatus();
            if (this_present_status || that_present_status) {
                if (!this_present_status || !that_present_status) {
                    return false;
                }

                if (this.status != that.status) {
                    return false;
                }
            }

            return true;
        }
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders first by class name, then field by field in id order: presence is compared first, and
     * since Boolean false sorts before true, an object missing configId sorts before one that has
     * it. Values are compared only when both sides have the field, and the first non-zero result
     * is returned.
     */
    public int compareTo(PosPrinterDishOperationTO other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetConfigId()).compareTo(other.isSetConfigId());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetConfigId()) {
                    lastComparison = TBaseHelper.compareTo(this.configId, other.configId);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetDishId()).compareTo(other.isSetDishId());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetDishId()) {
                        lastComparison = TBaseHelper.compareTo(this.dishId, other.dishId);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetTakeout()).compareTo(other.isSetTakeout());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetTakeout()) {
                            lastComparison = TBaseHelper.compareTo(this.takeout, other.takeout);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetOperation()).compareTo(other.isSetOperation());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetOperation()) {
                                lastComparison = TBaseHelper.compareTo(this.operation, other.operation);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetVersion()).compareTo(other.isSetVersion());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetVersion()) {
                                    lastComparison = TBaseHelper.compareTo(this.version, other.version);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetStatus()).compareTo(other.isSetStatus());
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (this.isSetStatus()) {
                                        lastComparison = TBaseHelper.compareTo(this.status, other.status);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    return 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a numeric Thrift id to its field; unknown ids give null.
     */
    public _Fields fieldForId(int fieldId) {
        return PosPrinterDishOperationTO._Fields.findByThriftId(fieldId);
    }

    /**
     * Dispatches to the standard or tuple reader registered for the protocol's scheme.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Dispatches to the matching writer, so the encoding depends only on the protocol passed in.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only set fields, comma-separated in id order: with dishId 7 and status 1 set the
     * result is "PosPrinterDishOperationTO(dishId:7, status:1)", and with nothing set it is
     * "PosPrinterDishOperationTO()".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("PosPrinterDishOperationTO(");
        boolean first = true;
        if (this.isSetConfigId()) {
            sb.append("configId:");
            sb.append(this.configId);
            first = false;
        }

        if (this.isSetDishId()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("dishId:");
            sb.append(this.dishId);
            first = false;
        }

        if (this.isSetTakeout()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("takeout:");
            sb.append(this.takeout);
            first = false;
        }

        if (this.isSetOperation()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("operation:");
            sb.append(this.operation);
            first = false;
        }

        if (this.isSetVersion()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("version:");
            sb.append(this.version);
            first = false;
        }

        if (this.isSetStatus()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("status:");
            sb.append(this.status);
            first = false;
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Has nothing to check because every field is declared optional; the standard scheme still
     * calls it after reading and before writing.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the compact Thrift encoding of the set fields into the object
     * stream; Thrift errors surface as IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Field initializers do not run during deserialization, so the BitSet must be created before
     * read sets presence bits; BitSet grows on demand, so its initial size of 1 does not limit the
     * six bits.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bit_vector = new BitSet(1);
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Registers one factory per scheme class; this runs at class initialization, before any
        // read or write can look them up.
        schemes.put(StandardScheme.class, new PosPrinterDishOperationTO.PosPrinterDishOperationTOStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PosPrinterDishOperationTO.PosPrinterDishOperationTOTupleSchemeFactory());
        // Each entry records requirement code 2 (Thrift's OPTIONAL) and the same value type codes
        // as the field descriptors; the map is then registered with FieldMetaData so it can be
        // found by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(PosPrinterDishOperationTO._Fields.CONFIG_ID, new FieldMetaData("configId", (byte)2, new FieldValueMetaData((byte)10)));
        tmpMap.put(PosPrinterDishOperationTO._Fields.DISH_ID, new FieldMetaData("dishId", (byte)2, new FieldValueMetaData((byte)10)));
        tmpMap.put(PosPrinterDishOperationTO._Fields.TAKEOUT, new FieldMetaData("takeout", (byte)2, new FieldValueMetaData((byte)8)));
        tmpMap.put(PosPrinterDishOperationTO._Fields.OPERATION, new FieldMetaData("operation", (byte)2, new FieldValueMetaData((byte)8)));
        tmpMap.put(PosPrinterDishOperationTO._Fields.VERSION, new FieldMetaData("version", (byte)2, new FieldValueMetaData((byte)8)));
        tmpMap.put(PosPrinterDishOperationTO._Fields.STATUS, new FieldMetaData("status", (byte)2, new FieldValueMetaData((byte)8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PosPrinterDishOperationTO.class, metaDataMap);
    }

    /**
     * Compact encoding with no field headers: a 6-bit presence bitmap followed by the values of
     * the set fields in id order. Nothing is tagged, so writer and reader must agree exactly on
     * field count and order.
     */
    private static class PosPrinterDishOperationTOTupleScheme extends TupleScheme<PosPrinterDishOperationTO> {
        private PosPrinterDishOperationTOTupleScheme() {
        }

        public void write(TProtocol prot, PosPrinterDishOperationTO struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit positions 0 to 5 follow field ids 1 to 6.
            BitSet optionals = new BitSet();
            if (struct.isSetConfigId()) {
                optionals.set(0);
            }

            if (struct.isSetDishId()) {
                optionals.set(1);
            }

            if (struct.isSetTakeout()) {
                optionals.set(2);
            }

            if (struct.isSetOperation()) {
                optionals.set(3);
            }

            if (struct.isSetVersion()) {
                optionals.set(4);
            }

            if (struct.isSetStatus()) {
                optionals.set(5);
            }

            // Writes exactly 6 bits, matching readBitSet(6) on the reading side.
            oprot.writeBitSet(optionals, 6);
            // Values follow in the same order as the bitmap, 64-bit for the ids and 32-bit for the
            // rest; unset fields take no space.
            if (struct.isSetConfigId()) {
                oprot.writeI64(struct.configId);
            }

            if (struct.isSetDishId()) {
                oprot.writeI64(struct.dishId);
            }

            if (struct.isSetTakeout()) {
                oprot.writeI32(struct.takeout);
            }

            if (struct.isSetOperation()) {
                oprot.writeI32(struct.operation);
            }

            if (struct.isSetVersion()) {
                oprot.writeI32(struct.version);
            }

            if (struct.isSetStatus()) {
                oprot.writeI32(struct.status);
            }

        }

        /**
         * Mirrors write step for step: bitmap first, then one value per set bit in the same order,
         * marking each field present as it is read. Fields whose bit is clear keep their current
         * value and presence.
         */
        public void read(TProtocol prot, PosPrinterDishOperationTO struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(6);
            if (incoming.get(0)) {
                struct.configId = iprot.readI64();
                struct.setConfigIdIsSet(true);
            }

            if (incoming.get(1)) {
                struct.dishId = iprot.readI64();
                struct.setDishIdIsSet(true);
            }

            if (incoming.get(2)) {
                struct.takeout = iprot.readI32();
                struct.setTakeoutIsSet(true);
            }

            if (incoming.get(3)) {
                struct.operation = iprot.readI32();
                struct.setOperationIsSet(true);
            }

            if (incoming.get(4)) {
                struct.version = iprot.readI32();
                struct.setVersionIsSet(true);
            }

            if (incoming.get(5)) {
                struct.status = iprot.readI32();
                struct.setStatusIsSet(true);
            }

        }
    }

    /**
     * Hands out a new tuple scheme instance on each call.
     */
    private static class PosPrinterDishOperationTOTupleSchemeFactory implements SchemeFactory {
        private PosPrinterDishOperationTOTupleSchemeFactory() {
        }

        public PosPrinterDishOperationTO.PosPrinterDishOperationTOTupleScheme getScheme() {
            return new PosPrinterDishOperationTO.PosPrinterDishOperationTOTupleScheme();
        }
    }

    /**
     * Field-tagged encoding: every set field is written with its own header, so readers can skip
     * what they do not recognize.
     */
    private static class PosPrinterDishOperationTOStandardScheme extends StandardScheme<PosPrinterDishOperationTO> {
        private PosPrinterDishOperationTOStandardScheme() {
        }

        public void read(TProtocol iprot, PosPrinterDishOperationTO struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker ending the struct.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 10) {
                            struct.configId = iprot.readI64();
                            struct.setConfigIdIsSet(true);
                        } else {
                            // A known id with an unexpected type is consumed and dropped, leaving
                            // configId untouched.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 10) {
                            struct.dishId = iprot.readI64();
                            struct.setDishIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 8) {
                            struct.takeout = iprot.readI32();
                            struct.setTakeoutIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 8) {
                            struct.operation = iprot.readI32();
                            struct.setOperationIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 8) {
                            struct.version = iprot.readI32();
                            struct.setVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == 8) {
                            struct.status = iprot.readI32();
                            struct.setStatusIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are consumed by type so the stream stays aligned for the
                        // next header.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Called after every field, including skipped ones, to keep protocol framing
                // balanced.
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes only set fields, each as header, value and end, in id order, then the stop marker
         * that the reader's loop waits for.
         */
        public void write(TProtocol oprot, PosPrinterDishOperationTO struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(PosPrinterDishOperationTO.STRUCT_DESC);
            if (struct.isSetConfigId()) {
                oprot.writeFieldBegin(PosPrinterDishOperationTO.CONFIG_ID_FIELD_DESC);
                oprot.writeI64(struct.configId);
                oprot.writeFieldEnd();
            }

            if (struct.isSetDishId()) {
                oprot.writeFieldBegin(PosPrinterDishOperationTO.DISH_ID_FIELD_DESC);
                oprot.writeI64(struct.dishId);
                oprot.writeFieldEnd();
            }

            if (struct.isSetTakeout()) {
                oprot.writeFieldBegin(PosPrinterDishOperationTO.TAKEOUT_FIELD_DESC);
                oprot.writeI32(struct.takeout);
                oprot.writeFieldEnd();
            }

            if (struct.isSetOperation()) {
                oprot.writeFieldBegin(PosPrinterDishOperationTO.OPERATION_FIELD_DESC);
                oprot.writeI32(struct.operation);
                oprot.writeFieldEnd();
            }

            if (struct.isSetVersion()) {
                oprot.writeFieldBegin(PosPrinterDishOperationTO.VERSION_FIELD_DESC);
                oprot.writeI32(struct.version);
                oprot.writeFieldEnd();
            }

            if (struct.isSetStatus()) {
                oprot.writeFieldBegin(PosPrinterDishOperationTO.STATUS_FIELD_DESC);
                oprot.writeI32(struct.status);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Hands out a new standard scheme instance on each call.
     */
    private static class PosPrinterDishOperationTOStandardSchemeFactory implements SchemeFactory {
        private PosPrinterDishOperationTOStandardSchemeFactory() {
        }

        public PosPrinterDishOperationTO.PosPrinterDishOperationTOStandardScheme getScheme() {
            return new PosPrinterDishOperationTO.PosPrinterDishOperationTOStandardScheme();
        }
    }

    /**
     * Field identifiers pairing each Thrift id with its wire name; used by the generic accessors,
     * metadata map and lookups by id or name.
     */
    public static enum _Fields implements TFieldIdEnum {
        CONFIG_ID((short)1, "configId"),
        DISH_ID((short)2, "dishId"),
        TAKEOUT((short)3, "takeout"),
        OPERATION((short)4, "operation"),
        VERSION((short)5, "version"),
        STATUS((short)6, "status");

        /**
         * Name lookup table filled once in the enum's static block.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Fixed switch from id to field; any id outside 1 to 6, e.g. 7, gives null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CONFIG_ID;
                case 2:
                    return DISH_ID;
                case 3:
                    return TAKEOUT;
                case 4:
                    return OPERATION;
                case 5:
                    return VERSION;
                case 6:
                    return STATUS;
                default:
                    return null;
            }
        }

        /**
         * Same lookup but fails fast: an unknown id such as 7 throws IllegalArgumentException
         * naming it.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Exact, case-sensitive match on the wire name such as "dishId"; unknown names give null.
         */
        public static _Fields findByName(String name) {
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
            // Runs after all constants are constructed, so every field's name is present in byName
            // before any lookup.
            for (_Fields field : EnumSet.allOf(PosPrinterDishOperationTO._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
    }
}
