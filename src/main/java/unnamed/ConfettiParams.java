package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;

/**
 * A confetti burst as a purchase screen configures it (see Action), turned into a konfetti Party
 * to start.
 */
public class ConfettiParams {
    public final ConfettiOptions options;
    public int angle = 90;
    public int spread = 360;
    public float speed = 0.2f;
    public float maxSpeed = 0.8f;
    public List<Integer> colors = new ArrayList<>();
    public List<ConfettiShape> shapes = Collections.singletonList(ConfettiShape.DEFAULT);
    public List<ConfettiSize> sizes = Collections.singletonList(new ConfettiSize(6, 15f));
    public long timeToLive = 2000L;
    public boolean fadeOut;
    public ConfettiEmitterPosition position = new ConfettiEmitterPosition(new ConfettiPoint(0.0, 0.0), new ConfettiPoint(1.0, 0.0));
    public int delay;

    public ConfettiParams(ConfettiOptions options) {
        this.options = options;
    }

    /**
     * A copy of the burst with the given values; each value whose bit is set in the mask (bit 0 for
     * the speed, 1 the top speed, 2 the colours, 3 the shapes, 4 the sizes, 5 the time to live, 6
     * the position, 7 the delay) keeps the source's value instead.
     */
    @SuppressWarnings("unchecked")
    public static ConfettiParams copy(ConfettiParams source, float speed, float maxSpeed, List colors, List shapes, List sizes,
                                      long timeToLive, ConfettiEmitterPosition position, int delay, int mask) {
        ConfettiParams copy = new ConfettiParams(source.options);
        copy.angle = source.angle;
        copy.spread = source.spread;
        copy.fadeOut = source.fadeOut;
        copy.speed = (mask & 1) != 0 ? source.speed : speed;
        copy.maxSpeed = (mask & 2) != 0 ? source.maxSpeed : maxSpeed;
        copy.colors = (mask & 4) != 0 ? source.colors : colors;
        copy.shapes = (mask & 8) != 0 ? source.shapes : shapes;
        copy.sizes = (mask & 16) != 0 ? source.sizes : sizes;
        copy.timeToLive = (mask & 32) != 0 ? source.timeToLive : timeToLive;
        copy.position = (mask & 64) != 0 ? source.position : position;
        copy.delay = (mask & 128) != 0 ? source.delay : delay;
        return copy;
    }

    /** The konfetti Party of this burst: emitted for the options' duration at their rate. */
    public Party toParty() {
        int perSecond = Math.max(1, Math.round(options.rate * 1000));
        List<Shape> konfettiShapes = new ArrayList<>();
        for (ConfettiShape shape : shapes) {
            konfettiShapes.add(shape.shape);
        }
        List<Size> konfettiSizes = new ArrayList<>();
        for (ConfettiSize size : sizes) {
            konfettiSizes.add(new Size(size.sizeInDp, size.mass, 0.2f));
        }
        return new PartyFactory(new Emitter(options.duration, TimeUnit.MILLISECONDS).perSecond(perSecond))
                .angle(angle)
                .spread(spread)
                .shapes(konfettiShapes)
                .colors(colors)
                .sizes(konfettiSizes)
                .setSpeedBetween(speed, maxSpeed)
                .timeToLive(timeToLive)
                .fadeOutEnabled(fadeOut)
                .delay(delay)
                .position(new Position.Relative(position.start.x, position.start.y)
                        .between(new Position.Relative(position.end.x, position.end.y)))
                .build();
    }
}
