/*
 * Maps each confetti shape choice to the konfetti Shape that ConfettiParams.toParty passes on.
 */
package unnamed;

import nl.dionsegijn.konfetti.core.models.Shape;

/**
 * The shape of confetti pieces.
 */
public enum ConfettiShape {
    DEFAULT(Shape.Square.INSTANCE),
    CIRCLE(Shape.Circle.INSTANCE);

    public final Shape shape;

    ConfettiShape(Shape shape) {
        this.shape = shape;
    }
}
