package com.sankuai.erp.waimai.platform.base.mvp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A view of a waimai screen for tests: always active, records each call the presenter makes
 * (method name and arguments), and waits on the main looper until a call arrives.
 */
public final class ViewRecorder<V> implements InvocationHandler {
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Object[]> last = new ConcurrentHashMap<>();
    private final Map<String, Object> answers = new ConcurrentHashMap<>();
    public final V view;

    @SuppressWarnings("unchecked")
    public ViewRecorder(Class<V> type) {
        view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "view" + calls;
            case "isViewActive":
                return true;
            default:
                if (answers.containsKey(method.getName())) {
                    return answers.get(method.getName());
                }
                calls.add(method.getName());
                last.put(method.getName(), args == null ? new Object[0] : args);
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }
    }

    /** First argument of the last call of the method; null if it was never called. */
    @SuppressWarnings("unchecked")
    public <T> T arg(String method) {
        Object[] args = last.get(method);
        return args == null || args.length == 0 ? null : (T) args[0];
    }

    /** Second argument of the last call of the method. */
    @SuppressWarnings("unchecked")
    public <T> T arg2(String method) {
        Object[] args = last.get(method);
        return args == null || args.length < 2 ? null : (T) args[1];
    }

    /** Waits (running the main looper) until the method has been called; answers its first argument. */
    public <T> T await(String method) throws InterruptedException {
        for (int i = 0; i < 1000 && !last.containsKey(method); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!last.containsKey(method)) {
            StringBuilder seen = new StringBuilder();
            for (Map.Entry<String, Object[]> call : last.entrySet()) {
                seen.append(' ').append(call.getKey()).append(java.util.Arrays.toString(call.getValue()));
            }
            throw new AssertionError(method + " never called; calls:" + seen);
        }
        return arg(method);
    }

    /** The view answers the method (e.g. getContext) with the value. */
    public ViewRecorder<V> answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    public void clear() {
        calls.clear();
        last.clear();
    }
}
