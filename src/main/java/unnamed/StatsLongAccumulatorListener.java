/*
 * Adds a long to a Guava StatsAccumulator, widened to double; other receiver types throw
 * ClassCastException.
 */
package unnamed;

import com.google.common.math.StatsAccumulator;

import java.util.function.ObjLongConsumer;

public final class StatsLongAccumulatorListener implements ObjLongConsumer  {

    @Override
    public final void accept(Object accumulator, long value) {
        ((StatsAccumulator) accumulator).add(value);
    }

}
