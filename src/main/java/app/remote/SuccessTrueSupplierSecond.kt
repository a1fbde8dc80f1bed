/*
 * Zero-argument function object that always yields a successful Resource holding true.
 */
package app.remote

import resource.Resource

object SuccessTrueSupplierSecond : () -> Resource<Boolean> {
    override fun invoke(): Resource<Boolean> {
        return Resource.Success(true)
    }
}
