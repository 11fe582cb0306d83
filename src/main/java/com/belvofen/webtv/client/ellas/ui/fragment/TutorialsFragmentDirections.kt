/*
 * Builds the navigation action from the manual screen to tutorial playback, carrying a tutorial id
 * and a Tutorials object. The outer class cannot be instantiated, so callers go through the
 * companion factory. The factory returns a private data class typed only as NavDirections, and the
 * navigation component reads its action id and argument Bundle.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorials
import java.io.Serializable

class TutorialsFragmentDirections private constructor() {
  private data class ActionManualToTutorialPlayback(
    val tutorialId: String,
    val tutorials: Tutorials,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_manual_to_tutorialPlayback

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tutorialId", this.tutorialId)
        // Parcelable is checked first, so a Tutorials type that implements both interfaces is
        // stored as Parcelable. A type that implements neither makes getArguments throw instead of
        // returning a Bundle.
        if (Parcelable::class.java.isAssignableFrom(Tutorials::class.java)) {
          result.putParcelable("tutorials", this.tutorials as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Tutorials::class.java)) {
          result.putSerializable("tutorials", this.tutorials as Serializable)
        } else {
          throw UnsupportedOperationException(Tutorials::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionManualToTutorialPlayback(tutorialId: String, tutorials: Tutorials): NavDirections =
        ActionManualToTutorialPlayback(tutorialId, tutorials)
  }
}
