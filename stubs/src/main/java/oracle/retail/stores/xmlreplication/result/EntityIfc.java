// Stand-in for the host's xmlreplication result API: an entity is a set of named tables read for one search.
package oracle.retail.stores.xmlreplication.result;

/**
 * The tables read for one entity (one transaction).
 */
public interface EntityIfc
{
    /**
     * @param name table name
     * @return the table, or null when the entity has no such table
     */
    TableIfc getTable(String name);
}
