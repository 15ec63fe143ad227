package oracle.retail.stores.exportfile.mapper;

import java.util.ArrayList;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.xmlreplication.result.ColumnIfc;
import oracle.retail.stores.xmlreplication.result.TableIfc;

import org.apache.log4j.Logger;

/**
 * Holds the column maps of one table and resolves each map's column name to its index in a result
 * table.
 */
public class TableMap implements TableMapIfc
{
    /** log4j logger: logger */
    protected static final Logger logger = Logger.getLogger(TableMap.class);

    private static final long serialVersionUID = 2625443918768654627L;

    //--------------------------------------------------------------------------
    /**
     * Column maps of the table
     */
    protected ArrayList<ColumnMapIfc> columnMaps = new ArrayList<ColumnMapIfc>();

    /**
     * Table name to which the mapping applies
     */
    protected String tableName;

    /**
     * The Column positioins have been mapped to the TableIfc
     */
    protected boolean columnPositionsMapped;

    //----------------------------------------------------------------------
    /**
     * Constructor - sets the table name
     */
    //----------------------------------------------------------------------
    public TableMap(String tableName)
    {
        this.tableName = tableName;
    }

    //---------------------------------------------------------------------------
    /**
     * Adds a column map to the column maps
     * 
     * @param map to add
     */
    //---------------------------------------------------------------------------
    public void addColumnMap(ColumnMapIfc map)
    {
        columnMaps.add(map);
    }
    //---------------------------------------------------------------------------
    /**
     * Get the list of Column Maps
     * 
     * @return column maps
     */
    //---------------------------------------------------------------------------
    public ArrayList<ColumnMapIfc> getColumnMaps()
    {
        return columnMaps;
    }

    //----------------------------------------------------------------------
    /**
     * Returns the table name the mapping applies to
     * 
     * @return The tableName.
     */
    //----------------------------------------------------------------------
    public String getTableName()
    {
        return tableName;
    }

    //----------------------------------------------------------------------
    /**
     * Sets the tableName.
     * 
     * @param tableName The tableName to set.
     */
    //----------------------------------------------------------------------
    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    //----------------------------------------------------------------------
    /**
     * Gets the columnPositionsMapped indicator
     * 
     * @return The columnPositionsMapped.
     */
    //----------------------------------------------------------------------
    public boolean isColumnPositionsMapped()
    {
        return columnPositionsMapped;
    }

    //----------------------------------------------------------------------
    /**
     * Sets the columnPositionsMapped.
     * 
     * @param columnPositionsMapped The columnPositionsMapped to set.
     */
    //----------------------------------------------------------------------
    public void setColumnPositionsMapped(boolean columnPositionsMapped)
    {
        this.columnPositionsMapped = columnPositionsMapped;
    }
    
    //----------------------------------------------------------------------
    /**
     * Maps the columns positions of the ColumnMaps to the TableIfc 
     * and sets the columnPositionsMapped to true.
     * 
     * @param resultTable
     */
    //----------------------------------------------------------------------
    public void mapColumnPositions(TableIfc resultTable) throws ExportFileException
    {
        // If any column is missing, the exception leaves earlier maps indexed and the flag false,
        // so a retry recomputes all indexes.
        ColumnIfc[] columns = resultTable.getFieldInfos();
        ColumnMapIfc map;
        int index;
        for (int i = 0; i < columnMaps.size(); i++)
        {
            map = columnMaps.get(i);
            index = getResultColumnPositionByName(map.getColumn(),columns);
            map.setColumnIndex(index);
        }
        this.columnPositionsMapped = true;
    }

    //----------------------------------------------------------------------
    /**
     * Returns the columnIndex position of the TableIfc column
     *  that equals the column name parameter
     * 
     * @param columnName
     * @param columns
     * @return int - position index to the TableIfc
     * @exception ExportFileException if the column is not found
     */
    //----------------------------------------------------------------------
    protected int getResultColumnPositionByName(String columnName, ColumnIfc[] columns) throws ExportFileException
    {
        // Returns the first column whose name matches exactly, case-sensitively; setting i to the
        // length ends the loop early.
        int index = -1;
        for (int i = 0; i < columns.length; i++)
        {
            if (columns[i].getColumnName().equals(columnName))
            {
                index = i;
                i = columns.length;
            }
        }
        // A configured column absent from the result table is a configuration error, not a skipped
        // field.
        if (index == -1)
        {
            String message ="The MAP column " + columnName + " does not exist in in table " + tableName + "." + Util.EOL
            +"      "+"Please check the Mapping Configuration file.";
            logger.error(message);
            throw new ExportFileException(message);
        }
            
        return index;
    }

}
