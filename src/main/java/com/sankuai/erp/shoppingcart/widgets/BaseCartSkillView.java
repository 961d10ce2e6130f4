/*
 * Shows cashier tips as a swipeable pager with one dot indicator per tip. It can also show only an
 * empty-state text once the tips have been hidden. The base class constructor drives setup:
 * initViews finds the child views, bindListeners keeps the dots in step with page swipes, and
 * loadData picks which state to show from CartSkillTips. The close icon opens a confirm dialog,
 * and confirming switches to the empty state and persists the hidden flag through CartSkillTips.
 * setVisibility refreshes the empty-state wording from CartStateManager, and an optional delegate
 * hears when tips are shown and when close is tapped.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.bean.CartSkillItem;
import com.sankuai.erp.shoppingcart.utils.CartSkillTips;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.util.List;

public class BaseCartSkillView extends BaseRlCustomCompositeView {
    private ViewPager skillPager;

    private LinearLayout indicatorLayout;
    private ImageView closeButton;
    protected TextView emptyText;

    /**
     * Filled from CartSkillTips only when tips are shown, so it stays null in the empty state. The
     * adapter treats null as zero pages.
     */
    private List<CartSkillItem> skills;
    /**
     * Still null while loadData runs inside the base constructor, because setDelegate can only be
     * called after construction.
     */
    private SkillViewDelegate delegate;

    public BaseCartSkillView(Context context) {
        this(context, null);
    }

    public BaseCartSkillView(Context context, AttributeSet attrs) {
        this(context, attrs,  0);
    }

    public BaseCartSkillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.cart_skill_view;
    }

    @Override
    protected void initViews() {
        skillPager = findViewById(R.id.vp_cart_skill_content);
        indicatorLayout = findViewById(R.id.ll_cart_skill_indicator);
        closeButton = findViewById(R.id.iv_cart_skill_close);
        emptyText = findViewById(R.id.tv_cart_skill_empty);
    }

    @Override
    protected void bindListeners() {
        this.findViewById(R.id.iv_cart_skill_close).setOnClickListener(this);

        skillPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Runs once from the base constructor, after initViews, so all four child views already exist
     * here.
     */
    @Override
    protected void loadData() {
        if(CartSkillTips.isSkillHidden()) {
            showEmptyState();
        } else {
            showSkills();
        }
    }

    /**
     * The indicators must be built before the adapter is set, so that page 0 already has a dot to
     * select.
     */
    private void showSkills() {
        skills = CartSkillTips.getSkillTips();

        buildIndicators();
        skillPager.setAdapter(new SkillPagerAdapter());
        skillPager.setVisibility(VISIBLE);
        closeButton.setVisibility(VISIBLE);
        indicatorLayout.setVisibility(VISIBLE);

        emptyText.setVisibility(GONE);

        // Does not fire for the first load from the constructor, since no delegate can be set yet.
        if(delegate != null) {
            delegate.onSkillsShown();
        }
    }

    /**
     * Adds one dot per tip to the existing children without clearing them first.
     */
    private void buildIndicators() {
        int indicatorSize = getResources().getDimensionPixelOffset(R.dimen.yn6);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        // Each dot gets half its size as margin on both sides, so neighbours sit one dot apart.
        // With a 6px size, the margins are 3px and the gap is 6px. One LayoutParams object is
        // shared by every dot.
        layoutParams.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0);

        for (int i = 0; i < skills.size(); i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setLayoutParams(layoutParams);
            indicator.setImageResource(R.drawable.cart_skill_indicator_selector);
            indicatorLayout.addView(indicator);
        }

        // Marks the first dot so the selector drawable matches the page the pager starts on.
        selectIndicator(0);
    }

    /**
     * Positions past the last dot are ignored. Otherwise exactly one dot is selected and all
     * others are cleared.
     */
    private void selectIndicator(int position) {
        if(position >= indicatorLayout.getChildCount()) {
            return;
        }

        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Builds one inflated page per CartSkillItem, using the icon, title and content from that
     * item.
     */
    private class SkillPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An out-of-range position returns null instead of throwing on skills.get.
            if (getCount() == 0 || position < 0 || position >= getCount()) {
                return null;
            }

            CartSkillItem skill = skills.get(position);
            View itemView = View.inflate(container.getContext(), R.layout.cart_skill_item, null);

            ImageView icon = itemView.findViewById(R.id.iv_cart_skill_icon);
            icon.setImageResource(skill.getIcon());
            TextView title = itemView.findViewById(R.id.tv_cart_skill_title);
            title.setText(skill.getTitle());
            TextView content = itemView.findViewById(R.id.tv_cart_skill_content);
            content.setText(skill.getContent());

            // The page must be added to the container here, because ViewPager does not attach the
            // view returned by instantiateItem.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public int getCount() {
            return skills == null ? 0 : skills.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The returned view itself is the page key, so identity comparison matches each page
            // to its key.
            return view == object;
        }
    }

    /**
     * Hides the pager, dots and close icon but keeps the tip list and adapter as they are.
     */
    private void showEmptyState() {
        skillPager.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        indicatorLayout.setVisibility(GONE);
        emptyText.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is handled. "不再显示" dismisses, switches to the empty state and
        // persists the hidden flag, while "我再看看" only dismisses.
        if (v.getId() == R.id.iv_cart_skill_close) {
            MessageDialog.builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("确定不再显示收银小技巧了吗？")
                    .showLeftButton(true)
                    .setLeftText("不再显示").setLeftClickListener(new LeftClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    showEmptyState();
                    CartSkillTips.hideSkillTips();
                }
            })
                    .showRightButton(true)
                    .setRightText("我再看看").setRightClickListener(new RightClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            })
                    .create(getContext())
                    .show();


            // Fires as soon as the dialog is shown, before the user picks either button, so it
            // reports the tap and not the choice.
            if(delegate != null) {
                delegate.onCloseClicked();
            }
        }
    }

    /**
     * The text changes on every visibility change, including GONE. If the cart is neither ordering
     * nor at a desk, the previous text is kept.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(CartStateManager.isOrdering()) {
            emptyText.setText("选择右边的菜品，开始点菜吧");
        } else if(CartStateManager.isDesk()) {
            emptyText.setText("选中桌台，开始点菜");
        }
    }

    public void setDelegate(SkillViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Both callbacks are optional, and a null delegate skips them.
     */
    public interface SkillViewDelegate {
        void onSkillsShown();

        void onCloseClicked();
    }
}
