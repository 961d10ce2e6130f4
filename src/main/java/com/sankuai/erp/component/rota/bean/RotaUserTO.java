/*
 * Carries one cashier record of a shift handover as a Thrift struct with four optional fields: an
 * int user id, two strings and a long creation time. The two primitives record presence in a bit
 * field, and the strings record it through null. equals, hashCode, compareTo and write all check
 * that presence, so a field counts only once it is set. read fills the fields from a TProtocol
 * stream, and write emits only the set ones, ending with the stop marker that read's loop waits
 * for.
 */
package com.sankuai.erp.component.rota.bean;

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
 * 交班收银员
 */
public class RotaUserTO implements Serializable, Cloneable, TBase<RotaUserTO, RotaUserTO._Fields> {
    /**
     * Wire descriptors used by write(): the byte is the Thrift type code (8 is I32, 11 is STRING,
     * 10 is I64) and the short is the field id, which must match the cases in read() and the
     * _Fields constants.
     */
    private static final TStruct STRUCT_DESC = new TStruct("RotaUserTO");
    private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte) 8, (short) 1);
    private static final TField LOGIN_NAME_FIELD_DESC = new TField("loginName", (byte) 11, (short) 2);
    private static final TField STAFF_NAME_FIELD_DESC = new TField("staffName", (byte) 11, (short) 3);
    private static final TField CREATE_ROTA_TIME_FIELD_DESC = new TField("createRotaTime", (byte) 10, (short) 4);

    /**
     * Assigning userId or createRotaTime directly leaves its isset bit untouched, so write() would
     * omit it; the setters keep the value and the bit together.
     */
    public int userId; // optional
    public String loginName; // optional
    public String staffName; // optional
    public long createRotaTime; // optional

    /**
     * Links each field to its Thrift id and wire name; ids 1 to 4 must stay in step with the
     * descriptors above and the cases in read().
     */
    public enum _Fields implements TFieldIdEnum {
        USER_ID((short) 1, "userId"),
        LOGIN_NAME((short) 2, "loginName"),
        STAFF_NAME((short) 3, "staffName"),
        CREATE_ROTA_TIME((short) 4, "createRotaTime");

        /**
         * Filled once in the static block from every constant, keyed by wire name such as
         * "loginName".
         */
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

        /**
         * Returns null for any id outside 1 to 4, for example 5, and fieldForId passes that null
         * on unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return USER_ID;
                case 2:
                    return LOGIN_NAME;
                case 3:
                    return STAFF_NAME;
                case 4:
                    return CREATE_ROTA_TIME;
                default:
                    return null;
            }
        }

        /**
         * A plain HashMap lookup, so the match is case-sensitive and an unknown name yields null.
         */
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
     * Bit 0 of __isset_bitfield marks userId as set and bit 1 marks createRotaTime; the string
     * fields need no bit because null already means unset.
     */
    private static final int __USER_ID_ISSET_ID = 0;
    private static final int __CREATE_ROTA_TIME_ISSET_ID = 1;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Every field is registered with requirement code 2, Thrift's OPTIONAL; the unmodifiable
        // map is also registered under this class so FieldMetaData can look it up by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.USER_ID, new FieldMetaData("userId", (byte) 2, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.LOGIN_NAME, new FieldMetaData("loginName", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.STAFF_NAME, new FieldMetaData("staffName", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CREATE_ROTA_TIME, new FieldMetaData("createRotaTime", (byte) 2, new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(RotaUserTO.class, metaDataMap);
    }

    public RotaUserTO() {
    }

    /**
     * Copies the isset bits along with the values, so the copy reports the same fields as set;
     * sharing the strings suffices for a deep copy because String is immutable.
     */
    public RotaUserTO(RotaUserTO other) {
        __isset_bitfield = other.__isset_bitfield;
        this.userId = other.userId;
        this.loginName = other.loginName;
        this.staffName = other.staffName;
        this.createRotaTime = other.createRotaTime;
    }

    @Override
    public RotaUserTO deepCopy() {
        return new RotaUserTO(this);
    }

    @Override
    public void clear() {
        setUserIdIsSet(false);
        this.userId = 0;
        this.loginName = null;
        this.staffName = null;
        setCreateRotaTimeIsSet(false);
        this.createRotaTime = 0;
    }

    public int getUserId() {
        return this.userId;
    }

    /**
     * Also sets the bit, so even setUserId(0) makes the field present and written by write();
     * returns this for chaining.
     */
    public RotaUserTO setUserId(int userId) {
        this.userId = userId;
        setUserIdIsSet(true);
        return this;
    }

    public boolean isSetUserId() {
        return EncodingUtils.testBit(__isset_bitfield, __USER_ID_ISSET_ID);
    }

    public void setUserIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USER_ID_ISSET_ID, value);
    }

    public String getLoginName() {
        return this.loginName;
    }

    /**
     * Passing null unsets the field, because isSetLoginName only tests for null.
     */
    public RotaUserTO setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    public boolean isSetLoginName() {
        return this.loginName != null;
    }

    public String getStaffName() {
        return this.staffName;
    }

    public RotaUserTO setStaffName(String staffName) {
        this.staffName = staffName;
        return this;
    }

    public boolean isSetStaffName() {
        return this.staffName != null;
    }

    public long getCreateRotaTime() {
        return this.createRotaTime;
    }

    public RotaUserTO setCreateRotaTime(long createRotaTime) {
        this.createRotaTime = createRotaTime;
        setCreateRotaTimeIsSet(true);
        return this;
    }

    public boolean isSetCreateRotaTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CREATE_ROTA_TIME_ISSET_ID);
    }

    public void setCreateRotaTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATE_ROTA_TIME_ISSET_ID, value);
    }

    /**
     * For the two primitives, a null value clears only the isset bit and leaves the old number in
     * place, so getUserId still returns it; for strings, null simply unsets. A value of the wrong
     * box type, such as a Long for USER_ID, throws ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case USER_ID:
                if (value == null) {
                    setUserIdIsSet(false);
                } else {
                    setUserId((Integer) value);
                }
                break;
            case LOGIN_NAME:
                setLoginName((String) value);
                break;
            case STAFF_NAME:
                setStaffName((String) value);
                break;
            case CREATE_ROTA_TIME:
                if (value == null) {
                    setCreateRotaTimeIsSet(false);
                } else {
                    setCreateRotaTime((Long) value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Boxes primitives into Integer or Long without consulting the isset bits, so an unset userId
     * comes back as 0 rather than null.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case USER_ID:
                return getUserId();
            case LOGIN_NAME:
                return getLoginName();
            case STAFF_NAME:
                return getStaffName();
            case CREATE_ROTA_TIME:
                return getCreateRotaTime();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // A null field is rejected up front, because switching on a null enum would otherwise
        // throw NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case USER_ID:
                return isSetUserId();
            case LOGIN_NAME:
                return isSetLoginName();
            case STAFF_NAME:
                return isSetStaffName();
            case CREATE_ROTA_TIME:
                return isSetCreateRotaTime();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Compares each field first by presence and, when both sides have it, by value; an unset
     * userId holding 7 still equals an unset one holding 0. Null or another type yields false
     * through instanceof.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof RotaUserTO)) {
            return false;
        }
        RotaUserTO other = (RotaUserTO) that;
        if (isSetUserId() != other.isSetUserId() || (isSetUserId() && this.userId != other.userId)) {
            return false;
        }
        if (isSetLoginName() != other.isSetLoginName() || (isSetLoginName() && !this.loginName.equals(other.loginName))) {
            return false;
        }
        if (isSetStaffName() != other.isSetStaffName() || (isSetStaffName() && !this.staffName.equals(other.staffName))) {
            return false;
        }
        if (isSetCreateRotaTime() != other.isSetCreateRotaTime() || (isSetCreateRotaTime() && this.createRotaTime != other.createRotaTime)) {
            return false;
        }
        return true;
    }

    /**
     * Unset fields contribute null instead of their value, which keeps the hash consistent with
     * equals when objects differ only in unset leftovers.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        list.add(isSetUserId() ? userId : null);
        list.add(isSetLoginName() ? loginName : null);
        list.add(isSetStaffName() ? staffName : null);
        list.add(isSetCreateRotaTime() ? createRotaTime : null);
        return list.hashCode();
    }

    /**
     * Orders field by field in id order. For each field, unset sorts before set because Boolean
     * false compares below true, and values are compared only when both sides are set. Example: a
     * with userId unset against b with userId 3 returns negative without looking further. A
     * different subclass is ordered by class name.
     */
    @Override
    public int compareTo(RotaUserTO other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserId()) {
            lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLoginName()).compareTo(other.isSetLoginName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLoginName()) {
            lastComparison = TBaseHelper.compareTo(this.loginName, other.loginName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStaffName()).compareTo(other.isSetStaffName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStaffName()) {
            lastComparison = TBaseHelper.compareTo(this.staffName, other.staffName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCreateRotaTime()).compareTo(other.isSetCreateRotaTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreateRotaTime()) {
            lastComparison = TBaseHelper.compareTo(this.createRotaTime, other.createRotaTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Reads fields until the STOP marker, dispatching on field id. A known id that arrives with an
     * unexpected wire type is skipped, and so is an unknown id, so the read does not fail. read
     * does not clear first, so fields absent from the stream keep their prior values.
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
                    // The bit must be set by hand here because the public field is assigned
                    // directly rather than through setUserId.
                    if (schemeField.type == 8) {
                        userId = iprot.readI32();
                        setUserIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        loginName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        staffName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 10) {
                        createRotaTime = iprot.readI64();
                        setCreateRotaTimeIsSet(true);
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
     * Emits only the set fields, in id order; the trailing writeFieldStop ends read's loop on the
     * receiving side.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetUserId()) {
            oprot.writeFieldBegin(USER_ID_FIELD_DESC);
            oprot.writeI32(userId);
            oprot.writeFieldEnd();
        }
        if (isSetLoginName()) {
            oprot.writeFieldBegin(LOGIN_NAME_FIELD_DESC);
            oprot.writeString(loginName);
            oprot.writeFieldEnd();
        }
        if (isSetStaffName()) {
            oprot.writeFieldBegin(STAFF_NAME_FIELD_DESC);
            oprot.writeString(staffName);
            oprot.writeFieldEnd();
        }
        if (isSetCreateRotaTime()) {
            oprot.writeFieldBegin(CREATE_ROTA_TIME_FIELD_DESC);
            oprot.writeI64(createRotaTime);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Prints raw values regardless of the isset bits, so an unset userId appears as 0 and an unset
     * name as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RotaUserTO(");
        sb.append("userId:").append(this.userId);
        sb.append(", loginName:").append(this.loginName);
        sb.append(", staffName:").append(this.staffName);
        sb.append(", createRotaTime:").append(this.createRotaTime);
        sb.append(")");
        return sb.toString();
    }
}
