/*
 * Defines the catalog of table maps and record accessors that EntityMapper iterates and queries
 * while mapping an entity.
 */
package oracle.retail.stores.exportfile.mapper;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.xmlreplication.extractor.EntityReaderCatalogIfc;

public interface EntityMappingCatalogIfc
{
    /**
     * Supplies the table maps in the order EntityMapper walks them.
     */
    public TableMapIfc[] getTables();

    public void addTable(TableMapIfc table);
    
    public void addAccessor(AccessorIfc accessor);

    public AccessorIfc getAccessor(String recordName) throws ExportFileException;
    /**
     * @param formatCatalog
     * @param readerCatalog 
     * @throws ExportFileException 
     */
    public void setColumnMapRecordIndexes(RecordFormatCatalogIfc formatCatalog, EntityReaderCatalogIfc readerCatalog) throws ExportFileException;

}
