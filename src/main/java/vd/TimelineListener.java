package vd;


/**
 * Registered with the timeline controller and its view to follow the timeline.
 */
public interface TimelineListener {
}
