/*
 * Lays out the booking body as a scrolling column above a fixed pre-booking bar. The column holds
 * the guest counter, a localized "you" title with the client row, and the guest section. The bar
 * receives whether all validation fields are valid, and its two actions call back into the
 * activity's processPreBookingAttempt and saveGroupTelemetry.
 */
package com.app.schedulicity.ui.activity.group_booking

import activity.support.renderClientRow
import activity.support.renderGuestCounter
import activity.support.renderGuestSection
import activity.support.renderPreBookingBar
import components.SectionTitle
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.app.schedulicity.R
import kotlinx.coroutines.CoroutineScope

class RenteNiaScreenContent(
    private val scrollState: ScrollState,
    private val activity: RenteNiaActivity,
    private val actions: CoroutineScope
) {
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)){
            // weight(1f) gives the scrolling part the remaining height, keeping the pre-booking
            // bar below it and off the scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                activity.renderGuestCounter()
                val item = LocalContext.current.getString(R.string.you)
                SectionTitle(item)
                activity.renderClientRow()
                // Receives the same scroll state as this column plus the screen's coroutine scope.
                activity.renderGuestSection(actions, scrollState)
            }
            renderPreBookingBar(
                activity.viewModel.options.value.areAllValidationFieldsValid,
                activity::processPreBookingAttempt,
                activity::saveGroupTelemetry
            )
        }
    }
}
