package com.velsalix.purplewallpaperhd.data.remote.response

/**
 * One page of board pins, read by Gson: `{"data":{"pins":[{"id":..., "images":{"564x":{"url":...}, ...}}]}}`.
 */
class ListPhotoPinterestResponse(val data: Data) {
    class Data(val pins: List<Pin>)

    /** One pin; [images] holds its picture by size ("564x" full, "237x" thumbnail). */
    class Pin(val id: String, val images: Map<String, Image>)

    class Image(val url: String)
}
