package unnamed;

/**
 * Gives the custom theme's colours: first the list of mood group colours (in mood group order),
 * second the main colour.
 */
public interface ThemePresenter {

    BarRect getColorData();
}
