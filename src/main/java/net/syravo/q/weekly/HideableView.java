/*
 * Contract for any view that can be hidden.
 */
package net.syravo.q.weekly;

public interface HideableView {

    void hide();

}
