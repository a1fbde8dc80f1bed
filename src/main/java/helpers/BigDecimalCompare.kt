package helpers

import java.math.BigDecimal

/**
 * True when both amounts are equal in value, whatever their scale (0.00 equals 0); a null amount
 * equals nothing.
 */
fun BigDecimal?.isEqualTo(other: BigDecimal): Boolean = this != null && compareTo(other) == 0
