/*
 * Holds the settings for one list and serves them through DataRequest. A screen fills it through
 * the nested Builder, whose setters write straight into one private instance, and build() hands
 * that instance back. validate() rejects a request that has no item layout. It also rejects a
 * request that is not offline and has no call. getCall and getDataSource return the same field, so
 * setCall changes what both report.
 */
package com.weltatra.genericrecycler.builder;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.weltatra.genericrecycler.callbacks.PaginationListener;
import com.weltatra.genericrecycler.callbacks.ResultCallback;
import com.weltatra.genericrecycler.requests.DataRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The request a screen hands to GenericRecylerView.setup(). It is made with {@link Builder}; only
 * the call can be changed afterwards, for example to load a search result.
 */
public class RecylerBuilder<T> implements DataRequest<T> {
    /**
     * Read back only through getActivity, which casts it to FragmentActivity.
     */
    private Context context;
    private Call<T> call;
    private int layout;
    /**
     * Starts as an empty list, so getItems returns a list even if setList is never called.
     */
    private List items = new ArrayList();
    private boolean offline;
    private boolean paginationEnabled;
    private PaginationListener paginationListener;
    private ResultCallback<T> resultCallback;

    /**
     * Private, so an instance can only come from Builder.
     */
    private RecylerBuilder() {
    }

    /**
     * Replaces the call. The view loads it on its next fetchData().
     */
    public void setCall(Call<?> call) {
        // The cast is unchecked: with erasure, a call of another body type is not caught here.
        this.call = (Call<T>) call;
    }

    @Override
    public Call<T> getCall() {
        return call;
    }

    @Override
    public Call<T> getDataSource() {
        return call;
    }

    @Override
    public FragmentActivity getActivity() {
        // Throws ClassCastException if the builder was given a Context that is not a
        // FragmentActivity, for example an application context. getLifecycleOwner goes through
        // this cast too.
        return (FragmentActivity) context;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return getActivity();
    }

    @Override
    public int getItemLayout() {
        return layout;
    }

    @Override
    public List getItems() {
        return items;
    }

    @Override
    public boolean isLocal() {
        return offline;
    }

    @Override
    public boolean isPaginationEnabled() {
        return paginationEnabled;
    }

    @Override
    public ResultCallback<T> getResultCallback() {
        return resultCallback;
    }

    @Override
    public PaginationListener getLoadMoreListener() {
        return paginationListener;
    }

    @Override
    public void validate() {
        // Checks run in this order, so a request with neither a layout nor a call reports the
        // missing layout.
        if (layout == 0) {
            throw new IllegalStateException("No item layout is set");
        }
        // An offline request may have a null call, because the call is never required for it.
        if (!offline && call == null) {
            throw new IllegalStateException("No call is set for a request that is not offline");
        }
    }

    public static class Builder<T> {
        /**
         * Created once per Builder, and build() returns this same object each time. Setters called
         * after build() therefore change a request that was already handed out.
         */
        private final RecylerBuilder<T> request = new RecylerBuilder<>();

        public Builder(Context context) {
            request.context = context;
        }

        public Builder<T> setContext(Context context) {
            request.context = context;
            return this;
        }

        public Builder<T> setCall(Call<?> call) {
            request.setCall(call);
            return this;
        }

        public Builder<T> setLayout(int layout) {
            request.layout = layout;
            return this;
        }

        public Builder<T> setList(List items) {
            request.items = items;
            return this;
        }

        /**
         * An offline request shows the list it is given and loads nothing.
         */
        public Builder<T> setOffline(boolean offline) {
            request.offline = offline;
            return this;
        }

        public Builder<T> setPaginationEnabled(boolean paginationEnabled) {
            request.paginationEnabled = paginationEnabled;
            return this;
        }

        public Builder<T> setPaginationListener(PaginationListener paginationListener) {
            request.paginationListener = paginationListener;
            return this;
        }

        public Builder<T> setResultCallback(ResultCallback<?> resultCallback) {
            request.resultCallback = (ResultCallback<T>) resultCallback;
            return this;
        }

        public RecylerBuilder<T> build() {
            return request;
        }
    }
}
