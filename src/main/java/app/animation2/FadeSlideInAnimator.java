/*
 * Builds an entrance animation for a view: it fades in while sliding down into place, with both
 * animations played together on the base animator's set and duration.
 */
package app.animation2;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.easing.Skill;
import com.daimajia.easing.Glider;
import android.animation.ObjectAnimator;
import android.animation.Animator;
import android.animation.AnimatorSet;

public class FadeSlideInAnimator extends BaseViewAnimator {
	@Override
	public void prepare(View target) {
		// The start offset is the view's top plus its height, so a view with top 40 and height 60
		// begins 100 pixels above its laid-out position.
		int offset = target.getTop() + target.getHeight();
		AnimatorSet set = getAnimatorAgent();
		Animator fadeIn = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
		ObjectAnimator slide = ObjectAnimator.ofFloat(target, "translationY", -offset, 0f);
		// Only the slide gets the bounce easing; the fade is not passed through Glider.
		Glider.glide(Skill.BounceEaseOut, getDuration(), slide);
		set.playTogether(new Animator[] {fadeIn, slide});
	}
}
