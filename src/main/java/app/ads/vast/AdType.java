/*
 * Ad layout kind; AdTag reads and writes these names in lowercase.
 */
package app.ads.vast;

public enum AdType {
  LINEAR,
  NONLINEAR;
}
