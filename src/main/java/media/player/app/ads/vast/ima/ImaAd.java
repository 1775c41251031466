/*
 * An ad config fixed to the IMA_DAI ad system; copy() goes through the copy constructor, so the
 * copy is again an ImaAd.
 */
package media.player.app.ads.vast.ima;

import app.ads.vast.AdBase;
import app.ads.vast.AdSystem;

/**
 * Advertising config of an IMA dynamic ad insertion stream (client IMA_DAI).
 */
public class ImaAd extends AdBase {
    public ImaAd() {
        super(AdSystem.IMA_DAI);
    }

    public ImaAd(ImaAd other) {
        super(other);
    }

    @Override
    public AdBase copy() {
        return new ImaAd(this);
    }
}
