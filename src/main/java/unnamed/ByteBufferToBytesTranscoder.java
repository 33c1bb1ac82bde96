/*
 * Turns an animated GIF drawable resource into a byte-array resource holding its frame decoder's
 * data, choosing between handing out the buffer's backing array and copying the bytes into a new
 * array.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link Transcoder} that turns the {@link ByteBuffer} data of an {@link AnimatedGifDrawable} into {@code byte[]}
 */
public class ByteBufferToBytesTranscoder implements Transcoder<AnimatedGifDrawable, byte[]> {


    @Override
    public Resource<byte[]> convert(Resource<AnimatedGifDrawable> toConvert, Options options) {
        ByteBuffer toExtract = toConvert.get().state.frameLoader.decoder.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferUtils.bufferRef;
        ByteBufferUtils.ArraySlice byteBufferAsecret;
        if (!toExtract.isReadOnly() && toExtract.hasArray()) {
            byteBufferAsecret = new ByteBufferUtils.ArraySlice(toExtract.array(), toExtract.arrayOffset(), toExtract.limit());
        } else {
            byteBufferAsecret = null;
        }
        byte[] ret = null;
        if (byteBufferAsecret != null
                && byteBufferAsecret.offset == 0
                && byteBufferAsecret.limit == byteBufferAsecret.data.length) {
            ret = toExtract.array();
        } else {
            // The copy reads from a new view set to position 0, so it covers bytes 0 up to the
            // limit whatever the source's position; a limit of 1024 yields a 1024-byte array.
            ByteBuffer readOnlyBuffer = toExtract.asReadOnlyBuffer();
            int len = readOnlyBuffer.limit();
            byte[] array = new byte[len];
            ((ByteBuffer) readOnlyBuffer.position(0)).get(array);
            ret = array;
        }
        return new ByteArrayResource(ret);
    }
}
