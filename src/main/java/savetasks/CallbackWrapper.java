package savetasks;

import com.evnenor.core.interfaces.IModifiable;
import com.evnenor.projectsave.ProjectUserSaver;

/**
 * Modify callback of a project saver, the index picking the body. 0: a change to the attached
 * project marks the saver as needing a save.
 */
public final class CallbackWrapper implements IModifiable.IModifyCallback
{
    private final Object target;
    private final int index;

    public CallbackWrapper(Object target, int index)
    {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onModified()
    {
        switch (index)
        {
            case 0:
                ((ProjectUserSaver) target).notifySaveNeeded(true);
                break;
            default:
                throw new IllegalStateException("no save callback of index " + index);
        }
    }
}
