/*
 * A serializable record of one export run's counts, file name, format version and success
 * indicator, with initialize to reset it and logResults to report it.
 */
package oracle.retail.stores.exportfile;

import java.io.Serializable;

/**
 * ExportResultIndicatorIfc also extends Serializable, so the success indicator held by an
 * implementation can be serialized with it.
 */
public interface ExportFileResultAuditLogIfc extends Serializable
{

    void initialize();

    String getExportFileName();

    void setExportFileName(String exportFileName);

    String getExportFormatVersion();

    void setExportFormatVersion(String exportFormatVersion);

    int getFailedMappings();

    void setFailedMappings(int failedMappings);

    int getFailedReads();

    void setFailedReads(int failedReads);

    int getSuccessfulMappings();

    void setSuccessfulMappings(int successfulMappings);

    int getSuccessfulReads();

    void setSuccessfulReads(int successfulReads);

    int getSuccessfulWrites();

    void setSuccessfulWrites(int successfulWrites);

    ExportResultIndicatorIfc getSuccessIndicator();

    void setSuccessIndicator(ExportResultIndicatorIfc successIndicator);

    int getTotalTargets();

    void setTotalTargets(int totalTargets);

    /**
     * AbstractExportFileResultAuditLog leaves this method to its subclasses, so each one chooses
     * where the results are written.
     */
    void logResults();
    
    void setBlockedExports(int blockedExports);

    int getBlockedExports();

}
