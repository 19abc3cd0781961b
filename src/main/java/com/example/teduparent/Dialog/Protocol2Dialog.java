/*
 * Shows HTML-formatted text with a single accept button that reports true to a
 * ProtocolDialog.OnClick listener. The text comes from the constructor and is rendered in
 * onCreate, after the layout is set and bound. Outside taps are ignored, but back-key cancelling
 * is left on, and that path calls no listener.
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

public class Protocol2Dialog extends Dialog {

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private Context context;

    private ProtocolDialog.OnClick listener;
    private String pro = "";

    public Protocol2Dialog(@NonNull Context context, String s, ProtocolDialog.OnClick listener) {
        super(context, R.style.device_dialog);
        this.context = context;
        this.listener = listener;
        pro = s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_protocol2);

        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Html.fromHtml interprets the markup in pro, so tags are rendered instead of shown as
        // text.
        tvProtocol.setText(Html.fromHtml(pro));
    }


    @butterknife.OnClick({R.id.tv_ok})
    public void onViewClicked(View view) {
        // Only tv_ok reaches this handler, so it always reports agreement before dismissing.
        switch (view.getId()) {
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
