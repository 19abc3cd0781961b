/*
 * Shows an HTML-formatted agreement with a title and two buttons, reporting false for tv_no and
 * true for tv_ok to the listener, then dismissing. Text and title come from the constructor and
 * are applied in onCreate, once the layout is bound. Outside taps do not close it; the back key is
 * not blocked, and that path calls no listener.
 */
package com.example.teduparent.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.teduparent.R;

public class ProtocolDialog extends Dialog {

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context context;
    private String pro = "";
    private String title;
    private OnClick listener;

    public ProtocolDialog(@NonNull Context context, String pro, OnClick listener, String title) {
        super(context, R.style.device_dialog);
        this.context = context;
        this.listener = listener;
        this.pro = pro;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_protocol);

        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        tvProtocol.setText(Html.fromHtml(pro));
        tvTitle.setText(title);
    }


    /**
     * The listener is called without a null check, so callers must pass one.
     */
    @butterknife.OnClick({R.id.tv_no, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                listener.onClick(false);
                break;
            case R.id.tv_ok:
                listener.onClick(true);
                break;
        }
        dismiss();
    }

    public interface OnClick {
        void onClick(boolean isAgree);
    }
}
