/*
 * Builder for ParamsMessage, seeded with its default instance; the marker argument is not used.
 */
package unnamed;

public final class ParamsMessageBuilder
    extends ProtoBuilderBase<ParamsMessage, ParamsMessageBuilder>
    implements ProtoReadable
{
    public ParamsMessageBuilder (final AccessMarker marker)
    {
        super (ParamsMessage.getDefaultInstance ());
    }
}
