/*
 * Stores a flat record of 28 fields (ids, counts, names, flags and timestamps) and converts it to
 * and from Apache Thrift wire formats. The values live in public fields. Each of the 23 primitive
 * fields records whether it is present in one shared int bitmask, while each String field counts
 * as present whenever it is non-null. read and write go through scheme(), which picks either a
 * field-tagged standard encoding or a tuple encoding led by a presence bit vector, depending on
 * the protocol in use. equals, hashCode and compareTo walk the fields in wire-id order, and Java
 * serialization is routed through the compact protocol.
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
 * Implementing TBase lets the Thrift runtime read, write, copy and inspect this struct through the
 * _Fields enum. Comparable gives a field-by-field ordering that sorts absent fields first.
 * Serializable works through the private writeObject and readObject hooks further down, not
 * through default field serialization.
 */
public class TableTOThrift implements TBase<TableTOThrift, TableTOThrift._Fields>, Serializable, Cloneable, Comparable<TableTOThrift> {
    /**
     * Struct header passed to writeStructBegin. Its name only reaches the output on protocols that
     * emit struct names.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TableTOThrift");

    /**
     * Each descriptor pairs a wire name, a wire type and a numeric id. The standard writer emits
     * these headers, and the standard reader matches incoming data by id and type, so an id or
     * type changed here without the same change in both scheme classes makes existing encoded data
     * decode into the wrong field or be skipped.
     */
    private static final TField LOCAL_ID_FIELD_DESC = new TField("localId", org.apache.thrift.protocol.TType.I64, (short)1);
    /**
     * Wire type STRING matches the String field and the readString and writeString calls for id 2.
     */
    private static final TField ORDER_NO_FIELD_DESC = new TField("orderNo", org.apache.thrift.protocol.TType.STRING, (short)2);
    private static final TField ORDER_VERSION_FIELD_DESC = new TField("orderVersion", org.apache.thrift.protocol.TType.I32, (short)3);
    private static final TField ORDER_STATUS_FIELD_DESC = new TField("orderStatus", org.apache.thrift.protocol.TType.I32, (short)4);
    private static final TField CUSTOMER_COUNT_FIELD_DESC = new TField("customerCount", org.apache.thrift.protocol.TType.I32, (short)5);
    private static final TField VIRTUAL_NUM_FIELD_DESC = new TField("virtualNum", org.apache.thrift.protocol.TType.I32, (short)6);
    private static final TField TABLE_ID_FIELD_DESC = new TField("tableId", org.apache.thrift.protocol.TType.I32, (short)7);
    private static final TField NO_FIELD_DESC = new TField("no", org.apache.thrift.protocol.TType.I32, (short)8);
    private static final TField NAME_FIELD_DESC = new TField("name", org.apache.thrift.protocol.TType.STRING, (short)9);
    private static final TField AREA_NAME_FIELD_DESC = new TField("areaName", org.apache.thrift.protocol.TType.STRING, (short)10);
    private static final TField AREA_ID_FIELD_DESC = new TField("areaId", org.apache.thrift.protocol.TType.I32, (short)11);
    private static final TField CURRENT_ORDER_ID_FIELD_DESC = new TField("currentOrderId", org.apache.thrift.protocol.TType.STRING, (short)12);
    /**
     * The first BOOL descriptor. Booleans have their own wire type, so a peer that sends id 13 as
     * an integer has that value skipped by the standard reader rather than converted.
     */
    private static final TField IS_SELECTED_FIELD_DESC = new TField("isSelected", org.apache.thrift.protocol.TType.BOOL, (short)13);
    private static final TField SEATS_FIELD_DESC = new TField("seats", org.apache.thrift.protocol.TType.I32, (short)14);
    private static final TField OPEN_TIME_FIELD_DESC = new TField("openTime", org.apache.thrift.protocol.TType.I64, (short)15);
    private static final TField IS_OPENING_FIELD_DESC = new TField("isOpening", org.apache.thrift.protocol.TType.BOOL, (short)16);
    private static final TField RANK_FIELD_DESC = new TField("rank", org.apache.thrift.protocol.TType.STRING, (short)17);
    private static final TField IS_APART_FIELD_DESC = new TField("isApart", org.apache.thrift.protocol.TType.BOOL, (short)18);
    private static final TField POI_ID_FIELD_DESC = new TField("poiId", org.apache.thrift.protocol.TType.I32, (short)19);
    private static final TField TENANT_ID_FIELD_DESC = new TField("tenantId", org.apache.thrift.protocol.TType.I32, (short)20);
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", org.apache.thrift.protocol.TType.I64, (short)21);
    private static final TField MODIFY_TIME_FIELD_DESC = new TField("modifyTime", org.apache.thrift.protocol.TType.I64, (short)22);
    /**
     * modifyType is declared I64, like the time fields, while its neighbours are I32. The long
     * field, the Long cast in setFieldValue and the readI64 and writeI64 calls all depend on this
     * type.
     */
    private static final TField MODIFY_TYPE_FIELD_DESC = new TField("modifyType", org.apache.thrift.protocol.TType.I64, (short)23);
    private static final TField CREATOR_FIELD_DESC = new TField("creator", org.apache.thrift.protocol.TType.I32, (short)24);
    private static final TField MODIFIER_FIELD_DESC = new TField("modifier", org.apache.thrift.protocol.TType.I32, (short)25);
    private static final TField DELETED_FIELD_DESC = new TField("deleted", org.apache.thrift.protocol.TType.I32, (short)26);
    private static final TField STATUS_FIELD_DESC = new TField("status", org.apache.thrift.protocol.TType.I32, (short)27);
    /**
     * Highest wire id is 28. That count sets the 28-position bit vector used by the tuple scheme.
     */
    private static final TField DEBT_FIELD_DESC = new TField("debt", org.apache.thrift.protocol.TType.I32, (short)28);

    /**
     * Factory for the field-tagged encoding. scheme() uses it when the protocol reports
     * StandardScheme.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new TableTOThriftStandardSchemeFactory();
    /**
     * Factory for the bit-vector-prefixed tuple encoding. scheme() falls back to it for every
     * other protocol scheme.
     */
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new TableTOThriftTupleSchemeFactory();

    /**
     * Public fields can be assigned directly, but a direct assignment does not touch
     * __isset_bitfield. For example, writing struct.localId = 5 on a fresh instance leaves
     * isSetLocalId() false, so the tuple writer omits the value and compareTo treats it as absent.
     * The setters keep value and bit in step.
     */
    public long localId;
    /**
     * String fields have no isset bit: null means absent and any non-null value, including an
     * empty string, means present.
     */
    public String orderNo;
    public int orderVersion;
    public int orderStatus;
    public int customerCount;
    public int virtualNum;
    public int tableId;
    public int no;
    public String name;
    public String areaName;
    public int areaId;
    public String currentOrderId;
    /**
     * A boolean field also has an isset bit, so false-because-unset and false-because-assigned can
     * be told apart only through isSetIsSelected().
     */
    public boolean isSelected;
    public int seats;
    public long openTime;
    public boolean isOpening;
    public String rank;
    public boolean isApart;
    public int poiId;
    public int tenantId;
    public long createdTime;
    public long modifyTime;
    /**
     * Held as long to match the I64 wire type of field 23.
     */
    public long modifyType;
    public int creator;
    public int modifier;
    public int deleted;
    public int status;
    public int debt;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant carries the same short id and wire name as its TField descriptor above.
         * findByThriftId and findByName resolve against these pairs.
         */
        LOCAL_ID((short)1, "localId"),
        ORDER_NO((short)2, "orderNo"),
        ORDER_VERSION((short)3, "orderVersion"),
        ORDER_STATUS((short)4, "orderStatus"),
        CUSTOMER_COUNT((short)5, "customerCount"),
        VIRTUAL_NUM((short)6, "virtualNum"),
        TABLE_ID((short)7, "tableId"),
        NO((short)8, "no"),
        NAME((short)9, "name"),
        AREA_NAME((short)10, "areaName"),
        AREA_ID((short)11, "areaId"),
        CURRENT_ORDER_ID((short)12, "currentOrderId"),
        IS_SELECTED((short)13, "isSelected"),
        SEATS((short)14, "seats"),
        OPEN_TIME((short)15, "openTime"),
        IS_OPENING((short)16, "isOpening"),
        RANK((short)17, "rank"),
        IS_APART((short)18, "isApart"),
        POI_ID((short)19, "poiId"),
        TENANT_ID((short)20, "tenantId"),
        CREATED_TIME((short)21, "createdTime"),
        MODIFY_TIME((short)22, "modifyTime"),
        MODIFY_TYPE((short)23, "modifyType"),
        CREATOR((short)24, "creator"),
        MODIFIER((short)25, "modifier"),
        DELETED((short)26, "deleted"),
        STATUS((short)27, "status"),
        DEBT((short)28, "debt");

        /**
         * Lookup from wire field name to constant. It is filled once during class initialization
         * and only read afterwards.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Walks every constant so the name lookup covers all 28 fields without listing them
            // again. A constant added to the enum is picked up automatically.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Maps wire ids 1 to 28 onto constants with a switch, so no map or array lookup is
            // needed.
            switch(fieldId) {
                case 1: // LOCAL_ID
                    return LOCAL_ID;
                case 2: // ORDER_NO
                    return ORDER_NO;
                case 3: // ORDER_VERSION
                    return ORDER_VERSION;
                case 4: // ORDER_STATUS
                    return ORDER_STATUS;
                case 5: // CUSTOMER_COUNT
                    return CUSTOMER_COUNT;
                case 6: // VIRTUAL_NUM
                    return VIRTUAL_NUM;
                case 7: // TABLE_ID
                    return TABLE_ID;
                case 8: // NO
                    return NO;
                case 9: // NAME
                    return NAME;
                case 10: // AREA_NAME
                    return AREA_NAME;
                case 11: // AREA_ID
                    return AREA_ID;
                case 12: // CURRENT_ORDER_ID
                    return CURRENT_ORDER_ID;
                case 13: // IS_SELECTED
                    return IS_SELECTED;
                case 14: // SEATS
                    return SEATS;
                case 15: // OPEN_TIME
                    return OPEN_TIME;
                case 16: // IS_OPENING
                    return IS_OPENING;
                case 17: // RANK
                    return RANK;
                case 18: // IS_APART
                    return IS_APART;
                case 19: // POI_ID
                    return POI_ID;
                case 20: // TENANT_ID
                    return TENANT_ID;
                case 21: // CREATED_TIME
                    return CREATED_TIME;
                case 22: // MODIFY_TIME
                    return MODIFY_TIME;
                case 23: // MODIFY_TYPE
                    return MODIFY_TYPE;
                case 24: // CREATOR
                    return CREATOR;
                case 25: // MODIFIER
                    return MODIFIER;
                case 26: // DELETED
                    return DELETED;
                case 27: // STATUS
                    return STATUS;
                case 28: // DEBT
                    return DEBT;
                default:
                    // Any id outside 1..28, such as 0, a negative id or 29, yields null.
                    // fieldForId passes this null straight on to its caller.
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Delegates to the null-returning lookup and converts a miss into an exception.
            _Fields fields = findByThriftId(fieldId);
            // For example, fieldId 29 throws IllegalArgumentException with the message "Field 29
            // doesn't exist!".
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // The keys are the camel-case wire names, so "localId" finds LOCAL_ID while "LOCAL_ID"
            // or "localid" returns null. The match is exact and case-sensitive.
            return byName.get(name);
        }

        /**
         * Wire id and wire name are fixed when each constant is created and never change
         * afterwards.
         */
        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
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

