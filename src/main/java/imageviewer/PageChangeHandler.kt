package imageviewer

/** When another page is selected, the pages left behind go back to their unzoomed size. */
class PageChangeHandler<T>(private val viewerDialog: ImageViewerDialog<T>) : (Int) -> Unit {

    override fun invoke(position: Int) {
        viewerDialog.imageViewer.imagesAdapter?.holders?.filter { it.position != position }?.forEach {
            val photoView = it.photoView
            photoView.attacher.setScale(photoView.minimumScale, photoView.width / 2f, photoView.height / 2f, false)
        }
    }
}
