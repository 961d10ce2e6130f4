/*
 * Presenter base that never hands out its view directly. getView returns a dynamic proxy over a
 * weakly held view, and each call is forwarded only while the view still exists and reports
 * isViewActive. When a call is not forwarded, or returns null, the proxy returns a zero, false or
 * null default for the method's return type. The constructor registers the presenter as a
 * lifecycle observer through that proxy. ON_DESTROY unregisters it and clears the weak reference,
 * and after that every view call yields a default.
 */
package com.sankuai.erp.waimai.platform.base.mvp;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

public class BasePresenter<V extends MvpView> implements IPresenter<V> {

    private V view;

    /**
     * Held weakly, so the presenter does not keep the view reachable. It is cleared in onDestroy.
     */
    private Reference<V> viewRef;

    public BasePresenter(@NonNull V view) {
        this.viewRef = new WeakReference<>(view);
        this.view = createViewProxy();
        // This call goes through the proxy, so the observer is registered only if isViewActive()
        // is already true at construction. If no proxy could be built, getView() is null and this
        // throws NullPointerException.
        getView().bindLifecycle(this);
    }


    @Override
    public final V getView() {
        return view;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        getView().unbindLifecycle(this);
        // After clearing, viewRef.get() is null, so later proxy calls return defaults without
        // touching the view.
        viewRef.clear();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    /**
     * 为view直接实现的接口创建代理，view已释放或不可用时返回默认值
     */
    private V createViewProxy() {
        final V targetView = viewRef.get();
        // Only interfaces declared directly on the view's own class are returned, not those of its
        // superclasses. A parameterized one such as MvpView<P> is a ParameterizedType and is
        // skipped. So the view class itself must implement a plain interface that extends MvpView.
        Type[] interfaces = targetView.getClass().getGenericInterfaces();
        if (interfaces != null && interfaces.length > 0) {
            for (Type type : interfaces) {
                if (type instanceof Class) {
                    Class clazz = (Class) type;
                    Object proxy = Proxy.newProxyInstance(
                            targetView.getClass().getClassLoader(),
                            new Class[]{clazz},
                            new InvocationHandler() {
                                @Override
                                public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                                    //来自Object的方法，直接由当前InvocationHandler处理
                                    if (method.getDeclaringClass() == Object.class) {
                                        // equals, hashCode and toString are answered by this
                                        // handler object, not by the view.
                                        return method.invoke(this, objects);
                                    }
                                    Object invokeResult = null;
                                    //view仍存在且可用时，转发调用
                                    if (viewRef.get() != null && viewRef.get().isViewActive()) {
                                        invokeResult = method.invoke(viewRef.get(), objects);
                                    }

                                    if (invokeResult == null) {
                                        //没有结果时返回类型对应的默认值
                                        try {
                                            // A null result is replaced even when the view was
                                            // called. For example, a view method returning a null
                                            // Integer comes back as 0, while a void method still
                                            // yields null.
                                            invokeResult = defaultReturnValue(method);
                                        } catch (Exception e) {
                                        }
                                    }
                                    return invokeResult;
                                }
                            });
                    if (proxy instanceof MvpView) {
                        // The cast is unchecked. If V is bound to a class rather than to this
                        // interface, the ClassCastException appears where getView() is used.
                        return (V) proxy;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据方法的返回类型给出默认值：基本数据类型或其包装类型
     */
    private Object defaultReturnValue(Method method) {
        String returnType = method.getReturnType().getName();
        // Primitive return types get their zero value, with int reaching the final branch and
        // getting 0. Everything else is mapped by class name.
        if (method.getReturnType().isPrimitive() && !method.getReturnType().isArray()) {
            if ("boolean".equals(returnType)) {
                return false;
            } else if ("float".equals(returnType)) {
                return 0.0f;
            } else if ("double".equals(returnType)) {
                return 0.0d;
            } else if ("void".equals(returnType)) {
                return null;
            } else if ("byte".equals(returnType)) {
                return (byte) 0;
            } else if ("short".equals(returnType)) {
                return (short) 0;
            } else if ("long".equals(returnType)) {
                return 0L;
            } else if ("char".equals(returnType)) {
                return (char) 0;
            } else {
                return 0;
            }
        } else {
            return defaultBoxedValue(returnType);
        }
    }


    /**
     * Only these seven wrappers get a value. Character and every other type, such as String or a
     * presenter type, get null.
     */
    private Object defaultBoxedValue(String returnType) {
        if ("java.lang.Boolean".equals(returnType)) {
            return false;
        } else if ("java.lang.Integer".equals(returnType)) {
            return 0;
        } else if ("java.lang.Long".equals(returnType)) {
            return 0L;
        } else if ("java.lang.Short".equals(returnType)) {
            return (short) 0;
        } else if ("java.lang.Byte".equals(returnType)) {
            return (byte) 0;
        } else if ("java.lang.Float".equals(returnType)) {
            return 0.0f;
        } else if ("java.lang.Double".equals(returnType)) {
            return 0.0d;
        }
        return null;
    }
}
