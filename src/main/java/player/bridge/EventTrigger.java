package player.bridge;

public interface EventTrigger {
}
