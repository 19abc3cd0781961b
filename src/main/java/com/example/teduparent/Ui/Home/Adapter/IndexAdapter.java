/*
 * Draws a row of indicator dots from a list of strings, with one item_index row per string.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * 首页指示器
 */
public class IndexAdapter extends RecyclerAdapter<String> {
    public IndexAdapter(List<String> data) {
        super(data, R.layout.item_index);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }



    class ViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.item_index)
        ImageView itemIndex;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(String data, int position) {

            // Only the exact string "1" gets bg_circle_6279fe; any other value, such as "0" or "
            // 1", gets bg_circle_f2f4ff. For example, data ["0","1","0"] highlights the second
            // dot. The position argument is not used.
            if (data.equals("1")){
                GlideUtil.loadPicture(R.drawable.bg_circle_6279fe, itemIndex);
            }else{
                GlideUtil.loadPicture(R.drawable.bg_circle_f2f4ff, itemIndex);
            }



        }
    }
}
