/*
 * Shows a bottom sheet that lists music, pages through it, searches it, sets the repeat mode and
 * controls the track MusicPlayer is playing. Lists come from musicVm. Paged results fill
 * musicBeans, which the adapter displays, and each paged result is also copied to cachedMusicBeans
 * and handed to MusicPlayer. Searches replace only the displayed list, and clearing the search
 * copies the cache back. The dialog registers itself as MusicPlayer's callback in initViews and
 * unregisters in onDestroy, so the play bar follows start, pause and resume events; the bar's tag
 * holds the current track's id, or 0L when there is none.
 */
package com.quararen.living.dialog

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.BaseBean
import com.quararen.base.been.HotMusicSearchBean
import com.quararen.base.been.MusicBean
import com.quararen.base.been.NetMusciBean
import com.quararen.base.config.SpConfig
import com.quararen.base.image.ImageLoader
import com.quararen.base.weigdt.SearchView
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView
import com.quararen.living.MusicVm
import com.quararen.living.R
import com.quararen.living.adapter.MusicDialogItemAdapter
import com.quararen.living.animation.LocalMusicProvider
import com.quararen.living.music.MusicCallBack
import com.quararen.living.music.MusicPlayer
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionRequest
import com.quararen.prouter.RouterHelper

class MusicDialog : BaseBottomDialog(), MusicCallBack {
    @vm
    lateinit var musicVm: MusicVm
    /**
     * Values stored in requestType: refreshType restarts from page 1, and loadMoreType appends the
     * next page.
     */
    val refreshType = 0
    val loadMoreType = 1
    /**
     * Type of the latest list request. onGetMusicListSuccess reads it to choose between replacing
     * and appending, so a response is merged by the most recent request's type.
     */
    private var requestType = 0

    override fun getLayoutRes() = R.layout.chatting_dialog_music
    private lateinit var musicList: XRecyclerView
    private lateinit var adapter: MusicDialogItemAdapter
    private val musicBeans = ArrayList<MusicBean>()
    /**
     * Snapshot of the last paged list, used to restore the display when the search box is cleared.
     */
    private val cachedMusicBeans= ArrayList<MusicBean>()
    /**
     * Next page to request; it is reset to 1 on refresh and advanced after each successful load.
     */
    private var page = 1

    override fun initViews() {
        requireView().findViewById<View>(R.id.refresh_btn).setOnClickListener() {
            requestMusicList(refreshType)
        }

        requireView().findViewById<View>(R.id.tv_add_music).setOnClickListener() {
                addMusic()
        }

        requireView().findViewById<View>(R.id.volume_btn).setOnClickListener() {
            showMoreMenu()
        }
        musicList = requireView().findViewById<XRecyclerView>(R.id.music_list)

        musicList.setLayoutManager(LinearLayoutManager(context))
        musicList.setPullRefreshEnabled(true)
        musicList.setLoadingMoreEnabled(true)
        musicList.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                requestMusicList(refreshType)
            }

