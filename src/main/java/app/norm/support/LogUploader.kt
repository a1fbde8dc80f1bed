/*
 * Pushes locally stored HyperLogger entries to a log endpoint through Volley. uploadLogs first
 * records a telemetry line and stores the endpoint in HyperLogger.lastMessage. It goes on only
 * when isPushRequestReady confirms that the logger is initialized and the endpoint is not empty.
 * performLogPush then reads the log database page by page, appends a summary line to each page,
 * and queues one upload request per page. All requests of one push share a file name, a tag, the
 * same LogCallback, and the single-element counter and flag arrays given to their listeners.
 */
package app.norm.support

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.image.ImageQueue
import app.storage.DbConstants
import app.storage.DbHelper
import app.storage.HyperLogger
import app.storage.LogEntry
import app.storage.LogPushErrorListener
import app.storage.LogPushListener
import app.storage.LogUploadRequest
import app.util.AppIdentifier
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.app.schedulicity.R

object LogUploader {
    fun uploadLogs(context: Context, detail: String) {
        val log = String.format("%s %s", context.getString(R.string.telemetry_page_norm_signalr), detail)
        // Echoes to Logcat only when HyperLogger.logLevel is at or below VERBOSE, the lowest
        // Android level. The line is queued into HyperLogger either way.
        if (Log.VERBOSE >= HyperLogger.logLevel) {
            Log.v(TAG, log + '\n' + Log.getStackTraceString(null))
        }
        HyperLogger.enqueue(HyperLogger.formatLog(HyperLogger.logLevel, TAG, log))

        val callback = LogCallback()
        val url = "https://logs.example"
        if (TextUtils.isEmpty(url)) {
            throw IllegalArgumentException("API URL cannot be null or empty")
        }
        // lastMessage holds the endpoint, and both isPushRequestReady and performLogPush read it
        // as the upload URL.
        HyperLogger.lastMessage = url
        if (isPushRequestReady()) {
            performLogPush(context, "HyperLog", callback)
        }
    }

    /**
     * Returns true only when HyperLogger initializes and lastMessage is not empty. An initialized
     * logger with an empty endpoint records an error and also yields false.
     */
    private fun isPushRequestReady(): Boolean {
        if (HyperLogger.ensureInitialized()) {
            if (TextUtils.isEmpty(HyperLogger.lastMessage)) {
                HyperLogger.errorWithStack(
                    "HyperLog",
                    "API endpoint URL is missing. Set URL using HyperLog.setURL method",
                    null
                )
            } else {
                return true
            }
        }
        return false
    }

    /**
     * True if the log database holds at least one entry.
     */
    private val isValidLogFile: Boolean
        get() {
            if (!HyperLogger.ensureInitialized()) {
                return false
            }
            val dataBaseHelper: DbHelper = HyperLogger.logWriter.store as DbHelper
            dataBaseHelper.open()
            val size: Long = DbConstants.getLogCount(dataBaseHelper.database)
            return size > 0
        }

    private fun performLogPush(
        context: Context,
        tag: String,
        callback: LogCallback,
    ) {
        // Requests go on the shared ImageQueue, so any earlier requests with the same tag are on
        // that same queue.
        val queue: RequestQueue = ImageQueue.getInstance(context)
        // Cancel all pending log push request which has same tag.
        queue.cancelAll(tag)
        if (TextUtils.isEmpty(HyperLogger.lastMessage)) {
            HyperLogger.errorWithStack(
                "HyperLog",
                "URL is missing. Please set the URL to push the logs.",
                null
            )
        } else if (isValidLogFile) {
            // The single-element arrays give every page's listeners one shared mutable flag and
            // one shared counter. logRequestCount starts at the number of pages that will be
            // queued.
            val isCompleted = BooleanArray(1)
            isCompleted[0] = true
            // pageCount is 0 when HyperLogger cannot initialize, so the loop below queues nothing.
            val pageCount: Int = if (HyperLogger.ensureInitialized()) {
                val dataBaseHelper: DbHelper = HyperLogger.logWriter.store as DbHelper
                dataBaseHelper.open()
                DbConstants.getPageCount(dataBaseHelper.database)
            } else {
                0
            }
            val logRequestCount = intArrayOf(pageCount)
            var fileName: String? = null
            // Pages run from pageCount down to 1. With 3 pages, the requests for pages 3, 2 and 1
            // are queued in that order.
            var i: Int = pageCount
            while (i != 0) {
                var logEntries: MutableList<LogEntry>? = ArrayList()
                if (HyperLogger.ensureInitialized()) {
                    val dataBaseHelper: DbHelper = HyperLogger.logWriter.store as DbHelper
                    dataBaseHelper.open()
                    // A read failure, including OutOfMemoryError, yields an empty page. That page
                    // is still uploaded, carrying only the summary line.
                    logEntries = try {
                        DbConstants.getLogsPage(dataBaseHelper.database, i)
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                        ArrayList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ArrayList()
                    }
                }
                // The summary counts the entries before it is itself appended. For 3 entries it
                // reads "Log Counts: 3 | File Size: N bytes.", where N is the character length of
                // the list's toString().
                val infoData = LogEntry(
                    HyperLogger.formatLog(
                        Log.INFO, "HYPERLOG", String.format(
                            "Log Counts: %s | File Size: %s bytes.", logEntries!!.size,
                            logEntries.toString().length
                        )
                    )
                )
                logEntries.add(infoData)
                // Each entry's message becomes one newline-terminated line of the text file, and
                // toByteArray encodes the result as UTF-8.
                val builder = StringBuilder()
                for (log in logEntries) {
                    builder.append(log.message)
                    builder.append("\n")
                }
                val logFileData = builder.toString()
                val bytes = logFileData.toByteArray()
                // The name is built on the first page only, so every request of this push uploads
                // under the same file name.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = String.format("%s.txt", AppIdentifier.fileNamePrefix())
                }
                val request: LogUploadRequest<Any> = LogUploadRequest(
                    HyperLogger.lastMessage, bytes, fileName,
                    null, context, Any::class.java, true,
                    LogPushListener(logRequestCount, logEntries, callback, isCompleted),
                    LogPushErrorListener(isCompleted, logRequestCount, callback)
                )
                // An empty tag falls back to "Volley".
                request.setTag(if (TextUtils.isEmpty(tag)) "Volley" else tag)
                request.setShouldCache(true)
                // Volley's default policy adds the current timeout times the multiplier after each
                // failure. With 1.0, up to 4 retries wait 5000, 10000, 20000 and then 40000 ms.
                request.setRetryPolicy(DefaultRetryPolicy(5000, 4, 1.0f))
                queue.add(request)
                i--
            }
        }
    }

    private const val TAG = "SCa_CONSUMER"
}
