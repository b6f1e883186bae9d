/*
 * Moves a list of puppets from one family to another as one operation. canApply collects each
 * member's id, maps id strings to objects (including the target family), then prepares and
 * executes a MoveMembersOperation. It returns false on a null target family or on any failed step.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.operations.MoveMemberOperation;
import com.evnenor.operations.MoveMembersOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class MoveMembersOperationWrapper implements IAtomicOperationWrapper {
    public final IProject project;

    public final ArrayList members;
    public final MCPuppetFamily targetFamily;
    public final MCPuppetFamily sourceFamily;

    public MoveMembersOperationWrapper(IProject project, MCPuppetFamily targetFamily, ArrayList members, MCPuppetFamily sourceFamily) {
        this.members = members;
        this.project = project;
        this.targetFamily = targetFamily;
        this.sourceFamily = sourceFamily;
    }

    @Override
    public final boolean canApply() {
        MCPuppetFamily currentFamily = sourceFamily;
        MCPuppetFamily targetFamily = this.targetFamily;
        // A null target stops before any operation is built.
        if (targetFamily == null) {
            return false;
        }

        List<IGraphicPuppet> objects = members;

        ArrayList<UUID> ids = new ArrayList<>();
        // Keys are UUID strings; a member listed twice collapses to one map entry but appears
        // twice in ids.
        HashMap<String, Object> objectsById = new HashMap<>();
        for (IGraphicPuppet object : objects) {
            ids.add(object.getUniqueID());
            objectsById.put(object.getUniqueID().toString(), object);
        }

        objectsById.put(targetFamily.getUniqueID().toString(), targetFamily);

        MoveMembersOperation effect = new MoveMembersOperation(true);
        // The source family, not the destination, is the operation's target object; the
        // destination id travels in the payload.
        effect.setTargetObject(currentFamily);
        effect.setObjectsById(objectsById);
        if (!effect.prepareWithPayload(new MoveMemberOperation.Payload(ids, targetFamily.getUniqueID()))) {
            return false;
        }

        if (!effect.execute()) {
            return false;
        }

        return true;
    }
}
