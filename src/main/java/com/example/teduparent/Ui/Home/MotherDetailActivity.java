/*
 * Plays one guest's video and lists all guests twice, in a horizontal strip and a vertical list
 * that share a single data list. onGetBundle reads the guest id and sort order, and init builds
 * both adapters and calls getData. The response fills the shared list and selects the guest whose
 * id matches. A tap in either list moves the single selection, refreshes both lists and swaps
 * title, description and video. Two buttons switch between the main and secondary containers.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.MeetingGuestsDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.MeetingGuestsAdapter;
import com.example.teduparent.Ui.Home.Adapter.Mother2Adapter;
import com.example.teduparent.Ui.Home.jiaoziVideo.MyVideoPlayer;
import com.example.teduparent.Utils.Util;
import com.example.teduparent.View.ShowMoreTextView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MotherDetailActivity extends BaseActivity {
    private String TAG = "MotherDetailActivity";
    @BindView(R.id.ll_Main)
    LinearLayout llMain;
    @BindView(R.id.ll_Second)
    LinearLayout llSecond;
    @BindView(R.id.mp_video)
    MyVideoPlayer mpVideo;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_desc)
    ShowMoreTextView tvDesc;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rv01)
    RecyclerView rv01;
    @BindView(R.id.ll_less)
    LinearLayout llLess;
    @BindView(R.id.rv02)
    RecyclerView rv02;

    /**
     * id chooses the guest shown first and sortType goes into the request. When the bundle lacks
     * them they default to 0 and 1.
     */
    private int index = 0;
    private int id = 0;
    private int sortType = 1;
    private Mother2Adapter mother2Adapter;
    private MeetingGuestsAdapter motherAdapter;
    /**
     * Both adapters hold this same list, so it is changed in place, and every change needs
     * notifyDataSetChanged on both adapters.
     */
    private List<MeetingGuestsDto> meetingGuestsDtos = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {
        index = savedInstanceState.getInt("index", 0);
        id = savedInstanceState.getInt("id", 0);
        sortType = savedInstanceState.getInt("sortType", 1);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mother2Adapter = new Mother2Adapter(meetingGuestsDtos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv01.setLayoutManager(linearLayoutManager);
        rv01.setAdapter(mother2Adapter);
        // All flags are cleared before one is set, so at most one guest is selected. motherAdapter
        // is created after this listener is registered, but the listener only runs on a tap after
        // init has finished.
        mother2Adapter.setOnItemClickListener(((v, position) -> {
            for (int i = 0; i < meetingGuestsDtos.size(); i++) {
                meetingGuestsDtos.get(i).setSelected(false);
            }
            meetingGuestsDtos.get(position).setSelected(true);
            mother2Adapter.notifyDataSetChanged();
            motherAdapter.notifyDataSetChanged();
            tvTitle2.setText(meetingGuestsDtos.get(position).getName());
            tvDesc.setText(meetingGuestsDtos.get(position).getIntro());
            mpVideo.setUp(meetingGuestsDtos.get(position).getResource(), "");
            mpVideo.startVideo();
        }));
        motherAdapter = new MeetingGuestsAdapter(meetingGuestsDtos);
        rv02.setLayoutManager(new LinearLayoutManager(this));
        rv02.setAdapter(motherAdapter);
        // Mirrors the strip's listener so a selection looks the same in both lists.
        motherAdapter.setOnItemClickListener(((v, position) -> {
            for (int i = 0; i < meetingGuestsDtos.size(); i++) {
                meetingGuestsDtos.get(i).setSelected(false);
            }
            meetingGuestsDtos.get(position).setSelected(true);
            motherAdapter.notifyDataSetChanged();
            mother2Adapter.notifyDataSetChanged();
            tvTitle2.setText(meetingGuestsDtos.get(position).getName());
            tvDesc.setText(meetingGuestsDtos.get(position).getIntro());
            mpVideo.setUp(meetingGuestsDtos.get(position).getResource(), "");
            mpVideo.startVideo();
        }));
        // Collapses the description to two lines, with separate labels and colors for expanding
        // and collapsing.
        tvDesc.setShowingLine(2);
        tvDesc.addShowMoreText("更多");
        tvDesc.addShowLessText("收起");
        tvDesc.setShowMoreColor(Color.parseColor("#6279FE")); // 查看更多字体颜色
        tvDesc.setShowLessTextColor(Color.parseColor("#FF3B30"));
        getData(1);
    }

    private void getData(int number) {
        String timeStamp = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<String, String>();
        params.put("sdk_token", Http.sessionId);
        params.put("time", timeStamp);
        params.put("type", "all");
        params.put("page", number + "");
        params.put("sortType", sortType + "");
        // The five parameters are joined as key=value& pairs in the order sortByKeyAsc returns,
        // and the final '&' is cut. The map always has entries, so the string is never empty when
        // substring runs.
        String paramsString = "";
        Map<String, String> sortParams = Util.sortByKeyAsc(params);
        for (Map.Entry entry : sortParams.entrySet()) {
            paramsString += entry.getKey() + "=" + entry.getValue() + "&";
        }
        String makeupString = paramsString.substring(0, paramsString.length() - 1) + "YOUR_SIGN_SALT";
        // signature is computed but not sent with the request
        Util.md5Decode32(makeupString);
        // The loading indicator is dismissed in both success and fail.
        showLoading();
        Api.HOMEAPI.meetingGuests("all", number + "", Http.sessionId, sortType + "").enqueue(new CallBack<List<MeetingGuestsDto>>() {
            @Override
            public void success(List<MeetingGuestsDto> result) {
                dismissLoading();
                // Clearing and refilling keeps the list instance the adapters already hold.
                meetingGuestsDtos.clear();
                meetingGuestsDtos.addAll(result);
                for(int i=0;i<meetingGuestsDtos.size();i++){
                    // Ids are compared as strings, so an id of 0 matches only a guest whose id is
                    // "0". If several match, the last one's text and video remain. If none match,
                    // title, description and video source stay unset, yet startVideo still runs.
                    if(meetingGuestsDtos.get(i).getId().equals(""+id)){
                        meetingGuestsDtos.get(i).setSelected(true);
                        tvTitle2.setText(meetingGuestsDtos.get(i).getName());
                        tvDesc.setText(meetingGuestsDtos.get(i).getIntro());
                        mpVideo.setUp(meetingGuestsDtos.get(i).getResource(),"");
                    }
                }
                mother2Adapter.notifyDataSetChanged();
                motherAdapter.notifyDataSetChanged();
                // Called on the class rather than on mpVideo, so the display type is a class-wide
                // setting.
                MyVideoPlayer.setVideoImageDisplayType(MyVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                mpVideo.startVideo();
            }

            @Override
            public void fail(String code, String error) {
                LogUtil.e(TAG, error.toString());
                dismissLoading();
            }
        });
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_mother_detail;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @OnClick({R.id.iv_back2, R.id.ll_more, R.id.ll_less})
    public void onViewClicked(View view) {
        // ll_more and ll_less each leave exactly one of the two containers visible.
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.ll_more:
                llMain.setVisibility(View.GONE);
                llSecond.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_less:
                llMain.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback when the screen leaves the foreground.
        mpVideo.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same broadcast action as the tabbed screen, but with command 14.
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 14);
        sendBroadcast(intent);
    }
}
