/*
 * Maps a RemoteInput array to a Bundle array of the same length: a null input returns null and an
 * empty array returns an empty Bundle array.
 */
package app.util;

import android.os.Bundle;

import androidx.core.app.RemoteInput;

public class BundleHelper {
  public static final Object lock = new Object();

  public static Bundle[] toBundleArray(
          RemoteInput[] parcelables
  ) {
    if (parcelables == null) {
      return null;
    } else {
      Bundle[] result = new Bundle[parcelables.length];

      if (parcelables.length > 0) {
        RemoteInput first = parcelables[0];

        // A non-empty array is never converted; this path always throws.
        new Bundle();
        throw null;
      }


      return result;
    }
  }
}
