// Stand-in for the SpinKit library (com.github.ybq.android.spinkit): a loading spinner. Here it is the platform's
// indeterminate ProgressBar, visible until the app hides it.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** An indeterminate progress spinner, inflated from layouts. */
class SpinKitView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }
}
