/*
 * Abstract data binding type that gives the generated binding of each item layout one shared
 * shape, with four bindable slots for the view holder, the data item, the UI callback object and
 * the status model. Getters return the protected fields, while the setters are abstract, so a
 * concrete subclass decides how assigning a slot refreshes its views. The static inflate and bind
 * helpers go through DataBindingUtil with the databinding_item_dummy layout. They fall back to the
 * default binding component when none is passed, and they cast the resulting binding to this type.
 */
package com.sankuai.erp.widget.recyclerviewadapter.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.widget.recyclerviewadapter.BindingViewHolder;
import com.sankuai.erp.widget.recyclerviewadapter.R;

/**
 * 只用来限制databinding库生成的代码的类型，
 * 方便进行类型转换。
 */
public abstract class DatabindingItemDummyBinding extends ViewDataBinding{
    // mViewHolder, mUiHandler, mModel, mStatusModel,为了保证类型可转换，数据项可以设置这四个字段
    @Bindable
    protected BindingViewHolder mViewHolder; // 对应的ViewHolder
    @Bindable
    protected Object mModel; // 数据项
    @Bindable
    protected Object mUiHandler; // 界面回调
    @Bindable
    protected Object mStatusModel; // 界面数据项

    /**
     * Only subclasses can call this, and localFieldCount is handed unchanged to ViewDataBinding.
     */
    protected DatabindingItemDummyBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public BindingViewHolder getViewHolder() {
        return mViewHolder;
    }
    @Nullable
    public Object getModel() {
        return mModel;
    }
    @Nullable
    public Object getUiHandler() {
        return mUiHandler;
    }
    @Nullable
    public Object getStatusModel() {
        return mStatusModel;
    }

    /**
     * These setters are abstract, so the concrete binding implements the update. The getters above
     * only return a value after that implementation stores it in the matching protected field.
     */
    public abstract void setViewHolder(@Nullable BindingViewHolder viewHolder);
    public abstract void setModel(@Nullable Object model);
    public abstract void setUiHandler(@Nullable Object uiHandler);
    public abstract void setStatusModel(@Nullable Object statusModel);

    //-------------------------------------- 实现一些必要的接口 --------------------------------------//
    // 这个方法就是用来做类型转换的
    @NonNull
    public static DatabindingItemDummyBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DatabindingItemDummyBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup root, final boolean attachToRoot,
                                                  @Nullable final DataBindingComponent bindingComponent) {
        // The cast holds only if the binding DataBindingUtil creates for this layout is a subclass
        // of this type; otherwise it throws ClassCastException.
        return (DatabindingItemDummyBinding)DataBindingUtil.inflate(inflater, R.layout.databinding_item_dummy, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static DatabindingItemDummyBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DatabindingItemDummyBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false inflates a detached view, which the caller has to
        // add to a parent itself.
        return (DatabindingItemDummyBinding)DataBindingUtil.inflate(inflater, R.layout.databinding_item_dummy, null, false, bindingComponent);
    }
    @NonNull
    public static DatabindingItemDummyBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DatabindingItemDummyBinding bind(@NonNull final View view,
                                               @Nullable final DataBindingComponent bindingComponent) {
        // Binds an already inflated view through the static bind of ViewDataBinding with this
        // layout id, instead of inflating a new one.
        return (DatabindingItemDummyBinding)bind(bindingComponent, view, R.layout.databinding_item_dummy);
    }
}
