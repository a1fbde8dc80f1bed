/*
 * Routes clicks from list rows to the adapter's listeners: mode 0 goes to itemClickListener and
 * any other mode goes to itemMenuListener. In both cases the clicked view's Int tag is read as the
 * row position, used to fetch the BusinessDetailModel from the adapter's list, and passed on
 * together with the view's parent.
 */
package app.ui.favorites

import android.view.View

// A mode of 0 handles item clicks, any other mode handles menu clicks.
class BusinessItemClickListener(val owner: BusinessListAdapter, val mode: Int) : View.OnClickListener {


    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                owner.itemClickListener?.let {
                    // Nothing happens when the matching listener is null.
                    val parent = view.parent as View
                    val tag = view.tag as Int
                    val businessDetailModel = owner.businessList[view.tag as Int]
                    it.onItemClick(
                        parent, tag,
                        businessDetailModel
                    )
                }
            }

            else -> {
                owner.itemMenuListener?.let {
                    val parent = view.parent as View
                    val tag = view.tag as Int
                    val businessDetailModel = owner.businessList[view.tag as Int]
                    it.onItemMenuClick(
                        parent, tag,
                        businessDetailModel
                    )
                }

            }

        }
    }
}
