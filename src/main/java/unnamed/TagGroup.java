package unnamed;

public class TagGroup {
    public Object name;
    public Object color;
}
