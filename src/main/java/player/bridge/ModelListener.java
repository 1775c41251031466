/*
 * Marker interface with no methods, implemented by PlayerModel.
 */
package player.bridge;

public interface ModelListener {
}
