// Stand-in for the host's xmlreplication result API: a table read from a JDBC result set.
package oracle.retail.stores.xmlreplication.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Table of rows sharing one list of column names.
 */
public class Table implements TableIfc
{
    protected String name;
    protected String[] columnNames;
    protected List<Row> rows = new ArrayList<Row>();

    public Table(String name, String[] columnNames)
    {
        this.name = name;
        this.columnNames = columnNames;
    }

    /**
     * Adds a row whose values are in the table's column order.
     */
    public void addRow(Object[] values)
    {
        rows.add(new Row(columnNames, values));
    }

    public String getName()
    {
        return name;
    }

    public int getNumberOfRowsRead()
    {
        return rows.size();
    }

    public Row getRow(int index)
    {
        return rows.get(index);
    }

    public ColumnIfc[] getFieldInfos()
    {
        ColumnIfc[] columns = new ColumnIfc[columnNames.length];
        for (int i = 0; i < columnNames.length; i++)
        {
            final String columnName = columnNames[i];
            columns[i] = () -> columnName;
        }
        return columns;
    }
}
