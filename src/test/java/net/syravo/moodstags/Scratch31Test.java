package net.syravo.moodstags;

import static net.syravo.Settle.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import net.syravo.R;
import net.syravo.activities.*;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class Scratch31Test {

    static void dump(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/s31/" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> t = new ArrayList<>();
        texts(root, t);
        System.out.println("SCREEN " + name + ": " + t);
    }

    static void texts(View v, List<String> t) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) t.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), t);
    }

    void tryOpen(String name, Class<? extends Activity> cls, Intent intent) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            settle(() -> false, 20);
            dump(c.get(), name);
        } catch (Throwable t) {
            System.out.println("FAIL " + name);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void explore() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        List<net.syravo.data.scales.Scale> scales = new ArrayList<>();
        scales.add(net.syravo.data.scales.PredefinedScale.PAIN.createScale(1, 0, app));
        boolean[] done = {false};
        unnamed.DataModuleProvider.getDataModule().saveScales(scales, () -> done[0] = true);
        settle(() -> done[0], 100);
        Modules.getInstance().getSyncStateModule().initDefaultEntries();
        Modules.getInstance().getEntryModule().saveTag(new net.syravo.model.tag.Tag("Dog", net.syravo.icons.CachedIcon.forId(1)), () -> {});
        Modules.getInstance().getEntryModule().createTagGroup("Pets", g -> {});
        settle(() -> false, 20);
        System.out.println("SCALES " + android.database.DatabaseUtils.stringForQuery(net.syravo.database.EntriesDatabase.getInstance(app).getReadableDatabase(), "SELECT group_concat(id) FROM table_scales", null));
        tryOpen("picker0", EntityPickerActivity.class, new Intent(app, EntityPickerActivity.class));
        tryOpen("editScale", EditScaleActivity.class, new Intent(app, EditScaleActivity.class).putExtra("SCALE_ID", 1L));
        tryOpen("picker", EntityPickerActivity.class, new Intent(app, EntityPickerActivity.class).putExtra("DATE_RANGE", org.parceler.Parcels.wrap(net.syravo.data.common.DateRange.from(java.time.YearMonth.now()))).putExtra("TYPE", net.syravo.views.entities.picker.EntityPickerType.SCALE_CHART));
    }
}
