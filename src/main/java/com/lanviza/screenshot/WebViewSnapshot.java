/*
 * Records a WebView's scale, scroll position, drawing state and content height so that a later
 * snapshot can show whether the view changed. Building a snapshot also switches the WebView to a
 * hardware layer, keeping the type read before that switch so restoreLayerType can put it back.
 * equals compares every recorded field, while matchesViewport compares only scale and scroll; once
 * markStale clears the active flag it stays cleared.
 */
package com.lanviza.screenshot;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

public class WebViewSnapshot {
    private final float scale;
    private final int scrollX, scrollY;
    private final long drawingTime;
    private final int persistentDrawingCache;
    private final Bitmap drawingCache;
    private final int contentHeight;
    private final int[] drawableState;
    private final long uniqueDrawingId;
    private final Runnable restoreLayer;
    private final int originalLayerType;
    private boolean active = true;

    public WebViewSnapshot(final WebView webView) {
        // Brings the scroll position up to date before it is read.
        webView.computeScroll();
        this.scale = webView.getScale();
        this.scrollX = webView.getScrollX();
        this.scrollY = webView.getScrollY();
        this.drawableState = webView.getDrawableState();
        this.drawingCache = webView.getDrawingCache();
        this.persistentDrawingCache = webView.getPersistentDrawingCache();
        this.drawingTime = webView.getDrawingTime();
        // getUniqueDrawingId exists from API level 29; earlier levels store 0, so the id never
        // tells two snapshots apart there.
        if (Build.VERSION.SDK_INT >= 29) {
            this.uniqueDrawingId = webView.getUniqueDrawingId();
        } else {
            this.uniqueDrawingId = 0;
        }
        this.contentHeight = webView.getContentHeight();
        // Read before the switch below; in the first snapshot of a WebView this is the type the
        // app set, while later snapshots of the same view see the hardware layer.
        this.originalLayerType = webView.getLayerType();

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        this.restoreLayer = new Runnable() {
            @Override
            public void run() {
                webView.setLayerType(originalLayerType, null);
            }
        };
    }

    public boolean matchesViewport(WebViewSnapshot other) {
        return this.scale == other.scale && this.scrollX == other.scrollX && this.scrollY == other.scrollY;
    }

    public void restoreLayerType() {
        this.restoreLayer.run();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof WebViewSnapshot)) {
            return false;
        }

        final WebViewSnapshot other = (WebViewSnapshot) o;

        final boolean scaleEquals = this.scale == other.scale;
        final boolean scrollEquals = this.scrollX == other.scrollX && this.scrollY == other.scrollY;

        boolean drawableStateEquals = this.drawableState.length == other.drawableState.length;
        if (drawableStateEquals) {
            for (int i = 0; i < this.drawableState.length; i++) {
                drawableStateEquals = drawableStateEquals && (this.drawableState[i] == other.drawableState[i]);
            }
        }

        final boolean drawingCacheEquals;
        {
            boolean equal = (this.drawingCache == null && other.drawingCache == null);
            // Two caches match only when both are null, or both exist with the same generation id
            // and the same pixels.
            equal = equal || (this.drawingCache != null && other.drawingCache != null && this.drawingCache.getGenerationId()== other.drawingCache.getGenerationId() && this.drawingCache.sameAs(other.drawingCache));
            drawingCacheEquals = equal;
        }

        final boolean persistentDrawingCacheEquals;
        {
            persistentDrawingCacheEquals = this.persistentDrawingCache == other.persistentDrawingCache;
        }

        final boolean drawingTimeEquals;
        {
            drawingTimeEquals = this.drawingTime == other.drawingTime;
        }

        final boolean uniqueDrawingIdEquals;
        {
            uniqueDrawingIdEquals = this.uniqueDrawingId == other.uniqueDrawingId;
        }

        final boolean contentHeightEquals;
        {
            contentHeightEquals = this.contentHeight == other.contentHeight;
        }

        // Any single differing field makes the snapshots unequal.
        boolean size = !scaleEquals || !scrollEquals || !drawableStateEquals;
        boolean cache = !persistentDrawingCacheEquals || !drawingTimeEquals || !drawingCacheEquals;
        boolean unique = !uniqueDrawingIdEquals;
        boolean content = !contentHeightEquals;

        return !(size || cache || unique || content);
    }

    /**
     * No method sets active back to true, so a stale snapshot stays stale.
     */
    public void markStale() {
        this.active = false;
    }

    public boolean isActive() {
        return this.active;
    }
}
