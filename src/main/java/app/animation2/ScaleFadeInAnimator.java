/*
 * Fades a view in while shrinking it from one and a half times its size to its normal size. All
 * three animations use quint ease-out over the base animator's duration.
 */
package app.animation2;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.easing.Skill;
import com.daimajia.easing.Glider;
import android.animation.ObjectAnimator;
import android.animation.Animator;
import android.animation.AnimatorSet;

public class ScaleFadeInAnimator extends BaseViewAnimator {
	@Override
	public void prepare(View target) {
		AnimatorSet set = getAnimatorAgent();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX",
				1.5f, 1f);
		Glider.glide(Skill.QuintEaseOut, getDuration(), scaleX);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(
				target, "scaleY", 1.5f, 1f);
		Glider.glide(Skill.QuintEaseOut, getDuration(), scaleY);
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
		Glider.glide(Skill.QuintEaseOut, getDuration(), fadeIn);
		// Playing all three together with the same duration and easing makes them start and finish
		// at the same moment.
		set.playTogether(new Animator[] {scaleX, scaleY, fadeIn});
	}
}
