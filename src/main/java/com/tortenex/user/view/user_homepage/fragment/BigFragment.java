/*
 * Shows one image from a URL passed in the fragment's arguments, using a cover drawable as the
 * placeholder image, and closes the host activity when the image is tapped.
 */
package com.tortenex.user.view.user_homepage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tortenex.common.util.ImageLoader;
import com.tortenex.common.core.BaseFragment;
import com.tortenex.user.R;

public class BigFragment extends BaseFragment implements View.OnClickListener {

    private ImageView imageView;
    private String imgUrl;

    /**
     * Stores the URL under the "img_url" key that initView reads back; without these arguments
     * imgUrl stays null when the image is loaded.
     */
    public static BigFragment newInstance(String url) {
        BigFragment fragment = new BigFragment();
        Bundle bundle = new Bundle();
        bundle.putString("img_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_big_img;
    }

    @Override
    public void initView(View v) {
        if (getArguments() != null) {
            imgUrl = getArguments().getString("img_url");
        }
        imageView = v.findViewById(R.id.iv_img);
        imageView.setOnClickListener(this);
        ImageLoader.ImageLoader.loadImage(getHostContext(), imgUrl, imageView, R.drawable.user_cover);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_img) {
            // Finishes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }
}
