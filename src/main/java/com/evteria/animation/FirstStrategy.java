package com.evteria.animation;

import android.view.animation.AlphaAnimation;

// fades the new ad in and the old one out
public class FirstStrategy implements Strategy {

	public AnimationPair createAnimation() {
		return new AnimationPair(new AlphaAnimation(0, 1), new AlphaAnimation(1, 0));
	}
}
