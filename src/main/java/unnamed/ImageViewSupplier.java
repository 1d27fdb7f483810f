/*
 * Adapts one ImageView into a Kotlin Function0, whose invoke returns the result of
 * AdViewFactory.create for that stored view.
 */
package unnamed;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

public final class ImageViewSupplier implements Function0 {
    public final ImageView imageView;

    public ImageViewSupplier(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final Object invoke() {
        return AdViewFactory.create(imageView);
    }
}
