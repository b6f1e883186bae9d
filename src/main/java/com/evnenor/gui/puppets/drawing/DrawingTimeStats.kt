/*
 * Keeps a global registry of timing statistics, with one event timer per Event and one duration
 * stat per Duration, also indexed by enum name in statsByName. resetStats rebuilds all three maps
 * with fresh stats and runs once when the companion is initialised. Durations listed in
 * syncDurations get SynchronizedDurationTimeStat. onEvent triggers the matching event timer while
 * holding the companion's lock.
 */
package com.evnenor.gui.puppets.drawing

class DrawingTimeStats {
   companion object {
      private val eventStats = linkedMapOf<Event, IEventTimer>()
      internal val durationStats = linkedMapOf<Duration, IDurationStat>()
      private val syncDurations = listOf(Duration.PointToTextureUpdate)

      val statsByName = linkedMapOf<String, IStat>()

      fun resetStats() {
         eventStats.clear()
         durationStats.clear()
         statsByName.clear()
         Event.values().forEach { event ->
            val stat = EventTimeStat()
            eventStats[event] = stat
            statsByName[event.name] = stat
         }
         Duration.values().forEach { duration ->
            val stat = when {
               // Only PointToTextureUpdate is listed, so RequestRender gets a plain
               // DurationTimeStat.
               syncDurations.find { it == duration } != null -> {
                  SynchronizedDurationTimeStat()
               }
               else -> {
                  DurationTimeStat()
               }
            }
            durationStats[duration] = stat
            statsByName[duration.name] = stat
         }
      }

      init {
         resetStats()
      }

      fun onEvent(source: Event) {
         synchronized(this) {
            eventStats[source]?.trigger()
         }
      }

      interface IEventTimer {
         fun trigger()
      }

      interface IDurationTimer {
         fun start()
         fun stop()
      }
   }

   enum class Event {
      Frame,
      AddPoint,
      TextureUpdated,
   }

   enum class Duration {
      RequestRender,
      PointToTextureUpdate,
   }
}
