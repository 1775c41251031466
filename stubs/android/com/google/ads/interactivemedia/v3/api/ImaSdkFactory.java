// Stand-in for the IMA SDK's ImaSdkFactory: builds stream requests.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkFactory {
    public StreamRequest createLiveStreamRequest(String assetKey, String apiKey) {
        return new StreamRequest(assetKey, null, null, apiKey);
    }

    public StreamRequest createVodStreamRequest(String contentSourceId, String videoId, String apiKey) {
        return new StreamRequest(null, contentSourceId, videoId, apiKey);
    }
}
