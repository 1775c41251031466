/*
 * Listeners receive it as an ErrorEvent and read requestId after a cast. The id is final and fixed
 * at construction.
 */
package app.player.events;

import player.api.ErrorEvent;

/**
 * Carries the id of the native request behind an error alongside the message. The second
 * superclass argument is always null.
 */
public final class RequestErrorEvent extends ErrorEvent {
  public final int requestId;

  public RequestErrorEvent(String message, int requestId) {
    super(message, null);
    this.requestId = requestId;
  }
}
