package imaging;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that scales a loaded image to a fixed width and height in pixels.
 */
public final class ImageSize implements Transformation {

    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (source.getWidth() == width && source.getHeight() == height) {
            return source;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }

    @Override
    public String key() {
        return "ImageSize(" + width + "x" + height + ")";
    }
}
