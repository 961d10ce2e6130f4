/*
 * Base fragment that defers its setup until it is first both laid out and visible to the user. The
 * root view is inflated once and cached. The first time onViewCreated, setUserVisibleHint or
 * onHiddenChanged finds the view created and visible, it runs initViews, then loadData, then
 * onFirstVisible3, and it does this only once per instance. After that, visibility changes go to
 * the show and hide hooks. These report page show and hide to StatisticsUtil only when both the
 * page name and the page cid are non-empty. Subclasses supply the layout, initViews and loadData,
 * and may override handleArguments and getPageName.
 */
package com.sankuai.erp.component.table.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.platform.util.StatisticsUtil;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {
    /**
     * Last known visibility, taken from getUserVisibleHint in onViewCreated and updated in
     * dispatchUserVisible.
     */
    protected boolean userVisible;
    /**
     * Stays true until the first lazy load runs; onDestroyView does not reset it, so a recreated
     * view never reruns initViews or loadData.
     */
    private boolean needLazyLoad = true;
    /**
     * Sends only the first hide to onFirstInvisible3; later hides go to onInvisible3.
     */
    private boolean needFirstInvisible = true;
    @SuppressWarnings("FieldCanBeLocal")
    private boolean needRefresh = false;
    /**
     * Kept across onDestroyView, so onCreateView returns this same view instead of inflating
     * again.
     */
    private View contentView;
    /**
     * True between onViewCreated and onDestroyView; visibility callbacks outside that window are
     * ignored.
     */
    private boolean viewCreated;
    private final static String TAG = "BaseFragment";

    private String pageCid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A null or empty arguments bundle skips handleArguments entirely.
        if (bundle != null && bundle.size() > 0) {
            handleArguments(bundle);
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() - 0");
        if (null == contentView) {
            Log.d(TAG, "onCreateView() - 1 : null == mContentView");
            // A layout id of 0 means the subclass inflates nothing, so the framework default is
            // used, and contentView and initViews' argument may then be null.
            if (0 != getLayoutId()) {
                contentView = inflater.inflate(getLayoutId(), container, false);
            } else {
                contentView = super.onCreateView(inflater, container, savedInstanceState);
            }
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated() - 0");
        viewCreated = true;
        // Visibility hints that arrive before the view exists are dropped at the check in
        // setUserVisibleHint, so the current hint is read here instead. For example, a fragment
        // already marked visible loads right here, while one marked invisible waits for a later
        // setUserVisibleHint(true).
        userVisible = getUserVisibleHint();
        lazyLoad3();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() - isVisibleToUser : " + isVisibleToUser);
        // Returns early, without recording the value, because onViewCreated reads the hint itself
        // later.
        if (!viewCreated) {
            Log.d(TAG, "setUserVisibleHint() - View 并没有创建");
            return;
        }
        dispatchUserVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!viewCreated) {
            Log.d(TAG, "onHiddenChanged() - View 并没有创建");
            return;
        }
        // Hidden means not visible, so the flag is inverted before dispatch.
        dispatchUserVisible(!hidden);
    }

    private void lazyLoad3() {
        // The first-load branch needs all three flags. needLazyLoad is cleared first, so every
        // later visible dispatch goes to onVisible3 instead.
        if (viewCreated && userVisible && needLazyLoad) {
            Log.d(TAG, "lazyLoad() - 0");
            needLazyLoad = false;
            initViews(contentView);
            loadData();
            onFirstVisible3();
        } else if (viewCreated && userVisible && needRefresh) {
            needRefresh = false;
            loadData();
        }
    }

    private void dispatchUserVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            userVisible = true;
            // While the first load is still pending, becoming visible performs that load, so
            // onFirstVisible3 reports the first show in place of onVisible3.
            if (needLazyLoad) {
                lazyLoad3();
            } else {
                onVisible3();
            }
        } else {
            userVisible = false;
            // The first hide can come before any load. Both hide hooks skip reporting while
            // needLazyLoad is true, so a hide is never reported without an earlier show.
            if (needFirstInvisible) {
                needFirstInvisible = false;
                onFirstInvisible3();
            } else {
                onInvisible3();
            }
        }
    }


    @Override
    public void onDetach() {
        Log.d("TAG", "onDetach() - 0");
        super.onDetach();
        try {
            // Uses reflection to null the support Fragment's private child fragment manager field
            // after detach. If the field is missing or not accessible, the exception is logged and
            // detach still completes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {
            Log.e(TAG, "onDetach() : ", e);
        }
    }

    @Override
    public void onDestroyView() {
        Log.d("TAG", "onDestroyView() - 0");
        super.onDestroyView();
        // Only the flag is reset; contentView and needLazyLoad stay as they are.
        viewCreated = false;
    }

    protected void onFirstVisible3() {
        Log.d(TAG, "onFirstVisible() - 0");
        if (canReport()) {
            StatisticsUtil.onPageShow(getPageCid(), getPageName());
        }
    }

    protected void onFirstInvisible3() {
        Log.d(TAG, "onFirstInvisible() - 0");
        // Suppresses the hide report when the fragment was never loaded, and so never reported as
        // shown.
        if (canReport() && !needLazyLoad) {
            StatisticsUtil.onPageHide(getPageCid(), getPageName());
        }
    }

    protected void onVisible3() {
        Log.d(TAG, "onVisible() - 0");
        if (canReport()) {
            StatisticsUtil.onPageShow(getPageCid(), getPageName());
        }
    }

    protected void onInvisible3() {
        Log.d(TAG, "onInvisible() - 0");
        if (canReport() && !needLazyLoad) {
            StatisticsUtil.onPageHide(getPageCid(), getPageName());
        }
    }

    /**
     * Returning null makes canReport false, which turns off all page statistics for a subclass
     * that does not override this.
     */
    @Nullable
    public String getPageName() {
        return null;
    }

    /**
     * Caches the looked-up cid; an empty result is not kept, so the lookup is retried on the next
     * call.
     */
    public String getPageCid() {
        if (TextUtils.isEmpty(pageCid)) {
            pageCid = PageCidUtil.getPageCid(this);
        }
        return pageCid;
    }

    public boolean canReport() {
        return !TextUtils.isEmpty(getPageName()) && !TextUtils.isEmpty(getPageCid());
    }

    protected void handleArguments(Bundle arguments) {

    }

    /**
     * Return 0 to skip inflation and fall back to the default onCreateView.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews(@Nullable View view);

    /**
     * Called once when the fragment first becomes visible with a created view, right after
     * initViews.
     */
    protected abstract void loadData();
}
