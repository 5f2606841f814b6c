package unnamed;

/**
 * Source of the app's notification channels (NotificationServiceImpl).
 */
public interface NotificationService {
}
