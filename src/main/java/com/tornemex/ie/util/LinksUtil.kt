package com.tornemex.ie.util

import links.LinkMovementHandler

/**
 * One handler instance is shared by every caller in the process.
 */
val linkMovementHandler = LinkMovementHandler()
