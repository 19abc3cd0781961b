/*
 * Shows a list of CourseDetailDto items as course rows from item_text_book. Each row holds several
 * study steps. On each bind, the holder sets the title, routes clicks on the step entries to the
 * adapter's item click listener, and then decides which step rows and completion marks to show.
 * Those choices come from the course's ids, urls and finish flags. Every step that is decided is
 * given a visibility in both branches, because a reused row still carries the last course's state.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.CourseDetailDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class TextBookAdapter extends RecyclerAdapter<CourseDetailDto> {

    public TextBookAdapter(List<CourseDetailDto> data) {
        super(data, R.layout.item_text_book);
    }

    @Override
    public BaseViewHolder holder(View v, int viewType) {
        // The viewType is ignored, so every row uses the same ViewHolder.
        return new ViewHolder(v);
    }

    class ViewHolder extends BaseViewHolder<CourseDetailDto> {
        @BindView(R.id.tv_studyTitle)
        TextView tvStudyTitle;
        @BindView(R.id.tv_studyPre)
        TextView tvStudyPre;
        @BindView(R.id.iv_study01)
        ImageView ivStudy01;
        @BindView(R.id.tv_studyAfter)
        TextView tvStudyAfter;
        @BindView(R.id.iv_study02)
        ImageView ivStudy02;
        @BindView(R.id.tv_studyTest)
        TextView tvStudyTest;
        @BindView(R.id.iv_study03)
        ImageView ivStudy03;
        @BindView(R.id.rl_studyTest)
        RelativeLayout rlStudyTest;
        @BindView(R.id.tv_studyTheater)
        TextView tvStudyTheater;
        @BindView(R.id.iv_study04)
        ImageView ivStudy04;
        @BindView(R.id.rl_studyTheater)
        RelativeLayout rlStudyTheater;
        @BindView(R.id.tv_ai)
        TextView tvAi;
        @BindView(R.id.iv_study05)
        ImageView ivStudy05;
        @BindView(R.id.rl_studyAi)
        RelativeLayout rlStudyAi;
        @BindView(R.id.tv_bookread)
        TextView tvbookread;
        @BindView(R.id.iv_bookread)
        ImageView ivbookread;
        @BindView(R.id.rl_bookread)
        RelativeLayout rlbookread;
        @BindView(R.id.tv_sb_radio)
        TextView tvsb_radio;
        @BindView(R.id.iv_sb_radio)
        ImageView ivsb_radio;
        @BindView(R.id.rl_sb_radio)
        RelativeLayout rlsb_radio;
        @BindView(R.id.ll_study04)
        LinearLayout llStudy04;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(CourseDetailDto content, int position) {
            tvStudyTitle.setText(content.getTitle());
            // Clicks are wired only when a listener is present at bind time. Each click reports
            // the clicked view's id together with this row's position, so one listener can tell
            // the steps apart. For example, a tap on tvAi in row 3 calls onItemClick(tvAi.getId(),
            // 3).
            if (mAccurateClickListener != null) {
                // The position is captured when the row is bound, and the listener is replaced
                // each time the row is rebound for a new item.
                tvStudyPre.setOnClickListener(v -> {
                    mAccurateClickListener.onItemClick(tvStudyPre.getId(), position);
                });
                tvStudyAfter.setOnClickListener(v -> {
                    mAccurateClickListener.onItemClick(tvStudyAfter.getId(), position);
                });
                tvStudyTest.setOnClickListener(v -> {
                    mAccurateClickListener.onItemClick(tvStudyTest.getId(), position);
                });
                tvStudyTheater.setOnClickListener(v -> {
                    mAccurateClickListener.onItemClick(tvStudyTheater.getId(), position);
                });
                tvAi.setOnClickListener(v -> {
                    mAccurateClickListener.onItemClick(tvAi.getId(), position);
                });
                tvbookread.setOnClickListener(v -> {
                    mAccurateClickListener.onItemClick(tvbookread.getId(), position);
                });
                tvsb_radio.setOnClickListener(v -> {
                    mAccurateClickListener.onItemClick(tvsb_radio.getId(), position);
                });
            }
            // A subject_id of zero or less hides the whole test row. With, say, subject_id 7, the
            // row is shown and its mark appears only when finish_test is the string "1".
            if (content.getSubject_id() <= 0) {
                rlStudyTest.setVisibility(View.GONE);
            } else {
                rlStudyTest.setVisibility(View.VISIBLE);
                if (content.getFinish_test().equals("1")) {
                    ivStudy03.setVisibility(View.VISIBLE);
                } else {
                    ivStudy03.setVisibility(View.GONE);
                }
            }

            // The AI row appears only when ai_url has characters. Its mark then follows finish_ai,
            // in the same way as the test row.
            if (content.getAi_url().equals("")) {
                //精强AI
                rlStudyAi.setVisibility(View.GONE);
            } else {
                rlStudyAi.setVisibility(View.VISIBLE);
                if (content.getFinish_ai().equals("1")) {
                    ivStudy05.setVisibility(View.VISIBLE);
                } else {
                    ivStudy05.setVisibility(View.GONE);
                }
            }
            // The picture book row has no completion mark; only a positive book_id decides whether
            // it is shown.
            if (content.getBook_id() <= 0) {
                //阅读绘本
                rlbookread.setVisibility(View.GONE);
            } else {
                rlbookread.setVisibility(View.VISIBLE);
            }
            // Here presence alone counts: any non-null music_voice shows the row, whatever its
            // content.
            if (content.getMusic_voice() == null) {
                //唱诵回声音频
                rlsb_radio.setVisibility(View.GONE);
            } else {
                rlsb_radio.setVisibility(View.VISIBLE);
            }
            // The theatre row is shown only for a positive theatre_id, with its mark driven by
            // finish_theatre.
            if (content.getTheatre_id() <= 0) {
                rlStudyTheater.setVisibility(View.GONE);
            } else {
                rlStudyTheater.setVisibility(View.VISIBLE);
                if (content.getFinish_theatre().equals("1")) {
                    ivStudy04.setVisibility(View.VISIBLE);
                } else {
                    ivStudy04.setVisibility(View.GONE);
                }
            }

            // The first two marks have no row to hide, so they depend only on their finish flags.
            // A flag counts as finished only when it equals "1".
            if (content.getFinish_ready_video().equals("1")) {
                ivStudy01.setVisibility(View.VISIBLE);
            } else {
                ivStudy01.setVisibility(View.GONE);

            }
            if (content.getFinish_after_game().equals("1")) {
                ivStudy02.setVisibility(View.VISIBLE);
            } else {
                ivStudy02.setVisibility(View.GONE);
            }
            // When the course is fully finished, llStudy04 gets bg_study2; otherwise it gets
            // bg_study, which resets a row reused from a finished course.
            if (content.getFinish_all().equals("1")) {
                llStudy04.setBackgroundResource(R.mipmap.bg_study2);
            } else {
                llStudy04.setBackgroundResource(R.mipmap.bg_study);
            }
        }
    }
}
