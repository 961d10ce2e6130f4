/*
 * Form row type 4 that lets the user pick province, city and district from a wheel picker shown in
 * a dialog. The first tap loads every area through AreaPresenter; showAreas caches the result and
 * opens the picker, and later taps open it straight away. Confirming writes the picked levels into
 * shopInfo and refreshes the text, and dismissing re-enables the row. Loading and alive calls are
 * forwarded to the hosting MvpView, and a blank value gets the remind-style prompt.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import android.content.DialogInterface;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.common.widget.wheel_picker.AreaDataSource;
import com.sankuai.erp.component.bosshd.common.widget.wheel_picker.AreaItem;
import com.sankuai.erp.component.bosshd.common.widget.wheel_picker.WheelPickerView;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.shop.bean.AdArea;
import com.sankuai.erp.component.bosshd.shop.bean.AllAdAreas;
import com.sankuai.erp.component.bosshd.shop.bean.IntStringPair;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

import java.util.ArrayList;

public class AreaFormItem extends BaseShopFormItem implements AreaContract.AreaView {
    /**
     * Holds this row as its view, so load results come back through showAreas or showNetError.
     */
    private AreaPresenter presenter;
    /**
     * Null until the first successful load; after that it is reused and no further request is
     * sent.
     */
    private AllAdAreas areas;

    public AreaFormItem(ShopInfo shopInfo, MvpView v) {
        super(4, shopInfo, v);
        presenter = new AreaPresenter(this);
        setValidationMode(REQUIRED_REMIND);
    }

    @Override
    public String getLabel() {
        return AppUtils.getString(R.string.bosshd_shop_area);
    }

    @Override
    public String getValue() {
        StringBuilder result = new StringBuilder();
        // Each of the three pairs must be non-null. Example: province "A", city "B", district "C"
        // gives "A B C"; an empty city gives "A C".
        appendArea(result, shopInfo.province, false);
        appendArea(result, shopInfo.city, false);
        appendArea(result, shopInfo.district, true);
        return result.toString();
    }

    private void appendArea(StringBuilder result, IntStringPair area, boolean isLast) {
        result.append(area.strValue);
        // No space follows the last part or an empty name, so an empty middle part does not leave
        // a double space.
        result.append(isLast || TextUtils.isEmpty(area.strValue) ? "" : " ");
    }

    @Override
    public void bind(ViewGroup parent) {
        super.bind(parent);
        mArrowMore.setVisibility(View.VISIBLE);
        // Not focusable, so tapping never starts text entry; the value only changes through the
        // picker.
        mValueEditText.setFocusable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(mValueEditText, mValueEditText.getContext());
                // A disabled view gets no clicks, so repeated taps cannot start a second request
                // or dialog; the dismiss listener or showNetError enables it again.
                mValueEditText.setEnabled(false);
                mArrowMore.setEnabled(false);

                // No cached data yet: request the areas and let showAreas open the picker when
                // they arrive.
                if (areas == null) {
                    presenter.loadAreas();
                    return;
                }

                showPicker();
            }
        };

        mValueEditText.setOnClickListener(listener);
        mArrowMore.setOnClickListener(listener);
    }

    @Override
    public void showAreas(AllAdAreas areas) {
        this.areas = areas;
        showPicker();
    }

    private void showPicker() {
        // The arrow turns to -90 degrees while the dialog is open and back to 0 on confirm or
        // dismiss.
        setArrowRotated(true);

        final WheelPickerView picker = new WheelPickerView(mValueEditText.getContext());
        picker.setPadding(0, 0, 0, DimenUtils.getDimensionPixelSize(R.dimen.yn40));
        // Both callers reach this point only after areas has been set.
        picker.setDataSource(new AreaDataSource(areas.provinces, areas.cities, areas.districts));

        CommonDialog.Builder builder = CommonDialog.Builder.create(mValueEditText.getContext())
                .setContentView(picker)
                .setTitle(getLabel())
                .setRightButton(R.string.bosshd_common_confirm, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View clickedView) {
                        ArrayList<AreaItem> items = picker.getCurrentSelected();

                        // A missing column yields an empty pair; for example, a two-item selection
                        // sets province and city and resets district to an empty pair.
                        shopInfo.province = toPair(items == null || items.isEmpty() ? null : items.get(0).getArea());
                        shopInfo.city = toPair(items == null || items.size() <= 1 ? null : items.get(1).getArea());
                        shopInfo.district = toPair(items == null || items.size() <= 2 ? null : items.get(2).getArea());

                        // Rebuilt from the new shopInfo values so the field shows exactly what
                        // validate will later read.
                        mValueEditText.setText(getValue());
                        setArrowRotated(false);
                    }
                });

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every close of the dialog, including after confirm, so the row becomes
                // tappable again.
                mValueEditText.setEnabled(true);
                mArrowMore.setEnabled(true);
                setArrowRotated(false);
            }
        });

        builder.show();
    }

    private IntStringPair toPair(AdArea area) {
        // A null area becomes a pair from the no-argument constructor rather than null, which
        // keeps getValue's dereference working.
        return area != null ? new IntStringPair(area.id, area.chineseName) : new IntStringPair();
    }

    private void setArrowRotated(boolean rotated) {
        // 100 ms rotation on the arrow icon.
        ViewCompat.animate(mArrowMore).rotation(rotated ? -90 : 0).setDuration(100).start();
    }

    @Override
    public void showNetError() {
        ToastUtils.showShortRes(R.string.bosshd_net_disconnect_toast);
        mValueEditText.setEnabled(true);
        mArrowMore.setEnabled(true);
    }

    @Override
    public boolean isAlive() {
        return view.isAlive();
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void dismissLoading() {
        view.dismissLoading();
    }

    @Override
    public void showPerMissionDialog() {
    }
}
