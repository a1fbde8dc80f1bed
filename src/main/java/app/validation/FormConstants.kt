/*
 * An empty singleton with no members or behaviour.
 */
package app.validation

object FormConstants
