/*
 * Builds a MediaCodec performance point by passing the width, height and frame rate straight to
 * its constructor.
 */
package unnamed;

import android.media.MediaCodecInfo;

public final class PerformancePointFactory {

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
}
