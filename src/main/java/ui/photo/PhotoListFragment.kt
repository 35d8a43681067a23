/*
 * Shows an album's photos in a two-column staggered grid. The album name comes from the "album"
 * argument in onCreate. While photos is empty, onResume asks PhotoViewModel to load that album,
 * and onViewCreated wires the RecyclerView and observes photosLiveData through PhotosObserver.
 * addPhotos wraps each photo in an AdapterHolder whose tap goes to PhotoSelectHandler, and
 * getPhotosPage cuts the full photos list into pages of 20.
 */
package ui.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.viewmodel.PhotoViewModel
import com.velsalix.purplewallpaperhd.R
import com.velsalix.purplewallpaperhd.domain.Photo
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import decoration.SpacingItemDecoration
import items.AdapterHolder
import observer.PhotosObserver
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import prefs.PrefsStore

class PhotoListFragment : Fragment() {

    /**
     * Full list of loaded photos; getPhotosPage slices it, and onResume loads only while it is
     * empty.
     */
    var photos = ArrayList<Photo>()

    val viewModelLazy = lazy { getViewModel(clazz = PhotoViewModel::class) }

    val adapter = GroupAdapter<GroupieViewHolder>()

    var albumName: String? = null

    /**
     * Preference store that PhotoSelectHandler reads and writes for the first_install flag.
     */
    val settingsLazy = lazy { getKoin().get<PrefsStore>() }

    // Returns the photos of the given page, 20 per page
    fun getPhotosPage(page: Int): ArrayList<Photo> {
        val ret = ArrayList<Photo>()

        if (photos.isNotEmpty()) {

            // Example with 45 photos: page 2 expects its last index at 59, but the list ends at
            // 44, so indices 40 to 44 give five photos; page 3 starts at 60, past 44, so the range
            // is empty and an empty list comes back.
            val lastElemIndexExpected = (page + 1) * 20 - 1
            val lastElemIndexActual = photos.size - 1
            val lastElemIndex = Math.min(lastElemIndexExpected, lastElemIndexActual)

            val firstElemIndex = page * 20

            (firstElemIndex..lastElemIndex).forEach {
                ret.add(photos[it])
            }
        }
        return ret
    }

    fun addPhotos(photos: ArrayList<Photo>) {
        for (photo in photos) {
            val photoItem = AdapterHolder(photo, PhotoSelectHandler(this))
            adapter.add(photoItem)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            albumName = requireArguments().getString("album")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_photo_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        albumName?.let {
            if (photos.isEmpty()) {
                viewModelLazy.value.loadFromLocal(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        // The adapter is a field that outlives the view, so items left from an earlier view are
        // dropped before it is bound to the new RecyclerView.
        adapter.clear()

        val rvPhotos = requireView().findViewById<RecyclerView>(R.id.rvPhoto)
        rvPhotos.layoutManager = staggeredGridLayoutManager
        staggeredGridLayoutManager.invalidateSpanAssignments()
        rvPhotos.addItemDecoration(
            SpacingItemDecoration(
                rvPhotos.context
            )
        )
        rvPhotos.itemAnimator = null
        rvPhotos.adapter = adapter
        rvPhotos.addOnScrollListener(PagingScrollListener(staggeredGridLayoutManager, this))

        // Observing with viewLifecycleOwner stops updates once this view is destroyed.
        viewModelLazy.value.photosLiveData.observe(viewLifecycleOwner, PhotosObserver(this))
    }
}
