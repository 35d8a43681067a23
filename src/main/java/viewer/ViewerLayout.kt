package viewer

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.github.chrisbanes.photoview.PhotoView
import com.stfalcon.imageviewer.loader.ImageLoader
import swipe.SwipeDismissHandler
import kotlin.math.abs

/**
 * The full-screen image viewer: a background view, a dismiss container that follows vertical swipes and holds
 * the pager of zoomable pages and the transition image used while opening, and an optional overlay on top.
 * This view is also the root container whose touch listener is the swipe handler: it takes a vertical drag
 * from its pages while the current page is not zoomed.
 */
class ViewerLayout<T>(context: Context) : FrameLayout(context) {

    val backgroundView = View(context)
    val dismissContainer = FrameLayout(context)
    val transitionImageContainer = FrameLayout(context)
    val transitionImageView = ImageView(context)
    val imagesPager = ViewPager(context)

    /** The view that receives the swipe-to-dismiss touches. */
    val rootContainer: View
        get() = this

    var zoomingAllowed = true
    var swipeToDismissAllowed = true

    /** Padding around the pages: left, top, right, bottom. */
    var containerPadding = IntArray(4)
        set(value) {
            field = value
            imagesPager.setPadding(value[0], value[1], value[2], value[3])
        }

    /** Gap between pages, in pixels. */
    var imagesMargin = 0
        set(value) {
            field = value
            imagesPager.pageMargin = value
        }

    /** A view shown over the images. */
    var overlayView: View? = null
        set(value) {
            field?.let { removeView(it) }
            field = value
            value?.let { addView(it) }
        }

    /** Told the new position when another page is selected. */
    var onPageChange: ((Int) -> Unit)? = null
    /** Asked to close the viewer for good. */
    var onDismiss: (() -> Unit)? = null
    /** Loads an image into a page or into the transition image. */
    var imageLoader: ImageLoader<T>? = null

    var images: List<T> = emptyList()
        private set
    var startPosition = 0
        private set
    var imagesAdapter: ImagesAdapter? = null
        private set

    /** A step waiting for the open transition to end (a close asked for meanwhile); cleared on each show. */
    var pendingState: (() -> Unit)? = null
    lateinit var transitionImageAnimator: TransitionImageAnimator
    var swipeDismissHandler: SwipeDismissHandler? = null

    val currentPosition: Int
        get() = imagesPager.currentItem

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    init {
        addView(backgroundView)
        transitionImageContainer.addView(transitionImageView)
        dismissContainer.addView(transitionImageContainer)
        dismissContainer.addView(imagesPager)
        addView(dismissContainer)
        imagesPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onPageChange?.invoke(position)
            }
        })
    }

    /** Colours the background view, which fades with the open transition and with swipes. */
    override fun setBackgroundColor(color: Int) {
        backgroundView.setBackgroundColor(color)
    }

    /** Shows [images] in the pager, at [startPosition]. */
    fun setImages(images: List<T>, startPosition: Int) {
        this.images = images
        this.startPosition = startPosition
        val adapter = ImagesAdapter()
        imagesAdapter = adapter
        imagesPager.adapter = adapter
        imagesPager.currentItem = startPosition
    }

    /** Whether the current page is zoomed in. */
    fun isScaled(): Boolean =
        imagesAdapter?.holders?.find { it.position == currentPosition }?.photoView?.attacher?.isScaled ?: false

    /** Fades the viewer out, then asks [onDismiss] to close it. While the open transition runs, it waits for it. */
    fun close() {
        if (transitionImageAnimator.isAnimating) {
            pendingState = { close() }
            return
        }
        dismissContainer.animate().alpha(0f).setDuration(200).start()
        overlayView?.animate()?.alpha(0f)?.setDuration(200)?.start()
        backgroundView.animate().alpha(0f).setDuration(200).withEndAction { onDismiss?.invoke() }.start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)
                if (swipeToDismissAllowed && swipeDismissHandler != null && !isScaled() && dy > touchSlop && dy > dx) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /** One page: the image at [position] in a zoomable [photoView]. */
    class ViewHolder(val position: Int, val photoView: PhotoView)

    /** The pages of [images]; [holders] are the pages the pager holds now. */
    inner class ImagesAdapter : PagerAdapter() {

        val holders = ArrayList<ViewHolder>()

        override fun getCount(): Int = images.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val photoView = PhotoView(container.context)
            photoView.attacher.isZoomable = zoomingAllowed
            imageLoader?.loadImage(photoView, images[position])
            container.addView(photoView)
            val holder = ViewHolder(position, photoView)
            holders.add(holder)
            return holder
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            val holder = item as ViewHolder
            container.removeView(holder.photoView)
            holders.remove(holder)
        }

        override fun isViewFromObject(view: View, item: Any): Boolean = view === (item as ViewHolder).photoView
    }
}
