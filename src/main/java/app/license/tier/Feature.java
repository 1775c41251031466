package app.license.tier;

/**
 * The rules specified in this module allow the player to determine whether a specific feature is valid for the current license or not.
 */
public enum Feature {
  SETUP, // allow player setup.
  CASTING,
  ADS, // allows the players to show ads
  DRM,
  RECOMMENDATIONS,
  /**
   * Each constant needs a case in LicenseRules, or isAllowed throws NullPointerException for it.
   */
  IMA_DAI;
}
