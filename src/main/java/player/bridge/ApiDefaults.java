/*
 * Empty final class with no members, fields or behavior.
 */
package player.bridge;

public final class ApiDefaults {
}
