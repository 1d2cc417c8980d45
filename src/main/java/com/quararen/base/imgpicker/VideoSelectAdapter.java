/*
 * RecyclerView adapter that shows each EntityVideo as a thumbnail with its formatted duration and
 * decides whether a tapped video may be chosen. updateData replaces the held list and refreshes
 * the whole grid. A tap is refused with a toast when the video is longer than 15 seconds or its
 * file size reaches the limit from SpConfig. Otherwise it opens VideoDetailActivity for that path
 * with the complete button shown, using startActivityForResult on the host activity with request
 * code 1202.
 */
package com.quararen.base.imgpicker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.R;
import com.quararen.base.been.EntityVideo;
import com.quararen.base.config.SpConfig;
import com.quararen.base.image.FileSizeUtil;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.image.TimeFormatter;
import com.quararen.base.image.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectAdapter extends RecyclerView.Adapter<VideoSelectAdapter.ItemViewHolder> {

    /**
     * Owned by the adapter; updateData copies into it, so changes to the caller's list appear only
     * after the next updateData.
     */
    private List<EntityVideo> videos = new ArrayList<>();

    private Activity activity;

    public VideoSelectAdapter(@NonNull Activity context) {
        this.activity = context;
    }

    public void updateData(List<EntityVideo> data) {
        this.videos.clear();
        this.videos.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.base_item_video_selected, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        // The thumbnail is loaded from the video file path itself.
        ImageLoader.instance.loadNoCache(activity, videos.get(position).getPath(), holder.thumbImageView);
        holder.durationView.setText(TimeFormatter.formatDuration(videos.get(position).getDuration()));
        // Each bind installs a new listener that captures this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 视频时长和大小的限制
                if (videos.get(position).getDuration() > 15_000) {
                    ToastHelper.instance.showToast(activity, "请选择小于15秒的视频");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                int sizeNeed = SpConfig.INSTANCE.getUserInfoVideoLimitSize();
                // Unlike the duration check, a size equal to the limit is refused.
                if (FileSizeUtil.getFileSize(videos.get(position).getPath(), 3) >= sizeNeed) {
                    ToastHelper.instance.showToast(activity, "请选择小于" + sizeNeed + "MB的视频");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Request code 1202 must match the check in VideoSelectActivity.onActivityResult,
                // which receives the detail screen's result.
                activity.startActivityForResult(
                        VideoDetailActivity.newIntent(activity, videos.get(position).getPath(), true), 1202);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks up image_view and tv_time once per inflated item layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImageView;
        TextView durationView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            thumbImageView = itemView.findViewById(R.id.image_view);
            durationView = itemView.findViewById(R.id.tv_time);
        }
    }
}
