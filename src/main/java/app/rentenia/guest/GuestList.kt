/*
 * Renders one block per guest index, each with first name, last name, email and phone fields that
 * share the view model's arguments store and the screen's ScrollState. Each block records its own
 * position within the scrolled content and passes it to the fields, which scroll there when
 * focused. Starting values come from the view model's guests list, or from a blank
 * RenteNiaGuestModel when that list is empty. The fields write their edits and validation back
 * into the store through the guest index.
 */
package app.rentenia.guest

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.components.SectionHeader
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.RenteNiaGuestModel
import com.app.peldevik.view_model.RenteNiaViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun GuestItem(
    guestIndex: Int,
    renteNiaViewModel: RenteNiaViewModel,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState
) {
    // Position of this guest block within the scrolled content; the fields scroll to it on focus.
    val inputFieldOffset = remember { mutableStateOf(0f) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onGloballyPositioned {
                // Adding the current scroll turns the on-screen y into a position within the
                // content that stays the same however far the list is scrolled. For example, y 300
                // while scrolled 500 and y 600 while scrolled 200 both give 800, the value later
                // passed to animateScrollTo.
                inputFieldOffset.value =
                    (it.positionInRoot().y + scrollState.value)
            },
    ) {
        // Labels are 1-based: index 0 shows "Guest 1".
        SectionHeader("Guest " + (guestIndex + 1))

        Surface(color = MaterialTheme.colors.surface) {
            Column(modifier = Modifier.padding(16.dp)) {
                val context = LocalContext.current

                // A non-empty guests list is indexed directly, so it needs at least guestIndex + 1
                // entries. Only a completely empty list falls back to a blank model.
                val renteNiaGuestModel = if (renteNiaViewModel.guests.value.isNotEmpty()) {
                    renteNiaViewModel.guests.value[guestIndex]
                } else {
                    RenteNiaGuestModel()
                }

                GuestName(
                    context.getString(R.string.name),
                    context.getString(R.string.required_first_name),
                    renteNiaGuestModel.firstName,
                    true,
                    guestIndex,
                    renteNiaViewModel.arguments,
                    coroutineScope,
                    scrollState,
                    inputFieldOffset.readOffset()
                )

                GuestName(
                    context.getString(R.string.last_name),
                    context.getString(R.string.required_last_name),
                    renteNiaGuestModel.lastName,
                    true,
                    guestIndex,
                    renteNiaViewModel.arguments,
                    coroutineScope,
                    scrollState,
                    inputFieldOffset.readOffset()
                )

                GuestEmail(
                    renteNiaGuestModel.email,
                    guestIndex,
                    renteNiaViewModel.arguments,
                    coroutineScope,
                    scrollState,
                    inputFieldOffset.readOffset()
                )

                GuestPhone(
                    renteNiaGuestModel.phone,
                    guestIndex,
                    renteNiaViewModel.arguments,
                    coroutineScope,
                    scrollState,
                    inputFieldOffset.readOffset()
                )
            }
        }
    }
}

/**
 * Emits blocks in index order from 0 to guestCount - 1; a count of zero or less renders nothing.
 */
@Composable
fun GuestList(
    guestCount: Int,
    renteNiaViewModel: RenteNiaViewModel,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState
) {
    (0 until guestCount).forEach { guestIndex ->
        GuestItem(
            guestIndex,
            renteNiaViewModel,
            coroutineScope,
            scrollState
        )
    }
}

/**
 * Reading value during composition, as GuestItem does for each field, makes that composable
 * recompose when onGloballyPositioned stores a new offset. The fields then receive the fresh
 * number in their update blocks.
 */
fun MutableState<Float>.readOffset() = value
