/*
 * Assembles the chat-head menu with a single translate section backed by a QuickTranslateView. The
 * view receives the speech helper and coroutine scope before the menu is built. The resulting menu
 * holds translate first and the appended open-app section second.
 */
package com.prinero.koreandictionary.ui.chathead;

import android.content.Context;

import com.prinero.koreandictionary.ui.chathead.hover.Content;
import com.prinero.koreandictionary.utils.SpeakTextHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

public class HoverMenuFactory {
    public ChatHeadHoverMenu createChatHeadHoverMenuFromCode(Context context, SpeakTextHelper speakTextHelper, CoroutineScope scope) {
        QuickTranslateView view = new QuickTranslateView(context);
        view.setTextToSpeed(speakTextHelper);
        view.setScope(scope);
        Map<String, Content> sectionsData = new LinkedHashMap<>();
        sectionsData.put(ChatHeadHoverMenu.TRANSLATE_ID, view);
        // The string passed here is what the menu's getId returns.
        return new ChatHeadHoverMenu(context, "kitchensink", sectionsData);
    }
}
