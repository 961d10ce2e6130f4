/*
 * A right-docked, full-height side dialog for the signed-in staff member. It shows name, role,
 * phone and avatar, the local IP and server version, and offers logout, cash drawer, rota, config
 * refresh, software update, feedback and device-info actions. Loading goes through a
 * PersonalCenterPresenter built in onCreate: initView asks it for the server version and current
 * staff, and showVersion and showStaff, the View2 callbacks, fill those views. Each action click
 * logs a statistics event tagged with the page id fetched in onActivityCreated. The fragment joins
 * the event bus in onViewCreated, leaves it in onDestroyView, and refreshes the update badge from
 * the shared UpgradeConfig flag on each UpdateTipsEvent.
 */
package com.sankuai.erp.setting.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.componentcenter.api.util.StringUtils2;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upgrade.UpgradeConfig;
import com.sankuai.erp.platform.component.upgrade.UpdateChecker;
import com.sankuai.erp.platform.component.upgrade.UpdateTipsEvent;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.bind.widget.CircleTransform;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.feedback.FeedbackActivity;
import com.sankuai.erp.setting.submenu.ActionCode;
import com.sankuai.erp.setting.submenu.SubMenuRouter;
import com.sankuai.erp.setting.utils.ViewClickUtils;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:个人中心dialogfragment类
 */
@Route(group = "com.sankuai.erp.component.setting", name = "PersonalCenterDialogFragment")
public class PersonalCenterDialogFragment extends BaseFragmentDialog implements Router, PersonalCenterContract.View2 {
    public static final String TAG = "PersonalCenterDialogFragment";
    public static final String ROTA_COMPONENT = "com.sankuai.erp.component.rota";
    public static final String SHOW_ROTA_FRAGMENT = "showRotaFragment";

    /**
     * An exact length, not a maximum: isPhoneNumber accepts only strings of exactly this many
     * characters, all of them digits.
     */
    private static final int MAX_PHONE_LENGTH = 11;
    /**
     * Four characters that maskPhone writes over indices 3 to 6 of an accepted number.
     */
    private static final String MASK = "****";
    private static final String ADMIN_ROLE_NAME = "管理员";
    private static final String SHIFT_HANDOVER_TIP = "请到主收银台进行交班";
    private static final String OFFLINE_VERSION_CHECK_MSG = "POS已离线,无法检测最新版本,请在线后重试";
    private static final String NETWORK_DISCONNECTED_MSG = "网络连接已经断开，暂时无法下载配置数据";
    /**
     * Shown in place of any empty name, role or phone.
     */
    private static final String EMPTY_PLACEHOLDER = "--";

    /**
     * Constructed with this fragment in onCreate and used from initView and the click handlers.
     */
    private PersonalCenterContract.Presenter presenter;

    private TextView logoutView;
    private TextView openCasherBoxView;
    private ViewGroup configDataUpdateLayout;       //配置数据更新
    private ViewGroup softwareUpdateLayout;         //软件更新
    private ViewGroup questionFeedbackLayout;       //问题反馈
    private ViewGroup casherInfoLayout;             //收银机信息
    private TextView ipAddressView;
    private TextView currentVersionView;
    private ImageView shopHeadView;                 //头像icon
    private TextView usernameView;
    private TextView roleView;
    private TextView goRotaView;
    private ImageView updateBadge;
    private String pageCode;                        //页面的cid

    /**
     * The last non-null staff passed to showStaff.
     */
    private StaffTO staff;

    //开钱箱
    private static int clickCount = 0;
    /**
     * Together with clickCount, this tracks taps on the cash drawer button. Both are static, so
     * the count is shared by every instance and survives the dialog being closed and reopened;
     * zero means no series is in progress.
     */
    private static long firstClickTime = 0;

