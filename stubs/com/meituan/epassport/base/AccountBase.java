// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.base;

/**
 * Holder of the account state the SDK pages share.
 */
public class AccountBase {
}
