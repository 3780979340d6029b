/*
 * Displays one page of an issue as a zoomable image. newInstance stores the issue id and page
 * number in the arguments, and onCreate reads them back. onCreateView inflates the ImageViewTouch
 * and loads the page file from the app's private file storage with Picasso. onCreate reads the
 * arguments bundle without a null check, so the fragment must be created through newInstance.
 */
package com.callato.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.squareup.picasso.Picasso;
import com.callato.R;

import java.io.File;

public class ReaderFragment extends Fragment {
    private static final String ARG_PAGE_NUMBER = "page_number";
    private static final String ARG_ISSUE_ID = "issue_id";
    ImageViewTouch comicImageView;

    int position;
    String issueId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was built without newInstance, and this
        // line would then throw.
        position = getArguments().getInt(ARG_PAGE_NUMBER);
        issueId = getArguments().getString(ARG_ISSUE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        comicImageView = (ImageViewTouch) inflater.inflate(R.layout.fragment_reader, container, false);
        // FIT_TO_SCREEN scales the page to fit the view before the user zooms.
        comicImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        displayPage(issueId, position);

        return comicImageView;
    }

    /**
     * Arguments are kept when the system recreates the fragment, so the same page is shown again
     * after a restore.
     */
    public static ReaderFragment newInstance(String id, int pageNumber) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, pageNumber);
        args.putString(ARG_ISSUE_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public void displayPage(String issueId, int position) {
        try {
            // The file name joins the issue id, the page number and ".tip" with no separator: id
            // "abc" and page 12 give "abc12.tip".
            File file = getActivity().getFileStreamPath(issueId + position +".tip");
            // skipMemoryCache stops Picasso from reading or storing this page in its memory cache.
            // resize decodes every page to 519 by 772 pixels, whatever the file's own size.
            Picasso.with(getActivity().getApplicationContext())
                    .load(file).skipMemoryCache()
                    .resize(519, 772)
                    .into(comicImageView);
        } catch (Exception ex) {
            // A missing file does not reach this catch, because Picasso reports load errors
            // asynchronously. Only errors thrown synchronously while building the request end up
            // here.
            ex.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), "And error has occurred", Toast.LENGTH_SHORT).show();
        }
    }
}
