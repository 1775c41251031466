/*
 * Fixed set of playback failure categories, named in lower camel case.
 */
package app.playback;

public enum PlaybackError {
  badConnection,
  cantLoadPlayer,
  cantPlayVideo,
  liveStreamDown,
  protectedContent,
  technicalError;
}
