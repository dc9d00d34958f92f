package com.pririto.lotto_king;

import android.view.animation.Interpolator;

/**
 * A bounce that settles at 1: the value swings around the end point at the given frequency, and
 * the amplitude sets how fast the swing dies out. A smaller amplitude gives a shorter bounce.
 */
public class MyBounceInterpolator implements Interpolator {

    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 this gives 0. With amplitude 1 and frequency 10, time 1 gives about 1.31, so
        // the value has not settled at 1 when the animation ends.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
