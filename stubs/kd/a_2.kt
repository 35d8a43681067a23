// Stand-in for the Koin 2.0 definition instance that koin/Koin.kt creates at start.
package kd

import app.ads.w81

interface a_2 {
    fun get(context: w81): Any?
}
