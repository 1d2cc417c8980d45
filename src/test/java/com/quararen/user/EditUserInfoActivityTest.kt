/*
 * Checks the profile editor reached from the 我的 tab's homepage, working against the back end's
 * record of the signed-in account. The first test renames the user and adds a picture through the
 * album's add square. It then hands the editor's result back to the homepage, which reloads the
 * new name and cover. The other tests check that a blank nickname is not saved and that a picture
 * is deleted from its full-screen preview. The video test registers `PhoneVideos` as the
 * MediaStore provider and gives Robolectric's media shadows a fake clip. It then goes from the
 * editor to the video picker to the player and back, passing each screen's result back by hand,
 * and finally deletes the video through the options dialog.
 */
package com.quararen.user

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import com.quararen.base.config.SpConfig
import com.quararen.base.imgpicker.PreviewImgActivity
import com.quararen.base.imgpicker.VideoDetailActivity
import com.quararen.base.imgpicker.VideoSelectActivity
import com.quararen.base.video.MEGSYVideoPlayer
import com.tt.voice.testing.settle
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quararen.user.home.UserHomepageActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.row
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMineTab
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 我的 → my homepage → 编辑: my nickname, my album's pictures and its video. */
@RunWith(RobolectricTestRunner::class)
class EditUserInfoActivityTest {
    @get:Rule
    val server = BackendRule()

    /**
     * Returns the editor's nickname field.
     */
    private fun EditUserInfoActivity.nickname() = findViewById<EditText>(R.id.et_nickname)

    @Test
    fun fromMyHomepageIRenameMyselfAndAddAPictureAndMyHomepageShowsThem() {
        val me = signIn(server.state)
        startMineTab().requireView().findViewById<View>(R.id.rl_user_information).performClick()
        val page = start(UserHomepageActivity::class.java, waitForStart(UserHomepageActivity::class.java))
        val header = page.findViewById<RecyclerView>(R.id.rv_gift)
        // The first row of the gift list is the homepage header that shows the nickname.
        waitUntil { "小明" in header.texts()[0] }
        page.findViewById<View>(R.id.iv_edit).performClick()
        // The homepage starts the editor for a result, and that intent is kept so the result can
        // be returned to the homepage later.
        val started = shadowOf(page).nextStartedActivityForResult
        val edit = start(EditUserInfoActivity::class.java, started.intent)
        val photos = edit.findViewById<RecyclerView>(R.id.rv_photo)
        // With no pictures yet, the album list holds only the add square.
        waitUntil { edit.nickname().text.toString() == "小明" && photos.adapter!!.itemCount == 1 }

        photos.row(0).performClick()                                       // the empty square adds a picture
        // After the upload the server holds one picture and the list shows it next to the add
        // square, giving two items.
        waitUntil { me.photos.size == 1 && photos.adapter!!.itemCount == 2 }
        edit.nickname().setText("小明明")
        edit.findViewById<View>(R.id.tv_save).performClick()
        waitUntil { edit.isFinishing }
        assertEquals("小明明", me.nickname)
        // Returning `RESULT_OK` makes the homepage reload, which the next wait checks through the
        // new nickname and one cover page.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil { "小明明" in header.texts()[0] && page.findViewById<ViewPager>(R.id.vp_cover).adapter!!.count == 1 }
    }

    @Test
    fun anEmptyNicknameIsNotSaved() {
        val me = signIn(server.state)
        val edit = start(EditUserInfoActivity::class.java)
        waitUntil { edit.nickname().text.toString() == "小明" }
        // A single space counts as empty: the save is refused with the "请填写昵称" toast, and the
        // editor stays open.
        edit.nickname().setText(" ")
        edit.findViewById<View>(R.id.tv_save).performClick()
        waitUntil { ShadowToast.showedToast("请填写昵称") }
        assertEquals("小明", me.nickname)
        assertFalse(edit.isFinishing)
    }

