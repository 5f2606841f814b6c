package unnamed;

/**
 * Keeps the resumed purchase screens (ServiceLocator builds ScreenResumeControllerImpl, a
 * ScreenResumeHandler).
 */
public interface ScreenResumeController {
}
