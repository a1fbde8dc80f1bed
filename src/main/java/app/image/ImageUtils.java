/*
 * Draws images in Compose and offers small Android helpers for shapes, units, theme attributes,
 * colors, elevation and activity results. drawImageBitmap renders an ImageBitmap through Image.
 * When fading, it wraps the painter in a CircularRevealedPainter whose radius follows a float
 * animation driven by a remembered transition from CircularRevealState.None to Finished. The
 * nested effect and spec classes end that transition, register the animation with it and supply
 * its tween. drawImageSource picks an Image overload by the source's runtime type. Both open a
 * restart group and, when the composer hands back a scope, store an object that calls them again
 * with the same arguments.
 */
package app.image;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResult;

import androidx.compose.animation.core.AnimationVectorsKt;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.layout.ContentScale;

import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.runtime.DisposableEffectScope;

import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.skydoves.landscapist.CircularRevealState;
import com.skydoves.landscapist.CircularRevealedPainter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public class ImageUtils {
    /**
     * Composable-style draw of a bitmap. Each set bit of defaultFlags means the caller omitted
     * that argument, so the default shown below replaces it. For example, defaultFlags 2 | 512
     * keeps every argument except modifier and duration, which become Modifier.Companion and 350.
     */
    public static final void drawImageBitmap(ImageBitmap bitmap, Modifier modifier, Painter painter, Alignment alignment, ContentScale contentScale, String contentDescription, float alpha, ColorFilter colorFilter, boolean fadeTransition, int duration, Composer composer, int changed, int defaultFlags) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        int changedFlags = changed;
        // This restart group must be closed by endRestartGroup at the end. Every replaceable group
        // opened below is closed on the same branch, so the slot table stays balanced whichever
        // path runs.
        Composer startedComposer = composer.startRestartGroup(-1751172491);
        int defaultFlags2 = defaultFlags & 2;
        if (defaultFlags2 != 0) {
            modifier = Modifier.Companion;
        }
        // The default painter is built from the same bitmap. The mask also clears bits in
        // changedFlags, and those flags are later passed on to Image.
        if ((defaultFlags & 4) != 0) {
            painter = BitmapPainters.bitmapPainter(bitmap);
            changedFlags &= -897;
        }
        if ((defaultFlags & 8) != 0) {
            alignment = Alignment.Companion.getCenter();
            changedFlags &= -7169;
        }
        if ((defaultFlags & 16) != 0) {
            contentScale = ContentScale.Companion.getCrop();
            changedFlags &= -57345;
        }
        // The remaining defaults are fully opaque, no color filter, no fade and a 350 ms reveal.
        if ((defaultFlags & 64) != 0) {
            alpha = 1.0f;
        }
        if ((defaultFlags & 128) != 0) {
            colorFilter = null;
        }
        if ((defaultFlags & 256) != 0) {
            fadeTransition = false;
        }
        if ((defaultFlags & 512) != 0) {
            duration = 350;
        }
        Painter drawnPainter;
        // Fade path: the reveal animation state is remembered across recompositions and only the
        // painter's radius is updated on each pass.
        if (fadeTransition) {
            startedComposer.startReplaceableGroup(-1751172001);
            Intrinsics.checkNotNullParameter(painter, "<this>");
            Intrinsics.checkNotNullParameter(bitmap, "imageBitmap");
            startedComposer.startReplaceableGroup(-234649234);
            startedComposer.startReplaceableGroup(-3687241);
            // The transition state is created only once per slot, starting at None. Because the
            // target is set to Finished on every pass, the first composition animates None to
            // Finished, and later passes keep Finished as the target.
            Object rememberedState = startedComposer.rememberedValue();
            Object emptyValue = Composer.Companion.getEmpty();
            if (rememberedState == emptyValue) {
                CircularRevealState initialState = CircularRevealState.None;
                rememberedState = new MutableTransitionState<>(initialState);
                startedComposer.updateRememberedValue(rememberedState);
            }
            startedComposer.endReplaceableGroup();
            MutableTransitionState<CircularRevealState> transitionState = (MutableTransitionState<CircularRevealState>) rememberedState;
            transitionState.setTargetState(CircularRevealState.Finished);
            Intrinsics.checkNotNullParameter(transitionState, "transitionState");
            startedComposer.startReplaceableGroup(1641302990);
            startedComposer.startReplaceableGroup(-3686930);
            // A new Transition is built whenever the remembered transition state changes or none
            // is stored yet; otherwise the stored one is reused.
            boolean stateChanged = startedComposer.changed(transitionState);
            Object rememberedTransition = startedComposer.rememberedValue();
            if (stateChanged || rememberedTransition == emptyValue) {
                rememberedTransition = new Transition<>(transitionState, null);
                startedComposer.updateRememberedValue(rememberedTransition);
            }
            startedComposer.endReplaceableGroup();
            Transition<CircularRevealState> transition = (Transition<CircularRevealState>) rememberedTransition;
            // Drives the transition toward the target read from transitionState, which is Finished
            // after the assignment above.
            transition.animateTo$animation_core_release(transitionState.getTargetState(), startedComposer, 0);
            // Keyed on the transition, so a new transition disposes the old effect, which ends the
            // old transition.
            EffectsKt.DisposableEffect(transition, new TransitionEndEffect(transition), startedComposer, 0);
            startedComposer.endReplaceableGroup();
            RevealSpec specFactory = new RevealSpec(duration);
            startedComposer.startReplaceableGroup(1399888154);
            TwoWayConverter<Float, AnimationVector1D> floatConverter = VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE);
            startedComposer.startReplaceableGroup(1847721733);
            CircularRevealState currentState = transition.getCurrentState();
            startedComposer.startReplaceableGroup(-511059340);
            // Maps the state's ordinal to an alpha: ordinal 0 gives 0f, ordinal 1 gives 1f, and
            // any other ordinal throws NoWhenBranchMatchedException. The same mapping is applied
            // to the target state below.
            int ordinal = currentState.ordinal();
            float targetAlpha = 0.0f;
            float currentAlpha;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                currentAlpha = 1.0f;
            } else {
                currentAlpha = 0.0f;
            }
            startedComposer.endReplaceableGroup();
            Float valueOf = currentAlpha;
            CircularRevealState targetState = transition.getTargetState();
            startedComposer.startReplaceableGroup(-511059340);
            int ordinal2 = targetState.ordinal();
            if (ordinal2 != 0) {
                if (ordinal2 != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                targetAlpha = 1.0f;
            }
            startedComposer.endReplaceableGroup();
            Float valueOf2 = targetAlpha;
            // The segment is only null-checked by RevealSpec, so every segment gets the same tween
            // of duration milliseconds.
            FiniteAnimationSpec<Float> animationSpec = specFactory.invoke(transition.getSegment(), startedComposer, 0);
            Intrinsics.checkNotNullParameter(transition, "<this>");
            Intrinsics.checkNotNullParameter(animationSpec, "animationSpec");
            Intrinsics.checkNotNullParameter(floatConverter, "typeConverter");
            Intrinsics.checkNotNullParameter("FloatAnimation", "label");
            startedComposer.startReplaceableGroup(460678807);
            startedComposer.startReplaceableGroup(-3686930);
            // The animation state is rebuilt only when the transition changes. It starts at the
            // current state's alpha, with its velocity vector shaped from the target alpha.
            boolean transitionChanged = startedComposer.changed(transition);
            Object rememberedAnimation = startedComposer.rememberedValue();
            if (transitionChanged || rememberedAnimation == emptyValue) {
                Intrinsics.checkNotNullParameter(floatConverter, "<this>");
                AnimationVector1D vectorConverter = AnimationVectorsKt.newInstance(floatConverter.getConvertToVector().invoke(valueOf2));
                rememberedAnimation = transition.new TransitionAnimationState<Float, AnimationVector1D>(valueOf, vectorConverter, floatConverter, "FloatAnimation");
                startedComposer.updateRememberedValue(rememberedAnimation);
            }
            startedComposer.endReplaceableGroup();
            Transition<CircularRevealState>.TransitionAnimationState<Float, AnimationVector1D> floatAnimation = (Transition<CircularRevealState>.TransitionAnimationState<Float, AnimationVector1D>) rememberedAnimation;
            // While seeking, both the start and end values are reset. Otherwise only the target is
            // updated, as the existing comment notes.
            if (transition.isSeeking()) {
                Objects.requireNonNull(floatAnimation);
                Intrinsics.checkNotNullParameter(animationSpec, "animationSpec");
                floatAnimation.updateInitialAndTargetValue$animation_core_release(valueOf, valueOf2, animationSpec);
            } else {
                Objects.requireNonNull(floatAnimation);
                Intrinsics.checkNotNullParameter(animationSpec, "animationSpec");
                // When the transition is not seeking, the animation is only retargeted if its
                // target differs from targetAlpha or it was marked for an update.
                floatAnimation.updateTargetValue$animation_core_release(valueOf2, animationSpec);
            }
            // Keyed on the animation state, so a rebuilt animation is removed from the transition
            // before its replacement is added.
            EffectsKt.DisposableEffect(floatAnimation, new AnimationRegistration(transition, floatAnimation), startedComposer, 0);
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.startReplaceableGroup(-3686930);
            // A new reveal painter is made only when the painter argument changes. It pairs the
            // bitmap with that painter.
            boolean painterChanged = startedComposer.changed(painter);
            Object rememberedPainter = startedComposer.rememberedValue();
            if (painterChanged || rememberedPainter == emptyValue) {
                rememberedPainter = new CircularRevealedPainter(bitmap, painter);
                startedComposer.updateRememberedValue(rememberedPainter);
            }
            startedComposer.endReplaceableGroup();
            CircularRevealedPainter fadePainter = (CircularRevealedPainter) rememberedPainter;
            // Reads the animated float, which moves between the two alphas, 0f and 1f, as the
            // tween runs, so the radius passed on stays in that range.
            float floatValue = ((Number) floatAnimation.getValue()).floatValue();
            // The reveal painter is kept per painter instance, and its radius is overwritten with
            // the current animated value on every pass.
            fadePainter.setRadius(floatValue);
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            drawnPainter = fadePainter;
        } else {
            startedComposer.startReplaceableGroup(-1751171919);
            startedComposer.endReplaceableGroup();
            drawnPainter = painter;
        }
        // Rearranges the caller's change flags into the bit layout of Image's own parameter order
        // before the call.
        int shiftedFlags = changedFlags >> 3;
        ImageKt.Image(drawnPainter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, startedComposer, (changedFlags >> 12 & 112) | 8 | (changedFlags << 3 & 896) | (changedFlags & 7168) | (57344 & changedFlags) | (458752 & shiftedFlags) | (shiftedFlags & 3670016), 0);
        // A null scope means nothing can recompose this call. Otherwise the stored object reruns
        // it with the already defaulted modifier, painter and other values, plus the original
        // changed and defaultFlags.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartBitmapImage(bitmap, modifier, painter, alignment, contentScale, contentDescription, alpha, colorFilter, fadeTransition, duration, changed, defaultFlags));
        }
    }

    /**
     * Draws source with the Image overload that matches its runtime type. Here the defaultFlags
     * bits 8, 16, 32 and 64 stand for contentScale, contentDescription, colorFilter and alpha.
     */
    public static final void drawImageSource(Object source, Modifier modifier, Alignment alignment, ContentScale contentScale, String contentDescription, ColorFilter colorFilter, float alpha, Composer composer, int changed, int defaultFlags) {
        // source, modifier and alignment have no defaults and are checked for null before the
        // group opens. A null source therefore fails here, not in the type dispatch.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        Composer startedComposer = composer.startRestartGroup(-1847529278);
        int flags = changed;
        if ((defaultFlags & 8) != 0) {
            contentScale = ContentScale.Companion.getCrop();
            flags = changed & -7169;
        }
        if ((defaultFlags & 16) != 0) {
            contentDescription = null;
        }
        if ((defaultFlags & 32) != 0) {
            colorFilter = null;
        }
        if ((defaultFlags & 64) != 0) {
            alpha = 1.0f;
        }
        // Each branch opens and closes its own replaceable group and remaps flags for the matching
        // Image overload. The checks run in order: ImageBitmap, then ImageVector, then Painter.
        if (source instanceof ImageBitmap) {
            startedComposer.startReplaceableGroup(-1847528999);
            ImageBitmap imageBitmap = (ImageBitmap) source;
            int shiftedFlags = flags << 3;
            ImageKt.Image(imageBitmap, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, startedComposer, (flags >> 3 & 458752) | ((57344 & shiftedFlags) | ((flags >> 9 & 112) | 8 | (shiftedFlags & 896) | (shiftedFlags & 7168))) | (3670016 & shiftedFlags), 0);
            startedComposer.endReplaceableGroup();
        } else if (source instanceof ImageVector) {
            startedComposer.startReplaceableGroup(-1847528719);
            ImageVector imageVector = (ImageVector) source;
            int shiftedFlags = flags << 3;
            ImageKt.Image(imageVector, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, startedComposer, (flags >> 3 & 458752) | ((57344 & shiftedFlags) | ((flags >> 9 & 112) | (shiftedFlags & 896) | (shiftedFlags & 7168))) | (3670016 & shiftedFlags), 0);
            startedComposer.endReplaceableGroup();
        } else if (source instanceof Painter) {
            startedComposer.startReplaceableGroup(-1847528438);
            Painter painter = (Painter) source;
            int shiftedFlags = flags << 3;
            ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, startedComposer, (flags >> 3 & 458752) | ((57344 & shiftedFlags) | ((flags >> 9 & 112) | 8 | (shiftedFlags & 896) | (shiftedFlags & 7168))) | (3670016 & shiftedFlags), 0);
            startedComposer.endReplaceableGroup();
        } else {
            startedComposer.startReplaceableGroup(-1847528167);
            startedComposer.endReplaceableGroup();
            throw new IllegalArgumentException("Wrong source was used: " + source + ", The source should be one of ImageBitmap, ImageVector, or Painter.");
        }
        // As in drawImageBitmap, the restart object reuses the defaulted values with the original
        // flag words.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartSourceImage(source, modifier, alignment, contentScale, contentDescription, colorFilter, alpha, changed, defaultFlags));
        }
    }

    public static CornerTreatment createForType(int type) {
        // 1 selects CutCornerTreatment; 0 and every other value fall back to RoundedCornerTreatment.
        return type != 0 ? type != 1 ? new RoundedCornerTreatment() : new CutCornerTreatment() : new RoundedCornerTreatment();
    }

    public static EdgeTreatment createDefaults() {
        return new EdgeTreatment();
    }

    /**
     * Converts with TypedValue unit 1, density-independent pixels, using the system display
     * metrics rather than any context's. The float result is truncated by the cast: at density
     * 1.5, 3 dp gives 4.5 and returns 4.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Resolves a theme color from a {@link TypedValue}. If unable to resolve the color, <code>fallback</code> is returned.
     *
     * @param context   The {@link Context} to resolve the color.
     * @param themeAttr The theme attribute.
     * @param fallback  Default color value if themeAttr can not be resolved.
     * @return A resolved color or the fallback if not found.
     */
    public static int resolveThemeColor(Context context, int themeAttr, int fallback) {
        // Returns the resolved value's data field without checking its type, so an attribute that
        // resolves to a non-color value yields that raw data.
        TypedValue typedValue = MaterialAttributes.resolve(context, themeAttr);
        return typedValue != null ? typedValue.data : fallback;
    }

    public static int resolveThemeAttr(View view, int themeAttr) {
        // Throws when the attribute can't be resolved, with the view's canonical class name in the
        // message. That name is null for anonymous or local view classes.
        return MaterialAttributes.resolveOrThrow(view.getContext(), themeAttr, view.getClass().getCanonicalName());
    }

    public static final void launchResult(ActivityResultLauncher<Intent> resultsContract, Intent intent) {
        Intrinsics.checkNotNullParameter(resultsContract, "resultsContract");
        // Launches with null options.
        resultsContract.launch(intent, null);
    }

    /**
     * Scales the alpha channel of the color passed as alpha by ratio, then composites that color
     * over color. For example, an alpha channel of 200 with ratio 0.5 rounds to 100 before
     * compositing. The rounded product must stay within 0 to 255, which setAlphaComponent
     * requires.
     */
    public static int blendAlpha(int color, int alpha, float ratio) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(alpha, Math.round(Color.alpha(alpha) * ratio)), color);
    }

    public static final ActivityResultLauncher<Intent> registerActivityResult(ComponentActivity activity, Function1<? super ActivityResult, Unit> oneArgFunction) {
        // The method reference adapts the Kotlin function to ActivityResultCallback. The activity
        // must register before it is started, or registerForActivityResult throws.
        return activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), oneArgFunction::invoke);
    }

    public static final ActivityResultLauncher<Intent> registerFragmentResult(Fragment fragment, Function1<? super ActivityResult, Unit> oneArgFunction) {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback<ActivityResult> callback = oneArgFunction::invoke;
        // The fragment throws when it is already past creation; otherwise it registers now, or when
        // it attaches if it isn't attached yet.
        return fragment.registerForActivityResult(contract, callback);
    }

    /**
     * Only backgrounds of type MaterialShapeDrawable are updated; any other background is left as
     * it is, and the shape is updated only when the stored value actually changes.
     */
    public static void setElevation(View view, float elevation) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shape = (MaterialShapeDrawable) drawable;
            // The exact float comparison skips the setter when the value is unchanged.
            if (shape.getElevation() != elevation) {
                shape.setElevation(elevation);
            }
        }
    }

    public static void updateElevation(View view, MaterialShapeDrawable shape) {
        // Runs only when the shape's elevation overlay is enabled; otherwise its parent elevation
        // keeps its previous value.
        if (shape.isElevationOverlayEnabled()) {
            ViewParent parent = view.getParent();
            float totalElevation = 0f;
            // Walks up while each parent is a View and sums their elevations, stopping at the
            // first non-View parent. For example, a parent at 4f under a grandparent at 2f gives
            // 6f, and a view with no parent gives 0f.
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                totalElevation += ViewCompat.getElevation(parentView);
            }
            // The setter is called only when the summed value differs from the stored one.
            if (shape.getParentAbsoluteElevation() != totalElevation) {
                shape.setParentAbsoluteElevation(totalElevation);
            }
        }
    }
    /**
     * Ends the transition when its effect leaves the composition.
     */
    static final class TransitionEndEffect implements Function1<DisposableEffectScope, DisposableEffectResult> {
        /**
         * The transition this effect ends when it is disposed.
         */
        private final Transition<?> transition;

        TransitionEndEffect(Transition<?> transition) {
            this.transition = transition;
        }

        @Override
        public DisposableEffectResult invoke(DisposableEffectScope scope) {
            // Does nothing when the effect enters and ends the transition only on disposal.
            return () -> transition.onTransitionEnd$animation_core_release();
        }
    }

    /**
     * Adds the animation to the transition while its effect is in the composition, and removes it
     * after.
     */
    static final class AnimationRegistration implements Function1<DisposableEffectScope, DisposableEffectResult> {
        private final Transition<CircularRevealState> transition;
        /**
         * The animation added to and later removed from the transition.
         */
        private final Transition<CircularRevealState>.TransitionAnimationState<Float, AnimationVector1D> animation;

        AnimationRegistration(Transition<CircularRevealState> transition, Transition<CircularRevealState>.TransitionAnimationState<Float, AnimationVector1D> animation) {
            this.transition = transition;
            this.animation = animation;
        }

        @Override
        public DisposableEffectResult invoke(DisposableEffectScope scope) {
            // The add runs when the effect enters, and the returned result removes the same
            // animation when the effect leaves or its key changes.
            transition.addAnimation$animation_core_release(animation);
            return () -> transition.removeAnimation$animation_core_release(animation);
        }
    }

    /**
     * The reveal's animation: a tween of the given duration.
     */
    static final class RevealSpec {
        /**
         * Tween length in milliseconds, taken from drawImageBitmap's duration argument.
         */
        private final int duration;

        RevealSpec(int duration) {
            this.duration = duration;
        }

        FiniteAnimationSpec<Float> invoke(Transition.Segment<CircularRevealState> segment, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(segment, "$this$animateFloat");
            composer.startReplaceableGroup(-1994373980);
            // Zero delay with fast-out-slow-in easing, so the animated value changes fastest early
            // in the run and settles slowly near its end.
            FiniteAnimationSpec<Float> spec = AnimationSpecKt.tween(duration, 0, EasingKt.getFastOutSlowInEasing());
            composer.endReplaceableGroup();
            return spec;
        }
    }

    /**
     * Draws the bitmap again with the same arguments when its scope recomposes.
     */
    static final class RestartBitmapImage implements Function2<Composer, Integer, Unit> {
        /**
         * The fields hold the arguments after defaults were applied, so a rerun draws with the
         * same values.
         */
        private final ImageBitmap bitmap;
        private final Modifier modifier;
        private final Painter painter;
        private final Alignment alignment;
        private final ContentScale contentScale;
        private final String contentDescription;
        private final float alpha;
        private final ColorFilter colorFilter;
        private final boolean fadeTransition;
        private final int duration;
        /**
         * The caller's original change flags, reused on every rerun.
         */
        private final int changed;
        private final int defaultFlags;

        RestartBitmapImage(ImageBitmap bitmap, Modifier modifier, Painter painter, Alignment alignment, ContentScale contentScale, String contentDescription, float alpha, ColorFilter colorFilter, boolean fadeTransition, int duration, int changed, int defaultFlags) {
            this.bitmap = bitmap;
            this.modifier = modifier;
            this.painter = painter;
            this.alignment = alignment;
            this.contentScale = contentScale;
            this.contentDescription = contentDescription;
            this.alpha = alpha;
            this.colorFilter = colorFilter;
            this.fadeTransition = fadeTransition;
            this.duration = duration;
            this.changed = changed;
            this.defaultFlags = defaultFlags;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            drawImageBitmap(bitmap, modifier, painter, alignment, contentScale, contentDescription, alpha, colorFilter, fadeTransition, duration, composer, changed | 1, defaultFlags);
            return Unit.INSTANCE;
        }
    }

    /**
     * Draws the source again with the same arguments when its scope recomposes.
     */
    static final class RestartSourceImage implements Function2<Composer, Integer, Unit> {
        /**
         * Kept as Object so the rerun repeats the same runtime type dispatch, including the throw
         * for unsupported types.
         */
        private final Object source;
        private final Modifier modifier;
        private final Alignment alignment;
        private final ContentScale contentScale;
        private final String contentDescription;
        private final ColorFilter colorFilter;
        private final float alpha;
        private final int changed;
        private final int defaultFlags;

        RestartSourceImage(Object source, Modifier modifier, Alignment alignment, ContentScale contentScale, String contentDescription, ColorFilter colorFilter, float alpha, int changed, int defaultFlags) {
            this.source = source;
            this.modifier = modifier;
            this.alignment = alignment;
            this.contentScale = contentScale;
            this.contentDescription = contentDescription;
            this.colorFilter = colorFilter;
            this.alpha = alpha;
            this.changed = changed;
            this.defaultFlags = defaultFlags;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            drawImageSource(source, modifier, alignment, contentScale, contentDescription, colorFilter, alpha, composer, changed | 1, defaultFlags);
            return Unit.INSTANCE;
        }
    }
}
