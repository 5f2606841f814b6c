/*
 * Binds the activity_photo_fullscreen layout: a RelativeLayout holding a header bar with a back
 * icon, a tap area and a text, plus a share icon and a PhotoView. inflate builds the layout and
 * passes it to bind. bind requires all six children in order and stores the header, share icon and
 * photo as public fields.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class PhotoFullscreenBinding implements ViewBinding {

    private final RelativeLayout root;

    public final RelativeLayout header;

    public final ImageView iconShare;

    /**
     * Found under the photo id and checked last of the six children.
     */
    public final PhotoView photo;

    private PhotoFullscreenBinding(
            RelativeLayout root,
            RelativeLayout header,
            ImageView headerBackIcon,
            LinearLayout headerClickable,
            TextView headerText,
            ImageView iconShare,
            PhotoView photo) {
        this.root = root;
        this.header = header;
        this.iconShare = iconShare;
        this.photo = photo;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static PhotoFullscreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhotoFullscreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching and adds the view itself, so the binding's root is always the
        // inflated layout. A true attachToRoot with a null root makes addView throw
        // NullPointerException.
        View rootView = inflater.inflate(R.layout.activity_photo_fullscreen, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return PhotoFullscreenBinding.bind(rootView);
    }

    public static PhotoFullscreenBinding bind(View rootView) {
        // Set before each lookup. For example, if header_clickable is missing after header and
        // header_back_icon were found, the message names header_clickable.
        int id;
        missingId:
        {
            id = R.id.header;
            RelativeLayout header;
            if ((header = rootView.findViewById(id)) != null) {
                id = R.id.header_back_icon;
                ImageView headerBackIcon;
                if ((headerBackIcon = rootView.findViewById(id)) != null) {
                    id = R.id.header_clickable;
                    LinearLayout headerClickable;
                    if ((headerClickable = rootView.findViewById(id)) != null) {
                        id = R.id.header_text;
                        TextView headerText;
                        if ((headerText = rootView.findViewById(id)) != null) {
                            id = R.id.icon_share;
                            ImageView iconShare;
                            if ((iconShare = rootView.findViewById(id)) != null) {
                                id = R.id.photo;
                                PhotoView photo;
                                if ((photo = rootView.findViewById(id)) != null) {
                                    // headerBackIcon, headerClickable and headerText must exist
                                    // for bind to succeed, though only header, iconShare and photo
                                    // are stored. The root must be a RelativeLayout or the cast
                                    // throws ClassCastException.
                                    return new PhotoFullscreenBinding((RelativeLayout) rootView, header, headerBackIcon, headerClickable, headerText, iconShare, photo);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
