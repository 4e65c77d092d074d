/*
 * Reads a ParsedResponse from a source under the given options, declaring EOFException for input
 * that ends early.
 */
package unnamed;

import java.io.EOFException;

public interface AdResponseReader {
    ParsedResponse read(ResponseSource source, ReadOptions options) throws EOFException;
}
