/*
 * Binds an existing save footer view. bind resolves ten ids in a fixed order, from button_save
 * through text_save, and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing one. The binding exposes the save button, the icon
 * container with its note, photo and tags icons, a TextView with id emoji_showing_hand and a
 * shadow view. container_footer, layout_save and text_save are required by bind but are passed
 * only as constructor arguments.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.CircleButton2;

public final class SaveFooterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleButton2 buttonSave;

    @NonNull
    public final LinearLayout containerIcons;

    @NonNull
    public final TextView emojiShowingHand;

    @NonNull
    public final ImageView iconNote;

    @NonNull
    public final ImageView iconPhoto;

    @NonNull
    public final ImageView iconTags;

    /**
     * Typed as plain View, so any view class with the shadow id satisfies bind.
     */
    @NonNull
    public final View shadow;

    private SaveFooterBinding(@NonNull RelativeLayout rootView, @NonNull CircleButton2 buttonSave,
            @NonNull LinearLayout containerFooter, @NonNull LinearLayout containerIcons,
            @NonNull TextView emojiShowingHand, @NonNull ImageView iconNote,
            @NonNull ImageView iconPhoto, @NonNull ImageView iconTags,
            @NonNull LinearLayout layoutSave, @NonNull View shadow, @NonNull TextView textSave) {
        this.rootView = rootView;
        this.buttonSave = buttonSave;
        this.containerIcons = containerIcons;
        this.emojiShowingHand = emojiShowingHand;
        this.iconNote = iconNote;
        this.iconPhoto = iconPhoto;
        this.iconTags = iconTags;
        this.shadow = shadow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No inflate method exists, so the view must already be inflated. Lookups include the passed
     * view itself, not only its children.
     */
    @NonNull
    public static SaveFooterBinding bind(@NonNull View view) {
        int id;
        // A single id variable tracks progress. After a break it holds exactly the id that
        // returned null: for example R.id.icon_photo when that icon is absent, even though
        // button_save through icon_note were found.
        missingId: {
            id = R.id.button_save;
            CircleButton2 buttonSave = view.findViewById(id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.container_footer;
            LinearLayout containerFooter = view.findViewById(id);
            if (containerFooter == null) {
                break missingId;
            }

            id = R.id.container_icons;
            LinearLayout containerIcons = view.findViewById(id);
            if (containerIcons == null) {
                break missingId;
            }

            id = R.id.emoji_showing_hand;
            TextView emojiShowingHand = view.findViewById(id);
            if (emojiShowingHand == null) {
                break missingId;
            }

            id = R.id.icon_note;
            ImageView iconNote = view.findViewById(id);
            if (iconNote == null) {
                break missingId;
            }

            id = R.id.icon_photo;
            ImageView iconPhoto = view.findViewById(id);
            if (iconPhoto == null) {
                break missingId;
            }

            id = R.id.icon_tags;
            ImageView iconTags = view.findViewById(id);
            if (iconTags == null) {
                break missingId;
            }

            id = R.id.layout_save;
            LinearLayout layoutSave = view.findViewById(id);
            if (layoutSave == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = view.findViewById(id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.text_save;
            TextView textSave = view.findViewById(id);
            if (textSave == null) {
                break missingId;
            }

            // The root cast to RelativeLayout comes last, so a wrong root type surfaces as
            // ClassCastException only for otherwise complete layouts.
            return new SaveFooterBinding((RelativeLayout) view, buttonSave, containerFooter,
                    containerIcons, emojiShowingHand, iconNote, iconPhoto, iconTags, layoutSave,
                    shadow, textSave);
        }
        // Reached only through a break. The message is the fixed prefix followed by the resource
        // name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
