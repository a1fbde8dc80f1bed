package app.validation

import com.app.schedulicity.ui.components.CustomButton

/**
 * Defines a contract for hosts that have an action button
 * whose enabled state can be controlled.
 */
interface ActionButtonHost {

  /**
   * Access to the host's submit / primary action button.
   */
  val submitButton: CustomButton?


  /**
   * Set the enabled state of the action button
   */
  fun setButtonEnabled(enabled: Boolean)
}
