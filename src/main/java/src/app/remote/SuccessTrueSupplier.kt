package app.remote

import app.resource.Resource

object SuccessTrueSupplier: () -> Resource<Boolean>
{
    /**
     * Passed as onSuccess, it turns a successful empty body into Success(true).
     */
    override fun invoke() = Resource.Success(true)
}
