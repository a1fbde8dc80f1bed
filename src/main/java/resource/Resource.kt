package resource

/**
 * The result of a remote call or a background task as the view models hand it to the UI:
 * the data on success, the failure's cause on error, or the loading state in between.
 */
sealed class Resource<out T> {

    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(val exception: Throwable) : Resource<Nothing>()

    data class Loading(val isLoading: Boolean) : Resource<Nothing>()
}