    @Test
    fun aPictureOfMyAlbumOpensFullScreenAndIsDeleted() {
        // Seeds one picture on the server, so the album shows it first and then the add square.
        val me = signIn(server.state).apply { photos.add(server.state.develop.main + "/file/1/a.jpg") }
        val edit = start(EditUserInfoActivity::class.java)
        val photos = edit.findViewById<RecyclerView>(R.id.rv_photo)
        waitUntil { photos.adapter!!.itemCount == 2 }
        photos.row(0).performClick()
        val preview = start(PreviewImgActivity::class.java, waitForStart(PreviewImgActivity::class.java))
        preview.findViewById<View>(R.id.tv_delete).performClick()
        // Deleting the picture removes it on the server and closes the preview.
        waitUntil { me.photos.isEmpty() && preview.isFinishing }
    }

    /** the phone's one video, as MediaStore lists it */
    class PhoneVideos : ContentProvider() {
        /**
         * Answers only the external video collection, returning one row for the clip. The row's
         * values fill the requested columns in the order they are given, and any other URI gets
         * `null`.
         */
        override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?): Cursor? =
            if (uri != MediaStore.Video.Media.EXTERNAL_CONTENT_URI) null
            else MatrixCursor(columns).apply { addRow(arrayOf(1, clip(context!!).path, 3000)) }

        /**
         * Returning `true` tells the framework the provider started successfully.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
    }

    @Test
    fun aVideoFromMyPhoneIsWatchedBeforeItJoinsMyAlbumAndIsDeleted() {
        val me = signIn(server.state)
        val app = RuntimeEnvironment.getApplication()
        // The clip file must exist for the picker and the upload; 1024 bytes is well under the 20
        // MB limit set below.
        val clip = clip(app).apply { writeBytes(ByteArray(1024)) }
        // Registers the provider under the "media" authority, so MediaStore queries in this test
        // reach `PhoneVideos`.
        Robolectric.buildContentProvider(PhoneVideos::class.java).create("media")
        // Grants the storage permission, so the picker lists the phone's videos instead of asking
        // for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric's media player only plays data sources it has been told about; this one
        // lasts 3000 ms and is ready with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        // Reports the same 3000 ms duration to code that reads the clip's metadata.
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        SpConfig.setUserInfoVideoLimitSize(20)                                   // as my homepage sets it: 20 MB
        val edit = start(EditUserInfoActivity::class.java)
        val video = edit.findViewById<TextView>(R.id.tv_video)
        waitUntil { video.text == "添加视频" }

        video.performClick()                                                   // no video yet: the phone's videos
        // The editor starts the picker for a result, and this intent is used both to build the
        // picker and later to deliver its result.
        val selecting = shadowOf(edit).nextStartedActivityForResult.intent
        val select = start(VideoSelectActivity::class.java, selecting)
        val videos = select.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { videos.adapter!!.itemCount == 1 }
        videos.row(0).performClick()
        val watching = shadowOf(select).nextStartedActivityForResult.intent
        val detail = start(VideoDetailActivity::class.java, watching)
        // The detail screen starts playing the chosen clip as soon as it opens.
        assertTrue(detail.findViewById<MEGSYVideoPlayer>(R.id.detail_player).isPlaying)
        detail.findViewById<View>(R.id.tv_complete).performClick()
        // Results are delivered from the inside out: the picker receives the player's result
        // first, and only then is the picker's own result read and passed to the editor.
        shadowOf(select).receiveResult(watching, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        shadowOf(edit).receiveResult(selecting, Activity.RESULT_OK, shadowOf(select).resultIntent)
        waitUntil { me.video.isNotEmpty() && video.text == "我的视频" }
        assertTrue(me.video in server.state.files())                             // the file server keeps it

        // Now that a video is set, clicking opens `OprateVideoDialog` instead of the picker, and
        // `settle` lets it attach.
        video.performClick()                                                   // a video: preview, upload again or delete
        settle()
        edit.supportFragmentManager.fragments.filterIsInstance<OprateVideoDialog>().single().requireView()
            .findViewById<View>(R.id.tv_delele).performClick()
        // Deleting clears the account's video on the server, and the label goes back to "添加视频".
        waitUntil { me.video.isEmpty() && video.text == "添加视频" }
    }
}

/**
 * Both `PhoneVideos` and the test build the path through this helper, so the provider's row, the
 * player shadow and the metadata shadow all point to the same file.
 */
private fun clip(context: Context) = File(context.cacheDir, "clip.mp4")
