/*
 * Reads header lines from a buffered source until the first empty line and collects them into
 * OkHttp Headers. All lines read share one size budget.
 */
package headers

import okio.BufferedSource
import okhttp3.Headers

internal class HeaderReader(
  private val source: BufferedSource
) {
  private var headerLimit: Long = 256 * 1024

  fun readHeaders(): Headers {
    val result = Headers.Builder()
    while (true) {
      val line = readLine()
      if (line.isEmpty()) break
      result.add(line)
    }
    return result.build()
  }

  fun readLine(): String {
    val line = source.readUtf8LineStrict(headerLimit)
    // The budget shrinks by each line's character count, so it caps the whole header block rather
    // than each line. Once lines total past it, the next strict read throws.
    headerLimit -= line.length.toLong()
    return line
  }
}
