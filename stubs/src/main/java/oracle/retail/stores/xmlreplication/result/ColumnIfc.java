// Stand-in for the host's xmlreplication result API: the description of one column.
package oracle.retail.stores.xmlreplication.result;

public interface ColumnIfc
{
    String getColumnName();
}
