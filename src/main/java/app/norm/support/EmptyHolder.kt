package app.norm.support

/**
 * Declares an empty singleton object with no members.
 */
object EmptyHolder
