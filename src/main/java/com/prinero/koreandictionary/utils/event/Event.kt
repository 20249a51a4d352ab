/*
 * Wraps one StateChange value for posting on EventBus; the banner helpers post REMOVE_ADS when an
 * ad opens.
 */
package com.prinero.koreandictionary.utils.event

class Event(var state: StateChange) {
    enum class StateChange {
        AUTO_COPY_TRANS, RE_FONT_SIZE_APP, LOGIN, LOGOUT, REMOVE_ADS, STOP_LOCK_SCREEN, EVENT_PUSH_SALE,
        EVENT_ERROR, SEARCH_IN_ACTIVITY_SEARCH, ON_HIDE_KEY_BOARD_CHAT_HEAD, ON_BACK_CHAT_HEAD, BUY_PREMIUM,
        ITEM_ALREADY_OWNED, ACTIVATE_CODE
    }
}
