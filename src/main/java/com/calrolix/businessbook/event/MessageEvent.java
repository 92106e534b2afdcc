package com.calrolix.businessbook.event;

/**
 * Posted on EventBus by the messaging service when a push arrives, so an open screen can show it
 * at once. It carries the push's message text, its type (chat, job, property, product, YOUTUBE,
 * ...) and its link.
 */
public class MessageEvent {

    /**
     * All fields are final, so an event reads the same in every subscriber once it is posted.
     */
    private final String message;
    private final String type;
    private final String link;

    /**
     * No argument is checked; a null passes straight to the getters.
     */
    public MessageEvent(String message, String type, String link) {
        this.message = message;
        this.type = type;
        this.link = link;
    }

    /**
     * The push carries no title of its own, so its type heads the dialog.
     */
    public String getTitle() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    /**
     * The push's link, e.g. the YouTube address of a YOUTUBE push; may be "".
     */
    public String getPayload() {
        return link;
    }

    /**
     * Text for the dialog's status line: the push's link, the same value as getPayload.
     */
    public String getButtonText() {
        return link;
    }
}
