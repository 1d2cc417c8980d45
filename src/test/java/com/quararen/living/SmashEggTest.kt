/*
 * Drives the gold egg dialog from the room's banner under Robolectric against an in-process back
 * end. The setup prices the first egg's hammers at 10 diamonds and fills its jackpot with 玫瑰 (10)
 * and 跑车 (600); each test then opens the egg page through openEggs and works its buttons. Hammers
 * are bought through HammerBuyDialog and smashed into the backpack. The rule, record, jackpot,
 * ranking and exchange pages all live as child fragments of the one GoldEggNewDialog and are found
 * through eggDialog and page. Several steps sleep a second first, because the clicks they follow
 * are counted at most once a second.
 */
package com.quararen.living

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quararen.living.dialog.GoldEggNewDialog
import com.quararen.living.dialog.HammerBuyDialog
import com.quararen.living.fragment.EggExchangeGiftFragment
import com.quararen.living.fragment.EggRecordListFragment
import com.quararen.living.fragment.EggsRankingFragment
import com.quararen.living.fragment.SmashEggJackpotFragment
import com.quararen.living.fragment.SmashEggsRankingFragment
import com.quararen.living.fragment.SmashEggHomeFragment
import com.quararen.living.fragment.SmashEggRecordFragment
import com.quararen.living.fragment.SmashEggRuleFragment
import androidx.fragment.app.Fragment
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.row
import com.tt.voice.testing.recreated
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitUntil
import org.junit.After
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Smashing eggs: from the room's banner, hammers bought with diamonds, prizes from the egg's jackpot. */
@RunWith(RobolectricTestRunner::class)
class SmashEggTest {
    /**
     * The rule owns the back end for one test; balances, hammers, the backpack and the egg's data
     * are set and read on its state.
     */
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account
    private lateinit var screen: RoomActivity
    /**
     * 跑车 is kept so the record test can name it as a win's gift.
     */
    private lateinit var car: BackendState.Gift

    @Before
    fun aRoomWithTheEggsBanner() {
        // 1000 diamonds buys up to 100 hammers at 10 each.
        me = signIn(server.state).apply { diamonds = 1000 }
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        // Gift ids 1 and 2 are the ids the jackpot lists and the fragment exchange prices below.
        server.state.addGift(1, "玫瑰", 10, 0)
        car = server.state.addGift(2, "跑车", 600, 0)
        server.state.eggs[0].apply { hammerPrice = 10; jackpot.addAll(listOf(1, 2)) }
        // The single banner the egg page opens from; openEggs waits for exactly one page.
        server.state.addBanner("1", "2", "", "砸金蛋", "")
        screen = enterRoom(me, room)
    }

    @After
    fun leave() = leaveTheRoom()

    /** the egg page, from the room's banner */
    private fun openEggs(): View {
        val pages = screen.mPresent.findViewById<ViewPager>(R.id.bannerViewPager)
        // The adapter fills from the back end, so a count of 1 means the banner has arrived.
        waitUntil { pages.adapter!!.count == 1 }
        // The pager is measured and laid out by hand so that getChildAt(0) has a banner page to
        // click.
        pages.measure(0, 0); pages.layout(0, 0, 1000, 300)
        Thread.sleep(1000)                                                 // a banner tap counts once a second
        pages.getChildAt(0).performClick()
        settle()
        // The home page is a child of the dialog, not of the activity, so the lookup goes through
        // the dialog's child fragment manager.
        return screen.supportFragmentManager.fragments.filterIsInstance<GoldEggNewDialog>().single()
            .childFragmentManager.fragments.filterIsInstance<SmashEggHomeFragment>().single().requireView()
    }

    /**
     * Reads as 我的铁网：N, where N is my hammer count.
     */
    private fun hammers(eggs: View) = eggs.findViewById<TextView>(R.id.hammer_num_tv).text.toString()

