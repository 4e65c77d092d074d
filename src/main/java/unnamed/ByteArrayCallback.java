/*
 * Callback interface that receives a key and a value, both as byte arrays, in a single call.
 */
package unnamed;

public interface ByteArrayCallback {
    void onBytes(byte[] key, byte[] value);
}
