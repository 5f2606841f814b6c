package unnamed;

public interface ActivityCallbacks {

}
