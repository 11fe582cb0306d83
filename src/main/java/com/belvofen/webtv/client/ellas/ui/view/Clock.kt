/*
 * Text view that shows the current time and keeps it updated while attached to a window. Attaching
 * runs a runnable that writes the time and reposts itself every updateInterval milliseconds
 * through the view's handler; detaching removes it. On each tick the pattern is chosen between the
 * 12-hour and 24-hour formats by the system 24-hour setting. Both formats can be set from XML
 * attributes or through the setters.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class Clock @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : SubpixelTextView(context, attrs, defStyle) {
  private var format12Hours: DateFormat = SimpleDateFormat.getTimeInstance()
  private var format24Hours: DateFormat = SimpleDateFormat.getTimeInstance()
  /**
   * This getter is evaluated on every update, so a change to the system 24-hour setting shows at
   * the next tick.
   */
  private val format: DateFormat
    get() = if (android.text.format.DateFormat.is24HourFormat(context)) format24Hours else format12Hours

  /**
   * Milliseconds, defaulting to 1000. It is read each time the runnable reposts, so a new value
   * applies from the following tick.
   */
  var updateInterval = TimeUnit.SECONDS.toMillis(1)

  @Suppress("MemberVisibilityCanBePrivate")
  fun setFormat12Hours(format: String?) {
    // A null or blank pattern falls back to the default time format of the locale.
    format12Hours = if (format.isNullOrBlank()) {
      SimpleDateFormat.getTimeInstance()
    } else {
      SimpleDateFormat(format, Locale.getDefault())
    }
  }

  @Suppress("unused")
  fun setFormat24Hours(format: String?) {
    format24Hours = if (format.isNullOrBlank()) {
      SimpleDateFormat.getTimeInstance()
    } else {
      SimpleDateFormat(format, Locale.getDefault())
    }
  }

  private val runnable = object : Runnable {
    override fun run() {
      updateTime()
      // handler is null when the view is not attached, and the safe call then stops reposting.
      handler?.postDelayed(this, updateInterval)
    }
  }

  private fun updateTime() {
    text = format.format(Date())
  }

  init {
    if (attrs != null) {
      val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.Clock)
      setFormat12Hours(styledAttrs.getString(R.styleable.Clock_android_format12Hour))
      setFormat24Hours(styledAttrs.getString(R.styleable.Clock_android_format24Hour))
      // The attribute is read as an Int. When it is absent, the current default of 1000 ms is
      // kept.
      updateInterval = styledAttrs.getInteger(R.styleable.Clock_updateInterval, updateInterval.toInt()).toLong()
      styledAttrs.recycle()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Runs the first update immediately instead of waiting one interval, so the text is filled as
    // soon as the view appears.
    runnable.run()
  }

  override fun onDetachedFromWindow() {
    handler.removeCallbacks(runnable)
    super.onDetachedFromWindow()
  }
}
