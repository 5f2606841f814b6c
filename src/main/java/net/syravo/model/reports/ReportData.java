package net.syravo.model.reports;

/**
 * Each implementation decides which of its fields make it incomplete or empty.
 */
public interface ReportData {

    /**
     * Some result data are missing.
     */
    boolean isIncomplete();

    /**
     * All or some of result data fields are empty or contain invalid data.
     */
    boolean isEmpty();
}
