/*
 * Extension helpers used across the client, in several groups: MD5 hex digests built on one stream
 * reader, Java-serialization round trips, error inspection, Rx wrappers, and package, date and
 * video-size utilities. The error helpers all unwrap errors the same way: CompositeException is
 * searched through its inner exceptions, and ExoPlaybackException through the typed exception its
 * type selects. find, errorCode and findMessage recurse through that shape, so a match deep in a
 * chain still counts. String.md5 hashes the serialized bytes from toBytes, not the text's
 * character bytes.
 */
package com.belvofen.webtv.client.repository.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

import androidx.fragment.app.FragmentManager

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.interceptor.GeoblockInterceptor
import com.belvofen.webtv.client.simple.util.ifNullOrBlank
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.VideoSize

import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInput
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.security.MessageDigest
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * The backslash comes first so backslashes added for later characters are not escaped again; "a.b"
 * becomes "a\.b".
 */
private val REGEX_SPECIAL_CHARACTERS = arrayOf("\\", "<", "(", "[", "{", "^", "-", "=", "$", "!", "|",
        "]", "}", ")", "?", "*", "+", ".", ">")

val ByteArray.md5: String?
    get() = ByteArrayInputStream(this).md5

/**
 * The digest covers the Java serialization stream of the string, header included, so it differs
 * from an MD5 of its UTF-8 bytes.
 */
val String.md5: String?
    get() = this.toBytes().md5

val File.md5: String?
    get() = this.inputStream().md5

val InputStream.md5: String?
    get() {
        // If the platform lacks MD5, the result is null and the stream is left unread.
        val md = runCatching { MessageDigest.getInstance("MD5") }.getOrNull() ?: return null
        val buffer = ByteArray(8192)
        var length: Int
        return try {
            // Each chunk read goes into the digest; the loop stops when read returns -1 at end of
            // stream.
            while (read(buffer).also { length = it } > 0) {
                md.update(buffer, 0, length)
            }
            // BigInteger drops leading zero digits, so the hex is left-padded to 32 characters: a
            // digest starting 0x0f gives 31 digits, then one space that becomes "0".
            String.format("%32s", BigInteger(1, md.digest()).toString(16)).replace(' ', '0')
        } catch (_: IOException) {
            null
        } finally {
            // The stream is closed here whether hashing succeeded or failed, including the stream
            // File.md5 opened.
            runCatching { close() }
        }
    }

/**
 * getPackageInfo throws NameNotFoundException for an unknown package, which becomes false.
 */
