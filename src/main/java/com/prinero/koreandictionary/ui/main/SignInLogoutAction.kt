/*
 * Logout action for the main activity: it tracks the event and asks the view model to log out with
 * the stored token and device id. It then observes the returned resource, with the activity as
 * lifecycle owner, to drive the loading dialog and the toasts.
 */
package com.prinero.koreandictionary.ui.main

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.exts.getDeviceId as getAndroidId
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.utils.event.Event
import org.greenrobot.eventbus.EventBus

internal class SignInLogoutAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.trackEvent("logout", "", "")
        activity.viewModel.logout(activity.preferencesHelper.minderToken,
            activity.getAndroidId(),
            activity::baseAsyncNotebookLogout
        ).observe(activity) { resource: DataResource<String> ->
            when (resource.status) {
                DataResource.Status.LOADING -> activity.showDialogLoading()
                DataResource.Status.SUCCESS -> {
                    activity.toast(activity.getString(R.string.txt_logout_success))
                    // Logout is broadcast on success and on error alike, so listeners reset their
                    // state either way.
                    EventBus.getDefault().post(Event(Event.StateChange.LOGOUT))
                    activity.hideDialogLoading()
                    // Only a successful logout re-checks in-app purchases.
                    activity.checkInAppPurchase()
                }
                DataResource.Status.ERROR -> {
                    activity.toast(activity.getString(R.string.txt_logout_failure))
                    EventBus.getDefault().post(Event(Event.StateChange.LOGOUT))
                    activity.hideDialogLoading()
                }
                else -> {}
            }
        }
    }
}
