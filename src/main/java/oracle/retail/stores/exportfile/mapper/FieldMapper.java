package oracle.retail.stores.exportfile.mapper;

import java.util.ArrayList;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

import org.apache.log4j.Logger;

/**
 * Base class for custom field mappers. map returns ColumnMapIfc.SUCCESS to end mapping of the
 * field, or NEXT_MAPPING to let EntityMapper fall back to the value map or to the raw column
 * value.
 */
public abstract class FieldMapper implements FieldMapperIfc
{
    /**
     * Logging object.
     */
    protected static final Logger   logger                  = Logger.getLogger(FieldMapper.class);
    
    public FieldMapper()
    {
     
    }
    /**
     * @param table
     * @param columnName 
     * @param searchValue 
     * @return the rows where the column has a value for the entity column/field.
     * @throws Exception 
     */
    public Row[]findRowWhere(TableIfc table, String columnName, String searchValue) throws Exception
    {
        // Linear scan over the rows read. Matches are returned in row order, and an empty array is
        // returned when none match. searchValue must not be null, and a null column value never
        // matches.
        ArrayList<Row> list = new ArrayList<Row>();
        for (int i=0; i < table.getNumberOfRowsRead(); i++)
        {
            Row row = table.getRow(i);
            String columnValue = row.getFieldValueAsString(columnName);
            if( searchValue.equals(columnValue) )
            {
                list.add(row);
            }
        }
        Row[] rows = new Row[list.size()];
        return( list.toArray(rows) );
    }
    /**
     * @param table
     * @param columnName
     * @param searchValue
     * @return the first table row where the column name/value matches.
     * @throws Exception 
     */
    public Row findFirstRowWhere(TableIfc table, String columnName, String searchValue) throws Exception
    {
        // The loop stops at the first match. Returns null when no row matches, with the same null
        // rules as findRowWhere.
        Row returnRow = null;
        boolean found = false;
        for (int i=0; i < table.getNumberOfRowsRead()&&!found; i++)
        {
            Row row = table.getRow(i);
            String columnValue = row.getFieldValueAsString(columnName);
            if( searchValue.equals(columnValue) )
            {
                returnRow = row;
                found = true;
            }
        }
        return( returnRow );
    }
    /**
     * @param row
     * @param tableName 
     * @param columnName 
     * @return the value from the row for the column name in the tableName.
     * @throws ExportFileException 
     */
    public String findFieldValueInRow(Row row, String tableName, String columnName) throws ExportFileException
    {
        // A lookup failure is rethrown with the table and column names. tableName is used only in
        // that message.
        String value = null;
        try
        {
            value = row.getFieldValueAsString(columnName);
        }
        catch (ReplicationExportException e)
        {
           throw new ExportFileException("Could not get the value for column " + columnName + " from the " + tableName + " table.", e);
        }
        return( value );
    }
    
    /* (non-Javadoc)
     * @see oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String, oracle.retail.stores.xmlreplication.result.Row, oracle.retail.stores.exportfile.mapper.ColumnMapIfc, oracle.retail.stores.exportfile.formater.FieldFormatIfc, oracle.retail.stores.exportfile.formater.RecordFormatIfc, oracle.retail.stores.xmlreplication.result.EntityIfc, oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */
    public abstract int map(String value, Row row, ColumnMapIfc columnMap, FieldFormatIfc fieldFormat, RecordFormatIfc recordFormat, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException;
}
