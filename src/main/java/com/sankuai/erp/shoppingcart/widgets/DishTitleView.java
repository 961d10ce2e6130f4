/*
 * Draws the order popup's title bar as a small state machine. stateTable holds one PageLifecycle
 * per business row (snack, dinner) and state column. switchState runs the old state's onDestroy
 * and then the new one's onCreate or onResume. Snack states show the snack frame and read from a
 * Bundle both the fetch-count badge and whether the plain title replaces the button row. Dinner
 * states show the table name and customer count, and one of them adds a delete button. Setters
 * store table, customer and visibility values and call applyState, which re-runs the current
 * state's onResume to redraw from them. Button clicks go out as string keys to a KeyHandler.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.inf.PageLifecycle;
import com.sankuai.erp.shoppingcart.operate.KeyHandler;

/**
 * shoppingcart,DishOperationView上面部分的view
 */

public class DishTitleView extends FrameLayout {
    /**
     * Keys passed to KeyHandler.handleKey. bindViews sends KEY_TITLE_CUSTOMERS, KEY_TITLE_DELETE,
     * KEY_TITLE_SAVE and KEY_TITLE_FETCH.
     */
    public static final String KEY_TITLE_MENU = "key_title_menu";
    public static final String KEY_TITLE_BACK = "key_title_back";
    public static final String KEY_TITLE_SAVE = "key_title_save";
    public static final String KEY_TITLE_FETCH = "key_title_fetch";
    public static final String KEY_TITLE_DELETE = "key_title_delete";
    public static final String KEY_TITLE_BATCH = "key_title_batch";
    public static final String KEY_TITLE_CANCEL_BATCH = "key_title_cancel_batch";
    public static final String KEY_TITLE_CUSTOMERS = "key_title_customers";
    /**
     * Bundle keys read by the snack states' onCreate: the saved-order count for the fetch badge,
     * and whether the plain snack title replaces the button row.
     */
    public static final String KEY_SAVE_DISH_COUNT = "key_save_dish_count";
    public static final String KEY_SNACK_ANT_CHECKOUT = "key_snack_ant_checkout";
    private static final String TAG = "DishTitleView";
    private TextView tableTextView;
    private TextView customersTextView;
    private LinearLayout snackSaveLayout;
    private RelativeLayout snackFetchLayout;
    private ViewGroup dinnerTitleLayout;
    private TextView fetchCountView;
    private TextView snackTitleView;
    private PageLifecycle currentState;
    private KeyHandler btnListener;
    private FrameLayout snackTitleFrame;
    private LinearLayout dinnerDeleteLayout;
    private LinearLayout snackTitleLayout;
    private LinearLayout snackDeleteLayout;
    /**
     * tableName, customCount and customerLimit survive state switches. Dinner states redraw from
     * them in refreshCustomerInfo, and only setTableAndCustomers and setCustomCount change them.
     */
    private String tableName;
    private int customCount;
    private int customerLimit;
    private int pendingCount;
    private boolean batchVisible = true;
    /**
     * Read only by dinnerNormalState, to show or hide the dinner title.
     */
    private boolean tableVisible = true;
    /**
     * In all five states, getTitleId equals the business key and getLayoutId equals the state key
     * that selects the state in stateTable. setTableAndCustomers uses getTitleId 1 to recognise
     * snack states.
     */
    private PageLifecycle snackNormalState = new PageLifecycle() {
        @Override
        public void onResume() {
            // Clears any dinner table text left from a previous state and swaps the dinner title
            // for the snack frame.
            clearTableInfo();
            snackTitleFrame.setVisibility(VISIBLE);
            dinnerTitleLayout.setVisibility(GONE);
        }

        @Override
        public void onCreate(Bundle savedInstance) {
            // Only reached from switchState with a non-null Bundle. A missing or zero count hides
            // the badge.
            int count = savedInstance.getInt(KEY_SAVE_DISH_COUNT, 0);
            if (count > 0) {
                fetchCountView.setVisibility(VISIBLE);
                fetchCountView.setText(String.valueOf(count));
            } else {
                fetchCountView.setVisibility(GONE);
            }
            // onResume does not touch the title swap below, so running it first does not affect
            // that swap.
            onResume();
            //切换桌台、中断现销免结时，复用了本状态，需要判断是否隐藏现销免结按钮
            if (savedInstance.getBoolean(KEY_SNACK_ANT_CHECKOUT, false)) {
                snackTitleLayout.setVisibility(GONE);
                snackTitleView.setVisibility(VISIBLE);
            } else {
                snackTitleLayout.setVisibility(VISIBLE);
                snackTitleView.setVisibility(GONE);
            }
        }

        @Override
        public void onDestroy() {
            // Restores the button row and hides the plain title, so the next state starts from the
            // default title.
            snackTitleFrame.setVisibility(GONE);
            snackTitleLayout.setVisibility(VISIBLE);
            snackTitleView.setVisibility(GONE);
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
     * Behaves like snackNormalState; only getLayoutId differs.
     */
    private PageLifecycle snackBatchState = new PageLifecycle() {

        @Override
        public void onResume() {
            clearTableInfo();
            snackTitleFrame.setVisibility(VISIBLE);
            dinnerTitleLayout.setVisibility(GONE);
        }

        @Override
        public void onCreate(Bundle savedInstance) {
            int count = savedInstance.getInt(KEY_SAVE_DISH_COUNT, 0);
            if (count > 0) {
                fetchCountView.setVisibility(VISIBLE);
                fetchCountView.setText(String.valueOf(count));
            } else {
                fetchCountView.setVisibility(GONE);
            }

            boolean flag = savedInstance.getBoolean(KEY_SNACK_ANT_CHECKOUT, false);
            onResume();
            //切换桌台、中断现销免结时，复用了本状态，需要判断是否隐藏现销免结按钮
            if (flag) {
                snackTitleLayout.setVisibility(GONE);
                snackTitleView.setVisibility(VISIBLE);
            } else {
                snackTitleLayout.setVisibility(VISIBLE);
                snackTitleView.setVisibility(GONE);
            }
        }

        @Override
        public void onDestroy() {
            snackTitleFrame.setVisibility(GONE);
            snackTitleLayout.setVisibility(VISIBLE);
            snackTitleView.setVisibility(GONE);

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

    private PageLifecycle dinnerNormalState = new PageLifecycle() {
        @Override
        public void onResume() {
            // refreshCustomerInfo runs after this and sets the table text's visibility from
            // tableName.
            dinnerTitleLayout.setVisibility(tableVisible ? VISIBLE : GONE);
            // The delete button belongs only to dinnerDeleteState.
            dinnerDeleteLayout.setVisibility(GONE);
            refreshCustomerInfo();

        }

        @Override
        public void onCreate(Bundle savedInstance) {
            onResume();
        }

        @Override
        public void onDestroy() {
            // Empties the table texts and hides the dinner title. The stored table and count
            // fields stay for the next dinner state.
            clearTableInfo();
            dinnerTitleLayout.setVisibility(GONE);
        }

        @Override
        public int getLayoutId() {
            return 1;
        }

        @Override
        public int getTitleId() {
            return 2;
        }
    };
    private PageLifecycle dinnerDeleteState = new PageLifecycle() {
        @Override
        public void onResume() {
            // Shows the dinner title regardless of tableVisible, plus the delete button.
            dinnerTitleLayout.setVisibility(VISIBLE);
            dinnerDeleteLayout.setVisibility(VISIBLE);
            refreshCustomerInfo();
        }

        @Override
        public void onCreate(Bundle savedInstance) {
            onResume();
        }

        @Override
        public void onDestroy() {
            clearTableInfo();
            dinnerTitleLayout.setVisibility(GONE);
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
    private PageLifecycle dinnerBatchState = new PageLifecycle() {
        @Override
        public void onResume() {
            // Like the delete state but without the button; the title is shown regardless of
            // tableVisible.
            dinnerDeleteLayout.setVisibility(GONE);
            dinnerTitleLayout.setVisibility(VISIBLE);
            refreshCustomerInfo();
        }

        @Override
        public void onCreate(Bundle savedInstance) {
            onResume();
        }

        @Override
        public void onDestroy() {
            clearTableInfo();
            dinnerTitleLayout.setVisibility(GONE);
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
     * 以PageLifecycle为基本单元的状态表，按业务与状态索引
     */
    private PageLifecycle[][] stateTable = {
            //第一排是快餐（包括现销免结）的状态
            {null, snackNormalState, snackBatchState},
            //第二排是堂食的状态
            {dinnerNormalState, dinnerDeleteState, dinnerBatchState},
    };

    /**
     * Field initialisers, stateTable included, run before this body. The state fields are declared
     * above stateTable, so the table holds those states rather than nulls. Views are bound here,
     * before any switchState can reach a state.
     */
    public DishTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.v2_dish_title_view, this);
        this.bindViews();
    }

    public DishTitleView(Context context) {
        this(context, null);
    }

    public DishTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Refresh the dinner title and the customer count text.
     */
    private void refreshCustomerInfo() {
        //如果桌台名为空,则不显示桌台信息,只显示人数
        if (TextUtils.isEmpty(tableName)) {
            // Called last in every dinner state's onResume. An empty tableName hides the table text
            // and leaves only the count text. Otherwise the text begins with ", " after the table
            // name.
            tableTextView.setVisibility(View.GONE);
            customersTextView.setText("");
        } else {
            tableTextView.setVisibility(View.VISIBLE);
            tableTextView.setText(getContext().getString(R.string.shoppingcart_table) + " " + tableName);
            customersTextView.setText(", ");
        }
        // A limit of 0 shows as "-". Example: count 3 with limit 0 fills the customers string with
        // "3" and "-"; with limit 8 it gets "3" and 8.
        customersTextView.append(String.format(getContext().getResources().getString(R.string.dish_operate_customers), String.valueOf(customCount), customerLimit != 0 ? customerLimit : "-"));

    }

    private void clearTableInfo() {
        // Only the texts are cleared; visibility is left to the caller.
        tableTextView.setText("");
        customersTextView.setText("");
    }

    private void bindViews() {
        tableTextView = findViewById(R.id.tv_dish_table);
        customersTextView = findViewById(R.id.tv_dish_customers);
        snackSaveLayout = findViewById(R.id.llayout_dish_snack_save);
        snackFetchLayout = findViewById(R.id.rlayout_dish_snack_fetch);
        dinnerTitleLayout = findViewById(R.id.llayout_dish_dinner_title);
        fetchCountView = findViewById(R.id.tv_fetch_order_count);
        snackTitleView = findViewById(R.id.tv_dish_snack_title);
        snackTitleFrame = findViewById(R.id.flayout_snack_title);
        dinnerDeleteLayout = findViewById(R.id.btn_dish_dinner_delete);
        snackTitleLayout = findViewById(R.id.llayout_dish_snack_title);
        snackDeleteLayout = findViewById(R.id.llayout_dish_snack_delete);

        View tableInfoLayout = findViewById(R.id.ll_table_info);
        tableInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(KEY_TITLE_CUSTOMERS);
            }
        });

        // dinnerDeleteLayout and snackDeleteLayout both send KEY_TITLE_DELETE.
        dinnerDeleteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(KEY_TITLE_DELETE);
            }
        });

        snackSaveLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(KEY_TITLE_SAVE);
            }
        });

        snackFetchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(KEY_TITLE_FETCH);
            }
        });

        snackDeleteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(KEY_TITLE_DELETE);
            }
        });
    }

    public void setBatchVisibility(boolean flag) {
        // An unchanged value skips the redraw. A change re-runs the current state's onResume.
        if (batchVisible == flag) {
            return;
        }
        batchVisible = flag;
        applyState();
    }

    public void setSaveButtonEnable(boolean flag) {
        snackSaveLayout.setEnabled(flag);
    }

    /**
     * 用于现销免结时更改title
     */
    public void setSnackAntCheckoutState() {
        // Swaps the titles directly, without changing state. The next snack onCreate or onDestroy
        // sets them again.
        snackTitleLayout.setVisibility(GONE);
        snackTitleView.setVisibility(VISIBLE);
    }

    public void setTableVisibility(boolean flag) {
        if (tableVisible == flag) {
            return;
        }
        tableVisible = flag;
        applyState();
    }

    public void setBtnClickListener(KeyHandler listener) {
        btnListener = listener;
    }

    public void switchState(int businessKey, int stateKey, Bundle savedInstance) {
        // The old state is torn down first, even when the new one is the same state or null.
        if (currentState != null) {
            currentState.onDestroy();
        }
        // Keys are 1-based: business 1 is snack, 2 is dinner, and states run 1 to 3. Other values
        // throw ArrayIndexOutOfBoundsException. Snack state 1 is null, so no state is active.
        PageLifecycle p = stateTable[businessKey - 1][stateKey - 1];
        if (p != null) {
            SLog.debug(TAG, "当前业务" + p.getLayoutId() + " " + p.getTitleId());

            // A Bundle selects onCreate, which snack states use to read the badge count and the
            // title flag. Without one, only onResume runs.
            if (savedInstance != null) {
                p.onCreate(savedInstance);
            } else {
                p.onResume();
            }
        }
        // Stored even when null, which turns applyState and the table setters into no-ops until a
        // non-null state is chosen.
        currentState = p;
    }

    public void switchState(int businessKey, int stateKey) {
        switchState(businessKey, stateKey, null);
    }

    /**
     * 将按钮点击事件分发给监听器
     *
     * @param key 按钮标识
     */
    public void onButtonClick(String key) {
        // Clicks are dropped until setBtnClickListener has been called.
        if (btnListener != null) {
            btnListener.handleKey(key);
        }
    }

    /**
     * 设置桌台号标示以及就餐人数
     *
     * @param tableName   桌台号名称
     * @param curCount    就餐人数
     * @param customerMax 最大就餐人数
     */
    public void setTableAndCustomers(String tableName, int curCount, int customerMax) {
        // Ignored while no state is active. Snack states ignore table data.
        if (currentState == null || currentState.getTitleId() == 1) {
            return;
        }

        // Unchanged values skip the redraw.
        if (customCount == curCount && customerLimit == customerMax && TextUtils.equals(this.tableName, tableName)) {
            return;
        }
        // The new values are stored before applyState so that refreshCustomerInfo draws them.
        customCount = curCount;
        customerLimit = customerMax;
        this.tableName = tableName;
        applyState();
    }

    public void setCustomCount(int curCount) {
        // Same guards as setTableAndCustomers, for the count alone.
        if (currentState == null || currentState.getTitleId() == 1) {
            return;
        }
        if (customCount == curCount) {
            return;
        }
        customCount = curCount;
        applyState();
    }

    public int getCustomCount() {
        return customCount;
    }

    /**
     * 刷新当前状态
     */
    public void applyState() {
        // Nothing to redraw before the first switchState, or while the null snack state is
        // current.
        if (currentState == null) {
            return;
        }
        currentState.onResume();
    }

}
