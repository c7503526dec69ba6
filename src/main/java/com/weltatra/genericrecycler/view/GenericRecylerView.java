/*
 * A RecyclerView that shows a placeholder DemoAdapter while data loads, then installs a
 * GenericAdapter whose layout, filtering, binding and clicks are all delegated to a DataListener.
 * setup takes a DataRequest: a local request gets an adapter over its item list at once, while a
 * remote one starts a load in an activity-scoped DataViewModel, observes its result LiveData,
 * wraps this view in a SwipeRefreshLayout for pull-to-refresh and can add an endless-scroll
 * listener that asks for further pages. The scroll listener and loadMore's observer share the
 * paging fields currentPage, totalPages, lastPage and loadingMore. setup must run before
 * observeData, fetchData or loadMore, because only setup assigns viewModel.
 */
package com.weltatra.genericrecycler.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weltatra.genericrecycler.DimenIds;
import com.weltatra.genericrecycler.LayoutIds;
import com.weltatra.genericrecycler.Styleable;
import com.weltatra.genericrecycler.adapters.DemoAdapter;
import com.weltatra.genericrecycler.adapters.GenericAdapter;
import com.weltatra.genericrecycler.callbacks.ResultCallback;
import com.weltatra.genericrecycler.models.Resource;
import com.weltatra.genericrecycler.models.Status;
import com.weltatra.genericrecycler.requests.DataRequest;
import com.weltatra.genericrecycler.utils.EndlessScrollListener;
import com.weltatra.genericrecycler.viewmodels.DataViewModel;

import java.util.List;

import retrofit2.Call;

public class GenericRecylerView extends RecyclerView {
    DemoAdapter demoAdapter;
    int itemLayout;
    /**
     * The list object from request.getItems(); success handlers clear it in place rather than
     * replacing it, so the adapter built over it sees the same object.
     */
    List items;
    GenericRecylerView.DataListener dataListener;
    DataViewModel viewModel;
    LifecycleOwner owner;
    /**
     * Last layout manager set that was not the demo one; restoreLayout puts it back after
     * showDemo.
     */
    private LayoutManager userLayoutManager;
    /**
     * Captured on the first showDemo call and reused for every later demo display.
     */
    private LayoutManager defaultLayoutManager;
    DataRequest request;
    ResultCallback resultCallback;
    FragmentActivity fragment;
    int demoLayoutRef;
    GenericAdapter<Object, ViewDataBinding> adapter;
    /**
     * Paging state read by the endless-scroll listener and updated by loadMore; totalPages stays 0
     * unless a caller sets it.
     */
    public int startPage;
    public boolean loadingMore;
    public boolean lastPage;
    public int totalPages;
    public int currentPage;

