package unnamed;

public class ActivityLink {
    public Object group;
    public net.syravo.icons.CachedIcon icon;
    public String name;
}
