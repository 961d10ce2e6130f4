/*
 * Base screen for statement reports. It builds a shared frame with a title, subtitle, helper link,
 * printer label, scrollable content area, bottom back bar and state view, then inflates the
 * subclass's own layout into the content area. Before inflating, onViewCreated checks the
 * subclass's required permissions and shows the no-permission state instead when they are missing.
 * Subclasses plug in through getContentLayoutId, onContentViewCreated and the click hooks, and
 * report progress through showLoading, the error methods and setData. Scroll and layout changes
 * keep the back bar's shadow in step with whether the content can still scroll down, and
 * observeCount fetches the settlement time and caches it in a field.
 */
package com.sankuai.erp.component.bosshd.statement.gather;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.widget.ObservableScrollView;
import com.sankuai.erp.component.bosshd.common.widget.stateview.StateView;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.permission.PermissionCenter;
import com.sankuai.erp.component.bosshd.statement.sensitive.OrderNoSetter;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 报表页面基类
 */

public abstract class BaseStatementFragment<T extends Presenter, V> extends BaseMvpFragment<T> implements ObservableScrollView.ScrollListener, StateView.OnRetryClickListener {
    public static final String TAG = "BaseStatementFragment";
    private TextView titleView;
    private TextView subTitleView;
    private TextView helperEntryView;
    private ViewGroup contentLayout;
    private ViewGroup topContentLayout;
    private ViewGroup bottomBackLayout;
    private TextView printerView;
    private View backButton;
    private View backShadowView;
    protected ObservableScrollView scrollView;
    protected StateView stateView;
    /**
     * Last data a subclass stored; showLoading only checks whether it is null, to pick an opaque
     * or a see-through loading background.
     */
    private V data;

    /**
     * 结算时间（毫秒），-1 表示尚未获取
     */
    private long settlementTime = -1;

