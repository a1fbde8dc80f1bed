package app.industry

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.model.ContentCardModel
import app.prefs.ErrorLogger
import app.resources.DrawableIds
import app.resources.ViewIds
import java.util.Locale
import java.util.regex.Pattern

class IconIndustryViewHolder(view: View) : IndustryViewHolder(view) {

    override fun bind(industry: ContentCardModel) {
        // Replace non-word characters with underscores to ensure valid resource identifiers.
        // Example: 'doctor/therapist' becomes 'doctor_therapist'
        // 'crew/driver' becomes 'crew_driver'
        // 'hair & beauty' becomes 'hair_beauty'
        val contentDrawable = industry.longDescription.lowercase(Locale.US)

        // Replace non-word characters with underscores to ensure valid resource identifiers.
        val imgId = Pattern.compile("\\W+").matcher(contentDrawable).replaceAll("_")

        // Looks up the drawable id by field name on DrawableIds through reflection. An unknown
        // name is logged and yields -1.
        val industryIconId = try {
            val res = DrawableIds::class.java.getDeclaredField(imgId)
            // For a static field, the object passed to getInt is ignored.
            res.getInt(res)
        } catch (ex: Exception) {
            ErrorLogger.log(ex, ex)
            -1
        }

        // A failure while setting the icon is logged, so the name below is still shown.
        try {
            itemView.findViewById<ImageView>(ViewIds.image_view_icon)
                .setImageResource(industryIconId)
        } catch (ex: Exception) {
            ErrorLogger.log(ex, ex)
        }
        itemView.findViewById<TextView>(ViewIds.text_view_name)
            .setText(industry.shortDescription)
    }
}
