/*
 * Immutable snapshot of progress: a finished flag plus current and total counts, readable as
 * public final fields or through the getters.
 */
package com.dramezo.stickynotepad.models;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ProgressModel {
    public static final int $stable = 0;
    public final boolean finished;
    public final int progress;
    public final int total;

    /**
     * Values are stored as given with no range check, so progress may exceed total and a total of
     * zero reaches whoever computes a ratio.
     */
    public ProgressModel(boolean finished, int progress, int total) {
        super();
        this.finished = finished;
        this.progress = progress;
        this.total = total;
    }

    public final int getProgress() {
        return progress;
    }

    public final int getTotal() {
        return total;
    }

    public final boolean isFinished() {
        return finished;
    }
}
