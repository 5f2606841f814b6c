/*
 * A welcome slide fragment that inflates fragment_welcome_page and fills its picture, title and
 * text from three resource ids fixed at construction; the subclasses only choose which ids.
 */
package net.syravo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.syravo.R;

/**
 * A slide of the older welcome screen: a picture, a title and a text.
 */
public abstract class WelcomePage extends Fragment {

    private final int titleRes;
    private final int textRes;
    private final int pictureRes;

    /**
     * Subclasses call this from public no-argument constructors with constant ids, so a slide the
     * fragment manager recreates through its no-argument constructor gets the same resources back.
     */
    protected WelcomePage(int titleRes, int textRes, int pictureRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.pictureRes = pictureRes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_page, container, false);
        ((ImageView) view.findViewById(R.id.welcome_page_picture)).setImageResource(pictureRes);
        ((TextView) view.findViewById(R.id.welcome_page_title)).setText(titleRes);
        ((TextView) view.findViewById(R.id.welcome_page_text)).setText(textRes);
        return view;
    }
}
