/*
 * Lazy-loading base fragment. The content view is inflated once and reused, and the subclass's
 * initViews and loadData run only the first time the view exists and the fragment is visible.
 * Visibility arrives through setUserVisibleHint and onHiddenChanged, and both are funneled into
 * dispatchVisibility once a view exists. Later shows and hides go to the onVisible2 and
 * onInvisible2 hooks instead of loading again.
 */
package com.sankuai.erp.component.poswidgetcenter;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";


    /**
     * Holds the current visibility, which lazyLoad2 reads to decide whether to load.
     */
    protected boolean userVisible;
    private boolean viewCreated;
    /**
     * Cleared after the first load and never set again, so the first-load branch runs at most once
     * per fragment instance.
     */
    private boolean firstLoad = true;
    private boolean firstInvisible = true;
    private boolean needReload = false;

    protected abstract @LayoutRes int getLayoutId();

    protected abstract void loadData();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // An empty Bundle, such as the one the subclass's newInstance supplies, skips
        // onArgumentsReceived.
        if (arguments != null && arguments.size() > 0) {
            onArgumentsReceived(arguments);
        }
    }


    protected void onArgumentsReceived(Bundle bundle) {
    }

    private View contentView;


    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() - 0");
        // The view is cached and returned again after onDestroyView, so a recreated view keeps the
        // widgets bound by the single initViews call.
        if (null == contentView) {
            Log.d(TAG, "onCreateView() - 1 : null == mContentView");
            // A layout id of 0 falls back to the framework's default onCreateView.
            if (getLayoutId() != 0) {
                contentView = inflater.inflate(getLayoutId(), container, false);
            } else {
                contentView = super.onCreateView(inflater, container, savedInstanceState);
            }
        }
        return contentView;
    }


    /**
     * 绑定View
     */
    protected abstract void initViews(@Nullable View view);


    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated() - 0");
        viewCreated = true;
        // The hint is read here because setUserVisibleHint ignores changes that arrive before the
        // view exists, so an early hint is not lost.
        userVisible = getUserVisibleHint();
        lazyLoad2();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() - isVisibleToUser : " + isVisibleToUser);
        if (!viewCreated) {
            Log.d(TAG, "setUserVisibleHint() - View 并没有创建");
            return;
        }
        dispatchVisibility(isVisibleToUser);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!viewCreated) {
            Log.d(TAG, "onHiddenChanged() - View 并没有创建");
            return;
        }
        dispatchVisibility(!hidden);
    }


    private void lazyLoad2() {
        // initViews runs before loadData because the subclass's loadData uses the views that
        // initViews binds.
        if (viewCreated && userVisible && firstLoad) {
            Log.d(TAG, "lazyLoad() - 0");
            firstLoad = false;
            initViews(contentView);
            loadData();
            onFirstVisible2();
        } else if (viewCreated && userVisible && needReload) {
            needReload = false;
            loadData();
        }
    }


    @CallSuper
    private void dispatchVisibility(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            userVisible = true;
            // While the first load is pending, a show triggers it through lazyLoad2 instead of
            // onVisible2; every later show calls onVisible2.
            if (firstLoad) {
                lazyLoad2();  // 交给 lazyLoad 开处理，dispatchVisibility 只管可见性的处理
            } else {
                onVisible2();
            }
        } else {
            userVisible = false;
            // The first hide calls onFirstInvisible2 even if the fragment was never shown; later
            // hides call onInvisible2.
            if (firstInvisible) {
                firstInvisible = false;
                onFirstInvisible2();
            } else {
                onInvisible2();
            }
        }
    }


    /**
     * 通过反射将 mChildFragmentManager 置空
     */
    @CallSuper
    @Override
    public void onDetach() {
        Log.d("TAG", "onDetach() - 0");
        super.onDetach();
        try {
            // Clears the support Fragment's private child-manager field by reflection. If the
            // field is absent or inaccessible, the exception is only logged.
            Field f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
            f.set(this, null);
        } catch (Exception e) {
            Log.e(TAG, "onDetach() : ", e);
        }
    }


    @CallSuper
    @Override
    public void onDestroyView() {
        Log.d("TAG", "onDestroyView() - 0");
        super.onDestroyView();
        // Visibility changes are ignored from here until the next onViewCreated. Because firstLoad
        // is already false, that onViewCreated does not load again.
        viewCreated = false;
    }


    @Nullable
    public <T extends View> T findView(@IdRes int id) {
        // Returns null until onCreateView has produced a view.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }


    protected void onFirstVisible2() {
        Log.d(TAG, "onFirstVisible() - 0");
    }

    protected void onFirstInvisible2() {
        Log.d(TAG, "onFirstInvisible() - 0");
    }

    protected void onVisible2() {
        Log.d(TAG, "onVisible() - 0");
    }

    protected void onInvisible2() {
        Log.d(TAG, "onInvisible() - 0");
    }
}
