/*
 * Builds a two-page login pager. Page 0 inflates an account-and-password form, and page 1 a
 * phone-number form with a country code picker and an SMS code field. The view lookups, input
 * watchers and click handlers for a page are set up only when the pager instantiates that page,
 * and the getters return empty strings until then. Text changes are combined into validity flags
 * pushed to the LoginListener, and a send-code click asks the listener to request a code.
 * startCountdown, called separately, locks the send button while a timer runs, and release cancels
 * the stored subscriptions and drops the listener.
 */
package com.sankuai.erp.module.waimai.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.meituan.epassport.core.view.InputClearText;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.bean.KeyValuePair;
import com.sankuai.erp.module.waimai.widget.CjkInputFilter;
import com.sankuai.erp.module.waimai.widget.WaimaiPasswordEditText;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.view.SelectableAdapter;
import com.sankuai.erp.widget.view.SpinnerPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.Subscriber;

public class WaimaiLoginAdapter extends PagerAdapter {

    /**
     * Country code used until the user picks another entry, and the fallback when a picked entry
     * is null.
     */
    private static final String DEFAULT_COUNTRY_CODE = "86";//默认中国区

    /**
     * Number of countdown ticks: the button shows 59 down to 1, one per second, before it is
     * enabled again.
     */
    private static final int COUNTDOWN_SECONDS = 59;

    private final String TAG = "WaimaiLoginAdapter";

    /**
     * Titles by page index: index 0 is the account-and-password page and index 1 the
     * phone-and-SMS-code page.
     */
    protected String[] tabTitles = {"账号密码登录", "手机验证码登录"};

    //account login
    private InputClearText usernameInput;

    /**
     * Password field of page 0, which stays null until that page is instantiated.
     */
    private WaimaiPasswordEditText passwordInput;

    //phone login
    private InputClearText phoneInput;

    /**
     * Clickable row that opens the country popup, and also the source of the context and resources
     * for the popup adapter.
     */
    private View countryLayout;

    /**
     * Shows the chosen country code, formatted through a string resource.
     */
    private TextView internationalCodeText;

    /**
     * Arrow icon that points up while the country popup is open and down after it is dismissed.
     */
    private ImageView arrowImage;

    private InputClearText smsCodeInput;

    /**
     * Send-code button whose enabled state is driven both by the phone text and by the countdown,
     * with codeCounting deciding which one wins.
     */
    private TextView getCodeButton;

    /**
     * Anchor view for the country popup.
     */
    private View popTargetView;

    /**
     * Key of the selected country entry, passed to onSendCodeRequested and changed only by a popup
     * item click.
     */
    private String countryCode = DEFAULT_COUNTRY_CODE;

    /**
     * Entries offered in the country popup, where the key is the dialling code and the value is
     * the label shown.
     */
    private List<KeyValuePair> countryList = new ArrayList<>();

    private SpinnerPopup<KeyValuePair> countryPopup;

    /**
     * These three subscriptions are kept so release can cancel them: the phone-form validity
     * stream, the account-form validity stream and the running countdown.
     */
    private Subscription phoneSubscription;

    private Subscription accountSubscription;

    private Subscription countdownSubscription;

    //是否开始计时
    private boolean codeCounting;

    /**
     * Window for throttleFirst on the country row and send-code button: after a click is handled,
     * further clicks within 500 ms are dropped.
     */
    public static final long CLICK_DEBOUNCE_MS = 500;

