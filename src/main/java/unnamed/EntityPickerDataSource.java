/*
 * Type of the entity picker's data source, declaring no methods.
 */
package unnamed;

public interface EntityPickerDataSource {

}
