/*
 * Declares no methods, so getMoodForGroup can be called only through the MoodsModuleImpl type.
 */
package unnamed;

public interface MoodsModule {

}
