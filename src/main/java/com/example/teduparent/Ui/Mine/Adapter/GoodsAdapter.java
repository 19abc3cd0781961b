/*
 * Shows GoodsDto.ListBean entries in item_goods rows, each with a picture, a name and a price. The
 * base adapter creates a ViewHolder per row through holder. build then loads the picture with
 * GlideUtil and sets the two texts.
 */
package com.example.teduparent.Ui.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.GoodsDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class GoodsAdapter extends RecyclerAdapter<GoodsDto.ListBean> {

    public GoodsAdapter(List<GoodsDto.ListBean> data) {
        super(data, R.layout.item_goods);
    }

    @Override
    public BaseViewHolder holder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<GoodsDto.ListBean> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_price)
        TextView itemPrice;

        public ViewHolder(View rootView) {
            super(rootView);
        }

        @Override
        public void build(GoodsDto.ListBean info, int position) {
            // Only the first image in the list is shown. A null or empty list loads the white
            // mipmap instead, so a recycled row does not keep the previous entry's picture.
            if(info.getImg()!=null&&info.getImg().size()!=0){
                GlideUtil.loadPicture(info.getImg().get(0).getUrl(),itemIv);
            }else {
                GlideUtil.loadPicture(R.mipmap.white,itemIv);
            }
            itemTitle.setText(info.getName());
            // Adding the value to "" turns the price into its string form whatever its type, e.g.
            // 12.5 shows "12.5".
            itemPrice.setText(""+info.getPrice());
        }
    }

}
