/*
 * Binds one row per linked account provider, showing its name, picture, a title built from its
 * service, class and workshop counts, and a preview of up to five of those names.
 * ProviderViewHolder looks up the child views once, and onBindViewHolder fills them from the model
 * at each position. LinkedAccountsAdapter builds one of these inside each account row.
 */
package app.ui.accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.norm.support.SchedulingHelper
import app.scheduling.list.DispatchClickListener
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessImageModel
import com.app.peldevik.model.scheduling.LinkedAccountsProviderModel
import com.app.peldevik.model.scheduling.summary.NameIDModel
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class LinkedAccountProvidersAdapter(
    val context: Context,
    val linkedAccountProviders: List<LinkedAccountsProviderModel?>,
    val clickListener: (LinkedAccountsProviderModel) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_linked_account_provider, parent, false)
        return ProviderViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ProviderViewHolder) {
            // Entries are nullable, but each bound position must hold a non-null model, since a
            // null entry throws NullPointerException here. Missing service, class or workshop
            // lists count as empty.
            val model: LinkedAccountsProviderModel = linkedAccountProviders[position]!!
            val services: List<NameIDModel> = model.linkedAccountsProviderServices ?: listOf<NameIDModel>()
            val classes: List<NameIDModel> = model.linkedAccountsProviderClasses ?: listOf<NameIDModel>()
            val packages: List<NameIDModel> = model.linkedAccountsProviderWorkshops ?: listOf<NameIDModel>()

            var previewServiceText = ""
            val allServices = mutableListOf<List<NameIDModel>>()
            allServices.add(services)
            allServices.add(classes)
            allServices.add(packages)

            // The preview box is hidden only when all three lists are empty. Otherwise names are
            // taken in order services, classes, workshops, capped at five, and each is followed by
            // a bullet separator.
            if (allServices.all { it.isEmpty() }) {
                holder.previewContainer.visibility = View.GONE
            } else {
                holder.previewContainer.visibility = View.VISIBLE
                for (service in allServices.flatten().take(5)) {
                    previewServiceText += "${service.getName()} • "
                }
            }

            holder.titleView.text = SchedulingHelper.getInstance()
                .buildTitle(services.size, classes.size, packages.size)

            // dropLast(3) strips the trailing space-bullet-space, so "Cut • Color • " becomes "Cut
            // • Color". When the box is hidden the text stays empty.
            holder.bodyView.text = previewServiceText.dropLast(3)
            holder.providerName.text = model.name

            val imageModel: BusinessImageModel? = model.image
            if (imageModel != null) {
                // Path and file name are joined without a separator after the scheme prefix.
                // Picasso scales and center-crops the image to 320 by 300 pixels, and a missing
                // image model loads the bundled placeholder instead.
                val imageUrl: String = "http:" + imageModel.path + imageModel.fileName
                Picasso.get().load(imageUrl).resize(320, 300).centerCrop()
                    .into(holder.providerImage)
            } else {
                Picasso.get().load(R.mipmap.place_default).into(holder.providerImage)
            }
            // A new listener is made on each bind, carrying this adapter and the bound position.
            holder.itemView.setOnClickListener(DispatchClickListener(
                    this@LinkedAccountProvidersAdapter, position
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return linkedAccountProviders.size
    }

    /**
     * The image view is found as RoundedImageView but stored as ImageView.
     */
    class ProviderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var providerName: TextView = itemView.findViewById<TextView>(R.id.linked_account_provider_name)
        var providerImage: ImageView = itemView.findViewById<RoundedImageView>(R.id.linked_account_provider_image)

        var titleView: TextView = itemView.findViewById<TextView>(R.id.text_service_preview_title)
        var bodyView: TextView = itemView.findViewById<TextView>(R.id.text_provider_service_preview_body)

        var previewContainer: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.service_provider_preview_container)
    }
}
