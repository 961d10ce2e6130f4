/*
 * Hosts every binding page as a fragment inside one content container, with a shared header
 * (option icon, title, option text) above it and an on-screen keyboard below it. Page changes go
 * through push, replace and the pop methods. Each fragment is tagged with its canonical class
 * name, and that tag is the key for its navigation state, its more-option listener and the restore
 * bookkeeping. A header state comes from a per-instance runtime map when one has been set,
 * otherwise from a static default map, and is re-applied whenever a fragment resumes or the stack
 * is popped. Menu actions, login results and environment switches either route to pages or send
 * messages through ComponentCenter.
 */
package com.sankuai.erp.bind;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.libcore.network.EPassportEnv;
import com.sankuai.erp.android.keyboard.KeyboardManager;
import com.sankuai.erp.bind.account.AccountManagerFragment;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.bind.bean.RestaurantCompositeBean;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.bind.forgot.ForgotAccountListFragment;
import com.sankuai.erp.bind.forgot.ForgotChooserDialog;
import com.sankuai.erp.bind.forgot.ForgotResetPasswordFragment;
import com.sankuai.erp.bind.forgot.ForgotType;
import com.sankuai.erp.bind.forgot.ForgotVerifySmsFragment;
import com.sankuai.erp.bind.guide.GuideCheckPosFragment;
import com.sankuai.erp.bind.guide.GuideLoginRegisterFragment;
import com.sankuai.erp.bind.guide.GuideNetworkFragment;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.login.fragments.FirstLoginFragment;
import com.sankuai.erp.bind.login.fragments.PoiListFragment;
import com.sankuai.erp.bind.logined.LoginedFragment;
import com.sankuai.erp.bind.navigation.NavigationLabel;
import com.sankuai.erp.bind.navigation.NavigationListener;
import com.sankuai.erp.bind.navigation.NavigationState;
import com.sankuai.erp.bind.navigation.NavigationStateStore;
import com.sankuai.erp.bind.navigation.NavigationText;
import com.sankuai.erp.bind.navigation.OptionIconState;
import com.sankuai.erp.bind.newlogin.LoginNewAccountFragment;
import com.sankuai.erp.bind.options.AppointmentGuideFragment;
import com.sankuai.erp.bind.options.DownloadBossFragment;
import com.sankuai.erp.bind.options.MoreOptionBuilder;
import com.sankuai.erp.bind.options.MoreOptionItem;
import com.sankuai.erp.bind.register.RegisterFragment;
import com.sankuai.erp.bind.register.RegisterGuideFragment;
import com.sankuai.erp.bind.register.RegisterSuccessFragment;
import com.sankuai.erp.bind.registerinfo.RestaurantInfoFragment;
import com.sankuai.erp.bind.registerinfo.RestaurantManagementModelFragment;
import com.sankuai.erp.bind.registerinfo.RestaurantTypeBean;
import com.sankuai.erp.bind.registerinfo.RestaurantTypeFragment;
import com.sankuai.erp.bind.registerinfo.RetailAdFragment;
import com.sankuai.erp.bind.unbind.UnBindPoiActivity;
import com.sankuai.erp.bind.utils.FragmentNavigator;
import com.sankuai.erp.bind.utils.KeyboardDelegate;
import com.sankuai.erp.bind.welcome.WelcomeFragment;
import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.util.KeyboardVisibilityObserver;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.setting.helpcenter.HelpCenterActivity;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.view.PosKeyboardView;
import com.sankuai.erp.widget.view.SelectableAdapter;
import com.sankuai.erp.widget.view.SpinnerPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 八爪鱼Activity 所有页面的的唯一入口,使用Fragment + Navigation head模式
 */
