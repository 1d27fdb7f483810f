/*
 * Reads and writes a view's X position and horizontal translation, choosing on each call between
 * the object ViewTransformAnimation.attachTo returns and the plain View properties in
 * ViewFallback.
 */
package unnamed;

import android.view.View;

public abstract class ViewCompatHelper {

    /**
     * When ViewTransformAnimation.LEGACY_SDK is true, the value comes from the object attachTo
     * returns for this view; otherwise View.getX is read directly.
     */
    public static float getViewX(View layoutBg) {
        float result;
        if (ViewTransformAnimation.LEGACY_SDK) {
            result = ViewTransformAnimation.attachTo(layoutBg).getX();
        } else {
            result = ViewFallback.getX(layoutBg);
        }
        return result;
    }

    public abstract static class ViewFallback {

        public static float getX(View layoutBg) {
            return layoutBg.getX();
        }

        public static float getTranslationX(View layoutBg) {
            return layoutBg.getTranslationX();
        }

        public static void setTranslationX(View layoutBg, float translationX) {
            layoutBg.setTranslationX(translationX);
        }
    }

    public static float getViewTranslationX(View layoutBg) {
        float result;
        if (ViewTransformAnimation.LEGACY_SDK) {
            result = ViewTransformAnimation.attachTo(layoutBg).getTranslationX();
        } else {
            result = ViewFallback.getTranslationX(layoutBg);
        }
        return result;
    }


    /**
     * Takes the same branch as the getters, so a value set here is read back through the same path
     * as long as LEGACY_SDK does not change.
     */
    public static void setViewTranslationX(View layoutBg, float translationX) {
        if (ViewTransformAnimation.LEGACY_SDK) {
            ViewTransformAnimation.attachTo(layoutBg).setTranslationX(translationX);
        } else {
            ViewFallback.setTranslationX(layoutBg, translationX);
        }
    }
}
