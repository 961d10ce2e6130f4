/*
 * A full-screen dialog with a transparent background. It shows a title, an optional hint text, an
 * optional confirm button, an optional tap area, and a content area filled from a layout resource.
 * Builder collects the settings, and create passes the Builder itself to the dialog, which reads
 * them in onCreate through updateViews, at first show. The confirm button notifies the listener
 * and then closes the dialog. The hint only notifies, and the tap area only closes.
 */
package com.sankuai.erp.bind.bindflow.controller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.log.BindLog;

public class RelevantLoginDialog extends Dialog {

    private static final String TAG = "LoginRelevantDialog";
    private TextView dialogHintView;
    private FrameLayout contentContainer;
    private TextView titleView;
    private View clickView;
    private Button confirmButton;

    @LayoutRes
    private int layoutRes;
    private ClickListener listener;
    /**
     * Set only by the three-argument constructor, which Builder.create uses. updateViews reads
     * every setting from it.
     */
    private Builder builder;

    public RelevantLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RelevantLoginDialog(Context context, int theme, Builder builder) {
        this(context, theme);
        this.builder = builder;
    }

    private void updateViews() {
        // Views must be found before listeners are bound and values applied, because both steps
        // use them.
        findViews();
        bindListeners();
        confirmButton.setText(builder.buttonText);
        titleView.setText(builder.title);
        layoutRes = builder.layoutRes;
        dialogHintView.setVisibility(builder.showDialogHint ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(builder.showConfirmButton ? View.VISIBLE : View.GONE);
        clickView.setVisibility(builder.showClickView ? View.VISIBLE : View.GONE);
        // The listener is assigned after bindListeners, but the click handlers read the field when
        // clicked, so they still see it.
        listener = builder.listener;
        layoutRes = builder.layoutRes;
        // Zero means no layout was set, so the container stays empty. Otherwise the layout is
        // inflated and attached as a child of the container.
        if (layoutRes != 0) {
            View.inflate(getContext(), layoutRes, contentContainer);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // requestFeature must come before any content is set, so it runs before super.onCreate and
        // setContentView.
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_dialog_relate_login);

        updateViews();
        if (window != null) {
            // Failures while styling the window are only logged at verbose level, and the dialog
            // is still shown.
            try {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The window fills the screen in both directions, and its transparent background
                // lets the layout alone define what is visible.
                window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                BindLog.verbose(TAG, e);
            }

        }
    }

    private void findViews() {
        titleView = findViewById(R.id.tv_login_hint);
        contentContainer = findViewById(R.id.view_container);
        dialogHintView = findViewById(R.id.tv_dialog_hint);
        confirmButton = findViewById(R.id.bt_dialog);
        clickView = findViewById(R.id.view_click);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirmClick(view);
                }
                // Closing happens after notifying, so the listener runs while the dialog is still
                // showing.
                hideDialog();
            }
        });

        dialogHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open after a hint click, so a dialog opened from onHintClick
                // appears on top of it.
                if (listener != null) {
                    listener.onHintClick(view);
                }
            }
        });


        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
            }
        });
    }

    public void showDialog() {
        // The isShowing guards make repeated show or hide calls harmless.
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Callbacks for the hint and confirm clicks. Each receives the tapped view.
     */
    public interface ClickListener {
        void onHintClick(View view);

        void onConfirmClick(View view);
    }

    /**
     * Unset flags default to false, so the hint, the confirm button and the tap area stay hidden
     * unless switched on. Unset texts stay null and show as empty.
     */
    public static class Builder {

        private String title;
        private boolean showConfirmButton;
        private ClickListener listener;
        private String buttonText;
        @LayoutRes
        private int layoutRes;
        private boolean showDialogHint;
        private boolean showClickView;


        public Builder setShowClickView(boolean showClickView) {
            this.showClickView = showClickView;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setShowDialogHint(boolean showDialogHint) {
            this.showDialogHint = showDialogHint;
            return this;
        }

        public Builder setListener(ClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShowConfirmButton(boolean showConfirmButton) {
            this.showConfirmButton = showConfirmButton;
            return this;
        }


        public RelevantLoginDialog create(Context context) {
            // Uses the platform's black full-screen no-title theme. onCreate later makes the
            // window background transparent.
            return new RelevantLoginDialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen,
                    this);
        }
    }
}
