package app.config

import com.velsalix.purplewallpaperhd.data.remote.BASE_URL

/**
 * Where the photos come from: the board owner, its albums (one tab each) and the ads JSON sources.
 * Filled from the ads JSON by AdsJsonViewModel and from push messages.
 */
object AppConfig {
    var photoOwner = ""
    var sectionMode = false
    var albums: List<String> = listOf("Purple")
    var photosPerPage = 50
    var listMarketApp: List<String> = listOf(BASE_URL + "ads.json")
}
