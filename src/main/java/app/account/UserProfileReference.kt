/*
 * Applies a loaded ProfileModel to the payment methods screen's preferred-payment row, then starts
 * loading business payments. It dismisses the loading dialog and binds the row according to
 * whether the profile has a payment method. It then shows the loading dialog again and calls
 * getBusinessPayments() only after that, so the dialog is already up when the call begins.
 */
package app.account

import accountui.ItemClickHandler
import android.view.View
import com.app.schedulicity.R
import com.app.peldevik.model.account.ProfileModel
import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import app.norm.support.CardInfo
import loading.LoadingDialogManager

class UserProfileReference(private val receiver: PaymentMethodsActivity) : (ProfileModel) -> Unit {
    override fun invoke(p: ProfileModel) {
        receiver.run {
            LoadingDialogManager.getInstance().dismiss()

            binding.lrPaymentMethod.run {
                paymentMethodsViewModel.let { viewModel ->
                    viewModel.isLoading = p.hasPaymentMethod()

                    this@run.secondaryTextView?.visibility = if (viewModel.isLoading) View.GONE else View.VISIBLE
                    icon2View?.visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE

                    if (viewModel.isLoading) {
                        // Set card branded icon
                        cardAlignedIcon?.apply {
                            setTypeface("fonts/fa-brands-regular.otf")

                            // The brands font is set before the text so that CardInfo's glyph for
                            // the card type renders as a brand icon.
                            text = CardInfo.iconFor(p.paymentMethod.type)
                        }

                        val lastFourDigits = p.paymentMethod.lastFourDigits
                        labelView.text = getString(R.string.card_ending_in, lastFourDigits)

                        // The tap handler receives the receiver and the last four digits, and it
                        // is attached only in the saved-card branch.
                        icon2View?.setOnClickListener(
                            ItemClickHandler(
                                receiver,
                                lastFourDigits
                            )
                        )

                    } else {
                        // Set default icon
                        cardAlignedIcon?.apply {
                            // The default branch switches back to the light font and forces the
                            // icon visible. It leaves any click listener already on the second
                            // icon in place.
                            setTypeface("fonts/fa-pro-light.otf")
                            text = "\uf09d"
                            visibility = View.VISIBLE
                        }

                        labelView.text = getString(R.string.preferred_payment_method)
                    }
                }
            }

            LoadingDialogManager.getInstance()
                .show(
                    this@run
                )

            paymentMethodsViewModel.let { viewModel ->
                viewModel.getBusinessPayments()
            }
        }
    }
}
