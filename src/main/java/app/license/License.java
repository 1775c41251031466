/*
 * Immutable holder pairing a license edition with its key string.
 */
package app.license;

import app.license.tier.Edition;

final public class License {
  public final Edition edition;
  public final String key;

  public License(Edition edition, String key, long expiryDate) {
    this.edition = edition;
    this.key = key;
  }
}
