/*
 * Implementations build a new AnimationPair on each createAnimation call.
 */
package com.evteria.animation;

public interface Strategy {

	AnimationPair createAnimation();
}
