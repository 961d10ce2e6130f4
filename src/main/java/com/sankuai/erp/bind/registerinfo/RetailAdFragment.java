/*
 * Advertises a separate retail app to users who picked a retail-like category and offers a way
 * into it or back to the POS flow. onViewCreated checks three packages in a fixed order, the
 * retail app first and then two market apps, and the first one installed decides what the main
 * button launches and how it is labelled. If none is installed, both buttons hide and toBdTextView
 * shows instead. The stay-on-POS link marks RestaurantTypeFragment as returned from here and pops
 * back, so that page's next commit skips this ad. The page has no presenter, and selectedType only
 * chooses the title wording.
 */
package com.sankuai.erp.bind.registerinfo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RetailAdFragment extends BaseBindFragment {

    private static final String TAG = "RetailAdFragment";

    private static final String RETAIL_PACKAGE = "com.sankuai.erp.retail";

    private static final String APPMARKET_PACKAGE = "com.sankuai.hardware.appmarket";

    private static final String WOYOU_PACKAGE = "woyou.market";

    private static final String KEY_TYPE_BEAN = "save_key_type_bean";

    /**
     * Set in onViewCreated to launch whichever package was found; it stays null when none is
     * installed, and then the commit button that would run it is hidden.
     */
    private Runnable openAppRunnable;
    private RestaurantTypeBean selectedType;
    private TextView commitButton;
    private TextView usePosTextView;
    private TextView toBdTextView;

    @Override
    protected BindCallback createBinding() {
        // No presenter for this page; the base class gets null as its binding.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_retail_ad_fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_TYPE_BEAN, selectedType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            selectedType = savedInstanceState.getParcelable(KEY_TYPE_BEAN);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored here as well as in onActivityCreated, because onViewCreated runs first and the
        // title below already needs the category name.
        if (savedInstanceState != null) {
            selectedType = savedInstanceState.getParcelable(KEY_TYPE_BEAN);
        }
        TextView title = view.findViewById(R.id.title_tv);
        // The string resource takes the category name as its format argument and is parsed as HTML
        // for styled text.
        title.setText(Html.fromHtml(getResources().getString(R.string.bind_retail_ad_title, getCategoryName())));

        TextView fitTextView = view.findViewById(R.id.retail_fit_tv);
        fitTextView.setText(Html.fromHtml(getResources().getString(R.string.bind_retail_fit)));

        TextView desTv = view.findViewById(R.id.retail_des_tv);
        desTv.setText(Html.fromHtml(getResources().getString(R.string.bind_retail_ad_function)));
        commitButton = view.findViewById(R.id.commit_btn);
        usePosTextView = view.findViewById(R.id.use_erp_pos_tv);
        toBdTextView = view.findViewById(R.id.to_bd_tv);

        RxView.clicks(commitButton).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void vo) {
                        openAppRunnable.run();
                    }
                });
        RxView.clicks(view.findViewById(R.id.use_erp_pos_tv)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void vo) {
                        if (RetailAdFragment.this.getListener() != null) {
                            // The type page is looked up by its canonical class name as tag, so it
                            // must have been added under that tag; if it is absent, the pop still
                            // happens.
                            RestaurantTypeFragment restaurantTypeFragment = (RestaurantTypeFragment) getListener().findFragmentByTag(RestaurantTypeFragment.class.getCanonicalName());
                            if (restaurantTypeFragment != null) {
                                restaurantTypeFragment.setReturnedFromRetailAd(true);
                            }
                            RetailAdFragment.this.getListener().pop();
                        }

                    }
                });

        // The first installed package wins: the retail app keeps the layout's button text, while
        // either market app switches it to the open-app-store label.
        if (isAppInstalled(RETAIL_PACKAGE)) {
            openAppRunnable = new Runnable() {
                @Override
                public void run() {
                    launchApp(RETAIL_PACKAGE);
                }
            };
            commitButton.setVisibility(View.VISIBLE);
            usePosTextView.setVisibility(View.VISIBLE);
            toBdTextView.setVisibility(View.GONE);
        } else if (isAppInstalled(APPMARKET_PACKAGE)) {
            openAppRunnable = new Runnable() {
                @Override
                public void run() {
                    launchApp(APPMARKET_PACKAGE);
                }
            };
            commitButton.setVisibility(View.VISIBLE);
            commitButton.setText(getString(R.string.bind_young_retail_ad_open_app_store));
            usePosTextView.setVisibility(View.VISIBLE);
            toBdTextView.setVisibility(View.GONE);
        } else if (isAppInstalled(WOYOU_PACKAGE)) {
            openAppRunnable = new Runnable() {
                @Override
                public void run() {
                    launchApp(WOYOU_PACKAGE);
                }
            };
            commitButton.setVisibility(View.VISIBLE);
            commitButton.setText(getString(R.string.bind_young_retail_ad_open_app_store));
            usePosTextView.setVisibility(View.VISIBLE);
            toBdTextView.setVisibility(View.GONE);
        } else {
            // With none of the three installed there is nothing to launch, so both actions hide.
            commitButton.setVisibility(View.GONE);
            usePosTextView.setVisibility(View.GONE);
            toBdTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sort order 13 gets the fresh-produce wording; null and any other value fall back to the
     * convenience/retail wording.
     */
    private String getCategoryName() {
        if (selectedType == null) {
            return "便利店/零售店";
        } else {
            if (selectedType.getSortOrder() == 13) {
                return "生鲜蔬果";
            }
            return "便利店/零售店";
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which is logged and
     * turned into false; a detached fragment with no context also reports false.
     */
    private boolean isAppInstalled(String pkgName) {
        if (getContext() != null) {
            try {
                getContext().getPackageManager().getPackageInfo(pkgName, 0);
                // app exist
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // app not exist
                BindLog.notice(TAG, "app:" + pkgName + " not found " + e);
            }
        }
        return false;
    }

    private void launchApp(String packageName) {
        // when launch retail app failed, goto app market.
        if (getContext() != null) {
            PackageManager pm = getContext().getPackageManager();
            // A null launch intent means the package has no launchable activity or is absent, so
            // the market fallback takes over.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (null != intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else {
                openMarket(packageName);
            }
        }
    }

    private void openMarket(String pkg) {
        if (getContext() == null) {
            return;
        }

        // Prefers the app-market package, but only when it has a launch intent, so launchApp
        // cannot fall back into openMarket again and loop.
        if (isAppInstalled(APPMARKET_PACKAGE)
                && getContext().getPackageManager().getLaunchIntentForPackage(APPMARKET_PACKAGE) != null) {
            launchApp(APPMARKET_PACKAGE);
            return;
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse(TextUtils.isEmpty(pkg) ? "market://details" : "market://details?id=" + pkg));
            // When nothing handles the market URI, WOYOU_PACKAGE is tried under the same
            // launch-intent check; if that fails too, the call does nothing.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                // start application market to install retail application.
                getContext().startActivity(intent);
            } else if (isAppInstalled(WOYOU_PACKAGE)
                    && getContext().getPackageManager().getLaunchIntentForPackage(WOYOU_PACKAGE) != null) {
                launchApp(WOYOU_PACKAGE);
            }
        } catch (android.content.ActivityNotFoundException anfe) {
            // A handler that resolved but then failed to start lands here, and the user is told to
            // get the retail package through the sales channel.
            BindLog.notice(TAG, "无法启动:" + pkg);
            ToastUtils.showToast("请联系销售渠道获取零售产品包");
        }
    }

    /**
     * Must be called before the view is created for the title to use it; it is also kept in the
     * saved instance state.
     */
    public void setSelectedType(RestaurantTypeBean bean) {
        this.selectedType = bean;
    }
}
