/*
 * Loads friend data for FriendFragment inside launchCommon coroutines. fetchPage picks the follow
 * or fans endpoint by type and sends the page number as a string along with the login token.
 * searchFriends sends a keyword and a number without a token. Both hand the repository response to
 * the caller's LifeCircleCallBack.
 */
package com.quararen.user.friend

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.FriendsBean
import com.quararen.base.been.HttpPageDataBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession

class FriendVm(application: Application, args: Bundle?) : BaseViewModel(application, args) {

    /**
     * 获取关注或粉丝
     */
    fun  fetchPage(type: Int,page: Int, lifeCircleCallBack: LifeCircleCallBack<HttpPageDataBean<FriendsBean>>) {

        launchCommon({
            // These are two separate checks. A type other than 0 or 1 makes no request and never
            // calls the callback.
            if (type == FriendFragment.TYPE_FOLLOW) {
                val resp =
                    getRepo(UserRepository::class.java).getFriendsPage(page.toString(), UserSession.getLoginToken())
                lifeCircleCallBack.onSuccess(resp!!)
            }
            if (type == FriendFragment.TYPE_FANS) {
                val resp =
                    getRepo(UserRepository::class.java).getFollowersPage(page.toString(), UserSession.getLoginToken())
                lifeCircleCallBack.onSuccess(resp!!)
            }
        })

    }

    /**
     * 查询关注人
     */
    fun  searchFriends(keyword :String,page: Int , lifeCircleCallBack: LifeCircleCallBack<List<FriendsBean>>){
        launchCommon({
            // Unlike fetchPage, this call passes no login token.
            val resp =getRepo(UserRepository::class.java).searchFriends(keyword,page.toString())
            lifeCircleCallBack.onSuccess(resp!!)
        })


    }

    companion object

}
