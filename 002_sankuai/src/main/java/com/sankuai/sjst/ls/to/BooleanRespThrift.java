package com.sankuai.sjst.ls.to;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Thrift 接口的布尔返回
 */
public class BooleanRespThrift {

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
        TProtocol oprot = new TCompactProtocol(new TIOStreamTransport(out));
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
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(new TField("result", TType.BOOL, (short) 2));
        oprot.writeBool(result);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        return out.toByteArray();
    }
}
