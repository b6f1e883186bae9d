/*
 * Adds a flood-fill puppet to a canvas as one combined operation named "Fill" and ties it to the
 * puppets it was filled against. The constructor makes the fill puppet visible and decides from
 * the given puppets whether the fill will join an existing family or be grouped with them in a new
 * one, storing the answer in isUngrouped. buildChildPayloads then emits an add child. When puppets
 * is non-empty, it follows that with either a MoveMembers child or a MoveMembersToNewFamily child,
 * registering every object those payloads refer to.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.LockData;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.operations.CombinedOperation;
import com.evnenor.operations.MoveMemberOperation;
import com.evnenor.operations.MoveMembersToNewPuppetFamilyOperation;
import com.evnenor.operations.OperationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FloodFillCombinedOperationWrapper extends BaseCombinedOperationWrapper {

    /**
     * Adds the fill puppet to the canvas at the given index and then either moves it into the
     * family of the given puppets or groups it with them in a new family.
     */

    public final MCCanvas canvas;
    /**
     * The puppets the fill relates to; when empty, only the add child is built.
     */
    public final List<IGraphicPuppet> puppets;
    public final IGraphicPuppet puppet;
    /**
     * Defaults to true and stays true for an empty puppets list. It is public and not final, so it
     * can change after construction.
     */
    public boolean isUngrouped = true;

    public final MCPuppetFamily family;
    public final int puppetIndex;

    public FloodFillCombinedOperationWrapper(final MCCanvas canvas,
                                             final List<IGraphicPuppet> puppets,
                                             IGraphicPuppet puppet,
                                             final MCPuppetFamily family,
                                             final int puppetIndex) {
        super(canvas);

        this.canvas = canvas;
        this.puppets = puppets;
        this.puppet = puppet;
        // Visibility changes at construction time, before any operation is prepared, and does not
        // depend on canApply succeeding.
        this.puppet.setVisibilityState(Visibility.Visible);

        this.family = family;
        this.puppetIndex = puppetIndex;


        if (!puppets.isEmpty()) {

            boolean hasContentOrSelected = false;
            // Stops at the first puppet whose hasContent is true; buildChildPayloads repeats the
            // same scan to find the family to join.
            for (final IGraphicPuppet p : puppets) {
                if (p.hasContent()) {
                    hasContentOrSelected = true;
                    break;
                }
            }

            // If any puppet has content (a family), the fill joins an existing family;
            // otherwise all are grouped into a new family.
            isUngrouped = !hasContentOrSelected;
        }
    }

    @Override
    public final ArrayList<CombinedOperation.Payload.ChildPayload> buildChildPayloads(final CombinedOperation operation) {
        final ArrayList<CombinedOperation.Payload.ChildPayload> operations = new ArrayList<>();

        final MCCanvas canvas = this.canvas;

        // The add child always comes first: it registers the fill puppet, family and canvas and
        // places the puppet at puppetIndex.
        final CombinedOperation.Payload.ChildPayload childAddPayload = createAddChildPayload(operation,
                puppet,
                family,
                Collections.singletonList(puppetIndex),
                canvas);

        operations.add(childAddPayload);

        if (!puppets.isEmpty()) {
            final CombinedOperation.Payload.ChildPayload childGroupPayload;

            if (!isUngrouped) {
                // This branch relies on at least one puppet having content, which the constructor
                // confirmed when it set isUngrouped to false. selectionFamily is the family of the
                // first such puppet in list order; for example, for [A, B] where only B has
                // content, it is B's family.
                MCObject selectionFamily = null;

                for (final IGraphicPuppet p : puppets) {
                    if (p.hasContent()) {
                        selectionFamily = p.getFamily();
                        break;
                    }
                }

                // Only the fill puppet moves; the other puppets stay in their current families.
                final List<IGraphicPuppet> selection = Collections.singletonList(puppet);
                operation.addObjects(selection);
                operation.registerObject(selectionFamily);
                operation.registerObject(family);

                final ArrayList<UUID> selectionIndices = new ArrayList<>();
                for (final IMCObject object : selection) {
                    selectionIndices.add(object.getUniqueID());
                }

                // The payload lists the fill puppet's ID and the destination family's ID, while
                // the child itself is targeted at family's ID.
                final MoveMemberOperation.Payload addObjectsPayload = new MoveMemberOperation.Payload(selectionIndices, selectionFamily.getUniqueID());
                childGroupPayload = new CombinedOperation.Payload.ChildPayload(OperationType.MoveMembers, addObjectsPayload, family.getUniqueID());

            } else {
                // Copying puppets keeps the caller's list unchanged when the fill puppet is
                // appended. For puppets [A, B], the group becomes [A, B, fill] and yields three
                // IDs in that order.
                final List<IGraphicPuppet> toGroup = new ArrayList<>(puppets);
                toGroup.add(puppet);

                // The new family gets a random UUID and a fresh LockData, and it is recorded as a
                // result object of the combined operation.
                final UUID galleryUUID = UUID.randomUUID();
                final LockData privateAssetLockData = new LockData();
                final MCGraphicPuppetFamily newFamily = new MCGraphicPuppetFamily(galleryUUID, privateAssetLockData);

                operation.addResultObject(newFamily);
                operation.registerObject(newFamily);
                operation.registerObject(family);
                operation.addObjects(toGroup);

                final ArrayList<UUID> groupIndices = new ArrayList<>();
                for (final IMCObject object : toGroup) {
                    groupIndices.add(object.getUniqueID());
                }

                // The payload names the members to move, the new family's ID and family's ID; the
                // child is also targeted at family's ID.
                final MoveMembersToNewPuppetFamilyOperation.Payload groupObjectsPayload = new MoveMembersToNewPuppetFamilyOperation.Payload(groupIndices,
                        newFamily.getUniqueID(),
                        family.getUniqueID());
                childGroupPayload = new CombinedOperation.Payload.ChildPayload(OperationType.MoveMembersToNewFamily,
                        groupObjectsPayload,
                        family.getUniqueID());
            }

            operations.add(childGroupPayload);
        }

        return operations;
    }

    @Override
    public final CombinedOperation createOperation() {
        final CombinedOperation operation = super.createOperation();
        // Names the operation "Fill", matching the name the base class sets on its payload.
        operation.setName("Fill");

        return operation;
    }
}
