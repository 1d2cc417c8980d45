/*
 * One screen both creates a room and edits an existing one: an empty chat_id means create, and
 * type 2 hides the password and topic rows. initViewData injects the router arguments, sets
 * visibility, wires the pickers, and then loads either the tag list or the room's current info.
 * The observers copy the loaded info into the fields and into the private vars. create_chat sends
 * those vars together with the typed text to saveRoom. A created room is then joined and this
 * screen closed, while a saved edit returns RESULT_OK.
 */
package com.quararen.living.create

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseActivity
import com.quararen.base.image.ImageLoader
import com.quararen.base.imgpicker.ImagePicker
import com.quararen.base.upload.PutFileUtil
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.quararen.living.R
import com.quararen.living.adapter.ChatTypeAdapter
import com.quararen.living.dialog.RoomTopicDialog
import kotlinx.android.synthetic.main.chatting_activity_create_room.*

/**
 * 创建房间和房间设置：名称、封面、公告、密码、上麦方式、标签、话题、背景、帽子，管理员和黑名单
 */
@Route(path = "/liveroom/createRoom")
class CreateRoomActivity : BaseActivity(), RoomTopicDialog.TopicSelectListener {

    @vm
    lateinit var createRoomVm: CreateRoomVm

    /** 房间 id，为空时创建房间 */
    @Autowired(name = "chat_id")
    @JvmField
    var chatId = ""

    /** 2 电台房，其他为派对房 */
    @Autowired
    @JvmField
    var type = 0

    private var icon = ""
    private var backdrop = ""
    private var label = ""
    private var topic = ""
    private var roomCategory = 0

    override fun getLayoutId() = R.layout.chatting_activity_create_room

    override fun initViewData() {
        super.initViewData()
        // Must run before chatId and type are read below; until then they hold their defaults,
        // which would mean a new party room.
        ARouter.getInstance().inject(this)
        val isParty = type != 2
        val isCreate = chatId.isEmpty()
        chat_password_layout.visibility = if (isParty) View.VISIBLE else View.GONE
        chat_topic_layout.visibility = if (isParty) View.VISIBLE else View.GONE
        // The cap switch appears only when editing a party room.
        cap_st.visibility = if (isParty && !isCreate) View.VISIBLE else View.GONE
        chat_manager_btn.visibility = if (isCreate) View.GONE else View.VISIBLE
        chat_black_btn.visibility = if (isCreate) View.GONE else View.VISIBLE
        create_chat.text = if (isCreate) "创建房间" else "保存"

        back_btn.setOnClickListener { finish() }
        chat_icon_layout.setOnClickListener {
            // Both the icon area and its text open the cropped image picker; they differ only in
            // the callback object handed to it.
            ImagePicker.getInstance().pickCroppedImage(this, ImagePickCallbackWrapper(ImageUploadRefI(this)))
        }
        chat_icon_tv.setOnClickListener {
            ImagePicker.getInstance().pickCroppedImage(this, ImagePickCallbackWrapper(ImageUploadRefJ(this)))
        }
        chat_bg_layout.setOnClickListener {
            // Opens the background chooser with the current backdrop; its answer comes back in
            // onActivityResult under REQUEST_BG.
            ARouter.getInstance().build("/liveroom/switchRoomBg").withString("bgUrl", backdrop).navigation(this, REQUEST_BG)
        }
        chat_topic_layout.setOnClickListener { RoomTopicDialog(topic, this).showSafely(supportFragmentManager) }
        chat_manager_btn.setOnClickListener { startActivity(ChatManagerActivity.createIntent(this, chatId)) }
        chat_black_btn.setOnClickListener { startActivity(BlackListActivity.newIntent(this)) }
        cap_st.setOnCheckedChangeListener { _, isChecked -> createRoomVm.toggleRoomTag(isChecked) }
        create_chat.setOnClickListener {
            // mic_apply gives "1" and any other choice "0". The same value fills both of the two
            // parameters that follow roomCategory.
            val way = if (mic_radio.checkedRadioButtonId == R.id.mic_apply) "1" else "0"
            // Arguments are positional. A checked cap sends "0" and an unchecked one "1", and
            // label stays empty if no tag was tapped.
            createRoomVm.saveRoom(
                chatId, chat_name_et.text.toString().trim(), icon, backdrop, roomCategory.toString(), way, way,
                chat_password_et.text.toString().trim(), chat_notice_et.text.toString().trim(), label,
                type, topic, if (cap_st.isChecked) "0" else "1"
            )
        }

        // A new room only needs the tag choices. An existing room loads its host info, which
        // reaches the fields through chatInfoLiveData.
        if (isCreate) createRoomVm.loadRoomLabels(type) else createRoomVm.loadHostInfo(chatId, type)
    }

    override fun observeLiveData() {
        createRoomVm.chatInfoLiveData.observe(this, Observer { info ->
            chat_name_et.setText(info.name)
            chat_notice_et.setText(info.note)
            chat_password_et.setText(info.password)
            // way 1 selects mic_apply; any other value selects free mic.
            mic_radio.check(if (info.way == 1) R.id.mic_apply else R.id.mic_free)
            roomCategory = info.type
            // Goes through onTopicSelected so the topic var and its field stay in step; a null
            // topic, icon or backdrop becomes empty.
            onTopicSelected(info.room_topic ?: "")
            showIcon(info.icon ?: "")
            showBackdrop(info.backdrop ?: "")
        })
        createRoomVm.roomLabelLiveData.observe(this, Observer { labels ->
            val adapter = ChatTypeAdapter(labels)
            adapter.selectedListener = object : ChatTypeAdapter.OnSelectedListener {
                override fun onSelected(id: String) {
                    label = id
                }
            }
            rv_chat_type.layoutManager = GridLayoutManager(this, 4)
            rv_chat_type.adapter = adapter
        })
        createRoomVm.createRoomLiveData.observe(this, Observer {
            // A created room is joined by the returned room_id before this screen closes.
            RoomJoiner.joinRoom(this, it.room_id)
            finish()
        })
        createRoomVm.updateInfoLiveData.observe(this, Observer {
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    override fun onTopicSelected(topic: String) {
        this.topic = topic
        chat_topic_et.text = topic
    }

    /** 上传选好的封面 */
    fun uploadImg(path: String) {
        // The file name is the uid followed by the current time in milliseconds; for example, uid
        // 12 at time 345 gives "12345.jpg".
        val putFileUtil = PutFileUtil(UserSession.getUid() + System.currentTimeMillis() + ".jpg", path, 2)
        putFileUtil.upload(this, object : PutFileUtil.UploadCallback {
            override fun onSuccess() {
                // The icon var takes the uploaded url rather than the local path, so saveRoom
                // sends the url.
                showIcon(putFileUtil.url)
            }

            override fun onFail(errorMsg: String?) {
            }
        })
    }

    private fun showIcon(url: String) {
        icon = url
        ImageLoader.loadImage(this, url, chat_icon)
    }

    private fun showBackdrop(url: String) {
        backdrop = url
        ImageLoader.loadImage(this, url, chat_bg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_BG && resultCode == Activity.RESULT_OK) {
            // With no roomBg extra the current backdrop is kept.
            showBackdrop(data?.getStringExtra("roomBg") ?: backdrop)
        }
    }

    companion object {
        private const val REQUEST_BG = 1
    }
}
