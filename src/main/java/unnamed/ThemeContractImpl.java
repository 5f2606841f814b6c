package unnamed;

/**
 * The lifetime-premium offer of the app.
 */
public class ThemeContractImpl extends ThemeController {
}
