/*
 * Delivers events to subscribers on the Android main thread, keyed by the event class each
 * subscriber reports through getEventType. Subscribers are held through weak references, so
 * registering does not keep them alive. Each of register, unregister and post locks the class, and
 * each one prunes cleared references and drops empty lists as it walks a list. post only queues a
 * Runnable per live subscriber. The subscriber is looked up again when the Runnable runs, so one
 * collected in between is skipped.
 */
package com.sankuai.message.lib;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageBus {
    /**
     * Each key is the exact class from getEventType. Because entries are weak, a caller must keep
     * its own strong reference to a subscriber or it may stop receiving events without any
     * unregister call.
     */
    private static final Map<Class<?>, List<WeakReference<MessageSubscriber<?>>>> listenersByType = new HashMap<Class<?>, List<WeakReference<MessageSubscriber<?>>>>();

    /**
     * Bound to the main looper, so onEvent runs on the main thread whichever thread called post.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized static <T> void register(MessageSubscriber<T> listener) {
        if (listener != null) {
            Class<T> eventType = listener.getEventType();
            List<WeakReference<MessageSubscriber<?>>> listeners = listenersByType.get(eventType);
            if (listeners == null) {
                listeners = new ArrayList<WeakReference<MessageSubscriber<?>>>();
                listenersByType.put(eventType, listeners);
            }

            // Set when this exact instance (compared with ==) is already present, so registering
            // twice keeps one entry. The loop still runs to the end so that cleared references are
            // pruned.
            boolean leak = false;
            Iterator<WeakReference<MessageSubscriber<?>>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<MessageSubscriber<?>> reference = iterator.next();
                MessageSubscriber<?> existingListener = reference.get();
                if (existingListener == null) {
                    iterator.remove();
                } else if (!leak && existingListener == listener) {
                    leak = true;
                }
            }

            if (!leak) {
                listeners.add(new WeakReference<MessageSubscriber<?>>(listener));
            }
        }
    }

    public synchronized static <T>  void unregister(MessageSubscriber<T> listener) {
        if (listener != null) {
            Class<T> eventType = listener.getEventType();
            List<WeakReference<MessageSubscriber<?>>> listeners = listenersByType.get(eventType);
            if (listeners == null) {
                return;
            }

            boolean found = false;
            Iterator<WeakReference<MessageSubscriber<?>>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<MessageSubscriber<?>> reference = iterator.next();
                MessageSubscriber<?> existingListener = reference.get();
                if (existingListener == null) {
                    iterator.remove();
                } else if (!found && existingListener == listener) {
                    found = true;

                    iterator.remove();
                }
            }

            // Removing the empty list keeps the map from holding keys for event types with no
            // subscribers.
            if (listeners.isEmpty()) {
                listenersByType.remove(eventType);
            }
        }
    }

    public synchronized static <T>  void post(final T event) {
        if (event != null) {
            // The lookup uses the exact runtime class, so a subscriber whose getEventType returns
            // a supertype or interface gets no events of a subclass.
            Class eventType = event.getClass();
            List<WeakReference<MessageSubscriber<?>>> weakListeners = listenersByType.get(eventType);
            if (weakListeners == null) {
                return;
            }

            Iterator<WeakReference<MessageSubscriber<?>>> iterator = weakListeners.iterator();
            while (iterator.hasNext()) {
                final WeakReference<MessageSubscriber<?>> ref = iterator.next();
                MessageSubscriber listener = ref.get();
                if (listener == null) {
                    iterator.remove();
                } else {
                    // The Runnable captures the weak reference rather than the subscriber, so
                    // queued events do not keep a subscriber reachable.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MessageSubscriber listener = ref.get();
                            if (listener != null) {
                                // In debug mode an exception from onEvent propagates out of the
                                // main-thread Runnable; otherwise it is caught and dropped.
                                if (MessageConfig.debugMode) {
                                    listener.onEvent(event);
                                } else {
                                    try {
                                        listener.onEvent(event);
                                    } catch (Exception e) {
                                        // subscriber exceptions are ignored outside debug mode
                                    }
                                }
                            }
                        }
                    });
                }
            }

            // Pruning can leave the list empty, in which case the key is dropped.
            if (weakListeners.isEmpty()) {
                listenersByType.remove(eventType);
            }
        }
    }
}
