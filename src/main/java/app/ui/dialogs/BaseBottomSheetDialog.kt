/*
 * Base for bottom sheet dialogs. After the first layout pass it finds the sheet's container view,
 * forces the sheet to the expanded state with zero peek height, and dismisses the dialog once the
 * sheet reaches the hidden or collapsed state. Subclasses get this behaviour as long as they do
 * not override onViewCreated without calling super.
 */
package app.ui.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.app.schedulicity.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Once laid out, expands the sheet and dismisses the dialog when it gets collapsed or hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The lookup waits for layout, when the sheet container exists. The dialog
                    // must be showing and contain that view, because a null result fails the cast
                    // to FrameLayout.
                    val sheetInternal =
                        dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

                    // Expanding alone would still let a drag settle at the peek height. With peek
                    // height 0, a collapsed sheet has no visible part, so the callback below
                    // treats collapsing like hiding.
                    val behavior = BottomSheetBehavior.from(sheetInternal)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    // The listener is removed on its first call, so this block runs only once.
                    behavior.setPeekHeight(0)

                    behavior.addBottomSheetCallback(
                        object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onSlide(bottomSheet: View, newState: Float) {}

                            @SuppressLint("SwitchIntDef")
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                // Other states, such as dragging, settling or expanded, are
                                // ignored and leave the dialog open.
                                when (newState) {
                                    BottomSheetBehavior.STATE_HIDDEN -> {
                                        dismiss()
                                    }
                                    BottomSheetBehavior.STATE_COLLAPSED -> {
                                        dismiss()
                                    }
                                }
                            }
                        }
                    )
                }
            }
        )
    }
}
