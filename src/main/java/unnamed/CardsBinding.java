package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The report cards' container, as the 2023 and 2024 reports name it.
 */
public class CardsBinding extends CardsLayoutBinding {

    public CardsBinding(View root, LinearLayout container) {
        super(root, container);
    }

    public static CardsBinding bind(View view) {
        CardsLayoutBinding binding = CardsLayoutBinding.bind(view);
        return new CardsBinding(binding.root, binding.container);
    }
}
