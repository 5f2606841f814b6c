/*
 * ViewBinding over a mood row. bind looks up four child views by id under the given root and
 * stores them, with the root, in final fields. getRoot hands that root back.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of view_mood (a MoodView), found by id when the screen is built. */
public class MoodViewBinding implements ViewBinding {

    public final View root;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView quantityText;
    public final TextView diffText;

    public MoodViewBinding(View root, ImageView iconImage, TextView labelText, TextView quantityText, TextView diffText) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.quantityText = quantityText;
        this.diffText = diffText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * An id missing from the layout leaves that field null instead of failing. A view of the wrong
     * type makes its cast throw ClassCastException. The constructor checks no argument.
     */
    public static MoodViewBinding bind(View view) {
        return new MoodViewBinding(view, (ImageView) view.findViewById(net.syravo.R.id.icon_image),
                (TextView) view.findViewById(net.syravo.R.id.label_text), (TextView) view.findViewById(net.syravo.R.id.quantity_text),
                (TextView) view.findViewById(net.syravo.R.id.diff_text));
    }
}
