package unnamed;

import android.view.View;

public class AdCardBinding {
    public Object image;
    public Object title;
    public Object subtitle;
    public Object card;

    /** Looks the views up by their ids: image, title, subtitle and card (absent ones stay null). */
    public static AdCardBinding bind(View view) {
        AdCardBinding binding = new AdCardBinding();
        binding.image = view.findViewById(net.syravo.R.id.image);
        binding.title = view.findViewById(net.syravo.R.id.title);
        binding.subtitle = view.findViewById(net.syravo.R.id.subtitle);
        binding.card = view.findViewById(net.syravo.R.id.card);
        return binding;
    }
}
