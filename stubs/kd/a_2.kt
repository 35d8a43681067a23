// Stand-in for the Koin 2.0 definition instance that id/a_2.kt creates at start.
package kd

import app.ads.w81

interface a_2 {
    fun a(context: w81): Any?
}
