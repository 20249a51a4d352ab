/*
 * Implements TapTargetSequence.Listener with empty handlers, so cancelling, finishing or stepping
 * through a tap-target sequence triggers nothing.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

class OnTabSelectGuideListener : TapTargetSequence.Listener {
  override fun onSequenceCanceled(lastTarget: TapTarget) {
  }

  override fun onSequenceFinish() {
  }

  override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {
  }
}
