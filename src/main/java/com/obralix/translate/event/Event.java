/*
 * Carries one event as a type plus a single payload, text or long, picked by the constructor used;
 * the payload that constructor did not set stays null.
 */
package com.obralix.translate.event;

public class Event {
    private EventType type;
    private String stringValue;
    private Long longValue;

    public Event(EventType type, String text) {
        this.type = type;
        stringValue = text;
    }

    public Event(EventType type, Long longValue) {
        this.type = type;
        this.longValue = longValue;
    }

    public EventType getType() {
        return type;
    }

    public String getText() {
        return stringValue;
    }

    public Long getLongValue() {
        return longValue;
    }
}
