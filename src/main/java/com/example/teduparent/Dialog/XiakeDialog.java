/*
 * Dialog that inflates its layout in onCreate and hands taps on tv_decri to the caller's OnClick.
 * It does not dismiss itself on that tap, so the callback decides what happens, and outside
 * touches do not close it.
 */
package com.example.teduparent.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.teduparent.R;

public class XiakeDialog extends Dialog {

    private Context context;

    private TextView back;

    private OnClick listener;

    /**
     * The listener is called without a null check, so a null one makes a tap on tv_decri throw
     * NullPointerException.
     */
    public XiakeDialog(@NonNull Context context, OnClick listener) {
        super(context, R.style.device_dialog);
        this.context = context;
        this.listener = listener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_xiake2);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        back = findViewById(R.id.tv_decri);
        back.setOnClickListener(view -> {
            listener.onClick();
        });
    }

    public interface OnClick {
        void onClick();
    }
}
