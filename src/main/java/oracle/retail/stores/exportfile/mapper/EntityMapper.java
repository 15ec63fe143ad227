/*
 * Copies the rows of an extracted entity into the working record formats of a record format
 * catalog, following the table and column maps of a mapping catalog. setCatalogs must be called
 * first: it resolves each column map's record and field indexes and enables map(). map() then
 * walks every table map and skips tables the entity lacks. For each row and column map it fetches
 * the working record format through that record's accessor and fills one field. Each column map
 * decides whether its value map or its field mapper is tried first, with the raw column value as
 * the fallback, and a fresh results object is shared with accessors and field mappers on every
 * map() call.
 */
package oracle.retail.stores.exportfile.mapper;

import java.util.ArrayList;

import oracle.retail.stores.exportfile.CurrencyAdapterIfc;
import oracle.retail.stores.exportfile.EncryptionAdapterIfc;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.xmlreplication.extractor.EntityReaderCatalogIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

import org.apache.log4j.Logger;

public class EntityMapper implements EntityMapperIfc
{

    /**
     * Logging object.
     */
    protected static final Logger   logger                  = Logger.getLogger(EntityMapper.class);

    /**
     * Set together with mappingCatalog by setCatalogs; both are read on every map() call.
     */
    protected RecordFormatCatalogIfc formatCatalog = null;
    protected EntityMappingCatalogIfc mappingCatalog = null;
    protected EncryptionAdapterIfc encryptionAdapter = null;
    /**
     * Replaced at the start of each map() call, so getResults reflects only the latest entity.
     */
    protected MappingResultIfc      results            = null;
    /**
     * Guards map() against running before setCatalogs has stored the catalogs and resolved the
     * column map indexes.
     */
    private boolean                catalogsSet            = false;
    protected CurrencyAdapterIfc currencyAdapter = null;
    /**
     * Default constructor.
     */
    public EntityMapper()
    {
    }
    /**
     * Sets the format catalog to be used when mapping an entity to a record format catalog.
     * @param formatCatalog record format catalog that will be mapped to
     * @param mappingCatalog entity mapping catalog created from mapping configuration file
     * @param readerCatalog 
     * @throws ExportFileException 
     */
    public void setCatalogs(RecordFormatCatalogIfc formatCatalog, EntityMappingCatalogIfc mappingCatalog, EntityReaderCatalogIfc readerCatalog) throws ExportFileException
    {
        this.formatCatalog = formatCatalog;
        this.mappingCatalog = mappingCatalog;
        // Runs before the flag is set, so a failure here, such as a mapped table the reader
        // catalog does not read, leaves map() disabled.
        this.mappingCatalog.setColumnMapRecordIndexes(formatCatalog, readerCatalog);
        catalogsSet = true;
    }

