/*
 * Builds the call-for-meal settings form: an on/off switch, spinners for call count, suffix and
 * time range, and a row showing whether a table number must be entered. `refresh` loads the stored
 * config and pushes it into the widgets. Clicks toggle availability, open spinner popups, or jump
 * to the business settings tab, and each one reports a statistics click event. `buildConfigFromUi`
 * reads the spinner selections back and takes the availability flag from the loaded config.
 * `refresh` must run before `buildConfigFromUi` or a switch click, because `config` is null until
 * then.
 */
package com.sankuai.erp.setting.setting;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.ConfigMessageCenter;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetParams;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.componentcenter.api.util.StringUtils2;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.utils.PreferenceHelper;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.view.PosSpinnerView;
import com.sankuai.erp.widget.view.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class CallForMealSettingView extends LinearLayout implements View.OnClickListener {
    public static final String SETTING_MODE_KEY = "business_settings_mode";
    /**
     * Passed with `SETTING_MODE_KEY` to `SettingUtil.sendProtocol` when the table-number row is
     * clicked.
     */
    public static final String TAB_INDEX_PARAM = "tab_index=1";
    private static final String TAG = "CallForMealSettingView";
    private Context context;
    private PosSpinnerView<String> timeSpinner;
    private PosSpinnerView<CallForMealSetParams.Suffixs> suffixSpinner;
    private PosSpinnerView<CallForMealSetParams.Ranges> rangeSpinner;
    private ImageView switchImage;
    private FrameLayout timeLine;
    private FrameLayout suffixLine;
    private FrameLayout rangeLine;
    private FrameLayout tableLine;
    private FrameLayout tableLayout;
    private TextView tableStatText;
    private List<CallForMealSetParams.Suffixs> suffixes;
    private List<String> callTimes;
    private List<CallForMealSetParams.Ranges> ranges;
    private String pageInfoKey;
    /**
     * Loaded by `loadConfig`. Only its available flag changes afterwards, through the switch.
     * Spinner choices stay in the spinners until `buildConfigFromUi` reads them.
     */
    private CallForMealSetTo config;
    private boolean initializing = false;

    public CallForMealSettingView(Context context) {
        this(context, null);
    }

    public CallForMealSettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallForMealSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // This only inflates and wires the views. Stored values are not applied until `refresh()`
        // is called.
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        this.context = context;

        View inflate = View.inflate(context, R.layout.fragment_setting_call_for_meal_view, this);
        bindViews(inflate);
        initPageConfig();
    }

    public void bindViews(View view) {
        switchImage = view.findViewById(R.id.call_for_meal_setting_switch);
        tableStatText = view.findViewById(R.id.call_for_meal_setting_voice_call_table_stat);
        timeSpinner = (PosSpinnerView<String>) view.findViewById(R.id.call_for_meal_setting_voice_call_time);
        rangeSpinner = (PosSpinnerView<CallForMealSetParams.Ranges>) view.findViewById(R.id.call_for_meal_setting_voice_call_range);
        suffixSpinner = (PosSpinnerView<CallForMealSetParams.Suffixs>) view.findViewById(R.id.call_for_meal_setting_voice_call_suffix);
        tableLayout = view.findViewById(R.id.call_for_meal_setting_voice_call_table);

        rangeLine = view.findViewById(R.id.call_for_meal_setting_voice_call_range_line);
        tableLine = view.findViewById(R.id.call_for_meal_setting_voice_call_table_line);
        suffixLine = view.findViewById(R.id.call_for_meal_setting_voice_call_suffix_line);
        timeLine = view.findViewById(R.id.call_for_meal_setting_voice_call_time_line);

        timeSpinner.setOnClickListener(this);
        suffixSpinner.setOnClickListener(this);
        rangeSpinner.setOnClickListener(this);
        switchImage.setOnClickListener(this);
        tableLayout.setOnClickListener(this);
        initData();
    }

    public void initData() {
        // List order sets the popup order. For `callTimes`, the index plus one is the stored call
        // count.
        suffixes = new ArrayList<>();
        callTimes = new ArrayList<>();
        ranges = new ArrayList<>();

        suffixes.add(CallForMealSetParams.Suffixs.CHECKOUT_CONTER);
        suffixes.add(CallForMealSetParams.Suffixs.TAKE_MEAL_WINDOW);
        suffixes.add(CallForMealSetParams.Suffixs.BAR_COUNTER);
        suffixes.add(CallForMealSetParams.Suffixs.RECEPTION);
        suffixes.add(CallForMealSetParams.Suffixs.DINING_OUTLET);

        callTimes.add("1次");
        callTimes.add("2次");
        callTimes.add("3次");

        ranges.add(CallForMealSetParams.Ranges.WITH_IN_THREE_HOURS);
        ranges.add(CallForMealSetParams.Ranges.WITH_IN_SIX_HOURS);
        ranges.add(CallForMealSetParams.Ranges.WITH_IN_ONE_DAYS);
        ranges.add(CallForMealSetParams.Ranges.WITH_IN_THREE_DAYS);
        suffixSpinner.setTargetView(suffixSpinner);
        timeSpinner.setTargetView(timeSpinner);
        rangeSpinner.setTargetView(rangeSpinner);
        CallForMealSettingView.CallForMealSpinnerAdapter suffixAdapter = new CallForMealSpinnerAdapter<CallForMealSetParams.Suffixs>(getContext(), suffixes);
        CallForMealSettingView.CallForMealSpinnerAdapter rangeAdapter = new CallForMealSpinnerAdapter<CallForMealSetParams.Ranges>(getContext(), ranges);
        CallForMealSettingView.CallForMealSpinnerAdapter timeAdapter = new CallForMealSpinnerAdapter<String>(getContext(), callTimes);

        timeSpinner.setSpinnerAdapter(timeAdapter);
        rangeSpinner.setSpinnerAdapter(rangeAdapter);
        suffixSpinner.setSpinnerAdapter(suffixAdapter);
    }


    private void initPageConfig() {
        // Initializes the config message center with the preferences named "POS_SETTING" as soon
        // as the view is built.
        ConfigMessageCenter.INSTANCE.init(PreferenceHelper.getPreferences(context, "POS_SETTING"));
    }

    public void refresh() {
        if (initializing) {
            initializing = false;
            return;

        }
        // `loadConfig` must run first, because the visibility update and the widget updates below
        // all read `config`.
        loadConfig();
        updateSuffixVisibility();
        setIsInputTableNum(ConfigCenter.getBusinessConfigService().isNeedTableNo());
        switchImage.setImageResource(config.isAvailable() ? R.drawable.widget_switch_on : R.drawable.widget_switch_off);
        rangeSpinner.setCurrentSelected(config.getRange());
        // Maps the stored count 1 to 3 onto indexes 0 to 2, so a count of 2 selects "2次". Any
        // other count throws `IndexOutOfBoundsException`.
        timeSpinner.setCurrentSelected(callTimes.get(config.getCallTimes() - 1));
        suffixSpinner.setCurrentSelected(config.getSuffix());
    }

    public void updateSuffixVisibility() {
        boolean isAvailable = config.isAvailable();
        // While call-for-meal is off, all four detail rows are hidden.
        rangeLine.setVisibility(isAvailable ? VISIBLE : GONE);
        suffixLine.setVisibility(isAvailable ? VISIBLE : GONE);
        timeLine.setVisibility(isAvailable ? VISIBLE : GONE);
        tableLine.setVisibility(isAvailable ? VISIBLE : GONE);
    }

    public void loadConfig() {
        // When the shared preferences are missing, the new default object stays in place after the
        // error is logged. Otherwise it is replaced by the business config service's value.
        config = new CallForMealSetTo();
        if (ConfigCenter.getSharedPreferences() == null) {
            Logger2.error("ConfigCenter.getSharedPreferences() is null");
            return;
        }

        config = ConfigCenter.getBusinessConfigService().getCallForMealSet();
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.call_for_meal_setting_switch) {
            // The click only flips the in-memory flag, the icon and row visibility. The change is
            // kept only when the fragment saves `buildConfigFromUi()`.
            if (config.isAvailable()) {
                config.setAvailable(false);
                switchImage.setImageResource(R.drawable.widget_switch_off);
                StatisticsUtil.reportClick(getPageInfoKey(), "c_6sj8yp7y", "b_dp73vuf6");
            } else {
                config.setAvailable(true);
                switchImage.setImageResource(R.drawable.widget_switch_on);

                StatisticsUtil.reportClick(getPageInfoKey(), "c_6sj8yp7y", "b_l4od21ts");
            }
            updateSuffixVisibility();
        } else if (viewId == R.id.call_for_meal_setting_voice_call_table) {
            // 跳转到营业设置
            SettingUtil.sendProtocol(SETTING_MODE_KEY, TAB_INDEX_PARAM, getContext());

            StatisticsUtil.reportClick(getPageInfoKey(), "c_6sj8yp7y", "b_ksdh51dh");
        } else if (viewId == R.id.call_for_meal_setting_voice_call_time) {
            timeSpinner.showPopup();
            StatisticsUtil.reportClick(getPageInfoKey(), "c_6sj8yp7y", "b_dp73vuf6");
        } else if (viewId == R.id.call_for_meal_setting_voice_call_suffix) {
            suffixSpinner.showPopup();
            StatisticsUtil.reportClick(getPageInfoKey(), "c_6sj8yp7y", "b_xzjqyz1s");
        } else if (viewId == R.id.call_for_meal_setting_voice_call_range) {
            rangeSpinner.showPopup();
            StatisticsUtil.reportClick(getPageInfoKey(), "c_6sj8yp7y", "b_97n7iujm");
        }
    }



    public CallForMealSetTo buildConfigFromUi() {
        CallForMealSetTo config = new CallForMealSetTo();
        config.setRange(rangeSpinner.getCurrentSelected());
        // Turns the selected label back into a count: "3次" is index 2, so the count is 3. A
        // selection not found in the list gives index -1, so the count is 0.
        config.setCallTimes(callTimes.indexOf(timeSpinner.getCurrentSelected()) + 1);
        config.setSuffix(suffixSpinner.getCurrentSelected());
        // The switch keeps no state of its own, so availability is copied from the loaded config
        // that the switch clicks change.
        config.setAvailable(this.config.isAvailable());

        return config;
    }

    public void setIsInputTableNum(boolean needInput) {
        if (needInput) {
            tableStatText.setText("需要输入");
        } else {
            tableStatText.setText("不需要输入");
        }
    }

    /**
     * 获取页面ID
     *
     * @return pageInfoKey
     */
    public String getPageInfoKey() {
        // Generated on first use and then cached for later statistics reports.
        if (StringUtils2.isEmpty(pageInfoKey)) {
            pageInfoKey = PageCidUtil.generatePageInfoKey(this);
        }
        return pageInfoKey;
    }

    /**
     * Adapter shared by the three spinners. Items are shown by `toString()` and compared with
     * `ObjectUtils.isEqual`.
     */
    class CallForMealSpinnerAdapter<T> extends SelectableAdapter {
        public CallForMealSpinnerAdapter(Context context, List<T> datas) {
            super(context, R.layout.widget_spinner_pop_item, datas);
        }

        @Override
        public String getItemText(Object o) {
            return o.toString();
        }

        @Override
        public int getItemHeight() {
            return CallForMealSettingView.this.getResources().getDimensionPixelOffset(R.dimen.yn40);
        }

        @Override
        public boolean isSameItem(Object obj, Object obj2) {
            return ObjectUtils.isEqual(obj, obj2);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, Object item, int position) {
            // The selected item gets a visible check mark and the brand color, and other items use
            // the title color. The divider is hidden on the last row only.
            helper.setVisible(R.id.item_cb, isSameItem(selected, item))
                    .setText2(R.id.item_name, getItemText(item))
                    .setTextColor2(R.id.item_name, isSameItem(selected, item) ? mContext.getResources().getColor(R.color.widgetBrandColor) : mContext.getResources().getColor(R.color.widgetTitleColor))
                    .setVisible(R.id.div_v, position != getItemCount() - 1);
        }
    }
}
