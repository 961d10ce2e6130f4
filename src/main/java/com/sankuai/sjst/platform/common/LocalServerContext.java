/*
 * Holds the single process-wide state of the local server: the logged-in store, the main cashier's
 * device details, the current cashier and client parameters such as version and source. Only one
 * instance exists, reached through getInstance. Every field is volatile, so a value set by one
 * request thread is seen by the others. Fields are set one by one with no lock, so a reader can
 * see a mix of old and new values while several are being updated. Every field is null until it is
 * set.
 */
package com.sankuai.sjst.platform.common;

/**
 * 本地服务上下文：登录的门店、主收银的设备信息与当前收银员
 */
public class LocalServerContext {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final LocalServerContext INSTANCE = new LocalServerContext();

    private volatile Integer tenantId;
    private volatile Integer poiId;
    private volatile Integer posId;
    /**
     * Replaced as a whole, so a reader always sees one complete User whose fields cannot change.
     */
    private volatile User user;
    private volatile String sdk;
    private volatile String model;
    private volatile String channel;
    private volatile Integer platform;
    private volatile String os;
    private volatile String posBrand;
    private volatile Integer osType;
    private volatile String uuid;
    private volatile String role;
    private volatile String mposId;
    private volatile String configTs;
    private volatile String loginToken;
    private volatile Integer versionCode;
    private volatile String versionName;
    private volatile String source;

    private LocalServerContext() {
    }

    public static LocalServerContext getInstance() {
        return INSTANCE;
    }

    /**
     * 登录的收银员
     */
    public static class User {

        /**
         * All fields are final and set only in the constructor, so a User never changes once it is
         * created.
         */
        private final int accountId;

        private final String login;

        private final String name;

        public User(int accountId, String login, String name) {
            this.accountId = accountId;
            this.login = login;
            this.name = name;
        }

        public int getAccountId() {
            return accountId;
        }

        public String getLogin() {
            return login;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Returns null until a tenant is set; unboxing it to int before then throws
     * NullPointerException.
     */
    public Integer getTenantId() {
        return tenantId;
    }

    /**
     * Accepts null, which clears the tenant; there is no validation.
     */
    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Returns null until a store is set; unboxing it to int before then throws
     * NullPointerException.
     */
    public Integer getPoiId() {
        return poiId;
    }

    public void setPoiId(Integer poiId) {
        this.poiId = poiId;
    }

    /**
     * Null until a device id is set.
     */
    public Integer getPosId() {
        return posId;
    }

    public void setPosId(Integer posId) {
        this.posId = posId;
    }

    /**
     * Null until a cashier is set, so callers must check for null before calling getAccountId.
     */
    public User getUser() {
        return user;
    }

    /**
     * Replaces the cashier in one volatile write; passing null clears it.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPosBrand() {
        return posBrand;
    }

    public void setPosBrand(String posBrand) {
        this.posBrand = posBrand;
    }

    public Integer getOsType() {
        return osType;
    }

    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMposId() {
        return mposId;
    }

    public void setMposId(String mposId) {
        this.mposId = mposId;
    }

    public String getConfigTs() {
        return configTs;
    }

    public void setConfigTs(String configTs) {
        this.configTs = configTs;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * Null until set, so any numeric comparison needs a null check first.
     */
    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
