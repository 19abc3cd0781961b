/*
 * Shows each student of a class as a round avatar in a list. RecyclerAdapter inflates item_avatar
 * for each row, holder wraps the row in a ViewHolder, and build loads the student's head portrait
 * into the CircleImageView through GlideUtil.
 */
package com.example.teduparent.Ui.Course.Adapter;

import android.view.View;

import com.example.teduparent.Dto.ClassInfoDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;

import java.util.List;

public class AvatarAdapter
        extends RecyclerAdapter<ClassInfoDto.StudentListBean>
{
    public AvatarAdapter(List<ClassInfoDto.StudentListBean> data)
    {
        super(data, R.layout.item_avatar);
    }

    @Override
    public BaseViewHolder holder(View itemView, int viewType)
    {
        return new ViewHolder(itemView);
    }

    class ViewHolder
            extends BaseViewHolder<ClassInfoDto.StudentListBean>
    {

        CircleImageView itemIV;

        public ViewHolder(View view)
        {
            super(view);
            // The image view is looked up once per holder, so build only has to swap the picture
            // when the row shows another student.
            itemIV = view.findViewById(R.id.item_iv);
        }

        @Override
        public void build(ClassInfoDto.StudentListBean data, int position)
        {
            GlideUtil.loadPicture(data.getHead_portrait(), itemIV);
        }
    }
}
