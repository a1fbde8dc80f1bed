/*
 * Maps an animation fraction onto a curve sampled at evenly spaced points. Inputs outside 0 to 1
 * are clamped; any other input picks the segment between two neighbouring table entries and passes
 * them, with a weight, to Interpolations.interpolate.
 */
package app.animation;

import android.view.animation.Interpolator;

import mathutils.Interpolations;

/**
 * A generalized {@link Interpolator} whose value is determined by a table of floats.
 */
public abstract class TableInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public TableInterpolator(final float[] values) {

        this.values = values;
        this.step = 1f / ((float)values.length - 1f);
    }

    @Override
    public float getInterpolation(final float input) {

        if (input >= 1.0f) {
            return 1.0f;
        } else if (input <= 0.0f) {
            return 0.0f;
        }

        // With 5 values and input 0.6 this gives position 2, quantized 0.5 and weight 0.4. The min
        // cap keeps position + 1 inside the table, so the table needs at least two values.
        final int position = Math.min((int) (input * (float)(this.values.length - 1)), this.values.length - 2);

        final float quantized = position * this.step;
        final float difference = input - quantized;
        final float weight = difference / this.step;

        return Interpolations.interpolate(this.values[position + 1], this.values[position], weight, this.values[position]);
    }
}
