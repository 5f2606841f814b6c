package unnamed;

import java.util.List;

/** The pictures row of the share entry settings sheet: the pictures, the selected one and the card colour. */
public class ShareSettingsState {
    public List items;
    public MoodInfo selectedItem;
    public List itemIds;
    public int selectedItemId;
    public int color;
}
