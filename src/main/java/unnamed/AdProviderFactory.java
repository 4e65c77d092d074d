/*
 * AdProvider members source with a no-argument constructor and no members of its own.
 */
package unnamed;

public final class AdProviderFactory implements MembersSource<AdProvider>
{
    public AdProviderFactory()
    {
    }
}
