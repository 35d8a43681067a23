// Stand-in for the uCrop library (com.yalantis.ucrop): one aspect ratio offered on the crop screen.
package com.yalantis.ucrop.model

/** A crop ratio of width [x] to height [y], shown as [title] (or "x:y" without one). */
class AspectRatio(val title: String?, val x: Float, val y: Float)
