/*
 * RecyclerView adapter that shows up to four photo thumbnails from a list of URL strings, where an
 * empty string marks an add-photo slot. setPhotos swaps in the list and redraws every row.
 * onBindViewHolder loads a fixed add-photo drawable for an empty entry and a rounded-corner image
 * for a URL. It routes taps by the same emptiness test to onAddClick or onPhotoClick. getItemCount
 * caps the count at four, so entries past index 3 are never bound or clickable.
 */
package com.quararen.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.weigdt.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setPhotos is first called.
     */
    private List<String> photos = new ArrayList<>();
    ItemClickListener itemClickListener;
    private Context context;


    public PhotoAdapter(Context mContext) {
        context = mContext;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so the list must not be null
     * (getItemCount calls size()); later edits to it appear only after another notify.
     */
    public void setPhotos(List<String> urls) {
        this.photos = urls;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        if (TextUtils.isEmpty(photos.get(position))) {
            // An empty or null entry shows the add-photo drawable, center-cropped, instead of a
            // photo; the last argument is the placeholder used while loading.
            ImageLoader.INSTANCE.loadCenterCrop(context, R.drawable.user_icon_user_info_updata_photo, holder.photoView, R.drawable.common_edit_face_placeholder);
        } else {
            // The 6f is the corner radius passed to the loader; the same placeholder covers the
            // loading time.
            ImageLoader.INSTANCE.loadRoundedCorners(context, photos.get(position), holder.photoView, 6f, R.drawable.common_edit_face_placeholder);
        }

        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The entry is read again at click time, so the add-versus-photo choice follows
                // whatever the list holds at that index when tapped.
                if (itemClickListener != null) {
                    if (TextUtils.isEmpty(photos.get(position))) {
                        itemClickListener.onAddClick();
                    } else {
                        itemClickListener.onPhotoClick(position);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: five URLs give 4, three give 3, and an empty list gives 0.
        return photos.size() < 4 ? photos.size() : 4;
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private SquareImageView photoView;

        private PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onPhotoClick(int position);

        void onAddClick();
    }
}
