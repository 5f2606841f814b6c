package unnamed;

/**
 * The closing block of a yearly report, as the 2023 and 2024 reports name it.
 */
public class ThanksBinding extends ThanksLayoutBinding {

    public ThanksBinding(ThanksLayoutBinding binding) {
        super(binding.root, binding.image, binding.imageAchievement, binding.textAchievement, binding.buttonClose);
    }

    public static ThanksBinding bind(android.view.View view) {
        return new ThanksBinding(ThanksLayoutBinding.bind(view));
    }
}
