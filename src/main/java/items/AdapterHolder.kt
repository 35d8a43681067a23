/*
 * Groupie item for R.layout.item_photo. bind loads the photo's thumb URL with Glide and attaches a
 * MultiClickListener built from this item, whose item and listener fields are @JvmField.
 */
package items

import android.widget.ImageView
import app.callbacks.MultiClickListener
import com.bumptech.glide.Glide
import com.velsalix.purplewallpaperhd.R
import com.velsalix.purplewallpaperhd.domain.Photo
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * One photo of a grid: its thumb, and a tap hands the photo to listener.
 */
class AdapterHolder(
    @JvmField val item: Photo,
    @JvmField val listener: (Photo) -> Unit
) : Item<GroupieViewHolder>() {

    override fun getLayout() = R.layout.item_photo

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val imgThumb = viewHolder.root.findViewById<ImageView>(R.id.imgThumb)
        // Glide.with(imgThumb) ties the request to the view's lifecycle. into() on a recycled view
        // replaces the request it held before.
        Glide.with(imgThumb).load(item.thumb).into(imgThumb)
        // A new MultiClickListener is made on every bind, with this item and 1 as its arguments.
        viewHolder.root.setOnClickListener(MultiClickListener(this, 1))
    }
}
