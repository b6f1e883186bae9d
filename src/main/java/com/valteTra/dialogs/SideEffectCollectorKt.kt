/*
 * Forwards each side effect from the view model's flow to a Java Consumer, collecting only while
 * the lifecycle owner is at least started.
 */
@file:JvmName("SideEffectCollectorKt")

package com.valteTra.dialogs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valteTra.dialogs.compose.DebugInfoViewModel
import com.valteTra.dialogs.compose.DebugSideEffect
import java.util.function.Consumer
import kotlinx.coroutines.launch

fun collectSideEffects(
    viewModel: DebugInfoViewModel,
    lifecycleOwner: LifecycleOwner,
    listener: Consumer<DebugSideEffect>
){
    lifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled when the owner drops below STARTED, and a fresh collect starts
        // each time it returns to STARTED.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.sideEffectFlow.collect { sideEffect ->
                listener.accept(sideEffect)
            }
        }
    }
}
