/*
 * Contract for a table's column maps and name; mapColumnPositions resolves each map's column name
 * to an index in a result table and sets the positions-mapped flag.
 */
package oracle.retail.stores.exportfile.mapper;

import java.util.ArrayList;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.xmlreplication.result.TableIfc;

public interface TableMapIfc
{
    public void addColumnMap(ColumnMapIfc map);
    public ArrayList<ColumnMapIfc> getColumnMaps();
    public String getTableName();
    public void setTableName(String tableName);
    public boolean isColumnPositionsMapped();
    public void setColumnPositionsMapped(boolean columnPositionsMapped);
    public void mapColumnPositions(TableIfc resultTable) throws ExportFileException;

}
