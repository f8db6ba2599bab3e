/*
 * Keeps one shared stack of ad ids, pushed one at a time as the user navigates. getInstance
 * creates the controller lazily and checks twice: once without the lock and once inside a lock on
 * the class.
 */
package com.tornemex.ie.core.analytics.savebuttonflow;

import java.util.Stack;

public class SaveButtonFlowController {

    public final Stack history;

    public static SaveButtonFlowController instance;

    public SaveButtonFlowController() {
        this.history = new Stack<>();
    }

    /**
     * The int is boxed to an Integer before it goes into the raw Stack.
     */
    public final void push(int navigatedAdId) {
        history.push(navigatedAdId);
    }

    public static SaveButtonFlowController getInstance() {
        if (instance == null) {
            synchronized (SaveButtonFlowController.class) {
                if (instance == null) {
                    instance = new SaveButtonFlowController();
                }
            }
        }
        return instance;
    }

}
