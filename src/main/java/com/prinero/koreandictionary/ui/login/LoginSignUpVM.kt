/*
 * Runs email sign-up, email sign-in, Google sign-in and password reset against the remote client,
 * and reports each outcome to the screen through LiveData. Each request runs on the io scheduler,
 * and its result is handled on the main thread, where it becomes a loading, success or error
 * DataResource. On a successful sign-in, the account is saved with updateProfile. The email path
 * then re-checks any purchase stored in preferences with the server and writes the premium flags
 * before it reports success. Every subscription except the password reset goes into the inherited
 * disposable container, which onCleared empties.
 */
package com.prinero.koreandictionary.ui.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.prinero.koreandictionary.base.BaseAndroidViewModel
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.ResultAccount
import com.prinero.koreandictionary.data.network.PrineroClient
import com.prinero.koreandictionary.utils.PreferencesHelper.Companion.updateProfile
import com.prinero.koreandictionary.workers.VerifyPurchaseWorker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class LoginSignUpVM(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Created on first access. It moves from loading to success with an empty string, or to error
     * carrying the server's msg or an exception message.
     */
    val stateSigUp: MutableLiveData<DataResource<String>> by lazy { MutableLiveData<DataResource<String>>() }
    /**
     * Shared by both the email and the Google sign-in paths, so an observer cannot tell which one
     * produced a given state.
     */
    val stateSigIn: MutableLiveData<DataResource<String>> by lazy { MutableLiveData<DataResource<String>>() }

    fun signUp(email: String, password: String, language: String) {
        // The value is set directly, not posted, so signUp must be called on the main thread.
        stateSigUp.value = DataResource.loading("")
        val data = hashMapOf<String, String>()
        data["email"] = email
        data["password"] = password
        data["language"] = language
        // The request runs off the main thread, and both handlers are moved back to the main
        // thread because they set LiveData values directly.
        disposable.add(
            PrineroClient.prineroClient().signUp(email, password, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSignUpResponse(it)
                }, {
                    onSignUpFailure(it)
                })
        )
    }

    private fun onSignUpResponse(response: Response<ResponseBody>) {
        // A null body posts an error state. The body can be read only once.
        response.body()?.let { body ->
            body.string()?.let {
                try {
                    val json = JSONObject(it)
                    // getInt throws JSONException when status is missing or not numeric, and the
                    // catch below turns that into an error state. For example,
                    // {"status":400,"msg":"taken"} becomes error("taken").
                    val code = json.getInt("status")
                    // 200 and 201 both mean the account was created
                    if (code == 200 || code == 201) {
                        stateSigUp.value = DataResource.success("")
                    } else {
                        // A body without msg throws here as well and ends up in the catch branch.
                        stateSigUp.value = DataResource.error(json.getString("msg"))
                    }
                } catch (e: JSONException) {
                    stateSigUp.value = DataResource.error(e.message.toString())
                }
            }
        } ?: run {
            // An empty HTTP reason phrase is replaced by "error", so the screen never receives an
            // empty message.
            stateSigUp.value = DataResource.error(response.message().ifEmpty { "error" })
        }
    }

    private fun onSignUpFailure(e: Throwable) {
        // Kotlin's toString on a null message gives the text "null", so a Throwable with no
        // message becomes error("null").
        stateSigUp.value = DataResource.error(e.message.toString())
        e.printStackTrace()
    }

    fun signIn(email: String, password: String, deviceId: String) {
        stateSigIn.value = DataResource.loading("")
        val data = hashMapOf<String, String>()
        data["email"] = email
        data["password"] = password
        // deviceId is sent with the credentials and is also passed on, so the purchase check that
        // follows can include it.
        data["device_id"] = deviceId
        disposable.add(
            PrineroClient.prineroClient().signIn(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSignInSuccess(it, deviceId)
                }, {
                    onSignInFailure(it)
                })
        )
    }

    private fun onSignInSuccess(account: ResultAccount?, deviceId: String) {
        if (account != null) {
            // A null status or any status other than 200 takes the error branch below.
            if (account.status?.equals(200) == true) {
                // If account.account is null, this return leaves onSignInSuccess without setting
                // any state, so stateSigIn keeps its loading value.
                updateProfile(preferencesHelper, account.account ?: return) {
                    // After the profile is stored, sync a saved purchase with the server before reporting success
                    if (preferencesHelper.purchaseData != null) {
                        var productId = ""
                        var purchase: Purchase? = null
                        try {
                            // If parsing fails here or on originalJson, the error is only printed.
                            // productId stays empty, purchase may stay null, and the request below
                            // is still sent.
                            purchase = Gson().fromJson<Purchase>(
                                preferencesHelper.purchaseData,
                                Purchase::class.java
                            )

                            val jsonObject = JSONObject(purchase!!.originalJson)
                            if (jsonObject.has("productId")) {
                                productId = jsonObject.getString("productId")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The JSON is built by string interpolation. A null purchase gives quoted
                        // "null" values, such as "purchaseToken":"null" and "packageName":"null".
                        val data = """{"purchaseToken":"${purchase?.purchaseToken}",
                "packageName":"${if (purchase != null) purchase.packageName else null}",
                "productId":"$productId",
                "device_id": "$deviceId"
               }""".trimIndent()

                        // minderToken is read only now, after updateProfile has run.
                        disposable.add(
                            PrineroClient.prineroClient().asyncPremium(
                                preferencesHelper.minderToken,
                                data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ verifyPurchase: VerifyPurchaseWorker.VerifyPurchase ->
                                    if (verifyPurchase.status != 200) {
                                        notPremium()
                                    } else if (verifyPurchase.data == null) {
                                        notPremium()
                                    } else if (verifyPurchase.data?.isPremium != 1) {
                                        notPremium()
                                    } else {
                                        hasPremium(verifyPurchase)
                                    }
                                    // Sign-in is reported as successful whatever the verification
                                    // result.
                                    stateSigIn.value = DataResource.success("Success")
                                }, {
                                    // A failed verification call also reports success and leaves
                                    // the stored premium flags untouched.
                                    stateSigIn.value = DataResource.success("Success")
                                })
                        )
                    } else {
                        stateSigIn.value = DataResource.success("Success")
                    }
                }
            } else {
                // A non-200 status uses the server message, or "error" when there is none.
                stateSigIn.value = DataResource.error(account.message ?: "error")
            }
        } else {
            stateSigIn.value = DataResource.error("error")
        }
    }

    private fun onSignInFailure(e: Throwable) {
        stateSigIn.value = DataResource.error(e.message.toString())
        e.printStackTrace()
    }

    fun signInWithGoogle(
        idToken: String,
        provider: String,
        language: String,
        deviceId: String,
        accessToken: String,
    ) {
        stateSigIn.value = DataResource.loading("")
        val data = hashMapOf<String, String>()
        // An empty token is left out of the request rather than sent as an empty field, so the
        // server receives only the tokens that exist.
        if (idToken.isNotEmpty()) data["idToken"] = idToken
        if (accessToken.isNotEmpty()) data["accessToken"] = accessToken
        data["language"] = language
        data["provider"] = provider
        data["device_id"] = deviceId
        disposable.add(
            PrineroClient.prineroClient().signInWithGoogle(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSignInWithGoogleSuccess(it)
                }, {
                    onSignInWithGoogleFailure(it)
                })
        )
    }

    /**
     * Mirrors onSignInSuccess, including the early return on a null account, but it skips the
     * stored-purchase check and reports success as soon as the profile is saved.
     */
    private fun onSignInWithGoogleSuccess(account: ResultAccount?) {
        if (account != null) {
            if (account.status?.equals(200) == true) {
                updateProfile(preferencesHelper, account.account ?: return) {
                    stateSigIn.value = DataResource.success("success")
                }
            } else {
                stateSigIn.value = DataResource.error(account.message ?: "error")
            }
        } else {
            stateSigIn.value = DataResource.error("error")
        }
    }

    private fun onSignInWithGoogleFailure(e: Throwable) {
        stateSigIn.value = DataResource.error(e.message.toString())
        e.printStackTrace()
    }

    /**
     * Each call returns a new LiveData, so the caller must observe the instance it gets back. It
     * becomes true when the request succeeds and false when it fails.
     */
    fun forgotPassword(email: String) = MutableLiveData<Boolean>().also { output ->
        PrineroClient.prineroClient()
                .forgotPassword(email, MyDatabase.languageApp).applySchedulers(
            {
                output.value = true
            }, {
                output.value = false
            }
        )
    }


    // Verifies the stored purchase with the server and updates the local premium state
    private fun asyncPremium(deviceId: String, onCallback: () -> Unit) {
        // With no stored purchase, the callback runs at once and no request is made.
        if (preferencesHelper.purchaseData != null) {
            var productId = ""
            var purchase: Purchase? = null
            try {
                purchase = Gson().fromJson<Purchase>(preferencesHelper.purchaseData, Purchase::class.java)
                val jsonObject = JSONObject(purchase!!.originalJson)
                if (jsonObject.has("productId")) {
                    productId = jsonObject.getString("productId")
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Same interpolated body as the sign-in path, with the same quoted "null" values when
            // purchase could not be parsed.
            val data = """{"purchaseToken":"${purchase?.purchaseToken}",
                "packageName":"${if (purchase != null) purchase.packageName else null}",
                "productId":"$productId",
                "device_id": "$deviceId"
               }""".trimIndent()
            disposable.add(
                PrineroClient.prineroClient().asyncPremium(preferencesHelper.minderToken, data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ verifyPurchase ->
                        if (verifyPurchase.status != 200) {
                            notPremium()
                        } else if (verifyPurchase.data == null) {
                            notPremium()
                        } else if (verifyPurchase.data?.isPremium != 1) {
                            notPremium()
                        } else {
                            hasPremium(verifyPurchase)
                        }
                        // The callback runs after either outcome, including the error handler
                        // below, so the caller always continues.
                        onCallback()
                    }, {
                        onCallback()
                    })
            )
        } else {
            onCallback()
        }
    }

    /**
     * Called only after data has been checked as non-null with isPremium equal to 1, so the !!
     * cannot fail on those paths and isPremium is always stored as true.
     */
    private fun hasPremium(verifyPurchase: VerifyPurchaseWorker.VerifyPurchase) {
        preferencesHelper.isPremium = verifyPurchase.data!!.isPremium == 1
        preferencesHelper.premiumExpiredDate = verifyPurchase.data!!.premiumExpired
        // Cleared in both hasPremium and notPremium, so any completed check resets this flag
        // whether or not premium is granted.
        preferencesHelper.isNotAsyncPremium = false
    }

    private fun notPremium() {
        preferencesHelper.isPremium = false
        // An expiry of 0 is stored along with isPremium false when premium is denied.
        preferencesHelper.premiumExpiredDate = 0
        preferencesHelper.isNotAsyncPremium = false
    }

    override fun onCleared() {
        // Clearing disposes of pending requests, so no handler sets LiveData or preferences after
        // the ViewModel is gone.
        disposable.clear()
        super.onCleared()
    }
}
