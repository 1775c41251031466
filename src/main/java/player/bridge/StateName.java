/*
 * Player state names whose labels carry the prefix states., which toString returns.
 */
package player.bridge;

public enum StateName {
    PLAYING("PLAYING"),
    PAUSED("PAUSED"),
    BUFFERING("BUFFERING"),
    READY("READY"),
    COMPLETE("COMPLETE");

    public final String label;
    StateName(String event) {
        label = "states." + event;
    }

    @Override public final String toString() {
        return label;
    }
}
