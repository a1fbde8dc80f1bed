/*
 * Supplies Success(true), fitting getResult's onSuccess for bodiless Boolean responses.
 */
package app.remote

import resource.Resource

object SuccessTrueSupplier: () -> Resource<Boolean>
{
    override fun invoke() = Resource.Success(true)
}
