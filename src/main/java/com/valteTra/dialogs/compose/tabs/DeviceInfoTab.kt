/*
 * Renders a scrollable debug tab of stacked full-width cards showing build details, three action
 * buttons and, when available, app storage sizes. DeviceInfoTab only reads the passed
 * DebugInfoState and forwards button clicks to DebugInfoViewModel, holding no state of its own
 * beyond the remembered scroll position. The storage card appears only when state carries a
 * StorageSizeInfo.
 */
package com.valteTra.dialogs.compose.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valteTra.dialogs.compose.DebugInfoState
import com.valteTra.dialogs.compose.DebugInfoViewModel
import com.valteTra.dialogs.compose.StorageSizeInfo

@Composable
fun DeviceInfoTab(state: DebugInfoState, model: DebugInfoViewModel) {
    // verticalScroll is applied before padding, so the 12dp inset belongs to the scrolled content
    // and moves with it instead of staying fixed around the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Card(modifier = Modifier.fillMaxWidth()) { BuildInfoSection(state) }
        Card(modifier = Modifier.fillMaxWidth()) { ActionsSection(model) }
        // A null storageSizeInfo leaves out the whole card, with no placeholder, so the tab then
        // shows just two cards.
        state.storageSizeInfo?.let { info ->
            Card(modifier = Modifier.fillMaxWidth()) { StorageSizeSection(info) }
        }
    }
}

@Composable
private fun ColumnScope.BuildInfoSection(state: DebugInfoState) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Build Info", style = MaterialTheme.typography.titleMedium)
        Text(state.platformVersionInfo, style = MaterialTheme.typography.bodyMedium)
        Text(state.appVersion, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun ColumnScope.ActionsSection(model: DebugInfoViewModel) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Actions", style = MaterialTheme.typography.titleMedium)
        // Each button only calls the model and gets nothing back, so any visible result has to
        // come from the model.
        Button(onClick = { model.showBuildInfo() }, modifier = Modifier.fillMaxWidth()) { Text("Build Info") }
        Button(onClick = { model.showScreenInfo() }, modifier = Modifier.fillMaxWidth()) { Text("Screen Info") }
        Button(onClick = { model.showDeviceInfo() }, modifier = Modifier.fillMaxWidth()) { Text("Device Info") }
    }
}

@Composable
private fun ColumnScope.StorageSizeSection(info: StorageSizeInfo) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("App Size", style = MaterialTheme.typography.titleMedium)
        Text("Total: ${info.totalAppSize}", style = MaterialTheme.typography.bodyMedium)
        // Every breakdown line is skipped when its value is null, so the card may list only the
        // Total line.
        info.apkSize?.let { Text("APK(s): $it", style = MaterialTheme.typography.bodySmall) }
        info.profileSize?.let { Text("Current profile: $it", style = MaterialTheme.typography.bodySmall) }
        info.dexoptSize?.let { Text("Dexopt artifacts: $it", style = MaterialTheme.typography.bodySmall) }
        info.dmSize?.let { Text("DexMetadata: $it", style = MaterialTheme.typography.bodySmall) }
        info.refProfileSize?.let { Text("Reference profile: $it", style = MaterialTheme.typography.bodySmall) }
        info.libSize?.let { Text("Libraries: $it", style = MaterialTheme.typography.bodySmall) }
    }
}
