/*
 * Mutable holder of one integer count, starting at zero.
 */
package app.prefs

data class DeltaCounter(var count: Int = 0)
