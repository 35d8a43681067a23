/*
 * Marks a result as loading with progress, succeeded with data, or failed.
 */
package app.common

sealed class Resource<out T> {
    data class Loading(val progress: Int) : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val throwable: Throwable) : Resource<Nothing>()
}
