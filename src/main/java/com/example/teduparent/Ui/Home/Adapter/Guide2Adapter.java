/*
 * Shows ParentBean guide images in item_teacher2 rows and sizes each image per item. build sets
 * the title, then resizes the ImageView so that its height follows the image's height-to-width
 * ratio at a width picked by the constructor's id, and then starts the load.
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

/**
 * 家长引导列表
 */
public class Guide2Adapter extends RecyclerAdapter<HomeDto.ParentBean> {
    /**
     * Fixed at construction and read by every build to pick the width rule below.
     */
    private String id;

    public Guide2Adapter(List<HomeDto.ParentBean> data,String id) {
        super(data, R.layout.item_teacher2);
        this.id=id;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }



    class ViewHolder extends BaseViewHolder<HomeDto.ParentBean> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeDto.ParentBean data, int position) {

            itemTitle.setText(data.getTitle());

            // The float cast makes the division fractional: height 400 and width 600 give about
            // 0.667.
            float wh = (float) data.getHight() / data.getWidth();

            ViewGroup.LayoutParams layoutParams = itemIv.getLayoutParams();
            // "112": one image per row, otherwise two per row; height keeps the image's aspect ratio
            if (id.equals("112")){
                layoutParams.width = (int) (ScreenUtils.getScreenWidth(itemIv.getContext()) - 40);
                layoutParams.height = (int) (layoutParams.width * wh);
            }else {
                // On a 1080-pixel screen: (1080 - 60) / 2 = 510 wide and 510 × 0.667 ≈ 340 high;
                // with "112" it would be 1040 by 693.
                layoutParams.width = (int) (ScreenUtils.getScreenWidth(itemIv.getContext()) - 60)/2;
                layoutParams.height = (int) (layoutParams.width   * wh);
            }

            // Reapplying the params makes the view take the new size.
            itemIv.setLayoutParams(layoutParams);


            GlideUtil.loadPicture(data.getImg(), itemIv);


        }
    }
}
