/*
 * Displays a single attachment image. The "url" argument is appended to the site's attachments
 * path, Glide loads the result into the ImageView, and a tap on the image finishes the host
 * activity.
 */
package com.pelsanex.communitybiz.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelsanex.communitybiz.R;

public class LookImageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look_image, null);
        // This needs an arguments bundle holding "url". If the fragment has no arguments,
        // getArguments() returns null and this line throws.
        String url = getArguments().getString("url");
        ImageView img = (ImageView) view.findViewById(R.id.img);
        Glide.with(getActivity()).load("http://www.community.example/attachs/" + url).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
