/*
 * Wraps calls to a RoomRepository2 instance for music paging, search, removal, playlist loading
 * and adding. Each public method passes a block to launchCommon, which obtains the repository
 * through getRepo, makes one repository call, and hands its result to the caller's
 * LifeCircleCallBack.onSuccess. The ViewModel keeps no state of its own, so its methods can be
 * called in any order.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.HotMusicSearchBean
import com.quararen.base.been.MusicBean
import com.quararen.base.been.NetMusciBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2

class MusicVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * 分页获取列表
     */
    fun loadNetPage(page: Int, lifeCircleCallBack: LifeCircleCallBack<NetMusciBean>) {
        launchCommon({
            // The Int page is sent as its decimal text, so page 3 becomes "3"; onSuccess gets the
            // repository's result unchanged.
            getRepo(RoomRepository2::class.java).getMusicPage(page.toString()).also {
                lifeCircleCallBack.onSuccess(it)
            }
        })
    }

    /**
     * 搜索
     */
    fun searchMusic(
        keyword: String,
        lifeCircleCallBack: LifeCircleCallBack<HotMusicSearchBean>
    ) {
        launchCommon({
            getRepo(RoomRepository2::class.java).searchHotMusic(keyword).also {
                lifeCircleCallBack.onSuccess(it)
            }
        })
    }

    /**
     * 歌曲下架
     */
    fun deleteMusic(id: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            getRepo(RoomRepository2::class.java).deleteMusic(id).also {
                // The toast and onSuccess run only after deleteMusic returns; if it throws, the
                // block ends before either runs.
                toast("删除成功")
                lifeCircleCallBack.onSuccess(it)
            }
        })
    }

    /**
     * 分页获取音乐列表
     */
    fun loadNetMusicPage(page: Int, lifeCircleCallBack: LifeCircleCallBack<NetMusciBean>) {
        launchCommon({
            // Same shape and result type as loadNetPage, but it calls getMusicListPage instead of
            // getMusicPage.
            getRepo(RoomRepository2::class.java).getMusicListPage(page.toString()).also {
                lifeCircleCallBack.onSuccess(it)
            }
        })
    }

    /**
     * 加载播放列表
     */
    fun loadPlaylist(lifeCircleCallBack: LifeCircleCallBack<List<MusicBean>>) {
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            // Takes no page argument and passes the whole returned list to the callback.
            repo.getMusicList().also {
                lifeCircleCallBack.onSuccess(it)
            }
        })
    }

    /**
     * 添加歌曲到播放列表
     */
    fun addToPlaylist(
        url: String,
        name: String,
        size: String,
        singer: String,
        uploader: String,
        lifeCircleCallBack: LifeCircleCallBack<BaseBean>
    ) {
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            // The five strings are passed in the same order as this method's parameters, and none
            // are checked first.
            repo.uploadMusic(url, name, size, singer, uploader).also {
                toast("已添加至播放列表")
                lifeCircleCallBack.onSuccess(it)
            }

        })
    }

    fun searchHotMusic(
        keyword: String, lifeCircleCallBack: LifeCircleCallBack<HotMusicSearchBean>
    ) {
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            // Same shape and result type as searchMusic, but it calls searchHotMusicList instead
            // of searchHotMusic.
            repo.searchHotMusicList(keyword).also {
                lifeCircleCallBack.onSuccess(it)
            }

        })
    }
}
