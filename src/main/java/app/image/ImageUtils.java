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
import androidx.fragment.app.k_2;

import h.f_2;

import app.enums.f0_2;
import app.enums.o_2;
import app.enums.q1_2;

import androidx.compose.ui.layout.ContentScale;

import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import w.a0_2;
import w.l_2;
import w.o0_2;
import w.q0_2;
import w.s0_2;
import w.u0_2;
import w.u_2;
import w.v0_2;
import w.w0_2;

import x.v_2;

import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;

public class ImageUtils {
    public static final void drawImageBitmap(ImageBitmap bitmap, Modifier modifier, b1.b_2 painter, t0.a_2 alignment, ContentScale contentScale, String contentDescription, float alpha, ColorFilter colorFilter, boolean fadeTransition, int duration, h0.g_2 composer, int changed, int defaultFlags) {
        n0.g_2.h(bitmap, "bitmap");
        int changedFlags = changed;
        h0.g_2 startedComposer = composer.w(-1751172491);
        Function3 refresher = o_2.a_5;
        // Each set bit of defaultFlags swaps in a default: 2 modifier, 4 a painter built from
        // bitmap, 8 alignment, 16 contentScale, 64 alpha 1.0, 128 no color filter, 256 no fade,
        // 512 a 350 duration.
        int defaultFlags2 = defaultFlags & 2;
        if (defaultFlags2 != 0) {
            int modifierMarker = Modifier.S;
            modifier = Modifier.a_2.a;
        }
        if ((defaultFlags & 4) != 0) {
            painter = new b1.a_2(bitmap, 0L, 0L, 6);
            // When an argument is defaulted, its slot in changedFlags is cleared. -897 is ~896,
            // which drops bits 7–9; likewise -7169 drops 7168 (bits 10–12) and -57345 drops 57344
            // (bits 13–15).
            changedFlags &= -897;
        }
        if ((defaultFlags & 8) != 0) {
            int alignmentMarker = t0.a_2.a_5;
            alignment = t0.a_2.a_3.c;
            changedFlags &= -7169;
        }
        if ((defaultFlags & 16) != 0) {
            int contentScaleMarker = ContentScale.a;
            contentScale = ContentScale.a_2.b;
            changedFlags &= -57345;
        }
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
        b1.b_2 drawnPainter;
        // Each branch pairs its own g(...) key with matching F() calls, so the calls stay paired
        // whichever branch runs.
        if (fadeTransition) {
            startedComposer.g(-1751172001);
            n0.g_2.h(painter, "<this>");
            n0.g_2.h(bitmap, "imageBitmap");
            startedComposer.g(-234649234);
            startedComposer.g(-3687241);
            Object rememberedState = startedComposer.h();
            int composerMarker = h0.g_2.a;
            Object emptyValue = h0.g_2.a_2.b;
            // The state is built once with None and then set to Finished on every pass. After the
            // first composition the transition's initial value was None while its target is
            // Finished.
            if (rememberedState == emptyValue) {
                rg.a_2 initialState = rg.a_2.None;
                rememberedState = new a0_2(initialState);
                startedComposer.y(rememberedState);
            }
            startedComposer.F();
            a0_2 transitionState = (a0_2) rememberedState;
            transitionState.b.setValue(rg.a_2.Finished);
            n0.g_2.h(transitionState, "transitionState");
            startedComposer.g(1641302990);
            startedComposer.g(-3686930);
            boolean stateChanged = startedComposer.L(transitionState);
            Object rememberedTransition = startedComposer.h();
            // Remembered values are rebuilt only when their key changed or the slot still holds
            // the empty marker; otherwise the stored instance is reused across passes.
            if (stateChanged || rememberedTransition == emptyValue) {
                rememberedTransition = new o0_2(transitionState, null);
                startedComposer.y(rememberedTransition);
            }
            startedComposer.F();
            o0_2 transition = (o0_2) rememberedTransition;
            transition.a(transitionState.b.getValue(), startedComposer, 0);
            f0_2.b(transition, new s0_2(transition), startedComposer);
            startedComposer.F();
            rg.b_2 specFactory = new rg.b_2(duration);
            startedComposer.g(1399888154);
            u0_2 floatConverter = w0_2.c(ti.g_2.a);
            startedComposer.g(1847721733);
            rg.a_2 currentState = (rg.a_2) transition.b();
            startedComposer.g(-511059340);
            int ordinal = currentState.ordinal();
            float targetAlpha = 0.0f;
            float currentAlpha;
            // Ordinal 0 gives alpha 0f and ordinal 1 gives 1f; any other ordinal throws. Adding an
            // enum constant needs a branch here and in the target mapping below.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                currentAlpha = 1.0f;
            } else {
                currentAlpha = 0.0f;
            }
            startedComposer.F();
            Float valueOf = currentAlpha;
            rg.a_2 targetState = (rg.a_2) transition.e();
            startedComposer.g(-511059340);
            int ordinal2 = targetState.ordinal();
            if (ordinal2 != 0) {
                if (ordinal2 != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                targetAlpha = 1.0f;
            }
            startedComposer.F();
            Float valueOf2 = targetAlpha;
            u_2 animationSpec = (u_2) specFactory.invoke((o0_2.a_2) transition.c.getValue(), startedComposer, 0);
            n0.g_2.h(transition, "<this>");
            n0.g_2.h(animationSpec, "animationSpec");
            n0.g_2.h(floatConverter, "typeConverter");
            n0.g_2.h("FloatAnimation", "label");
            startedComposer.g(460678807);
            startedComposer.g(-3686930);
            boolean transitionChanged = startedComposer.L(transition);
            Object rememberedAnimation = startedComposer.h();
            if (transitionChanged || rememberedAnimation == emptyValue) {
                n0.g_2.h(floatConverter, "<this>");
                l_2 vectorConverter = f_2.r((l_2) ((v0_2) floatConverter).a().invoke(valueOf2));
                rememberedAnimation = transition.new c_2(valueOf, vectorConverter, floatConverter, "FloatAnimation");
                startedComposer.y(rememberedAnimation);
            }
            startedComposer.F();
            o0_2.c_2 floatAnimation = (o0_2.c_2) rememberedAnimation;
            if (transition.f()) {
                Objects.requireNonNull(floatAnimation);
                n0.g_2.h(animationSpec, "animationSpec");
                floatAnimation.b.setValue(valueOf2);
                floatAnimation.c.setValue(animationSpec);
                if (n0.g_2.d(floatAnimation.b().c, valueOf)) {
                    n0.g_2.d(floatAnimation.b().d, valueOf2);
                }
                o0_2.c_2.h(floatAnimation, valueOf, false, 2);
            } else {
                Objects.requireNonNull(floatAnimation);
                n0.g_2.h(animationSpec, "animationSpec");
                // When transition.f() is false, the animation is only retargeted if its target
                // differs from targetAlpha or its g flag is set. Both e and g are cleared
                // afterwards.
                if (!n0.g_2.d(floatAnimation.f(), valueOf2) || (Boolean) floatAnimation.g.getValue()) {
                    floatAnimation.b.setValue(valueOf2);
                    floatAnimation.c.setValue(animationSpec);
                    o0_2.c_2.h(floatAnimation, null, !floatAnimation.g(), 1);
                    floatAnimation.e.setValue(Boolean.FALSE);
                    floatAnimation.f.setValue(transition.c());
                    floatAnimation.g.setValue(Boolean.FALSE);
                }
            }
            f0_2.b(floatAnimation, new q0_2(transition, floatAnimation), startedComposer);
            startedComposer.F();
            startedComposer.F();
            startedComposer.F();
            startedComposer.g(-3686930);
            boolean painterChanged = startedComposer.L(painter);
            Object rememberedPainter = startedComposer.h();
            if (painterChanged || rememberedPainter == emptyValue) {
                rememberedPainter = new rg.d_2(bitmap, painter);
                startedComposer.y(rememberedPainter);
            }
            startedComposer.F();
            rg.d_2 fadePainter = (rg.d_2) rememberedPainter;
            float floatValue = ((Number) floatAnimation.getValue()).floatValue();
            // The fade painter is kept per painter instance, and its h value is overwritten with
            // the current animated alpha on every pass.
            fadePainter.h.setValue(floatValue);
            startedComposer.F();
            startedComposer.F();
            drawnPainter = fadePainter;
        } else {
            startedComposer.g(-1751171919);
            startedComposer.F();
            drawnPainter = painter;
        }
        int shiftedFlags = changedFlags >> 3;
        // Repacks this method's 3-bit argument slots into the callee's parameter order. For
        // example, changedFlags << 3 & 896 moves bits 4–6 up to bits 7–9, and the constant 8 is
        // always set.
        v_2.a(drawnPainter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, startedComposer, (changedFlags >> 12 & 112) | 8 | (changedFlags << 3 & 896) | (changedFlags & 7168) | (57344 & changedFlags) | (458752 & shiftedFlags) | (shiftedFlags & 3670016), 0);
        q1_2 scope = startedComposer.N();
        if (scope != null) {
            // The restart lambda receives the caller's original changed and defaultFlags, not
            // changedFlags, so a recomposition reapplies the same defaults.
            scope.a(new rg.c_2(bitmap, modifier, painter, alignment, contentScale, contentDescription, alpha, colorFilter, fadeTransition, duration, changed, defaultFlags));
        }
    }

