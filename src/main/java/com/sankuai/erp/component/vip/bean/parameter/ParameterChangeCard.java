/*
 * Request model for swapping a member's card number. The constructor is package-private, so
 * callers go through builder(), chain the three setters and call build(), which copies the
 * builder's values into a new instance. Any setter that is skipped leaves its value at 0 or null.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 换卡请求参数模型
 */
@NoProGuard
public class ParameterChangeCard {
    public long customerId;
    public String memberNo;
    public String newMemberNo;

    ParameterChangeCard(long customerId, String memberNo, String newMemberNo) {
        this.customerId = customerId;
        this.memberNo = memberNo;
        this.newMemberNo = newMemberNo;
    }

    public static ParameterChangeCardBuilder builder() {
        return new ParameterChangeCardBuilder();
    }

    /**
     * Builder whose own constructor is package-private; reach it through
     * ParameterChangeCard.builder().
     */
    public static class ParameterChangeCardBuilder {
        private long customerId;
        private String memberNo;
        private String newMemberNo;

        ParameterChangeCardBuilder() {
        }

        public ParameterChangeCardBuilder setCustomerId(long customerId) {
            this.customerId = customerId;
            return this;
        }

        public ParameterChangeCardBuilder setMemberNo(String memberNo) {
            this.memberNo = memberNo;
            return this;
        }

        public ParameterChangeCard build() {
            return new ParameterChangeCard(this.customerId, this.memberNo, this.newMemberNo);
        }

        public ParameterChangeCardBuilder setNewMemberNo(String newMemberNo) {
            this.newMemberNo = newMemberNo;
            return this;
        }

        /**
         * Describes the builder's pending values, not a built request.
         */
        @Override
        public String toString() {
            return "ParameterChangeCard.ParameterChangeCardBuilder(customerId=" + this.customerId + ", memberNo=" + this.memberNo + ", newMemberNo=" + this.newMemberNo + ")";
        }
    }
}
