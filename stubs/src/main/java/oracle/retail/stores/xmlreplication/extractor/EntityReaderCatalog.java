// Stand-in for the host's xmlreplication API: reads an entity's tables over JDBC.
package oracle.retail.stores.xmlreplication.extractor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.retail.stores.xmlreplication.result.Entity;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Table;

/**
 * One SELECT per table, each with the names of the search keys bound to its parameters in order.
 */
public class EntityReaderCatalog implements EntityReaderCatalogIfc
{
    protected List<String> tableNames = new ArrayList<String>();
    protected List<String> selects = new ArrayList<String>();
    protected List<String[]> keyNames = new ArrayList<String[]>();

    public void addTable(String tableName, String select, String[] keys)
    {
        tableNames.add(tableName);
        selects.add(select);
        keyNames.add(keys);
    }

    public boolean readsTable(String tableName)
    {
        return tableNames.contains(tableName);
    }

    public EntityIfc readEntity(Connection connection, EntitySearchIfc search) throws ReplicationExportException
    {
        Entity entity = new Entity();
        for (int t = 0; t < tableNames.size(); t++)
        {
            try (PreparedStatement statement = connection.prepareStatement(selects.get(t)))
            {
                String[] keys = keyNames.get(t);
                for (int k = 0; k < keys.length; k++)
                {
                    statement.setObject(k + 1, search.getKeyValue(keys[k]));
                }
                try (ResultSet rs = statement.executeQuery())
                {
                    ResultSetMetaData meta = rs.getMetaData();
                    String[] columns = new String[meta.getColumnCount()];
                    for (int c = 0; c < columns.length; c++)
                    {
                        columns[c] = meta.getColumnLabel(c + 1);
                    }
                    Table table = new Table(tableNames.get(t), columns);
                    while (rs.next())
                    {
                        Object[] values = new Object[columns.length];
                        for (int c = 0; c < columns.length; c++)
                        {
                            values[c] = rs.getObject(c + 1);
                        }
                        table.addRow(values);
                    }
                    entity.addTable(table);
                }
            }
            catch (SQLException e)
            {
                throw new ReplicationExportException("Could not read table " + tableNames.get(t) + ".", e);
            }
        }
        return entity;
    }
}
