/*
 * Extended floating action button that shows its expanded form only while it holds focus. Each
 * constructor shrinks it just before its first draw unless it is already focused. onFocusChanged
 * then extends it on gaining focus and shrinks it on losing focus.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.view.doOnPreDraw
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class ActionButton : ExtendedFloatingActionButton {
  constructor(context: Context) : super(context) {
    doOnPreDraw { if (!hasFocus()) shrink() }
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    doOnPreDraw { if (!hasFocus()) shrink() }
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    doOnPreDraw { if (!hasFocus()) shrink() }
  }

  override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect)
    if (focused) {
      extend()
    } else {
      shrink()
    }
  }
}
