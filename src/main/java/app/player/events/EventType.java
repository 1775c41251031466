/*
 * Contract shared by every event enum: a string name and its listener interface.
 */
package app.player.events;

import player.api.listeners.PlayerListener;

public interface EventType {
  String getName();
  Class<? extends PlayerListener> getListenerClass();
}
