/*
 * Activity whose creation builds a content object tied to itself, wraps it in a composable block
 * and installs that as its content, while destruction only defers to the superclass.
 */
package com.tornemex.ie.feature.debug;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import compose.ContentSetter;

import content.ContentLambda;

import runtime.ComposableBlock;

public final class DebugActivity extends ComponentActivity {
    public static final int DEFAULT_TAB;

    static {
        DEFAULT_TAB = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass must finish its setup before content is installed.
        super.onCreate(savedInstanceState);
        ContentLambda content = new ContentLambda(this, 12);
        ContentSetter.setContent(this, new ComposableBlock(-1467829205, content, true));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
