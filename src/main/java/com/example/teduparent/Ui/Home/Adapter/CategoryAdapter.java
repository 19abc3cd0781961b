/*
 * Shows CategoryDto items as a list of titles in a RecyclerView. Each item's selected flag decides
 * how its row is drawn. The flag is only read here, so whatever code changes the selection must
 * refresh the adapter for the rows to change.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.CategoryDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class CategoryAdapter extends RecyclerAdapter<CategoryDto> {
    public CategoryAdapter(List<CategoryDto> data) {
        super(data, R.layout.item_category);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * Its two fields are filled by CategoryAdapter$ViewHolder_ViewBinding from ids in
     * item_category.
     */
    class ViewHolder extends BaseViewHolder<CategoryDto> {
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_jiantou)
        ImageView itemJiantou;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void build(CategoryDto data, int pos) {
            itemTitle.setText(data.getTitle());

            // The selected row gets the darker title color and shows the arrow.
            if (data.isSeleted()){
                itemTitle.setTextColor(Color.parseColor("#3D3D3D"));
                itemJiantou.setVisibility(View.VISIBLE);
            }else {
                itemTitle.setTextColor(Color.parseColor("#989898"));
                itemJiantou.setVisibility(View.GONE);
            }
        }
    }

}
