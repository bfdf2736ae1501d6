/*
 * Hands a TrackEvent's name and parameters to the shared EventLogger.
 */
package track

import helper.EventLogger

/**
 * 埋点上报：交给 EventLogger，在后台发到后台 /event
 */
object EventTracker {
    @JvmStatic
    fun report(event: TrackEvent) = EventLogger.getInstance().logEvent(event.name, event.params)
}
