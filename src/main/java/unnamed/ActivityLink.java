package unnamed;

public class ActivityLink {
    public Object group;
    public Object icon;
    public Object name;
}
