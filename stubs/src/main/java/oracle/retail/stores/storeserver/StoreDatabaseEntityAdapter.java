// Stand-in for the store server's database entity adapter: reads transactions from a JDBC store
// database and records each export result in the transaction row's batch column.
package oracle.retail.stores.storeserver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;

import oracle.retail.stores.exportfile.DatabaseEntityAdapterIfc;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.ExportResultIndicatorIfc;
import oracle.retail.stores.xmlreplication.extractor.EntityReaderCatalogIfc;
import oracle.retail.stores.xmlreplication.extractor.EntitySearchIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;

import org.apache.log4j.Logger;

public class StoreDatabaseEntityAdapter implements DatabaseEntityAdapterIfc
{
    protected static final Logger logger = Logger.getLogger(StoreDatabaseEntityAdapter.class);

    protected Connection connection;

    public StoreDatabaseEntityAdapter(Connection connection)
    {
        this.connection = connection;
    }

    /**
     * @throws ExportFileException when the read fails or finds no transaction row
     */
    public EntityIfc getEntity(EntityReaderCatalogIfc readerCatalog, EntitySearchIfc search) throws ExportFileException
    {
        try
        {
            EntityIfc entity = readerCatalog.readEntity(connection, search);
            if (entity.getTable("TR_TRN") == null || entity.getTable("TR_TRN").getNumberOfRowsRead() == 0)
            {
                throw new ExportFileException("No transaction " + search + " in the store database.");
            }
            return entity;
        }
        catch (ReplicationExportException e)
        {
            String message = "Could not read transaction " + search + ".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    public boolean postResults(Collection<EntitySearchIfc> searches, ExportResultIndicatorIfc[] indicators)
    {
        return postResults(searches, indicators, false);
    }

    /**
     * Writes each indicator into ID_RTLOG_BTCH, or ID_SIM_BTCH for the SIMTLog, of its transaction row.
     */
    public boolean postResults(Collection<EntitySearchIfc> searches, ExportResultIndicatorIfc[] indicators, boolean isSimExport)
    {
        String sql = "UPDATE TR_TRN SET " + (isSimExport ? "ID_SIM_BTCH" : "ID_RTLOG_BTCH")
                + " = ? WHERE ID_STR_RT = ? AND ID_WS = ? AND DC_DY_BSN = ? AND AI_TRN = ?";
        try (PreparedStatement statement = connection.prepareStatement(sql))
        {
            int i = 0;
            for (EntitySearchIfc search : searches)
            {
                statement.setLong(1, Long.parseLong(indicators[i++].toFormattedString()));
                statement.setObject(2, search.getKeyValue("store"));
                statement.setObject(3, search.getKeyValue("workstation"));
                statement.setObject(4, search.getKeyValue("businessDay"));
                statement.setObject(5, search.getKeyValue("transaction"));
                statement.executeUpdate();
            }
            return true;
        }
        catch (SQLException e)
        {
            logger.error("Could not post the export results.", e);
            return false;
        }
    }
}
