/*
 * An EditText offering only the (Context, AttributeSet) constructor that layout inflation calls.
 */
package com.quavovan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AddressText extends EditText {
    public AddressText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
