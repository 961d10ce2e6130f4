/*
 * Lets the user either discount a dish by a two-digit rate or give it away free, each with
 * optional reason tags. The rate is typed on a number pad into two single-digit EditTexts, tens
 * then units. handleKeyInput edits the focused field, validateInput keeps it to one digit and
 * moves focus forward, and updateDiscountPrice shows the discounted total of the dish and its side
 * dishes that are not in RETREAT status. setDishVo must be called before use: it resets inputs and
 * tags and enters discount mode. The confirm buttons pass the rate or the reasons to
 * DiscountResultListener and may store a selected custom reason through CommentHelper.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.CommentHelper;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.shoppingcart.utils.ShoppingCartTracker;
import com.sankuai.erp.widget.tag.TagAdapter;
import com.sankuai.erp.widget.tag.TagContainer;
import com.sankuai.erp.widget.tag.TagItemView;
import com.sankuai.erp.widget.view.CommonNumberInputView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 点菜业务：打折
 */
public class DishDiscountView extends DishBaseAttrView {

    private static final String TAG = "DishDiscountView";
    private static final int TAG_MODE = 1;
    private View discountRootView;
    private View presentRootView;
    /**
     * True while the present panel is shown; the title click switches back to discount mode only
     * when this is set.
     */
    private boolean presentMode = false;
    private TagContainer discountTagContainer;
    private TagContainer presentTagContainer;
    private TagAdapter discountAdapter;
    private TagAdapter presentAdapter;
    /**
     * Names of the currently selected discount tags, in the order they were selected; on confirm
     * they are joined with commas.
     */
    private List<String> discountReasons = new ArrayList<>();
    private List<String> presentReasons = new ArrayList<>();
    private DiscountResultListener resultListener;
    /**
     * The custom discount tag while it is selected, otherwise null; only this tag's name is saved
     * through CommentHelper on confirm.
     */
    private TagItemView.TagData selectedDiscountTag;
    private TagItemView.TagData selectedPresentTag;

    /**
     * 打折菜品信息
     */
    private DishInfo dishInfo;
    private CommonNumberInputView numberInput;

    /**
     * 输入折扣率的第一位
     */
    private EditText firstCountEdit;

    /**
     * 输入折扣率的第二位
     */
    private EditText secondCountEdit;

    /**
     * 显示折后价格
     */
    private TextView priceText;

    public DishDiscountView(Context context) {
        super(context, null);
    }

