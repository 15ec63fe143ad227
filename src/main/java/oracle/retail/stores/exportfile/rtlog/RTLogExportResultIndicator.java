/*
 * Holds the numeric result of the last RTLog export and renders it as plain decimal text.
 */
package oracle.retail.stores.exportfile.rtlog;

public class RTLogExportResultIndicator implements RTLogExportResultIndicatorIfc
{
    private static final long serialVersionUID = -6510457889974238084L;
    /**
     * Null until setResult is called; formatting before then throws NullPointerException.
     */
    protected Long result = null;

    /**
     * @see oracle.retail.stores.exportfile.rtlog.RTLogExportResultIndicatorIfc#getResult()
     */
    public Long getResult()
    {
        return result;
    }

    /**
     * @see oracle.retail.stores.exportfile.rtlog.RTLogExportResultIndicatorIfc#setResult(java.lang.Long)
     */
    public void setResult(Long result)
    {
        this.result = result;
    }

    /*
     * Returns the formatted result.
     */
    public String toString()
    {
        // toString delegates, so logging shows the same text; for example, a result of 42 prints
        // as 42.
        return toFormattedString();
    }

    /*
     * 
     * @see oracle.retail.stores.exportfile.ExportResultIndicatorIfc#toFormattedString()
     */
    public String toFormattedString()
    {
        return result.toString();
    }
}