fun PackageManager.isPackageInstalled(packageName: String): Boolean = try {
    getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * True if any element of the argument is in the receiver; an empty argument gives false.
 */
fun <T> Iterable<T>.containsAny(iterable: Iterable<T>) = iterable.any { it in this }

/**
 * If state is already saved, nothing is popped, and the result is true only above API 25.
 * Otherwise the back stack is popped at once, and the result is true when there was nothing to
 * pop.
 */
fun FragmentManager.supportPopBackStackImmediate() = when {
    isStateSaved -> Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1
    else -> !popBackStackImmediate()
}

/**
 * Uses Java serialization, so the receiver and everything it references must be Serializable or
 * writeObject throws.
 */
fun Any.toBytes() = ByteArrayOutputStream().let {
    try {
        ObjectOutputStream(it).apply {
            writeObject(this@toBytes)
            flush()
        }
        it.toByteArray()
    } finally {
        try {
            it.close()
        } catch (_: IOException) {
            // no operations
        }
    }
}

/**
 * Reverses toBytes; corrupt data or a class missing at runtime makes readObject throw, and the
 * stream is still closed.
 */
fun ByteArray.toObject(): Any {
    var input: ObjectInput? = null
    try {
        input = ObjectInputStream(inputStream())
        return input.readObject()
    } finally {
        try {
            input?.close()
        } catch (_: IOException) {
            // no operations
        }
    }
}

/**
 * Any parse failure, not only JSONException, yields null.
 */
fun String.toJSONOblect() = try {
    JSONObject(this)
} catch (_: Throwable) {
    null
}

/**
 * The selector's empty Observable completes at once, so the first item passes without delay. Once
 * the flag is set, every later item waits the full timeout and is dropped if a newer one arrives
 * first.
 */
fun <T> Observable<T>.debounceNoDelay(timeout: Long, timeUnit: TimeUnit): Observable<T> {
    var skipOnceMore = false
    return debounce {
        val result = when {
            skipOnceMore -> Observable.timer(timeout, timeUnit)
            else -> Observable.empty()
        }
        skipOnceMore = true
        result
    }
}

/**
 * Search order: the receiver, then a composite's inner exceptions in order and then its cause. The
 * typed accessors of ExoPlaybackException are only read when the type matches, since they throw
 * otherwise.
 */
fun <T : Throwable> Throwable.find(clazz: Class<T>): T? = when {
    clazz.isAssignableFrom(javaClass) -> {
        @Suppress("UNCHECKED_CAST")
        this as T
    }
    this is CompositeException -> exceptions.firstNotNullOfOrNull { it.find(clazz) } ?: cause?.find(clazz)
    this is ExoPlaybackException -> when (type) {
        ExoPlaybackException.TYPE_SOURCE -> sourceException.find(clazz)
        ExoPlaybackException.TYPE_RENDERER -> rendererException.find(clazz)
        ExoPlaybackException.TYPE_UNEXPECTED -> unexpectedException.find(clazz)
        else -> cause?.find(clazz)
    }
    else -> cause?.find(clazz)
}

val Throwable.isCertificateNotValidError
    get() = find(CertificateNotYetValidException::class.java) != null
            || find(CertificateExpiredException::class.java) != null

/**
 * Only a 403 whose first X-Deny-Reason header value is "cached_negative" counts as unrecoverable;
 * every other error, including a 403 without that header, returns true.
 */
fun ExoPlaybackException.isRecoverable(): Boolean {
    val exception = when (type) {
        ExoPlaybackException.TYPE_SOURCE -> sourceException
        ExoPlaybackException.TYPE_RENDERER -> rendererException
        ExoPlaybackException.TYPE_UNEXPECTED -> unexpectedException
        else -> this
    }
    if (exception is HttpDataSource.InvalidResponseCodeException &&
        exception.responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
        val denyReason = exception.headerFields["X-Deny-Reason"]?.firstOrNull()
        when (denyReason) {
            "cached_negative" -> return false
            else -> Unit
        }
    }
    return true
}

fun Throwable.getErrorCode(): Int = errorCode

/**
 * JvmName keeps this private getter from clashing on the JVM with getErrorCode above, which has
 * the same signature.
 */
@get:JvmName("errorCodeOf")
private val Throwable.errorCode: Int
    get() {
        // A code from ApiException.get takes priority over any code found by unwrapping.
        val apiException = ApiException.get(this)
        if (apiException != null) {
            return apiException.code
        }
        if (this is CompositeException) {
            // The first non-negative code among the inner exceptions wins; the composite's own
            // cause is not checked.
            return exceptions
                .firstNotNullOfOrNull { it.errorCode.takeIf { it >= 0 } } ?: -1
        }
        // Gives the HTTP status for a bad response code, e.g. 404, or otherwise the
        // ExoPlaybackException type number itself.
        if (this is ExoPlaybackException) {
            return when (type) {
                ExoPlaybackException.TYPE_SOURCE -> sourceException
                ExoPlaybackException.TYPE_RENDERER -> rendererException
                ExoPlaybackException.TYPE_UNEXPECTED -> unexpectedException
                else -> this
            }.let {  exception ->
                when (exception) {
                    is HttpDataSource.InvalidResponseCodeException -> exception.responseCode
                    else -> type
                }
            }
        }
        // -1 means no code; causes of other throwables are not followed.
        return -1
    }

fun Throwable.findMessage(context: Context?): String {
    // With no context, no resource strings can be read, so an empty string is returned.
    if (context == null) {
        return ""
    }
    val apiException = ApiException.get(this)
    if (apiException != null) {
        // Geoblock codes map to a fixed message before the server's own message is considered.
        if (apiException.code in GeoblockInterceptor.errorCodes) {
            return context.getString(R.string.geoblocking_error)
        }
        val message = apiException.message
        if (!message.isNullOrBlank()) {
            return message
        }
    }
    ApiException.get(this)?.message?.takeIf { it.isNotBlank() }?.let { // api exception has higher priority
        return it
    }
    // Certificate validity errors anywhere in the chain get one shared message.
    if (find(CertificateExpiredException::class.java) != null
        || find(CertificateNotYetValidException::class.java) != null
    ) {
        return context.getString(R.string.error_message_certificate_error)
    }
    if (this is CompositeException) {
        // Messages are deduplicated in first-seen order and joined with newlines; if the result is
        // blank, later checks run.
        exceptions
            .mapTo(mutableSetOf()) { it.findMessage(context) }
            .joinToString(prefix = "", separator = "\n", postfix = "")
            .trim().let {
                if (it.isNotBlank()) {
                    return it
                }
            }
    }
    if (this is ExoPlaybackException) {
        return when (type) {
            ExoPlaybackException.TYPE_SOURCE -> sourceException
            ExoPlaybackException.TYPE_RENDERER -> rendererException
            ExoPlaybackException.TYPE_UNEXPECTED -> unexpectedException
            ExoPlaybackException.TYPE_REMOTE -> message
                .ifNullOrBlank(context.getString(R.string.media_player_error, type))
            else -> this
        }.let {
            when (it) {
                is HttpDataSource.InvalidResponseCodeException -> when (it.responseCode) {
                    // 403 gets its own message; other status codes are put into a formatted
                    // message.
                    HttpURLConnection.HTTP_FORBIDDEN -> context.getString(R.string.limits_exceeded_or_content_unavailable)
                    else -> context.getString(R.string.invalid_response_code_exception, it.responseCode)
                }
                is HttpDataSource.InvalidContentTypeException -> context.getString(R.string.invalid_content_type_exception, it.contentType)
                is HttpDataSource.HttpDataSourceException -> context.getString(R.string.content_is_not_available)
                else -> message.ifNullOrBlank(context.getString(R.string.media_player_error, type))
            }
        }
    }
    if (this is UnknownHostException) {
        return context.getString(R.string.error_message_common)
    }
    // A cause is followed before the receiver's own message, so the deepest matching message wins.
    cause?.let { return it.findMessage(context) }
    return message?.ifBlank { null } ?: context.getString(R.string.error_message_common)
}

/**
 * Calendar arithmetic in the default time zone rolls over fields: add(Calendar.DAY_OF_MONTH, -1)
 * on 1 March gives the last day of February.
 */
fun Date.add(calendarField: Int, value: Int): Date = Calendar.getInstance()
    .apply {
        timeInMillis = this@add.time
        add(calendarField, value)
    }.run { Date(timeInMillis) }

fun String.escapeRegex(): String {
    var escaped = this
    for (character in REGEX_SPECIAL_CHARACTERS) {
        escaped = escaped.replace(character, "\\${character}")
    }
    return escaped
}

/**
 * Emits the current value on subscribe and again whenever this key changes; disposing unregisters
 * the listener. distinctUntilChanged drops writes that leave the value unchanged.
 */
fun SharedPreferences.getStringObservable(key: String, defValue: String): Observable<String> {
    return Observable.create {
        val str = getString(key, defValue)
        it.onNext(str ?: defValue)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, k ->
            if (k == key) {
                val str = getString(key, defValue)
                it.onNext(str ?: defValue)
            }
        }
        registerOnSharedPreferenceChangeListener(listener)
        it.setCancellable {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
}

fun Date.toCalendar(): Calendar = Calendar.getInstance().apply { timeInMillis = this@toCalendar.time }

/**
 * From API 33 the int-flags overload is deprecated in favour of ApplicationInfoFlags, which takes
 * a long.
 */
@Suppress("DEPRECATION")
fun PackageManager.getInstalledApplicationsCompat(flags: Int): List<ApplicationInfo> = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getInstalledApplications(
        PackageManager.ApplicationInfoFlags.of(flags.toLong())
    )
    else -> getInstalledApplications(flags)
}

/**
 * A zero height gives -1 instead of dividing by zero; 1920x1080 gives about 1.78.
 */
inline val VideoSize.aspectRatio
    get() = if (height == 0) -1f else width.toFloat() / height

/**
 * JvmName gives this function a JVM name distinct from the property's getter, which would also be
 * getAspectRatio.
 */
@JvmName("aspectRatioOf")
fun VideoSize.getAspectRatio() = aspectRatio

/**
 * False when the package has no launch intent or the start throws. NEW_TASK lets a non-activity
 * context start the activity.
 */
fun Context.startApplication(packageName: String): Boolean = try {
    val pm = packageManager
    val intent = FutureUtils.supportGetLaunchIntentForPackage(pm, packageName) ?: return false
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: Throwable) {
    false
}
