package unnamed;

/**
 * Marks a class of static setters that inject the fields of T.
 */
public interface MembersInjector<T> {
}
