/*
 * Binds a filterable list to a RecyclerView through data binding, with an optional footer row.
 * Rows come from filteredItems, the same list object as items until a filter publishes another
 * list. getItemViewType gives the last row type 0 (footer) while the footer flag is set and every
 * other row type 1; onCreateViewHolder inflates the footer or item layout by type, and
 * onBindViewHolder sends only type-1 rows to bindItem. addItem and performFiltering hold one lock
 * while touching the lists.
 */
package com.weltatra.genericrecycler.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.genericrecycler.LayoutIds;
import com.weltatra.genericrecycler.databinding.BaseItemBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericAdapter<T, D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private List<T> items;
    private List<T> filteredItems;
    /**
     * Guards reads of both lists in performFiltering, which Filter runs on a worker thread, and
     * the appends in addItem.
     */
    private final Object lock = new Object();

    private boolean footerVisible = false;
    /**
     * Appended by showFooter when not null; when it is null, showFooter only sets the flag and the
     * last existing row takes the footer type.
     */
    T footerItem;


    public GenericAdapter(Context context, List<T> items) {
        this.items = items;
        // Both fields start as the same list object until a filter replaces filteredItems.
        this.filteredItems = items;
    }

    public void showFooter() {
        footerVisible = true;
        if (footerItem != null) addItem(footerItem);
    }

    public void hideFooter() {
        // Only clears the flag; a footer item already in the lists stays and, as the last row, is
        // then passed to bindItem like any item.
        this.footerVisible = false;
    }

    // Implement the getItemLayoutId method to return the layout ID for each item
    public abstract int getItemLayoutId();

    // Implement the bindItem method to bind the item data to the view
    public abstract void bindItem(T item, int position, D binding, ViewHolder viewHolder);

    // Implement the onItemClick method to handle item clicks
    public abstract void onItemClick(T item, int position, D binding);

    // Implement the filterItems method to return the items matching the query
    public abstract List<T> filterItems(String query, List<T> items);


    @Override
    public int getItemCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // With 5 rows and the footer visible, position 4 gets type 0 and positions 0 to 3 get type
        // 1.
        return pos == filteredItems.size() - 1 && footerVisible ? 0 : 1;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<T> filteredList = new ArrayList<>();
                List<T> current = null;
                try {
                    // An empty or null query restores items.
                    if (charSequence != null && !charSequence.toString().isEmpty()) {
                        // Filters a copy of items, so each query starts from the full list. A null
                        // return keeps a copy of the current result.
                        List<T> source;
                        // Copies are taken under the lock so addItem cannot change the lists
                        // mid-read; filterItems gets its own copy and may change or return it.
                        synchronized (lock) {
                            source = new ArrayList<>(items);
                            current = new ArrayList<>(filteredItems);
                        }
                        // A query of only spaces counts as non-empty above but reaches filterItems
                        // as an empty string after trim.
                        filteredList = filterItems(charSequence.toString().trim(), source);
                        if (filteredList == null) {
                            filteredList = current;
                        }
                    } else {
                        synchronized (lock) {
                            // Assigning items itself, not a copy, makes filteredItems the same
                            // object again, so addItem adds to a single list.
                            filteredList = items;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // current is null if the failure came before the copies, and the empty
                    // filteredList is then published.
                    if (current != null) filteredList = current;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread, swapping the list together with a full refresh.
                filteredItems = (List<T>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows get no bindItem call and no click listener.
        if (getItemViewType(position) == 1 && filteredItems.size() > 0) {
            T item = filteredItems.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            bindItem(item, position, (D) viewHolder.binding, viewHolder);
            ((ViewDataBinding) viewHolder.binding).getRoot().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    //Call the onItemClick method when an item is clicked
                    int currentPosition = viewHolder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemClick(filteredItems.get(currentPosition), currentPosition, (D) viewHolder.binding);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The parameter carries the view type from getItemViewType, not a position; any other type
        // yields null.
        if (position == 1) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    getItemLayoutId(), parent, false);
            return new ViewHolder(binding);

        } else if (position == 0) {
            BaseItemBinding binding = (BaseItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    LayoutIds.footerLayout, parent, false);
            return new ViewHolder(binding);
        }
        return null;
    }

    /**
     * Replaces the list, dropping any filter.
     */
    public void setItems(List<T> items) {
        // No notify call is made; the caller must refresh RecyclerView after replacing the list.
        this.items = items;
        this.filteredItems = items;
    }

    /**
     * Shows the items appended to the list since the last change.
     */
    public void appendItems() {
        notifyDataSetChanged();
    }

    /**
     * Both lists must accept add, so the list passed in must be mutable if addItem, addItems or
     * showFooter is used.
     */
    public void addItem(T item) {
        synchronized (lock) {
            // With no filter both fields are one list, so adding once avoids a duplicate; under a
            // filter the item goes into both, matching the query or not.
            if (filteredItems != items) items.add(item);
            filteredItems.add(item);
        }
        //Notify the adapter
        notifyItemInserted(filteredItems.size() - 1);
    }

    public void addItems(List<T> items) {
        for (T item : items) {
            addItem(item);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        protected Object binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
