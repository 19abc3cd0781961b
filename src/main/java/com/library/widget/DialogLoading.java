/*
 * Loading dialog with the app's dialog style and layout that a touch outside does not close.
 */
package com.library.widget;

import android.app.Dialog;
import android.content.Context;

import com.library.R;

/**
 * Loading dialog that the back key closes.
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
