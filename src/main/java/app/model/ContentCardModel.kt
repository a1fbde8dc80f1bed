package app.model

import java.io.Serializable
import xe.b_2

/**
 * Fields that are not assigned keep -1 for numbers and empty strings for text.
 */
open class ContentCardModel : Serializable {
    @b_2(value = "Count")
    val count: Int = -1

    @b_2(value = "ShortDescription")
    val shortDescription: String = ""

    @b_2(value = "LongDescription")
    var longDescription: String = ""

    @b_2(value = "ImageUrl")
    val imageUrl: String = ""

    @b_2(value = "ID")
    var id: Int = -1

    @b_2(value = "GraphicsIdentifier")
    var graphicsIdentifier: String = ""
}
