/*
 * Linearly interpolates two numbers as floats for animators: evaluate casts both ends to Number
 * and delegates to interpolate, so fraction 0.25 from 0 to 8 gives 2.0.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class FloatTypeEvaluator implements TypeEvaluator {

    public Float interpolate(float fraction, Number startValue, Number endValue) {
        final float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (Number) startValue, (Number) endValue);
    }
}
