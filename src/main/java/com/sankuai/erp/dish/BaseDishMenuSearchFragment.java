/*
 * Dish search screen: typed keywords are debounced and passed to the presenter's searchDishes, and
 * the returned dishes fill a RecyclerView through DishSpuAdapter. Each text change posts a delayed
 * MSG_SEARCH to SearchHandler, which calls applyKeywords unless the fragment is gone or hidden. A
 * keyboard popup bound to the search field is shown on state changes and dismissed on pause, hide,
 * invisibility, view destruction and some dish picks. While resumed, order-dish and stock-update
 * messages are routed to the onRecyclerReady and addDivider hooks that subclasses may override.
 * The parent fragment must implement DishEventListener, whose onSubmitRequested the cancel button
 * calls.
 */
package com.sankuai.erp.dish;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.dish.adapter.DishSpuAdapter;
import com.sankuai.erp.dish.adapter.ItemClickListener;
import com.sankuai.erp.dish.platform.BaseMvpFragment;
import com.sankuai.erp.dish.platform.Presenter;
import com.sankuai.erp.dish.presenter.DishMenuSearchContract;
import com.sankuai.erp.dish.presenter.DishMenuSearchPresenterImpl;
import com.sankuai.erp.dish.utils.DishLogger;
import com.sankuai.erp.dish.utils.RecyclerViewUtils;
import com.sankuai.erp.dish.vo.DishSpuVO;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.view.KeyboardPopupWindow;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

