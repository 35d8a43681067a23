// Stand-in for the Koin 2.0 instance context that koin/Koin.kt builds under this name.
package app.ads

class w81(koin: Any?, scope: Any?, mask: Int)
