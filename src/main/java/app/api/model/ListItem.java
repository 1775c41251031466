/*
 * A generic wrapper that holds one item of type T.
 */
package app.api.model;

/** One record of what a user viewed, around the viewed item. */
public class ListItem<T> {
    public T data;
}
