/*
 * Carries a boolean result plus an optional status of code and message, and writes and reads
 * itself by hand as a Thrift struct. write emits status as field 1 only when present, nested code
 * 1 and message 2 inside it with the message only when non-null, and result as field 2 every time.
 * read accepts the same ids and wire types and skips everything else, so the two must keep
 * matching ids. toThrift runs write through the compact protocol into a byte array, and the TBase
 * accessors, copy and clear work on the same two fields.
 */
package com.sankuai.sjst.ls.to;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Thrift 接口的布尔返回
 */
public class BooleanRespThrift implements TBase<BooleanRespThrift, BooleanRespThrift.Fields> {

    public Status status;

    public boolean result;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * compact 协议的字节：1 status（1 code, 2 meassge），2 result
     */
    public byte[] toThrift() throws TException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bytes use the compact encoding, so whoever reads them needs a compact-protocol
        // TProtocol.
        write(new TCompactProtocol(new TIOStreamTransport(out)));
        return out.toByteArray();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("BooleanRespThrift"));
        if (status != null) {
            oprot.writeFieldBegin(new TField("status", TType.STRUCT, (short) 1));
            oprot.writeStructBegin(new TStruct("Status"));
            oprot.writeFieldBegin(new TField("code", TType.I32, (short) 1));
            oprot.writeI32(status.code);
            oprot.writeFieldEnd();
            if (status.meassge != null) {
                oprot.writeFieldBegin(new TField("meassge", TType.STRING, (short) 2));
                oprot.writeString(status.meassge);
                oprot.writeFieldEnd();
            }
            // The stop marker and struct end close the nested Status before the outer field ends.
            // Without the stop, a reader would treat the next outer field as part of Status.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeFieldEnd();
        }
        // result is a primitive, so it is always written, false included.
        oprot.writeFieldBegin(new TField("result", TType.BOOL, (short) 2));
        oprot.writeBool(result);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * 收银端按 Thrift 结构读回（TBase）：与 write 相同的字段，未知字段跳过
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Loops until the STOP marker. A field must match on both id and wire type, so a field
        // with the right id but another type is skipped rather than misread.
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP; field = iprot.readFieldBegin()) {
            if (field.id == 1 && field.type == TType.STRUCT) {
                // A fresh Status replaces the old one. read does not clear first, so if the input
                // has no status, any previous status stays.
                status = new Status();
                iprot.readStructBegin();
                for (TField item = iprot.readFieldBegin(); item.type != TType.STOP; item = iprot.readFieldBegin()) {
                    if (item.id == 1 && item.type == TType.I32) {
                        status.code = iprot.readI32();
                    } else if (item.id == 2 && item.type == TType.STRING) {
                        status.meassge = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, item.type);
                    }
                    iprot.readFieldEnd();
                }
                iprot.readStructEnd();
            } else if (field.id == 2 && field.type == TType.BOOL) {
                result = iprot.readBool();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public Fields fieldForId(int fieldId) {
        // Ids other than 1 and 2 give null.
        return fieldId == 1 ? Fields.STATUS : fieldId == 2 ? Fields.RESULT : null;
    }

    @Override
    public boolean isSet(Fields field) {
        // RESULT is always set because it is a primitive. STATUS, and any other argument including
        // null, depends on status being non-null.
        return field == Fields.RESULT || status != null;
    }

    @Override
    public Object getFieldValue(Fields field) {
        // Anything other than STATUS, null included, returns result boxed.
        return field == Fields.STATUS ? status : result;
    }

    @Override
    public void setFieldValue(Fields field, Object value) {
        if (field == Fields.STATUS) {
            status = (Status) value;
        } else {
            // Throws if value is null or not a Boolean.
            result = (Boolean) value;
        }
    }

    @Override
    public BooleanRespThrift deepCopy() {
        BooleanRespThrift copy = new BooleanRespThrift();
        // Status is rebuilt from its code and message instead of being shared, so changes to the
        // copy's status do not reach this object.
        copy.status = status == null ? null : new Status(status.code, status.meassge);
        copy.result = result;
        return copy;
    }

    @Override
    public void clear() {
        status = null;
        result = false;
    }

    @Override
    public int compareTo(BooleanRespThrift other) {
        // Orders by result alone, false before true, so objects that differ only in status compare
        // equal.
        return Boolean.compare(result, other.result);
    }

    /**
     * 结构的字段：1 status，2 result
     */
    public enum Fields implements TFieldIdEnum {
        /**
         * These ids must match the ones write and read use.
         */
        STATUS((short) 1, "status"),
        RESULT((short) 2, "result");

        private final short id;
        private final String name;

        Fields(short id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public short getThriftFieldId() {
            return id;
        }

        @Override
        public String getFieldName() {
            return name;
        }
    }
}
