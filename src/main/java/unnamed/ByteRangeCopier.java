/*
 * Returns length bytes of data, starting at offset, as a byte array.
 */
package unnamed;

public interface ByteRangeCopier {
  byte[] copy(byte[] data, int offset, int length);
}
