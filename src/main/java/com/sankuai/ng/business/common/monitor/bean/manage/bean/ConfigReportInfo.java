/*
 * Holds a single storage-path value for a config report. The nested builder collects that path,
 * and build() fixes the module type, report type 0, the REPORT_PRINT_CONFIG action and the expand
 * flag. toMap() exposes only the path, under the key s3Url.
 */
package com.sankuai.ng.business.common.monitor.bean.manage.bean;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.bean.manage.ManageModuleEnum;

import java.util.HashMap;
import java.util.Map;

public class ConfigReportInfo extends CommonBusinessInfo {

    /**
     * 配置在s3上的存储路径
     */
    private String s3Url;

    public String getS3Url() {
        return s3Url;
    }

    public void setS3Url(String s3Url) {
        this.s3Url = s3Url;
    }

    /**
     * 最后一步聚合map
     *
     * @return map结构的实体数据
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();

        // The path is put in even when it is null, so the map always holds exactly one entry.
        map.put("s3Url", s3Url);
        return map;
    }

    public static final class ConfigReportInfoBuilder {
        /**
         * 配置在s3上的存储路径
         */
        private String s3Url;

        private ConfigReportInfoBuilder() {
        }

        public static ConfigReportInfoBuilder builder() {
            return new ConfigReportInfoBuilder();
        }

        public ConfigReportInfoBuilder s3Url(String s3Url) {
            this.s3Url = s3Url;
            return this;
        }

        public ConfigReportInfo build() {
            ConfigReportInfo configReportInfo = new ConfigReportInfo();
            configReportInfo.setS3Url(s3Url);
            // These inherited fields have no builder setter and are fixed for every config report;
            // expand is written to the field directly.
            configReportInfo.setModuleType(ManageModuleEnum.CONFIG_REPORT.getType());
            configReportInfo.setReportType(0);
            configReportInfo.setAction("REPORT_PRINT_CONFIG");
            configReportInfo.expand = true;
            return configReportInfo;
        }
    }
}
