/*
 * Holds the counters and labels for one export run's results: how many targets there were, how
 * many were read, mapped and written, how many were blocked, and the file name, format version and
 * success indicator. Callers reset the counters with initialize, update them through the setters
 * as the run goes on, and read them back through the getters or toString. The class is abstract
 * and does not implement logResults from the interface, so each concrete subclass decides where
 * the results are reported.
 */
package oracle.retail.stores.exportfile;

public abstract class AbstractExportFileResultAuditLog implements ExportFileResultAuditLogIfc 
{
    /**
     * Nothing here derives one counter from another. If successfulReads plus failedReads must
     * equal totalTargets, or a similar rule must hold, the caller has to keep it through the
     * setters.
     */
    protected int  totalTargets;
    protected int  successfulReads;
    protected int  failedReads;
    protected int  successfulMappings;
    protected int  failedMappings;
    protected int  successfulWrites;
    protected String exportFormatVersion = null;
    protected ExportResultIndicatorIfc successIndicator = null;
    protected String exportFileName = null;
    protected int    blockedExports;

    public AbstractExportFileResultAuditLog()
    {
    }
 
    /**
     * Zeroes the target total and the read, mapping and write counters, and replaces the file name
     * with an empty string. The format version and the success indicator keep whatever values they
     * had.
     */
    public void initialize()
    {
        totalTargets = 0;
        successfulReads = 0;
        failedReads = 0;
        successfulMappings = 0;
        failedMappings = 0;
        successfulWrites = 0;
        exportFileName = new String();
    }
    
    public String getExportFileName()
    {
        return exportFileName;
    }

    public void setExportFileName(String exportFileName)
    {
        this.exportFileName = exportFileName;
    }

    public String getExportFormatVersion()
    {
        return exportFormatVersion;
    }

    public void setExportFormatVersion(String exportFormatVersion)
    {
        this.exportFormatVersion = exportFormatVersion;
    }

    public int getFailedMappings()
    {
        return failedMappings;
    }

    public void setFailedMappings(int failedMappings)
    {
        this.failedMappings = failedMappings;
    }

    public int getFailedReads()
    {
        return failedReads;
    }

    public void setFailedReads(int failedReads)
    {
        this.failedReads = failedReads;
    }

    public int getSuccessfulMappings()
    {
        return successfulMappings;
    }

    public void setSuccessfulMappings(int successfulMappings)
    {
        this.successfulMappings = successfulMappings;
    }

    public int getSuccessfulReads()
    {
        return successfulReads;
    }

    public void setSuccessfulReads(int successfulReads)
    {
        this.successfulReads = successfulReads;
    }

    public int getSuccessfulWrites()
    {
        return successfulWrites;
    }

    public void setSuccessfulWrites(int successfulWrites)
    {
        this.successfulWrites = successfulWrites;
    }

    public ExportResultIndicatorIfc getSuccessIndicator()
    {
        return successIndicator;
    }

    public void setSuccessIndicator(ExportResultIndicatorIfc successIndicator)
    {
        this.successIndicator = successIndicator;
    }

    public int getTotalTargets()
    {
        return totalTargets;
    }

    public void setTotalTargets(int totalTargets)
    {
        this.totalTargets = totalTargets;
    }
    
    
    public void setBlockedExports(int blockedExports){
     this.blockedExports = blockedExports;   
    }

    public int getBlockedExports(){
        return blockedExports;
    }
    /**
     * Builds a tab-indented summary with one counter per line. successIndicator must be set before
     * this is called, because toString is called on it directly. A null exportFormatVersion does
     * not fail here; StringBuffer appends it as the text null.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        
        buf.append("Class ExportLogTest:")
            .append("\n\t ExportFormatVersion: ")
            .append(exportFormatVersion)
            .append("\n\t BatchID            : ")
            .append(successIndicator.toString())
            .append("\n\t total transacton   : ")
            .append(totalTargets)
            .append("\n\t successfulReads    : ")
            .append(successfulReads)
            .append("\n\t failedReads        : ")
            .append(failedReads)
            .append("\n\t successfulMappings : ")
            .append(successfulMappings)
            .append("\n\t failedMappings     : ")
            .append(failedMappings)
            .append("\n\t successfulWrites   : ")
            .append(successfulWrites);
            
        return buf.toString();
    }

}
