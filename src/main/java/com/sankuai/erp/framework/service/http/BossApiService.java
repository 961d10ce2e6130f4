/*
 * Declares one Retrofit POST endpoint that submits text for content review, plus the request and
 * response shapes it carries. A caller fills AuditContentRequest with named texts and reads back
 * one TextAuditResultTO per text, comparing each auditStatus against STATUS_PASS. The nested types
 * are implicitly public static, and each has public fields and an implicit no-arg constructor.
 */
package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.List;

/**
 * 管家后台（Boss）接口：文本内容审核
 */
public interface BossApiService {

    /**
     * 提交文本内容审核
     */
    @POST("api/v1/content/audit/text")
    Call<ApiResponse<AuditResultTO>> auditContent(@Body AuditContentRequest request);

    /**
     * 审核请求：业务类型、门店与待审核文本
     */
    class AuditContentRequest {
        public String textBizType;
        public String poiId;
        public List<TextAuditContentTO> auditTexts;
    }

    /**
     * 一条待审核文本：字段名与内容
     */
    class TextAuditContentTO {
        public String name;
        public String value;
    }

    /**
     * 审核结果，按提交顺序一一对应
     */
    class AuditResultTO {
        public List<TextAuditResultTO> textAuditResults;
    }

    /**
     * 单条文本的审核结果：auditStatus 2 为通过，其他为不通过；hitKey 为命中的敏感词
     */
    class TextAuditResultTO {
        public static final int STATUS_PASS = 2;

        public String name;
        public int auditStatus;
        public String hitKey;
    }
}
