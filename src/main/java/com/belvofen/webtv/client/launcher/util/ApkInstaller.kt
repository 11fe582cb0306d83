/*
 * Downloads an APK named in the worker's input data into app-private storage, then tries a system
 * install and falls back to the user install screen. An interceptor wraps the response body so
 * that each read of the download publishes byte counts through setProgressAsync, built by data().
 * The companion enqueues this worker as unique work under TAG, and getTask and getErrorMessage
 * read that same unique work back as LiveData: progress becomes a Task, and a failed run's output
 * becomes its error message.
 */
package com.belvofen.webtv.client.launcher.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.ApiRepository.Companion.NoAuthClient
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import org.json.JSONObject

class ApkInstaller(
    private val context: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * Progress is reported only while the wrapped body is read, which happens in body.bytes() in
     * doWork; a response without a body passes through unchanged.
     */
    private val interceptor = Interceptor { chain ->
        chain.proceed(chain.request()).let {
            it.newBuilder().body(it.body?.let { ProgressResponseBody(it) }).build()
        }
    }

    /**
     * Built from NoAuthClient's builder, so it keeps that client's settings and only adds the
     * progress interceptor.
     */
    private val client = NoAuthClient.getInstance(context).newBuilder().addInterceptor(interceptor).build()

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun doWork(): Result {
        // The file name is fixed, so each run deletes the previous download first; a run that
        // returns early then leaves no earlier APK behind.
        val file = File(context.filesDir, "app.apk")
        if (file.exists()) {
            file.delete()
        }
        return try {
            // -1 for both counts makes Task.isIndeterminate true until real byte counts arrive.
            setProgressAsync(data(-1, -1))

            // With no URL the work ends as success, so getErrorMessage reports nothing.
            val url = params.inputData.getString(KEY_APK_URL) ?: return Result.success()
            val request = Request.Builder().url(url).build()
            val response = withContext(Dispatchers.IO) {
                FirebasePerfOkHttpClient.execute(client.newCall(request))
            }
            // The response is closed to release the connection, and the throw lands in the catch
            // below, which turns it into a failure message.
            if (!response.isSuccessful) {
                response.close()
                throw IllegalStateException("HTTP ${response.code}")
            }
            val body = response.body ?: return Result.success()

            val os = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
            // bytes() reads the whole body into memory, driving the counting source, and writes it
            // in one call through a Sentry-instrumented stream.
            os.use { it.write(body.bytes()) }

            // The fallback runs when the system install throws (getOrNull gives null) or reports
            // any code other than STATUS_SUCCESS, for example STATUS_FAILURE.
            runCatching { installApkAsSystem(file) }
                .takeIf { it.getOrNull()?.second != PackageInstaller.STATUS_SUCCESS }
                ?.let { installApkAsUser(file) }

            // Success is returned once the install screen is started; the user's choice there is
            // not awaited.
            Result.success()
        } catch (t: Throwable) {
            file.delete()
            Result.failure(workDataOf(KEY_ERROR_MESSAGE to t.findMessage(context)))
        }
    }

    /**
     * The worker stays suspended until the ApplicationManager listener reports a package name and
     * return code.
     */
    private suspend fun installApkAsSystem(file: File): Pair<String, Int> =
        suspendCoroutine { continuation ->
            ApplicationManager(context).apply {
                // The listener is set before installPackage so its result is not missed.
                setOnInstalledPackaged { packageName, returnCode ->
                    continuation.resume(packageName to returnCode)
                }
                installPackage(file)
            }
        }

    private fun installApkAsUser(file: File) {
        // A content URI lets the installer read the file in app-private storage; the authority
        // must match a FileProvider the app declares.
        val uri = FileProvider.getUriForFile(
            context,
            context.getString(R.string.fileprovider_authority),
            file
        )
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // NEW_TASK is needed because the context here is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
        }.let { context.startActivity(it) }
    }

    @Suppress("UnsafeRepeatedCallDetector")
    inner class ProgressResponseBody(private val responseBody: ResponseBody) : ResponseBody() {
        /**
         * Cached so that repeated source() calls share one counting stream instead of restarting
         * the byte count.
         */
        private var bufferedSource: BufferedSource? = null

        override fun contentLength(): Long = responseBody.contentLength()

        override fun contentType(): MediaType? = this.responseBody.contentType()

        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                bufferedSource = source(responseBody.source()).buffer()
            }

            return bufferedSource!!
        }

        private fun source(source: Source): Source {
            return object : ForwardingSource(source) {
                /**
                 * Running total across reads; the end-of-stream read returns -1 and adds nothing.
                 */
                var totalBytesRead = 0L
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    // Published on every read, including the final -1 read; contentLength() is -1
                    // when the server sends no length, which makes the Task indeterminate.
                    setProgressAsync(data(responseBody.contentLength(), totalBytesRead))
                    return bytesRead
                }
            }
        }
    }

    /**
     * App info is copied into every progress update because getTask reads it from progress, not
     * from the input data.
     */
    internal fun data(length: Long, count: Long) =
        workDataOf(
            KEY_BYTES_TOTAL to length,
            KEY_BYTES_READ to count,
            KEY_APP_INFO to params.inputData.getString(KEY_APP_INFO)
        )

    data class Task(
        val readBytes: Long,
        val totalBytes: Long,
        val info: ItemInfo,
    ) {
        data class ItemInfo(
            val title: String,
            val packageName: String
        ) {
            constructor(json: JSONObject) : this(
                title = json.getString("title"),
                packageName = json.getString("packageName")
            )

            fun toJson() = JSONObject()
                .put("title", title)
                .put("packageName", packageName)
        }

        // For 2,500,000 of 10,000,000 bytes, progress is 0.25 and progressPercent is 25; with
        // totalBytes -1, progress is 0 and the task is indeterminate.
        val progress = if (totalBytes > 0) (readBytes.toFloat() / totalBytes) else 0f
        val progressPercent = (progress * 100).toInt()
        val isIndeterminate = totalBytes <= 0
    }

    companion object {
        private const val TAG = "ApkInstaller"

        private const val KEY_BYTES_READ = "bytes_read"
        private const val KEY_BYTES_TOTAL = "bytes_total"
        private const val KEY_APP_INFO = "app_info"
        private const val KEY_APK_URL = "app_url"
        private const val KEY_ERROR_MESSAGE = "ERROR_MESSAGE"

        private fun getWorkInfo(context: Context) =
            WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(TAG)

        fun getErrorMessage(context: Context): LiveData<String?> =
            getWorkInfo(context).map {
                // Yields the message of the first failed run under TAG, or null if none failed.
                it?.firstOrNull { info -> info.state == WorkInfo.State.FAILED }
                    ?.outputData?.getString(KEY_ERROR_MESSAGE)
            }

        @JvmStatic
        fun getTask(context: Context): LiveData<Task?> = getWorkInfo(context).map {
            // Uses the first unfinished run; if its progress has no app info yet, for example
            // before the first update lands, the whole result is null.
            it?.firstOrNull { !it.state.isFinished }
                ?.let {
                    Task(
                        info = JSONObject(it.progress.getString(KEY_APP_INFO) ?: return@map null)
                            .let { json -> Task.ItemInfo(json) },
                        readBytes = it.progress.getLong(KEY_BYTES_READ, -1),
                        totalBytes = it.progress.getLong(KEY_BYTES_TOTAL, -1),
                    )
                }
        }

        @JvmStatic
        fun downloadAndInstall(context: Context, app: DeviceRepository.App) {
            val builder = Data.Builder().putString(
                KEY_APP_INFO,
                Task.ItemInfo(
                    title = app.getAppName().toString(),
                    packageName = app.packageName
                ).toJson().toString()
            )
            val url = app.downloadUrl
            // Without a download URL nothing is enqueued.
            if (url == null) {
                return
            }
            val data = builder.putString(KEY_APK_URL, url).build()
            // Runs only with a connected network; retries back off exponentially from 10 seconds.
            val request = OneTimeWorkRequest.Builder(ApkInstaller::class.java)
                .setInputData(data)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10,
                    TimeUnit.SECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            // REPLACE cancels any queued or running download under TAG, so at most one download is
            // active.
            WorkManager.getInstance(context)
                .beginUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    request
                )
                .enqueue()
        }
    }
}
