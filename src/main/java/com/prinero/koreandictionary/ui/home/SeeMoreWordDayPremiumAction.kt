/*
 * Calls toPremium on the fragment, then posts an EVENT_PUSH_SALE event on the default EventBus for
 * its subscribers.
 */
package com.prinero.koreandictionary.ui.home

import com.prinero.koreandictionary.utils.event.Event
import org.greenrobot.eventbus.EventBus

internal class SeeMoreWordDayPremiumAction(private val fragment: HomeFragment) :
        Function0<Unit> {
    override fun invoke() {
        fragment.toPremium()
        EventBus.getDefault().post(Event(Event.StateChange.EVENT_PUSH_SALE))
    }

}
