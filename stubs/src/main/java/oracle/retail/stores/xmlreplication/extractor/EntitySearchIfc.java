// Stand-in for the host's xmlreplication API: the key of one entity to read (one transaction).
package oracle.retail.stores.xmlreplication.extractor;

public interface EntitySearchIfc
{
    /**
     * @param keyName a key name used by the reader catalog (store, workstation, businessDay, transaction)
     * @return the key's value, bound as a SQL parameter
     */
    Object getKeyValue(String keyName);
}
