/*
 * Lists CourseMDto.ListBean courses in item_recom2 rows, with two looks chosen in build by the
 * item's title. The one fixed title gets a local cover and a ¥0 price, shows the enter label, and
 * hides the promotion and price details. Every other item shows its first header image, its sale
 * price and a buy label. It then shows either the promotion badge with a count of remaining
 * places, or the regular price block.
 */
package com.example.teduparent.Ui.Course.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.CourseMDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class Recom2Adapter extends RecyclerAdapter<CourseMDto.ListBean>{
    public Recom2Adapter(List<CourseMDto.ListBean> data) {
        super(data, R.layout.item_recom2);
    }

    @Override
    public BaseViewHolder holder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder<CourseMDto.ListBean> {

        /**
         * These fields are assigned by Recom2Adapter$ViewHolder_ViewBinding from the same ids.
         */
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_cuxiao)
        ImageView itemCuxiao;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_price)
        TextView itemPrice;
        @BindView(R.id.item_desc)
        TextView itemDesc;
        @BindView(R.id.item_price2)
        TextView itemPrice2;
        @BindView(R.id.item_rl)
        RelativeLayout itemRl;
        @BindView(R.id.item_enter)
        TextView itemEnter;

        public ViewHolder(View root) {
            super(root);
        }

        @Override
        public void build(CourseMDto.ListBean data, int position) {
            // This branch uses only the item's title from the data. It hides itemRl and itemDesc
            // so that no price detail from a paid course bound earlier stays visible in a reused
            // row.
            if (data.getTitle().equals("英文绘本表演")){
                GlideUtil.loadPicture(R.mipmap.cover_english,itemIv);
                itemName.setText(data.getTitle());
                itemCuxiao.setVisibility(View.GONE);
                itemPrice.setText("¥0");
                itemRl.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                itemEnter.setText("进入");
            }else {
                // A null or empty header image list falls back to the local white image; otherwise
                // only the first entry's URL is loaded.
                if (data.getHeader_imgs() == null || data.getHeader_imgs().size() == 0) {
                    GlideUtil.loadPicture(R.mipmap.white, itemIv);
                } else {
                    GlideUtil.loadPicture(data.getHeader_imgs().get(0).getUrl(), itemIv);
                }
                itemName.setText(data.getTitle());
                // The sale price is printed as given after the currency sign, so a sale price of
                // 99 shows "¥99".
                itemPrice.setText("¥" + data.getSale_price());
                // itemDesc has to be made visible again here, because the fixed-title branch hides
                // it.
                itemDesc.setVisibility(View.VISIBLE);

                // Only a promotion value equal to 1 counts as a promotion. Any other value, 0
                // included, takes the regular-price path.
                if (data.getPromotion() == 1) {
                    itemCuxiao.setVisibility(View.VISIBLE);
                    itemRl.setVisibility(View.GONE);
                    // With has_num 5, the label reads "剩余5名额".
                    itemDesc.setText("剩余" + data.getHas_num() + "名额");
                } else {
                    itemCuxiao.setVisibility(View.GONE);
                    // itemRl shows the original price here.
                    itemRl.setVisibility(View.VISIBLE);
                    itemDesc.setText("价格");
                    // The regular price from getPrice goes into itemPrice2 inside itemRl, next to
                    // the sale price already set in itemPrice.
                    itemPrice2.setText("¥" + data.getPrice());
                }
                // Both paid paths set the buy label, which replaces the enter label the
                // fixed-title branch may have left in a reused row.
                itemEnter.setText("立即购买");
            }
        }
    }
}
