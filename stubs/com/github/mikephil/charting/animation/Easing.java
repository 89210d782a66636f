// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation): the names of animation curves.
package com.github.mikephil.charting.animation;

/**
 * Only EaseOutBounce here, unlike the library's longer list of curves.
 */
public class Easing {

    public enum EasingOption {
        EaseOutBounce
    }
}
