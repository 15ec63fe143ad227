// Stand-in for the store server's transaction search: the key of one transaction to export.
package oracle.retail.stores.storeserver;

import java.sql.Date;

import oracle.retail.stores.xmlreplication.extractor.EntitySearchIfc;

public class TransactionSearch implements EntitySearchIfc
{
    protected String store;
    protected String workstation;
    protected Date businessDay;
    protected int transaction;

    public TransactionSearch(String store, String workstation, Date businessDay, int transaction)
    {
        this.store = store;
        this.workstation = workstation;
        this.businessDay = businessDay;
        this.transaction = transaction;
    }

    public Object getKeyValue(String keyName)
    {
        switch (keyName)
        {
            case "store":
                return store;
            case "workstation":
                return workstation;
            case "businessDay":
                return businessDay;
            case "transaction":
                return transaction;
            default:
                throw new IllegalArgumentException("No search key " + keyName);
        }
    }

    public String toString()
    {
        return store + "/" + workstation + "/" + businessDay + "/" + transaction;
    }
}
