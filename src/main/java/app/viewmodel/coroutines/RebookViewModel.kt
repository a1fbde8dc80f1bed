package app.viewmodel.coroutines

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.api.ResponseHandler
import app.norm.support.SchedulingHelper
import app.utils.toJson
import com.app.peldevik.model.rebook.RebookModel
import com.app.peldevik.model.scheduling.BusinessInfoModel
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import viewmodel.ResultViewModel

/**
 * The rebook tab (RebookFragment). The list of past appointments (GET consumer/reservation, made
 * with CallbackDispatcher(this)) arrives in lookupResult. loadRebook prepares the calendar for a
 * past service appointment and reports in rebookResult.
 */
class RebookViewModel : ResultViewModel() {

    /** The reply of GET consumer/reservation: the success flag with the list or the error. */
    val lookupResult: MutableLiveData<Pair<Boolean, Any?>>
        get() = result

    /** The success flag of loadRebook, with the error payload on failure. */
    val rebookResult = MutableLiveData<Pair<Boolean, Any?>>()

    /**
     * Loads the business of the appointment (GET public/business/{key}) and the providers of its
     * service (GET public/serviceprovider), and makes that service with the same provider the
     * selection of SchedulingHelper (a service appointment), which the calendar books.
     */
    fun loadRebook(rebookModel: RebookModel) {
        val helper = SchedulingHelper.getInstance()
        helper.businessDetail = rebookModel.business
        helper.setAppointmentType("RR")
        ApiClient.getInstance().get(
            "public/business/" + helper.businessName,
            HashMap<String, String>(),
            ResponseHandler { body, success ->
                if (!success || body == null) {
                    rebookResult.postValue(Pair(false, body))
                    return@ResponseHandler
                }
                val json = body.toJson()
                helper.businessInfo = Gson().fromJson(json, BusinessInfoModel::class.java)
                helper.business = Gson().fromJson(json, BusinessModel::class.java)
                loadProviders(rebookModel)
            }
        )
    }

    private fun loadProviders(rebookModel: RebookModel) {
        val serviceOrClass = rebookModel.serviceOrClass
        val params = HashMap<String, String>()
        params["ServiceIDs"] = serviceOrClass.id.toString()
        params["ProviderIDs"] = "0"
        ApiClient.getInstance().get(
            "public/serviceprovider",
            params,
            ResponseHandler { body, success ->
                if (success && body != null) {
                    val providers: List<ServiceProviderModel>? = Gson().fromJson(
                        body.toJson(),
                        object : TypeToken<List<ServiceProviderModel>>() {}.type
                    )
                    val service = ServiceModel()
                    service.id = serviceOrClass.id
                    service.serviceName = serviceOrClass.name
                    service.service = ServiceModel.Service().also {
                        it.id = serviceOrClass.id
                        it.name = serviceOrClass.name ?: ""
                    }
                    val providerId = rebookModel.provider?.id
                    service.provider = providers?.firstOrNull { it.id == providerId }
                    SchedulingHelper.getInstance().services = listOf(service)
                }
                rebookResult.postValue(Pair(success, body))
            }
        )
    }
}
