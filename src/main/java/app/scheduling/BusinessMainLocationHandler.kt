/*
 * Receives the business's main location and builds the listing screen's header from it. It stores
 * the model in the SchedulingHelper singleton, which other screens' handlers later read, and shows
 * the location's name. It binds the header and logo views, attaches the logo zoom listener and
 * starts palette extraction from the bundled header bitmap. It then loads the header image and
 * finally asks the activity to list linked accounts. The loading dialog is dismissed on entry,
 * shown while the header is built and dismissed again at the end.
 */
package app.scheduling

import android.graphics.BitmapFactory
import android.widget.TextView
import androidx.palette.graphics.Palette
import loading.LoadingDialogManager
import app.norm.support.SchedulingHelper
import app.peldevik.callbacks.CallbackDispatcher
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.summary.BusinessMainLocationModel
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.Picasso

class BusinessMainLocationHandler(
    private val receiver: BusinessLocationListingActivity
) : (BusinessMainLocationModel) -> Unit {
    override fun invoke(locationInfo: BusinessMainLocationModel) {
        LoadingDialogManager.getInstance().dismiss()
        SchedulingHelper.getInstance().businessMainLocation = locationInfo
        // From here on, values are read back from the singleton rather than from the parameter, so
        // later readers see the same object.
        val mainLocation = SchedulingHelper.getInstance().businessMainLocation

        val businessTitle = receiver.findViewById<TextView>(R.id.textViewTitleHeader)
        businessTitle.text = mainLocation.mainLocationName
        LoadingDialogManager.getInstance().show(receiver)

        // Both views are assigned before the listener on the next lines is attached and before
        // Picasso targets headerImageView; AppBarOffsetListener reads logoImageView on every state
        // change.
        receiver.headerImageView = receiver.findViewById(R.id.htab_header)
        receiver.logoImageView = receiver.findViewById(R.id.imageBussinessDetail)

        val appBarLayout = receiver.findViewById<AppBarLayout>(R.id.htab_appbar)
        val collapsingToolbarLayout = receiver.findViewById<CollapsingToolbarLayout>(R.id.htab_collapse_toolbar)
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(receiver))
        collapsingToolbarLayout.isTitleEnabled = false

        val bitmap = BitmapFactory.decodeResource(receiver.resources, R.mipmap.header)
        // Palette.Builder.generate with a listener runs the extraction asynchronously and delivers
        // the palette to CallbackDispatcher, which also holds the collapsing toolbar.
        Palette.Builder(bitmap).generate(CallbackDispatcher(receiver, collapsingToolbarLayout))

        val raw = SchedulingHelper.getInstance().businessMainLocation.locationAddress

        // An empty address falls back to the bundled default image.
        if(raw.isNotEmpty()) {
            val url = "http:${raw}"
            Picasso.get().load(url).into(receiver.headerImageView, null)
        }
        else{
            Picasso.get().load(R.mipmap.default_image).into(receiver.headerImageView, null)
        }

        LoadingDialogManager.getInstance().dismiss()
        receiver.showLinkedAccounts(null)
    }
}
