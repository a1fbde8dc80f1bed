package app.norm.support

import android.widget.ImageView
import com.app.schedulicity.R
import com.squareup.picasso.Picasso

/**
 * Loads a business image (the path and file name the back end gives, without the scheme) into an
 * avatar view, resized and cropped as the business lists do; without a path the placeholder is
 * loaded, so a recycled row doesn't keep the previous image.
 */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: ImageView, path: String?) {
        if (path != null) {
            Picasso.get().load("http:$path").resize(320, 300).centerCrop().into(view)
        } else {
            Picasso.get().load(R.mipmap.place_default).into(view)
        }
    }
}
