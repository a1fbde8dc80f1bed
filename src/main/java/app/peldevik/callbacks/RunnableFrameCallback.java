/*
 * Adapts a Runnable to a Choreographer frame callback. It runs the Runnable once for each frame it
 * is posted for and ignores the frame time passed to doFrame.
 */
package app.peldevik.callbacks;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        this.runnable.run();
    }

    public RunnableFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }
}