            override fun onLoadMore() {
                requestMusicList(loadMoreType)
            }

        })
        adapter = MusicDialogItemAdapter(musicBeans)
        musicList.adapter = adapter
        // Repeat mode is a persisted value of 0, 1 or 2, and the button background is set to match
        // it before any click.
        when (SpConfig.getMusicRepeatMode()) {
            0 -> requireView().findViewById<TextView>(R.id.repeat_mode_btn).setBackgroundResource(R.drawable.chatting_repeat_all)
            1 -> requireView().findViewById<TextView>(R.id.repeat_mode_btn).setBackgroundResource(R.drawable.chatting_repeat_random)
            2 -> requireView().findViewById<TextView>(R.id.repeat_mode_btn).setBackgroundResource(R.drawable.chatting_repeat_once)
        }
        // Each click moves the mode from 0 to 1 to 2 and back to 0, saving it and swapping the
        // icon; for example, mode 2 becomes 0 with the repeat-all icon.
        requireView().findViewById<View>(R.id.repeat_mode_btn).setOnClickListener() {
            when (SpConfig.getMusicRepeatMode()) {
                0 -> {
                    SpConfig.setMusicRepeatMode(1)
                    requireView().findViewById<TextView>(R.id.repeat_mode_btn).setBackgroundResource(R.drawable.chatting_repeat_random)
                }
                1 -> {
                    SpConfig.setMusicRepeatMode(2)
                    requireView().findViewById<TextView>(R.id.repeat_mode_btn).setBackgroundResource(R.drawable.chatting_repeat_once)
                }
                2 -> {
                    SpConfig.setMusicRepeatMode(0)
                    requireView().findViewById<TextView>(R.id.repeat_mode_btn).setBackgroundResource(R.drawable.chatting_repeat_all)
                }
            }
        }
        requireView().findViewById<SearchView>(R.id.sv_search).setOnSearchListener(object : SearchView.OnSearchListener {
            override fun onSearch(keyword: String) {
                searchMusic(keyword)
            }
        })
        requireView().findViewById<SearchView>(R.id.sv_search).setOnClearListener(object : SearchView.OnClearListener {
            override fun onClear() {
                restoreCachedList()
            }
        })
        // Registering here lets onMusicStarted, onPaused and onResumed update this view; onDestroy
        // clears it.
        MusicPlayer.instance.setMusicCallBack(this)
        val curMusicBean = MusicPlayer.instance.getCurrentMusic()
        if (curMusicBean == null) {
            requireView().findViewById<ConstraintLayout>(R.id.play_layout).setVisibility(View.GONE)
            // The tag is always set to a Long so that onMusicSelected can cast it, and 0L marks
            // that there is no current track.
            requireView().findViewById<ConstraintLayout>(R.id.play_layout).setTag(0L)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.play_layout).setVisibility(View.VISIBLE)
            requireView().findViewById<ConstraintLayout>(R.id.play_layout).setTag(curMusicBean.id)
            if (MusicPlayer.instance.isPlaying()) {
                requireView().findViewById<TextView>(R.id.play_btn).setBackgroundResource(R.drawable.chatting_music_pause)
            } else {
                requireView().findViewById<TextView>(R.id.play_btn).setBackgroundResource(R.drawable.chatting_music_play)
            }
            requireView().findViewById<TextView>(R.id.music_artist).setText(curMusicBean.size)
            requireView().findViewById<TextView>(R.id.music_title).setText(curMusicBean.name)
            requireView().findViewById<TextView>(R.id.music_album).setText(curMusicBean.singer)
            ImageLoader.loadNoCache(requireContext(), "", requireView().findViewById<ImageView>(R.id.album_img))
        }
        requireView().findViewById<TextView>(R.id.play_btn).setOnClickListener(PlayToggleListener);
    }


    private fun addMusic() {
        val perms: MutableList<String> = ArrayList()
        perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Opens the music route only after storage write permission is granted.
        PermissionRequest(this@MusicDialog).request(
                perms.listIterator(),
                object : PermissionCallback {
                    override fun onGranted() {
                        RouterHelper.navigate(context, "/liveroom/music")
                    }

                    override fun onDenied(permission: String, tips: String) {
                        super.onDenied(permission, tips)
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 every time the dialog resumes.
        requestMusicList(refreshType)
    }

    private fun showMoreMenu() {
        context?.let { MusicOptionsDialog(it).show() }
    }




    private fun requestMusicList(type: Int) {
        // A refresh re-enables load-more and restarts paging at page 1 before the request reads
        // page.
        requestType = type
        if (type == refreshType) {
            musicList.setLoadingMoreEnabled(true)
            page = 1
        }

        // The success handler is wrapped together with the dialog's lifecycle.
        musicVm.loadNetPage(page, LifeCircleCallBack(lifecycle, ::onGetMusicListSuccess))
    }

    private fun onGetMusicListSuccess(bean: NetMusciBean) {
        musicList.refreshComplete()
        // A refresh rebuilds the list as local tracks followed by the first network page, while
        // load more only appends.
        if (requestType == refreshType) {
            musicBeans.clear()
            musicBeans.addAll(LocalMusicProvider.getLocalMusics())
            musicBeans.addAll(bean.list)
            adapter.notifyDataSetChanged()
        } else {
            musicBeans.addAll(bean.list)
            adapter.notifyDataSetChanged()
        }
        // Example: a refresh requests page 1 and leaves page at 2, so the next load more requests
        // page 2 and leaves page at 3.
        page++
        updateListVisibility(musicBeans)
    }

    private fun searchMusic(keyword: String) {
        musicVm.searchMusic(keyword, LifeCircleCallBack(lifecycle, ::onGetSearchMusicListSuccess))
    }

    private fun onGetSearchMusicListSuccess(bean: HotMusicSearchBean) {
        // Search results replace only the displayed list; the cache and MusicPlayer's list keep
        // the last paged result.
        musicBeans.clear()
        musicBeans.addAll(bean.list)
        adapter.notifyDataSetChanged()

    }

    /**
     * 删除音乐
     */
    private fun deleteMusic(id: Long) {
        musicVm.deleteMusic(id.toString(), LifeCircleCallBack(lifecycle, ::onDeleteMusicSuccess))
    }

    private fun onDeleteMusicSuccess(bean: BaseBean) {

    }


    /**
     * 更新播放列表的显示状态
     *
     * @param musicBeanList 当前的音乐列表
     */
    private fun updateListVisibility(musicBeanList: java.util.ArrayList<MusicBean>) {
        // Called only after paged loads, so the cache holds the full paged list rather than search
        // results.
        cachedMusicBeans.clear()
        cachedMusicBeans.addAll(musicBeanList)

        MusicPlayer.instance.setMusicList(musicBeanList)
        // An empty list shows the empty view in place of the recycler.
        if (musicBeanList.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.empty_view).setVisibility(View.VISIBLE)
            musicList.setVisibility(View.GONE)
        } else {
            musicList.setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.empty_view).setVisibility(View.GONE)
        }
    }

    /**
     * 搜索框清空的时候使用缓存的列表更新数据
     */
    private fun restoreCachedList(){
        musicBeans.clear()
        musicBeans.addAll(cachedMusicBeans)
        adapter.notifyDataSetChanged()
    }

    override fun onMusicStarted(musicBean: MusicBean?) {
        // Ignores events that carry no track or arrive when the dialog is not shown.
        if (musicBean != null && dialog != null) {
            requireView().findViewById<TextView>(R.id.music_artist).setText(musicBean.size.toString() + "MB")
            requireView().findViewById<TextView>(R.id.music_title).setText(musicBean.name)
            requireView().findViewById<TextView>(R.id.music_album).setText(musicBean.singer)
            requireView().findViewById<ConstraintLayout>(R.id.play_layout).setVisibility(View.VISIBLE)
            // Stores the started track's id so a later onMusicSelected can tell whether the
            // selected track is the one on the play bar.
            requireView().findViewById<ConstraintLayout>(R.id.play_layout).setTag(musicBean.id)
            ImageLoader.loadNoCache(requireContext(), "", requireView().findViewById<ImageView>(R.id.album_img))
            requireView().findViewById<TextView>(R.id.play_btn).setBackgroundResource(R.drawable.chatting_music_pause)
            // Redraws the list so its items can reflect the new track.
            adapter.notifyDataSetChanged()
        }

    }

    override fun onMusicSelected(musicBean: MusicBean) {
        // If the selected track is the one on the play bar, the bar is hidden and its tag reset to
        // 0L before the delete request is sent.
        val musicId = requireView().findViewById<ConstraintLayout>(R.id.play_layout).getTag() as Long;
        if (musicId == musicBean.id)
        {
            requireView().findViewById<ConstraintLayout>(R.id.play_layout).setVisibility(View.INVISIBLE)
            requireView().findViewById<ConstraintLayout>(R.id.play_layout).setTag(0L)
        }
        deleteMusic(musicBean.id)
    }

    override fun onStopped() {
    }

    /**
     * A paused track shows the play icon, and a resumed track shows the pause icon.
     */
    override fun onPaused() {
        requireView().findViewById<TextView>(R.id.play_btn).setBackgroundResource(R.drawable.chatting_music_play)

    }

    override fun onResumed() {
        requireView().findViewById<TextView>(R.id.play_btn).setBackgroundResource(R.drawable.chatting_music_pause)

    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback set in initViews so the player no longer calls into this
        // dialog.
        MusicPlayer.instance.clearMusicCallBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
