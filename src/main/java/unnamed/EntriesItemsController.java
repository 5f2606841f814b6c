/*
 * Ties an entries list to its screen's lifecycle: pause hides the list's context menu if one was
 * built, and resume hands on to the list's resume, which shows entries held while paused.
 */
package unnamed;

/**
 * Pauses and resumes an entries list with its screen.
 */
public class EntriesItemsController {
    public final EntriesListController listController;

    public EntriesItemsController(EntriesListController listController) {
        this.listController = listController;
    }

    public void pause() {
        if (listController.contextMenu != null) {
            listController.contextMenu.hide();
        }
    }

    public void resume() {
        listController.resume();
    }
}
