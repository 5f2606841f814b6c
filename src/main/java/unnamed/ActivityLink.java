/*
 * Serializable holder of a group, a cached icon and a name.
 */
package unnamed;

public class ActivityLink implements java.io.Serializable {
    public Object group;
    public net.syravo.icons.CachedIcon icon;
    public String name;
}
