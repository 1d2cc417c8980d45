/*
 * Tests the room's gift panel under Robolectric, against the BackendRule's fake backend. Before
 * each test, a party room is set up with 小红 on the first seat and five gifts. enter opens the room
 * and waits for its host and seats. openPanel gets the GiftFragment from the GiftDialog, and tab,
 * child, gifts and counts reach the panel's tabs, gift lists and count picker. Each test acts
 * through the views, then checks diamonds, charm, backpack and guards in server.state, or toasts,
 * tip dialogs and chat lines on the screen. leaveTheRoom runs after every test.
 */
package com.quararen.gift

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quararen.gift.fragment.BaseChildFragment
import com.quararen.gift.fragment.ChestGiftFragment
import com.quararen.gift.fragment.CommonGiftFragment
import com.quararen.gift.fragment.GiftFragment
import com.quararen.gift.fragment.GuardGiftFragment
import com.quararen.gift.fragment.LuckGiftFragment
import com.quararen.gift.fragment.NobleGiftFragment
import com.quararen.gift.fragment.PackGiftFragment
import com.quararen.gift.view.GiftAnimView
import com.quararen.living.RoomActivity
import com.quararen.living.dialog.ExchageDialogDialog
import com.quararen.living.dialog.GiftDialog
import com.quararen.living.dialog.LuckGiftRankDialog
import com.quararen.living.dialog.LuckRecordDialog
import com.quararen.living.fragment.LuckRankingFragment
import com.quararen.living.view.MicForStationView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.backend.ImPosts
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.allTexts
import com.tt.voice.testing.chatLines
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.row
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The room's gift panel: gifts to the seats and the host, the kinds of gift, balances and charm. */
@RunWith(RobolectricTestRunner::class)
class GiftPanelTest {
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account
    private lateinit var red: BackendState.Account
    private lateinit var room: BackendState.Room
    private lateinit var screen: RoomActivity
    private lateinit var rose: BackendState.Gift

    @Before
    fun aRoomWithRedOnTheFirstSeat() {
        me = signIn(server.state).apply { diamonds = 1000 }
        room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        red = server.state.addAccount("13900000000", "x").apply { nickname = "小红" }
        server.state.enter(room, red.userId)
        room.seats[0].userId = red.userId
        // the same gifts in each test: the app keeps the list it loaded once
        rose = server.state.addGift(1, "玫瑰", 10, 0)
        server.state.addGift(2, "跑车", 600, 0)
        server.state.addGift(3, "王冠", 200, 7)
        server.state.addGift(4, "幸运星", 20, 2)
        // The chest holds gift id 2, 跑车, so sending it gives the receiver 跑车's 600 charm instead
        // of the chest's price of 100.
        server.state.addGift(5, "宝箱", 100, 4).prizes.add(2)
    }

    @After
    fun leave() = leaveTheRoom()

    /** I enter the room, once its host and ([seats]) its seats show. */
    private fun enter(seats: () -> Boolean = { seatCharm(1) == "0" }) {
        screen = enterRoom(me, room)
        waitUntil { screen.mPresent.findViewById<View>(R.id.host_info_layout).isVisible && seats() }
    }

    /** The gift panel as send_gift_btn opens it. */
    private fun openPanel(): GiftFragment {
        screen.mPresent.findViewById<View>(R.id.send_gift_btn).performClick()
        settle()
        // single fails if no GiftDialog is open, or if more than one is open.
        return screen.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().single().fragment
    }

