/*
 * Renders a debug tab for overriding the platform and plan (FeatureTier) and for toggling the PAS
 * server flag. PlatformTab stacks three cards in a vertically scrolling column and passes the same
 * DebugInfoState and DebugInfoViewModel to each section. Each section reads state fields to show
 * selected and effective values, and reports choices only through model setters. No section keeps
 * a selection of its own, so the display changes only when a new state arrives. The PAS switch
 * also affects the plan section, whose dropdown is locked while testPasServer is true.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valteTra.dialogs.compose.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valteTra.dialogs.compose.DebugInfoState
import com.valteTra.dialogs.compose.DebugInfoViewModel
import com.weltaren.common.featureaccess.FeatureTier
import com.weltaren.common.featureaccess.Platform

// Display label for a platform; null means no override is selected.
private fun formatPlatformName(platform: Platform?): String = when (platform) {
    // The null case is the "no override" entry. The two OPS values get short labels, and any other
    // value falls back to its enum name, so PlayStoreTablet shows as "PlayStoreTablet".
    null -> "None (use real)"
    Platform.OPS_A1 -> "OPS 1"
    Platform.OPS_A2 -> "OPS 2"
    else -> platform.name
}

// Display label for a tier; null means no override is selected.
private fun formatTierName(tier: FeatureTier?): String = tier?.name ?: "None (use real)"

/**
 * Declared on ColumnScope, so it can only be called inside a column-like scope, such as the Card
 * content in PlatformTab. It shows the effective platform next to a dropdown of possible
 * overrides.
 */
@Composable
private fun ColumnScope.PlatformOverrideSection(
    state: DebugInfoState,
    model: DebugInfoViewModel
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            "Platform Override",
            style = MaterialTheme.typography.titleMedium
        )

        Row(
            Modifier.fillMaxWidth()
        ) {
            // The effective platform is shown separately from the selected one. With no override,
            // the dropdown reads "None (use real)" while this line still names a concrete
            // platform.
            Text(
                "Effective: ${formatPlatformName(state.currentEffectivePlatform)}",
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Null is put first so "None (use real)" heads the menu, giving Platform.entries.size + 1
        // items.
        val platforms = listOf<Platform?>(null) + Platform.entries

        // The open/closed flag is held locally with remember. It survives recomposition but is not
        // part of DebugInfoState.
        var expanded by remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = it }
        ) {
            // The field is read-only with an empty onValueChange, so its text always comes from
            // state.selectedPlatform. A pick appears here only after the state passed in changes.
            TextField(
                value = formatPlatformName(state.selectedPlatform),
                onValueChange = {},
                readOnly = true,
                label = { Text("Platform") },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = expanded
                    )
                },
                modifier = Modifier
                    .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                    .fillMaxWidth()
            )
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // Choosing an item sends it to the model and closes the menu. Choosing null asks
                // the model to clear the platform override.
                platforms.forEach { platform ->
                    DropdownMenuItem(
                        text = { Text(formatPlatformName(platform)) },
                        onClick = {
                            model.setPlatform(platform)
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * Same layout as the platform section, but the list of plans depends on the platform, and the
 * section is locked while the PAS server flag is on.
 */
@Composable
private fun ColumnScope.PlanOverrideSection(
    state: DebugInfoState,
    model: DebugInfoViewModel
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            "Plan Override",
            style = MaterialTheme.typography.titleMedium
        )

        Row(
            Modifier.fillMaxWidth()
        ) {
            // currentEffectiveTier is read without a null check, unlike the selected tier, which
            // goes through formatTierName.
            Text(
                "Effective: ${state.currentEffectiveTier.name}",
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The warning appears only when testPasServer is true. The dropdown below is blocked in
        // that same case.
        if (state.testPasServer) {
            Text(
                "Plan override is disabled when Advance Mode is enabled.",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // An explicit selection takes precedence over the effective platform. For example, with
        // nothing selected and an effective platform of PlayStoreTablet, the PlayStoreTablet list
        // is used.
        val onlySelectedPlatform = state.selectedPlatform ?: state.currentEffectivePlatform

        // PlayStoreTablet offers [None, Full]. Every other platform offers [None, Basic,
        // Advanced].
        val plans = listOf<FeatureTier?>(null) + if (onlySelectedPlatform == Platform.PlayStoreTablet) {
            listOf(FeatureTier.Full)
        } else {
            listOf(FeatureTier.Basic, FeatureTier.Advanced)
        }

        var expanded by remember { mutableStateOf(false) }
        // The guard drops expand requests while testPasServer is true. Together with enabled =
        // false on the field, this keeps the menu closed, though the current selectedTier is still
        // displayed.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { if (!state.testPasServer) expanded = it }
        ) {
            TextField(
                value = formatTierName(state.selectedTier),
                onValueChange = {},
                readOnly = true,
                enabled = !state.testPasServer,
                label = { Text("Plan") },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                },
                modifier = Modifier
                    .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                    .fillMaxWidth()
            )
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // Each pick, including null for "no override", goes to model.setFeatureTier, and
                // the menu closes.
                plans.forEach { tier ->
                    DropdownMenuItem(
                        text = { Text(formatTierName(tier)) },
                        onClick = {
                            model.setFeatureTier(tier)
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows a single switch bound to state.testPasServer. Turning it on also disables the plan
 * dropdown in PlanOverrideSection.
 */
@Composable
private fun ColumnScope.PasServerSection(
    state: DebugInfoState,
    model: DebugInfoViewModel
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            "PAS Server",
            style = MaterialTheme.typography.titleMedium
        )

        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                "Turn on PAS server",
                style = MaterialTheme.typography.bodyMedium
            )
            // The switch shows state.testPasServer and passes the requested value to
            // model.setOpsPlatform. Its position changes only once the state reflects the new
            // value.
            Switch(
                checked = state.testPasServer,
                onCheckedChange = { model.setOpsPlatform(it) }
            )
        }
    }
}

/**
 * Entry point of the tab. The sections appear top to bottom as platform, plan, then PAS server,
 * each wrapped in a full-width card.
 */
@Composable
fun PlatformTab(state: DebugInfoState, model: DebugInfoViewModel) {
    // verticalScroll lets the three cards scroll when they don't fit in the available height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Card(modifier = Modifier.fillMaxWidth()) {
            PlatformOverrideSection(
                state = state,
                model = model
            )
        }

        Card(modifier = Modifier.fillMaxWidth()) {
            PlanOverrideSection(
                state = state,
                model = model
            )
        }

        Card(modifier = Modifier.fillMaxWidth()) {
            PasServerSection(
                state = state,
                model = model
            )
        }
    }
}
