/*
 * Implements Callback for Payload and declares no members of its own.
 */
package unnamed;

public final class PayloadCallback implements Callback<Payload> {
}
