/*
 * Runs a list of limit checks one after another. It reports the first status that allows the
 * action, or the last command's status if none allows it. Each next command starts from inside the
 * previous command's listener, so commands that answer later still run in order.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands;

import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.Limits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompositeCheckCommand implements ILimitCheckCommand{

    public final List<ILimitCheckCommand> commands = new ArrayList<>();

    public CompositeCheckCommand(ILimitCheckCommand... commands) {
        this.commands.addAll(Arrays.asList(commands));
    }

    @Override
    public void check(Limits limits, ILimitCheckListener listener) {
        runFrom(0, limits, listener);
    }

    /**
     * With an empty list, get(0) throws IndexOutOfBoundsException, so at least one command is
     * needed.
     */
    public final void runFrom(int i, Limits limits, ILimitCheckListener listener) {
        commands.get(i).check(limits, status -> onStatus(i, listener,limits, status));
    }

    public final void onStatus(int i, ILimitCheckListener listener, Limits limits, LimitStatus status) {
        // Example: if the first of three commands blocks and the second allows, the second's
        // status is reported and the third never runs.
        if (!status.isAllowed() && i < commands.size() - 1) {
            runFrom(i + 1, limits, listener);
        } else {
            listener.onLimitChecked(status);
        }
    }
}
