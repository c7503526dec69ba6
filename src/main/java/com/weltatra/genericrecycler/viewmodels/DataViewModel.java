package com.weltatra.genericrecycler.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.weltatra.genericrecycler.models.Resource;
import com.weltatra.genericrecycler.models.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the calls of the recycler views of one activity. Each load gets a new LiveData, so an
 * observer only ever sees the result of the load it was added for, even when several lists
 * share this view model.
 */
public class DataViewModel extends ViewModel {
    private MutableLiveData result = new MutableLiveData();
    private MutableLiveData pageResult = new MutableLiveData();

    public <T> LiveData<Resource<T>> fetch(Call<T> call) {
        MutableLiveData<Resource<T>> data = new MutableLiveData<>();
        enqueue(call, data);
        return data;
    }

    public <T> void load(Call<T> call) {
        result = new MutableLiveData<Resource<T>>();
        enqueue(call, result);
    }

    public LiveData getResult() {
        return result;
    }

    public <T> void loadPage(Call<T> call) {
        pageResult = new MutableLiveData<Resource<T>>();
        enqueue(call, pageResult);
    }

    public LiveData getPageResult() {
        return pageResult;
    }

    /**
     * A call that already ran (a refresh, or a search run again) is cloned, since a Retrofit call
     * runs only once.
     */
    private <T> void enqueue(Call<T> call, final MutableLiveData<Resource<T>> data) {
        (call.isExecuted() ? call.clone() : call).enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    data.postValue(new Resource<>(Status.SUCCESS, response.body(), String.valueOf(response.code())));
                } else {
                    data.postValue(new Resource<T>(Status.ERROR, null, String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                data.postValue(new Resource<T>(Status.ERROR, null, String.valueOf(t.getMessage())));
            }
        });
    }
}
