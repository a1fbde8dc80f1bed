/*
 * Supplier that returns a successful Resource wrapping true on every call.
 */
package app.remote

import resource.Resource

object AlwaysSuccessSupplier : () -> Resource<Boolean> {
    override fun invoke() = Resource.Success(true)
}
