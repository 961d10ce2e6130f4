/*
 * Shows a small undimmed dialog that explains a feature with one image and optional text.
 * newInstance stores the image resource and the text in the arguments. initViews wires the close
 * button to dismiss the dialog and then reads those arguments. Empty text hides the text view;
 * otherwise a usage-scenario label and a line break are put before the text.
 */
package com.sankuai.erp.cashier.print.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.base.BaseDialogFragment;

/**
 * Description: 功能介绍弹窗
 */
public class PrintBillIntroDialog extends BaseDialogFragment {

    public static final String TAG = "PrintBillIntroDialog";

    @BindView(R.id.iv_close)
    View mIvClose;

    @BindView(R.id.img_intro)
    ImageView mImgIntro;

    @BindView(R.id.tv_intro)
    TextView mTvIntro;

    @Override
    protected int getLayoutResId() {
        return R.layout.print_dialog_bill_intro;
    }

    @Override
    protected int getDialogWidth() {
        // The width follows the content instead of a fixed size.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public static PrintBillIntroDialog newInstance(int imgResId, String intro) {
        Bundle args = new Bundle();
        args.putInt("IMG_RES", imgResId);
        args.putString("INTRO", intro);
        PrintBillIntroDialog fragment = new PrintBillIntroDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            // A dim amount of 0 keeps the screen behind the dialog undimmed.
            getDialog().getWindow().setDimAmount(0);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        Bundle args = getArguments();
        // Without arguments only the close button works, and the image and text keep their layout
        // defaults.
        if (args == null) {
            return;
        }

        // The resource id is applied without any check.
        mImgIntro.setImageResource(args.getInt("IMG_RES"));
        String intro = args.getString("INTRO");
        if (TextUtils.isEmpty(intro)) {
            // The text is cleared as well as hidden, so nothing stale shows if the view is made
            // visible later.
            mTvIntro.setVisibility(View.GONE);
            mTvIntro.setText("");
        }
        else {
            mTvIntro.setVisibility(View.VISIBLE);
            mTvIntro.setText("使用场景说明：" + "\n" + intro);
        }
    }
}
