/*
 * Empty final class that implements Callback for CallbackPayload and adds no members.
 */
package unnamed;

public final class CallbackHolder implements Callback<CallbackPayload>
{
}
