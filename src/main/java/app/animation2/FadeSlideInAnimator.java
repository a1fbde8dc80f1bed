package app.animation2;

import android.view.View;

import animator.ViewAnimator;
import easing.Easing;
import easing.EasingApplier;
import tween.PropertyTween;
import tween.Tween;
import tween.TweenSet;

public class FadeSlideInAnimator extends ViewAnimator {
	@Override
	public void prepare(View target) {
		// Starting at -(top + height) places the view fully above its parent's top edge. For
		// example, top 40 and height 100 starts it at -140.
		int offset = target.getTop() + target.getHeight();
		TweenSet set = animatorSet;
		Tween fadeIn = PropertyTween.ofFloat(target, "alpha", 0f, 1f);
		PropertyTween slide = PropertyTween.ofFloat(target, "translationY", -offset, 0f);
		// Only the slide gets the bounce. The fade keeps the set's default timing.
		EasingApplier.apply(Easing.BounceEaseOut, duration, slide);
		set.playTogether(new Tween[] {fadeIn, slide});
	}
}
