/*
 * Carries the reply to an order-list request as a Thrift struct with two optional struct fields: a
 * Status and one OrderListPageTO page. Each counts as present when its reference is non-null. The
 * page is read and written by handing the protocol to OrderListPageTO's own read and write. Status
 * is encoded inline here: its code (I32, id 1) and meassge (STRING, id 2) are handled field by
 * field inside a nested struct. The copy constructor, equals, hashCode and compareTo check
 * presence before values and, for the page, rely on OrderListPageTO's own versions.
 */
package com.sankuai.erp.component.order.entity.to;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.sankuai.sjst.ls.to.Status;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 订单列表回应
 */
public class OrderListPagedResp implements Serializable, Cloneable, TBase<OrderListPagedResp, OrderListPagedResp._Fields> {
    /**
     * Both field headers use type 12 (STRUCT); ids 1 and 2 must agree with the cases in read and
     * with _Fields.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OrderListPagedResp");
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 12, (short) 1);
    private static final TField ORDER_LIST_PAGE_FIELD_DESC = new TField("orderListPage", (byte) 12, (short) 2);

    /**
     * Null means absent; write then emits nothing for it.
     */
    public Status status; // optional
    public OrderListPageTO orderListPage; // optional

    /**
     * Maps Thrift field ids and names to constants for generic get and set through TBase.
     */
    public enum _Fields implements TFieldIdEnum {
        STATUS((short) 1, "status"),
        ORDER_LIST_PAGE((short) 2, "orderListPage");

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
         * Any id other than 1 or 2 yields null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return STATUS;
                case 2:
                    return ORDER_LIST_PAGE;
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
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Both fields carry requirement code 2 (optional). The status entry records only the
        // STRUCT type, while the page entry also names OrderListPageTO.
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 2, new FieldValueMetaData(TType.STRUCT)));
        tmpMap.put(_Fields.ORDER_LIST_PAGE, new FieldMetaData("orderListPage", (byte) 2, new StructMetaData(TType.STRUCT, OrderListPageTO.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OrderListPagedResp.class, metaDataMap);
    }

    public OrderListPagedResp() {
    }

    /**
     * Builds a new Status from the source's code and meassge, and copies the page through
     * OrderListPageTO's deep-copy constructor; a null field in the source stays null here.
     */
    public OrderListPagedResp(OrderListPagedResp other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.status != null) {
            this.status = new Status(other.status.code, other.status.meassge);
        }
        if (other.orderListPage != null) {
            this.orderListPage = new OrderListPageTO(other.orderListPage);
        }
    }

    @Override
    public OrderListPagedResp deepCopy() {
        return new OrderListPagedResp(this);
    }

    /**
     * Nulling both references marks both fields unset.
     */
    @Override
    public void clear() {
        this.status = null;
        this.orderListPage = null;
    }

    public Status getStatus() {
        return this.status;
    }

    /**
     * Keeps the reference as given; passing null marks status unset.
     */
    public OrderListPagedResp setStatus(Status status) {
        this.status = status;
        return this;
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    public OrderListPageTO getOrderListPage() {
        return this.orderListPage;
    }

    public OrderListPagedResp setOrderListPage(OrderListPageTO orderListPage) {
        this.orderListPage = orderListPage;
        return this;
    }

    public boolean isSetOrderListPage() {
        return this.orderListPage != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case STATUS:
                // A null value clears the field; any other value must be a Status, or the cast
                // throws ClassCastException.
                setStatus((Status) value);
                break;
            case ORDER_LIST_PAGE:
                setOrderListPage((OrderListPageTO) value);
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
            case ORDER_LIST_PAGE:
                return getOrderListPage();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case STATUS:
                return isSetStatus();
            case ORDER_LIST_PAGE:
                return isSetOrderListPage();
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
        if (!(that instanceof OrderListPagedResp)) {
            return false;
        }
        OrderListPagedResp other = (OrderListPagedResp) that;
        // Presence must match on both sides first; set values are then compared with Status.equals
        // and OrderListPageTO.equals.
        if (isSetStatus() != other.isSetStatus() || (isSetStatus() && !this.status.equals(other.status))) {
            return false;
        }
        if (isSetOrderListPage() != other.isSetOrderListPage() || (isSetOrderListPage() && !this.orderListPage.equals(other.orderListPage))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        // Unset fields contribute null, keeping the hash in line with equals.
        list.add(isSetStatus() ? status : null);
        list.add(isSetOrderListPage() ? orderListPage : null);
        return list.hashCode();
    }

    @Override
    public int compareTo(OrderListPagedResp other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // An unset field (false) sorts before a set one; the page is compared only when the two
        // statuses tie.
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
        lastComparison = Boolean.valueOf(isSetOrderListPage()).compareTo(other.isSetOrderListPage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderListPage()) {
            lastComparison = TBaseHelper.compareTo(this.orderListPage, other.orderListPage);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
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
                    // Type 12 is STRUCT. Status has no read call here: a new Status is created and
                    // its fields are read in a nested loop that ends at its own STOP.
                    if (schemeField.type == 12) {
                        status = new Status();
                        iprot.readStructBegin();
                        while (true) {
                            TField statusField = iprot.readFieldBegin();
                            if (statusField.type == TType.STOP) {
                                break;
                            }
                            // Only id 1 as I32 fills code and only id 2 as STRING fills meassge.
                            // Any other id or type is skipped, which keeps the nested loop aligned
                            // with the stream. Fields absent on the wire keep the values the
                            // no-arg Status constructor gave them.
                            if (statusField.id == 1 && statusField.type == TType.I32) {
                                status.code = iprot.readI32();
                            } else if (statusField.id == 2 && statusField.type == TType.STRING) {
                                status.meassge = iprot.readString();
                            } else {
                                TProtocolUtil.skip(iprot, statusField.type);
                            }
                            iprot.readFieldEnd();
                        }
                        // Closes the nested Status struct before the outer readFieldEnd runs.
                        iprot.readStructEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 12) {
                        // A new page is created and read each time, replacing any earlier one.
                        orderListPage = new OrderListPageTO();
                        orderListPage.read(iprot);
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

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (isSetStatus()) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            // Writes the Status body inline: its own struct begin, fields and STOP nested inside
            // the outer field.
            oprot.writeStructBegin(new TStruct("Status"));
            // code is a primitive with no presence flag, so it is always written, including a code
            // of 0.
            oprot.writeFieldBegin(new TField("code", TType.I32, (short) 1));
            oprot.writeI32(status.code);
            oprot.writeFieldEnd();
            // meassge is written only when non-null; a reader then leaves it at its initial value.
            if (status.meassge != null) {
                oprot.writeFieldBegin(new TField("meassge", TType.STRING, (short) 2));
                oprot.writeString(status.meassge);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeFieldEnd();
        }
        if (isSetOrderListPage()) {
            oprot.writeFieldBegin(ORDER_LIST_PAGE_FIELD_DESC);
            // The page writes its own struct begin, fields, STOP and end inside this field.
            orderListPage.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OrderListPagedResp(");
        // Uses the Status and page toString methods; absent fields print as null.
        sb.append("status:").append(this.status);
        sb.append(", orderListPage:").append(this.orderListPage);
        sb.append(")");
        return sb.toString();
    }
}
