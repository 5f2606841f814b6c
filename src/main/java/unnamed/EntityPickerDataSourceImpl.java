package unnamed;

public interface EntityPickerDataSourceImpl {

}
