package unnamed;

public interface ActivityInterface {

}
