package unnamed;

/** The user's profile. */
public class ProfileManagerImpl implements ProfileManager {
}
