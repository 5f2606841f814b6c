/*
 * Describes a report by its ReportType plus a varargs parameter array. Two requests are equal when
 * their types match and their params are equal element by element, across any subclasses. hashCode
 * combines the same two values, so equal requests hash alike. isCacheable returns true unless a
 * subclass overrides it.
 */
package net.syravo.model.reports;

import java.util.Arrays;

/**
 * data provider must have a request
 */
public abstract class ReportRequest {

    private ReportType type;
    private Object[] params;

    public ReportRequest(ReportType type, Object... params) {
        this.type = type;
        this.params = params;
    }

    public ReportType getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportRequest)) {
            return false;
        }
        ReportRequest other = (ReportRequest) obj;
        if (type != other.type) {
            return false;
        }
        return Arrays.equals(params, other.params);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + Arrays.hashCode(params);
    }

    public boolean isCacheable() {
        return true;
    }
}
