/*
 * Defines the binding event names. Each is the shared prefix followed by a suffix, for example
 * GET_USER_SUCCESS becomes the prefix plus ".get_user_success". getAllEvents collects them for
 * callers that need the full set.
 */
package com.sankuai.erp.bind.event;

/**
 * 事件名称，事件名称都要在此处定义，定义完后加入getAllEvents列表方法
 * 指事件命名，以layer1（com.sankuai.erp.binding）开始
 *
 */
public class EventNames {
    private static final String BINDING_PREFIX = "com.sankuai.erp.binding";

    public static final String PRE_LOGIN = BINDING_PREFIX + ".pre_login";
    public static final String GET_USER_SUCCESS = BINDING_PREFIX + ".get_user_success";
    public static final String SAVE_USER_INFO_SUCCESS = BINDING_PREFIX + ".save_user_info_success";
    public static final String UNBIND_CLEAR = BINDING_PREFIX + ".unbind_clear";

    public static final String UNBIND_POI_SUCCESS = BINDING_PREFIX + ".unbind_poi_success";

    // 绑定poi成功
    public static final String BIND_POI_SUCCESS = BINDING_PREFIX + ".bind_poi_success";
    public static final String EXIT_APP = BINDING_PREFIX + ".exit_app";
    public static final String ENV_CHOICE = BINDING_PREFIX + ".env_choice";
    public static final String BIND_COMPLETE = BINDING_PREFIX + ".bind_complete";

    public static final String BIND_UPDATE = BINDING_PREFIX + ".bind_update";

    // 服务地址改变事件
    public static final String LOCAL_HOST_CHANGE = BINDING_PREFIX + ".local_host_change";

    /**
     * @return 所有事件名称
     */
    public static String[] getAllEvents() {
        // Builds a new array on each call, so callers may change it freely. It lists all eleven
        // public names, in an order different from their declaration. A new name must be added
        // here too, or callers relying on this list will not know it.
        return new String[]{
                PRE_LOGIN,
                GET_USER_SUCCESS,
                SAVE_USER_INFO_SUCCESS,
                UNBIND_CLEAR,
                BIND_POI_SUCCESS,
                EXIT_APP,
                BIND_COMPLETE,
                ENV_CHOICE,
                LOCAL_HOST_CHANGE,
                BIND_UPDATE,
                UNBIND_POI_SUCCESS,
        };
    }
}
