package com.tornemex.ie.ui.adapters;

/**
 * Ties a callback to the object that handles it and the action code it stands for. The image
 * pager reads owner to report its image loads and clicks to the details fragment.
 */
public class ActionDispatcher {
    public final Object owner;
    public final int code;

    public ActionDispatcher(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }
}
