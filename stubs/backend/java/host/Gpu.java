package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's graphics part, in place of a phone's GPU (a plain stand-in). The image cropper asks the GPU
 * through EGL for its largest texture; EGL's classes come from the JVM's class path here, out of
 * Robolectric's reach, so this answers that question for the cropper as a common phone's GPU does.
 * Robolectric puts it in place (src/test/resources/robolectric.properties).
 */
@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
public class Gpu {

    /** The largest texture side, in pixels. */
    public static final int MAX_TEXTURE_SIZE = 4096;

    @Implementation
    protected int getMaxTextureSize() {
        return MAX_TEXTURE_SIZE;
    }
}
