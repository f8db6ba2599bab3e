/*
 * Empty module type that declares no members of its own.
 */
package com.tornemex.ie.di.controller

class DaftPermissionControllerModule
