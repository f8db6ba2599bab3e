/*
 * Models four quarter-turn image orientations as singleton states, each stepping to a neighbour:
 * clockwise goes Top, Right, Bottom, Left and back to Top, and counter-clockwise goes the reverse
 * way.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

sealed class ImageRotation(val rotationDegrees: Float = 0f) {
    abstract fun rotateClockwise(): ImageRotation
    abstract fun rotateCounterClockwise(): ImageRotation

    object Top : ImageRotation(0f) {
        /**
         * The narrowed return types give callers the concrete object, and four clockwise calls
         * from any state return to it.
         */
        override fun rotateClockwise(): Right = Right
        override fun rotateCounterClockwise(): Left = Left
    }

    object Right: ImageRotation(90f) {
        override fun rotateClockwise(): Bottom = Bottom
        override fun rotateCounterClockwise(): Top = Top
    }

    object Bottom: ImageRotation(180f) {
        override fun rotateClockwise(): Left = Left
        override fun rotateCounterClockwise(): Right = Right
    }

    object Left: ImageRotation(270f) {
        override fun rotateClockwise(): Top = Top
        override fun rotateCounterClockwise(): Bottom = Bottom
    }
}
