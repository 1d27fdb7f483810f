/*
 * Linearly interpolates Integer values for property animations: fraction 0.25 from 0 to 10 gives
 * 2.5, which the int cast truncates to 2.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class IntEvaluator implements TypeEvaluator {

    public Integer interpolate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        return (int) (startInt + fraction * (endValue - startInt));
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return  interpolate(fraction, (Integer)startValue, (Integer)endValue);
    }
}
