package net.syravo.activities.base;

/**
 * Marker interface for activities whose start is reported to the session module.
 */
public interface SessionTrackable {
}
