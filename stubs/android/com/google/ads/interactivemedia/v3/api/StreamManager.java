// Stand-in for the IMA SDK's StreamManager.
package com.google.ads.interactivemedia.v3.api;

/**
 * destroy only sets destroyed; no stream is torn down.
 */
public class StreamManager {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
