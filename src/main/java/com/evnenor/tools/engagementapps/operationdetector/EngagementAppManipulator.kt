package com.evnenor.tools.engagementapps.operationdetector

import com.evnenor.tools.engagementapps.interfaces.IEngagementAppManipulator
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class EngagementAppManipulator(view: EngagementAppBaseView, operations:LinkedHashMap<EngagementAppOperationType,BaseEngagementAppOperation>) : IEngagementAppManipulator {

    private var operationType = EngagementAppOperationType.OperationNone

    val operations = operations
}
