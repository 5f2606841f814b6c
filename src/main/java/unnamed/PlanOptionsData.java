package unnamed;

/**
 * The three plans of the holiday purchase screen; the annual one is highlighted.
 */
public class PlanOptionsData {
    public final HighlightedPlanData annualPlan;
    public final PlanData monthlyPlan;
    public final PlanData lifetimePlan;
    public final int kind;

    public PlanOptionsData(HighlightedPlanData annualPlan, PlanData monthlyPlan, PlanData lifetimePlan, int kind) {
        this.annualPlan = annualPlan;
        this.monthlyPlan = monthlyPlan;
        this.lifetimePlan = lifetimePlan;
        this.kind = kind;
    }
}
