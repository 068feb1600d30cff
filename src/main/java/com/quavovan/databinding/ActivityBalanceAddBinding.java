/*
 * Binds the activity_balance_add layout to typed fields: a root LinearLayout, an included
 * title_layout binding, an EditText and a TextView. The constructor maps views into a four-slot
 * array using the static include and id tables, then invalidates so a first rebind is queued. The
 * layout declares no variables, so a rebind only clears mDirtyFlags and runs the included title
 * binding, whose changes set bit 1 through onFieldChange. Instances come from the inflate or bind
 * factories, and bind rejects any view without this layout's tag.
 */
package com.quavovan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovan.R;

public class ActivityBalanceAddBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView add;
    public final EditText etPino;
    public final TitleLayoutBinding includeTitle;
    /**
     * Bit 1 marks a title change and bit 2 a full invalidation; it starts at -1, every bit set,
     * and invalidateAll narrows it to 2.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // The array has four slots: root at 0, title at 1, et_pino at 2 and add at 3; setIncludes
        // records that the view in slot 0 contains title_layout, bound into slot 1.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_pino, 2);
        sViewsWithIds.put(R.id.add, 3);
    }

    public ActivityBalanceAddBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, the title binding, which onFieldChange receives
        // as id 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.add = (TextView) bindings[3];
        this.etPino = (EditText) bindings[2];
        // includeTitle must be assigned before invalidateAll runs, because invalidateAll calls
        // into it.
        this.includeTitle = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done; setRootTag then ties this binding to
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing folds any pending title bit into the full rebind.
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
        // A change pending only in the included title still makes this report true.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((TitleLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(TitleLayoutBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only field id 0 from the title sets bit 1 and returns true; any other id is
                    // ignored.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and reset under the lock so a change arriving during the pass sets
            // bits for the next one; no view here depends on them, so the only work is the nested
            // title rebind.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    public static ActivityBalanceAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBalanceAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaching only when attachToRoot is true, and
        // returns the binding made for this layout.
        return (ActivityBalanceAddBinding) DataBindingUtil.inflate(inflater, R.layout.activity_balance_add, root, attachToRoot, bindingComponent);
    }

    public static ActivityBalanceAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBalanceAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_balance_add, null, false), bindingComponent);
    }

    public static ActivityBalanceAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBalanceAddBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or with no tag, fails here and throws instead of being cast.
        if ("layout/activity_balance_add_0".equals(view.getTag())) {
            return new ActivityBalanceAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
