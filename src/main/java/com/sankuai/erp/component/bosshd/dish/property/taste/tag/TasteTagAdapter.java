/*
 * Drives the editor list for one taste attribute: row 0 edits the attribute's name, the last row
 * adds a value, and each row between edits one entry of dishAttr.values. bind hands in the
 * DishAttrV2 to edit, and from then on the adapter changes that object in place. Text watchers
 * write typed text into the name and into each value, while addValue, removeValue and updateValues
 * reshape the values list and redraw everything. Focusing the name opens a popup of four preset
 * names, and picking one sets the name and swaps the values for that name's preset options. An
 * optional TasteTagListener hears about name changes and about added or removed values.
 */
package com.sankuai.erp.component.bosshd.dish.property.taste.tag;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.FlowTagPopupView;
import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrV2;
import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrValueV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public mutator returns early until bind has supplied an attribute with a values list,
 * because all row positions are computed from that list.
 */
public class TasteTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types for the three row kinds; onCreateViewHolder picks the layout from them and treats
     * any other type as a value row.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    private Context context;
    private DishAttrV2 dishAttr;
    /**
     * Shared between the header's bind and HeaderNameWatcher: while true, name edits still update
     * dishAttr.name but do not reach calculateListener.
     */
    private boolean suppressListener = false;
    /**
     * Upper bound checked by addValue only; updateValues and bind do not apply it.
     */
    private static final int MAX_COUNT = 10;
    /**
     * May stay null; each callback site checks it first.
     */
    private TasteTagListener calculateListener;

    public TasteTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bosshd_recycler_item_taste_tag_header, parent, false);
            return new TasteTagHeaderViewHolder(view);
        }
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bosshd_recycler_item_taste_tag_footer, parent, false);
            return new TasteTagFooterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bosshd_recycler_item_taste_tag, parent,
                false);
        return new TasteTagViewHolder(view);
    }

    /**
     * Value rows sit one slot after the header, so adapter position p binds values[p - 1] and
     * passes p - 1 as that row's index. Nothing is bound while the data is not valid.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < 0) {
            return;
        }
        if (!isDataValid()) {
            return;
        }
        if (holder instanceof TasteTagHeaderViewHolder) {
            //标签名：甜味 / 辣味 / 温度 / 避免
            ((TasteTagHeaderViewHolder) holder).bind();
        } else if (holder instanceof TasteTagFooterViewHolder) {
            //添加标签值
            ((TasteTagFooterViewHolder) holder).bind();
        } else if (holder instanceof TasteTagViewHolder) {
            //填写标签值
            ((TasteTagViewHolder) holder).bind(dishAttr.values.get(position - 1), position - 1);
        }
    }

    /**
     * Example: with three values the count is 5 (header, three value rows, footer). Without valid
     * data the list is empty, so no row is ever created.
     */
    @Override
    public int getItemCount() {
        if (isDataValid()) {//多一个头部，多一个尾部
            return dishAttr.values.size() + 2;
        }
        return 0;
    }

    /**
     * The footer test depends on getItemCount, so with one value the positions are 0 header, 1
     * item, 2 footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) { //头部
            return TYPE_HEADER;
        }

        if (position == getItemCount() - 1) {//尾部
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public void setCalculateListener(TasteTagListener calculateListener) {
        this.calculateListener = calculateListener;
    }

    /**
     * Stores the caller's object and edits it directly, with no copy. A null or empty values list
     * is given one blank entry, so a fresh attribute shows one empty value row. The position
     * argument is not used.
     */
    public void bind(@NonNull DishAttrV2 dishAttr, int position) {
        this.dishAttr = dishAttr;
        if (this.dishAttr.values == null) {
            this.dishAttr.values = new ArrayList<>();
            this.dishAttr.values.add(new DishAttrValueV2(""));
        } else if (this.dishAttr.values.isEmpty()) {
            this.dishAttr.values.add(new DishAttrValueV2(""));
        }
        notifyDataSetChanged();
    }

    /**
     * 选择弹窗填充
     *
     * @param values 标签
     */
    public void updateValues(@NonNull List<DishAttrValueV2> values) {
        // Replaces the contents of the existing list rather than the list object, so the attribute
        // keeps the same values reference. No MAX_COUNT check and no listener callback happen
        // here.
        if (!isDataValid()) {
            return;
        }
        dishAttr.values.clear();
        dishAttr.values.addAll(values);
        notifyDataSetChanged();
    }

    /**
     * 添加
     */
    public void addValue(DishAttrValueV2 value) {
        if (!isDataValid()) {
            return;
        }
        // Example: with 10 entries already present, a footer tap shows the max-tag toast and adds
        // nothing. With 9 entries, the tap adds the tenth and notifies onValueAdded.
        if (dishAttr.values.size() >= MAX_COUNT && context != null) {
            ToastUtils.showShort(context.getResources().getString(R.string.bosshd_dish_taste_save_toast_failed_max_tag));
            return;
        }

        // The full redraw renumbers every value row's title and rebinds its delete handler to the
        // new index.
        dishAttr.values.add(value);
        notifyDataSetChanged();
        if (calculateListener != null) {
            calculateListener.onValueAdded();
        }
    }

    public void removeValue(EditText editText, int position) {
        if (!isDataValid()) {
            return;
        }
        // Out-of-range indexes are ignored. A null editText is ignored too, since its context is
        // needed for the toast below.
        if (position < 0 || position >= dishAttr.values.size() || editText == null) {
            return;
        }

        // Keeps at least one value row, matching the single blank entry that bind creates for an
        // empty list.
        if (dishAttr.values.size() == 1) {
            ToastUtils.showShort(editText.getContext().getResources().getString(R.string.bosshd_dish_taste_save_toast_failed_min_tag));
            return;
        }

        //对于正在输入中的数据，做二次处理
        editText.setText("");
        // Clearing the text runs the row's ItemTextWatcher against the entry still at this index.
        // Dropping focus then fires the focus callback that hides the clear icon, and only after
        // that is the entry removed and the list redrawn.
        editText.clearFocus();
        dishAttr.values.remove(position);

        notifyDataSetChanged();

        if (calculateListener != null) {
            calculateListener.onValueRemoved();
        }
    }

    /**
     * dishAttr 及其 values 均不为空时数据可用
     */
    private boolean isDataValid() {
        return dishAttr != null && dishAttr.values != null;
    }


    /**
     * Builds a new list of five entries on every call, so updateValues never shares
     * DishAttrValueV2 objects between two attributes.
     */
    public static final List<DishAttrValueV2> createSweetnessOptions(){
        List<DishAttrValueV2> options = new ArrayList<>();
        options.add(new DishAttrValueV2(AppUtils.getString(R.string.bosshd_dish_taste_sweetness_level_one)));
        options.add(new DishAttrValueV2(AppUtils.getString(R.string.bosshd_dish_taste_sweetness_level_two)));
        options.add(new DishAttrValueV2(AppUtils.getString(R.string.bosshd_dish_taste_sweetness_level_three)));
        options.add(new DishAttrValueV2(AppUtils.getString(R.string.bosshd_dish_taste_sweetness_level_four)));
        options.add(new DishAttrValueV2(AppUtils.getString(R.string.bosshd_dish_taste_sweetness_level_five)));
        return options;
    }

    /**
     * Same pattern as the sweetness list: five fresh entries built from string resources.
     */
    public static final List<DishAttrValueV2> createTemperatureOptions(){
        List<DishAttrValueV2> options = new ArrayList<>();
        options.add(new DishAttrValueV2(AppUtils.getString(R.string.bosshd_dish_taste_temperature_level_one)));
        options.add(new DishAttrValueV2(AppUtils.getString(R.string.bosshd_dish_taste_temperature_level_two)));
        options.add(new DishAttrValueV2(AppUtils.getString(R.string.bosshd_dish_taste_temperature_level_three)));
        options.add(new DishAttrValueV2(AppUtils.getString(R.string.bosshd_dish_taste_temperature_level_four)));
        options.add(new DishAttrValueV2(AppUtils.getString(R.string.bosshd_dish_taste_temperature_level_five)));
        return options;
    }

    /**
     * 标签名
     */
    class TasteTagHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_taste_item_name_layout)
        RelativeLayout mNameLayout;

        @BindView(R.id.et_taste_item_name)
        InputCheckEditText mNameEditText;

        public TasteTagHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The old HeaderNameWatcher is detached before setText because it still points at whatever
         * attribute it was created for. Without that step, filling a recycled header would write
         * this name into the previous object. suppressListener then keeps the fill itself from
         * counting as a user edit.
         */
        public void bind() {
            //  根据标签名字设置
            if (mNameEditText != null) {
                if (mNameEditText.getTag() instanceof HeaderNameWatcher) {
                    mNameEditText.setTextListener(null);
                }
                // 因为此处仅仅填充 TextView，所以不该有任何 listener回调
                suppressListener = true;
                if (dishAttr.name != null) {
                    mNameEditText.setText(dishAttr.name);
                } else {
                    mNameEditText.setText("");
                }
                suppressListener = false;

                // Attached only after the text is set, so later typing updates dishAttr.name and
                // notifies the listener. The tag records the watcher for the next bind to detect.
                HeaderNameWatcher watcher = new HeaderNameWatcher(dishAttr, mNameEditText);
                mNameEditText.setTextListener(watcher);
                mNameEditText.setTag(watcher);

                // Every time the name field gains focus, a new popup is built and shown anchored
                // to the name layout.
                mNameEditText.setOnFocusChangeListener(new InputCheckEditText.FocusChangeCallback() {
                    @Override
                    public void onFocusChanged(View v, boolean hasFocus) {
                        if (hasFocus) {
                            showTagPopup(v.getContext(), mNameLayout).show();
                        }
                    }
                });
            }
        }

        /**
         * 创建标签名选择弹窗
         */
        private FlowTagPopupView showTagPopup(Context context, View anchor) {
            // Turns each non-empty title into an inflated tag view, then builds a popup with a
            // fixed size from dimension resources. The x offset is derived from the anchor's
            // current width, so it is only meaningful once the layout has been measured.
            Resources res = context.getResources();

            List<View> tagViews = new ArrayList<>();
            List<String> tags = getTagTitles(res);
            View tagView;
            for(String tag : tags){
                if(!TextUtils.isEmpty(tag)){
                    tagView = LayoutInflater.from(context).inflate(R.layout.bosshd_item_property_tag, null);
                    ((TextView)tagView.findViewById(R.id.bt_tag)).setText(tag);
                    tagViews.add(tagView);
                }
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) res.getDimension(R.dimen.xn400),
                    (int) res.getDimension(R.dimen.yn200));

            int xoff = anchor.getWidth() - (int) res.getDimension(R.dimen.xn396);
            int yoff = -(int) res.getDimension(R.dimen.yn4);

            FlowTagPopupView flowTagPopupView = new FlowTagPopupView.Builder(context)
                    .setAnchor(anchor)
                    .setTitle(res.getString(R.string.bosshd_dish_taste_item_tag_dialog_title))
                    .setFocusable(false)
                    .setTouchable(true)
                    .setParams(params)
                    .setTags(tagViews)
                    .setXOffset(xoff)
                    .setYOffset(yoff)
                    .setListener(new FlowTagPopupView.OnTagClickListener() {
                        @Override
                        public void onTagClick(View view) {
                            // A tap on a tag sets the name text, which fires HeaderNameWatcher
                            // (suppressListener is false here), so onNameChanged runs before
                            // updateValues replaces the values with that name's presets.
                            if (view != null && view instanceof TextView) {
                                CharSequence title = ((TextView) view).getText();
                                if (title != null) {
                                    mNameEditText.setText(title);
                                    //根据标签名字刷新对应的标签值
                                    updateValues(getTagValues(view.getContext(), title.toString()));
                                    mNameEditText.clearFocus();
                                    KeyboardUtils.hideKeyboard(mNameEditText, mNameEditText.getContext());

                                    //统计
                                    StatisticsUtils.logView(com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this), "b_hddishtasteselecttag", "c_hddishtaste");
                                }
                            }
                        }

                        // A tap on the popup itself only hides the keyboard; the name and values
                        // stay unchanged.
                        @Override
                        public void onPopupClick() {

                            KeyboardUtils.hideKeyboard(mNameEditText, mNameEditText.getContext());

                        }
                    })
                    .build();
            return flowTagPopupView;
        }

        /**
         * 获取标签名字的标题 甜味 / 辣味 /温度 /避免
         */
        private List<String> getTagTitles(Resources res) {
            List<String> tags = new ArrayList<>();
            tags.add(res.getString(R.string.bosshd_dish_taste_sweetness));
            tags.add(res.getString(R.string.bosshd_dish_taste_spicy));
            tags.add(res.getString(R.string.bosshd_dish_taste_temperature));
            tags.add(res.getString(R.string.bosshd_dish_taste_avoid));
            return tags;
        }

        /**
         * 通过标签名字来获取对应的标签值
         */
        private List<DishAttrValueV2> getTagValues(Context context, String title) {
            // Matches the title against the four name strings. Sweetness and temperature give five
            // options, while spicy and avoid give four. Any other title returns an empty list, and
            // updateValues would then empty the values.
            Resources res = context.getResources();

            List<DishAttrValueV2> titles = new ArrayList<>();
            if (res.getString(R.string.bosshd_dish_taste_sweetness).equals(title)) {
                //甜味
                titles = TasteTagAdapter.createSweetnessOptions();
            } else if (res.getString(R.string.bosshd_dish_taste_spicy).equals(title)) {
                //辣味
                titles.add(new DishAttrValueV2(res.getString(R.string.bosshd_dish_taste_spicy_level_one)));
                titles.add(new DishAttrValueV2(res.getString(R.string.bosshd_dish_taste_spicy_level_two)));
                titles.add(new DishAttrValueV2(res.getString(R.string.bosshd_dish_taste_spicy_level_three)));
                titles.add(new DishAttrValueV2(res.getString(R.string.bosshd_dish_taste_spicy_level_four)));
            } else if (res.getString(R.string.bosshd_dish_taste_temperature).equals(title)) {
                //温度
                titles = TasteTagAdapter.createTemperatureOptions();
            } else if (res.getString(R.string.bosshd_dish_taste_avoid).equals(title)) {
                //避免
                titles.add(new DishAttrValueV2(res.getString(R.string.bosshd_dish_taste_avoid_level_one)));
                titles.add(new DishAttrValueV2(res.getString(R.string.bosshd_dish_taste_avoid_level_two)));
                titles.add(new DishAttrValueV2(res.getString(R.string.bosshd_dish_taste_avoid_level_three)));
                titles.add(new DishAttrValueV2(res.getString(R.string.bosshd_dish_taste_avoid_level_four)));
            }
            return titles;
        }
    }

    /**
     * Bound to one attribute and one input at construction; it is replaced whenever the header
     * rebinds.
     */
    class HeaderNameWatcher implements InputCheckEditText.TextChangeListener {
        private DishAttrV2 dishAttr;
        private InputCheckEditText editText;

        HeaderNameWatcher(DishAttrV2 dishAttr, InputCheckEditText editText) {
            this.dishAttr = dishAttr;
            this.editText = editText;
        }

        @Override
        public void onAfterTextChanged(Editable s) {

        }

        @Override
        public void onBeforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged2(CharSequence s, int start, int before, int count) {
            if (editText == null) {
                return;
            }

            // Stores the trimmed text, or an empty string for blank input, so dishAttr.name is
            // never set to null from here.
            String content = editText.getTrimText();
            if (!TextUtils.isEmpty(content)) {
                dishAttr.name = content;
            } else {
                dishAttr.name = "";
            }

            // Fires on every text change outside a header fill, including the setText done by a
            // popup tag tap.
            if (calculateListener != null && !suppressListener) {
                calculateListener.onNameChanged();
            }
        }

    }

    class TasteTagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item_taste_tag)
        RelativeLayout mLayout;

        @BindView(R.id.et_item_taste_tag)
        InputCheckEditText mEditText;

        @BindView(R.id.iv_item_taste_clear)
        ImageView mClearImageView;

        @BindView(R.id.iv_item_taste_delete)
        ImageView mDeleteImageView;

        @BindView(R.id.bosshd_item_taste_title)
        TextView mTitleTv;

        public TasteTagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returns before wiring anything when the entry is null, so a recycled row then keeps its
         * previous handlers.
         */
        public void bind(DishAttrValueV2 attrValue, final int position) {
            if (attrValue == null) {
                return;
            }

            mClearImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditText.setText("");
                    mClearImageView.setVisibility(View.GONE);

                }
            });

            // Titles are 1-based: the entry at index 0 is labelled with 1, index 2 with 3.
            mTitleTv.setText(AppUtils.getFormattedString(R.string.bosshd_dish_taste_item_tag_title, position + 1));

            int eight = DimenUtils.getDimen(R.dimen.xn20);
            // Widens the delete icon's tap target above and below by the xn20 dimension; left and
            // right are unchanged.
            ViewUtils2.expandTouchArea(mDeleteImageView, 0, eight, 0, eight);
            mDeleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the index captured at bind time. This stays correct because every add,
                    // remove or replace calls notifyDataSetChanged, which rebinds each row with
                    // fresh indexes.
                    int pos = position;
                    removeValue(mEditText, pos);
                }
            });

            if (mEditText != null) {
                // 前面填充数据时，mEditText 有旧的监听，需要移除
                if (mEditText.getTag() instanceof ItemTextWatcher) {
                    mEditText.setTextListener(null);
                }
                // The value is filled while no watcher is attached, so recycling a row cannot copy
                // this text into the entry the row showed before.
                mEditText.setText(attrValue.value);
                ItemTextWatcher watcher = new ItemTextWatcher(attrValue, mEditText);

                mEditText.setTextListener(watcher);
                mEditText.setTag(watcher);

                // The clear icon is shown only while the field has focus and holds text; losing
                // focus always hides it.
                mEditText.setOnFocusChangeListener(new InputCheckEditText.FocusChangeCallback() {
                    @Override
                    public void onFocusChanged(View v, boolean hasFocus) {
                        if (hasFocus && !TextUtils.isEmpty(mEditText.getText())) {
                            mClearImageView.setVisibility(View.VISIBLE);
                        } else {
                            mClearImageView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        /**
         * Writes edits from one value input into one DishAttrValueV2 and keeps the clear icon in
         * step with the text.
         */
        class ItemTextWatcher implements InputCheckEditText.TextChangeListener {

            private DishAttrValueV2 value;
            private InputCheckEditText editText;

            public ItemTextWatcher(DishAttrValueV2 value, InputCheckEditText editText) {
                this.value = value;
                this.editText = editText;
            }

            @Override
            public void onBeforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged2(CharSequence s, int start, int before, int count) {
                if (editText == null) {
                    return;
                }

                // The entry receives the trimmed text. The icon check reads the raw text, so input
                // made only of spaces stores an empty value but still shows the clear icon.
                value.value = editText.getTrimText();
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    mClearImageView.setVisibility(View.GONE);
                } else {
                    mClearImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAfterTextChanged(Editable s) {

            }
        }
    }

    /**
     * The last row of the list; its only job is to append entries.
     */
    class TasteTagFooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_taste_add_tag)
        TextView mAddTextView;

        public TasteTagFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind() {
            // Each tap appends one blank entry through addValue, which applies the MAX_COUNT limit
            // and notifies onValueAdded.
            mAddTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addValue(new DishAttrValueV2(""));
                }
            });
        }
    }

    /**
     * Set through setCalculateListener. onNameChanged runs for user-driven name edits, while
     * onValueAdded and onValueRemoved run only after a successful addValue or removeValue.
     */
    public interface TasteTagListener {
        void onNameChanged();

        void onValueAdded();

        void onValueRemoved();
    }
}