    // isset id assignments
    private static final int __LOCALID_ISSET_ID = 0;
    /**
     * Bit positions inside __isset_bitfield for the 23 primitive fields only, numbered 0 to 22 in
     * field order with the String fields skipped. They therefore differ from the wire ids and from
     * the tuple bit positions: orderVersion is wire id 3, isset bit 1 and tuple bit 2.
     */
    private static final int __ORDERVERSION_ISSET_ID = 1;
    private static final int __ORDERSTATUS_ISSET_ID = 2;
    private static final int __CUSTOMERCOUNT_ISSET_ID = 3;
    private static final int __VIRTUALNUM_ISSET_ID = 4;
    private static final int __TABLEID_ISSET_ID = 5;
    private static final int __NO_ISSET_ID = 6;
    private static final int __AREAID_ISSET_ID = 7;
    /**
     * isSelected sits at bit 8 (mask 256), the first flag beyond the low byte.
     */
    private static final int __ISSELECTED_ISSET_ID = 8;
    private static final int __SEATS_ISSET_ID = 9;
    private static final int __OPENTIME_ISSET_ID = 10;
    private static final int __ISOPENING_ISSET_ID = 11;
    private static final int __ISAPART_ISSET_ID = 12;
    private static final int __POIID_ISSET_ID = 13;
    private static final int __TENANTID_ISSET_ID = 14;
    private static final int __CREATEDTIME_ISSET_ID = 15;
    private static final int __MODIFYTIME_ISSET_ID = 16;
    private static final int __MODIFYTYPE_ISSET_ID = 17;
    private static final int __CREATOR_ISSET_ID = 18;
    private static final int __MODIFIER_ISSET_ID = 19;
    private static final int __DELETED_ISSET_ID = 20;
    private static final int __STATUS_ISSET_ID = 21;
    /**
     * debt is the highest bit, 22 (mask 4194304). With all 23 bits set the bitfield equals
     * 8388607.
     */
    private static final int __DEBT_ISSET_ID = 22;
    /**
     * Presence flags for the primitive fields, one bit per isset id. It starts at 0, so a new
     * instance reports every primitive as absent. For example, after setLocalId and
     * setCustomerCount it holds 1 | 8 = 9. An int has 32 bits, so nine more primitive fields would
     * fit before a wider type is needed.
     */
    private int __isset_bitfield = 0;
    /**
     * Per-field metadata (name, requirement and value type), keyed by _Fields and exposed publicly
     * for tools that inspect Thrift structs through reflection.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps its entries in the enum's declaration order, which here is wire-id
        // order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Every field is registered with DEFAULT requirement, so no field is mandatory. That is
        // consistent with validate() checking nothing.
        tmpMap.put(_Fields.LOCAL_ID, new FieldMetaData("localId", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.ORDER_NO, new FieldMetaData("orderNo", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.ORDER_VERSION, new FieldMetaData("orderVersion", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.ORDER_STATUS, new FieldMetaData("orderStatus", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.CUSTOMER_COUNT, new FieldMetaData("customerCount", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.VIRTUAL_NUM, new FieldMetaData("virtualNum", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.TABLE_ID, new FieldMetaData("tableId", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.NO, new FieldMetaData("no", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.AREA_NAME, new FieldMetaData("areaName", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.AREA_ID, new FieldMetaData("areaId", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.CURRENT_ORDER_ID, new FieldMetaData("currentOrderId", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.IS_SELECTED, new FieldMetaData("isSelected", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.SEATS, new FieldMetaData("seats", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.OPEN_TIME, new FieldMetaData("openTime", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.IS_OPENING, new FieldMetaData("isOpening", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.RANK, new FieldMetaData("rank", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.IS_APART, new FieldMetaData("isApart", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.POI_ID, new FieldMetaData("poiId", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.TENANT_ID, new FieldMetaData("tenantId", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.CREATED_TIME, new FieldMetaData("createdTime", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.MODIFY_TIME, new FieldMetaData("modifyTime", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.MODIFY_TYPE, new FieldMetaData("modifyType", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.CREATOR, new FieldMetaData("creator", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.MODIFIER, new FieldMetaData("modifier", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.DELETED, new FieldMetaData("deleted", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.DEBT, new FieldMetaData("debt", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        // Wrapped so callers can read but not modify the shared metadata.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map with the Thrift library under this class, so FieldMetaData can return
        // it when asked for this struct type.
        FieldMetaData.addStructMetaDataMap(TableTOThrift.class, metaDataMap);
    }

    /**
     * Leaves primitives at zero or false with all isset bits clear, and every String null, so
     * every field starts absent.
     */
    public TableTOThrift() {
    }

    /**
     * Assigns all 28 fields and marks each primitive present, which leaves __isset_bitfield at
     * 8388607. A String argument passed as null stays absent, because presence of a String is
     * decided only by non-null.
     */
    public TableTOThrift(
    long localId,
    String orderNo,
    int orderVersion,
    int orderStatus,
    int customerCount,
    int virtualNum,
    int tableId,
    int no,
    String name,
    String areaName,
    int areaId,
    String currentOrderId,
    boolean isSelected,
    int seats,
    long openTime,
    boolean isOpening,
    String rank,
    boolean isApart,
    int poiId,
    int tenantId,
    long createdTime,
    long modifyTime,
    long modifyType,
    int creator,
    int modifier,
    int deleted,
    int status,
    int debt)
    {
        // Runs the empty no-arg constructor first, so the field initializers, including the zeroed
        // bitfield, apply before the assignments below.
        this();
        this.localId = localId;
        setLocalIdIsSet(true);
        // No isset call follows a String assignment, because String presence is derived from the
        // value itself.
        this.orderNo = orderNo;
        this.orderVersion = orderVersion;
        setOrderVersionIsSet(true);
        this.orderStatus = orderStatus;
        setOrderStatusIsSet(true);
        this.customerCount = customerCount;
        setCustomerCountIsSet(true);
        this.virtualNum = virtualNum;
        setVirtualNumIsSet(true);
        this.tableId = tableId;
        setTableIdIsSet(true);
        this.no = no;
        setNoIsSet(true);
        this.name = name;
        this.areaName = areaName;
        this.areaId = areaId;
        setAreaIdIsSet(true);
        this.currentOrderId = currentOrderId;
        this.isSelected = isSelected;
        setIsSelectedIsSet(true);
        this.seats = seats;
        setSeatsIsSet(true);
        this.openTime = openTime;
        setOpenTimeIsSet(true);
        this.isOpening = isOpening;
        setIsOpeningIsSet(true);
        this.rank = rank;
        this.isApart = isApart;
        setIsApartIsSet(true);
        this.poiId = poiId;
        setPoiIdIsSet(true);
        this.tenantId = tenantId;
        setTenantIdIsSet(true);
        this.createdTime = createdTime;
        setCreatedTimeIsSet(true);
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
        this.status = status;
        setStatusIsSet(true);
        this.debt = debt;
        setDebtIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TableTOThrift(TableTOThrift other) {
        // Copying the raw bitfield first reproduces the source's presence state for every
        // primitive in a single step, including fields that were unset after holding a value.
        __isset_bitfield = other.__isset_bitfield;
        // Primitive values are copied whether or not their bit is set, so a field whose bit was
        // cleared keeps its leftover value in the copy too.
        this.localId = other.localId;
        // A String is shared by reference. Because String is immutable, later changes to either
        // instance's field replace the reference and do not affect the other. A null source leaves
        // the copy's field at its default null.
        if (other.isSetOrderNo()) {
            this.orderNo = other.orderNo;
        }
        this.orderVersion = other.orderVersion;
        this.orderStatus = other.orderStatus;
        this.customerCount = other.customerCount;
        this.virtualNum = other.virtualNum;
        this.tableId = other.tableId;
        this.no = other.no;
        if (other.isSetName()) {
            this.name = other.name;
        }
        if (other.isSetAreaName()) {
            this.areaName = other.areaName;
        }
        this.areaId = other.areaId;
        if (other.isSetCurrentOrderId()) {
            this.currentOrderId = other.currentOrderId;
        }
        this.isSelected = other.isSelected;
        this.seats = other.seats;
        this.openTime = other.openTime;
        this.isOpening = other.isOpening;
        if (other.isSetRank()) {
            this.rank = other.rank;
        }
        this.isApart = other.isApart;
        this.poiId = other.poiId;
        this.tenantId = other.tenantId;
        this.createdTime = other.createdTime;
        this.modifyTime = other.modifyTime;
        this.modifyType = other.modifyType;
        this.creator = other.creator;
        this.modifier = other.modifier;
        this.deleted = other.deleted;
        this.status = other.status;
        this.debt = other.debt;
    }

    @Override
    public TableTOThrift deepCopy() {
        // Delegates to the copy constructor, so the result has the same values and presence bits
        // but is a separate object.
        return new TableTOThrift(this);
    }

    @Override
    public void clear() {
        // Returns the struct to the state of a freshly built instance. Each primitive has its bit
        // cleared and its value zeroed or set to false, and each String is nulled, which also
        // marks it absent.
        setLocalIdIsSet(false);
        this.localId = 0;
        // Nulling a String is the whole reset for that field, since absence is defined by null.
        this.orderNo = null;
        setOrderVersionIsSet(false);
        this.orderVersion = 0;
        setOrderStatusIsSet(false);
        this.orderStatus = 0;
        setCustomerCountIsSet(false);
        this.customerCount = 0;
        setVirtualNumIsSet(false);
        this.virtualNum = 0;
        setTableIdIsSet(false);
        this.tableId = 0;
        setNoIsSet(false);
        this.no = 0;
        this.name = null;
        this.areaName = null;
        setAreaIdIsSet(false);
        this.areaId = 0;
        this.currentOrderId = null;
        setIsSelectedIsSet(false);
        this.isSelected = false;
        setSeatsIsSet(false);
        this.seats = 0;
        setOpenTimeIsSet(false);
        this.openTime = 0;
        setIsOpeningIsSet(false);
        this.isOpening = false;
        this.rank = null;
        setIsApartIsSet(false);
        this.isApart = false;
        setPoiIdIsSet(false);
        this.poiId = 0;
        setTenantIdIsSet(false);
        this.tenantId = 0;
        setCreatedTimeIsSet(false);
        this.createdTime = 0;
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
        setStatusIsSet(false);
        this.status = 0;
        setDebtIsSet(false);
        this.debt = 0;
    }

    /**
     * Returns the stored value even when the field is absent, in which case it is 0 or whatever
     * was last assigned.
     */
    public long getLocalId() {
        return this.localId;
    }

    /**
     * Stores the value and sets bit 0 in one call, returning this so calls can be chained, as in
     * new TableTOThrift().setLocalId(7L).setTableId(3).
     */
    public TableTOThrift setLocalId(long localId) {
        this.localId = localId;
        setLocalIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. The value is left in place, so getLocalId() still returns the
     * old number after this call.
     */
    public void unsetLocalId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOCALID_ISSET_ID);
    }

