/*
 * Shared ViewModel base that owns one CompositeDisposable for Rx work, which is subscribed on the
 * IO scheduler with results delivered on the main thread. logout hands the caller a continuation,
 * and the network logout runs only when the caller invokes it with true; the outcome is posted to
 * the returned LiveData. Each subscription made here is added to the disposable, and onCleared
 * clears it so no callback outlives the ViewModel.
 */
package com.prinero.koreandictionary.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.network.PrineroClient
import com.prinero.koreandictionary.utils.PreferencesHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {
    val preferencesHelper: PreferencesHelper by lazy {
        PreferencesHelper(getApplication())
    }
    internal val disposable = CompositeDisposable()
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Returns a new LiveData on each call, already in loading state; if the callback passes false
     * or never calls back, it stays loading. The server JSON decides the result: status 200 or 204
     * clears the stored session and then posts success, any other status posts its message field
     * as an error, and malformed JSON posts the parse message.
     */
    fun logout(
        token: String, deviceId: String, onCallbackAsyncNotebook: ((Boolean) -> Unit) -> Unit
    ): MutableLiveData<DataResource<String>> {
        val logoutLive by lazy {
            MutableLiveData<DataResource<String>>()
        }
        logoutLive.value = DataResource.loading("loading")
        onCallbackAsyncNotebook.let { it ->
            it({ isSuccess ->
                if (isSuccess) {
                    val params = mutableMapOf<String, String>()
                    params["token"] = token
                    params["device_id"] = deviceId
                    PrineroClient.prineroClient().logout(params)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            val data = response.body()?.string()
                            // A null body posts an error state.
                            data?.let { value ->
                                try {
                                    val jObj = JSONObject(data)
                                    val status = jObj.getInt("status")
                                    if (status == 200 || status == 204) {
                                        // Success is posted only from the completion callback,
                                        // after PreferencesHelper.logout has run.
                                        PreferencesHelper.logout(preferencesHelper) {
                                            logoutLive.value = DataResource.success("Success")
                                        }
                                    } else {
                                        val message = jObj.getString("message")
                                        logoutLive.value = DataResource.error(message)
                                    }
                                } catch (e: JSONException) {
                                    logoutLive.value = DataResource.error(e.message.toString())
                                }
                            } ?: run {
                                logoutLive.value = DataResource.error("error")
                            }
                        }, { error ->
                            error.printStackTrace()
                            logoutLive.value = DataResource.error(error.message ?: "error")
                        }).let {
                            disposable.add(it)
                        }
                }
            })
        }
        return logoutLive
    }

    /**
     * This extension is usable only inside subclasses, and the subscription is tracked so
     * onCleared disposes it.
     */
    fun <T> Observable<T>.applySchedulers(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        val task = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess.invoke(it) }, { onError.invoke(it) })
        disposable.add(task)
    }

    override fun onCleared() {
        // clear() disposes the current subscriptions but leaves the container usable.
        disposable.clear()
        super.onCleared()
    }
}