public class BaseDishMenuSearchFragment extends BaseMvpFragment
        implements TextWatcher, DishMenuSearchContract.DishMenuSearchView {
    public static final String TAG = "DishMenuSearchFragment";

    /**
     * 消息标识: 搜索
     */
    private static final int MSG_SEARCH = 1;
    /**
     * 延时: 50ms
     */
    public static final int DEBOUNCE_DELAY = 50;

    /**
     * Built lazily on the first showDishMenus call, so it is null until a search result arrives.
     */
    protected DishSpuAdapter adapter;

    private DishEventListener container;
    private RecyclerView dishRecyclerView;

    private EditText searchEdit;
    private ImageView clearButton;
    private TextView cancelButton;

    private KeyboardPopupWindow dishMenuPopup;
    private View rootView;
    /**
     * Text of the last applied search; onStateChanged repeats the search with it when it is
     * non-empty.
     */
    private String keywords;
    /**
     * Set by closeSearch so the empty-text change caused by clearing does not schedule a search;
     * reset when that change arrives.
     */
    private boolean ignoreNextChange = false;

    /**
     * Emitting the change event by pulsing the keywords with
     * debounces to filter terms typed too frequently
     */
    private SearchHandler searchHandler;

    /**
     * Holds the order-dish and stock-update actions registered in initView; the same registry is
     * given to PosMessageSender on resume and unregistered on pause and view destruction.
     */
    private ActionRegistry messageSender = new ActionRegistry();

    private MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void onHandleMessage(final PosMessage message) {
            Logger2.trace(TAG, "DishMenuSearchFragment onReceiver message =" + describeMessage(message));
            // Messages arriving while this fragment is hidden are dropped, so the hooks run only
            // for a visible list.
            if (isHiddenInHierarchy()) {
                return;
            }
            if ((message.getAction().getModule()) == Action.Module.ORDER) {
                onRecyclerReady(dishRecyclerView);
            } else if ((message.getAction().getModule()) == Action.Module.STOCK) {
                addDivider(dishRecyclerView);
            }
        }
    };

    /**
     * Produces MODULE-ACTION-object for logging, with an empty object part when the message
     * carries none.
     */
    private String describeMessage(PosMessage message) {
        String builder = message.getAction().getModule().name() + "-" +
                message.getAction().getAction().name() + "-" +
                (message.getObject() == null ? "" : message.getObject().toString());
        return builder;
    }

    @Override
    protected Presenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dish_fragment_dish_menu_search;
    }

    @Override
    protected void initView(View view) {
        // Checking up front gives a clear exception when the fragment is placed under a parent
        // that cannot receive submit requests.
        if (!(getParentFragment() instanceof DishEventListener)) {
            throw new ClassCastException("parent must implement DishMenuContainer");
        }
        container = (DishEventListener) getParentFragment();
        // Created before the text listener is attached, since onTextChanged posts to it.
        searchHandler = new SearchHandler(this);

        // 监听菜品变动消息
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.DISH));
        // 监听库存消息
        messageSender.register(MessageAction.create(Action.Module.STOCK, Action.Stock.UPDATE));

        searchEdit = view.findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(this);
        clearButton = view.findViewById(R.id.clear_btn);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides this button and schedules a
                // search with empty keywords.
                searchEdit.setText("");
            }
        });
        clearButton.setVisibility(View.INVISIBLE);
        cancelButton = view.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.onSubmitRequested();
            }
        });
        dishRecyclerView = view.findViewById(R.id.rv_dish);
        rootView = view;

        dishMenuPopup = KeyboardPopupWindow.createKeyboardPopup(getActivity(), rootView, searchEdit);
    }

    protected void setupRecycler(RecyclerView recyclerView) {
        // With no item animator, replacing the items on each search happens without change
        // animations.
        recyclerView.setItemAnimator(null);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Each lookup the adapter makes is forwarded to the presenter, cast to the search
        // presenter type that createSearchPresenter returns.
        adapter = new DishSpuAdapter(new DishSpuAdapter.SpuDataProvider() {
            @Override
            public int getSpuBadgeCount(int spuId) {
                return ((DishMenuSearchContract.DishMenuSearchPresenter) getPresenter()).getCategoryDishCount(spuId);
            }

            @Override
            public BigDecimal getStock(int skuId) {
                return ((DishMenuSearchContract.DishMenuSearchPresenter) getPresenter()).getDishPrice(skuId);
            }

            @Override
            public DishCampaignTypeEnum getCampaignType(DishSpuTypeEnum spuType, List<DishSku> skus) {
                return ((DishMenuSearchContract.DishMenuSearchPresenter) getPresenter()).getCampaignType(spuType, skus);
            }
        });
        adapter.setItemListener(new ItemClickListener<DishSpuVO>() {
            @Override
            public void onItemClick(View itemView, int position, DishSpuVO dishSpuVO) {
                DishLogger.log("FoodDinnerContainerFragment", "DINNER_ADDDISH_ORDERANDPAY", "click");
                if (dishSpuVO == null) {
                    return;
                }
                ((DishMenuSearchContract.DishMenuSearchPresenter) getPresenter()).onDishPicked(dishSpuVO);
                // Picking a NORMAL dish leaves the keyboard popup open; any other dish type
                // dismisses it.
                if (dishSpuVO.getType() != DishSpuTypeEnum.NORMAL) {
                    dismissPopup();
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    protected void addDivider(RecyclerView dishRecyclerView) {
        RecyclerViewUtils.refreshItems(dishRecyclerView, 1);
    }

    private void refreshByKeywords() {
        Logger2.trace(TAG, "refreshByKeywords keywords is " + keywords);
        // The presenter returns matches directly, so results are shown in the same call that runs
        // the search.
        showDishMenus(((DishMenuSearchContract.DishMenuSearchPresenter) getPresenter()).searchDishes(keywords));
    }

    public void showDishMenus(List<DishSpuVO> spus) {
        Logger2.trace(TAG, "showDishMenus is " + spus);
        // Only the first result builds the adapter; later calls just replace its items.
        if (adapter == null) {
            setupRecycler(dishRecyclerView);
        }
        adapter.replaceItems(spus);
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        // Each state change refocuses the search field, reopens the popup if needed and repeats
        // the last non-empty search.
        searchEdit.requestFocus();
        showPopup();
        if (!TextUtils.isEmpty(keywords)) {
            refreshByKeywords();
        }
    }

    private void showPopup() {
        // Returns when the view is gone, no popup exists or it is already showing, so repeated
        // calls never show it twice.
        if (getView() == null || dishMenuPopup == null || dishMenuPopup.isShowing()) {
            return;
        }
        dishMenuPopup.showAt(rootView);
    }

    protected DishMenuSearchContract.DishMenuSearchPresenter createSearchPresenter() {
        return new DishMenuSearchPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PosMessageSender.registerHandler(messageSender, messageHandler);
        Logger2.trace(TAG, "registerHandler");
    }

    @Override
    public void onPause() {
        super.onPause();

        dismissPopup();
        PosMessageSender.unregisterHandler(messageSender);
        Logger2.trace(TAG, "unregisterHandler");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissPopup();
        PosMessageSender.unregisterHandler(messageSender);
        Logger2.trace(TAG, "unregisterHandler");
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        dismissPopup();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        dismissPopup();
    }

    private void dismissPopup() {
        if (dishMenuPopup != null && dishMenuPopup.isShowing()) {
            dishMenuPopup.dismiss();
        }
    }

    @Override
    public void closeSearch() {
        // Set before clear() because clearing triggers onTextChanged synchronously, which must see
        // the flag to skip the search.
        this.ignoreNextChange = true;
        searchEdit.getText().clear();
    }

    private void applyKeywords() {
        // Reads the field when the debounced message fires, not when the key was pressed, so the
        // search uses the final text.
        keywords = searchEdit.getText().toString();
        refreshByKeywords();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: typing "ab" quickly, 'a' at 0 ms queues a search for 50 ms; 'b' at 30 ms
        // removes it and queues one for 80 ms, which then reads "ab".
        clearButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        // Skip the empty-text change caused by closeSearch()
        if (ignoreNextChange && TextUtils.isEmpty(s)) {
            ignoreNextChange = false;
        } else {
            searchHandler.removeMessages(MSG_SEARCH);
            searchHandler.sendEmptyMessageDelayed(MSG_SEARCH, DEBOUNCE_DELAY);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Provides a handler able to send the filter action
     * to the currently bound fragment
     */
    private static class SearchHandler extends Handler {
        /**
         * A weak reference lets a queued message outlive the fragment without keeping it in
         * memory; handleMessage then finds null and does nothing.
         */
        private WeakReference<BaseDishMenuSearchFragment> fragmentRef;

        SearchHandler(BaseDishMenuSearchFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SEARCH) {
                BaseDishMenuSearchFragment fragment = fragmentRef.get();
                // A debounced search that fires after the fragment is collected or while it is
                // hidden is discarded.
                if (fragment == null || fragment.isHiddenInHierarchy()) {
                    return;
                }
                fragment.applyKeywords();
            }
        }
    }

    /**
     * Empty hook called for order-dish messages; subclasses override it to react.
     */
    protected void onRecyclerReady(RecyclerView dishRecyclerView) {
    }
}