    private fun GiftFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private inline fun <reified T : BaseChildFragment> GiftFragment.child(): T {
        // Settling first lets a newly selected tab attach its child fragment before the lookup;
        // single fails if there is none.
        settle()
        return childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** the panel's tab [n]: 幸运, 普通, 宝箱, 贵族, 背包 in a party room */
    private fun GiftFragment.tab(n: Int) {
        // Tabs are chosen by index, and the order depends on the room: in the radio room, index 2
        // is 守护.
        requireView().findViewById<ViewPager>(R.id.vp_fragment).currentItem = n
        settle()
    }

    /** the count picker tv_sum opened */
    private fun counts() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        .findViewById<RecyclerView>(R.id.spiner_rv)

    /**
     * This is null while no TipDialog exists, so callers use safe calls inside waitUntil.
     */
    private fun tip() = screen.supportFragmentManager.fragments.lastOrNull { it.tag == "TipDialog" }?.view


    /** the gifts of a tab's first page */
    private fun BaseChildFragment.gifts(): RecyclerView {
        val pages = requireView().findViewById<ViewPager>(R.id.vp_gift)
        // The pager is measured and laid out at 1000 by 600 so that it creates its first page
        // view, which is then read as a RecyclerView.
        pages.measure(0, 0); pages.layout(0, 0, 1000, 600)
        return pages.getChildAt(0) as RecyclerView
    }

    /**
     * Seats are numbered from 1 in the view ids (mic_charm_1_tv is room.seats[0]), and the id is
     * looked up by name.
     */
    private fun seatCharm(n: Int) = screen.mPresent.findViewById<TextView>(
        screen.resources.getIdentifier("mic_charm_${n}_tv", "id", screen.packageName)).text.toString()

    @Test
    fun tenRosesToTheFirstSeatSpendMyDiamondsAndShowOnItsCharm() {
        enter()
        val panel = openPanel()
        // The balance is waited for before anything is picked, so the later drop to 900 comes from
        // this gift alone.
        waitUntil { panel.text(R.id.tv_money) == "1000" }
        panel.requireView().findViewById<RecyclerView>(R.id.rv_user).row(1).performClick()   // 小红, after the host
        panel.child<CommonGiftFragment>().gifts().row(0).performClick()                                                  // 玫瑰
        panel.requireView().findViewById<View>(R.id.tv_sum).performClick()
        // Ten roses at 10 cost 100: the balance goes from 1000 to 900, and the seat's charm goes
        // from 0 to 100.
        counts().row(1).performClick()                                                        // 10
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()

        waitUntil { panel.text(R.id.tv_money) == "900" }
        assertEquals(900L, me.diamonds)
        assertEquals(100L, room.seats[0].charm)
        waitUntil { seatCharm(1) == "100" }
        assertTrue(screen.chatLines().any { it.contains("小明 小红") && it.contains("x10") })       // the gift shows by its icon
    }

    @Test
    fun aGiftToTheWholeMicBeyondMyDiamondsOffersTheRechargeAndSpendsNothing() {
        enter()
        val panel = openPanel()
        waitUntil { panel.text(R.id.tv_money) == "1000" }
        // Two receivers at 600 each need 1200, which is more than 1000, so the tip appears and
        // nothing is charged.
        panel.requireView().findViewById<View>(R.id.iv_all_selected).performClick()           // the host and 小红
        panel.child<CommonGiftFragment>().gifts().row(1).performClick()                        // 跑车, 600 each
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()

        waitUntil { tip()?.findViewById<TextView>(R.id.tvContent)?.text == "余额不足" }
        assertEquals(1000L, me.diamonds)
        // The charm of both receivers is summed, so neither may have received anything.
        assertEquals(0L, room.seats[0].charm + room.hostCharm)
    }

    @Test
    fun noReceiverOrANobleGiftWithoutNobilityIsNotSent() {
        enter()
        val panel = openPanel()
        panel.child<CommonGiftFragment>().gifts().row(0).performClick()
        // No receiver has been picked yet, so sending gives the 请选择收礼人 toast.
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请选择收礼人" }

        panel.requireView().findViewById<RecyclerView>(R.id.rv_user).row(1).performClick()
        panel.tab(3)                                                                          // 贵族
        // The 贵族 tab holds only 王冠, the single gift added with 7.
        waitUntil { panel.child<NobleGiftFragment>().gifts().texts().size == 1 }
        panel.child<NobleGiftFragment>().gifts().row(0).performClick()
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "开通贵族才能赠送哦～" }
        settle()
        // Settling lets any late request finish before it is checked that neither attempt spent
        // diamonds.
        assertEquals(1000L, me.diamonds)
    }

    @Test
    fun aRadioRoomsHostGetsAGuardGiftFromAGuardOnly() {
        // The room is replaced before enter, so this test enters the radio room; the gift added
        // here is the only one on its 守护 tab.
        room = server.state.addRoom("radio", "深夜电台", "阿杰", 30)
        server.state.addGift(6, "守护之心", 50, 3)
        // The seats condition here is that the station's mic list holds 4 entries.
        enter { screen.mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data?.size == 4 }
        screen.mPresent.findViewById<View>(R.id.station_send_gift_btn).performClick()        // to the host
        settle()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().single().fragment
        assertEquals("阿杰", panel.text(R.id.tv_nick_name))
        panel.tab(2)                                                                          // 守护
        waitUntil { panel.child<GuardGiftFragment>().gifts().texts().size == 1 }
        panel.child<GuardGiftFragment>().gifts().row(0).performClick()
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "成为守护才能赠送哦～" }

