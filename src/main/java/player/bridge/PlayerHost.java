/*
 * Empty interface; ActiveItemListener holds its player as this type.
 */
package player.bridge;

public interface PlayerHost {
}
