/*
 * Waiting dialog whose layout is built in onCreate; tapping its tv_decri view dismisses it, while
 * touches outside the window do nothing.
 */
package com.example.teduparent.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.teduparent.R;

public class WaitDialog extends Dialog {

    private Context context;

    private TextView back;

    public WaitDialog(@NonNull Context context) {
        super(context, R.style.device_dialog);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_wait2);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Runs only after setContentView in onCreate, since findViewById searches the inflated layout.
     */
    private void initView() {
        back  = findViewById(R.id.tv_decri);
        back.setOnClickListener(view -> {
            dismiss();
        });
    }
}
