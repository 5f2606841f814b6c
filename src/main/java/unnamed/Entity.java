package unnamed;

public interface Entity {

}
