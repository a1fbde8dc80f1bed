/*
 * Writes the contact model under INTENT_EXTRA_ADDRESS, the editing flag, and a requestCode extra
 * always fixed at 101.
 */
package app.intent

import android.content.Intent
import com.app.peldevik.model.scheduling.summary.ContactInfoModel

class ContactInfoExtrasLauncher(private val contact: ContactInfoModel, private val isEditing: Boolean) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("INTENT_EXTRA_ADDRESS", contact)
        intent.putExtra("isEditing", isEditing)
        intent.putExtra("requestCode", 101)
    }
}
