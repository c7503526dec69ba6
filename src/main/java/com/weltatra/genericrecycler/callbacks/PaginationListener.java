package com.weltatra.genericrecycler.callbacks;

/**
 * Called when the list is scrolled to its end, with the number of the page to load next.
 */
public interface PaginationListener {
    void onLoadMore(int page);
}
