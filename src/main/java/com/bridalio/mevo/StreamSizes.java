/*
 * Holds the default 960x540 stream dimensions, exposed both as an integer Size and as a float
 * SizeF built from the same values.
 */
package com.bridalio.mevo;

import android.util.Size;
import android.util.SizeF;

public class StreamSizes {
    public static final int DEFAULT_STREAM_WIDTH = 960;
    public static final int DEFAULT_STREAM_HEIGHT = 540;

    public static final Size renderFrameSize = new Size(DEFAULT_STREAM_WIDTH, DEFAULT_STREAM_HEIGHT);
    public static final SizeF computerVisionFrameSizeF = new SizeF(DEFAULT_STREAM_WIDTH, DEFAULT_STREAM_HEIGHT);
}
