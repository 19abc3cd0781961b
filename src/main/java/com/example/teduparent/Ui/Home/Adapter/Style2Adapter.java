/*
 * Shows HomeDto.GoDearBean items as rows inflated from item_teacher2, each with a title and an
 * image. Before the picture loads, the image box is sized from the screen width and from the
 * item's own height-to-width ratio.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class Style2Adapter extends RecyclerAdapter<HomeDto.GoDearBean> {

    public Style2Adapter(List<HomeDto.GoDearBean> data) {
        super(data, R.layout.item_teacher2);
    }

    @Override
    public BaseViewHolder holder(View v, int viewType) {
        return new ViewHolder(v);
    }

    class ViewHolder extends BaseViewHolder<HomeDto.GoDearBean> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeDto.GoDearBean content, int position) {
            itemTitle.setText(content.getTitle());
            ViewGroup.LayoutParams layoutParams = itemIv.getLayoutParams();
            // Two boxes fit across the screen once 60 is taken off its width: a 1080-wide screen
            // gives (1080 - 60) / 2 = 510, and integer division drops any odd half.
            layoutParams.width = (ScreenUtils.getScreenWidth(itemIv.getContext()) - 60) / 2;
            // Float division keeps the ratio exact, so a 300-high, 200-wide item gives 1.5 and the
            // 510-wide box becomes 765 high.
            float proportion = (float) content.getHight() / (float) content.getWidth();
            layoutParams.height = (int) (layoutParams.width * proportion);
            // Setting the params back applies the new size before GlideUtil fills the view.
            itemIv.setLayoutParams(layoutParams);
            GlideUtil.loadPicture(content.getImg(), itemIv);
        }
    }
}
