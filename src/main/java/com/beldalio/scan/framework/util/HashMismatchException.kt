package com.beldalio.scan.framework.util

/**
 * An exception that should be thrown when a hash does not match its expected value.
 */
internal class HashMismatchException(
    val algorithm: String,
    val expected: String,
    val actual: String
) : Exception("Invalid hash result for algorithm '$algorithm'. Expected '$expected' but got '$actual'") {
    /**
     * Renders all three fields without the message text, unlike the default Throwable format.
     */
    override fun toString(): String =
        "HashMismatchException(algorithm='$algorithm', expected='$expected', actual='$actual')"
}
