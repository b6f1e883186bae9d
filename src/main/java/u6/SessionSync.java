package u6;

import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject;

/**
 * The sync object of the project that the older editor com.evnenor.core.activities.MainActivity has open
 * (where the project is kept in sync: a local file or the drive). The editor restores it from its launch extras
 * ("ProjectSyncObject") and writes it back to its saved state.
 */
public class SessionSync {
    private ISyncObject syncObject;

    public void restore(ISyncObject syncObject) {
        this.syncObject = syncObject;
    }

    public ISyncObject getSyncObject() {
        return syncObject;
    }
}
