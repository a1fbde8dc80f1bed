package paging

import aj.e_2

/**
 * Implementations supply the items as an e_2 and report how many there are through count.
 */
interface ItemSource<T> {
    fun getItems(): e_2<T>
    val count: Int
}
