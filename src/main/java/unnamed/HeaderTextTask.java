package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

/**
 * Paints a header title with its gradient once the title is laid out, keyed by action (13: the
 * holiday offer header). The shader is kept on the controller for later redraws.
 */
public class HeaderTextTask implements Runnable {
    public final int action;
    public final HeaderController controller;
    public final HeaderData data;
    public final boolean vertical;

    public HeaderTextTask(int action, HeaderController controller, HeaderData data, boolean vertical) {
        this.action = action;
        this.controller = controller;
        this.data = data;
        this.vertical = vertical;
    }

    @Override
    public void run() {
        TextView title = ((HeaderHolidayBinding) controller.viewBinding).textTitle;
        Shader shader = vertical
                ? new LinearGradient(0, 0, 0, title.getHeight(), data.startColor, data.endColor, Shader.TileMode.CLAMP)
                : new LinearGradient(0, 0, title.getWidth(), 0, data.startColor, data.endColor, Shader.TileMode.CLAMP);
        controller.shader = shader;
        title.getPaint().setShader(shader);
        title.invalidate();
    }
}
