/*
 * Returns a new array holding length bytes of data starting at offset; System.arraycopy throws if
 * that range falls outside data.
 */
package unnamed;

public final class ByteArraySlicer implements ByteRangeCopier {
  @Override
  public final byte[] copy(byte[] data, int offset, int length) {
    byte[] output = new byte[length];
    System.arraycopy(data, offset, output, 0, length);
    return output;
  }
}
