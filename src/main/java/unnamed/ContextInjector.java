/*
 * Field injector that stores a Context on a LayerManagerHolder, replacing any earlier value.
 */
package unnamed;

import android.content.Context;

public final class ContextInjector implements MembersInjector<LayerManagerHolder>
{
    public static void injectContext(LayerManagerHolder layermanagerholder, Context context)
    {
        layermanagerholder.context = context;
    }

}
