/*
 * Handles one key format for its key type: it parses format bytes with an empty extension table
 * and creates new keys. createKey builds a KeyMessage with version 0 and a fresh 32-byte random
 * key value.
 */
package unnamed;

public final class ProtoKeyFormat extends KeyFormatFactory
{
    /**
     * The owner argument is not stored; only cls reaches the superclass.
     */
    public ProtoKeyFormat (final OwningKeyType owner, final Class cls)
    {
        super (cls);
    }

    @Override
    public final LiteMessage parseKeyFormat (final ByteBlock bytes)
    {
        return KeyFormatMessage.parseFrom (bytes, ExtensionTable.emptyTable ());
    }

    @Override
    public final Object createKey (final LiteMessage message)
    {
        // The cast throws ClassCastException for any message that is not a KeyFormatMessage.
        final KeyFormatMessage format = (KeyFormatMessage)message;
        final KeyMessageBuilder builder = KeyMessage.newBuilder ();
        builder.setVersion (0);
        builder.setKeyValue (ByteBlock.copyFrom (RandomBytes.generate (32)));
        return (KeyMessage) builder.build ();
    }

    @Override
    public final void validateKeyFormat (final LiteMessage message)
    {
        // only the type of the format is checked
        final KeyFormatMessage format = (KeyFormatMessage)message;
    }
}
