/*
 * Provides conversions between Java-serialized bytes and objects, between dp and pixels, and from
 * a duration to a localized approximate time string. Each function is stateless and independent of
 * the others.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.content.res.Resources
import com.belvofen.webtv.client.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.concurrent.TimeUnit

object Convert {
    @Throws(IOException::class)
    fun toBytes(serializable: Serializable): ByteArray {
        // Closing the outer byte stream has no effect on its buffer, so the bytes can still be
        // read inside the block.
        return ByteArrayOutputStream().use { byteArrayOutputStream ->
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(serializable)
            // ObjectOutputStream buffers its data, so the flush is needed before toByteArray.
            // Without it, the snapshot could be missing the serialized object.
            objectOutputStream.flush()
            byteArrayOutputStream.toByteArray()
        }
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    fun toSerializable(byteArray: ByteArray): Serializable {
        val byteArrayInputStream = ByteArrayInputStream(byteArray)
        // The stream is closed after reading exactly one object. The result is cast, so it must be
        // what toBytes produced or another serialized object.
        return ObjectInputStream(byteArrayInputStream).use { objectInputStream ->
            objectInputStream.readObject() as Serializable
        }
    }

    fun toPx(dp: Float): Int {
        // The result uses the system display density, not an app context, and toInt truncates. For
        // example, 10.3dp at density 1.5 gives 15.45, which becomes 15px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Each branch picks the largest unit that is still zero below it. For example, 59,999 ms
     * rounds down to 0 minutes, which gives "now". 90 minutes gives 1 hour. 45 days gives 45 / 30
     * = 1 month, with a month approximated as 30 days. A null context gives an empty string.
     */
    fun formatTime(context: Context?, millis: Long): String = when {
        context == null -> ""
        TimeUnit.MILLISECONDS.toMinutes(millis) == 0L -> context.getString(R.string.now)
        TimeUnit.MILLISECONDS.toHours(millis) == 0L -> TimeUnit.MILLISECONDS.toMinutes(millis).toInt()
            .let { context.resources.getQuantityString(R.plurals.minutes, it, it) }
        TimeUnit.MILLISECONDS.toDays(millis) == 0L -> TimeUnit.MILLISECONDS.toHours(millis).toInt()
            .let { context.resources.getQuantityString(R.plurals.hours, it, it) }
        TimeUnit.MILLISECONDS.toDays(millis) / 30 == 0L -> TimeUnit.MILLISECONDS.toDays(millis).toInt()
            .let { context.resources.getQuantityString(R.plurals.days, it, it) }
        else -> (TimeUnit.MILLISECONDS.toDays(millis) / 30).toInt()
            .let { context.resources.getQuantityString(R.plurals.months, it, it) }
    }
}
