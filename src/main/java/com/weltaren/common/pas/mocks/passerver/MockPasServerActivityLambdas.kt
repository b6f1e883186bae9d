/*
 * Holds fixed Compose button contents for a mock PAS server screen, each a RowScope lambda that
 * draws one Text label. As top-level values, each lambda is created once and can be passed
 * directly as a material3 Button's content slot.
 */
package com.weltaren.common.pas.mocks.passerver

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Button labels
val tokenExpiredLambda: @Composable RowScope.() -> Unit = { Text("onTokenExpired") }
val launchEeLambda: @Composable RowScope.() -> Unit = { Text("Launch EE (HomeScreenActivity)") }
val startLambda: @Composable RowScope.() -> Unit = { Text("Start") }
val stopLambda: @Composable RowScope.() -> Unit = { Text("Stop") }
val refreshLambda: @Composable RowScope.() -> Unit = { Text("Refresh") }
val pendingLambda: @Composable RowScope.() -> Unit = { Text("PENDING") }
val readyLambda: @Composable RowScope.() -> Unit = { Text("READY") }
val noEeLambda: @Composable RowScope.() -> Unit = { Text("NO_EE") }
/**
 * The two onAuthCodeReady labels differ only in their bracketed suffix.
 */
val authCodeSuccessLambda: @Composable RowScope.() -> Unit = { Text("onAuthCodeReady (success)") }
val authCodeFailureLambda: @Composable RowScope.() -> Unit = { Text("onAuthCodeReady (failure)") }
val signOutLambda: @Composable RowScope.() -> Unit = { Text("onUserSignOut") }
