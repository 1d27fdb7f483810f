/*
 * Adds an int to a Guava StatsAccumulator, widened to double; other receiver types throw
 * ClassCastException.
 */
package unnamed;

import com.google.common.math.StatsAccumulator;

import java.util.function.ObjIntConsumer;

public final class StatsIntAccumulatorListener implements ObjIntConsumer {

    @Override
    public final void accept(Object accumulator, int value) {
        ((StatsAccumulator) accumulator).add(value);
    }

}
