/*
 * Declares an empty marker interface; the prompt dialog casts its host activity to it.
 */
package com.tornemex.ie.ui.dialogs

interface SPNotificationPromptListener
