// Stand-in for the IMA SDK's AdsLoader: keeps its listeners and the stream requests it is given
// (ad services are not rebuilt here).
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Only records listeners and requests; requestStream returns the request count as text and never
 * calls any listener back.
 */
public class AdsLoader {
    public final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    public final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
    public final List<StreamRequest> requests = new ArrayList<>();

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.remove(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void removeAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.remove(listener);
    }

    public String requestStream(StreamRequest request) {
        requests.add(request);
        return String.valueOf(requests.size());
    }

    public void contentComplete() {
    }

    public interface AdsLoadedListener {
    }
}
