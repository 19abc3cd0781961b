/*
 * Presents a list of music entries in a full-width bottom sheet and hands the tapped position back
 * to the caller. The constructor sets the layout, binds the views and fills the RecyclerView with
 * a MusicNameAdapter built from the data and the selected index sel. A row tap is passed on as a
 * position and closes the dialog; the close button and taps outside close it with no callback.
 */
package com.example.teduparent.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.teduparent.Dto.MusicDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.MusicNameAdapter;

import java.util.List;

public class MusicListdialog extends Dialog {
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rvMusic)
    RecyclerView rvMusic;

    private OnClick listener;

    private MusicNameAdapter musicAdater;

    public MusicListdialog(@NonNull Context context,List<MusicDto> data, int sel, OnClick listener) {
        super(context);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_music_list);

        ButterKnife.bind(this);

        this.listener = listener;
        musicAdater = new MusicNameAdapter(data,sel);

        rvMusic.setLayoutManager(new LinearLayoutManager(context));
        rvMusic.setAdapter(musicAdater);

        // With a null listener, row taps neither report nor dismiss; only tv_close or a tap
        // outside closes the dialog then.
        musicAdater.setOnItemClickListener((view, position) -> {
            if (listener != null) {
                listener.onClick(position);
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);

        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        // The width becomes the full screen width in pixels while the height already held in the
        // window attributes is kept; the white drawable replaces the theme's window background.
        dialogWindow.setLayout(d.widthPixels, dialogWindow.getAttributes().height); // 宽度设置为屏幕
        ColorDrawable dr = new ColorDrawable(Color.WHITE);
        dialogWindow.setBackgroundDrawable(dr);
    }

    @butterknife.OnClick(R.id.tv_close)
    public void onViewClicked() {
        dismiss();
    }

    public interface OnClick {
        void onClick(int index);
    }
}
