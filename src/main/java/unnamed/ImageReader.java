/*
 * Reads one image from either a ParcelFileDescriptor or an InputStream: it decodes a Bitmap, finds
 * the image type and orientation by trying a list of ImageHeaderParsers, and releases resources.
 * The descriptor variant goes through a ParcelFileDescriptorRewinder so that repeated reads start
 * from the beginning. The stream variant routes every call through one StreamWrapper built with
 * the byte array pool. Both constructors throw NullPointerException for a null parser list or
 * pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

public interface ImageReader {
	Bitmap decodeBitmap(BitmapFactory.Options options);

	ImageHeaderParser.ImageType getImageType() throws IOException;

	int getImageOrientation() throws IOException;

	void releaseResources();

	final class FileDescriptorImageReader implements ImageReader {
		public final ParcelFileDescriptorRewinder rewinder;
		public final ArrayPool arrayPool;
		public final List<ImageHeaderParser> parsers;

		public FileDescriptorImageReader(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
			// requireNonNull throws with "Argument must not be null". The descriptor itself is not
			// checked here.
			this.arrayPool = (ArrayPool) Objects.requireNonNull(arrayPool, "Argument must not be null");
			this.parsers = (List) Objects.requireNonNull(parsers, "Argument must not be null");
			this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
		}

		@Override
		public Bitmap decodeBitmap(BitmapFactory.Options options) {
			// rewindAndGet rewinds before handing out the descriptor, so decoding starts at the
			// beginning even after the header parsers have read from it.
			return BitmapFactory.decodeFileDescriptor(this.rewinder.rewindAndGet().getFileDescriptor(), null, options);
		}

		@Override
		public ImageHeaderParser.ImageType getImageType() throws IOException {
			// Each call wraps the rewinder and pool in a fresh reader object, which the parsers
			// are tried against.
			return CursorUtil.getImageTypeFrom(this.parsers, new FileDescriptorImageType(this.rewinder, this.arrayPool));
		}

		@Override
		public int getImageOrientation() throws IOException {
			return CursorUtil.getOrientationFrom(this.parsers, new FileDescriptorOrientation(this.rewinder, this.arrayPool));
		}

		@Override
		public void releaseResources() {
		}
	}

	final class StreamImageReader implements ImageReader {
		public final StreamWrapper streamWrapper;
		public final ArrayPool byteArrayPool;
		public final List<ImageHeaderParser> parsers;

		public StreamImageReader(InputStream is, List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
			this.byteArrayPool = (ArrayPool) Objects.requireNonNull(byteArrayPool, "Argument must not be null");
			this.parsers = (List) Objects.requireNonNull(parsers, "Argument must not be null");
			// Every later call reads through this wrapper, whose buffered stream draws its buffers
			// from the pool.
			this.streamWrapper = new StreamWrapper(is, byteArrayPool);
		}

		@Override
		public Bitmap decodeBitmap(BitmapFactory.Options options) {
			return BitmapFactory.decodeStream(this.streamWrapper.getStream(), null, options);
		}

		/**
		 * Only adjusts the buffered stream's mark limit; nothing is closed and the stream stays
		 * usable.
		 */
		@Override
		public void releaseResources() {
			RecyclableBufferedInputStream stream = this.streamWrapper.bufferedStream;
			synchronized (stream) {
				// Let the mark limit cover the whole current buffer
				stream.marklimit = stream.buf.length;
			}
		}

		@Override
		public int getImageOrientation() throws IOException {
			// The parsers get the wrapper's stream plus the pool for any scratch arrays they need.
			return CursorUtil.getOrientation(this.parsers, this.streamWrapper.getStream(), this.byteArrayPool);
		}

		@Override
		public ImageHeaderParser.ImageType getImageType() throws IOException {
			return CursorUtil.getImageType(this.parsers, this.streamWrapper.getStream(), this.byteArrayPool);
		}
	}
}
