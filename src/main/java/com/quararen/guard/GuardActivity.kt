/*
 * Shows a room's guard page: ranked guards, the benefits grid, the host header and a join or renew
 * button. initViewData must inject route extras before it asks guardVm for guard info, because the
 * request uses roomId. Each result from guardInfoLiveData is cached in guardBean and drawn onto
 * the views. The "more" button, the pay dialog and the purchase observer all read that cache. A
 * purchase picked in GuardOpenDialog goes to buyGuard, and each buyGuardLiveData emission may post
 * a room notice and then reloads the page data.
 */
package com.quararen.guard

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.BaseActivity
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.GuardBean
import com.quararen.base.been.OpenGuardBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.TimeFormatter
import com.quararen.base.user.UserSession
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.CircleImage
import com.quararen.ut.StatusBarUtil

import kotlin.jvm.JvmField

@Route(path = "/guard/guard")
@NBSInstrumented
class GuardActivity : BaseActivity() {

    /**
     * Holds "" until the injector replaces it with the "room_id" extra; every fetch, buy and rank
     * navigation uses this value.
     */
    @JvmField
    @Autowired(name = "room_id")
    var roomId = ""

    /**
     * GuardActivity_vmBinding.bind assigns this field, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @vm
    lateinit var guardVm: GuardVm
    private var explainAdapter: GuardExplainAdapter? = null
    private var rankAdapter: GuardRankAdapter? = null

    /**
     * Stays null until the first empty list inflates the ViewStub. A stub can be inflated only
     * once, so later empty results toggle this view's visibility instead.
     */
    private var noDataView: View? = null

    /**
     * Holds the latest guard info and stays null until the first emission arrives.
     */
    private var guardBean: GuardBean? = null


    override fun observeLiveData() {
        guardVm.guardInfoLiveData.observe(this) {
            guardBean = it
            if (it.mic_list.isEmpty()) {
                if (noDataView == null) {
                    noDataView = findViewById<ViewStub>(R.id.no_data).inflate()
                } else {
                    noDataView?.visibility = View.VISIBLE
                }
            } else {
                noDataView?.visibility = View.GONE
                // The flag is true when the viewer's identity is 1, the same test that sets
                // IS_ROOM_OWNER for the rank page.
                rankAdapter?.setData(it.mic_list, it.user_info.identity == 1)
            }
            ImageLoader.loadCenterCrop(
                this@GuardActivity,
                it.master_info.face,
                findViewById<CircleImage>(R.id.iv_face),
                R.drawable.base_avter_placeholder
            )

            // Uses the grade as the drawable level, so the image picks the matching entry of a
            // level-list.
            findViewById<ImageView>(R.id.iv_level).setImageLevel(it.user_info.grade)

            explainAdapter?.setGrade(it.user_info.guard, it.user_info.guard == 1)

            findViewById<TextView>(R.id.tv_name).text = it.master_info.nickname + "的守护"


            // Viewers with identity 0 see the pay button and may see their contribution row;
            // anyone else sees neither.
            if (it.user_info.identity == 0){
                findViewById<TextView>(R.id.tv_pay).visibility = View.VISIBLE
                // With guard 0 the button offers to join at the price of category_list[1];
                // otherwise it offers a renewal that shows the formatted expiry time and the
                // intimacy total.
                if (it.user_info.guard == 0){
                    findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_pay).text = "加入守护（${(it.category_list[1] as OpenGuardBean).price}钻/月）"
                }else{
                    findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_pay).text = "续费（${TimeFormatter.format(it.user_info.expire_time!!)}）"
                    findViewById<TextView>(R.id.tv_content).text = "最近7天，我贡献了${it.user_info.intimacy}亲密度，获得勋章"
                }
            }else{
                findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay).visibility = View.GONE
            }


        }
        guardVm.buyGuardLiveData.observe(this) {
            guardBean?.let {
                // 之前未守护时，向房间群组发送守护通知
                if (it.user_info?.guard == 0) {
                    // The notice names only the current user, built from the session uid.
                    val toUserInfo = UserInfo()
                    toUserInfo.user_id = UserSession.getUid().toInt()
                    val sVal = "守护了主播，Ta将获得守护的专属勋章和礼物"
                    val info = AudioRoomManager.getRoomSession()
                    // With no room session no notice is sent, but the reload below still runs.
                    if (info != null) {
                        MessageSender.sendTextMessageWithFilter(
                            AudioRoomManager.getRoomSession()?.imGroupId!!,
                            MsgFactory.serializeMsg(
                                MsgType.SPECIAL_MSG, info.roomId!!,
                                sVal, (info as ChatRoomInfo).ownInfo, toUserInfo
                            ), null
                        )
                    }
                }
            }
            // Reloads after every purchase so the button text, the rank list and guardBean reflect
            // the new state.
            guardVm.fetchGuardInfo(roomId)
        }
    }

    override fun getLayoutId() = R.layout.activity_guard

    override fun initViewData() {
        super.initViewData()
        // Must come before fetchGuardInfo below so that roomId already holds the route extra.
        ARouter.getInstance().inject(this)
        StatusBarUtil.setStatusBarMode(this, true)
        // The benefits list is laid out as a grid of three columns.
        findViewById<RecyclerView>(R.id.rv_explain).layoutManager = GridLayoutManager(this, 3)
        explainAdapter = GuardExplainAdapter(this)
        findViewById<RecyclerView>(R.id.rv_explain).adapter = explainAdapter

        rankAdapter = GuardRankAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_rank).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_rank).adapter = rankAdapter

        guardVm.fetchGuardInfo(roomId)
        findViewById<TextView>(R.id.tv_more).setOnClickListener {
            // Taps made before the first guard info arrives do nothing.
            val bean = guardBean ?: return@setOnClickListener
            ARouter.getInstance().build("/guard/guardRank").withString("ROOM_ID", roomId)
                .withBoolean("IS_ROOM_OWNER", bean.user_info.identity == 1).navigation()
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_check_rule).setOnClickListener {
            WebActivity.start(
                this,
                EnvironmentConfig.getInstance().config.new_main  + "/html/anchor/guard",
                "守护规则"
            )
        }

        findViewById<TextView>(R.id.tv_pay).setOnClickListener {
            val dialog = GuardOpenDialog(this)
            dialog.setOnOpenGuardListener(object : GuardOpenDialog.OpenGuardListener{
                override fun onGuardOpen(type: Int) {
                    // The type the dialog returns is sent to buyGuard as a string, and the result
                    // comes back through buyGuardLiveData.
                    guardVm.buyGuard(roomId, type.toString())
                }
            })
            // Before any guard info has loaded, the dialog gets null here.
            dialog.setGuards(guardBean?.category_list)
            dialog.show()
        }

    }
}
