/*
 * Holds one area record as thirteen numbered fields and moves it to and from Apache Thrift
 * protocols and Java serialization. Twelve primitive fields record presence as bits in one shared
 * short bitfield, while the string field counts as present whenever it is non-null. Setters, unset
 * methods, clear, copying, comparison and both wire formats all read or update that shared
 * presence state. Reading and writing go through scheme(), which picks either a field-tagged
 * standard format or a positional tuple format that sends a 13-bit presence mask before the
 * present values. The nested _Fields enum maps wire ids and names to constants for generic access
 * and metadata.
 */
package com.sankuai.sjst.platform.to.table;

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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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
 * 区域实体
 */
public class TableAreaTOThrift implements TBase<TableAreaTOThrift, TableAreaTOThrift._Fields>, Serializable, Cloneable, Comparable<TableAreaTOThrift> {


    /**
     * Descriptor passed to writeStructBegin when the standard scheme writes this struct.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TableAreaTOThrift");

    /**
     * Each descriptor pairs a field name with its wire type and id. The id (1 to 13) must match
     * the case labels in the standard reader and the ids in _Fields. The type must match the type
     * check in the reader, or the reader skips the field instead of reading it.
     */
    private static final TField AREA_ID_FIELD_DESC = new TField("areaId", TType.I64, (short) 1);
    private static final TField TENANT_ID_FIELD_DESC = new TField("tenantId", TType.I32, (short) 2);
    private static final TField POI_ID_FIELD_DESC = new TField("poiId", TType.I32, (short) 3);
    private static final TField NO_FIELD_DESC = new TField("no", TType.I32, (short) 4);
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 5);
    private static final TField RANK_FIELD_DESC = new TField("rank", TType.I32, (short) 6);
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", TType.I64, (short) 7);
    private static final TField CREATED_TYPE_FIELD_DESC = new TField("createdType", TType.I64, (short) 8);
    private static final TField MODIFY_TIME_FIELD_DESC = new TField("modifyTime", TType.I64, (short) 9);
    private static final TField MODIFY_TYPE_FIELD_DESC = new TField("modifyType", TType.I64, (short) 10);
    private static final TField CREATOR_FIELD_DESC = new TField("creator", TType.I32, (short) 11);
    private static final TField MODIFIER_FIELD_DESC = new TField("modifier", TType.I32, (short) 12);
    private static final TField DELETED_FIELD_DESC = new TField("deleted", TType.I32, (short) 13);

    /**
     * Consulted by scheme() on every read and write. Each getScheme call returns a new scheme
     * object, and those scheme classes keep no fields of their own.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new TableAreaTOThriftStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new TableAreaTOThriftTupleSchemeFactory();

    /**
     * Bit positions inside __isset_bitfield, one per primitive field. Name has none because null
     * marks it absent. Positions 0 to 11 all fit in the 16-bit short, and each must be distinct or
     * two fields would share one presence flag.
     */
    private static final int __AREAID_ISSET_ID = 0;
    private static final int __TENANTID_ISSET_ID = 1;
    private static final int __POIID_ISSET_ID = 2;
    private static final int __NO_ISSET_ID = 3;
    private static final int __RANK_ISSET_ID = 4;
    private static final int __CREATEDTIME_ISSET_ID = 5;
    private static final int __CREATEDTYPE_ISSET_ID = 6;
    private static final int __MODIFYTIME_ISSET_ID = 7;
    private static final int __MODIFYTYPE_ISSET_ID = 8;
    private static final int __CREATOR_ISSET_ID = 9;
    private static final int __MODIFIER_ISSET_ID = 10;
    private static final int __DELETED_ISSET_ID = 11;
    /**
     * Presence flags for the primitive fields, changed only through the EncodingUtils bit helpers.
     * For example, after setAreaId and setRank only bits 0 and 4 are on, so the short holds 1 + 16
     * = 17.
     */
    private short __isset_bitfield = 0;
    /**
     * These fields are public. Assigning one directly changes the value without touching its
     * presence bit, so isSet, compareTo and the tuple writer still see the old presence state. The
     * setters keep value and bit in step.
     */
    public long areaId;
    public int tenantId;
    public int poiId;
    public int no;
    /**
     * The only reference field. Null means unset, and the standard writer leaves it out of the
     * output in that case.
     */
    public String name;
    public int rank;
    public long createdTime;
    public long createdType;
    public long modifyTime;
    public long modifyType;
    public int creator;
    public int modifier;
    public int deleted;
    /**
     * Metadata of each field of this struct.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Leaves every presence bit clear, every number at 0 and name null; the protocol readers fill
     * in an object from this state.
     */
    public TableAreaTOThrift() {
    }

    public TableAreaTOThrift(
            long areaId,
            int tenantId,
            int poiId,
            int no,
            String name,
            int rank,
            long createdTime,
            long createdType,
            long modifyTime,
            long modifyType,
            int creator,
            int modifier,
            int deleted) {
        // Marks each primitive field as set, so the tuple writer will send all twelve. Name gets
        // no flag of its own and stays unset if null was passed.
        this();
        this.areaId = areaId;
        setAreaIdIsSet(true);
        this.tenantId = tenantId;
        setTenantIdIsSet(true);
        this.poiId = poiId;
        setPoiIdIsSet(true);
        this.no = no;
        setNoIsSet(true);
        this.name = name;
        this.rank = rank;
        setRankIsSet(true);
        this.createdTime = createdTime;
        setCreatedTimeIsSet(true);
        this.createdType = createdType;
        setCreatedTypeIsSet(true);
        this.modifyTime = modifyTime;
        setModifyTimeIsSet(true);
        this.modifyType = modifyType;
        setModifyTypeIsSet(true);
        this.creator = creator;
        setCreatorIsSet(true);
        this.modifier = modifier;
        setModifierIsSet(true);
        this.deleted = deleted;
        setDeletedIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TableAreaTOThrift(TableAreaTOThrift other) {
        // Copying the whole bitfield carries over the presence of all twelve primitive fields in
        // one step. The values follow, and name is copied as the same String reference only when
        // it is non-null.
        __isset_bitfield = other.__isset_bitfield;
        this.areaId = other.areaId;
        this.tenantId = other.tenantId;
        this.poiId = other.poiId;
        this.no = other.no;
        if (other.isSetName()) {
            this.name = other.name;
        }
        this.rank = other.rank;
        this.createdTime = other.createdTime;
        this.createdType = other.createdType;
        this.modifyTime = other.modifyTime;
        this.modifyType = other.modifyType;
        this.creator = other.creator;
        this.modifier = other.modifier;
        this.deleted = other.deleted;
    }

    @Override
    public TableAreaTOThrift deepCopy() {
        // Builds a separate instance through the copy constructor, so later setter calls on one
        // object leave the other unchanged.
        return new TableAreaTOThrift(this);
    }

    @Override
    public void clear() {
        // Each bit is cleared and its value zeroed, so after clear the object compares, hashes and
        // serializes like a newly constructed one. Setting name to null is its unset step.
        setAreaIdIsSet(false);
        this.areaId = 0;
        setTenantIdIsSet(false);
        this.tenantId = 0;
        setPoiIdIsSet(false);
        this.poiId = 0;
        setNoIsSet(false);
        this.no = 0;
        this.name = null;
        setRankIsSet(false);
        this.rank = 0;
        setCreatedTimeIsSet(false);
        this.createdTime = 0;
        setCreatedTypeIsSet(false);
        this.createdType = 0;
        setModifyTimeIsSet(false);
        this.modifyTime = 0;
        setModifyTypeIsSet(false);
        this.modifyType = 0;
        setCreatorIsSet(false);
        this.creator = 0;
        setModifierIsSet(false);
        this.modifier = 0;
        setDeletedIsSet(false);
        this.deleted = 0;
    }

    /**
     * 区域ID
     */
    public long getAreaId() {
        // Returns the stored value even when the field is unset, so 0 can mean either an explicit
        // zero or no value. Use isSetAreaId to tell the two apart.
        return this.areaId;
    }

    /**
     * 区域ID
     */
    public TableAreaTOThrift setAreaId(long areaId) {
        // Sets the value and its presence bit together and returns this, so calls can be chained,
        // for example new TableAreaTOThrift().setAreaId(7).setRank(2).
        this.areaId = areaId;
        setAreaIdIsSet(true);
        return this;
    }

    public void unsetAreaId() {
        // Only clears bit 0. The stored areaId stays in place, is still returned by getAreaId and
        // is still written by the standard scheme.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AREAID_ISSET_ID);
    }

    /**
     * Returns true if field areaId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAreaId() {
        // Tests bit 0 of the shared bitfield. An explicit 0 assigned through setAreaId still
        // reports true.
        return EncodingUtils.testBit(__isset_bitfield, __AREAID_ISSET_ID);
    }

    public void setAreaIdIsSet(boolean value) {
        // Called by the constructors and both protocol readers after they assign areaId directly.
        // Passing false has the same effect as unsetAreaId.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AREAID_ISSET_ID, value);
    }

    /**
     * 租户ID
     */
    public int getTenantId() {
        // Like every primitive getter here, returns 0 when never set. Check isSetTenantId first if
        // absence matters.
        return this.tenantId;
    }

    /**
     * 租户ID
     */
    public TableAreaTOThrift setTenantId(int tenantId) {
        // Raises presence bit 1 alongside the value; a second call just overwrites both.
        this.tenantId = tenantId;
        setTenantIdIsSet(true);
        return this;
    }

    public void unsetTenantId() {
        // Clears bit 1 but keeps the stored tenantId.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TENANTID_ISSET_ID);
    }

    /**
     * Returns true if field tenantId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetTenantId() {
        return EncodingUtils.testBit(__isset_bitfield, __TENANTID_ISSET_ID);
    }

    public void setTenantIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TENANTID_ISSET_ID, value);
    }

    /**
     * 门店ID
     */
    public int getPoiId() {
        return this.poiId;
    }

    /**
     * 门店ID
     */
    public TableAreaTOThrift setPoiId(int poiId) {
        // Raises presence bit 2 with the value and returns this for chaining.
        this.poiId = poiId;
        setPoiIdIsSet(true);
        return this;
    }

    public void unsetPoiId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __POIID_ISSET_ID);
    }

    /**
     * Returns true if field poiId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetPoiId() {
        // Reads bit 2 of the shared bitfield.
        return EncodingUtils.testBit(__isset_bitfield, __POIID_ISSET_ID);
    }

    public void setPoiIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POIID_ISSET_ID, value);
    }

    /**
     * 编号
     */
    public int getNo() {
        return this.no;
    }

    /**
     * 编号
     */
    public TableAreaTOThrift setNo(int no) {
        // Raises presence bit 3 with the value.
        this.no = no;
        setNoIsSet(true);
        return this;
    }

    public void unsetNo() {
        // Clears bit 3 only; the value is unchanged.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NO_ISSET_ID);
    }

    /**
     * Returns true if field no is set (has been assigned a value) and false otherwise
     */
    public boolean isSetNo() {
        return EncodingUtils.testBit(__isset_bitfield, __NO_ISSET_ID);
    }

    public void setNoIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NO_ISSET_ID, value);
    }

    /**
     * 名称
     */
    public String getName() {
        // May return null, which is how an unset name is represented.
        return this.name;
    }

    /**
     * 名称
     */
    public TableAreaTOThrift setName(String name) {
        // No presence bit is involved. Passing null here is the same as unsetName, and any
        // non-null string, including an empty one, counts as set.
        this.name = name;
        return this;
    }

    public void unsetName() {
        this.name = null;
    }

    /**
     * Returns true if field name is set (has been assigned a value) and false otherwise
     */
    public boolean isSetName() {
        // Presence comes from the reference itself, not from the bitfield.
        return this.name != null;
    }

    public void setNameIsSet(boolean value) {
        // True is ignored because a name becomes present only by assigning a string. The protocol
        // readers call this with true right after storing the string, so that call changes
        // nothing.
        if (!value) {
            this.name = null;
        }
    }

    /**
     * 排序
     */
    public int getRank() {
        return this.rank;
    }

    /**
     * 排序
     */
    public TableAreaTOThrift setRank(int rank) {
        // Raises presence bit 4 with the value.
        this.rank = rank;
        setRankIsSet(true);
        return this;
    }

    public void unsetRank() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RANK_ISSET_ID);
    }

    /**
     * Returns true if field rank is set (has been assigned a value) and false otherwise
     */
    public boolean isSetRank() {
        // Reads bit 4; compareTo relies on this before comparing rank values.
        return EncodingUtils.testBit(__isset_bitfield, __RANK_ISSET_ID);
    }

    public void setRankIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RANK_ISSET_ID, value);
    }

    /**
     * 创建时间
     */
    public long getCreatedTime() {
        return this.createdTime;
    }

    /**
     * 创建时间
     */
    public TableAreaTOThrift setCreatedTime(long createdTime) {
        // Raises presence bit 5 with the value.
        this.createdTime = createdTime;
        setCreatedTimeIsSet(true);
        return this;
    }

    public void unsetCreatedTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATEDTIME_ISSET_ID);
    }

    /**
     * Returns true if field createdTime is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCreatedTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CREATEDTIME_ISSET_ID);
    }

    public void setCreatedTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEDTIME_ISSET_ID, value);
    }

    /**
     * 创建方式
     */
    public long getCreatedType() {
        return this.createdType;
    }

    /**
     * 创建方式
     */
    public TableAreaTOThrift setCreatedType(long createdType) {
        // Raises presence bit 6 with the value.
        this.createdType = createdType;
        setCreatedTypeIsSet(true);
        return this;
    }

    public void unsetCreatedType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATEDTYPE_ISSET_ID);
    }

    /**
     * Returns true if field createdType is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCreatedType() {
        return EncodingUtils.testBit(__isset_bitfield, __CREATEDTYPE_ISSET_ID);
    }

    public void setCreatedTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEDTYPE_ISSET_ID, value);
    }

    /**
     * 修改时间
     */
    public long getModifyTime() {
        return this.modifyTime;
    }

    /**
     * 修改时间
     */
    public TableAreaTOThrift setModifyTime(long modifyTime) {
        // Raises presence bit 7 with the value.
        this.modifyTime = modifyTime;
        setModifyTimeIsSet(true);
        return this;
    }

    public void unsetModifyTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MODIFYTIME_ISSET_ID);
    }

    /**
     * Returns true if field modifyTime is set (has been assigned a value) and false otherwise
     */
    public boolean isSetModifyTime() {
        return EncodingUtils.testBit(__isset_bitfield, __MODIFYTIME_ISSET_ID);
    }

    public void setModifyTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFYTIME_ISSET_ID, value);
    }

    /**
     * 修改方式
     */
    public long getModifyType() {
        return this.modifyType;
    }

    /**
     * 修改方式
     */
    public TableAreaTOThrift setModifyType(long modifyType) {
        // Raises presence bit 8 with the value.
        this.modifyType = modifyType;
        setModifyTypeIsSet(true);
        return this;
    }

    public void unsetModifyType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MODIFYTYPE_ISSET_ID);
    }

    /**
     * Returns true if field modifyType is set (has been assigned a value) and false otherwise
     */
    public boolean isSetModifyType() {
        return EncodingUtils.testBit(__isset_bitfield, __MODIFYTYPE_ISSET_ID);
    }

    public void setModifyTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFYTYPE_ISSET_ID, value);
    }

    /**
     * 创建人
     */
    public int getCreator() {
        return this.creator;
    }

    /**
     * 创建人
     */
    public TableAreaTOThrift setCreator(int creator) {
        // Raises presence bit 9 with the value.
        this.creator = creator;
        setCreatorIsSet(true);
        return this;
    }

    public void unsetCreator() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATOR_ISSET_ID);
    }

    /**
     * Returns true if field creator is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCreator() {
        return EncodingUtils.testBit(__isset_bitfield, __CREATOR_ISSET_ID);
    }

    public void setCreatorIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATOR_ISSET_ID, value);
    }

    /**
     * 修改人
     */
    public int getModifier() {
        return this.modifier;
    }

    /**
     * 修改人
     */
    public TableAreaTOThrift setModifier(int modifier) {
        // Raises presence bit 10 with the value.
        this.modifier = modifier;
        setModifierIsSet(true);
        return this;
    }

    public void unsetModifier() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MODIFIER_ISSET_ID);
    }

    /**
     * Returns true if field modifier is set (has been assigned a value) and false otherwise
     */
    public boolean isSetModifier() {
        return EncodingUtils.testBit(__isset_bitfield, __MODIFIER_ISSET_ID);
    }

    public void setModifierIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFIER_ISSET_ID, value);
    }

    /**
     * 是否删除
     */
    public int getDeleted() {
        return this.deleted;
    }

    /**
     * 是否删除
     */
    public TableAreaTOThrift setDeleted(int deleted) {
        // Raises presence bit 11, the highest position in use, with the value.
        this.deleted = deleted;
        setDeletedIsSet(true);
        return this;
    }

    public void unsetDeleted() {
        // Clears bit 11 only; getDeleted still returns the old number.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DELETED_ISSET_ID);
    }

    /**
     * Returns true if field deleted is set (has been assigned a value) and false otherwise
     */
    public boolean isSetDeleted() {
        return EncodingUtils.testBit(__isset_bitfield, __DELETED_ISSET_ID);
    }

    public void setDeletedIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DELETED_ISSET_ID, value);
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        // Generic setter keyed by _Fields. Null unsets the field; any other value is cast to the
        // field's boxed type and passed to the typed setter. A null field makes the enum switch
        // throw NullPointerException.
        switch (field) {
            case AREA_ID:
                if (value == null) {
                    unsetAreaId();
                } else {
                    // The box type must match exactly. An Integer passed for AREA_ID throws
                    // ClassCastException at this cast, even though the number would fit in a long.
                    setAreaId((Long) value);
                }
                break;

            case TENANT_ID:
                if (value == null) {
                    unsetTenantId();
                } else {
                    setTenantId((Integer) value);
                }
                break;

            case POI_ID:
                if (value == null) {
                    unsetPoiId();
                } else {
                    setPoiId((Integer) value);
                }
                break;

            case NO:
                if (value == null) {
                    unsetNo();
                } else {
                    setNo((Integer) value);
                }
                break;

            case NAME:
                if (value == null) {
                    unsetName();
                } else {
                    setName((String) value);
                }
                break;

            case RANK:
                if (value == null) {
                    unsetRank();
                } else {
                    setRank((Integer) value);
                }
                break;

            case CREATED_TIME:
                if (value == null) {
                    unsetCreatedTime();
                } else {
                    setCreatedTime((Long) value);
                }
                break;

            case CREATED_TYPE:
                if (value == null) {
                    unsetCreatedType();
                } else {
                    setCreatedType((Long) value);
                }
                break;

            case MODIFY_TIME:
                if (value == null) {
                    unsetModifyTime();
                } else {
                    setModifyTime((Long) value);
                }
                break;

            case MODIFY_TYPE:
                if (value == null) {
                    unsetModifyType();
                } else {
                    setModifyType((Long) value);
                }
                break;

            case CREATOR:
                if (value == null) {
                    unsetCreator();
                } else {
                    setCreator((Integer) value);
                }
                break;

            case MODIFIER:
                if (value == null) {
                    unsetModifier();
                } else {
                    setModifier((Integer) value);
                }
                break;

            case DELETED:
                if (value == null) {
                    unsetDeleted();
                } else {
                    setDeleted((Integer) value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Returns the boxed value whether or not the field is set, so an unset rank comes back as
        // Integer 0, while an unset name comes back as null.
        switch (field) {
            case AREA_ID:
                return Long.valueOf(getAreaId());

            case TENANT_ID:
                return Integer.valueOf(getTenantId());

            case POI_ID:
                return Integer.valueOf(getPoiId());

            case NO:
                return Integer.valueOf(getNo());

            case NAME:
                return getName();

            case RANK:
                return Integer.valueOf(getRank());

            case CREATED_TIME:
                return Long.valueOf(getCreatedTime());

            case CREATED_TYPE:
                return Long.valueOf(getCreatedType());

            case MODIFY_TIME:
                return Long.valueOf(getModifyTime());

            case MODIFY_TYPE:
                return Long.valueOf(getModifyType());

            case CREATOR:
                return Integer.valueOf(getCreator());

            case MODIFIER:
                return Integer.valueOf(getModifier());

            case DELETED:
                return Integer.valueOf(getDeleted());

        }
        // The switch has a case for every _Fields constant, so this is reached only for a constant
        // that lacks a case here.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(_Fields field) {
        // A null field is rejected up front rather than left to fail inside the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case AREA_ID:
                return isSetAreaId();
            case TENANT_ID:
                return isSetTenantId();
            case POI_ID:
                return isSetPoiId();
            case NO:
                return isSetNo();
            case NAME:
                return isSetName();
            case RANK:
                return isSetRank();
            case CREATED_TIME:
                return isSetCreatedTime();
            case CREATED_TYPE:
                return isSetCreatedType();
            case MODIFY_TIME:
                return isSetModifyTime();
            case MODIFY_TYPE:
                return isSetModifyType();
            case CREATOR:
                return isSetCreator();
            case MODIFIER:
                return isSetModifier();
            case DELETED:
                return isSetDeleted();
        }
        // Reached only for a constant with no case above, since every current constant returns.
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Other types, including null, are never equal; matching objects go to the typed overload.
        if (that == null) {
            return false;
        }
        if (that instanceof TableAreaTOThrift) {
            return this.equals((TableAreaTOThrift) that);
        }
        return false;
    }

    public boolean equals(TableAreaTOThrift that) {
        if (that == null) {
            return false;
        }
        // Same instance: skips all field checks.
        if (this == that) {
            return true;
        }

        // Primitive fields are compared by value only and their presence bits are not consulted,
        // so an unset areaId and one set to 0 count as equal here.
        if (this.areaId != that.areaId) {
            return false;
        }

        if (this.tenantId != that.tenantId) {
            return false;
        }

        if (this.poiId != that.poiId) {
            return false;
        }

        if (this.no != that.no) {
            return false;
        }

        // Names are equal when both are null or both strings are equal. Exactly one null gives
        // false.
        boolean this_present_name = this.isSetName();
        boolean that_present_name = that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name)) {
                return false;
            }
            // Both names are non-null at this point, so the dereference cannot fail.
            if (!this.name.equals(that.name)) {
                return false;
            }
        }

        if (this.rank != that.rank) {
            return false;
        }

        if (this.createdTime != that.createdTime) {
            return false;
        }

        if (this.createdType != that.createdType) {
            return false;
        }

        if (this.modifyTime != that.modifyTime) {
            return false;
        }

        if (this.modifyType != that.modifyType) {
            return false;
        }

        if (this.creator != that.creator) {
            return false;
        }

        if (this.modifier != that.modifier) {
            return false;
        }

        if (this.deleted != that.deleted) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field into a running int with multiplier 8191, wrapping silently on overflow.
        // With areaId 5, the first step gives 1 * 8191 + 5 = 8196. Like equals, it ignores the
        // presence bits of primitive fields, so objects that are equal also get equal hashes.
        int hashCode = 1;

        // Long.valueOf(x).hashCode() folds the 64 bits into 32 as (int)(x ^ (x >>> 32)); for 5
        // that is 5.
        hashCode = hashCode * 8191 + Long.valueOf(areaId).hashCode();

        hashCode = hashCode * 8191 + tenantId;

        hashCode = hashCode * 8191 + poiId;

        hashCode = hashCode * 8191 + no;

        // A marker of 131071 for a non-null name or 524287 for null is mixed in first. This keeps
        // a missing name apart from a present one before the string's own hash is added.
        hashCode = hashCode * 8191 + ((isSetName()) ? 131071 : 524287);
        if (isSetName()) {
            hashCode = hashCode * 8191 + name.hashCode();
        }

        hashCode = hashCode * 8191 + rank;

        hashCode = hashCode * 8191 + Long.valueOf(createdTime).hashCode();

        hashCode = hashCode * 8191 + Long.valueOf(createdType).hashCode();

        hashCode = hashCode * 8191 + Long.valueOf(modifyTime).hashCode();

        hashCode = hashCode * 8191 + Long.valueOf(modifyType).hashCode();

        hashCode = hashCode * 8191 + creator;

        hashCode = hashCode * 8191 + modifier;

        hashCode = hashCode * 8191 + deleted;

        return hashCode;
    }

    @Override
    public int compareTo(TableAreaTOThrift other) {
        // Objects of different runtime classes, such as a subclass, are ordered by class name
        // before any field is looked at. A null argument throws NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Fields are visited in id order, and for each one presence is compared first. Boolean
        // false sorts before true, so an object with areaId unset comes before one with it set,
        // whatever the values. Values are compared only when both are set, and the first
        // difference decides.
        lastComparison = Boolean.valueOf(isSetAreaId()).compareTo(other.isSetAreaId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAreaId()) {
            // TBaseHelper.compareTo gives the sign of the numeric comparison; areaId 3 against 9
            // yields a negative result.
            lastComparison = TBaseHelper.compareTo(this.areaId, other.areaId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTenantId()).compareTo(other.isSetTenantId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTenantId()) {
            lastComparison = TBaseHelper.compareTo(this.tenantId, other.tenantId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPoiId()).compareTo(other.isSetPoiId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPoiId()) {
            lastComparison = TBaseHelper.compareTo(this.poiId, other.poiId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNo()).compareTo(other.isSetNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNo()) {
            lastComparison = TBaseHelper.compareTo(this.no, other.no);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // For name, presence means non-null. When both are present, the strings are compared with
        // String.compareTo.
        lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetName()) {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRank()).compareTo(other.isSetRank());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRank()) {
            lastComparison = TBaseHelper.compareTo(this.rank, other.rank);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCreatedTime()).compareTo(other.isSetCreatedTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreatedTime()) {
            lastComparison = TBaseHelper.compareTo(this.createdTime, other.createdTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCreatedType()).compareTo(other.isSetCreatedType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreatedType()) {
            lastComparison = TBaseHelper.compareTo(this.createdType, other.createdType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetModifyTime()).compareTo(other.isSetModifyTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetModifyTime()) {
            lastComparison = TBaseHelper.compareTo(this.modifyTime, other.modifyTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetModifyType()).compareTo(other.isSetModifyType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetModifyType()) {
            lastComparison = TBaseHelper.compareTo(this.modifyType, other.modifyType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCreator()).compareTo(other.isSetCreator());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreator()) {
            lastComparison = TBaseHelper.compareTo(this.creator, other.creator);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetModifier()).compareTo(other.isSetModifier());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetModifier()) {
            lastComparison = TBaseHelper.compareTo(this.modifier, other.modifier);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeleted()).compareTo(other.isSetDeleted());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeleted()) {
            lastComparison = TBaseHelper.compareTo(this.deleted, other.deleted);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // All thirteen fields matched in presence and, where set, in value.
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Returns null for any id outside 1 to 13.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The scheme fills this object in place. Fields missing from the input keep whatever value
        // and presence they had before, so call clear first for a fresh read.
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // The output shape depends on the scheme picked for this protocol: tagged fields for
        // standard, a mask plus values for tuple.
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints every value whether set or not, so unset numbers show as 0; a null name prints as
        // null.
        StringBuilder sb = new StringBuilder("TableAreaTOThrift(");

        sb.append("areaId:");
        sb.append(this.areaId);
        sb.append(", ");
        sb.append("tenantId:");
        sb.append(this.tenantId);
        sb.append(", ");
        sb.append("poiId:");
        sb.append(this.poiId);
        sb.append(", ");
        sb.append("no:");
        sb.append(this.no);
        sb.append(", ");
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        sb.append(", ");
        sb.append("rank:");
        sb.append(this.rank);
        sb.append(", ");
        sb.append("createdTime:");
        sb.append(this.createdTime);
        sb.append(", ");
        sb.append("createdType:");
        sb.append(this.createdType);
        sb.append(", ");
        sb.append("modifyTime:");
        sb.append(this.modifyTime);
        sb.append(", ");
        sb.append("modifyType:");
        sb.append(this.modifyType);
        sb.append(", ");
        sb.append("creator:");
        sb.append(this.creator);
        sb.append(", ");
        sb.append("modifier:");
        sb.append(this.modifier);
        sb.append(", ");
        sb.append("deleted:");
        sb.append(this.deleted);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Empty: every field is registered as DEFAULT in metaDataMap and none is required. The
     * standard scheme still calls it at the end of read and the start of write.
     */
    public void validate() throws TException {
    }

    /**
     * Replaces default Java serialization. The fields go out as compact-protocol bytes written
     * directly into the object stream. A TException is wrapped in IOException because writeObject
     * may only throw IOException.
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
            // The bitfield is reset before reading so presence reflects only what the stream
            // carries. TCompactProtocol reports the standard scheme, whose reader sets each bit as
            // its field arrives.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Uses the standard scheme when proto.getScheme() equals StandardScheme.class and the tuple scheme for
     * anything else. Each call creates a fresh scheme object. The result is cast, unchecked, to
     * whatever S the caller expects.
     */
    private static <S extends IScheme> S scheme(TProtocol proto) {
        // A protocol that does not report StandardScheme gets the tuple scheme, whose methods cast
        // the protocol to TTupleProtocol.
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    static {
        // Builds the per-field metadata once at class load, keyed by _Fields, with each wire type
        // matching the field descriptors above. The map is exposed read-only.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.AREA_ID, new FieldMetaData("areaId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.TENANT_ID, new FieldMetaData("tenantId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.POI_ID, new FieldMetaData("poiId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NO, new FieldMetaData("no", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.RANK, new FieldMetaData("rank", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.CREATED_TIME, new FieldMetaData("createdTime", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.CREATED_TYPE, new FieldMetaData("createdType", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.MODIFY_TIME, new FieldMetaData("modifyTime", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.MODIFY_TYPE, new FieldMetaData("modifyType", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.CREATOR, new FieldMetaData("creator", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.MODIFIER, new FieldMetaData("modifier", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.DELETED, new FieldMetaData("deleted", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class in Thrift's global metadata registry, where
        // FieldMetaData.getStructMetaDataMap can look it up by class.
        FieldMetaData.addStructMetaDataMap(TableAreaTOThrift.class, metaDataMap);
    }

    private static class TableAreaTOThriftStandardSchemeFactory implements SchemeFactory {
        @Override
        public TableAreaTOThriftStandardScheme getScheme() {
            // A new scheme object per call. Sharing one would also work because the scheme keeps
            // no state between calls.
            return new TableAreaTOThriftStandardScheme();
        }
    }

    /**
     * Field-tagged format: each value is preceded by its id and wire type. The reader can
     * therefore accept fields in any order and skip ones it does not know.
     */
    private static class TableAreaTOThriftStandardScheme extends StandardScheme<TableAreaTOThrift> {

        @Override
        public void read(TProtocol iprot, TableAreaTOThrift struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // One pass per field header; the loop ends only at the STOP marker the writer emits.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                // Dispatches on the numeric id. A known id that arrives with an unexpected wire
                // type is skipped rather than misread; for example, id 1 arriving as I32 leaves
                // areaId and bit 0 unchanged.
                switch (schemeField.id) {
                    case 1: // AREA_ID
                        if (schemeField.type == TType.I64) {
                            struct.areaId = iprot.readI64();
                            struct.setAreaIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // TENANT_ID
                        if (schemeField.type == TType.I32) {
                            struct.tenantId = iprot.readI32();
                            struct.setTenantIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // POI_ID
                        if (schemeField.type == TType.I32) {
                            struct.poiId = iprot.readI32();
                            struct.setPoiIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // NO
                        if (schemeField.type == TType.I32) {
                            struct.no = iprot.readI32();
                            struct.setNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // NAME
                        if (schemeField.type == TType.STRING) {
                            struct.name = iprot.readString();
                            // Has no effect on presence; name counts as set because it now holds
                            // the string.
                            struct.setNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // RANK
                        if (schemeField.type == TType.I32) {
                            struct.rank = iprot.readI32();
                            struct.setRankIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // CREATED_TIME
                        if (schemeField.type == TType.I64) {
                            struct.createdTime = iprot.readI64();
                            struct.setCreatedTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // CREATED_TYPE
                        if (schemeField.type == TType.I64) {
                            struct.createdType = iprot.readI64();
                            struct.setCreatedTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // MODIFY_TIME
                        if (schemeField.type == TType.I64) {
                            struct.modifyTime = iprot.readI64();
                            struct.setModifyTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // MODIFY_TYPE
                        if (schemeField.type == TType.I64) {
                            struct.modifyType = iprot.readI64();
                            struct.setModifyTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // CREATOR
                        if (schemeField.type == TType.I32) {
                            struct.creator = iprot.readI32();
                            struct.setCreatorIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // MODIFIER
                        if (schemeField.type == TType.I32) {
                            struct.modifier = iprot.readI32();
                            struct.setModifierIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // DELETED
                        if (schemeField.type == TType.I32) {
                            struct.deleted = iprot.readI32();
                            struct.setDeletedIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Ids outside 1 to 13 are skipped whole, including any nested content, so
                        // input carrying extra fields still parses.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Each field's end must be consumed before the next header is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after every field is read; it currently checks nothing.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, TableAreaTOThrift struct) throws TException {
            // Writes every primitive field whatever its presence bit, so a reader of this output
            // marks all twelve as set. Only a null name is left out.
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(AREA_ID_FIELD_DESC);
            oprot.writeI64(struct.areaId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TENANT_ID_FIELD_DESC);
            oprot.writeI32(struct.tenantId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(POI_ID_FIELD_DESC);
            oprot.writeI32(struct.poiId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(NO_FIELD_DESC);
            oprot.writeI32(struct.no);
            oprot.writeFieldEnd();
            // Name is written only when non-null, because writeString needs a string.
            if (struct.name != null) {
                oprot.writeFieldBegin(NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(RANK_FIELD_DESC);
            oprot.writeI32(struct.rank);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
            oprot.writeI64(struct.createdTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CREATED_TYPE_FIELD_DESC);
            oprot.writeI64(struct.createdType);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(MODIFY_TIME_FIELD_DESC);
            oprot.writeI64(struct.modifyTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(MODIFY_TYPE_FIELD_DESC);
            oprot.writeI64(struct.modifyType);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CREATOR_FIELD_DESC);
            oprot.writeI32(struct.creator);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(MODIFIER_FIELD_DESC);
            oprot.writeI32(struct.modifier);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DELETED_FIELD_DESC);
            oprot.writeI32(struct.deleted);
            oprot.writeFieldEnd();
            // The STOP marker ends the field list and ends the reader's loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class TableAreaTOThriftTupleSchemeFactory implements SchemeFactory {
        @Override
        public TableAreaTOThriftTupleScheme getScheme() {
            // A new scheme object per call, matching the standard factory.
            return new TableAreaTOThriftTupleScheme();
        }
    }

    /**
     * Positional format with no field headers: a presence mask, then the present values in fixed
     * id order. Writer and reader must agree on field order and count.
     */
    private static class TableAreaTOThriftTupleScheme extends TupleScheme<TableAreaTOThrift> {

        @Override
        public void write(TProtocol prot, TableAreaTOThrift struct) throws TException {
            // This cast needs a TTupleProtocol. scheme() hands out this scheme whenever the
            // protocol does not report StandardScheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for field id i + 1. An object with only areaId and name set yields bits
            // 0 and 4.
            BitSet optionals = new BitSet();
            if (struct.isSetAreaId()) {
                optionals.set(0);
            }
            if (struct.isSetTenantId()) {
                optionals.set(1);
            }
            if (struct.isSetPoiId()) {
                optionals.set(2);
            }
            if (struct.isSetNo()) {
                optionals.set(3);
            }
            if (struct.isSetName()) {
                optionals.set(4);
            }
            if (struct.isSetRank()) {
                optionals.set(5);
            }
            if (struct.isSetCreatedTime()) {
                optionals.set(6);
            }
            if (struct.isSetCreatedType()) {
                optionals.set(7);
            }
            if (struct.isSetModifyTime()) {
                optionals.set(8);
            }
            if (struct.isSetModifyType()) {
                optionals.set(9);
            }
            if (struct.isSetCreator()) {
                optionals.set(10);
            }
            if (struct.isSetModifier()) {
                optionals.set(11);
            }
            if (struct.isSetDeleted()) {
                optionals.set(12);
            }
            // Sends exactly 13 bits. The reader asks for the same count, so adding a field means
            // changing both sides.
            oprot.writeBitSet(optionals, 13);
            // Values follow in mask-bit order. Leaving out unset fields here keeps each value at
            // the position the reader expects.
            if (struct.isSetAreaId()) {
                oprot.writeI64(struct.areaId);
            }
            if (struct.isSetTenantId()) {
                oprot.writeI32(struct.tenantId);
            }
            if (struct.isSetPoiId()) {
                oprot.writeI32(struct.poiId);
            }
            if (struct.isSetNo()) {
                oprot.writeI32(struct.no);
            }
            if (struct.isSetName()) {
                // Present means non-null here, so writeString never receives null.
                oprot.writeString(struct.name);
            }
            if (struct.isSetRank()) {
                oprot.writeI32(struct.rank);
            }
            if (struct.isSetCreatedTime()) {
                oprot.writeI64(struct.createdTime);
            }
            if (struct.isSetCreatedType()) {
                oprot.writeI64(struct.createdType);
            }
            if (struct.isSetModifyTime()) {
                oprot.writeI64(struct.modifyTime);
            }
            if (struct.isSetModifyType()) {
                oprot.writeI64(struct.modifyType);
            }
            if (struct.isSetCreator()) {
                oprot.writeI32(struct.creator);
            }
            if (struct.isSetModifier()) {
                oprot.writeI32(struct.modifier);
            }
            if (struct.isSetDeleted()) {
                oprot.writeI32(struct.deleted);
            }
        }

        @Override
        public void read(TProtocol prot, TableAreaTOThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the 13-bit mask, then one value per set bit in id order. Fields whose bit is
            // clear are not touched and keep their previous value and presence.
            BitSet incoming = iprot.readBitSet(13);
            if (incoming.get(0)) {
                struct.areaId = iprot.readI64();
                struct.setAreaIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.tenantId = iprot.readI32();
                struct.setTenantIdIsSet(true);
            }
            if (incoming.get(2)) {
                struct.poiId = iprot.readI32();
                struct.setPoiIdIsSet(true);
            }
            if (incoming.get(3)) {
                struct.no = iprot.readI32();
                struct.setNoIsSet(true);
            }
            if (incoming.get(4)) {
                // The string alone makes name present; the following call does nothing for true.
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
            if (incoming.get(5)) {
                struct.rank = iprot.readI32();
                struct.setRankIsSet(true);
            }
            if (incoming.get(6)) {
                struct.createdTime = iprot.readI64();
                struct.setCreatedTimeIsSet(true);
            }
            if (incoming.get(7)) {
                struct.createdType = iprot.readI64();
                struct.setCreatedTypeIsSet(true);
            }
            if (incoming.get(8)) {
                struct.modifyTime = iprot.readI64();
                struct.setModifyTimeIsSet(true);
            }
            if (incoming.get(9)) {
                struct.modifyType = iprot.readI64();
                struct.setModifyTypeIsSet(true);
            }
            if (incoming.get(10)) {
                struct.creator = iprot.readI32();
                struct.setCreatorIsSet(true);
            }
            if (incoming.get(11)) {
                struct.modifier = iprot.readI32();
                struct.setModifierIsSet(true);
            }
            if (incoming.get(12)) {
                struct.deleted = iprot.readI32();
                struct.setDeletedIsSet(true);
            }
        }
    }

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {

        /**
         * 区域ID
         */
        AREA_ID((short) 1, "areaId"),

        /**
         * 租户ID
         */
        TENANT_ID((short) 2, "tenantId"),

        /**
         * 门店ID
         */
        POI_ID((short) 3, "poiId"),

        /**
         * 编号
         */
        NO((short) 4, "no"),

        /**
         * 名称
         */
        NAME((short) 5, "name"),

        /**
         * 排序
         */
        RANK((short) 6, "rank"),

        /**
         * 创建时间
         */
        CREATED_TIME((short) 7, "createdTime"),

        /**
         * 创建方式
         */
        CREATED_TYPE((short) 8, "createdType"),

        /**
         * 修改时间
         */
        MODIFY_TIME((short) 9, "modifyTime"),

        /**
         * 修改方式
         */
        MODIFY_TYPE((short) 10, "modifyType"),

        /**
         * 创建人
         */
        CREATOR((short) 11, "creator"),

        /**
         * 修改人
         */
        MODIFIER((short) 12, "modifier"),

        /**
         * 是否删除
         */
        DELETED((short) 13, "deleted");

        /**
         * Name-to-constant index filled once by the static block below from each constant's field
         * name. findByName returns null for an unknown or null name.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Adds every constant; two constants with the same field name would leave only the
            // later one in the map.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        /**
         * Stores the wire id and name that getThriftFieldId and getFieldName return.
         */
        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public static _Fields findByThriftId(int fieldId) {
            // Maps each wire id to its constant and returns null for any other id, including 0 and
            // negatives.
            switch (fieldId) {
                case 1: // AREA_ID
                    return AREA_ID;
                case 2: // TENANT_ID
                    return TENANT_ID;
                case 3: // POI_ID
                    return POI_ID;
                case 4: // NO
                    return NO;
                case 5: // NAME
                    return NAME;
                case 6: // RANK
                    return RANK;
                case 7: // CREATED_TIME
                    return CREATED_TIME;
                case 8: // CREATED_TYPE
                    return CREATED_TYPE;
                case 9: // MODIFY_TIME
                    return MODIFY_TIME;
                case 10: // MODIFY_TYPE
                    return MODIFY_TYPE;
                case 11: // CREATOR
                    return CREATOR;
                case 12: // MODIFIER
                    return MODIFIER;
                case 13: // DELETED
                    return DELETED;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup, but an unknown id such as 14 throws IllegalArgumentException with the
            // id in the message.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Matching is exact and case-sensitive against names such as areaId.
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            // Wire id shared with the field descriptors and the reader's switch.
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            // Name used as the key in byName.
            return _fieldName;
        }
    }
}
