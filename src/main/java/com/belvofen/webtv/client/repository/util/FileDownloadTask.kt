/*
 * Downloads a URL to a file on a background thread, reports byte progress, and ends in a
 * completion or error callback on the main thread. Callers chain the configuration methods,
 * including saveAs, before executing the task. doInBackground returns either the written File or
 * the Throwable that stopped it, and can then compare the file's MD5 with an expected value.
 * onPostExecute routes that single result to the matching callback.
 */
package com.belvofen.webtv.client.repository.util

import android.os.AsyncTask
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.CancellationException

class FileDownloadTask(private val url: String): AsyncTask<Unit, FileDownloadTask.DownloadInfo, Any?>() {

    class FileCorruptedException : IOException()

    data class DownloadInfo(
        val totalBytes: Long,
        val downloadedBytes: Long
    ) {
        /**
         * For 1024 of 4096 bytes, progress is 0.25; with nothing downloaded it is 0.0 and no
         * division happens.
         */
        val progress: Double = if (downloadedBytes > 0) downloadedBytes.toDouble() / totalBytes else 0.0
    }

    /**
     * When this is left null, the MD5 comparison is skipped.
     */
    private var desiredMd5: String? = null
    private var onProgress: (DownloadInfo) -> Unit = {}
    private var onComplete: (File) -> Unit = {}
    private var onError: (Throwable) -> Unit = {}
    private var filePath: String = ""
    private var fileName: String = ""
    private var bufferSize = 4 * 1024

    fun checkMd5(md5: String) = apply { this.desiredMd5 = md5 }

    fun onProgress(onProgress: (DownloadInfo) -> Unit) = apply {
        this.onProgress = onProgress
    }

    fun onComplete(onComplete: (File) -> Unit) = apply {
        this.onComplete = onComplete
    }

    fun onError(onError: (Throwable) -> Unit) = apply { this.onError = onError }

    fun saveAs(directory: File, name: String) = apply {
        this.filePath = directory.absolutePath
        this.fileName = name
    }

    override fun onProgressUpdate(vararg values: DownloadInfo) {
        // Only the first value of each batch is delivered.
        onProgress(values.firstOrNull() ?: return)
    }

    override fun onPostExecute(result: Any?) {
        when (result) {
            is File -> onComplete(result)
            is CancellationException -> return
            is Throwable -> onError(result)
            else -> {}
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun doInBackground(vararg params: Unit): Any {
        var connection: HttpURLConnection? = null
        var file: File? = null
        var buffer: ByteArray
        var n: Int
        var totalRead: Long = 0
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        fun closeStreams() {
            inputStream?.close()
            outputStream?.close()
            connection?.disconnect()
        }

        fun prepareConnection() {
            val url = URL(url)
            connection = (FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection).also {
                it.connect()
            }
        }

        // Any status other than 200 becomes an ApiException with the response message as its body,
        // or with code -1 when there is no connection.
        fun checkConnection() = when (val code = connection?.responseCode) {
            HttpURLConnection.HTTP_OK -> Unit
            else -> throw ApiException(
                code = code ?: -1,
                body = connection?.responseMessage
            )
        }

        // This is -1 when the server gives no content length.
        fun getLength() = connection?.contentLength?.toLong() ?: -1

        return try {
            file = File(filePath, fileName)

            prepareConnection()

            checkConnection()

            inputStream = connection?.inputStream
            outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)

            val totalLength = getLength()

            buffer = ByteArray(bufferSize)

            while (inputStream?.read(buffer).also { n = it ?: -1 } != -1) {
                // Cancellation is checked once per chunk, so it stops the download within one
                // buffer of data.
                if (isCancelled) {
                    throw CancellationException()
                }
                totalRead += n
                outputStream?.write(buffer, 0, n)
                publishProgress(
                    DownloadInfo(
                        totalBytes = totalLength,
                        downloadedBytes = totalRead
                    )
                )
            }

            file!!
        } catch (e: Throwable) {
            e
        } finally {
            // The streams are closed before the MD5 step, so the file has been fully written when
            // it is checked.
            closeStreams()
        }.apply {
            if (this is File) {
                // If no MD5 can be obtained for the file, it is returned unchecked.
                val md5 = this.md5 ?: return this

                Log.d("Updater", "File MD5: $md5")
                Log.d("Updater", "Target MD5: $desiredMd5")

                // The comparison ignores case, so "ABC1" matches "abc1".
                if (desiredMd5 != null && md5.lowercase(Locale.ROOT) != desiredMd5?.lowercase(Locale.ROOT)) {
                    // A mismatch replaces the file with a FileCorruptedException, which reaches
                    // onError; the file itself stays on disk.
                    return FileCorruptedException()
                }
            }
        }
    }
}
