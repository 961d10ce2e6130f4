/*
 * Routes requests described by CcpData to components found by group and path. call resolves a
 * CallableComponent through RouterLoader, wraps the caller's ResultCallback so each outcome is
 * logged and then delivered on the thread that callback asks for, and turns invalid input and
 * lookup or call errors into coded onFailure calls. The four create methods resolve routes the
 * same way but return Fragment or DialogFragment types, falling back to a fragment built by the
 * default factories when input is invalid or lookup fails. send, register and unregister pass
 * straight through to EventCenter, and enableDebug turns on the shared flag those factories
 * receive.
 */
package com.sankuai.erp.componentcenter.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.sankuai.erp.builder.DefaultDialogFactory;
import com.sankuai.erp.builder.DefaultFragmentFactory;
import com.sankuai.erp.builder.DialogFactory;
import com.sankuai.erp.builder.FragmentFactory;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.componentcenter.api.bean.ThreadType;
import com.sankuai.erp.componentcenter.api.util.TaskExecutor;
import com.sankuai.erp.sdk.logger.LogBuilder;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;

/**
 * Desction:           组件路由中心
 */
public final class ComponentCenter {
    private static final String TAG = "Component|Center";
    /**
     * Bound to the main looper so callbacks that ask for ThreadType.UI run on the main thread
     * whichever thread the component reports from.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    
    /**
     * 消息发送
     */
    public static void send(CcpData ccpData) {
        // The CcpData path serves as the event action, so a listener registered with group G and
        // action P gets the body of a CcpData with group G and path P; ccpData is not validated
        // here, and a null argument throws NullPointerException.
        EventCenter.send(ccpData.getComponentGroup(), ccpData.getPath(), ccpData.getBody());
    }
    
    /**
     * 注册消息
     *
     * @param event CCPEvent 子类实现
     */
    public static void register(CCPEvent event) {
        // EventCenter keeps only a weak reference, so the caller must hold the event strongly for
        // as long as it should receive messages.
        EventCenter.register(event);
    }
    
    /**
     * 取消注册消息
     *
     * @param event CCPEvent 子类实现
     */
    public static void unregister(CCPEvent event) {
        // Removes one registration per action; an event registered twice still receives each
        // message once after a single unregister.
        EventCenter.unregister(event);
    }
    
    /**
     * With no callback the outcome is only logged, and the component receives a null formatter.
     */
    public static void call(final Context context, final CcpData ccpData) {
        call(context, ccpData, null, null);
    }
    
    /**
     * Passes a null formatter to the component.
     */
    public static void call(final Context context, final CcpData ccpData, final ResultCallback callback) {
        call(context, ccpData, callback, null);
    }
    
