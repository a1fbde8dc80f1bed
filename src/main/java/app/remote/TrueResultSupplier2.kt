/*
 * A stateless singleton with the same body as TrueResultSupplier, usable as a Function0 producing
 * a Resource.
 */
package app.remote

import resource.Resource

/**
 * Supplies Resource.Success(true).
 */
internal object TrueResultSupplier2 : Function0<Resource<Boolean>> {
    override fun invoke(): Resource<Boolean> {
        return Resource.Success(true)
    }
}
