package com.weltaren.common.pas.mocks.passerver

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stateless screen: every value comes from the caller and every action is reported through a
 * callback, so the caller has to recompose with new arguments before the display changes.
 */
@Composable
private fun MockPasScreen(
    isRunning: Boolean,
    clientCount: Int,
    authCodeState: MockTokenService.AuthCodeState,
    selectedEeType: String,
    onEeTypeSelected: (String) -> Unit,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onLaunchEe: () -> Unit,
    onAuthCodeStateSelected: (MockTokenService.AuthCodeState) -> Unit,
    onAuthCodeSuccess: () -> Unit,
    onAuthCodeFailure: () -> Unit,
    onSignOut: () -> Unit,
    onTokenExpired: () -> Unit,
    onRefresh: () -> Unit,
) {
    // The scroll modifier comes before padding, so the 16dp padding scrolls with the content.
    // Without the scroll, the lower cards would be cut off on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = "Test PAS Server",
            style = MaterialTheme.typography.headlineMedium,
        )

        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = "Launch EE",
                    style = MaterialTheme.typography.titleMedium,
                )

                Text(
                    text = "EE_TYPE extra:",
                    style = MaterialTheme.typography.bodySmall,
                )

                // The selection is held only in selectedEeType. Any value other than "signed-in"
                // or "guest" leaves both buttons unselected until one is clicked.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The literal passed to onEeTypeSelected must match the one compared in
                    // selected. If they differ, the button never shows as chosen.
                    RadioButton(
                        selected = selectedEeType == "signed-in",
                        onClick = { onEeTypeSelected("signed-in") },
                    )
                    Text("signed-in")

                    RadioButton(
                        selected = selectedEeType == "guest",
                        onClick = { onEeTypeSelected("guest") },
                    )
                    Text("guest")
                }

                Button(
                    onClick = onLaunchEe,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Launch Environment Entitlement")
                }
            }
        }

        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = "Service Status",
                    style = MaterialTheme.typography.titleMedium,
                )

                // The status text follows isRunning alone, the same flag that enables the buttons,
                // so the label and the button states always agree.
                Text(if (isRunning) "🟢 Running" else "🔴 Stopped")
                Text("Connected clients (callbacks): $clientCount")

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Start is enabled only while stopped and Stop only while running, so exactly
                    // one of the two can be pressed for any value of isRunning.
                    Button(onClick = onStart, enabled = !isRunning) { Text("Start") }
                    Button(onClick = onStop, enabled = isRunning) { Text("Stop") }
                    // Refresh is enabled only while the service runs, like Stop.
                    Button(onClick = onRefresh, enabled = isRunning) { Text("Refresh") }
                }
            }
        }

        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = "Auth code state (returned by getAuthCode)",
                    style = MaterialTheme.typography.titleMedium,
                )

                // The state is shown through its string form, so an enum shows its constant name,
                // e.g. READY.
                Text("Current: $authCodeState")

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The auth code state can only be changed while the service runs. The three
                    // buttons pass the fixed constants PENDING, READY and NO_ENTITLEMENT.
                    Button(
                        onClick = { onAuthCodeStateSelected(MockTokenService.AuthCodeState.PENDING) },
                        enabled = isRunning,
                    ) { Text("Pending") }

                    Button(
                        onClick = { onAuthCodeStateSelected(MockTokenService.AuthCodeState.READY) },
                        enabled = isRunning,
                    ) { Text("Ready") }

                    Button(
                        onClick = { onAuthCodeStateSelected(MockTokenService.AuthCodeState.NO_ENTITLEMENT) },
                        enabled = isRunning,
                    ) { Text("No EE") }
                }
            }
        }

        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = "Trigger callbacks",
                    style = MaterialTheme.typography.titleMedium,
                )

                Text(
                    text = "Send lifecycle events to connected EE client:",
                    style = MaterialTheme.typography.bodySmall,
                )

                // The callback triggers are enabled only when clientCount is above zero. At zero,
                // or at a negative count, all four stay disabled, so no event is sent without a
                // registered client.
                Button(
                    onClick = onAuthCodeSuccess,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = clientCount > 0,
                ) { Text("notifyAuthCodeSuccess") }

                Button(
                    onClick = onAuthCodeFailure,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = clientCount > 0,
                ) { Text("notifyAuthCodeFailure") }

                Button(
                    onClick = onSignOut,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = clientCount > 0,
                ) { Text("notifySignOut") }

                Button(
                    onClick = onTokenExpired,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = clientCount > 0,
                ) { Text("notifyTokenExpired") }
            }
        }
    }
}
