package unnamed;

public class ViewController extends BaseController {
    public Object arg0;
    public Object arg1;

    public ViewController() {
    }

    public ViewController(Object arg0) {
        this.arg0 = arg0;
    }

    public ViewController(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
    public Object viewHolder;
    public Object content;

    /** The root of the part's binding, which this controller keeps in content. */
    @Override
    public android.view.View getRoot() {
        return content instanceof androidx.viewbinding.ViewBinding ? ((androidx.viewbinding.ViewBinding) content).getRoot() : super.getRoot();
    }
    public Object listener;

    public void setData(Object arg0) {
    }

    /* The mood, note and picture parts of a share card; a tap goes to the provider (arg0). */

    public void bindMood(MoodBinding mood) {
        binding = mood;
        EditSheetProvider.attach(mood.root, arg0);
    }

    public void bindNote(NoteBinding note) {
        binding = note;
        EditSheetProvider.attach(note.root, arg0);
    }

    public void bindPhoto(PhotoBinding photo) {
        binding = photo;
        EditSheetProvider.attach(photo.root, arg0);
    }
}
