/*
 * Creative resource kind, as returned by AdJsonParser.parseType for Creative.
 */
package app.ads.vast;

public enum CreativeType {
  STATIC,
  IFRAME,
  HTML;
}
