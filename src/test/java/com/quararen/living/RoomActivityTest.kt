package com.quararen.living

import android.content.Intent
import android.widget.TextView
import com.quararen.base.been.LoginModel
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.startMain
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The voice room (/liveroom/LiverLiveRoomActivity): entering it (J13). */
@RunWith(RobolectricTestRunner::class)
class RoomActivityTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun enteringARoomShowsItFromTheBackEndAndPutsMeInIt() {
        val me = server.state.addAccount("13800000000", "secret").apply { nickname = "小明"; isNew = 0 }
        UserSession.setLoginModel(LoginModel().apply { uid = me.userId; loginToken = me.token })
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30).apply { hostFace = server.backend.url() + "face.png" }
        val main = startMain()

        RoomJoiner.joinRoom(main, room.id.toString())       // what a room list, a banner or a user card calls
        var started: Intent? = null
        waitUntil {
            started = started ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?.takeIf { it.component?.className == RoomActivity::class.java.name }
            started != null
        }
        val screen = Robolectric.buildActivity(RoomActivity::class.java, started).setup().get()

        fun text(id: Int) = screen.mPresent.findViewById<TextView>(id).text.toString()
        waitUntil { text(R.id.main_tv) == "周末派对" && text(R.id.host_name_tv) == "阿杰" }
        assertEquals("ID:" + room.id, text(R.id.room_id).takeIf { it.isNotEmpty() } ?: "ID:" + text(R.id.room_id_liang))
        assertTrue(room.members.contains(me.userId))
    }
}
