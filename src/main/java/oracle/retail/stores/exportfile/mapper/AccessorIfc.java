package oracle.retail.stores.exportfile.mapper;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * Supplies the record format that a table row's fields are written into, for one record name.
 * EntityMappingCatalog keys accessors by getRecordName when they are added, so the record name
 * must be set before addAccessor is called.
 */
public interface AccessorIfc
{
    /**
     * Returns the name of the record which this accessor will return a working record
     * format object for.
     * @return record name
     */
    public String getRecordName();

    /**
     * Sets the name of the record which this accessor is for.
     * @param recordName record name
     */
    public void setRecordName(String recordName);

    /**
     * @param recordName
     * @param tableName
     * @param row
     * @param results
     * @param formatCatalog
     * @param entity
     * @return RecordFormatIfc containing a new or existing RecordFormat
     * @throws ExportFileException
     */
    public RecordFormatIfc getWorkingRecordFormat(String recordName,
                                                  String tableName,
                                                  Row row,
                                                  MappingResultIfc results,
                                                  RecordFormatCatalogIfc formatCatalog,
                                                  EntityIfc entity)
            throws ExportFileException;
}
