package com.evteria.animation;

import android.view.animation.TranslateAnimation;

// slides the new ad in from the right and the old one out upwards
public class SecondStrategy implements Strategy {

	private int width;
	private int height;

	public SecondStrategy(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public AnimationPair createAnimation() {
		return new AnimationPair(new TranslateAnimation(width, 0, 0, 0), new TranslateAnimation(0, 0, 0, -height));
	}
}
