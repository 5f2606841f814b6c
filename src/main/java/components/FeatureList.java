package components;

/**
 * The list of premium features further down the long purchase screen (a FeatureCard).
 */
public class FeatureList extends FeatureCard {
}
