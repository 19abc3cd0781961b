/*
 * Lets the user pick one cover image for a theater upload: cover URLs from the intent fill a
 * three-column grid with the first one preselected, a tap moves the single selection, and the next
 * button forwards the chosen URL with the video lists and course hour id to TheaterUploadActivity.
 * Back only finishes the screen.
 */
package com.example.teduparent.Ui.Home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.teduparent.Dto.CoverDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.CoverAdapter;
import com.library.adapter.recyclerview.OnItemListener;

import java.util.ArrayList;
import java.util.List;

//天空剧场上传封面
public class TheaterCoverActivity extends Activity {

    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rv)
    RecyclerView rv;


    /**
     * These values arrive in the intent extras and are passed on unchanged, except that coverUrls
     * becomes the grid items.
     */
    private String course_hour_id="";
    private List<String> videoUrls=new ArrayList<>();
    private List<String> coverUrls=new ArrayList<>();
    private List<String> Urls=new ArrayList<>();
    private List<CoverDto> coverDtos=new ArrayList<>();

    private CoverAdapter coverAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape and full screen are requested before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//用于全屏（隐藏顶部状态栏）
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_theater_cover);
        ButterKnife.bind(this);
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            course_hour_id=getIntent().getExtras().getString("id","");
            videoUrls=getIntent().getExtras().getStringArrayList("videoUrls");
            coverUrls=getIntent().getExtras().getStringArrayList("coverUrls");
            Urls=getIntent().getExtras().getStringArrayList("Urls");
        }



        // With no covers the grid stays empty and nothing is selected; otherwise item 0 starts
        // selected, e.g. three URLs give flags true, false, false.
        if(coverUrls.size()!=0){
            coverDtos.clear();
            for(int i=0;i<coverUrls.size();i++){
                coverDtos.add(new CoverDto(coverUrls.get(i),false));
            }
            coverDtos.get(0).setSeleted(true);
        }

        coverAdapter=new CoverAdapter(coverDtos);
        rv.setLayoutManager(new GridLayoutManager(TheaterCoverActivity.this,3));
        rv.setAdapter(coverAdapter);
        coverAdapter.notifyDataSetChanged();
        coverAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // Every flag is cleared before the tapped one is set, so at most one cover is
                // selected at a time.
                for(int i=0;i<coverDtos.size();i++){
                    coverDtos.get(i).setSeleted(false);
                }
                coverDtos.get(position).setSeleted(true);
                coverAdapter.notifyDataSetChanged();
            }
        });


    }


    @OnClick({R.id.iv_back2, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_next:

                String coverUrl="";

                // Takes the selected cover's URL; it stays "" when the grid is empty.
                for(int i=0;i<coverDtos.size();i++){
                    if(coverDtos.get(i).isSeleted()){
                        coverUrl=coverDtos.get(i).getUrl();
                    }
                }

                Intent intent=new Intent(this, TheaterUploadActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("coverUrl",coverUrl);
                // The casts hold because these lists are either the ArrayList field defaults or
                // ArrayLists from getStringArrayList.
                bundle.putStringArrayList("videoUrls",(ArrayList<String>) videoUrls);
                bundle.putStringArrayList("Urls",(ArrayList<String>) Urls);
                bundle.putString("id",course_hour_id);

                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
