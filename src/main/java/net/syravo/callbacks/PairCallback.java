package net.syravo.callbacks;

import java.util.List;

/** Receives two lists loaded together (for example tags and tag groups). */
public interface PairCallback<A, B> {

    void onResult(List<A> first, List<B> second);
}
