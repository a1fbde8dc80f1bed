/*
 * Handles the result of the provider picker launched from the add-service screen. On result code 1
 * it forwards the selected service and the returned provider to its own caller and closes with a
 * slide-out animation. Any other code leaves the screen open.
 */
package app.scheduling

import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.ActivityResult
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import com.app.schedulicity.ui.activity.scheduling.AddServiceActivity

class ServiceProviderResultHandler(private val activity: AddServiceActivity) : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        // Code 1 is RESULT_FIRST_USER. The chosen provider, possibly null, is passed back with the
        // service picked on this screen.
        if (result.resultCode == 1) {
            val data = result.data
            val provider = data?.getSerializableExtra("provider") as ServiceProviderModel?
            val intent = activity.getIntent()
            intent.putExtra("service", activity.selectedService)
            intent.putExtra("provider", provider)
            activity.setResult(AppCompatActivity.RESULT_FIRST_USER, intent)
            activity.finish()
            activity.overridePendingTransition(R.anim.fragment_slide_in_right,
                R.anim.fragment_slide_out_right)
        }
    }
}
