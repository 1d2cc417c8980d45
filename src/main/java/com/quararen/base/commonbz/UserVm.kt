/*
 * Fetches the signed-in user's profile, follow state, new-user gift, love and frozen-diamond data
 * from UserRepository inside coroutine launchers, then hands each result to a caller's
 * LifeCircleCallBack or to a shared user LiveData. Profile loads pass the same object to
 * UserSession and to observers of getUserLiveData2. Token-based requests read
 * UserSession.getLoginToken(), so a login must come first.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.FollowBean
import com.quararen.base.been.FrozenDiamondsBean
import com.quararen.base.been.LoveBean
import com.quararen.base.been.UserInfo
import com.quararen.base.chat.MessageSender
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.coroutine.launchOther
import com.quararen.base.coroutine.launchTokenInvalid
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession
import com.tencent.imsdk.TIMManager
import java.util.Random

class UserVm(application: Application, saveState: Bundle?) :
  BaseViewModel(application, saveState) {

  /**
   * 请求用户信息数据
   */
  fun loadUserInfo() {
    // On failure this posts null, so observers of the user LiveData must treat null as a failed
    // load.
    launchCommon({
      getRepo<UserRepository>()
          .getOwnInfo(getApplication<Application>().packageName)!!
          .apply {
            UserSession.setUserInfo(this)
            getUserLiveData2().postValue(this)
          }
    }, { getUserLiveData2().postValue(null) })
  }

  /**
   * 请求用户信息数据
   */
  fun fetchUserInfo(lifeCircleCallBack: LifeCircleCallBack<UserInfo>) {
    // Unlike loadUserInfo, a failure leaves the LiveData unchanged and goes to the callback as
    // it.e, which is asserted non-null.
    launchTokenInvalid({
      getRepo<UserRepository>()
          .getOwnInfo(getApplication<Application>().packageName)!!
          .apply {
            UserSession.setUserInfo(this)
            getUserLiveData2().postValue(this)
            lifeCircleCallBack.onSuccess(this)
          }
    }, { lifeCircleCallBack.onError(it.e!!) }
    )
  }

  /**
   * 获取用户基础数据
   */
  fun fetchBaseBean(lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
    launchCommon({
      getRepo<UserRepository>()
          .receiveNewUserGift(UserSession.getLoginToken())!!
          .apply {
            lifeCircleCallBack.onSuccess(this)
          }
    }, { lifeCircleCallBack.onError(it) }
    )
  }

  /**
   * Created on the first getUserLiveData2 call; every caller then shares this one instance.
   */
  private val userLiveData: Lazy<MutableLiveData<UserInfo>> = lazy {
    MutableLiveData<UserInfo>()
  }

  /**
   * 关注用户
   *  @param needMsg true为需要发送私聊消息
   */
  fun followUser(needMsg: Boolean, uid: String, lifeCircleCallBack: LifeCircleCallBack<FollowBean>) {
    launchCommon({
      getRepo<UserRepository>()
          .followUser(UserSession.getLoginToken(), uid)!!
          .apply {
            // Only is_follow == 1 counts as followed; any other value is treated as an unfollow
            // and just toasts.
            if (this.is_follow == 1) {
              if (needMsg) {
                val messages = arrayOf(
                    "斯人若彩虹 遇上方知有 你好 我关注你了",
                    "听见你声音的那一刻起，我便被你吸引了～",
                    "我在等风，也在等你。哈喽，我关注你了～",
                    "与君初相识，犹如故人归。我觉得我们在哪遇到过，我关注你了～",
                    "世间所有的相遇，都是久别重逢。我关注你了～",
                    "我追寻了半生的夏天，你一笑便是了。我关注你了～",
                    "无论明天如何，我们已经拥有今天了。哈喽，我关注你了……",
                    "你的过去我来不及参与，你的未来我奉陪到底。你好，我关注你了～",
                    "你静静地居住在我的心里，如同满月居于夜空。你好，我关注你了～",
                    "你笑起来真像好天气。哈喽，我关注你了～"
                )
                //发送消息
                val random = Random()
                // nextInt(messages.size) yields 0 to 9 for the ten lines, e.g. 3 picks the fourth
                // greeting; storing it in content lets the callback see the text that was chosen.
                val i = random.nextInt(messages.size)
                this.content = messages[i]
                // The chat message is sent only when the IM SDK has a logged-in user, but content
                // is set either way.
                if (!TIMManager.getInstance().loginUser.isNullOrEmpty()) {
                  MessageSender.sendTextMessageWithFilter(uid, content, null)
                }
              }
              lifeCircleCallBack.onSuccess(this)
              toast("关注成功")
            } else {
              toast("取消关注")
              lifeCircleCallBack.onSuccess(this)
            }
          }
    }, {
      toast("关注失败")
      // Callers get a new Exception with no message, so the failure reason is not passed on.
      lifeCircleCallBack.onError(Exception())
    }
    )
  }

  /**
   * 根据id请求用户
   */
  fun loadLoveInfo(uid: String, lifeCircleCallBack: LifeCircleCallBack<LoveBean>) {
    // No failure lambda is given, so onError is never called from here.
    launchCommon({
      getRepo<UserRepository>()
          .lightLove(uid)!!
          .apply {
            lifeCircleCallBack.onSuccess(this)
          }
    }
    )
  }

  /**
   * leaveRoom takes userId before roomId; its result is ignored and the toast runs only after the
   * call returns.
   */
  fun blockUser(roomId: String, userId: String) {
    launchOther({
      getRepo<UserRepository>().leaveRoom(userId, roomId)
      toast("拉黑成功")
    })
  }

  /**
   * 拉黑用户带回调
   */
  fun blockUserWithCallback(roomId: String, userId: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
    // Same request as blockUser, but the non-null result goes to the callback; no failure handler,
    // so onError is never called.
    launchOther({
      getRepo<UserRepository>()
          .leaveRoom(userId, roomId)!!
          .apply {
            toast("拉黑成功")
            lifeCircleCallBack.onSuccess(this)
          }
    })
  }

  /**
   * 获取冻结钻石
   */
  fun loadFrozenDiamonds(lifeCircleCallBack: LifeCircleCallBack<FrozenDiamondsBean>) {
    // As in loadLoveInfo, there is no failure handler, so the callback only ever gets onSuccess.
    launchCommon({
      getRepo<UserRepository>()
          .getFrozenDiamonds(UserSession.getLoginToken())!!
          .apply {
            lifeCircleCallBack.onSuccess(this)
          }
    })
  }

  /**
   * 用户信息 LiveData
   */
  fun getUserLiveData2(): MutableLiveData<UserInfo> = userLiveData.value
}
