// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.libcore.network;

/**
 * The account server in use. Its scheme and host come from the settings
 * "epassport.scheme" / "epassport.host" (system properties), which point at this machine
 * unless set otherwise.
 */
public enum EPassportEnv {
    INSTANCE;

    private volatile int env = 1;
    private volatile boolean beta;

    public void setEnv(int env) {
        this.env = env;
    }

    public int getEnv() {
        return env;
    }

    public void setBeta(boolean beta) {
        this.beta = beta;
    }

    public boolean isBeta() {
        return beta;
    }

    public String getScheme() {
        return System.getProperty("epassport.scheme", "http");
    }

    public String getHost() {
        return System.getProperty("epassport.host", "localhost:8090");
    }

    public String getBaseUrl() {
        return getScheme() + "://" + getHost();
    }
}
