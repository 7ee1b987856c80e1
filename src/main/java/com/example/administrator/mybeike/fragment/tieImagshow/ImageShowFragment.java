/*
 * Shows one image from a URL in a zoomable GestureImageView, as a single page of a pager. The URL
 * passed to the constructor is stored in the argument bundle, read back in onActivityCreated, and
 * drawn in onResume through the shared Universal Image Loader instance. Views are bound in
 * onCreateView and cleared in onDestroyView.
 */
package com.example.administrator.mybeike.fragment.tieImagshow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.imgshowlargesmall.GestureImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

//图片界面具体实现
@SuppressLint("ValidFragment")
public class ImageShowFragment extends Fragment {
    @InjectView(R.id.imgview)
    GestureImageView imgview;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mytieimg, null);
        ButterKnife.inject(this, view);
        return view;
    }
    String myurlimg;
    public ImageShowFragment() {
    }

    public ImageShowFragment(String urlimg) {
        myurlimg = urlimg;
        Bundle bundle = new Bundle();
        bundle.putString("urlimg", urlimg);
        setArguments(bundle);
    }

    ImageLoader imageLoader;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The URL is read from the arguments because the bundle is restored with the fragment,
        // while the field set in the constructor is not.
        myurlimg = getArguments().getString("urlimg");
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated runs before this, so imageLoader is already set here; the image is
        // loaded again each time the page resumes.
        imageLoader.displayImage(myurlimg, imgview);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
