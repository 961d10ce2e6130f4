/*
 * Shows the registration notice in a fixed-size dialog that cannot be cancelled by touching
 * outside it. initViews fills the text view from an HTML string resource. onActivityCreated
 * applies the full-screen flag and a size taken from dimension resources once the dialog window
 * exists. The close button logs a click and dismisses the dialog, and onStart/onStop log page
 * start and stop under the id from getPageId.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.R2;
import com.sankuai.erp.platform.ui.BaseDialogFragment;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.util.LogTagFactory;

public class WaimaiRegisterDialogFragment extends BaseDialogFragment {

    /**
     * Tag used for the onCancel debug log.
     */
    private static final String TAG = LogTagFactory.create("WaimaiUISDKWebFragment");

    @BindView(R2.id.content_tv)
    TextView mContentTv;

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_web_uisdk;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //点击边缘区域，不得取消。
        setCancelable(false);
    }

    @Override
    protected void initViews(View view) {
        setContent();
    }

    protected void setContent() {
        // API 24 and above use the overload that takes a mode flag; older releases use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mContentTv.setText(Html.fromHtml(getResources().getString(R.string.waimai_register_content), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mContentTv.setText(Html.fromHtml(getResources().getString(R.string.waimai_register_content)));
        }

    }

    public Window getDialogWindow() {
        // Returns null while the fragment is detached or before the dialog exists, and
        // onActivityCreated then skips window setup.
        return getActivity() == null || getDialog() == null ? null : getDialog().getWindow();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialogWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Width and height are fixed from dimension resources instead of wrapping the content.
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.xn400), getResources().getDimensionPixelSize(R.dimen.yn498));
        }

    }

    @OnClick(R2.id.close_iv)
    void close() {
        StatisticsUtil.logClick(PageCidUtil.getCid(this), getPageId(), "b_u9c69sz3");
        // dismissAllowingStateLoss still dismisses the dialog after the host's state has been
        // saved, where a plain dismiss would throw.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        SdkLog.debug(TAG, "onCancel call");

    }

    @Override
    public void onStart() {
        super.onStart();

        StatisticsUtil.logPageStart(PageCidUtil.getCid(this), getPageId());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Paired with logPageStart in onStart under the same cid and page id, so each visible
        // period is logged as a start and stop.
        StatisticsUtil.logPageStop(PageCidUtil.getCid(this), getPageId());
    }

    public String getPageId() {
        return "c_hr2u8xlo";
    }
}