    /*-----------------------------窗口调整----------------------------------------*/

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialogWindow();
        if (window != null) {
            // Each window change sits in its own try block, so a failure while setting the
            // background is logged and the right gravity is still applied.
            try {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage(), e);
            }
            try {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.RIGHT;
                window.setAttributes(params);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogEnabled(true);
        presenter = new PersonalCenterPresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        Window dialogWindow = getDialogWindow();
        if (dialogWindow != null) {
            try {
                // The full-screen flag, a fixed width from xn500 and full height make a
                // full-height column; the right gravity set in onStart, which runs later, docks it
                // to the right edge.
                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialogWindow.setLayout(getResources().getDimensionPixelOffset(R.dimen.xn500), WindowManager.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage(), e);
            }
        }
        // Page id used by every click log in initView; the listeners read this field at click
        // time, not when they are created.
        pageCode = PageCidUtil.getPageCid(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregisterIfPresent in onDestroyView, so the changeUpdateTips subscription
        // lasts as long as the view.
        EventBusHelper.registerIfAbsent(this);
    }

    /*-----------------------------初始化----------------------------------------*/
    @Override
    protected void initView(View view) {
        updateBadge = view.findViewById(R.id.soft_ware_update_new);
        // 退出
        logoutView = view.findViewById(R.id.logout);
        ViewClickUtils.debounceClicks(logoutView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logClick(pageCode, "c_l5z6pg7t", "b_x9ualjw3");
                logout();
            }
        });