    /**
     * Layout inflated into the content area; a value of zero or less skips both the inflation and
     * onContentViewCreated.
     */
    protected abstract int getContentLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without the permissions the no-permission state is shown, and the content layout,
        // onContentViewCreated and the helper brand check are all skipped.
        if (!PermissionCenter.getInstance().hasPermission(getRequiredPermissions())) {
            showPerMissionDialog();
            return;
        }
        int layoutId = getContentLayoutId();
        if (layoutId > 0) {
            // Inflates into contentLayout, which initView must already have found; with a parent
            // given, View.inflate attaches the content and returns that parent, so
            // onContentViewCreated receives the container rather than the inflated root.
            View contentParent = View.inflate(getContext(), layoutId, contentLayout);
            onContentViewCreated(contentParent);
        }
        // setHelperVisibility also forces GONE for these brands, so a later subclass call cannot
        // show the entry again.
        if(SnackBrandChecker.isSupportedBrand()){
            setHelperVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        titleView = rootView.findViewById(R.id.title);
        subTitleView = rootView.findViewById(R.id.sub_title);
        helperEntryView = rootView.findViewById(R.id.helper_entry);
        helperEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onHelperClick();
            }
        });
        scrollView = rootView.findViewById(R.id.scroll_view);
        // Any layout change can alter whether the scroll view still scrolls down, so the shadow is
        // re-evaluated on each one.
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top,
                                       final int right, final int bottom, final int oldLeft,
                                       final int oldTop, final int oldRight, final int oldBottom) {
                showNoBankCard();
            }
        });
        // Scroll events arrive in onScrollPositionChanged, which re-evaluates the shadow as well.
        scrollView.setOnScrollChangeListener2(this);
        printerView = rootView.findViewById(R.id.printer);
        stateView = rootView.findViewById(R.id.state_view);
        contentLayout = rootView.findViewById(R.id.content_layout);
        topContentLayout = rootView.findViewById(R.id.top_content_layout);
        bottomBackLayout = rootView.findViewById(R.id.bottom_back_layout);
        backShadowView = rootView.findViewById(R.id.back_shadow);
        backButton = rootView.findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackClick();
            }
        });

        // Starts with the back bar hidden, no bottom margin and the printer label hidden;
        // subclasses turn them on as needed.
        updateBottomLayout(false);
        setPrinterVisibility(View.GONE);

        // Retry taps go to onRetryClick, which does nothing here until a subclass overrides it.
        stateView.setOnRetryClickListener(this);
    }

    /**
     * Final so every report uses the same frame layout, whose view ids initView looks up.
     */
    @Override
    public final int getLayoutRes() {
        return R.layout.bosshd_statement_detail_fragment_layout;
    }

    protected void onContentViewCreated(View contentView) {
    }

    protected void onHelperClick() {
    }

    protected void onBackClick() {
    }

    /**
     * 隐藏或显示底部的返回栏
     *
     * @param showBottomLayout true: 显示，false：隐藏
     */
    public void updateBottomLayout(boolean showBottomLayout) {
        // Returns quietly if called before initView has found the views.
        if (topContentLayout == null || bottomBackLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topContentLayout
                .getLayoutParams();
         // A bottom margin the size of yn100 keeps the back bar from covering the end of the
         // content; hiding the bar sets the margin back to 0.
         layoutParams.bottomMargin = showBottomLayout ? DimenUtils
         .getDimensionPixelSize(R.dimen.yn100) : 0;
        topContentLayout.setLayoutParams(layoutParams);
        bottomBackLayout.setVisibility(showBottomLayout ? View.VISIBLE : View.GONE);
        // The shadow depends on the bar's visibility, so it is re-evaluated after the change.
        showNoBankCard();
    }

    @Override
    public void showLoading() {
        // Skipped once the fragment is no longer alive or has no context, since the color lookup
        // needs one.
        if(!isAlive() || getContext() == null){
            return;
        }
        // Before any data is set, the loading view gets an opaque white background over the empty
        // page; once data exists it is transparent, so the earlier report stays visible under the
        // loading indicator.
        stateView.setLoadingBackgraoundColor(null == data ? ContextCompat.getColor(getContext() ,
                R.color.widgetBaseWhite) : ContextCompat.getColor(getContext() ,
                        R.color.bosshd_transparent));
        stateView.showLoading();
    }

    @Override
    public void dismissLoading() {
        stateView.hide();
    }

    public void hideStateView() {
        stateView.hide();
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleRes(@StringRes int titleId) {
        setTitle(getString(titleId));
    }

    public void setSubTitle(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
        }
    }

    public void setHelperText(String helperText) {
        if (helperEntryView != null) {
            helperEntryView.setText(helperText);
        }
    }

    public void setHelperVisibility(int visibility) {
        if (helperEntryView != null) {
            // For supported brands the entry is always GONE, whatever visibility is requested.
            helperEntryView.setVisibility(SnackBrandChecker.isSupportedBrand() ? View.GONE :
                    visibility);
        }
    }

    public void setPrinterVisibility(int visibility) {
        if (printerView != null) {
            printerView.setVisibility(visibility);
        }
    }

    @Override
    public void onScrollPositionChanged(final int l, final int t, final int oldl,
                                        final int oldt) {
        showNoBankCard();
    }

    /**
     * 底部返回栏可见时，内容还能向下滚动则显示阴影
     */
    private void showNoBankCard() {
        // Only acts while the back bar is visible; when the bar is hidden, the shadow keeps
        // whatever visibility it had last.
        if (bottomBackLayout.getVisibility() == View.VISIBLE) {
            // Direction 1 asks whether the view can still scroll down, that is, whether content
            // remains below the visible area.
            if (!ViewCompat.canScrollVertically(scrollView, 1)) {
                backShadowView.setVisibility(View.GONE);
            } else {
                backShadowView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showPerMissionDialog() {
        // No dialog is built; the state view switches to its no-permission page.
        stateView.showNoPermission();
    }

    public void showNetworkError() {
        stateView.showNetworkError();
    }

    public void showDataError() {
        stateView.showDataError();
    }

    public void setData(V data) {
        this.data = data;
    }

    public V getData() {
        return data;
    }

    protected void showOrderDetailDialog(String orderId) {
        // A null or empty id only logs and returns, so no dialog opens.
        if (TextUtils.isEmpty(orderId)) {
            Logger.t(TAG).d("订单id为空");
            return;
        }
        // The dialog is obtained from ComponentCenter by group and path, so its class is not
        // referenced here; the order id travels under the param_order_id argument.
        CcpData ccpData = CcpData.builder()
                .group("ORDER_COMPONENT_GROUP")
                .path("ORDER_DETAIL_DIALOG_PATH")
                .build();
        DialogFragment dialogFragment = ComponentCenter.createV4DialogFragment(ccpData);
        Bundle bundle = new Bundle();
        bundle.putString("param_order_id", orderId);
        dialogFragment.setArguments(bundle);
        // The dialog's class name serves as the fragment tag.
        dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
    }

    /**
     * Builds a list of exactly two placeholder rows, each created through the class's no-arg
     * constructor and marked as a holder with the no-data text. The checked exceptions come from
     * newInstance when the class is abstract or has no accessible no-arg constructor.
     */
    public static <V extends OrderNoSetter> ArrayList<V> createEmptyList(Class<? extends V> clazz) throws IllegalAccessException, java.lang.InstantiationException {
        ArrayList<V> list = new ArrayList<>();
        V v1 = clazz.newInstance();
        V v2 = clazz.newInstance();
        v1.setAsHolder("暂无数据");
        v2.setAsHolder("暂无数据");
        list.add(v1);
        list.add(v2);
        return list;
    }

    /**
     * 获取结算时间（毫秒），首次获取后缓存
     */
    @NonNull
    public Observable<Long> observeCount() {
        // settlementTime is checked each time a subscriber subscribes, not when the Observable is
        // built, so after the first successful fetch every later subscription is served from the
        // field. Results are delivered on the Android main thread through observeOn, so
        // subscribers may touch views.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribeSettlement((Subscriber) o);
            }

            public void subscribeSettlement(final Subscriber<? super Long> subscriber) {
                // -1 marks the value as not yet fetched; a stored value is never negative, so 0
                // counts as cached.
                if (settlementTime == -1) {
                    CcpData ccpData = CcpData.builder()
                            .group("com.sankuai.erp.component.bosshd")
                            .path("BossHdGetSettlementTimeCCP").build();
                    ComponentCenter.call(getContext(), ccpData, new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // Only an Integer result is accepted; any other type or a negative
                            // number becomes -1 and is reported as a failure with code 0 and an
                            // empty message.
                            int time = (result instanceof Integer) ? (int) result : -1;
                            if (time < 0) {
                                onFailure(0, "");
                                return;
                            }
                            Log.d(TAG, "get settlement time = " + result + " (second)");
                            // The component returns seconds. Multiplying by 1000L in long
                            // arithmetic avoids int overflow; for example, 14400 becomes
                            // 14,400,000 ms.
                            settlementTime = time * 1000L;
                            subscriber.onNext(settlementTime);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            // Failures are not cached, so the next subscription calls the
                            // component again.
                            subscriber.onError(new RuntimeException("get settlement time failed, errorCode = "
                                    + errorCode + ", errorMsg = " + errorMsg));
                        }
                    });
                } else {
                    // The cached value is emitted at once, without a component call.
                    subscriber.onNext(settlementTime);
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Empty default; subclasses override it to reload after a retry tap on an error page.
     */
    @Override
    public void onRetryClick() {

    }
}
