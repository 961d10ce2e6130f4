/*
 * Drives the settings screen for one takeout platform and switches it among four mutually
 * exclusive panels: degraded, not bound, error and content. The choice depends on the presenter's
 * service-enabled and bound flags and on an asynchronous activation check. refreshContent is the
 * single entry point. It runs only once the view exists and the fragment is visible, and it is
 * re-run from view creation, onShown, visibility-hint changes, the retry button and config-change
 * callbacks. The content panel shows shop details, open or closed state, the POS accept switch and
 * accept mode. It also shows a two-column grid of receipts, each with a popup for picking
 * printers, and a barcode receipt popup that appends a synthetic no-print row. The presenter owns
 * all data; the fragment reads it back after every action and pushes edits through it. Rx
 * subscriptions go into a lazily created CompositeDisposable that is disposed in onDestroy.
 */
package com.sankuai.erp.module.waimai.setting;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.koalaex.Throttle;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolEnum;
import com.sankuai.erp.module.waimai.setting.dialog.WaimaiBarcodeTipsDialog;
import com.sankuai.erp.module.waimai.setting.dialog.WaimaiDisablePosAcceptDialog;
import com.sankuai.erp.module.waimai.setting.dialog.WaimaiOpenCloseShopDialog;
import com.sankuai.erp.module.waimai.setting.dialog.WaimaiShopInfoDialog;
import com.sankuai.erp.module.waimai.util.ViewUtils2;
import com.sankuai.erp.module.waimai.util.WaimaiActivateHelper;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.module.waimai.util.WaimaiServiceHelper;
import com.sankuai.erp.module.waimai.widget.SettingAcceptCheckView;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpFragment;
import com.sankuai.erp.waimai.platform.bean.BarcodeReceiptTO;
import com.sankuai.erp.waimai.platform.bean.PrinterConfigTO;
import com.sankuai.erp.waimai.platform.bean.PrinterReceiptTO;
import com.sankuai.erp.waimai.platform.bean.ShopInfoWrapper;
import com.sankuai.erp.waimai.platform.bean.WaimaiServiceInfoTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopInfoTO;
import com.sankuai.erp.waimai.platform.constants.BusinessType;
import com.sankuai.erp.waimai.platform.util.WaimaiPrintHelper;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.view.SelectableAdapter;
import com.sankuai.erp.widget.view.SpinnerPopup;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseSettingFragment<P extends BassSettingContract.BaseSettingPresenter> extends BaseMvpFragment<P>
        implements BassSettingContract.SettingView<P>, WaimaiBindStatusHelper.ConfigChangeListener,
        WaimaiActivateHelper.WaimaiActivateView {
    private static final String TAG = "BaseSettingFragment";
    /**
     * 不打印选项的小票id
     */
    private static final int NONE_BARCODE_RECEIPT_ID = -1000;
    /**
     * 不打印
     */
    private static final String NO_PRINT_TIPS = "不打印";
    /**
     * disposables
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    //header
    /**
     * contentLayout
     */
    private View contentLayout;
    /**
     * errorLayout
     */
    private View errorLayout;
    /**
     * notBindLayout
     */
    private View notBindLayout;
    /**
     * degradationLayout
     */
    private View degradationLayout;
    /**
     * shopTitleText
     */
    private TextView shopTitleText;
    /**
     * shopAddressText
     */
    private TextView shopAddressText;
    /**
     * shopNoticeText
     */
    private TextView shopNoticeText;
    /**
     * shopPhoneText
     */
    private TextView shopPhoneText;
    /**
     * shopAvatarImage
     */
    private ImageView shopAvatarImage;
    /**
     * openingLayout
     */
    private View openingLayout;
    /**
     * closedLayout
     */
    private View closedLayout;
    /**
     * shopTimeLayout
     */
    private View shopTimeLayout;
    /**
     * shopTimeText
     */
    private TextView shopTimeText;
    /**
     * shopTimeIcon
     */
    private ImageView shopTimeIcon;
    //function menu
    /**
     * posAcceptSwitch
     */
    private View posAcceptSwitch;
    /**
     * autoAcceptView
     */
    private SettingAcceptCheckView autoAcceptView;
    /**
     * manualAcceptView
     */
    private SettingAcceptCheckView manualAcceptView;
    /**
     * posAcceptTipsLayout
     */
    private View posAcceptTipsLayout;
    //print
    /**
     * printItemList
     */
    private RecyclerView printItemList;
    /**
     * receiptAdapter
     */
    private PrinterReceiptAdapter receiptAdapter;
    /**
     * 条码打印的adapter
     */
    private BarcodeReceiptPopupAdapter barcodePopupAdapter;
    /**
     * printerPopupAdapter
     */
    private PrinterConfigPopupAdapter printerPopupAdapter;
    /**
     * viewCreated
     */
    private boolean viewCreated = false;
    /**
     * selectedReceiptId
     */
    private int selectedReceiptId = 0;
    /**
     * 条码打印
     */
    private TextView ccbPrintText;

    /**
     * 未绑定的提示
     */
    private TextView noBindTipText;

    /**
     * Supplies the single layout that holds all four panels; the show* methods toggle among them
     * by visibility rather than swapping layouts.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.waimai_setting_fragment_layout;
    }

    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onPrepareArguments(Bundle savedInstanceState) {
        super.onPrepareArguments(savedInstanceState);
        // The listener is paired with the unregister call in onDestroy; without that call the
        // singleton helper would keep a reference to this fragment after it is destroyed.
        WaimaiBindStatusHelper.INSTANCE.registerConfigChangeListener(this);
        // Observing with this fragment as lifecycle owner makes LiveData deliver only while the
        // fragment is at least started and remove the observer on destroy, so no matching removal
        // is needed; the current value is re-delivered each time the fragment becomes active.
        WaimaiServiceHelper.getInstance().configServiceInfo.observe(this, new Observer<WaimaiServiceInfoTO>() {
            @Override
            public void onChanged(@Nullable WaimaiServiceInfoTO serviceInfoTO) {
                updateRemindInfo(serviceInfoTO);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Done after super.onDestroy so the base class finishes its teardown first; any config
        // change arriving after this point no longer reaches the fragment.
        WaimaiBindStatusHelper.INSTANCE.unregisterConfigChangeListener(this);
        // disposables is only non-null after requestPolicyAgreement, checkProtocolAndRefresh or
        // checkActivationState has run.
        if (disposables != null && !disposables.isDisposed()) {
            // Cancels any activation, renew or agreement request still in flight, so that its
            // callbacks cannot touch the presenter or views after destruction.
            disposables.dispose();
        }
    }

    /**
     * All view lookups must finish before any helper that uses these fields runs: setupPrintList
     * needs printItemList, and bindShopActions needs the shop and accept views.
     */
    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        contentLayout = view.findViewById(R.id.waimai_setting_content_container);
        errorLayout = view.findViewById(R.id.waimai_setting_error_view);
        // Retry re-runs the whole decision chain in refreshContent, so it can land on any of the
        // four panels, not just the content panel.
        view.findViewById(R.id.retry_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                refreshContent();
            }
        });
        notBindLayout = view.findViewById(R.id.waimai_setting_not_bind_view);
        // The bind button is throttled to one click per second. It goes through the policy
        // agreement before either refreshing or authorizing.
        view.findViewById(R.id.waimai_setting_to_bind_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @Throttle(intervalMillis = 1000L)
            public void onClick(final View v) {
                //激活逻辑
                requestPolicyAgreement();
            }
        });
        noBindTipText = view.findViewById(R.id.no_bind_tip_tv);
        degradationLayout = view.findViewById(R.id.waimai_setting_ele_degradation_view);

        shopTitleText = view.findViewById(R.id.waimai_setting_shop_title_tv);
        shopAddressText = view.findViewById(R.id.waimai_setting_shop_address_tv);
        shopNoticeText = view.findViewById(R.id.waimai_setting_shop_notice_tv);
        shopPhoneText = view.findViewById(R.id.waimai_setting_shop_phone_tv);
        shopAvatarImage = view.findViewById(R.id.waimai_setting_shop_avatar_iv);
        openingLayout = view.findViewById(R.id.waimai_setting_shop_opening_ll);
        closedLayout = view.findViewById(R.id.waimai_setting_shop_closed_ll);
        shopTimeLayout = view.findViewById(R.id.waimai_setting_shop_time_ll);
        shopTimeText = view.findViewById(R.id.waimai_setting_shop_time_text);
        shopTimeIcon = view.findViewById(R.id.waimai_setting_shop_time_icon);
        // policyClickListener is a field initializer, so it is already non-null here; whether it
        // ever fires is decided later by updateRemindInfo through setClickable.
        shopTimeLayout.setOnClickListener(policyClickListener);
        posAcceptSwitch = view.findViewById(R.id.waimai_setting_pos_accept_order_switch_iv);
        autoAcceptView = view.findViewById(R.id.waimai_setting_auto_accept_view);
        manualAcceptView = view.findViewById(R.id.waimai_setting_manual_accept_view);
        posAcceptTipsLayout = view.findViewById(R.id.waimai_setting_disable_pos_accept_order_tips);
        printItemList = view.findViewById(R.id.waimai_setting_print_item_rv);
        view.findViewById(R.id.waimai_setting_print_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            @Throttle(intervalMillis = 1000L)
            public void onClick(final View v) {
                reportPrintPreviewClick();
                showPrinterPreview();
            }
        });
        view.findViewById(R.id.waimai_setting_print_entrance).setOnClickListener(new View.OnClickListener() {
            @Override
            @Throttle(intervalMillis = 1000L)
            public void onClick(final View v) {
                reportPrintEntranceClick();
                openPrinterSettings();
            }
        });
        // Must come after printItemList is found above; it also creates receiptAdapter, which
        // refreshPrinters and refreshPrinterPopup later dereference.
        setupPrintList();
        // Must come after openingLayout, closedLayout, posAcceptSwitch and both accept views are
        // assigned, because it attaches listeners to each of them.
        bindShopActions();
        view.findViewById(R.id.waimai_setting_shop_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @Throttle(intervalMillis = 1000L)
            public void onClick(final View v) {
                showShopMoreDialog();
            }
        });
        //条码
        ccbPrintText = view.findViewById(R.id.tv_ccb_print);
        // The barcode section is made visible and given a click handler only for MEITUAN or ELEME;
        // for any other business type those views keep whatever visibility the layout gives them.
        if (getPresenter().getBusinessType() == BusinessType.MEITUAN
                || getPresenter().getBusinessType() == BusinessType.ELEME) {
            view.findViewById(R.id.waimai_barcode_title).setVisibility(View.VISIBLE);
            view.findViewById(R.id.waimai_barcode_des).setVisibility(View.VISIBLE);
            view.findViewById(R.id.waimai_barcode_tips).setVisibility(View.VISIBLE);
            View ccbLayout = view.findViewById(R.id.layout_ccb_barcode);
            ccbLayout.setVisibility(View.VISIBLE);
            ccbLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The receipt list is read from the presenter at click time rather than
                    // captured here, so the popup always starts from the latest saved flags.
                    showBarcodePopup(v, getPresenter().getBarcodeReceipts());
                }
            });
        }

        // This listener is attached for every business type, but it can only be tapped when the
        // tips view is visible.
        view.findViewById(R.id.waimai_barcode_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                WaimaiBarcodeTipsDialog dialog = WaimaiBarcodeTipsDialog.newInstance();
                dialog.show(getChildFragmentManager(), WaimaiBarcodeTipsDialog.class.getSimpleName());
            }
        });


    }

    /**
     * requestPolicyAgreement
     */
    protected void requestPolicyAgreement() {
        // MEITUAN maps to the MT policy protocol and every other business type maps to the ELE
        // one. Passing a WeakReference keeps the helper from holding the fragment strongly.
        Disposable disposable = WaimaiActivateHelper.activateIfNeeded(
                getPresenter().getBusinessType() == BusinessType.MEITUAN ? WaimaiProtocolEnum.MT_POLICY_SERVICE
                        : WaimaiProtocolEnum.ELE_POLICY_SERVICE, new WeakReference<WaimaiActivateHelper.WaimaiActivateView>(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean aBoolean) throws Exception {
                        // A false result does nothing, so the user stays on the not-bound panel.
                        // On true, an already bound shop refreshes the whole page, and an unbound
                        // one goes straight to authorization.
                        if (aBoolean) {
                            if (getPresenter().isBound()) {
                                //刷新整个页面的内容
                                refreshContent();
                            } else {
                                //直接进行授权逻辑
                                getPresenter().authorize();
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        SdkLog.error(TAG, throwable.getMessage(), throwable);
                        String errorMsg = null;
                        // An ApiException contributes its server message and any other Exception
                        // its own message; an Error leaves errorMsg null. A null or empty message
                        // falls back to the generic network text.
                        if (throwable instanceof ApiException) {
                            errorMsg = ((ApiException) throwable).getErrorMsg();
                        } else if (throwable instanceof Exception) {
                            errorMsg = ((Exception) throwable).getMessage();
                        }
                        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? "网络异常，请稍后重试" : errorMsg);
                    }
                });
        // Tracked so that onDestroy can cancel it; every subscription in this class goes through
        // addDisposable.
        addDisposable(disposable);
    }

    /**
     * Creates the composite lazily on first use. Once onDestroy has disposed it, RxJava's
     * CompositeDisposable disposes anything added later at once instead of keeping it.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 点击小票设置的埋点
     */
    private void reportPrintPreviewClick() {
        // Nothing is logged when no shop is loaded yet. MEITUAN selects the first pair of event
        // ids and any other business type the second pair.
        if (getPresenter().getCurrentShopInfo() != null) {
            BusinessType businessType = getPresenter().getCurrentShopInfo().getBusinessType();
            StatisticsUtil.logModuleClick(PageCidUtil.getPageKey(this),
                    businessType == BusinessType.MEITUAN ? "eco_qzwmkknt" : "eco_nvt3fr5q",
                    businessType == BusinessType.MEITUAN ? "b_eco_qzwmkknt_mc" : "b_eco_nvt3fr5q_mc");
        }
    }

    /**
     * 点击打印机入口设置的埋点
     */
    private void reportPrintEntranceClick() {
        // Same shape as reportPrintPreviewClick, with a different pair of ids per business type;
        // no shop means no event.
        if (getPresenter().getCurrentShopInfo() != null) {
            BusinessType businessType = getPresenter().getCurrentShopInfo().getBusinessType();
            StatisticsUtil.logModuleClick(PageCidUtil.getPageKey(this),
                    businessType == BusinessType.MEITUAN ? "eco_hnbg8oe4" : "eco_4hsmxth6",
                    businessType == BusinessType.MEITUAN ? "b_eco_hnbg8oe4_mc" : "b_eco_4hsmxth6_mc");
        }
    }

    /**
     * 打印机的列表
     */
    private void setupPrintList() {
        // 设置2列
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The span count of 2 must match the hard-coded colNum in GridSpaceDecoration; otherwise
        // the even/odd split of the spacing would put gaps on the wrong sides.
        printItemList.setLayoutManager(layoutManager);
        // 列间距
        printItemList.addItemDecoration(
                new GridSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.xn80)));
        // The adapter starts with the presenter's current receipt list; refreshPrinters later
        // replaces its data through setData instead of creating a new adapter.
        receiptAdapter = new PrinterReceiptAdapter(getContext(),
                R.layout.waimai_setting_print_item, getPresenter().getPrinterReceipts());
        printItemList.setAdapter(receiptAdapter);
        receiptAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                // Uses the holder's current adapter position rather than the bound position
                // argument, since the data may have been replaced after binding. NO_POSITION
                // appears while a row is being laid out or removed, and such clicks are ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The receipt is read from the adapter's own data, which is what
                // refreshPrinterPopup later scans to find the selected receipt again.
                PrinterReceiptTO printerReceiptTO = receiptAdapter.getDatas().get(pos);
                showPrinterConfigPopup(view, printerReceiptTO);
            }

            @Override
            public boolean onItemLongClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });
    }

    /**
     * showBarcodePopup
     *
     * @param anchorView anchorView
     * @param data       data
     */
    private void showBarcodePopup(final View anchorView, final List<BarcodeReceiptTO> data) {
        // A null anchor or a null or empty list only logs and returns, so the popup never appears
        // with just the synthetic no-print row.
        if (anchorView == null || CollectionUtils.isEmpty(data)) {
            SdkLog.error(TAG, "BarcodeReceiptTO value is not valid");
            return;
        }
        // The horizontal offset is anchor width minus popup width. For example, a 600 px anchor
        // and a 300 px popup give an offset of 300.
        int xOff = anchorView.getMeasuredWidth();
        int popWidth = getResources().getDimensionPixelSize(R.dimen.xn198);
        // This is a shallow copy. Appending the no-print row leaves the presenter's list
        // untouched, but the receipt objects are shared, so toggleBarcodeReceipt's in-place edits
        // are also seen here.
        List<BarcodeReceiptTO> popData = new ArrayList<>(data);
        //添加一个不打印的
        BarcodeReceiptTO none = new BarcodeReceiptTO();
        //表示没有打印的
        none.setPrint(true);
        // The no-print row starts checked and is unchecked as soon as any real receipt prints. For
        // example, [A off, B on] leaves it unchecked, and [A off, B off] leaves it checked.
        for (BarcodeReceiptTO item : data) {
            if (item.isPrint()) {
                //表示有打印的
                none.setPrint(false);
                break;
            }
        }
        // This sentinel id is how toggleBarcodeReceipt tells the synthetic row apart from real
        // receipts.
        none.setReceiptId(NONE_BARCODE_RECEIPT_ID);
        none.setReceiptName(NO_PRINT_TIPS);
        popData.add(none);
        // A new adapter is built on every open and kept in the field, so that updateBarcodeText
        // can later push rebuilt rows into it while the popup is still showing.
        barcodePopupAdapter = new BarcodeReceiptPopupAdapter(getContext(),
                R.layout.waimai_setting_printer_pop_item, popData);
        //popup显示
        new SpinnerPopup.SpinnerPopupBuilder<BarcodeReceiptTO>().setAnchorView(anchorView)
                .setGravity(Gravity.END).setShowAtLocation(true).setOffset(xOff - popWidth, 0).setWidth(popWidth)
                .setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                        // Indexes the adapter's current data, which updateBarcodeText may have
                        // replaced since the popup opened, so a position maps to the rebuilt rows.
                        toggleBarcodeReceipt(barcodePopupAdapter.getDatas().get(position));
                    }

                    @Override
                    public boolean onItemLongClick(final View view, final RecyclerView.ViewHolder holder,
                            final int position) {
                        return false;
                    }
                }).setAdapter(barcodePopupAdapter).build();
    }

    /**
     * 勾选的条码小票
     *
     * @param newItem barcodeReceiptTO
     */
    private void toggleBarcodeReceipt(final BarcodeReceiptTO newItem) {
        // Edits the presenter's receipt objects in place and then hands the whole list back. A
        // null list means nothing was loaded, and the click is dropped.
        List<BarcodeReceiptTO> receiptList = getPresenter().getBarcodeReceipts();
        if (receiptList == null) {
            return;
        }
        // The no-print row clears every flag. Any other row flips the flag of each receipt whose
        // id matches. For example, [A=on, B=off] with a click on B gives [A=on, B=on]; a click on
        // no-print then gives [A=off, B=off].
        if (newItem.getReceiptId() == NONE_BARCODE_RECEIPT_ID) {
            for (BarcodeReceiptTO item : receiptList) {
                item.setPrint(false);
            }
        } else {
            for (BarcodeReceiptTO item : receiptList) {
                if (item.getReceiptId() == newItem.getReceiptId()) {
                    item.setPrint(!item.isPrint());
                }
            }

        }
        // The full list is saved, not just the clicked item, because the no-print branch can
        // change every entry.
        getPresenter().saveBarcodeReceipts(receiptList);
    }


    /**
     * 打印机popup的展示
     *
     * @param anchorView anchorView
     * @param receiptTO  receiptTO
     */
    private void showPrinterConfigPopup(final View anchorView, final PrinterReceiptTO receiptTO) {
        // Guards against a missing anchor, an empty printer list or a null receipt id; the last
        // check also keeps the Integer unboxing below from receiving null.
        if (anchorView == null || receiptTO == null || receiptTO.getTakeoutConfigVOList() == null
                || receiptTO.getTakeoutConfigVOList().size() == 0 || receiptTO.getReceiptId() == null) {
            SdkLog.error(TAG, "value is not valid");
            return;
        }
        // Kept in a field rather than captured, so that both the popup's click callback and
        // refreshPrinterPopup act on the receipt whose popup was opened last.
        selectedReceiptId = receiptTO.getReceiptId();
        int xOff = anchorView.getMeasuredWidth();
        int popWidth = getResources().getDimensionPixelSize(R.dimen.xn198);
        // One adapter instance is created on first use and reused afterwards; later opens only
        // swap its data. This is also why refreshPrinterPopup treats a null adapter as "never
        // opened".
        if (printerPopupAdapter == null) {
            printerPopupAdapter = new PrinterConfigPopupAdapter(getContext(),
                    R.layout.waimai_setting_printer_pop_item, receiptTO.getTakeoutConfigVOList());
        } else {
            printerPopupAdapter.setData(receiptTO.getTakeoutConfigVOList());
        }
        //popup显示
        new SpinnerPopup.SpinnerPopupBuilder<PrinterConfigTO>().setAnchorView(anchorView)
                .setGravity(Gravity.END).setShowAtLocation(true).setOffset(xOff - popWidth, 0).setWidth(popWidth)
                .setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                        // Saves against the selectedReceiptId field, which holds the receipt of
                        // the most recently opened popup, together with the config at the clicked
                        // row of the adapter's current data.
                        savePrinterConfig(selectedReceiptId, printerPopupAdapter.getDatas().get(position));
                    }

                    @Override
                    public boolean onItemLongClick(final View view, final RecyclerView.ViewHolder holder,
                            final int position) {
                        return false;
                    }
                }).setAdapter(printerPopupAdapter).build();
    }

    /**
     * 保存打印机配置关系
     *
     * @param reqId        reqId
     * @param configPopup  configPopup
     */
    private void savePrinterConfig(final int reqId, final PrinterConfigTO configPopup) {
        // A thin delegate; persisting the choice and refreshing afterwards are left entirely to
        // the presenter.
        getPresenter().savePrinterConfig(reqId, configPopup);
    }

    /**
     * 去打印机配置页面
     */
    @Override
    public void openPrinterSettings() {
        // Skips the jump when the fragment is detached or otherwise unavailable, because
        // navigation needs a live host activity.
        if (getActivity() != null && !isUnavailable()) {
            WaimaiPrintHelper.jumpToPrinter(getActivity());
        }
    }

    /**
     * 刷新打印机配置列表的展示
     */
    @Override
    public void refreshPrinters() {
        // The order matters: refreshPrinterPopup reads receiptAdapter's data, so the grid must get
        // the new list first. The barcode text is updated last from the presenter's barcode list.
        receiptAdapter.setData(getPresenter().getPrinterReceipts());
        refreshPrinterPopup();
        updateBarcodeText();
    }

    /**
     * 更新文字
     */
    private void updateBarcodeText() {
        // A null or empty list shows the no-print text and leaves any existing barcode popup
        // adapter untouched.
        List<BarcodeReceiptTO> receiptTOList = getPresenter().getBarcodeReceipts();
        if (CollectionUtils.isEmpty(receiptTOList)) {
            ccbPrintText.setText(NO_PRINT_TIPS);
        } else {
            // The adapter exists only after the barcode popup has been opened at least once; until
            // then there is nothing to rebuild.
            if (barcodePopupAdapter != null) {
                // Rebuilds the same list of real rows plus the no-print row that showBarcodePopup
                // creates; the two constructions must stay identical so that positions line up.
                List<BarcodeReceiptTO> popData = new ArrayList<>(receiptTOList);
                //添加一个不打印
                BarcodeReceiptTO none = new BarcodeReceiptTO();
                none.setPrint(true);
                for (BarcodeReceiptTO item : receiptTOList) {
                    if (item.isPrint()) {
                        none.setPrint(false);
                        break;
                    }
                }
                none.setReceiptId(NONE_BARCODE_RECEIPT_ID);
                none.setReceiptName(NO_PRINT_TIPS);
                popData.add(none);
                barcodePopupAdapter.setData(popData);
            }

            // Joins the names of printed receipts with "、". For example, [A on, B off, C on] gives
            // "A、C".
            StringBuilder sb = new StringBuilder();
            boolean isPrint = false;
            for (BarcodeReceiptTO receiptTO : receiptTOList) {
                if (!receiptTO.isPrint()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(receiptTO.getReceiptName());
                //有任何一个是需要打印的
                isPrint = true;
            }
            // isPrint tracks the flags rather than the builder length, so a printed receipt with
            // an empty name still suppresses the no-print text.
            if (isPrint) {
                ccbPrintText.setText(sb.toString());
            } else {
                ccbPrintText.setText(NO_PRINT_TIPS);
            }
        }
    }

    /**
     * 动态更新当前选中的打印机收据的打印机列表
     * 如果没有选中的则无需刷新
     */
    @Override
    public void refreshPrinterPopup() {
        // The adapter is null until the first printer popup has opened; in that case there is no
        // selected receipt to refresh.
        if (printerPopupAdapter == null) {
            return;
        }
        // Reads the grid adapter rather than the presenter, so it only sees new data after
        // refreshPrinters has called receiptAdapter.setData.
        List<PrinterReceiptTO> printerReceiptToList = receiptAdapter.getDatas();
        for (PrinterReceiptTO configVo : printerReceiptToList) {
            // Every receipt whose id matches pushes its printer list; if ids repeat, the last
            // match wins.
            if (configVo.getReceiptId().intValue() == selectedReceiptId) {
                printerPopupAdapter.setData(configVo.getTakeoutConfigVOList());
            }
        }
    }

    /**
     * 事件绑定
     */
    private void bindShopActions() {
        // The opening layout is visible only while the shop is open, so tapping it offers to close
        // the shop; the closed layout offers to open it.
        openingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportShopStateClick();
                showCloseShopDialog();
            }
        });
        closedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportShopStateClick();
                showOpenShopDialog();
            }
        });
        posAcceptSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                reportPosAcceptClick();
                // The selected state mirrors isCashier as set by refreshCashierState. Turning the
                // switch off needs confirmation through a dialog, while turning it on calls the
                // presenter directly.
                if (posAcceptSwitch.isSelected()) {
                    showDisablePosDialog();
                } else {
                    getPresenter().enablePosAccept();
                }
            }
        });
        autoAcceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // No checked state is changed here; refreshAcceptMode reads the mode back from the
                // presenter's shop info and updates both views.
                getPresenter().switchToAutoAccept();
            }
        });
        manualAcceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getPresenter().switchToManualAccept();
            }
        });
    }

    /**
     * 店铺营业状态的点击埋点展示
     */
    private void reportShopStateClick() {
        // Logged for both the open and closed taps with one id pair per business type; no shop
        // means no event.
        if (getPresenter().getCurrentShopInfo() != null) {
            BusinessType businessType = getPresenter().getCurrentShopInfo().getBusinessType();
            StatisticsUtil.logModuleClick(PageCidUtil.getPageKey(this),
                    businessType == BusinessType.MEITUAN ? "eco_x1zgxd8q" : "eco_n3a1zz1k",
                    businessType == BusinessType.MEITUAN ? "b_eco_x1zgxd8q_mc" : "b_eco_n3a1zz1k_mc");
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag must be set before refreshContent, which returns early while it is false;
        // setUserVisibleHint can arrive before the view exists.
        viewCreated = true;
        refreshContent();
    }

    @Override
    protected void onShown() {
        // Re-checks bind and activation state each time the fragment is shown again.
        super.onShown();
        refreshContent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This may be called before the view exists; the viewCreated gate in refreshContent turns
        // that early call into a no-op.
        super.setUserVisibleHint(isVisibleToUser);
        refreshContent();
    }

    @Override
    public void refreshContent() {
        // All three gates must pass: the fragment is not hidden, its view exists and it is visible
        // to the user. This keeps background or half-built fragments from starting network checks.
        if (isHidden() || !viewCreated || !getUserVisibleHint()) {
            return;
        }
        // Priority order: a disabled service wins over an unbound shop, and only a shop that is
        // both enabled and bound reaches the asynchronous activation check. This path never shows
        // the content panel itself.
        if (!getPresenter().isServiceEnabled()) {
            showDegradationView();
        } else if (!getPresenter().isBound()) {
            showNotBindView();
        } else {
            // 检查激活状态，失败跳转至绑定界面，成功走授权逻辑
            checkActivationState();
        }
    }

    /**
     * updateRemindInfo
     *
     * @param infoTO 服务激活信息
     */
    public void updateRemindInfo(WaimaiServiceInfoTO infoTO) {
        // MEITUAN reads the Meituan reminder and every other business type reads the Eleme one;
        // the two branches are otherwise identical and must be changed together.
        if (getPresenter().getBusinessType() == BusinessType.MEITUAN) {
            WaimaiServiceInfoTO.RemindInfoTo remindInfoTo = infoTO.getMeituanRemindInfo();
            // The reminder row is hidden when there is no reminder, when the service is bought
            // out, or when its remind flag is off.
            if (remindInfoTo == null || remindInfoTo.isBuyOut()) {
                shopTimeLayout.setVisibility(View.GONE);
            } else if (!remindInfoTo.isRemind()) {
                shopTimeLayout.setVisibility(View.GONE);
            } else {
                shopTimeLayout.setVisibility(View.VISIBLE);
                // Empty reminder text leaves the previous text in place rather than clearing it.
                // Non-empty text is parsed as HTML so that its markup shows as styling.
                if (!TextUtils.isEmpty(remindInfoTo.getExpireRemind())) {
                    Spanned spanned = android.text.Html.fromHtml(remindInfoTo.getExpireRemind());
                    shopTimeText.setText(spanned);
                }

                // The icon shows when the renew threshold is at least the number of remaining
                // days. For example, a threshold of 7 with 5 days left shows it, and 10 days left
                // hides it.
                shopTimeIcon.setVisibility(infoTO.getRenewThreshold() >= remindInfoTo.getRemainDays()
                        ? View.VISIBLE : View.GONE);

                // This equals threshold >= remainingDays, matching the icon. setOnClickListener in
                // onViewReady already made the row clickable, so this call is what turns clicks
                // off when expiry is still far away.
                shopTimeLayout.setClickable(!(infoTO.getRenewThreshold() < remindInfoTo.getRemainDays()));
            }
        } else {
            // Same rules as the MEITUAN branch above, applied to the Eleme reminder data.
            WaimaiServiceInfoTO.RemindInfoTo remindInfoTo = infoTO.getElemeRemindInfo();
            if (remindInfoTo == null || remindInfoTo.isBuyOut()) {
                shopTimeLayout.setVisibility(View.GONE);
            } else if (!remindInfoTo.isRemind()) {
                shopTimeLayout.setVisibility(View.GONE);
            } else {
                shopTimeLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(remindInfoTo.getExpireRemind())) {
                    Spanned spanned = android.text.Html.fromHtml(remindInfoTo.getExpireRemind());
                    shopTimeText.setText(spanned);
                }

                shopTimeIcon.setVisibility(infoTO.getRenewThreshold() >= remindInfoTo.getRemainDays()
                        ? View.VISIBLE : View.GONE);

                shopTimeLayout.setClickable(!(infoTO.getRenewThreshold() < remindInfoTo.getRemainDays()));
            }
        }
    }

    /**
     * 服务到期提醒的点击事件
     */
    private View.OnClickListener policyClickListener = new View.OnClickListener() {
        // Reachable only while updateRemindInfo leaves shopTimeLayout clickable, that is, when
        // expiry is within the renew threshold.
        @Override
        public void onClick(View v) {
            if (getPresenter().getBusinessType() == BusinessType.MEITUAN) {
                checkProtocolAndRefresh(WaimaiProtocolEnum.MT_POLICY_SERVICE);
            } else {
                checkProtocolAndRefresh(WaimaiProtocolEnum.ELE_POLICY_SERVICE);
            }
        }
    };

    /**
     * checkProtocolAndRefresh
     *
     * @param protocolEnum protocolEnum
     */
    private void checkProtocolAndRefresh(WaimaiProtocolEnum protocolEnum) {
        // Any emitted value, true or false, triggers the refresh; it is only logged, not checked.
        // Errors produce the same toast fallback as requestPolicyAgreement.
        Disposable disposable = WaimaiActivateHelper.showRenewSuccessDialog(
                new WeakReference<WaimaiActivateHelper.WaimaiActivateView>(this), protocolEnum)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean aBoolean) throws Exception {
                        //刷新一下店铺的信息
                        SdkLog.error("BaseSettingFragment", "刷新 : " + aBoolean);
                        // Refetches the config for the current business type immediately, which
                        // feeds the configServiceInfo LiveData observed in onPrepareArguments.
                        WaimaiServiceHelper.getInstance().fetchConfigForType(getPresenter().getBusinessType());
                        // A fresh Timer is made per emission, and its task calls fetchAllServices
                        // 2000 ms later on the Timer's own thread. Cancelling inside the task ends
                        // that thread after the single run.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                WaimaiServiceHelper.getInstance().fetchAllServices();
                                timer.cancel();
                            }
                        }, 2000);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        SdkLog.error(TAG, throwable.getMessage(), throwable);
                        String errorMsg = null;
                        if (throwable instanceof ApiException) {
                            errorMsg = ((ApiException) throwable).getErrorMsg();
                        } else if (throwable instanceof Exception) {
                            errorMsg = ((Exception) throwable).getMessage();
                        }
                        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? "网络异常，请稍后重试" : errorMsg);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * checkActivationState
     */
    @SuppressLint("CheckResult")
    private void checkActivationState() {
        // The type is read once and captured, so both success branches refetch the config for the
        // same type the check was made for.
        final BusinessType type = getPresenter().getBusinessType();
        Disposable disposable = WaimaiActivateHelper.checkIsActivate(type == BusinessType.MEITUAN
                ? WaimaiProtocolEnum.MT_POLICY_SERVICE : WaimaiProtocolEnum.ELE_POLICY_SERVICE,
                new WeakReference<WaimaiActivateHelper.WaimaiActivateView>(this))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(final Integer activateState) throws Exception {
                        // Values 2 and 3 both load the shop info and refetch the config; every
                        // other value falls back to the not-bound panel.
                        if (2 == activateState) {
                            getPresenter().loadShopInfo();
                            WaimaiServiceHelper.getInstance().fetchConfigForType(type);
                        } else if (3 == activateState) {
                            getPresenter().loadShopInfo();
                            WaimaiServiceHelper.getInstance().fetchConfigForType(type);
                        } else {
                            showNotBindView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // Unlike the other error handlers, this one falls back to an
                        // activation-specific message and then switches to the error panel, whose
                        // retry button calls refreshContent.
                        SdkLog.error(TAG, throwable.getMessage(), throwable);
                        String errorMsg = null;
                        if (throwable instanceof ApiException) {
                            errorMsg = ((ApiException) throwable).getErrorMsg();
                        } else if (throwable instanceof Exception) {
                            errorMsg = ((Exception) throwable).getMessage();
                        }
                        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? "获取激活状态失败，请稍后再试" : errorMsg);
                        showErrorView();
                    }
                });
        addDisposable(disposable);
    }

    /**
     * 两列网格的间距
     */
    private static class GridSpaceDecoration extends RecyclerView.ItemDecoration {
        /**
         * spacing
         */
        private int spacing;

        /**
         * @param spacing spacing
         */
        GridSpaceDecoration(final int spacing) {
            // Keeps the total horizontal gap between the two columns; each column takes half.
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(
                final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            // The base call zeroes outRect, so the sides not set below stay at 0.
            super.getItemOffsets(outRect, view, parent, state);
            // Uses the layout position, so items are split into columns by their index in the
            // grid.
            final int pos = parent.getChildLayoutPosition(view);
            final int colNum = 2;
            // The left column (even positions) gets a right inset and the right column (odd
            // positions) a left inset, each half the spacing. With spacing 80 that is 40 + 40;
            // with 81, integer division gives 40 + 40 = 80.
            if (pos % colNum == 0) {
                outRect.right = spacing / colNum;
            } else {
                outRect.left = spacing / colNum;
            }
        }
    }

    @Override
    public void showErrorView() {
        // Every view is null-checked so that these panel switches do nothing harmful if they run
        // before onViewReady has found the views.
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
        if (notBindLayout != null) {
            notBindLayout.setVisibility(View.GONE);
        }
        if (degradationLayout != null) {
            degradationLayout.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNotBindView() {
        // Hides the other three panels before showing this one, keeping the four panels mutually
        // exclusive.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (degradationLayout != null) {
            degradationLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
        if (notBindLayout != null) {
            notBindLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContentView() {
        // The same exclusive switch as the other show* methods, except that this one also fills
        // the shop data afterwards.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (notBindLayout != null) {
            notBindLayout.setVisibility(View.GONE);
        }
        if (degradationLayout != null) {
            degradationLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        // Runs after the panel is made visible; it fills name, address, notice, phone and avatar,
        // and then the open state and cashier state.
        refreshShopBasicInfo();
        refreshShopInfo();
    }

    @Override
    public void showDegradationView() {
        // Shown when the presenter reports the service disabled, ahead of any bind or activation
        // check in refreshContent.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (notBindLayout != null) {
            notBindLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
        if (degradationLayout != null) {
            degradationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新营业状态和接单设置
     */
    private void refreshShopInfo() {
        // The open state first, then the cashier switch, which in turn may refresh the accept
        // mode.
        refreshOpenState();
        refreshCashierState();
    }

    /**
     * 刷新POS接单开关的展示
     */
    @Override
    public void refreshCashierState() {
        // With no shop loaded this block is skipped and control falls through to
        // refreshAcceptMode, which also does nothing without a shop.
        if (getPresenter().getCurrentShopInfo() != null) {
            ShopInfoWrapper currentShop = getPresenter().getCurrentShopInfo();
            posAcceptSwitch.setSelected(currentShop.isCashier());
            // With the POS switch off, both accept options are hidden and the tips are shown. The
            // early return skips refreshAcceptMode because the options are not visible.
            if (!currentShop.isCashier()) {
                autoAcceptView.setVisibility(View.GONE);
                manualAcceptView.setVisibility(View.GONE);
                posAcceptTipsLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                autoAcceptView.setVisibility(View.VISIBLE);
                manualAcceptView.setVisibility(View.VISIBLE);
                posAcceptTipsLayout.setVisibility(View.GONE);
            }
        }
        // Reached only when the cashier is on, or when there is no shop; it brings the two accept
        // checkboxes in line with the shop's mode.
        refreshAcceptMode();
    }

    /**
     * refreshAcceptMode
     */
    @Override
    public void refreshAcceptMode() {
        if (getPresenter().getCurrentShopInfo() != null) {
            ShopInfoWrapper currentShop = getPresenter().getCurrentShopInfo();
            // Exactly one of the two views is checked, derived from the single isAutoAccept flag.
            autoAcceptView.setChecked(currentShop.isAutoAccept());
            manualAcceptView.setChecked(!currentShop.isAutoAccept());
        }
    }

    /**
     * 展示店铺的基础信息展示
     */
    private void refreshShopBasicInfo() {
        if (getPresenter().getCurrentShopInfo() != null) {
            ShopInfoWrapper currentShop = getPresenter().getCurrentShopInfo();
            shopTitleText.setText(currentShop.getShopName());
            shopAddressText.setText(currentShop.getShopAddress());
            shopNoticeText.setText(currentShop.getShopNotice());
            shopPhoneText.setText(currentShop.getShopPhone());
            //网络请求
            Glide.with(this).load(currentShop.getShopAvatarUrl())
                    .error(getLogoRes())
                    .placeholder(getLogoRes())
                    .into(shopAvatarImage);
        }
    }

    /**
     * refreshOpenState
     */
    @Override
    public void refreshOpenState() {
        if (getPresenter().getCurrentShopInfo() != null) {
            ShopInfoWrapper currentShop = getPresenter().getCurrentShopInfo();
            // Exactly one of the two layouts is visible; this also decides which dialog a tap
            // opens in bindShopActions.
            openingLayout.setVisibility(currentShop.isOpen() ? View.VISIBLE : View.GONE);
            closedLayout.setVisibility(!currentShop.isOpen() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * showOpenDialog
     */
    @Override
    public void showOpenShopDialog() {
        // No dialog is shown without a loaded shop. The open time is passed along to the dialog.
        ShopInfoWrapper currentShop = getPresenter().getCurrentShopInfo();
        if (currentShop == null) {
            return;
        }
        WaimaiOpenCloseShopDialog dialog = WaimaiOpenCloseShopDialog
                .newInstance(WaimaiOpenCloseShopDialog.ShopOperateState.OPEN, currentShop.getOpenTime());
        dialog.setListener(new WaimaiOpenCloseShopDialog.OpenCloseShopListener() {
            @Override
            public void onAction() {
                // The presenter is called only when the dialog reports its action; dismissing the
                // dialog changes nothing.
                getPresenter().openShop();
            }
        });
        dialog.show(getChildFragmentManager(), "openShop");
    }

    /**
     * showCloseShopDialog
     */
    @Override
    public void showCloseShopDialog() {
        // Mirrors showOpenShopDialog with the CLOSE state and a different fragment tag.
        ShopInfoWrapper currentShop = getPresenter().getCurrentShopInfo();
        if (currentShop == null) {
            return;
        }
        WaimaiOpenCloseShopDialog dialog = WaimaiOpenCloseShopDialog
                .newInstance(WaimaiOpenCloseShopDialog.ShopOperateState.CLOSE, currentShop.getOpenTime());
        dialog.setListener(new WaimaiOpenCloseShopDialog.OpenCloseShopListener() {
            @Override
            public void onAction() {
                // Closing happens only through the dialog's action callback.
                getPresenter().closeShop();
            }
        });
        dialog.show(getChildFragmentManager(), "closeShop");
    }

    /**
     * 显示shopMore
     */
    @Override
    public void showShopMoreDialog() {
        // Logs and returns when there is no shop, so no statistics event is reported for an empty
        // tap.
        final ShopInfoWrapper currentShopInfo = getPresenter().getCurrentShopInfo();
        if (currentShopInfo == null) {
            SdkLog.error(TAG, "showShopMoreDialog->currentShopInfo is null");
            return;
        }
        reportShopMoreClick(currentShopInfo);
        // Copies the dialog's fields out of the wrapper. The pre-book range goes into
        // setPreBookMinDays and the display-book-range flag into setSupportBookRange.
        WaimaiShopInfoTO shopInfo = new WaimaiShopInfoTO();
        shopInfo.setOpenTime(currentShopInfo.getOpenTime());
        shopInfo.setShippingFee(currentShopInfo.getShippingFee());
        shopInfo.setPreBookMinDays(currentShopInfo.getPreBookRange());
        shopInfo.setPreBook(currentShopInfo.isPreBook());
        shopInfo.setInvoiceSupport(currentShopInfo.isInvoiceSupport());
        shopInfo.setSupportBookRange(currentShopInfo.isDisplayBookRange());
        shopInfo.setBusinessType(currentShopInfo.getBusinessType());
        WaimaiShopInfoDialog dialog = WaimaiShopInfoDialog.newInstance(shopInfo);
        dialog.setListener(new WaimaiShopInfoDialog.ShopInfoListener() {
            @Override
            public void onUnbind() {
                // Uses the shop captured when the dialog opened, not whatever the presenter holds
                // at unbind time.
                reportShopEditClick(currentShopInfo);
                getPresenter().unbindShop();
            }
        });
        dialog.show(getChildFragmentManager(), WaimaiShopInfoDialog.class.getSimpleName());
    }

    /**
     * 编辑按钮的埋点
     *
     * @param currentShopInfo currentShopInfo
     */
    private void reportShopEditClick(final ShopInfoWrapper currentShopInfo) {
        // This has no null check; its only caller passes the shop already checked in
        // showShopMoreDialog.
        StatisticsUtil.logModuleClick(PageCidUtil.getPageKey(this),
                currentShopInfo.getBusinessType() == BusinessType.MEITUAN ? "eco_k808xxot" : "eco_35a30zlu",
                currentShopInfo.getBusinessType() == BusinessType.MEITUAN ? "b_eco_k808xxot_mc" : "b_eco_35a30zlu_mc");
    }

    /**
     * 查看更多信息的埋点展示
     *
     * @param currentShopInfo currentShopInfo
     */
    private void reportShopMoreClick(final ShopInfoWrapper currentShopInfo) {
        // Called only after showShopMoreDialog has confirmed that the shop is non-null.
        StatisticsUtil.logModuleClick(PageCidUtil.getPageKey(this),
                currentShopInfo.getBusinessType() == BusinessType.MEITUAN ? "eco_s0v10liu" : "eco_1whby405",
                currentShopInfo.getBusinessType() == BusinessType.MEITUAN ? "b_eco_s0v10liu_mc" : "b_eco_1whby405_mc");
    }

    @Override
    public void showDisablePosDialog() {
        WaimaiDisablePosAcceptDialog dialog = WaimaiDisablePosAcceptDialog.newInstance();
        dialog.setListener(new WaimaiDisablePosAcceptDialog.DisablePosAcceptListener() {
            @Override
            public void onConfirm() {
                // POS accepting is disabled only on confirm. Cancel is empty, so the switch keeps
                // its selected state.
                getPresenter().disablePosAccept();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getChildFragmentManager(), "disablePosAccept");
    }

    /**
     * 设置未绑定的提示
     *
     * @param tips tips
     */
    public void setNoBindTip(final String tips) {
        // Does nothing before onViewReady has found the text view; the tip is not stored for
        // later.
        if (noBindTipText != null) {
            noBindTipText.setText(tips);
        }
    }

    /**
     * 设置对其方式
     *
     * @param gravity gravity
     */
    public void setNoBindGravity(final int gravity) {
        // Like setNoBindTip, this is lost if it is called before the view exists.
        if (noBindTipText != null) {
            noBindTipText.setGravity(gravity);
        }
    }

    /**
     * POS点单开关的点击埋点展示
     */
    private void reportPosAcceptClick() {
        if (getPresenter().getCurrentShopInfo() != null) {
            BusinessType businessType = getPresenter().getCurrentShopInfo().getBusinessType();
            // Uses logModuleEdit rather than logModuleClick, with its own id pair per business
            // type.
            StatisticsUtil.logModuleEdit(PageCidUtil.getPageKey(this),
                    businessType == BusinessType.MEITUAN ? "eco_pjxkfpeu" : "eco_034noqy6",
                    businessType == BusinessType.MEITUAN ? "b_eco_pjxkfpeu_me" : "b_eco_034noqy6_me");
        }
    }

    @Override
    public void onConfigChanged() {
        // Ignores config changes while the fragment is unavailable; otherwise refreshContent
        // applies its own visibility gates.
        if (isUnavailable()) {
            SdkLog.info(TAG, "refreshFragment not working, because fragment is detached");
            return;
        }
        refreshContent();
    }

    /**
     * 条码小票选择的popup adapter
     */
    private static class BarcodeReceiptPopupAdapter extends SelectableAdapter<BarcodeReceiptTO> {
        /**
         * @param context       context
         * @param layoutId      layoutId
         * @param barcodeList   barcodeList
         */
        public BarcodeReceiptPopupAdapter(final Context context, int layoutId, List<BarcodeReceiptTO> barcodeList) {
            super(context, layoutId, barcodeList);
        }

        /**
         * 获取item的高度
         *
         * @return 高度
         */
        @Override
        public int getItemHeight() {
            // Fixed row height from a dimension resource; presumably used by the popup to size
            // itself.
            return mContext.getResources().getDimensionPixelSize(R.dimen.yn57);
        }

        @Override
        protected void convert(final BaseViewHolder2 helper, final BarcodeReceiptTO item, final int position) {
            helper.<TextView>findView(R.id.printer_title_tv).setText(item.getReceiptName());
            // The divider is hidden only on the last row, which is the no-print row when the list
            // comes from this fragment.
            helper.setVisible(R.id.printer_divider, position != (getItemCount() - 1));
            // The check mark follows each row's own print flag, so several receipts can be shown
            // as checked at once.
            helper.setVisible(R.id.printer_selected_iv, item.isPrint());
        }

        @Override
        public String getItemText(BarcodeReceiptTO item) {
            return null;
        }

        @Override
        public boolean isSameItem(BarcodeReceiptTO item1, BarcodeReceiptTO item2) {
            return false;
        }
    }

    /**
     * 打印机配置popAdapter
     */
    private static class PrinterConfigPopupAdapter extends SelectableAdapter<PrinterConfigTO> {
        /**
         * PrinterConfigPopupAdapter
         *
         * @param context       context
         * @param layoutId      layoutId
         * @param configList    configList
         */
        public PrinterConfigPopupAdapter(final Context context, int layoutId, List<PrinterConfigTO> configList) {
            super(context, layoutId, configList);
        }

        /**
         * 获取item的高度
         *
         * @return 高度
         */
        @Override
        public int getItemHeight() {
            return mContext.getResources().getDimensionPixelSize(R.dimen.yn57);
        }

        /**
         * isSameItem
         *
         * @param item1 item1
         * @param item2 item2
         * @return 是否是相同的item
         */
        @Override
        public boolean isSameItem(PrinterConfigTO item1, PrinterConfigTO item2) {
            // Row identity relies on PrinterConfigTO.equals.
            return item1.equals(item2);
        }

        /**
         * 绑定item
         *
         * @param helper   helper
         * @param item     item
         * @param position position
         */
        @Override
        protected void convert(final BaseViewHolder2 helper, final PrinterConfigTO item, final int position) {
            Resources resources = helper.itemView.getResources();
            TextView titleTv = helper.findView(R.id.printer_title_tv);
            // The printer name is fitted within the xn130 width using the title's paint, from a
            // single-item list.
            int maxWidth = resources.getDimensionPixelSize(R.dimen.xn130);
            CharSequence printerName = ViewUtils2.buildPrinterText(
                    resources, maxWidth, titleTv.getPaint(), Collections.singletonList(item));
            titleTv.setText(printerName);
            helper.setVisible(R.id.printer_divider, position != (getItemCount() - 1));
            // A null assigned flag counts as unassigned, so it shows no check mark.
            helper.setVisible(R.id.printer_selected_iv, item.getAssigned() != null && item.getAssigned());
        }

        @Override
        public String getItemText(PrinterConfigTO item) {
            // Exposes the config name as the row text.
            return item.getConfigName();
        }
    }

    /**
     * 打印小票列表的adapter
     */
    private static class PrinterReceiptAdapter extends SingleLayoutAdapter<PrinterReceiptTO> {
        /**
         * PrinterReceiptAdapter
         *
         * @param context  context
         * @param layoutId layoutId
         * @param list     list
         */
        PrinterReceiptAdapter(final Context context, final int layoutId, final List<PrinterReceiptTO> list) {
            super(context, layoutId, list);
        }

        /**
         * 绑定item
         *
         * @param helper helper
         * @param item   item
         * @param pos    pos
         */
        @Override
        protected void convert(final BaseViewHolder2 helper, final PrinterReceiptTO item, final int pos) {
            helper.setText2(R.id.item_title, item.getReceiptName());
            //只展示已分配的打印机配置
            List<PrinterConfigTO> configVOList = new ArrayList<>();
            // Only non-null configs whose assigned flag is true are listed. For example, [P1
            // assigned, P2 with null flag, null] gives [P1].
            for (PrinterConfigTO configVo : item.getTakeoutConfigVOList()) {
                if (configVo != null && configVo.getAssigned() != null && configVo.getAssigned()) {
                    configVOList.add(configVo);
                }
            }

            TextView textView = helper.findView(R.id.item_selected_tv);
            Resources resources = textView.getResources();
            // Uses a wider cap than the popup rows, since the grid cell has more room for several
            // printer names.
            int maxWidth = resources.getDimensionPixelSize(R.dimen.xn220);
            CharSequence printerName = ViewUtils2.buildPrinterText(
                    resources, maxWidth, textView.getPaint(), configVOList);
            // SPANNABLE lets the styled text from buildPrinterText keep its spans in the TextView.
            textView.setText(printerName, TextView.BufferType.SPANNABLE);
        }

    }
}
