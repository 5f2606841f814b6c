/*
 * Immutable generic holder of three values with null-safe equality, a hash consistent with it, and
 * a readable toString.
 */
package net.syravo.theme;

public class Triplet<T, U, V> {
    private final T m_first;
    private final U m_second;
    private final V m_third;

    public Triplet(T first, U second, V third) {
        m_first = first;
        m_second = second;
        m_third = third;
    }

    public T getFirst() {
        return m_first;
    }

    public U getSecond() {
        return m_second;
    }

    public V getThird() {
        return m_third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof ignores type arguments, so Triplets declared with different types but holding
        // equal values compare equal.
        if (!(o instanceof Triplet)) return false;

        Triplet triplet = (Triplet) o;
        // Two nulls count as equal; a null against a non-null does not.
        if (m_first != null ? !m_first.equals(triplet.m_first) : triplet.m_first != null)
            return false;
        if (m_second != null ? !m_second.equals(triplet.m_second) : triplet.m_second != null)
            return false;
        return m_third != null ? m_third.equals(triplet.m_third) : triplet.m_third == null;
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0 and each step multiplies by 31, so (a, b, c) gives 31*31*h(a) +
        // 31*h(b) + h(c).
        int result = m_first != null ? m_first.hashCode() : 0;
        result = 31 * result + (m_second != null ? m_second.hashCode() : 0);
        result = 31 * result + (m_third != null ? m_third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Triplet{" +
                "m_first=" + m_first +
                ", m_second=" + m_second +
                ", m_third=" + m_third +
                '}';
    }
}
