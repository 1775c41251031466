package app.ui.base;

public interface LayoutProvider {
    /**
     * Layout resource id for the content area. BaseActionBarFragment treats 0 as no content.
     */
    int getLayoutResId();
}
