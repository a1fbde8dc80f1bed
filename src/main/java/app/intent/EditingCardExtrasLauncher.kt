/*
 * Copies two constructor flags into the Intent: isEditing from editing and isAddingCard from
 * addingCard.
 */
package app.intent

import android.content.Intent

class EditingCardExtrasLauncher(
    private val editing: Boolean,
    private val addingCard: Boolean
) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("isEditing", editing)
        intent.putExtra("isAddingCard", addingCard)
    }
}
