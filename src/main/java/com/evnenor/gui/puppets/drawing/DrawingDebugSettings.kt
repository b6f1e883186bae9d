/*
 * Holds one global immutable State of drawing debug options, replaced as a whole on each change;
 * setExecutionType copies it with only the execution type changed.
 */
package com.evnenor.gui.puppets.drawing

class DrawingDebugSettings private constructor() {
   data class State(val executionType: ExecutionType, val viewType: ViewType, val sizeMultiplier: Float, val touchMaxFps: Long)

   enum class ExecutionType { Async, Sync, FakeSync }

   enum class ViewType { TextureView, SurfaceView }

   companion object {
      @JvmStatic
      var state = State(ExecutionType.Async, ViewType.TextureView, 1f, 59L)

      @JvmStatic
      fun setExecutionType(executionType: ExecutionType) {
         state = state.copy(executionType = executionType)
      }
   }
}
