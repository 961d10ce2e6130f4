/*
 * Carries one optional list of integer user IDs over Thrift. read and write pick a scheme by the
 * protocol's scheme class: either a field-tagged standard encoding or a compact tuple encoding led
 * by a presence bit set. Whether userIds is set is known only from whether the list is null, so
 * unset, clear and setUserIdsIsSet(false) all just null it. Java serialization goes through the
 * same Thrift write and read over a compact protocol. The static block must fill the scheme map
 * before any read or write, since the lookup by scheme class depends on it.
 */
package com.sankuai.erp.component.rota.bean;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class RotaFreezeReqThrift implements Serializable, Cloneable, TBase<RotaFreezeReqThrift,
        RotaFreezeReqThrift._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("RotaFreezeReqThrift");
    /**
     * Field id 1 with Thrift type code 15 (list); the standard scheme writes this header before
     * the list body.
     */
    private static final TField USER_IDS_FIELD_DESC = new TField("userIds", (byte) 15,
            (short) 1);
    /**
     * Keyed by scheme class; filled once in the static block and only read afterwards, on every
     * read and write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public static final Map<RotaFreezeReqThrift._Fields, FieldMetaData> metaDataMap;
    private _Fields[] optionals;
    /**
     * Null means unset; it is public so the nested schemes can assign it directly while reading.
     */
    public List<Integer> userIds;

    public RotaFreezeReqThrift() {
        optionals = (_Fields[]) (new _Fields[]{_Fields.USER_IDS});
    }

    /**
     * Copies the elements into a new ArrayList, so later adds or removes on either object don't
     * reach the other; if the source is unset this one stays null.
     */
    public RotaFreezeReqThrift(RotaFreezeReqThrift thrift) {
        optionals = (_Fields[]) (new _Fields[]{_Fields.USER_IDS});
        if (thrift.isSetUserIds()) {
            List<Integer> __this__userIds = new ArrayList();
            Iterator iterator = thrift.userIds.iterator();

            while (iterator.hasNext()) {
                Integer other_element = (Integer) iterator.next();
                __this__userIds.add(other_element);
            }

            this.userIds = __this__userIds;
        }

    }

    public RotaFreezeReqThrift deepCopy() {
        return new RotaFreezeReqThrift(this);
    }

    public void clear() {
        this.userIds = null;
    }

    /**
     * Gives 0 both when unset and when the list is empty; use isSetUserIds to tell the two apart.
     */
    public int getUserIdsSize() {
        return this.userIds == null ? 0 : this.userIds.size();
    }

    /**
     * Returns null, not an empty iterator, when unset, so callers must check before iterating.
     */
    public Iterator<Integer> getUserIdsIterator() {
        return this.userIds == null ? null : this.userIds.iterator();
    }

    /**
     * Creates the list on first use, so adding one element also marks the field as set.
     */
    public void addToUserIds(int elem) {
        if (this.userIds == null) {
            this.userIds = new ArrayList();
        }

        this.userIds.add(elem);
    }

    public List<Integer> getUserIds() {
        return this.userIds;
    }

    /**
     * Keeps the caller's list reference, so the caller's later changes show up here; passing null
     * unsets the field.
     */
    public RotaFreezeReqThrift setUserIds(List<Integer> userIds) {
        this.userIds = userIds;
        return this;
    }

    public void unsetUserIds() {
        this.userIds = null;
    }

    public boolean isSetUserIds() {
        return this.userIds != null;
    }

    /**
     * Passing true does nothing, because being set follows from the list being non-null; the
     * readers assign the list first and then call this with true.
     */
    public void setUserIdsIsSet(boolean value) {
        if (!value) {
            this.userIds = null;
        }

    }

    /**
     * A null value unsets the field; a non-null value is cast to List without checking its
     * elements, so a non-Integer element only fails later, when write unboxes it.
     */
    public void setFieldValue(RotaFreezeReqThrift._Fields field, Object value) {
        switch (field) {
            case USER_IDS:
                if (value == null) {
                    this.unsetUserIds();
                } else {
                    this.setUserIds((List) value);
                }
                break;
            default:
                break;
        }

    }

    public Object getFieldValue(_Fields field) {
        switch (field) {
            case USER_IDS:
                return this.getUserIds();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected with IllegalArgumentException before the switch runs.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case USER_IDS:
                    return this.isSetUserIds();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            return that instanceof RotaFreezeReqThrift ? this.equals((RotaFreezeReqThrift) that) : false;
        }
    }

    /**
     * Two unset lists count as equal, and one set with one unset does not; when both are set,
     * List.equals compares element by element in order, so [1, 2] and [2, 1] differ.
     */
    public boolean equals(RotaFreezeReqThrift that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_userIds = this.isSetUserIds();
            boolean that_present_userIds = that.isSetUserIds();
            if (this_present_userIds || that_present_userIds) {
                if (!this_present_userIds || !that_present_userIds) {
                    return false;
                }

                if (!this.userIds.equals(that.userIds)) {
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
     * Presence is compared first, and an unset list sorts before a set one because false is less
     * than true; lists that are both set are then compared by TBaseHelper.
     */
    public int compareTo(RotaFreezeReqThrift other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetUserIds()).compareTo(other.isSetUserIds());
            if (lastComparison != 0) {
                return lastComparison;
            } else if (this.isSetUserIds()) {
                lastComparison = TBaseHelper.compareTo(this.userIds, other.userIds);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }
    }

    /**
     * Returns null for an unknown id, which callers can treat as a field to skip.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Looks up the factory for the protocol's scheme class and gets a fresh scheme object on each
     * call.
     */
    public void read(TProtocol iprot) throws TException {
        (schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        (schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Gives "RotaFreezeReqThrift()" when unset and, for example, "RotaFreezeReqThrift(userIds:[3,
     * 5])" when set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("RotaFreezeReqThrift(");
        if (this.isSetUserIds()) {
            sb.append("userIds:");
            if (this.userIds == null) {
                sb.append("null");
            } else {
                sb.append(this.userIds);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks; the standard scheme calls it after reading and before writing.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the Thrift compact form; a TException is wrapped so it fits the
     * IOException contract.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Fills this instance from the compact Thrift bytes; a TException is rethrown wrapped in an
     * IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        schemes.put(StandardScheme.class, new StandardSchemeFactory());
        schemes.put(TupleScheme.class, new TupleSchemeFactory());
        Map<RotaFreezeReqThrift._Fields, FieldMetaData> tmpMap = new EnumMap(RotaFreezeReqThrift._Fields.class);
        // Metadata for userIds: requirement code 2 and a list (15) of i32 (8) elements.
        tmpMap.put(RotaFreezeReqThrift._Fields.USER_IDS, new FieldMetaData("userIds", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 8))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(RotaFreezeReqThrift.class, metaDataMap);
    }

    public static enum _Fields implements TFieldIdEnum {
        USER_IDS((short) 1, "userIds");

        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Unknown ids give null rather than throwing; findByThriftIdOrThrow is the variant that
         * throws.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return USER_IDS;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * byName is filled in the enum's static block, so this lookup sees every constant; an
         * unknown name gives null.
         */
        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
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
            // Runs after the enum constants exist, so EnumSet.allOf can list them all.
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();

            while (iterator.hasNext()) {
                _Fields field = (_Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    private static class TupleSchemeFactory implements SchemeFactory {
        private TupleSchemeFactory() {
        }

        public RotaFreezeReqThriftTupleScheme getScheme() {
            return new RotaFreezeReqThriftTupleScheme();
        }
    }

    private static class RotaFreezeReqThriftTupleScheme extends TupleScheme {
        private RotaFreezeReqThriftTupleScheme() {
        }

        public void write(TProtocol prot, TBase struct) throws TException {
            this.writeTuple(prot, (RotaFreezeReqThrift) struct);
        }

        public void read(TProtocol prot, TBase struct) throws TException {
            this.readTuple(prot, (RotaFreezeReqThrift) struct);
        }

        /**
         * Tuple form: a one-bit set with bit 0 meaning userIds is present, then the count and the
         * raw ints, with no field ids or type codes; [7, 9] becomes the bits, 2, 7, 9. Because
         * nothing is tagged, writer and reader must agree on the field order.
         */
        public void writeTuple(TProtocol prot, RotaFreezeReqThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetUserIds()) {
                optionals.set(0);
            }

            oprot.writeBitSet(optionals, 1);
            if (struct.isSetUserIds()) {
                oprot.writeI32(struct.userIds.size());

                for (Integer userId : struct.userIds) {
                    oprot.writeI32(userId);
                }
            }

        }

        /**
         * Mirrors writeTuple: it reads a one-bit set and, if bit 0 is on, reads a count and then
         * that many ints into a new list that replaces any existing one.
         */
        public void readTuple(TProtocol prot, RotaFreezeReqThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                // The element type is not on the wire in this form; the TList is built locally
                // just to hold the count read from the stream.
                TList list = new TList((byte) 8, iprot.readI32());
                struct.userIds = new ArrayList(list.size);

                for (int i = 0; i < list.size; ++i) {
                    int userId = iprot.readI32();
                    struct.userIds.add(userId);
                }

                // Called after the list is assigned, which is what actually marks the field as
                // set.
                struct.setUserIdsIsSet(true);
            }

        }
    }

    private static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        public RotaFreezeReqThriftStandardScheme getScheme() {
            return new RotaFreezeReqThriftStandardScheme();
        }
    }

    private static class RotaFreezeReqThriftStandardScheme extends StandardScheme {
        private RotaFreezeReqThriftStandardScheme() {
        }

        public void read(TProtocol iprot, TBase struct) throws TException {
            this.readStruct(iprot, (RotaFreezeReqThrift) struct);
        }

        public void write(TProtocol oprot, TBase struct) throws TException {
            this.writeStruct(oprot, (RotaFreezeReqThrift) struct);
        }

        /**
         * Reads field headers until the stop marker, type 0; field 1 is read only when its type is
         * list (15). A wrong type or an unknown id is skipped, so fields this struct doesn't know
         * are tolerated.
         */
        public void readStruct(TProtocol iprot, RotaFreezeReqThrift struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                TList list;
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 15) {
                            list = iprot.readListBegin();
                            // Capacity comes from the count on the wire, and a later field 1
                            // replaces any list read before it.
                            struct.userIds = new ArrayList(list.size);

                            for (int i = 0; i < list.size; ++i) {
                                int userId = iprot.readI32();
                                struct.userIds.add(userId);
                            }

                            iprot.readListEnd();
                            struct.setUserIdsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * Leaves the field out entirely when userIds is null; the stop marker and struct end are
         * written in every case.
         */
        public void writeStruct(TProtocol oprot, RotaFreezeReqThrift struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(RotaFreezeReqThrift.STRUCT_DESC);
            if (struct.userIds != null) {
                oprot.writeFieldBegin(RotaFreezeReqThrift.USER_IDS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 8, struct.userIds.size()));

                // Each Integer is unboxed by writeI32, so a null element throws
                // NullPointerException partway through the write.
                for (Integer userId : struct.userIds) {
                    oprot.writeI32(userId);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
