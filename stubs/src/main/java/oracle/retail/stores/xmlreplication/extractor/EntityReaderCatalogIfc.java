// Stand-in for the host's xmlreplication API: the tables an entity is read from.
package oracle.retail.stores.xmlreplication.extractor;

import java.sql.Connection;

import oracle.retail.stores.xmlreplication.result.EntityIfc;

public interface EntityReaderCatalogIfc
{
    boolean readsTable(String tableName);

    /**
     * Runs each table's SELECT with the search's key values bound as parameters.
     */
    EntityIfc readEntity(Connection connection, EntitySearchIfc search) throws ReplicationExportException;
}
