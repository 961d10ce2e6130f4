/*
 * Encodes by hand, over Thrift, the response listing held snack orders. It has an optional status
 * struct as field 1 and an optional list of summaries as field 2, and each summary is a nested
 * struct with fields 1 to 5. read and write walk the protocol one field at a time. They hand each
 * dish to OrderDishSummaryTO's own read and write, and they skip unknown ids or mismatched types.
 * _Fields and metaDataMap expose the two field ids to generic TBase code. The copy constructor,
 * used by deepCopy, rebuilds status, summaries and dishes instead of sharing them.
 */
package com.sankuai.erp.framework.service.to.sanck;

import com.sankuai.sjst.ls.to.Status;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 快餐存单列表的返回：状态与存单摘要（OrderThriftApi.getThriftSnackHoldOrderList 的 Thrift 回应）
 * <p>
 * 存单摘要 SnackHoldSummaryTOThrift：1 orderId，2 amount，3 payed，4 modifyTime，5 dishList（SnackHoldDishTOThrift）
 */
public class SnackHoldSummaryRespThrift implements Serializable, Cloneable,
        TBase<SnackHoldSummaryRespThrift, SnackHoldSummaryRespThrift._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("SnackHoldSummaryRespThrift");
    /**
     * Type bytes 12 and 15 are Thrift's STRUCT and LIST. Ids 1 and 2 must agree with
     * findByThriftId, metaDataMap and the cases in read.
     */
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 12, (short) 1);
    private static final TField HOLD_LIST_FIELD_DESC = new TField("holdList", (byte) 15, (short) 2);
    /**
     * Describes the nested summary struct used by writeSummary. Its ids 1 to 5 and types must stay
     * in step with the checks in readSummary.
     */
    private static final TStruct SUMMARY_DESC = new TStruct("SnackHoldSummaryTOThrift");
    private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", TType.STRING, (short) 1);
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.I32, (short) 2);
    private static final TField PAYED_FIELD_DESC = new TField("payed", TType.I32, (short) 3);
    private static final TField MODIFY_TIME_FIELD_DESC = new TField("modifyTime", TType.I64, (short) 4);
    private static final TField DISH_LIST_FIELD_DESC = new TField("dishList", TType.LIST, (short) 5);

    /**
     * Both fields are null when absent. The isSet methods test for null, and write emits only
     * fields that are set.
     */
    public Status status; // optional
    public List<SnackHoldSummaryTO> holdList; // optional

    public enum _Fields implements TFieldIdEnum {
        STATUS((short) 1, "status"),
        HOLD_LIST((short) 2, "holdList");

        /**
         * Filled once in the static block below from every constant, so findByName returns null
         * for any other name.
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
         * An unknown id gives null, and fieldForId passes that null through to callers.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return STATUS;
                case 2:
                    return HOLD_LIST;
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

    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Requirement byte 2 marks both fields optional. The map is made read-only and registered
        // with FieldMetaData so generic Thrift code can look up this struct's fields.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.STRUCT)));
        tmpMap.put(_Fields.HOLD_LIST, new FieldMetaData("holdList", (byte) 2, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRUCT))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(SnackHoldSummaryRespThrift.class, metaDataMap);
    }

    public SnackHoldSummaryRespThrift() {
    }

    /**
     * Makes a deep copy. Status is recreated from code and meassge, and each summary is rebuilt
     * with a fresh dish list whose dishes go through OrderDishSummaryTO's copy constructor. A null
     * list stays null and does not become empty.
     */
    public SnackHoldSummaryRespThrift(SnackHoldSummaryRespThrift other) {
        if (other.status != null) {
            this.status = new Status(other.status.code, other.status.meassge);
        }
        if (other.holdList != null) {
            List<SnackHoldSummaryTO> copy = new ArrayList<SnackHoldSummaryTO>(other.holdList.size());
            for (SnackHoldSummaryTO element : other.holdList) {
                List<OrderDishSummaryTO> dishes = null;
                if (element.getDishList() != null) {
                    dishes = new ArrayList<OrderDishSummaryTO>(element.getDishList().size());
                    for (OrderDishSummaryTO dish : element.getDishList()) {
                        dishes.add(new OrderDishSummaryTO(dish));
                    }
                }
                // Lombok orders the all-args parameters by field declaration. Reordering
                // SnackHoldSummaryTO's fields would silently swap amount and payed, since both are
                // int.
                copy.add(new SnackHoldSummaryTO(element.getOrderId(), element.getAmount(), element.getPayed(),
                        element.getModifyTime(), element.isSelected(), dishes));
            }
            this.holdList = copy;
        }
    }

    @Override
    public SnackHoldSummaryRespThrift deepCopy() {
        return new SnackHoldSummaryRespThrift(this);
    }

    @Override
    public void clear() {
        // After this both isSet checks are false, and write emits only the stop marker.
        this.status = null;
        this.holdList = null;
    }

    public Status getStatus() {
        return this.status;
    }

    public SnackHoldSummaryRespThrift setStatus(Status status) {
        this.status = status;
        return this;
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    public List<SnackHoldSummaryTO> getHoldList() {
        return this.holdList;
    }

    public SnackHoldSummaryRespThrift setHoldList(List<SnackHoldSummaryTO> holdList) {
        this.holdList = holdList;
        return this;
    }

    public boolean isSetHoldList() {
        return this.holdList != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case STATUS:
                setStatus((Status) value);
                break;
            case HOLD_LIST:
                setHoldList((List<SnackHoldSummaryTO>) value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case STATUS:
                return getStatus();
            case HOLD_LIST:
                return getHoldList();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        // Only this method rejects a null field up front. In getFieldValue and setFieldValue,
        // switching on null throws NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case STATUS:
                return isSetStatus();
            case HOLD_LIST:
                return isSetHoldList();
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
        if (!(that instanceof SnackHoldSummaryRespThrift)) {
            return false;
        }
        SnackHoldSummaryRespThrift other = (SnackHoldSummaryRespThrift) that;
        if (isSetStatus() != other.isSetStatus() || (isSetStatus() && !this.status.equals(other.status))) {
            return false;
        }
        if (isSetHoldList() != other.isSetHoldList() || (isSetHoldList() && !this.holdList.equals(other.holdList))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Unset fields add null, matching equals, so equal objects give equal hashes.
        List<Object> list = new ArrayList<Object>();
        list.add(isSetStatus() ? status : null);
        list.add(isSetHoldList() ? holdList : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(SnackHoldSummaryRespThrift other) {
        // Objects of different runtime classes are ordered by class name.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // 存单摘要不可比较：只比是否有列表与列表长度
        int lastComparison = Boolean.valueOf(isSetHoldList()).compareTo(other.isSetHoldList());
        if (lastComparison != 0 || !isSetHoldList()) {
            return lastComparison;
        }
        // Example: lists of 2 and 3 summaries give a negative result, and a set list compared with
        // an unset one gives 1. Two lists of equal length return 0 even when their contents
        // differ, and status is never compared.
        return Integer.valueOf(holdList.size()).compareTo(other.holdList.size());
    }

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
                    if (schemeField.type == 12) {
                        // Status is decoded inline: id 1 as an i32 code and id 2 as a string
                        // meassge, with anything else skipped. A missing id leaves whatever new
                        // Status() set.
                        status = new Status();
                        iprot.readStructBegin();
                        while (true) {
                            TField statusField = iprot.readFieldBegin();
                            if (statusField.type == TType.STOP) {
                                break;
                            }
                            if (statusField.id == 1 && statusField.type == TType.I32) {
                                status.code = iprot.readI32();
                            } else if (statusField.id == 2 && statusField.type == TType.STRING) {
                                status.meassge = iprot.readString();
                            } else {
                                TProtocolUtil.skip(iprot, statusField.type);
                            }
                            iprot.readFieldEnd();
                        }
                        iprot.readStructEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // list.size comes from the input and sets the starting capacity before any
                        // element is read.
                        holdList = new ArrayList<SnackHoldSummaryTO>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            // Each element is decoded as a summary struct; the element type in the
                            // list header is not checked.
                            holdList.add(readSummary(iprot));
                        }
                        iprot.readListEnd();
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
     * Builds one summary, accepting a field only when both id and type match. A missing field
     * keeps the no-arg default (null, 0 or false). selected is never read, and dishes are decoded
     * by OrderDishSummaryTO.read.
     */
    private static SnackHoldSummaryTO readSummary(TProtocol iprot) throws TException {
        SnackHoldSummaryTO summary = new SnackHoldSummaryTO();
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRING) {
                summary.setOrderId(iprot.readString());
            } else if (field.id == 2 && field.type == TType.I32) {
                summary.setAmount(iprot.readI32());
            } else if (field.id == 3 && field.type == TType.I32) {
                summary.setPayed(iprot.readI32());
            } else if (field.id == 4 && field.type == TType.I64) {
                summary.setModifyTime(iprot.readI64());
            } else if (field.id == 5 && field.type == TType.LIST) {
                TList list = iprot.readListBegin();
                List<OrderDishSummaryTO> dishes = new ArrayList<OrderDishSummaryTO>(list.size);
                for (int i = 0; i < list.size; ++i) {
                    OrderDishSummaryTO dish = new OrderDishSummaryTO();
                    dish.read(iprot);
                    dishes.add(dish);
                }
                iprot.readListEnd();
                summary.setDishList(dishes);
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        return summary;
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetStatus()) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            oprot.writeStructBegin(new TStruct("Status"));
            oprot.writeFieldBegin(new TField("code", TType.I32, (short) 1));
            oprot.writeI32(status.code);
            oprot.writeFieldEnd();
            if (status.meassge != null) {
                oprot.writeFieldBegin(new TField("meassge", TType.STRING, (short) 2));
                oprot.writeString(status.meassge);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeFieldEnd();
        }
        if (isSetHoldList()) {
            oprot.writeFieldBegin(HOLD_LIST_FIELD_DESC);
            // The header declares STRUCT elements and holdList.size() as the count. A null element
            // throws inside writeSummary once part of the list is already written.
            oprot.writeListBegin(new TList(TType.STRUCT, holdList.size()));
            for (SnackHoldSummaryTO element : holdList) {
                writeSummary(oprot, element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * orderId and dishList are written only when non-null. amount, payed and modifyTime are
     * primitives and always sent, so a reader gets 0, not an absent field. selected is never sent.
     */
    private static void writeSummary(TProtocol oprot, SnackHoldSummaryTO summary) throws TException {
        oprot.writeStructBegin(SUMMARY_DESC);
        if (summary.getOrderId() != null) {
            oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
            oprot.writeString(summary.getOrderId());
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
        oprot.writeI32(summary.getAmount());
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PAYED_FIELD_DESC);
        oprot.writeI32(summary.getPayed());
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(MODIFY_TIME_FIELD_DESC);
        oprot.writeI64(summary.getModifyTime());
        oprot.writeFieldEnd();
        if (summary.getDishList() != null) {
            oprot.writeFieldBegin(DISH_LIST_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, summary.getDishList().size()));
            for (OrderDishSummaryTO dish : summary.getDishList()) {
                dish.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Unset fields print as null, and the list prints through its elements' own toString.
        StringBuilder sb = new StringBuilder("SnackHoldSummaryRespThrift(");
        sb.append("status:").append(this.status);
        sb.append(", holdList:").append(this.holdList);
        sb.append(")");
        return sb.toString();
    }
}
