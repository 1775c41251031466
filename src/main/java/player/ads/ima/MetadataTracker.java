/*
 * Turns the player's current track selection and timed metadata into metadata events. syncTracks
 * reads track groups 0 and 1 from the player cast to PlayerSurface. For each group with more than
 * one track and a selected one, it copies fields of the selected format into a builder seeded from
 * the last emitted snapshot. emitMetadata builds that, stores it as the new snapshot and triggers
 * a "metadata" event on the player view's bridge, while emitId3Metadata separately forwards h_2
 * entries to the MetaEventBridge. The player-state callbacks do nothing.
 */
package player.ads.ima;

import b.g.a.b.x0.j.h_2;
import b.g.a.b.y;
import app.player.jw.PlaybackHost;
import app.player.jw.PlayerSurface;
import player.bridge.EventBridge;
import player.bridge.EventSender;
import player.bridge.EventTrigger;
import player.bridge.PlayerHost;
import player.bridge.PlayerView;
import player.events.MetadataEvent;
import b.h.a.r.PlayerListener;
import b.h.a.r.MetadataListener;
import player.listeners.TracksListener;
import player.webbridge.MetaEventBridge;
import playlist.metadata.MediaMetadata;

import java.util.ArrayList;
import java.util.List;

public final class MetadataTracker implements PlayerListener, MetadataListener, TracksListener {

    public final PlaybackHost player;
    public final PlayerHost playerHost;
    public final MetaEventBridge listener;
    public final String mediaId;

    /**
     * The last snapshot passed through emitMetadata, null until the first one; each syncTracks
     * builder starts from it so that earlier fields carry over.
     */
    public MediaMetadata metadata;

    public MetadataTracker(PlaybackHost player, PlayerHost playerHost, MetaEventBridge listener, String mediaId) {
        this.player = player;
        this.playerHost = playerHost;
        this.listener = listener;
        this.mediaId = mediaId;
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onPlayerError(Exception e) {

    }

    @Override
    public final void syncTracks() {
        {
            List<y> trackFormats = ((PlayerSurface) player).getTrackFormats(0);
            int currentTrackIndex = ((PlayerSurface) player).getSelectedTrackIndex(0);

            // A group with a single track emits nothing here; with two or more tracks, the
            // selected index must also be non-negative.
            if (trackFormats.size() > 1 && currentTrackIndex >= 0) {
                y format = trackFormats.get(currentTrackIndex);
                MediaMetadata.Builder builder;
                // Seeding from the last snapshot keeps fields set by earlier calls, such as the
                // group 1 fields from a previous sync.
                if (metadata == null) {
                    builder = new MediaMetadata.Builder();
                } else {
                    builder = new MediaMetadata.Builder(metadata);
                }

                builder.id = format.f;
                builder.label = format.q;
                builder.language = format.p;
                builder.sampleMimeType = format.o;
                builder.bitrate = format.b_4;
                builder.codecs = format.j;

                emitMetadata(builder);
            }
        }

        {
            List<y> trackFormats = ((PlayerSurface) player).getTrackFormats(1);

            if (trackFormats.size() > 1) {
                int currentTrackIndex = ((PlayerSurface) player).getSelectedTrackIndex(1);
                if (currentTrackIndex < 0) {
                    return; // no track of this group is selected
                }
                y format = trackFormats.get(currentTrackIndex);

                MediaMetadata.Builder builder;
                if (metadata == null) {
                    builder = new MediaMetadata.Builder();
                } else {
                    // When group 0 emitted in this same call, the snapshot already holds its
                    // fields, so this second event carries both groups' fields.
                    builder = new MediaMetadata.Builder(metadata);
                }
                builder.width = format.w;
                builder.height = format.x;
                builder.videoId = format.f;
                builder.frameRate = format.B;
                builder.videoCodecs = format.j;

                emitMetadata(builder);
            }
        }
    }

    public final void emitMetadata(MediaMetadata.Builder metadataBuilder) {
        // Stored before sending, so the next syncTracks merges onto this result.
        metadata = metadataBuilder.build();
        String metadataJson = metadata.toString();
        // playerHost must be a PlayerView whose bridge is an EventTrigger; the event name and
        // mediaId go through EventSender.encode, while the metadata text is passed as is.
        EventBridge eventBridge = ((PlayerView) playerHost).bridge;
        ((EventTrigger) eventBridge).triggerEvent(EventSender.encode("metadata"), EventSender.encode(mediaId), metadataJson);
    }

    public final void emitId3Metadata(b.g.a.b.x0.a metadata) {
        // Null metadata or an empty entry array sends nothing; entries of other types are skipped,
        // so the event can still carry an empty frame list.
        if (metadata != null && metadata.b_4.length != 0) {
            List<h_2> frames = new ArrayList<>();

            for (int i = 0; i < metadata.b_4.length; i++) {
                b.g.a.b.x0.a.b_2 entry = metadata.b_4[i];

                if (entry instanceof h_2) {
                    h_2 frame = (h_2) entry;
                    frames.add(frame);
                }
            }

            // This builder is fresh, not seeded from metadata, and its result is not stored, so
            // these events never change the snapshot that syncTracks merges onto.
            MediaMetadata.Builder builder = new MediaMetadata.Builder();
            builder.frames = frames;

            MetadataEvent event = new MetadataEvent(builder.build());
            listener.onMetaEvent(event);
        }
    }
}
