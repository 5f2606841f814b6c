package unnamed;

/** The on-this-day feature: its settings and memories (OnThisDayServiceImpl). */
public interface OnThisDayService {
}
