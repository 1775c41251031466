/*
 * defaultLabel returns whatever defaultValue gives, a fixed literal.
 */
package player.bridge;

public final class StringDefaults {
    public final String defaultValue() {
        return "";
    }

    public final String defaultLabel() {
        return defaultValue();
    }
}
