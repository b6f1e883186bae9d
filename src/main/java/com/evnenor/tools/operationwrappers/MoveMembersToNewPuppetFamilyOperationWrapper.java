/*
 * Moves puppets out of an existing family into a family created on the spot. canApply makes a new
 * MCGraphicPuppetFamily with a random id and fresh lock data, and registers it as the operation's
 * result object. It maps every member, the source family and the new family by id string, then
 * prepares and executes the operation, returning false if either step fails.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.LockData;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.operations.MoveMembersToNewPuppetFamilyOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class MoveMembersToNewPuppetFamilyOperationWrapper implements IAtomicOperationWrapper {
    public final IProject project;

    public final ArrayList members;
    public final MCPuppetFamily family;

    public MoveMembersToNewPuppetFamilyOperationWrapper(IProject project, MCPuppetFamily family, ArrayList members) {
        this.members = members;
        this.project = project;
        this.family = family;
    }

    @Override
    public final boolean canApply() {
        // A new id on every call, so each canApply creates a distinct family even for the same
        // members.
        UUID resultId = UUID.randomUUID();
        MCObject targetObject = new MCGraphicPuppetFamily(resultId, new LockData());
        MCObject sourceFamily = family;

        List<IGraphicPuppet> objects = members;

        ArrayList<UUID> ids = new ArrayList<>();
        HashMap<String, Object> objectsById = new HashMap<>();
        for (IGraphicPuppet object : objects) {
            ids.add(object.getUniqueID());
            objectsById.put(object.getUniqueID().toString(), object);
        }

        objectsById.put(sourceFamily.getUniqueID().toString(), sourceFamily);
        objectsById.put(targetObject.getUniqueID().toString(), targetObject);

        MoveMembersToNewPuppetFamilyOperation effect = new MoveMembersToNewPuppetFamilyOperation(true);
        // Added as a result object and also put in objectsById, since the payload refers to it
        // only by its id.
        effect.addResultObject(targetObject);
        effect.setTargetObject(sourceFamily);
        effect.setObjectsById(objectsById);
        // Payload order: member ids, then the new family's id, then the source family's id.
        if (!effect.prepareWithPayload(new MoveMembersToNewPuppetFamilyOperation.Payload(ids, targetObject.getUniqueID(), sourceFamily.getUniqueID()))) {
            return false;
        }

        if (!effect.execute()) {
            return false;
        }

        return true;
    }
}
