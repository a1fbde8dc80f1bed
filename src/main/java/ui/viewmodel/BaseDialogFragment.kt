package ui.viewmodel

import androidx.fragment.app.DialogFragment

/**
 * Base class of the app's plain dialogs (NormGratuityDialog, NormIdentityVerificationDialog,
 * RangedDatePickerDialog); they use only DialogFragment's own API.
 */
abstract class BaseDialogFragment : DialogFragment()
