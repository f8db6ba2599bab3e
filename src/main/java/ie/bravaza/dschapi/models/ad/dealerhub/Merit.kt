/*
 * Describes a named merit with a display label; it is inactive unless stated otherwise.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

data class Merit(val name: String?, val displayName: String?, val active: Boolean = false)
