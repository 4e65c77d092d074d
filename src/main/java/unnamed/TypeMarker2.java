/*
 * Generic interface with no members; it carries only its type parameter T.
 */
package unnamed;

public abstract interface TypeMarker2<T> {
}
