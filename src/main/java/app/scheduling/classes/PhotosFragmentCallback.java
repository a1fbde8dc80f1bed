/*
 * Declares one hook through which its implementer receives a ready PhotosFragment instance.
 */
package app.scheduling.classes;

public interface PhotosFragmentCallback {
    void onPhotosFragmentReady(PhotosFragment _fragment);
}