    public GenericRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.startPage = 0;
        this.loadingMore = false;
        this.lastPage = false;
        this.totalPages = 0;
        this.currentPage = 0;
        this.defaultLayoutManager = null;
        this.demoLayoutRef = 0;
        // Attributes are read first so the demo adapter is configured before any layout manager or
        // adapter is set.
        this.initAttributes(context, attrs);
        // A layout that names no layout manager gets a vertical list.
        if (getLayoutManager() == null) {
            this.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    private void saveDefaultLayoutManager() {
        this.defaultLayoutManager = getLayoutManager();
    }

    /**
     * Builds the data adapter over items and installs it through the overridden setAdapter, which
     * also notifies it; every override calls dataListener with no null check, so setDataListner
     * must come first.
     */
    private void createAdapter() {
        this.setAdapter(this.adapter = new GenericAdapter<Object, ViewDataBinding>(getContext(), this.items) {
            @Override
            public int getItemLayoutId() {
                // Read on each call, so the layout is taken from itemLayout as set by setup.
                return GenericRecylerView.this.itemLayout;
            }

            @Override
            public List<Object> filterItems(String query, List<Object> items) {
                return GenericRecylerView.this.dataListener.filter(query, items);
            }

            @Override
            public void bindItem(Object item, int position, ViewDataBinding binding,
                    GenericAdapter<Object, ViewDataBinding>.ViewHolder holder) {
                GenericRecylerView.this.dataListener.onBindViewHolder(item, position, binding, holder);
            }

            @Override
            public void onItemClick(Object item, int position, ViewDataBinding root) {
                // Clicks are delivered through DataListener.onBind.
                GenericRecylerView.this.dataListener.onBind(item, position, root);
            }
        });
    }

    /**
     * Runs the request's Call through the view model and observes it with the request's lifecycle
     * owner, falling back to its activity. Only SUCCESS is handled; each call registers a new
     * observer.
     */
    public <T> void fetchData(DataRequest<T> request) {
        final Call<T> call = request.getCall();
        this.viewModel.fetch(call).observe(request.getLifecycleOwner() == null ? request.getActivity() : request.getLifecycleOwner(), new Observer<Resource<T>>() {
            @Override
            public void onChanged(Resource<T> Result) {
                if (Result.status == Status.SUCCESS) {
                    Log.e("reslut", "OK");

                    // The list is emptied and the adapter notified before the callback gets the
                    // data, so the callback is left to refill it.
                    GenericRecylerView.this.items.clear();
                    GenericRecylerView.this.adapter.notifyDataSetChanged();

                    if (Result.data != null && GenericRecylerView.this.resultCallback != null) {
                        GenericRecylerView.this.resultCallback.onSuccess(Result.data);
                    }
                }
            }
        });
    }

    /**
     * Does nothing until an adapter exists. It shows the demo, reloads the data source if the
     * request has one, then observes the shared result and resets paging when it succeeds.
     */
    public void observeData() {
        if (this.adapter != null) {
            this.showDemo();
            if (this.request != null && this.request.getDataSource() != null) {
                viewModel.load(this.request.getDataSource());
            }
            viewModel.getResult().observe(this.owner == null ? fragment : owner, new Observer<Resource<Object>>() {
                @Override
                public void onChanged(Resource<Object> Result) {
                    if (Result.status == Status.SUCCESS) {
                        if (GenericRecylerView.this.resultCallback != null) {
                            if (GenericRecylerView.this.adapter != null) {
                                // The user layout and data adapter go back in place of the demo
                                // before the list is reset to page 0.
                                GenericRecylerView.this.restoreLayout();
                                GenericRecylerView.this.items.clear();
                                GenericRecylerView.this.currentPage = 0;
                                GenericRecylerView.this.lastPage = false;
                                GenericRecylerView.this.adapter.notifyDataSetChanged();
                                GenericRecylerView.this.resultCallback.onSuccess(Result.data);
                            }
                        }
                    }
                }
            });
        }
    }

    public void hideLoader() {
        GenericAdapter<Object, ViewDataBinding> adapter = this.adapter;
        if (adapter != null) {
            adapter.hideFooter();
        }
    }

    /**
     * Replaces the adapter's items and redraws; a no-op before an adapter exists.
     */
    public void updateItems(List items) {
        GenericAdapter<Object, ViewDataBinding> adapter = this.adapter;
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a page of items to the list the adapter shows.
     */
    public <T> void addItems(List<T> items) {
        // Unlike updateItems, no notifyDataSetChanged is issued here.
        GenericAdapter<Object, ViewDataBinding> adapter = this.adapter;
        if (adapter != null) {
            adapter.addItems((List) items);
        }
    }

    /**
     * Reverses showDemo by reinstalling the recorded user layout manager and the data adapter.
     */
    public void restoreLayout() {
        this.setLayoutManager(this.userLayoutManager);
        this.setAdapter(this.adapter);
    }

    /**
     * Reads the demo attributes only when demoEnabled is true; otherwise demoAdapter stays null,
     * and setDemoChildCount and setDemoLayoutReference, which dereference it, must not be called.
     */
    void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleable.attributes, 0, 0);
        if (a.getBoolean(Styleable.demoEnabled, false)) {
            this.demoAdapter = new DemoAdapter();
            this.setDemoChildCount(a.getInteger(Styleable.demoChildCount, 10));
            this.setGridChildCount(a.getInteger(Styleable.gridChildCount, 2));
            int spacing;
            int color;
            Drawable outline;
            int delay;
            float corner;
            boolean shimmer;
            // Values are copied into locals inside the try so the TypedArray is recycled even when
            // the layout-manager value throws; the demo adapter is configured from the locals
            // afterwards.
            try {
                this.setDemoLayoutReference(a.getResourceId(Styleable.demoLayout, LayoutIds.loadingLayout));
                // Attribute values map 0 to LINEAR_VERTICAL, 1 to LINEAR_HORIZONTAL and 2 to GRID;
                // for example 2 selects GRID, and 3 throws.
                final int type = a.getInteger(Styleable.layoutManager, 0);
                switch (type) {
                    case 0: {
                        this.setDemoLayoutManager(LayoutType.LINEAR_VERTICAL);
                        break;
                    }
                    case 1: {
                        this.setDemoLayoutManager(LayoutType.LINEAR_HORIZONTAL);
                        break;
                    }
                    case 2: {
                        this.setDemoLayoutManager(LayoutType.GRID);
                        break;
                    }
                    default: {
                        throw new IllegalArgumentException("This value for layout manager is not valid!");
                    }
                }
                spacing = a.getInteger(Styleable.spacing, 0);
                color = a.getColor(Styleable.demoColor, this.getResources().getColor(DimenIds.spacingDimen));
                outline = a.getDrawable(Styleable.demoDrawable);
                // Defaults apply when an attribute is absent: 1500 for the shimmer delay and 0.5
                // for the corner radius.
                delay = a.getInteger(Styleable.shimmerDelay, 1500);
                corner = a.getFloat(Styleable.cornerRadius, 0.5f);
                shimmer = a.getBoolean(Styleable.shimmerEnabled, false);
            } finally {
                a.recycle();
            }
            demoAdapter.setSpacing(spacing);
            demoAdapter.setShimmerColor(color);
            demoAdapter.setCornerRadius(corner);
            // The drawable is only set when one is given, leaving the adapter's own default
            // otherwise.
            if (outline != null)
                demoAdapter.setDrawable(outline);
            demoAdapter.setShimmerAnimationDuration(delay);
            demoAdapter.setShimmer(shimmer);
        } else {
            // This branch recycles the array when no demo values are read.
            a.recycle();
        }
    }