    /**
     * Receives validity changes and send-code requests. Every call site checks it for null, so
     * events before setListener or after release are ignored.
     */
    private LoginListener listener;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Position 0 gets the account form and any other position the phone form, which with a
        // count of 2 means position 1.
        if (position == 0) {
           // Inflated without a parent and then added to the container by hand below. The returned
           // view is the page key that isViewFromObject compares by identity.
           view = inflater.inflate(R.layout.waimai_account_login, null);
            initAccountView(view);
        } else {
           view = inflater.inflate(R.layout.waimai_moblie_login, null);
            initPhoneView(view);
        }
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are the views returned by instantiateItem, so removing the key object removes the
        // page.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Folds the position into 0 or 1 before indexing tabTitles, so for example position 3
        // gives 1, the phone page title.
        position %= 2;
        return tabTitles[position];
    }

    private void initAccountView(View v) {
        usernameInput = v.findViewById(R.id.username);
        passwordInput = v.findViewById(R.id.password);
        // Starts the password field in its checked state before any check listener is attached, so
        // the listener set next is not called for it.
        passwordInput.setChecked(true);
        passwordInput.setCheckListener(new WaimaiPasswordEditText.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                SdkLog.info(TAG, "mPasswordInput oncheck " + checked);
            }
        });
        // combineLatest emits only after both fields have produced a value. Because textChanges
        // emits the current text on subscribe, the listener gets an initial flag at once and then
        // one on every edit in either field.
        accountSubscription = Observable.combineLatest(
                RxTextView.textChanges(usernameInput),
                RxTextView.textChanges(passwordInput), new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence username, CharSequence password) {
                        // Valid means both fields are non-empty, with no format or length check.
                        // For example, user "a" with an empty password gives false.
                        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
                    }
                }
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                if (listener != null) {
                    listener.onAccountValidChanged(b);
                }
            }
        });
        // Registers a second check listener on the same field, this one reporting a click
        // statistic.
        passwordInput.setCheckListener(new WaimaiPasswordEditText.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                StatisticsUtil.reportClick(PageCidUtil.getPageKey(this), "c_pxalcioh", "b_zwdr3mx3");
            }
        });
        // Both account fields get the CjkInputFilter appended after any filters they already
        // carry.
        addInputFilter(usernameInput);
        addInputFilter(passwordInput);
    }


    /**
     * Keeps the view's existing filters in order and appends a new CjkInputFilter at the end, so
     * filters set in the layout or elsewhere are preserved. Each call appends one more instance.
     */
    public void addInputFilter(TextView inputText) {
        List<InputFilter> targetFilters = new ArrayList();
        List<InputFilter> oldFilterList = null;
        InputFilter[] oldFilters = inputText.getFilters();
        // Guards against a null filter array before copying it.
        if (oldFilters != null) {
            oldFilterList = Arrays.asList(oldFilters);
        }
        if (oldFilterList != null) {
            targetFilters.addAll(oldFilterList);
        }
        targetFilters.add(new CjkInputFilter());
        inputText.setFilters(targetFilters.toArray(new InputFilter[0]));
    }


    public String getAccount() {
        // Returns an empty string rather than null while page 0 has not been instantiated.
        return usernameInput == null ? "" : usernameInput.getText().toString();
    }


    public String getPassword() {
        return passwordInput == null ? "" : passwordInput.getText().toString();
    }


    private void initPhoneView(View v) {
        phoneInput = v.findViewById(R.id.register_phone);
        countryLayout = v.findViewById(R.id.register_vg_country);
        internationalCodeText = v.findViewById(R.id.international_code);
        arrowImage = v.findViewById(R.id.register_arrow);
        smsCodeInput = v.findViewById(R.id.sms_code);
        getCodeButton = v.findViewById(R.id.button_get_code);
        popTargetView = v.findViewById(R.id.pop_target_view);
        // Fills countryList before the popup can be opened; each call appends the four entries
        // again.
        initCountryList();
        // Country row clicks are throttled, then open the popup and report a click statistic.
        RxView.clicks(countryLayout).throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showCountryPopup();
                        StatisticsUtil.reportClick(PageCidUtil.getPageKey(this), "c_pxalcioh", "b_ugtqyg50");
                    }
                });
        // Send-code clicks are throttled and always reported. With an empty phone number nothing
        // is requested; otherwise the listener gets the current country code and phone text.
        RxView.clicks(getCodeButton).throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        StatisticsUtil.reportClick(PageCidUtil.getPageKey(this), "c_pxalcioh", "b_kukeqdjq");
                        String phone = getPhone();
                        if (TextUtils.isEmpty(phone)) {
                            return;
                        }
                        if (listener != null) {
                            listener.onSendCodeRequested(getCountryCode(), getPhone());
                        }
                    }
                });
        // Same pattern as the account form: one validity flag per change of either field, once
        // both fields have emitted.
        phoneSubscription = Observable.combineLatest(
                RxTextView.textChanges(phoneInput),
                RxTextView.textChanges(smsCodeInput), new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence phone, CharSequence smsCode) {
                        // While a countdown runs the button stays disabled whatever is typed;
                        // otherwise it is enabled exactly when a phone number is present. This
                        // runs inside the combiner, so it is re-evaluated on every text change.
                        if (!codeCounting) {
                            getCodeButton.setEnabled(!TextUtils.isEmpty(phone));
                        }
                        // Valid means both phone and SMS code are non-empty, so a filled phone
                        // with an empty code gives false.
                        return !(TextUtils.isEmpty(phone) ||
                                TextUtils.isEmpty(smsCode));
                    }
                }
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                if (listener != null) {
                    listener.onPhoneValidChanged(b);
                }
            }
        });
        // Shows the current country code immediately, so the label is correct before any popup
        // selection.
        updateCountryCodeText();
    }


    public String getPhone() {
        return phoneInput == null ? "" : phoneInput.getText().toString();
    }


    public String getSmsCode() {
        return smsCodeInput == null ? "" : smsCodeInput.getText().toString();
    }


    /**
     * Returns the dialling code key, such as 86, without the plus sign used in the popup labels.
     */
    public String getCountryCode() {
        return countryCode;
    }


    /**
     * Must be called after page 1 has been instantiated, because it uses getCodeButton directly.
     */
    public void startCountdown() {
        // interval emits 0, 1, 2 and so on, one second apart and starting immediately. take keeps
        // 59 ticks (0 to 58), and the map turns them into 59 down to 1.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(COUNTDOWN_SECONDS)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return COUNTDOWN_SECONDS - aLong;
                    }
                }).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        codeCounting = true;
                        getCodeButton.setEnabled(false);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // After the last tick (1) the button shows the retrieve-code label,
                        // counting stops, and the button is enabled even if the phone field is
                        // empty, until the next text change re-evaluates it.
                        getCodeButton.setText(getCodeButton.getResources().getString(R.string.waimai_retrieve_code));
                        codeCounting = false;
                        getCodeButton.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        renderCountdown(aLong);
                    }

                    private void renderCountdown(Long aLong) {
                        // Formats the remaining seconds into the button label through a string
                        // resource with one argument.
                        getCodeButton.setText(getCodeButton.getResources().getString(R.string.waimai_retrieve_code_second, aLong));
                    }
                });
    }

    private void showCountryPopup() {
        // Closes a popup that is still open before a new one is built, so countryPopup tracks only
        // one instance.
        if (countryPopup != null && countryPopup.isShowing()) {
            countryPopup.dismiss();
        }
        // A new popup and adapter are built on every open, all over the shared countryList.
        countryPopup = new SpinnerPopup.SpinnerPopupBuilder<KeyValuePair>()
                .setAnchorView(popTargetView)
                .setAdapter(new SelectableAdapter<KeyValuePair>(countryLayout.getContext(), R.layout.waimai_item_inter_code_layout, countryList) {
                    @Override
                    public String getItemText(KeyValuePair item) {
                        return item.getValue();
                    }

                    @Override
                    public int getItemHeight() {
                        return countryLayout.getResources().getDimensionPixelSize(R.dimen.yn60);
                    }

                    @Override
                    public boolean isSameItem(KeyValuePair item1, KeyValuePair item2) {
                        // Two entries count as the same when both are non-null and their keys
                        // match, so labels do not matter.
                        return item1 != null && item2 != null && TextUtils.equals(item1.getKey(), item2.getKey());
                    }

                    @Override
                    protected void convert(BaseViewHolder2 holder, KeyValuePair item, int position) {
                        holder.setText2(R.id.title_tv, item.getValue());
                        // The divider is hidden on the last row only.
                        if (position == countryList.size() - 1) {
                            holder.setVisible(R.id.divider, false);
                        }
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        arrowImage.setImageResource(R.drawable.waimai_arrow_down);
                    }
                })
                .setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // A null entry falls back to the default code. Otherwise the chosen key
                        // replaces countryCode, the label is refreshed and the popup is closed.
                        if (countryList == null || countryList.get(position) == null) {
                            countryCode = DEFAULT_COUNTRY_CODE;
                        } else {
                            countryCode = countryList.get(position).getKey();
                        }
                        updateCountryCodeText();
                        if (countryPopup != null) {
                            countryPopup.dismiss();
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                })
                .build();
        // The arrow flips up once the popup is built, and the dismiss listener above flips it back
        // down.
        arrowImage.setImageResource(R.drawable.waimai_arrow_up);
    }

    /**
     * Skips the update until page 1 has bound its views.
     */
    private void updateCountryCodeText() {
        if (internationalCodeText != null) {
            internationalCodeText.setText(internationalCodeText.getResources()
                    .getString(R.string.waimai_inter_code_format, countryCode));
        }
    }

    /**
     * Four fixed entries, the first of which has the default key 86.
     */
    private void initCountryList() {
        countryList.add(new KeyValuePair("86", "+ 86(中国)"));
        countryList.add(new KeyValuePair("852", "+ 852(中国香港)"));
        countryList.add(new KeyValuePair("853", "+ 853(中国澳门)"));
        countryList.add(new KeyValuePair("65", "+ 65(新加坡)"));
    }


    /**
     * Call this when the pager is no longer used. It cancels whichever of the account, phone and
     * countdown subscriptions are still active and clears the listener, so no further callbacks
     * reach the host. Any exception is logged rather than thrown.
     */
    public void release() {
        try {
            if (accountSubscription != null && !accountSubscription.isUnsubscribed()) {
                accountSubscription.unsubscribe();
            }

            if (phoneSubscription != null && !phoneSubscription.isUnsubscribed()) {
                phoneSubscription.unsubscribe();
            }

            if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
                countdownSubscription.unsubscribe();
            }
            listener = null;
        } catch (Exception e) {
            SdkLog.error(TAG, "ondestroy err", e);
        }
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching tabTitles.
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Page keys are the page views themselves; see instantiateItem.
        return view == o;
    }

    /**
     * Callbacks the host implements to react to the forms, invoked from the text and click streams
     * set up when each page is instantiated.
     */
    public interface LoginListener {

        /**
         * 请求发送验证码
         *
         * @param countryCode 国际编码
         * @param phone       手机号码
         */
        void onSendCodeRequested(String countryCode, String phone);

        /**
         * 手机号码和验证码合法性改变
         *
         * @param isValid 是否合法
         */
        void onPhoneValidChanged(boolean isValid);

        /**
         * 账号密码合法性改变
         *
         * @param isValid 合法、非法
         */
        void onAccountValidChanged(boolean isValid);
    }
}
