/*
 * Thrift struct with two optional fields: a list of int user ids, and a map from int user id to a
 * list of long bill ids. It also has the reflection-style accessors that TBase requires. A field
 * counts as set exactly when it is non-null, so unset, clear and setXIsSet(false) all null it out.
 * read and write look up a scheme in the static schemes map by the protocol's scheme class. The
 * standard scheme writes tagged fields and skips unknown ids on read, while the tuple scheme
 * writes a two-bit presence set followed by bare values. Java serialization goes through the same
 * write and read using the compact protocol.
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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class UserIdsTOThrift implements Serializable, Cloneable, TBase<UserIdsTOThrift, UserIdsTOThrift._Fields> {
    /**
     * Descriptors that the standard scheme writes before each field. The type byte 15 is Thrift's
     * list type and 13 its map type, and the short is the field id that readStruct switches on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("UserIdsTOThrift");
    private static final TField USER_IDS_FIELD_DESC = new TField("userIds", (byte)15, (short)1);
    private static final TField USER_BILL_DETAIL_MAP_FIELD_DESC = new TField("userBillDetailMap", (byte)13, (short)2);

    /**
     * Public and null when unset; the scheme classes read and assign these fields directly rather
     * than going through the accessors.
     */
    public List<Integer> userIds;
    public Map<Integer, List<Long>> userBillDetailMap;

    /**
     * Maps between Thrift field ids, field names and constants; the ids here must match the case
     * labels in findByThriftId and readStruct.
     */
    public enum _Fields implements TFieldIdEnum {
        USER_IDS((short)1, "userIds"),
        USER_BILL_DETAIL_MAP((short)2, "userBillDetailMap");

        /**
         * Filled once by the static block at the end of the enum, keyed by field name.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id other than 1 or 2, so callers such as fieldForId must handle
         * null; findByThriftIdOrThrow is the throwing variant.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return USER_IDS;
                case 2:
                    return USER_BILL_DETAIL_MAP;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field = findByThriftId(fieldId);
            if (field == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return field;
            }
        }

        public static _Fields findByName(String name) {
            return (_Fields)byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        @Override
        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Registers every constant under its field name, so findByName("userIds") returns
            // USER_IDS and a name matching no field yields null.
            _Fields[] values = EnumSet.allOf(_Fields.class).toArray(new _Fields[0]);
            int count = values.length;

            for(int i = 0; i < count; ++i) {
                _Fields field = values[i];
                byName.put(field.getFieldName(), field);
            }

        }
    }

    private _Fields[] optionals = new _Fields[]{_Fields.USER_IDS, _Fields.USER_BILL_DETAIL_MAP};
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Read-only field metadata, built in the static block below and registered with Thrift's
     * global struct metadata registry.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public UserIdsTOThrift() {
    }

    /**
     * Copies each set list, and for the map each inner bill list, into fresh ArrayList and HashMap
     * instances, so changing the copy's collections leaves other's untouched. The Integer and Long
     * elements are immutable and shared. Fields unset in other stay null here.
     */
    public UserIdsTOThrift(UserIdsTOThrift other) {
        Iterator iterator;
        if (other.isSetUserIds()) {
            ArrayList userIdsCopy = new ArrayList();
            iterator = other.userIds.iterator();

            while(iterator.hasNext()) {
                Integer userId = (Integer)iterator.next();
                userIdsCopy.add(userId);
            }

            this.userIds = userIdsCopy;
        }

        if (other.isSetUserBillDetailMap()) {
            HashMap mapCopy = new HashMap();
            Iterator entryIterator = other.userBillDetailMap.entrySet().iterator();

            while(entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry)entryIterator.next();
                Integer userId = (Integer)entry.getKey();
                List billIds = (List)entry.getValue();
                ArrayList billIdsCopy = new ArrayList();
                iterator = billIds.iterator();

                while(iterator.hasNext()) {
                    Long billId = (Long)iterator.next();
                    billIdsCopy.add(billId);
                }

                mapCopy.put(userId, billIdsCopy);
            }

            this.userBillDetailMap = mapCopy;
        }

    }

    @Override
    public UserIdsTOThrift deepCopy() {
        return new UserIdsTOThrift(this);
    }

    /**
     * Returns both fields to the unset state; there are no primitive fields or defaults to
     * restore.
     */
    @Override
    public void clear() {
        this.userIds = null;
        this.userBillDetailMap = null;
    }

    public int getUserIdsSize() {
        return this.userIds == null ? 0 : this.userIds.size();
    }

    /**
     * Returns null rather than an empty iterator when the list is unset, so callers must check
     * before iterating.
     */
    public Iterator<Integer> getUserIdsIterator() {
        return this.userIds == null ? null : this.userIds.iterator();
    }

    /**
     * Creates the list lazily on the first add, which also marks the field as set.
     */
    public void addToUserIds(int userId) {
        if (this.userIds == null) {
            this.userIds = new ArrayList();
        }

        this.userIds.add(userId);
    }

    public List<Integer> getUserIds() {
        return this.userIds;
    }

    /**
     * Stores the given list itself without copying; passing null unsets the field. Returns this
     * for chaining.
     */
    public UserIdsTOThrift setUserIds(List<Integer> userIds) {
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
     * Presence is tracked only by non-null, so passing true has no effect and passing false
     * discards the list; the schemes call this with true after assigning the field.
     */
    public void setUserIdsIsSet(boolean value) {
        if (!value) {
            this.userIds = null;
        }

    }

    public int getUserBillDetailMapSize() {
        return this.userBillDetailMap == null ? 0 : this.userBillDetailMap.size();
    }

    /**
     * Creates the map lazily. Putting an existing user id replaces its bill list, and the list is
     * stored as given, not copied.
     */
    public void putToUserBillDetailMap(int userId, List<Long> billIds) {
        if (this.userBillDetailMap == null) {
            this.userBillDetailMap = new HashMap();
        }

        this.userBillDetailMap.put(userId, billIds);
    }

    public Map<Integer, List<Long>> getUserBillDetailMap() {
        return this.userBillDetailMap;
    }

    public UserIdsTOThrift setUserBillDetailMap(Map<Integer, List<Long>> userBillDetailMap) {
        this.userBillDetailMap = userBillDetailMap;
        return this;
    }

    public void unsetUserBillDetailMap() {
        this.userBillDetailMap = null;
    }

    public boolean isSetUserBillDetailMap() {
        return this.userBillDetailMap != null;
    }

    public void setUserBillDetailMapIsSet(boolean value) {
        if (!value) {
            this.userBillDetailMap = null;
        }

    }

    /**
     * Null unsets the field. Any other value is cast to the raw List or Map type, so element types
     * are not checked until the values are later read or written.
     */
    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
            case USER_IDS:
                if (value == null) {
                    this.unsetUserIds();
                } else {
                    this.setUserIds((List)value);
                }
                break;
            case USER_BILL_DETAIL_MAP:
                if (value == null) {
                    this.unsetUserBillDetailMap();
                } else {
                    this.setUserBillDetailMap((Map)value);
                }
        }

    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case USER_IDS:
                return this.getUserIds();
            case USER_BILL_DETAIL_MAP:
                return this.getUserBillDetailMap();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException before reaching the switch.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case USER_IDS:
                    return this.isSetUserIds();
                case USER_BILL_DETAIL_MAP:
                    return this.isSetUserBillDetailMap();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else {
            return other instanceof UserIdsTOThrift ? this.equals((UserIdsTOThrift)other) : false;
        }
    }

    /**
     * Each field must be either unset in both structs, or set in both with equal contents; list
     * equality depends on order, while map equality does not. For example, userIds [] against
     * unset is unequal, because an empty list still counts as set.
     */
    public boolean equals(UserIdsTOThrift other) {
        if (other == null) {
            return false;
        } else {
            boolean thisPresent = this.isSetUserIds();
            boolean otherPresent = other.isSetUserIds();
            if (!thisPresent && !otherPresent || thisPresent && otherPresent && this.userIds.equals(other.userIds)) {
                thisPresent = this.isSetUserBillDetailMap();
                otherPresent = other.isSetUserBillDetailMap();
                // Fails when exactly one side has the map, or when both have it with different
                // contents.
                if ((thisPresent || otherPresent) && (!thisPresent || !otherPresent || !this.userBillDetailMap.equals(other.userBillDetailMap))) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name first, then field by field in id order. For each field an unset value
     * sorts before a set one (Boolean false < true), and two set values are compared with
     * TBaseHelper. The first non-zero difference is returned, so userIds decides before the map is
     * looked at.
     */
    @Override
    public int compareTo(UserIdsTOThrift other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int result = Boolean.valueOf(this.isSetUserIds()).compareTo(other.isSetUserIds());
            if (result != 0) {
                return result;
            } else {
                if (this.isSetUserIds()) {
                    result = TBaseHelper.compareTo(this.userIds, other.userIds);
                    if (result != 0) {
                        return result;
                    }
                }

                result = Boolean.valueOf(this.isSetUserBillDetailMap()).compareTo(other.isSetUserBillDetailMap());
                if (result != 0) {
                    return result;
                } else {
                    if (this.isSetUserBillDetailMap()) {
                        result = TBaseHelper.compareTo(this.userBillDetailMap, other.userBillDetailMap);
                        if (result != 0) {
                            return result;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The scheme class of the protocol selects the standard or tuple factory registered in the
     * static block, and that factory returns a new scheme instance for this call.
     */
    @Override
    public void read(TProtocol prot) throws TException {
        schemes.get(prot.getScheme()).getScheme().read(prot, this);
    }

    @Override
    public void write(TProtocol prot) throws TException {
        schemes.get(prot.getScheme()).getScheme().write(prot, this);
    }

    /**
     * Lists only set fields, comma-separated: for example UserIdsTOThrift(userIds:[1, 2]) when the
     * map is unset, or UserIdsTOThrift() when neither field is set.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UserIdsTOThrift(");
        boolean first = true;
        if (this.isSetUserIds()) {
            builder.append("userIds:");
            if (this.userIds == null) {
                builder.append("null");
            } else {
                builder.append(this.userIds);
            }

            first = false;
        }

        if (this.isSetUserBillDetailMap()) {
            if (!first) {
                builder.append(", ");
            }

            builder.append("userBillDetailMap:");
            if (this.userBillDetailMap == null) {
                builder.append("null");
            } else {
                builder.append(this.userBillDetailMap);
            }
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Both fields are optional, so there is nothing to check; the standard scheme still calls this
     * after reading and before writing.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the Thrift compact encoding in place of default field
     * serialization, so the stream follows the Thrift field ids rather than the Java fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Restores the fields by reading the compact encoding; TException is wrapped in IOException to
     * fit the serialization method signatures.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Keys are the scheme classes that TProtocol.getScheme returns, which is how read and
        // write pick an encoding.
        schemes.put(StandardScheme.class, new StandardSchemeFactory());
        schemes.put(TupleScheme.class, new TupleSchemeFactory());
        EnumMap fieldMap = new EnumMap(_Fields.class);
        // Marks both fields optional (requirement byte 2) and records the element types: i32 (8)
        // user ids, and a map from i32 keys to lists of i64 (10) bill ids.
        fieldMap.put(_Fields.USER_IDS, new FieldMetaData("userIds", (byte)2, new ListMetaData((byte)15, new FieldValueMetaData((byte)8))));
        fieldMap.put(_Fields.USER_BILL_DETAIL_MAP, new FieldMetaData("userBillDetailMap", (byte)2, new MapMetaData((byte)13, new FieldValueMetaData((byte)8), new ListMetaData((byte)15, new FieldValueMetaData((byte)10)))));
        metaDataMap = Collections.unmodifiableMap(fieldMap);
        FieldMetaData.addStructMetaDataMap(UserIdsTOThrift.class, metaDataMap);
    }

    private static class TupleSchemeFactory implements SchemeFactory {
        public UserIdsTOThriftTupleScheme newScheme() {
            return new UserIdsTOThriftTupleScheme();
        }

        @Override
        public IScheme getScheme() {
            return this.newScheme();
        }
    }

    /**
     * Positional encoding that writes no field ids or type bytes, so writer and reader must agree
     * on exactly this layout.
     */
    private static class UserIdsTOThriftTupleScheme extends TupleScheme {
        @Override
        public void write(TProtocol prot, TBase struct) throws TException {
            this.writeTuple(prot, (UserIdsTOThrift)struct);
        }

        @Override
        public void read(TProtocol prot, TBase struct) throws TException {
            this.readTuple(prot, (UserIdsTOThrift)struct);
        }

        /**
         * Writes a 2-bit presence set (bit 0 for userIds, bit 1 for the map). Then, if set, comes
         * the userIds count followed by that many i32 values. Then, if set, comes the map count,
         * and for each entry its i32 key, list size and each i64. For example, userIds [7] with no
         * map writes bits {0}, then 1, then 7.
         */
        public void writeTuple(TProtocol prot, UserIdsTOThrift struct) throws TException {
            TTupleProtocol tupleProt = (TTupleProtocol)prot;
            BitSet present = new BitSet();
            if (struct.isSetUserIds()) {
                present.set(0);
            }

            if (struct.isSetUserBillDetailMap()) {
                present.set(1);
            }

            tupleProt.writeBitSet(present, 2);
            Iterator iterator;
            if (struct.isSetUserIds()) {
                tupleProt.writeI32(struct.userIds.size());
                iterator = struct.userIds.iterator();

                while(iterator.hasNext()) {
                    Integer userId = (Integer)iterator.next();
                    tupleProt.writeI32(userId);
                }
            }

            if (struct.isSetUserBillDetailMap()) {
                tupleProt.writeI32(struct.userBillDetailMap.size());
                iterator = struct.userBillDetailMap.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // Keys, bill lists and bill ids must be non-null, since they are unboxed or
                    // dereferenced here.
                    tupleProt.writeI32((Integer)entry.getKey());
                    tupleProt.writeI32(((List)entry.getValue()).size());
                    Iterator billIterator = ((List)entry.getValue()).iterator();

                    while(billIterator.hasNext()) {
                        Long billId = (Long)billIterator.next();
                        tupleProt.writeI64(billId);
                    }
                }
            }

        }

        /**
         * Reads fields in the same order that writeTuple wrote them. Sizes come straight from the
         * stream with no type headers, so the element types 8 and 10 are filled in locally.
         */
        public void readTuple(TProtocol prot, UserIdsTOThrift struct) throws TException {
            TTupleProtocol tupleProt = (TTupleProtocol)prot;
            BitSet present = tupleProt.readBitSet(2);
            int i;
            if (present.get(0)) {
                // The TList only carries the element count just read from the stream, which is
                // used to size the list and bound the loop.
                TList userIdList = new TList((byte)8, tupleProt.readI32());
                struct.userIds = new ArrayList(userIdList.size);

                for(i = 0; i < userIdList.size; ++i) {
                    int userId = tupleProt.readI32();
                    struct.userIds.add(userId);
                }

                struct.setUserIdsIsSet(true);
            }

            if (present.get(1)) {
                TMap billMap = new TMap((byte)8, (byte)15, tupleProt.readI32());
                // Sizes the HashMap at twice the entry count, for example 6 for 3 entries, which
                // leaves room under the default 0.75 load factor so no resize occurs.
                struct.userBillDetailMap = new HashMap(2 * billMap.size);

                for(i = 0; i < billMap.size; ++i) {
                    int userId = tupleProt.readI32();
                    TList billList = new TList((byte)10, tupleProt.readI32());
                    List<Long> billIds = new ArrayList(billList.size);

                    for(int j = 0; j < billList.size; ++j) {
                        Long billId = tupleProt.readI64();
                        billIds.add(billId);
                    }

                    // A user id that repeats in the stream overwrites the bill list read for it
                    // earlier.
                    struct.userBillDetailMap.put(userId, billIds);
                }

                struct.setUserBillDetailMapIsSet(true);
            }

        }
    }

    private static class StandardSchemeFactory implements SchemeFactory {
        public UserIdsTOThriftStandardScheme newScheme() {
            return new UserIdsTOThriftStandardScheme();
        }

        @Override
        public IScheme getScheme() {
            return this.newScheme();
        }
    }

    private static class UserIdsTOThriftStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol prot, TBase struct) throws TException {
            this.readStruct(prot, (UserIdsTOThrift)struct);
        }

        @Override
        public void write(TProtocol prot, TBase struct) throws TException {
            this.writeStruct(prot, (UserIdsTOThrift)struct);
        }

        /**
         * Loops over tagged fields until the stop marker. A known id with an unexpected type, or
         * an unknown id, is skipped by TProtocolUtil so the rest of the struct still parses. A
         * field absent from the stream keeps whatever value the struct already held.
         */
        public void readStruct(TProtocol prot, UserIdsTOThrift struct) throws TException {
            prot.readStructBegin();

            while(true) {
                TField field = prot.readFieldBegin();
                // field type 0 marks the end of the struct
                if (field.type == 0) {
                    prot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(field.id) {
                    case 1:
                        if (field.type == 15) {
                            TList userIdList = prot.readListBegin();
                            struct.userIds = new ArrayList(userIdList.size);

                            for(int i = 0; i < userIdList.size; ++i) {
                                int userId = prot.readI32();
                                struct.userIds.add(userId);
                            }

                            prot.readListEnd();
                            struct.setUserIdsIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 2:
                        if (field.type == 13) {
                            TMap billMap = prot.readMapBegin();
                            // Same sizing as the tuple reader: twice the entry count from the map
                            // header.
                            struct.userBillDetailMap = new HashMap(2 * billMap.size);

                            for(int i = 0; i < billMap.size; ++i) {
                                int userId = prot.readI32();
                                TList billList = prot.readListBegin();
                                List billIds = new ArrayList(billList.size);

                                for(int j = 0; j < billList.size; ++j) {
                                    Long billId = prot.readI64();
                                    billIds.add(billId);
                                }

                                prot.readListEnd();
                                struct.userBillDetailMap.put(userId, billIds);
                            }

                            prot.readMapEnd();
                            struct.setUserBillDetailMapIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(prot, field.type);
                        break;
                }

                prot.readFieldEnd();
            }
        }

        /**
         * Writes only set fields, each preceded by its descriptor, then the stop marker that
         * readStruct's type-0 check looks for. An unset field is absent from the output rather
         * than written as null.
         */
        public void writeStruct(TProtocol prot, UserIdsTOThrift struct) throws TException {
            struct.validate();
            prot.writeStructBegin(UserIdsTOThrift.STRUCT_DESC);
            Iterator iterator;
            if (struct.userIds != null && struct.isSetUserIds()) {
                prot.writeFieldBegin(UserIdsTOThrift.USER_IDS_FIELD_DESC);
                // The list header carries element type 8 (i32) and the count, which the reader
                // uses to size its ArrayList and bound its loop.
                prot.writeListBegin(new TList((byte)8, struct.userIds.size()));
                iterator = struct.userIds.iterator();

                while(iterator.hasNext()) {
                    Integer userId = (Integer)iterator.next();
                    prot.writeI32(userId);
                }

                prot.writeListEnd();
                prot.writeFieldEnd();
            }

            if (struct.userBillDetailMap != null && struct.isSetUserBillDetailMap()) {
                prot.writeFieldBegin(UserIdsTOThrift.USER_BILL_DETAIL_MAP_FIELD_DESC);
                // The map header declares i32 keys and list values (type 15). Each value is framed
                // by its own list header with i64 elements (type 10) and closed with writeListEnd.
                prot.writeMapBegin(new TMap((byte)8, (byte)15, struct.userBillDetailMap.size()));
                iterator = struct.userBillDetailMap.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    prot.writeI32((Integer)entry.getKey());
                    prot.writeListBegin(new TList((byte)10, ((List)entry.getValue()).size()));
                    Iterator billIterator = ((List)entry.getValue()).iterator();

                    while(billIterator.hasNext()) {
                        Long billId = (Long)billIterator.next();
                        prot.writeI64(billId);
                    }

                    prot.writeListEnd();
                }

                prot.writeMapEnd();
                prot.writeFieldEnd();
            }

            // The stop marker must come last; without it readStruct would keep reading past this
            // struct.
            prot.writeFieldStop();
            prot.writeStructEnd();
        }
    }
}
