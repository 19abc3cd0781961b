/*
 * Study tab screen whose tiles open course pages. The five image tiles always open fixed screens,
 * three of them RecomActivity with a title. The four row tiles instead look up a tab by exact
 * title in the StudyTabDto fetched on every resume. They open that tab's URL in a web screen and
 * broadcast control command 14 on the music action. Until a fetch has succeeded, studyTabDto is
 * null and the row tiles do nothing.
 */
package com.example.teduparent.Ui.Course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.StudyTabDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.WebViewActivity;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

public class StudyFragment extends BaseFragment  {
    @BindView(R.id.iv01)
    ImageView iv01;
    @BindView(R.id.iv02)
    ImageView iv02;
    @BindView(R.id.iv03)
    ImageView iv03;
    @BindView(R.id.iv04)
    ImageView iv04;
    @BindView(R.id.iv05)
    ImageView iv05;
    @BindView(R.id.ll01)
    LinearLayout ll01;
    @BindView(R.id.ll02)
    LinearLayout ll02;
    @BindView(R.id.ll03)
    LinearLayout ll03;
    @BindView(R.id.ll04)
    LinearLayout ll04;

    /**
     * Holds the last successful tab response; a failed fetch leaves the previous value in place.
     */
    private StudyTabDto studyTabDto;
    private void getData() {
        // The session id is read at each call, so every resume sends whatever value Http holds at
        // that moment.
        Api.COURSEAPI.getStudyTab( Http.sessionId).enqueue(new CallBack<StudyTabDto>() {
            @Override
            public void success(StudyTabDto dto) {
                studyTabDto = dto;
            }

            @Override
            public void fail(String code, String e) {

            }
        });

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void init(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume rather than in init refreshes the tab URLs every time the
        // fragment comes back to the foreground.
        getData();
    }

    @Override
    protected void firstInit(Bundle bundle) {

    }


    @OnClick({R.id.iv01, R.id.iv02, R.id.iv03, R.id.iv04, R.id.iv05,
            R.id.ll01, R.id.ll02, R.id.ll03, R.id.ll04})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // The image tiles need no server data, so they work before the first fetch returns.
            case R.id.iv01:
                bundle.putString("title", "线上课");
                startActivity(bundle, RecomActivity.class);
                break;
            case R.id.iv02:
                bundle.putString("title", "专项课");
                startActivity(bundle, RecomActivity.class);
                break;
            case R.id.iv03:
                // These screens get no extras, so a null bundle is passed.
                startActivity( null, Public2Activity.class);
                break;
            case R.id.iv04:
                startActivity( null, AiActivity2.class);
                break;
            case R.id.iv05:
                bundle.putString("title", "线下课");
                startActivity(bundle, RecomActivity.class);
                break;

            case R.id.ll01:
                // Guards clicks made before the first response arrives; each row case opens with
                // the same check.
                if (studyTabDto == null) break;
                if (studyTabDto.getTabList().size() > 0) {
                    // The loop does not stop at the first match, so every tab with this title
                    // opens a screen and sends command 14. An empty list opens nothing.
                    for (int i = 0; i < studyTabDto.getTabList().size(); i++) {

                        if (studyTabDto.getTabList().get(i).getTitle().equals("我的课程")) {
                            LogUtil.e("levent", "链接路径：" + studyTabDto.getTabList().get(i).getUrl());
                            bundle.putString("URL", studyTabDto.getTabList().get(i).getUrl());
                            // Only this tile opens CourseWebActivity; the other row tiles use
                            // WebViewActivity.
                            startActivity(bundle, CourseWebActivity.class);
                            sendBroadcast(14);
                        }
                    }
                }
                break;
            case R.id.ll02:
                if (studyTabDto == null) break;
                if (studyTabDto.getTabList().size() > 0) {
                    for (int i = 0; i < studyTabDto.getTabList().size(); i++) {

                        if (studyTabDto.getTabList().get(i).getTitle().equals("课程日历")) {

                            bundle.putString("URL", studyTabDto.getTabList().get(i).getUrl());
                            startActivity(bundle, WebViewActivity.class);
                            sendBroadcast(14);
                        }
                    }
                }
                break;
            case R.id.ll03:
                if (studyTabDto == null) break;
                // There is no size check here; with an empty tab list the loop body simply never
                // runs.
                for (int i = 0; i < studyTabDto.getTabList().size(); i++) {
                    if (studyTabDto.getTabList().get(i).getTitle().equals("我的班级")) {
                        bundle.putString("URL", studyTabDto.getTabList().get(i).getUrl());
                        startActivity(bundle, WebViewActivity.class);
                        sendBroadcast(14);
                    }
                }
                break;
            case R.id.ll04:
                if (studyTabDto == null) break;
                for (int i = 0; i < studyTabDto.getTabList().size(); i++) {
                    if (studyTabDto.getTabList().get(i).getTitle().equals("我要请假")) {
                        bundle.putString("URL", studyTabDto.getTabList().get(i).getUrl());
                        startActivity(bundle, WebViewActivity.class);
                        sendBroadcast(14);
                    }
                }
                break;


        }
    }
    private void sendBroadcast(int command) {
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", command);
        // Goes through getActivity(), so this may only run while the fragment is attached to an
        // activity.
        getActivity().sendBroadcast(intent);
    }

}
