/*
 * Shows a small floating overlay window with a spinning round cover image for the current track.
 * The constructor builds the view, wires its two tap actions and prepares the window layout and
 * rotation animator, but leaves the view hidden and the animator stopped. addMusicView attaches it
 * to the window manager. Showing the view and starting or pausing mAnimator are left to callers
 * through the public fields.
 */
package com.example.teduparent.Music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.MusicActivity;
import com.library.utils.Dp2PxUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;

import java.io.Serializable;

public class FloatMusicView {
    WindowManager mWindowManager;
    WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
    public View mInflate;
    public ObjectAnimator mAnimator;
    private CircleImageView iVcover;

    public FloatMusicView(Context mContext) {
        mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mInflate = View.inflate(mContext, R.layout.window_music, null);
        mInflate.findViewById(R.id.iv_close).setOnClickListener(view -> {
            // The action string must match the receiver that listens for it, and the "command"
            // extra 15 is the value that receiver interprets.
            Intent stopMusicIntent =  new Intent("MusicService.ACTTION_CONTROL");
            stopMusicIntent.putExtra("command",15);
            mContext.sendBroadcast(stopMusicIntent);
        });
        iVcover = mInflate.findViewById(R.id.iv_cover);
        iVcover.setOnClickListener(v -> {
            Intent intent1 = new Intent(mContext,MusicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", MusicActivity.type);
            // The index comes from MusicService's static state, so the reopened screen resumes the
            // track now playing.
            bundle.putInt("index",MusicService.getCurrent_number());
            // The cast fails at runtime unless MusicActivity.musicDtos holds a Serializable list.
            bundle.putSerializable("data",(Serializable) MusicActivity.musicDtos);
            intent1.putExtras(bundle);
            // NEW_TASK is needed because mContext may not be an Activity, and Android refuses
            // non-activity starts without it.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent1);
        });

        // From Android O, overlays must use TYPE_APPLICATION_OVERLAY, and TYPE_PHONE is rejected
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable, so key input keeps going to the windows underneath.
        mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayoutParams.width = Dp2PxUtil.dip2px(mContext,65);
        mLayoutParams.height = Dp2PxUtil.dip2px(mContext,65);
        mLayoutParams.format = PixelFormat.TRANSPARENT;
        // Offsets are in pixels. For example, on a 1920px-tall display where 110dp is 330px, y =
        // 960 - 330 = 630.
        mLayoutParams.y = mWindowManager.getDefaultDisplay().getHeight()/2 - Dp2PxUtil.dip2px(mContext,110);
        mLayoutParams.x = mWindowManager.getDefaultDisplay().getWidth()/2 - Dp2PxUtil.dip2px(mContext,50);

        // One full turn from 0 to 360 degrees.
        mAnimator = ObjectAnimator.ofFloat(iVcover, "rotation", 0, 360);
        //时长 20 秒
        mAnimator.setDuration(20 * 1000);
        //循环旋转
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        //每次从头开始
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        //匀速
        mAnimator.setInterpolator(new LinearInterpolator());
        // Starts hidden, so adding the window shows nothing until a caller makes it visible.
        mInflate.setVisibility(View.GONE);

    }
    public void setCover(String coverUrl){
        GlideUtil.loadPicture(coverUrl,iVcover);
    }
    public void addMusicView(){
        // A view can be attached only once, so a second call without removing it throws.
        mWindowManager.addView(mInflate,mLayoutParams);

    }
}
