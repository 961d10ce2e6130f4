/*
 * Turns a list of TagItemView.TagData into TagItemView children for a TagContainer. getView builds
 * a fresh view for each position and binds it in one of two ways: plainly, or in edit mode with a
 * per-position type where only the last position is the add tag. The tag list, click listener and
 * edit delegate are shared fields, handed to every view created after they are set. updateTags
 * swaps the list and asks the container to rebuild its children.
 */
package com.sankuai.erp.widget.tag;

import android.content.Context;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TagAdapter {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADD = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TagType {
    }

    private List<TagItemView.TagData> tags;
    private Context context;
    private TagItemView.OnTagClickListener onTagClickListener;//标签点击回调
    private TagItemView.EditTagDelegate editTagDelegate;//编辑标签代理类
    private TagContainer container;//标签容器
    private int viewType;//视图类型，目前作用在于，普通不可编辑标签还是可编辑标签


    public TagAdapter(Context context, @TagType int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    /**
     * tags starts null, so setTags or updateTags must run before this. Each call makes a new view;
     * nothing is reused.
     */
    public View getView(int position) {
        TagItemView.TagData tagData = getTags().get(position);
        TagItemView childView = new TagItemView(context);
        if (viewType == TYPE_NORMAL) { //普通视图
            childView.bindTag(tagData);
        } else { //编辑视图
            // With 4 tags, positions 0 to 2 get type 0 and position 3 gets type 1. This matches
            // TagUtils lists, whose final entry is the add/edit tag.
            childView.bindTagWithMode(getItemType(position), tagData);
        }

        // Listeners are read when the view is created, so setting them later does not reach views
        // already built.
        childView.setOnTagClickListener(onTagClickListener);
        childView.setEditTagDelegate(editTagDelegate);
        return childView;
    }

    /**
     * 根据视图的索引位置(从0开始),获取视图样式
     *
     * @param position 视图的索引位置
     * @return 视图样式
     */
    private int getItemType(int position) {
        //最后一个位置返回1, 其余位置返回0
        return position != getTags().size() - 1 ? 0 : 1;
    }

    @Deprecated
    public void setOnTagClickListener(TagItemView.OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setEditTagDelegate(TagItemView.EditTagDelegate delegate) {
        this.editTagDelegate = delegate;
    }

    public void setTags(List<TagItemView.TagData> datas) {
        // A null list is ignored and the previous list is kept.
        if (datas != null) {
            this.tags = datas;
        }
    }

    public void setContainer(TagContainer container) {
        this.container = container;
    }

    /**
     * 更新标签并刷新标签容器
     *
     * @param datas 标签数据列表
     */
    public void updateTags(List<TagItemView.TagData> datas) {
        // Without a container nothing happens, not even the list swap, so setContainer must be
        // called first.
        if (datas != null && container != null) {
            tags = datas;
            container.refreshTags();
        }
    }

    public List<TagItemView.TagData> getTags() {
        return tags;
    }

}
