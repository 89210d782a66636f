/*
 * Declares a strategy that picks bounds for a mask drawable from default bounds, plus an abstract
 * factory that chooses a matcher for each drawable.
 */
package com.pelsanex.communitybiz.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public interface CorpSizeMatcher {
    Rect getBounds(Drawable maskDrawable, Rect defaultBounds);

    public abstract class MatcherFactory {
        public abstract CorpSizeMatcher getMatcher(Drawable drawable,
                                                   Rect bounds);
    }
}
