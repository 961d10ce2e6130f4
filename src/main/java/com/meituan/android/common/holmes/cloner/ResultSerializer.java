/*
 * Gathers a method's receiver, arguments and return value into a PayloadBean and renders it as
 * JSON. Builder puts each into the bean's inputs under "this", "args[i]" and "return"; toJson2
 * first fills the bean's outputs through ObjectSerializer.serializeEntries and then converts the
 * whole bean with the shared Gson instance.
 */
package com.meituan.android.common.holmes.cloner;

import android.support.annotation.NonNull;

import com.meituan.android.common.holmes.bean.PayloadBean;
import com.meituan.android.common.holmes.util.GsonHolder;

/**
 * desc: 结果序列化
 */
public class ResultSerializer {

    @NonNull
    public static String toJson2(@NonNull SerializeRequest request) {
        // Must come before toJson so the JSON contains the serialized nodes, errors and costs.
        ObjectSerializer.serializeEntries(request.bundle);
        return GsonHolder.getGson().toJson(request.bundle);
    }

    public static class SerializeRequest {
        private PayloadBean bundle;

        public SerializeRequest(PayloadBean bundle) {
            this.bundle = bundle;
        }

        public PayloadBean getBundle() {
            return bundle;
        }

        public static class Builder {
            /**
             * Each Builder owns one bean and build wraps that same bean, so setter calls made
             * after build still change the built request.
             */
            private PayloadBean bundle = new PayloadBean("-1", "object");

            public Builder setThis(Object self) {
                bundle.getInputs().put("this", self);
                return this;
            }

            public Builder setArgs(Object[] args) {
                for (int i = 0; i < args.length; i++) {
                    // Keys follow argument position, e.g. two arguments give "args[0]" and
                    // "args[1]".
                    String key = "args[" + i + "]";
                    bundle.getInputs().put(key, args[i]);
                }
                return this;
            }

            public Builder setReturn(Object value) {
                bundle.getInputs().put("return", value);
                return this;
            }

            public SerializeRequest build() {
                return new SerializeRequest(bundle);
            }
        }
    }
}
