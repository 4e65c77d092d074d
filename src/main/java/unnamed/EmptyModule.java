/*
 * A marker type with no members that implements ModuleMarker.
 */
package unnamed;

public final class EmptyModule implements ModuleMarker { }
