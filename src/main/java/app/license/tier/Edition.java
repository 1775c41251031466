package app.license.tier;

/**
 * License tiers. INVALID appears in no LicenseRules list, so it is granted no feature.
 */
public enum Edition {
  INVALID, // The license is not valid
  FREE,
  PREMIUM,
  PLATINUM,
  ENTERPRISE,
  DEVELOPER,
  UNLIMITED,
  TRIAL,
  LEGACY_ADS;

}
