package unnamed;

/** The entity picker's presenter: keeps the chosen sort of each picker type and the screens to tell. */
public interface EntityPickerPresenter {
}
