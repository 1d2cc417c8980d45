package com.quararen.living.animation

import android.content.ContentUris
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import com.quararen.base.been.MusicBean
import java.util.Locale

/**
 * The songs stored on the phone (the system's media store), shown before the room's own list;
 * musicId is the media store id, so such a song can be deleted from the phone.
 */
object LocalMusicProvider {

    fun getLocalMusics(): List<MusicBean> {
        val musics = ArrayList<MusicBean>()
        val columns = arrayOf(
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATA
        )
        val found = try {
            Utils.getApp().contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE
            )
        } catch (e: SecurityException) {
            null // no storage permission: no local songs
        }
        found?.use { cursor ->
            while (cursor.moveToNext()) {
                val mediaId = cursor.getLong(0)
                musics.add(MusicBean(
                    id = mediaId,
                    musicId = mediaId,
                    name = cursor.getString(1) ?: "",
                    singer = cursor.getString(2) ?: "",
                    size = String.format(Locale.CHINA, "%.1f", cursor.getLong(3) / 1024f / 1024f),
                    url = cursor.getString(4) ?: ""
                ))
            }
        }
        return musics
    }

    fun deleteLocalMusic(musicId: Long) {
        Utils.getApp().contentResolver.delete(
            ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, musicId), null, null
        )
    }
}
