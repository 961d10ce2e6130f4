/*
 * Builds and edits tag selections held as plain strings. createTagItemsWithAdd turns all known
 * tags plus the selected ones into TagData entries, with an optional trailing entry for a typed-in
 * tag that is not among the known tags. updateSelectedTags edits the caller's selected list in
 * place: it either replaces the first such custom tag or inserts a known tag according to the
 * known-tag order. It then joins the list with a full-width comma into one string.
 */
package com.sankuai.erp.widget.tag;

import java.util.ArrayList;
import java.util.List;

public class TagUtils {
    private final static String SEPARATOR = "，";

    /**
     * 构建标签列表数据。
     *
     * @param tags         所有标签。为空时不添加。
     * @param selectedTags 所有已选标签，会被高亮显示。为空时不起作用。
     * @return 可供标签容器刷新的标签信息列表。
     */
    public static List<TagItemView.TagData> createTagItems(List<String> tags, List<String> selectedTags) {
        return createTagItemsWithAdd(tags, selectedTags, true);
    }

    /**
     * 构建标签列表数据。用于{@link android.support.v7.widget.RecyclerView}。
     * 最后一个数据包含了已选标签中不存在于标签列表中的项。
     *
     * @param tags         所有标签。为空时不添加。
     * @param selectedTags 所有已选标签，会被高亮显示。为空时不起作用。
     * @param withAdd      是否要添加最后一个数据。
     * @return 可供标签容器刷新的标签信息列表。
     */
    public static List<TagItemView.TagData> createTagItemsWithAdd(List<String> tags, List<String> selectedTags, boolean withAdd) {
        List<TagItemView.TagData> list = new ArrayList<>();
        if (tags != null) {
            for (String tag : tags) {
                TagItemView.TagData data = new TagItemView.TagData();
                data.setName(tag);
                // Known tags are never clickable; only the trailing entry can be.
                data.setSelected(selectedTags != null && selectedTags.contains(tag));
                data.setClickable(false);
                list.add(data);
            }
        }
        TagItemView.TagData addEditTag = new TagItemView.TagData();
        if (selectedTags != null && !selectedTags.isEmpty()) {
            // Only the first selected tag missing from tags is kept. For example, tags A, B, C
            // with selected B, X, Y give A, B selected, C, then X as the trailing entry, and Y is
            // dropped. When nothing matches, the trailing entry stays a default TagData.
            for (String selectedTag : selectedTags) {
                // 如果已选标签中有一项是用户手动输入而后添加的，那么额外构造这项作为可编辑的标签
                if (tags == null) {
                    addEditTag.setName(selectedTag);
                    addEditTag.setSelected(true);
                    addEditTag.setClickable(true);
                    break;
                } else if (!tags.contains(selectedTag)) {
                    addEditTag.setName(selectedTag);
                    addEditTag.setSelected(true);
                    addEditTag.setClickable(true);
                    break;
                }
            }
        }
        if (withAdd) {
            list.add(addEditTag);
        }
        return list;
    }

    /**
     * 获取当前最新的已选标签
     *
     * @param tags         所有标签
     * @param selectedTags 已选标签
     * @param newTag       新的已选标签
     * @param selected     新标签状态，点亮还是点暗
     * @param replace      是否替换已选标签中的自定义标签
     * @return 当前最新的已选标签
     */
    public static String updateSelectedTags(List<String> tags, List<String> selectedTags,
                                            String newTag, boolean selected, boolean replace) {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        // selectedTags is changed in place, so a non-null list passed in must be modifiable and
        // the caller sees the change. A tag that is already selected is added again.
        if (selected) {
            if (replace) {
                // 已选标签中有自定义标签时替换它，否则追加
                int firstNewIndex = findFirstNewIndex(tags, selectedTags);
                if (firstNewIndex < 0) {
                    selectedTags.add(newTag);
                } else {
                    selectedTags.set(firstNewIndex, newTag);
                }
            } else {
                // Example: tags A, B, C, D with selected A, C. Adding D inserts at 2, giving A, C,
                // D; adding B inserts at 1, giving A, B, C.
                int appropriateIndex = findInsertIndex(tags, selectedTags, newTag);
                selectedTags.add(appropriateIndex, newTag);
            }
        } else {
            // remove drops only the first occurrence.
            if (selectedTags.contains(newTag)) {
                selectedTags.remove(newTag);
            }
        }

        if (selectedTags.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (String s : selectedTags) {
            builder.append(s).append(SEPARATOR);
        }
        // Dropping the last character works because SEPARATOR is one character: A and B give A，B，
        // and then A，B.
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    private static int findInsertIndex(List<String> tags, List<String> selectedTags, String newTag) {
        // Walks backwards from the tag just before newTag and returns the slot after the first one
        // already selected. If newTag is not in tags, indexOf gives -1, the loop never runs and 0
        // is returned, so newTag goes first.
        for (int selectIndex, i = tags.indexOf(newTag) - 1; i >= 0; i--) {
            selectIndex = selectedTags.indexOf(tags.get(i));
            if (selectIndex >= 0) {
                return ++selectIndex;
            }
        }
        return 0;
    }

    private static int findFirstNewIndex(List<String> tags, List<String> selectedTags) {
        if (tags == null || selectedTags == null) {
            return -1;
        }
        for (String selectedTag : selectedTags) {
            if (!tags.contains(selectedTag)) {
                // indexOf finds this same string's first occurrence, which is this one because the
                // loop stops at the first match.
                return selectedTags.indexOf(selectedTag);
            }
        }
        return -1;
    }
}
