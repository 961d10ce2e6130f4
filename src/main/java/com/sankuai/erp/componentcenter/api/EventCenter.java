/*
 * Keeps listeners in a map from group#action keys to lists of weak references, so registering
 * never keeps a listener alive. register adds the event under each non-empty action, unregister
 * removes one matching entry per action, and send looks up the key, posts handle to the main
 * thread for each live listener and prunes entries whose listener was collected. All three methods
 * synchronize on the class, so the map and its lists change only under that lock; listener code
 * itself runs later on the main thread, outside it.
 */
package com.sankuai.erp.componentcenter.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sankuai.erp.sdk.logger.LogBuilder;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 1. 负责收集和发布CCP 事件
 */
class EventCenter {
    private static final String TAG = "Component|EventCenter";
    /**
     * handle calls from this class are posted here, so they run on the main thread and never
     * inside send's lock.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    
    /**
     * {@link CCPEvent#getGroup()} #{@link CCPEvent#getActions()} -> List<CCPEvent>
     */
    private static final Map<String, List<WeakEventReference<CCPEvent>>> listeners = new HashMap<>();
    
    /**
     * 注册 CCP 事件
     */
    static synchronized void register(CCPEvent event) {
        LogBuilder logBuilder = LogBuilder.create().append("--> Event Register " + event);
        // Rejects null events, empty groups and null or empty action arrays before touching the
        // map; an empty group would otherwise yield keys such as #pay.
        if (event == null || TextUtils.isEmpty(event.getGroup()) || event.getActions() == null || event.getActions().length == 0) {
            logBuilder
                    .append("--> END Event Register")
                    .append("<-- S Parameter invalid")
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END REGISTER")
                    .log(TAG);
            return;
        }
        
        for (String action : event.getActions()) {
            // Empty actions inside an otherwise valid array are skipped instead of rejecting the
            // whole event.
            if (TextUtils.isEmpty(action)) {
                continue;
            }
            
            // 如果存在 key 则直接添加该事件监读 Map 中相应的列表中
            // 如果不存在 key 则初始化列表并将添加进去
            String key = makeKey(event.getGroup(), action);
            List<WeakEventReference<CCPEvent>> eventList = listeners.get(key);
            if (eventList == null) {
                eventList = new ArrayList<>();
                eventList.add(new WeakEventReference<>(event));
                listeners.put(key, eventList);
            } else {
                // No check for an existing entry is made, so registering the same event twice
                // makes send post handle twice per message.
                eventList.add(new WeakEventReference<>(event));
            }
        }
        
        logBuilder
                .append("--> END Event Register")
                .append("<-- S Register Success")
                .append("<-- END REGISTER")
                .log(TAG);
    }
    
    /**
     * 取消注册 CCP 事件
     */
    static synchronized void unregister(CCPEvent event) {
        LogBuilder logBuilder = LogBuilder.create().append("--> Event Unregister " + event);
        // Same validation as register, so unregister derives the same keys register used.
        if (event == null || TextUtils.isEmpty(event.getGroup()) || event.getActions() == null || event.getActions().length == 0) {
            logBuilder
                    .append("--> END Event Unregister")
                    .append("<-- S Parameter invalid")
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END UNREGISTER")
                    .log(TAG);
            return;
        }
        
        for (String action : event.getActions()) {
            if (TextUtils.isEmpty(action)) {
                continue;
            }
            
            // 如果存在 key 则将该 listener 从列表中移除
            // 如果该 listener 不存在事件监听列表中则不响应任何操作
            String key = makeKey(event.getGroup(), action);
            List<WeakEventReference<CCPEvent>> eventList = listeners.get(key);
            if (eventList == null) {
                continue;
            }
            // ArrayList.remove compares this new reference with each stored one through its
            // equals, matching by referent and removing only the first match; entries whose
            // referent was collected stay for send to prune, and an emptied list stays in the map.
            eventList.remove(new WeakEventReference<>(event));
        }
        
        logBuilder
                .append("--> END Event Unregister")
                .append("<-- S Unregister Success")
                .append("<-- END UNREGISTER")
                .log(TAG);
    }
    
    /**
     * 发送 CCP 事件
     */
    static synchronized void send(final String group, final String action, final Object body) {
        final String params = "parameter{" +
                "group='" + group +
                ", action=" + action +
                ", json=" + body + '}';
        final LogBuilder logBuilder = LogBuilder.create().append("--> Event Send " + params);
        if (TextUtils.isEmpty(group) || TextUtils.isEmpty(action)) {
            logBuilder
                    .append("--> END Event Send")
                    .append("<-- S Parameter invalid")
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END SEND")
                    .log(TAG);
            return;
        }
        
        final String key = makeKey(group, action);
        List<WeakEventReference<CCPEvent>> eventList = listeners.get(key);
        // A key with no list is not an error; send still logs success.
        if (eventList != null) {
            Iterator<WeakEventReference<CCPEvent>> iterator = eventList.iterator();
            while (iterator.hasNext()) {
                final CCPEvent ccpEvent = iterator.next().get();
                if (ccpEvent != null) {
                    logBuilder.append("CCPEvent: " + ccpEvent.getClass().getName());
                    // The Runnable holds a strong reference, so a listener unregistered or no
                    // longer reachable after this point still receives this event.
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            ccpEvent.handle(action, body);
                        }
                    });
                } else {
                    // Cleared references are pruned here, through the iterator, whose remove is
                    // safe to call during iteration.
                    iterator.remove();
                }
            }
        }
        
        logBuilder
                .append("--> END Event Send")
                .append("<-- S SendEvent Success")
                .append("<-- END SEND")
                .log(TAG);
    }
    
    /**
     * Example: group order and action pay give the key order#pay.
     */
    private static String makeKey(String group, String action) {
        return group + "#" + action;
    }
    
    
    /**
     * 弱引用包装，按所引用的对象判断相等
     */
    private static final class WeakEventReference<T> extends WeakReference<T> {
        public WeakEventReference(T r) {
            super(r);
        }
        
        /**
         * Two references are equal when the argument's referent is non-null and equals this
         * referent; otherwise the identity of the reference objects decides.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof WeakEventReference<?>) {
                Object object = ((WeakEventReference) obj).get();
                T thisObject = get();
                if (object != null) {
                    return object.equals(thisObject);
                }
            }
            return super.equals(obj);
        }
        
        @Override
        public int hashCode() {
            T t = get();
            if (t != null) {
                return t.hashCode();
            }
            // Once the referent is collected, the hash falls back to the reference's identity
            // hash, so it changes over the reference's life.
            return super.hashCode();
        }
    }
}
