/*
 * Logs a summary of one RTLog export run as a single multi-line info message, listing the format
 * version, the success indicator shown as the batch ID, and the inherited read, mapping, blocked
 * and write counts.
 */
package oracle.retail.stores.exportfile.rtlog;

import oracle.retail.stores.exportfile.AbstractExportFileResultAuditLog;

import org.apache.log4j.Logger;

public class RTLogExportFileResultAuditLog extends AbstractExportFileResultAuditLog
{
    private static final long serialVersionUID = -7774246842683557710L;
    /** log4j logger: logger */
    protected static final Logger logger = Logger.getLogger(RTLogExportFileResultAuditLog.class);

    /* (non-Javadoc)
     * @see oracle.retail.stores.exportfile.AbstractExportFileResultAuditLog#logResults()
     */
    public void logResults()
    {
        // Each value is appended on its own tab-indented line after a padded label, so the colons
        // line up in the log.
        StringBuffer buf = new StringBuffer();
        buf.append("RTLog Export File results:")
        .append("\n\t\tExport File Format Version           : ").append(exportFormatVersion)
        .append("\n\t\tBatch ID                             : ").append(successIndicator.toString())
        .append("\n\t\tTotal Transactons for Export         : ").append(totalTargets)
        .append("\n\t\tSuccessful Reads                     : ").append(successfulReads)
        .append("\n\t\tFailedReads                          : ").append(failedReads)
        .append("\n\t\tTransactions successfully Mapped     : ").append(successfulMappings)
        .append("\n\t\tTransactions that failed Mapping     : ").append(failedMappings)
        .append("\n\t\tTransactions the Application blocked : ").append(blockedExports)
        .append("\n\t\tTransactions successfully Written    : ").append(successfulWrites);

        // The summary is written at info level, so it is dropped when the logger is set above
        // info.
        logger.info(buf.toString());

    }

}
