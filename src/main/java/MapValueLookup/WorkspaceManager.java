package MapValueLookup;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.workspaces.WorkspaceType;

import org.msgpack.value.Value;
import org.msgpack.value.impl.ImmutableStringValueImpl;

import java.util.List;
import java.util.Map;

/**
 * Static helpers shared by the deserialisers and the toolbars: the value stored under a string key
 * of a MessagePack map, the workspace chosen in the preferences, and error reporting.
 */
public final class WorkspaceManager
{
    private WorkspaceManager()
    {
    }

    /**
     * The value stored under the given string key, or null when the map has none.
     */
    public static Value lookup(String key, Map<Value, Value> map)
    {
        return map.get(new ImmutableStringValueImpl(key));
    }

    public static Value get(String key, Map<Value, Value> map)
    {
        return lookup(key, map);
    }

    public static Value getValue(String key, Map<Value, Value> map)
    {
        return lookup(key, map);
    }

    public static Value getMapValue(String key, Map<Value, Value> map)
    {
        return lookup(key, map);
    }

    public static Value getValueByKey(String key, Map<Value, Value> map)
    {
        return lookup(key, map);
    }

    public static Value getByStringKey(String key, Map<Value, Value> map)
    {
        return lookup(key, map);
    }

    public static Value getFromMap(String key, Map<Value, Value> map)
    {
        return lookup(key, map);
    }

    /**
     * The element at the given position counted from the end: 1 is the last one.
     */
    public static <T> T getFromEnd(int position, List<T> list)
    {
        return list.get(list.size() - position);
    }

    public static WorkspaceType getWorkspaceType()
    {
        return ApplicationPreferences.getInstance().getWorkspaceType();
    }

    public static WorkspaceType getCurrentWorkspaceType()
    {
        return getWorkspaceType();
    }

    /**
     * Sends the error to the user error service, as the view models do.
     */
    public static void reportError(ErrorData errorData, ErrorData shownError)
    {
        new UserErrorService().reportError(errorData);
    }

    public static void report(ErrorData errorData, ErrorData shownError)
    {
        reportError(errorData, shownError);
    }
}
