/*
 * Marker interface with no methods; ActiveItemListener checks providers against it.
 */
package player.bridge;

public interface ItemHandler {
}
