/*
 * Holds the table maps and per-record accessors built from the mapping configuration. Table maps
 * are kept in insertion order, and accessors are keyed by record name so that an unknown name
 * fails with ExportFileException. setColumnMapRecordIndexes checks that the reader catalog reads
 * every mapped table. It also stores, on each column map, the record's catalog index and the
 * field's index within its record, and after one full pass it becomes a no-op.
 */
package oracle.retail.stores.exportfile.mapper;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.xmlreplication.extractor.EntityReaderCatalogIfc;

import org.apache.log4j.Logger;

public class EntityMappingCatalog implements EntityMappingCatalogIfc
{
    /**
     * Logging object.
     */
    protected static final Logger   logger                  = Logger.getLogger(EntityMappingCatalog.class);
    
    /**
     * Kept in insertion order, which is the order EntityMapper maps tables in.
     */
    protected ArrayList<TableMapIfc> tables = null;
    /**
     * One accessor per record name; adding another with the same name replaces the earlier one.
     */
    protected HashMap<String, AccessorIfc> accessors = null;
    protected boolean    indexesSet             = false; 

    public EntityMappingCatalog()
    {
        tables = new ArrayList<TableMapIfc>();
        accessors = new HashMap<String, AccessorIfc>();
    }
    
    /* (non-Javadoc)
     * @see oracle.retail.stores.exportfile.mapper.EntityMappingCatalogIfc#getTables()
     */
    public TableMapIfc[] getTables()
    {
       // Returns a new array each call, so callers cannot add to or remove from the catalog's list
       // through it.
       TableMapIfc[] maps = new TableMapIfc[tables.size()];
       tables.toArray(maps);
       return( maps );
    }

    /* (non-Javadoc)
     * @see oracle.retail.stores.exportfile.mapper.EntityMappingCatalogIfc#addTable(oracle.retail.stores.exportfile.mapper.TableMapIfc)
     */
    public void addTable(TableMapIfc table)
    {
        tables.add(table);
    }
    /**
     * @param accessor 
     */
    public void addAccessor(AccessorIfc accessor)
    {
        accessors.put(accessor.getRecordName(), accessor);
    }
    /**
     * @param recordName
     * @return the acccessor for the recordName
     * @throws ExportFileException 
     */
    public AccessorIfc getAccessor(String recordName) throws ExportFileException
    {
        // Lookup is by exact record name; a missing name is treated as a configuration error
        // rather than a null return.
        if( accessors.containsKey(recordName) )
        {
            return( accessors.get(recordName));
        }
        else
        {
            String message = "There is no Record Accessor for the record type " + recordName + "." + Util.EOL
                    + "      Please check the Mapping Configuration file.";
            logger.error(message);
            throw new ExportFileException(message);    
        }
    }

 
    /**
     * @param formatCatalog
     * @param readerCatalog 
     * @throws ExportFileException 
     */
    public synchronized void setColumnMapRecordIndexes(RecordFormatCatalogIfc formatCatalog, EntityReaderCatalogIfc readerCatalog) throws ExportFileException
    {
        // Runs once per catalog instance. It is synchronized so that concurrent callers do not
        // resolve the indexes twice, and the flag is set only once every index is resolved.
        if( indexesSet )
        {
            return;
        }
        for (int tIndex=0; tIndex<tables.size(); tIndex++)
        {
            TableMapIfc tMap = tables.get(tIndex);
            // Every mapped table must be read by the reader catalog; the first table that is not
            // aborts the pass.
            if( !readerCatalog.readsTable(tMap.getTableName()) )
            {
                String message = "There is no EnityTable for Mapping table '" + tMap.getTableName() + "'." + Util.EOL
                + "      Please check the EnityReader and Mapping Configuration files.";
                logger.error(message);
                throw new ExportFileException(message);    
            }
            ArrayList<ColumnMapIfc> cMaps = tMap.getColumnMaps();
            for (ColumnMapIfc cMap : cMaps)
            {
                // Resolves the column map's record and field by name once, so mapping can later
                // use the stored positions.
                RecordFormatIfc rFormat = formatCatalog.getFormat(cMap.getRecord());
                FieldFormatIfc fFormat = rFormat.getFieldFormat(cMap.getField());
                cMap.setRecordIndex(rFormat.getRecordFormatCatalogIndex());
                cMap.setFieldIndex(fFormat.getRecordFormatIndex());
            }
            
        }
        indexesSet = true;
    }
}
