/*
 * Decodes a compact-protocol Thrift envelope into a RestThriftResponse by walking its fields by
 * hand, so the data type can be given at run time as a Class. deserialize reads the outer struct
 * and passes field 1 to readStatus. It passes field 2 to the data object's own read method and
 * skips everything else. readStatus reads the nested status struct the same way.
 */
package com.sankuai.ng.common.network.convert;

import com.sankuai.sjst.local.server.http.response.thrift.RestThriftResponse;
import com.sankuai.sjst.local.server.http.response.thrift.Status;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryInputTransport;

/**
 * 解析本地服务的 thrift 应答（compact 协议）：结构体字段 1 为状态（1: i32 code, 2: string message），
 * 字段 2 为数据结构体。
 */
final class ThriftDeserializer {

    private ThriftDeserializer() {
    }

    static <T extends TBase> RestThriftResponse<T> deserialize(byte[] bytes, Class<T> dataClass) throws TException {
        TProtocol protocol = new TCompactProtocol(new TMemoryInputTransport(bytes));
        RestThriftResponse<T> response = new RestThriftResponse<>();
        protocol.readStructBegin();
        // Loops until the STOP marker. An unknown id, or a known id with an unexpected wire type,
        // is skipped with TProtocolUtil.skip, so a message with extra fields still decodes.
        // Skipping keeps the stream aligned on the next field header.
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                response.setStatus(readStatus(protocol));
            } else if (field.id == 2 && field.type == TType.STRUCT) {
                try {
                    // Needs an accessible no-argument constructor on dataClass. Reflection
                    // failures are rethrown as TException, so callers handle one exception type.
                    T data = dataClass.newInstance();
                    data.read(protocol);
                    response.setData(data);
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new TException("cannot create " + dataClass.getName(), e);
                }
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        return response;
    }

    private static Status readStatus(TProtocol protocol) throws TException {
        Status status = new Status();
        protocol.readStructBegin();
        // Same pattern for the nested status. code is read only when it arrives as i32, and
        // message only when it arrives as a string. Anything else is skipped and leaves that part
        // of the status unset.
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.I32) {
                status.setCode(protocol.readI32());
            } else if (field.id == 2 && field.type == TType.STRING) {
                status.setMessage(protocol.readString());
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        return status;
    }
}
