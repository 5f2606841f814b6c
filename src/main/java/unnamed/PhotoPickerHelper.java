package unnamed;

import android.graphics.BitmapFactory;

/** The photo picker card: a tap picks a photo; show displays the picked one. */
public class PhotoPickerHelper {
    private final PhotoPickerCallback callback;
    public PhotoPickerBinding binding;

    public PhotoPickerHelper(PhotoPickerCallback callback) {
        this.callback = callback;
    }

    public void bind(PhotoPickerBinding binding) {
        this.binding = binding;
        binding.getRoot().setOnClickListener(v -> callback.onPickPhoto());
    }

    public void show(AssetInfo photo) {
        if (photo != null && photo.file != null) {
            binding.image.setImageBitmap(BitmapFactory.decodeFile(photo.file.getPath()));
        }
    }
}
