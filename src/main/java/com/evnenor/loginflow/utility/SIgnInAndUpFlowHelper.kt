/*
 * Navigates a registration flow's ordered step list by StepType name. It finds the step after or
 * before a given one, moves the flow's current step forward, and reads the consents and rules
 * attached to the current step. RegFlowAndLoginData carries both the step list and the current
 * step, and advanceStep is the only function here that writes to it.
 */
package com.evnenor.loginflow.utility

import com.evnenor.loginflow.model.RegFlowAndLoginData
import com.evnenor.loginflow.model.RegistrationConsentData
import com.evnenor.loginflow.model.RegistrationRuleData
import com.evnenor.loginflow.model.RegistrationStepData
import com.evnenor.loginflow.model.StepType
import com.evnenor.portal.webservice.model.enums.LoginType

/**
 * Requires a non-empty list. On duplicate names the last match wins. An unmatched or null
 * currentStep and the final step both yield the first step; for example, with steps [A, B, C], C
 * wraps to A.
 */
internal fun findNextStep(currentStep: StepType?, steps: List<RegistrationStepData>): RegistrationStepData {
    var currentStepIndex = 0
    steps.forEachIndexed { index, step ->
        if (step.name == currentStep) {
            currentStepIndex = index + 1
        }
    }

    return if (currentStepIndex < steps.size) {
        steps[currentStepIndex]
    } else {
        steps[0]
    }
}

internal fun getFirstStepName(flowAndLoginData: RegFlowAndLoginData?): StepType? {
    return flowAndLoginData?.flow?.steps?.takeIf { it.isNotEmpty() }?.get(0)?.name
}

/**
 * Returns null without changing anything when the flow has no step list.
 */
internal fun advanceStep(flowAndLoginData: RegFlowAndLoginData, loginType: LoginType): StepType? {
    val steps = flowAndLoginData.flow?.steps ?: return null

    val nextStepData = findNextStep(flowAndLoginData.currentStep, steps)
    flowAndLoginData.currentStep = nextStepData.name

    // GOG logins skip the account creation step
    if (loginType == LoginType.GOG && nextStepData.name == StepType.CREATE_ACCOUNT) {
        // With steps [SIGN_IN, CREATE_ACCOUNT, X] and current SIGN_IN, a GOG login first lands on
        // CREATE_ACCOUNT and is then moved on to X, which is both stored and returned.
        val skippedStep = findNextStep(flowAndLoginData.currentStep, steps)
        if (skippedStep != null) {
            flowAndLoginData.currentStep = skippedStep.name
            return skippedStep.name
        }
    }

    return nextStepData.name
}

/**
 * Returns null when the step is absent or already first, since the computed index is then below
 * zero.
 */
internal fun findPreviousStep(currentStep: StepType, steps: List<RegistrationStepData>?): RegistrationStepData? {
    if (steps == null) {
        return null
    }

    var currentStepIndex = -1
    steps.forEachIndexed { index, step ->
        if (step.name == currentStep) {
            currentStepIndex = index - 1
        }
    }

    return if (currentStepIndex >= 0 && currentStepIndex < steps.size) {
        steps[currentStepIndex]
    } else {
        null
    }
}

internal fun getCurrentStepConsents(flowAndLoginData: RegFlowAndLoginData?): List<RegistrationConsentData>? {
    val steps = flowAndLoginData?.flow?.steps ?: return null
    return steps.firstOrNull { it.name == flowAndLoginData.currentStep }?.data?.consents
}

internal fun getCurrentStepRules(flowAndLoginData: RegFlowAndLoginData?): RegistrationRuleData? {
    val steps = flowAndLoginData?.flow?.steps ?: return null
    return steps.firstOrNull { it.name == flowAndLoginData.currentStep }?.data?.rules
}

internal fun isSignInOnlyFlow(steps: List<RegistrationStepData>): Boolean =
    steps.size == 1 && steps[0].name == StepType.SIGN_IN
