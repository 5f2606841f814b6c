package unnamed;

/**
 * The lifetime-premium offer a screen shows (ServiceLocator builds ThemeContractImpl).
 */
public interface ThemeContract {
}
