/*
 * Closes the provider filter screen and returns the chosen provider as its result. A selected
 * provider is recorded as a telemetry action carrying its id and is returned under providerFilter.
 */
package app.scheduling

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.app.schedulicity.R
import com.app.peldevik.model.rebook.ProviderModel
import com.app.schedulicity.ui.activity.scheduling.ServiceProvidersFilterActivity

class ProviderFilterResultHandler(private val activity: ServiceProvidersFilterActivity) : Function1<ProviderModel?, Unit> {
    override fun invoke(provider: ProviderModel?) {
        val intent = Intent()
        if (provider != null) {
            activity.mTelemetryHelper.trackAction(activity,
                activity.telemetryPage,
                activity.getResources().getString(R.string.telemetry_action_scheduling_providers_select_provider,
                    provider.id.toString()))
            intent.putExtra("providerFilter", provider)
        }
        // A null provider still returns RESULT_FIRST_USER, but with no providerFilter extra, so
        // the caller sees no filter chosen.
        activity.setResult(AppCompatActivity.RESULT_FIRST_USER, intent)
        activity.finish()
        activity.overridePendingTransition(R.anim.fragment_slide_in_right,
            R.anim.fragment_slide_out_right)
    }
}
