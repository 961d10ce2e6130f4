/*
 * Keeps the current login status in a lazily created singleton, and the status is null until
 * setLoginStatus is first called.
 */
package com.sankuai.erp.component.posruntime;

public class LoginStatusHelper {
    private LoginStatus loginStatus;

    private LoginStatusHelper(){

    }

    /**
     * The holder class loads only on the first getInstance call, and class initialization makes
     * that creation thread-safe without locks.
     */
    private static class InstanceHolder{
        private static final LoginStatusHelper instance = new LoginStatusHelper();
    }

    public static final LoginStatusHelper getInstance(){
        return InstanceHolder.instance;
    }

    public LoginStatus getLoginStatus(){
        return loginStatus;
    }

    public void setLoginStatus(LoginStatus loginStatus){
        this.loginStatus = loginStatus;
    }

    public enum LoginStatus{
        LOGIN,
        LOGOUT,
        KICKED_OFF
    }
}
