package com.galvezo.invoice.result

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvezo.invoice.base.MyApplication
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs createCall() and reports it as a Resource: loading, then success(body) for a 2xx reply with
 * a body, or error(message) with the server's "message" text (the reason phrase when there is
 * none). A 401 also shows the token-expired dialog. Nothing is kept locally, so loadFromDb() is
 * not consulted.
 */
abstract class NetworkBoundResource<ResultType, RequestType : ResultType> {

    private val result = MutableLiveData<Resource<ResultType>>()

    protected abstract fun createCall(): Call<RequestType>

    protected abstract fun saveCallResult(item: RequestType)

    protected abstract fun loadFromDb(): LiveData<ResultType>

    fun asLiveData(): LiveData<Resource<ResultType>> {
        // postValue, because Retrofit may answer on a background thread
        result.postValue(Resource.loading(null))
        createCall().enqueue(object : Callback<RequestType> {
            override fun onResponse(call: Call<RequestType>, response: Response<RequestType>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    saveCallResult(body)
                    result.postValue(Resource.success(body))
                } else {
                    if (response.code() == 401) {
                        Handler(Looper.getMainLooper()).post { MyApplication.getInstance().showTokenExpiredDialog() }
                    }
                    val message = try {
                        JSONObject(response.errorBody()!!.string()).getString("message")
                    } catch (e: Exception) {
                        response.message()
                    }
                    result.postValue(Resource.error(message, null))
                }
            }

            override fun onFailure(call: Call<RequestType>, t: Throwable) {
                result.postValue(Resource.error(t.message, null))
            }
        })
        return result
    }
}
