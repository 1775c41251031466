/*
 * Immutable record of a script, a persistent flag and the license features that script needs.
 */
package player.bridge;

import app.license.tier.Feature;

public final class ListenerRegistration {
    public final String name;
    public final boolean persistent;
    public final Feature[] listeners;

    public ListenerRegistration(String name, boolean persistent, Feature... listeners) {
        this.name = name;
        this.listeners = listeners;
        this.persistent = persistent;
    }
}
