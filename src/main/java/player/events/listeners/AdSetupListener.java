/*
 * Callback interface handed each AdSetupEvent through its single onAdSetup method.
 */
package player.events.listeners;

import player.events.AdSetupEvent;

/**
 * Receives AdSetupEvent.
 */
public interface AdSetupListener {
    void onAdSetup(AdSetupEvent event);
}
