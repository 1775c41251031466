/*
 * Routes each ad event type to the matching callback, for every listener in the set the caller
 * passes in. The caller, such as EventBridge.notifyListeners, finds that set in the inherited
 * listenersByType map by the event's ordinal and supplies the parsed payload. Each case casts both
 * the listener and the payload to the types its callback needs. A listener or payload of another
 * type throws ClassCastException, and the remaining listeners in the set are then not reached.
 * Event types without a case are dropped.
 */
package app.player.handlers;

import app.learning.quality.KeepScreenOnListener;

import app.player.events.AdEvent;

import app.video.sdk.events.AdBreakEndEvent;
import app.video.sdk.events.AdBreakStartEvent;
import app.video.sdk.events.AdClickEvent;
import app.video.sdk.events.AdCompanionsEvent;
import app.video.sdk.events.AdCompleteEvent;
import app.video.sdk.events.AdErrorEvent;
import app.video.sdk.events.AdImpressionEvent;
import app.video.sdk.events.AdMetaEvent;
import app.video.sdk.events.AdPauseEvent;
import app.video.sdk.events.AdPlayEvent;
import app.video.sdk.events.AdRequestEvent;
import app.video.sdk.events.AdScheduleEvent;
import app.video.sdk.events.AdSkippedEvent;
import app.video.sdk.events.AdStartedEvent;
import app.video.sdk.events.AdTimeEvent;
import app.video.sdk.events.AdViewableImpressionEvent;
import app.video.sdk.events.BeforeCompleteEvent;
import app.video.sdk.events.BeforePlayEvent;
import player.api.PlayerEvent;

import player.api.listeners.AdBreakEndListener;
import player.api.listeners.AdClickListener;
import player.api.listeners.AdCompanionsListener;
import player.api.listeners.AdCompleteListener;
import player.api.listeners.AdImpressionListener;
import player.api.listeners.AdMetaListener;
import player.api.listeners.AdPauseListener;
import player.api.listeners.AdPlayListener;
import player.api.listeners.AdRequestListener;
import player.api.listeners.AdScheduleListener;
import player.api.listeners.AdSkippedListener;
import player.api.listeners.AdStartedListener;
import player.api.listeners.AdViewableImpressionListener;
import player.api.listeners.BeforeCompleteListener;
import player.api.listeners.BeforePlayListener;
import app.video.sdk.events.listeners.EventListener;

import app.video.sdk.player.PlayerEventHandler;

import java.util.Iterator;
import java.util.Set;

/**
 * Extends the raw EventDispatcher, so dispatch receives a plain Enum and Set. The first cast in
 * dispatch ties it to AdEvent, and an enum of any other type throws ClassCastException there.
 */
