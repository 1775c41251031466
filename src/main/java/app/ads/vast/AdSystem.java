package app.ads.vast;

import java.util.Locale;

/**
 * The advertising software to be used by the player
 */
public enum AdSystem {
  VAST("VAST"), IMA("GOOGIMA"), FW("FREEWHEEL"), IMA_DAI("IMA_DAI");

  public final String name;

  AdSystem(String name) {
    this.name = name;
  }

  /**
   * Returns an instance by the {@link #name}
   *
   * @param value - the value to match
   * @return the instance matching {@link #name} or {@link #toString()}, otherwise the result of
   * {@link Enum#valueOf}, which throws if there is no match.
   */
  public static AdSystem fromString(String value) {
    // Case is ignored, and either the configured name or the constant name matches, so "googima"
    // and "ima" both give IMA.
    for (AdSystem system : values()) {
      if (system.name.equalsIgnoreCase(value) || system.toString().equalsIgnoreCase(value)) {
        return system;
      }
    }
    return valueOf(value.toUpperCase(Locale.US));
  }

  @Override
  public final String toString() {
    // The lower-cased constant name, so IMA prints as "ima", not as its configured name.
    return super.toString().toLowerCase(Locale.US);
  }
}
