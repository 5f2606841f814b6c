/*
 * Hook that Modules.getModule calls after constructing and caching a module.
 */
package net.syravo.presenter;

public interface Initializable {

    void initialize();

}
