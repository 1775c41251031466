package app.ui.base;

/** Marks the screens that hold a search field of their own. */
public interface SearchAware {
}
