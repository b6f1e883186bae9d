/*
 * RecyclerView adapter base that shows each entry of items as an inflated TextView row. Rows whose
 * positions appear in selectedPositions are marked selected, and row clicks are forwarded with the
 * binding adapter position to itemClickListener. Subclasses fill each row in through bindItem.
 * items and selectedPositions must be set before the list is bound, because getItemCount and
 * onBindViewHolder read them directly.
 */
package com.evnenor.gui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;

import java.util.List;

public abstract class AbstractFolderListAdapter<T> extends RecyclerView.Adapter<AbstractFolderListAdapter<T>.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public List<T> items;
    public List<Integer> selectedPositions;
    public OnItemClickListener itemClickListener;

    public abstract void bindItem(T item, ViewHolder holder);

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView textView;

        public ViewHolder(View view) {
            super(view);
            // This cast requires the root of the inflated layout to be a TextView.
            textView = (TextView) view;
            textView.setOnClickListener(this);
            setItemSelected(false);
        }

        public void setItemSelected(boolean selected) {
            textView.setSelected(selected);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemView, getBindingAdapterPosition());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.s3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = items.get(position);
        // Selection is set on every bind because a recycled holder would otherwise keep the state
        // of the row it last showed.
        holder.setItemSelected(selectedPositions.contains(position));
        bindItem(item, holder);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they stay stable only while the order of items does
        // not change.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
