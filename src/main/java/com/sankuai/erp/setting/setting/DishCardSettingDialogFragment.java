/*
 * A routed settings dialog where the user chooses between the FIVE_FIVE and FIVE_SIX dish card
 * styles and then saves the choice explicitly. createContentView builds the UI, attaches a
 * SettingSaveHandler as the save callback, and loads the stored style into both currentStyle and
 * savedStyle, so nothing is pending at start. Template taps change only currentStyle and the
 * highlighting; the save button passes currentStyle to the callback and, on success, copies it
 * into savedStyle. hasUnsavedChanges compares those two fields so the base dialog can detect a
 * pending choice. saveChanges depends on createContentView having run first, because that is where
 * saveCallback is set.
 */
package com.sankuai.erp.setting.setting;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.framework.enums.DishCardStyleEnum;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.setting.R;

@Route(
        group = "com.sankuai.erp.component.setting",
        name = "dish"
)
public class DishCardSettingDialogFragment extends BaseSettingDialogFragment implements SettingCallbacks.SaveRequestListener {
    private static final String TAG = "DishCardSettingDialogFragment";

    private ImageView previewImage;
    private ImageView standardImage;
    private ImageView keywordImage;
    private TextView saveButton;
    private TextView keywordTitle;
    private TextView keywordSubtitle;
    private TextView standardTitle;
    private TextView standardSubtitle;

    /**
     * Style picked in the UI; it may differ from savedStyle until a save succeeds.
     */
    private DishCardStyleEnum currentStyle;
    /**
     * Last style loaded from config or successfully saved; the baseline for hasUnsavedChanges.
     */
    private DishCardStyleEnum savedStyle;
    /**
     * Set by attachPresenter, which createContentView calls with a SettingSaveHandler before any
     * click listener exists.
     */
    private SettingCallbacks.SaveCallback saveCallback;

    /**
     * 创建DishCardSettingDialogFragment的新实例。
     *
     * @return 菜牌参数设置弹框
     */
    public static DishCardSettingDialogFragment newInstance() {
        return new DishCardSettingDialogFragment();
    }

    @Nullable
    @Override
    public Window getDialogWindow() {
        // Returns null while the fragment is detached from its activity or has no dialog, so
        // callers must null-check the result.
        if (getActivity() == null || getDialog() == null) {
            return null;
        }

        return getDialog().getWindow();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialogWindow();
        // Stretches the dialog window over the full screen in both dimensions; skipped when no
        // window is available yet.
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }

    }


    /**
     * 更新单选动作以及相应样式
     */
    private void updateSelection(DishCardStyleEnum selectedStyle) {
        // Besides the images, the chosen template's title and subtitle get the fixed ARGB color
        // literal and the title turns bold, while the other pair reverts to theme colors with a
        // normal title. getContext() must be non-null, which holds while the fragment is attached.
        // Any other style changes nothing.
        if (selectedStyle == DishCardStyleEnum.FIVE_FIVE) {
            standardImage.setImageResource(R.drawable.brand_muban_one_selected);
            keywordImage.setImageResource(R.drawable.brand_muban_two_normal);
            previewImage.setImageResource(R.drawable.img_muban_preview_one);

            keywordTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.widgetTitleColor));
            keywordTitle.setTypeface(null, Typeface.NORMAL);
            keywordSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.widgetAssistTextColor));
            standardTitle.setTextColor(0xFF06C1AE);
            standardTitle.setTypeface(null, Typeface.BOLD);
            standardSubtitle.setTextColor(0xFF06C1AE);
        } else if (selectedStyle == DishCardStyleEnum.FIVE_SIX) {
            standardImage.setImageResource(R.drawable.brand_muban_one_normal);
            keywordImage.setImageResource(R.drawable.brand_muban_two_selected);
            previewImage.setImageResource(R.drawable.img_muban_preview_two);

            keywordTitle.setTextColor(0xFF06C1AE);
            keywordTitle.setTypeface(null, Typeface.BOLD);
            keywordSubtitle.setTextColor(0xFF06C1AE);
            standardTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.widgetTitleColor));
            standardTitle.setTypeface(null, Typeface.NORMAL);
            standardSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.widgetAssistTextColor));
        }
    }

    /**
     * 加载当前的样式，并更新界面显示
     */
    public void loadCurrentStyle() {
        currentStyle = ConfigCenter.getBusinessConfigService().getDishCardStyle();
        // Aligning savedStyle with the loaded value makes hasUnsavedChanges false right after
        // loading.
        savedStyle = currentStyle;
        updateSelection(currentStyle);
    }

    /**
     * 保存用户的设置更改。
     */
    @Override
    void saveChanges() {
        // With no style set, the callback is never called and the failure toast shows. savedStyle
        // moves only on success, so after a failed save hasUnsavedChanges stays true whenever the
        // pick differs.
        if (currentStyle != null && saveCallback.saveDishCardStyle(currentStyle)) {
            savedStyle = currentStyle;
            ToastUtils.show(getString(R.string.save_success));
        } else {
            // 保存失败
            ToastUtils.show(getString(R.string.save_fail));
        }
    }

    /**
     * 创建内容视图。
     *
     * @return 内容视图
     */
    @Override
    View createContentView() {
        setTitle(R.string.menu_card_setting);
        Context context = getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_setting_card_dish, null);

        previewImage = contentView.findViewById(R.id.dish_card_setting_preview_img);
        standardImage = contentView.findViewById(R.id.dish_card_setting_muban_standard);
        keywordImage = contentView.findViewById(R.id.dish_card_setting_muban_keyword);
        saveButton = contentView.findViewById(R.id.dish_card_setting_dish_save);
        keywordTitle = contentView.findViewById(R.id.dish_card_setting_keyword_template);
        keywordSubtitle = contentView.findViewById(R.id.dish_card_setting_keyword_template_subtitle);
        standardTitle = contentView.findViewById(R.id.dish_card_setting_standard_template);
        standardSubtitle = contentView.findViewById(R.id.dish_card_setting_standard_template_subtitle);
        // Must run before any save, because saveChanges dereferences saveCallback.
        attachPresenter(new SettingSaveHandler(this));

        // Runs only after all views are bound, because updateSelection writes to them.
        loadCurrentStyle();

        standardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStyle = DishCardStyleEnum.FIVE_FIVE;
                updateSelection(currentStyle);
            }
        });

        keywordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStyle = DishCardStyleEnum.FIVE_SIX;
                updateSelection(currentStyle);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveChanges();
            }
        });


        // The view was inflated without a parent, so the layout params of its XML root were not
        // applied; match_parent params are set here instead.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    /**
     * 指示用户是否有未保存的设置更改。
     *
     * @return 如果有未保存的设置更改，则为 {@code true}；否则 {@code false}
     */
    @Override
    boolean hasUnsavedChanges() {
        // True when ObjectUtils.equalsNullSafe finds currentStyle and savedStyle unequal. For
        // example, load FIVE_FIVE and tap FIVE_SIX and this reports a change; tapping FIVE_FIVE
        // again clears it without saving.
        return !ObjectUtils.equalsNullSafe(currentStyle, savedStyle);
    }

    @Override
    public void attachPresenter(SettingCallbacks.SaveCallback callback) {
        this.saveCallback = callback;
    }
}
