/*
 * Declares no members of its own; it only ties TypeHandle to TypeOptions.
 */
package unnamed;

public final class TypeOptionsFactory implements TypeHandle<TypeOptions> {}
