/*
 * Carries a sale-time window as five optional strings (a begin and end date, a begin and end time,
 * and a weekdays value) and moves them to and from a Thrift protocol. Each string counts as unset
 * when null. write emits only non-null fields under ids 1 to 5 and then a stop marker, while read
 * fills whichever of those ids arrive as strings and skips the rest. The _Fields enum and
 * metaDataMap give generic Thrift code access by id or name, and equals, hashCode and compareTo
 * walk the fields in id order, so the begin date weighs most when sorting.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
 * 售卖时间
 */
public class PosSaleTimeV5TO implements Serializable, Cloneable, TBase<PosSaleTimeV5TO, PosSaleTimeV5TO._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("PosSaleTimeV5TO");
    /**
     * All five fields go out with type code 11, Thrift's string type, under ids 1 to 5; read
     * checks for the same code on each id.
     */
    private static final TField BEGIN_DATE_FIELD_DESC = new TField("beginDate", (byte) 11, (short) 1);
    private static final TField END_DATE_FIELD_DESC = new TField("endDate", (byte) 11, (short) 2);
    private static final TField BEGIN_TIME_FIELD_DESC = new TField("beginTime", (byte) 11, (short) 3);
    private static final TField END_TIME_FIELD_DESC = new TField("endTime", (byte) 11, (short) 4);
    private static final TField WEEKDAYS_FIELD_DESC = new TField("weekdays", (byte) 11, (short) 5);

    /**
     * Null means unset for each of these strings, with no bit flag involved; the text is stored
     * and passed through without any parsing.
     */
    public String beginDate; // optional
    public String endDate; // optional
    public String beginTime; // optional
    public String endTime; // optional
    public String weekdays; // optional

    public enum _Fields implements TFieldIdEnum {
        BEGIN_DATE((short) 1, "beginDate"),
        END_DATE((short) 2, "endDate"),
        BEGIN_TIME((short) 3, "beginTime"),
        END_TIME((short) 4, "endTime"),
        WEEKDAYS((short) 5, "weekdays");

        /**
         * Built once at class load from every constant, keyed by wire name so findByName is a
         * single lookup.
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
         * Maps ids 1 to 5 onto the constants in declaration order and returns null for anything
         * else, including 0 and negative ids.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return BEGIN_DATE;
                case 2:
                    return END_DATE;
                case 3:
                    return BEGIN_TIME;
                case 4:
                    return END_TIME;
                case 5:
                    return WEEKDAYS;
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

    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Registers one optional string entry per field (requirement byte 2) with FieldMetaData in
        // a read-only map, so reflective Thrift code can look up this struct's fields by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.BEGIN_DATE, new FieldMetaData("beginDate", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.END_DATE, new FieldMetaData("endDate", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.BEGIN_TIME, new FieldMetaData("beginTime", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.END_TIME, new FieldMetaData("endTime", (byte) 2, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.WEEKDAYS, new FieldMetaData("weekdays", (byte) 2, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PosSaleTimeV5TO.class, metaDataMap);
    }

    public PosSaleTimeV5TO() {
    }

    /**
     * Copies the five references directly; Strings are immutable and the setters replace rather
     * than modify them, so after construction the copy and the source cannot affect each other.
     */
    public PosSaleTimeV5TO(PosSaleTimeV5TO other) {
        __isset_bitfield = other.__isset_bitfield;
        this.beginDate = other.beginDate;
        this.endDate = other.endDate;
        this.beginTime = other.beginTime;
        this.endTime = other.endTime;
        this.weekdays = other.weekdays;
    }

    @Override
    public PosSaleTimeV5TO deepCopy() {
        return new PosSaleTimeV5TO(this);
    }

    /**
     * Nulls all five fields, which puts the object in the same state as a freshly constructed one
     * for equals, hashCode and write.
     */
    @Override
    public void clear() {
        this.beginDate = null;
        this.endDate = null;
        this.beginTime = null;
        this.endTime = null;
        this.weekdays = null;
    }

    public String getBeginDate() {
        return this.beginDate;
    }

    /**
     * Each setter stores the value as given, so passing null makes the field unset again; it
     * returns this so calls can be chained.
     */
    public PosSaleTimeV5TO setBeginDate(String beginDate) {
        this.beginDate = beginDate;
        return this;
    }

    public boolean isSetBeginDate() {
        return this.beginDate != null;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public PosSaleTimeV5TO setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public boolean isSetEndDate() {
        return this.endDate != null;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public PosSaleTimeV5TO setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public boolean isSetBeginTime() {
        return this.beginTime != null;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public PosSaleTimeV5TO setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public boolean isSetEndTime() {
        return this.endTime != null;
    }

    public String getWeekdays() {
        return this.weekdays;
    }

    public PosSaleTimeV5TO setWeekdays(String weekdays) {
        this.weekdays = weekdays;
        return this;
    }

    public boolean isSetWeekdays() {
        return this.weekdays != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case BEGIN_DATE:
                setBeginDate((String) value);
                break;
            case END_DATE:
                setEndDate((String) value);
                break;
            case BEGIN_TIME:
                setBeginTime((String) value);
                break;
            case END_TIME:
                setEndTime((String) value);
                break;
            case WEEKDAYS:
                setWeekdays((String) value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Unset fields come back as null, since unset and null are the same state here.
        switch (field) {
            case BEGIN_DATE:
                return getBeginDate();
            case END_DATE:
                return getEndDate();
            case BEGIN_TIME:
                return getBeginTime();
            case END_TIME:
                return getEndTime();
            case WEEKDAYS:
                return getWeekdays();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // A null field is rejected explicitly before the switch is reached.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case BEGIN_DATE:
                return isSetBeginDate();
            case END_DATE:
                return isSetEndDate();
            case BEGIN_TIME:
                return isSetBeginTime();
            case END_TIME:
                return isSetEndTime();
            case WEEKDAYS:
                return isSetWeekdays();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof PosSaleTimeV5TO)) {
            return false;
        }
        PosSaleTimeV5TO other = (PosSaleTimeV5TO) that;
        // Each field must be either unset on both sides or set on both and equal by String.equals;
        // the first mismatch in id order returns false.
        if (isSetBeginDate() != other.isSetBeginDate() || (isSetBeginDate() && !this.beginDate.equals(other.beginDate))) {
            return false;
        }
        if (isSetEndDate() != other.isSetEndDate() || (isSetEndDate() && !this.endDate.equals(other.endDate))) {
            return false;
        }
        if (isSetBeginTime() != other.isSetBeginTime() || (isSetBeginTime() && !this.beginTime.equals(other.beginTime))) {
            return false;
        }
        if (isSetEndTime() != other.isSetEndTime() || (isSetEndTime() && !this.endTime.equals(other.endTime))) {
            return false;
        }
        if (isSetWeekdays() != other.isSetWeekdays() || (isSetWeekdays() && !this.weekdays.equals(other.weekdays))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds five slots, one per field in id order, and an unset field adds 0. With all five
        // unset the result is 28629151, because List.hashCode runs 1, 31, 961, 29791, 923521,
        // 28629151 over five nulls.
        List<Object> list = new ArrayList<Object>();
        list.add(isSetBeginDate() ? beginDate : null);
        list.add(isSetEndDate() ? endDate : null);
        list.add(isSetBeginTime() ? beginTime : null);
        list.add(isSetEndTime() ? endTime : null);
        list.add(isSetWeekdays() ? weekdays : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(PosSaleTimeV5TO other) {
        // Only differing subclasses reach this class-name comparison.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // For each field in id order, unset sorts before set, two set values are then compared as
        // strings, and the first nonzero result wins. For example, two objects with an equal
        // beginDate where only the second has an endDate give -1 at the endDate step, before times
        // or weekdays are looked at.
        lastComparison = Boolean.valueOf(isSetBeginDate()).compareTo(other.isSetBeginDate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBeginDate()) {
            lastComparison = TBaseHelper.compareTo(this.beginDate, other.beginDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEndDate()).compareTo(other.isSetEndDate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEndDate()) {
            lastComparison = TBaseHelper.compareTo(this.endDate, other.endDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBeginTime()).compareTo(other.isSetBeginTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBeginTime()) {
            lastComparison = TBaseHelper.compareTo(this.beginTime, other.beginTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEndTime()).compareTo(other.isSetEndTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEndTime()) {
            lastComparison = TBaseHelper.compareTo(this.endTime, other.endTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWeekdays()).compareTo(other.isSetWeekdays());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWeekdays()) {
            lastComparison = TBaseHelper.compareTo(this.weekdays, other.weekdays);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Loops until STOP without clearing existing values first, so an id absent from the input
        // keeps its current value and a repeated id overwrites the earlier one.
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // A matching id that carries a type other than string is skipped, leaving the
                    // field as it was.
                    if (schemeField.type == 11) {
                        beginDate = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 11) {
                        endDate = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        beginTime = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 11) {
                        endTime = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 11) {
                        weekdays = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Ids outside 1 to 5 are skipped so input carrying extra fields still reads.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        // Only set fields are written, in id order, so a null never reaches writeString.
        if (isSetBeginDate()) {
            oprot.writeFieldBegin(BEGIN_DATE_FIELD_DESC);
            oprot.writeString(beginDate);
            oprot.writeFieldEnd();
        }
        if (isSetEndDate()) {
            oprot.writeFieldBegin(END_DATE_FIELD_DESC);
            oprot.writeString(endDate);
            oprot.writeFieldEnd();
        }
        if (isSetBeginTime()) {
            oprot.writeFieldBegin(BEGIN_TIME_FIELD_DESC);
            oprot.writeString(beginTime);
            oprot.writeFieldEnd();
        }
        if (isSetEndTime()) {
            oprot.writeFieldBegin(END_TIME_FIELD_DESC);
            oprot.writeString(endTime);
            oprot.writeFieldEnd();
        }
        if (isSetWeekdays()) {
            oprot.writeFieldBegin(WEEKDAYS_FIELD_DESC);
            oprot.writeString(weekdays);
            oprot.writeFieldEnd();
        }
        // The stop marker ends the struct even when all five fields are unset, and read needs it
        // to leave its loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Prints every field whether set or not, and unset ones appear as the text null.
        StringBuilder sb = new StringBuilder("PosSaleTimeV5TO(");
        sb.append("beginDate:").append(this.beginDate);
        sb.append(", endDate:").append(this.endDate);
        sb.append(", beginTime:").append(this.beginTime);
        sb.append(", endTime:").append(this.endTime);
        sb.append(", weekdays:").append(this.weekdays);
        sb.append(")");
        return sb.toString();
    }
}
