package unnamed;

public class Photo {
    public Object id;
    public Object path;
    public Object state;
    public Object source;

    public boolean isAvailable() {
        return false;
    }
}