    /**
     * @param encrypionAdapter
     */
    public void setEncryptionAdapter(EncryptionAdapterIfc encrypionAdapter)
    {
        this.encryptionAdapter = encrypionAdapter;
    }
    /**
     * @return the encryptionAdapter
     */
    public EncryptionAdapterIfc getEncryptionAdapter()
    {
        return encryptionAdapter;
    }
    /**
     * Maps the data in the entity result into the format catalog.
     * @param entity contains the row data that is going to be mapped to the record format catalog.
     * @throws ExportFileException
     */
    public void map(EntityIfc entity) throws ExportFileException
    {
        if( !catalogsSet)
        {
            String message = "Export format and mapping catalogs must be set before calling the map() method.";
            logger.error(message);
            throw new ExportFileException(message);
        }
        // A fresh result object per entity; accessors receive it through getWorkingRecordFormat
        // and field mappers can reach it through getResults on this mapper.
        results = MappingObjectFactoryContainer.getInstance().getMappingObjectFactory().getMappingResultInstance();
        results.initialize(this);
        TableMapIfc[] tableMaps = mappingCatalog.getTables();
        for (int i=0; i<tableMaps.length; i++)
        {
            TableMapIfc tableMap = tableMaps[i];
            TableIfc resultTable = entity.getTable(tableMap.getTableName());
            // Tables missing from this entity are skipped without error.
            if( resultTable != null )
            {
                // Column positions are resolved once per table map, from the first entity that
                // carries that table, and reused afterwards.
                if( !tableMap.isColumnPositionsMapped() )
                {
                    tableMap.mapColumnPositions(resultTable);
                }
                mapResultTableToRecordFormat(resultTable, tableMap, entity);
            }
        }
    }
    /**
     * @param resultTable
     * @param tableMap
     * @param entity 
     * @throws ExportFileException 
     */
    protected void mapResultTableToRecordFormat(TableIfc resultTable, TableMapIfc tableMap, EntityIfc entity) throws ExportFileException
    {
        ArrayList<ColumnMapIfc> columnMaps = tableMap.getColumnMaps();

        int rowsRead = resultTable.getNumberOfRowsRead();
        // Only the rows read into the result table are mapped, and each row runs through all
        // column maps in list order.
        for (int rowIndex=0; rowIndex < rowsRead; rowIndex++)
        {
            Row row = resultTable.getRow(rowIndex);
            RecordFormatIfc recordFormat = null;
            for (int i=0; i < columnMaps.size(); i++)
            {
                ColumnMapIfc columnMap = columnMaps.get(i);
                // A new working record format is requested whenever the column map's record
                // differs from the current format's name; with column maps for records A, A, B, A,
                // the accessor is called three times per row.
                if( (recordFormat == null) || (!columnMap.getRecord().equals(recordFormat.getName())) )
                {
                    recordFormat = getWorkingRecordFormat(columnMap.getRecord(), resultTable.getName(), row, entity);
                }
                
                // Uses the field index stored by setColumnMapRecordIndexes, so the field is
                // located by position rather than by name.
                FieldFormatIfc fieldFormat = recordFormat.getFieldFormat(columnMap.getFieldIndex());
                String value = row.getFieldValueAsString(columnMap.getColumnIndex());
                // Any order other than VALUE_MAPPING_THEN_FIELD_MAPPER, including
                // USE_IN_FIELD_MAPPER, takes the field-mapper-first path.
                if (columnMap.getMappingStrategyOrder() == ColumnMapIfc.VALUE_MAPPING_THEN_FIELD_MAPPER)
                {
                    performValueMappingThenFieldMapper(value, row, columnMap, fieldFormat, recordFormat, entity);
                }
                else
                {
                    performFieldMapperThenValueMapping(value, row, columnMap, fieldFormat, recordFormat, entity);
                }
            }
        }
    }
    /**
     * @param value
     * @param row
     * @param columnMap
     * @param fieldFormat
     * @param recordFormat
     * @param entity 
     * @throws ExportFileException 
     */
    protected void performFieldMapperThenValueMapping(String value, Row row, ColumnMapIfc columnMap,
            FieldFormatIfc fieldFormat, RecordFormatIfc recordFormat, EntityIfc entity) throws ExportFileException
    {
        // Starting at NEXT_MAPPING lets a column map with no field mapper fall straight through to
        // the value map and then to the raw value.
        int processIndicator = ColumnMapIfc.NEXT_MAPPING;
        if (columnMap.getFieldMapper() != null)
        {
            FieldMapperIfc fmapper = columnMap.getFieldMapper();
            processIndicator = fmapper.map(value, row, columnMap, fieldFormat, recordFormat, entity, this);
        }
        
        // The value map is consulted only if the field mapper asked for the next mapping; with
        // USE_IN_FIELD_MAPPER, addValueMap never turns on getValuesFromMap, so this step is
        // skipped.
        if( (processIndicator == ColumnMapIfc.NEXT_MAPPING) && (columnMap.getValuesFromMap()) )
        {
            processIndicator = columnMap.findFieldValueFromValueMap(value, fieldFormat);
        }
        
        // Fallback: the raw column value is copied unchanged; a null value leaves the field as it
        // was.
        if( (processIndicator == ColumnMapIfc.NEXT_MAPPING) && (value != null) )
        {
            fieldFormat.setValue(value);
        }
    }
    /**
     * @param value
     * @param row
     * @param columnMap
     * @param fieldFormat
     * @param recordFormat
     * @param entity 
     * @throws ExportFileException 
     */
    protected void performValueMappingThenFieldMapper(String value, Row row, ColumnMapIfc columnMap,
            FieldFormatIfc fieldFormat, RecordFormatIfc recordFormat, EntityIfc entity) throws ExportFileException
    {
        int processIndicator = ColumnMapIfc.NEXT_MAPPING;
        // A missing key either throws, returns NEXT_MAPPING, or returns SUCCESS without setting
        // the field, according to the column map's not-found handling.
        if( columnMap.getValuesFromMap() )
        {
            processIndicator = columnMap.findFieldValueFromValueMap(value, fieldFormat);
        }
        
        // For example, database value 'A' mapped to 'Active' sets the field and returns SUCCESS,
        // so neither the field mapper nor the raw copy runs.
        if( (processIndicator == ColumnMapIfc.NEXT_MAPPING) && (columnMap.getFieldMapper() != null))
        {
            FieldMapperIfc fmapper = columnMap.getFieldMapper();
            processIndicator = fmapper.map(value, row, columnMap, fieldFormat, recordFormat, entity, this);
        }
        
        if( (processIndicator == ColumnMapIfc.NEXT_MAPPING) && (value != null) )
        {
            fieldFormat.setValue(value);
        }
    }
    /**
     * @param recordName
     * @param tableName
     * @param row
     * @param entity 
     * @return the working Record Format
     * @throws ExportFileException 
     */
    protected RecordFormatIfc getWorkingRecordFormat(String recordName, String tableName, Row row, EntityIfc entity) throws ExportFileException
    {
        // Throws ExportFileException when no accessor is registered for the record name.
        AccessorIfc accessor = mappingCatalog.getAccessor(recordName);
        // The accessor decides whether to create a new record format or return an existing one,
        // using the shared results and the format catalog.
        RecordFormatIfc workingFormat = accessor.getWorkingRecordFormat(recordName, tableName, row, results, formatCatalog, entity);
        return( workingFormat );
    }
    /**
     * @return the results
     */
    public MappingResultIfc getResults()
    {
        return results;
    }
                
    /**
     * @return the currencyAdapter
     */
    public CurrencyAdapterIfc getCurrencyAdapter()
    {
        return currencyAdapter;
    }
    /**
     * @param currencyAdapter the currencyAdapter to set
     */
    public void setCurrencyAdapter(CurrencyAdapterIfc currencyAdapter)
    {
        this.currencyAdapter = currencyAdapter;
    }    
    /**
     * @return the format catalog
     */
    public RecordFormatCatalogIfc getFormatCatalog()
    {
        return( formatCatalog );
    }

}
