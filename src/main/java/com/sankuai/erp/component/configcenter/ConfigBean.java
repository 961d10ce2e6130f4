/*
 * Carries one configuration entry made of a key, variety, version, channel and an untyped value.
 * It is built through Builder and read through getters. The constructor is private, so
 * Builder.build is the only way to create one outside this class, but the package-visible fields
 * can still be changed by classes in this package. Any Builder setter left uncalled leaves its
 * field at the Java default of null or 0, except channel, which starts as ALL.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.framework.enums.ChannelEnum;
import com.sankuai.erp.framework.enums.VarietyEnum;

public class ConfigBean {

    String key;
    VarietyEnum variety;
    int version;
    ChannelEnum channel;
    Object value;

    private ConfigBean(String key, VarietyEnum variety, int version, ChannelEnum channel, Object value) {
        this.key = key;
        this.variety = variety;
        this.version = version;
        this.channel = channel;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public VarietyEnum getVariety() {
        return variety;
    }

    public int getVersion() {
        return version;
    }

    public ChannelEnum getChannel() {
        return channel;
    }

    public Object getValue() {
        return value;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private String key;
        private VarietyEnum variety;
        private int version;
        /**
         * Defaults to ALL when setChannel is never called. setChannel(null) overrides this with
         * null.
         */
        private ChannelEnum channel = ChannelEnum.ALL;
        private Object value;

        Builder() {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setVariety(VarietyEnum variety) {
            this.variety = variety;
            return this;
        }

        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public Builder setChannel(ChannelEnum channel) {
            this.channel = channel;
            return this;
        }

        /**
         * All four value setters share one field, so the last one called wins. int and double are
         * boxed to Integer and Double, so callers of getValue must cast to the type that was set.
         */
        public Builder setIntValue(int value) {
            this.value = value;
            return this;
        }

        public Builder setDoubleValue(double value) {
            this.value = value;
            return this;
        }

        public Builder setStringValue(String value) {
            this.value = value;
            return this;
        }

        public Builder serBooleanValue(Boolean value) {
            this.value = value;
            return this;
        }

        /**
         * No field is checked here, so a bean with a null key or value can be built.
         */
        public ConfigBean build() {
            return new ConfigBean(key, variety, version, channel, value);
        }

    }
}
