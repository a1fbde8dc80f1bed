/*
 * Each invoke returns Resource.Success(true); it takes no input and keeps no state.
 */
package app.remote

import resource.Resource

object SuccessTrueSupplierAlt : () -> Resource<Boolean> {
    override fun invoke(): Resource<Boolean> {
        return Resource.Success(true)
    }
}
