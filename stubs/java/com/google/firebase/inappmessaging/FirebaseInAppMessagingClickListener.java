// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, not served by the registry):
// the callback for a tapped in-app message.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingClickListener {
    void messageClicked(InAppMessage inAppMessage, Action action);
}
