/*
 * Offers two share targets in a full-width white bottom sheet, passes a numeric choice to the
 * caller, then closes. The layout is set and bound in the constructor; onStart reapplies gravity,
 * animation, width and background each time the dialog is shown. Tapping outside or on tv_quxiao
 * closes it with no callback.
 */
package com.example.teduparent.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.teduparent.R;

public class ShareDialog extends Dialog {

    @BindView(R.id.ll_pengyouquan)
    LinearLayout llPengyouquan;
    @BindView(R.id.ll_haoyou)
    LinearLayout llHaoyou;
    @BindView(R.id.tv_quxiao)
    TextView tvQuxiao;

    private OnClick listener;

    public ShareDialog(@NonNull Context context, OnClick listener) {
        super(context);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);

        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        // The width is set to the screen width in pixels while the height keeps the value already
        // held in the window attributes.
        dialogWindow.setLayout(d.widthPixels, dialogWindow.getAttributes().height); // 宽度设置为屏幕
        ColorDrawable dr = new ColorDrawable(Color.WHITE);
        dialogWindow.setBackgroundDrawable(dr);
    }

    @butterknife.OnClick({R.id.ll_pengyouquan, R.id.ll_haoyou, R.id.tv_quxiao})
    public void onViewClicked(View view) {
        // ll_pengyouquan maps to 2 and ll_haoyou to 1; tv_quxiao matches no case and only
        // dismisses. The listener is called without a null check.
        switch (view.getId()) {
            case R.id.ll_pengyouquan:
                listener.onClick(2);
                break;
            case R.id.ll_haoyou:
                listener.onClick(1);
                break;
        }
        dismiss();
    }

    public interface OnClick {
        void onClick(int index);
    }
}
