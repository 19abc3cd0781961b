/*
 * Owns a single MediaPlayer that the whole app drives by broadcast. play() resets the player and
 * prepares it asynchronously. The prepared listener starts playback and reports, and the
 * completion listener picks the next index according to mode. Every state change goes through
 * status(), which also animates the floating bubble, starts or stops the one-second progress tick
 * and broadcasts the new state. The current index and status are static, so screens can read them
 * through the getters without binding.
 */
package com.example.teduparent.Music;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

/**
 * Plays MusicDtosCollector's list on the "MusicService.ACTTION_CONTROL" commands and reports
 * status (0 playing, 1 paused, 2 stopped, 3 completed) and progress to the music screens.
 */
public class MusicService extends Service {
    /** 1 once the floating bubble is in the window. */
    public static int add = 0;
    /**
     * An index into MusicDtosCollector. It is static, so it keeps its value after the service is
     * destroyed, as long as the process lives.
     */
    private static int current_number = 0;
    /**
     * play() sets this to 2 while a track prepares. The tick, pause, resume and seek commands
     * therefore all do nothing until onPrepared sets it to 0.
     */
    private static int current_status = 2;
    /** 0 in order, 1 single loop. */
    private int mode = 0;
    /**
     * One player is reused for every track. play() calls reset on it each time instead of creating
     * a new one.
     */
    private MediaPlayer player;
    /**
     * Stays null until command 12 adds the bubble. play() and status() check for null before
     * touching it.
     */
    private FloatMusicView floatView;
    /**
     * This handler is created together with the service, so it posts to the main thread. The tick
     * therefore runs on the main thread beside the player callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Reposts itself every 1000 ms only while the status is 0. Any other status ends the chain at
     * the next run. status() and play() remove pending runs so that only one chain exists.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (current_status == 0) {
                progress(4, "current_progress", player.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    private final BroadcastReceiver control = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The size is read once per broadcast and used for wraparound and bounds checks.
            int size = MusicDtosCollector.size();
            // A broadcast with no command gives -1 and matches no case. Codes without a case, such
            // as 2, 6, 7 and 10, are ignored too.
            switch (intent.getIntExtra("command", -1)) {
                case 0:
                    // A missing number defaults to 0. play() ignores an index outside the list.
                    play(intent.getIntExtra("number", 0));
                    break;
                case 1:
                    // Pause only works while playing, so player.pause is never called on a player
                    // that is preparing or stopped.
                    if (current_status == 0) {
                        player.pause();
                        status(1);
                    }
                    break;
                case 3:
                    if (current_status == 1) {
                        player.start();
                        status(0);
                    }
                    break;
                case 4:
                    // Adding size keeps the result non-negative, because Java's % keeps the sign.
                    // For example, with 0 of 5 the result is (0 - 1 + 5) % 5 = 4, the last track.
                    if (size > 0) play((current_number - 1 + size) % size);
                    break;
                case 5:
                    // Wraps from the last track to the first. For example, with 4 of 5 the result
                    // is (4 + 1) % 5 = 0.
                    if (size > 0) play((current_number + 1) % size);
                    break;
                case 8:
                    // Only the completion listener reads mode. Changing it has no effect on the
                    // current track until that track ends.
                    mode = 0;
                    break;
                case 9:
                    mode = 1;
                    break;
                case 11:
                    // MediaPlayer.seekTo takes milliseconds. The seek only happens while the
                    // status is playing or paused.
                    if (current_status == 0 || current_status == 1) player.seekTo(intent.getIntExtra("seekBar_progress", 0));
                    break;
                case 12:
                    // add stops a second bubble from being added. The cover is set only when
                    // current_number is a valid index into the current list.
                    if (add == 0) {
                        floatView = new FloatMusicView(MusicService.this);
                        floatView.addMusicView();
                        add = 1;
                        if (current_number < size) floatView.setCover(MusicDtosCollector.getMusicDto(current_number).getImg());
                    }
                    break;
                case 13:
                    // The bubble is shown only while there is a track playing, paused or
                    // completed, not when the status is stopped.
                    if (add == 1 && current_status != 2) floatView.mInflate.setVisibility(View.VISIBLE);
                    break;
                case 14:
                    if (add == 1) floatView.mInflate.setVisibility(View.GONE);
                    break;
                case 15:
                    // stopSelf leads to onDestroy, which releases the player and removes the
                    // bubble.
                    stopSelf();
                    break;
            }
        }
    };

    /**
     * onBind returns null, so these static getters and the broadcasts are how other classes read
     * the service's state.
     */
    public static int getCurrent_number() {
        return current_number;
    }

