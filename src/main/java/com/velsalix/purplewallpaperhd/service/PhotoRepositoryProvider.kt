/*
 * Each invoke does a fresh Koin lookup through the component, with no qualifier or parameters, and
 * throws if no binding is registered.
 */
package com.velsalix.purplewallpaperhd.service

import android.content.ComponentCallbacks

import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository

import org.koin.android.ext.android.getKoin

/**
 * Resolves the [PhotoRepository] for the given component.
 */
internal class PhotoRepositoryProvider(
    private val callbacks: ComponentCallbacks
) : () -> PhotoRepository {
    override fun invoke(): PhotoRepository {
        return callbacks.getKoin().get(PhotoRepository::class, null, null)
    }
}
