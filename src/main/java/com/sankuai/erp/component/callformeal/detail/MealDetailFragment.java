/*
 * Shows a pickup order's details as a dialog whose footer depends on whether the meal is untaken
 * or taken. For an untaken meal it creates the presenter and wires the call and take buttons to
 * it. For a taken meal it only sets the taken-time label. Presenter results come back through
 * MealDetailView and are forwarded to an optional OnMealListener that the host sets.
 */
package com.sankuai.erp.component.callformeal.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.statistics.CallForMealStatisManager;
import com.sankuai.erp.component.order.base.BaseOrderDetailDialogFragment;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

public class MealDetailFragment extends BaseOrderDetailDialogFragment implements View.OnClickListener, MealDetailContract.MealDetailView {
    public static final String TAG = "CFM_MealDetailFragment";

    public static final String KEY_ORDER_ID = "param_order_id";
    public static final String KEY_DETAIL_TYPE = "meal_detail_type";
    public static final String KEY_MEAL_ITEM = "meal_item";

    /**
     * These codes are read from the bundles under KEY_DETAIL_TYPE.
     */
    public static final int TYPE_TAKEN = 100;   // 已取
    public static final int TYPE_UNTAKEN = 101; // 未取

    private int detailType;

    /**
     * Created only for the untaken footer, so it stays null for a taken meal.
     */
    private MealDetailPresenterImpl presenter4 = null;
    private CallPickupListItem mealItem = null;
    private OnMealListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // Saved state wins over the arguments, so a recreated dialog keeps its type; if the
        // arguments lack the key, the meal counts as untaken.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_DETAIL_TYPE)) {
            detailType = savedInstanceState.getInt(KEY_DETAIL_TYPE);
        } else if (arguments != null) {
            detailType = arguments.getInt(KEY_DETAIL_TYPE, TYPE_UNTAKEN);
        }

        // The meal item is restored the same way and must be stored as a Serializable
        // CallPickupListItem.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_MEAL_ITEM)) {
            mealItem = (CallPickupListItem) savedInstanceState.getSerializable(KEY_MEAL_ITEM);
        } else if (arguments != null) {
            mealItem = (CallPickupListItem) arguments.getSerializable(KEY_MEAL_ITEM);
        }
    }

    public void setListener(OnMealListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    protected View createFooterView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Any type other than TYPE_UNTAKEN gets the taken footer.
        int typeLayout = detailType == TYPE_UNTAKEN ? R.layout.callformeal_detail_untaken_footer : R.layout.callformeal_detail_taken_footer;
        return inflater.inflate(typeLayout, container, false);
    }

    @Override
    protected void onFooterReady(@Nullable View footerView) {
        // Without a footer, no buttons are wired and no presenter is created.
        if (footerView == null) {
            return;
        }

        if (detailType == TYPE_UNTAKEN) {
            presenter4 = new MealDetailPresenterImpl(this);
            footerView.findViewById(R.id.tv_meal_detail_footer_call_num).setOnClickListener(this);
            footerView.findViewById(R.id.tv_meal_detail_footer_take_meal).setOnClickListener(this);

        } else if (detailType == TYPE_TAKEN) {
            TextView takenTimeView = footerView.findViewById(R.id.callformeal_tv_taken_footer_time);
            if (takenTimeView != null) {
                // The label gets fixed text from a string resource.
                takenTimeView.setText(getString(R.string.callformeal_main_item_taken_time));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This covers a taken meal, which has no presenter, and a missing meal item; in both cases
        // clicks do nothing.
        if (presenter4 == null || mealItem == null) {
            return;
        }

        if (v.getId() == R.id.tv_meal_detail_footer_call_num) {
            presenter4.callNumber(mealItem);
            CallForMealStatisManager.INSTANCE.logMC("b_0gsz8e9e");

        } else if (v.getId() == R.id.tv_meal_detail_footer_take_meal) {
            presenter4.takeMeal(mealItem);
            CallForMealStatisManager.INSTANCE.logMC("b_1rsja4cg");
        }

    }

    ///////////// MealDetailView Methods

    @Override
    public void showDefaultLoading() {

    }

    @Override
    public void onItemCalled(CallPickupListItem item) {
        // A null item or an absent listener drops the result silently.
        if (listener == null || item == null) {
            return;
        }
        listener.onItemCalled(item);
    }

    @Override
    public void onCallNumberSent(String orderId) {
        // A null or empty order id is not forwarded.
        if (listener == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        listener.onCallNumberSent(orderId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
