/*
 * Implements the sequence finish, step and cancel callbacks with empty bodies, so attaching it
 * reacts to nothing.
 */
package com.prinero.koreandictionary.ui.main

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

internal class ShowCaseSequenceListener : TapTargetSequence.Listener {
    override fun onSequenceFinish() {}
    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
    override fun onSequenceCanceled(lastTarget: TapTarget) {}
}
