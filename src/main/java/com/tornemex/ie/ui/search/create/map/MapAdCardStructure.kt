package com.tornemex.ie.ui.search.create.map

/** What one ad card on the results map shows: up to three info points, with a bullet before the second and third. */
class MapAdCardStructure {
    var address: String? = null
    var isSaved: Boolean = false
    var imageUrl: String? = null
    var price: String? = null
    var infoPointOne: String? = null
    var infoPointTwo: String? = null
    var infoPointThree: String? = null
    var showInfoPointOne: Boolean = false
    var showBulletOne: Boolean = false
    var showInfoPointTwo: Boolean = false
    var showBulletTwo: Boolean = false
    var showInfoPointThree: Boolean = false
}
