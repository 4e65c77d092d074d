/*
 * Message encoder type for TrackerRequest values that declares no members of its own.
 */
package unnamed;

public final class ProtoEncoder implements MessageEncoder<TrackerRequest> {
}