        // 开钱箱
        openCasherBoxView = view.findViewById(R.id.personalcenter_open_casherbox);
        // Unlike the other actions, this button uses a plain listener, so every tap reaches the
        // permission check and the tap counter in handleCasherBoxClick.
        openCasherBoxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logClick(pageCode, "c_l5z6pg7t", "b_ymqi9sja");
                openCasherBox();
            }
        });
        //去排班
        goRotaView = view.findViewById(R.id.personalcenter_go_rota);
        ViewClickUtils.debounceClicks(goRotaView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logClick(pageCode, "c_l5z6pg7t", "b_2qop1v4o");
                goToRota(v);
            }
        });

        // 配置数据更新
        configDataUpdateLayout = view.findViewById(R.id.rl_personalcenter_config_data_update);
        ViewClickUtils.debounceClicks(configDataUpdateLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logClick(pageCode, "c_l5z6pg7t", "b_kdufulq4");
                updateConfigData();
            }
        });

        // 软件更新
        softwareUpdateLayout = view.findViewById(R.id.rl_personalcenter_software_update);
        // The initial badge state comes from the static flag, and changeUpdateTips repeats the
        // same check when an UpdateTipsEvent arrives; INVISIBLE keeps the badge's space in the
        // layout.
        if (UpgradeConfig.hasNewVersion) {
            updateBadge.setVisibility(View.VISIBLE);
        } else {
            updateBadge.setVisibility(View.INVISIBLE);
        }
        ViewClickUtils.debounceClicks(softwareUpdateLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logClick(pageCode, "c_l5z6pg7t", "b_dm3k2i7u");
                updateSoftware();
            }
        });

        // 问题反馈
        questionFeedbackLayout = view.findViewById(R.id.rl_personalcenter_question_feedback);
        ViewClickUtils.debounceClicks(questionFeedbackLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logClick(pageCode, "c_l5z6pg7t", "b_z7hbrosk");
                openFeedback();
            }
        });

        // 收银机信息
        casherInfoLayout = view.findViewById(R.id.rl_personalcenter_casher_info);
        ViewClickUtils.debounceClicks(casherInfoLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logClick(pageCode, "c_l5z6pg7t", "b_6uu7ebih");
                showCasherInfo();
            }
        });

        // IP地址
        ipAddressView = view.findViewById(R.id.personalcenter_ip_address);
        currentVersionView = view.findViewById(R.id.personalcenter_current_version);
        String ipAddressText = getString(R.string.ip_address);
        // A null or empty address leaves the label with no value after it; the address is queried
        // a second time for the append.
        if (!StringUtils2.isEmpty(NetworkUtils.getLocalIpv4Address())) {
            ipAddressText += NetworkUtils.getLocalIpv4Address();
        }
        ipAddressView.setText(ipAddressText);
        // The version label is filled later through showVersion.
        presenter.loadServerVersion();

        // 登录用户信息
        shopHeadView = view.findViewById(R.id.shop_head);
        usernameView = view.findViewById(R.id.username);
        roleView = view.findViewById(R.id.role_id);
        // The avatar, name and role views are bound before this request, so showStaff has them to
        // write to.
        presenter.loadCurrentStaff(getContext());
    }

    @Override
    public void showVersion(String version){
        String text = getString(R.string.current_version) + version;
        currentVersionView.setText(text);
    }

    @Override
    public void showStaff(StaffTO staff) {
        // Null input leaves both the display and the stored staff unchanged.
        if (staff == null) {
            return;
        }
        this.staff = staff;
        String roleName = this.staff.getRoleName();
        String phoneNumber = this.staff.getBizAcctLogin();
        String username = this.staff.getName();
        int placeholder;
        // Admin branch: the name view shows the current POI name instead of the staff name, the
        // admin placeholder is used, and roleName is overwritten.
        if (isSuperAdmin(staff)) {
            // 管理员态
            if (!StringUtils2.isEmpty(UserCenter.INSTANCE.getCurrentPoiName())) {
                usernameView.setText(UserCenter.INSTANCE.getCurrentPoiName());
            } else {
                usernameView.setText(EMPTY_PLACEHOLDER);
            }
            placeholder = R.mipmap.widget_admin_logo_placeholder;
            roleName = ADMIN_ROLE_NAME;
        } else {
            // 普通员工以上态
            if (staff.getPoiId() == null && StringUtils2.isEmpty(staff.getName()) && StringUtils2.isEmpty(staff.getRoleName())) {
                // Uses the admin image when poi ids are null and both name and role are empty;
                // otherwise gender 1 picks the male image and any other value picks the female
                // one.
                placeholder = R.mipmap.widget_admin_logo_placeholder;
            } else if (staff.getGender() == 1) {
                placeholder = R.mipmap.widget_ic_login_male_placeholder;
            } else {
                placeholder = R.mipmap.widget_ic_login_female_placeholder;
            }
            if (StringUtils2.isEmpty(username)) {
                usernameView.setText(EMPTY_PLACEHOLDER);
            } else {
                usernameView.setText(username);
            }
        }
        if (StringUtils2.isEmpty(roleName)) {
            roleName = EMPTY_PLACEHOLDER;
        }
        if (StringUtils2.isEmpty(phoneNumber)) {
            phoneNumber = EMPTY_PLACEHOLDER;
        }
        // Only an 11-character all-digit string is masked, and the -- placeholder fails the check
        // and stays as it is; for example, 12345678901 becomes 123****8901.
        if (isPhoneNumber(phoneNumber)) {
            phoneNumber = maskPhone(phoneNumber);
        }
        // The admin format takes the phone and then the tenant id; the other format takes the role
        // name and then the phone.
        String roleStr = isSuperAdmin(staff) ?
                String.format(getString(R.string.setting_personal_center_manager_role_string), phoneNumber, staff.getTenantId()) :
                String.format(getString(R.string.setting_personal_center_common_role_string), roleName, phoneNumber);
        roleView.setText(roleStr);
        // A circular request for the placeholder resource is used as the thumbnail, and the same
        // id is the placeholder, so a circle-cropped default image shows until the avatar loads;
        // dontAnimate drops the crossfade when it is swapped.
        com.bumptech.glide.DrawableRequestBuilder<Integer> thumbnailRequest = Glide.with(getContext()).load(Integer.valueOf(placeholder))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(getContext())});
        Glide.with(getContext()).load(staff.getAvatar()).dontAnimate().placeholder(placeholder)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(getContext())})
                .thumbnail(thumbnailRequest)
                .into(shopHeadView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_fragment;
    }

    /*-----------------------------功能逻辑----------------------------------------*/
    private void logout() {
        // Hands logout to the presenter's openSubMenu; no session state is cleared in this class.
        presenter.openSubMenu();
    }

    private void openCasherBox() {
        final long currentStaffId = UserCenter.INSTANCE.getUserId();
        // The drawer is opened only from onGranted. The check goes through a POS permission
        // handler on the fragment manager, with the current user id cast to int as the request
        // code, and no denial path is handled here.
        new PermissionManager.PermissionRequestBuilder()
                .setPermission(Permission.Table.OPEN_MONEYBOX)
                .setRequestCode((int) currentStaffId)
                .setOptions(1)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        handleCasherBoxClick();
                    }
                }).check(new PosPermissionHandler(getFragmentManager()));
    }

    private void handleCasherBoxClick() {
        // The drawer opens on every granted tap; the counting below only decides whether to show
        // the tip dialog.
        presenter.openMoneyBox();

        // A firstClickTime of 0 makes the elapsed time enormous, so the first tap of a series
        // always takes this branch before the start time is set.
        if (!isWithinClickWindow()) {
            // 超出连续时间，计数器复位；第一次点击事件，设置firstClickTime,
            clickCount = 0;
            firstClickTime = 0L;
        }

        if (clickCount == 0) {
            firstClickTime = new Date().getTime();
        }

        // Trace: taps at 0 s, 10 s and 25 s count 1, 2 and 3, and the third shows the dialog. If
        // the third came at 40 s instead, the reset above would make it tap 1 of a new series.
        ++clickCount;
        if (clickCount == 3) {
            if (isWithinClickWindow()) {
                // 在三次点击事件内，设置dialog
                if (isUnavailable()) {
                    return;
                }
                new MessageDialog.Builder()
                        .setCancelable(false)
                        .setRightVisible(true)
                        .setMessage(getString(R.string.open_money_box_tips))
                        .setCanceledOnTouchOutside(false)
                        .setRightClickListener(new RightClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setRightText(getString(R.string.confirm))
                        .create(getContext()).show();
            }
            // 复位计数器及首次点击时间。
            clickCount = 0;
            firstClickTime = 0L;
        }
    }

    /**
     * 判断连续点击是否在30s内
     */
    private boolean isWithinClickWindow() {
        // Integer division truncates to whole seconds, so 30,999 ms still counts as within 30 s,
        // while 31,000 ms does not.
        return (new Date().getTime() - firstClickTime) / 1000 <= 30;
    }

    private void goToRota(View v) {
        // Non-master devices get a toast and stay on this panel; a view without a context is
        // blocked silently.
        if (isBlockedByNonMainPos(v)) return;
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(ROTA_COMPONENT)
                .setPath(SHOW_ROTA_FRAGMENT)
                .setBody("GO_ROTA")
                .build();
        // Sends the rota request through the component center to the rota group and path with body
        // GO_ROTA and no callback, then closes this panel.
        ComponentCenter.call(getContext(), ccpData, null);
        dismiss();
    }

    /**
     * 配置数据更新
     */
    private void updateConfigData() {
        if (NetworkUtils.isConnectedToAppNetwork()) {
            // The config action code is dispatched through SubMenuRouter only on the app network;
            // otherwise a disconnected-network toast is shown.
            SubMenuRouter.dispatch(new ActionCode(20));
        } else {
            ToastUtils.show(this, NETWORK_DISCONNECTED_MSG);
        }
    }

    /**
     * 软件更新
     */
    private void updateSoftware() {
        if (NetworkUtils.isConnectedToAppNetwork()) {
            // The static UpgradeConfig fields are filled before UpdateChecker.check runs, so the
            // check sees this download file name, app name, version prefix and tenant id; -1 is
            // given as the fallback for the tenant id conversion.
            UpgradeConfig.downloadFileName = getString(R.string.platform_download_filename);
            UpgradeConfig.appName = PosBuildConfig.INSTANCE.EVA_NAME;
            UpgradeConfig.versionPrefix = "收银V";
            UpgradeConfig.tenantId = PriceFormatUtil.toInt(UserCenter.INSTANCE.getCurrentTenantId(), -1);
            UpdateChecker.check(true, getActivity());
        } else {
            ToastUtils.show(this, OFFLINE_VERSION_CHECK_MSG);
        }
    }

    /**
     * 问题反馈
     */
    private void openFeedback() {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * 显示收银机信息
     */
    private void showCasherInfo() {
        PersonalCenterCasherInfoDetail personalCenterCasherInfoDetail = PersonalCenterCasherInfoDetail.newInstance();
        // Shows the detail dialog in a fresh transaction on the activity's support fragment
        // manager, under a fixed tag.
        personalCenterCasherInfoDetail.show(getActivity().getSupportFragmentManager().beginTransaction(), "personalCenterCasherInfoDetail");
    }

    public boolean isUnavailable() {
        // Guard used before building the drawer tip dialog.
        return isDestroyed() || !isVisible() || getContext() == null;
    }

    public Window getDialogWindow() {
        // Null before the fragment has an activity or a dialog; onStart and onActivityCreated skip
        // window changes in that case.
        return getActivity() == null || getDialog() == null ? null : getDialog().getWindow();
    }

    private boolean isSuperAdmin(final StaffTO staff) {
        // Null or empty poi ids never count as admin; only index 0 is read.
        if (staff == null || staff.getPoiId() == null || staff.getPoiId().length == 0) {
            return false;
        }
        // Admin means the first poi id is 0 and the role name exactly equals the literal, so any
        // other role at poi 0, or a nonzero first id, is not admin.
        int poiId = staff.getPoiId()[0];
        String roleName = staff.getRoleName();
        return poiId == 0 && "超级管理员".equals(roleName);
    }

    private String maskPhone(String phone) {
        if (isPhoneNumber(phone)) {
            // Replaces characters 3 to 6 with the mask, keeping the first three and last four
            // digits.
            StringBuilder sb = new StringBuilder(phone);
            sb.replace(3, 7, MASK);
            return sb.toString();
        }
        return phone;
    }

    /**
     * Determines that this string is a phone number
     *
     * @param phone given string
     * @return result that is phone or no
     */
    private boolean isPhoneNumber(String phone) {
        if (phone == null) {
            return false;
        }
        if (phone.length() != MAX_PHONE_LENGTH) {
            return false;
        }
        // Character.isDigit also accepts non-ASCII digits, so full-width digits pass this check as
        // well.
        for (int i = 0; i < phone.length(); i++) {
            if (!Character.isDigit(phone.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean isBlockedByNonMainPos(View v) {
        // Returns true to block; the toast is shown only when a context exists but this device is
        // not the master POS.
        if (v.getContext() == null) {
            return true;
        }
        if (!PosPreferences.isMasterPos(v.getContext())) {
            ToastUtils.show(this, SHIFT_HANDOVER_TIP);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeUpdateTips(UpdateTipsEvent event) {
        // Runs on the main thread, so the badge can be changed directly; it re-reads the static
        // flag rather than anything carried by the event.
        if (UpgradeConfig.hasNewVersion) {
            updateBadge.setVisibility(View.VISIBLE);
        } else {
            updateBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves the bus together with the view, so events stop once the badge view is gone.
        EventBusHelper.unregisterIfPresent(this);
    }

    /*---------------------------------Mvp View 接口实现----------------------------------*/
    @Override
    public boolean isViewActive() {
        // Counts as active only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void clearView() {

    }

    @Override
    public void showError(String err) {

    }
}
