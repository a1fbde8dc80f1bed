package app.animation2;

import android.view.View;

import animator.ViewAnimator;
import easing.Easing;
import easing.EasingApplier;
import tween.PropertyTween;
import tween.Tween;
import tween.TweenSet;

public class ScaleFadeInAnimator extends ViewAnimator {
	@Override
	public void prepare(View target) {
		// The view shrinks from 150% to its normal size while fading in from transparent.
		TweenSet set = animatorSet;
		PropertyTween scaleX = PropertyTween.ofFloat(target, "scaleX",
				1.5f, 1f);
		// All three tweens share the same easing and duration, so scale and fade finish together.
		EasingApplier.apply(Easing.QuintEaseOut, duration, scaleX);
		PropertyTween scaleY = PropertyTween.ofFloat(
				target, "scaleY", 1.5f, 1f);
		EasingApplier.apply(Easing.QuintEaseOut, duration, scaleY);
		PropertyTween fadeIn = PropertyTween.ofFloat(target, "alpha", 0f, 1f);
		EasingApplier.apply(Easing.QuintEaseOut, duration, fadeIn);
		set.playTogether(new Tween[] {scaleX, scaleY, fadeIn});
	}
}
