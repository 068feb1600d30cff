/*
 * Binds the activity_balance_transfer_next layout to typed fields: two TextViews for old phone and
 * balance, a CheckBox, a transfer TextView, the root LinearLayout and an included title_layout
 * binding. The constructor maps six slots using the static include and id tables, then queues a
 * full rebind through invalidateAll. No variables are declared, so executeBindings only clears
 * mDirtyFlags and rebinds the title, and a title change sets bit 1 via onFieldChange. Instances
 * come from the static inflate or bind factories, which require this layout's root tag.
 */
package com.quavovan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovan.R;

public class ActivityBalanceTransferNextBinding extends ViewDataBinding {
    public final TextView btnTransfer;
    public final CheckBox cbNewPhone;
    public final TitleLayoutBinding includeTitle;
    /**
     * Bit 1 is a pending title change and bit 2 a full invalidation; -1 from the constructor is
     * narrowed to 2 by invalidateAll.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TextView tvBalance;
    public final TextView tvOldPhone;

    public ActivityBalanceTransferNextBinding(DataBindingComponent bindingComponent, View root) {
        // One local field is observed, the included title, seen as id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Slots: root 0, title 1, tv_old_phone 2, tv_balance 3, cb_new_phone 4 and btn_transfer 5;
        // each cast must match the view type at that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnTransfer = (TextView) bindings[5];
        this.cbNewPhone = (CheckBox) bindings[4];
        this.includeTitle = (TitleLayoutBinding) bindings[1];
        // The title must be assigned and registered before invalidateAll, which calls into it.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is finished, and setRootTag then associates this
        // binding with root.
        this.mboundView0.setTag(null);
        this.tvBalance = (TextView) bindings[3];
        this.tvOldPhone = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * These statics are set at class loading, before the constructor can run, although they are
     * declared after it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits in the slot-0 root and fills slot 1 with a title_layout binding.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_old_phone, 2);
        sViewsWithIds.put(R.id.tv_balance, 3);
        sViewsWithIds.put(R.id.cb_new_phone, 4);
        sViewsWithIds.put(R.id.btn_transfer, 5);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bit 1, since a full rebind also reruns the title.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // True also when only the title has work pending, so callers waiting for a settled layout
        // see both.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so nothing can be set and the result is always false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 is watched; an unknown id is reported as no change.
                return onChangeIncludeTitle((TitleLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(TitleLayoutBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only title field 0 marks bit 1; other title fields leave the flags alone.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // The swap under the lock keeps a concurrent title change for the following pass; with
            // no bound expressions here, the pass is only the nested title rebind.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    public static ActivityBalanceTransferNextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBalanceTransferNextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaching only when attachToRoot is true.
        return (ActivityBalanceTransferNextBinding) DataBindingUtil.inflate(inflater, R.layout.activity_balance_transfer_next, root, attachToRoot, bindingComponent);
    }

    public static ActivityBalanceTransferNextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBalanceTransferNextBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_balance_transfer_next, null, false), bindingComponent);
    }

    public static ActivityBalanceTransferNextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBalanceTransferNextBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry layout/activity_balance_transfer_next_0; otherwise this throws
        // rather than building a wrong binding.
        if ("layout/activity_balance_transfer_next_0".equals(view.getTag())) {
            return new ActivityBalanceTransferNextBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
