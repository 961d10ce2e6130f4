package com.sankuai.erp.bind.bean;

/**
 * 上报已签署协议时的请求体
 */
public class AgreementInfo {
}
