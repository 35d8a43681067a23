package imageviewer

/** When the viewer asks to close, its dialog is dismissed. */
class DismissHandler<T>(private val viewerDialog: ImageViewerDialog<T>) : () -> Unit {

    override fun invoke() {
        viewerDialog.dialog.dismiss()
    }
}
