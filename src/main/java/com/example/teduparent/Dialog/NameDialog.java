/*
 * Edits one line of text in a dialog and passes the result to the caller when the confirm view is
 * tapped. Everything it shows comes from constructor arguments; the views exist only after
 * onCreate, which runs on the first show(), so nothing can be set on them earlier. Unless the
 * title equals one fixed string, a text watcher removes every match of the regEx argument from the
 * input as it is typed.
 */
package com.example.teduparent.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.example.teduparent.R;

public class NameDialog extends Dialog {
    private Context context;
    private OnClick listener;
    private String regEx;
    private String Title;
    private String name;

    /**
     * Found with findViewById in initView rather than through ButterKnife, whose binding here only
     * wires the tv_close click.
     */
    private TextView title;
    private EditText et_name;
    private TextView sure;

    public NameDialog(@NonNull Context context, OnClick listener, String s, String title, String name) {
        super(context, R.style.device_dialog);
        this.context = context;
        this.listener = listener;
        this.regEx = s;
        this.Title = title;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_text);

        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        sure = (TextView) findViewById(R.id.tv);
        title = (TextView) findViewById(R.id.tv_title);
        et_name = (EditText) findViewById(R.id.et);
        title.setText(Title);
        et_name.setText(name);
        // The text is handed over as shown; the dialog dismisses only when a listener is present,
        // so with none the tap does nothing.
        sure.setOnClickListener(v -> {
            String etName = "" + et_name.getText().toString();
            if (listener != null) {
                listener.onClick(etName);
                dismiss();
            }
        });
        // For that exact title no watcher is added, so every character typed is kept.
        if (!Title.equals("请编写孩子中文名")) {
            et_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String etContent = editable.toString();
                    String number = clearLimitStr(regEx, etContent);
                    // The watcher is detached while the text is replaced, otherwise replace would
                    // call afterTextChanged again from inside itself. With regEx "[0-9]", typing
                    // "a1b " gives "ab " after replaceAll and "ab" after trim; trim also drops
                    // spaces typed at either end at once.
                    et_name.removeTextChangedListener(this);
                    editable.replace(0, editable.length(), number.trim());
                    et_name.addTextChangedListener(this);
                }

                private String clearLimitStr(String regEx, String etContent) {
                    return etContent.replaceAll(regEx, "");
                }
            });
        }
    }

    public interface OnClick {
        void onClick(String name);
    }

    /**
     * tv_close closes the dialog without calling the listener.
     */
    @butterknife.OnClick(R.id.tv_close)
    public void onViewClicked() {
        dismiss();
    }
}
