/*
 * A debug screen that binds to MockTokenService in the same process, copies its token count and
 * auth-code state into Compose state, and sends every user action back to the service. The
 * ServiceConnection stores the service and registers two listeners that write into the
 * mutableStateOf fields, which redraws MockPasScreenContent. Each action callback calls the
 * service and then re-reads the count through refreshCount. launchHomeScreen starts an activity in
 * this app's own package, passing the typed EE type as an extra. MockPasScreen is a second
 * stateless layout with start/stop, auth-code and client-callback controls, driven only by its
 * parameters.
 */
package com.weltaren.common.pas.mocks.passerver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Card

/**
 * The activity owns the connection and the UI state, while the composables below only receive
 * values and callbacks. Each action flows from a button, through a lambda built in onCreate, to
 * tokenService, and back into the state fields.
 */
class MockPasServerActivity : ComponentActivity() {
    /**
     * This is null whenever nothing is bound, and every use goes through ?., so actions pressed
     * while unbound do nothing.
     */
    private var tokenService: MockTokenService? = null
    /**
     * The four fields below are Compose snapshot state, so an assignment from a listener or
     * callback redraws the screen without other wiring.
     */
    private var bound by mutableStateOf(false)
    private var count by mutableIntStateOf(0)
    private var authCodeState by mutableStateOf(MockTokenService.AuthCodeState.PENDING)
    /**
     * Starts as "signed-in" and is sent unchanged as the EE_TYPE extra by launchHomeScreen.
     */
    private var eeType by mutableStateOf("signed-in")

    /**
     * The same object must be passed to unbindService that was passed to bindService, which is why
     * it is kept in a field.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A safe cast: a binder of any other type gives null here, and every later service
            // call becomes a no-op.
            val binder = service as? MockTokenService.LocalBinder
            tokenService = binder?.getService()
            // The listeners push later changes straight into state, so the screen follows the
            // service without polling.
            tokenService?.setCountListener { givenCount ->
                count = givenCount
            }
            tokenService?.setAuthCodeListener { state ->
                authCodeState = state
            }
            bound = true
            // The current values are read once at connect time so the screen does not have to wait
            // for the next listener call.
            refreshCount()
            authCodeState = tokenService?.getAuthCodeState() ?: MockTokenService.AuthCodeState.PENDING
        }

        // The listeners are detached before the reference is dropped, so the service keeps no
        // lambdas that write into this activity. The count goes back to 0 while authCodeState
        // keeps its last value.
        override fun onServiceDisconnected(name: ComponentName?) {
            tokenService?.setCountListener(null)
            tokenService?.setAuthCodeListener(null)
            tokenService = null
            bound = false
            count = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    MockPasScreenContent(
                        bound = bound,
                        count = count,
                        authCodeState = authCodeState,
                        eeType = eeType,
                        onEeTypeChanged = { value -> eeType = value },
                        onBindService = ::bindToService,
                        onUnbindService = ::unbindFromService,
                        onLaunchHome = ::launchHomeScreen,
                        onAuthCodeStateChanged = { state ->
                            tokenService?.setAuthCodeState(state)
                        },
                        onApproveAuthorize = {
                            tokenService?.setApproved(true)
                            refreshCount()
                        },
                        onDenyAuthorize = {
                            tokenService?.setApproved(false)
                            refreshCount()
                        },
                        onResetTokens = {
                            tokenService?.reset()
                            refreshCount()
                        },
                        onClearTokens = {
                            tokenService?.clear()
                            refreshCount()
                        },
                        onRefreshCount = { refreshCount() }
                    )
                }
            }
        }
    }

    /**
     * unbindService throws IllegalArgumentException for a connection that is not registered, so it
     * is called only while bound.
     */
    override fun onDestroy() {
        if (bound) {
            unbindService(serviceConnection)
        }
        super.onDestroy()
    }

