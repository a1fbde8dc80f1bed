/*
 * Shows linked accounts as an expandable list in which each row has the account's name, picture
 * and a preview of its services, classes and workshops. Each row also hosts a nested RecyclerView
 * listing that account's providers through LinkedAccountProvidersAdapter. The model's expanded
 * flag decides whether the nested list shows and how the arrow icon is rotated, so changing it and
 * rebinding the row expands or collapses that row. The clickListener given here is passed
 * unchanged to every nested adapter. Clicks on two areas of each row go through
 * LinkedAccountClickListener with the position and a tag of 0 or 1.
 */
package app.ui.accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.norm.support.SchedulingHelper
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessImageModel
import com.app.peldevik.model.scheduling.LinkedAccountsProviderModel
import com.app.peldevik.model.scheduling.summary.NameIDModel
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class LinkedAccountsAdapter(
    val context: Context,
    val linkedAccounts: List<LinkedAccountsProviderModel>,
    val clickListener: (LinkedAccountsProviderModel) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_linked_accounts_item, parent, false)
        return LinkedAccountViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is LinkedAccountViewHolder) {
            // A fresh nested adapter and vertical layout manager are installed on every bind
            // whenever the account has a provider list. This way a recycled holder shows the
            // current account's providers.
            val nestedRecyclerView = holder.nestedRecyclerView
            if (nestedRecyclerView != null) {
                val linkedAccountProviders = linkedAccounts[position].linkedAccountProviders
                if (linkedAccountProviders != null) {
                    val linkedAccountProvidersAdapter =
                        LinkedAccountProvidersAdapter(
                            context,
                            linkedAccountProviders,
                            clickListener
                        )
                    nestedRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    nestedRecyclerView.adapter = linkedAccountProvidersAdapter
                }
            }

            val currentLinkedAccount: LinkedAccountsProviderModel = linkedAccounts[position]

            val services: List<NameIDModel> = currentLinkedAccount.linkedAccountsProviderServices ?: listOf<NameIDModel>()
            val classes: List<NameIDModel> = currentLinkedAccount.linkedAccountsProviderClasses ?: listOf<NameIDModel>()
            val workshops: List<NameIDModel> = currentLinkedAccount.linkedAccountsProviderWorkshops ?: listOf<NameIDModel>()

            var previewServiceText = ""
            val allServices = mutableListOf<List<NameIDModel>>()
            allServices.add(services)
            allServices.add(classes)
            allServices.add(workshops)

            // This uses the same preview rule as the provider rows: the box is hidden when all
            // three lists are empty, and otherwise it shows the first five names in services,
            // classes, workshops order. dropLast(3) below removes the final bullet separator.
            if (allServices.flatten().isEmpty()) {
                holder.servicePreviewContainer.visibility = View.GONE
            } else {
                holder.servicePreviewContainer.visibility = View.VISIBLE
                for (service in allServices.flatten().take(5)) {
                    previewServiceText += "${service.getName()} • "
                }
            }

            val currentLinkedAccountProviders = currentLinkedAccount.linkedAccountProviders
            // The expandable area is shown only when the account has at least one provider, and a
            // null or empty list hides it.
            holder.hiddenContent.visibility = if (currentLinkedAccountProviders != null && currentLinkedAccountProviders.isNotEmpty()) View.VISIBLE else View.GONE
            if (holder.nestedRecyclerView != null) {
                // expanded drives both the nested list's visibility and the arrow, which turns 90
                // degrees when open and sits at 0 when closed.
                holder.nestedRecyclerView!!.visibility = if (currentLinkedAccount.expanded) View.VISIBLE else View.GONE
            }
            holder.expandIcon.rotation = if (currentLinkedAccount.expanded) 90F else 0F
            holder.previewTitle.text = SchedulingHelper.getInstance()
                .buildTitle(services.size, classes.size, workshops.size)
            holder.previewBody.text = previewServiceText.dropLast(3)

            holder.accountName.text = currentLinkedAccount.name

            val imageModel: BusinessImageModel? = currentLinkedAccount.image

            if (imageModel != null) {
                // Image handling matches the provider rows. The prefix, path and file name form
                // the URL, and the image is center-cropped to 320 by 300. With no image model, the
                // placeholder is loaded.
                val imageUrl = "http:" + imageModel.path + imageModel.fileName
                Picasso.get().load(imageUrl).resize(320, 300).centerCrop().into(holder.accountImage)
            } else {
                Picasso.get().load(R.mipmap.place_default).into(holder.accountImage)
            }

            // Listeners are reattached on each bind so the stored position matches the row. The
            // header container gets tag 0, and the hidden content area, the same view as
            // holder.hiddenContent, gets tag 1.
            holder.itemView.findViewById<LinearLayout>(R.id.clickable_container)
                .setOnClickListener(LinkedAccountClickListener(this, position, 0))

            holder.itemView.findViewById<LinearLayout>(R.id.hidden_content)
                .setOnClickListener(LinkedAccountClickListener(this, position, 1))
        }
    }

    override fun getItemCount(): Int {
        return linkedAccounts.size
    }

    class LinkedAccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var accountName: TextView = itemView.findViewById(R.id.linked_account_name)
        var servicePreviewContainer: RelativeLayout = itemView.findViewById(R.id.service_preview_container)
        var expandIcon: ImageView = itemView.findViewById(R.id.image_display_nested_items)
        var hiddenContent: LinearLayout = itemView.findViewById(R.id.hidden_content)
        var previewBody: TextView = itemView.findViewById(R.id.text_service_preview_body)

        var previewTitle: TextView = itemView.findViewById(R.id.text_service_preview_title)
        var accountImage: RoundedImageView = itemView.findViewById(R.id.linked_account_image)

        /**
         * Nullable because findViewById returns null when the inflated layout has no view with
         * this id, so onBindViewHolder checks it before use.
         */
        var nestedRecyclerView: RecyclerView? = itemView.findViewById(R.id.nested_recycler_view)
    }
}
