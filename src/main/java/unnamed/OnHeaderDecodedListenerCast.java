/*
 * Casts an object to ImageDecoder.OnHeaderDecodedListener; a wrong type throws ClassCastException,
 * and null passes through.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class OnHeaderDecodedListenerCast {
    public static ImageDecoder.OnHeaderDecodedListener cast(Object obj) {
        return (ImageDecoder.OnHeaderDecodedListener) obj;
    }
}
