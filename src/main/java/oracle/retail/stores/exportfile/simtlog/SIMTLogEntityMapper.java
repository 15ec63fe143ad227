package oracle.retail.stores.exportfile.simtlog;

import java.util.ArrayList;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapper;
import oracle.retail.stores.exportfile.mapper.EntityMappingCatalogIfc;
import oracle.retail.stores.exportfile.mapper.TableMapIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.simtlog.fieldmappers.TransactionNumberMapper;
import oracle.retail.stores.xmlreplication.extractor.EntityReaderCatalogIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

/**
 * Mapper that can map an ARTS XML document to SIMTLOG format. Handles the post
 * void exclusion of records.
 */
public class SIMTLogEntityMapper extends EntityMapper
{
    /** Flag indicating that the catalogs have been set */
    private boolean catalogsSet = false;

    /** 
     * Sets the format and mapping catalogs that this mapper will use 
     * to transform the Export file XML records into output file records.
     * <P>
     * 
     * @param formatCatalog Record format catalog to use for mapping
     * @param mappingCatalog Column to Record mapping catalog 
     * @param readerCatalog Catalog containing various options 
     */
    @Override
    public void setCatalogs(RecordFormatCatalogIfc formatCatalog, EntityMappingCatalogIfc mappingCatalog, EntityReaderCatalogIfc readerCatalog)
        throws ExportFileException
    {
        // Unlike the other assignments, the reader catalog is not kept; it is used only to resolve
        // the column map record indexes.
        this.formatCatalog = formatCatalog;
        this.mappingCatalog = mappingCatalog;
        this.mappingCatalog.setColumnMapRecordIndexes(formatCatalog, readerCatalog);
        // This is set last, so if index resolution throws, map() keeps refusing to run.
        catalogsSet = true;
    }

    /**
     * Maps an entity into its constituent output file records.
     * <P>
     * If the catalogs have not been set, then an exception is thrown.
     * <P>
     * 
     * @param entity The entity to map
     * @throws ExportFileException if the catalogs have not been set
     */
    @Override
    public void map(EntityIfc entity) throws ExportFileException 
    {
        // The catalogs must be set before mapping; otherwise mappingCatalog would be null below.
        if(!catalogsSet) 
        {
            String message = "Export format and mapping catalogs must be set before calling the map() method.";
            logger.error(message);
            throw new ExportFileException(message);
        }
        // A fresh results object is created per entity, so records from a previous entity do not
        // carry over.
        results = SIMTLogMappingObjectFactoryContainer.getInstance().getMappingObjectFactory().getMappingResultInstance();
        results.initialize(this);

        TableMapIfc[] tableMaps = mappingCatalog.getTables();

        // Tables are processed in catalog order, so records that mappers read later, such as the
        // transaction header, must come from earlier tables.
        for(int i = 0; i < tableMaps.length; i++)
        {
            TableMapIfc tableMap = tableMaps[i];
            TableIfc resultTable = entity.getTable(tableMap.getTableName());
            // Tables that are configured but absent from this entity are skipped silently.
            if(resultTable != null)
            {
                if(!tableMap.isColumnPositionsMapped())
                {
                    // Column positions are resolved once, from the first entity that contains the
                    // table, and then reused for later entities.
                    tableMap.mapColumnPositions(resultTable);
                }
                mapResultTableToRecordFormat(resultTable, tableMap, entity);
                // A transaction whose own TR_TRN row a post-void voided has no header: it is
                // blocked from export and nothing more of it is mapped.
                if (resultTable.getName().equals("TR_TRN") && ((RTLogMappingResultIfc)results).getTransactionHeader() == null)
                {
                    results.setTransactionExportable(false);
                    return;
                }
            }
        }
    }

    /**
     * Maps a result table into the output file record format based on the
     * column maps. Rows of TR_TRN that belong to a post voided transaction are
     * skipped.
     * 
     * @param resultTable The table to map
     * @param tableMap The catalog entry describing the table to map
     * @param entity The entity to map
     * @throws ExportFileException Error thrown in mapping the table
     */
    @Override
    protected void mapResultTableToRecordFormat(TableIfc resultTable, TableMapIfc tableMap, EntityIfc entity)
        throws ExportFileException
    {
        // Column maps are processed in configuration order, which groups fields by record.
        ArrayList<ColumnMapIfc> columnMaps = tableMap.getColumnMaps();
        // Get the number of rows (if any) read in from the query result
        int rowsRead = resultTable.getNumberOfRowsRead();

        // For each row read in from the XMLFile
        for(int rowIndex = 0; rowIndex < rowsRead; rowIndex++)
        {
            // Get the current row
            Row row = resultTable.getRow(rowIndex);
            
            // Check if the transaction is a voided transaction
            if (!resultTable.getName().equals("TR_TRN") || !isVoidedTransaction(entity, row))
            {

                // This is reset for each row so each row gets its own working record.
                RecordFormatIfc recordFormat = null;
    
                // For each column map defined in the mapping catalog
                for(int i = 0; i < columnMaps.size(); i++)
                {
                    ColumnMapIfc columnMap = columnMaps.get(i);
    
                    // A new working record is fetched only when the record name changes, so
                    // consecutive maps for the same record fill one record.
                    if(recordFormat == null || !columnMap.getRecord().equals(recordFormat.getName()))
                    {
                        recordFormat = getWorkingRecordFormat(columnMap.getRecord(), resultTable.getName(), row, entity);
                    }
    
                    // get the field referenced by this column map
                    FieldFormatIfc fieldFormat = recordFormat.getFieldFormat(columnMap.getFieldIndex());
    
                    // get the data from the specified column
                    String value = row.getFieldValueAsString(columnMap.getColumnIndex());
    
                    // An order of 0 applies value mappings before the field mapper; any other
                    // value runs the field mapper first.
                    if(columnMap.getMappingStrategyOrder() == ColumnMapIfc.VALUE_MAPPING_THEN_FIELD_MAPPER)
                    {
                        // The raw value is passed here; the helper decides how the result is
                        // stored.
                        performValueMappingThenFieldMapper(value, row, columnMap, fieldFormat, recordFormat, entity);
                    }
                    else
                    {
                        performFieldMapperThenValueMapping(value, row, columnMap, fieldFormat, recordFormat, entity);
                    }
                }
            }
        }
    }
    
    /**
     * Returns true if the transaction is a voided transaction (via a post voiding 
     * operation).  Otherwise, false is returned.
     * <p>
     * @param entity The entity holding the post void table
     * @param row The transaction row to check
     * @return boolean
     * @throws ExportFileException if the lookup fails
     */
    protected boolean isVoidedTransaction(EntityIfc entity, Row row) throws ExportFileException 
    {
        // This stays false when no post-void row references the transaction number.
        boolean isVoidedTransaction = false;
        try
        {
            String transactionNumber = row.getFieldValueAsString("AI_TRN");
            TableIfc postVoidTable = entity.getTable("TR_VD_PST"); 
            // A throwaway mapper instance is created only to reach its inherited row search
            // helper.
            Row originalTransactionRow = new TransactionNumberMapper().findFirstRowWhere(postVoidTable, "AI_TRN_VD", transactionNumber);
            if (originalTransactionRow != null)
            {
                isVoidedTransaction = true;
            }
        }
        catch (ReplicationExportException ree)
        {
            // Only the cause is kept, so an exception with no cause loses its stack trace.
            throw new ExportFileException(ree.getMessage(), ree.getCause());
        }
        catch (Exception e)
        {
            throw new ExportFileException(e.getMessage(), e);
        }
        return isVoidedTransaction;
    }
    
}
