// Stand-in for ContextCompat (android.support.v4.content, a support library newer than the r7 in the build):
// the colour of a resource id.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
