/*
 * Builds the panel for returning an ordered dish. A dish without side dishes gets a single amount
 * field with an integer keypad and a grid of reason tags; a dish with side dishes gets a list with
 * an amount row per side dish and a final row of reason tags. bindDish stores the dish, resets all
 * state and picks the layout; showSideDish and submit do nothing until it has run. Amount
 * listeners write into retreatNumbers keyed by UUID and tag clicks fill selectedReasons. submit
 * reads both and hands them to the OnResultListener, while sideDishMode records which of the two
 * layouts is showing.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.CommentHelper;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.business.DishOrderHelper;
import com.sankuai.erp.shoppingcart.utils.KeypadInputHandler;
import com.sankuai.erp.shoppingcart.utils.ShoppingCartTracker;
import com.sankuai.erp.widget.tag.TagAdapter;
import com.sankuai.erp.widget.tag.TagContainer;
import com.sankuai.erp.widget.tag.TagItemView;
import com.sankuai.erp.widget.view.CommonNumberInputView;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DishRetreatNormalView extends DishBaseAttrView {

    // 退菜完成后的回调处理接口
    public interface OnResultListener {
        // 退菜完成后调用onResult往上返回退菜的结果
        void onResult(Map<String, Integer> retreatDishNumMap, boolean retreatAll, String reason);
    }

    /**
     * Main dish count as an int, set in bindDish. If parsing the count fails, it keeps its
     * previous value, which is 1 before the first bind. Side-dish rows read it: any value above 1
     * locks their amount controls.
     */
    private int dishCount = 1;

    RecyclerView sideDishRecyclerView;
    private RetreatSideDishAdapter sideDishAdapter;
    HorizontalAmountView amountView;
    CommonNumberInputView numberInputView;
    TagContainer tagContainer;

    Button sideDishButton;
    Button confirmButton;

    View hasDishLayout;
    View noSideDishLayout;
    View retreatSideDishLayout;
    View tagContainerLayout;

    private DishRetreatNormalView.OnResultListener resultListener;
    private DishInfo dish;
    private TagAdapter reasonTagAdapter;

    /**
     * Set again by every resetState so that the first keypad press empties the prefilled count
     * before the key is handled, rather than editing the prefilled text.
     */
    private boolean needsInputReset = true;
    /**
     * True only between showSideDish and hideSideDish or the next reset; submit uses it to decide
     * whether the whole main dish is added to the result.
     */
    private boolean sideDishMode = false;
    private final KeypadInputHandler numberKeyHelper = new KeypadInputHandler();
    /**
     * Names of the currently selected reason tags. Because it is a set, a name selected twice
     * counts once.
     */
    private final Set<String> selectedReasons = new HashSet<>();
    /**
     * Maps a dish or side-dish UUID to the count to return. The amount listeners remove an entry
     * when its amount becomes 0 or goes out of range, so an untouched row has no entry.
     */
    private final Map<String, Integer> retreatNumbers = new HashMap<>();
    /**
     * Rebuilt by loadRetreatReasons on each reset, then handed to a new TagAdapter in
     * setupTagContainer.
     */
    private List<TagItemView.TagData> reasonTags;
    private TagItemView.TagData selectedReasonTag;

    public DishRetreatNormalView(Context context) {
        super(context, null);
    }

    public DishRetreatNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createSubView(ViewGroup parent) {
        // Looks up every child view that bindDish, showSideDish and hideSideDish later show, hide
        // or fill.
        View subView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_dish_retreat_normal_view, parent, false);
        sideDishRecyclerView = subView.findViewById(R.id.side_dish_recycler_view);
        amountView = subView.findViewById(R.id.v2_dish_retreat_normal_amount_tv);
        numberInputView = subView.findViewById(R.id.input_num_layout);
        tagContainer = subView.findViewById(R.id.tag_layout);
        hasDishLayout = subView.findViewById(R.id.has_dish_dish_layout);

        sideDishButton = subView.findViewById(R.id.v2_dish_retreat_side_dish);
        sideDishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showSideDish();

            }
        });



        confirmButton = subView.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ShoppingCartTracker.getInstance().removeEvent("b_8tktqtsn");
                submit();
            }
        });

        // 默认状态
        noSideDishLayout = subView.findViewById(R.id.no_side_dish_layout);
        retreatSideDishLayout = subView.findViewById(R.id.retreat_side_dish_layout);
        tagContainerLayout = subView.findViewById(R.id.tag_container_layout);

        return subView;
    }

    @Override
    protected void initSubView() {
        setAttrName(context.getString(R.string.v2_retreat));
    }

    public void setOnResultListener(OnResultListener listener) {
        resultListener = listener;
    }

    /**
     * A null dish is ignored, and the previous dish and state stay in place.
     */
    public void bindDish(DishInfo dish) {

        if (dish == null) {
            return;
        }

        this.dish = dish;

        // getCountInt can throw NumberFormatException. The error is logged and binding goes on
        // with the old dishCount.
        try {
            this.dishCount = dish.getCountInt();
        } catch (NumberFormatException ne) {
            Logger2.error("DishRetreatNormalView", "parse dish count err " + dish.getCount(), ne);
        }

        // Must run before the layout setup below: it clears the maps and selections and rebuilds
        // reasonTags, which setupTagContainer passes to the adapter.
        resetState();

        setAttrName(context.getString(R.string.v2_retreat_dish, this.dish.getName()));

        // 1. 没有可选套菜
        if (CollectionUtils.isEmpty(this.dish.getAvailableSideDishes())) {
            noSideDishLayout.setVisibility(View.VISIBLE);
            tagContainerLayout.setVisibility(View.VISIBLE);
            hasDishLayout.setVisibility(View.GONE);
            retreatSideDishLayout.setVisibility(View.GONE);

            // TYPE_NULL keeps the system soft keyboard from opening, so digits arrive only through
            // numberInputView.
            amountView.amountEdit.setInputType(InputType.TYPE_NULL);

            // The maximum is the dish count. With a count of 3, entering 4 goes to
            // onAmountOutOfRange, which drops the entry and shows the overflow toast.
            this.amountView.setMaxValue(dish.getCountInt());
            amountView.setOnAmountChangeListener(new HorizontalAmountView.DefaultAmountListener() {
                @Override
                public void onAmountChanged(View view, int amount) {
                    // 称重菜不记录数量变化
                    if (DishRetreatNormalView.this.dish.isWeight()) {
                        return;
                    }

                    // The entry is written and then removed when the amount is 0, so this listener
                    // never leaves a zero count in the map.
                    DishRetreatNormalView.this.retreatNumbers.put(DishRetreatNormalView.this.dish.getUuid(), amount);
                    if (amount == 0) {
                        DishRetreatNormalView.this.retreatNumbers.remove(DishRetreatNormalView.this.dish.getUuid());
                    }
                }

                @Override
                public void onAmountOutOfRange(View view) {
                    if (DishRetreatNormalView.this.dish.isWeight()) {
                        return;
                    }

                    // An out-of-range amount removes any earlier valid entry, so submit does not
                    // send a stale count.
                    if (DishRetreatNormalView.this.retreatNumbers.containsKey(DishRetreatNormalView.this.dish.getUuid())) {
                        DishRetreatNormalView.this.retreatNumbers.remove(DishRetreatNormalView.this.dish.getUuid());
                    }
                    ToastUtils.show(getResources().getString(R.string.v2_retreat_overflow));
                }
            });

            // The field is prefilled with the full count. A weighed dish shows its count value as
            // text, which may carry decimals; others show the integer count.
            if (this.dish.isWeight()) {
                amountView.setText(this.dish.getCount().toString());
            } else {
                amountView.setText(String.valueOf(this.dish.getCountInt()));
            }

            // 称重菜或非普通下单类型的菜不可以输入数量
            if (isNumberLocked()) {
                // Locked amounts never reach the listener, and weighed dishes are skipped there
                // anyway. The full count is therefore recorded here, and it is the only entry for
                // this dish.
                amountView.setEnabled(false);
                retreatNumbers.put(this.dish.getUuid(), BoxUtils.unboxOrDefault(this.dish.getCountInt(), 0));
            }
        } else {
            // 显示退套菜布局
            hasDishLayout.setVisibility(View.VISIBLE);
            tagContainerLayout.setVisibility(View.VISIBLE);
            noSideDishLayout.setVisibility(View.GONE);
            retreatSideDishLayout.setVisibility(View.GONE);
        }

        // 主菜名称点击返回主菜布局
        this.attrNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSideDish();
            }
        });

        setupKeyboard();
        setupTagContainer();
    }

    /**
     * Sets the shared keypad to integers only and routes each key into the main amount field.
     */
    private void setupKeyboard() {
        numberInputView.setHasDecimalPoint(false);
        numberInputView.setOnKeyClickListener(new CommonNumberInputView.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                // Only the first key after a reset clears the field. Later keys go straight to
                // KeypadInputHandler.
                if (needsInputReset) {
                    needsInputReset = false;
                    amountView.amountEdit.setText("");
                }
                numberKeyHelper.handleKey(amountView.amountEdit, key);
            }
        });

        // 数量不可输入时直接隐藏键盘
        if (isNumberLocked()) {
            numberInputView.setVisibility(View.GONE);
        } else {
            numberInputView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True for weighed dishes and for any order type other than 0. For example, a weighed dish
     * with count 2 is locked and returns all of it.
     */
    private boolean isNumberLocked() {
        return dish.isWeight() || DishOrderHelper.getOrderType(dish) != 0;
    }

    /**
     * Builds a new adapter over reasonTags on every bind. The main tagContainer and the reason row
     * in the side-dish list both use this one adapter instance, so a selection made in either
     * shows in both.
     */
    private void setupTagContainer() {
        reasonTagAdapter = new TagAdapter(getContext(), 1);
        reasonTagAdapter.setTags(reasonTags);
        reasonTagAdapter.setEditTagDelegate(new TagItemView.EditTagDelegate() {
            @Override
            public String getHint() {
                return getContext().getString(R.string.v2_custom_retreat_reason_title);
            }

            @Override
            public String getTitle() {
                return getContext().getString(R.string.widget_please_input_reason);
            }

            @Override
            public String getDefaultText() {
                return getContext().getString(R.string.v2_custom_retreat_reason_save_tip);
            }

            @Override
            public boolean shouldShowEditDialog() {
                return true;
            }

            @Override
            public void onTagClicked(View view, TagItemView.TagData tag) {
                // Only a selected clickable tag becomes selectedReasonTag, and deselecting it clears
                // it. submit saves it as a comment if it is custom.
                if (tag.isClickable() && tag.isSelected()) {
                    selectedReasonTag = tag;
                } else if (tag == selectedReasonTag) {
                    selectedReasonTag = null;
                }
                // Every tag is tracked by its selection state, whether or not it is clickable;
                // only selectedReasonTag above needs a clickable tag.
                if (tag.isSelected()) {
                    selectedReasons.add(tag.getName());
                } else {
                    selectedReasons.remove(tag.getName());
                }
            }

            @Override
            public void onTagEdited() {
                ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_u796fifo_mc");
            }

            @Override
            public void onEditDialogShown() {
                ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_3gff0lbg_mc");
                ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_u796fifo_mv");
            }
        });
        tagContainer.setAdapter(reasonTagAdapter);
    }

    /**
     * Turns each configured refund-dish comment into an unselected tag. A null list yields no
     * configured tags.
     */
    private void loadRetreatReasons() {
        reasonTags = new ArrayList<>();
        List<String> reasonList = ServiceLocator.getBusinessConfigService().getCommentMap(CommentTypeEnum.REFUND_DISH);
        if (reasonList != null) {
            for (String reason : reasonList) {
                TagItemView.TagData tag = new TagItemView.TagData<>();
                tag.setName(reason);
                tag.setSelected(false);
                reasonTags.add(tag);
            }
        }
        // A blank tag is always appended after the configured ones, so reasonTags is never empty.
        TagItemView.TagData tag = new TagItemView.TagData<>();
        reasonTags.add(tag);
    }

    /**
     * Switches to the side-dish list and puts a back icon on the title. It returns early when no
     * dish is bound.
     */
    public void showSideDish() {
        if (dish == null) {
            return;
        }

        attrNameView.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(getResources(), R.drawable.v2_back_bar_icon, getContext().getTheme()),
                null, null, null);
        setAttrName(context.getString(R.string.v2_retreat_side_dish));

        hasDishLayout.setVisibility(View.GONE);
        noSideDishLayout.setVisibility(View.GONE);
        retreatSideDishLayout.setVisibility(View.VISIBLE);
        tagContainerLayout.setVisibility(View.GONE);

        // The adapter and layout manager are created only on the first call and reused afterwards.
        if (sideDishAdapter == null) {
            sideDishAdapter = new RetreatSideDishAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            sideDishRecyclerView.setLayoutManager(manager);
        }

        // setAdapter runs on every call, which triggers onAttachedToRecyclerView and so closes any
        // open row keypad.
        sideDishRecyclerView.setAdapter(sideDishAdapter);
        sideDishMode = true;
    }

    private void hideSideDish() {
        if (dish == null) {
            return;
        }

        // Guards title taps made while the main layout is showing, so they change nothing.
        if (!sideDishMode) {
            return;
        }

        sideDishMode = false;

        attrNameView.setCompoundDrawables(null, null, null, null);
        setAttrName(context.getString(R.string.v2_retreat_dish, dish.getName()));

        noSideDishLayout.setVisibility(View.GONE);
        hasDishLayout.setVisibility(View.VISIBLE);
        retreatSideDishLayout.setVisibility(View.GONE);
        tagContainerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the collected counts and reason to the listener, then saves a custom reason as a
     * refund-dish comment.
     */
    public void submit() {
        if (dish == null) {
            return;
        }

        // The listener gets retreatNumbers itself, so entries put here stay in the map until the
        // next resetState.
        Map<String, Integer> result = retreatNumbers;
        // From the main layout of a dish with side dishes, the whole main dish is returned. With a
        // count of 2 the result is {mainUuid: 2} and retreatAll is true. In side-dish mode with
        // one side dish set to 1 it is {sideUuid: 1} and retreatAll is false.
        if (!sideDishMode && !CollectionUtils.isEmpty(dish.getAvailableSideDishes())) {
            result.put(dish.getUuid(), BoxUtils.unboxOrDefault(dish.getCountInt(), 0));
        }
        String reason = getRetreatReasonString();
        // A comment is saved only when the chosen tag is a custom one.
        boolean selectReasonFromTagContainer = selectedReasonTag!=null && selectedReasonTag.isCustom();
        // When no tag is selected, a fixed default reason text is sent and nothing is saved.
        if(TextUtils.isEmpty(reason)){
            reason = "未输入退菜原因";
            selectReasonFromTagContainer = false;
        }
        if (resultListener != null) {
            resultListener.onResult(result, result.containsKey(dish.getUuid()), reason);
        }
        // The save happens after the listener has been called, and the tag is cleared so a second
        // submit does not save it again.
        if(selectReasonFromTagContainer){
            CommentHelper.saveComment(AppContext.getContext(), CommentTypeEnum.REFUND_DISH.getType(), selectedReasonTag.getName());
            selectedReasonTag = null;
        }
    }

    @NonNull
    private String getRetreatReasonString() {
        if(selectedReasons.isEmpty()){
            return "";
        }
        StringBuilder reasonStrBuilder = new StringBuilder();
        for(String s:selectedReasons){
            reasonStrBuilder.append(s);
            reasonStrBuilder.append(",");
        }
        // Removes the comma left after the last name.
        if(reasonStrBuilder.length()>0){
            reasonStrBuilder.deleteCharAt(reasonStrBuilder.length()-1);
        }
        return reasonStrBuilder.toString();
    }

    // 恢复到最初的状态
    private void resetState() {
        needsInputReset = true;
        sideDishMode = false;
        attrNameView.setCompoundDrawables(null, null, null, null);

        // The maximum is reset to 0 here; bindDish sets the real one only for dishes without side
        // dishes.
        amountView.setMaxValue(0);
        retreatNumbers.clear();
        selectedReasons.clear();
        selectedReasonTag = null;
        loadRetreatReasons();
    }

    /**
     * Lists one row per available side dish, followed by one reason row. Each side-dish row edits
     * that side dish's entry in retreatNumbers.
     */
    class RetreatSideDishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_SIDE_DISH = 0;
        private static final int TYPE_REASON = 1;
        private static final int TYPE_FOOTER = 1;

        // 当前选中的套菜下标, 如果是-1没有一个选中
        private int selectedPosition = -1;

        /**
         * Holds a row's amount field and its own inline keypad. Only the row at selectedPosition
         * shows the keypad.
         */
        class SideDishViewHolder extends RecyclerView.ViewHolder {

            TextView numberText;
            HorizontalAmountView amountView;
            CommonNumberInputView keyboard;
            GridView keyGrid;

            @SuppressLint("ClickableViewAccessibility")
            SideDishViewHolder(View itemView) {
                super(itemView);
                numberText = itemView.findViewById(R.id.v2_dish_retreat_num);
                amountView = itemView.findViewById(R.id.v2_dish_retreat_normal_amount_tv);
                keyboard = itemView.findViewById(R.id.key_board_stub);
                keyGrid = keyboard.findViewById(R.id.common_number_input_view_gv);

                ViewGroup.LayoutParams lp = keyboard.getLayoutParams();
                // The keypad height is fixed at four times R.dimen.y64.
                lp.height = 4*getResources().getDimensionPixelSize(R.dimen.y64);
                keyboard.setLayoutParams(lp);

                amountView.setOnAmountChangeListener(new HorizontalAmountView.DefaultAmountListener() {
                    @Override
                    public boolean canIncrease(EditText editText, int amount) {
                        // 主菜数量大于1时, 加减不可用
                        if (dishCount > 1) {
                            // This resets the field to the side dish's full count, and the minus
                            // button below resets it to 0. With a main count of 2 and a side count
                            // of 3, a row can only show 3 or 0.
                            editText.setText(String.valueOf(dish.getAvailableSideDishes()
                                    .get(getAdapterPosition()).getCountInt()));
                            return false;
                        }

                        return super.canIncrease(editText, amount);
                    }

                    @Override
                    public boolean canDecrease(EditText editText, int amount) {
                        // 主菜数量大于1时, 加减不可用
                        if (dishCount > 1) {
                            editText.setText("0");
                            return false;
                        }

                        return super.canDecrease(editText, amount);
                    }

                    @Override
                    public void onAmountChanged(View view, int amount) {
                        // getAdapterPosition indexes availableSideDishes directly; this works
                        // because side-dish rows come before the reason row.
                        String uuid = dish.getAvailableSideDishes().get(getAdapterPosition()).getUuid();
                        retreatNumbers.put(uuid, amount);
                        Logger2.debug("DishRetreatView", MessageFormat.format("onAmountChange {0} - {1}",
                                dish.getAvailableSideDishes().get(getAdapterPosition()).getName(), amount));

                        // As in the main listener, a zero amount leaves no entry.
                        if (amount == 0) {
                            retreatNumbers.remove(uuid);
                        }
                    }

                    @Override
                    public void onAmountOutOfRange(View view) {
                        String uuid = dish.getAvailableSideDishes().get(getAdapterPosition()).getUuid();
                        Logger2.debug("DishRetreatView", MessageFormat.format("onAmountErr {0}",
                                dish.getAvailableSideDishes().get(getAdapterPosition()).getName()));
                        if (retreatNumbers.containsKey(uuid)) {
                            retreatNumbers.remove(uuid);
                        }
                        ToastUtils.show(getResources().getString(R.string.v2_retreat_overflow));
                    }
                });

                amountView.amountEdit.setInputType(InputType.TYPE_NULL);
                keyboard.setOnKeyClickListener(new CommonNumberInputView.OnKeyClickListener() {
                    @Override
                    public void onKeyClick(String key) {
                        numberKeyHelper.handleKey(amountView.amountEdit, key);
                    }
                });

                // Tapping the amount toggles this row's keypad. Opening it records the position
                // and rebinds every row, which hides any other open keypad.
                amountView.amountEdit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (keyboard.getVisibility() == View.VISIBLE) {
                            keyboard.setVisibility(View.GONE);
                        } else {
                            keyboard.setVisibility(View.VISIBLE);
                            selectedPosition = getAdapterPosition();
                            notifyDataSetChanged();
                        }
                    }
                });
            }

            public void bind(DishInfo sideDish) {
                // The maximum is the side dish count truncated to an int through BigDecimal, so a
                // count of 2.5 gives 2.
                numberText.setText(MessageFormat.format("{0}:", sideDish.getName()));
                amountView.setMaxValue(new BigDecimal(String.valueOf(sideDish.getCount())).intValue());
                // The stored count, or 0, is shown again on each bind, so typed values survive
                // scrolling and rebinding.
                Integer retreatNumber = retreatNumbers.get(sideDish.getUuid());
                SLog.debug("DishRetreatView", MessageFormat.format("onBind {0} - {1}",
                        sideDish.getName(), retreatNumber == null ? "0" : String.valueOf(retreatNumber)));
                amountView.setText(retreatNumber == null ? "0" : String.valueOf(retreatNumber));

                if (getAdapterPosition() != selectedPosition) {
                    keyboard.setVisibility(View.GONE);
                } else {
                    keyboard.setVisibility(View.VISIBLE);
                    keyGrid.requestLayout();
                }

                // Typing is allowed only when the main dish count is exactly 1.
                amountView.amountEdit.setEnabled(dishCount == 1);
            }
        }

        /**
         * The reason row shows the same shared reasonTagAdapter as the main layout, so selections
         * carry over between the two views.
         */
        class ReasonViewHolder extends RecyclerView.ViewHolder {
            TagContainer tagContainer;

            ReasonViewHolder(View itemView) {
                super(itemView);
                this.tagContainer = itemView.findViewById(R.id.tag_layout);
            }

            public void bindTags() {
                this.tagContainer.setAdapter(reasonTagAdapter);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REASON) {
                return new ReasonViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v2_dish_retreat_side_dish_reason, parent, false));
            }
            return new SideDishViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.v2_dish_item_retreat_side_dish, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_SIDE_DISH) {
                // Position maps straight to the side-dish index, since getItemViewType returns
                // TYPE_SIDE_DISH only below the list size.
                DishInfo sideDish = DishRetreatNormalView.this.dish.getAvailableSideDishes().get(position);
                SideDishViewHolder sideDishViewHolder = (SideDishViewHolder) holder;
                sideDishViewHolder.bind(sideDish);
            } else {
                ((ReasonViewHolder) holder).bindTags();
            }
        }

        @Override
        public int getItemCount() {
            // +1是因为要给退菜原因留位置: 套菜列表在上面, 最后一项是退菜原因
            return (DishRetreatNormalView.this.dish == null
                    || DishRetreatNormalView.this.dish.getAvailableSideDishes() == null)
                    ? 1 : 1 + DishRetreatNormalView.this.dish.getAvailableSideDishes().size();
        }

        @Override
        public int getItemViewType(int position) {
            if ((DishRetreatNormalView.this.dish == null
                    || DishRetreatNormalView.this.dish.getAvailableSideDishes() == null)) {
                return TYPE_REASON;
            }

            // Positions at or beyond the side-dish count are the reason row.
            return position < DishRetreatNormalView.this.dish.getAvailableSideDishes().size() ? TYPE_SIDE_DISH : TYPE_REASON;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Reset on each attach so the list always opens with every keypad hidden.
            this.selectedPosition = -1;
        }
    }
}
