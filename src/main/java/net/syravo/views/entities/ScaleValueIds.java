/*
 * A value object of three nullable fields: a text scale value id and two Integer scale values.
 * equals and hashCode both cover all three, so equal instances behave as one in hash-based sets
 * and maps.
 */
package net.syravo.views.entities;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class ScaleValueIds {
    private final Long m_textScaleValueId;
    private final Integer m_numberScaleValue;
    private final Integer m_timeScaleValue;

    public ScaleValueIds(Long textScaleValueId, Integer numberScaleValue, Integer timeScaleValue) {
        m_textScaleValueId = textScaleValueId;
        m_numberScaleValue = numberScaleValue;
        m_timeScaleValue = timeScaleValue;
    }

    /**
     * Objects.equals treats two nulls as equal, so (null, 4, null) equals another (null, 4, null).
     * Because of the instanceof test, a subclass instance with equal fields also compares equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof ScaleValueIds) {
            ScaleValueIds otherScaleValueIds = (ScaleValueIds) other;
            if (Objects.equals(m_textScaleValueId, otherScaleValueIds.m_textScaleValueId) &&
                    Objects.equals(m_numberScaleValue, otherScaleValueIds.m_numberScaleValue) &&
                    Objects.equals(m_timeScaleValue, otherScaleValueIds.m_timeScaleValue)) {
                return true;
            }
        }
        return false;
    }

    public Integer getNumberScaleValue() {
        return m_numberScaleValue;
    }

    public Long getTextScaleValueId() {
        return m_textScaleValueId;
    }

    public Integer getTimeScaleValue() {
        return m_timeScaleValue;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal instances give equal hashes.
        return Objects.hash(m_textScaleValueId, m_numberScaleValue, m_timeScaleValue);
    }
}
