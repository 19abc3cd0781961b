/*
 * Shows AiDto.ListBean items in two row styles within one RecyclerView. getItemViewType picks the
 * style from each item's type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the views by checking which holder class it received. Both holders leave
 * build empty, so all display logic for this adapter lives in onBindViewHolder. The only click
 * reported outward goes through mAccurateClickListener, which receives the clicked view's id and
 * the row position.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.AiDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class Ai2Adapter extends MutiRecyclerAdapter<AiDto.ListBean> {

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder. The two
     * methods must agree on these values.
     */
    private final int HOR_RECYCLER = 0;
    private final int VER_RECYCLER = 1;

    public Ai2Adapter(List<AiDto.ListBean> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 selects the first style. Every other type value falls through to
        // VER_RECYCLER. For example, type 1 gives 0 and inflates item_ai, while type 2 gives 1 and
        // inflates item_recom2.
        if (mData.get(position).getType()==1){
            return HOR_RECYCLER;
        }
        return VER_RECYCLER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false lets the row use the parent's layout params
        // while leaving the RecyclerView to attach it.
        if (viewType == HOR_RECYCLER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai, parent,false);//每个item的页面
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recom2, parent,false);//每个item的页面
        return new ViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder class stands in for the view type here. ViewHolder rows show title, level and
        // image, and ViewHolder2 rows show the purchase layout.
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.itemName.setText(mData.get(position).getTitle());
            // A level_id of 3, for example, is shown as "level 3".
            viewHolder.itemLv.setText("level "+mData.get(position).getLevel_id());
            // When the image value is an empty string, no picture load is started for this bind.
            if (!mData.get(position).getImg().equals("")){
                GlideUtil.loadPicture(mData.get(position).getImg(),viewHolder.itemIv);
            }

            // A listener is attached only if one is already set when the row binds. The lambda
            // keeps the position passed to this bind call.
            if (mAccurateClickListener!=null) {
                viewHolder.itemEnter.setOnClickListener(v -> {
                    mAccurateClickListener.onItemClick(viewHolder.itemEnter.getId(), position);
                });
            }
        }else if (holder instanceof ViewHolder2){
            ViewHolder2 viewHolder = (ViewHolder2) holder;
            // Rows whose title equals this one fixed string use a local cover image and a fixed
            // price of zero instead of the item's image and prices.
            if (mData.get(position).getTitle().equals("英文绘本表演")){
                GlideUtil.loadPicture(R.mipmap.cover_english,viewHolder.itemIv);
                viewHolder.itemName.setText(mData.get(position).getTitle());
                // Rows are recycled between items, so this branch hides the promotion badge,
                // second price block and description that the other branch may have made visible.
                viewHolder.itemCuxiao.setVisibility(View.GONE);
                viewHolder.itemPrice.setText("¥0");
                viewHolder.itemRl.setVisibility(View.GONE);
                viewHolder.itemDesc.setVisibility(View.GONE);
                viewHolder.itemEnter.setText("进入");
                if (mAccurateClickListener!=null) {
                    viewHolder.item_recom2_lin.setOnClickListener(v -> {
                        mAccurateClickListener.onItemClick(viewHolder.item_recom2_lin.getId(), position);
                    });
                }
            }else {
                // The general purchase row. It always makes the description visible again, because
                // the fixed-title branch may have hidden it on a recycled row.
                GlideUtil.loadPicture(mData.get(position).getImg(),viewHolder.itemIv);
                viewHolder.itemName.setText(mData.get(position).getTitle());
                // A sale_price of 99, for example, is shown as "¥99".
                viewHolder.itemPrice.setText("¥"+mData.get(position).getSale_price());
                viewHolder.itemDesc.setVisibility(View.VISIBLE);

                // Promotion 1 shows the badge and the remaining-count text and hides the second
                // price block. Any other value reverses these, showing the item's price next to a
                // price label.
                if (mData.get(position).getPromotion()==1){
                    viewHolder.itemCuxiao.setVisibility(View.VISIBLE);
                    viewHolder.itemRl.setVisibility(View.GONE);
                    // The description takes the has_num count. For example, has_num 5 puts 5
                    // inside this text.
                    viewHolder.itemDesc.setText("剩余"+mData.get(position).getHas_num()+"名额");
                }else {
                    viewHolder.itemCuxiao.setVisibility(View.GONE);
                    viewHolder.itemRl.setVisibility(View.VISIBLE);
                    viewHolder.itemDesc.setText("价格");
                    viewHolder.itemPrice2.setText("¥"+mData.get(position).getPrice());
                }

                viewHolder.itemEnter.setText("立即购买");
                // In this style the whole row container, not the enter text, carries the click.
                // Its id is what the listener receives.
                if (mAccurateClickListener!=null) {
                    viewHolder.item_recom2_lin.setOnClickListener(v -> {
                        mAccurateClickListener.onItemClick(viewHolder.item_recom2_lin.getId(), position);
                    });
                }
            }

        }
    }

    /**
     * Holder for the type-1 style. Its fields are filled by Ai2Adapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder<AiDto.ListBean> {

        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_enter)
        TextView itemEnter;
        @BindView(R.id.item_lv)
        TextView itemLv;

        public ViewHolder(View view) {
            super(view);

        }

        /**
         * Left empty, since onBindViewHolder sets these views directly.
         */
        @Override
        public void build(AiDto.ListBean data, int pos) {

        }
    }

    /**
     * Holder for the purchase style inflated from item_recom2. Its nine fields are filled by
     * Ai2Adapter$ViewHolder2_ViewBinding.
     */
    class ViewHolder2 extends BaseViewHolder<AiDto.ListBean> {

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
        @BindView(R.id.item_recom2_lin)
        LinearLayout item_recom2_lin;

        public ViewHolder2(View view) {
            super(view);

        }

        /**
         * Left empty, because all of this holder's binding happens in onBindViewHolder.
         */
        @Override
        public void build(AiDto.ListBean data, int pos) {

        }
    }
}
