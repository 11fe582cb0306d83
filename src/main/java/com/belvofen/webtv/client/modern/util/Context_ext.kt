package com.belvofen.webtv.client.modern.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.belvofen.webtv.client.R

/** True when some activity on the device handles [intent]. */
fun Context.canOpen(intent: Intent): Boolean =
    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

/** Starts [intent]; false when nothing handles it. */
fun Context.openIntent(intent: Intent): Boolean = try {
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    false
} catch (e: SecurityException) {
    false
}

/** How long playback waits after an error before it tries again, in ms (0: at once). */
val Context.defaultPlaybackRetryTimeout: Long
    get() = resources.getInteger(R.integer.default_playback_retry_timeout).toLong()

@JvmName("defaultPlaybackRetryTimeoutOf")
fun Context.getDefaultPlaybackRetryTimeout(): Long = defaultPlaybackRetryTimeout

/** append(text, what, flags) for every API level: [what] spans the appended [text]. */
fun SpannableStringBuilder.appendCompat(
    text: CharSequence,
    what: Any,
    flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
): SpannableStringBuilder {
    val start = length
    append(text)
    setSpan(what, start, length, flags)
    return this
}
