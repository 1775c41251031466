/*
 * Fixed set of positions an ad break can be tagged with.
 */
package app.ads.vast;

public enum AdBreakPosition {
  PRE, MID, POST, API, UNKNOWN
}
