/*
 * Carries a plan number, a channel, a local-origin flag, a model and a uuid. They are exposed
 * through getters only, with no setters and no constructor arguments to fill them.
 */
package com.sankuai.erp.cashier.bean.to;

import android.support.annotation.Keep;

@Keep
public class InstallationTO {
    /**
     * Snake-case key strings. Most repeat a field name, while INS_UUID pairs with uuid and POS_TO
     * matches no field in this class.
     */
    public static final String PLAN_NO = "plan_no";
    public static final String CHANNEL = "channel";
    public static final String FROM_LOCAL = "from_local";
    public static final String MODEL = "model";
    public static final String INS_UUID = "ins_uuid";
    public static final String POS_TO = "pos_to";
    private long planNo;
    private String channel;
    private boolean fromLocal;
    private String model;
    private String uuid;

    public long getPlanNo() {
        return planNo;
    }

    public String getChannel() {
        return channel;
    }

    public String getModel() {
        return model;
    }

    public boolean isFromLocal() {
        return fromLocal;
    }

    public String getUuid() {
        return uuid;
    }
}