    /**
     * Both starting and binding the service means it stays alive after an unbind until stopService
     * runs. Binding is asynchronous: bound and tokenService change only later, in
     * onServiceConnected.
     */
    private fun bindToService() {
        startService(Intent(this, MockTokenService::class.java))
        Intent(this, MockTokenService::class.java).also { intent ->
            intent.action = "com.weltaren.pas.mock.LOCAL_BIND"
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * The service is unbound first and then stopped, since a service that is both started and
     * bound is destroyed only when both are released. onServiceDisconnected is not called for a
     * deliberate unbind, so the reference and count are cleared here instead.
     */
    private fun unbindFromService() {
        if (bound) {
            unbindService(serviceConnection)
            bound = false
        }
        // This runs even when not bound, which stops a service that is still running from an
        // earlier start.
        stopService(Intent(this, MockTokenService::class.java))
        tokenService = null
        count = 0
    }

    // Starts the service if needed, resets the auth code and opens the host app's home screen.
    private fun launchHomeScreen() {
        if (!bound) {
            bindToService()
        }
        // With a null tokenService, this reset is skipped.
        tokenService?.setAuthCodeState(MockTokenService.AuthCodeState.PENDING)
        Intent().also { intent ->
            intent.component = ComponentName(
                packageName,
                "com.evnenor.gui.activities.HomeScreenActivity"
            )
            intent.putExtra("com.weltaren.extra.EE_TYPE", eeType)
            // The flag lets the target open in a new task instead of stacking on this debug
            // screen's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Reads the count directly rather than waiting for a listener, and falls back to 0 when
     * unbound. The action callbacks call it right after changing the service.
     */
    private fun refreshCount() {
        count = tokenService?.getCount() ?: 0
    }

    companion object
}

/**
 * Holds no state of its own: every value arrives as a parameter and every action leaves as a
 * callback, so the activity stays the single owner of state.
 */
@Composable
private fun MockPasScreenContent(
    bound: Boolean,
    count: Int,
    authCodeState: MockTokenService.AuthCodeState,
    eeType: String,
    onEeTypeChanged: (String) -> Unit,
    onBindService: () -> Unit,
    onUnbindService: () -> Unit,
    onLaunchHome: () -> Unit,
    onAuthCodeStateChanged: (MockTokenService.AuthCodeState) -> Unit,
    onApproveAuthorize: () -> Unit,
    onDenyAuthorize: () -> Unit,
    onResetTokens: () -> Unit,
    onClearTokens: () -> Unit,
    onRefreshCount: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "Mock PAS Server", style = MaterialTheme.typography.headlineMedium)

        // One button toggles binding, and its label follows the bound flag. A second press before
        // onServiceConnected arrives still sees bound false and binds again.
        Button(
            onClick = {
                if (!bound) {
                    onBindService()
                } else {
                    onUnbindService()
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(if (!bound) "Bind to token service" else "Unbind token service")
        }

        // Each keystroke goes through onEeTypeChanged into eeType, so the field always shows the
        // stored value, and any string, including an empty one, can be launched.
        OutlinedTextField(
            value = eeType,
            onValueChange = onEeTypeChanged,
            label = { Text("EE type") },
            modifier = Modifier.fillMaxWidth()
        )

        Button(
            onClick = onLaunchHome,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Launch home screen")
        }

        // Each radio option both sets the auth-code state and records an approval decision.
        MockPasAuthCodeStateControls(
            currentState = authCodeState,
            onStateSelected = onAuthCodeStateChanged,
            onApproveAuthorize = onApproveAuthorize,
            onDenyAuthorize = onDenyAuthorize
        )

        Button(onClick = onResetTokens, modifier = Modifier.fillMaxWidth()) {
            Text("Reset demo tokens")
        }

        Button(onClick = onClearTokens, modifier = Modifier.fillMaxWidth()) {
            Text("Clear tokens")
        }

        Button(onClick = onRefreshCount, modifier = Modifier.fillMaxWidth()) {
            Text("Refresh token count")
        }

        // Reflects the last value pushed by the listener or read by refreshCount, and shows 0
        // while unbound.
        Text(text = "Known tokens: $count")
        MockPasStatusText(bound = bound, authCodeState = authCodeState)
    }
}

/**
 * Three options map to three service calls each. PENDING and TEST_CODE set the state and then call
 * setApproved(true). DECLINED sets the state and then calls setApproved(false). Through the
 * activity's lambdas, each approval also runs refreshCount.
 */
@Composable
private fun MockPasAuthCodeStateControls(
        currentState: MockTokenService.AuthCodeState,
        onStateSelected: (MockTokenService.AuthCodeState) -> Unit,
        onApproveAuthorize: () -> Unit,
        onDenyAuthorize: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
                text = "Authorize behavior",
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.padding(bottom = 8.dp)
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Selection comes from currentState, so the marked button changes only after the
            // service's listener reports the new state. It does not change at the moment of the
            // click.
            RadioButton(
                    selected = currentState == MockTokenService.AuthCodeState.PENDING,
                    onClick = {
                        onStateSelected(MockTokenService.AuthCodeState.PENDING)
                        onApproveAuthorize()
                    }
            )
            Text("No code (PENDING)")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            RadioButton(
                    selected = currentState == MockTokenService.AuthCodeState.TEST_CODE,
                    onClick = {
                        onStateSelected(MockTokenService.AuthCodeState.TEST_CODE)
                        onApproveAuthorize()
                    }
            )
            Text("Approve and return code (TEST_CODE)")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            RadioButton(
                    selected = currentState == MockTokenService.AuthCodeState.DECLINED,
                    onClick = {
                        onStateSelected(MockTokenService.AuthCodeState.DECLINED)
                        onDenyAuthorize()
                    }
            )
            Text("Deny (DECLINED)")
        }
    }
}

@Composable
private fun MockPasStatusText(
    bound: Boolean,
    authCodeState: MockTokenService.AuthCodeState
) {
    // Two lines are shown: one for binding and one for the auth-code state.
    Text(
        text = if (bound) {
            "Bound to MockTokenService"
        } else {
            "Not bound to MockTokenService"
        }
    )
    // Covers all five states the status text handles, even though the radio controls offer only
    // PENDING, TEST_CODE and DECLINED. READY and NO_ENTITLEMENT still get their own text when the
    // service reports them.
    when (authCodeState) {
        MockTokenService.AuthCodeState.TEST_CODE ->
            Text(text = "Test auth code is ready.")

        MockTokenService.AuthCodeState.DECLINED ->
            Text(text = "Authorization is denied for the next launch.")

        MockTokenService.AuthCodeState.PENDING ->
            Text(text = "No token loaded.")

        MockTokenService.AuthCodeState.READY ->
            Text(text = "Auth code is ready.")

        MockTokenService.AuthCodeState.NO_ENTITLEMENT ->
            Text(text = "No entitlement is reported for the next launch.")
    }
}

/**
 * Another stateless layout in which the caller supplies the service status, the client count, the
 * auth-code state and the EE type. isRunning and clientCount decide which buttons are enabled.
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

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The EE type here is picked from two fixed strings, unlike the free text
                    // field in MockPasScreenContent. The selection is a plain string comparison,
                    // so any other value leaves both buttons unselected.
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

                Text(if (isRunning) "🟢 Running" else "🔴 Stopped")
                Text("Connected clients (callbacks): $clientCount")

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Start is enabled only while stopped, and Stop and Refresh only while
                    // running. This keeps each of the three buttons available in just one of the
                    // two states.
                    Button(onClick = onStart, enabled = !isRunning) { Text("Start") }
                    Button(onClick = onStop, enabled = isRunning) { Text("Stop") }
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

                // Shows the enum constant's name through its default toString, for example
                // "Current: PENDING".
                Text("Current: $authCodeState")

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // All three state buttons are disabled while the service is not running, so
                    // onAuthCodeStateSelected is called only when isRunning is true.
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

                // The four notify buttons are enabled only when clientCount is above 0. With
                // clientCount at 0, none of their callbacks can fire.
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
