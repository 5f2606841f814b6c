/*
 * Gives typed access to a photo row whose RelativeLayout root holds a photo image, name, size and
 * type texts, and state views for a cloud copy and a device copy. bind requires eight children in
 * a fixed order and stops at the first one that is missing. inflate creates the row from its
 * layout resource and hands it to bind. Of the state views, the binding keeps only the two circle
 * views as fields.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class DebugPhotosRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View cloudStateCircle;

    @NonNull
    public final View deviceStateCircle;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView type;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order. bind
     * passes arguments by position, so the two must stay in step.
     */
    private DebugPhotosRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView cloudState,
                                  @NonNull View cloudStateCircle, @NonNull TextView deviceState,
                                  @NonNull View deviceStateCircle, @NonNull TextView name,
                                  @NonNull ImageView photo, @NonNull TextView size,
                                  @NonNull TextView type) {
        this.rootView = rootView;
        this.cloudStateCircle = cloudStateCircle;
        this.deviceStateCircle = deviceStateCircle;
        this.name = name;
        this.photo = photo;
        this.size = size;
        this.type = type;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugPhotosRowBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id for the error below.
        int id;
        // Lookups run cloud_state, cloud_state_circle, device_state, device_state_circle, name,
        // photo, size, type. If both name and size are absent, the message names name, because the
        // block leaves at the first failure.
        missingId: {
            id = R.id.cloud_state;
            TextView cloudState = rootView.findViewById(id);
            if (cloudState == null) {
                break missingId;
            }

            id = R.id.cloud_state_circle;
            // Typed as plain View, so a view of any class may carry this id. The TextView and
            // ImageView lookups instead throw ClassCastException when the class does not match.
            View cloudStateCircle = rootView.findViewById(id);
            if (cloudStateCircle == null) {
                break missingId;
            }

            id = R.id.device_state;
            TextView deviceState = rootView.findViewById(id);
            if (deviceState == null) {
                break missingId;
            }

            id = R.id.device_state_circle;
            View deviceStateCircle = rootView.findViewById(id);
            if (deviceStateCircle == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = rootView.findViewById(id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.size;
            TextView size = rootView.findViewById(id);
            if (size == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = rootView.findViewById(id);
            if (type == null) {
                break missingId;
            }

            // Casting requires a RelativeLayout root, and the cast is reached only after all eight
            // lookups succeed.
            return new DebugPhotosRowBinding((RelativeLayout) rootView, cloudState,
                    cloudStateCircle, deviceState, deviceStateCircle, name, photo, size, type);
        }
        // id holds the failed lookup's value at this point, and getResourceName maps it to a
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DebugPhotosRowBinding inflate(@NonNull LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets parent supply layout params. The attach
        // decision is made below.
        View root = inflater.inflate(R.layout.debug_photos_row, parent, false);
        // parent must be non-null when attachToParent is true. A failed bind after this leaves the
        // row attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
