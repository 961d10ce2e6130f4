/*
 * Shows a dropdown of remission options held as string resource ids: fillOptions turns bit flags
 * into the option list, computeOptions and setupOptions derive the flags from an amount's digits,
 * and clicks from the RemissionPopupListLayout come back through onItemClick to the registered
 * listener. All fills clear and refill one shared list, and the list layout exists only after
 * initView has run. toggle and toggleWithOffset show the window under an anchor, or dismiss it if
 * it is already showing.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;
import com.sankuai.erp.platform.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RemissionPopupWindow extends PopupWindow implements OnItemEventListener<Integer> {
    private static final int ZERO = 0;
    private static final int DEFAULT_OFFSET = 20;

    private static final byte FLAG_NONE = 0x00;
    private static final byte FLAG_FEN = 0x01;           // 分
    private static final byte FLAG_JIAO = 0x02;          // 角
    private static final byte FLAG_YUAN = 0x04;          // 元
    private static final byte FLAG_ANYONE = 0x08;         // 任意数
    /**
     * As a byte, -1 has every bit set, so each test in fillOptions passes and all four options are
     * listed.
     */
    private static final byte FLAG_ALL = -1;

    private static final String EMPTY_STRING = "";
    private RemissionPopupListLayout listLayout;
    private OnRemissionSelectedListener listener;

    private List<Integer> optionIds;
    private int yOffset;

    public interface OnRemissionSelectedListener {
        void onSelected(@StringRes Integer optionId);
    }


    /**
     * fillOptions has to run before initView, because initView hands optionIds to the list layout.
     */
    public RemissionPopupWindow(Context context) {
        fillOptions(FLAG_ALL);
        initView(context);
        listLayout.setupRecyclerList(optionIds);
    }

    /**
     * needUpdateAmount 为 true 时只准备选项列表，不初始化视图
     */
    public RemissionPopupWindow(Context context, boolean needUpdateAmount) {
        if (needUpdateAmount) {
            fillOptions(FLAG_ALL);
        } else {
            fillOptions(FLAG_ALL);
            initView(context);
            listLayout.setupRecyclerList(optionIds);
        }
    }

    /**
     * Reads only the lowest three decimal digits: units set 分, tens set 角, hundreds set 元, and 任意数
     * is always added. For 305 this gives [分, 元, 任意数], and for 1000 only [任意数]. Zero or negative
     * input returns null and leaves the options as they were; otherwise the returned list is the
     * shared field itself.
     */
    public List<Integer> computeOptions(int absNumber) {
        if (absNumber <= ZERO) {
            return null;
        }
        byte flags = FLAG_NONE;
        if (absNumber % 10 != ZERO) {
            flags |= FLAG_FEN;
        }
        if (absNumber / 10 % 10 != ZERO) {
            flags |= FLAG_JIAO;
        }
        if (absNumber / 100 % 10 != ZERO) {
            flags |= FLAG_YUAN;
        }
        flags |= FLAG_ANYONE;
        fillOptions(flags);
        return optionIds;
    }

    /**
     * Uses the same digit rule as computeOptions, then refreshList pushes the result to the list
     * layout, so initView must have run first.
     */
    public void setupOptions(int absNumber) {
        if (absNumber <= ZERO) {
            return;
        }
        byte flags = FLAG_NONE;
        if (absNumber % 10 != ZERO) {
            flags |= FLAG_FEN;
        }
        if (absNumber / 10 % 10 != ZERO) {
            flags |= FLAG_JIAO;
        }
        if (absNumber / 100 % 10 != ZERO) {
            flags |= FLAG_YUAN;
        }
        flags |= FLAG_ANYONE;
        fillOptions(flags);
        refreshList();
    }

    /**
     * Refills the same list instance, so a list returned earlier by computeOptions changes along
     * with it.
     */
    private void fillOptions(byte flags) {
        if (optionIds == null) {
            optionIds = new ArrayList<>();
        } else {
            optionIds.clear();
        }
        if ((flags & FLAG_FEN) != FLAG_NONE) {
            optionIds.add(R.string.Remission_fen);
        }
        if ((flags & FLAG_JIAO) != FLAG_NONE) {
            optionIds.add(R.string.Remission_jiao);
        }
        if ((flags & FLAG_YUAN) != FLAG_NONE) {
            optionIds.add(R.string.Remission_yuan);
        }
        if ((flags & FLAG_ANYONE) != FLAG_NONE) {
            optionIds.add(R.string.Remission_anyone);
        }
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        // A null parent is passed because the popup's content has no parent view; the SuppressLint
        // covers the matching lint warning.
        View view = LayoutInflater.from(context).inflate(R.layout.checkout_remission_popup_window, null);
        listLayout = view.findViewById(R.id.rcv_dinner_more_popup);
        listLayout.setupRecyclerList(optionIds);
        listLayout.setOnItemClickListener(this);

        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, with focusable and outside-touchable set, lets a touch outside
        // the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(getContentView().getResources().getColor(R.color.platform_transparent)));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }

    private void refreshList() {
        listLayout.setupRecyclerList(optionIds);
        listLayout.notifyDataChanged();
    }

    /**
     * showAsDropDown aligns the popup's left edge with the anchor's, so negating the x term shifts
     * the popup right by the anchor width minus the popup width. A 300 px anchor and a 240 px
     * popup give a 60 px shift, plus the negated dpToPx term. The negated y offset lifts the popup
     * by yOffset dp.
     */
    private void showBelow(View parent) {
        int fullWidth = parent.getWidth();
        final Context context = parent.getContext();
        int popupWidth = context.getResources().getDimensionPixelOffset(R.dimen.xn120);
        showAsDropDown(parent, (popupWidth - fullWidth + DensityUtil.dpToPx(parent.getContext(), ZERO)) * -1, DensityUtil.dpToPx(parent.getContext(), yOffset) * -1);
    }

    public void toggle(View anchor) {
        // Resets to 20 dp on every call, so an offset set by toggleWithOffset does not carry over.
        yOffset = DEFAULT_OFFSET;
        if (!isShowing()) {
            showBelow(anchor);
        } else {
            dismiss();
        }
    }

    public void toggleWithOffset(View anchor, int offset) {
        this.yOffset = offset;
        if (!isShowing()) {
            showBelow(anchor);
        } else {
            dismiss();
        }
    }

    public void setListener(OnRemissionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View itemView, int position, Integer data) {
        // data is the clicked option's string resource id; the window is already closed when the
        // listener runs.
        dismiss();
        if (listener != null) {
            listener.onSelected(data);
        }
    }

    @Override
    public void onItemLongClick(View itemView, int position, Integer data) {
        // do nothing.
    }

    /**
     * This method and the other update and dismiss overrides log and swallow any exception from
     * PopupWindow under an empty tag, so initView, toggle and onItemClick carry on.
     */
    @Override
    public void update() {
        try {
            super.update();
        } catch (Exception e) {
            Logger2.error(EMPTY_STRING, e.getMessage(), e);
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        try {
            super.update(x, y, width, height, force);
        } catch (Exception e) {
            Logger2.error(EMPTY_STRING, e.getMessage(), e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.error(EMPTY_STRING, e.getMessage(), e);
        }
    }
}
