/*
 * Guide step that explains how to connect one kind of printer, chosen by the "type" argument and
 * defaulting to a network printer. It shows a title, a text, a step list and an animated gallery
 * whose current frame highlights the matching step. The confirm button drives the flow. For USB,
 * built-in and serial types it searches in the background and keeps the first usable result. For a
 * network printer it first switches the page to manual IP entry, and a later tap builds a config
 * from the typed address. Either path ends in a dialog asking whether a test page printed; its
 * positive button hands the type and config to the settings step through the navigator. The search
 * subscription, the configReady flag and the config are shared between the search callbacks and
 * that dialog. The search is cancelled when the view is destroyed or the fragment is hidden.
 */
package com.sankuai.erp.cashier.print.dialog.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.dialog.GuideNavigator;
import com.sankuai.erp.cashier.print.dialog.GuidePage;
import com.sankuai.erp.cashier.print.dialog.ManagedDialogBuilder;
import com.sankuai.erp.cashier.print.dialog.VideoTutorialDialog;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.util.NetworkUtils;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.widget.GifGalleryView;
import com.sankuai.erp.cashier.print.widget.GuideHighlightView;
import com.sankuai.erp.cashier.print.widget.IpEditContainerLayout;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.core.net.IpAddressHelper;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;

public class PrintGuideHelpFragment extends BaseFragment implements GuidePage {
    /**
     * Package of a separate guide app. When it is installed, the video link launches it; otherwise
     * an in-app video dialog is shown.
     */
    private static final String GUIDE_PACKAGE = "com.sankuai.erp.cashier.guide";
    @BindView(R2.id.tv_remark_title)
    TextView mTvRemarkTitle;
    @BindView(R2.id.tv_remark_content)
    TextView mTvRemarkContent;
    @BindView(R2.id.hv_highlight)
    GuideHighlightView mHighlightView;
    @BindView(R2.id.gv_gif)
    GifGalleryView mGifView;
    @BindView(R2.id.fl_ensure)
    FrameLayout mFlEnsure;
    @BindView(R2.id.tv_ensure)
    TextView mTvEnsure;
    @BindView(R2.id.tv_video)
    TextView mTvVideo;
    @BindView(R2.id.lt_ip_et)
    IpEditContainerLayout mIpEtContainer;
    @BindView(R2.id.et_ip_0)
    EditText mEtIp0;
    @BindView(R2.id.et_ip_1)
    EditText mEtIp1;
    @BindView(R2.id.et_ip_2)
    EditText mEtIp2;
    @BindView(R2.id.et_ip_3)
    EditText mEtIp3;

    /**
     * Receives the navigateTo call from the test print dialog; newInstance sets it.
     */
    private GuideNavigator navigator;
    /**
     * 搜索订阅
     */
    private Disposable subscription;
    /**
     * 连接方式
     */
    private PrinterTypeEnum printerType;
    /**
     * 配置是否已读取成功
     */
    private final AtomicBoolean configReady = new AtomicBoolean(false);
    /**
     * 获得到的配置项
     */
    private PrintConfigTO config;

    public static PrintGuideHelpFragment newInstance(GuideNavigator navigator, Bundle params) {
        PrintGuideHelpFragment fragment = new PrintGuideHelpFragment();
        fragment.setNavigator(navigator);
        // Without params the fragment has no arguments, and onCreate falls back to NETWORK.
        if (params != null) {
            fragment.setArguments(params);
        }
        return fragment;
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getResources().getString(R.string.print_title_guide_connect_to_printer);
    }