    /**
     * The default manager is recorded only once, so later calls show the demo with the manager
     * present at the first call. Because setLayoutManager does not record that manager as the
     * user's, showing the demo leaves userLayoutManager unchanged.
     */
    public void showDemo() {
        if (this.defaultLayoutManager == null) {
            this.saveDefaultLayoutManager();
        }
        this.setLayoutManager(this.defaultLayoutManager);
        this.setAdapter(this.demoAdapter);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter != null) {
            final DemoAdapter demoAdapter = this.demoAdapter;
        }
        // Each non-null adapter is notified right after it is installed, so a swapped-in adapter
        // redraws from its current data.
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setDataListner(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setDemoChildCount(int count) {
        this.demoAdapter.setItemCount(count);
    }

    public void setGridChildCount(final int count) {
    }

    public void setDemoLayoutReference(final int demoLayoutRef) {
        this.demoLayoutRef = demoLayoutRef;
        this.demoAdapter.setLayoutId(this.demoLayoutRef);
    }

    /**
     * Any null or non-default manager is recorded as the user's. For example, the constructor's
     * LinearLayoutManager is recorded while defaultLayoutManager is still null; after showDemo
     * stores that same manager as the default, setting it again no longer changes
     * userLayoutManager.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout == null) {
            this.userLayoutManager = null;
        } else if (layout != this.defaultLayoutManager) {
            this.userLayoutManager = layout;
        }
        super.setLayoutManager(layout);
    }

    public void setDemoLayoutManager(final LayoutType type) {
    }

    /**
     * Starts the page request and observes the page result; each call registers another observer
     * on the same LiveData.
     */
    public <T> void loadMore(Call<T> call) {
        this.viewModel.loadPage(call);
        viewModel.getPageResult().observe(this.owner == null ? fragment : owner, new Observer<Resource<T>>() {
            @Override
            public void onChanged(Resource<T> Result) {
                if (Result.status == Status.SUCCESS) {
                    if (GenericRecylerView.this.resultCallback != null) {
                        // The callback gets the page data before the end-of-list check runs.
                        GenericRecylerView.this.resultCallback.onSuccess(Result.data);
                    }
                    if (GenericRecylerView.this.resultCallback != null) {
                        if (GenericRecylerView.this.adapter != null) {
                            // On success, loadingMore is cleared here only when both a callback
                            // and an adapter exist.
                            GenericRecylerView.this.loadingMore = false;
                            // With totalPages = 5, pages 1 to 4 append and keep the footer, while
                            // page 5 sets lastPage, which stops the scroll listener through
                            // isLastPage.
                            if (GenericRecylerView.this.currentPage != GenericRecylerView.this.totalPages) {
                                Log.e("TAG", "Loading successful not null");
                                GenericRecylerView.this.adapter.appendItems();
                            } else {
                                GenericRecylerView.this.lastPage = true;
                                GenericRecylerView.this.adapter.hideFooter();
                            }
                        }
                    }
                } else if (Result.status == Status.ERROR) {
                    // The failed page is asked for again on the next scroll.
                    GenericRecylerView.this.currentPage--;
                    GenericRecylerView.this.loadingMore = false;
                }
            }
        });
    }

    /**
     * Validation runs before any field is assigned. ViewModelProviders scopes the view model to
     * the activity, so views in the same activity share one DataViewModel.
     */
    public <T> void setup(final DataRequest<T> request) {
        request.validate();
        this.request = request;
        this.viewModel = ViewModelProviders.of(request.getActivity()).get(DataViewModel.class);
        this.itemLayout = request.getItemLayout();
        this.items = request.getItems();
        this.fragment = request.getActivity();
        this.owner = request.getLifecycleOwner();
        if (!request.isLocal()) {
            this.viewModel.load(request.getDataSource());
            // resultCallback is assigned only for remote requests; local requests leave it unset.
            this.resultCallback = request.getResultCallback();
            this.viewModel.getResult().observe(request.getLifecycleOwner() == null ? request.getActivity() : request.getLifecycleOwner(), new Observer<Resource<T>>() {
                @Override
                public void onChanged(Resource<T> Result) {
                    if (Result.status == Status.SUCCESS) {
                        if (GenericRecylerView.this.resultCallback != null) {
                            GenericRecylerView.this.items.clear();
                            // Each successful result builds a fresh adapter over the cleared list,
                            // including results that follow a refresh, since this observer stays
                            // registered.
                            GenericRecylerView.this.createAdapter();
                            GenericRecylerView.this.resultCallback.onSuccess(Result.data);
                        }
                    } else if (Result.status == Status.ERROR) {
                        if (GenericRecylerView.this.resultCallback != null) {
                            GenericRecylerView.this.resultCallback.onError(Result);
                        }
                    }
                }
            });

            // Wrapping needs a parent ViewGroup, or the cast fails. The parent is read before
            // removeView because getParent() returns null once this view is detached. The swipe
            // layout takes this view's place and layout params (a weighted list keeps its share);
            // a view wrapped by an earlier setup keeps its swipe layout.
            ViewGroup parent = (ViewGroup) this.getParent();
            SwipeRefreshLayout swipe = parent instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) parent : new SwipeRefreshLayout(fragment);
            if (swipe != parent) {
                parent.addView(swipe, parent.indexOfChild(this), getLayoutParams());
                parent.removeView(this);
                swipe.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Each pull reloads the data source and adds another observer to the result LiveData.
            swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    GenericRecylerView.this.viewModel.load(request.getDataSource());
                    GenericRecylerView.this.viewModel.getResult().observe(request.getLifecycleOwner() == null ? request.getActivity() : request.getLifecycleOwner(), new Observer<Resource<T>>() {
                        @Override
                        public void onChanged(Resource<T> result) {
                            if (result.status == Status.SUCCESS) {
                                if (GenericRecylerView.this.resultCallback != null) {
                                    if (GenericRecylerView.this.adapter != null) {
                                        GenericRecylerView.this.items.clear();
                                        GenericRecylerView.this.currentPage = 0;
                                        GenericRecylerView.this.lastPage = false;
                                        GenericRecylerView.this.adapter.notifyDataSetChanged();
                                        // The spinner is stopped on success only when both a
                                        // callback and an adapter exist, and on every ERROR.
                                        swipe.setRefreshing(false);
                                        GenericRecylerView.this.resultCallback.onSuccess(result.data);
                                    }
                                }
                            } else if (result.status == Status.ERROR) {
                                swipe.setRefreshing(false);
                            }
                        }
                    });
                }
            });

