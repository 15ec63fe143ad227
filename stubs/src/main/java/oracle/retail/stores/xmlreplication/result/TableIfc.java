// Stand-in for the host's xmlreplication result API: one table of an entity, its columns and rows.
package oracle.retail.stores.xmlreplication.result;

/**
 * The rows read from one table for an entity.
 */
public interface TableIfc
{
    String getName();

    int getNumberOfRowsRead();

    Row getRow(int index);

    /**
     * @return the columns in the rows' column order
     */
    ColumnIfc[] getFieldInfos();
}
