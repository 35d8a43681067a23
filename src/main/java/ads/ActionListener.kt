package ads

/**
 * An action that runs after an ad, under the name its implementors give it.
 */
interface ActionListener : AdCallback {
    fun onAction()

    override fun onAdFinished() = onAction()
}