    /** the hammer shop, over the egg page */
    private fun buyDialog() = screen.supportFragmentManager.fragments.filterIsInstance<GoldEggNewDialog>().single()
        .childFragmentManager.fragments.filterIsInstance<HammerBuyDialog>().last().requireView()

    @Test
    fun withoutHammersIBuyTenAndSmashTenSilverEggsIntoMyBackpack() {
        val eggs = openEggs()
        // Waiting for 0 hammers means the page has loaded its counts from the back end before the
        // first click.
        waitUntil { hammers(eggs) == "我的铁网：0" }
        Thread.sleep(1000)                                                 // a smash counts once a second
        eggs.findViewById<View>(R.id.smash_ten_bt).performClick()                     // no hammers: the shop opens
        settle()
        // The shop opens at 10, the number that smash-ten asked for.
        assertEquals("10", buyDialog().findViewById<EditText>(R.id.num_et).text.toString())
        // buyDialog() is looked up on each use rather than kept, so it always takes the last
        // HammerBuyDialog added.
        buyDialog().findViewById<View>(R.id.buy_tv).performClick()
        waitUntil { hammers(eggs) == "我的铁网：10" }
        // 10 hammers at 10 diamonds each: 1000 - 100 = 900.
        assertEquals(900L, me.diamonds)

        Thread.sleep(1000)
        eggs.findViewById<View>(R.id.smash_ten_bt).performClick()
        // Ten smashes put ten gifts in the backpack and use up all ten hammers.
        waitUntil { me.backpack.values.sum() == 10 && hammers(eggs) == "我的铁网：0" }
        // The prizes show in the latest dialog, not on the egg page.
        val prizes = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.award_rv).texts()
        // One row per distinct gift: the backpack counts repeats under one gift id, so its size is
        // the number of different gifts won.
        assertEquals(me.backpack.size, prizes.size)
    }

    @Test
    fun hammersBeyondMyDiamondsAreNotBought() {
        // 50 diamonds covers only 5 hammers.
        me.diamonds = 50
        val eggs = openEggs()
        waitUntil { hammers(eggs) == "我的铁网：0" }
        Thread.sleep(1000)
        // Smash-one without hammers also opens the shop; here its number is changed to 10.
        eggs.findViewById<View>(R.id.smash_one_bt).performClick()
        settle()
        buyDialog().findViewById<EditText>(R.id.num_et).setText("10")
        // 10 × 10 = 100 is over 50, so the buy is refused.
        buyDialog().findViewById<View>(R.id.buy_tv).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "余额不足" }
        assertEquals(50L, me.diamonds)
        // Nothing was bought: the diamonds and the first egg's hammers are unchanged.
        assertEquals(0, me.hammers[0])

        screen = screen.recreated()                                          // turned while the shop is open: it closes, as
        settle()                                                             // its answer would reach the egg page gone
        // The egg dialog itself survives the recreation; only the shop is gone from its child
        // fragments.
        assertTrue(screen.supportFragmentManager.fragments.filterIsInstance<GoldEggNewDialog>().single()
            .childFragmentManager.fragments.none { it is HammerBuyDialog })
    }

    @Test
    fun theRulesMyPrizesTheJackpotAndTodaysRankingOfTheSilverEgg() {
        server.state.eggs[0].rule = "每次砸蛋消耗一把锤子"
        // A win of one 跑车 dated today at 20:00, so it counts in today's ranking and in my records.
        server.state.eggWins.add(BackendState.EggWin().apply {
            account = me; gift = car; number = 1; time = LocalDate.now().toString() + " 20:00"
        })
        val eggs = openEggs()
        waitUntil { hammers(eggs) == "我的铁网：0" }
        // rule_iv opens the rules page inside the egg dialog.
        eggs.findViewById<View>(R.id.rule_iv).performClick()
        settle()
        val rule = page<SmashEggRuleFragment>()
        // The rule text comes from the back end's first egg, set above.
        waitUntil { rule.findViewById<TextView>(R.id.content_tv).text.toString() == "每次砸蛋消耗一把锤子" }

        // Each back button returns to the egg page before the next icon on it is clicked.
        rule.findViewById<View>(R.id.back_iv).performClick()
        eggs.findViewById<View>(R.id.record_iv).performClick()
        settle()
        // The record page holds its lists as child fragments; first takes the first list, which is
        // checked for the 跑车 win.
        val records = eggDialog().childFragmentManager.fragments.filterIsInstance<SmashEggRecordFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<EggRecordListFragment>().first().requireView()
        waitUntil { records.findViewById<RecyclerView>(R.id.record_rv).texts().any { "跑车" in it } }

        page<SmashEggRecordFragment>().findViewById<View>(R.id.back_iv).performClick()
        eggs.findViewById<View>(R.id.prize_pool_iv).performClick()
        settle()
        val jackpot = page<SmashEggJackpotFragment>().findViewById<RecyclerView>(R.id.jackpot_rv)
        // joinToString puts all rows into one string, so the two gifts may sit in any rows.
        waitUntil { jackpot.texts().joinToString().let { "玫瑰" in it && "跑车" in it } }

        page<SmashEggJackpotFragment>().findViewById<View>(R.id.back_iv).performClick()
        eggs.findViewById<View>(R.id.rank_tv).performClick()
        settle()
        // The ranking page holds one list per type; the list with type 0 is the one checked for
        // today.
        val today = eggDialog().childFragmentManager.fragments.filterIsInstance<SmashEggsRankingFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<EggsRankingFragment>()
            .single { it.requireArguments().getInt("type") == 0 }.requireView().findViewById<RecyclerView>(R.id.ranking_rv)
        // 600 is 跑车's value from setup, counted once for the one win.
        waitUntil { today.texts().any { "小明" in it && "600" in it } }
    }

    @Test
    fun fragmentsBuyAGiftTheyCoverAndNotOneBeyond() {
        // 30 fragments held; gift 1 costs 20 and gift 2 costs 50.
        me.eggFragments = 30
        server.state.fragmentExchange[1] = 20
        server.state.fragmentExchange[2] = 50
        val eggs = openEggs()
        waitUntil { hammers(eggs) == "我的铁网：0" }
        eggs.findViewById<View>(R.id.exchange_tv).performClick()
        settle()
        val exchange = page<EggExchangeGiftFragment>()
        val gifts = exchange.findViewById<RecyclerView>(R.id.gv_gift)
        // Two rows, one for each priced gift.
        waitUntil { gifts.adapter?.itemCount == 2 }
        Thread.sleep(1000)                                                 // an exchange counts once a second
        // Row 1 is gift 2 at 50, more than the 30 held, so the exchange is refused.
        gifts.row(1).performClick()
        exchange.findViewById<View>(R.id.exchange_tv).performClick()
        // showedToast checks every toast shown, not only the latest.
        waitUntil { ShadowToast.showedToast("碎片不足") }
        Thread.sleep(1000)
        // Row 0 is gift 1 at 20, so 30 - 20 leaves 10.
        gifts.row(0).performClick()
        exchange.findViewById<View>(R.id.exchange_tv).performClick()
        waitUntil { exchange.findViewById<TextView>(R.id.num_tv).text.toString() == "10碎片" }
        // One of gift 1 (玫瑰) lands in the backpack.
        assertEquals(1, me.backpack[1])
    }

    private fun eggDialog() = screen.supportFragmentManager.fragments.filterIsInstance<GoldEggNewDialog>().single()

    /**
     * reified lets the type argument be tested with filterIsInstance at run time; single fails if
     * the page is missing or open twice.
     */
    private inline fun <reified T : Fragment> page(): View = eggDialog().childFragmentManager.fragments.filterIsInstance<T>().single().requireView()
}
