/*
 * Pairs an image of any type with a tracker carried alongside it.
 */
package app.scan.framework

data class TrackedImage<ImageType>(
    val image: ImageType,
    val tracker: Tracker
)
