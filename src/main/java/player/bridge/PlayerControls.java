package player.bridge;

public interface PlayerControls {
}
