package unnamed;

public class DataRepository {
    public Object memoryCache;
}