    /** Returns true if field localId is set (has been assigned a value) and false otherwise */
    public boolean isSetLocalId() {
        // Tests bit 0 (mask 1) of the shared bitfield.
        return EncodingUtils.testBit(__isset_bitfield, __LOCALID_ISSET_ID);
    }

    public void setLocalIdIsSet(boolean value) {
        // Sets or clears bit 0 without touching the stored value. Passing true on a fresh instance
        // makes the default 0 count as present.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCALID_ISSET_ID, value);
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    /**
     * Passing null here has the same effect as unsetOrderNo(), because presence follows non-null.
     */
    public TableTOThrift setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public void unsetOrderNo() {
        this.orderNo = null;
    }

    /** Returns true if field orderNo is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderNo() {
        // An empty string counts as set. Only null means absent.
        return this.orderNo != null;
    }

    /**
     * Only false has an effect, nulling the field. true cannot mark a null String as present,
     * because there is no separate flag to record it.
     */
    public void setOrderNoIsSet(boolean value) {
        if (!value) {
            this.orderNo = null;
        }
    }

    public int getOrderVersion() {
        return this.orderVersion;
    }

    public TableTOThrift setOrderVersion(int orderVersion) {
        // Assignment plus bit 1 (mask 2). Calling it twice with the same number leaves the
        // bitfield unchanged.
        this.orderVersion = orderVersion;
        setOrderVersionIsSet(true);
        return this;
    }

    public void unsetOrderVersion() {
        // Clears bit 1 only. orderVersion keeps its number, and it is still emitted by the
        // standard writer, which writes primitives unconditionally, but it is dropped by the tuple
        // writer.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERVERSION_ISSET_ID);
    }

    /** Returns true if field orderVersion is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderVersion() {
        return EncodingUtils.testBit(__isset_bitfield, __ORDERVERSION_ISSET_ID);
    }

    public void setOrderVersionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERVERSION_ISSET_ID, value);
    }

    public int getOrderStatus() {
        return this.orderStatus;
    }

    public TableTOThrift setOrderStatus(int orderStatus) {
        // Assignment plus bit 2 (mask 4).
        this.orderStatus = orderStatus;
        setOrderStatusIsSet(true);
        return this;
    }

    public void unsetOrderStatus() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERSTATUS_ISSET_ID);
    }

    /** Returns true if field orderStatus is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderStatus() {
        return EncodingUtils.testBit(__isset_bitfield, __ORDERSTATUS_ISSET_ID);
    }

    public void setOrderStatusIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERSTATUS_ISSET_ID, value);
    }

    public int getCustomerCount() {
        return this.customerCount;
    }

    public TableTOThrift setCustomerCount(int customerCount) {
        // Assignment plus bit 3 (mask 8). A negative or zero count is stored as given, since
        // nothing here checks ranges.
        this.customerCount = customerCount;
        setCustomerCountIsSet(true);
        return this;
    }

    public void unsetCustomerCount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CUSTOMERCOUNT_ISSET_ID);
    }

    /** Returns true if field customerCount is set (has been assigned a value) and false otherwise */
    public boolean isSetCustomerCount() {
        return EncodingUtils.testBit(__isset_bitfield, __CUSTOMERCOUNT_ISSET_ID);
    }

    public void setCustomerCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CUSTOMERCOUNT_ISSET_ID, value);
    }

    public int getVirtualNum() {
        return this.virtualNum;
    }

    public TableTOThrift setVirtualNum(int virtualNum) {
        // Assignment plus bit 4 (mask 16).
        this.virtualNum = virtualNum;
        setVirtualNumIsSet(true);
        return this;
    }

    public void unsetVirtualNum() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VIRTUALNUM_ISSET_ID);
    }

    /** Returns true if field virtualNum is set (has been assigned a value) and false otherwise */
    public boolean isSetVirtualNum() {
        return EncodingUtils.testBit(__isset_bitfield, __VIRTUALNUM_ISSET_ID);
    }

    public void setVirtualNumIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VIRTUALNUM_ISSET_ID, value);
    }

    public int getTableId() {
        return this.tableId;
    }

    public TableTOThrift setTableId(int tableId) {
        // Assignment plus bit 5 (mask 32).
        this.tableId = tableId;
        setTableIdIsSet(true);
        return this;
    }

    public void unsetTableId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TABLEID_ISSET_ID);
    }

    /** Returns true if field tableId is set (has been assigned a value) and false otherwise */
    public boolean isSetTableId() {
        return EncodingUtils.testBit(__isset_bitfield, __TABLEID_ISSET_ID);
    }

    public void setTableIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TABLEID_ISSET_ID, value);
    }

    public int getNo() {
        return this.no;
    }

    public TableTOThrift setNo(int no) {
        // Assignment plus bit 6 (mask 64).
        this.no = no;
        setNoIsSet(true);
        return this;
    }

    public void unsetNo() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NO_ISSET_ID);
    }

    /** Returns true if field no is set (has been assigned a value) and false otherwise */
    public boolean isSetNo() {
        return EncodingUtils.testBit(__isset_bitfield, __NO_ISSET_ID);
    }

    public void setNoIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NO_ISSET_ID, value);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Like the other String setters, it stores the reference as given. A null argument makes the
     * field absent.
     */
    public TableTOThrift setName(String name) {
        this.name = name;
        return this;
    }

    public void unsetName() {
        this.name = null;
    }

    /** Returns true if field name is set (has been assigned a value) and false otherwise */
    public boolean isSetName() {
        return this.name != null;
    }

    /**
     * true is a no-op and false nulls the field. The standard reader calls this with true after
     * assigning name, which has no further effect.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public String getAreaName() {
        return this.areaName;
    }

    public TableTOThrift setAreaName(String areaName) {
        // Sets the value for wire field 10. A null argument makes the field absent.
        this.areaName = areaName;
        return this;
    }

    public void unsetAreaName() {
        this.areaName = null;
    }

    /** Returns true if field areaName is set (has been assigned a value) and false otherwise */
    public boolean isSetAreaName() {
        return this.areaName != null;
    }

    public void setAreaNameIsSet(boolean value) {
        if (!value) {
            this.areaName = null;
        }
    }

    public int getAreaId() {
        return this.areaId;
    }

    public TableTOThrift setAreaId(int areaId) {
        // Assignment plus bit 7 (mask 128), the top bit of the lowest byte of the bitfield.
        this.areaId = areaId;
        setAreaIdIsSet(true);
        return this;
    }

    public void unsetAreaId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AREAID_ISSET_ID);
    }

    /** Returns true if field areaId is set (has been assigned a value) and false otherwise */
    public boolean isSetAreaId() {
        return EncodingUtils.testBit(__isset_bitfield, __AREAID_ISSET_ID);
    }

    public void setAreaIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AREAID_ISSET_ID, value);
    }

    public String getCurrentOrderId() {
        return this.currentOrderId;
    }

    public TableTOThrift setCurrentOrderId(String currentOrderId) {
        // Sets the value for wire field 12. A null argument makes the field absent.
        this.currentOrderId = currentOrderId;
        return this;
    }

    public void unsetCurrentOrderId() {
        this.currentOrderId = null;
    }

    /** Returns true if field currentOrderId is set (has been assigned a value) and false otherwise */
    public boolean isSetCurrentOrderId() {
        return this.currentOrderId != null;
    }

    public void setCurrentOrderIdIsSet(boolean value) {
        if (!value) {
            this.currentOrderId = null;
        }
    }

    /**
     * Returns false both when the flag is absent and when it was explicitly set to false.
     * isSetIsSelected() tells these apart.
     */
    public boolean isIsSelected() {
        return this.isSelected;
    }

    public TableTOThrift setIsSelected(boolean isSelected) {
        // Assignment plus bit 8 (mask 256). setIsSelected(false) still marks the field present.
        this.isSelected = isSelected;
        setIsSelectedIsSet(true);
        return this;
    }

    public void unsetIsSelected() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISSELECTED_ISSET_ID);
    }

    /** Returns true if field isSelected is set (has been assigned a value) and false otherwise */
    public boolean isSetIsSelected() {
        return EncodingUtils.testBit(__isset_bitfield, __ISSELECTED_ISSET_ID);
    }

    public void setIsSelectedIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISSELECTED_ISSET_ID, value);
    }

    public int getSeats() {
        return this.seats;
    }

    public TableTOThrift setSeats(int seats) {
        // Assignment plus bit 9 (mask 512).
        this.seats = seats;
        setSeatsIsSet(true);
        return this;
    }

    public void unsetSeats() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SEATS_ISSET_ID);
    }

    /** Returns true if field seats is set (has been assigned a value) and false otherwise */
    public boolean isSetSeats() {
        return EncodingUtils.testBit(__isset_bitfield, __SEATS_ISSET_ID);
    }

    public void setSeatsIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SEATS_ISSET_ID, value);
    }

    public long getOpenTime() {
        return this.openTime;
    }

    public TableTOThrift setOpenTime(long openTime) {
        // Assignment plus bit 10 (mask 1024). Stored as a raw long, with no unit conversion.
        this.openTime = openTime;
        setOpenTimeIsSet(true);
        return this;
    }

    public void unsetOpenTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OPENTIME_ISSET_ID);
    }

    /** Returns true if field openTime is set (has been assigned a value) and false otherwise */
    public boolean isSetOpenTime() {
        return EncodingUtils.testBit(__isset_bitfield, __OPENTIME_ISSET_ID);
    }

    public void setOpenTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OPENTIME_ISSET_ID, value);
    }

    public boolean isIsOpening() {
        return this.isOpening;
    }

    public TableTOThrift setIsOpening(boolean isOpening) {
        // Assignment plus bit 11 (mask 2048).
        this.isOpening = isOpening;
        setIsOpeningIsSet(true);
        return this;
    }

    public void unsetIsOpening() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISOPENING_ISSET_ID);
    }

    /** Returns true if field isOpening is set (has been assigned a value) and false otherwise */
    public boolean isSetIsOpening() {
        return EncodingUtils.testBit(__isset_bitfield, __ISOPENING_ISSET_ID);
    }

    public void setIsOpeningIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISOPENING_ISSET_ID, value);
    }

    public String getRank() {
        return this.rank;
    }

    public TableTOThrift setRank(String rank) {
        // Sets the value for wire field 17. A null argument makes the field absent.
        this.rank = rank;
        return this;
    }

    public void unsetRank() {
        this.rank = null;
    }

    /** Returns true if field rank is set (has been assigned a value) and false otherwise */
    public boolean isSetRank() {
        return this.rank != null;
    }

    public void setRankIsSet(boolean value) {
        if (!value) {
            this.rank = null;
        }
    }

    public boolean isIsApart() {
        return this.isApart;
    }

    public TableTOThrift setIsApart(boolean isApart) {
        // Assignment plus bit 12 (mask 4096).
        this.isApart = isApart;
        setIsApartIsSet(true);
        return this;
    }

    public void unsetIsApart() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISAPART_ISSET_ID);
    }

    /** Returns true if field isApart is set (has been assigned a value) and false otherwise */
    public boolean isSetIsApart() {
        return EncodingUtils.testBit(__isset_bitfield, __ISAPART_ISSET_ID);
    }

    public void setIsApartIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISAPART_ISSET_ID, value);
    }

    public int getPoiId() {
        return this.poiId;
    }

    public TableTOThrift setPoiId(int poiId) {
        // Assignment plus bit 13 (mask 8192).
        this.poiId = poiId;
        setPoiIdIsSet(true);
        return this;
    }

    public void unsetPoiId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __POIID_ISSET_ID);
    }

    /** Returns true if field poiId is set (has been assigned a value) and false otherwise */
    public boolean isSetPoiId() {
        return EncodingUtils.testBit(__isset_bitfield, __POIID_ISSET_ID);
    }

    public void setPoiIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POIID_ISSET_ID, value);
    }

    public int getTenantId() {
        return this.tenantId;
    }

    public TableTOThrift setTenantId(int tenantId) {
        // Assignment plus bit 14 (mask 16384).
        this.tenantId = tenantId;
        setTenantIdIsSet(true);
        return this;
    }

    public void unsetTenantId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TENANTID_ISSET_ID);
    }

    /** Returns true if field tenantId is set (has been assigned a value) and false otherwise */
    public boolean isSetTenantId() {
        return EncodingUtils.testBit(__isset_bitfield, __TENANTID_ISSET_ID);
    }

    public void setTenantIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TENANTID_ISSET_ID, value);
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public TableTOThrift setCreatedTime(long createdTime) {
        // Assignment plus bit 15 (mask 32768).
        this.createdTime = createdTime;
        setCreatedTimeIsSet(true);
        return this;
    }

    public void unsetCreatedTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATEDTIME_ISSET_ID);
    }

    /** Returns true if field createdTime is set (has been assigned a value) and false otherwise */
    public boolean isSetCreatedTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CREATEDTIME_ISSET_ID);
    }

    public void setCreatedTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEDTIME_ISSET_ID, value);
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public TableTOThrift setModifyTime(long modifyTime) {
        // Assignment plus bit 16 (mask 65536).
        this.modifyTime = modifyTime;
        setModifyTimeIsSet(true);
        return this;
    }

    public void unsetModifyTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MODIFYTIME_ISSET_ID);
    }

    /** Returns true if field modifyTime is set (has been assigned a value) and false otherwise */
    public boolean isSetModifyTime() {
        return EncodingUtils.testBit(__isset_bitfield, __MODIFYTIME_ISSET_ID);
    }

    public void setModifyTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFYTIME_ISSET_ID, value);
    }

    public long getModifyType() {
        return this.modifyType;
    }

    public TableTOThrift setModifyType(long modifyType) {
        // Assignment plus bit 17 (mask 131072). The parameter is long, matching the I64 wire type.
        this.modifyType = modifyType;
        setModifyTypeIsSet(true);
        return this;
    }

    public void unsetModifyType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MODIFYTYPE_ISSET_ID);
    }

    /** Returns true if field modifyType is set (has been assigned a value) and false otherwise */
    public boolean isSetModifyType() {
        return EncodingUtils.testBit(__isset_bitfield, __MODIFYTYPE_ISSET_ID);
    }

    public void setModifyTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFYTYPE_ISSET_ID, value);
    }

    public int getCreator() {
        return this.creator;
    }

    public TableTOThrift setCreator(int creator) {
        // Assignment plus bit 18 (mask 262144).
        this.creator = creator;
        setCreatorIsSet(true);
        return this;
    }

    public void unsetCreator() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATOR_ISSET_ID);
    }

    /** Returns true if field creator is set (has been assigned a value) and false otherwise */
    public boolean isSetCreator() {
        return EncodingUtils.testBit(__isset_bitfield, __CREATOR_ISSET_ID);
    }

    public void setCreatorIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATOR_ISSET_ID, value);
    }

    public int getModifier() {
        return this.modifier;
    }

    public TableTOThrift setModifier(int modifier) {
        // Assignment plus bit 19 (mask 524288).
        this.modifier = modifier;
        setModifierIsSet(true);
        return this;
    }

    public void unsetModifier() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MODIFIER_ISSET_ID);
    }

    /** Returns true if field modifier is set (has been assigned a value) and false otherwise */
    public boolean isSetModifier() {
        return EncodingUtils.testBit(__isset_bitfield, __MODIFIER_ISSET_ID);
    }

    public void setModifierIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MODIFIER_ISSET_ID, value);
    }

    public int getDeleted() {
        return this.deleted;
    }

    public TableTOThrift setDeleted(int deleted) {
        // Assignment plus bit 20 (mask 1048576). Any int is accepted, not just 0 or 1.
        this.deleted = deleted;
        setDeletedIsSet(true);
        return this;
    }

    public void unsetDeleted() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DELETED_ISSET_ID);
    }

    /** Returns true if field deleted is set (has been assigned a value) and false otherwise */
    public boolean isSetDeleted() {
        return EncodingUtils.testBit(__isset_bitfield, __DELETED_ISSET_ID);
    }

    public void setDeletedIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DELETED_ISSET_ID, value);
    }

    public int getStatus() {
        return this.status;
    }

    public TableTOThrift setStatus(int status) {
        // Assignment plus bit 21 (mask 2097152).
        this.status = status;
        setStatusIsSet(true);
        return this;
    }

    public void unsetStatus() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    /** Returns true if field status is set (has been assigned a value) and false otherwise */
    public boolean isSetStatus() {
        return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    public void setStatusIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
    }

    public int getDebt() {
        return this.debt;
    }

    public TableTOThrift setDebt(int debt) {
        // Assignment plus bit 22 (mask 4194304), the last primitive bit. After this, all 23
        // primitive bits are in use.
        this.debt = debt;
        setDebtIsSet(true);
        return this;
    }

    public void unsetDebt() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DEBT_ISSET_ID);
    }

    /** Returns true if field debt is set (has been assigned a value) and false otherwise */
    public boolean isSetDebt() {
        return EncodingUtils.testBit(__isset_bitfield, __DEBT_ISSET_ID);
    }

    public void setDebtIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEBT_ISSET_ID, value);
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        // Generic setter used by reflective callers. A null value unsets the field, and any other
        // value is cast to the field's boxed type and passed to the typed setter, so it also sets
        // the presence bit.
        switch (field) {
        case LOCAL_ID:
            if (value == null) {
                unsetLocalId();
            } else {
                // The cast demands exactly Long. setFieldValue(LOCAL_ID, 5) autoboxes to Integer
                // and throws ClassCastException, so pass 5L.
                setLocalId((Long)value);
            }
            break;

        case ORDER_NO:
            if (value == null) {
                unsetOrderNo();
            } else {
                // A non-null value must be a String, or the cast throws ClassCastException.
                setOrderNo((String)value);
            }
            break;

        case ORDER_VERSION:
            if (value == null) {
                unsetOrderVersion();
            } else {
                // An Integer is cast and unboxed into the int setter. A Long or Short here throws
                // ClassCastException.
                setOrderVersion((Integer)value);
            }
            break;

        case ORDER_STATUS:
            if (value == null) {
                unsetOrderStatus();
            } else {
                setOrderStatus((Integer)value);
            }
            break;

        case CUSTOMER_COUNT:
            if (value == null) {
                unsetCustomerCount();
            } else {
                setCustomerCount((Integer)value);
            }
            break;

        case VIRTUAL_NUM:
            if (value == null) {
                unsetVirtualNum();
            } else {
                setVirtualNum((Integer)value);
            }
            break;

        case TABLE_ID:
            if (value == null) {
                unsetTableId();
            } else {
                setTableId((Integer)value);
            }
            break;

        case NO:
            if (value == null) {
                unsetNo();
            } else {
                setNo((Integer)value);
            }
            break;

        case NAME:
            if (value == null) {
                unsetName();
            } else {
                setName((String)value);
            }
            break;

        case AREA_NAME:
            if (value == null) {
                unsetAreaName();
            } else {
                setAreaName((String)value);
            }
            break;

        case AREA_ID:
            if (value == null) {
                unsetAreaId();
            } else {
                setAreaId((Integer)value);
            }
            break;

        case CURRENT_ORDER_ID:
            if (value == null) {
                unsetCurrentOrderId();
            } else {
                setCurrentOrderId((String)value);
            }
            break;

        case IS_SELECTED:
            if (value == null) {
                unsetIsSelected();
            } else {
                // Boolean fields need a Boolean value. Any other non-null type fails the cast.
                setIsSelected((Boolean)value);
            }
            break;

        case SEATS:
            if (value == null) {
                unsetSeats();
            } else {
                setSeats((Integer)value);
            }
            break;

        case OPEN_TIME:
            if (value == null) {
                unsetOpenTime();
            } else {
                // The time fields take Long, like LOCAL_ID.
                setOpenTime((Long)value);
            }
            break;

        case IS_OPENING:
            if (value == null) {
                unsetIsOpening();
            } else {
                setIsOpening((Boolean)value);
            }
            break;

        case RANK:
            if (value == null) {
                unsetRank();
            } else {
                setRank((String)value);
            }
            break;

        case IS_APART:
            if (value == null) {
                unsetIsApart();
            } else {
                setIsApart((Boolean)value);
            }
            break;

        case POI_ID:
            if (value == null) {
                unsetPoiId();
            } else {
                setPoiId((Integer)value);
            }
            break;

        case TENANT_ID:
            if (value == null) {
                unsetTenantId();
            } else {
                setTenantId((Integer)value);
            }
            break;

        case CREATED_TIME:
            if (value == null) {
                unsetCreatedTime();
            } else {
                setCreatedTime((Long)value);
            }
            break;

        case MODIFY_TIME:
            if (value == null) {
                unsetModifyTime();
            } else {
                setModifyTime((Long)value);
            }
            break;

        case MODIFY_TYPE:
            if (value == null) {
                unsetModifyType();
            } else {
                // MODIFY_TYPE takes Long, unlike its Integer neighbours CREATOR and MODIFIER,
                // because the field is I64.
                setModifyType((Long)value);
            }
            break;

        case CREATOR:
            if (value == null) {
                unsetCreator();
            } else {
                setCreator((Integer)value);
            }
            break;

        case MODIFIER:
            if (value == null) {
                unsetModifier();
            } else {
                setModifier((Integer)value);
            }
            break;

        case DELETED:
            if (value == null) {
                unsetDeleted();
            } else {
                setDeleted((Integer)value);
            }
            break;

        case STATUS:
            if (value == null) {
                unsetStatus();
            } else {
                setStatus((Integer)value);
            }
            break;

        case DEBT:
            if (value == null) {
                unsetDebt();
            } else {
                setDebt((Integer)value);
            }
            break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Returns the current value boxed, or the String as is, without checking presence. An
        // absent seats field therefore comes back as Integer 0 or a leftover value, so pair this
        // with isSet when absence matters.
        switch (field) {
        case LOCAL_ID:
            return Long.valueOf(getLocalId());

        case ORDER_NO:
            return getOrderNo();

        case ORDER_VERSION:
            return Integer.valueOf(getOrderVersion());

        case ORDER_STATUS:
            return Integer.valueOf(getOrderStatus());

        case CUSTOMER_COUNT:
            return Integer.valueOf(getCustomerCount());

        case VIRTUAL_NUM:
            return Integer.valueOf(getVirtualNum());

        case TABLE_ID:
            return Integer.valueOf(getTableId());

        case NO:
            return Integer.valueOf(getNo());

        case NAME:
            return getName();

        case AREA_NAME:
            return getAreaName();

        case AREA_ID:
            return Integer.valueOf(getAreaId());

        case CURRENT_ORDER_ID:
            return getCurrentOrderId();

        case IS_SELECTED:
            return Boolean.valueOf(isIsSelected());

        case SEATS:
            return Integer.valueOf(getSeats());

        case OPEN_TIME:
            return Long.valueOf(getOpenTime());

        case IS_OPENING:
            return Boolean.valueOf(isIsOpening());

        case RANK:
            return getRank();

        case IS_APART:
            return Boolean.valueOf(isIsApart());

        case POI_ID:
            return Integer.valueOf(getPoiId());

        case TENANT_ID:
            return Integer.valueOf(getTenantId());

        case CREATED_TIME:
            return Long.valueOf(getCreatedTime());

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

        case STATUS:
            return Integer.valueOf(getStatus());

        case DEBT:
            return Integer.valueOf(getDebt());

        }
        // Each of the 28 constants returns inside the switch, so this throw runs only if a
        // constant without a case is added.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(_Fields field) {
        // A null field is rejected explicitly with IllegalArgumentException before the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        // Delegates to the per-field checks: bit tests for primitives and null tests for Strings.
        switch (field) {
        case LOCAL_ID:
            return isSetLocalId();
        case ORDER_NO:
            return isSetOrderNo();
        case ORDER_VERSION:
            return isSetOrderVersion();
        case ORDER_STATUS:
            return isSetOrderStatus();
        case CUSTOMER_COUNT:
            return isSetCustomerCount();
        case VIRTUAL_NUM:
            return isSetVirtualNum();
        case TABLE_ID:
            return isSetTableId();
        case NO:
            return isSetNo();
        case NAME:
            return isSetName();
        case AREA_NAME:
            return isSetAreaName();
        case AREA_ID:
            return isSetAreaId();
        case CURRENT_ORDER_ID:
            return isSetCurrentOrderId();
        case IS_SELECTED:
            return isSetIsSelected();
        case SEATS:
            return isSetSeats();
        case OPEN_TIME:
            return isSetOpenTime();
        case IS_OPENING:
            return isSetIsOpening();
        case RANK:
            return isSetRank();
        case IS_APART:
            return isSetIsApart();
        case POI_ID:
            return isSetPoiId();
        case TENANT_ID:
            return isSetTenantId();
        case CREATED_TIME:
            return isSetCreatedTime();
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
        case STATUS:
            return isSetStatus();
        case DEBT:
            return isSetDebt();
        }
        // As in getFieldValue, reached only for a constant that has no case.
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Accepts any object. Non-instances and null compare unequal, and instances go to the
        // typed overload.
        if (that == null)
            return false;
        if (that instanceof TableTOThrift)
            return this.equals((TableTOThrift)that);
        return false;
    }

    /**
     * Compares field by field in wire-id order and returns false at the first difference.
     */
    public boolean equals(TableTOThrift that) {
        if (that == null)
            return false;
        // Identity short-cut, which skips all 28 comparisons.
        if (this == that)
            return true;

        // For primitives, presence is the constant true on both sides, so the isset bits never
        // affect equality and only the stored values are compared. Two instances that differ only
        // in which primitive bits are set are equal.
        boolean this_present_localId = true;
        boolean that_present_localId = true;
        if (this_present_localId || that_present_localId) {
            if (!(this_present_localId && that_present_localId))
                return false;
            if (this.localId != that.localId)
                return false;
        }

        // For Strings, presence is non-null. Both null counts as a match, and exactly one null
        // returns false before equals could be called on null.
        boolean this_present_orderNo = true && this.isSetOrderNo();
        boolean that_present_orderNo = true && that.isSetOrderNo();
        if (this_present_orderNo || that_present_orderNo) {
            if (!(this_present_orderNo && that_present_orderNo))
                return false;
            // Case-sensitive String.equals, so "A1" and "a1" differ.
            if (!this.orderNo.equals(that.orderNo))
                return false;
        }

        boolean this_present_orderVersion = true;
        boolean that_present_orderVersion = true;
        if (this_present_orderVersion || that_present_orderVersion) {
            if (!(this_present_orderVersion && that_present_orderVersion))
                return false;
            if (this.orderVersion != that.orderVersion)
                return false;
        }

        boolean this_present_orderStatus = true;
        boolean that_present_orderStatus = true;
        if (this_present_orderStatus || that_present_orderStatus) {
            if (!(this_present_orderStatus && that_present_orderStatus))
                return false;
            if (this.orderStatus != that.orderStatus)
                return false;
        }

        boolean this_present_customerCount = true;
        boolean that_present_customerCount = true;
        if (this_present_customerCount || that_present_customerCount) {
            if (!(this_present_customerCount && that_present_customerCount))
                return false;
            if (this.customerCount != that.customerCount)
                return false;
        }

        boolean this_present_virtualNum = true;
        boolean that_present_virtualNum = true;
        if (this_present_virtualNum || that_present_virtualNum) {
            if (!(this_present_virtualNum && that_present_virtualNum))
                return false;
            if (this.virtualNum != that.virtualNum)
                return false;
        }

        boolean this_present_tableId = true;
        boolean that_present_tableId = true;
        if (this_present_tableId || that_present_tableId) {
            if (!(this_present_tableId && that_present_tableId))
                return false;
            if (this.tableId != that.tableId)
                return false;
        }

        boolean this_present_no = true;
        boolean that_present_no = true;
        if (this_present_no || that_present_no) {
            if (!(this_present_no && that_present_no))
                return false;
            if (this.no != that.no)
                return false;
        }

        boolean this_present_name = true && this.isSetName();
        boolean that_present_name = true && that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name))
                return false;
            if (!this.name.equals(that.name))
                return false;
        }

        boolean this_present_areaName = true && this.isSetAreaName();
        boolean that_present_areaName = true && that.isSetAreaName();
        if (this_present_areaName || that_present_areaName) {
            if (!(this_present_areaName && that_present_areaName))
                return false;
            if (!this.areaName.equals(that.areaName))
                return false;
        }

        boolean this_present_areaId = true;
        boolean that_present_areaId = true;
        if (this_present_areaId || that_present_areaId) {
            if (!(this_present_areaId && that_present_areaId))
                return false;
            if (this.areaId != that.areaId)
                return false;
        }

        boolean this_present_currentOrderId = true && this.isSetCurrentOrderId();
        boolean that_present_currentOrderId = true && that.isSetCurrentOrderId();
        if (this_present_currentOrderId || that_present_currentOrderId) {
            if (!(this_present_currentOrderId && that_present_currentOrderId))
                return false;
            if (!this.currentOrderId.equals(that.currentOrderId))
                return false;
        }

        boolean this_present_isSelected = true;
        boolean that_present_isSelected = true;
        if (this_present_isSelected || that_present_isSelected) {
            if (!(this_present_isSelected && that_present_isSelected))
                return false;
            if (this.isSelected != that.isSelected)
                return false;
        }

        boolean this_present_seats = true;
        boolean that_present_seats = true;
        if (this_present_seats || that_present_seats) {
            if (!(this_present_seats && that_present_seats))
                return false;
            if (this.seats != that.seats)
                return false;
        }

        boolean this_present_openTime = true;
        boolean that_present_openTime = true;
        if (this_present_openTime || that_present_openTime) {
            if (!(this_present_openTime && that_present_openTime))
                return false;
            if (this.openTime != that.openTime)
                return false;
        }

        boolean this_present_isOpening = true;
        boolean that_present_isOpening = true;
        if (this_present_isOpening || that_present_isOpening) {
            if (!(this_present_isOpening && that_present_isOpening))
                return false;
            if (this.isOpening != that.isOpening)
                return false;
        }

        boolean this_present_rank = true && this.isSetRank();
        boolean that_present_rank = true && that.isSetRank();
        if (this_present_rank || that_present_rank) {
            if (!(this_present_rank && that_present_rank))
                return false;
            if (!this.rank.equals(that.rank))
                return false;
        }

        boolean this_present_isApart = true;
        boolean that_present_isApart = true;
        if (this_present_isApart || that_present_isApart) {
            if (!(this_present_isApart && that_present_isApart))
                return false;
            if (this.isApart != that.isApart)
                return false;
        }

        boolean this_present_poiId = true;
        boolean that_present_poiId = true;
        if (this_present_poiId || that_present_poiId) {
            if (!(this_present_poiId && that_present_poiId))
                return false;
            if (this.poiId != that.poiId)
                return false;
        }

        boolean this_present_tenantId = true;
        boolean that_present_tenantId = true;
        if (this_present_tenantId || that_present_tenantId) {
            if (!(this_present_tenantId && that_present_tenantId))
                return false;
            if (this.tenantId != that.tenantId)
                return false;
        }

        boolean this_present_createdTime = true;
        boolean that_present_createdTime = true;
        if (this_present_createdTime || that_present_createdTime) {
            if (!(this_present_createdTime && that_present_createdTime))
                return false;
            if (this.createdTime != that.createdTime)
                return false;
        }

        boolean this_present_modifyTime = true;
        boolean that_present_modifyTime = true;
        if (this_present_modifyTime || that_present_modifyTime) {
            if (!(this_present_modifyTime && that_present_modifyTime))
                return false;
            if (this.modifyTime != that.modifyTime)
                return false;
        }

        boolean this_present_modifyType = true;
        boolean that_present_modifyType = true;
        if (this_present_modifyType || that_present_modifyType) {
            if (!(this_present_modifyType && that_present_modifyType))
                return false;
            if (this.modifyType != that.modifyType)
                return false;
        }

        boolean this_present_creator = true;
        boolean that_present_creator = true;
        if (this_present_creator || that_present_creator) {
            if (!(this_present_creator && that_present_creator))
                return false;
            if (this.creator != that.creator)
                return false;
        }

        boolean this_present_modifier = true;
        boolean that_present_modifier = true;
        if (this_present_modifier || that_present_modifier) {
            if (!(this_present_modifier && that_present_modifier))
                return false;
            if (this.modifier != that.modifier)
                return false;
        }

        boolean this_present_deleted = true;
        boolean that_present_deleted = true;
        if (this_present_deleted || that_present_deleted) {
            if (!(this_present_deleted && that_present_deleted))
                return false;
            if (this.deleted != that.deleted)
                return false;
        }

        boolean this_present_status = true;
        boolean that_present_status = true;
        if (this_present_status || that_present_status) {
            if (!(this_present_status && that_present_status))
                return false;
            if (this.status != that.status)
                return false;
        }

        boolean this_present_debt = true;
        boolean that_present_debt = true;
        if (this_present_debt || that_present_debt) {
            if (!(this_present_debt && that_present_debt))
                return false;
            if (this.debt != that.debt)
                return false;
        }

        // Reached only when all 28 fields matched under the rules above.
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field into a running int by multiplying by 8191 and adding the field's
        // contribution, in wire-id order, and ignores isset bits for primitives just as equals
        // does. Equal objects therefore hash equally.
        int hashCode = 1;

        // Long.hashCode XORs the high and low 32 bits, so localId 4294967296 contributes 1. With
        // localId 5 the running value becomes 1 * 8191 + 5 = 8196.
        hashCode = hashCode * 8191 + Long.valueOf(localId).hashCode();

        // A String field first adds one constant when present and another when null, so null and a
        // present value hash differently. Continuing the example with orderNo null: 8196 * 8191 +
        // 524287 = 67657723.
        hashCode = hashCode * 8191 + ((isSetOrderNo()) ? 131071 : 524287);
        if (isSetOrderNo())
            hashCode = hashCode * 8191 + orderNo.hashCode();

        // An int field is added as is. Multiplications overflow and wrap silently, which is
        // harmless for a hash.
        hashCode = hashCode * 8191 + orderVersion;

        hashCode = hashCode * 8191 + orderStatus;

        hashCode = hashCode * 8191 + customerCount;

        hashCode = hashCode * 8191 + virtualNum;

        hashCode = hashCode * 8191 + tableId;

        hashCode = hashCode * 8191 + no;

        hashCode = hashCode * 8191 + ((isSetName()) ? 131071 : 524287);
        if (isSetName())
            hashCode = hashCode * 8191 + name.hashCode();

        hashCode = hashCode * 8191 + ((isSetAreaName()) ? 131071 : 524287);
        if (isSetAreaName())
            hashCode = hashCode * 8191 + areaName.hashCode();

        hashCode = hashCode * 8191 + areaId;

        hashCode = hashCode * 8191 + ((isSetCurrentOrderId()) ? 131071 : 524287);
        if (isSetCurrentOrderId())
            hashCode = hashCode * 8191 + currentOrderId.hashCode();

        // A boolean adds 131071 for true and 524287 for false, reusing the two marker constants.
        hashCode = hashCode * 8191 + ((isSelected) ? 131071 : 524287);

        hashCode = hashCode * 8191 + seats;

        hashCode = hashCode * 8191 + Long.valueOf(openTime).hashCode();

        hashCode = hashCode * 8191 + ((isOpening) ? 131071 : 524287);

        hashCode = hashCode * 8191 + ((isSetRank()) ? 131071 : 524287);
        if (isSetRank())
            hashCode = hashCode * 8191 + rank.hashCode();

        hashCode = hashCode * 8191 + ((isApart) ? 131071 : 524287);

        hashCode = hashCode * 8191 + poiId;

        hashCode = hashCode * 8191 + tenantId;

        hashCode = hashCode * 8191 + Long.valueOf(createdTime).hashCode();

        hashCode = hashCode * 8191 + Long.valueOf(modifyTime).hashCode();

        hashCode = hashCode * 8191 + Long.valueOf(modifyType).hashCode();

        hashCode = hashCode * 8191 + creator;

        hashCode = hashCode * 8191 + modifier;

        hashCode = hashCode * 8191 + deleted;

        hashCode = hashCode * 8191 + status;

        hashCode = hashCode * 8191 + debt;

        // The result depends only on the values that equals compares, so it stays consistent with
        // equals.
        return hashCode;
    }

    @Override
    public int compareTo(TableTOThrift other) {
        // Instances of different runtime classes are ordered by class name. Passing null throws
        // NullPointerException at other.getClass().
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Holds the result of the most recent step. The first non-zero result is returned, so
        // earlier wire ids take precedence.
        int lastComparison = 0;

        // Presence is compared first. Boolean ordering puts false before true, so an instance
        // without bit 0 sorts before one with it (result -1), whatever the values.
        lastComparison = Boolean.valueOf(isSetLocalId()).compareTo(other.isSetLocalId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocalId()) {
            // Values are compared only when both sides have the field. By this point the presence
            // step has proved that the other side has it too.
            lastComparison = TBaseHelper.compareTo(this.localId, other.localId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // For Strings, presence means non-null. Because null sorts first, the String comparison
        // below is never reached with a null on either side.
        lastComparison = Boolean.valueOf(isSetOrderNo()).compareTo(other.isSetOrderNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderNo()) {
            // Delegates to String.compareTo, so the ordering is lexicographic by UTF-16 code unit
            // and case-sensitive ("B" sorts before "a").
            lastComparison = TBaseHelper.compareTo(this.orderNo, other.orderNo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Unlike equals, this ordering does use the isset bits of primitives, so two instances
        // that are equal can still compare non-zero when their presence bits differ.
        lastComparison = Boolean.valueOf(isSetOrderVersion()).compareTo(other.isSetOrderVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderVersion()) {
            lastComparison = TBaseHelper.compareTo(this.orderVersion, other.orderVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderStatus()).compareTo(other.isSetOrderStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderStatus()) {
            lastComparison = TBaseHelper.compareTo(this.orderStatus, other.orderStatus);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCustomerCount()).compareTo(other.isSetCustomerCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCustomerCount()) {
            lastComparison = TBaseHelper.compareTo(this.customerCount, other.customerCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetVirtualNum()).compareTo(other.isSetVirtualNum());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVirtualNum()) {
            lastComparison = TBaseHelper.compareTo(this.virtualNum, other.virtualNum);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTableId()).compareTo(other.isSetTableId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTableId()) {
            lastComparison = TBaseHelper.compareTo(this.tableId, other.tableId);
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
        lastComparison = Boolean.valueOf(isSetAreaName()).compareTo(other.isSetAreaName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAreaName()) {
            lastComparison = TBaseHelper.compareTo(this.areaName, other.areaName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAreaId()).compareTo(other.isSetAreaId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAreaId()) {
            lastComparison = TBaseHelper.compareTo(this.areaId, other.areaId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCurrentOrderId()).compareTo(other.isSetCurrentOrderId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCurrentOrderId()) {
            lastComparison = TBaseHelper.compareTo(this.currentOrderId, other.currentOrderId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsSelected()).compareTo(other.isSetIsSelected());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsSelected()) {
            // Booleans order false before true.
            lastComparison = TBaseHelper.compareTo(this.isSelected, other.isSelected);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSeats()).compareTo(other.isSetSeats());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSeats()) {
            lastComparison = TBaseHelper.compareTo(this.seats, other.seats);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOpenTime()).compareTo(other.isSetOpenTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOpenTime()) {
            lastComparison = TBaseHelper.compareTo(this.openTime, other.openTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsOpening()).compareTo(other.isSetIsOpening());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsOpening()) {
            lastComparison = TBaseHelper.compareTo(this.isOpening, other.isOpening);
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
        lastComparison = Boolean.valueOf(isSetIsApart()).compareTo(other.isSetIsApart());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsApart()) {
            lastComparison = TBaseHelper.compareTo(this.isApart, other.isApart);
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
            // A long comparison for the I64 field, with no narrowing to int.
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
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStatus()) {
            lastComparison = TBaseHelper.compareTo(this.status, other.status);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDebt()).compareTo(other.isSetDebt());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDebt()) {
            lastComparison = TBaseHelper.compareTo(this.debt, other.debt);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero means every field matched in both presence and value.
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Resolves a wire id through the enum switch and returns null for ids outside 1..28.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Dispatches on the protocol's scheme. The chosen scheme fills this instance in place and
        // does not clear it first, so fields missing from the input keep their current values.
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Dispatches on the protocol's scheme, as read does. The struct itself is not modified.
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        // Produces text such as "TableTOThrift(localId:0, orderNo:null, orderVersion:0, ...)"
        // listing all 28 fields in wire-id order.
        StringBuilder sb = new StringBuilder("TableTOThrift(");
        // The first flag only governs the separator. It is cleared after the first field, so every
        // later field is preceded by ", ".
        boolean first = true;

        sb.append("localId:");
        // Values are printed whether or not their presence bit is set, so an absent numeric field
        // shows its stored number.
        sb.append(this.localId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("orderNo:");
        // A null String prints as the literal text null, so it cannot be told apart from a String
        // whose content is "null".
        if (this.orderNo == null) {
            sb.append("null");
        } else {
            sb.append(this.orderNo);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("orderVersion:");
        sb.append(this.orderVersion);
        first = false;
        if (!first) sb.append(", ");
        sb.append("orderStatus:");
        sb.append(this.orderStatus);
        first = false;
        if (!first) sb.append(", ");
        sb.append("customerCount:");
        sb.append(this.customerCount);
        first = false;
        if (!first) sb.append(", ");
        sb.append("virtualNum:");
        sb.append(this.virtualNum);
        first = false;
        if (!first) sb.append(", ");
        sb.append("tableId:");
        sb.append(this.tableId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("no:");
        sb.append(this.no);
        first = false;
        if (!first) sb.append(", ");
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("areaName:");
        if (this.areaName == null) {
            sb.append("null");
        } else {
            sb.append(this.areaName);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("areaId:");
        sb.append(this.areaId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("currentOrderId:");
        if (this.currentOrderId == null) {
            sb.append("null");
        } else {
            sb.append(this.currentOrderId);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("isSelected:");
        sb.append(this.isSelected);
        first = false;
        if (!first) sb.append(", ");
        sb.append("seats:");
        sb.append(this.seats);
        first = false;
        if (!first) sb.append(", ");
        sb.append("openTime:");
        sb.append(this.openTime);
        first = false;
        if (!first) sb.append(", ");
        sb.append("isOpening:");
        sb.append(this.isOpening);
        first = false;
        if (!first) sb.append(", ");
        sb.append("rank:");
        if (this.rank == null) {
            sb.append("null");
        } else {
            sb.append(this.rank);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("isApart:");
        sb.append(this.isApart);
        first = false;
        if (!first) sb.append(", ");
        sb.append("poiId:");
        sb.append(this.poiId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("tenantId:");
        sb.append(this.tenantId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("createdTime:");
        sb.append(this.createdTime);
        first = false;
        if (!first) sb.append(", ");
        sb.append("modifyTime:");
        sb.append(this.modifyTime);
        first = false;
        if (!first) sb.append(", ");
        sb.append("modifyType:");
        sb.append(this.modifyType);
        first = false;
        if (!first) sb.append(", ");
        sb.append("creator:");
        sb.append(this.creator);
        first = false;
        if (!first) sb.append(", ");
        sb.append("modifier:");
        sb.append(this.modifier);
        first = false;
        if (!first) sb.append(", ");
        sb.append("deleted:");
        sb.append(this.deleted);
        first = false;
        if (!first) sb.append(", ");
        sb.append("status:");
        sb.append(this.status);
        first = false;
        if (!first) sb.append(", ");
        sb.append("debt:");
        sb.append(this.debt);
        first = false;
        // Closing parenthesis after debt, the last field.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks, which matches the metadata where every field has DEFAULT requirement.
     * Both scheme classes in this class call it, and it never throws.
     */
    public void validate() throws TException {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization writes the struct in compact protocol form into the object stream
            // instead of serializing the fields one by one.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // TException is wrapped so the failure surfaces as the IOException that Java
            // serialization expects.
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The try block turns any TException from decoding into an IOException for
        // ObjectInputStream callers.
        try {
            // Java deserialization doesn't call the default constructor, so the isset bits are reset here.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * A protocol that reports StandardScheme gets the field-tagged scheme, and every other
     * protocol gets the tuple scheme. The generic return type lets read and write call the result
     * without a cast.
     */
    private static <S extends IScheme> S scheme(TProtocol proto) {
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    private static class TableTOThriftStandardSchemeFactory implements SchemeFactory {
        @Override
        public TableTOThriftStandardScheme getScheme() {
            // Builds a new scheme object on each call. The scheme keeps no state between calls.
            return new TableTOThriftStandardScheme();
        }
    }

    private static class TableTOThriftStandardScheme extends StandardScheme<TableTOThrift> {

        @Override
        public void read(TProtocol iprot, TableTOThrift struct) throws TException {
            TField schemeField;
            // Opens the struct. The loop below consumes fields in whatever order they arrive, not
            // necessarily by id.
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // A STOP header ends the field list, which is the marker that write emits after
                // the last field.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                // Dispatches on the raw id rather than on _Fields, so unknown ids fall through to
                // the default branch.
                switch (schemeField.id) {
                    case 1: // LOCAL_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.localId = iprot.readI64();
                            // Marks the field present after the read, so a value that arrives as 0
                            // still counts as set.
                            struct.setLocalIdIsSet(true);
                        } else {
                            // A mismatched type, such as id 1 arriving as I32, is consumed and
                            // discarded, and localId keeps its previous value and bit.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ORDER_NO
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.orderNo = iprot.readString();
                            // The String is present once it is non-null. This isset call with true
                            // does nothing further.
                            struct.setOrderNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // ORDER_VERSION
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.orderVersion = iprot.readI32();
                            struct.setOrderVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // ORDER_STATUS
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.orderStatus = iprot.readI32();
                            struct.setOrderStatusIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // CUSTOMER_COUNT
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.customerCount = iprot.readI32();
                            struct.setCustomerCountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // VIRTUAL_NUM
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.virtualNum = iprot.readI32();
                            struct.setVirtualNumIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // TABLE_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.tableId = iprot.readI32();
                            struct.setTableIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // NO
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.no = iprot.readI32();
                            struct.setNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // AREA_NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.areaName = iprot.readString();
                            struct.setAreaNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // AREA_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.areaId = iprot.readI32();
                            struct.setAreaIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // CURRENT_ORDER_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.currentOrderId = iprot.readString();
                            struct.setCurrentOrderIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // IS_SELECTED
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            // Booleans are read with readBool, which matches the BOOL descriptor
                            // for id 13.
                            struct.isSelected = iprot.readBool();
                            struct.setIsSelectedIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // SEATS
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.seats = iprot.readI32();
                            struct.setSeatsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15: // OPEN_TIME
                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.openTime = iprot.readI64();
                            struct.setOpenTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16: // IS_OPENING
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.isOpening = iprot.readBool();
                            struct.setIsOpeningIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 17: // RANK
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.rank = iprot.readString();
                            struct.setRankIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 18: // IS_APART
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.isApart = iprot.readBool();
                            struct.setIsApartIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 19: // POI_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.poiId = iprot.readI32();
                            struct.setPoiIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 20: // TENANT_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.tenantId = iprot.readI32();
                            struct.setTenantIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 21: // CREATED_TIME
                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.createdTime = iprot.readI64();
                            struct.setCreatedTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 22: // MODIFY_TIME
                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            struct.modifyTime = iprot.readI64();
                            struct.setModifyTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 23: // MODIFY_TYPE
                        if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                            // Read as I64, so a peer that sends id 23 as I32 has the value
                            // skipped.
                            struct.modifyType = iprot.readI64();
                            struct.setModifyTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 24: // CREATOR
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.creator = iprot.readI32();
                            struct.setCreatorIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 25: // MODIFIER
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.modifier = iprot.readI32();
                            struct.setModifierIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 26: // DELETED
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.deleted = iprot.readI32();
                            struct.setDeletedIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 27: // STATUS
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.status = iprot.readI32();
                            struct.setStatusIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 28: // DEBT
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.debt = iprot.readI32();
                            struct.setDebtIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids this struct does not define are consumed and ignored, so input
                    // containing extra fields still decodes.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Closes each field before the next header is read, keeping the protocol position
                // in step.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs after the whole struct has been read. With validate empty, this never rejects
            // the input.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, TableTOThrift struct) throws TException {
            // Checked before any bytes are written, so a failing validate would leave the output
            // untouched.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // localId is written unconditionally, as is every primitive field in this method, even
            // when its isset bit is clear. Absent primitives therefore go out as their stored
            // values.
            oprot.writeFieldBegin(LOCAL_ID_FIELD_DESC);
            oprot.writeI64(struct.localId);
            oprot.writeFieldEnd();
            // Only String fields can be omitted here: a null String writes no header, and the
            // reader then leaves that field as it was.
            if (struct.orderNo != null) {
                oprot.writeFieldBegin(ORDER_NO_FIELD_DESC);
                oprot.writeString(struct.orderNo);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(ORDER_VERSION_FIELD_DESC);
            oprot.writeI32(struct.orderVersion);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(ORDER_STATUS_FIELD_DESC);
            oprot.writeI32(struct.orderStatus);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CUSTOMER_COUNT_FIELD_DESC);
            oprot.writeI32(struct.customerCount);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(VIRTUAL_NUM_FIELD_DESC);
            oprot.writeI32(struct.virtualNum);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TABLE_ID_FIELD_DESC);
            oprot.writeI32(struct.tableId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(NO_FIELD_DESC);
            oprot.writeI32(struct.no);
            oprot.writeFieldEnd();
            if (struct.name != null) {
                oprot.writeFieldBegin(NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }
            if (struct.areaName != null) {
                oprot.writeFieldBegin(AREA_NAME_FIELD_DESC);
                oprot.writeString(struct.areaName);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(AREA_ID_FIELD_DESC);
            oprot.writeI32(struct.areaId);
            oprot.writeFieldEnd();
            if (struct.currentOrderId != null) {
                oprot.writeFieldBegin(CURRENT_ORDER_ID_FIELD_DESC);
                oprot.writeString(struct.currentOrderId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(IS_SELECTED_FIELD_DESC);
            oprot.writeBool(struct.isSelected);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(SEATS_FIELD_DESC);
            oprot.writeI32(struct.seats);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(OPEN_TIME_FIELD_DESC);
            oprot.writeI64(struct.openTime);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(IS_OPENING_FIELD_DESC);
            oprot.writeBool(struct.isOpening);
            oprot.writeFieldEnd();
            if (struct.rank != null) {
                oprot.writeFieldBegin(RANK_FIELD_DESC);
                oprot.writeString(struct.rank);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(IS_APART_FIELD_DESC);
            oprot.writeBool(struct.isApart);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(POI_ID_FIELD_DESC);
            oprot.writeI32(struct.poiId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TENANT_ID_FIELD_DESC);
            oprot.writeI32(struct.tenantId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
            oprot.writeI64(struct.createdTime);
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
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            oprot.writeI32(struct.status);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DEBT_FIELD_DESC);
            oprot.writeI32(struct.debt);
            oprot.writeFieldEnd();
            // The STOP marker ends the field list. Without it, the reader's loop would not stop at
            // the end of this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class TableTOThriftTupleSchemeFactory implements SchemeFactory {
        @Override
        public TableTOThriftTupleScheme getScheme() {
            return new TableTOThriftTupleScheme();
        }
    }

    private static class TableTOThriftTupleScheme extends TupleScheme<TableTOThrift> {

        @Override
        public void write(TProtocol prot, TableTOThrift struct) throws TException {
            // The tuple format needs TTupleProtocol's bit-vector methods. scheme() routes only
            // non-standard protocols here.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Collects one presence bit per field at position wire id minus 1 (0 to 27), covering
            // Strings as well as primitives. The values written afterwards must follow in the same
            // order.
            BitSet optionals = new BitSet();
            if (struct.isSetLocalId()) {
                // Position 0 is localId. Unlike the standard writer, an absent primitive is left
                // out entirely.
                optionals.set(0);
            }
            if (struct.isSetOrderNo()) {
                // Position 1 is orderNo, which has no isset id of its own. Its presence comes from
                // non-null.
                optionals.set(1);
            }
            if (struct.isSetOrderVersion()) {
                // Position 2 is orderVersion, while its isset id is 1. The two numberings differ
                // because Strings sit between the primitives here.
                optionals.set(2);
            }
            if (struct.isSetOrderStatus()) {
                optionals.set(3);
            }
            if (struct.isSetCustomerCount()) {
                optionals.set(4);
            }
            if (struct.isSetVirtualNum()) {
                optionals.set(5);
            }
            if (struct.isSetTableId()) {
                optionals.set(6);
            }
            if (struct.isSetNo()) {
                optionals.set(7);
            }
            if (struct.isSetName()) {
                optionals.set(8);
            }
            if (struct.isSetAreaName()) {
                optionals.set(9);
            }
            if (struct.isSetAreaId()) {
                optionals.set(10);
            }
            if (struct.isSetCurrentOrderId()) {
                optionals.set(11);
            }
            if (struct.isSetIsSelected()) {
                optionals.set(12);
            }
            if (struct.isSetSeats()) {
                optionals.set(13);
            }
            if (struct.isSetOpenTime()) {
                optionals.set(14);
            }
            if (struct.isSetIsOpening()) {
                optionals.set(15);
            }
            if (struct.isSetRank()) {
                optionals.set(16);
            }
            if (struct.isSetIsApart()) {
                optionals.set(17);
            }
            if (struct.isSetPoiId()) {
                optionals.set(18);
            }
            if (struct.isSetTenantId()) {
                optionals.set(19);
            }
            if (struct.isSetCreatedTime()) {
                optionals.set(20);
            }
            if (struct.isSetModifyTime()) {
                optionals.set(21);
            }
            if (struct.isSetModifyType()) {
                optionals.set(22);
            }
            if (struct.isSetCreator()) {
                optionals.set(23);
            }
            if (struct.isSetModifier()) {
                optionals.set(24);
            }
            if (struct.isSetDeleted()) {
                optionals.set(25);
            }
            if (struct.isSetStatus()) {
                optionals.set(26);
            }
            if (struct.isSetDebt()) {
                optionals.set(27);
            }
            // Writes the presence vector with a fixed width of 28, which the reader must repeat
            // exactly. For example, with only localId and tableId present, bits 0 and 6 are set,
            // and one i64 and one i32 follow.
            oprot.writeBitSet(optionals, 28);
            // Only present fields are written, in the same order as the vector bits, so the reader
            // can tell from the vector alone which value comes next.
            if (struct.isSetLocalId()) {
                oprot.writeI64(struct.localId);
            }
            if (struct.isSetOrderNo()) {
                oprot.writeString(struct.orderNo);
            }
            if (struct.isSetOrderVersion()) {
                oprot.writeI32(struct.orderVersion);
            }
            if (struct.isSetOrderStatus()) {
                oprot.writeI32(struct.orderStatus);
            }
            if (struct.isSetCustomerCount()) {
                oprot.writeI32(struct.customerCount);
            }
            if (struct.isSetVirtualNum()) {
                oprot.writeI32(struct.virtualNum);
            }
            if (struct.isSetTableId()) {
                oprot.writeI32(struct.tableId);
            }
            if (struct.isSetNo()) {
                oprot.writeI32(struct.no);
            }
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
            if (struct.isSetAreaName()) {
                oprot.writeString(struct.areaName);
            }
            if (struct.isSetAreaId()) {
                oprot.writeI32(struct.areaId);
            }
            if (struct.isSetCurrentOrderId()) {
                oprot.writeString(struct.currentOrderId);
            }
            if (struct.isSetIsSelected()) {
                oprot.writeBool(struct.isSelected);
            }
            if (struct.isSetSeats()) {
                // An absent seats writes nothing, so it takes no bytes at all here, unlike in the
                // standard format.
                oprot.writeI32(struct.seats);
            }
            if (struct.isSetOpenTime()) {
                oprot.writeI64(struct.openTime);
            }
            if (struct.isSetIsOpening()) {
                oprot.writeBool(struct.isOpening);
            }
            if (struct.isSetRank()) {
                oprot.writeString(struct.rank);
            }
            if (struct.isSetIsApart()) {
                oprot.writeBool(struct.isApart);
            }
            if (struct.isSetPoiId()) {
                oprot.writeI32(struct.poiId);
            }
            if (struct.isSetTenantId()) {
                oprot.writeI32(struct.tenantId);
            }
            if (struct.isSetCreatedTime()) {
                oprot.writeI64(struct.createdTime);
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
            if (struct.isSetStatus()) {
                oprot.writeI32(struct.status);
            }
            if (struct.isSetDebt()) {
                oprot.writeI32(struct.debt);
            }
        }

        @Override
        public void read(TProtocol prot, TableTOThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads back the 28-position vector. The width has to match the writer's, or every
            // following value is misaligned.
            BitSet incoming = iprot.readBitSet(28);
            // Each set bit triggers a read in wire-id order. Fields whose bit is clear are not
            // touched, so they keep whatever this instance held before.
            if (incoming.get(0)) {
                struct.localId = iprot.readI64();
                struct.setLocalIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.orderNo = iprot.readString();
                // As in the standard reader, the presence of a String after the read comes from
                // the non-null value itself.
                struct.setOrderNoIsSet(true);
            }
            if (incoming.get(2)) {
                struct.orderVersion = iprot.readI32();
                struct.setOrderVersionIsSet(true);
            }
            if (incoming.get(3)) {
                struct.orderStatus = iprot.readI32();
                struct.setOrderStatusIsSet(true);
            }
            if (incoming.get(4)) {
                struct.customerCount = iprot.readI32();
                struct.setCustomerCountIsSet(true);
            }
            if (incoming.get(5)) {
                struct.virtualNum = iprot.readI32();
                struct.setVirtualNumIsSet(true);
            }
            if (incoming.get(6)) {
                struct.tableId = iprot.readI32();
                struct.setTableIdIsSet(true);
            }
            if (incoming.get(7)) {
                struct.no = iprot.readI32();
                struct.setNoIsSet(true);
            }
            if (incoming.get(8)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
            if (incoming.get(9)) {
                struct.areaName = iprot.readString();
                struct.setAreaNameIsSet(true);
            }
            if (incoming.get(10)) {
                struct.areaId = iprot.readI32();
                struct.setAreaIdIsSet(true);
            }
            if (incoming.get(11)) {
                struct.currentOrderId = iprot.readString();
                struct.setCurrentOrderIdIsSet(true);
            }
            if (incoming.get(12)) {
                // A bit that arrives set restores presence even when the decoded flag is false.
                struct.isSelected = iprot.readBool();
                struct.setIsSelectedIsSet(true);
            }
            if (incoming.get(13)) {
                struct.seats = iprot.readI32();
                struct.setSeatsIsSet(true);
            }
            if (incoming.get(14)) {
                struct.openTime = iprot.readI64();
                struct.setOpenTimeIsSet(true);
            }
            if (incoming.get(15)) {
                struct.isOpening = iprot.readBool();
                struct.setIsOpeningIsSet(true);
            }
            if (incoming.get(16)) {
                struct.rank = iprot.readString();
                struct.setRankIsSet(true);
            }
            if (incoming.get(17)) {
                struct.isApart = iprot.readBool();
                struct.setIsApartIsSet(true);
            }
            if (incoming.get(18)) {
                struct.poiId = iprot.readI32();
                struct.setPoiIdIsSet(true);
            }
            if (incoming.get(19)) {
                struct.tenantId = iprot.readI32();
                struct.setTenantIdIsSet(true);
            }
            if (incoming.get(20)) {
                struct.createdTime = iprot.readI64();
                struct.setCreatedTimeIsSet(true);
            }
            if (incoming.get(21)) {
                struct.modifyTime = iprot.readI64();
                struct.setModifyTimeIsSet(true);
            }
            if (incoming.get(22)) {
                // Read as i64 to match the tuple writer, which wrote modifyType with writeI64.
                struct.modifyType = iprot.readI64();
                struct.setModifyTypeIsSet(true);
            }
            if (incoming.get(23)) {
                struct.creator = iprot.readI32();
                struct.setCreatorIsSet(true);
            }
            if (incoming.get(24)) {
                struct.modifier = iprot.readI32();
                struct.setModifierIsSet(true);
            }
            if (incoming.get(25)) {
                struct.deleted = iprot.readI32();
                struct.setDeletedIsSet(true);
            }
            if (incoming.get(26)) {
                struct.status = iprot.readI32();
                struct.setStatusIsSet(true);
            }
            if (incoming.get(27)) {
                // Bit 27 is the last position. Once debt has been read, the tuple form has nothing
                // further to consume.
                struct.debt = iprot.readI32();
                struct.setDebtIsSet(true);
            }
        }
    }

}
