package app.storage

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream

/**
 * Posts one page of logs as a multipart/form-data file part named "file". With compress the whole
 * body is gzipped and sent with "Content-Encoding: gzip". A JSON answer is read as responseType;
 * an empty one is delivered as null.
 */
class LogUploadRequest<T>(
    url: String?,
    private val data: ByteArray,
    private val fileName: String?,
    private val headers: Map<String, String>?,
    context: Context,
    private val responseType: Class<T>,
    private val compress: Boolean,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener
) : Request<T>(Method.POST, url, errorListener) {

    private val appContext: Context = context.applicationContext
    private val boundary = "HyperLog-" + System.currentTimeMillis()

    override fun getHeaders(): MutableMap<String, String> {
        val allHeaders = HashMap<String, String>()
        headers?.let { allHeaders.putAll(it) }
        if (compress) {
            allHeaders["Content-Encoding"] = "gzip"
        }
        return allHeaders
    }

    override fun getBodyContentType(): String = "multipart/form-data; boundary=$boundary"

    override fun getBody(): ByteArray {
        val body = ByteArrayOutputStream()
        body.write(("--$boundary\r\n" +
            "Content-Disposition: form-data; name=\"file\"; filename=\"${fileName ?: appContext.packageName + ".txt"}\"\r\n" +
            "Content-Type: text/plain\r\n\r\n").toByteArray())
        body.write(data)
        body.write("\r\n--$boundary--\r\n".toByteArray())
        if (!compress) {
            return body.toByteArray()
        }
        val zipped = ByteArrayOutputStream()
        GZIPOutputStream(zipped).use { it.write(body.toByteArray()) }
        return zipped.toByteArray()
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        return try {
            val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
            @Suppress("UNCHECKED_CAST")
            val result = (if (json.isBlank()) null else Gson().fromJson(json, responseType)) as T
            Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: Exception) {
            Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }
}
