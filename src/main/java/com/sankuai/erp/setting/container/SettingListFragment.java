/*
 * Shows one of two lists of detail rows, chosen by the parent through selectType. A tapped row
 * opens the scale dialog, a web page, or goes to the page-change listener. refreshLists rebuilds
 * both lists when the view is set up. It adds the fitting-mall row only for the MT brand, and the
 * voice row only when a broadcast option is both configured and supported by pay or business
 * config. SettingMainFragment reuses the same instance for both list types, so selectType only
 * swaps which list the adapter shows, and it depends on onViewCreated having built the adapter.
 */
package com.sankuai.erp.setting.container;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.component.configcenter.BusinessConfigService;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.ConfigMessageCenter;
import com.sankuai.erp.component.configcenter.PayConfigService;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.setting.BasePosFragment;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.setting.setting.SettingUtil;
import com.sankuai.erp.setting.weight.WeightDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SettingListFragment extends BasePosFragment implements SettingDetailAdapter.OnDetailClickListener {
    /**
     * Rows for the fitting-management type: always the scale row, plus the fitting-mall row for MT
     * builds.
     */
    private List<SettingDetailVO> notifyDetailList = new ArrayList<>();
    /**
     * Rows for the POS settings type, in display order: call-for-meal, dish card, optional voice
     * broadcast, dual screen.
     */
    private List<SettingDetailVO> posSettingList = new ArrayList<>();
    /**
     * Refers to one of the two lists above, or stays null until selectType picks one; it outlives
     * the view, so a recreated view shows the last choice again.
     */
    private List<SettingDetailVO> displayList;

    //公共web类型
    public static final String WEBVIEW_TYPE = "webview";
    //erp管家地址
    public static final String ADMIN_BASE_URL = "https://admin-erp.example/";

    /**
     * Created on first use and reused for later taps.
     */
    private WeightDialog scaleDialog;
    /**
     * TAG
     **/
    public static final String TAG = "SettingListFragment";
    private SettingDetailAdapter adapter;
    private SettingMainFragment.OnFragmentChangeListener listener;

    /**
     * Maps a row tag to the id passed to click statistics.
     */
    private HashMap<String, String> pageIds = new HashMap<>();

    public static SettingListFragment newInstance() {
        return new SettingListFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView(view);
        initPageIds();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_layout_list_fragment;
    }

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_setting_detail_list);
        // The adapter starts empty and receives items here only if a list was already chosen.
        // refreshLists then clears and refills those same list objects, so displayList still
        // refers to the chosen list, now rebuilt.
        adapter = new SettingDetailAdapter(getContext(), Collections.<SettingDetailVO>emptyList());
        if (!ObjectUtils.isEmpty(displayList)) {
            adapter.setItems(displayList);
        }
        adapter.setOnDetailClickListener(this);
        refreshLists();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initPageIds() {
        pageIds.put(SettingDetailVO.CALLFORMEAL_SET.getTag(), "b_eco_siv5ke8l_mc");
        pageIds.put(SettingDetailVO.DISHCARD_SET.getTag(), "b_eco_e5ihzedj_mc");
        pageIds.put(SettingDetailVO.DUAL_SCREEN_SET.getTag(), "b_eco_45qg2cdm_mc");
        pageIds.put(SettingDetailVO.ELECTRONIC_SCALE_SET.getTag(), "b_eco_ua024xp0_mc");
        pageIds.put(SettingDetailVO.FITTING_MALL.getTag(), "b_eco_p094nfz6_mc");
        pageIds.put(SettingDetailVO.VOICE_CALL_SET.getTag(), "b_eco_03yswane_mc");
    }

    /**
     * Clearing first keeps repeated view creation from duplicating rows.
     */
    private void refreshLists() {
        notifyDetailList.clear();
        posSettingList.clear();
        notifyDetailList.add(SettingDetailVO.ELECTRONIC_SCALE_SET);
        if (isMtBrand()) {
            notifyDetailList.add(SettingDetailVO.FITTING_MALL);
        }
        posSettingList.add(SettingDetailVO.CALLFORMEAL_SET);
        posSettingList.add(SettingDetailVO.DISHCARD_SET);
        if (isVoiceBroadcastEnabled()) {
            posSettingList.add(SettingDetailVO.VOICE_CALL_SET);
        }
        posSettingList.add(SettingDetailVO.DUAL_SCREEN_SET);
    }

    private boolean isMtBrand() {
        return "MT".equalsIgnoreCase(PosBuildConfig.INSTANCE.BRAND_IDENTIFY);
    }

    private PayConfigService getPayConfigService() {
        return ConfigCenter.getPayConfigService();
    }

    private BusinessConfigService getBusinessConfigService() {
        return ConfigCenter.getBusinessConfigService();
    }

    private boolean isVoiceBroadcastEnabled() {
        boolean result;
        // The master or slave role decides which config keys count: a master screen can show the
        // row through any of five options, a slave screen only through the code-pay one.
        if (UserCenter.INSTANCE.getUser().isMaster()) {
            //主屏登录时判断逻辑的处理
            result = (isMasterPosConfig("MEDIA_PLAYER_CONFIG_ONLINE_SAOMAQIANG") && getPayConfigService().isSupportCodePay())
                    || (isMasterPosConfig("MEDIA_PLAYER_CONFIG_ONLINE_TAIKA") && getPayConfigService().isSupportDeccaPay())
                    || (isMasterPosConfig("MEDIA_PLAYER_CONFIG_ONLINE_CALL_WAITER") && getBusinessConfigService().isSupportDC())
                    || (isMasterPosConfig("MEDIA_PLAYER_CONFIG_ONLINE_BUFFET") && getBusinessConfigService().isSupportDC())
                    || (isMasterPosConfig("MEDIA_PLAYER_CONFIG_ONLINE_WAIMAI") && isTakeoutSupported());
        } else {
            // 副屏登录时判断逻辑的处理
            result = isSlavePosConfig("MEDIA_PLAYER_CONFIG_ONLINE_SAOMAQIANG") && getPayConfigService().isSupportCodePay();
        }
        return result;
    }

    private boolean isTakeoutSupported() {
        // True for MT takeout, or for Ele takeout when the Ele global switch is also on; either
        // Ele flag alone is not enough.
        return getBusinessConfigService().isSupportMTTakeout()
                || (getBusinessConfigService().isSupportEleGlobalOpen() && getBusinessConfigService().isSupportEleTakeOut());
    }

    @Override
    public void onDetailClick(SettingDetailVO vo) {
        // Every tap is logged before routing; the id comes from pageIds by tag and would be null
        // for a tag missing there.
        StatisticsUtil.logClick(getPageInfoKey(), "c_ii48vcf4", pageIds.get(vo.getTag()));
        // The scale and fitting-mall rows are handled here and never reach the listener, so their
        // group and path go unused on this path.
        if (vo == SettingDetailVO.ELECTRONIC_SCALE_SET) {
            showScaleDialog();
            return;
        }
        // 配件商城跳转逻辑
        if (vo == SettingDetailVO.FITTING_MALL) {
            openFittingMall();
            return;
        }
        // 菜品卡片、叫号取餐、语音播报
        if (listener != null) {
            // With no listener set, tapping one of the other rows only records the click.
            listener.onFragmentChange(vo);
        }
    }

    public void showScaleDialog() {
        // A reused dialog is re-initialised before each show; a new one is shown as constructed.
        if (scaleDialog == null) {
            scaleDialog = new WeightDialog(getContext());
        } else {
            scaleDialog.init();
        }

        scaleDialog.show();
    }

    public void setListener(SettingMainFragment.OnFragmentChangeListener listener) {
        this.listener = listener;
    }

    public void selectType(SettingType type) {
        // Types other than these two leave the list unchanged. The adapter must already exist, so
        // the view must have been created.
        if (type == SettingType.FITTING_MANAGE) {
            displayList = notifyDetailList;
            adapter.setItems(displayList);
        }
        if (type == SettingType.POS_SETTING) {
            displayList = posSettingList;
            adapter.setItems(displayList);
        }
    }

    private boolean isMasterPosConfig(String key) {
        return ConfigMessageCenter.INSTANCE.isMasterPOSConfig(key);
    }

    private boolean isSlavePosConfig(String key) {
        return ConfigMessageCenter.INSTANCE.isSlavePOSConfig(key);
    }

    private void openFittingMall() {
        String adminUrl = EnvManager.getInstance().resolveUrl(ADMIN_BASE_URL);
        // Avoids a double slash: a resolved base ending in "/" gets "pos/mini-mall", otherwise
        // "/pos/mini-mall" is added, giving the same path either way.
        if (adminUrl.endsWith("/")) {
            adminUrl += "pos/mini-mall";
        } else {
            adminUrl += "/pos/mini-mall";
        }
        // Opens the mall through the shared webview protocol with the localized fitting-mall
        // title.
        SettingUtil.sendProtocol(WEBVIEW_TYPE,
                AppUtils.buildWebUrlParams(adminUrl, getResources().getString(R.string.launcher_fitting_mall), 11), getContext());
    }
}
