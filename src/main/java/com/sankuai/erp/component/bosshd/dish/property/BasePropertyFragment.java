/*
 * Base dialog for editing a list of properties: a selectable list on the left, a form in a
 * ViewStub on the right, and a title, back button and save button. Subclasses call buildItems
 * before the view is created to prepare the list. initView then creates the adapter through
 * setupAdapter, registers this fragment as its selection listener and hands it the list, so the
 * first onSelected call fills the form. Save passes the adapter's current list to the presenter,
 * and notifyModify reports results to an optional callback. The dialog hides the soft keyboard
 * whenever a touch starts outside every text field.
 */
package com.sankuai.erp.component.bosshd.dish.property;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;
import com.sankuai.erp.component.bosshd.dish.modifydish.DishModifyCallback;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性管理弹窗 抽象类，左侧为属性列表，右侧为ViewStub表单
 *
 * @param <T>  属性类型的class
 * @param <LA> 左列表adapter
 * @param <P>  属性管理弹窗对应Presenter
 */
public abstract class BasePropertyFragment<T,
    LA extends BasePropertyAdapter<T>,
    P extends PropertyContract.PropertyPresenter<T>>
        extends BaseMvpDialogFragment<P>
        implements BasePropertyAdapter.SelectionListener<T>, PropertyContract.PropertyView {
    //  子类实现
    protected abstract void setupAdapter();

    /**
     * Runs in initView after the header buttons are wired and before the left list is created.
     */
    protected abstract void setupExtra();

    protected abstract int getTitleResId();

    /**
     * Fills the right-hand form with the selected item; it is called only with a non-null item.
     */
    protected abstract void bindItem(T item, int position);

    protected abstract T createHeaderItem();

    /**
     * Each original item passes through this in buildItems, and the result is what gets stored in
     * the list.
     */
    protected abstract T convertItem(T item);
    /**
     * Decides whether buildItems puts createHeaderItem() ahead of the converted items.
     */
    protected abstract boolean needsHeader(List<T> items);

    /**
     * Prepared by buildItems and handed to the adapter as its own list, so edits made in the
     * adapter change this list too.
     */
    protected List<T> items;
    protected LA adapter;
    protected DishModifyCallback callback;

    @BindView(R.id.iv_back)
    ImageView mBackIv;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.rv_left)
    public RecyclerView mLeftRv;

    @BindView(R.id.vs_form)
    public ViewStub mFormVs;

    @BindView(R.id.bt_save)
    TextView mSaveBtn;

    @BindView(R.id.mll_root)
    MaxLinearLayout mRootMll;

    /**
     * The anonymous Dialog checks each new touch before normal dispatch. A press outside any
     * EditText hides the keyboard, and the event is still delivered either way.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    if (!isTouchInEditText(x, y)) {
                        KeyboardUtils.hideKeyboard(getWindow());
                    }
                }
                return super.dispatchTouchEvent(event);
            }
        };
        // The dialog cannot be closed by the back key or by tapping outside, so only the back icon
        // dismisses it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    //判断目前点击位置是不是属于输入框
    private boolean isTouchInEditText(int x, int y) {
        if (mRootMll == null) {
            return false;
        }
        ArrayList<View> touchables = mRootMll.getTouchables();
        int[] location = new int[2];
        Rect rect = new Rect();
        for (View touchable : touchables) {
            if (touchable instanceof EditText) {
                touchable.getLocationOnScreen(location);
                rect.left = location[0];
                rect.top = location[1];
                rect.right = location[0] + touchable.getWidth();
                rect.bottom = location[1] + touchable.getHeight();
                if (rect.contains(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void applyWindowStyle(@NonNull Window window) {
        super.applyWindowStyle(window);
        // Applies the fixed dimension sizes below to the root layout and caps its height to the
        // screen.
        DialogWindowHelper.apply(window, mRootMll, getDialogWidth(), getDialogHeight());
    }

    @Override
    public int getDialogWidth() {
        return (int) getContext().getResources().getDimension(R.dimen.xn800);
    }

    @Override
    public int getDialogHeight() {
        return (int) getContext().getResources().getDimension(R.dimen.yn576);
    }

    //父类只负责固定的 标题、关闭事件、保存事件，对左右两个关键区域商品相关的东西完全交给子类解决
    //左侧列表 右侧ViewStub
    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_fragment_base_dish_property_new;
    }

    /**
     * Default listener answer; subclasses can override it to hide the delete icon.
     */
    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    @SuppressLint("RestrictedApi")
    private void initView() {
        //标题
        mTitleTv.setText(getTitleResId());

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存当前数据
                presenter.save(adapter.getItems());
            }
        });

        setupExtra();
        // Must come last, because setting the items fires onSelected and bindItem, which may rely
        // on views prepared in setupExtra.
        initLeftList();
    }


    /**
     * setupAdapter must assign adapter before it is used below. The listener is attached before
     * setItems so the initial selection reaches onSelected. Without an earlier buildItems call,
     * the list starts empty.
     */
    private void initLeftList() {
        //属性列表设置离散分布
        mLeftRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);


                // Adds a fixed gap below every row, including the add row.
                outRect.bottom = DimenUtils.getPixelSize(R.dimen.yn16);
            }
        });
        setupAdapter();
        adapter.setSelectionListener(this);
        mLeftRv.setAdapter(adapter);

        //数据
        if (items == null) {
            adapter.setItems(new ArrayList<T>());
        } else {
            adapter.setItems(items);
        }
    }

    /**
     * Action 2 reports an empty list, and any other action reports the adapter's current list.
     * Nothing is sent when no callback is set.
     */
    protected void notifyModify(int action) {
        if (callback != null) {
            if (2 == action) {
                callback.onResult(2, new ArrayList<>());
            } else {
                callback.onResult(action, adapter.getItems());
            }
        }
    }

    /**
     * A null input is treated as empty, and a fresh list is built each time. For example, 2
     * originals with a header needed give 3 items: the header, then the 2 converted ones.
     */
    public void buildItems(List<T> originalItems) {
        if (originalItems == null) {
            originalItems = new ArrayList<>();
        }
        items = new ArrayList<>();

        if (needsHeader(originalItems)) {
            items.add(createHeaderItem());
        }

        for (T o : originalItems) {
            items.add(convertItem(o));
        }
    }

    public void setCallback(DishModifyCallback callback) {
        this.callback = callback;
    }

    /**
     * 属性选中状态变化时的CallBack 点击左侧列表选择属性引起内容变化
     */
    @Override
    public void onSelected(T item, int selectedPosition) {
        if (item == null) {
            mFormVs.setVisibility(View.INVISIBLE);
        } else {
            mFormVs.setVisibility(View.VISIBLE);
            bindItem(item, selectedPosition);
        }
    }

    /**
     * getItemCount() - 1 is the add row, so the list scrolls to the bottom, where the new card
     * sits just above it.
     */
    @Override
    public void onAdd() {
        mLeftRv.smoothScrollToPosition(adapter.getItemCount() - 1);
    }
}
