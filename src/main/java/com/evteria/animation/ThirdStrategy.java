package com.evteria.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

// grows the new ad from its centre and shrinks the old one into it
public class ThirdStrategy implements Strategy {

	public AnimationPair createAnimation() {
		return new AnimationPair(new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f),
				new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
	}
}