        // This makes me a guard until an hour from now, in epoch seconds; the same panel's next
        // send goes through, spending 50 diamonds and giving the host 50 charm.
        room.guards[me.userId] = System.currentTimeMillis() / 1000 + 3600
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()
        waitUntil { me.diamonds == 950L && room.hostCharm == 50L }
    }

    @Test
    fun aNobleSendsANobleGift() {
        // Nobility is set before enter, so the room is loaded with me already a noble.
        me.noble = true
        enter()
        val panel = openPanel()
        panel.requireView().findViewById<RecyclerView>(R.id.rv_user).row(1).performClick()
        panel.tab(3)
        waitUntil { panel.child<NobleGiftFragment>().gifts().texts().size == 1 }
        panel.child<NobleGiftFragment>().gifts().row(0).performClick()                        // 王冠, 200
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()
        // 王冠 costs 200: the balance goes from 1000 to 800, and 小红's seat gains 200 charm.
        waitUntil { panel.text(R.id.tv_money) == "800" }
        assertEquals(200L, room.seats[0].charm)
    }

    @Test
    fun backpackGiftsAreSentTillNoneIsLeft() {
        // The backpack maps gift id 1 to a count of 3, so the total value shown is 3 × 10 = 30.
        me.backpack[1] = 3                                                                    // 三枝玫瑰
        enter()
        val panel = openPanel()
        panel.requireView().findViewById<RecyclerView>(R.id.rv_user).row(1).performClick()
        panel.tab(4)                                                                          // 背包
        waitUntil { panel.text(R.id.tv_pack_total) == "背包礼物总价值：30钻" }
        panel.child<PackGiftFragment>().gifts().row(0).performClick()
        panel.requireView().findViewById<View>(R.id.tv_sum).performClick()
        counts().row(1).performClick()                                                        // 10: more than I hold
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()
        // Ten is more than the three held, so the toast appears and the count stays at 3.
        waitUntil { ShadowToast.getTextOfLatestToast() == "背包礼物不足" }
        assertEquals(3, me.backpack[1])

        panel.requireView().findViewById<View>(R.id.tv_sum).performClick()
        counts().row(0).performClick()                                                        // 1
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()
        // One rose is taken from the backpack: 2 are left, worth 20. Diamonds are untouched, and
        // the seat gains the rose's 10 charm.
        waitUntil { panel.text(R.id.tv_pack_total) == "背包礼物总价值：20钻" }
        assertEquals(2, me.backpack[1])
        assertEquals(1000L, me.diamonds)
        assertEquals(10L, room.seats[0].charm)
    }

    @Test
    fun aLuckyGiftBoughtWithExchangedCoinsWinsAndShowsInMyRecordsAndTheRanking() {
        // A one-in-one chance makes the draw win, and luckyTimes 5 is the multiplier of the win.
        server.state.luckyOneIn = 1                                                           // this draw wins
        server.state.luckyTimes = intArrayOf(5)
        enter()
        var panel = openPanel()
        panel.tab(0)                                                                          // 幸运
        panel.requireView().findViewById<View>(R.id.tv_pay).performClick()                    // 兑换>
        settle()
        val exchange = screen.supportFragmentManager.fragments.filterIsInstance<ExchageDialogDialog>().single().requireView()
        exchange.findViewById<EditText>(R.id.num_et).setText("100")
        exchange.findViewById<View>(R.id.confirm_tv).performClick()
        // Exchanging 100 turns 100 diamonds into 100 lucky coins: 1000 becomes 900.
        waitUntil { me.luckyCoins == 100L && me.diamonds == 900L }

        // The panel is opened again and a receiver is picked before the lucky gift is sent.
        panel = openPanel()
        panel.requireView().findViewById<RecyclerView>(R.id.rv_user).row(1).performClick()
        panel.tab(0)
        panel.child<LuckGiftFragment>().gifts().row(0).performClick()                         // 幸运星, 20 coins
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()
        // Lucky gifts are paid in coins (100 − 20 = 80), while the win of 20 × 5 = 100 diamonds
        // brings 900 back to 1000.
        waitUntil { panel.text(R.id.tv_money) == "80" }
        assertEquals(1000L, me.diamonds)                                                      // won 20 × 5
        val reward = screen.mPresent.findViewById<ViewGroup>(R.id.tv_reward)                  // the win shown on the room, digit by digit
        // The main looper is run one second ahead so the reward view shows the win's digits, 1 0
        // 0, as drawables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(R.drawable.gift_icon_anim_reward_luck_1, R.drawable.gift_icon_anim_reward_luck_0, R.drawable.gift_icon_anim_reward_luck_0),
            reward.children.filter { it.isVisible }.map { shadowOf((it as ImageView).drawable).createdFromResId }.toList())

        panel.requireView().findViewById<View>(R.id.tv_luck_rank).performClick()
        settle()
        val ranks = screen.supportFragmentManager.fragments.filterIsInstance<LuckGiftRankDialog>().single()
        // The rank pager is laid out so it creates its ranking pages before their fragments are
        // looked up.
        ranks.requireView().findViewById<ViewPager>(R.id.content_vp).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        settle()
        val today = ranks.childFragmentManager.fragments.filterIsInstance<LuckRankingFragment>()
            .first { it.requireArguments().getInt("type") == 0 }                              // 今日
        // Today's ranking must list me with the 100 just won.
        waitUntil { today.requireView().findViewById<RecyclerView>(R.id.ranking_rv).texts().any { it.contains("小明") && it.contains("100") } }

        panel.requireView().findViewById<View>(R.id.tv_reward_history).performClick()
        settle()
        val records = screen.supportFragmentManager.fragments.filterIsInstance<LuckRecordDialog>().single()
            .requireView().findViewById<RecyclerView>(R.id.apply_rv)
        // My lucky records must list the win of 100 diamonds.
        waitUntil { records.texts().any { it.contains("中奖100钻") } }
    }

    @Test
    fun aChestGivesTheReceiverAGiftDrawnFromIt() {
        enter()
        val panel = openPanel()
        panel.requireView().findViewById<RecyclerView>(R.id.rv_user).row(1).performClick()
        panel.tab(2)                                                                          // 宝箱
        panel.child<ChestGiftFragment>().gifts().row(0).performClick()                        // 宝箱, 100: holds 跑车
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()
        waitUntil { panel.text(R.id.tv_money) == "900" }
        assertEquals(600L, room.seats[0].charm)
        waitUntil { screen.chatLines().any { it.contains("跑车") } }
    }

    @Test
    fun aGiftAnotherMemberGivesShowsInMyRoomWithItsEffectAndABigOneInEveryRoom() {
        // The smallest movie used here: a zip with only movie.spec, declaring 40 frames, which the
        // check below uses to recognise this movie.
        val movie = ByteArrayOutputStream().also { out ->                                     // an .svga movie (1.x: a zip)
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("movie.spec"))
                zip.write("""{"movie":{"viewBox":{"width":300,"height":300},"fps":20,"frames":40}}""".toByteArray())
            }
        }.toByteArray()
        // The rose's movie URL points at the fake backend, which serves these bytes for it.
        rose.svg_url = server.backend.url() + "file/rose.svga"
        server.state.putFile(rose.svg_url, movie)
        enter()
        // 小红 is made to give me one rose through an IM post, so the gift reaches my room from
        // another member, not from my panel.
        ImPosts.gift(server.state, room, red, me, rose, 1)
        waitUntil { screen.chatLines().any { it.contains("小红 小明") && it.contains("x1") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))                      // the gift flies to me
        val effect = screen.mPresent.findViewById<GiftAnimView>(R.id.gift_view).findViewById<SVGAImageView>(R.id.iv_svg)
        waitUntil { (effect.drawable as? SVGADrawable)?.videoItem?.frames == 40 }             // its movie was played

        // With the server-wide threshold at 600, the 跑车 sent next (price 600) must show as a
        // banner.
        server.state.fullServiceGiftValue = 600                                              // 跑车 is heard everywhere
        val panel = openPanel()
        panel.requireView().findViewById<RecyclerView>(R.id.rv_user).row(1).performClick()
        panel.child<CommonGiftFragment>().gifts().row(1).performClick()
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()
        // The banner container belongs to the activity's own layout, not to mPresent.
        val banners = screen.findViewById<ViewGroup>(R.id.gift_fv)
        waitUntil { banners.childCount > 0 && banners.getChildAt(0).allTexts().contains("小明 送给 小红 1个 跑车") }
    }
}
