/*
 * RecyclerView decoration that gives every item the same inset on all four sides.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of 4 dp around each grid item.
 */
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Converted from dp once per decoration. At density 2.75 this is 4 × 2.75 = 11 px, and toInt
     * drops any fraction.
     */
    private val spacing = (4 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbouring items each add this inset, so the space between two items is twice spacing.
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
