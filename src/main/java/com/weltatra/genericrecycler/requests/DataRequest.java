package com.weltatra.genericrecycler.requests;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.weltatra.genericrecycler.callbacks.PaginationListener;
import com.weltatra.genericrecycler.callbacks.ResultCallback;

import java.util.List;

import retrofit2.Call;

/**
 * What a GenericRecylerView needs to load and show one list.
 */
public interface DataRequest<T> {
    Call<T> getCall();

    /**
     * The call the list is loaded from, on setup and on each refresh.
     */
    Call<T> getDataSource();

    FragmentActivity getActivity();

    LifecycleOwner getLifecycleOwner();

    int getItemLayout();

    List getItems();

    /**
     * A local request shows its items as they are and loads nothing.
     */
    boolean isLocal();

    boolean isPaginationEnabled();

    ResultCallback<T> getResultCallback();

    PaginationListener getLoadMoreListener();

    void validate();
}
