/*
 * Supplies the two pages of a remark picker to a ViewPager: page 0 holds per-dish tags and page 1
 * holds whole-order tags, each taken from a list that is set before the pages are built. Each page
 * inflates a TagContainer backed by a new TagAdapter. That adapter's delegate sends tag clicks and
 * custom-edit dialog events to the single RemarkListener, marked with the page position. The
 * setters only store references, so new data appears once the pager rebuilds its pages after
 * notifyDataSetChanged.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.widget.tag.TagAdapter;
import com.sankuai.erp.widget.tag.TagContainer;
import com.sankuai.erp.widget.tag.TagItemView;

import java.util.List;

public class DishRemarkPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Tag lists for page 0 and page 1. The page being built iterates its list without a null
     * check, so the list must be set before that page is instantiated.
     */
    private List<TagItemView.TagData> itemRemarks;
    private List<TagItemView.TagData> wholeRemarks;
    private List<String> selectedItemTexts;
    private List<String> selectedWholeTexts;
    private List<String> itemTagNames;
    private List<String> wholeTagNames;
    private RemarkListener listener;
    /**
     * When true, the item-page tags are disabled each time the item page is built.
     */
    private boolean selectable;

    public DishRemarkPagerAdapter(Context context) {
        this.context = context;
    }

    public void setListener(RemarkListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemTexts(List<String> itemTexts) {
        selectedItemTexts = itemTexts;
    }

    public void setSelectedWholeTexts(List<String> wholeTexts) {
        selectedWholeTexts = wholeTexts;
    }

    public void setItemTagNames(List<String> tagNames) {
        itemTagNames = tagNames;
    }

    public void setWholeTagNames(List<String> tagNames) {
        wholeTagNames = tagNames;
    }

    public void setItemRemarks(List<TagItemView.TagData> remarks) {
        itemRemarks = remarks;
    }

    public void setWholeRemarks(List<TagItemView.TagData> remarks) {
        wholeRemarks = remarks;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public int getCount() {
        // Fixed at two pages: index 0 for per-dish remarks, index 1 for whole-order remarks.
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and re-instantiate every live page
        // on notifyDataSetChanged. This is how replaced remark lists and the selectable flag reach
        // the screen.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0? context.getString(R.string.v2_item_remark) : context.getString(R.string.v2_whole_list_remark);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so it can be removed from the container directly.
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (getCount() == 0 || position < 0 || position >= getCount()) {
            return null;
        }
        View view = View.inflate(context, R.layout.v2_dish_remark_item, null);
        TagContainer tagContainer = view.findViewById(R.id.v2_dish_remark_item_tagcontainer);
        // A new TagAdapter per page. The delegate below captures position, so every callback knows
        // which page it belongs to.
        final TagAdapter adapter = new TagAdapter(context, 1);
        adapter.setEditTagDelegate(new TagItemView.EditTagDelegate() {
            @Override
            public void onTagClicked(View view, TagItemView.TagData data) {
                reportRemark(position, view, data, adapter);
            }

            @Override
            public String getHint() {
                return position == 0? context.getString(R.string.v2_custom_item_remark_title) : context.getString(R.string.v2_custom_whole_remark_title);
            }

            @Override
            public String getTitle() {
                return position == 0? context.getString(R.string.widget_please_input_reason) : context.getString(R.string.shoppingcart_please_input_reason_whole);
            }

            @Override
            public String getDefaultText() {
                return position == 0? context.getString(R.string.v2_custom_item_remark_save_tip) : context.getString(R.string
                        .v2_custom_whole_remark_save_tip);
            }

            @Override
            public void onEditDialogShown() {
                // Dialog open and close events are forwarded only while a listener is set.
                // Position 0 goes to the item callbacks and any other position to the whole-order
                // ones.
                if (listener == null) {
                    return;
                }
                if (position == 0) {
                    listener.onItemCustomOpened();
                } else {
                    listener.onWholeCustomOpened();
                }
            }

            @Override
            public void onTagEdited() {
                if (listener == null) {
                    return;
                }
                if (position == 0) {
                    listener.onItemCustomDismissed();
                } else {
                    listener.onWholeCustomDismissed();
                }
            }

            @Override
            public boolean shouldShowEditDialog() {
                return true;
            }
        });

        if (position == 0) {
            for (TagItemView.TagData each : itemRemarks) {
                // Here position is 0, so each item tag is disabled exactly when selectable is
                // true.
                each.setEnabled(selectable && position == 0 ? false : true);
            }
            adapter.setTags(itemRemarks);
        } else {
            for (TagItemView.TagData each : wholeRemarks) {
                // Here position is non-zero, so the condition is false and each whole-order tag is
                // enabled.
                each.setEnabled(selectable && position == 0 ? false : true);
            }
            adapter.setTags(wholeRemarks);
        }

        List<TagItemView.TagData> dataList = position == 0? itemRemarks : wholeRemarks;
        adapter.setTags(dataList);
        tagContainer.setAdapter(adapter);
        // The page must be added to the container here, because destroyItem removes this same
        // view.
        container.addView(view);
        return view;
    }

    /**
     * Maps the page position to the listener's type (0 for the item page, 1 for any other
     * position). It rebuilds the remark text from every tag currently marked selected in that
     * page's adapter, in list order and joined by commas.
     */
    private void reportRemark(int action, View view, TagItemView.TagData data, TagAdapter adapter) {
        if (listener == null) {
            return;
        }
        int type = 0;
        if (action != 0) {
            type = 1;
        }
        List<TagItemView.TagData> dataList = adapter.getTags();
        StringBuilder sb = new StringBuilder();
        for (TagItemView.TagData tagData : dataList) {
            if (tagData.isSelected()) {
                sb.append(tagData.getName());
                sb.append(",");
            }
        }
        String title = sb.toString();
        int len;
        // Drops the trailing comma. For example, selected "Less salt" and "No ice" give "Less
        // salt,No ice," and then "Less salt,No ice". With nothing selected the string stays empty
        // and no substring is taken.
        if (!TextUtils.isEmpty(title) && (len = title.length()) > 0) {
            title = title.substring(0, len - 1);
        }
        String custom = null;
        // custom carries the clicked tag's name only when that tag is custom; otherwise it stays
        // null.
        if (data.isCustom()) {
            custom = data.getName();
        }
        listener.onRemarkSelected(type, title, custom, view, data);
    }

    /**
     * Receives page-tagged events. which is 0 for the item page and 1 for the whole-order page.
     */
    public interface RemarkListener {
        void onRemarkSelected(int which, String title, String custom, View anchor, TagItemView.TagData data);

        void onItemCustomOpened();

        void onWholeCustomOpened();

        void onItemCustomDismissed();

        void onWholeCustomDismissed();
    }
}
