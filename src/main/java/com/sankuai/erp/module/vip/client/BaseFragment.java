/*
 * Base fragment that inflates and binds its layout in a fixed order, traces page shows and hides
 * by getPageName, and offers a loading dialog. onCreateView calls initData with a non-null bundle,
 * then bindView. onHiddenChanged runs onPageShow or onPageHidden, logs their failures, and passes
 * the change to each child fragment. Loading requests are posted to a Handler and check isShowing,
 * so repeated calls do not stack.
 */
package com.sankuai.erp.module.vip.client;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.widget.LoadingDialog2;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.List;

public abstract class BaseFragment extends Fragment {
  private LoadingDialog2 mLoadingDialog;
  private Handler mHandler = new Handler();
  private static final String TAG = VipUtils.buildLogTag("Fragment");

  /**
   * Starts with an empty bundle so callers can add arguments without creating one.
   */
  public BaseFragment() {
    setArguments(new Bundle());
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The dialog exists only from here on, so showLoadingDialog and dismissLoadingDialog need
    // onActivityCreated to have run.
    mLoadingDialog = new LoadingDialog2(getActivity());
  }

  /**
   * 显示Loading层
   */
  protected final void showLoadingDialog() {
    showLoadingDialog("");
  }

  /**
   * 显示Loading层
   *
   * @param message loading层需要显示的文字
   */
  protected final void showLoadingDialog(String message) {
    // An empty message keeps the text set by an earlier call.
    if (!TextUtils.isEmpty(message)) {
      mLoadingDialog.setMessage(message);
    }

    mHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
          }
        } catch (Exception e) {
          Logger2.error(TAG, "showLoadingDialog error", e);
        }
      }
    });
  }

  /**
   * 关闭Loading层
   */
  protected final void dismissLoadingDialog() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
          }
        } catch (Exception e) {
          Logger2.error(TAG, "dismissLoadingDialog error", e);
        }
      }
    });
  }

  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(this.getLayoutResID(), container, false);
    ButterKnife.bind(this, view);
    // Covers the case where the arguments were replaced with null.
    Bundle arguments = getArguments();
    if (arguments == null) {
      arguments = new Bundle();
    }
    initData(arguments);
    // bindView runs after initData, so it can use data read from the arguments.
    bindView();
    // Pages with an empty name are not traced.
    if (!TextUtils.isEmpty(getPageName())) {
      Logger2.trace(TAG, "show>>>" + getPageName());
    }
    return view;
  }

  protected void initData(Bundle arguments) {

  }

  @Override
  public final void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    try {
      if (hidden) {
        if (!TextUtils.isEmpty(getPageName())) {
          Logger2.trace(TAG, "hidden>>>" + getPageName());
        }
        onPageHidden();
      } else {
        if (!TextUtils.isEmpty(getPageName())) {
          Logger2.trace(TAG, "show>>>" + getPageName());
        }
        onPageShow();
      }
    } catch (Exception e) {
      Logger2.error(TAG, hidden ? "onPageHidden" : "onPageShow", e);
    }
    // Each child is notified in its own try, so one failing child does not stop the rest; null
    // entries are skipped.
    List<Fragment> childFragments = getChildFragmentManager().getFragments();
    if (childFragments != null) {
      for (Fragment childFragment : childFragments) {
        if (childFragment != null) {
          try {
            childFragment.onHiddenChanged(hidden);
          } catch (Exception e) {
            Logger2.error(TAG, "onHiddenChanged error", e);
          }
        }
      }
    }
  }

  protected void bindView() {

  }

  protected abstract int getLayoutResID();

  protected abstract String getPageName();

  protected void onPageShow() {
  }

  protected void onPageHidden() {
  }

}
