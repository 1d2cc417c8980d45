/*
 * Lists MusicBean tracks as rows showing a rank or playing icon, the name, size and singer, and
 * the uploader. The adapter keeps its own list: setMusicList replaces its contents and
 * addMusicList appends to them, and both redraw everything. The playing mark is stored in each
 * MusicBean. A row tap clears the mark on every bean, marks the tapped one, notifies the listener
 * and redraws, so afterwards only the tapped row shows the icon. musicType is set by the owner and
 * changes the uploader label; type 3 also disables play taps.
 */
package com.quararen.living.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.R;
import com.quararen.base.been.MusicBean;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
   private  Context context;
   /**
    * Expected to be 1, 2 or 3. It defaults to 0, which takes the non-1 label branch and allows
    * play taps.
    */
   private  int musicType;
    public MusicAdapter(Context context){
    this.context = context;
    }
    public void setMusicType(int musicType){
        this.musicType = musicType;
    }
    private List<MusicBean> musicList = new ArrayList<>();
    /**
     * Copies the elements into the adapter's own list, so later edits to the caller's list stay
     * invisible until it is set again.
     */
    public void setMusicList(List<MusicBean> musicBeanList){
        musicList.clear();
        musicList.addAll(musicBeanList);
        notifyDataSetChanged();
    }
    /**
     * Appends to the end without checking for duplicates. Rows already shown keep their positions
     * and ranks.
     */
    public  void  addMusicList(List<MusicBean> musicBeanList){
        musicList.addAll(musicBeanList);
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params, while
        // RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_item_hot_music, parent, false);
        return new MusicViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {

        // Both branches set both views because holders are recycled. A playing row shows the icon
        // and a blank rank; any other row shows a one-based rank, so position 0 shows "1".
        if(musicList.get(position).isPlaying()){
            holder.isPlayinImageView.setVisibility(View.VISIBLE);
            holder.positionTextView.setText("");
        }else{
            holder.isPlayinImageView.setVisibility(View.GONE);
            holder.positionTextView.setText((position + 1) + "");
        }


        holder.nameTextView.setText(musicList.get(position).getName());
        // Builds the size text followed by "MB", then three spaces, then the singer.
        holder.sizeTextView.setText((musicList.get(position).getSize() + "MB") + "   " +  musicList.get(position).getSinger());
        // Type 1 shows the uploader value as it is; the other types put a fixed label in front of
        // it.
        if(musicType==1){
            holder.uploadTextView.setText(musicList.get(position).getUploader());
        }else{
            holder.uploadTextView.setText("上传人："+musicList.get(position).getUploader()+"");
        }

        holder.addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no listener set, taps on the add icon do nothing.
                if(listener!=null){
                    listener.onAddClick(musicList.get(position));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Play taps do nothing when no listener is set or musicType is 3. Clearing every
                // flag before marking the tapped row, and then redrawing, removes the icon from
                // the previously playing row.
                if(listener!=null&&musicType!=3){
                    for(MusicBean musicBean :musicList){
                        musicBean.setPlaying(false);
                    }
                    musicList.get(position).setPlaying(true);
                    listener.onItemPlay(musicList.get(position));
                    notifyDataSetChanged();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Set through setOnItemClickListener and may be null; both click handlers check it.
     */
    OnMusicClickListener listener;

    /**
     * Reports taps on a row's add icon and taps on the row itself, which request playback.
     */
    public interface OnMusicClickListener {
        void onAddClick(MusicBean musicBean);
        void onItemPlay(MusicBean musicBean);
    }

    public void setOnItemClickListener(OnMusicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    /**
     * Looks up the row's views once, so binding does not search the view tree again.
     */
    class MusicViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        TextView sizeTextView;
        TextView uploadTextView;
        TextView positionTextView;
        ImageView addImageView;
        ImageView isPlayinImageView;

        public MusicViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.tv_name);
            sizeTextView = itemView.findViewById(R.id.tv_size);
            uploadTextView = itemView.findViewById(R.id.tv_upload);
            positionTextView = itemView.findViewById(R.id.tv_position);
            addImageView = itemView.findViewById(R.id.iv_add_music);
            isPlayinImageView = itemView.findViewById(R.id.iv_isplaying);
        }
    }
}
