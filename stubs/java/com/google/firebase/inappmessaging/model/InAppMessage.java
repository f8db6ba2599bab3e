// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, not served by the registry):
// the message handed to click listeners.
package com.google.firebase.inappmessaging.model;

public abstract class InAppMessage {
}
