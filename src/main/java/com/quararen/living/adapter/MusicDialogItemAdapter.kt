/*
 * Shows a list of MusicBean tracks in a RecyclerView and ties each row to the shared MusicPlayer
 * singleton. Each bind compares the row's id with the player's current track to show either a
 * playing icon or the row's number. Each bind also wires a delete button and a row tap. After each
 * click handler changes the player or the list, it redraws every row with notifyDataSetChanged, so
 * the icon and the numbering stay in step.
 */
package com.quararen.living.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.MusicBean
import com.quararen.base.image.ToastHelper
import com.quararen.living.R
import com.quararen.living.animation.LocalMusicProvider
import com.quararen.living.music.MusicPlayer

class MusicDialogItemAdapter(private var musicList: ArrayList<MusicBean>) :
    RecyclerView.Adapter<MusicDialogItemAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.chatting_item_music, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(musicList[position],position)
    }



    override fun getItemCount(): Int {
        return musicList.size
    }







    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(musicBean: MusicBean, position: Int) {
            itemView.findViewById<TextView>(R.id.music_title).text = musicBean.name
            itemView.findViewById<TextView>(R.id.music_artist).text = "${musicBean.size}MB  ${musicBean.singer}"
            itemView.findViewById<TextView>(R.id.music_album).text = musicBean.uploader

            // The row holding the player's current track shows the icon and a blank number. Any
            // other row shows its 1-based index, so position 2 reads "3".
            if(MusicPlayer.instance.getCurrentMusic()?.id == musicBean.id){
                itemView.findViewById<ImageView>(R.id.iv_isplaying).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_position).text = ""
            }else{
                itemView.findViewById<ImageView>(R.id.iv_isplaying).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_position).text = (position + 1).toString()
            }

            itemView.findViewById<TextView>(R.id.delete_btn).setOnClickListener {
                // Tracks with a positive musicId are removed from local storage through
                // LocalMusicProvider before the row is dropped.
                if (musicBean.musicId > 0) {
                    LocalMusicProvider.deleteLocalMusic(musicBean.musicId)
                    //删除成功
                    ToastHelper.showTip(itemView.context,"删除成功")
                } else {
                    MusicPlayer.instance.playAt(position)
                }
                // Uses the position captured at bind time. This holds because the full refresh
                // rebinds every row, so the remaining rows are renumbered and get fresh positions.
                musicList.removeAt(position)
                notifyDataSetChanged()

            }
            itemView.findViewById<LinearLayout>(R.id.item_content).setOnClickListener {
                // Tapping the current track toggles between pause and resume. Tapping any other
                // track starts it with play, and the refresh then moves the playing icon to that
                // row.
                if(MusicPlayer.instance.getCurrentMusic()?.id == musicBean.id){
                    if(MusicPlayer.instance.isPlaying()){
                        MusicPlayer.instance.pause()
                    }else{
                        MusicPlayer.instance.resume()
                    }
                }else{
                    MusicPlayer.instance.play(musicBean)
                }
                notifyDataSetChanged()
            }
        }

    }


}