    public static int getCurrent_status() {
        return current_status;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        // Content 45 is sent here and on failure in play. Content 46 is sent when play starts
        // loading, so receivers always get a 46 followed by a 45. The duration goes out before
        // status 0 so that screens can size their seek bar first.
        player.setOnPreparedListener(mp -> {
            mp.start();
            progress(45, null, 0);
            progress(5, "duration", mp.getDuration());
            status(0);
        });
        // Status 3 is broadcast before the next track starts. Mode 1 replays the same index. In
        // mode 0, track 2 of 3 moves to (2 + 1) % 3 = 0.
        player.setOnCompletionListener(mp -> {
            status(3);
            int size = MusicDtosCollector.size();
            if (size > 0) play(mode == 1 ? current_number : (current_number + 1) % size);
        });
        IntentFilter filter = new IntentFilter("MusicService.ACTTION_CONTROL");
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33. Older releases use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(control, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(control, filter);
        }
    }

    /**
     * Sets current_status directly instead of calling status(), so loading a track sends no
     * ACTTION_UPDATE broadcast.
     */
    private void play(int number) {
        if (number < 0 || number >= MusicDtosCollector.size()) return;
        current_number = number;
        current_status = 2;
        handler.removeCallbacks(tick);
        progress(46, null, 0);
        if (floatView != null) floatView.setCover(MusicDtosCollector.getMusicDto(number).getImg());
        try {
            // setDataSource is only valid on an idle player, and reset returns it to idle from any
            // state, including playing or completed.
            player.reset();
            player.setDataSource(MusicDtosCollector.getMusicDto(number).getVoice());
            // prepareAsync returns at once. Playback begins in the prepared listener set up in
            // onCreate.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Sends 45 to close the 46 sent above, then reports stopped. This happens when the
            // source cannot be set or prepared.
            progress(45, null, 0);
            status(2);
        }
    }

    /**
     * The bubble's animator starts on the first play and resumes after that. Every status other
     * than 0 pauses it.
     */
    private void status(int status) {
        current_status = status;
        if (floatView != null) {
            if (status == 0) {
                if (floatView.mAnimator.isStarted()) floatView.mAnimator.resume();
                else floatView.mAnimator.start();
            } else {
                floatView.mAnimator.pause();
            }
        }
        // Removing callbacks before posting keeps a single tick chain, even when status(0) is
        // called twice in a row.
        handler.removeCallbacks(tick);
        if (status == 0) handler.post(tick);
        sendBroadcast(new Intent("MusicService.ACTTION_UPDATE").putExtra("status", status));
    }

    /**
     * key is optional. Contents 45 and 46 carry only the content code.
     */
    private void progress(int content, String key, int value) {
        Intent intent = new Intent("MusicService.PROGRESS").putExtra("content", content);
        if (key != null) intent.putExtra(key, value);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so no command can reach the player after it is released.
        unregisterReceiver(control);
        player.release();
        // Called after release so that screens get stopped (2) and the tick chain ends.
        status(2);
        if (add == 1) {
            floatView.mAnimator.cancel();
            floatView.mWindowManager.removeView(floatView.mInflate);
            // Resetting the static flag lets the next service instance add a bubble again.
            add = 0;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
