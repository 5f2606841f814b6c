package unnamed;

/**
 * Button colours of the 2023 and 2024 reports: nine colours and a flag, in ButtonStyle's order.
 */
public class ReportCardColors extends ButtonStyle {

    public ReportCardColors(int color0, int color1, int color2, int color3, int color4, int color5, int color6, int color7,
                            int color8, boolean flag) {
        super(color0, color1, color2, color3, color4, color5, color6, color7, color8, flag);
    }
}
