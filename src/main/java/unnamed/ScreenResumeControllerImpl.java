package unnamed;

/**
 * The app's resumed purchase screens.
 */
public class ScreenResumeControllerImpl extends ScreenResumeHandler implements ScreenResumeController {
}
