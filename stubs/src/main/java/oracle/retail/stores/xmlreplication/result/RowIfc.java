// Stand-in for the host's xmlreplication result API: one row of a table.
package oracle.retail.stores.xmlreplication.result;

import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;

public interface RowIfc
{
    /**
     * @param columnName column name
     * @return the value as text, null for a SQL NULL
     * @throws ReplicationExportException when the row has no such column
     */
    String getFieldValueAsString(String columnName) throws ReplicationExportException;
}
