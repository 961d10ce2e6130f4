/*
 * Bottom action bar of the dish page that shows one of five button layouts, chosen by switchState
 * from a level-by-type table. Each layout is a PageLifecycle object. Its onResume shows its views
 * and binds click handlers that send a string key to the KeyHandler set by setBtnClickListener.
 * Its onDestroy hides them again before the next layout is shown. The snack layout also shows the
 * receivable amount and either a plain checkout button or the QuickPayView, depending on the pay
 * items stored earlier. The setters share these view fields with the layouts, and setReceivable
 * re-runs the active layout to repaint it.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.inf.PageLifecycle;
import com.sankuai.erp.shoppingcart.operate.KeyHandler;
import com.sankuai.erp.widget.view.ShadowLayout;

import java.util.List;

public class DishBottomView extends RelativeLayout {

    public static final String TAG = "DishBottomView";
    /**
     * Keys passed to KeyHandler.handleKey by the click handlers below; the snack checkout button
     * and the QuickPayView checkout callback both send KEY_GOTO_SNACK_CHECKOUT.
     */
    public static final String KEY_DINNER_ORDER_AND_CHECKOUT = "key_dinner_order_and_checkout";
    public static final String KEY_DINNER_ORDER = "key_dinner_order";
    public static final String KEY_DINNER_CHECKOUT_FROM_TABLE = "key_dinner_checkout_from_table";
    public static final String KEY_GOTO_ADD_DISH_FROM_TABLE = "key_goto_add_dish_from_table";
    public static final String KEY_GOTO_ADD_DISH_FROM_CHECK_IN_DINNER = "key_goto_add_dish_from_check_in_dinner";
    public static final String KEY_GOTO_ADD_DISH_FROM_CHECK_IN_SNACK = "key_goto_add_dish_from_check_in_snack";
    public static final String KEY_GOTO_SNACK_CHECKOUT = "key_goto_snack_checkout";

    /**
     * Left and right buttons inside dinnerCheckoutRoot, shared by the table and dinner layouts,
     * which relabel and rebind them each time their onResume runs.
     */
    private Button placeOrderButton;
    private Button tableCheckoutButton;
    /**
     * One button shared by both check-in layouts; only the key its click sends differs between
     * them.
     */
    private Button dinnerOrderAndCheckoutButton;
    private View snackOrderDishRoot;
    private ShadowLayout snackCheckoutShadow;
    private Button snackCheckoutButton;
    private QuickPayView quickPayView;
    private KeyHandler operateListener;
    private QuickPayView.OnQuickPayClickListener quickPayListener;
    private RelativeLayout dinnerCheckoutRoot;
    /**
     * Layout now shown; null before the first switchState and after switching to level 1, type 1,
     * which has no layout.
     */
    private PageLifecycle currentState;
    /**
     * The amount and the pay items are read only by the snack layout's onResume, so changing them
     * shows nothing until that runs again.
     */
    private String receivable;
    private ImageView snackCheckoutCover;
    private List<PayConfigItem> payConfigItems;

    /**
     * Table layout (level 2, type 1): the left button sends the add-dish key and the right button
     * the table checkout key. onDestroy hides the root and unbinds both buttons but does not
     * change the buttons' own visibility.
     */
    private PageLifecycle tableState = new PageLifecycle() {
        @Override
        public void onCreate(Bundle bundle) {
            // Extras are not read; creating shows exactly what resuming shows.
            onResume();
        }

        @Override
        public void onResume() {
            dinnerCheckoutRoot.setVisibility(VISIBLE);
            placeOrderButton.setVisibility(VISIBLE);
            tableCheckoutButton.setVisibility(VISIBLE);
            placeOrderButton.setText(getResources().getString(R.string.checkout_add_dish));
            placeOrderButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (operateListener != null) {
                        operateListener.handleKey(KEY_GOTO_ADD_DISH_FROM_TABLE);
                    }
                }
            });
            tableCheckoutButton.setText(getResources().getString(R.string.dinner_order_dish_check_out));
            tableCheckoutButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (operateListener != null) {
                        operateListener.handleKey(KEY_DINNER_CHECKOUT_FROM_TABLE);
                    }
                }
            });
        }

        @Override
        public void onDestroy() {
            dinnerCheckoutRoot.setVisibility(GONE);
            placeOrderButton.setOnClickListener(null);
            tableCheckoutButton.setOnClickListener(null);
        }

        // Layout id equals this state's type column and title id its level row in stateTable;
        // within this class the ids are only logged in switchState, and title id is tested in
        // setReceivable.
        @Override
        public int getLayoutId() {
            return 1;
        }

        @Override
        public int getTitleId() {
            return 2;
        }
    };

    /**
     * Dinner layout (level 2, type 2): the same two buttons as the table layout, relabelled so the
     * left one sends order-and-checkout and the right one order; its onDestroy also hides both
     * buttons.
     */
    private PageLifecycle dinnerState = new PageLifecycle() {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            onResume();
        }

        @Override
        public void onResume() {
            dinnerCheckoutRoot.setVisibility(VISIBLE);
            placeOrderButton.setVisibility(VISIBLE);
            tableCheckoutButton.setVisibility(VISIBLE);
            placeOrderButton.setText(getResources().getString(R.string.snack_order_and_checkout));
            placeOrderButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (operateListener != null) {
                        operateListener.handleKey(KEY_DINNER_ORDER_AND_CHECKOUT);
                    }
                }
            });
            tableCheckoutButton.setText(getResources().getString(R.string.dinner_order_place));
            tableCheckoutButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (operateListener != null) {
                        operateListener.handleKey(KEY_DINNER_ORDER);
                    }
                }
            });
        }

        @Override
        public void onDestroy() {
            dinnerCheckoutRoot.setVisibility(GONE);
            placeOrderButton.setVisibility(GONE);
            tableCheckoutButton.setVisibility(GONE);
            placeOrderButton.setOnClickListener(null);
            tableCheckoutButton.setOnClickListener(null);
        }

        @Override
        public int getLayoutId() {
            return 2;
        }

        @Override
        public int getTitleId() {
            return 2;
        }
    };

    /**
     * Check-in dinner layout (level 2, type 3). Its onCreate does nothing, so switchState with
     * non-null extras does not show the button; only onResume does. onDestroy hides the button but
     * keeps its click listener.
     */
    private PageLifecycle checkInDinnerState = new PageLifecycle() {
        @Override
        public void onCreate(Bundle savedInstanceState) {

        }

        @Override
        public void onResume() {
            dinnerOrderAndCheckoutButton.setVisibility(VISIBLE);
            dinnerOrderAndCheckoutButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (operateListener != null) {
                        operateListener.handleKey(KEY_GOTO_ADD_DISH_FROM_CHECK_IN_DINNER);
                    }
                }
            });
        }

        @Override
        public void onDestroy() {
            dinnerOrderAndCheckoutButton.setVisibility(GONE);
        }

        @Override
        public int getLayoutId() {
            return 3;
        }

        @Override
        public int getTitleId() {
            return 2;
        }
    };

    /**
     * Snack layout (level 1, type 2), the only layout that uses receivable and payConfigItems.
     */
    private PageLifecycle snackState = new PageLifecycle() {
        @Override
        public void onCreate(Bundle bundle) {
            onResume();
        }

        @Override
        public void onResume() {
            snackOrderDishRoot.setVisibility(VISIBLE);
            quickPayView.setVisibility(VISIBLE);
            snackCheckoutShadow.setVisibility(VISIBLE);
            snackCheckoutButton.setVisibility(VISIBLE);
            snackCheckoutButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operateListener != null) {
                        operateListener.handleKey(KEY_GOTO_SNACK_CHECKOUT);
                    }
                }
            });

            // A null or empty amount falls back to the default label; otherwise the amount string
            // fills the placeholder of the format resource.
            if (TextUtils.isEmpty(receivable)) {
                snackCheckoutButton.setText(getContext().getResources().getString(R.string.dish_operate_checkout_default));
            } else {
                snackCheckoutButton.setText(String.format(getContext().getResources().getString(R.string.dish_operate_checkout), receivable));
            }
            // Overrides the visibility set above. With no pay items, the plain checkout shadow is
            // shown and QuickPayView is hidden. Otherwise it is the reverse, and the items are
            // handed to QuickPayView.
            if (CollectionUtils.isEmpty(payConfigItems)) {
                snackCheckoutShadow.setVisibility(View.VISIBLE);
                quickPayView.setVisibility(View.GONE);
            } else {
                snackCheckoutShadow.setVisibility(View.GONE);
                quickPayView.setVisibility(View.VISIBLE);
                quickPayView.setData(payConfigItems);
            }

        }

        @Override
        public void onDestroy() {
            snackOrderDishRoot.setVisibility(GONE);
            quickPayView.setVisibility(GONE);
            snackCheckoutShadow.setVisibility(View.GONE);
            snackCheckoutButton.setVisibility(GONE);
            snackCheckoutButton.setOnClickListener(null);

        }

        @Override
        public int getLayoutId() {
            return 2;
        }

        @Override
        public int getTitleId() {
            return 1;
        }
    };

    /**
     * Check-in snack layout (level 1, type 3). It uses the same button as check-in dinner, but
     * here onCreate shows it and onDestroy also removes its listener.
     */
    private PageLifecycle checkInSnackState = new PageLifecycle() {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            onResume();
        }

        @Override
        public void onResume() {
            dinnerOrderAndCheckoutButton.setVisibility(VISIBLE);
            dinnerOrderAndCheckoutButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (operateListener != null) {
                        operateListener.handleKey(KEY_GOTO_ADD_DISH_FROM_CHECK_IN_SNACK);
                    }
                }
            });
        }

        @Override
        public void onDestroy() {
            dinnerOrderAndCheckoutButton.setVisibility(GONE);
            dinnerOrderAndCheckoutButton.setOnClickListener(null);
        }

        @Override
        public int getLayoutId() {
            return 3;
        }

        @Override
        public int getTitleId() {
            return 1;
        }
    };

    /**
     * Rows are level 1 (snack) and level 2 (dinner), columns are types 1 to 3; switchState indexes
     * with level - 1 and type - 1, so (2, 3) picks checkInDinnerState and (1, 1) yields null.
     * Field initializers run in declaration order, so this must stay below the state fields or its
     * entries would be null.
     */
    private PageLifecycle[][] stateTable = {
            {null, snackState, checkInSnackState},
            {tableState, dinnerState, checkInDinnerState}
    };

    /**
     * The other two constructors chain here, so the views are inflated and looked up once per
     * instance.
     */
    public DishBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public DishBottomView(Context context) {
        this(context, null);
    }

    public DishBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context){
        // Inflates into this view itself; every findViewById below relies on this layout
        // containing those ids.
        inflate(context, R.layout.v2_dish_bottom_view, this);
        quickPayView = findViewById(R.id.thunder_pay_view);
        dinnerCheckoutRoot = findViewById(R.id.rl_dinner_checkout_root);
        placeOrderButton = findViewById(R.id.btn_dish_left);
        tableCheckoutButton = findViewById(R.id.btn_dish_right);
        dinnerOrderAndCheckoutButton = findViewById(R.id.btn_dinner_order_and_checkout);
        snackOrderDishRoot = findViewById(R.id.ll_snack_order_dish_root);

        snackCheckoutShadow = findViewById(R.id.sl_snack_order_dish_checkout);
        snackCheckoutButton = findViewById(R.id.btn_snack_checkout);
        snackCheckoutCover = findViewById(R.id.iv_btn_snack_checkout_cover);
        // Pay clicks go to the listener from setQuickPayClickListener, and checkout clicks go to
        // the KeyHandler with the snack checkout key. Both fields are read at click time, so their
        // setters may run after construction.
        quickPayView.setOnQuickPayClickListener(new QuickPayView.OnQuickPayClickListener() {
            @Override
            public void onPayClick(String payActionType, int payActionValue) {
                if (quickPayListener != null) {
                    quickPayListener.onPayClick(payActionType, payActionValue);
                }
            }

            @Override
            public void onCheckoutClick() {
                if (operateListener != null) {
                    operateListener.handleKey(KEY_GOTO_SNACK_CHECKOUT);
                }
            }
        });
    }

    /**
     * Same effect as setPlaceOrderEnable on the shared left button; the flag persists across
     * layout switches because no onResume calls setEnabled.
     */
    public void setTableGotoPlaceOrder(boolean enabled) {
        placeOrderButton.setEnabled(enabled);
    }

    /**
     * Same effect as setPlaceOrderToCheckoutEnable on the shared right button.
     */
    public void setTableGotoCheckout(boolean enabled) {
        tableCheckoutButton.setEnabled(enabled);
    }


    /**
     * Disabling also shows the cover image over the snack checkout button; enabling hides it.
     */
    public void setReceivableEnable(boolean enableClick) {
        snackCheckoutButton.setEnabled(enableClick);
        snackCheckoutCover.setVisibility(enableClick?GONE:VISIBLE);
    }

    /**
     * 设置结账金额
     */
    public void setReceivable(String receivable) {
        // Ignored while no state is active. States with title id
        // 2 (table, dinner, check-in dinner) ignore the amount and do not store it.
        if (currentState == null || currentState.getTitleId() == 2) {
            return;
        }
        this.receivable = receivable;
        // Re-running onResume redraws the snack button text and pay area; in the check-in snack
        // layout it only rebinds its button.
        currentState.onResume();
    }

    public void setPlaceOrderEnable(boolean enable) {
        placeOrderButton.setEnabled(enable);
    }

    public void setPlaceOrderToCheckoutEnable(boolean enable) {
        tableCheckoutButton.setEnabled(enable);
    }

    public void setBtnClickListener(KeyHandler listener) {
        this.operateListener = listener;
    }


    public void setQuickPayClickListener(QuickPayView.OnQuickPayClickListener listener) {
        this.quickPayListener = listener;
    }

    /**
     * Only stored; it takes effect on the next snack onResume, for example via switchState or
     * setReceivable.
     */
    public void setPayConfigItems(List<PayConfigItem> payConfigItems) {
        this.payConfigItems = payConfigItems;
    }

    public void setQuickPayEnable(boolean enable) {
        quickPayView.setChildrenEnable(enable);
    }

    public void setViewCoverVisible(int partCoverView, int allCoverView) {
        // After both cover values are set, quick-pay children are re-enabled, which undoes an
        // earlier setQuickPayEnable(false).
        if (quickPayView == null) return;
        quickPayView.setPartCoverView(partCoverView);
        quickPayView.setAllCoverView(allCoverView);
        //设置快捷支付
        setQuickPayEnable(true);
    }

    /**
     * level must be 1 or 2 and type 1 to 3; otherwise the table lookup throws
     * ArrayIndexOutOfBoundsException after the old layout has already been torn down.
     */
    public void switchState(int level, int type, Bundle extras) {
        // The old layout is torn down first because several layouts share the same buttons and
        // listeners.
        if (currentState != null) {
            currentState.onDestroy();
        }
        final PageLifecycle state = stateTable[level - 1][type - 1];
        //state不为null则可以执行后续步骤，如果为null，说明页面不满足当前条件
        if (state != null) {
            SLog.debug(TAG, "当前业务" + state.getTitleId() + " " + state.getLayoutId());
            //显示对应布局的子控件
            if (extras != null) {
                state.onCreate(extras);
            } else {
                state.onResume();
            }
        }
        // Stored even when null, so after switching to (1, 1) setReceivable is ignored.
        currentState = state;
    }

    public void switchState(int level, int type) {
        switchState(level, type, null);
    }

    /**
     * Pairs a PayConfig with a checked flag; the snack layout passes lists of these to
     * QuickPayView.setData.
     */
    public static class PayConfigItem {
        private PayConfig payConfig;
        private boolean checked;

        public PayConfigItem(PayConfig payConfig, boolean checked) {
            this.payConfig = payConfig;
            this.checked = checked;
        }

        public PayConfig getPayConfig() {
            return payConfig;
        }

        public void setPayConfig(PayConfig payConfig) {
            this.payConfig = payConfig;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
