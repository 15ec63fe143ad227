// Stand-in for the host's xmlreplication result API: the tables of one entity, kept by name.
package oracle.retail.stores.xmlreplication.result;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entity built by the entity reader, one table per reader catalog entry.
 */
public class Entity implements EntityIfc
{
    protected Map<String, TableIfc> tables = new LinkedHashMap<String, TableIfc>();

    public void addTable(TableIfc table)
    {
        tables.put(table.getName(), table);
    }

    public TableIfc getTable(String name)
    {
        return tables.get(name);
    }
}
