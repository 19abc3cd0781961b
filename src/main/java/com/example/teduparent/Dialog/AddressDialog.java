/*
 * Shows one address (consignee, phone, area plus street) in a centered modal and tells the caller
 * only when the confirm button is tapped. The layout is set and bound in the constructor, so
 * setData can be called before show(); onStart then positions and animates the window each time
 * the dialog appears. Both outside-tap and back cancelling are turned off, so onViewClicked is the
 * only way this dialog closes.
 */
package com.example.teduparent.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.teduparent.Dto.AddressDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.LocationUtils;

public class AddressDialog extends Dialog {
    private Context context;

    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.item_phone)
    TextView itemPhone;
    @BindView(R.id.item_addreaa)
    TextView itemAddreaa;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private OnCustomClick listener;

    /**
     * Cancelling is disabled before the layout is set; ButterKnife.bind must come after
     * setContentView, because the binding looks up required views in the window and throws if they
     * are absent.
     */
    public AddressDialog(@NonNull Context context, OnCustomClick listener) {
        super(context, R.style.device_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_address);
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

    public void setData(AddressDto dto) {
        itemName.setText(dto.getConsignee());
        itemPhone.setText(dto.getPhone());
        // The area code is turned into a name through LocationUtils and joined to the street with
        // one space, so an area name "A" and an address "12 Road" show as "A 12 Road".
        itemAddreaa.setText(LocationUtils.getAreaName(dto.getArea(), context) + " " + dto.getAddress());
    }

    @OnClick({R.id.tv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        // Both buttons end in dismiss(); only tv_ok notifies the listener, and a null listener is
        // skipped.
        switch (view.getId()) {
            case R.id.tv_close:
                break;
            case R.id.tv_ok:
                if (listener != null) {
                    listener.onCustomClick();
                }
                break;
        }
        dismiss();
    }

    public interface OnCustomClick {
        void onCustomClick();
    }
}
