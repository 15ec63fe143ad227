package oracle.retail.stores.exportfile.rtlog;

import oracle.retail.stores.exportfile.ExportResultIndicatorIfc;

/**
 * Exposes the Long result of the last RTLog export.
 */
public interface RTLogExportResultIndicatorIfc extends ExportResultIndicatorIfc
{

    /**
     * Returns the value of the Result from the last Export
     * @return Long
     */
    public Long getResult();

    /**
     * Sets the value of the Result from the last Export
     */
    public void setResult(Long result);
}
