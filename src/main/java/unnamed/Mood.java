package unnamed;

public class Mood {

    public Mood() {
    }
    public Object moodGroup;
    public Object group;
    public Object icon;
    public Object id;
    public Object name;
    public Object state;
    public Object predefinedName;

    public String getName(Object arg0) {
        return null;
    }

    public boolean isCustom() {
        return false;
    }

    public boolean isArchived() {
        return false;
    }

    public <R> R canBeReplaced() {
        return null;
    }
}
