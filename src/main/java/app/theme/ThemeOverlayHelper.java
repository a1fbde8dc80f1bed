package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.app.schedulicity.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Utilities for wrapping a context with a material theme overlay.
 */
public class ThemeOverlayHelper {

  /**
   * Order matters: index 0 is read as the preferred theme and index 1 only as its fallback.
   */
  public static final int[] themeAttrs =
      new int[] {
        android.R.attr.theme, R.attr.theme
      };

  public static final int[] overlayAttrs =
      new int[] {com.app.schedulicity.R.attr.materialThemeOverlay};

  /**
   * Returns the original context instance or a new theme wrapper around the original context
   * instance if a non-zero {@code R.attr.materialThemeOverlay} theme overlay is specified.
   *
   * @param context The context to wrap.
   * @param attributeSet An {@link AttributeSet} from which to retrieve overlay information.
   * @param defStyleAttr The default style attribute.
   * @param defStyleRes The default style resource ID.
   * @return The original context instance or a new theme wrapper around the original context
   *         instance if a non-zero {@code R.attr.materialThemeOverlay} theme overlay is specified.
   */
  public static Context wrapWithOverlay(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    // Get the materialThemeOverlay from the current context's theme.
    TypedArray themeTypedArray =
        context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
    // getResourceId returns 0 when materialThemeOverlay is unset or not a resource, and 0 means
    // the original context is returned unchanged.
    int overlayThemeResourceId = themeTypedArray.getResourceId(0, 0);

    themeTypedArray.recycle();

    // A context that is already a ContextThemeWrapper with the same overlay id is not wrapped again, so repeated
    // calls on one context do not stack identical wrappers.
    boolean isAlreadyWrappedWithSameTheme = context instanceof ContextThemeWrapper
        && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResourceId;
    if (overlayThemeResourceId != 0 && !isAlreadyWrappedWithSameTheme) {
      ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, overlayThemeResourceId);

      // Apply this after so that the desired theme overrides anything set by overlays.
      TypedArray typedArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
      int themeOverlayThemeResourceId = typedArray.getResourceId(0, 0);
      int appCompatTheme = typedArray.getResourceId(1, 0);

      typedArray.recycle();

      // android:theme wins; the second attribute is used only when the first resolves to 0.
      if (themeOverlayThemeResourceId == 0) {
        themeOverlayThemeResourceId = appCompatTheme;
      }
      if (themeOverlayThemeResourceId != 0) {
        // Applied with force=true after wrapping, so this theme overrides values the overlay set.
        wrappedContext.getTheme().applyStyle(themeOverlayThemeResourceId, true);
      }
      return wrappedContext;
    }
    return context;
  }
}
