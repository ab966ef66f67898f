/*
 * Three connection UI states, each with a lowercase type string that getType returns.
 */
package com.dorrirex.freeservers.fastest.entity;

public enum UiState {
    STATE_NO_CONNECT("no_connect"),
    STATE_CONNECTING("connecting"),
    STATE_CONNECTED("connected");

    private final String type;

    UiState(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
