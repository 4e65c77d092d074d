package unnamed;

/**
 * Empty generic interface that carries only a type parameter T.
 */
public interface TypeMarker<T>
{

}
