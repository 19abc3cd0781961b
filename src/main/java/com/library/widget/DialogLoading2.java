package com.library.widget;

import android.app.Dialog;
import android.content.Context;

import com.library.R;

/**
 * Loading dialog shown while a request runs; the caller says whether back may close it.
 */
public class DialogLoading2 extends Dialog {

    public DialogLoading2(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public void show(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }
}
