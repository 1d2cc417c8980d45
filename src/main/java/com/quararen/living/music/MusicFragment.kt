/*
 * One tab of a music picker whose source is chosen by the musicType argument: 1 lists songs on the
 * device, 2 pages the hot library and allows search, and any other value shows the user's playlist
 * from MusicVm. newInstance stores the type in the arguments, initData reads it back, and initView
 * hands it to the adapter, shows the search box only for type 2 and loads the list. Add taps go to
 * MusicVm.addToPlaylist, and play taps go to the listener set from outside.
 */
package com.quararen.living.music

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.been.MusicBean
import com.quararen.base.weigdt.SearchView
import com.quararen.living.MusicVm
import com.quararen.living.R
import com.quararen.living.animation.LocalMusicProvider
import kotlinx.android.synthetic.main.base_fragment_music.*

/**
 * A tab of MusicActivity: the songs on the phone (type 1), the hot library with its search (2) or the family's
 * uploaded songs (3); a song's add button puts it into my library, a tap plays it (not on the upload tab).
 */
class MusicFragment : BaseFragment() {

    interface MusicSelectionListener {
        fun playMusic(musicBean: MusicBean)
    }

    @vm
    lateinit var musicVm: MusicVm

    private var musicSelectionListener: MusicSelectionListener? = null
    // Stays 1 (device songs) until initData reads the argument; initView and loadMusic both read
    // it, so the argument has to be read before them.
    private var musicType = 1
    private val adapter by lazy { MusicAdapter(requireContext()) }

    companion object {
        @JvmStatic
        fun newInstance(musicType: Int) = MusicFragment().apply {
            arguments = Bundle().apply { putInt("musicType", musicType) }
        }
    }

    fun setMusicSelectionListener(listener: MusicSelectionListener) {
        musicSelectionListener = listener
    }

    override fun getLayoutId() = R.layout.base_fragment_music

    override fun initData() {
        musicType = requireArguments().getInt("musicType")
    }

    override fun initView() {
        adapter.setMusicType(musicType)
        adapter.setOnItemClickListener(object : MusicAdapter.OnMusicClickListener {
            override fun onAddClick(musicBean: MusicBean) {
                musicVm.addToPlaylist(musicBean.url, musicBean.name, musicBean.size, musicBean.singer,
                    musicBean.uploader, LifeCircleCallBack(lifecycle) {})
            }

            override fun onItemPlay(musicBean: MusicBean) {
                // With no listener set, a play tap does nothing.
                musicSelectionListener?.playMusic(musicBean)
            }
        })
        rv_music.layoutManager = LinearLayoutManager(context)
        rv_music.adapter = adapter
        sv_search.visibility = if (musicType == 2) View.VISIBLE else View.GONE
        sv_search.setOnSearchListener(object : SearchView.OnSearchListener {
            override fun onSearch(keyword: String) {
                // Search results replace the whole list; clearing the box calls loadMusic, which
                // shows the tab's normal list again.
                musicVm.searchHotMusic(keyword, LifeCircleCallBack(lifecycle) { adapter.setMusicList(it.list) })
            }
        })
        sv_search.setOnClearListener(object : SearchView.OnClearListener {
            override fun onClear() = loadMusic()
        })
        loadMusic()
    }

    private fun loadMusic() {
        when (musicType) {
            1 -> adapter.setMusicList(LocalMusicProvider.getLocalMusics())
            // Only page 1 of the hot library is requested here.
            2 -> musicVm.loadNetMusicPage(1, LifeCircleCallBack(lifecycle) { adapter.setMusicList(it.list) })
            else -> musicVm.loadPlaylist(LifeCircleCallBack(lifecycle) { adapter.setMusicList(it) })
        }
    }
}
