/*
 * Has no methods; the views cast it to SurfaceHost.SurfaceReadyHandler to call it.
 */
package app.player.jw;

public interface SurfaceReadyListener {
}
