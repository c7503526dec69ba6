/*
 * Binds a list to a RecyclerView through data binding, leaving the layout id, item binding and
 * click handling to subclasses. onCreateViewHolder inflates the binding for getLayoutId and wraps
 * it in ViewHolder; onBindViewHolder passes item, position and binding to bindItem, then sets a
 * click listener that hands the row's current item to onItemClick.
 */
package com.galvezo.invoice.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class GenericAdapter<T, D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> items;


    public GenericAdapter(Context context, List<T> items) {
        // Kept as passed in, not copied, so the adapter reads the caller's list directly.
        this.items = items;
    }

    // Implement the getLayoutId method to return the layout ID for each item
    public abstract int getLayoutId();

    // Implement the bindItem method to bind the item data to the view
    public abstract void bindItem(T item, int position, D binding, ViewHolder viewHolder);

    // Implement the onItemClick method to handle item clicks
    public abstract void onItemClick(T item, int position, D binding);

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast to D is unchecked, so D has to be the binding class of getLayoutId's layout or
        // subclass code fails on use.
        bindItem(item, position, (D) viewHolder.binding, viewHolder);
        ((ViewDataBinding) viewHolder.binding).getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //Call the onItemClick method when an item is clicked
                int currentPosition = viewHolder.getAdapterPosition();
                // The position is read at click time because rows can move after binding;
                // NO_POSITION means the holder maps to no row.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClick(items.get(currentPosition), currentPosition, (D) viewHolder.binding);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; attachToRoot is false because RecyclerView
        // attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
        return new ViewHolder(binding);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        protected Object binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