public final class AdEventDispatcher extends EventDispatcher {
    /**
     * Delivery is synchronous on the calling thread, in the set's iteration order. When the set is
     * a CopyOnWriteArraySet from ensureSet, listeners added or removed during delivery do not
     * change the loop already running.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void dispatch(Enum event, Set set, PlayerEvent eventPayload) {
        AdEvent adEvent = (AdEvent) event;
        switch (adEvent) {
            // Every case returns right after its loop, so only one case runs per call and none
            // falls through into the next.
            case BEFORE_PLAY:
                Iterator<EventListener> listenerIterator = set.iterator();
                while (listenerIterator.hasNext()) {
                    ((BeforePlayListener) listenerIterator.next()).onBeforePlay((BeforePlayEvent) eventPayload);
                }
                return;

            case BEFORE_COMPLETE:
                Iterator<EventListener> beforeCompleteIterator = set.iterator();
                while (beforeCompleteIterator.hasNext()) {
                    ((BeforeCompleteListener) beforeCompleteIterator.next()).onBeforeComplete((BeforeCompleteEvent) eventPayload);
                }
                return;

            // Each AD_BREAK_START listener must be a ListenerDispatcher, the class whose
            // constructor registers itself here. Its onAdBreakStart records whether the break uses
            // the IMA_DAI ad system.
            case AD_BREAK_START:
                Iterator<EventListener> breakStartIterator = set.iterator();
                while (breakStartIterator.hasNext()) {
                    ((ListenerDispatcher) breakStartIterator.next()).onAdBreakStart((AdBreakStartEvent) eventPayload);
                }
                return;

            // AD_BREAK_END listeners need only implement AdBreakEndListener. ListenerDispatcher
            // does so and clears its DAI flag in the callback.
            case AD_BREAK_END:
                Iterator<EventListener> breakEndIterator = set.iterator();
                while (breakEndIterator.hasNext()) {
                    ((AdBreakEndListener) breakEndIterator.next()).onAdBreakEnd((AdBreakEndEvent) eventPayload);
                }
                return;

            // AD_META through AD_COMPLETE all follow one pattern: each listener is cast to that
            // event's listener interface and handed the payload cast to the matching event class.
            case AD_META:
                Iterator<EventListener> metaListeners = set.iterator();
                while (metaListeners.hasNext()) {
                    ((AdMetaListener) metaListeners.next()).onAdMeta((AdMetaEvent) eventPayload);
                }
                return;

            case AD_REQUEST:
                Iterator<EventListener> adRequestListeners = set.iterator();
                while (adRequestListeners.hasNext()) {
                    ((AdRequestListener) adRequestListeners.next()).onAdRequest((AdRequestEvent) eventPayload);
                }
                return;

            case AD_SCHEDULE:
                Iterator<EventListener> schedule = set.iterator();
                while (schedule.hasNext()) {
                    ((AdScheduleListener) schedule.next()).onAdSchedule((AdScheduleEvent) eventPayload);
                }
                return;

            case AD_COMPANIONS:
                Iterator<EventListener> companions = set.iterator();
                while (companions.hasNext()) {
                    ((AdCompanionsListener) companions.next()).onAdCompanions((AdCompanionsEvent) eventPayload);
                }
                return;

            case AD_STARTED:
                Iterator<EventListener> started = set.iterator();
                while (started.hasNext()) {
                    ((AdStartedListener) started.next()).onAdStarted((AdStartedEvent) eventPayload);
                }
                return;

            case AD_CLICK:
                Iterator<EventListener> clicks = set.iterator();
                while (clicks.hasNext()) {
                    ((AdClickListener) clicks.next()).onAdClick((AdClickEvent) eventPayload);
                }
                return;

            case AD_PLAY:
                Iterator<EventListener> resumes = set.iterator();
                while (resumes.hasNext()) {
                    ((AdPlayListener) resumes.next()).onAdPlay((AdPlayEvent) eventPayload);
                }
                return;

            case AD_PAUSE:
                Iterator<EventListener> pauses = set.iterator();
                while (pauses.hasNext()) {
                    ((AdPauseListener) pauses.next()).onAdPause((AdPauseEvent) eventPayload);
                }
                return;

            // AD_SKIPPED has its own listener set, so listeners registered only for AD_COMPLETE
            // are not called for a skip.
            case AD_SKIPPED:
                Iterator<EventListener> skipped = set.iterator();
                while (skipped.hasNext()) {
                    ((AdSkippedListener) skipped.next()).onAdSkipped((AdSkippedEvent) eventPayload);
                }
                return;

            // AD_IMPRESSION and AD_VIEWABLE_IMPRESSION are keyed by different ordinals, so a
            // listener that wants both must be added under each type.
            case AD_IMPRESSION:
                Iterator<EventListener> impressions = set.iterator();
                while (impressions.hasNext()) {
                    ((AdImpressionListener) impressions.next()).onAdImpression((AdImpressionEvent) eventPayload);
                }
                return;

            case AD_VIEWABLE_IMPRESSION:
                Iterator<EventListener> viewable = set.iterator();
                while (viewable.hasNext()) {
                    ((AdViewableImpressionListener) viewable.next()).onAdViewableImpression((AdViewableImpressionEvent) eventPayload);
                }
                return;

            case AD_COMPLETE:
                Iterator<EventListener> completions = set.iterator();
                while (completions.hasNext()) {
                    ((AdCompleteListener) completions.next()).onAdComplete((AdCompleteEvent) eventPayload);
                }
                return;

            // Every AD_TIME listener must be a PlayerEventHandler; the AdTimeEvent goes to its
            // onAdTime.
            case AD_TIME:
                Iterator<EventListener> timeIterator = set.iterator();
                while (timeIterator.hasNext()) {
                    ((PlayerEventHandler) timeIterator.next()).onAdTime((AdTimeEvent) eventPayload);
                }
                return;

            // Each AD_ERROR listener must be a KeepScreenOnListener. The loop turns keep-screen-on
            // off for it instead of invoking an error callback.
            case AD_ERROR:
                AdErrorEvent adErrorEvent = (AdErrorEvent) eventPayload;
                Iterator<EventListener> errorIterator = set.iterator();
                while (errorIterator.hasNext()) {
                    KeepScreenOnListener keepScreenOnListener = (KeepScreenOnListener) errorIterator.next();
                    keepScreenOnListener.setKeepScreenOn(false);
                }
                return;

            // Any other AdEvent constant is ignored without touching the listeners.
            default:
                return;
        }
    }
}
