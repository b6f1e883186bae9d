/*
 * Replaces the text of an equation puppet through a single EditEquationOperation. canApply casts
 * the puppet to MCObject, prepares the operation and then executes it with a payload holding the
 * new equation text. Execution is skipped when preparation fails, and the result reports whether
 * both steps succeeded.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.MCObject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.operations.EditEquationOperation;

public class EditEquationOperationWrapper implements IAtomicOperationWrapper {
    public final IGraphicPuppet puppet;
    public final String equation;

    public EditEquationOperationWrapper(IGraphicPuppet puppet, String equation) {
        this.puppet = puppet;
        this.equation = equation;
    }

    @Override
    public final boolean canApply() {
        final EditEquationOperation operation = new EditEquationOperation((MCObject) puppet, true);

        final EditEquationOperation.Payload editPayload = new EditEquationOperation.Payload(0);
        editPayload.text = equation;

        return operation.prepare() && operation.executeWithPayload(editPayload);
    }
}
