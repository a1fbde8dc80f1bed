package com.app.schedulicity.ui.activity.group_booking

import activity.support.renderToolbar
import androidx.compose.runtime.Composable

class RenteNiaTopBar(
    private val activity: RenteNiaActivity
) {

    @Composable
    operator fun invoke() {
        // Draws only the toolbar for the given activity and holds no state of its own.
        activity.renderToolbar()
    }
}