    /**
     * Resolves the route, runs onCall and relays the result to the callback on its chosen thread.
     * Invalid data is reported to the callback as a 400 failure. An unknown route, a route that
     * is not a CallableComponent, or an exception from onCall is reported as a 500 failure.
     */
    public static void call(final Context context, final CcpData ccpData, final ResultCallback callback, final Formatter2 formatter) {
        // The entry is started before the null check; string concatenation prints a null ccpData
        // as null rather than calling a method on it.
        final LogBuilder logBuilder = LogBuilder.create().append("--> CALL " + ccpData);
        if (ccpData == null || !ccpData.isValid()) {
            logBuilder
                    .append("--> END CALL")
                    .append("<-- S 400 CCPData invalid")
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END CCP")
                    .log(TAG);
            // Invalid input is reported to the callback on the calling thread.
            if (callback != null) {
                callback.onFailure(400, "CCPData invalid");
            }
            return;
        }
        try {
            // The lookup and cast run inside the try so their exceptions reach the catch below;
            // RouterLoader caches the factory after the first lookup, but each call gets a new
            // component.
            CallableComponent component = (CallableComponent) RouterLoader.create(ccpData.getPath(), ccpData.getComponentGroup());
            // If the factory returns null, the call ends here with no log entry and without
            // invoking the callback.
            if (component != null) {
                // The component sees only this wrapper, never the caller's callback; the wrapper
                // logs through the logBuilder started above before forwarding.
                component.onCall(context, ccpData, new ResultCallback() {
                    @Override
                    public void onSuccess(final Object object) {
                        // Logging comes before delivery, so the success line is written even when
                        // the caller gave no callback.
                        logBuilder
                                .append("--> END CALL")
                                .append("<-- S 200 OK ")
                                .append("Content: " + object)
                                .append("<-- END CCP")
                                .log(TAG);
                        if (callback != null) {
                            // UI posts to MAIN_HANDLER and THREAD hands off to TaskExecutor, so in
                            // both cases the callback runs asynchronously; any other value, null
                            // included, runs it inline on whatever thread the component reported
                            // from.
                            if (callback.getThreadType() == ThreadType.UI) {
                                MAIN_HANDLER.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(object);
                                    }
                                });
                            } else if (callback.getThreadType() == ThreadType.THREAD) {
                                TaskExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(object);
                                    }
                                });
                            } else {
                                // Inline delivery: an exception thrown by the caller's onSuccess
                                // propagates back into the component's call to this wrapper.
                                callback.onSuccess(object);
                            }
                        }
                    }
                    
                    @Override
                    public void onFailure(final int code, final String message) {
                        // Logged at ERROR priority with the component's own code and message, then
                        // delivered under the same thread rules as onSuccess.
                        logBuilder
                                .append("--> END CALL")
                                .append("<-- S " + code + " " + message)
                                .setPriority(LogPriority.ERROR)
                                .append("<-- END CCP")
                                .log(TAG);
                        if (callback != null) {
                            if (callback.getThreadType() == ThreadType.UI) {
                                MAIN_HANDLER.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(code, message);
                                    }
                                });
                            } else if (callback.getThreadType() == ThreadType.THREAD) {
                                TaskExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(code, message);
                                    }
                                });
                            } else {
                                callback.onFailure(code, message);
                            }
                        }
                    }
                }, formatter);
            }
        } catch (Exception e) {
            // Covers missing factory classes, bad casts and exceptions thrown synchronously by
            // onCall; like invalid input, it is reported to the callback on the calling thread.
            SdkLog.error(TAG, "call", e);
            // The exception goes to SdkLog, not logBuilder, so the CALL entry started above is
            // never written on this path.
            if (callback != null) {
                callback.onFailure(500, "CCP call failed");
            }
        }
    }
    
    /**
     * Resolves the route as a support-library Fragment; on invalid data or a failed lookup it
     * returns the fragment DefaultFragmentFactory builds from a message.
     */
    public static Fragment createV4Fragment(CcpData ccpData) {
        LogBuilder logBuilder = LogBuilder.create().append("--> CreateV4Fragment " + ccpData);
        // Created before validation on each call, so a later enableDebug changes the debug value
        // given to the factory.
        final FragmentFactory fragmentFactory = new DefaultFragmentFactory(DebugState.isDebug());
        if (ccpData == null || !ccpData.isValid()) {
            logBuilder
                    .append("--> END CreateV4Fragment")
                    .append("<-- S Parameter invalid")
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END CREATE")
                    .log(TAG);
            return fragmentFactory.createSupportFragment("Parameter invalid");
        }
        try {
            // The cast targets the support Fragment, so a route whose factory returns an
            // android.app.Fragment, such as a BaseFragment subclass, throws ClassCastException and
            // ends in the fallback.
            Fragment fragment = (Fragment) RouterLoader.create(ccpData.getPath(), ccpData.getComponentGroup());
            // A null route logs nothing and falls through to the fallback below.
            if (fragment != null) {
                logBuilder
                        .append("--> END CreateV4Fragment")
                        .append("<-- S Create Success")
                        .append("<-- END CREATE")
                        .log(TAG);
                return fragment;
            }
        } catch (Exception e) {
            // Missing classes, instantiation errors and bad casts all log the same text, with the
            // throwable attached.
            logBuilder
                    .append("--> END CreateV4Fragment")
                    .append("<-- S Fragment path not found")
                    .setThrowable(e)
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END CREATE")
                    .log(TAG);
        }
        return fragmentFactory.createSupportFragment("Fragment path not found");
    }
    
    /**
     * Same flow as createV4Fragment for platform android.app.Fragment routes, such as BaseFragment
     * subclasses, with fallbacks from createFragment.
     */
    public static android.app.Fragment createFragment(CcpData ccpData) {
        LogBuilder logBuilder = LogBuilder.create().append("--> CreateFragment " + ccpData);
        final FragmentFactory fragmentFactory = new DefaultFragmentFactory(DebugState.isDebug());
        if (ccpData == null || !ccpData.isValid()) {
            logBuilder
                    .append("--> END CreateFragment")
                    .append("<-- S Parameter invalid")
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END CREATE")
                    .log(TAG);
            return fragmentFactory.createFragment("Parameter invalid");
        }
        try {
            // A support-library fragment route fails this cast and ends in the fallback.
            android.app.Fragment fragment = (android.app.Fragment) RouterLoader.create(ccpData.getPath(), ccpData.getComponentGroup());
            if (fragment != null) {
                logBuilder
                        .append("--> END CreateFragment")
                        .append("<-- S Create Success")
                        .append("<-- END CREATE")
                        .log(TAG);
                return fragment;
            }
        } catch (Exception e) {
            logBuilder
                    .append("--> END CreateFragment")
                    .append("<-- S Fragment path not found")
                    .setThrowable(e)
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END CREATE")
                    .log(TAG);
        }
        return fragmentFactory.createFragment("Fragment path not found");
    }
    
    /**
     * Same flow for support-library DialogFragment routes such as BaseDialogV4Fragment subclasses;
     * a failed lookup builds the fallback from the message Dialog path not found.
     */
    public static DialogFragment createV4DialogFragment(CcpData ccpData) {
        LogBuilder logBuilder = LogBuilder.create().append("--> CreateDialogV4Fragment " + ccpData);
        final DialogFactory dialogFactory = new DefaultDialogFactory(DebugState.isDebug());
        if (ccpData == null || !ccpData.isValid()) {
            logBuilder
                    .append("--> END CreateDialogV4Fragment")
                    .append("<-- S Parameter invalid")
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END CREATE")
                    .log(TAG);
            return dialogFactory.createSupportDialogFragment("Parameter invalid");
        }
        try {
            // Fragments that are not support DialogFragments throw ClassCastException here and end
            // in the fallback.
            DialogFragment fragment = (DialogFragment) RouterLoader.create(ccpData.getPath(), ccpData.getComponentGroup());
            if (fragment != null) {
                logBuilder
                        .append("--> END CreateDialogV4Fragment")
                        .append("<-- S Create Success")
                        .append("<-- END CREATE")
                        .log(TAG);
                return fragment;
            }
        } catch (Exception e) {
            logBuilder
                    .append("--> END CreateDialogV4Fragment")
                    .append("<-- S Fragment path not found")
                    .setThrowable(e)
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END CREATE")
                    .log(TAG);
        }
        return dialogFactory.createSupportDialogFragment("Dialog path not found");
    }
    
    /**
     * Same flow for platform android.app.DialogFragment routes such as BaseDialogFragment
     * subclasses, with fallbacks from DefaultDialogFactory.createDialogFragment.
     */
    public static android.app.DialogFragment createDialogFragment(CcpData ccpData) {
        LogBuilder logBuilder = LogBuilder.create().append("--> CreateDialogFragment " + ccpData);
        final DialogFactory dialogFactory = new DefaultDialogFactory(DebugState.isDebug());
        if (ccpData == null || !ccpData.isValid()) {
            logBuilder
                    .append("--> END CreateDialogFragment")
                    .append("<-- S Parameter invalid")
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END CREATE")
                    .log(TAG);
            return dialogFactory.createDialogFragment("Parameter invalid");
        }
        try {
            android.app.DialogFragment fragment = (android.app.DialogFragment) RouterLoader.create(ccpData.getPath(), ccpData.getComponentGroup());
            if (fragment != null) {
                logBuilder
                        .append("--> END CreateDialogFragment")
                        .append("<-- S Create Success")
                        .append("<-- END CREATE")
                        .log(TAG);
                return fragment;
            }
        } catch (Exception e) {
            logBuilder
                    .append("--> END CreateDialogFragment")
                    .append("<-- S Fragment path not found")
                    .setThrowable(e)
                    .setPriority(LogPriority.ERROR)
                    .append("<-- END CREATE")
                    .log(TAG);
        }
        return dialogFactory.createDialogFragment("Dialog path not found");
    }
    
    /**
     * The flag stays on for the rest of the process; in this class it affects only the factories
     * built by the four create methods.
     */
    public static void enableDebug() {
        LogBuilder.create()
                .append("Open Debug")
                .log(TAG);
        DebugState.setDebug(true);
    }
}
