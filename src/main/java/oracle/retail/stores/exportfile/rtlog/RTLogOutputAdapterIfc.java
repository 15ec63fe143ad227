package oracle.retail.stores.exportfile.rtlog;

import oracle.retail.stores.exportfile.OutputAdapterIfc;

/**
 * Interface for transaction log data to be written to an export file.
 * 
 */
public interface RTLogOutputAdapterIfc 
extends OutputAdapterIfc
{
    /**
     * @return Returns the exportDirectoryName.
     */
   public String getExportDirectoryName();

    /**
     * @param exportDirectoryName The exportDirectoryName to set.
     */
    public void setExportDirectoryName(String exportDirectoryName);

    /**
     * @return Returns the storeID.
     */
    public String getStoreID();

    /**
     * @param storeID The storeID to set.
     */
    public void setStoreID(String storeID);

}
