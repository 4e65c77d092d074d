/*
 * Declares no members of its own; it only ties TypeHandle to Utils.
 */
package unnamed;

public final class UtilsFactory implements TypeHandle<Utils> {}
