/*
 * Builds the debug dialog's content from the view model's state flow; each new state recomposes
 * the column. Text rows show version, hardware, platform, memory and storage figures, and three
 * switches show flags from the state. Every action is a method reference on the view model, so the
 * screen holds no state of its own beyond the scroll position, and a change shows only after the
 * view model emits a new state.
 */
package com.valteTra.dialogs.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valteTra.dialogs.compose.tabs.DevToolsTabSingletons

/**
 * The debug dialog's content: the facts that [DebugInfoViewModel] gathers, its drawing and alert
 * switches, and buttons that send the view model's side effects (info dialogs, developer tools).
 */
@Composable
fun DebugInfoScreen(viewModel: DebugInfoViewModel) {
    // collectAsState starts from the flow's current value and recomposes the screen whenever the
    // flow emits.
    val state by viewModel.stateFlow.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(state.platformVersionInfo, style = MaterialTheme.typography.titleMedium)
        Text(state.appVersion)
        Text("Hardware id: ${state.hardwareId}")
        Text("Platform: ${state.currentEffectivePlatform}, tier: ${state.currentEffectiveTier}")
        // with puts the MemoryInfo fields in scope; the figures are shown as given, in megabytes.
        with(state.memoryInfo) {
            Text("Java heap: $usedJavaHeap MB used, $freeJavaHeap MB free")
            Text("Native heap: $totalNativeHeap MB, $freeNativeHeap MB free")
        }
        // The app size line is left out entirely while storageSizeInfo is null.
        state.storageSizeInfo?.let { Text("App size: ${it.totalAppSize}") }
        // Run GC and Refresh call the view model directly; any new figures arrive only through the
        // state flow.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = viewModel::runGarbageCollection) { Text("Run GC") }
            Button(onClick = viewModel::refreshDebugInfo) { Text("Refresh") }
        }

        // Each switch is controlled by the state: a tap calls the setter, and the switch moves
        // only once the view model emits a state with the new value.
        DebugSwitch("Catmull-Rom spline", state.useCatmullRomSpline, viewModel::setCatmullRomSpline)
        DebugSwitch(
            "Drop saved drawing snapshots",
            state.dropSavedDrawingSnapshots,
            viewModel::setDropSavedDrawingSnapshots2,
        )
        DebugSwitch("Update collaboration alert", state.updateCollaborationAlert, viewModel::setDebugOverlay)

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = viewModel::showDeviceInfo) { Text("Device info") }
            Button(onClick = viewModel::showScreenInfo) { Text("Screen info") }
            Button(onClick = viewModel::showBuildInfo) { Text("Build info") }
        }
        // This button is composed only while the state flag is set, so it appears and disappears
        // with the state.
        if (state.isDeleteRemoteConfigVisible) {
            Button(onClick = viewModel::deleteRemoteConfig) { Text("Delete remote config") }
        }

        Text("Developer tools", style = MaterialTheme.typography.titleSmall)
        // These buttons take their content from shared composable lambdas instead of building a
        // Text inline.
        Button(onClick = viewModel::showLogcatOverlay, content = DevToolsTabSingletons.logcatOverlayLambda)
        Button(onClick = viewModel::showFileBrowser, content = DevToolsTabSingletons.fileBrowserLambda)
        Button(onClick = viewModel::crashApplication, content = DevToolsTabSingletons.crashAppLambda)
        Button(onClick = viewModel::throwSdkException, content = DevToolsTabSingletons.sdkExceptionLambda)
        Button(onClick = viewModel::throwSdkAbort, content = DevToolsTabSingletons.sdkAbortLambda)
    }
}

@Composable
private fun DebugSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
