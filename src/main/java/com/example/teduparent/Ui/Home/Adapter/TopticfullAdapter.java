/*
 * Lists fill-in items, each showing a prefix text, an answer box and an optional trailing text.
 * Typed answers are kept in mAnswers, keyed by row position, so the text survives when a row view
 * is recycled and rebound. Each edit is also passed, with its position, to the
 * ItemDatelickListener given to the constructor. build restores the saved answer before attaching
 * a fresh watcher, and the holder relies on that order.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.TicFullDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.ItemDatelickListener;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class TopticfullAdapter extends RecyclerAdapter<TicFullDto> {
    /**
     * Must be non-null: the watcher calls it on every text change without checking.
     */
    protected ItemDatelickListener mItemDatelickListener;
    /**
     * Holds answers by adapter position; a position that was never typed into reads as "".
     */
    private final SparseArray<String> mAnswers = new SparseArray<>();

    public TopticfullAdapter(List<TicFullDto> items, ItemDatelickListener mItemDatelickListener) {
        super(items, R.layout.topticfull_item_view);
        this.mItemDatelickListener = mItemDatelickListener;
    }


    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<TicFullDto> {
        @BindView(R.id.tvPre)
        TextView tvPre;
        @BindView(R.id.etAnwer)
        EditText etAnwer;
        @BindView(R.id.tvendsd)
        TextView tvend;
        @BindView(R.id.linsd)
        LinearLayout linsd;

        public ViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * The watcher attached for the row this holder currently shows, kept so the next build can
         * detach it.
         */
        private TextWatcher mTextWatcher;

        @Override
        public void build(TicFullDto item, int position) {
            tvPre.setText(item.getText());
            // The trailing text is shown only when getEts is non-empty. The else hides it so a
            // reused row does not keep the previous item's text.
            if (!TextUtils.isEmpty(item.getEts())) {
                tvend.setVisibility(View.VISIBLE);
                tvend.setText(item.getEts());
            } else {
                tvend.setVisibility(View.GONE);
            }
            // The old watcher is removed before setText, so restoring this row's answer neither
            // writes into the previous row's slot nor notifies the listener. Example: a holder
            // moves from row 2 to row 5; without the removal, setText would store row 5's text in
            // mAnswers at key 2.
            if (mTextWatcher != null) {
                etAnwer.removeTextChangedListener(mTextWatcher);
            }
            etAnwer.setText(mAnswers.get(position, ""));
            mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // Stores and reports the text on every keystroke, using the position captured
                    // when this watcher was built.
                    mAnswers.put(position, s.toString());
                    mItemDatelickListener.onItemDateClick(position, s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            etAnwer.addTextChangedListener(mTextWatcher);

        }
    }
}