    public static final void drawImageSource(Object source, Modifier modifier, t0.a_2 alignment, ContentScale contentScale, String contentDescription, ColorFilter colorFilter, float alpha, h0.g_2 composer, int changed, int defaultFlags) {
        n0.g_2.h(source, "source");
        n0.g_2.h(modifier, "modifier");
        n0.g_2.h(alignment, "alignment");
        h0.g_2 startedComposer = composer.w(-1847529278);
        Function3 refresher = o_2.a_5;
        int flags = changed;
        // Default bits here are 8 contentScale, 16 no description, 32 no color filter and 64 alpha
        // 1.0. Only the contentScale default also clears its slot, 7168 (bits 10–12).
        if ((defaultFlags & 8) != 0) {
            int contentScaleMarker = ContentScale.a;
            contentScale = ContentScale.a_2.b;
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
        // The checks run in this order, so a source matching several types is drawn by the first
        // matching branch. Any other type throws IllegalArgumentException after its F() call.
        if (source instanceof ImageBitmap) {
            startedComposer.g(-1847528999);
            ImageBitmap imageBitmap = (ImageBitmap) source;
            int shiftedFlags = flags << 3;
            v_2.c(imageBitmap, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, startedComposer, (flags >> 3 & 458752) | ((57344 & shiftedFlags) | ((flags >> 9 & 112) | 8 | (shiftedFlags & 896) | (shiftedFlags & 7168))) | (3670016 & shiftedFlags), 0);
            startedComposer.F();
        } else if (source instanceof c1.d_2) {
            startedComposer.g(-1847528719);
            c1.d_2 imageVector = (c1.d_2) source;
            int shiftedFlags = flags << 3;
            v_2.b(imageVector, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, startedComposer, (flags >> 3 & 458752) | ((57344 & shiftedFlags) | ((flags >> 9 & 112) | (shiftedFlags & 896) | (shiftedFlags & 7168))) | (3670016 & shiftedFlags), 0);
            startedComposer.F();
        } else if (source instanceof b1.b_2) {
            startedComposer.g(-1847528438);
            b1.b_2 painter = (b1.b_2) source;
            int shiftedFlags = flags << 3;
            v_2.a(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, startedComposer, (flags >> 3 & 458752) | ((57344 & shiftedFlags) | ((flags >> 9 & 112) | 8 | (shiftedFlags & 896) | (shiftedFlags & 7168))) | (3670016 & shiftedFlags), 0);
            startedComposer.F();
        } else {
            startedComposer.g(-1847528167);
            startedComposer.F();
            throw new IllegalArgumentException("Wrong source was used: " + source + ", The source should be one of ImageBitmap, ImageVector, or Painter.");
        }
        q1_2 scope = startedComposer.N();
        if (scope != null) {
            // As in drawImageBitmap, the lambda gets the original changed and defaultFlags, so the
            // same defaults apply on every restart.
            scope.a(new rg.l_2(source, modifier, alignment, contentScale, contentDescription, colorFilter, alpha, changed, defaultFlags));
        }
    }

    public static n0.g_2 createForType(int type) {
        // 1 selects ad.d_2; 0 and every other value fall back to h_2.
        return type != 0 ? type != 1 ? new RoundedCornerTreatment() : new ad.d_2() : new RoundedCornerTreatment();
    }

    public static EdgeTreatment createDefaults() {
        return new EdgeTreatment(0);
    }

    public static int dpToPx(int dp) {
        // Unit 1 is density-independent pixels, converted with the system display metrics rather
        // than a Context's. The cast truncates, so 3 dp at density 2.625 gives 7.875 and returns
        // 7.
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
        TypedValue typedValue = xc.b_2.a(context, themeAttr);
        return typedValue != null ? typedValue.data : fallback;
    }

    public static int resolveThemeAttr(View view, int themeAttr) {
        // getCanonicalName returns null for anonymous and local view classes, so the last argument
        // can be null.
        return xc.b_2.c(view.getContext(), themeAttr, view.getClass().getCanonicalName());
    }

    public static final void launchResult(f.c_2<Intent> resultsContract, Intent intent) {
        n0.g_2.h(resultsContract, "resultsContract");
        resultsContract.a(intent, null);
    }

    public static int blendAlpha(int color, int alpha, float ratio) {
        // The alpha channel of the alpha argument, not of color, is scaled by ratio and rounded:
        // 128 at ratio 0.5 gives 64. ratio is not clamped here.
        return r2.b_2.e(r2.b_2.h(alpha, Math.round(Color.alpha(alpha) * ratio)), color);
    }

    public static final f.c_2<Intent> registerActivityResult(ComponentActivity activity, si.l_2<? super f.a_2, gi.l_2> oneArgFunction) {
        return activity.I(new g.d_2(), new mg.a_2(oneArgFunction, 0));
    }

    public static final f.c_2<Intent> registerFragmentResult(Fragment fragment, si.l_2<? super f.a_2, gi.l_2> oneArgFunction) {
        g.d_2 contract = new g.d_2();
        mg.a_2 callback = new mg.a_2(oneArgFunction, 1);
        h3.d_2 registryProvider = new h3.d_2(fragment);
        // A state value above 1 throws. A value of 0 or 1 runs the listener now, and a negative
        // value queues it in i0 to run later.
        if (fragment.a_5 > 1) {
            throw new IllegalStateException(h3.c_2.a("Fragment ", fragment, " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate())."));
        }
        // The listener and the returned launcher are both given this same reference.
        AtomicReference atomicReference = new AtomicReference();
        k_2 attachListener = new k_2(fragment, registryProvider, atomicReference, contract, callback);
        if (fragment.a_5 >= 0) {
            attachListener.a();
        } else {
            fragment.i0.add(attachListener);
        }
        return (f.c_2<Intent>) (f.c_2) new h3.e_2(fragment, atomicReference, contract);
    }

    /**
     * Only backgrounds of type ad.f_2 are updated; any other background is left as it is, and w()
     * runs only when the stored value actually changes.
     */
    public static void setElevation(View view, float elevation) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof ad.f_2) {
            ad.f_2 shape = (ad.f_2) drawable;
            ad.f_2.b_2 state = shape.a;
            if (state.o != elevation) {
                state.o = elevation;
                shape.w();
            }
        }
    }

    public static void updateElevation(View view, ad.f_2 shape) {
        sc.a_2 paint = shape.a.b;
        // Runs only when paint exists and its a flag is set; otherwise n keeps its previous value.
        if (paint != null && paint.a) {
            ViewParent parent = view.getParent();
            float totalElevation = 0f;
            // Sums the elevation of every View ancestor, excluding the view itself, and stops at
            // the first parent that is not a View. Parents at 2f and 4f give 6f.
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap<View, y2.w_2> viewProperties = y2.q_2.a_5;
                totalElevation += parentView.getElevation();
            }
            ad.f_2.b_2 state = shape.a;
            if (state.n != totalElevation) {
                state.n = totalElevation;
                shape.w();
            }
        }
    }
}
