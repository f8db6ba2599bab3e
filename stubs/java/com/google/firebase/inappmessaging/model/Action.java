// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, not served by the registry):
// the tapped action of a message and its link.
package com.google.firebase.inappmessaging.model;

public final class Action {
    private final String actionUrl;

    public Action(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
