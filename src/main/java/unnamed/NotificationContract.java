package unnamed;

/**
 * The notification settings presenter (NotificationPresenter).
 */
public interface NotificationContract {
}
