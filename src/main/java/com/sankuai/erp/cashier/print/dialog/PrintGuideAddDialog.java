/*
 * Runs a multi-page guide inside one dialog, where each page is a child fragment created by
 * PrintGuideDialogFactory. A new page is added on top of the previous one, which is hidden rather
 * than removed. navigateTo adds a page to the child back stack under its title and records it in
 * pageStack. The back button pops both, and a back stack listener then restores the title of the
 * page now on top. That listener also hides the back button while one page or none remains. With a
 * print config in the arguments the guide opens on the connect setting page in edit mode;
 * otherwise it opens on the connect method page.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.dialog.fragment.PrintGuideDialogFactory;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;

import java.util.Stack;

public class PrintGuideAddDialog extends BaseFragmentDialog implements GuideNavigator {

    /**
     * Holds the pages added by navigateTo in order. Its top entry, or the container's current page
     * when it is empty, is the page hidden when the next page is shown.
     */
    private Stack<Fragment> pageStack = new Stack<>();

    private ImageView backButton;
    private TextView titleView;
    private ImageView closeButton;
    FrameLayout guideContainer;

    /**
     * Argument key under which newInstance stores the config to edit. onViewCreated reads it back.
     */
    public static final String KEY_PRINT_CONFIG = "print_config";

    public static PrintGuideAddDialog newInstance() {
        return new PrintGuideAddDialog();
    }

    /**
     * Passing a config makes the dialog open on the connect setting page with isEdit set to true.
     */
    public static PrintGuideAddDialog newInstance(PrintConfigTO printConfig) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_PRINT_CONFIG, printConfig);
        PrintGuideAddDialog fragment = new PrintGuideAddDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.print_dialog_add_contanier;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Dialog dialog = getDialog();
        if (null != dialog) {
            final Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(Gravity.CENTER);
                // Sizes and centres the window using dimension resources. Each step is guarded
                // because the dialog or its window may be null.
                window.setLayout((int) getResources().getDimension(R.dimen.xn800), (int) getResources().getDimension(R.dimen.yn576));
                window.setBackgroundDrawableResource(R.drawable.print_dialog_bg);
            }
        }
    }

    @Override
    protected void initViews(View view) {
        guideContainer = view.findViewById(R.id.fl_guide_container);
        // Back key and outside taps cannot close the dialog, so the close button and finish are
        // the ways out.
        setCancelable(false);
        backButton = view.findViewById(R.id.btn_back);
        titleView = view.findViewById(R.id.tv_title_root);
        closeButton = view.findViewById(R.id.btn_close);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popBackStackImmediate undoes the last navigateTo transaction at once, which
                // shows the hidden page again. pageStack is popped afterwards so its top stays the
                // page now visible.
                getChildFragmentManager().popBackStackImmediate();
                if (!pageStack.empty()) {
                    pageStack.pop();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int count = getChildFragmentManager().getBackStackEntryCount();
                // Example: after two navigateTo calls the count is 2 and back is visible. After
                // one back press the count is 1 and back hides, so the first page cannot be popped
                // away.
                backButton.setVisibility(count <= 1 ? View.GONE : View.VISIBLE);
                if (count >= 1) {
                    // Each entry's name is the title that navigateTo passed to addToBackStack, so
                    // this puts back the title of the page now shown.
                    String title = getChildFragmentManager().getBackStackEntryAt(count - 1).getName();
                    showError(title);
                }

                Log.i("devlog", "has child " + pageStack.size());
            }
        });
    }

    /**
     * Writes the given text into the title view. navigateTo and the back stack listener use it for
     * page titles.
     */
    @Override
    public void showError(String error) {
        titleView.setText(error);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only on first creation. After a restore the child fragment manager brings its pages
        // back itself, and navigating here would add a second first page.
        if (null == savedInstanceState) {
            Bundle bundle = getArguments();
            if (null != bundle && null != bundle.getSerializable(KEY_PRINT_CONFIG)) {
                PrintConfigTO config = (PrintConfigTO) bundle.getSerializable(KEY_PRINT_CONFIG);
                Bundle arg = new Bundle();
                PrinterTypeEnum tmp = PrinterUtils.getPrinterType(config.getPuid());
                // Falls back to USB when no printer type can be derived from the config's puid.
                tmp = null == tmp ? PrinterTypeEnum.USB : tmp;
                arg.putSerializable("type", tmp);
                arg.putSerializable("config", config);
                arg.putBoolean("isEdit", true);
                navigateTo(PrintGuideDialogFactory.GuidePage.PAGE_CONNECT_SETTING, arg);
            } else {
                navigateTo(PrintGuideDialogFactory.GuidePage.PAGE_CONNECT_METHOD, null);
            }
        }
    }

    /**
     * Does nothing when the dialog is not attached or the factory returns null. The new page must
     * implement GuideTitleProvider, because the cast below throws otherwise.
     */
    @Override
    public void navigateTo(PrintGuideDialogFactory.GuidePage page, Bundle args) {
        if (!isAdded()) {
            return;
        }

        Fragment newPage = PrintGuideDialogFactory.createFragment(this, page, args);
        if (newPage == null) {
            return;
        }

        String error = ((GuideTitleProvider) newPage).getTitle();

        showError(error);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Hides the page below instead of replacing it, so it keeps its state and reappears when
        // the back stack is popped. While pageStack is empty, whatever fragment already sits in
        // the container is hidden instead.
        if (null != pageStack && pageStack.size() > 0) {//隐藏上一层
            ft.hide(pageStack.get(pageStack.size() - 1));
        } else {
            Fragment current = getChildFragmentManager().findFragmentById(R.id.fl_guide_container);
            if (null != current) {
                ft.hide(current);
            }
        }
        ft.add(R.id.fl_guide_container, newPage, page.getTag()).addToBackStack(error);
        // commit runs the transaction later, while pageStack is updated right away. A quick second
        // navigateTo therefore still hides the page just added.
        ft.commit();
        pageStack.add(newPage);
    }

    /**
     * Lets guide pages close the whole dialog through the GuideNavigator interface.
     */
    @Override
    public void finish() {
        dismiss();
    }
}
