// Stand-in for the SMS-verification SDK (Yoda): the error that a failed verification reports.
package com.meituan.android.yoda.retrofit;

public class Error {

    public int code;

    public String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
