/*
 * Gives the edit-writing-template screen direct fields for its views: the title field, two rich
 * editors, premium overlays for the title and the body, the delete group and the primary button.
 * The constructor assigns each of its fourteen arguments to the final field of the same name.
 * getRoot returns the outer RelativeLayout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuGroupLayout;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.custom.RtfRichEditor;

/** Views of activity_edit_writing_template. */
public final class ActivityEditWritingTemplateBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RectangleButton buttonPrimary;
    public final RtfRichEditor editor;
    /**
     * editor and fakeEditor are two distinct RtfRichEditor fields. This class copies no text or
     * state from one to the other.
     */
    public final RtfRichEditor fakeEditor;
    public final MenuGroupLayout groupDelete;
    public final HeaderView header;
    public final ImageView iconCustomerRequest;
    public final ImageView iconTitle;
    public final LinearLayout layoutBody;
    /**
     * A TemplatesRtfBinding object rather than a view, so getRoot never returns it.
     */
    public final TemplatesRtfBinding layoutTemplatesAndRtf;
    /**
     * The two overlays share the type FrameLayout and sit side by side in the constructor. If
     * their arguments are swapped, the call still compiles, and each overlay is bound to the wrong
     * section.
     */
    public final FrameLayout overlayPremiumBody;
    public final FrameLayout overlayPremiumTitle;
    public final TextView textDelete;
    public final EditText textTitle;

    public ActivityEditWritingTemplateBinding(RelativeLayout rootView, RectangleButton buttonPrimary, RtfRichEditor editor,
                                              RtfRichEditor fakeEditor, MenuGroupLayout groupDelete, HeaderView header,
                                              ImageView iconCustomerRequest, ImageView iconTitle, LinearLayout layoutBody,
                                              TemplatesRtfBinding layoutTemplatesAndRtf, FrameLayout overlayPremiumBody,
                                              FrameLayout overlayPremiumTitle, TextView textDelete, EditText textTitle) {
        this.rootView = rootView;
        this.buttonPrimary = buttonPrimary;
        this.editor = editor;
        this.fakeEditor = fakeEditor;
        this.groupDelete = groupDelete;
        this.header = header;
        this.iconCustomerRequest = iconCustomerRequest;
        this.iconTitle = iconTitle;
        this.layoutBody = layoutBody;
        this.layoutTemplatesAndRtf = layoutTemplatesAndRtf;
        this.overlayPremiumBody = overlayPremiumBody;
        this.overlayPremiumTitle = overlayPremiumTitle;
        this.textDelete = textDelete;
        this.textTitle = textTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
