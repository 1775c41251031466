// Stand-in for the IMA SDK's StreamRequest: a live request by asset key or a VOD request by
// content source and video id, in a stream format.
package com.google.ads.interactivemedia.v3.api;

public class StreamRequest {
    public enum StreamFormat {
        DASH, HLS
    }

    public final String assetKey;
    public final String contentSourceId;
    public final String videoId;
    public final String apiKey;
    public StreamFormat format = StreamFormat.HLS;

    public StreamRequest(String assetKey, String contentSourceId, String videoId, String apiKey) {
        this.assetKey = assetKey;
        this.contentSourceId = contentSourceId;
        this.videoId = videoId;
        this.apiKey = apiKey;
    }

    public void setFormat(StreamFormat format) {
        this.format = format;
    }
}
