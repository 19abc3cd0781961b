/*
 * Renders messages in item_message2 rows, coloring the sender id and the text by kind of sender. A
 * message that refers to an entry of dataBq shows that entry as a sticker image in place of the
 * text. setDataBq should run before rows bind, because build resolves sticker indexes against
 * dataBq. Until then the list is empty, so every sticker message falls back to plain text.
 * faceIndex does the parsing and the range check, and returns -1 for anything it cannot use.
 */
package com.example.teduparent.Ui.Course.Adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.teduparent.Dto.CustomMessageDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomMessageAdapter
        extends RecyclerAdapter<CustomMessageDto>
{

    /**
     * This list is public and can be replaced. faceIndex checks indexes against its size at bind
     * time, so swapping it only affects rows bound afterwards.
     */
    public List<String> dataBq = new ArrayList<>();

    public CustomMessageAdapter(List<CustomMessageDto> data)
    {
        super(data, R.layout.item_message2);
    }

    @Override
    public BaseViewHolder holder(View itemView, int viewType)
    {
        return new ViewHolder(itemView);
    }

    class ViewHolder
            extends BaseViewHolder<CustomMessageDto>
    {

        TextView itemId;
        TextView itemMessage;
        ImageView itemIV;

        public ViewHolder(View view)
        {
            super(view);
            itemId = view.findViewById(R.id.item_id);
            itemMessage = view.findViewById(R.id.item_message);
            itemIV = view.findViewById(R.id.item_bq);
        }

        @Override
        public void build(CustomMessageDto data, int position)
        {
            // Each branch sets visibility, text and color on every bind, so a recycled row keeps
            // nothing from its previous message. System messages hide the sender id altogether.
            if (data.isSystem())
            {
                itemId.setVisibility(View.GONE);
                itemMessage.setTextColor(Color.parseColor("#ffb022"));
            }
            else if (data.isTeacher())
            {
                itemId.setVisibility(View.VISIBLE);
                // The sender id is followed by a full-width colon, so user 42 shows as "42：".
                itemId.setText(data.getUserId() + "：");
                itemId.setTextColor(Color.parseColor("#00A0E9"));
                itemMessage.setTextColor(Color.parseColor("#00A0E9"));
            }
            else
            {
                itemId.setVisibility(View.VISIBLE);
                itemId.setText(data.getUserId() + "：");
                itemId.setTextColor(Color.parseColor("#55C702"));
                itemMessage.setTextColor(Color.parseColor("#55C702"));
            }
            // Sticker messages look like "face:<index>", the index points into dataBq
            int count = data.getMessage().contains("face:") ? faceIndex(data.getMessage()) : -1;
            // contains matches "face:" anywhere in the text, but faceIndex reads the piece after
            // the first colon. With five entries in dataBq, "face:3" shows entry 3 as an image.
            // With only three entries, the same message fails the range check and shows as text.
            if (count >= 0)
            {
                itemMessage.setVisibility(View.GONE);
                itemIV.setVisibility(View.VISIBLE);
                // count has already been checked against the bounds of dataBq, so this get stays
                // in range.
                GlideUtil.loadPicture(dataBq.get(count), itemIV);
            }
            else
            {
                itemMessage.setVisibility(View.VISIBLE);
                itemIV.setVisibility(View.GONE);
                itemMessage.setText(data.getMessage());
            }

        }
    }


    public void setDataBq(List<String> dataBq)
    {
        this.dataBq = dataBq;
    }

    /**
     * Returns the number after the first ':' if it parses as an int inside dataBq, otherwise -1.
     * "face:2" splits into ["face","2"] and gives 2 when dataBq has at least three entries.
     * "face:" splits into one piece, because split drops trailing empty strings, and returns -1.
     * "face:-1" fails the range check.
     */
    private int faceIndex(String message)
    {
        String[] arr = message.split(":");
        if (arr.length < 2)
        {
            return -1;
        }
        try
        {
            int index = Integer.parseInt(arr[1]);
            return (dataBq != null && index >= 0 && index < dataBq.size()) ? index : -1;
        }
        catch (NumberFormatException e)
        {
            // Text after the colon that is not a number, such as "face:x", or that overflows an
            // int, is shown as plain text.
            return -1;
        }
    }

}
