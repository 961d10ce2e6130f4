/*
 * Lombok data class that carries a single integer, verifyType, with getters, setters, equals and
 * toString.
 */
package com.sankuai.erp.module.onlineorder.client.bean.message;

import lombok.Data;

@Data
public class OnlineGroupPayComplete {
    private int verifyType;
}
