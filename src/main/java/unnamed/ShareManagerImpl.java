package unnamed;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Sharing of entries and memories (ShareManager). For the share entry screen it changes the
 * screen's ShareData (colour, lightness, picture, parts taken off the card in edit mode) and tells
 * its listeners (ActivityListener.refresh).
 */
public class ShareManagerImpl implements ShareManager, ListenerRegistry {

    /** The card colours offered, in the order of net.syravo.common.Color. */
    public static final List<net.syravo.common.Color> COLORS =
            Collections.unmodifiableList(Arrays.asList(net.syravo.common.Color.values()));

    public final List<Object> listeners = new ArrayList<>();
    public final List<Object> observers = new ArrayList<>();

    /** The colour darkened for text on a light card. */
    public static int adjustColor(int color, Context context) {
        return ColorUtils.blendARGB(color, android.graphics.Color.BLACK, 0.5f);
    }

    @Override
    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void notifyChanged() {
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityListener) {
                ((ActivityListener) listener).refresh();
            }
        }
    }

    public void setColor(ShareData data, int color) {
        data.color = color;
        notifyChanged();
    }

    public void setLightness(ShareData data, float lightness) {
        data.lightness = Math.max(0f, Math.min(1f, lightness));
        notifyChanged();
    }

    /** Shows the photo, or else the picture resource itemId, on the card. */
    public void selectPicture(ShareData data, MoodInfo item, int itemId) {
        data.selectedItem = item;
        data.itemId = item == null ? itemId : 0;
        notifyChanged();
    }

    public void startEditing(ShareData data) {
        data.editMode = true;
        data.history.clear();
        notifyChanged();
    }

    /** Leaves edit mode keeping the parts taken off. */
    public void finishEditing(ShareData data) {
        data.editMode = false;
        data.history.clear();
        notifyChanged();
    }

    /** In edit mode takes a part off the card; undo puts it back. */
    public void hidePart(ShareData data, int part) {
        if (!data.editMode || data.hiddenParts.contains(part)) {
            return;
        }
        data.hiddenParts.add(part);
        data.history.add(0, part);
        notifyChanged();
    }

    public void undo(ShareData data) {
        if (data.history.isEmpty()) {
            return;
        }
        Integer part = data.history.remove(0);
        data.hiddenParts.remove(part);
        notifyChanged();
    }
}
