/*
 * Holds the entering and leaving animations of one ad change, setting each to last 1000
 * milliseconds before keeping it.
 */
package com.evteria.animation;

import android.view.animation.Animation;

public class AnimationPair {

	public Animation inAnimation;
	public Animation outAnimation;

	public AnimationPair(Animation inAnimation, Animation outAnimation) {
		inAnimation.setDuration(1000);
		outAnimation.setDuration(1000);
		this.inAnimation = inAnimation;
		this.outAnimation = outAnimation;
	}
}
