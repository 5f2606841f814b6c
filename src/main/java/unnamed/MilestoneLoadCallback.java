package unnamed;

public class MilestoneLoadCallback implements ResultCallback {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;

    public MilestoneLoadCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public MilestoneLoadCallback(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public MilestoneLoadCallback(Object arg0, Object arg1, Object arg2, Object arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }


    /**
     * Milestones debug screen (arg0 the screen, arg1 a Callback holding the row's controller, arg2
     * the image resource, arg3 its name): shows the image and its name in the row.
     */
    public void onImageLoaded(int resourceId) {
        if (arg0 instanceof net.syravo.activities.DebugMilestonesActivity && arg1 instanceof Callback
                && ((Callback) arg1).arg1 instanceof RowSelectionController) {
            Object rowBinding = ((RowSelectionController) ((Callback) arg1).arg1).binding;
            if (rowBinding instanceof MilestonePhotoWithColorsBinding) {
                MilestonePhotoWithColorsBinding row = (MilestonePhotoWithColorsBinding) rowBinding;
                row.photo.setBackground(((android.content.Context) arg0).getDrawable(resourceId));
                row.text.setText(String.valueOf(arg3));
                row.text.setVisibility(android.view.View.VISIBLE);
            }
        }
    }

    /** Hands the result on to the callback it wraps, if any. */
    @Override
    public void onResult(Object result) {
        // (module, screen, callback): the callback is the third.
        if (arg2 instanceof ResultCallback) {
            ((ResultCallback) arg2).onResult(result);
        } else if (arg2 instanceof DataCallback) {
            ((DataCallback) arg2).onData(result);
        } else if (arg1 instanceof ResultCallback) {
            ((ResultCallback) arg1).onResult(result);
        }
    }
}
