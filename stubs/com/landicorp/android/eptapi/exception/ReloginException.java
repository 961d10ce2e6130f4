// Stand-in for the Landi terminal SDK (com.landicorp.android.eptapi), written from its callers.
package com.landicorp.android.eptapi.exception;

public class ReloginException extends Exception {

    public ReloginException(String message) {
        super(message);
    }
}
