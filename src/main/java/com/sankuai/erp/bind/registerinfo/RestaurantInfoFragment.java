/*
 * Collects a restaurant's name, area and address on one form and hands them to a presenter for
 * submission. The fragment creates its RegisterInfoContract.Presenter through createBinding and
 * starts it once the views exist. The presenter then calls back into showPoiInfo to prefill
 * fields, showProvinces to open an area picker, and showCompositeBean to move on to the next step.
 * One text watcher shared by all three inputs keeps the commit button enabled only while every
 * field has text. The chosen area is held as areaId beside its display text, and both are saved
 * and restored by hand when the fragment is recreated.
 */
package com.sankuai.erp.bind.registerinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.bind.bean.ProvinceVO;
import com.sankuai.erp.bind.bean.RestaurantCompositeBean;
import com.sankuai.erp.bind.utils.InputFilterBuilder;
import com.sankuai.erp.bind.widget.AreaSelectDialog;
import com.sankuai.erp.platform.util.StatisticsUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RestaurantInfoFragment extends BaseBindFragment implements RegisterInfoContract.View2 {
    private static final String TAG = "RestaurantInfoFragment";
    private static final String KEY_AREA_ID = "save_key_area_id";
    private static final String KEY_AREA_TEXT = "save_key_area_text";
    private View commitButton;
    private EditText nameEditText, addressEditText;
    /**
     * Identifier of the chosen area. Zero means none is chosen yet, and showPoiInfo checks for
     * zero to decide whether it may prefill.
     */
    private int areaId = 0;
    private TextView areaTextView;
    /**
     * The same watcher is attached to the name, area and address fields, so an edit to any of them
     * re-evaluates the commit button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCommitButtonState();
        }
    };

    @Override
    protected BindCallback createBinding() {
        return createPresenter();
    }

    /**
     * Enables the button only when all three fields have text. For example, with name and area
     * filled but address empty, the button stays disabled.
     */
    private void updateCommitButtonState() {
        if (addressEditText != null && !TextUtils.isEmpty(addressEditText.getText().toString())
                && areaTextView != null && !TextUtils.isEmpty(areaTextView.getText().toString())
                && nameEditText != null && !TextUtils.isEmpty(nameEditText.getText().toString())) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The area id and text are saved by hand. The area text sits in a TextView, so it is not
        // restored with the EditText contents.
        outState.putInt(KEY_AREA_ID, areaId);
        if (areaTextView != null) {
            outState.putString(KEY_AREA_TEXT, areaTextView.getText().toString());
        }
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so areaTextView already exists. Setting its text fires the
        // shared watcher, which refreshes the button. A restored nonzero areaId also stops a later
        // showPoiInfo call from overwriting the area.
        if (savedInstanceState != null) {
            areaId = savedInstanceState.getInt(KEY_AREA_ID, areaId);
            if (areaTextView != null) {
                areaTextView.setText(savedInstanceState.getString(KEY_AREA_TEXT));
            }
        }
    }

    /**
     * Asks the presenter to dismiss when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((RegisterInfoContract.Presenter) getBinding()).dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_restaurant_info_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Looks up the views and wires their listeners, then starts the presenter last, so a callback
     * from it finds every field already assigned. Input filters strip emoji and limit the name to
     * 20 characters and the address to 100.
     */
    protected void initViews(View view) {
        nameEditText = view.findViewById(R.id.restaurant_name_et);
        nameEditText.addTextChangedListener(textWatcher);
        nameEditText.setFilters(new InputFilterBuilder(nameEditText)
                .addEmojiFilter()
                .addLengthFilter(20)
                .build());
        areaTextView = view.findViewById(R.id.restaurant_area_et);
        // Taps on the area row are throttled to one every two seconds. Each tap reports a click
        // and calls the presenter's reset. The area text itself changes only in the picker built
        // by showProvinces or in showPoiInfo.
        RxView.clicks(view.findViewById(R.id.restaurant_area_cl)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_1clqx4pn");
                        ((RegisterInfoContract.Presenter) getBinding()).reset();
                    }
                });
        areaTextView.addTextChangedListener(textWatcher);
        commitButton = view.findViewById(R.id.commit_btn);
        // Throttled the same way. The presenter builds a request from the current name, areaId,
        // area text and address, and that request is then submitted.
        RxView.clicks(commitButton).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_wd9wkfnk");
                        ((RegisterInfoContract.Presenter) getBinding()).submitPoiInfo(
                                ((RegisterInfoContract.Presenter) getBinding()).createPoiInfoReq(nameEditText.getText().toString(),
                                areaId,
                                areaTextView.getText().toString(),
                                addressEditText.getText().toString()));
                    }
                });
        addressEditText = view.findViewById(R.id.restaurant_address_et);
        addressEditText.addTextChangedListener(textWatcher);
        addressEditText.setFilters(new InputFilterBuilder(addressEditText)
                .addEmojiFilter()
                .addLengthFilter(100)
                .build());
        ((RegisterInfoContract.Presenter) getBinding()).start();
    }

    protected RegisterInfoContract.Presenter createPresenter() {
        return new RestaurantInfoPresenter(this);
    }

    /**
     * Prefills area and address from the presenter, but only while no area is set, so an area the
     * user picked or restored is kept. The area id is narrowed to int, and setting the text
     * triggers the watcher. The method returns early when isUnavailable reports true.
     */
    @Override
    public void showPoiInfo(PoiInfoReq poiInfoReq) {
        if (isUnavailable()) {
            return;
        }
        if (areaId == 0) {
            this.areaId = (int) poiInfoReq.adAreaId;
            this.areaTextView.setText(poiInfoReq.adAreaName);
            this.addressEditText.setText(poiInfoReq.address);
        }
    }

    /**
     * Opens a picker preselected at the current areaId. Choosing a different city stores its id
     * and text. Choosing the current city again only closes the dialog, so the watcher does not
     * fire. A dismissal is reported as its own click.
     */
    @Override
    public void showProvinces(List<ProvinceVO> provinces) {
        AreaSelectDialog selectDialog = (AreaSelectDialog) AreaSelectDialog
                .builder()
                .locationId(areaId)
                .provinces(provinces)
                .listener(new AreaSelectDialog.OnAreaSelectListener() {
                    @Override
                    public void onAreaSelected(AreaSelectDialog dialog, int cityId, String areaStr) {
                        StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_3kpjk204");
                        dialog.dismiss();
                        if (areaId != cityId) {
                            areaId = cityId;
                            areaTextView.setText(areaStr);
                        }
                    }
                })
                .setTitle("选择区域")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setConfirmText("确定")
                .build(getContext());
        selectDialog.addOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_4oi4k7nn");
            }
        });
        selectDialog.show();
    }

    /**
     * Forwards the composite bean to the host listener for the next step. If there is no listener,
     * the bean is dropped.
     */
    @Override
    public void showCompositeBean(RestaurantCompositeBean compositeBean) {
        if (getListener() != null) {
            getListener().toRestaurantType(compositeBean);
        }
    }

    /**
     * Page id sent with every click report from this fragment.
     */
    @Override
    public String getCid() {
        return "c_a79jhm2k";
    }
}
