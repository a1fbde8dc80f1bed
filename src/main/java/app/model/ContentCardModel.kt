/*
 * Gson-mapped, Java-serializable card record; a key missing from the JSON leaves its default in
 * place: -1 for Count and ID, and an empty string for the text fields.
 */
package app.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

open class ContentCardModel : Serializable {
    @SerializedName(value = "Count")
    val count: Int = -1

    @SerializedName(value = "ShortDescription")
    val shortDescription: String = ""

    @SerializedName(value = "LongDescription")
    var longDescription: String = ""

    @SerializedName(value = "ImageUrl")
    val imageUrl: String = ""

    @SerializedName(value = "ID")
    var id: Int = -1

    @SerializedName(value = "GraphicsIdentifier")
    var graphicsIdentifier: String = ""
}
