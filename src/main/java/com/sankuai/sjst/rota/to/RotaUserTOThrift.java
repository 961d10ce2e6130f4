/*
 * Holds one user record of six optional fields (user id, staff name, login name, two long time
 * values and a status) and moves it to and from Apache Thrift protocols. The four primitive fields
 * track presence in a shared bit vector, while the two strings count as present only when
 * non-null; every accessor, equals, compareTo, toString and both wire schemes read presence
 * through the isSet methods. read and write pick a scheme from the static schemes map: the
 * standard scheme writes tagged fields ended by a stop marker, and the tuple scheme writes a
 * presence bitmap followed by the bare values. Java serialization is routed through the same write
 * and read methods using the compact protocol.
 */
package com.sankuai.sjst.rota.to;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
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

public class RotaUserTOThrift implements Serializable, Cloneable, TBase<RotaUserTOThrift, RotaUserTOThrift._Fields> {
    /**
     * Bit positions in __isset_bit_vector for the four primitive fields. The two string fields
     * have no bit; for them, null means unset.
     */
    private static final int __CLOSEROTATIME_ISSET_ID = 2;
    private static final int __CREATEROTATIME_ISSET_ID = 1;
    private static final int __STATUS_ISSET_ID = 3;
    private static final int __USERID_ISSET_ID = 0;
    /**
     * Descriptors used by the standard scheme when writing; each pairs a field name with its
     * Thrift type code (8 for the 32-bit ints, 11 for strings, 10 for the 64-bit longs) and its
     * field id, and the ids 1 to 6 must match the cases in the standard reader and in _Fields.
     */
    private static final TStruct STRUCT_DESC = new TStruct("RotaUserTOThrift");
    private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte) 8, (short) 1);
    private static final TField STAFF_NAME_FIELD_DESC = new TField("staffName", (byte) 11, (short) 2);
    private static final TField LOGIN_NAME_FIELD_DESC = new TField("loginName", (byte) 11, (short) 3);
    private static final TField CREATE_ROTA_TIME_FIELD_DESC = new TField("createRotaTime", (byte) 10, (short) 4);
    private static final TField CLOSE_ROTA_TIME_FIELD_DESC = new TField("closeRotaTime", (byte) 10, (short) 5);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 6);
    /**
     * Maps a scheme class to the factory for it; read and write look up the key returned by the
     * protocol's getScheme(), so only StandardScheme and TupleScheme are handled.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        schemes.put(StandardScheme.class, new RotaUserTOThriftStandardSchemeFactory());
        schemes.put(TupleScheme.class, new RotaUserTOThriftTupleSchemeFactory());
        Map map = new EnumMap(_Fields.class);
        map.put(_Fields.USER_ID, new FieldMetaData("userId", (byte) 2, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.STAFF_NAME, new FieldMetaData("staffName", (byte) 2, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.LOGIN_NAME, new FieldMetaData("loginName", (byte) 2, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.CREATE_ROTA_TIME, new FieldMetaData("createRotaTime", (byte) 2, new FieldValueMetaData((byte) 10)));
        map.put(_Fields.CLOSE_ROTA_TIME, new FieldMetaData("closeRotaTime", (byte) 2, new FieldValueMetaData((byte) 10)));
        map.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(RotaUserTOThrift.class, metaDataMap);
    }

    public long closeRotaTime;
    public long createRotaTime;
    /**
     * Lists all six fields as optional; it is rebuilt in each constructor.
     */
    private _Fields[] optionals;

    /**
     * Presence bits for userId, createRotaTime, closeRotaTime and status, indexed by the
     * __*_ISSET_ID constants; a primitive field whose bit is clear still holds a value (0 by
     * default) but is treated as absent everywhere.
     */
    private BitSet __isset_bit_vector = new BitSet(4);
    public String loginName; //登录名
    public String staffName; //员工名
    public int userId; //用户ID
    public int status;

    public RotaUserTOThrift() {
        this.optionals = new _Fields[]{_Fields.USER_ID, _Fields.STAFF_NAME, _Fields.LOGIN_NAME, _Fields.CREATE_ROTA_TIME,
                _Fields.CLOSE_ROTA_TIME, _Fields.STATUS};
    }

    /**
     * Copy constructor: the presence bits are copied by clearing this vector and OR-ing in the
     * source's, primitives are copied by value, and the strings are copied only when present, so
     * an absent string stays null; the String references are shared, which is harmless because
     * String is immutable.
     */
    public RotaUserTOThrift(RotaUserTOThrift thrift) {
        this.optionals = new _Fields[]{_Fields.USER_ID, _Fields.STAFF_NAME, _Fields.LOGIN_NAME, _Fields.CREATE_ROTA_TIME,
                _Fields.CLOSE_ROTA_TIME, _Fields.STATUS};
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(thrift.__isset_bit_vector);
        this.userId = thrift.userId;
        if (thrift.isSetStaffName()) {
            this.staffName = thrift.staffName;
        }
        if (thrift.isSetLoginName()) {
            this.loginName = thrift.loginName;
        }
        this.createRotaTime = thrift.createRotaTime;
        this.closeRotaTime = thrift.closeRotaTime;
        this.status = thrift.status;
    }

    public RotaUserTOThrift deepCopy() {
        return new RotaUserTOThrift(this);
    }

    /**
     * Resets every field to its default and marks each one absent, so afterwards isSet returns
     * false for all six and write emits an empty struct.
     */
    public void clear() {
        setUserIdIsSet(false);
        this.userId = 0;
        this.staffName = null;
        this.loginName = null;
        setCreateRotaTimeIsSet(false);
        this.createRotaTime = 0;
        setCloseRotaTimeIsSet(false);
        this.closeRotaTime = 0;
        setStatusIsSet(false);
        this.status = 0;
    }

    public int getUserId() {
        return this.userId;
    }

    /**
     * Setters return this so calls can be chained, and every primitive setter also sets the
     * presence bit; assigning the public field directly would leave the bit clear and the value
     * would be skipped by write and equals.
     */
    public RotaUserTOThrift setUserId(int userId) {
        this.userId = userId;
        setUserIdIsSet(true);
        return this;
    }

    public void unsetUserId() {
        this.__isset_bit_vector.clear(__USERID_ISSET_ID);
    }

    public boolean isSetUserId() {
        return this.__isset_bit_vector.get(__USERID_ISSET_ID);
    }

    public void setUserIdIsSet(boolean value) {
        this.__isset_bit_vector.set(__USERID_ISSET_ID, value);
    }

    public String getStaffName() {
        return this.staffName;
    }

    /**
     * Passing null here makes the field absent, since presence for strings is just a non-null
     * value.
     */
    public RotaUserTOThrift setStaffName(String staffName) {
        this.staffName = staffName;
        return this;
    }

    public void unsetStaffName() {
        this.staffName = null;
    }

    public boolean isSetStaffName() {
        return this.staffName != null;
    }

    /**
     * Only false has an effect (it nulls the string); true leaves the field unchanged, because a
     * string counts as present as soon as it is non-null.
     */
    public void setStaffNameIsSet(boolean value) {
        if (!value) {
            this.staffName = null;
        }
    }

    public String getLoginName() {
        return this.loginName;
    }

    public RotaUserTOThrift setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    public void unsetLoginName() {
        this.loginName = null;
    }

    public boolean isSetLoginName() {
        return this.loginName != null;
    }

    public void setLoginNameIsSet(boolean value) {
        if (!value) {
            this.loginName = null;
        }
    }

    public long getCreateRotaTime() {
        return this.createRotaTime;
    }

    public RotaUserTOThrift setCreateRotaTime(long createRotaTime) {
        this.createRotaTime = createRotaTime;
        setCreateRotaTimeIsSet(true);
        return this;
    }

    public void unsetCreateRotaTime() {
        this.__isset_bit_vector.clear(__CREATEROTATIME_ISSET_ID);
    }

    public boolean isSetCreateRotaTime() {
        return this.__isset_bit_vector.get(__CREATEROTATIME_ISSET_ID);
    }

    public void setCreateRotaTimeIsSet(boolean value) {
        this.__isset_bit_vector.set(__CREATEROTATIME_ISSET_ID, value);
    }

    public long getCloseRotaTime() {
        return this.closeRotaTime;
    }

    public RotaUserTOThrift setCloseRotaTime(long closeRotaTime) {
        this.closeRotaTime = closeRotaTime;
        setCloseRotaTimeIsSet(true);
        return this;
    }

    public void unsetCloseRotaTime() {
        this.__isset_bit_vector.clear(__CLOSEROTATIME_ISSET_ID);
    }

    public boolean isSetCloseRotaTime() {
        return this.__isset_bit_vector.get(__CLOSEROTATIME_ISSET_ID);
    }

    public void setCloseRotaTimeIsSet(boolean value) {
        this.__isset_bit_vector.set(__CLOSEROTATIME_ISSET_ID, value);
    }

    public int getStatus() {
        return this.status;
    }

    public RotaUserTOThrift setStatus(int status) {
        this.status = status;
        setStatusIsSet(true);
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
     * Generic setter keyed by _Fields: a null value unsets the field, otherwise the value is cast
     * to the field's boxed type and passed to the typed setter, so a wrong type (for example a
     * Long for USER_ID) throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case USER_ID:
                if (value == null) {
                    unsetUserId();
                    return;
                } else {
                    setUserId(((Integer) value).intValue());
                    return;
                }
            case STAFF_NAME:
                if (value == null) {
                    unsetStaffName();
                    return;
                } else {
                    setStaffName((String) value);
                    return;
                }
            case LOGIN_NAME:
                if (value == null) {
                    unsetLoginName();
                    return;
                } else {
                    setLoginName((String) value);
                    return;
                }
            case CREATE_ROTA_TIME:
                if (value == null) {
                    unsetCreateRotaTime();
                    return;
                } else {
                    setCreateRotaTime(((Long) value).longValue());
                    return;
                }
            case CLOSE_ROTA_TIME:
                if (value == null) {
                    unsetCloseRotaTime();
                    return;
                } else {
                    setCloseRotaTime(((Long) value).longValue());
                    return;
                }
            case STATUS:
                if (value == null) {
                    unsetStatus();
                    return;
                } else {
                    setStatus(((Integer) value).intValue());
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns the current value boxed, whether or not the field is set, so an unset userId comes
     * back as Integer 0; call isSet to tell absent from zero.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case USER_ID:
                return new Integer(getUserId());
            case STAFF_NAME:
                return getStaffName();
            case LOGIN_NAME:
                return getLoginName();
            case CREATE_ROTA_TIME:
                return new Long(getCreateRotaTime());
            case CLOSE_ROTA_TIME:
                return new Long(getCloseRotaTime());
            case STATUS:
                return new Integer(getStatus());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Dispatches to the per-field presence check; a null field is rejected with
     * IllegalArgumentException before the switch.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case USER_ID:
                return isSetUserId();
            case STAFF_NAME:
                return isSetStaffName();
            case LOGIN_NAME:
                return isSetLoginName();
            case CREATE_ROTA_TIME:
                return isSetCreateRotaTime();
            case CLOSE_ROTA_TIME:
                return isSetCloseRotaTime();
            case STATUS:
                return isSetStatus();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof RotaUserTOThrift) {
            return equals((RotaUserTOThrift) obj);
        }
        return false;
    }

    /**
     * Compares field by field in id order: a field set on one side only makes the objects unequal,
     * a field absent on both sides is ignored, and a field set on both sides must hold equal
     * values, so two objects with userId 5 set and every other field absent are equal even if
     * their hidden status values differ.
     */
    public boolean equals(RotaUserTOThrift thrift) {
        if (thrift == null) {
            return false;
        }
        boolean thisPresentUserId = isSetUserId();
        boolean thatPresentUserId = thrift.isSetUserId();
        if ((thisPresentUserId || thatPresentUserId) && !(thisPresentUserId && thatPresentUserId && this.userId == thrift.userId)) {
            return false;
        }
        boolean thisPresentStaffName = isSetStaffName();
        boolean thatPresentStaffName = thrift.isSetStaffName();
        // Both strings are known non-null here because presence for strings is non-null, so
        // calling equals on this.staffName cannot throw.
        if ((thisPresentStaffName || thatPresentStaffName) && !(thisPresentStaffName && thatPresentStaffName && this.staffName.equals(thrift.staffName))) {
            return false;
        }
        boolean thisPresentLoginName = isSetLoginName();
        boolean thatPresentLoginName = thrift.isSetLoginName();
        if ((thisPresentLoginName || thatPresentLoginName) && !(thisPresentLoginName && thatPresentLoginName && this.loginName.equals(thrift.loginName))) {
            return false;
        }
        boolean thisPresentCreateRotaTime = isSetCreateRotaTime();
        boolean thatPresentCreateRotaTime = thrift.isSetCreateRotaTime();
        if ((thisPresentCreateRotaTime || thatPresentCreateRotaTime) && !(thisPresentCreateRotaTime && thatPresentCreateRotaTime && this.createRotaTime == thrift.createRotaTime)) {
            return false;
        }
        boolean thisPresentCloseRotaTime = isSetCloseRotaTime();
        boolean thatPresentCloseRotaTime = thrift.isSetCloseRotaTime();
        if ((thisPresentCloseRotaTime || thatPresentCloseRotaTime) && !(thisPresentCloseRotaTime && thatPresentCloseRotaTime && this.closeRotaTime == thrift.closeRotaTime)) {
            return false;
        }
        boolean thisPresentStatus = isSetStatus();
        boolean thatPresentStatus = thrift.isSetStatus();
        // The last field returns its result directly instead of falling through to the final true.
        if (thisPresentStatus || thatPresentStatus) {
            return thisPresentStatus && thatPresentStatus && this.status == thrift.status;
        }
        return true;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders first by class name if the classes differ, then field by field in id order; for each
     * field an absent value sorts before a present one (Boolean false before true), and only when
     * both are present are the values compared. Example: A has userId 3, B has userId 9, both with
     * nothing else set, so presence ties and the id comparison gives a negative result; if B had
     * no userId at all, A would sort after B.
     */
    public int compareTo(RotaUserTOThrift thrift) {
        int compareTo;
        if (!getClass().equals(thrift.getClass())) {
            return getClass().getName().compareTo(thrift.getClass().getName());
        }
        int compareTo2 = Boolean.valueOf(isSetUserId()).compareTo(Boolean.valueOf(thrift.isSetUserId()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (isSetUserId() && (compareTo = TBaseHelper.compareTo(this.userId, thrift.userId)) != 0) {
            return compareTo;
        }
        int compareTo3 = Boolean.valueOf(isSetStaffName()).compareTo(Boolean.valueOf(thrift.isSetStaffName()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetStaffName()) {
            int valueCompare = TBaseHelper.compareTo(this.staffName, thrift.staffName);
            if (valueCompare != 0) {
                return valueCompare;
            }
        }
        int compareTo4 = Boolean.valueOf(isSetLoginName()).compareTo(Boolean.valueOf(thrift.isSetLoginName()));
        if (compareTo4 != 0) {
            return compareTo4;
        }
        if (isSetLoginName()) {
            int valueCompare2 = TBaseHelper.compareTo(this.loginName, thrift.loginName);
            if (valueCompare2 != 0) {
                return valueCompare2;
            }
        }
        int compareTo5 = Boolean.valueOf(isSetCreateRotaTime()).compareTo(Boolean.valueOf(thrift.isSetCreateRotaTime()));
        if (compareTo5 != 0) {
            return compareTo5;
        }
        if (isSetCreateRotaTime()) {
            int valueCompare3 = TBaseHelper.compareTo(this.createRotaTime, thrift.createRotaTime);
            if (valueCompare3 != 0) {
                return valueCompare3;
            }
        }
        int compareTo6 = Boolean.valueOf(isSetCloseRotaTime()).compareTo(Boolean.valueOf(thrift.isSetCloseRotaTime()));
        if (compareTo6 != 0) {
            return compareTo6;
        }
        if (isSetCloseRotaTime()) {
            int valueCompare4 = TBaseHelper.compareTo(this.closeRotaTime, thrift.closeRotaTime);
            if (valueCompare4 != 0) {
                return valueCompare4;
            }
        }
        int compareTo7 = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(thrift.isSetStatus()));
        if (compareTo7 != 0) {
            return compareTo7;
        }
        // status is the last field, so if it is absent on both sides the objects compare as equal.
        if (!isSetStatus()) {
            return 0;
        }
        int valueCompare5 = TBaseHelper.compareTo(this.status, thrift.status);
        if (valueCompare5 == 0) {
            return 0;
        }
        return valueCompare5;
    }

    /**
     * Turns a wire field id into its _Fields constant, returning null for ids outside 1 to 6.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The scheme instance comes from the factory registered for the protocol's scheme class, so a
     * TTupleProtocol gets the tuple scheme and other protocols get the standard scheme; a new
     * scheme object is created on each call.
     */
    public void read(TProtocol prot) throws TException {
        schemes.get(prot.getScheme()).getScheme().read(prot, this);
    }

    public void write(TProtocol prot) throws TException {
        schemes.get(prot.getScheme()).getScheme().write(prot, this);
    }

    /**
     * Lists only present fields, separated by commas; for example userId 7 and status 1 set with
     * all else absent gives RotaUserTOThrift(userId:7, status:1). The first flag keeps a comma
     * from being written before the first listed field.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("RotaUserTOThrift(");
        boolean first = true;
        if (isSetUserId()) {
            builder.append("userId:");
            builder.append(this.userId);
            first = false;
        }
        if (isSetStaffName()) {
            if (!first) {
                builder.append(", ");
            }
            builder.append("staffName:");
            if (this.staffName == null) {
                builder.append("null");
            } else {
                builder.append(this.staffName);
            }
            first = false;
        }
        if (isSetLoginName()) {
            if (!first) {
                builder.append(", ");
            }
            builder.append("loginName:");
            if (this.loginName == null) {
                builder.append("null");
            } else {
                builder.append(this.loginName);
            }
            first = false;
        }
        if (isSetCreateRotaTime()) {
            if (!first) {
                builder.append(", ");
            }
            builder.append("createRotaTime:");
            builder.append(this.createRotaTime);
            first = false;
        }
        if (isSetCloseRotaTime()) {
            if (!first) {
                builder.append(", ");
            }
            builder.append("closeRotaTime:");
            builder.append(this.closeRotaTime);
            first = false;
        }
        if (isSetStatus()) {
            if (!first) {
                builder.append(", ");
            }
            builder.append("status:");
            builder.append(this.status);
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Checks nothing, so any combination of present and absent fields passes; the standard scheme
     * still calls it after reading and before writing.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization hook: the object is written as a compact-protocol Thrift struct onto the
     * object stream, and a TException is wrapped in an IOException as this method's signature
     * requires.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Java deserialization does not run field initializers for this class, so the presence vector
     * must be created before read sets bits in it; BitSet grows as needed, so the initial size of
     * 1 is enough for the four bits.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bit_vector = new BitSet(1);
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Tagged-field scheme: each field carries its id and type on the wire, which lets a reader
     * skip fields it does not know or whose type does not match.
     */
    private static class RotaUserTOThriftStandardScheme extends StandardScheme<RotaUserTOThrift> {
        private RotaUserTOThriftStandardScheme() {
        }

        /**
         * Reads fields until a field of type 0 (the stop marker) arrives, then ends the struct and
         * validates. A known id with the expected type is stored and marked present; a known id
         * with a different type, or an unknown id, is skipped with TProtocolUtil.skip, so data
         * from a peer with extra or changed fields still loads. Fields not on the wire keep
         * whatever value and presence this object already had.
         */
        public void read(TProtocol prot, RotaUserTOThrift thrift) throws TException {
            prot.readStructBegin();
            while (true) {
                TField field = prot.readFieldBegin();
                if (field.type == 0) {
                    prot.readStructEnd();
                    thrift.validate();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 8) {
                            TProtocolUtil.skip(prot, field.type);
                            break;
                        } else {
                            thrift.userId = prot.readI32();
                            thrift.setUserIdIsSet(true);
                            break;
                        }
                    case 2:
                        if (field.type != 11) {
                            TProtocolUtil.skip(prot, field.type);
                            break;
                        } else {
                            thrift.staffName = prot.readString();
                            thrift.setStaffNameIsSet(true);
                            break;
                        }
                    case 3:
                        if (field.type != 11) {
                            TProtocolUtil.skip(prot, field.type);
                            break;
                        } else {
                            thrift.loginName = prot.readString();
                            thrift.setLoginNameIsSet(true);
                            break;
                        }
                    case 4:
                        if (field.type != 10) {
                            TProtocolUtil.skip(prot, field.type);
                            break;
                        } else {
                            thrift.createRotaTime = prot.readI64();
                            thrift.setCreateRotaTimeIsSet(true);
                            break;
                        }
                    case 5:
                        if (field.type != 10) {
                            TProtocolUtil.skip(prot, field.type);
                            break;
                        } else {
                            thrift.closeRotaTime = prot.readI64();
                            thrift.setCloseRotaTimeIsSet(true);
                            break;
                        }
                    case 6:
                        if (field.type != 8) {
                            TProtocolUtil.skip(prot, field.type);
                            break;
                        } else {
                            thrift.status = prot.readI32();
                            thrift.setStatusIsSet(true);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(prot, field.type);
                        break;
                }
                // Each field, whether stored or skipped, must be closed with readFieldEnd before
                // the next readFieldBegin.
                prot.readFieldEnd();
            }
        }

        /**
         * Writes only the present fields, each framed by field begin and end and in id order, then
         * the stop marker that the reader's loop waits for; an object with nothing set writes just
         * the stop marker.
         */
        public void write(TProtocol prot, RotaUserTOThrift thrift) throws TException {
            thrift.validate();
            prot.writeStructBegin(RotaUserTOThrift.STRUCT_DESC);
            if (thrift.isSetUserId()) {
                prot.writeFieldBegin(RotaUserTOThrift.USER_ID_FIELD_DESC);
                prot.writeI32(thrift.userId);
                prot.writeFieldEnd();
            }
            if (thrift.staffName != null && thrift.isSetStaffName()) {
                prot.writeFieldBegin(RotaUserTOThrift.STAFF_NAME_FIELD_DESC);
                prot.writeString(thrift.staffName);
                prot.writeFieldEnd();
            }
            if (thrift.loginName != null && thrift.isSetLoginName()) {
                prot.writeFieldBegin(RotaUserTOThrift.LOGIN_NAME_FIELD_DESC);
                prot.writeString(thrift.loginName);
                prot.writeFieldEnd();
            }
            if (thrift.isSetCreateRotaTime()) {
                prot.writeFieldBegin(RotaUserTOThrift.CREATE_ROTA_TIME_FIELD_DESC);
                prot.writeI64(thrift.createRotaTime);
                prot.writeFieldEnd();
            }
            if (thrift.isSetCloseRotaTime()) {
                prot.writeFieldBegin(RotaUserTOThrift.CLOSE_ROTA_TIME_FIELD_DESC);
                prot.writeI64(thrift.closeRotaTime);
                prot.writeFieldEnd();
            }
            if (thrift.isSetStatus()) {
                prot.writeFieldBegin(RotaUserTOThrift.STATUS_FIELD_DESC);
                prot.writeI32(thrift.status);
                prot.writeFieldEnd();
            }
            prot.writeFieldStop();
            prot.writeStructEnd();
        }
    }

    private static class RotaUserTOThriftStandardSchemeFactory implements SchemeFactory {
        private RotaUserTOThriftStandardSchemeFactory() {
        }

        public RotaUserTOThriftStandardScheme getScheme() {
            return new RotaUserTOThriftStandardScheme();
        }
    }

    /**
     * Compact positional scheme: no field ids or types go on the wire, so writer and reader must
     * agree on the same six fields in the same order.
     */
    private static class RotaUserTOThriftTupleScheme extends TupleScheme<RotaUserTOThrift> {
        private RotaUserTOThriftTupleScheme() {
        }

        /**
         * First writes a 6-bit presence map in which bit n is the nth field in id order, then the
         * values of the present fields in that same order. These bit numbers are not the
         * __isset_bit_vector ids: closeRotaTime is bit 4 here but isset id 2. Example: with only
         * userId and status set, bits 0 and 5 are written, followed by the two ints.
         */
        public void write(TProtocol prot, RotaUserTOThrift thrift) throws TException {
            TTupleProtocol tTupleProtocol = (TTupleProtocol) prot;
            BitSet bitSet = new BitSet();
            if (thrift.isSetUserId()) {
                bitSet.set(0);
            }
            if (thrift.isSetStaffName()) {
                bitSet.set(1);
            }
            if (thrift.isSetLoginName()) {
                bitSet.set(2);
            }
            if (thrift.isSetCreateRotaTime()) {
                bitSet.set(3);
            }
            if (thrift.isSetCloseRotaTime()) {
                bitSet.set(4);
            }
            if (thrift.isSetStatus()) {
                bitSet.set(5);
            }
            tTupleProtocol.writeBitSet(bitSet, 6);
            if (thrift.isSetUserId()) {
                tTupleProtocol.writeI32(thrift.userId);
            }
            if (thrift.isSetStaffName()) {
                tTupleProtocol.writeString(thrift.staffName);
            }
            if (thrift.isSetLoginName()) {
                tTupleProtocol.writeString(thrift.loginName);
            }
            if (thrift.isSetCreateRotaTime()) {
                tTupleProtocol.writeI64(thrift.createRotaTime);
            }
            if (thrift.isSetCloseRotaTime()) {
                tTupleProtocol.writeI64(thrift.closeRotaTime);
            }
            if (thrift.isSetStatus()) {
                tTupleProtocol.writeI32(thrift.status);
            }
        }

        /**
         * Reads the 6-bit presence map and then one value per set bit, in the same order the
         * writer used; reading in any other order would give values to the wrong fields. Fields
         * whose bit is clear are left untouched.
         */
        public void read(TProtocol prot, RotaUserTOThrift thrift) throws TException {
            TTupleProtocol tTupleProtocol = (TTupleProtocol) prot;
            BitSet incoming = tTupleProtocol.readBitSet(6);
            if (incoming.get(0)) {
                thrift.userId = tTupleProtocol.readI32();
                thrift.setUserIdIsSet(true);
            }
            if (incoming.get(1)) {
                thrift.staffName = tTupleProtocol.readString();
                thrift.setStaffNameIsSet(true);
            }
            if (incoming.get(2)) {
                thrift.loginName = tTupleProtocol.readString();
                thrift.setLoginNameIsSet(true);
            }
            if (incoming.get(3)) {
                thrift.createRotaTime = tTupleProtocol.readI64();
                thrift.setCreateRotaTimeIsSet(true);
            }
            if (incoming.get(4)) {
                thrift.closeRotaTime = tTupleProtocol.readI64();
                thrift.setCloseRotaTimeIsSet(true);
            }
            if (incoming.get(5)) {
                thrift.status = tTupleProtocol.readI32();
                thrift.setStatusIsSet(true);
            }
        }
    }

    private static class RotaUserTOThriftTupleSchemeFactory implements SchemeFactory {
        private RotaUserTOThriftTupleSchemeFactory() {
        }

        public RotaUserTOThriftTupleScheme getScheme() {
            return new RotaUserTOThriftTupleScheme();
        }
    }

    /**
     * Names the six fields with their wire ids and their names, for generic access through
     * setFieldValue, getFieldValue and isSet.
     */
    public enum _Fields implements TFieldIdEnum {
        USER_ID((short) 1, "userId"),
        STAFF_NAME((short) 2, "staffName"),
        LOGIN_NAME((short) 3, "loginName"),
        CREATE_ROTA_TIME((short) 4, "createRotaTime"),
        CLOSE_ROTA_TIME((short) 5, "closeRotaTime"),
        STATUS((short) 6, "status");

        /**
         * Filled once in the static block from every constant, so findByName can look up by the
         * field name, for example "loginName" gives LOGIN_NAME; an unknown name gives null.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields fields = (_Fields) it.next();
                byName.put(fields.getFieldName(), fields);
            }
        }

        /**
         * Maps ids 1 to 6 to their constants and returns null for any other id, for example 7 or
         * 0.
         */
        public static _Fields findByThriftId(int fieldId) {
            if (fieldId == 1) {
                return USER_ID;
            }
            if (fieldId == 2) {
                return STAFF_NAME;
            }
            if (fieldId == 3) {
                return LOGIN_NAME;
            }
            if (fieldId == 4) {
                return CREATE_ROTA_TIME;
            }
            if (fieldId == 5) {
                return CLOSE_ROTA_TIME;
            }
            if (fieldId != 6) {
                return null;
            }
            return STATUS;
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException whose
         * message names the id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field = findByThriftId(fieldId);
            if (field != null) {
                return field;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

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
    }
}
