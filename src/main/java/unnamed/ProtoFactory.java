/*
 * Creates builders and parsers for message type P.
 */
package unnamed;

@Deprecated
public interface ProtoFactory<P> {
    public ProtoBuilder<P> createBuilder();

    public ProtoParser<?, P> createParser();
}
