package media.captions;

/**
 * A caption track of the current item, as the model lists it.
 */
public class CaptionTrack {
    public final String id;
    public final String label;

    public CaptionTrack(String id, String label) {
        this.id = id;
        this.label = label;
    }
}
