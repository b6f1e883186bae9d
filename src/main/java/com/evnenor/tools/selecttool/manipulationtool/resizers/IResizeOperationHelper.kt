package com.evnenor.tools.selecttool.manipulationtool.resizers

import com.evnenor.tools.selecttool.manipulationtool.resizers.data.IResizeOperationData

/**
 * Helpers receive update for every intermediate step and commit2 once to finish the running
 * operation.
 */
internal interface IResizeOperationHelper {
    /**
     * Applies the data to the running operation.
     */
    fun update(data: IResizeOperationData)

    /**
     * Commit the data into operation
     */
    fun commit2(data: IResizeOperationData)
}
