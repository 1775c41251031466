package h.a.a.a.b;

/**
 * A media controller callback of the framework's session API (see g).
 */
public interface f {
}
