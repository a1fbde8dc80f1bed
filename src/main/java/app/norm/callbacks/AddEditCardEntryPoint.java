/*
 * Lets the Hilt component inject dependencies into the add/edit card activity.
 */
package app.norm.callbacks;

import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity;

public interface AddEditCardEntryPoint {
    void injectAddEditCard(NormAddEditCardActivity activity);
}
