/*
 * Accepts a Message2 to process.
 */
package flow.state;

public interface MessageHandler {
    void handle(Message2 message2);
}
