/*
 * Records a fill stroke as one combined operation named "Fill" with two children.
 * buildChildPayloads builds an add child that places shapePuppet into family at puppetIndex on
 * canvas. It then registers the edited puppet and builds an EditDrawing child that carries
 * drawingData as line indices. The children are returned drawing first and add second. The
 * combined operation is built around the edited puppet, which the constructor passes to the base
 * class.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.ShapePuppet;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.operations.CombinedOperation;
import com.evnenor.operations.EditDrawingOperation;
import com.evnenor.operations.OperationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrawFillCombinedOperationWrapper extends BaseCombinedOperationWrapper {
    public final MCCanvas canvas;
    public final IGraphicPuppet puppet;
    public final ShapePuppet shapePuppet;
    public final MCPuppetFamily family;
    public final int puppetIndex;
    /**
     * A raw list stored by reference; the same list object becomes the drawing payload's
     * lineIndices, so later changes by the caller show up there.
     */
    public final List drawingData;

    public DrawFillCombinedOperationWrapper(IGraphicPuppet puppet,
                                            ShapePuppet shapePuppet,
                                            MCPuppetFamily family,
                                            int puppetIndex,
                                            List drawingData,
                                            MCCanvas canvas) {
        super(puppet);

        this.canvas = canvas;
        this.puppet = puppet;
        this.shapePuppet = shapePuppet;
        this.family = family;
        this.puppetIndex = puppetIndex;
        this.drawingData = drawingData;
    }

    @Override
    public final ArrayList<CombinedOperation.Payload.ChildPayload> buildChildPayloads(CombinedOperation operation) {
        // Registers shapePuppet, family and canvas and adds shapePuppet's assets; the single
        // puppetIndex becomes a one-element index list.
        final CombinedOperation.Payload.ChildPayload childAddPayload = createAddChildPayload(operation,
                shapePuppet,
                family,
                Collections.singletonList(puppetIndex),
                canvas);

        final IGraphicPuppet editedPuppet = puppet;
        operation.registerObject(editedPuppet);

        final EditDrawingOperation.Payload drawingPayload = new EditDrawingOperation.Payload();
        drawingPayload.lineIndices = drawingData;

        // This child targets the edited puppet's ID, which is why that puppet is registered just
        // above.
        final CombinedOperation.Payload.ChildPayload childDrawingPayload = new CombinedOperation.Payload.ChildPayload(OperationType.EditDrawing,
                drawingPayload,
                editedPuppet.getUniqueID());

        final ArrayList<CombinedOperation.Payload.ChildPayload> operations = new ArrayList<>();
        // The drawing child goes first in the list even though the add child was built first.
        operations.add(childDrawingPayload);
        operations.add(childAddPayload);

        return operations;
    }

    @Override
    public final CombinedOperation createOperation() {
        final CombinedOperation operation = super.createOperation();
        // Sets the name on the operation itself, alongside the "Fill" name the base class puts on
        // its payload.
        operation.setName("Fill");

        return operation;
    }
}
