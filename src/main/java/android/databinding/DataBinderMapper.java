/*
 * Maps layout resources to their generated binding classes for data binding. getLayoutId turns a
 * root view tag such as "layout/activity_register_0" into R.layout.activity_register, and
 * getDataBinder turns that layout id plus the inflated view into the matching binding by calling
 * its static bind. Seven layouts are known, and every other tag or id yields 0 or null, so the two
 * switches must list the same layouts.
 */
package android.databinding;

import android.view.View;

import com.quavovan.R;
import com.quavovan.databinding.ActivityBalanceAddBinding;
import com.quavovan.databinding.ActivityBalanceTransferBinding;
import com.quavovan.databinding.ActivityBalanceTransferNextBinding;
import com.quavovan.databinding.ActivityChangePswBinding;
import com.quavovan.databinding.ActivityForgetPswBinding;
import com.quavovan.databinding.ActivityRegisterBinding;
import com.quavovan.databinding.TitleLayoutBinding;

/**
 * The mapper that data binding generates for an app: DataBindingUtil asks it for the binding of each layout.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Each case delegates to that binding's bind, which checks the view's tag again and throws if
     * it does not match; an unknown layoutId falls through to null instead of throwing.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_balance_add:
                return ActivityBalanceAddBinding.bind(view, bindingComponent);
            case R.layout.activity_balance_transfer:
                return ActivityBalanceTransferBinding.bind(view, bindingComponent);
            case R.layout.activity_balance_transfer_next:
                return ActivityBalanceTransferNextBinding.bind(view, bindingComponent);
            case R.layout.activity_change_psw:
                return ActivityChangePswBinding.bind(view, bindingComponent);
            case R.layout.activity_forget_psw:
                return ActivityForgetPswBinding.bind(view, bindingComponent);
            case R.layout.activity_register:
                return ActivityRegisterBinding.bind(view, bindingComponent);
            case R.layout.title_layout:
                return TitleLayoutBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * A null tag returns 0 before the switch, since a string switch on null would throw; the "_0"
     * suffix is part of the match, so "layout/title_layout" without it also gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_balance_add_0":
                return R.layout.activity_balance_add;
            case "layout/activity_balance_transfer_0":
                return R.layout.activity_balance_transfer;
            case "layout/activity_balance_transfer_next_0":
                return R.layout.activity_balance_transfer_next;
            case "layout/activity_change_psw_0":
                return R.layout.activity_change_psw;
            case "layout/activity_forget_psw_0":
                return R.layout.activity_forget_psw;
            case "layout/activity_register_0":
                return R.layout.activity_register;
            case "layout/title_layout_0":
                return R.layout.title_layout;
        }
        return 0;
    }

    /**
     * Only id 0 has a name, "_all"; every other id returns null.
     */
    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
