package app.player.events;

import player.api.ErrorEvent;

/**
 * Carries an integer priority alongside the message. The second superclass argument is always
 * null.
 */
public final class EventPriority extends ErrorEvent {
  public final int priority;

  public EventPriority(String message, int priority) {
    super(message, null);
    this.priority = priority;
  }
}
