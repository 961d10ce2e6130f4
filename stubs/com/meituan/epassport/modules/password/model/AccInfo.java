// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.modules.password.model;

import java.util.List;

/**
 * The accounts bound to a verified phone number.
 */
public class AccInfo {

    private List<Account> list;

    public List<Account> getList() {
        return list;
    }

    public static class Account {
        /**
         * The tenant (part key) of the account.
         */
        public String part_key;
        private int bizAcctId;
        private String login;
        private String name;

        public int getBizAcctId() {
            return bizAcctId;
        }

        public String getLogin() {
            return login;
        }

        public String getName() {
            return name;
        }
    }
}
