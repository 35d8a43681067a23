package dialogs

import com.afollestad.materialdialogs.MaterialDialog

/**
 * The dialogs of the home screen (disclaimer, rate / exit) are MaterialDialogs.
 */
typealias DisclaimerDialog = MaterialDialog
