// Stand-in for the host's xmlreplication result API: one row, values as JDBC returned them.
package oracle.retail.stores.xmlreplication.result;

import java.math.BigDecimal;

import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;

/**
 * Values kept as read (money columns as BigDecimal, a SQL NULL as null).
 */
public class Row implements RowIfc
{
    protected String[] columnNames;
    protected Object[] values;

    public Row(String[] columnNames, Object[] values)
    {
        this.columnNames = columnNames;
        this.values = values;
    }

    public Object getFieldValue(String columnName) throws ReplicationExportException
    {
        for (int i = 0; i < columnNames.length; i++)
        {
            if (columnNames[i].equals(columnName))
            {
                return values[i];
            }
        }
        throw new ReplicationExportException("The row has no column " + columnName + ".");
    }

    public String getFieldValueAsString(String columnName) throws ReplicationExportException
    {
        return asString(getFieldValue(columnName));
    }

    public String getFieldValueAsString(int index)
    {
        return asString(values[index]);
    }

    protected String asString(Object value)
    {
        if (value == null)
        {
            return null;
        }
        if (value instanceof BigDecimal)
        {
            return ((BigDecimal)value).toPlainString();
        }
        return value.toString();
    }
}
