/*
 * Builds one Insight for each InsightScope value at construction, in declaration order, and keeps
 * them in the public insightsData list; nothing in this class adds or removes entries afterwards.
 */
package unnamed;

import java.util.ArrayList;

import net.syravo.data.inisights.common.InsightScope;

/**
 * The insights: one for each scope.
 */
public class InsightManagerImpl implements InsightManager {

    public final InsightsData insightsData = new InsightsData();

    public InsightManagerImpl() {
        for (InsightScope scope : InsightScope.values()) {
            insightsData.insights.add(new Insight(scope));
        }
    }

    /** The known insights. */
    public static final class InsightsData {
        public final ArrayList<Insight> insights = new ArrayList<>();
    }
}
