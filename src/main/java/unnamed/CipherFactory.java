/*
 * Builds a T from a path string and a Provider, passing lookup failures on as checked exceptions.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface CipherFactory<T> {
    T create(String path, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
