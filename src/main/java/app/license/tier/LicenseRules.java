/*
 * Decides which license editions unlock which player features, and which features a configuration
 * needs. A static initializer fills featureEditions once; isAllowed searches it, featuresFor scans
 * the config's advertising and playlist, and checkLicense logs errors for an edition and expiry.
 * INVALID is in no list, so isAllowed is false for it on every feature.
 */
package app.license.tier;

import android.content.Context;
import android.util.Log;

import app.ads.vast.AdBase;
import media.player.app.ads.vast.ima.ImaAd;
import app.config.PlayerConfig;
import app.resources.StringResources;
import playlist.model.PlaylistItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class LicenseRules {

  public static final HashMap<Feature, Edition[]> featureEditions = new HashMap<>();

  static {
    // All six Feature values have a case below, so isAllowed finds an entry for each.
    for (Feature feature : Feature.values()) {
      switch (feature) {
        case CASTING:
          featureEditions.put(feature, new Edition[]{
              Edition.PREMIUM, Edition.PLATINUM, Edition.ENTERPRISE, Edition.UNLIMITED, Edition.LEGACY_ADS,
              Edition.TRIAL, Edition.DEVELOPER});
          break;
        case ADS:
          featureEditions.put(feature, new Edition[]{
              Edition.PLATINUM, Edition.ENTERPRISE, Edition.UNLIMITED, Edition.LEGACY_ADS, Edition.TRIAL, Edition.DEVELOPER});
          break;
        case DRM:
        case IMA_DAI:
        case RECOMMENDATIONS:
          featureEditions.put(feature, new Edition[]{
              Edition.ENTERPRISE, Edition.UNLIMITED, Edition.LEGACY_ADS, Edition.TRIAL, Edition.DEVELOPER});
          break;
        case SETUP:
          // FREE appears only here, so a free license allows setup and nothing else.
          featureEditions.put(feature, new Edition[]{
              Edition.FREE, Edition.PREMIUM, Edition.PLATINUM, Edition.ENTERPRISE, Edition.UNLIMITED, Edition.LEGACY_ADS, Edition.TRIAL, Edition.DEVELOPER});
          break;
      }
    }
  }

  /**
   * Returns the features required for the specified config
   */
  public static Feature[] featuresFor(PlayerConfig config) {
    List<Feature> features = new LinkedList<>();
    boolean foundImaDaiProvider = false;

    AdBase ads = config.advertising;
    // Ads count as needed when the config has its own advertising block or any playlist item has
    // an ad schedule.
    boolean foundAds = ads != null;
    if (!foundAds) {
      List<PlaylistItem> playlist = config.playlist;
      if (playlist != null) {
        for (PlaylistItem p : playlist) {
          if (p.adSchedule != null) {
            foundAds = true;
            break;
          }
        }
      }
    }
    if (foundAds) {
      features.add(Feature.ADS);
    }
    //reset the entire playlist
    List<PlaylistItem> playlist = config.playlist;
    if (playlist != null) {
      for (PlaylistItem plItem : playlist) {
        // Mutates the config: reset runs on every playlist item each time features are computed.
        plItem.reset();
      }
    }

    // IMA_DAI is added at most once, from an ImaAd advertising block or else the first item with
    // imaDaiSettings.
    if (ads != null && ads instanceof ImaAd) {
      features.add(Feature.IMA_DAI);
      foundImaDaiProvider = true;
    }

    if (!foundImaDaiProvider) {
      if (playlist != null) {
        for (PlaylistItem p : playlist) {
          if (p.imaDaiSettings != null) {
            features.add(Feature.IMA_DAI);
            break;
          }
        }
      }
    }
    return features.toArray(new Feature[features.size()]);
  }

  public static void checkLicense(Context context, Edition edition, long expiry) {

    if (!isAllowed(Feature.SETUP, edition)) {
      Log.e("LICENSE ERROR", context.getString(StringResources.license_edition_not_valid_for_player, edition));
    }

    // An INVALID edition has already logged the setup error above; with a positive expiry it also
    // logs expiry and stops.
    if (edition == Edition.INVALID && expiry > 0) {
      Log.e("LICENSE ERROR", context.getString(StringResources.license_has_expired));
      return;
    }
    // For example, PREMIUM with expiry above 0 logs one error, while TRIAL or DEVELOPER may carry
    // an expiry without one.
    if (!(edition == Edition.TRIAL || edition == Edition.DEVELOPER)) {
      if (expiry > 0) {
        Log.e("LICENSE ERROR", context.getString(StringResources.license_contains_expiration));
      }
    }
  }

  public static boolean isAllowed(Feature feature, Edition edition) {
    for (Edition ed : featureEditions.get(feature)) {
      if (ed == edition) {
        return true;
      }
    }
    return false;
  }

}
