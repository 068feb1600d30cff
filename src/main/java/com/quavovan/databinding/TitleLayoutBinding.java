/*
 * Binds title_layout, the bar that other screens include, exposing its back button and title text
 * views. It observes no fields and has no variables, so its flag word only records invalidateAll
 * and executing bindings just clears it. An outer binding that includes it drives invalidateAll,
 * hasPendingBindings and executeBindings through its own.
 */
package com.quavovan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovan.R;

public class TitleLayoutBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnBack;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TextView title;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the ids start at 1 and the slot count passed to mapBindings is 3.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public TitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields: nothing here is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnBack = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit value 1 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound into the views; the flags are only reset so that hasPendingBindings
            // reports false afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TitleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TitleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TitleLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.title_layout, root, attachToRoot, bindingComponent);
    }

    public static TitleLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TitleLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws, with the found tag in the message.
        if ("layout/title_layout_0".equals(view.getTag())) {
            return new TitleLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
