/*
 * Bundles a request as a header (component group and path) plus a body object. CcpDataBuilder's
 * alias setters all write into one CcpData instance that the builder creates up front, and build()
 * hands back that same instance. Validity depends only on the header: both group and path must be
 * non-empty, and the body is never checked. The empty Builder subclass lets callers write new
 * CcpData.Builder() instead of CcpData.builder().
 */
package com.sankuai.erp.componentcenter.api.bean;

/**
 * 数据格式
 */
public final class CcpData {

    private CcpHeader header = new CcpHeader();
    private CcpBody body = new CcpBody();

    /**
     * A null body still counts as valid; only the header's two strings are checked.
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

    public static class CcpDataBuilder {

        /**
         * Created once per builder, so every setter call on this builder changes the same object.
         */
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

        /*
         * Callers name the same three setters in several ways; each form below sets the group,
         * the path or the body.
         */
        public CcpDataBuilder group(String group) {
            return setComponentGroup(group);
        }

        public CcpDataBuilder componentGroup(String group) {
            return setComponentGroup(group);
        }

        public CcpDataBuilder componentName(String group) {
            return setComponentGroup(group);
        }

        public CcpDataBuilder setComponentName(String group) {
            return setComponentGroup(group);
        }

        public CcpDataBuilder component(String group) {
            return setComponentGroup(group);
        }

        public CcpDataBuilder target(String group) {
            return setComponentGroup(group);
        }

        public CcpDataBuilder path(String path) {
            return setPath(path);
        }

        public CcpDataBuilder action(String path) {
            return setPath(path);
        }

        public CcpDataBuilder actionName(String path) {
            return setPath(path);
        }

        public CcpDataBuilder setActionName(String path) {
            return setPath(path);
        }

        public CcpDataBuilder ccpName(String path) {
            return setPath(path);
        }

        public CcpDataBuilder method(String path) {
            return setPath(path);
        }

        public CcpDataBuilder body(Object body) {
            return setBody(body);
        }

        public CcpDataBuilder data(Object body) {
            return setBody(body);
        }

        public CcpDataBuilder params(Object body) {
            return setBody(body);
        }

        public CcpDataBuilder setParams(Object body) {
            return setBody(body);
        }

        /**
         * Returns the held instance, not a copy, so setter calls made after build() still change
         * the CcpData already returned; use a fresh builder for each request.
         */
        public CcpData build() {
            return data;
        }
    }

    /**
     * Same as {@link #builder()}, for callers that construct the builder directly.
     */
    public static class Builder extends CcpDataBuilder {
    }

    @Override
    public String toString() {
        // Nests the header's and body's own toString output, so a request prints as
        // CCPData{mHeader=CCPHeader{...}, mBody=CCPBody{...}}.
        return "CCPData{" +
                "mHeader=" + header +
                ", mBody=" + body +
                '}';
    }
}
