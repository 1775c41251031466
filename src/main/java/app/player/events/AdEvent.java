/*
 * Enumerates the ad-related player events, pairing each constant with the string name the event is
 * known by and the listener interface that receives it. Both values are fixed by the constructor
 * and read back through the EventType getters, so code holding an EventType can learn an event's
 * name and listener type without knowing which enum it belongs to.
 */
package app.player.events;

import player.api.listeners.AdBreakEndListener;
import player.api.listeners.AdBreakStartListener;
import player.api.listeners.AdClickListener;
import player.api.listeners.AdCompanionsListener;
import player.api.listeners.AdCompleteListener;
import player.api.listeners.AdErrorListener;
import player.api.listeners.AdImpressionListener;
import player.api.listeners.AdMetaListener;
import player.api.listeners.AdPauseListener;
import player.api.listeners.AdPlayListener;
import player.api.listeners.AdRequestListener;
import player.api.listeners.AdScheduleListener;
import player.api.listeners.AdSkippedListener;
import player.api.listeners.AdStartedListener;
import player.api.listeners.AdTimeListener;
import player.api.listeners.AdViewableImpressionListener;
import player.api.listeners.BeforeCompleteListener;
import player.api.listeners.BeforePlayListener;
import player.api.listeners.PlayerListener;

public enum AdEvent implements EventType {
  AD_BREAK_START("adBreakStart", AdBreakStartListener.class),
  AD_BREAK_END("adBreakEnd", AdBreakEndListener.class),
  AD_CLICK("adClick", AdClickListener.class),
  AD_COMPANIONS("adCompanions", AdCompanionsListener.class),
  AD_COMPLETE("adComplete", AdCompleteListener.class),
  AD_ERROR("adError", AdErrorListener.class),
  AD_IMPRESSION("adImpression", AdImpressionListener.class),
  AD_META("adMeta", AdMetaListener.class),
  AD_PAUSE("adPause", AdPauseListener.class),
  AD_PLAY("adPlay", AdPlayListener.class),
  AD_REQUEST("adRequest", AdRequestListener.class),
  AD_SCHEDULE("adSchedule", AdScheduleListener.class),
  AD_SKIPPED("adSkipped", AdSkippedListener.class),
  AD_STARTED("adStarted", AdStartedListener.class),
  AD_TIME("adTime", AdTimeListener.class),
  BEFORE_PLAY("beforePlay", BeforePlayListener.class),
  BEFORE_COMPLETE("beforeComplete", BeforeCompleteListener.class),
  AD_VIEWABLE_IMPRESSION("adViewableImpression", AdViewableImpressionListener.class);

  /**
   * These fields are public and not final, so they can be reassigned from outside; both getters
   * return whatever the fields hold at call time.
   */
  public Class<? extends PlayerListener> listenerClass;
  public String name;

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final Class<? extends PlayerListener> getListenerClass() {
    return listenerClass;
  }

  /**
   * Runs once per constant, in declaration order, when the enum class is initialized; the name and
   * listener class are stored unchanged.
   */
  AdEvent(String name, Class<? extends PlayerListener> playerListenerClass) {
    this.name = name;
    this.listenerClass = playerListenerClass;
  }
}
