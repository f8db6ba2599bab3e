package com.tornemex.ie.ui.main

/** A runtime permission's state as logged to analytics. */
enum class PermissionState { GRANTED, DENIED, NOT_SET }