    public DishDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DishDiscountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createSubView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_dish_discount_view, parent, false);
        numberInput = view.findViewById(R.id.view_common_number);
        firstCountEdit = view.findViewById(R.id.et_discount_count1);
        secondCountEdit = view.findViewById(R.id.et_discount_count2);
        priceText = view.findViewById(R.id.tv_discount_price);
        discountTagContainer = view.findViewById(R.id.v2_dish_discount_item_tagcontainer);

        //增加按钮的改变（打折模式：增加打折按钮，点击后切换赠送模式；赠送模式：改变标题）
        presentRootView = view.findViewById(R.id.present_root_view);
        discountRootView = view.findViewById(R.id.discount_root_view);
        presentTagContainer = view.findViewById(R.id.v2_dish_present_item_tagcontainer);
        // All three buttons are handled by onClick in this class.
        view.findViewById(R.id.btn_discount_verify).setOnClickListener(this);
        view.findViewById(R.id.btn_discount_dish).setOnClickListener(this);
        view.findViewById(R.id.btn_present_verify).setOnClickListener(this);
        return view;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initSubView() {

        numberInput.setOnKeyClickListener(new CommonNumberInputView.OnKeyClickListener() {
            @Override
            public void onKeyClick(String digit) {
                // 处理点击的数字,digit取值范围 0|1|2|3|4|5|6|7|8|9|delete
                handleKeyInput(digit);
            }
        });
        // Focus decides which digit the pad edits, so the tens field starts focused.
        firstCountEdit.requestFocus();
        // 两个EditText 不允许弹出键盘
        NoKeyboardTouchListener touchListener = new NoKeyboardTouchListener();
        // Both rate fields use the listener below, so touching them moves focus without opening
        // the soft keyboard.
        firstCountEdit.setOnTouchListener(touchListener);
        secondCountEdit.setOnTouchListener(touchListener);

        //增加默认折扣理由
        discountAdapter = new TagAdapter(getContext(), TAG_MODE);
        discountAdapter.setEditTagDelegate(new TagItemView.EditTagDelegate() {
            @Override
            public String getTitle() {
                return getContext().getString(R.string.dish_custom_discount_reason_title);
            }

            @Override
            public String getHint() {
                return getContext().getString(R.string.widget_please_input_reason);
            }

            @Override
            public void onTagClicked(View view, TagItemView.TagData tag) {
                // Only the custom tag is tracked here: selecting it stores it and deselecting it
                // clears it, while preset tags leave selectedDiscountTag unchanged.
                if (tag.isCustom()) {
                    selectedDiscountTag = tag.isSelected() ? tag : null;
                }

                // The list follows selection by name, so deselecting a tag removes the first entry
                // with that name.
                if (tag.isSelected()) {
                    discountReasons.add(tag.getName());
                } else {
                    discountReasons.remove(tag.getName());
                }
            }

            @Override
            public String getDefaultText() {
                return getContext().getString(R.string.dish_custom_discount_reason_save_tip);
            }

            @Override
            public void onEditDialogShown() {
                // Swaps the tracked place-order events when the custom reason dialog opens.
                ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_vy132klq_mc");
                ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_78xtgwt9_mv");
            }

            @Override
            public void onTagEdited() {
                ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_78xtgwt9_mc");
            }

            @Override
            public boolean shouldShowEditDialog() {
                return true;
            }
        });
        discountTagContainer.setAdapter(discountAdapter);
        //增加默认赠送理由
        presentAdapter = new TagAdapter(getContext(), TAG_MODE);
        presentAdapter.setEditTagDelegate(new TagItemView.EditTagDelegate() {
            @Override
            public String getTitle() {
                return getContext().getString(R.string.dish_custom_present_reason_title);
            }

            @Override
            public String getHint() {
                return getContext().getString(R.string.widget_please_input_reason);
            }

            @Override
            public void onTagClicked(View view, TagItemView.TagData tag) {
                // Same bookkeeping as the discount delegate, kept in separate fields for the
                // present panel.
                if (tag.isCustom()) {
                    selectedPresentTag = tag.isSelected() ? tag : null;
                }

                if (tag.isSelected()) {
                    presentReasons.add(tag.getName());
                } else {
                    presentReasons.remove(tag.getName());
                }
            }

            @Override
            public String getDefaultText() {
                return getContext().getString(R.string.dish_custom_present_reason_save_tip);
            }

            @Override
            public void onEditDialogShown() {
                ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_erxhrmaz_mc");
                ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_bgmmko0h_mv");
            }

            @Override
            public void onTagEdited() {
                ShoppingCartTracker.getInstance().removePlaceOrderEvent("b_eco_bgmmko0h_mc");
            }

            @Override
            public boolean shouldShowEditDialog() {
                return true;
            }

        });
        presentTagContainer.setAdapter(presentAdapter);


        // 处于赠送模式时，点击标题返回到打折模式
        attrNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title acts as a back control only in present mode, where showPresentMode
                // gives it a back icon.
                if (presentMode) {
                    showNormalMode();
                }
            }
        });


    }


    /**
     * 点击数字工具
     *
     * @param key 取值范围为字符串"0|1|2|3|4|5|6|7|8|9|delete"
     */
    private void handleKeyInput(String key) {
        // Without a key or with the fields not yet bound, nothing is edited or validated.
        if (TextUtils.isEmpty(key) || firstCountEdit == null || secondCountEdit == null) {
            return;
        }

        // 助记:EditText 是输入折扣率的,而TextView显示折后价格
        EditText curEdit = firstCountEdit.isFocused() ? firstCountEdit : secondCountEdit;
        // curEdit is the focused field, and the units field when neither has focus; the pad always
        // edits this one.
        Editable editable = curEdit.getText();

        // A digit is appended even when the field already holds one; validateInput trims the
        // result right after.
        switch (key) {
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                // 数字
                editable.append(key);
                break;
            case "delete":
                // 从后往前删一位字符
                int index = curEdit.getSelectionStart();
                // Delete removes the character before the cursor. When the cursor is at the start
                // of the units field, focus moves back to the tens field instead: with tens "8"
                // and an empty units field focused, delete removes nothing and returns focus to
                // "8".
                if (index > 0) {
                    editable.delete(index - 1, index);
                } else if (secondCountEdit.isFocused()) {
                    // 当且仅当第二位为空，且点击删除时，光标重新回到第一位
                    firstCountEdit.requestFocus();
                }
                break;
            default:
                break;

        }

        // 验证输入结果是否合法
        validateInput(editable);
    }


    /**
     * 验证输入结果是否合法
     */
    private void validateInput(Editable editable) {
        String amount = editable.toString();
        try {
            // An empty field is accepted and only refreshes the price.
            if (TextUtils.isEmpty(amount)) {
                // 清空
                updateDiscountPrice();
                return;
            }

            int num = Integer.parseInt(amount);
            // A leading zero before a non-zero value is dropped, so "05" becomes "5".
            if (amount.startsWith("0") && num > 0) {
                editable.delete(0, 1);
            } else if (amount.length() > 1 && Integer.parseInt(amount) >= 10) {
                EditText curEdit = firstCountEdit.isFocused() ? firstCountEdit : secondCountEdit;
                int index = curEdit.getSelectionStart();
                editable.delete(index - 1, index);
            }

            // Once the tens field holds a number, focus moves to the units field so the next key
            // fills it.
            if (firstCountEdit.isFocused() && Integer.parseInt(firstCountEdit.getText().toString()) >= 0) {
                // 第一位输入数字后，光标转到第二个edit
                secondCountEdit.requestFocus();
            }

            updateDiscountPrice();
        } catch (NumberFormatException e) {
            firstCountEdit.setText("");
            secondCountEdit.setText("");
            priceText.setText("");
            SLog.error(TAG, e);
        }
    }

    /**
     * 更新折后价格
     */
    private void updateDiscountPrice() {
        if (dishInfo == null || firstCountEdit == null || secondCountEdit == null) {
            return;
        }

        // With no digits at all the price is blanked rather than shown as zero.
        if (TextUtils.isEmpty(firstCountEdit.getText().toString()) &&
                TextUtils.isEmpty(secondCountEdit.getText().toString())) {
            priceText.setText("");
            return;
        }

        // The rate is tens times 10 plus units. The price is the dish total at sale price times
        // the rate, divided by 10000 and formatted to two decimals: a total of 3000 at rate 85
        // gives 3000 * 85 / 10000 = 25.5, shown as "25.50".
        final int discountNum = getDiscountNum();
        //计算折后价格
        float displayPrice = (float) calculateAmount(dishInfo, false) * discountNum / 10000.0f;
        DecimalFormat df = new DecimalFormat("0.00");
        priceText.setText(df.format(displayPrice));
    }

    /**
     * Adds count times price for the dish and for each side dish whose status is not RETREAT.
     * useOriginalPrice chooses the original price over the sale price. With an empty side-dish
     * list the result is the main dish amount alone.
     */
    private int calculateAmount(DishInfo info, boolean useOriginalPrice) {
        int displayPrice = 0;
        int amount = MoneyUtils.multiplyToInt(info.getCount(), useOriginalPrice ? info.getOriginalPrice() : info.getSalePrice());

        List<DishInfo> sideDishInfos = info.getSideDishes();
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(sideDishInfos)) {
            displayPrice = amount;
        } else {
            // 遍历所有不属于退菜的副菜信息
            for (DishInfo sideDish : sideDishInfos) {
                if (sideDish.getStatus() == DishStatusEnum.RETREAT) {
                    continue;
                }
                amount += MoneyUtils.multiplyToInt(sideDish.getCount(), useOriginalPrice ? sideDish.getOriginalPrice() : sideDish.getSalePrice());
            }
            displayPrice = amount;
        }
        return displayPrice;
    }

    public void setOnResultListener(DiscountResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Switching to present mode keeps the typed rate, and showNormalMode later uses it to
        // place focus.
        if (v.getId() == R.id.btn_discount_dish) {
            Tracker.track(TAG + "_Present", "DISCOUNT_DISH_CLICK", "click");
            //切换为赠送模式
            ShoppingCartTracker.getInstance().removeEvent("b_hb35hljm");
            showPresentMode();

        } else if (v.getId() == R.id.btn_discount_verify) {
            ShoppingCartTracker.getInstance().removeEvent("b_qd4e36hd");
            // A rate needs at least one digit; a lone tens digit "8" gives rate 80, and a lone
            // units digit "5" gives rate 5.
            if (TextUtils.isEmpty(firstCountEdit.getText().toString()) && TextUtils.isEmpty(secondCountEdit.getText().toString())) {
                ToastUtils.show("请填写折扣率");
                return;
            }
            String discountResult = joinReasons(discountReasons);
            // A custom reason is saved only when it is selected and the joined reason text is
            // non-empty.
            boolean saveDiscountReason = (selectedDiscountTag != null) && selectedDiscountTag.isCustom();
            // With no selected tags the listener gets fixed placeholder text and nothing is saved.
            if (TextUtils.isEmpty(discountResult)) {
                discountResult = "未输入打折原因";
                saveDiscountReason = false;
            }
            // The listener is called before the custom reason is saved; clearing the tag
            // afterwards means a second confirm without a new selection saves nothing.
            if (resultListener != null) {
                resultListener.onDiscountConfirmed(getDiscountNum(), discountResult);
            }
            if (saveDiscountReason) {
                CommentHelper.saveComment(AppContext.getContext(), CommentTypeEnum.DISCOUNT_DISH.getType(), selectedDiscountTag.getName());
                selectedDiscountTag = null;
            }


        } else if (v.getId() == R.id.btn_present_verify) {
            // Confirming a present needs no rate; it follows the same reason, placeholder and save
            // rules, using the present list and tag.
            String presentResult = joinReasons(presentReasons);
            boolean savePresentReason = (selectedPresentTag != null) && selectedPresentTag.isCustom();
            if (TextUtils.isEmpty(presentResult)) {
                presentResult = "未输入赠送原因";
                savePresentReason = false;
            }
            if (resultListener != null) {
                resultListener.onPresentConfirmed(presentResult);
            }
            if (savePresentReason) {
                CommentHelper.saveComment(AppContext.getContext(), CommentTypeEnum.FREE_DISH.getType(), selectedPresentTag.getName());
                selectedPresentTag = null;
            }

            Tracker.track(TAG, "DISH_PRESENT_CLICK", "click");
        }
    }

    /**
     * Blank fields count as 0, so "8" and "" give 80, while "8" and "5" give 85.
     */
    private int getDiscountNum() {
        final int number10 = 10;
        String discountStr = firstCountEdit.getText().toString();
        String secondStr = secondCountEdit.getText().toString();

        int firstNum = Integer.parseInt(TextUtils.isEmpty(discountStr) ? "0" : discountStr) * number10;
        int secondNum = Integer.parseInt(TextUtils.isEmpty(secondStr) ? "0" : secondStr);
        return firstNum + secondNum;
    }

    /**
     * Reasons are joined with commas and the trailing comma is removed: ["A", "B"] gives "A,B". An
     * empty list gives "", which the callers replace with placeholder text.
     */
    private String joinReasons(List<String> reasons) {
        if (CollectionUtils.isEmpty(reasons)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String r : reasons) {
            sb.append(r)
                    .append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * 切换到打折模式
     */
    private void showNormalMode() {
        // Requires a dish because the title is built from its name; setDishVo assigns the dish
        // before calling here.
        if (dishInfo == null) {
            return;
        }

        presentMode = false;

        discountRootView.setVisibility(View.VISIBLE);
        presentRootView.setVisibility(View.INVISIBLE);
        // Removes the back icon that showPresentMode puts on the title.
        attrNameView.setCompoundDrawables(null, null, null, null);


        String name = dishInfo.getName();
        // An empty name leaves the previous title in place.
        if (!TextUtils.isEmpty(name)) {
            setAttrName(context.getString(R.string.v2_discount) + " - " + dishInfo.getName());
        }
        ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_vy132klq_mv");

        // 没有输入第一位时，光标回到第一个Edit
        if (TextUtils.isEmpty(firstCountEdit.getText().toString())) {
            // Focus resumes where input stopped: the tens field if it is empty, otherwise the
            // units field.
            firstCountEdit.requestFocus();
        } else {
            secondCountEdit.requestFocus();
        }

    }

    /**
     * 切换到赠送模式
     */
    private void showPresentMode() {
        if (dishInfo == null) {
            return;
        }

        presentMode = true;

        discountRootView.setVisibility(View.INVISIBLE);
        presentRootView.setVisibility(View.VISIBLE);
        // The back icon marks the title as the way back to discount mode, which the title click
        // listener in initSubView handles.
        attrNameView.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(getResources(), R.drawable.v2_back_bar_icon, getContext().getTheme()), null, null, null);
        if (dishInfo != null && !TextUtils.isEmpty(dishInfo.getName())) {
            setAttrName(context.getString(R.string.v2_present) + " - " + dishInfo.getName());
        }

        ShoppingCartTracker.getInstance().addPlaceOrderEvent("b_eco_erxhrmaz_mv");
    }

    /**
     * 加载折扣、赠送理由配置信息
     */
    private List<TagItemView.TagData> loadTags(CommentTypeEnum commentTypeEnum) {
        List<TagItemView.TagData> tagDatas = new ArrayList<>();
        // Preset reasons come from the business config for the given comment type, and each one
        // starts unselected.
        List<String> commentMap = ServiceLocator.getBusinessConfigService().getCommentMap(commentTypeEnum);

        if (commentMap != null && commentMap.size() > 0) {
            for (String entry : commentMap) {
                TagItemView.TagData data = new TagItemView.TagData();
                data.setName(entry);
                data.setSelected(false);
                tagDatas.add(data);
            }
        }
        //增加一个添加自定义备注tag，放最后
        tagDatas.add(new TagItemView.TagData());


        // The list always ends with one blank TagData, even when no presets exist; it serves as
        // the tag for adding a custom reason.
        return tagDatas;
    }

    /**
     * Entry point for each dish: inputs and tags are cleared first, then the dish is stored so
     * showNormalMode can build the title. With a null dish the view stays reset, but the mode and
     * title are left unchanged.
     */
    public void setDishVo(DishInfo vo) {
        resetInputs();
        dishInfo = vo;
        //界面操作默认 都为折扣操作
        showNormalMode();

    }

    /**
     * 重置输入信息和Tag
     */
    private void resetInputs() {
        // The adapters get freshly built, unselected tags, so the reason lists and selected tags
        // are cleared as well to match them.
        firstCountEdit.setText("");
        secondCountEdit.setText("");
        firstCountEdit.requestFocus();
        priceText.setText("");
        if (!CollectionUtils.isEmpty(discountReasons)) {
            discountReasons.clear();
        }
        if (!CollectionUtils.isEmpty(presentReasons)) {
            presentReasons.clear();
        }
        discountAdapter.updateTags(loadTags(CommentTypeEnum.DISCOUNT_DISH));
        presentAdapter.updateTags(loadTags(CommentTypeEnum.FREE_DISH));
        selectedDiscountTag = null;
        selectedPresentTag = null;

    }


    /**
     * The touch is passed to the EditText while its input type is TYPE_NULL, so the field takes
     * focus without the soft keyboard. The original input type is then restored and the cursor
     * moved to the end. Returning true stops the default touch handling from running a second
     * time.
     */
    @SuppressLint("ClickableViewAccessibility")
    private static class NoKeyboardTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!(view instanceof EditText)) {
                return false;
            }
            EditText edit = (EditText) view;
            int inputType = edit.getInputType();
            edit.setInputType(InputType.TYPE_NULL);
            edit.onTouchEvent(event);
            edit.setInputType(inputType);
            Spannable text = edit.getText();
            if (text != null) {
                // With the cursor at the end, delete in handleKeyInput removes the last digit.
                Selection.setSelection(text, text.length());
            }
            return true;
        }
    }

    /**
     * 打折原因结果
     */
    public interface DiscountResultListener {
        /**
         * count is the rate from getDiscountNum, tens times 10 plus units; reason is the
         * comma-joined tag names or the placeholder text.
         */
        void onDiscountConfirmed(int count, String reason);

        void onPresentConfirmed(String reason);
    }

}
