/*
 * Selects which registered provider ProviderManager forwards calls to.
 */
package player.ads.ima;

public enum ProviderType {
    PLAYER_PROVIDER,
    CAST_PROVIDER
}
