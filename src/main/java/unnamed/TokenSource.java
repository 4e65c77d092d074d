/*
 * Supplies characters one at a time and the current token.
 */
package unnamed;

public interface TokenSource {

    char nextChar();

    Token currentToken();
}
