package unnamed;

/** Hands the colour and lightness the user picks in the settings sheet to the share manager. */
public class ColorSource {
    public final SettingsController settings;

    public ColorSource(SettingsController settings) {
        this.settings = settings;
    }

    public void onColorSelected(int color) {
        ShareManagerImpl manager = settings.getManager();
        if (manager != null) {
            manager.setColor(settings.getActivity().shareData, color);
        }
    }

    public void onLightnessChanged(float lightness) {
        ShareManagerImpl manager = settings.getManager();
        if (manager != null) {
            manager.setLightness(settings.getActivity().shareData, lightness);
        }
    }
}
