/*
 * Stateless float helpers for animation: clamping to 0..1 or -1..1, linear interpolation, and two
 * S-shaped curves that clamp their input to 0..1 before shaping it.
 */
package com.obnevio.stamina.client.animation;

public final class AnimationCurve {
    private AnimationCurve() {
    }

    public static float clamp(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }

    public static float clampSigned(float value) {
        return Math.max(-1.0F, Math.min(1.0F, value));
    }

    public static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    public static float smooth(float value) {
        float t = clamp(value);
        // Smoothstep 3t² − 2t³ maps 0, 0.5 and 1 to themselves with zero slope at both ends; an
        // input of 0.25 gives 0.15625.
        return t * t * (3.0F - 2.0F * t);
    }

    public static float easeInOut(float value) {
        float t = clamp(value);
        if (t < 0.5F) {
            return 4.0F * t * t * t;
        }
        // The upper half mirrors the lower cubic: at t = 0.75, u = 0.5 and the result is 1 − 0.125
        // / 2 = 0.9375, and both halves give 0.5 at t = 0.5.
        float u = -2.0F * t + 2.0F;
        return 1.0F - u * u * u / 2.0F;
    }
}
