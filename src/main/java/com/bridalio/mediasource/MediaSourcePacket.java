/*
 * Holds one media packet: optional SPS, PPS, H.264 and audio buffers, plus a timestamp in its own
 * timescale. Deep copies and conversion of the timestamp to other timescales are built on these
 * fields.
 */
package com.bridalio.mediasource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MediaSourcePacket {
    /**
     * Copies src's bytes from its position to its limit into dst, making a new direct buffer when
     * dst is null or its capacity differs, flips dst for reading and resets src's position to 0;
     * returns null for a null src.
     */
    public static ByteBuffer cloneBuffer(ByteBuffer src, ByteBuffer dst) {
        if (src == null)
            return null;

        if (dst == null)
            dst = ByteBuffer.allocateDirect(src.capacity());

        if (dst.capacity() != src.capacity())
            dst = ByteBuffer.allocateDirect(src.capacity());

        ((Buffer) dst).clear();
        ((Buffer) dst).position(0);
        dst.put(src);
        ((Buffer) dst).flip();

        ((Buffer) src).position(0);

        return dst;
    }

    /**
     * Each buffer is cloned into a fresh direct buffer, because the new packet's fields start
     * null, so the copy shares no storage with this packet.
     */
    public MediaSourcePacket copy() {
        MediaSourcePacket p = new MediaSourcePacket();
        p.setTimestamp(timestamp);
        p.setTimescale(timescale);

        p.sps = cloneBuffer(sps, p.sps);
        p.h264 = cloneBuffer(h264, p.h264);
        p.audio = cloneBuffer(audio, p.audio);
        p.pps = cloneBuffer(pps, p.pps);

        return p;
    }

    private static final int TIMESCALE_MS = 1000;

    public ByteBuffer sps;
    public ByteBuffer h264;
    public ByteBuffer pps;
    public ByteBuffer audio;

    private long timestamp;
    private int timescale;

    public int getTimescale() {
        return timescale;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Rescales with integer division, which truncates. For example, timestamp 90000 at timescale
     * 90000 asked for scale 1000 gives 90000*1000/90000 = 1000.
     */
    public long getTimestampByScale(int scale) {
        if (scale == timescale)
            return timestamp;
        else
            return (timestamp * scale) / timescale;
    }

    public long getTimestampMs() {
        return getTimestampByScale(TIMESCALE_MS);
    }

    public void setTimescale(int timescale) {
        this.timescale = timescale;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
