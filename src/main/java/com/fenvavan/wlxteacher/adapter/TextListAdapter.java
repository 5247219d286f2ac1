/*
 * Displays a list of text templates in rows that support swipe menus, through the SwipeMenuAdapter
 * base, which calls onCreateContentView for the row content. Each holder forwards clicks on the
 * whole row, the click text and the container to one ItemClickListener with the adapter position.
 * The listener is copied into holders when they are created, so setListener has to run before the
 * list first builds its rows.
 */
package com.fenvavan.wlxteacher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.listener.ItemClickListener;

import java.util.List;

public class TextListAdapter extends com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter {

    /**
     * May be null; getItemCount then reports zero.
     */
    private List<String> items;
    private ItemClickListener listener;

    /**
     * One onClick serves three views; the view passed to the listener tells which of them was
     * tapped.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemClickListener listener;
        TextView clickText;
        TextView contentText;
        RelativeLayout container;

        public TextViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            clickText= (TextView) itemView.findViewById(R.id.tv_click);
            contentText= (TextView) itemView.findViewById(R.id.tv_content);
            container= (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
            clickText.setOnClickListener(this);
            container.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION when the holder's position
                // is not known, so listeners should check it before indexing the list.
                listener.onItemClick(view, getAdapterPosition());
            }
        }


    }

    public TextListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the inflated view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_content_template, parent, false);
    }

    public TextViewHolder createViewHolder(View view, int viewType) {
        TextViewHolder holder = new TextViewHolder(view);
        // The listener is copied at creation time; later setListener calls do not reach holders
        // that already exist.
        holder.listener = this.listener;
        return holder;
    }

    public void bindItem(TextViewHolder holder, int position) {
        // Requires a non-null list and a position within it; reached through onBindViewHolder.
        holder.contentText.setText(items.get(position));
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int viewType) {
        return createViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCompatCreateViewHolder always builds a TextViewHolder.
        bindItem((TextViewHolder) holder, position);
    }

}
