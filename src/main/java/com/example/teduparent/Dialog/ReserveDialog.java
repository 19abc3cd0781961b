/*
 * Shows a centered modal with a reserve image and a close image; tapping reserve notifies the
 * caller, and either tap closes the dialog. The layout is set and bound in the constructor, and
 * with back and outside-tap cancelling both off, these two images are the only way out.
 */
package com.example.teduparent.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.teduparent.R;

public class ReserveDialog extends Dialog {
    private Context context;

    @BindView(R.id.iv_reserve)
    ImageView tvReserve;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private OnCustomClick listener;

    public ReserveDialog(@NonNull Context context, OnCustomClick listener) {
        super(context, R.style.device_dialog);
        setCanceledOnTouchOutside(false); // 点击Dialog外部区域不关闭Dialog
        setCancelable(false);
        setContentView(R.layout.dialog_reser);
        ButterKnife.bind(this);
        this.context = context;

        this.listener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        
    }


    @OnClick({R.id.iv_close, R.id.iv_reserve})
    public void onViewClicked(View view) {
        // iv_close falls through to dismiss without notifying anyone.
        switch (view.getId()) {
            case R.id.iv_close:
                break;
            case R.id.iv_reserve:
                // There is no null check here, so a listener must be supplied.
                listener.onCustomClick();
                break;
        }
        dismiss();
    }

    public interface OnCustomClick {
        void onCustomClick();
    }
}
