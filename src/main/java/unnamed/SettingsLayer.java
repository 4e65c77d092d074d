/*
 * Registers two message listeners, for "/updateActiveView" and "/untrackActiveViewUnit", on a
 * Logger4 or a ClientInfo, and removes them again; attaching to a logger also records the session
 * layer. Static helpers read the session layer and executor and check whether a map carries the
 * expected hash code.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.Executor;

public final class SettingsLayer
{
    /**
     * Each listener is created once per instance and reused, so a detach removes exactly the
     * objects the matching attach added.
     */
    public final Listener<Object> updateActiveViewListener = new ActiveViewListener(this);
    public final Listener<Object> untrackListener = new UntrackListener(this);
    public final String expectedHashCode;
    public final Logger4 logger;
    public final Executor executor;
    public SessionLayer sessionLayer;

    public SettingsLayer(String s, Logger4 logger4, Executor executor1)
    {
        expectedHashCode = s;
        logger = logger4;
        executor = executor1;
    }

    public static SessionLayer getSessionLayer(SettingsLayer settingslayer)
    {
        return settingslayer.sessionLayer;
    }

    public static Executor getExecutor(SettingsLayer settingslayer)
    {
        return settingslayer.executor;
    }

    public static boolean hashCodeMatches(SettingsLayer settingslayer, Map map)
    {
        // Example: expected "abc" with a map entry "hashCode" -> "abc" gives true; a null map, a
        // missing or empty entry, or any other value gives false.
        if (map != null)
        {
            String s = (String)map.get("hashCode");
            if (!TextUtils.isEmpty(s) && s.equals(settingslayer.expectedHashCode))
            {
                return true;
            }
        }
        return false;
    }

    public final void detach()
    {
        logger.removeListener("/updateActiveView", updateActiveViewListener);
        logger.removeListener("/untrackActiveViewUnit", untrackListener);
    }

    public final void attach(SessionLayer sessionlayer)
    {
        logger.addListener("/updateActiveView", updateActiveViewListener);
        logger.addListener("/untrackActiveViewUnit", untrackListener);
        // The session layer is stored after registration, and detach() does not clear it.
        sessionLayer = sessionlayer;
    }

    public final void detach(ClientInfo clientinfo)
    {
        clientinfo.removeListener("/updateActiveView", updateActiveViewListener);
        clientinfo.removeListener("/untrackActiveViewUnit", untrackListener);
    }

    public final void attach(ClientInfo clientinfo)
    {
        clientinfo.addListener("/updateActiveView", updateActiveViewListener);
        clientinfo.addListener("/untrackActiveViewUnit", untrackListener);
    }
}
