package ads

/**
 * The user's action that runs once an ad has closed, or at once when no ad is shown.
 */
interface AdCallback {
    fun onAdFinished()
}
