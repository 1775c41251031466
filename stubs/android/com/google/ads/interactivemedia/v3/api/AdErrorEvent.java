// Stand-in for the IMA SDK's AdErrorEvent and its listener.
package com.google.ads.interactivemedia.v3.api;

/**
 * The listener declares no onAdError method, unlike the IMA SDK's.
 */
public class AdErrorEvent {
    public interface AdErrorListener {
    }
}
