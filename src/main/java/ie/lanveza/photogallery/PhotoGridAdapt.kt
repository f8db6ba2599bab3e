/*
 * Binds image URLs to grid cells, loading each with Picasso into the cell's image_view and
 * reporting a tap as the tapped position through the handler given to every view holder.
 */
package ie.lanveza.photogallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.squareup.picasso.Picasso

public class PhotoGridAdapt(
    val context: Context,
    val photos: ArrayList<String>,
    val onItemClick: (Int) -> Unit): RecyclerView.Adapter<PhotoGridAdapt.PhotoViewHolder>() {

    /**
     * Holds only the click handler; the image view is looked up again on each bind.
     */
    public class PhotoViewHolder(view: View, val clickHandler: ((index: Int) -> Unit)?): RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.itemView.run {
            val image_view = findViewById<ImageView>(R.id.image_view)
            Picasso.get().load(photos[position]).into(image_view)
            Picasso.get().load(photos[position]).into(image_view)
            image_view.setOnClickListener {
                // position is captured at bind time, so it is the index the cell had in photos
                // when it was bound.
                holder.clickHandler?.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhotoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.image_view_layout, parent, false)
        return PhotoViewHolder(view, onItemClick)
    }

    override fun getItemCount(): Int = photos.count()
}