            if (request.isPaginationEnabled()) {
                // The cast requires the layout manager at setup time to be a LinearLayoutManager
                // or a subclass such as GridLayoutManager.
                addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) GenericRecylerView.this.getLayoutManager()) {
                    @Override
                    protected void loadMoreItems() {
                        // loadingMore is set before the page number rises, so isLoading blocks
                        // further triggers until loadMore's observer clears it. Starting from
                        // currentPage 0, the first trigger asks for page 1.
                        GenericRecylerView.this.loadingMore = true;
                        GenericRecylerView.this.currentPage++;
                        if (request.getLoadMoreListener() != null) {
                            Log.e("LoadMore", GenericRecylerView.this.currentPage + "");
                            request.getLoadMoreListener().onLoadMore(GenericRecylerView.this.currentPage);
                        }

                    }

                    @Override
                    public boolean isLastPage() {
                        Log.e("IsLAstPAge", "LASTPAGR" + GenericRecylerView.this.totalPages);
                        return GenericRecylerView.this.lastPage;
                    }

                    @Override
                    public boolean isLoading() {
                        return GenericRecylerView.this.loadingMore;
                    }
                });
            }
        } else if (request.isLocal()) {
            this.createAdapter();
            this.adapter.setItems(this.items);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Demo layout choices selected by the layoutManager attribute in initAttributes.
     */
    enum LayoutType {
        LINEAR_VERTICAL,
        LINEAR_HORIZONTAL,
        GRID
    }

    /**
     * Supplies the per-item behaviour the generated adapter delegates: click handling through
     * onBind, query filtering and view binding.
     */
    public interface DataListener<T, D> {
        void onBind(Object item, int position, ViewDataBinding binding);

        List<T> filter(String query, List<T> items);

        void onBindViewHolder(T item, int position, D binding, GenericAdapter.ViewHolder holder);
    }
}
