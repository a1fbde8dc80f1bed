/*
 * Immutable UI state pairing a profile with a bottom separator flag that defaults to shown.
 */
package app.booking.state

import com.app.peldevik.model.account.ProfileModel

data class ClientProfileState(
    val showBottomSeparator:Boolean = true,
    val profile: ProfileModel = ProfileModel()
)
