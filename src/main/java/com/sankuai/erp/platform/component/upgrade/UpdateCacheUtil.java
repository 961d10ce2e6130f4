/*
 * Non-instantiable alias of UpgradeConfig; its inherited static fields are UpgradeConfig's own
 * fields.
 */
package com.sankuai.erp.platform.component.upgrade;

/**
 * {@link UpgradeConfig} 的另一个名字：静态字段继承自 UpgradeConfig，读写的是同一份配置
 */
public final class UpdateCacheUtil extends UpgradeConfig {

    private UpdateCacheUtil() {
    }
}
