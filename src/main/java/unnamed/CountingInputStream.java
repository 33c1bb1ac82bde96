/*
 * Input stream wrapper that counts the bytes delivered and turns an early end of stream into an
 * IOException when fewer than the expected length arrived.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public CountingInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of bytes still expected and what the wrapped stream offers; e.g.
        // expected 100, read 40, underlying 10 gives 60.
        return (int)Math.max(this.expectedLength - (long)this.bytesRead, (long)this.in.available());
    }

    public final int onBytesRead(int bytesRead) throws IOException {
        // A count of zero adds nothing; -1 at end of stream throws only while expected bytes
        // remain, otherwise it is passed back unchanged.
        if (bytesRead >= 0) {
            this.bytesRead += bytesRead;
        } else if (this.expectedLength - (long)this.bytesRead > 0L) {
            throw new IOException("Failed to read all expected data, expected: " + this.expectedLength + ", but read: " + this.bytesRead);
        }

        return bytesRead;
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        this.onBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routed through the three-argument overload so counting and the end check happen in one
        // place.
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int read = super.read(buffer, offset, length);
        this.onBytesRead(read);
        return read;
    }
}