    @Override
    public void setNavigator(GuideNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getArguments();
        if (params != null) {
            printerType = (PrinterTypeEnum) params.getSerializable("type");
        }
        // Covers both a missing bundle and a bundle without a "type" entry.
        if (printerType == null) {
            // 默认选中网络打印机
            printerType = PrinterTypeEnum.NETWORK;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_guide_help;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views were bound in onCreateView, which runs before this method, so setupContent can
        // use the fields.
        setupContent();
    }

    /**
     * Fills the static content for the chosen printer type, then wires the gallery, the confirm
     * button and the video link.
     */
    private void setupContent() {
        // 提示信息与解释
        switch (printerType) {
            case INNER:
                mTvRemarkTitle.setText(R.string.print_inner_remark_title);
                mTvRemarkContent.setText(R.string.print_inner_remark_content);
                mHighlightView.setText(R.array.print_inner_step);
                mGifView.setGifResourses(R.drawable.print_inner_guide);
                mTvEnsure.setText(R.string.print_connected_and_next);
                break;
            case USB:
                mTvRemarkTitle.setText(R.string.print_usb_remark_title);
                mTvRemarkContent.setText(R.string.print_usb_remark_content);
                mHighlightView.setText(R.array.print_usb_step);
                mGifView.setGifResourses(R.drawable.print_usb_guide);
                mTvEnsure.setText(R.string.print_connected_and_next);
                break;
            case NETWORK:
                mTvRemarkTitle.setText(R.string.print_net_remark_title);
                mTvRemarkContent.setText(R.string.print_net_remark_content);
                mHighlightView.setText(R.array.print_net_step);
                mGifView.setGifResourses(R.drawable.print_net_guide_1, R.drawable.print_net_guide_2);
                mTvEnsure.setText(R.string.print_connected_and_next);
                break;
            // Types without a case here, such as SERIAL, keep the texts and images the layout
            // defines.
            default:
        }
        // 视频教程
        mTvVideo.setVisibility(SnackBrandChecker.isSupportedBrand() ? View.GONE : View.VISIBLE);
        // Wrapped in u tags so Html.fromHtml shows the label underlined like a link. The
        // visibility set just above hides the link when SnackBrandChecker reports a supported
        // brand.
        mTvVideo.setText(Html.fromHtml("<u>" + getString(R.string.print_connect_video) + "</u>"));
        // 操作提示
        mGifView.setOnGalleryChangeListener(new GifGalleryView.OnGalleryChangeListener() {
            @Override public void onGalleryIndexChanged(int index) {
                // The gallery's page index drives the highlighted step, so the step text follows
                // the animation.
                mHighlightView.setSelect(index);
            }
        });
        mGifView.start();

        mFlEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnsureClicked();
            }
        });
        mTvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGuideApp();
            }
        });
    }

    private void onEnsureClicked() {
        // The IP container's visibility acts as the mode flag. It becomes VISIBLE only in
        // showNetworkError, so for a network printer the first tap opens manual entry and later
        // taps try to connect.
        if (mIpEtContainer.getVisibility() == View.GONE) {
            // 查询
            searchPrinter(printerType);
        } else {
            // 连接
            connectManualIp();
        }
    }

    /**
     * 搜索打印机
     *
     * @param searchType 打印机类型
     */
    private void searchPrinter(PrinterTypeEnum searchType) {
        if (searchType == PrinterTypeEnum.NETWORK) {
            // 网络打印机改为手动输入IP
            showNetworkError();
            // Network printers are never searched; the page switches to manual IP entry instead.
            return;
        }
        // 取消上一次搜索
        cancelSearch();
        // The earlier search is disposed just above so it cannot open a dialog for this one. The
        // flag is cleared so a config from an earlier search does not suppress this search's
        // dialog.
        configReady.set(false);
        // Stays null for types without a search branch, and then the tap does nothing.
        Flowable<SearchPrintTO> source = null;
        if (searchType == PrinterTypeEnum.USB) {
            source = PrinterProxy.getInstance().searchByType(PrinterTypeEnum.USB);
        } else if (searchType == PrinterTypeEnum.INNER || searchType == PrinterTypeEnum.SERIAL) {
            // 合并内置与串口打印机的搜索结果
            source = Flowable.merge(PrinterProxy.getInstance().searchByType(PrinterTypeEnum.INNER),
                PrinterProxy.getInstance().searchByType(PrinterTypeEnum.SERIAL));
        }
        if (source != null) {
            // Keeps only results the proxy can convert, takes the first of them and maps it to a
            // PrintConfigTO. The work runs on the io scheduler and results arrive on the main
            // thread, where the dialog is shown.
            subscription = source.filter(new Predicate<SearchPrintTO>() {
                @Override
                public boolean test(SearchPrintTO tmp) throws Exception {
                    return PrinterProxy.getInstance().convertSearchResult(tmp, false) != null;
                }
            }).take(1L).map(new Function<SearchPrintTO, PrintConfigTO>() {
                @Override
                public PrintConfigTO apply(SearchPrintTO to) throws Exception {
                    PrintConfigTO printConfigTO = PrinterUtils.toPrintConfig(to);
                    // Label printers get the label category id on top of the converted config.
                    if (to.isLabelPrinter()) {
                        printConfigTO.setCate(PrinterCateEnum.PRINTER_CATE_LABEL.getId());
                    }
                    return printConfigTO;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSubscriber<PrintConfigTO>() {
                @Override
                public void onNext(PrintConfigTO printConfigTO) {
                    onConfigReady(printConfigTO);
                }

                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                public void onError(Throwable e) {
                    // A failed search still opens the test print dialog unless a config has
                    // already arrived.
                    if (!configReady.get()) {
                        // 搜索失败，仍弹出提示
                        showTestPrintDialog();
                    }
                }

                @Override
                public void onComplete() {
                    // take(1) completes right after the first match, when configReady is already
                    // true. So this opens the dialog only when the search ended with no match, and
                    // config then keeps whatever value it had before.
                    if (!configReady.get()) {
                        // 搜索完成
                        showTestPrintDialog();
                    }
                }

                private void onConfigReady(PrintConfigTO config) {
                    // 通知打印机已经搜索完成
                    configReady.set(true);
                    // This config is what the dialog's positive button passes on.
                    PrintGuideHelpFragment.this.config = config;
                    // 打印机搜索完成，弹出提示
                    showTestPrintDialog();
                }
            });
        }
    }

    /**
     * 手动连接IP
     */
    private void connectManualIp() {
        String ip0 = mEtIp0.getText().toString();
        String ip1 = mEtIp1.getText().toString();
        String ip2 = mEtIp2.getText().toString();
        String ip3 = mEtIp3.getText().toString();
        // All four parts must be non-empty; the digits themselves are not checked here.
        if (TextUtils.isEmpty(ip0) || TextUtils.isEmpty(ip1) || TextUtils.isEmpty(ip2) || TextUtils.isEmpty(ip3)) {
            // IP 不完整
            ToastUtils.show(getView(), R.string.print_reminder_ip_incomplete);
            return;
        }
        // A fresh config replaces any earlier search result. It has a fixed brand and a puid made
        // of the four parts plus port 9100, so parts a, b, c and d give a.b.c.d:9100.
        config = new PrintConfigTO();
        config.setBrand("思普瑞特");
        config.setPuid(ip0 + "." + ip1 + "." + ip2 + "." + ip3 + ":9100");
        showTestPrintDialog();
    }

    /**
     * 显示网络打印机错误提示
     */
    private void showNetworkError() {
        // 预填本机IP的前三段，由用户手动输入
        String ip = IpAddressHelper.getLocalIp();
        // The first three parts are prefilled from the device's own IPv4 address when it is
        // non-empty, valid and splits into four, leaving the last part for the user. Otherwise the
        // fields keep their current text.
        if (!TextUtils.isEmpty(ip) && IpAddressHelper.isValidIpv4(ip)) {
            String[] subs = ip.split("\\.");
            if (subs.length == 4) {
                mEtIp0.setText(subs[0]);
                mEtIp1.setText(subs[1]);
                mEtIp2.setText(subs[2]);
            }
        }
        // Showing the IP container also puts onEnsureClicked into connect mode.
        mIpEtContainer.setVisibility(View.VISIBLE);
        mTvRemarkTitle.setVisibility(View.GONE);
        mTvRemarkContent.setText(R.string.print_net_error_remark_content);
        ViewGroup.LayoutParams params = mTvRemarkContent.getLayoutParams();
        // The top margin changes only when the layout params support margins; requestLayout
        // applies it.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = getResources().getDimensionPixelSize(R.dimen.yn40);
            mTvRemarkContent.requestLayout();
        }
        mTvEnsure.setText(R.string.print_try_connect);
        // Replaces the steps and gallery frames with the network error guide. The restart below
        // animates the new frames.
        mHighlightView.setText(R.array.print_net_error_step);
        mGifView.setGifResourses(R.drawable.print_net_error_1, R.drawable.print_net_error_2, R.drawable.print_net_error_3);
        mGifView.start();
    }

    /**
     * 搜索完成弹窗
     */
    private void showTestPrintDialog() {
        // Built through ManagedDialogBuilder so DialogManager tracks the dialog while it is shown,
        // and each call builds a new dialog. The left button only closes it. The right button
        // passes the printer type and the current config, which may be null, to the settings step.
        MessageDialog messageDialog = new ManagedDialogBuilder()
            .setTitle(getString(R.string.print_is_print_test))
            .setMessage(getString(R.string.print_print_test_failed_reason))
            .setLeftVisible(true)
            .setLeftText(getString(R.string.print_check_print_test_failed))
            .setLeftClickListener(new LeftClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            })
            .setRightVisible(true)
            .setRightText(getString(R.string.print_printed))
            .setRightClickListener(new RightClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    // 跳转到指引的配置页面
                    Bundle params = new Bundle();
                    // "type" is the same key this fragment reads in onCreate.
                    params.putSerializable("type", printerType);
                    params.putSerializable("config", config);
                    navigator.navigateTo(PrintGuideDialogFactory.GuidePage.PAGE_CONNECT_SETTING, params);
                    dialog.dismiss();
                }
            })
            .create(getContext());
        messageDialog.show();
    }

    private void openGuideApp() {
        // Without network only a toast is shown.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            Context context = getContext();
            PackageManager packageManager = context.getPackageManager();
            // A null intent means no app with that package can be launched, which leads to the
            // in-app video dialog.
            Intent intent = packageManager.getLaunchIntentForPackage(GUIDE_PACKAGE);
            if (intent != null) {
                // NEW_TASK starts the other app's activity in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // 显示视频教程对话框。
                showVideoTutorial();
            }
        } else {
            ToastUtils.show(getView(), R.string.print_connect_network_to_watch_video);
        }
    }

    private void showVideoTutorial() {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity to host the dialog, so nothing is shown.
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager != null) {
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            VideoTutorialDialog videoTutorialDialog = VideoTutorialDialog.newInstance();
            videoTutorialDialog.show(fragmentTransaction, "VideoTutorialDialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the BindView fields before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The gallery animates only while the fragment is resumed; onPause stops it.
        mGifView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mGifView.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here keeps the subscriber from opening a dialog after the views are gone.
        cancelSearch();
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        // Hiding the fragment also drops a running search, so the user must tap again after
        // returning.
        cancelSearch();
    }

    private void cancelSearch() {
        // Does nothing before the first search or once the subscription is disposed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
