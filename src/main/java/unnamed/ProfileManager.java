package unnamed;

/** The user's profile (premium state and settings the activities screen may consult). */
public interface ProfileManager {
}
