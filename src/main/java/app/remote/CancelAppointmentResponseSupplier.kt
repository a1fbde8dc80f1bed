package app.remote

import com.app.peldevik.model.upcoming.CancelAppointmentResponseModel
import resource.Resource

/**
 * Supplies a fixed successful Resource holding a CancelAppointmentResponseModel built from an
 * empty list.
 */
object CancelAppointmentResponseSupplier: () -> Resource<CancelAppointmentResponseModel> {
    /**
     * Narrowing the return type to Resource.Success still satisfies the declared Resource result.
     */
    override fun invoke(): Resource.Success<CancelAppointmentResponseModel> {
       return Resource.Success(CancelAppointmentResponseModel(emptyList()))
    }
}
