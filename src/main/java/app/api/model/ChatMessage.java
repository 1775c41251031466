/*
 * Declares no fields, so an instance carries no data.
 */
package app.api.model;

public class ChatMessage {
}
