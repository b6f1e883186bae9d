/*
 * Holds the new value of one property change and writes it as a map with the change code under "t"
 * and the value under "nv", the shape PropertyPayloadDeserializer reads back. Subclasses fix T and
 * supply the change type, the lock types and how apply writes the value onto an object; onPreview
 * and onUndo do nothing unless overridden.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.operations.Operation;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePropertyPayload<T> extends Operation.Payload
{
    public T value;
    public IProject project;

    public BasePropertyPayload()
    {
        super(0);
    }

    @SuppressWarnings("unchecked")
    public BasePropertyPayload(Object value)
    {
        // Unchecked cast: a wrong type is not caught here, only later where value is used as T.
        this.value = (T) value;
    }

    @Override
    public final Map getMap(boolean serialization)
    {
        HashMap map = new HashMap();
        map.put("t", getChangeType().getValue());
        map.put("nv", value instanceof IMapObject ? ((IMapObject)value).getMap(serialization) : value);
        return map;
    }

    public abstract List<LockChangePropertyType> getLockTypes();

    public void onPreview(IMCObject imcObject) {}

    public abstract void apply(IMCObject iMCObject);

    public void onUndo(IMCObject imcObject) {}

    public abstract ChangeType getChangeType();
}
