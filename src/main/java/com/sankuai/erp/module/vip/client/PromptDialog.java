/*
 * Prompt dialog with a message, an icon and one operate button, built on BaseDialog. initViews
 * attaches a throttled click handler to the button that calls the current OperateListener, if any.
 * The setters change the bound views, which are filled while the constructor runs.
 */
package com.sankuai.erp.module.vip.client;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.util.ClickThrottle;

public class PromptDialog extends BaseDialog {

  @BindView(R.id.promot_msg)
  protected TextView mMsgView;

  @BindView(R.id.promot_icon)
  protected ImageView mIconImg;

  @BindView(R.id.promot_operate)
  protected TextView mOperateBtn;

  private OperateListener operateListener;

  public PromptDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.v_promot_dialog;
  }

  @Override
  protected void initViews(View rootView) {
    // Reads the listener at click time, so setOperateListener may be called before or after
    // showing.
    rootView.findViewById(R.id.promot_operate).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!ClickThrottle.isClickAllowed()) {
          return;
        }
        if (operateListener != null) {
          operateListener.onOperate();
        }
      }
    });
  }

  public void setOperateListener(OperateListener listener) {
    this.operateListener = listener;
  }


  public void setMessage(String msg) {
    mMsgView.setText(msg);
  }

  public void setOperateText(String btn) {
    mOperateBtn.setText(btn);
  }

  @Override
  public void show() {
    super.show();
  }

  public void setIconRes(int res) {
    mIconImg.setImageResource(res);
  }

  public interface OperateListener {
    void onOperate();
  }
}
