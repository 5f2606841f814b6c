package unnamed;

public interface MemoriesManager {

}
