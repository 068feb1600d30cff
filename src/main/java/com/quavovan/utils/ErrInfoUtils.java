/*
 * Maps a server error code string to a localized message from string resources, using the
 * unknown-error text for any code not listed.
 */
package com.quavovan.utils;

import android.content.Context;

import com.quavovan.R;

public class ErrInfoUtils {
    /**
     * 服务器错误码对应的提示
     */
    public static String getErrInfoByCode(Context context, String code) {
        int resId;
        // Codes match as exact strings, so "599" falls to the default; a null code throws
        // NullPointerException from the string switch.
        switch (code) {
            case "401":
                resId = R.string.err_code_token;
                break;
            case "402":
                resId = R.string.err_code_verification;
                break;
            case "403":
                resId = R.string.err_code_psw;
                break;
            case "404":
                resId = R.string.err_code_no_account;
                break;
            case "405":
                resId = R.string.err_code_account_exists;
                break;
            case "406":
                resId = R.string.err_code_card;
                break;
            default:
                resId = R.string.err_code_unknown;
        }
        return context.getString(resId);
    }
}
