/*
 * Declares no methods; ThemeStorageImpl implements it as the store for the saved custom theme.
 */
package unnamed;

public interface ThemeStorage {

}
