package app.compose.stability

/**
 * Database module of the hand-written component (AppComponentImpl). It holds no state: the
 * component opens Database.getInstance(context) and takes the DAOs from it.
 */
class DatabaseModule
