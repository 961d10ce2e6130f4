/*
 * Builds the bottom prompt bar view from a BottomPromptGuideOptions. It inflates a container
 * layout and fills its custom slot with either the caller's layout or a default layout that holds
 * a content text and up to two buttons. It then adds a numbered key-step strip and two voice mute
 * toggles to the whole tree, and passes the result to the optional view callback. The options
 * object is the only input and is read again when a button is clicked. Both toggles read and write
 * the shared mute flag on GuideInstance.INSTANCE.
 */
package com.sankuai.erp.widget.guide.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideKeyStepEnum;

/**
 * 底部提示多功能封装，详情见参数设定
 */

public final class BottomPromptGuide {
    private static final String TAG = "BottomPromptGuide";
    /**
     * Set once in the constructor and never null afterwards, because a null argument throws.
     */
    private BottomPromptGuideOptions options;

    public BottomPromptGuide(BottomPromptGuideOptions options) {
        if (options == null) {
            throw new NullPointerException("BottomPromptGuide options is null");
        }
        this.options = options;
    }

    public View createView(ViewGroup parent) {
        // Inflated against parent for its layout params but not attached, so the caller must add
        // the returned view itself.
        final View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_guide_bottom_prompt_container, parent, false);
        FrameLayout customContainer = rootView.findViewById(R.id.widget_custom_container);
        // Without the custom slot the bare container is returned as is, with no content, buttons,
        // key steps, toggles or view callback applied.
        if (customContainer == null) {
            return rootView;
        }
        // -1 is the Builder's default and selects the built-in prompt layout. Any other value is
        // inflated instead, and then the content and button settings are ignored.
        if (options.getLayoutRes() != -1) {
            final View customView = LayoutInflater.from(parent.getContext())
                    .inflate(options.getLayoutRes(), parent, false);
            customContainer.addView(customView);
        } else {
            final View customView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_guide_bottom_prompt, parent, false);
            customContainer.addView(customView);
            // Lookups go through rootView, so these ids are found in the default prompt layout
            // just placed inside the slot.
            TextView promptContentTv = rootView.findViewById(R.id.widget_guide_bottom_prompt_content);
            promptContentTv.setText(options.getContent());
            TextView rightBtn = rootView.findViewById(R.id.widget_guide_bottom_prompt_right_btn);
            // A null or empty text hides the button. The listener may be null, in which case the
            // button is shown but a click does nothing.
            if (TextUtils.isEmpty(options.getRightButtonText())) {
                rightBtn.setVisibility(View.GONE);
            } else {
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setText(options.getRightButtonText());
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is fetched from options at click time rather than captured
                        // when the view is built.
                        if (options.getRightButtonListener() != null) {
                            options.getRightButtonListener().onClick();
                        }
                    }
                });
            }
            TextView leftBtn = rootView.findViewById(R.id.widget_guide_bottom_prompt_left_btn);
            // Unlike the right button, a non-empty left text leaves visibility as the layout
            // declares it.
            if (TextUtils.isEmpty(options.getLeftButtonText())) {
                leftBtn.setVisibility(View.GONE);
            } else {
                leftBtn.setText(options.getLeftButtonText());
                leftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (options.getLeftButtonListener() != null) {
                            options.getLeftButtonListener().onClick();
                        }
                    }
                });
            }
        }
        // These run for both the custom and the default branch and search the whole tree, so a
        // custom layout can also host the key-step and toggle ids.
        setupKeySteps(rootView, options);
        setupVoiceToggle(rootView);
        setupSecondVoiceToggle(rootView, options);
        // Called last, so the callback sees the view with its content, steps and toggle states
        // already applied.
        if (options.getViewCallback() != null) {
            options.getViewCallback().onViewInflated(rootView);
        }
        return rootView;
    }

    private void setupVoiceToggle(View view) {
        ToggleButton voiceBtn = view.findViewById(R.id.widget_voice_btn);
        if (voiceBtn == null) {
            return;
        }
        // Checked mirrors the mute flag, so checked means muted. Setting the state before
        // attaching the listener keeps this initial sync from writing back to GuideInstance.
        voiceBtn.setChecked(GuideInstance.INSTANCE.isVoiceMute());
        voiceBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GuideInstance.INSTANCE.setGuideVoiceMute(isChecked);
            }
        });
    }

    private void setupSecondVoiceToggle(View view, BottomPromptGuideOptions options) {
        ToggleButton voiceBtn = view.findViewById(R.id.widget_voice_btn2);
        if (voiceBtn == null) {
            return;
        }
        // Shown only when there are no key steps (null or empty); otherwise its visibility is left
        // as the layout declares it.
        if (options.getKeySteps() == null || options.getKeySteps().isEmpty()) {
            voiceBtn.setVisibility(View.VISIBLE);
        }
        voiceBtn.setChecked(GuideInstance.INSTANCE.isVoiceMute());
        voiceBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GuideInstance.INSTANCE.setGuideVoiceMute(isChecked);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setupKeySteps(View view, BottomPromptGuideOptions options) {
        // keyStepTitle is only touched when there are no steps, and then it is hidden; the step
        // strip itself is appended into keyStepLayout.
        ViewGroup keyStepTitle = view.findViewById(R.id.widget_guide_key_top_layout);
        ViewGroup keyStepLayout = view.findViewById(R.id.widget_guide_key_step_layout);
        Context context = view.getContext();
        if (keyStepLayout == null || options == null) {
            return;
        }
        if (options.getKeySteps() != null && !options.getKeySteps().isEmpty()) {
            // Views are appended in order, with an arrow before every step but the first: three
            // steps give 1.A, arrow, 2.B, arrow, 3.C.
            for (int i = 0; i < options.getKeySteps().size(); i++) {
                GuideKeyStepEnum keyStep = options.getKeySteps().get(i);
                if (i != 0) {
                    ImageView iv = new ImageView(context);
                    // The arrow leading into a step takes that step's state: light if the step is
                    // highlighted or complete, dark otherwise.
                    if (keyStep.isHighLight() || keyStep.isComplete()) {
                        iv.setImageResource(R.drawable.widget_key_arrow_light);
                    } else {
                        iv.setImageResource(R.drawable.widget_key_arrow_dark);
                    }
                    // Arrow width and height come from the xn144 and yn14 dimensions, rounded to
                    // whole pixels.
                    iv.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    Math.round(context.getResources().getDimension(R.dimen.xn144)),
                                    Math.round(context.getResources().getDimension(R.dimen.yn14))));
                    keyStepLayout.addView(iv);
                }

                TextView textView = new TextView(context);
                // Completed or highlighted steps are white. Highlighted ones also get the larger
                // yn26 text size and others yn20, both applied as raw pixels.
                if (keyStep.isComplete() || keyStep.isHighLight()) {
                    textView.setTextColor(Color.WHITE);
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.widgetAssistTextColor));
                }
                if (keyStep.isHighLight()) {
                    textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.yn26));
                } else {
                    textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.yn20));
                }

                // Evaluated left to right, so i + 1 is added as numbers first: i = 0 yields "1."
                // followed by the step name.
                textView.setText(i + 1 + "." + keyStep.getStepName());
                keyStepLayout.addView(textView);
            }
        } else {
            // 没有关键词的时候要隐藏关键词相关的行
            keyStepTitle.setVisibility(View.GONE);
        }
    }
}
