package unnamed;

/**
 * The free trial A/B test settings as ServiceLocator hands them out.
 */
public class FreeTrialConfigProviderImpl extends FreeTrialConfig implements FreeTrialConfigProvider {
}
