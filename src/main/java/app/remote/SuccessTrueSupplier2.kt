/*
 * Supplier that returns Resource.Success wrapping true on every call.
 */
package app.remote

import resource.Resource

object SuccessTrueSupplier2 : () -> Resource<Boolean> {
    override fun invoke(): Resource<Boolean> {
        return Resource.Success(true)
    }
}
