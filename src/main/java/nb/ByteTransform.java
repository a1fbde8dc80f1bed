/*
 * Turns count bytes of an array, starting at offset, into a byte array.
 */
package nb;

public interface ByteTransform {
    byte[] transform(byte[] bytes, int offset, int count);
}
