package com.sankuai.erp.componentcenter.api.bean;

/**
 * 数据格式
 */
public final class CcpData {

    private CcpHeader header = new CcpHeader();
    private CcpBody body = new CcpBody();

    /**
     * Only the header decides validity, so a null body still passes.
     */
    public boolean isValid() {
        return header.isValid();
    }

    public String getComponentGroup() {
        return header.componentGroup;
    }

    public String getPath() {
        return header.path;
    }

    public Object getBody() {
        return body.obj;
    }

    public static CcpDataBuilder builder() {
        return new CcpDataBuilder();
    }

    /**
     * All setters write into one shared instance. build() returns that same object, so later
     * setter calls also change data already built.
     */
    public static class CcpDataBuilder {

        private CcpData data = new CcpData();

        public CcpDataBuilder setComponentGroup(String group) {
            data.header.componentGroup = group;
            return this;
        }

        public CcpDataBuilder setPath(String path) {
            data.header.path = path;
            return this;
        }

        public CcpDataBuilder setBody(Object body) {
            data.body.obj = body;
            return this;
        }

        public CcpData build() {
            return data;
        }
    }

    @Override
    public String toString() {
        return "CCPData{" +
                "mHeader=" + header +
                ", mBody=" + body +
                '}';
    }
}
