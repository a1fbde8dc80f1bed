package paging

import kotlinx.coroutines.flow.Flow

/**
 * Implementations supply the items as a Flow and report how many there are through count.
 */
interface ItemSource<T> {
    fun getItems(): Flow<T>
    val count: Int
}
