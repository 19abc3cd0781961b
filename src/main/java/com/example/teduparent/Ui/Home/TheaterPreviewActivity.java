/*
 * Reads a theatre id and title from the bundle and shows the title straight away. It then requests
 * the theatre detail and fills the screen with the server's title and numbered lines. The screen
 * is forced to landscape and full screen. The next button opens TheaterRecordActivity with the
 * same id.
 */
package com.example.teduparent.Ui.Home;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.TheatreDetailDto;
import com.example.teduparent.R;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;

/**
 * The theatre script's lines (theatre.getTheatreDetail), read before recording them.
 */
public class TheaterPreviewActivity extends BaseActivity {
    private String course_hour_id = "";
    private String title = "";

    @Override
    protected void onGetBundle(Bundle bundle) {
        // The id arrives under "id" and is kept in course_hour_id. The detail request and the
        // recording screen both use it.
        course_hour_id = bundle.getString("id", "");
        title = bundle.getString("title", "");
    }

    @Override
    protected int getViewId() {
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. FLAG_FULLSCREEN hides the status bar.
        setRequestedOrientation(0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_theater_preview;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView tvTitle2 = findViewById(R.id.tv_title2);
        TextView tvContent = findViewById(R.id.tv_content);
        tvTitle2.setText(title);
        findViewById(R.id.iv_back2).setOnClickListener(v -> finish());
        findViewById(R.id.iv_next).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Only the id is passed on. The title does not reach the recording screen.
            bundle.putString("id", course_hour_id);
            startActivity(bundle, TheaterRecordActivity.class);
        });
        showLoading();
        Api.HOMEAPI.getTheatreDetail(course_hour_id, Http.sessionId).enqueue(new CallBack<TheatreDetailDto>() {
            @Override
            public void success(TheatreDetailDto data) {
                dismissLoading();
                // The server's title replaces the one shown from the bundle.
                tvTitle2.setText(data.getTitle());
                StringBuilder lines = new StringBuilder();
                for (int i = 0; i < data.getContent().size(); i++) {
                    // Numbers each line from 1 and separates lines with a blank line. For example,
                    // "Hi" and "Bye" become "1. Hi\n\n2. Bye" once trim removes the trailing
                    // newlines.
                    lines.append(i + 1).append(". ").append(data.getContent().get(i).getText()).append("\n\n");
                }
                tvContent.setText(lines.toString().trim());
            }

            @Override
            public void fail(String code, String message) {
                // On failure the bundle title stays and the content area stays empty.
                dismissLoading();
                showToast(message);
            }
        });
    }
}
