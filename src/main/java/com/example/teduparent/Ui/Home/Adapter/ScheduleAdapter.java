/*
 * Lists HomeDto.StayOnCourseListBean items with the item_schedule row layout. Each row shows the
 * course title, a time text chosen by the item's type, and an enter button whose visibility
 * follows the show_btn flag.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class ScheduleAdapter extends RecyclerAdapter<HomeDto.StayOnCourseListBean> {

    public ScheduleAdapter(List<HomeDto.StayOnCourseListBean> data) {
        super(data, R.layout.item_schedule);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<HomeDto.StayOnCourseListBean> {

        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_enter)
        TextView itemEnter;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeDto.StayOnCourseListBean data, int position) {
            itemName.setText(data.getCourse_title());
            // A type of 1 shows class_begin_time, and any other type shows show_time.
            if (data.getType() == 1) {
                itemTime.setText(data.getClass_begin_time());
            } else {
                itemTime.setText(data.getShow_time());

            }
            // show_btn must not be null here. Only the exact string "1" shows the button. Both
            // branches set visibility, so a reused holder never keeps the button state of its
            // earlier item.
            if (data.getShow_btn().equals("1")) {
                itemEnter.setVisibility(View.VISIBLE);
            } else {
                itemEnter.setVisibility(View.GONE);
            }
        }
    }
}
