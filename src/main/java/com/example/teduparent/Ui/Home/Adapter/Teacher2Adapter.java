/*
 * Shows HomeDto.ForeignTeachersBean items as image-only rows from item_teacher3. Each image box is
 * set to half the screen width less 60 and keeps the item's height-to-width ratio. The picture is
 * then loaded with GlideUtil.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class Teacher2Adapter extends RecyclerAdapter<HomeDto.ForeignTeachersBean> {

    public Teacher2Adapter(List<HomeDto.ForeignTeachersBean> data) {
        super(data, R.layout.item_teacher3);
    }

    @Override
    public BaseViewHolder holder(View v, int viewType) {
        return new ViewHolder(v);
    }

    class ViewHolder extends BaseViewHolder<HomeDto.ForeignTeachersBean> {
        @BindView(R.id.item_iv)
        ImageView itemIv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeDto.ForeignTeachersBean content, int position) {
            ViewGroup.LayoutParams layoutParams = itemIv.getLayoutParams();
            // With a 720-wide screen, the box is (720 - 60) / 2 = 330 wide.
            layoutParams.width = (ScreenUtils.getScreenWidth(itemIv.getContext()) - 60) / 2;
            // The values are cast to float before dividing, so a 400-high, 500-wide item gives 0.8
            // and not 0.
            float proportion = (float) content.getHight() / (float) content.getWidth();
            // Continuing the example, 330 * 0.8 = 264, which the cast cuts to an int.
            layoutParams.height = (int) (layoutParams.width * proportion);
            itemIv.setLayoutParams(layoutParams);
            GlideUtil.loadPicture(content.getImg(), itemIv);
        }
    }
}
