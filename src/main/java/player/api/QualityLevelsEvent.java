/*
 * Holds the levels list by reference without copying; its order is whatever the sender supplied.
 */
package player.api;

import app.ads.quality.VideoQuality;
import java.util.List;

/**
 * The quality levels of the current item.
 */
public class QualityLevelsEvent extends PlayerEvent {
    public final List<VideoQuality> levels;

    public QualityLevelsEvent(List<VideoQuality> levels) {
        this.levels = levels;
    }
}
