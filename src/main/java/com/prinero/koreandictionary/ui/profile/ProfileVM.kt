/*
 * Loads the signed-in account's profile, uploads a new avatar, edits profile fields and changes
 * the password through Rx network calls. Each call runs on the io scheduler and delivers its
 * result on the main thread. Results are published to LiveData as DataResource loading, success or
 * error values. A successful profile response is first written through
 * PreferencesHelper.updateProfile, and the success value is posted only from its callback. Every
 * subscription goes into the inherited disposable, which onCleared clears.
 */
package com.prinero.koreandictionary.ui.profile

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.prinero.koreandictionary.base.BaseAndroidViewModel
import com.prinero.koreandictionary.data.models.AvatarResult
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.ResultAccount
import com.prinero.koreandictionary.data.network.PrineroClient
import com.prinero.koreandictionary.utils.PreferencesHelper

import id.zelory.compressor.Compressor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class ProfileVM(application: Application): BaseAndroidViewModel(application) {
    /**
     * Shared by getProfile and editProfile, so an observer sees results from both calls on one
     * stream and cannot tell which call produced a value.
     */
    val accountLiveData: MutableLiveData<DataResource<ResultAccount.Account>> by lazy {
        MutableLiveData<DataResource<ResultAccount.Account>>()
    }

    fun getProfile(token:String) {
        // Loading is set synchronously with setValue, so getProfile must be called from the main
        // thread.
        accountLiveData.value = DataResource.loading("")
        disposable.add(
            PrineroClient.prineroClient().getProfile(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A missing status becomes -1, so it takes the error branch. If the status is
                    // 200 but no account is present, nothing is posted after loading.
                    if (it?.status ?:-1 == 200) {
                        it.account?.let {account->
                            PreferencesHelper.updateProfile(preferencesHelper, account) {
                                accountLiveData.value = DataResource.success(it.account!!)
                            }
                        }

                    } else {
                        accountLiveData.value = DataResource.error(it.message ?: "error")
                    }
                },{
                    // A throwable with no message yields the text "null" here, because of
                    // toString.
                    accountLiveData.value = DataResource.error(it.message.toString())
                    it.printStackTrace()
                })
        )

    }

    val accountAvatarLiveData: MutableLiveData<DataResource<AvatarResult>> by lazy {
        MutableLiveData<DataResource<AvatarResult>>()
    }


    fun changeAvatar(file: File) {
        // Runs on Main so the LiveData assignments inside the coroutine are allowed.
        // Compressor.compress is called inside the coroutine.
        viewModelScope.launch(Dispatchers.Main) {
            val compressedImageFile = Compressor.compress(getApplication<Application>(), file)
            // Decoding and the later base64 encoding both run on the main thread.
            val bitmap = BitmapFactory.decodeFile(compressedImageFile.canonicalPath)
            // The base64 text needs no JSON escaping, because after whitespace is stripped it
            // contains only letters, digits, '+', '/' and '='.
            val bodyJson = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(), """{"image":"${getStringBase64(bitmap)}","option":"base64"}"""
            )
            // Loading is posted only after compression and encoding have finished.
            accountAvatarLiveData.value = DataResource.loading("loading")
            disposable.add(
                PrineroClient.prineroApiClient().uploadAvatar(preferencesHelper.minderToken, bodyJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                 .subscribe({
                     if (it != null){
                         // Both 200 and 201 count as success. On any other status, the response's
                         // msg field becomes the error text.
                         if (it.status == 201 || it.status == 200) {
                             accountAvatarLiveData.value = DataResource.success(it)
                         } else {
                             accountAvatarLiveData.value = DataResource.error(it.msg ?: "error")
                         }
                     } else {
                         accountAvatarLiveData.value = DataResource.error("data null!")
                     }
                 },{
                     accountAvatarLiveData.value = DataResource.error(it.message ?: "exeption")
                     it.printStackTrace()
                 })
            )

        }
    }

    /**
     * Gender is inserted as a bare number, while the other fields are quoted strings. trimIndent
     * drops the blank first and last lines of the template.
     */
    fun editProfile(username:String, birthday:String, language:String, gender:Int){
        // Values are quoted and escaped so they cannot break the JSON body
        val bodyJson ="""
            
            {"username":${JSONObject.quote(username)},
            "birthday":${JSONObject.quote(birthday)},
            "language":${JSONObject.quote(language)},
            "gender":${gender}}
            
        """.trimIndent()
        // This is set before the request is sent, and is cleared again if the request fails.
        isChangeProfile = true
        disposable.add(
            PrineroClient.prineroApiClient().updateProfile(preferencesHelper.minderToken, RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), bodyJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Both 200 and 204 are accepted. The success value goes to the shared
                    // accountLiveData, and isChangeProfile stays true.
                    if (it?.status ?:-1 == 200 || it?.status ?:-1 == 204) {
                        it.account?.let {account->
                            PreferencesHelper.updateProfile(preferencesHelper, account) {
                                accountLiveData.value = DataResource.success(it.account!!)
                            }
                        }

                    } else {
                        isChangeProfile = false
                        accountLiveData.value = DataResource.error(it.message ?: "error")
                    }
                },{
                    isChangeProfile = false
                    accountLiveData.value = DataResource.error(it.message ?: "exeption")
                    it.printStackTrace()
                })
        )
    }

    /**
     * Each call gets its own LiveData, so the caller must observe the returned instance. No
     * loading value is ever posted to it.
     */
    fun changePassword(oldPassword:String,newPassword:String): MutableLiveData<DataResource<String>> {
        val passwordLiveData: MutableLiveData<DataResource<String>> by lazy {
            MutableLiveData<DataResource<String>>()
        }
        // Values are quoted and escaped so they cannot break the JSON body
        val bodyJson = """
            {"old_password":${JSONObject.quote(oldPassword)},
            "new_password":${JSONObject.quote(newPassword)}}
        """.trimIndent()
        disposable.add(
            PrineroClient.prineroApiClient().changePassword(preferencesHelper.minderToken, RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), bodyJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        // As in editProfile, both 200 and 204 count as success. Any other status
                        // posts the response message, or "error" if there is none.
                        if (it?.status ?: -1 == 200 || it?.status ?: -1 == 204) {
                            passwordLiveData.value = DataResource.success("Success")
                        } else {
                            passwordLiveData.value = DataResource.error(it?.message ?: "error")
                        }
                    } catch (e: JSONException) {
                        passwordLiveData.value = DataResource.error(e.message ?: "error")
                    } catch (e: Exception) {
                        passwordLiveData.value = DataResource.error(e.message ?: "error")
                    }
                },{

                    // Network or parsing failures arrive here instead of in the success callback.
                    passwordLiveData.value = DataResource.error(it.message ?: "error")
                    it.printStackTrace()
                })
        )
        return passwordLiveData
    }

    private fun getStringBase64(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // JPEG at quality 100 keeps the compressed image from being degraded a second time.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bytes = baos.toByteArray()
         // Base64.DEFAULT inserts line breaks, so all whitespace is removed to keep the value on
         // one JSON string line.
         return Base64.encodeToString(bytes, Base64.DEFAULT).replace("\\s+".toRegex(),"")
    }
    override fun onCleared() {

        // Disposing pending requests stops their callbacks from setting LiveData after the
        // ViewModel is gone.
        disposable.clear()
        super.onCleared()
    }
    /**
     * editProfile sets this to true before sending and resets it to false on failure. Nothing in
     * this class reads it.
     */
    var isChangeProfile = false
}
