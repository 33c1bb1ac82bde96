/*
 * Declares a consumer of media from a source S: it is prepared with a video MediaFormat, fed
 * packets, stopped, reinitialised or polled for readiness.
 */
package com.bridalio.mediasource;

import android.media.MediaFormat;

import com.bridalio.ErrorHandler;

public interface DataTarget<S> extends ErrorHandler<S> {
	void prepare(S source, MediaFormat videoMediaFormat);
	void processPacket(S source, MediaSourcePacket packet) throws java.io.IOException;
    void stopProcess(S source);
    void reinit(S source);
    boolean isReady();
}
