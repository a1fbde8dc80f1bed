package app.events

/**
 * The outcome a log-store callback hears when not every log could be pushed: its message says
 * what went wrong.
 */
class ChangeEvent(val message: String)
