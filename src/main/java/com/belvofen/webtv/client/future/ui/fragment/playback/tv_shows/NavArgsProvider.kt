/*
 * Supplies the fragment's argument Bundle on demand, reading it at each call and throwing
 * IllegalStateException when the fragment has no arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {

  override fun invoke() = this.fragment.arguments
    ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