public class EntranceActivity extends BaseBindActivity implements BindNavigator, NavigationStateStore,
													  KeyboardDelegate, KeyboardVisibilityObserver.OnVisibilityChangedListener {

	public static final String FROM_CHECK_MASTER = "CheckMasterPosActivity";
	public static final String FROM_INPUT_IP_ADDRESS = "InputIpAddressActivity";
	/**
	 * Intent extra key read in initLogic; it only routes when both this extra and the one under
	 * TO_EXTRA_KEY are non-empty.
	 */
	public static final String FROM_EXTRA_KEY = "from";

	/**
	 * Request code for the unbind screen; a RESULT_OK for it sends the user back to the welcome
	 * page in onActivityResult.
	 */
	public static final int REQUEST_CODE_UNBIND = 0x001;
	/**
	 * Request code for the check-master screen; its result carries a TO_EXTRA_KEY extra that picks
	 * first login or the new-account login page.
	 */
	public static final int REQUEST_CODE_TO_SLAVE_POS = 2;

	/**
	 * Key of the routing target, used both in the launching intent and in the result intent from
	 * the check-master screen.
	 */
	public static final String TO_EXTRA_KEY = "to";
	/**
	 * Target value that opens the new-account login page as the sole page on the stack.
	 */
	public static final String TO_LOGIN_NEW = "to_login_new";
	/**
	 * Target value that forces the flow back to first login, through the welcome page.
	 */
	public static final String TO_FIRST_LOGIN = "to_first_login";

	/**
	 * 异常恢复tag
	 */
	private static final String SAVE_TAG = "save_tag";

	/**
	 * 判断环境是否修改
	 */
	private static final String SAVE_CHANGE_ENV = "save_change_env";

	/**
	 * Left header icon; a click runs the current navigation state's performClick.
	 */
	private ImageView mOptionIV;
	private TextView mTitleTv;
	/**
	 * Right header text; a click opens the more-option popup or calls the page's own listener,
	 * depending on the current state.
	 */
	private TextView mOptionTv;

	/**
	 * Static, so it is filled once per process by the static initializer and shared by every
	 * instance; keys are fragment canonical class names.
	 */
	private static Map<String, NavigationState> sDefaultStateMap = new HashMap<>();
	/**
	 * SELECT_ID is static and mutable: it is sent with the back-click statistics in backMC and is
	 * reset there to SELECT_ID_NORMAL after one use with the guide value.
	 */
	public static int SELECT_ID_NORMAL = 1;
	public static int SELECT_ID_GUIDE = 2;
	public static int SELECT_ID = SELECT_ID_NORMAL;

	static {
		// Runs once per class load, so the default header states already exist before any instance
		// looks them up.
		initStateMap();
	}

	/**
	 * 运行时动态改变的navigation状态
	 */
	private Map<String, NavigationState> mRuntimeStateMap = new HashMap<>();
	/**
	 * Per-fragment handlers for the right header text, keyed by fragment tag; an entry is removed
	 * when its fragment is destroyed.
	 */
	private Map<String, NavigationListener> mMoreOptionClickListenerMap = new HashMap<>();
	/**
	 * Kept so that an open popup can be dismissed before a new one is built or before a menu
	 * action runs.
	 */
	private SpinnerPopup<MoreOptionItem> mMoreOptionSpinnerPop;

	/**
	 * 弹窗宽度, -1 表示尚未计算
	 */
	private int mPopWidth = -1;

	private static final String TAG = EntranceActivity.class.getSimpleName();
	/**
	 * One helper shared by every EditText; getKeyboardUtil rebinds it to whichever field asks.
	 */
	private PosKeyboardHelper mBindKeyboardUtil;
	private PosKeyboardView mPosKeyboardView;
	/**
	 * Updated only by onVisibilityChanged; hideKeyboard asks the system input method to hide only
	 * while this is true.
	 */
	private boolean isKeyboardShow = false;

	/**
	 * 是否已经切换过测试环境
	 */
	private boolean hasToChangeEnv = false;

	/**
	 * Touches on this container are consumed, and its visibility is cached in its view tag so
	 * layout passes can detect changes.
	 */
	private View mKeyboardContainer;
	private View entryTitleLayout;
	private View mContentContainer;
	/**
	 * Views and the lifecycle callback are set up before any fragment is added, so the first
	 * resumed fragment already finds the header views to bind. When saved state holds a tag whose
	 * fragment was restored by the framework, the stack is popped back to it and listeners are
	 * reattached; otherwise routing starts fresh. A silent update check runs on every creation.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_entrance_activity);
		initView();
		initFragmentLifecycle();
		if(savedInstanceState != null){
			hasToChangeEnv = savedInstanceState.getBoolean(SAVE_CHANGE_ENV);
		}
		/*
		处理意外状态下的恢复逻辑, 比如被系统回收后重建
		 */
		if(savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString(SAVE_TAG))){

			// fragment 已丢失则重新初始化, 否则回到该tag并重新设置回调
			if(findFragmentByTag(savedInstanceState.getString(SAVE_TAG)) == null){
				// The saved tag no longer has a fragment, so normal start-up routing rebuilds the
				// stack.
				initLogic();
			} else {
				popToTag(savedInstanceState.getString(SAVE_TAG));
				// Restored fragments are recreated by the framework rather than through push, so
				// their listener must be set here again.
				resetIEntranceContext();
			}
		} else {
			initLogic();
		}

		// Passing false skips the click statistics in checkUpdate; only the menu action passes
		// true.
		checkUpdate(false);
	}

	/**
	 * The flag is set by changeEnv and survives recreation through the saved state. It is consumed
	 * once, and only in test mode while no store is bound, by forcing the flow back to first
	 * login.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(AppEnvironment.isTestMode() && hasToChangeEnv && !MasterSlaveHelper.isBound()){
			BindLog.warn(TAG, "env has changed");
			hasToChangeEnv = false;
			forceToFirstLogin();
		}
	}

	/**
	 * Walks every fragment the manager currently holds and points each BaseBindFragment back at
	 * this activity.
	 */
	private void resetIEntranceContext() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for(Fragment fragment : fragments){
			if(fragment instanceof BaseBindFragment){
				((BaseBindFragment) fragment).setListener(this);
			}
		}
	}

	/**
	 * Stores the visible fragment's tag, which may be null when nothing is shown, plus the pending
	 * environment-change flag, for use in onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(SAVE_TAG, findCurrentTag());
		outState.putBoolean(SAVE_CHANGE_ENV, hasToChangeEnv);
	}

	/**
	 * Registered non-recursively (false), so only fragments of this activity's manager are tracked
	 * and child fragments are ignored.
	 */
	private void initFragmentLifecycle() {
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentResumed(FragmentManager fm, Fragment f) {
				super.onFragmentResumed(fm, f);
				BindLog.warn(TAG, "current fragment is : " + f.getTag() + " resumed");
				// Each resumed fragment rebinds the header from its own state, so back navigation
				// done by the framework also updates the header.
				refreshNavigation(f);
			}

			@Override
			public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
				super.onFragmentDestroyed(fm, f);
				BindLog.warn(TAG, "current fragment is " + f.getTag() + " destroyed");
				// Runtime header overrides and more-option listeners are dropped together with
				// their fragment, so a new instance under the same tag starts from the defaults.
				removeRuntimeNavigation(f.getTag());
				mMoreOptionClickListenerMap.remove(f.getTag());
			}
		}, false);
	}

	/**
	 * 初始化fragment对应的可见Navigation状态
	 */
	private static void initStateMap() {
		// The activity's own class name maps to an empty state; every other key is a fragment
		// class whose default header should apply.
		sDefaultStateMap.put(EntranceActivity.class.getCanonicalName(), new NavigationState.Builder().build());
		// The label width depends on whether the brand check passes; it feeds into the welcome
		// page's more-option label.
		int maxWidth = SnackBrandChecker.isSupportedBrand() ? 100 : 102;
		sDefaultStateMap.put(WelcomeFragment.class.getCanonicalName(), new NavigationState.Builder().setLabelInfo(new NavigationLabel("更多操作", maxWidth, 0)).build());
		sDefaultStateMap.put(FirstLoginFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.BACK_ARROW).build());
		sDefaultStateMap.put(RegisterFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.BACK_ARROW).build());
		sDefaultStateMap.put(RegisterGuideFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.BACK_ARROW).build());

		sDefaultStateMap.put(RestaurantInfoFragment.class.getCanonicalName(), new NavigationState.Builder().build());
		sDefaultStateMap.put(RestaurantTypeFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.BACK_ARROW).build());
		sDefaultStateMap.put(RestaurantManagementModelFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.BACK_ARROW).build());
		sDefaultStateMap.put(RetailAdFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.CLOSE).build());
		sDefaultStateMap.put(AppointmentGuideFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.CLOSE).build());
		sDefaultStateMap.put(DownloadBossFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.CLOSE).build());
		sDefaultStateMap.put(LoginedFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.NONE).build());
		sDefaultStateMap.put(AccountManagerFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.CLOSE).build());
		sDefaultStateMap.put(LoginNewAccountFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.BACK_ARROW).build());
		sDefaultStateMap.put(ForgotVerifySmsFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.BACK_ARROW).build());
		sDefaultStateMap.put(ForgotAccountListFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.BACK_ARROW).build());
		sDefaultStateMap.put(ForgotResetPasswordFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.BACK_ARROW).build());
		sDefaultStateMap.put(RegisterSuccessFragment.class.getCanonicalName(), new NavigationState.Builder().build());

		// 显示多门店列表
		sDefaultStateMap.put(PoiListFragment.class.getCanonicalName(), new NavigationState.Builder().setIconState(OptionIconState.BACK_ARROW).build());

		// 重置处理新手引导
		sDefaultStateMap.put(GuideNetworkFragment.class.getCanonicalName(), new NavigationState.Builder()
				.setIconState(OptionIconState.NONE)
				.setLabelInfo(NavigationLabel.EMPTY)
				.setText(NavigationText.EMPTY).build());
		// The guide pages get no icon, label or text; together with hideTitleIfNecessary this
		// leaves the guide screens without a header.
		sDefaultStateMap.put(GuideLoginRegisterFragment.class.getCanonicalName(), new NavigationState.Builder()
				.setIconState(OptionIconState.NONE)
				.setLabelInfo(NavigationLabel.EMPTY)
				.setText(NavigationText.EMPTY).build());
		sDefaultStateMap.put(GuideCheckPosFragment.class.getCanonicalName(), new NavigationState.Builder()
				.setIconState(OptionIconState.NONE)
				.setLabelInfo(NavigationLabel.EMPTY)
				.setText(NavigationText.EMPTY).build());
	}

	/**
	 * The content container is looked up first, then the banner, version text, header, keyboard
	 * and keyboard listener are set up, in that order.
	 */
	private void initView() {
		mContentContainer = findViewById(R.id.content_container_fl);
		initBanner();
		initVersionName();
		initNavigation();
		initKeyboardView();
		initListener();
	}

	/**
	 * Glide loads the default banner drawable into the banner image view.
	 */
	private void initBanner() {
		ImageView bannerIv = findViewById(R.id.bind_banner_iv);
		Glide.with(this)
				.load(R.drawable.brand_ic_banner_default)
				.into(bannerIv);
	}

	/**
	 * Shows the build version from BaseConfig through a formatted string resource.
	 */
	private void initVersionName() {
		TextView versionNameTv = findViewById(R.id.login_version_name);
		versionNameTv.setText(getString(R.string.bind_young_version_name, BaseConfig.versionName));
	}

	/**
	 * The observer reports system keyboard visibility to onVisibilityChanged, the same callback
	 * the custom keyboard container uses.
	 */
	private void initListener() {
		KeyboardVisibilityObserver keyboardVisibilityObserver = new KeyboardVisibilityObserver();
		keyboardVisibilityObserver.observeActivity(getThisActivity());
		/*
		  键盘popupwindow展示期间view响应事件监听
		 */
		keyboardVisibilityObserver.setListener(this);
	}

	/**
	 * Binds the custom keyboard view and makes its container report its own show and hide events.
	 */
	private void initKeyboardView() {
		mPosKeyboardView = findViewById(R.id.keyboard_view);
		mKeyboardContainer = findViewById(R.id.keyboard_layout);

		// 阻断点击
		mKeyboardContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// 记录键盘容器的可见性, 变化时通知
		mKeyboardContainer.setTag(mKeyboardContainer.getVisibility());
		// A global layout listener fires on every layout pass, so the cached tag prevents repeat
		// callbacks. For example, a change from VISIBLE to GONE calls onVisibilityChanged(false)
		// once, and later passes see tag and visibility equal and do nothing.
		mKeyboardContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The tag always holds an Integer, set just before this listener was added and
				// updated on every change, so the cast is safe.
				if((int)mKeyboardContainer.getTag() != mKeyboardContainer.getVisibility()){
					BindLog.warn(TAG, "mKeyboardView visibility changed to " + mKeyboardContainer.getVisibility());
					mKeyboardContainer.setTag(mKeyboardContainer.getVisibility());
					onVisibilityChanged(mKeyboardContainer.getVisibility() == View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Binds the three header views. The icon and text get click handlers that read the current
	 * navigation state at click time rather than capturing one.
	 */
	private void initNavigation() {
		/*
		  按钮触按比较重要,这里统一设置按钮默认点击交给导向器navigationState的performClick
		  内部统一处理,此处仅处理统计
		 */
		mOptionIV = findViewById(R.id.option_btn);
		mOptionIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Statistics are sent before performClick, while the fragment being left is still
				// the current one.
				backMC();
				NavigationState state = findCurrentNavigationState();
				if(state != null){
					state.performClick(getThisActivity());
				}
			}
		});

		// Dims the icon while it is pressed; returning false lets the click listener still receive
		// the event.
		mOptionIV.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					mOptionIV.setAlpha(0.5f);
				} else if(event.getAction() == MotionEvent.ACTION_UP){
					mOptionIV.setAlpha(1.f);
				}
				return false;
			}
		});

		mTitleTv = findViewById(R.id.title_tv);
		mOptionTv = findViewById(R.id.option_tv);
		entryTitleLayout = findViewById(R.id.entry_title_layout);

		// The text's behaviour depends on the current state, resolved inside toMoreOption.
		mOptionTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMoreOption();
			}
		});
	}

	/**
	 * A nonzero getMinWidth() opens the option popup; otherwise, when getMaxWidth() is nonzero and
	 * the current tag has a registered listener, that listener receives the state's label. No
	 * state means nothing happens.
	 */
	private void toMoreOption() {
		NavigationState state = findCurrentNavigationState();
		if(state != null){
			// 有更多选项时,显示更多操作弹窗
			if(state.getMinWidth() != 0){
				// Any popup already open is closed first so that two popups never stack on the
				// anchor.
				dismissMoreOptionSpinnerPop();
				moreOptionMC();
				buildAndShowMoreOptionSpinnerPop(state);
			} else {
				// 点击事件不为空,执行点击事件
				if(state.getMaxWidth() != 0 && mMoreOptionClickListenerMap.get(findCurrentTag()) != null){
					mMoreOptionClickListenerMap.get(findCurrentTag())
							.onNavigate(findCurrentTag(), state.getLabelInfo());
				}
			}
		}
	}

	/**
	 * The width is measured once and cached in mPopWidth. Each call builds a new popup whose items
	 * come from MoreOptionBuilder using the state's getMinWidth() value. It is anchored to the
	 * right header text, aligned to the end and offset by two dimension resources.
	 */
	private void buildAndShowMoreOptionSpinnerPop(NavigationState state) {
		if(mPopWidth == -1){
			mPopWidth = calculatePopWidth();
		}
		// Any previous popup is replaced by this new instance; dismissMoreOptionSpinnerPop only
		// ever sees the latest one.
		mMoreOptionSpinnerPop = new SpinnerPopup.SpinnerPopupBuilder<MoreOptionItem>()
				.setAnchorView(mOptionTv)
				.setGravity(Gravity.END)
				.setOffset(getResources().getDimensionPixelSize(R.dimen.xn12), -getResources().getDimensionPixelSize(R.dimen.yn17))
				.setWidth(mPopWidth)
				.setFitScreen(true)
				.setAdapter(new SelectableAdapter<MoreOptionItem>(
						getThisActivity(),
						R.layout.bind_young_option_item_layout,
						MoreOptionBuilder.buildOptions(getThisActivity(), state.getMinWidth())) {
					@Override
					public String getItemText(MoreOptionItem o) {
						return o.getTitle();
					}

					@Override
					public boolean isSameItem(MoreOptionItem t1, MoreOptionItem t2) {
						// Items count as the same when their flags match, whatever their titles.
						return t1.getFlag() == t2.getFlag();
					}

					@Override
					protected void convert(BaseViewHolder2 holder, MoreOptionItem moreOptionItem, int position) {
						holder.setText2(R.id.title_tv, moreOptionItem.getTitle());
						// The divider is hidden only on the last row, so no line is drawn below
						// the final option.
						if(position == this.getItemCount() - 1){
							holder.setVisible(R.id.divider, false);
						}
						holder.itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								handleOptionClick(moreOptionItem.getFlag());
							}
						});
					}

					@Override
					public int getItemHeight() {
						return getResources().getDimensionPixelSize(R.dimen.yn60);
					}
				})
				.build();
	}

	/**
	 * 按选项文字计算弹窗宽度
	 */
	private int calculatePopWidth() {
		// Measures one fixed option text at the item text size and adds horizontal padding on both
		// sides. For example, if the text is 140 px wide and xn22 resolves to 22 px, the width is
		// 140 + 2 × 22 = 184 px.
		Paint paint = new Paint();
		paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.yn18));
		Rect rect = new Rect();
		paint.getTextBounds("设置本机为副收银", 0, "设置本机为副收银".length(), rect);
		return rect.width() + getResources().getDimensionPixelSize(R.dimen.xn22) * 2;
	}

	/**
	 * The flags come from the option items built in buildAndShowMoreOptionSpinnerPop; each known
	 * value calls exactly one action.
	 */
	private void handleOptionClick(int flag) {
		// The popup is closed before any action runs, so it does not remain over the next page or
		// dialog.
		dismissMoreOptionSpinnerPop();
		switch (flag){
			case 1:
				toAppointGuide();
				break;
			case 2:
				toHelpCenter();
				break;
			case 32:
				toDownloadApp();
				break;
			case 8:
				toMasterPos();
				break;
			case 4:
				toCheckMaster();
				break;
			case 16:
				toUnbindActivity();
				break;
			case 128:
				showRegisterNewRestaurantDialog();
				break;
			case 64:
				checkUpdate(true);
				break;
			// An unmatched flag only logs a notice; no page changes.
			default:
				BindLog.notice(TAG, "Error mode, can not find mode:" + flag);
				break;
		}
	}

	/**
	 * 展示注册新店面弹窗
	 */
	private void showRegisterNewRestaurantDialog() {
		// Records the click, then asks for confirmation. Confirming opens the register guide;
		// cancelling only closes the dialog, which cannot be dismissed any other way.
		showRegisterNewRestaurantDialogMC();
		MessageDialog.builder().setContent(getString(R.string.bind_register_new_restaurant_tip))
				.setCancelable(false)
				.setRightVisible(true)
				.setLeftVisible(true)
				.setRightText(getString(R.string.bind_register_new_restaurant_confirm))
				.setLeftText(getString(R.string.bind_register_new_restaurant_cancel))
				.setRightClickListener(new RightClickListener() {
					@Override
					public void onClick(Dialog dialog) {
						dialog.dismiss();
						toGuideRegister();
					}
				}).setLeftClickListener(new LeftClickListener() {
					@Override
					public void onClick(Dialog dialog) {
						dialog.dismiss();
					}
				}).build(this).show();
	}

	/**
	 * Records the statistics only when the current page is the logged-in page.
	 */
	private void showRegisterNewRestaurantDialogMC() {
		performMC(findCurrentBindFragment(),
				new Pair<>(BindPageIds.LoginedPage.className, "b_eco_u3q0hhny_mc"));
	}

	/**
	 * 标记切换为主收银, 回到首次登录
	 */
	private void toMasterPos() {
		// The flag is set before the forced return to first login, so the pages opened next can
		// read it.
		MasterSlaveHelper.setSlaveToMasterFlag(true);
		forceToFirstLogin();
	}

	/**
	 * 解绑页面在activity中
	 */
	private void toUnbindActivity() {
		unbindMC();
		// The result comes back in onActivityResult under REQUEST_CODE_UNBIND.
		startActivityForResult(new Intent(this, UnBindPoiActivity.class), REQUEST_CODE_UNBIND);

	}
	/**
	 * The download page gets setWaiterVisible(false) only when opened from the welcome page, and
	 * true from any other page.
	 */
	private void toDownloadApp() {
		downloadAppMC();
		DownloadBossFragment fragment = findOrCreateFragment(DownloadBossFragment.class);
		if (fragment != null) {
			if (TextUtils.equals(findCurrentTag(), WelcomeFragment.class.getCanonicalName())) {
				fragment.setWaiterVisible(false);
			} else {
				fragment.setWaiterVisible(true);
			}
			push(fragment);
		}
	}

	/**
	 * Opens the help center as a separate activity with a fixed entry_tag extra.
	 */
	private void toHelpCenter() {
		helpCenterMC();
		Intent intent = new Intent(this, HelpCenterActivity.class);
		intent.putExtra("entry_tag", 12);
		startActivity(intent);
	}

	/**
	 * 点击设置从机
	 */
	private void toCheckMaster() {
		// Records the click, then shows a confirmation that cannot be cancelled; only confirming
		// opens the check page.
		setSlaveMC();
		MessageDialog.builder().setTitle(getString(R.string.bind_default_tips))
				.setContent(getString(R.string.bind_login_set_master_to_slave_confirm_text))
				.setCancelable(false)
				.setRightVisible(true)
				.setLeftVisible(true)
				.setRightText(getString(R.string.bind_go_to_connect))
				.setLeftText(getString(R.string.bind_cancel_connect))
				.setRightClickListener(new RightClickListener() {
					@Override
					public void onClick(Dialog dialog) {
						dialog.dismiss();
						jumpToCheckPage();
					}
				}).setLeftClickListener(new LeftClickListener() {
					@Override
					public void onClick(Dialog dialog) {
						dialog.dismiss();
					}
				}).build(this).show();

	}

	/**
	 * 跳转到检查主收银页面, 结果在onActivityResult中处理
	 */
	private void jumpToCheckPage() {
		Intent intent =  new Intent(EntranceActivity.this, CheckMasterPosActivity.class);
		// The source extra carries whether this device is currently the master register.
		intent.putExtra("source", MasterSlaveHelper.isMasterPos());
		startActivityForResult(intent, REQUEST_CODE_TO_SLAVE_POS);
	}

	/**
	 * Safe to call at any time: it does nothing when no popup was ever built or the current one is
	 * already closed.
	 */
	private void dismissMoreOptionSpinnerPop() {
		if(mMoreOptionSpinnerPop != null && mMoreOptionSpinnerPop.isShowing()){
			mMoreOptionSpinnerPop.dismiss();
		}
	}

	/**
	 * Records the click, then pushes the appointment guide page.
	 */
	private void toAppointGuide() {
		appointmentGuideMC();
		AppointmentGuideFragment fragment = findOrCreateFragment(AppointmentGuideFragment.class);
		if(fragment != null){
			push(fragment);
		}
	}

	/**
	 * 开始处理外部进行跳转逻辑
	 */
	private void initLogic() {
		// Explicit routing extras take priority. When they don't route, a bound store goes to the
		// logged-in or new-account login page, and an unbound one goes to the guide or the welcome
		// page.
		if(getIntent() != null){
			String from = getIntent().getStringExtra(FROM_EXTRA_KEY);
			String to = getIntent().getStringExtra(TO_EXTRA_KEY);
			// Both extras must be non-empty. The from value only gates this branch and is not
			// compared anywhere.
			if(!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)){
				if(handleParamsLogic(from, to)){
					return;
				}
			}
		}

		// Both bound branches replace the content instead of pushing, so they start without a back
		// stack entry.
		if(MasterSlaveHelper.isBound()){
			if(MasterSlaveHelper.isUserBoundToTenant()){
				toLogined();
			} else {
				toLoginNewReplace();
			}
		} else {
			// 是否需要展示引导
			if(GuideInstance.INSTANCE.getGuideState(128).isActive()){
				// Reached only when guide state 128 is active; which guide page appears depends on
				// network availability.
				toPreLoginGuide();
			} else {
				// The welcome page is pushed with back stack enabled, unlike the guide and bound
				// paths above.
				WelcomeFragment fragment = findOrCreateFragment(WelcomeFragment.class);
				if(fragment != null){
					push(fragment);
				} else {
					BindLog.notice(TAG, "fragment is null");
				}
			}
		}
	}

	/**
	 * 未展示首次引导，判断网络情况
	 */
	private void toPreLoginGuide() {
		// No network opens the network guide; a working network skips straight to the register
		// check guide.
		if(!NetworkUtils.isNetworkAvailable(this)){
			toNetworkConnectGuide();
		} else {
			toCheckPosGuide();
		}
	}

	/**
	 * 根据跳转参数处理, 已处理时返回true
	 */
	private boolean handleParamsLogic(String from, String to) {
		// Only the two known targets are handled. Any other value returns false so that initLogic
		// falls back to its default routing.
		if(TextUtils.equals(to, TO_LOGIN_NEW)){
			toLoginNewReplace();
			return true;
		} else if(TextUtils.equals(to, TO_FIRST_LOGIN)){
			forceToFirstLogin();
			return true;
		}
		return false;
	}

	/**
	 * Pushes the first-login page on top of the current stack.
	 */
	@Override
	public void toFirstLogin() {
		FirstLoginFragment fragment = findOrCreateFragment(FirstLoginFragment.class);
		if(fragment != null){
			push(fragment);
		}
	}

	/**
	 * Pushes the registration page on top of the current stack.
	 */
	@Override
	public void toRegister() {
		RegisterFragment fragment = findOrCreateFragment(RegisterFragment.class);
		if(fragment != null){
			push(fragment);
		}
	}
	/**
	 * Pushes the register guide page; it is also the confirm action of the register-new-restaurant
	 * dialog.
	 */
	@Override
	public void toGuideRegister() {
		RegisterGuideFragment fragment = findOrCreateFragment(RegisterGuideFragment.class);
		if(fragment != null){
			push(fragment);
		}
	}
	/**
	 * Goes back to the welcome page only; no register page is opened afterwards.
	 */
	@Override
	public void toReplaceRegister() {
		forceToWelcome();
	}

	/**
	 * 回到欢迎页后进入注册引导
	 */
	private void forceToRegister() {
		// When the welcome entry can be popped to, the register guide is pushed on top of it.
		// Otherwise the stack is popped toward the welcome tag, the welcome page is put in by
		// replace, and the guide is pushed over it.
		if(!backToTagSuccess(WelcomeFragment.class.getCanonicalName())){
			popToTag(WelcomeFragment.class.getCanonicalName());
			WelcomeFragment fragment = findOrCreateFragment(WelcomeFragment.class);
			if(fragment != null){
				replace(fragment);
				toGuideRegister();
			} else {
				BindLog.notice(TAG, "WelcomeFragment not found");
			}
		} else {
			toGuideRegister();
		}
	}

	/**
	 * Adds with back stack enabled and tags the fragment with its canonical class name, matching
	 * the keys of the navigation state maps.
	 */
	public void push(Fragment fragment) {
		push(fragment, true);
	}

	/**
	 * The tag is always the canonical class name, so findNavigationStateByTag and the listener map
	 * can find the pushed page.
	 */
	public void push(Fragment fragment, boolean addToBackStack){
		push(fragment, fragment.getClass().getCanonicalName(), addToBackStack);
	}

	/**
	 * Requests for an already added fragment are ignored. Otherwise the keyboard is closed and the
	 * listener is attached before FragmentNavigator adds the fragment into the content container.
	 */
	public void push(Fragment fragment, String tag, boolean addToBackStack) {
		// This check stops a repeated tap from adding the same page twice.
		if(isAdded(fragment, tag)) {
			BindLog.notice(TAG, "fragment" + tag + " is added");
			return;
		}
		// Closing the keyboard first keeps it from staying open over the new page.
		hideKeyboard();
		setEntranceContext(fragment);
		// Add keeps earlier pages underneath instead of destroying them, so a later pop returns to
		// them.
		FragmentNavigator.addFragment(this, R.id.content_container_fl, fragment, tag, addToBackStack);
	}

	/**
	 * Only this overload updates the title bar visibility; replace(fragment, tag) leaves it
	 * unchanged.
	 */
	public void replace(Fragment fragment){
		hideTitleIfNecessary(fragment);
		replace(fragment, fragment.getClass().getCanonicalName());
	}

	/**
	 * The whole title layout is hidden for the three guide fragments and shown for every other
	 * fragment.
	 */
	private void hideTitleIfNecessary(Fragment fragment) {
		if(entryTitleLayout == null){
			return;
		}
		if(fragment instanceof GuideNetworkFragment
				|| fragment instanceof GuideCheckPosFragment
				|| fragment instanceof GuideLoginRegisterFragment){
			entryTitleLayout.setVisibility(View.GONE);
		} else {
			entryTitleLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * True only when a fragment is registered under tag, that fragment is added, and the given
	 * instance is also added.
	 */
	private boolean isAdded(@NonNull Fragment fragment, String tag) {
		Fragment temp = getSupportFragmentManager().findFragmentByTag(tag);
		return temp != null && temp.isAdded() && fragment.isAdded();
	}

	/**
	 * The keyboard is closed and the listener is attached before FragmentNavigator swaps the
	 * container's content under the given tag.
	 */
	public void replace(Fragment fragment, String tag) {
		hideKeyboard();
		setEntranceContext(fragment);
		FragmentNavigator.replaceFragment(this, R.id.content_container_fl, fragment, tag);
	}

	/**
	 * 按类名查找已有的fragment, 没有则创建, 以便复用
	 */
	public <T extends Fragment> T findOrCreateFragment(Class<T> clazz){
		// Uses the canonical class name as tag, so a page already known to the manager is reused
		// and its setters update the live instance.
		return FragmentNavigator.findOrCreateFragment(this, clazz, clazz.getCanonicalName());
	}

	/**
	 * Pages talk back to this activity through the listener, so every page must get it before it
	 * is shown.
	 */
	private void setEntranceContext(Fragment fragment){
		if(fragment instanceof BaseBindFragment){
			((BaseBindFragment) fragment).setListener(this);
		}
	}

	/**
	 * Blocked on the pages that disableBack guards. Otherwise it closes the keyboard, pops one
	 * entry and rebinds the header to whatever is now in the container.
	 */
	@Override
	public void pop() {
		if(disableBack()){
			return;
		}
		hideKeyboard();
		// The header is refreshed right after, but the resume callback also refreshes it when the
		// revealed fragment resumes.
		FragmentNavigator.popBack(this);
		refreshNavigation();
	}

	/**
	 * Same routing as the TO_FIRST_LOGIN extra: back to the welcome page, then first login on top.
	 */
	@Override
	public void toReplaceFirstLogin() {
		forceToFirstLogin();
	}

	/**
	 * Returns null both when nothing is tagged and when the lookup throws; the unchecked cast
	 * means a wrong T fails only at the caller.
	 */
	@Nullable
	@Override
	public <T extends Fragment> T findFragmentByTag(String tag) {
		Fragment fragment = null;
		try {
			fragment = getSupportFragmentManager().findFragmentByTag(tag);
		} catch (Exception e){
			BindLog.notice(TAG, "tag " + tag + " is not found");
		}
		return (T) fragment;
	}

	/**
	 * Sends an update request to the binding component group, with manual as the body; statistics
	 * are recorded only for manual checks.
	 */
	@Override
	public void checkUpdate(boolean manual) {
		if(manual){
			checkUpdateMC();
		}
		ComponentCenter.send(new CcpData.CcpDataBuilder()
				.setComponentGroup("group_component_binding")
				.setPath("com.sankuai.erp.binding.bind_update")
				.setBody(manual)
				.build());
	}

	/**
	 * Picks the statistics id that matches the current page, welcome or logged-in; any other page
	 * records nothing.
	 */
	private void checkUpdateMC() {
		performMC(findCurrentBindFragment(),
				new Pair<>(BindPageIds.WelcomePage.className, "b_eco_hrwpy2es_mc"),
				new Pair<>(BindPageIds.LoginedPage.className, "b_eco_2vne4513_mc"));
	}

	/**
	 * Closes the keyboard, pops back to the entry named tag through FragmentNavigator, then
	 * rebinds the header.
	 */
	@Override
	public void popToTag(String tag) {
		hideKeyboard();
		FragmentNavigator.popBackToTag(this, tag);
		refreshNavigation();
	}

	/**
	 * Uses whatever fragment currently sits in the content container.
	 */
	private void refreshNavigation() {
		refreshNavigation(getSupportFragmentManager().findFragmentById(R.id.content_container_fl));
	}

	/**
	 * Fragments without a tag have no state key, so the header is left as it was.
	 */
	private void refreshNavigation(Fragment fragment) {
		if(fragment == null || TextUtils.isEmpty(fragment.getTag())){
			BindLog.notice(TAG, "current Fragment or Tag is null");
			return;
		}
		refreshNavigationByTag(fragment.getTag());
	}

	private void refreshNavigationByTag(String tag) {
		refreshNavigation(findNavigationStateByTag(tag));
	}

	/**
	 * A null state leaves the views untouched, so the previous page's header stays visible.
	 */
	private void refreshNavigation(@Nullable NavigationState state) {
		if(state == null){
			// 该状态下,应当不显示navigation
			BindLog.notice(TAG, "navigationState is null");
			return;
		}
		// The state itself writes icon, title and option text into the three header views.
		state.bindViews(mOptionIV, mTitleTv, mOptionTv);
	}

	/**
	 * Only the runtime override is removed; the static default under the same tag stays.
	 */
	private void removeRuntimeNavigation(String tag){
		mRuntimeStateMap.remove(tag);
	}

	/**
	 * Same lookup as refreshNavigation but returns the state instead of applying it; null when no
	 * fragment or tag is present.
	 */
	@Nullable
	private NavigationState findCurrentNavigationState() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container_fl);
		if(fragment == null || TextUtils.isEmpty(fragment.getTag())){
			BindLog.notice(TAG, "current Fragment or Tag is null");
			return null;
		}
		return findNavigationStateByTag(fragment.getTag());
	}

	/**
	 * Null when the container is empty or its fragment has no tag; callers compare the result with
	 * TextUtils.equals, which accepts null.
	 */
	@Nullable
	private String findCurrentTag() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container_fl);
		if(fragment == null || TextUtils.isEmpty(fragment.getTag())){
			BindLog.notice(TAG, "current Fragment or Tag is null");
			return null;
		}
		BindLog.verbose(TAG, "currentFragment : " + fragment.getTag());
		return fragment.getTag();
	}

	/**
	 * An empty tag yields null. A runtime entry wins over the static default. For example, after
	 * setLoginNewNavigation(true) the new-account login page shows the set-master label instead of
	 * its default back arrow, until that fragment is destroyed.
	 */
	@Nullable
	@Override
	public NavigationState findNavigationStateByTag(String tag) {
		if(TextUtils.isEmpty(tag)){
			return null;
		}
		NavigationState state = mRuntimeStateMap.get(tag);
		state = state == null ? sDefaultStateMap.get(tag) : state;
		return state;
	}

	/**
	 * 设置运行时的navigation状态并刷新
	 */
	@Override
	public void setNavigationByTag(String tag, NavigationState stateBuilder) {
		// The refresh uses the current container fragment, not tag, so a state stored for a page
		// that isn't showing appears only when that page next resumes.
		mRuntimeStateMap.put(tag, stateBuilder);
		refreshNavigation();
	}

	/**
	 * Replaces any listener already stored for the same tag; toMoreOption calls it with the
	 * current state's label.
	 */
	@Override
	public void setMoreOptionClickListener(String fragmentTag, NavigationListener listener) {
		mMoreOptionClickListenerMap.put(fragmentTag, listener);
	}

	/**
	 * Blocked pages swallow the back key. Otherwise the framework pops first, then the keyboard is
	 * closed and the header rebound to the revealed page.
	 */
	@Override
	public void onBackPressed() {
		if(disableBack()){
			return;
		}
		super.onBackPressed();
		hideKeyboard();
		refreshNavigation();
	}

	/**
	 * Sends the bind-complete message with this activity as the body, then broadcasts the finish
	 * action locally for any listening screen.
	 */
	@Override
	public void onLoginSuccess() {
		ComponentCenter.send(new CcpData.CcpDataBuilder()
				.setComponentGroup("group_component_binding")
				.setPath("com.sankuai.erp.binding.bind_complete")
				.setBody(this)
				.build());
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_check_master_pos_finish"));
	}

	/**
	 * The stack is cleared before replace, so disableBack and the empty stack together keep the
	 * user on this page.
	 */
	@Override
	public void toRestaurantInfo() {
		RestaurantInfoFragment fragment = findOrCreateFragment(RestaurantInfoFragment.class);
		if(fragment != null){
			// Clears the whole back stack and leaves the restaurant info page as the only page.
			clearStack();
			replace(fragment);
		}
	}

	/**
	 * The bean is set on the reused or new instance before push, so the page has it when it is
	 * shown.
	 */
	@Override
	public void toRestaurantType(RestaurantCompositeBean bean) {
		RestaurantTypeFragment fragment = findOrCreateFragment(RestaurantTypeFragment.class);
		if(fragment != null){
			fragment.setCompositeBean(bean);
			push(fragment);
		}
	}

	/**
	 * The selected type is set before push, so the page has it when it is shown.
	 */
	@Override
	public void toRetailAd(RestaurantTypeBean bean) {
		RetailAdFragment fragment = findOrCreateFragment(RetailAdFragment.class);
		if(fragment != null){
			fragment.setSelectedType(bean);
			push(fragment);
		}
	}

	/**
	 * The bean is set on the page before it is pushed.
	 */
	@Override
	public void toManagementModel(RestaurantCompositeBean bean) {
		RestaurantManagementModelFragment fragment = findOrCreateFragment(RestaurantManagementModelFragment.class);
		if(fragment != null){
			fragment.setBean(bean);
			push(fragment);
		}
	}

	/**
	 * Replace instead of push, so the page leaves no back stack entry for itself; disableBack also
	 * blocks back while it is showing.
	 */
	@Override
	public void toRegisterSuccess(PoiInfoReq poiInfoReq, boolean activated) {
		RegisterSuccessFragment fragment = findOrCreateFragment(RegisterSuccessFragment.class);
		if(fragment != null){
			fragment.setPoiInfo(poiInfoReq);
			fragment.setActivateMode(activated);
			replace(fragment);
		}
	}

	/**
	 * The chosen type picks verify-SMS mode 2 (account and password) or mode 3 (tenant id); the
	 * dialog closes after either choice, or after any other type.
	 */
	@Override
	public void showForgotDialog(final String account) {
		ForgotChooserDialog dialog = new ForgotChooserDialog(getThisActivity());
		dialog.setListener(new ForgotChooserDialog.ForgotTypeListener() {
			@Override
			public void onForgotTypeSelected(Dialog d, ForgotType type) {
				if(ForgotType.FORGOT_ACCOUNT_AND_PASSWORD == type){
					toForgotAccountAndPassword(account);
				} else if(ForgotType.FORGOT_TENANT_ID == type){
					toForgotTenantId(account);
				}
				d.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Records the click, then opens the SMS verification page in mode 3.
	 */
	@Override
	public void toForgotTenantId(String tag) {
		forgotTenantIdMC();
		toVerifySms(tag, 3);
	}

	/**
	 * Reuses a single verification page instance. The target tag and mode are set before each
	 * push, so an instance already added keeps its new values even though push then ignores it.
	 */
	private void toVerifySms(String tag, int mode){
		ForgotVerifySmsFragment fragment = findOrCreateFragment(ForgotVerifySmsFragment.class);
		if(fragment != null){
			fragment.setTargetTag(tag);
			fragment.setMode(mode);
			push(fragment);
		}
	}

	/**
	 * Every key event is handed to KeyboardManager before normal dispatch, and the normal dispatch
	 * result is returned.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		KeyboardManager.getInstance().onKeyEvent(event);
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Created lazily on first use with the keyboard view and the first field. Later calls only
	 * repoint its editText, so one keyboard serves whichever field asked last.
	 */
	@Override
	public PosKeyboardHelper getKeyboardUtil(EditText et) {
		if(mBindKeyboardUtil == null){
			mBindKeyboardUtil = new PosKeyboardHelper(mPosKeyboardView, mPosKeyboardView.getContext(),
					et);
		} else {
			if(mBindKeyboardUtil.editText != et){
				mBindKeyboardUtil.editText = et;
			}
		}
		return mBindKeyboardUtil;
	}

	/**
	 * Shows or hides together with the keyboard; the existing comments give the reason for the
	 * shift.
	 */
	@Override
	public void onVisibilityChanged(boolean visible) {
		isKeyboardShow = visible;
		// 弹起键盘，使navigation和content_container_fl同时向上移动，防止底部界面被截断
		//键盘高度固定180
		final int TRANS_ANIMATION_DURATION = 200;
		// For example, if yn180 resolves to 180 px, the container slides to -180 px over 200 ms
		// when the keyboard shows, and back to 0 when it hides.
		int keyboardHeight = getResources().getDimensionPixelSize(R.dimen.yn180);
		findViewById(R.id.navigation_and_content_container)
				.animate()
				.translationY(visible ? -keyboardHeight : 0)
				.setDuration(TRANS_ANIMATION_DURATION);
	}

	/**
	 * Only touches that no view consumed reach the activity, so tapping empty space closes the
	 * keyboard.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			hideKeyboard();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Hides the custom keyboard whenever the helper exists. The system input method is asked to
	 * hide only while a keyboard is reported visible and the input manager is available.
	 */
	@Override
	public void hideKeyboard() {
		if(mBindKeyboardUtil != null){
			mBindKeyboardUtil.hide();
		}
		if (isKeyboardShow && null != manager) {
			manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Test mode only: asks the binding component to show environment choice, then marks the change
	 * so onResume can force first login.
	 */
	@Override
	public void changeEnv() {
		if(!AppEnvironment.isTestMode()){
			return;
		}
		ComponentCenter.send(new CcpData.CcpDataBuilder()
				.setComponentGroup("group_component_binding")
				.setPath("com.sankuai.erp.binding.env_choice")
				.setBody(true)
				.build());
		hasToChangeEnv = true;
	}

	/**
	 * Test mode only: switches the login SDK according to the current scheme. On https it calls
	 * setEnv(1), otherwise setBetaEnv(false), and shows a toast for each.
	 */
	@Override
	public void changeEPassport() {
		if(!AppEnvironment.isTestMode()){
			return;
		}
		if(TextUtils.equals(EPassportEnv.INSTANCE.getScheme(), "https")){
			EPassportSDK.getInstance().setEnv(1);
			ToastUtils.show("登录已切至test环境");
		} else {
			EPassportSDK.getInstance().setBetaEnv(false);
			ToastUtils.show("登录已切至st环境");
		}
	}

	/**
	 * Mode, target tag and params are set on the page before it is pushed.
	 */
	@Override
	public void toForgotAccountList(String tag, int mode, Map<String, String> params) {
		ForgotAccountListFragment fragment = findOrCreateFragment(ForgotAccountListFragment.class);
		if(fragment != null){
			fragment.setMode(mode);
			fragment.setTargetTag(tag);
			fragment.setParams(params);
			push(fragment);
		}
	}

	/**
	 * Records the click, then opens the SMS verification page in mode 2.
	 */
	@Override
	public void toForgotAccountAndPassword(String tag) {
		forgotAccountPasswordMC();
		toVerifySms(tag, 2);
	}

	/**
	 * Target tag and params are set on the page before it is pushed.
	 */
	@Override
	public void toForgotResetPassword(String tag, Map<String, String> params) {
		ForgotResetPasswordFragment fragment = findOrCreateFragment(ForgotResetPasswordFragment.class);
		if(fragment != null){
			fragment.setTargetTag(tag);
			fragment.setParams(params);
			push(fragment);
		}
	}

	/**
	 * Replace swaps the current page out of the container directly instead of pushing it.
	 */
	@Override
	public void toLogined() {
		LoginedFragment fragment = findOrCreateFragment(LoginedFragment.class);
		if(fragment != null){
			replace(fragment);
		}
	}

	/**
	 * Pushes the account manager page on top of the current stack.
	 */
	@Override
	public void toAccountManager() {
		AccountManagerFragment fragment = findOrCreateFragment(AccountManagerFragment.class);
		if(fragment != null){
			push(fragment);
		}
	}

	/**
	 * Switching account is a plain pop, so it returns to whichever page is below.
	 */
	@Override
	public void changeAccount() {
		pop();
	}

	/**
	 * The runtime header is set to a back arrow before the null check, so it applies even when no
	 * fragment is available.
	 */
	@Override
	public void toLoginNew() {
		LoginNewAccountFragment fragment = findOrCreateFragment(LoginNewAccountFragment.class);

		setLoginNewNavigation(false);

		if(fragment != null){
			push(fragment);
		}
	}

	/**
	 * Sets the set-master header and its listener, then clears the stack so the login page becomes
	 * the only page.
	 */
	@Override
	public void toLoginNewReplace() {
		LoginNewAccountFragment fragment = findOrCreateFragment(LoginNewAccountFragment.class);
		setLoginNewNavigation(true);
		if (fragment != null) {
			clearStack();
			replace(fragment);
		}
	}

	private void setMasterMC() {

	}

	/**
	 * Replace keeps guide pages off the back stack; replace(fragment) also hides the title for
	 * this guide.
	 */
	@Override
	public void toNetworkConnectGuide() {
		GuideNetworkFragment fragment = findOrCreateFragment(GuideNetworkFragment.class);
		if(fragment != null){
			replace(fragment);
		} else {
			BindLog.notice(TAG, "GuideNetworkFragment is null");
		}
	}

	/**
	 * Opens the register check guide by replace, which also hides the title bar.
	 */
	@Override
	public void toCheckPosGuide() {
		GuideCheckPosFragment fragment = findOrCreateFragment(GuideCheckPosFragment.class);
		if(fragment != null){
			replace(fragment);
		} else {
			BindLog.notice(TAG, "GuideCheckPosFragment is null");
		}
	}

	/**
	 * Opens the login and register guide by replace, which also hides the title bar.
	 */
	@Override
	public void toLoginRegisterGuide() {
		GuideLoginRegisterFragment fragment = findOrCreateFragment(GuideLoginRegisterFragment.class);
		if(fragment != null){
			replace(fragment);
		} else {
			BindLog.notice(TAG, "GuideLoginRegisterFragment is null");
		}
	}

	/**
	 * The list is set on the page before it is pushed.
	 */
	@Override
	public void toPoiList(List<PoiInfo> poiInfos) {
		PoiListFragment fragment = findOrCreateFragment(PoiListFragment.class);
		if(fragment != null){
			fragment.setPoiList(poiInfos);
			push(fragment);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 解绑门店页面,
		// 门店成功后, finish结束,
		// 跳转到welcome界面, 即为未绑定
		if(requestCode == REQUEST_CODE_UNBIND && resultCode == RESULT_OK){
			// A successful unbind means the store is no longer bound, so the flow goes back to the
			// welcome page.
			forceToWelcome();
		}

		// Routing happens only for a successful result whose intent carries a non-empty target;
		// unknown targets do nothing.
		if(requestCode == REQUEST_CODE_TO_SLAVE_POS && resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra(TO_EXTRA_KEY))){
			if(TextUtils.equals(data.getStringExtra(TO_EXTRA_KEY), TO_FIRST_LOGIN)){
				toReplaceFirstLogin();
			} else if(TextUtils.equals(data.getStringExtra(TO_EXTRA_KEY), TO_LOGIN_NEW)){
				toLoginNewReplace();
			}
		}
	}

	/**
	 * Same pattern as forceToRegister, ending on the first-login page pushed above the welcome
	 * page.
	 */
	private void forceToFirstLogin(){
		if(!backToTagSuccess(WelcomeFragment.class.getCanonicalName())){
			popToTag(WelcomeFragment.class.getCanonicalName());
			WelcomeFragment fragment = findOrCreateFragment(WelcomeFragment.class);
			if(fragment != null){
				replace(fragment);
				toFirstLogin();
			} else {
				BindLog.notice(TAG, "WelcomeFragment not found");
			}
		} else {
			toFirstLogin();
		}
	}

	/**
	 * 仅处理Welcome界面,其他均不处理,
	 */
	private void forceToWelcome(){
		// When the welcome entry can't be popped to, the welcome page replaces the current
		// content, which leaves earlier back stack entries in place.
		if(!backToTagSuccess(WelcomeFragment.class.getCanonicalName())){
			WelcomeFragment fragment = findOrCreateFragment(WelcomeFragment.class);
			if(fragment != null){
				replace(fragment);
			} else {
				BindLog.notice(TAG, "WelcomeFragment not found");
			}
		}
	}

	/**
	 * Back is blocked only on the restaurant info and register success pages, whose tags are
	 * compared with the current one.
	 */
	private boolean disableBack(){
		return TextUtils.equals(findCurrentTag(), RestaurantInfoFragment.class.getCanonicalName())
				|| TextUtils.equals(findCurrentTag(), RegisterSuccessFragment.class.getCanonicalName());
	}

	private void clearStack() {
		// A null name with POP_BACK_STACK_INCLUSIVE pops every entry immediately, before the
		// following replace runs.
		getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * Tries a pop only when a fragment with that tag exists. It returns the framework's result,
	 * which is true only when entries above the named one were actually popped; flag 0 keeps the
	 * named entry.
	 */
	private boolean backToTagSuccess(String tag) {
		if(getSupportFragmentManager().findFragmentByTag(tag) != null){
			return getSupportFragmentManager().popBackStackImmediate(tag, 0);
		}
		return false;
	}

	/**
	 * true gives a label with no icon, and a label click forces first login; false gives only a
	 * back arrow. The state is stored as a runtime override for the login page's tag.
	 */
	private void setLoginNewNavigation(boolean isSetMaster){

		NavigationState.Builder builder;
		if(isSetMaster){
			 builder = new NavigationState.Builder()
					 .setLabelInfo(new NavigationLabel(getString(R.string.bind_set_to_main_pos), 0, 3))
					 .setIconState(OptionIconState.NONE);
			setMoreOptionClickListener(LoginNewAccountFragment.class.getCanonicalName(), new NavigationListener() {
				@Override
				public void onNavigate(String tag, NavigationLabel state) {
					forceToFirstLogin();
				}
			});
		} else {
			builder = new NavigationState.Builder()
					.setIconState(OptionIconState.BACK_ARROW);
		}
		setNavigationByTag(LoginNewAccountFragment.class.getCanonicalName(), builder.build());
	}

	/**
	 * Each statistics helper passes one id per page, and performMC sends only the id whose page
	 * matches the current tag.
	 */
	private void appointmentGuideMC() {
		performMC(findCurrentBindFragment(),
				new Pair<>(BindPageIds.WelcomePage.className, "b_2nn56dm9"),
				new Pair<>(BindPageIds.LoginedPage.className, "b_n80ljb9p"));
	}

	private void downloadAppMC() {
		performMC(findCurrentBindFragment(),
				new Pair<>(BindPageIds.WelcomePage.className, "b_1fvydtf2"),
				new Pair<>(BindPageIds.LoginedPage.className, "b_qc219tz6"));
	}

	private void moreOptionMC() {
		performMC(findCurrentBindFragment(),
				new Pair<>(BindPageIds.WelcomePage.className, "b_2ykkmjxe"),
				new Pair<>(BindPageIds.LoginedPage.className, "b_njy9uidd"));
	}

	private void helpCenterMC() {
		performMC(findCurrentBindFragment(),
				new Pair<>(BindPageIds.WelcomePage.className, "b_9bbpe53j"),
				new Pair<>(BindPageIds.LoginedPage.className, "b_uyv9owin"));
	}

	private void setSlaveMC() {
		performMC(findCurrentBindFragment(),
				new Pair<>(BindPageIds.WelcomePage.className, "b_4woqlrrx"),
				new Pair<>(BindPageIds.LoginedPage.className, "b_5hjj3cdp"));
	}

	private void unbindMC() {
		performMC(findCurrentBindFragment(),
				new Pair<>(BindPageIds.LoginedPage.className, "b_707eab16"));
	}

	/**
	 * Register and first-login pages send their back-click id together with SELECT_ID; other pages
	 * send an id only when they are the restaurant type, management model or account manager page.
	 */
	private void backMC() {
		BaseBindFragment fragment = findCurrentBindFragment();
		if(fragment == null){
			BindLog.notice(TAG, "backMC : fragment or tag is null");
			return;
		}
		if(TextUtils.equals(fragment.getTag(), BindPageIds.RegisterPage.className) ||
				TextUtils.equals(fragment.getTag(), BindPageIds.FirstLoginPage.className)){
			// 返回mc
			HashMap<String, Object> params = new HashMap<>();
			params.put("selectid", SELECT_ID);
			performMC(fragment, params,
					new Pair<>(BindPageIds.RegisterPage.className, "b_uvajo9jb"),
					new Pair<>(BindPageIds.FirstLoginPage.className, "b_7c60aqu3"));
			// The guide value is used for one back click only, after which the static field
			// returns to normal.
			if(SELECT_ID == SELECT_ID_GUIDE){
				SELECT_ID = SELECT_ID_NORMAL;
			}
		} else {
			// 返回mc
			performMC(fragment,
					new Pair<>(BindPageIds.RestaurantTypePage.className, "b_q9aona7w"),
					new Pair<>(BindPageIds.ManagementModelPage.className, "b_m6xx7utc"),
					new Pair<>(BindPageIds.AccountManagerPage.className, "b_u98qowdq"));
		}
	}

	private void forgotAccountPasswordMC() {
		performMC(findCurrentBindFragment(),
				new Pair<>(BindPageIds.FirstLoginPage.className, "b_liqu1sjd"));
	}

	private void forgotTenantIdMC() {
		performMC(findCurrentBindFragment(),
				new Pair<>(BindPageIds.FirstLoginPage.className, "b_sgwf27vt"));
	}

	/**
	 * Sends one module-click event per pair whose first value equals the current fragment's tag
	 * and whose second value is non-empty. For example, on the welcome page, moreOptionMC sends
	 * only b_2ykkmjxe. A missing fragment or tag, or an empty pair list, sends nothing.
	 */
	@SafeVarargs
	private final void performMC(BaseBindFragment fragment, Pair<String, String> ... pairs){
		if(fragment == null || TextUtils.isEmpty(fragment.getTag())){
			BindLog.notice(TAG, "performMC : fragment or tag is null");
			return;
		}
		if(pairs.length < 1){
			BindLog.notice(TAG, "pairs is 0");
			return;
		}
		for (Pair<String, String> pair : pairs){
			if(TextUtils.equals(fragment.getTag(), pair.first) && !TextUtils.isEmpty(pair.second)){
				StatisticsUtil.moduleClick(fragment.getPageInfoKey(), fragment.getCid(), pair.second);
			}
		}
	}

	/**
	 * Same matching as the overload above, but each event also carries the given params map.
	 */
	@SafeVarargs
	private final void performMC(BaseBindFragment fragment, HashMap<String, Object> params,
								Pair<String, String> ... pairs){
		if(fragment == null || TextUtils.isEmpty(fragment.getTag())){
			BindLog.notice(TAG, "performMC : fragment or tag is null");
			return;
		}
		if(pairs.length < 1){
			BindLog.notice(TAG, "pairs is 0");
			return;
		}
		for (Pair<String, String> pair : pairs){
			if(TextUtils.equals(fragment.getTag(), pair.first) && !TextUtils.isEmpty(pair.second)){
				StatisticsUtil.moduleClick(fragment.getPageInfoKey(), fragment.getCid(), pair.second, params);
			}
		}
	}

	/**
	 * Null when the container is empty or holds a fragment that is not a BaseBindFragment, which
	 * makes the statistics helpers skip.
	 */
	@Nullable
	private BaseBindFragment findCurrentBindFragment() {
		Fragment fragment = getSupportFragmentManager()
				.findFragmentById(R.id.content_container_fl);
		if(fragment instanceof BaseBindFragment){
			return (BaseBindFragment) fragment;
		}
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper's field reference is cleared and the helper dropped, so a field from this
		// instance is no longer held through it.
		if(mBindKeyboardUtil != null){
			mBindKeyboardUtil.editText = null;
			mBindKeyboardUtil = null;
		}
	}
}
