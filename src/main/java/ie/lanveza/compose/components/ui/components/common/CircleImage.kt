/*
 * Loads an image from a URL through Coil's composition-local `ImageLoader` and draws it cropped to
 * a circle. The circular clip is appended to the caller's modifier, so the caller sets the size.
 */
package ie.lanveza.compose.components.ui.components.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.LocalImageLoader
import coil.compose.rememberAsyncImagePainter

@Composable
fun CircleImage(
    imageUrl: String,
    modifier: Modifier,
    contentDescription: String? = null
) {
    // The painter gets the same `Crop` scale as the `Image`, so loading and drawing agree on how
    // the picture fills its bounds.
    val painter = rememberAsyncImagePainter(
        model = imageUrl,
        imageLoader = LocalImageLoader.current,
        contentScale = ContentScale.Crop
    )

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.clip(CircleShape),
        contentScale = ContentScale.Crop
    )
}
