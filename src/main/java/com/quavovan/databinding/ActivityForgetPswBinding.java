/*
 * Binds the activity_forget_psw layout: the constructor pulls its views out of a slot array into
 * public fields, with the included title bar as a nested TitleLayoutBinding, and a dirty-flag word
 * tracks pending rebinds. With no variables, executing bindings just clears the flags and runs the
 * title binding.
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

public class ActivityForgetPswBinding extends ViewDataBinding {
    public final TextView btnChangePsw;
    public final TextView btnSend;
    public final EditText etPhone;
    public final EditText etPsw;
    public final EditText etVerificationCode;
    public final TitleLayoutBinding includeTitle;
    /**
     * Bit value 1 marks a change reported by the included title binding and bit value 2 marks
     * invalidateAll; zero means nothing is pending.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ActivityForgetPswBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class that this binding observes one local field, id 0, which
        // onFieldChange maps to the included title.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // mapBindings walks the view tree and fills 7 slots: 0 the root, 1 the included title
        // binding, and 2 to 6 the views whose ids sViewsWithIds lists; the casts below must agree
        // with those indices.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnChangePsw = (TextView) bindings[6];
        this.btnSend = (TextView) bindings[4];
        this.etPhone = (EditText) bindings[2];
        this.etPsw = (EditText) bindings[5];
        this.etVerificationCode = (EditText) bindings[3];
        this.includeTitle = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0's subtree includes title_layout at slot 1, so mapBindings builds a
        // TitleLayoutBinding there instead of a plain view.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.et_verification_code, 3);
        sViewsWithIds.put(R.id.btn_send, 4);
        sViewsWithIds.put(R.id.et_psw, 5);
        sViewsWithIds.put(R.id.btn_change_psw, 6);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the word to 2 drops any include-change bit, since a full rebind covers it;
            // the title binding is invalidated too so it rebinds along with this one.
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
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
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

    /**
     * Field id 0, which DataBinderMapper names "_all", sets bit 1 and reports a change; any other
     * id returns false, telling the base class nothing changed.
     */
    private boolean onChangeIncludeTitle(TitleLayoutBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a change that arrives meanwhile sets
            // them again rather than being lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    public static ActivityForgetPswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetPswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityForgetPswBinding) DataBindingUtil.inflate(inflater, R.layout.activity_forget_psw, root, attachToRoot, bindingComponent);
    }

    public static ActivityForgetPswBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetPswBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_forget_psw, null, false), bindingComponent);
    }

    public static ActivityForgetPswBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetPswBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or with none, fails here with the found tag in the message.
        if ("layout/activity_forget_psw_0".equals(view.getTag())) {
            return new ActivityForgetPswBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
